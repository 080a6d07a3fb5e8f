package at.solsavio.printer;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.zenveren.thermalprinter.T_3II;
import com.zenveren.thermalprinter.print.BarCodeManager;
import com.zenveren.thermalprinter.property.CodePageManager;
import com.zenveren.thermalprinter.utility.Command;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import at.solsavio.buildver.Clock;
import at.solsavio.db.DateDataFormat;
import at.solsavio.define.JournalDetail;
import at.solsavio.define.PayTerminalData;
import at.solsavio.printer.util.ConState;
import at.solsavio.printer.util.PrinterTyp;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import at.solsavio.singleton.Common_Settings;

/**
 * ESC/POS receipt printer on the Bluetooth SPP link of BTCore (bonded device named "...PRINTER...").
 * Layout for 58mm paper, 32 characters a line in font A; every formatted write prints one or more
 * whole lines. The link opens when the printer is chosen, and again in each job (PrinterInit) when
 * it was lost; without a link nothing is sent.
 */
public class ESCPrinter extends BasePrintUtil implements PrinterInterface {
    private static final String TAG = ESCPrinter.class.getSimpleName();

    static final int LINE = 32;
    // GS ! values for font 0 (normal), 1 (double height) and 2 (double width and height)
    private static final byte[] FONT_SIZE = {0x00, 0x01, 0x11};

    final BTCore btCore;
    // Code page as CodePageManager numbers them: 0 = PC437 (every ESC/POS printer's default, with
    // the German letters), 19 = PC858 (Latin 1 with Euro)
    int codePage = T_3II.CODE_PAGE_437_USA;
    boolean hasCutter = false;

    ESCPrinter(Context context) {
        super(context);
        btCore = new BTCore(context);
        btCore.IsConnected(true);
    }

    @Override
    public PrinterTyp getPrinterTyp() {
        return PrinterTyp.ESCPrinter;
    }

    @Override
    public ConState IsConnected(boolean withstart) {
        return btCore.IsConnected(withstart);
    }

    /**
     * Opens the link when needed, resets the printer and selects the code page the text is encoded in.
     */
    @Override
    public void PrinterInit() {
        if (btCore.IsConnected(true) != ConState.Connect) {
            Log.d(TAG, "PrinterInit --- printer not connected");
            return;
        }
        write(Command.INITIALIZATION);
        write(CodePageManager.getCodePageCommand(codePage, false));
    }

    @Override
    public void Test() {
        PrinterInit();
        write("Verbindung .... OKAY", 1, 1, true);
        write("Left", 0, 0, false);
        write("Center", 0, 1, false);
        write("Right", 0, 2, false);
        write("Bold", 0, 0, true);
        write("12345678901234567890123456789012", 0, 0, false);
        write("1234567890123456", 2, 0, false);
        Cut();
    }

    @Override
    public void QRTest() {
        PrinterInit();
        PrintQR("_R1-AT0_DEMO-CASH-BOX426_776747_2015-10-14T18:20:24_26,62_0,00_0,98_14,98_46,92_BGKWKMGNVAXG4===_8645153189157718879_BGKWKMGNVAXG4===_GMYHVVM6XUB6R5CIJT43U7QQ4X6T2QBNSILC5537EGAY2RDTUYCV56MQMR3UYZAA5OV27X2VCYXVSOCW5XPHQ3UUWOZOPJLPQL4YXOQ=");
        Cut();
    }

    /**
     * Sends the bytes as they are. A failed write closes the link, so the next job opens it again.
     */
    @Override
    public void write(byte[] buffer) {
        OutputStream out = btCore.btPrinter.outputStream;
        if (out == null || buffer == null) return;
        try {
            out.write(buffer);
            out.flush();
        } catch (IOException ex) {
            Log.e(TAG, "write --- Exception: " + ex.getMessage());
            btCore.btPrinter.StopConnection();
        }
    }

    @Override
    public void write(String Text) {
        write(CodePageManager.getBytes(Text, codePage));
    }

    /**
     * Prints Data and ends the line. Alignment 0 left, 1 centre, 2 right; font as FONT_SIZE.
     */
    private void write(String Data, int iFont, int iAlign, boolean bBold) {
        write(iAlign == 1 ? Command.ALIGNMENT_CENTER : iAlign == 2 ? Command.ALIGNMENT_RIGHT : Command.ALIGNMENT_LEFT);
        write(bBold ? Command.EMPHASIZED_ON : Command.EMPHASIZED_OFF);
        write(with(Command.CHARACTER_SIZE, FONT_SIZE[iFont]));
        write(Data + "\n");
    }

    // A command followed by its one-byte parameter
    private static byte[] with(byte[] command, int n) {
        byte[] b = Arrays.copyOf(command, command.length + 1);
        b[command.length] = (byte) n;
        return b;
    }

    // left and right on one line of width characters, the gap filled with blanks
    private static String line(String left, String right, int width) {
        if (right == null) right = "";
        StringBuilder sb = new StringBuilder(left);
        while (sb.length() + right.length() < width) sb.append(' ');
        return sb.append(right).toString();
    }

    // Feeds the printed part out; a printer with a cutter then cuts partially.
    private void Cut() {
        for (int i = 0; i < 3; i++) write(Command.LINE_FEED);
        if (hasCutter) write(with(Command.PARTIAL_CUT, 0));
    }

    private void PrintHeader() {
        String printHeader = Common_Settings.getInstance().getPrintHeader();
        String headerList[] = printHeader.split("<BR>");
        if (!(headerList.length > 2)) {
            write(printHeader.replace("<BR>", "\n"), 0, 1, false);
            return;
        }
        // A short first line fits in double width (16 characters); a longer one gets double height.
        write(headerList[0], headerList[0].length() <= LINE / 2 ? 2 : 1, 1, true);
        for (int i = 1; i < headerList.length; i++) write(headerList[i], 0, 1, false);
    }

    private void PrintJournal(boolean bSplit) {
        write(line("Mng Bezeichnung", "Preis    Summe", LINE), 0, 0, false);
        write("================================", 0, 1, false);
        double splitSum = 0;
        for (JournalDetail j : Common_Journal.getInstance().get_OldJournal()) {
            double priceVK = j.PriceVK;
            if (j.Discount1 != 0) priceVK = j.PriceVK * (1 - j.Discount1 / 100.0);
            double qty = bSplit ? j.SplitQty : j.Qty;
            splitSum += qty * priceVK;
            write(String.format("%3.0f", qty) + " " + j.MaterialName, 0, 0, false);
            write(String.format("%7.2f %8.2f", priceVK, qty * priceVK), 0, 2, false);
        }
        write("================================", 0, 1, false);
        double total = bSplit ? splitSum : Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL);
        write(line("Summe:", String.format("%.2f", total) + " Euro", LINE), 1, 0, true);
    }

    @Override
    public void PrintBeleg(boolean bSplit) {
        String rksState = "", rksQR = "";

        PrinterInit();
        openDrawer();
        String preRks = Printer.getInstance().getPrt_HeaderData();
        // Header data: "fields§-<>-§state§qr"; fields 2 receipt number, 4 date, from 5 on groups of
        // rate, tax, net, gross.
        int iPosData = preRks.indexOf("§-<>-§");
        if (iPosData != -1) {
            rksState = preRks.substring(iPosData + 6);
            preRks = preRks.substring(0, iPosData);
            iPosData = rksState.indexOf("§");
            rksQR = rksState.substring(iPosData + 1);
            rksState = rksState.substring(0, iPosData);
        }
        String PrintBelegListe[] = preRks.split("§");

        Log.d(TAG, "PrintBeleg");
        try {
            int Belege = 1;
            if (Common_Settings.getInstance().isUnbar_Prt2() && !Common_PayData.getInstance().getPayID().equals("BAR")) Belege = 2;
            do {
                PrintHeader();
                if (!Common_Settings.getInstance().isPrt_QR_Bottom()) PrintRKS(rksQR, rksState);
                write("\nTisch: " + Printer.getInstance().getPrt_Place(), 0, 0, true);
                write("BelegNum: " + PrintBelegListe[2], 0, 0, true);
                write("Datum: " + PrintBelegListe[4], 0, 0, true);
                write("Kassa: " + Common_Settings.getInstance().getKassaID() + "\n", 0, 0, true);
                PrintJournal(bSplit);
                if (!Common_PayData.getInstance().getPayID().equals("BAR")) write(Common_PayData.getInstance().getPayName(), 1, 1, false);
                write("\n" + String.format("%5s %8s %7s %8s", "MwSt%", "Netto", "MwSt", "Brutto"), 0, 1, false);
                for (int i = 5; i < PrintBelegListe.length; i = i + 4) {
                    write(String.format("%4s%% %8s %7s %8s", PrintBelegListe[i], PrintBelegListe[i + 2], PrintBelegListe[i + 1], PrintBelegListe[i + 3]), 0, 1, false);
                }
                if (Common_Settings.getInstance().isPrt_QR_Bottom()) PrintRKS(rksQR, rksState);
                write("\nVielen Dank für\nIhren Besuch", 1, 1, false);

                PrintPTAdd(true);
                Cut();
                Belege--;
                if (Belege > 0) SystemClock.sleep(2000);
                if (Belege <= 0 && PrintPTAdd(false)) Cut();
            } while (Belege > 0);
        } catch (Exception ex) {
            Log.e(TAG, "PrintBeleg --- Exception: " + ex.getMessage());
        }
    }

    private void PrintRKS(String rksQR, String rksState) {
        if (!rksQR.equals("")) PrintQR(rksQR);
        if (!rksState.equals("")) write(rksState, 0, 1, false);
    }

    @Override
    public void PrintInfo(boolean bSplit) {
        PrinterInit();
        Log.d(TAG, "PrintInfo");
        try {
            PrintHeader();
            write("\nTisch: " + Printer.getInstance().getPrt_Place(), 0, 0, true);
            write("Datum: " + DateDataFormat.getSQLDateTimeFormatted(Clock.getInstance().getNowTimeFormattedLong()), 0, 0, true);
            write("Kassa: " + Common_Settings.getInstance().getKassaID() + "\n", 0, 0, true);
            PrintJournal(bSplit);
            write("\n==================\n=== TISCH INFO ===\n==================", 1, 1, false);
            Cut();
        } catch (Exception ex) {
            Log.e(TAG, "PrintInfo --- Exception: " + ex.getMessage());
        }
    }

    @Override
    public void PrintPTBeleg(String beleg) {
        PrinterInit();
        Log.d(TAG, "Print PT Beleg");
        write(beleg, 0, 1, false);
        Cut();
    }

    @Override
    public void PrintQR(String qrdata) {
        write(Command.ALIGNMENT_CENTER);
        write(BarCodeManager.getQrCode(qrdata.getBytes(), '2', 3, '3', 0));
        write(Command.LINE_FEED);
    }

    @Override
    public void Close() {
        btCore.btPrinter.StopConnection();
    }

    @Override
    public void openDrawer() {
        // Pulse of 100 ms on connector pin 2
        write(with(Command.DRAWER_CONNECTOR_PIN2, 1));
    }

    /**
     * Card slip of the pay terminal when the terminal prints none itself, there is card data and
     * the customer or merchant slip is switched on. Returns whether it printed.
     */
    private boolean PrintPTAdd(boolean bKunde) {
        if (Common_PayTerminal.getInstance().getHasPrinter()) return false;
        boolean ret = !((Common_PayData.getInstance().getPTData() == null) || (Common_PayData.getInstance().getPTData().Brand.isEmpty()));
        if (bKunde) ret = ret & Common_PayTerminal.getInstance().getPrintKundenbeleg();
        else ret = ret & Common_PayTerminal.getInstance().getPrintHaendlerbeleg();
        if (ret) {
            PayTerminalData pt = Common_PayData.getInstance().getPTData();
            write("\n" + (bKunde ? "KUNDENBELEG" : "HÄNDLERBELEG"), 1, 1, false);
            write("================================", 0, 1, false);
            write(pt.Brand, 1, 1, false);
            write(line("Betrag:", String.format("%.2f", pt.Amount) + " " + pt.Currency, LINE), 0, 0, true);
            write(line("T-ID:", pt.TerminalID, LINE), 0, 0, false);
            write(line("TA-Nr:", pt.TransactionId, LINE), 0, 0, false);
            write(line("Beleg-Nr.:", pt.ReceiptNo, LINE), 0, 0, false);
            write(line("Kartennr.:", pt.CardNumber, LINE), 0, 0, false);
            write(line("VU-Nummer:", pt.VUNumber, LINE), 0, 0, false);
            write(line("Autnr:", pt.Authnr, LINE), 0, 0, false);
            write(pt.Contactless, 0, 1, false);
        }
        return ret;
    }
}
