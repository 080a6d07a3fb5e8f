package at.solsavio.printer;

import android.content.Context;

import com.zenveren.thermalprinter.T_3II;

import at.solsavio.printer.util.PrinterTyp;

/**
 * Bixolon ("SPP-...") and Epson ("TM-...") Bluetooth printers: ESC/POS like ESCPrinter, with code
 * page PC858 (Euro) and a cutter.
 */
public class BixolonEpson extends ESCPrinter {

    BixolonEpson(Context context) {
        super(context);
        codePage = T_3II.CODE_PAGE_858_EURO;
        hasCutter = true;
    }

    @Override
    public PrinterTyp getPrinterTyp() {
        return PrinterTyp.valueOf(Printer.getInstance().getTyp());
    }
}
