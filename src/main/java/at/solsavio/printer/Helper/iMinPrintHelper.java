package at.solsavio.printer.Helper;

import android.content.Context;
import android.graphics.Typeface;

import com.galvedex.printer.PrinterHelper;

/**
 * App side of the built-in iMin printer, reached through the printer service client PrinterHelper.
 * Each printText prints its text as line(s) of its own.
 */
public class iMinPrintHelper {
    public static final int CheckiMinPrinter = 1;
    public static final int FoundiMinPrinter = 2;

    public int iMinStatus = CheckiMinPrinter;

    private static iMinPrintHelper mInstance;

    private iMinPrintHelper() {
    }

    public static synchronized iMinPrintHelper getInstance() {
        if (mInstance == null) mInstance = new iMinPrintHelper();
        return mInstance;
    }

    public void initPrinterService(Context context) {
        PrinterHelper.getInstance().initPrinterService(context);
    }

    /** "" while no printer service is connected. */
    public String getServiceVersion() {
        return PrinterHelper.getInstance().getServiceVersion();
    }

    /** 58 or 80; 0 while no printer service is connected. */
    public int getPrinterPaperType() {
        return PrinterHelper.getInstance().getPrinterPaperType();
    }

    //---------------------------------------------------------------------------------------------
    public void printText(String text, int size, int align, boolean bold, boolean underline) {
        PrinterHelper helper = PrinterHelper.getInstance();
        helper.setTextAlignment(align);
        helper.setTextSize(size);
        helper.setTextStyle(bold ? Typeface.BOLD : Typeface.NORMAL);
        helper.setTextUnderline(underline);
        helper.printText(text, null);
    }

    /** Like printText, in the monospace typeface, so that columns of several lines stay aligned. */
    public void printTextFix(String text, int size, int align, boolean bold, boolean underline) {
        PrinterHelper.getInstance().setTextTypeface(1);
        printText(text, size, align, bold, underline);
        PrinterHelper.getInstance().setTextTypeface(0);
    }

    public void printQr(String data, int size, int errLevel) {
        PrinterHelper helper = PrinterHelper.getInstance();
        helper.setQrCodeSize(size);
        helper.setQrCodeErrorCorrectionLev(errLevel);
        helper.printQrCode(data, null);
    }

    public void setCodeAlignment(int align) {
        PrinterHelper.getInstance().setCodeAlignment(align);
    }

    public void feedPaper() {
        PrinterHelper.getInstance().printAndFeedPaper(100);
    }

    public void partialCut() {
        PrinterHelper.getInstance().partialCut();
    }

    public void openDrawer() {
        PrinterHelper.getInstance().openDrawer();
    }
}
