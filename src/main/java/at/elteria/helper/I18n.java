package at.elteria.helper;

import at.elteria.pos.ecr.ReceiptHeader;
import at.elteria.pos.ecr.TransactionType;

import java.util.LinkedList;

/**
 * Receipt texts in German (default), English and Italian. The cancel title comes from the
 * *Strings tables: all entries but the last form the title, the last one tells the result.
 */
public class I18n {
	private static String language = "DE";

	private I18n() {
	}

	public static void setLanguage(String lang) {
		language = lang == null ? "DE" : lang.toUpperCase();
	}

	private static String t(String de, String en, String it) {
		if (language.equals("EN")) {
			return en;
		}
		if (language.equals("IT")) {
			return it;
		}
		return de;
	}

	private static String cancelTitle() {
		LinkedList<String> table = language.equals("EN") ? new EnglishStrings() : language.equals("IT") ? new ItalianStrings() : new GermanStrings();
		if (table.size() > 1) {
			table.removeLast();
		}
		return String.join(" ", table);
	}

	public static String getType(TransactionType type) {
		switch (type) {
			case PURCHASE: return t("KAUF", "PURCHASE", "ACQUISTO");
			case CANCEL: return cancelTitle();
			case REFUND: return t("GUTSCHRIFT", "REFUND", "RIMBORSO");
			case PREAUTH: return t("RESERVIERUNG", "PRE-AUTHORISATION", "PREAUTORIZZAZIONE");
			case CAPTURE: return t("BUCHUNG RESERVIERUNG", "CAPTURE", "CONFERMA PREAUTORIZZAZIONE");
			case PREAUTH_CANCEL: return t("STORNO RESERVIERUNG", "PRE-AUTHORISATION CANCEL", "ANNULLO PREAUTORIZZAZIONE");
			case DIAGNOSIS: return t("DIAGNOSE", "DIAGNOSIS", "DIAGNOSI");
			case BATCH_TOTALS: return t("ZWISCHENSUMME", "BATCH TOTALS", "TOTALI PARZIALI");
			case CLOSE_BATCH: return t("TAGESABSCHLUSS", "END OF DAY", "CHIUSURA GIORNALIERA");
			case RECEIPT_COPY: return t("BELEGKOPIE", "RECEIPT COPY", "COPIA RICEVUTA");
			case CLOSE_COMMUNICATION:
			case LOGOFF: return t("ABMELDUNG", "LOG OFF", "DISCONNESSIONE");
			case OPEN_COMMUNICATION:
			case LOGON: return t("ANMELDUNG", "LOG ON", "CONNESSIONE");
			case MOTO: return "MOTO";
			case STATUS: return t("STATUS", "STATUS", "STATO");
			case GRATUITY: return t("TRINKGELD", "GRATUITY", "MANCIA");
			default: return type.name();
		}
	}

	public static String getHeader(ReceiptHeader header) {
		switch (header) {
			case SALES: return t("HÄNDLERBELEG", "MERCHANT RECEIPT", "COPIA ESERCENTE");
			case CUSTOMER: return t("KUNDENBELEG", "CUSTOMER RECEIPT", "COPIA CLIENTE");
			default: return "";
		}
	}

	public static String getSum() { return t("Summe", "Total", "Totale"); }

	public static String getTip() { return t("Trinkgeld", "Tip", "Mancia"); }

	public static String getReceipt() { return t("BELEG", "RECEIPT", "RICEVUTA"); }

	public static String getEmptyCloseBatchMsg() { return t("Keine Umsätze", "No transactions", "Nessuna transazione"); }

	public static String getCreditCount() { return t("Anzahl Haben", "Credit count", "Numero crediti"); }

	public static String getDebitCount() { return t("Anzahl Soll", "Debit count", "Numero debiti"); }

	public static String getBatchTotalsAmount() { return t("Betrag", "Amount", "Importo"); }

	public static String getTerminalTotals() { return t("Terminal-Summen", "Terminal totals", "Totali terminale"); }

	public static String getTxOK() { return t("TRANSAKTION OK", "TRANSACTION OK", "TRANSAZIONE OK"); }

	public static String getTXError() { return t("TRANSAKTION FEHLGESCHLAGEN", "TRANSACTION FAILED", "TRANSAZIONE FALLITA"); }

	public static String getReceiptNo() { return t("Beleg-Nr.", "Receipt no.", "Ricevuta n."); }

	public static String getAuthorizationCode() { return t("Genehmigungs-Nr.", "Auth. code", "Cod. autorizz."); }

	public static String getSignature() { return t("Unterschrift", "Signature", "Firma"); }

	public static String getContactless() { return t("kontaktlos", "contactless", "contactless"); }

	public static String getReference() { return t("Referenz", "Reference", "Riferimento"); }

	public static String getAmount() { return t("Betrag", "Amount", "Importo"); }
}
