/*
 * Printer implementation meant for the Android system print framework, in which every interface
 * operation does nothing and the connection state is always reported as closed. The only code that
 * does work is a private routine that looks up the system print service and hands it to a
 * PrintDocAdapt adapter. Context and database access come from BasePrintUtil.
 */
package at.solsavio.printer;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;

import at.solsavio.R;
import at.solsavio.printer.GOOJPRT.PrintDocAdapt;
import at.solsavio.printer.util.ConState;
import at.solsavio.printer.util.PrinterTyp;

public class AndroidStdPrinter extends BasePrintUtil implements PrinterInterface
{
    public AndroidStdPrinter(Context context)
    {
        super(context);
    }

    @Override
    public PrinterTyp getPrinterTyp()
    {
        return null;
    }

    @Override
    public ConState IsConnected(boolean withStart)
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

    private void PrintTest()
    {
        // The job name is the app name string followed by " Document".
        String jobName = getmContext().getString(R.string.app_name) + " Document";
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        PrintAttributes printAttrs = builder.build();
        // The cast requires the stored context to be an Activity, otherwise a ClassCastException
        // is thrown here.
        PrintDocAdapt printAdapter = new PrintDocAdapt((Activity) getmContext());

        PrintManager printManager = (PrintManager) getmContext().getSystemService(Context.PRINT_SERVICE);
        // Without a print service nothing is printed and the method returns quietly.
        if (printManager == null)
            return;

        printAdapter.print(printManager);
    }
}
