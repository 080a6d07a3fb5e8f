/*
 * Contract for every printer backend; Printer holds one implementation and forwards its calls to
 * it, including PrintPTBeleg for pay terminal receipt text.
 */
package at.solsavio.printer;

import at.solsavio.printer.util.ConState;
import at.solsavio.printer.util.PrinterTyp;

public interface PrinterInterface {
    PrinterTyp getPrinterTyp();

    ConState IsConnected(boolean withstart);

    void PrinterInit();

    void Test();

    void QRTest();

    void write(byte [] buffer);

    void write(String Text);

    void PrintBeleg(boolean bSplit);

    void PrintInfo(boolean bSplit);

    void PrintPTBeleg(String beleg);

    void PrintQR(String qrdata);

    void Close();

    void openDrawer();
}
