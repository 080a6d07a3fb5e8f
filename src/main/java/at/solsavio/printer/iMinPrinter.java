/*
 * Formats and prints receipts on a printer reached only through the iMinPrintHelper singleton. The
 * constructor starts the printer service and marks the printer as found. The receipt methods then
 * read settings, header data, journal lines and payment data from the app's singletons. They emit
 * each section through the private write and writeFix helpers, which turn a small type code into a
 * font size, and finish with a feed and a partial cut. Each layout is picked per call from the
 * reported paper type: 58 selects the narrow layout, and any other value the wide one.
 * Card-terminal slips are appended by PrintPTAdd.
 */
package at.solsavio.printer;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import at.solsavio.buildver.Clock;
import at.solsavio.db.DateDataFormat;
import at.solsavio.db.StringFormat;
import at.solsavio.define.JournalDetail;
import at.solsavio.printer.Helper.iMinPrintHelper;
import at.solsavio.printer.util.ConState;
import at.solsavio.printer.util.PrinterTyp;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import at.solsavio.singleton.Common_Settings;

public class iMinPrinter extends BasePrintUtil implements PrinterInterface {

	private final static String TAG = iMinPrinter.class.getSimpleName();

	iMinPrinter(Context cont) {
		super(cont);

		// The service must be initialised before the version and paper type can be queried below.
		iMinPrintHelper.getInstance().initPrinterService(cont);
		// The status is only upgraded from CheckiMinPrinter, so a status already set elsewhere is
		// left as it is. A non-empty service version is enough to count as found; otherwise a
		// positive paper type is.
		if( iMinPrintHelper.getInstance().iMinStatus  == iMinPrintHelper.CheckiMinPrinter){
			if (!iMinPrintHelper.getInstance().getServiceVersion().isEmpty()) {
				iMinPrintHelper.getInstance().iMinStatus = iMinPrintHelper.FoundiMinPrinter;
			}
			else if (iMinPrintHelper.getInstance().getPrinterPaperType()>0) {
				iMinPrintHelper.getInstance().iMinStatus = iMinPrintHelper.FoundiMinPrinter;
			}
		}
	}

	public PrinterTyp getPrinterTyp(){
		return null;
	}

	public ConState IsConnected(boolean withstart){
		return ConState.Connect;
	}

	public void PrinterInit(){

	}

	public void Test() {
		// Prints the reported paper type first, so the operator can see which layout branch
		// follows.
		iMinPrintHelper.getInstance().printText(iMinPrintHelper.getInstance().getPrinterPaperType() + "\n", 30, 1, false, false);

		// Each ruler line begins with its font size followed by counting digits, showing how many
		// characters fit at that size; the 58 branch uses shorter rulers than the wide branch.
		if (iMinPrintHelper.getInstance().getPrinterPaperType() == 58) {
			iMinPrintHelper.getInstance().printText("10 Verbindung .... OKAY", 30, 1, true, false);
			iMinPrintHelper.getInstance().printText("Left", 38, 0, false, false);
			iMinPrintHelper.getInstance().printText("Center", 38, 1, false, false);
			iMinPrintHelper.getInstance().printText("Right", 38, 2, false, false);
			iMinPrintHelper.getInstance().printText("Bold", 38, 0, true, false);
			iMinPrintHelper.getInstance().printText("UnderLine", 38, 0, true, true);
			iMinPrintHelper.getInstance().printText("18 456789012345678901234567890123456789", 18, 0, false, false);
			iMinPrintHelper.getInstance().printText("23 456789012345678901234567890", 23, 0, false, false);
			iMinPrintHelper.getInstance().printText("30 45678901234567890123", 30, 0, false, false);
			iMinPrintHelper.getInstance().printText("39 456789012345678", 39, 0, false, false);
		}
		else {
			iMinPrintHelper.getInstance().printText("10 Verbindung .... OKAY", 30, 1, true, false);
			iMinPrintHelper.getInstance().printText("Left", 38, 0, false, false);
			iMinPrintHelper.getInstance().printText("Center", 38, 1, false, false);
			iMinPrintHelper.getInstance().printText("Right", 38, 2, false, false);
			iMinPrintHelper.getInstance().printText("Bold", 38, 0, true, false);
			iMinPrintHelper.getInstance().printText("UnderLine", 38, 0, true, true);
			iMinPrintHelper.getInstance().printText("18 45678901234567890123456789012345678901234567890123456", 18, 0, false, false);
			iMinPrintHelper.getInstance().printText("23 4567890123456789012345678901234567890123", 23, 0, false, false);
			iMinPrintHelper.getInstance().printText("30 456789012345678901234567890123", 30, 0, false, false);
			iMinPrintHelper.getInstance().printText("39 45678901234567890123456", 39, 0, false, false);
		}
		iMinPrintHelper.getInstance().feedPaper();
		iMinPrintHelper.getInstance().partialCut();
	}

	public void QRTest() {
		// Prints a fixed QR payload with the same size parameters that PrintQR uses, then feeds
		// and cuts.
		iMinPrintHelper.getInstance().printQr("_R1-AT0_DEMO-CASH-BOX426_776747_2015-10-" +
			"14T18:20:24_26,62_0,00_0,98_14,98_46,92_BGKWKMGNVAXG4===_8645153189157718879_" +
			"BGKWKMGNVAXG4===_GMYHVVM6XUB6R5CIJT43U7QQ4X6T2QBNSILC5537EGAY2RDTUYCV56MQMR3" +
			"UYZAA5OV27X2VCYXVSOCW5XPHQ3UUWOZOPJLPQL4YXOQ=", 3, 3);
		iMinPrintHelper.getInstance().feedPaper();
		iMinPrintHelper.getInstance().partialCut();
	}

	public void write( byte[] buffer ){
		// The bytes are decoded with the platform default charset before being printed as text.
		String str = new String(buffer);
		write(str);
	}

	public void write( String str ){
		// Public text output always uses size 40, alignment 0 and bold, unlike the private helpers
		// below.
		iMinPrintHelper.getInstance().printText( str, 40, 0, true, false);
	}

	private void write(String str, int typ, int align, boolean bold){
		// Type 1 maps to size 30 and type 2 to size 39; any other value, including 0, maps to size
		// 24. The align value is passed on unchanged, matching the 0, 1 and 2 used for the Left,
		// Center and Right samples in Test.
		switch(typ) {
			case 1:
				iMinPrintHelper.getInstance().printText( str, 30, align, bold, false);
				break;
			case 2:
				iMinPrintHelper.getInstance().printText( str, 39, align, bold, false);
				break;
			default:
				iMinPrintHelper.getInstance().printText( str, 24, align, bold, false);
				break;
		}
	}

	private void writeFix(String str, int typ, int align, boolean bold){
		// Uses the same type-to-size mapping as write, but sends the text through printTextFix;
		// the callers use it for multi-line column blocks.
		switch(typ) {
			case 1:
				iMinPrintHelper.getInstance().printTextFix( str, 30, align, bold, false);
				break;
			case 2:
				iMinPrintHelper.getInstance().printTextFix( str, 39, align, bold, false);
				break;
			default:
				iMinPrintHelper.getInstance().printTextFix( str, 24, align, bold, false);
				break;
		}
	}

	public void PrintBeleg(boolean bSplit){
		// ii is the number of copies to print; it is raised to 2 below for non-cash payments when
		// that setting is on.
		int ii = 1;
		boolean paper58 = iMinPrintHelper.getInstance().getPrinterPaperType() == 58;
		// The drawer is opened before any text is printed, on every call.
		iMinPrintHelper.getInstance().openDrawer();

		Log.d(TAG,"PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP");

		String PrintHeader = Common_Settings.getInstance().getPrintHeader();
		String tempData = Printer.getInstance().getPrt_HeaderData();
		String Place =  Printer.getInstance().getPrt_Place();
		String RKSState = "";
		String RKSQR = "";
		// RKS state text and QR data follow the header data after this marker
		int RKS = tempData.indexOf("\u00a7-<>-\u00a7");
		if(RKS!=-1){
			// The marker is six characters long. For example "A§B§-<>-§state§qr" gives tempData
			// "A§B", RKSState "state" and RKSQR "qr".
			RKSState = tempData.substring(RKS + 6);
			tempData = tempData.substring(0, RKS);

			// The state text and the QR data are separated by the first § after the marker.
			RKS  = RKSState.indexOf("\u00a7");
			RKSQR = RKSState.substring(RKS + 1);
			RKSState = RKSState.substring(0, RKS);
		}
		// Field 2 of the header data is printed as the receipt number. Tax rows start at field 5
		// and take four fields each.
		String[] date = tempData.split("\u00a7");

		Log.d(TAG, "PrintBeleg");
		try {
			// The payment check only runs when the setting is on; otherwise one copy is printed
			// regardless of payment type.
			if(Common_Settings.getInstance().isUnbar_Prt2()){
				if(Common_PayData.getInstance().getPayID().equals("BAR")) {
					ii = 1;
				}
				else{
					ii = 2;
				}
			}
			while (ii > 0) {
				String[] tempText = PrintHeader.split("<BR>");
				String str;
				// With more than two <BR> parts, the first part is a title sized by its length.
				// Under 19 characters it uses type 2 at size 39, 19 to 22 uses type 1 at size 30,
				// and longer titles use type 0 right-aligned. For example, a 20-character title
				// prints at size 30.
				if (tempText.length > 2) {
					int leng = tempText[0].length();
					if (leng < 19) {
						write(IntCharReplace(tempText[0]), 2, 1, true);
					} else if (leng < 23) {
						write(IntCharReplace(tempText[0]), 1, 1, true);
					} else {
						write(IntCharReplace(tempText[0]), 0, 2, true);
					}
					str = "";
					for (int i = 1; i < tempText.length; i++) {
						str += IntCharReplace(tempText[i]) + "\n";
					}
					write(str, 0, 1, false);
				} else {
					str = PrintHeader.replace("<BR>", "\n");
					write(str, 0,1,false);
				}

				// The QR and state text go either here, above the item table, or after the tax
				// table, depending on isPrt_QR_Bottom; they are never printed in both places.
				if(!Common_Settings.getInstance().isPrt_QR_Bottom()){
					if(!RKSQR.equals("")){
						PrintQR(RKSQR);
					}
					if(!RKSState.equals("")){
						write(IntCharReplace(RKSState),0,1,false);
					}
				}
				str = "";
				write(str, 0, 0, false);
				str = "Tisch: " + IntCharReplace(Place) + "\n";
				str += "BelegNum: " + date[2] + "\n";
				str += "Datum: " + DateDataFormat.getSQLDateTimeFormatted(Clock.getInstance().getNowTimeFormattedLong()) + "\n";
				str += "Kassa: " + Common_Settings.getInstance().getKassaID();
				write(str, 0, 0, true);

				str = "";
				if (paper58) {
					str += "\nMng Bezeichnung    Preis   Summe\n";
					str += "=============================";
				}
				else {
					str += "Mng Bezeichnung                                    Preis   Summe\n";
					str += "============================================";
				}
				write(str, 0, 1, false);

				str = "";
				double splitSum = 0;
				// Each line's price is reduced by Discount1 percent. For example, PriceVK 10.00
				// with Discount1 20 gives 8.00. splitSum always adds SplitQty times that price,
				// but it is only used as the total when bSplit is set.
				for (JournalDetail j : Common_Journal.getInstance().get_OldJournal()) {
					double dPrice = j.PriceVK;
					if (j.Discount1 != 0) {
						dPrice = j.PriceVK * (1 - j.Discount1 / 100.0);
					}
					splitSum += j.SplitQty * dPrice;
					// On 58 mm paper each item is written immediately as a left-aligned quantity
					// and name line plus a right-aligned price and total line, and str is reset.
					// The wide layout instead accumulates all items, newline-terminated, into one
					// block.
					if (paper58) {
						if (!bSplit) {
							str = str + String.format("%3.0f", j.Qty) + " ";
						} else {
							str = str + String.format("%3.0f", j.SplitQty) + " ";
						}
						str += StringFormat.getFillStringPast(IntCharReplace(j.MaterialName), 30);
						write(str, 0, 0, false);

						str = String.format("%5.2f", dPrice) + " ";
						if (!bSplit) {
							str += String.format("%7.2f", (j.Qty * dPrice));
						} else {
							str += String.format("%7.2f", (j.SplitQty * dPrice));
						}
						write(str, 0, 2, false);
						str = "";
					} else {
						if (!bSplit) {
							str += String.format("%3.0f", j.Qty) + " ";
						} else {
							str += String.format("%3.0f", j.SplitQty) + " ";
						}
						str += StringFormat.getFillStringPast(IntCharReplace(j.MaterialName), 36) + "\n";

						str += String.format("%5.2f", dPrice) + " ";
						if (!bSplit) {
							str += String.format("%7.2f", (j.Qty * dPrice));
						} else {
							str += String.format("%7.2f", (j.SplitQty * dPrice));
						}
						str += "\n";
					}
				}

				// Drops the trailing newline of the accumulated wide-paper block. On 58 mm paper
				// str is already empty here, so nothing more is printed.
				if (!str.isEmpty())
					writeFix(str.substring(0, str.length() - 1), 0, 2, false);

				str = "";
				if (paper58) {
					// The total comes from the journal's ALL list, not from the printed line
					// totals; a split bill sums its printed split lines.
					double dSum = bSplit ? splitSum : Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL);
					str += "=============================";
					write(str, 0, 1, false);
					str = "Summe: " + StringFormat.getFillStringPre(String.format("%.2f", dSum), 8) + " Euro";
					write(str, 1, 2, true);
					if (!Common_PayData.getInstance().getPayID().equals("BAR")) {
						write(Common_PayData.getInstance().getPayName(), 1, 1, false);
					}

					str = "";
					write(str, 0, 1, false);
					str = "MwSt%    Netto     MwSt   Brutto";
					write(str, 0, 1, false);
					// Each tax row prints field i as the rate, then fields i+2 and i+1, then i+3.
					// For example, i = 5 reads fields 5 to 8 and the next row starts at 9. The
					// narrow layout writes each row separately with a 100 ms pause.
					for (int i = 5; i < date.length; i += 4) {
						str = "";
						SystemClock.sleep(100);
						str += StringFormat.getFillStringPre(date[i], 4) + "% ";
						str += StringFormat.getFillStringPre(date[i + 2], 8);
						str += StringFormat.getFillStringPre(date[i + 1], 8) + " ";
						str += StringFormat.getFillStringPre(date[i + 3], 8);
						write(str, 0, 1, false);
					}
				} else {
					double dSum = bSplit ? splitSum : Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL);
					str += "============================================";
					write(str, 0, 1, false);
					str = "Summe:        " + StringFormat.getFillStringPre(String.format("%.2f", dSum), 12) + " Euro";
					write(str, 2, 2, false);
					if (!Common_PayData.getInstance().getPayID().equals("BAR")) {
						write(Common_PayData.getInstance().getPayName(), 1, 1, false);
					}

					str = "MwSt%    Netto     MwSt   Brutto\n";
					// The wide layout collects the header and all tax rows into one block and
					// prints it once with writeFix.
					for (int i = 5; i < date.length; i += 4) {
						str += StringFormat.getFillStringPre(date[i], 4) + "% ";
						str += StringFormat.getFillStringPre(date[i + 2], 8) + " ";
						str += StringFormat.getFillStringPre(date[i + 1], 8) + " ";
						str += StringFormat.getFillStringPre(date[i + 3], 8) + "\n";
					}
					writeFix(str, 0, 1, false);
				}
				SystemClock.sleep(100);
				if(Common_Settings.getInstance().isPrt_QR_Bottom()){
					if(!RKSQR.equals("")){
						PrintQR(RKSQR);
					}
					if(!RKSState.equals("")){
						write(IntCharReplace(RKSState),0,1,false);
					}
				}
				write("", 1, 1, false);
				str = "Vielen Dank f\u00fcr\nIhren Besuch\n";
				write(str, 1, 1, false);

				// A customer card slip is appended to every copy when PrintPTAdd decides one
				// applies.
				PrintPTAdd(paper58,true);

				iMinPrintHelper.getInstance().feedPaper();
				iMinPrintHelper.getInstance().partialCut();

				// Copies are printed 2 seconds apart; there is no pause after the last one.
				ii -= 1;
				if (ii > 0)
					SystemClock.sleep(2000);
			}
			// ii only reaches 0 when the loop completes. The merchant slip is then printed once,
			// and it gets its own feed and cut only if PrintPTAdd reports that something was
			// printed.
			if(ii == 0){
				if(PrintPTAdd(paper58,false)) {
					iMinPrintHelper.getInstance().feedPaper();
					iMinPrintHelper.getInstance().partialCut();
				}
			}
		}
		catch (Exception ex) {
			// Any exception ends the whole receipt at that point and is only logged, so the
			// remaining sections and copies are not printed.
			Log.e(TAG, "PrintBeleg --- Exception: " + ex.getMessage());
		}
	}

	public void PrintInfo(boolean bSplit){
		// Prints the same header, item table and total as PrintBeleg, without the drawer, QR, tax
		// table, payment name or card slips. It ends with a table-info banner and prints a single
		// copy.
		boolean paper58 = iMinPrintHelper.getInstance().getPrinterPaperType() == 58;

		Log.d(TAG,"PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP");

		String PrintHeader = Common_Settings.getInstance().getPrintHeader();
		String Place =  Printer.getInstance().getPrt_Place();

		Log.d(TAG,"PrintBeleg");
		try{

			String[] tempText = PrintHeader.split("<BR>");
			if(tempText.length>2) {
				int leng = tempText[0].length();
				if (leng < 19) {
					write(IntCharReplace(tempText[0]), 2, 1, true);
				} else if (leng < 23) {
					write(IntCharReplace(tempText[0]), 1, 1, true);
				} else {
					write(IntCharReplace(tempText[0]), 0, 1, true);
				}
				String str = "";
				for (int ii = 1; ii < tempText.length; ii++) {
					str += IntCharReplace(tempText[ii]) + "\n";
				}
				write( str, 0, 1, false);
			}
			else{
				String str = PrintHeader.replace( "<BR>", "\n");
				write( str, 0, 1, false);
			}

			String str = "Tisch: " + IntCharReplace(Place) + "\n";
			str += "Datum: " + DateDataFormat.getSQLDateTimeFormatted(Clock.getInstance().getNowTimeFormattedLong()) + "\n";
			str += "Kassa: " + Common_Settings.getInstance().getKassaID();
			write(str, 0, 0, true);

			if(paper58) {
				str = "\nMng Bezeichnung    Preis   Summe\n";
				str += "=============================";
			}
			else{
				str = "Mng Bezeichnung                                    Preis   Summe\n";
				str += "============================================";
			}
			write(str, 0, 1, false);

			str = "";
			double splitSum = 0;
			// The price, discount and split logic here matches PrintBeleg line for line.
			for(JournalDetail j : Common_Journal.getInstance().get_OldJournal()){
				double dPrice = j.PriceVK;
				if(j.Discount1!=0){
					dPrice =  j.PriceVK * (1 - j.Discount1 / 100.0);
				}
				splitSum += j.SplitQty * dPrice;
				if(paper58){
					if (!bSplit) {
						str = str + String.format("%3.0f", j.Qty) + " ";
					} else {
						str = str + String.format("%3.0f", j.SplitQty) + " ";
					}
					str += StringFormat.getFillStringPast(IntCharReplace(j.MaterialName), 30);
					write( str, 0, 0, false);

					str = String.format("%5.2f", dPrice) + " ";
					if (!bSplit) {
						str += String.format("%7.2f", (j.Qty * dPrice));
					} else {
						str += String.format("%7.2f", (j.SplitQty * dPrice));
					}
					write( str, 0, 2, false);
					str = "";
				}
				else {
					if (!bSplit) {
						str += String.format("%3.0f", j.Qty) + " ";
					} else {
						str += String.format("%3.0f", j.SplitQty) + " ";
					}
					str += StringFormat.getFillStringPast(IntCharReplace(j.MaterialName), 36) + "\n";

					str += String.format("%5.2f", dPrice) + " ";
					if (!bSplit) {
						str += String.format("%7.2f", (j.Qty * dPrice));
					} else {
						str += String.format("%7.2f", (j.SplitQty * dPrice));
					}
					str += "\n";
				}
			}

			if(!str.isEmpty())
				writeFix(str.substring(0, str.length() - 1), 0, 2, false);

			if(paper58) {
				double dSum = bSplit ? splitSum : Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL);
				str = "=============================";
				write(str, 0, 1, false);
				str = "Summe: " + StringFormat.getFillStringPre(String.format("%.2f", dSum), 8) + " Euro";
				write(str, 1, 2, true);
			}
			else{
				double dSum = bSplit ? splitSum : Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL);
				str = "============================================";
				write(str, 0, 1, false);
				str = "Summe:        " + StringFormat.getFillStringPre(String.format("%.2f", dSum), 12) + " Euro";
				write(str, 2, 2, false);
			}
			str = "\n=================\n=== TISCH INFO ===\n=================";
			write(str, 1, 1, false);

			iMinPrintHelper.getInstance().feedPaper();
			iMinPrintHelper.getInstance().partialCut();
		}
		catch (Exception ex){
			Log.e(TAG, "PrintBeleg --- Exception: " + ex.getMessage());
		}
	}

	public void PrintPTBeleg(String beleg){
		boolean paper58 = iMinPrintHelper.getInstance().getPrinterPaperType() == 58;

		Log.d(TAG,"PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP");
		Log.d(TAG,"Print PT Beleg");
		try{
			// Sets code alignment to 1 before printing the centred slip text.
			iMinPrintHelper.getInstance().setCodeAlignment(1);

			String str = IntCharReplace(beleg);
			write(str,0,1,false);

			SystemClock.sleep(100);
			iMinPrintHelper.getInstance().feedPaper();
			iMinPrintHelper.getInstance().partialCut();
			// The extra 1 second pause after the cut delays the return to the caller.
			SystemClock.sleep(1000);
		}
		catch (Exception ex){
			Log.e(TAG, "PrintBeleg --- Exception: " + ex.getMessage());
		}
	}

	public void PrintQR(String qrdata){
		// Both parameters are fixed at 3 for every QR printed by this class.
		iMinPrintHelper.getInstance().printQr(qrdata,3,3);
	}

	@Override
	public void Close(){

	}

	public void openDrawer(){
		iMinPrintHelper.getInstance().openDrawer();
	}

	/**
	 * Returns whether a slip was printed so that the caller knows whether to feed and cut.
	 * bKundenbeleg selects the customer slip, and false selects the merchant slip.
	 */
	private boolean PrintPTAdd( boolean paper58, boolean bKundenbeleg){
		boolean bPrint = false;
		boolean bpriPT = Common_PayTerminal.getInstance().getHasPrinter();
		// When the payment terminal has its own printer, nothing is printed here and false is
		// returned.
		if(bpriPT) return false;

		// A slip needs terminal data with a non-empty Brand, and the matching print setting for
		// the customer or merchant slip must also be enabled.
		if(Common_PayData.getInstance().getPTData() != null){
			if(!Common_PayData.getInstance().getPTData().Brand.isEmpty()){
				bPrint = true;
			}
		}
		if(bKundenbeleg){
			if(!Common_PayTerminal.getInstance().getPrintKundenbeleg()) bPrint = false;
		}
		if(!bKundenbeleg){
			if(!Common_PayTerminal.getInstance().getPrintHaendlerbeleg()) bPrint = false;
		}
		if(bPrint){
			String str = "";
			write(str,1,0,false);
			if(bKundenbeleg){
				str = "KUNDENBELEG";
				write(str,1,1,false);
			}
			else{
				str = "H\u00c4NDLERBELEG";
				write(str,1,1,false);
			}
			if(paper58){
				str = "========================";
				write(str,1,1,false);
				str = Common_PayData.getInstance().getPTData().Brand;
				write(str,1,1,false);
				// The amount is padded to 13 characters on 58 mm paper and to 21 on wide paper,
				// followed by the currency padded to 4. Each detail field is left-padded to its
				// column width by getFillStringPre.
				str = "Betrag: " + String.format("%13.2f",Common_PayData.getInstance().getPTData().Amount) + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().Currency,4);
				write(str,1,1,false);
				str = "T-ID: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().TerminalID,21) + "\n";
				str += "TA-Nr: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().TransactionId,21) + "\n";
				str += "Beleg-Nr.: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().ReceiptNo,16) + "\n";
				str += "Kartennr.: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().CardNumber,16) + "\n";
				str += "VU-Nummer: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().VUNumber,16) + "\n";
				str += "Autnr: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().Authnr,20) + "\n";
				str += Common_PayData.getInstance().getPTData().Contactless + "\n";
				// The narrow layout prints the detail block with type 0 at size 24, while the wide
				// layout below uses type 1 at size 30.
				writeFix(str,0,1,false);
			}
			else{
				str = "=================================\n";
				str += Common_PayData.getInstance().getPTData().Brand + "\n";
				str += "Betrag: " + String.format("%21.2f",Common_PayData.getInstance().getPTData().Amount) + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().Currency,4);
				write(str,1,1,false);
				str = "T-ID:" + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().TerminalID,25) + "\n";
				str += "TA-Nr: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().TransactionId,23) + "\n";
				str += "Beleg-Nr.: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().ReceiptNo,19) + "\n";
				str += "Kartennr.: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().CardNumber,19) + "\n";
				str += "VU-Nummer: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().VUNumber,19) + "\n";
				str += "Autnr: " + StringFormat.getFillStringPre(Common_PayData.getInstance().getPTData().Authnr,23) + "\n";
				str += Common_PayData.getInstance().getPTData().Contactless + "\n";
				writeFix(str,1,1,false);
			}
		}
		return bPrint;
	}

	private String IntCharReplace(String Text) {
		// Returns the text unchanged, so every call site passes its strings straight through to
		// the printer.
		return Text;
	}
}
