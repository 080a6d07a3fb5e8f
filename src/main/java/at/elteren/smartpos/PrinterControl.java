/*
 * Sends printer requests over a Postman link passed in by the package and turns each reply into a
 * PrinterReturnCode. Every public method follows one path: connect if the link is down, send one
 * request Command, and block on readCommand for a single reply. The reply must be non-null, have
 * the matching response type and carry parameter 0. The first byte of that parameter is then
 * mapped to a return code, and any failed check or caught exception yields FAILED. Only close
 * disconnects, and because every method reconnects when needed, a call after close opens a new
 * connection.
 */
package at.elteren.smartpos;

import at.elteren.ControlParser.Command;
import at.elteren.smartpos.data.PrinterPrintType;
import at.elteren.smartpos.data.PrinterReturnCode;

public class PrinterControl {
    /**
     * Not owned by this object alone: SmartPOSController passes its own printer Postman, so
     * disconnecting here also drops that controller's printer link.
     */
    private final Postman postman;

    PrinterControl(Postman postman) {
        this.postman = postman;
    }

    public PrinterReturnCode close() {
        if (!postman.isConnected()) {
            postman.connect();
        }

        Command closeCommand = new Command(Command.MSG_TYPE.PRINTER_CLOSE_REQ);

        postman.sendData(closeCommand.toByteArray());

        try {
            Command response = postman.readCommand();
            // Runs before the reply is checked, so once a reply has been read the link is dropped
            // even when the result is FAILED.
            postman.disconnect();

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

    public PrinterReturnCode feedLine(int lineCount) {
        if (!postman.isConnected()) {
            postman.connect();
        }

        Command feedLineCommand = new Command(Command.MSG_TYPE.PRINTER_FEED_LINE_REQ);
        // The count is cast to one byte, so values above 127 wrap: 300 is sent as 44 and 200 as
        // -56.
        feedLineCommand.addParam(new byte[]{(byte) lineCount});

        try {
            postman.sendData(feedLineCommand.toByteArray());
            Command response = postman.readCommand();

            if (response == null) {
                return PrinterReturnCode.FAILED;
            }

            if (response.messageType != Command.MSG_TYPE.PRINTER_FEED_LINE_RESP) {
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

    public PrinterReturnCode print(String dataToPrint, PrinterPrintType dataType) {
        if (!postman.isConnected()) {
            postman.connect();
        }

        Command printCommand = new Command(Command.MSG_TYPE.PRINTER_PRINT_REQ);

        printCommand.addParam(new byte[]{dataType.value});
        // String.getBytes uses the platform default charset, so the bytes sent depend on the
        // machine this runs on.
        printCommand.addParam(dataToPrint.getBytes());

        try {
            postman.sendData(printCommand.toByteArray());
            Command response = postman.readCommand();

            if (response == null) {
                return PrinterReturnCode.FAILED;
            }

            if (response.messageType != Command.MSG_TYPE.PRINTER_PRINT_RESP) {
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

    public PrinterReturnCode getStatus() {
        if (!postman.isConnected()) {
            postman.connect();
        }

        Command statusCommand = new Command(Command.MSG_TYPE.PRINTER_STATUS_REQ);

        try {
            postman.sendData(statusCommand.toByteArray());
            Command response = postman.readCommand();

            if (response == null) {
                return PrinterReturnCode.FAILED;
            }

            if (response.messageType != Command.MSG_TYPE.PRINTER_STATUS_RESP) {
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
