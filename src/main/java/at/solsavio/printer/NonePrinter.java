/*
 * Printer implementation used when no printer is configured. Each operation does nothing, the
 * printer type is null and the connection state is always Close, so callers can use the printer
 * interface without checking for a missing printer. It still gets a context and database adapter
 * from BasePrintUtil.
 */
package at.solsavio.printer;

import android.content.Context;

import at.solsavio.printer.util.ConState;
import at.solsavio.printer.util.PrinterTyp;

public class NonePrinter extends BasePrintUtil implements PrinterInterface
{
    /**
     * Package-private, so only code in this package can create it.
     */
    NonePrinter(Context context)
    {
        super(context);
    }

    @Override
    public PrinterTyp getPrinterTyp()
    {
        return null;
    }

    @Override
    public ConState IsConnected(boolean withstart)
    {
        return ConState.Close;
    }

    @Override
    public void PrinterInit()
    {
        // EMPTY
    }

    @Override
    public void Test()
    {
        // EMPTY
    }

    @Override
    public void QRTest()
    {
        // EMPTY
    }

    @Override
    public void write(byte[] buffer)
    {
        // EMPTY
    }

    @Override
    public void write(String str)
    {
        // EMPTY
    }

    @Override
    public void PrintBeleg(boolean BelegDetail)
    {
        // EMPTY
    }

    @Override
    public void PrintInfo(boolean bStat)
    {
        // EMPTY
    }

    @Override
    public void PrintPTBeleg(String belegNr)
    {
        // EMPTY
    }

    @Override
    public void PrintQR(String qrcode)
    {
        // EMPTY
    }

    @Override
    public void Close()
    {
        // EMPTY
    }

    @Override
    public void openDrawer()
    {
        // EMPTY
    }
}
