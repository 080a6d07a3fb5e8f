package at.elteria.pos.ecr.smartpos;

import android.util.Log;

import at.elteren.ControlParser.Command;
import at.elteren.smartpos.CardControl;
import at.elteren.smartpos.SmartPOSController;
import at.elteren.smartpos.data.RFReturnCode;
import at.elteren.smartpos.utils.ByteUtil;
import at.elteria.pos.ecr.tecs.TecsClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Contactless reads go through a SmartPOSController owned by this instance, and results reach
 * every registered CTLSCardListener.
 */
public class SmartPOSClient extends TecsClient {

    private static final String LOGTAG = SmartPOSClient.class.getSimpleName();

	/****************************************************************************************
	 * 															*
	 * 	Class Variables															*
	 * 															*
	 *****************************************************************************************/
	private final SmartPOSController smartPOSController;

    private List<CTLSCardListener> ctlsListeners = new CopyOnWriteArrayList<CTLSCardListener>();
    /****************************************************************************************
	 * 															*
	 * 	Constructors															*
	 * 															*
	 *****************************************************************************************/
	public SmartPOSClient(){
		super();
		Log.e(LOGTAG, "Initializing SmartPOSClient");
		smartPOSController = new SmartPOSController();
	}

	/**
	 * Constructor of SmartPOSClient with the following attributes<br>
	 * @param TID Terminal ID
	 * @param Password Password of the terminal
	 * @param Host Host address
	 * @param Port Port
	 * @param Timeout Timeout
	 * @param SSL Whether the requests are sent using SSL
	 * @param Language Language
	 * @param Currency Currency code of the transactions
	 */
	public SmartPOSClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language, String Currency){
		super(TID, Password, Host, Port, Timeout, SSL, Language, Currency);
		Log.e(LOGTAG, "Initializing SmartPOSClient");
		smartPOSController = new SmartPOSController();
	}
	
	/**
	 * Constructor of SmartPOSClient with the following attributes<br>
	 * @param TID Terminal ID
	 * @param Password Password of the terminal
	 * @param Host Host address
	 * @param Port Port
	 * @param Timeout Timeout
	 * @param SSL Whether the requests are sent using SSL
	 * @param Language Language
	 * @param Currency Currency code of the transactions
	 * @param MerchantHeader Merchant header
	 */
	public SmartPOSClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language, String Currency, String[] MerchantHeader){
		super(TID, Password, Host, Port, Timeout, SSL, Language, Currency, MerchantHeader);
		Log.e(LOGTAG, "Initializing SmartPOSClient");
		smartPOSController = new SmartPOSController();
	}


    /**
     * The same listener may be added twice and is then notified twice; removal drops one
     * occurrence.
     */
    public void addCTLSListener(CTLSCardListener ctlsListener) {
        this.ctlsListeners.add(ctlsListener);
    }

    public void removeCTLSListener(CTLSCardListener ctlsListener) {
        this.ctlsListeners.remove(ctlsListener);
    }


    @Override
    public void startCTLSCardRead(int readTimeout) {
        Log.e(LOGTAG, "Entering startCTLSCardRead with timeout " + readTimeout + " ms");

        smartPOSController.openCardReader(readTimeout, Command.CARD_TYPE.M0, new SmartPOSController.OpenCardReaderListener() {
            @Override
            public void onDetected(CardControl cardControl, int cardType, byte[] UUID) {
                // Listeners get the card UID both as an upper-case hex string and as the raw
                // bytes.
                String uuid = ByteUtil.bytes2HexStr_2(UUID);
                // The copy-on-write list lets a listener add or remove listeners inside a callback.
                Iterator it = ctlsListeners.iterator();
                while (it.hasNext()) {
                    CTLSCardListener ctlsListener = (CTLSCardListener) it.next();
                    ctlsListener.onCardRead(uuid.toUpperCase(), UUID);
                }
                // The reader is closed only after every listener has returned, so reading another
                // card needs a new startCTLSCardRead call.
                smartPOSController.closeCardReader();
            }

            @Override
            public void onError(RFReturnCode rfReturnCode) {
                // stopCTLSCardRead closes on its own thread, so listeners may be notified before
                // the reader is actually closed.
                stopCTLSCardRead();
                Iterator it = ctlsListeners.iterator();
                while (it.hasNext()) {
                    CTLSCardListener ctlsListener = (CTLSCardListener) it.next();
                    // The code is passed as the decimal RFReturnCode value, the message as its
                    // toString() text.
                    ctlsListener.onError(rfReturnCode.value + "", rfReturnCode.toString());
                }
            }
        });

        Log.e(LOGTAG, "Leaving startCTLSCardRead");
    }

    private static byte[] hexStringToByteArray(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int index = i * 2;
            int v = Integer.parseInt(s.substring(index, index + 2), 16);
            b[i] = (byte) (v & 0xff);
        }
        return b;
    }

    @Override
    public void stopCTLSCardRead() {
        Log.e(LOGTAG, "Entering stopCTLSCardRead");
        // Closing runs on a separate thread so the caller is not blocked; this method returns
        // before the reader is closed, and failures are only printed.
        Thread task = new Thread(new Runnable() {

            public void run() {
                try {
                    // Repeated stops are harmless, because an already closed reader is only logged
                    // and not closed again.
                    if (smartPOSController.isCardReaderConnected()) {
                        RFReturnCode closeReturnCode = smartPOSController.closeCardReader();
                        Log.e(LOGTAG, "RFClose Return code: " + closeReturnCode.name() );
                    } else {
                        Log.e(LOGTAG, "Interface already closed!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        task.start();
        Log.e(LOGTAG, "Leaving stopCTLSCardRead");
    }



}
