/*
 * Adds contactless card reading to the TECS client through a SmartPOS controller. Callers register
 * CTLSCardListener objects and then call startCTLSCardRead, which opens the RF interface with a
 * timeout. A detected card's ID goes to every listener as upper-case hex plus the raw bytes.
 * Errors stop the read and are forwarded to the listeners. stopCTLSCardRead closes the interface
 * on a background thread.
 */
package at.evronix.pos.ecr.smartpos;

import at.evronix.pos.ecr.tecs.TecsClient;
import at.elteren.smartpos.CardControl;
import at.elteren.smartpos.SmartPOSController;
import at.elteren.smartpos.SmartPOSController.OpenListener;
import at.elteren.smartpos.data.RFReturnCode;
import at.elteren.smartpos.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmartPOSClient extends TecsClient {

    private final SmartPOSController smartPOSController;
    /**
     * A copy-on-write list lets listeners be added or removed while a callback is looping over it,
     * without a ConcurrentModificationException.
     */
    private List<CTLSCardListener> ctlsListeners = new CopyOnWriteArrayList<>();

    public SmartPOSClient()
    {
        super();
        log.debug("Initializing SmartPOSClient");
        smartPOSController = new SmartPOSController();
    }

    public SmartPOSClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language, String Currency) {
        super(TID, Password, Host, Port, Timeout, SSL, Language, Currency);
        log.debug("Initializing SmartPOSClient");
        smartPOSController = new SmartPOSController();
    }

    public SmartPOSClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language, String Currency, String[] MerchantHeader)
    {
        super(TID, Password, Host, Port, Timeout, SSL, Language, Currency, MerchantHeader);
        log.debug("Initializing SmartPOSClient");
        smartPOSController = new SmartPOSController();
    }

    public void addCTLSListener(CTLSCardListener ctlsListener) { ctlsListeners.add(ctlsListener); }

    public void removeCTLSListener(CTLSCardListener ctlsListener) { ctlsListeners.remove(ctlsListener); }

    @Override
    public void startCTLSCardRead(int readTimeout){
        log.debug("Entering startCTLSCardRead with timeout " + readTimeout + " ms");

        // The call only registers the callbacks and returns at once; the result arrives later
        // through onDetected or onError.
        smartPOSController.RFOpen(readTimeout, (byte) 0x01, new OpenListener() {

            @Override
            public void onDetected(CardControl cardControl, int cardType, byte[] UUID) {
                // Each listener gets the hex text upper-cased, along with the original byte array.
                String uuid = ByteUtil.bytes2HexStr_2(UUID);
                for(CTLSCardListener listener: ctlsListeners)
                    listener.onCardRead(uuid.toUpperCase(), UUID);
                // The RF interface is closed on the callback thread only after every listener has
                // been notified.
                smartPOSController.RFClose();
            }

            @Override
            public void onError(RFReturnCode rfReturnCode) {
                // The close is started before the listeners are told; the numeric error value
                // becomes the first string and the return code's text the second.
                stopCTLSCardRead();
                for(CTLSCardListener listener: ctlsListeners)
                    listener.onError(rfReturnCode.value + "", rfReturnCode.toString());
            }

        });

      log.debug("Leaving startCTLSCardRead");

    }

    @Override
    public void stopCTLSCardRead() {
        log.debug("Entering stopCTLSCardRead");
        // The close runs on a new thread so the caller is not blocked, which means this method
        // returns before the close finishes.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checking the connection first means a second stop, or a stop after a
                    // detection already closed the interface, is only logged.
                    if (smartPOSController.RFIsConnected()) {
                        RFReturnCode returnCode = smartPOSController.RFClose();
                        log.debug("RFClose Return code: " + returnCode.name());

                    } else {
                        log.debug("Interface already closed!");
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
        log.debug("Leaving stopCTLSCardRead");
    }

    /**
     * Turns each pair of hex digits into one byte, so "0AFF" gives 0x0A and 0xFF. A trailing odd
     * character is dropped, and a non-hex pair throws NumberFormatException.
     */
    private static byte[] hexStringToByteArray(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int index = i * 2;
            int v = Integer.parseInt(s.substring(index, index + 2), 16);
            b[i] = (byte) (v & 0xff);
        }
        return b;
    }

}
