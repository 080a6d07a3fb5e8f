/*
 * A PrinterInterface backend on BasePrintUtil whose methods do nothing: it reports ConState.Close,
 * returns no PrinterTyp, and ignores every write, print, close and drawer call.
 */
package at.solsavio.printer;

import android.content.Context;

import at.solsavio.printer.util.ConState;
import at.solsavio.printer.util.PrinterTyp;

public class USBPrinter extends BasePrintUtil implements PrinterInterface {

    public USBPrinter(Context context) {
        super(context);
    }

    /**
     * Returns null instead of a PrinterTyp constant.
     */
    @Override
    public PrinterTyp getPrinterTyp() {
        return null;
    }

    /**
     * Fixed result, whatever withstart is.
     */
    @Override
    public ConState IsConnected(boolean withstart) {
        return ConState.Close;
    }

    @Override
    public void PrinterInit() {

    }

    @Override
    public void Test() {

    }

    @Override
    public void QRTest() {

    }

    @Override
    public void write(byte[] buffer) {

    }

    @Override
    public void write(String Text) {

    }

    @Override
    public void PrintBeleg(boolean bSplit) {

    }

    @Override
    public void PrintInfo(boolean bSplit) {

    }

    @Override
    public void PrintPTBeleg(String beleg) {

    }

    @Override
    public void PrintQR(String qrdata) {

    }

    @Override
    public void Close() {

    }

    @Override
    public void openDrawer() {

    }
}
