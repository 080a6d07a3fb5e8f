/*
 * Drives a card reader and a printer through a service reached over TCP on port 9991 of one host,
 * which is localhost by default. The card reader and the printer each get their own Postman, so
 * the two devices keep independent connections. Opening either device is asynchronous: connect
 * with a ConnectionListener, send an open request, wait through startListening, and report to a
 * caller listener, handing out a CardControl or PrinterControl that reuses the same Postman.
 * Closing is synchronous and returns a code. The card reader is closed over a separate short-lived
 * connection, and only a success reply drops the card-reader link.
 */
package at.elteren.smartpos;

import at.elteren.ControlParser.Command;
import at.elteren.smartpos.connector.ConnectionListener;
import at.elteren.smartpos.connector.ControlListener;
import at.elteren.smartpos.data.PrinterReturnCode;
import at.elteren.smartpos.data.RFReturnCode;

import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

public class SmartPOSController implements Serializable {
    public interface OpenCardReaderListener {
        /**
         * Called only when an open reply reports success and carries both the card type and the
         * UID; the card type byte is widened to int.
         */
        void onDetected(final CardControl cardControl, int cardType, byte[] UID);
        void onError(RFReturnCode error);
    }

    public interface OpenPrinterListener {
        void onOpened(final PrinterControl printerControl);
        void onError(PrinterReturnCode error);
    }

    private final Postman postman;
    /**
     * Separate link for the printer; openPrinter, closePrinter and any PrinterControl handed out
     * all use this one.
     */
    private final Postman postmanPrint;
    /**
     * Kept so closeCardReader can open its own connection to the same host.
     */
    private final String hostname;

    public SmartPOSController() {
        this.hostname = "localhost";
        postman = new Postman(new TCP());
        postman.setHostname("localhost");
        postman.setPort("9991");

        postmanPrint = new Postman(new TCP());
        postmanPrint.setHostname("localhost");
        postmanPrint.setPort("9991");
    }

    public SmartPOSController(String hostname) {
        this.hostname = hostname;
        postman = new Postman(new TCP());
        postman.setHostname(hostname);
        postman.setPort("9991");

        postmanPrint = new Postman(new TCP());
        postmanPrint.setHostname(hostname);
        postmanPrint.setPort("9991");
    }

    /**
     * Does nothing when the card-reader link already reports connected, so no listener method is
     * called in that case. The same timeout goes into the request and into startListening.
     */
    public void openCardReader(int timeout, byte cardTypes, final OpenCardReaderListener listener) {
        if (!postman.isConnected()) {
            postman.connect(new ConnectionListener() {
                @Override
                public void onConnected() {
                    Command openCommand = new Command(Command.MSG_TYPE.OPEN_REQ);

                    //param 0: timeout
                    ByteBuffer temp = ByteBuffer.allocate(4);
                    // ByteBuffer is big-endian by default, so a timeout of 5000 is sent as the
                    // four bytes 00 00 13 88.
                    temp.putInt(timeout);
                    openCommand.addParam(temp.array());

                    //param 1: allowed card types
                    openCommand.addParam(new byte[]{cardTypes});

                    postman.sendData(openCommand.toByteArray());
                    // Replies arrive on this listener, and messages of any type other than
                    // OPEN_RESP are ignored.
                    postman.startListening(timeout, new ControlListener() {
                        @Override
                        public void onReceivedCommand(Command command) {
                            if (command.messageType == Command.MSG_TYPE.OPEN_RESP) {
                                if (command.getParam(0) != null) {
                                    if (command.getParam(0)[0] == RFReturnCode.SUCCESS.value) {
                                        // A success status without parameters 1 and 2 does not
                                        // count as a detection; it falls through and is reported
                                        // through onError with that status byte mapped by getEnum.
                                        if (command.getParam(1) != null && command.getParam(2) != null) {
                                            byte cardType = command.getParam(1)[0];
                                            byte[] UID = command.getParam(2);
                                            // The CardControl shares the card-reader Postman, so
                                            // it talks over the link that has just been opened.
                                            CardControl cardControl = new CardControl(postman);

                                            listener.onDetected(cardControl, cardType, UID);
                                            return;
                                        }
                                    }
                                }

                                // An OPEN_RESP with no parameter 0 reaches neither onDetected nor
                                // onError.
                                if (command.getParam(0) != null) {
                                    listener.onError(RFReturnCode.getEnum(command.getParam(0)[0]));
                                    return;
                                }
                            }
                        }

                        @Override
                        public void onTimeout() {
                            listener.onError(RFReturnCode.TIMEOUT);
                        }

                        @Override
                        public void onError(RFReturnCode returnCode) {
                            listener.onError(returnCode);
                        }
                    });
                }

                @Override
                public void onUnknownHost(UnknownHostException ex) {
                    // Both connection failures collapse into CONNECTION_FAILED, and the exception
                    // itself is not passed on.
                    listener.onError(RFReturnCode.CONNECTION_FAILED);
                }

                @Override
                public void onSocketFail(IOException ex) {
                    listener.onError(RFReturnCode.CONNECTION_FAILED);
                }
            });
        }
    }

    public boolean isCardReaderConnected() {
        return postman.isConnected();
    }

    public boolean isPrinterConnected() {
        return postmanPrint.isConnected();
    }

    /**
     * Returns SUCCESS only for a CLOSE_RESP whose status is SUCCESS; a missing reply, the wrong
     * type, an absent status or an IOException from the read give INTERNAL_ERROR.
     */
    public RFReturnCode closeCardReader() {
        // Opens its own connection to the configured host on port 9991 rather than reusing the card-reader one.
        Postman closePostman = new Postman(new TCP());
        closePostman.setHostname(hostname);
        closePostman.setPort("9991");
        closePostman.connect();

        Command request = new Command(Command.MSG_TYPE.CLOSE_REQ);

        closePostman.sendData(request.toByteArray());
        try {
            Command response;
            try {
                response = closePostman.readCommand();
            } finally {
                // The finally releases the temporary connection even when readCommand throws.
                closePostman.disconnect();
            }

            if (response == null) {
                return RFReturnCode.INTERNAL_ERROR;
            }

            if (response.messageType != Command.MSG_TYPE.CLOSE_RESP) {
                return RFReturnCode.INTERNAL_ERROR;
            }

            if (response.getParam(0) == null) {
                return RFReturnCode.INTERNAL_ERROR;
            }

            // Only status 0 closes the card-reader connection. Any other status returns INTERNAL_ERROR.
            if (response.getParam(0)[0] == RFReturnCode.SUCCESS.value) {
                postman.disconnect();

                return RFReturnCode.SUCCESS;
            }
        } catch (IOException e) {
            return RFReturnCode.INTERNAL_ERROR;
        }

        return RFReturnCode.INTERNAL_ERROR;
    }

    /**
     * Like openCardReader, this acts only when the printer link is down; if the link is already
     * up, no listener method runs.
     */
    public void openPrinter(final OpenPrinterListener listener) {
        if (!postmanPrint.isConnected()) {
            postmanPrint.connect(new ConnectionListener() {
                @Override
                public void onConnected() {
                    try {
                        Command openCommand = new Command(Command.MSG_TYPE.PRINTER_OPEN_REQ);

                        postmanPrint.sendData(openCommand.toByteArray());
                        // Uses a fixed limit of 1000 rather than a caller-given timeout, and a
                        // timeout or any RFReturnCode error reaches the caller only as FAILED.
                        postmanPrint.startListening(1000, new ControlListener() {
                            @Override
                            public void onReceivedCommand(Command response) {
                                if (response == null) {
                                    listener.onError(PrinterReturnCode.FAILED);
                                } else if (response.messageType == Command.MSG_TYPE.PRINTER_OPEN_RESP) {
                                    // A PRINTER_OPEN_RESP without parameter 0 triggers no
                                    // callback.
                                    if (response.getParam(0) != null) {
                                        if (response.getParam(0)[0] == PrinterReturnCode.SUCCESS.value) {
                                            PrinterControl printerControl = new PrinterControl(postmanPrint);
                                            listener.onOpened(printerControl);
                                        } else {
                                            // A non-success status byte goes through getEnum, so
                                            // the caller sees the printer's own code rather than
                                            // FAILED.
                                            listener.onError(PrinterReturnCode.getEnum((response.getParam(0)[0])));
                                        }
                                    }
                                } else {
                                    listener.onError(PrinterReturnCode.FAILED);
                                }
                            }

                            @Override
                            public void onTimeout() {
                                listener.onError(PrinterReturnCode.FAILED);
                            }

                            @Override
                            public void onError(RFReturnCode returnCode) {
                                listener.onError(PrinterReturnCode.FAILED);
                            }
                        });
                    } catch (Exception e) {
                        // Catches failures raised while building or sending the request or while
                        // starting to listen, and reports them as FAILED.
                        listener.onError(PrinterReturnCode.FAILED);
                    }
                }

                @Override
                public void onUnknownHost(UnknownHostException ex) {
                    listener.onError(PrinterReturnCode.FAILED);
                }

                @Override
                public void onSocketFail(IOException ex) {
                    listener.onError(PrinterReturnCode.FAILED);
                }
            });
        }
    }

    /**
     * Same request and checks as PrinterControl.close, run on the printer link; it connects first
     * if needed, so it still sends the close request when the printer was never opened.
     */
    public PrinterReturnCode closePrinter() {
        if (!postmanPrint.isConnected()) {
            postmanPrint.connect();
        }

        Command closeCommand = new Command(Command.MSG_TYPE.PRINTER_CLOSE_REQ);

        postmanPrint.sendData(closeCommand.toByteArray());
        try {
            Command response = postmanPrint.readCommand();
            // Runs only if readCommand returns, and before the reply is checked, so a FAILED reply
            // still leaves the printer link down.
            postmanPrint.disconnect();

            if (response == null) {
                return PrinterReturnCode.FAILED;
            }

            if (response.messageType != Command.MSG_TYPE.PRINTER_CLOSE_RESP) {
                return PrinterReturnCode.FAILED;
            }

            if (response.getParam(0) == null) {
                return PrinterReturnCode.FAILED;
            }

            return PrinterReturnCode.getEnum(response.getParam(0)[0]);
        } catch (Exception e) {
            return PrinterReturnCode.FAILED;
        }
    }
}
