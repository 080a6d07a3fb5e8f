/*
 * Drives a Sunmi built-in printer through the SunmiPrintHelper singleton to print sales receipts,
 * table info slips, card terminal slips, test pages and QR codes. Receipt lines go through the
 * private four-argument write, which maps a font index 0–2 to a print size and passes alignment
 * and bold on, so the layout code only deals with those indexes. Receipt content is read at print
 * time from shared singletons (Common_Settings, Common_Journal, Common_PayData,
 * Common_PayTerminal, Printer). The paper string the helper reports picks the layout: exactly
 * "58mm" gives the narrow one, anything else the wide one. The constructor starts the helper's
 * printer service, so the print methods are meant to run on a constructed instance.
 */
package at.solsavio.printer;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import at.solsavio.buildver.Clock;
import at.solsavio.db.DateDataFormat;
import at.solsavio.db.StringFormat;
import at.solsavio.define.JournalDetail;
import at.solsavio.printer.Helper.SunmiPrintHelper;
import at.solsavio.printer.util.ConState;
import at.solsavio.printer.util.PrinterTyp;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import at.solsavio.singleton.Common_Settings;

/**
 * Holds no instance state of its own; all printer state lives in the SunmiPrintHelper singleton,
 * and each method reads the shared singletons anew on every call.
 */
public class Sunmi extends BasePrintUtil implements PrinterInterface {
    private static final String TAG = Sunmi.class.getSimpleName();

    /**
     * Starts the shared printer service. If the helper is still in CheckSunmiPrinter, it is moved
     * to FoundSunmiPrinter when either the device model or the paper string is non-empty; when
     * both are empty the status stays as it was.
     */
    Sunmi(Context con) {
        super(con);
        SunmiPrintHelper.getInstance().initSunmiPrinterService(con);
        if (SunmiPrintHelper.getInstance().sunmiStatus==SunmiPrintHelper.CheckSunmiPrinter) {
            if (!SunmiPrintHelper.getInstance().getDeviceModel().isEmpty()) SunmiPrintHelper.getInstance().sunmiStatus = SunmiPrintHelper.FoundSunmiPrinter;
            else if (!SunmiPrintHelper.getInstance().getPrinterPaper().isEmpty()) SunmiPrintHelper.getInstance().sunmiStatus = SunmiPrintHelper.FoundSunmiPrinter;
        }
    }

    @Override
    public PrinterTyp getPrinterTyp() {
        // Returns null, so callers get no PrinterTyp value from this class.
        return null;
    }

    @Override
    public ConState IsConnected(boolean withstart) {
        // Reports Connect unconditionally: withstart is ignored and the printer service is not
        // queried.
        return ConState.Connect;
    }

    @Override
    public void PrinterInit() {
    }

    @Override
    public void Test() {
        // Prints the same paper string that is compared to "58mm" below, so the page shows which
        // layout branch was taken.
        SunmiPrintHelper.getInstance().printText(SunmiPrintHelper.getInstance().getPrinterPaper()+"\n", 30, 1, false, false);
        if(SunmiPrintHelper.getInstance().getPrinterPaper().equals("58mm")) {
            SunmiPrintHelper.getInstance().printText("10 Verbindung .... OKAY\n", 30, 1, true, false);
            // The labels show the alignment codes: 0 left, 1 center, 2 right, the same codes the
            // private write takes as iAlign.
            SunmiPrintHelper.getInstance().printText("Left\n", 24, 0, false, true);
            SunmiPrintHelper.getInstance().printText("Center\n", 24, 1, true, false);
            SunmiPrintHelper.getInstance().printText("Right\n", 24, 2, true, true);
            // Each ruler line starts with its print size and continues with digits, so the last
            // digit printed shows how wide a line of that size runs on this paper.
            SunmiPrintHelper.getInstance().printText("18 456789012345678901234567890123456789012\n", 18, 0, false, false);
            SunmiPrintHelper.getInstance().printText("25 45678901234567890123456789\n", 25, 0, false, false);
            SunmiPrintHelper.getInstance().printText("33 4567890123456789012\n", 33, 0, false, false);
            SunmiPrintHelper.getInstance().printText("40 4567890123456789\n", 40, 0, false, false);
        }
        else {
            // Any paper string other than "58mm", an empty one included, gets the longer ruler
            // lines.
            SunmiPrintHelper.getInstance().printText("10 Verbindung .... OKAY\n", 30, 1, true, false);
            SunmiPrintHelper.getInstance().printText("Left\n", 24, 0, false, true);
            SunmiPrintHelper.getInstance().printText("Center\n", 24, 1, true, false);
            SunmiPrintHelper.getInstance().printText("Right\n", 24, 2, true, true);
            SunmiPrintHelper.getInstance().printText("18 4567890123456789012345678901234567890123456789012345678901234\n", 18, 0, false, false);
            SunmiPrintHelper.getInstance().printText("25 45678901234567890123456789012345678901234\n", 25, 0, false, false);
            SunmiPrintHelper.getInstance().printText("33 456789012345678901234567890123\n", 33, 0, false, false);
            SunmiPrintHelper.getInstance().printText("40 4567890123456789012345678\n", 40, 0, false, false);

        }
        // Every print method ends with this feed-then-cut pair.
        SunmiPrintHelper.getInstance().feedPaper();
        SunmiPrintHelper.getInstance().cutPaper();
    }

    @Override
    public void QRTest() {
        // Prints a fixed sample payload with the same two size arguments PrintQR uses, so the test
        // matches a real receipt code.
        SunmiPrintHelper.getInstance().printQr("_R1-AT0_DEMO-CASH-BOX426_776747_2015-10-14T18:20:24_26,62_0,00_0,98_14,98_46,92_BGKWKMGNVAXG4===_8645153189157718879_BGKWKMGNVAXG4===_GMYHVVM6XUB6R5CIJT43U7QQ4X6T2QBNSILC5537EGAY2RDTUYCV56MQMR3UYZAA5OV27X2VCYXVSOCW5XPHQ3UUWOZOPJLPQL4YXOQ=", 3, 3);
        SunmiPrintHelper.getInstance().feedPaper();
        SunmiPrintHelper.getInstance().cutPaper();
    }

    @Override
    public void write(byte[] b) {
        // The bytes are decoded with the platform default charset and then printed as text.
        write(new String(b));
    }

    @Override
    public void write(String Data) {
        // Plain writes use size 40, left aligned and not bold, which is larger than the font 0
        // (size 25) used for most receipt lines.
        SunmiPrintHelper.getInstance().printText(Data, 40, 0, false, false);
    }

    /**
     * Any index other than 1 or 2, negative ones included, falls to the default branch. iAlign
     * reaches the helper unchanged, and the last printText flag is always false here.
     */
    private void write(String Data, int iFont, int iAlign, boolean bBold) {
        // Font 0 = size 25, 1 = size 33, 2 = size 40
        switch (iFont)   {
            case 1:
                SunmiPrintHelper.getInstance().printText(Data, 33, iAlign, bBold, false);
                break;
            case 2:
                SunmiPrintHelper.getInstance().printText(Data, 40, iAlign, bBold, false);
                break;
            default:
                SunmiPrintHelper.getInstance().printText(Data, 25, iAlign, bBold, false);
                break;
        }
    }

    @Override
    public void PrintBeleg(boolean bSplit) {
        boolean isPaper58 =false;
        String rksState="", rksQR="";
        int iPosData;

        // Only the exact string "58mm" selects the narrow columns; this is decided once per call.
        if(SunmiPrintHelper.getInstance().getPrinterPaper().equals("58mm")) isPaper58=true;
        // The cash box opens before anything prints, once per call even when two copies follow.
        SunmiPrintHelper.getInstance().openCashBox();
        Log.d(TAG, "PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP");
        String printHeader = Common_Settings.getInstance().getPrintHeader();
        String preRks = Printer.getInstance().getPrt_HeaderData();
        String preTisch = Printer.getInstance().getPrt_Place();

        // The header data may carry a block after the six-character marker "§-<>-§" (hence +6).
        // That block is split at its first "§" into state text and QR payload: "A§B§-<>-§S§Q"
        // gives preRks "A§B", rksState "S", rksQR "Q". When the marker is present the block needs
        // a "§", because substring(0, -1) throws here, before the try.
        iPosData =preRks.indexOf("§-<>-§");
        if (!(iPosData == -1)) {
            rksState = preRks.substring(iPosData+6);
            preRks = preRks.substring(0, iPosData);

            iPosData = rksState.indexOf("§");
            rksQR = rksState.substring(iPosData+1);
            rksState = rksState.substring(0, iPosData);
        }

        // Fields are split on "§": index 2 is the receipt number, index 4 the date, and from index
        // 5 on come tax groups of four fields.
        String PrintBelegListe[] = preRks.split("§");

        Log.d(TAG, "PrintBeleg");
        try {
            // Two copies are printed only when the second-copy setting is on and the payment ID is
            // not "BAR"; otherwise one.
            int Belege=1;
            if (Common_Settings.getInstance().isUnbar_Prt2())
                if (!(Common_PayData.getInstance().getPayID().equals("BAR"))) Belege=2;
            do {
                //Print Header
                String headerList[] = printHeader.split("<BR>");
                // A header with at most two "<BR>" parts prints as one centered block at size 25,
                // with each "<BR>" turned into a newline.
                if (!(headerList.length > 2)) {
                    String sPrintHeader = printHeader.replace("<BR>", "\n");
                    write(sPrintHeader, 0, 1, false);
                }
                else {
                    // The first header line's size follows its length: under 20 characters uses
                    // font 2 centered, 20–22 uses font 1 centered, 23 or more uses font 0 right
                    // aligned. A 21-character name prints at size 33.
                    int headLen=headerList[0].length();
                    if (headLen < 20 ) write(IntCharReplace(headerList[0])+"\n", 2, 1, true);
                    else if (headLen < 23 ) write(IntCharReplace(headerList[0])+"\n", 1, 1, true);
                    else write(IntCharReplace(headerList[0])+"\n", 0, 2, true);
                    for (int i = 1; i < headerList.length; i++) write(IntCharReplace(headerList[i])+"\n", 0,1, false);
                }

                // The state and QR block prints here when the bottom setting is off, and after the
                // tax table when it is on, so it appears once per copy. An empty part is skipped,
                // which happens for both parts when no marker was found.
                if (!Common_Settings.getInstance().isPrt_QR_Bottom()) {
                    write("\n", 0, 1, false);
                    if (!rksQR.equals("")) PrintQR(rksQR);
                    if (!rksState.equals("")) write(IntCharReplace(rksState), 0, 1, false);
                }
                write("\nTisch: " + IntCharReplace(preTisch) + "\n", 0, 0, true);
                // Fewer than five fields makes index 2 or 4 throw ArrayIndexOutOfBoundsException.
                // The catch below handles it, with the header already printed.
                write("BelegNum: " + PrintBelegListe[2] + "\n", 0, 0, true);
                write("Datum: " + PrintBelegListe[4] + "\n", 0, 0, true);
                write("Kassa: " + Common_Settings.getInstance().getKassaID() + "\n\n", 0, 0, true);

                if (isPaper58) {
                    write("Mng Bezeichnung  Preis  Summe\n", 0, 1, false);
                    write("=============================\n", 0, 1, false);
                } else {
                    write("Mng Bezeichnung                Preis   Summe\n", 0, 1, false);
                    write("============================================\n", 0, 1, false);
                }
                double splitSum = 0;
                // A non-zero Discount1 is a percentage taken off PriceVK: PriceVK 10.00 with
                // Discount1 15 gives 10 × 0.85 = 8.50.
                for (JournalDetail j : Common_Journal.getInstance().get_OldJournal()) {
                    double priceVK = j.PriceVK;
                    if (j.Discount1==0) ;
                    else {
                        priceVK = j.PriceVK * (1 - j.Discount1 / 100.0);
                    }

                    // bSplit chooses Qty or SplitQty for both the quantity column and the line
                    // total; %3.0f rounds the quantity to a whole number.
                    if (!bSplit) write(String.format("%3.0f", j.Qty) + " ",0, 0, false);
                    else write(String.format("%3.0f", j.SplitQty) + " ",0, 0, false);
                    // On 58mm the name gets its own line padded to 25 and the price starts the
                    // next line right aligned; wide paper keeps name (27) and price on one line.
                    if (isPaper58) {
                        write(StringFormat.getFillStringPast(IntCharReplace(j.MaterialName), 25) + "\n",0,0,false);
                        write(String.format("%5.2f", priceVK),0,2,false);
                    } else {
                        write(StringFormat.getFillStringPast(IntCharReplace(j.MaterialName), 27),0,0,false);
                        write(String.format("%5.2f", priceVK) + " ",0,2,false);
                    }
                    // Line total is quantity times discounted price: 2 × 8.50 prints as "  17.00".
                    if (!bSplit) write(String.format("%7.2f", (j.Qty * priceVK)) + "\n",0,2,false);
                    else write(String.format("%7.2f", (j.SplitQty * priceVK)) + "\n",0,2,false);
                    // splitSum grows on every line whatever bSplit is, but it is read only when
                    // bSplit is true.
                    splitSum += j.SplitQty * priceVK;
                }
                if (isPaper58) {
                    write("=============================\n",0,1,false);
                    write("Summe:",0,0,false);
                    // The total prints in font 2, right aligned. With bSplit it is splitSum;
                    // otherwise it is the journal's gross sum for ListType.ALL.
                    write(StringFormat.getFillStringPre(String.format("%.2f", bSplit ? splitSum : Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL)), 8) + " Euro\n",2,2,false);
                } else {
                    write("============================================\n",0,1,false);
                    write("Summe:        ",0,0,false);
                    write(StringFormat.getFillStringPre(String.format("%.2f", bSplit ? splitSum : Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL)), 12) + " Euro\n",2,2,false);
                }
                // Only non-"BAR" payments print the payment name under the total.
                if (Common_PayData.getInstance().getPayID().equals("BAR")) ;
                else {
                    write(Common_PayData.getInstance().getPayName() + "\n",1,1,false);
                }
                write("\n",0,0,false);
                if (isPaper58) {
                    write("MwSt%  Netto   MwSt Brutto\n",0,1,false);
                    // Each group holds rate at i, tax at i+1 (MwSt column), net at i+2 (Netto
                    // column) and gross at i+3. Only i is tested, so an incomplete last group
                    // throws into the catch. With 13 fields the groups start at 5 and 9.
                    for (int i = 5; i < PrintBelegListe.length; i = i + 4) {
                        write(StringFormat.getFillStringPre(PrintBelegListe[i], 2) + "% ",0,1,false);
                        write(StringFormat.getFillStringPre(PrintBelegListe[i + 2], 6) + " ",0,1,false);
                        write(StringFormat.getFillStringPre(PrintBelegListe[i + 1], 6) + " ",0,1,false);
                        write(StringFormat.getFillStringPre(PrintBelegListe[i + 3], 6) + "\n",0,1,false);
                    }
                } else {
                    write("MwSt%    Netto     MwSt   Brutto\n",0,1,false);
                    for (int i = 5; i < PrintBelegListe.length; i = i + 4) {
                        write(StringFormat.getFillStringPre(PrintBelegListe[i], 4) + "% ",0,1,false);
                        write(StringFormat.getFillStringPre(PrintBelegListe[i + 2], 8) + " ",0,1,false);
                        write(StringFormat.getFillStringPre(PrintBelegListe[i + 1], 8) + " ",0,1,false);
                        write(StringFormat.getFillStringPre(PrintBelegListe[i + 3], 8) + "\n",0,1,false);
                    }
                }

                if (Common_Settings.getInstance().isPrt_QR_Bottom()) {
                    if (!rksQR.equals("")) PrintQR(rksQR);
                    if (!rksState.equals("")) write(IntCharReplace(rksState), 0, 1, false);
                }

                write("\nVielen Dank für\nIhren Besuch\n", 1, 1, false);

                // The customer card slip is added before each copy's cut. Its return value is
                // ignored because the feed and cut follow anyway.
                PrintPTAdd(isPaper58,true);
                SunmiPrintHelper.getInstance().feedPaper();
                SunmiPrintHelper.getInstance().cutPaper();
                Belege--;
                // The two-second pause between copies blocks the calling thread.
                if (Belege>0) SystemClock.sleep(2000);
                // After the last copy the merchant slip is tried, and it gets its own feed and cut
                // only when PrintPTAdd reports that it printed.
                if (Belege<=0) if (PrintPTAdd(isPaper58,false)) {
                    SunmiPrintHelper.getInstance().feedPaper();
                    SunmiPrintHelper.getInstance().cutPaper();
                }
            } while (Belege>0);


        } catch (Exception ex) {
            // Any exception ends printing with only its message logged; lines already printed are
            // neither fed nor cut.
            Log.e(TAG, "PrintBeleg --- Exception: " + ex.getMessage());
        }
    }

    @Override
    public void PrintInfo(boolean bSplit) {
        // Prints a table overview with the same header and item layout as PrintBeleg. It has no
        // cash box, receipt number, QR block, payment name, tax table or card slips, and always
        // prints one copy.
        boolean isPaper58 =false;

        if(SunmiPrintHelper.getInstance().getPrinterPaper().equals("58mm")) isPaper58=true;

        Log.d(TAG, "PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP");
        String printHeader = Common_Settings.getInstance().getPrintHeader();
        String preTisch = Printer.getInstance().getPrt_Place();

        Log.d(TAG, "PrintBeleg");
        try {
            //Print Header
            String headerList[] = printHeader.split("<BR>");
            if (!(headerList.length > 2)) {
                String sPrintHeader = printHeader.replace("<BR>", "\n");
                write(sPrintHeader, 0, 1, false);
            }
            else {
                int headLen=headerList[0].length();
                if (headLen < 20 ) write(IntCharReplace(headerList[0])+"\n", 2, 1, true);
                else if (headLen < 23 ) write(IntCharReplace(headerList[0])+"\n", 1, 1, true);
                else write(IntCharReplace(headerList[0])+"\n", 0, 2, true);
                for (int i = 1; i < headerList.length; i++) write(IntCharReplace(headerList[i])+"\n", 0,1, false);
            }

            write("\nTisch: " + IntCharReplace(preTisch) + "\n", 0, 0, true);
            // The date is the current clock time, formatted by DateDataFormat, not a field of the
            // receipt data.
            write("Datum: " + DateDataFormat.getSQLDateTimeFormatted(Clock.getInstance().getNowTimeFormattedLong()) + "\n", 0, 0, true);
            write("Kassa: " + Common_Settings.getInstance().getKassaID() + "\n\n", 0, 0, true);

            if (isPaper58) {
                write("Mng Bezeichnung  Preis  Summe\n", 0,1,false);
                write("=============================\n", 0,1,false);
            } else {
                write("Mng Bezeichnung                Preis   Summe\n", 0,1,false);
                write("============================================\n", 0,1,false);
            }
            double splitSum = 0;
            for (JournalDetail j : Common_Journal.getInstance().get_OldJournal()) {
                double priceVK = j.PriceVK;
                if (j.Discount1==0) ;
                else {
                    priceVK = j.PriceVK * (1 - j.Discount1 / 100.0);
                }

                if (!bSplit) write(String.format("%3.0f", j.Qty) + " ",0, 0, false);
                else write(String.format("%3.0f", j.SplitQty) + " ",0, 0, false);
                if (isPaper58) {
                    write(StringFormat.getFillStringPast(IntCharReplace(j.MaterialName), 25) + "\n",0,0,false);
                    write(String.format("%5.2f", priceVK),0,2,false);
                } else {
                    write(StringFormat.getFillStringPast(IntCharReplace(j.MaterialName), 27),0,0,false);
                    write(String.format("%5.2f", priceVK) + " ",0,2,false);
                }
                if (!bSplit) write(String.format("%7.2f", (j.Qty * priceVK)) + "\n",0,2,false);
                else write(String.format("%7.2f", (j.SplitQty * priceVK)) + "\n",0,2,false);
                // As in PrintBeleg, splitSum is summed from SplitQty on every line but used only
                // when bSplit is true.
                splitSum += j.SplitQty * priceVK;
            }
            if (isPaper58) {
                write("=============================\n",0,1,false);
                write("Summe:",0,0,false);
                write(StringFormat.getFillStringPre(String.format("%.2f", bSplit ? splitSum : Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL)), 8) + " Euro\n",2,2,false);
            } else {
                write("============================================\n",0,1,false);
                write("Summe:        ",0,0,false);
                write(StringFormat.getFillStringPre(String.format("%.2f", bSplit ? splitSum : Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL)), 12) + " Euro\n",2,2,false);
            }
            // The closing banner uses font 1, centered, so this slip differs from a receipt.
            write("\n==================\n",1,1,false);
            write("=== TISCH INFO ===\n",1,1,false);
            write("==================\n\n\n",1,1,false);

            SunmiPrintHelper.getInstance().feedPaper();
            SunmiPrintHelper.getInstance().cutPaper();

        } catch (Exception ex) {
            Log.e(TAG, "PrintBeleg --- Exception: " + ex.getMessage());
        }
    }

    @Override
    public void PrintPTBeleg(String PT_Beleg) {
        boolean isPaper58 =false;

        if(SunmiPrintHelper.getInstance().getPrinterPaper().equals("58mm")) isPaper58=true;

        Log.d(TAG, "PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP");

        Log.d(TAG, "Print PT Beleg");
        try {
            // Center alignment is set on the helper directly and is also passed as iAlign 1 in the
            // write below.
            SunmiPrintHelper.getInstance().setAlign(1);
            write(IntCharReplace(PT_Beleg)+"\n",0,1,false);
            // These sleeps block the calling thread: 100 ms before the feed and one second after
            // the cut.
            SystemClock.sleep(100);
            SunmiPrintHelper.getInstance().feedPaper();
            SunmiPrintHelper.getInstance().cutPaper();
            SystemClock.sleep(1000);
        } catch (Exception ex) {
            Log.e(TAG, "PrintBeleg --- Exception: " + ex.getMessage());
        }
    }

    @Override
    public void PrintQR(String QR) {
        // Every QR code, on receipts and the test page alike, is printed with both size arguments
        // fixed at 3.
        SunmiPrintHelper.getInstance().printQr(QR, 3, 3);
    }

    @Override
    public void Close() {
    }

    @Override
    public void openDrawer() {
        // Sends five fixed bytes as raw data instead of calling the helper's openCashBox, which
        // PrintBeleg uses.
        byte[] data = new byte[5];
        data[0] = 0x10;
        data[1] = 0x14;
        data[2] = 0;
        data[3] = 0;
        data[4] = 0;
        SunmiPrintHelper.getInstance().sendRawData(data);
    }

    /**
     * Prints the customer slip (bKunde true) or merchant slip (false) for a card payment and
     * returns whether it wrote one. The caller uses that result to decide on an extra feed and
     * cut.
     */
    private boolean PrintPTAdd(boolean isPaper58, boolean bKunde) {
        boolean ret=false;

        // When the pay terminal has its own printer nothing prints here and the result is false,
        // whatever the other settings are.
        if (Common_PayTerminal.getInstance().getHasPrinter()) return false;
        // Only payment data that is non-null with a non-empty Brand qualifies; the || stops before
        // Brand is read when the data is null.
        if (!((Common_PayData.getInstance().getPTData()==null) || (Common_PayData.getInstance().getPTData().Brand.isEmpty()))) ret=true;
        // The slip type picks which terminal setting must also be true. The non-short-circuit & on
        // booleans gives the same result as &&.
        if (bKunde) ret=ret & (Common_PayTerminal.getInstance().getPrintKundenbeleg());
        else ret=ret & (Common_PayTerminal.getInstance().getPrintHaendlerbeleg());
        if (ret) {
            write("\n",1,0,false);
            if (bKunde) write("KUNDENBELEG\n",1,1,false);
            else write("HÄNDLERBELEG\n",1,1,false);
            // On 58mm the detail lines are left aligned, while wide paper centers them. Both print
            // the amount with %10.2f followed by the currency filled to 4 characters.
            if (isPaper58) {
                write("======================\n",1,1,false);
                write(Common_PayData.getInstance().getPTData().Brand+"\n",1,1,false);
                write("Betrag: "+String.format("%10.2f", Common_PayData.getInstance().getPTData().Amount) + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().Currency,4)+"\n", 1, 1, false);

                write("T-ID:",0,0,false);
                write(StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().TerminalID, 24),0,0,false);
                write("\n",0,0,false);

                write("TA-Nr: "+StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().TransactionId,22), 0,0,false);
                write("\n",0,0,false);

                write("Beleg-Nr.: ",0,0,false);
                write(StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().ReceiptNo,18)+"\n", 0,0,false);
                write("Kartennr.: "+StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().CardNumber,18)+"\n", 0,0,false);
                write("VU-Nummer: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().VUNumber,18)+"\n", 0,0,false);
                write("Autnr: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().Authnr,21)+"\n", 0,0,false);
                write(Common_PayData.getInstance().getPTData().Contactless+"\n",0,1,false);
            }
            else {
                write("=================================\n",1,1,false);
                write(Common_PayData.getInstance().getPTData().Brand+"\n",1,1,false);
                write("Betrag: "+String.format("%10.2f", Common_PayData.getInstance().getPTData().Amount) + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().Currency,4)+"\n", 1, 1,false);

                write("T-ID:",0,1,false);
                write(StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().TerminalID, 24),0,1,false);
                write("\n",0,1,false);

                write("TA-Nr: "+StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().TransactionId,22), 0,1,false);
                write("\n",0,1,false);

                write("Beleg-Nr.: ",0,1,false);
                write(StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().ReceiptNo,18)+"\n", 0,1,false);
                write("Kartennr.: "+StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().CardNumber,18)+"\n", 0,1,false);
                write("VU-Nummer: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().VUNumber,18)+"\n", 0,1,false);
                write("Autnr: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().Authnr,21)+"\n", 0,1,false);
                write(Common_PayData.getInstance().getPTData().Contactless+"\n",0,1,false);
            }
        }
        // True only when a slip was actually written above.
        return ret;
    }

    // Returns the text unchanged; no character conversion is applied for this printer
    private String IntCharReplace(String Text) {
        return Text;
    }
}
