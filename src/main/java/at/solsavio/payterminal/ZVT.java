/*
 * Runs card payments, refunds, batch closes and receipt reprints on a network payment terminal
 * through a ZVTClient that is built on first need from the IP address, port and receipt settings
 * in Common_PayTerminal. Each public operation returns null at once and does its work on a new
 * thread: Connect, logon, a short sleep, one terminal command, then logoff. Progress and results
 * reach listeners as message events, and intermediate terminal status texts are forwarded the same
 * way. Pay also writes the terminal's response into the shared Common_PayData record, sets
 * Core.payState and posts the finished event on the main looper. Callers learn the outcome only
 * through these events, payState and getMessage. The shared client is dropped after three
 * ECRExceptions so that the next Connect builds a new one.
 */
package at.solsavio.payterminal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import at.solsavio.payterminal.Event.Listener;
import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import at.elteria.pos.ecr.ECRCommunicationException;
import at.elteria.pos.ecr.ECRException;
import at.elteria.pos.ecr.zvt.ConfigByte;
import at.elteria.pos.ecr.zvt.IntermediateStatusInformation;
import at.elteria.pos.ecr.zvt.IntermediateStatusInformationListener;
import at.elteria.pos.ecr.zvt.ZVTClient;
import at.elteria.pos.ecr.zvt.ZVTResponse;

/**
 * Extends Listener to get fireMessageEvent and fireFinishedEvent, which every operation uses to
 * report back to the screens.
 */
public class ZVT extends Listener implements PayTerminalInterface {
	static final String TAG = ZVT.class.getSimpleName();

	/**
	 * Shared by all operation threads; it stays null until Connect succeeds and is set back to
	 * null after the third ECRException.
	 */
	ZVTClient client;
	private ConfigByte _config;
	/**
	 * Counts ECRExceptions from any operation since the last successful client creation; Connect
	 * resets it to 0.
	 */
	int errCount = 0;
	/** The outcome of the last payment, shown by the tip screen. */
	private String mMessage = "";
	/**
	 * Milliseconds slept after the connect step and again after logon, before the next terminal
	 * command is sent.
	 */
	int waitTime = 300;

	final Core _Core;
	@Override
	public Core core() {
		return _Core;
	}

	@Override
	public String getMessage() {
		return mMessage;
	}

	/**
	 * Tries to connect right away; if that fails, the client stays null and each operation retries
	 * through Connect.
	 */
	public ZVT(Context parent) {
		_Core = new Core(parent);
		Connect();
	}

	@Override
	public void Stop() {
		try {
			if (client != null)
				client.abort();
		} catch (ECRException e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
			_Core.payState = PayState.None;
			return;
		}
		_Core.payState = PayState.None;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public Intent Pay() {
		Log.v(TAG, "Pay_ZVT");
		Message("Starte Zahlvorgang ...");

		Thread thread = new Thread() {
			@Override
			public void run() {
				// Connect does nothing when a client already exists, so repeated payments reuse
				// one connection.
				Connect();
				String msg = "";
				// Even without a connection the finished event is fired, so the waiting screen can
				// show the error and allow a retry.
				if (client == null) {
					_Core.payState = PayState.None;
					mMessage = "!! Fehler: Keine Verbindung zum Terminal";
					Message(mMessage);
					new Handler(Looper.getMainLooper()).post(ZVT.this::fireFinishedEvent);
					return;
				}

				try {
					Log.v(TAG, "Pay_ZVT - Config");

					Thread.sleep(waitTime);

					Log.v(TAG, "Pay_ZVT - Logon");
					client.logon();
					Thread.sleep(waitTime);

					double d = Common_PayData.getInstance().PayBrutto + Common_PayData.getInstance().PayTip;
					Log.v(TAG, "Pay_ZVT - purchase - Amount" + Common_PayData.getInstance().PayBrutto + " - TIP" + Common_PayData.getInstance().PayTip );
					// Blocks this worker thread until the terminal answers; the base amount and
					// the tip are passed separately.
					ZVTResponse res = (ZVTResponse) client.purchase(
							Common_PayData.getInstance().PayBrutto,
							Common_PayData.getInstance().PayTip);

					Log.v(TAG, "Pay_ZVT - Amount " + res.getAmount());
					Log.v(TAG, "Pay_ZVT - TerminalID: " + res.getTerminalID());
					Log.v(TAG, "Pay_ZVT - ApplicationIdentifier " + res.getApplicationIdentifier() );
					Log.v(TAG, "Pay_ZVT - Brand " + res.getBrand() );
					Log.v(TAG, "Pay_ZVT - CardNumber " + res.getCardNumber() );
					Log.v(TAG, "Pay_ZVT - Currency " + res.getCurrency() );
					Log.v(TAG, "Pay_ZVT - CVM " + res.getCVM() );
					Log.v(TAG, "Pay_ZVT - Expiry " + res.getExpiry() );
					// card data is not written to the log
					Log.v(TAG, "Pay_ZVT - PAN ***");
					Log.v(TAG, "Pay_ZVT - ReceiptNo " + res.getReceiptNo() );
					Log.v(TAG, "Pay_ZVT - Reference " + res.getReference() );
					Log.v(TAG, "Pay_ZVT - ResponseCode " + res.getResponseCode() );
					Log.v(TAG, "Pay_ZVT - ResponseText " + res.getResponseText() );
					Log.v(TAG, "Pay_ZVT - Stan " + res.getStan() );
					Log.v(TAG, "Pay_ZVT - Terminal " + res.getTerminal() );
					Log.v(TAG, "Pay_ZVT - TransactionDate " + res.getTransactionDate() );
					Log.v(TAG, "Pay_ZVT - TransactionId " + res.getTransactionId() );
					Log.v(TAG, "Pay_ZVT - ActionCode " + res.getActionCode() );
					Log.v(TAG, "Pay_ZVT - AuthCode " + res.getAuthCode() );
					Log.v(TAG, "Pay_ZVT - SeqNo " + res.getSeqNo() );

					Log.v(TAG, "Pay_ZVT - Vu " + res.getVu() );
					Log.v(TAG, "Pay_ZVT - CVC ***");
					Log.v(TAG, "Pay_ZVT - AID_Auth " + res.getAID_Auth() );
					Log.v(TAG, "Pay_ZVT - Acquirer " + res.getAcquirer() );
					Log.v(TAG, "Pay_ZVT - Operator " + res.getOperator() );
					Log.v(TAG, "Pay_ZVT - ChipData " + res.getChipData() );
					Log.v(TAG, "Pay_ZVT - CountryCode " + res.getCountryCode() );
					Log.v(TAG, "Pay_ZVT - Track1 ***");
					Log.v(TAG, "Pay_ZVT - Track2 ***");
					Log.v(TAG, "Pay_ZVT - Track3 ***");
					Log.v(TAG, "Pay_ZVT - OriginalTrace " + res.getOriginalTrace() );
					Log.v(TAG, "Pay_ZVT - AdditionalText " + res.getAdditionalText() );
					Log.v(TAG, "Pay_ZVT - TotalAmountCredit " + res.getTotalAmountCredit() );
					Log.v(TAG, "Pay_ZVT - TipAmount " + res.getTipAmount() );
					Log.v(TAG, "Pay_ZVT - ForeignAmount " + res.getForeignAmount() );
					Log.v(TAG, "Pay_ZVT - TotalCountCredit " + res.getTotalCountCredit() );
					Log.v(TAG, "Pay_ZVT - TotalAmountDebit " + res.getTotalAmountDebit() );
					Log.v(TAG, "Pay_ZVT - TotalCountDebit " + res.getTotalCountDebit() );
					Log.v(TAG, "Pay_ZVT - PaymentTyp " + res.getPaymentTyp() );
					Log.v(TAG, "Pay_ZVT - MerchantName " + res.getMerchantName() );
					Log.v(TAG, "Pay_ZVT - Language " + res.getLanguage() );
					Log.v(TAG, "Pay_ZVT - ClientId " + res.getClientId() );
					Log.v(TAG, "Pay_ZVT - SerialNo " + res.getSerialNo() );
					Log.v(TAG, "Pay_ZVT - MacAddress " + res.getMacAddress() );
					Log.v(TAG, "Pay_ZVT - Host " + res.getHost() );
					Log.v(TAG, "Pay_ZVT - NetworkMedia " + res.getNetworkMedia() );
					Log.v(TAG, "Pay_ZVT - TerminalIpAddress " + res.getTerminalIpAddress() );
					Log.v(TAG, "Pay_ZVT - TerminalSubnetMask " + res.getTerminalSubnetMask() );
					Log.v(TAG, "Pay_ZVT - TerminalGateway " + res.getTerminalGateway() );
					Log.v(TAG, "Pay_ZVT - PackageVersion " + res.getPackageVersion() );
					Log.v(TAG, "Pay_ZVT - SdkVersion " + res.getSdkVersion() );
					Log.v(TAG, "Pay_ZVT - FirmwareVersion " + res.getFirmwareVersion() );
					Log.v(TAG, "Pay_ZVT - SwVersion " + res.getSwVersion() );
					Log.v(TAG, "Pay_ZVT - ConnectionStatus " + res.getConnectionStatus() );
					Log.v(TAG, "Pay_ZVT - CardToken ***");
					Log.v(TAG, "Pay_ZVT - MerchantHeader " + ZVTResponse.getMerchantHeader() );
					Log.v(TAG, "Pay_ZVT - ReconciliationData " + res.getReconciliationData() );
					Log.v(TAG, "Pay_ZVT - ZVTCardType " + res.getZVTCardType() );
					Log.v(TAG, "Pay_ZVT - ZVTCardType " + res.getZVTCardType() );

					// isOk alone is not enough here: the PAN check below decides whether the
					// payment counts as done.
					if (res.isOk()) {
						Log.v(TAG, "Pay_ZVT - OKAY");
						// An OK response without a PAN counts as not paid, so no card data is
						// stored.
						if(res.getPAN().equals("")){
							_Core.payState = PayState.None;
							msg = "Zahlung nicht erfolgreich";
						}else{
							Common_PayData.getInstance().getPTData().TerminalID = res.getTerminalID();
							Common_PayData.getInstance().getPTData().ApplicationIdentifier = res.getApplicationIdentifier();
							Common_PayData.getInstance().getPTData().SWVersion = res.getSwVersion();
							Common_PayData.getInstance().getPTData().Reference = res.getReference();
							Common_PayData.getInstance().getPTData().ResponseCode = res.getResponseCode();
							Common_PayData.getInstance().getPTData().ResponseText = res.getResponseText();
							Common_PayData.getInstance().getPTData().CVM = res.getCVM();
							Common_PayData.getInstance().getPTData().Brand = res.getBrand();
							// Each "E" in the terminal's card number becomes "*" before it is
							// stored, so "1234EEEE5678" is saved as "1234****5678".
							Common_PayData.getInstance().getPTData().CardNumber = res.getCardNumber().replace("E","*");
							Common_PayData.getInstance().getPTData().VUNumber = res.getVu();
							Common_PayData.getInstance().getPTData().Expiry = res.getExpiry();
							Common_PayData.getInstance().getPTData().PAN = res.getPAN();
							Common_PayData.getInstance().getPTData().Stan = res.getStan();
							Common_PayData.getInstance().getPTData().ReceiptNo = res.getReceiptNo();
							Common_PayData.getInstance().getPTData().TransactionId = res.getTransactionId();
							Common_PayData.getInstance().getPTData().TransactionDate = res.getTransactionDate();
							Common_PayData.getInstance().getPTData().ZVTCardType = res.getZVTCardType();
							Common_PayData.getInstance().getPTData().Currency = res.getCurrency();
							Common_PayData.getInstance().getPTData().Amount = res.getAmount();
							Common_PayData.getInstance().getPTData().MerchantReceipt = res.getMerchantReceipt();
							Common_PayData.getInstance().getPTData().CustomerReceipt = res.getCustomerReceipt();
							Common_PayData.getInstance().getPTData().Authnr = res.getAID_Auth();
							// Reset first so that a non-contactless payment never keeps the value
							// from the previous one.
							Common_PayData.getInstance().getPTData().Contactless = "";
							if (res.isContactless())
								Common_PayData.getInstance().getPTData().Contactless = "Contactless";

							Log.v(TAG, "Pay_ZVT - Amount " + res.getAmount() + " - TIP " + res.getTipAmount() );
							// The terminal's amount is taken as the truth and any difference is
							// booked as tip. For example, PayBrutto 20.00 and PayTip 0 with a
							// response amount of 22.00 set PayTip to 2.00.
							if(Common_PayData.getInstance().PayBrutto + Common_PayData.getInstance().PayTip != res.getAmount())
							{
								Common_PayData.getInstance().PayTip = res.getAmount() - Common_PayData.getInstance().PayBrutto;
								Log.v(TAG, "Pay_ZVT - TIP " + Common_PayData.getInstance().PayTip );
							}

							// Only after the card data is stored does payState become Finished.
							Common_PayData.getInstance().setPay(res.getBrand(), res.getBrand());
							_Core.payState = PayState.Finished;
						}
					} else {
						_Core.payState = PayState.None;
						msg = res.getResponseText();
					}

					// Logoff runs only when purchase did not throw; on an exception the session is
					// left as it is.
					Log.v(TAG, "Pay_ZVT - Logoff");
					client.logoff();
				} catch (ECRException ecr) {
					_Core.payState = PayState.None;
					Log.e(TAG, String.valueOf(ecr.getMessage()));
					msg = "!! Fehler: " + ecr.getMessage();
					// after the third failure the client is dropped so Connect() builds a new one
					errCount++;
					if (errCount == 3)
						client = null;
				} catch (ECRCommunicationException ecrcom) {
					_Core.payState = PayState.None;
					Log.e(TAG, String.valueOf(ecrcom.getMessage()));
					msg = "!! Fehler: " + ecrcom.getMessage();
				} catch (InterruptedException e) {
					Log.e(TAG, e.getMessage());
				}
				// Every outcome fires the finished event; a failure ends with payState None and
				// its message, so the tip screen shows why and allows a new attempt.
				mMessage = msg;
				if (!msg.isEmpty())
					Message(msg);
				new Handler(Looper.getMainLooper()).post(ZVT.this::fireFinishedEvent);
			}
		};
		thread.start();

		return null;
	}

	@Override
	public Intent Storno(final String num, final double amount) {
		Log.v(TAG, "Storno_ZVT");
		Message("Starte Storno ...");
		Thread thread = new Thread() {
			@Override
			public void run() {
				// Both checks run before any connection is made, so bad input never reaches the
				// terminal.
				if (amount == 0) {
					Message("Stornodaten nicht korrekt!");
					return;
				}
				if (num.isEmpty()) {
					Message("Stornodaten nicht korrekt!");
					return;
				}
				Connect();
				if (client == null) {
					Message("!! Fehler: Keine Verbindung zum Terminal");
					return;
				}

				try {
					Log.v(TAG, "Storno_ZVT - Config");

					Thread.sleep(waitTime);

					Log.v(TAG, "Storno_ZVT - Logon");
					client.logon();
					Thread.sleep(waitTime);

					ZVTResponse res = (ZVTResponse) client.refund(
							amount,
							num);

					Log.v(TAG, "Storno_ZVT - TerminalID: " + res.getTerminalID());
					// the response text is set on success too ("no error"): isOk() tells
					if (res.isOk()) {
						Log.v(TAG, "LastBeleg_ZVT - OKAY");
						Message("Storno OKAY");
					} else {
						Message("Storno -- NICHT erfolgreich !!");
					}

					Log.v(TAG, "Storno_ZVT - Logoff");
					client.logoff();
				} catch (ECRException ecr) {
					Log.e(TAG, String.valueOf(ecr.getMessage()));
					Message("!! Fehler: " + ecr.getMessage());
					errCount++;
					if (errCount == 3)
						client = null;
				} catch (ECRCommunicationException ecrcom) {
					Log.e(TAG, String.valueOf(ecrcom.getMessage()));
					Message("!! Fehler: " + ecrcom.getMessage());
				} catch (InterruptedException e) {
					Log.e(TAG, e.getMessage());
				}
			}
		};
		thread.start();
		return null;
	}

	@Override
	public Intent Balance() {
		Log.v(TAG, "Balance_ZVT");
		Message("Starte Kassaschnitt ...");
		Thread thread = new Thread() {
			@Override
			public void run() {
				Connect();
				if (client == null) {
					Message("!! Fehler: Keine Verbindung zum Terminal");
					return;
				}

				try {
					Log.v(TAG, "Balance_ZVT - Config");

					Thread.sleep(waitTime);

					Log.v(TAG, "Balance_ZVT - Logon");
					client.logon();
					Thread.sleep(waitTime);

					ZVTResponse res = (ZVTResponse) client.closeBatch();

					Log.v(TAG, "Balance_ZVT - TerminalID: " + res.getTerminalID());
					if (res.isOk())
						Message("Kassaschnitt beendet");
					else
						Message("Kassaschnitt fehlgeschlagen!");

					Log.v(TAG, "Balance_ZVT - Logoff");
					client.logoff();

					// Unlike Pay, this fires on the worker thread and only when closeBatch and
					// logoff did not throw; errors end without a finished event.
					fireFinishedEvent();

				} catch (ECRException ecr) {
					Log.e(TAG, String.valueOf(ecr.getMessage()));
					Message("!! Fehler: " + ecr.getMessage());
					errCount++;
					if (errCount == 3)
						client = null;
				} catch (ECRCommunicationException ecrcom) {
					Log.e(TAG, String.valueOf(ecrcom.getMessage()));
					Message("!! Fehler: " + ecrcom.getMessage());
				} catch (InterruptedException e) {
					Log.e(TAG, e.getMessage());
				}
			}
		};
		thread.start();
		return null;
	}

	@Override
	public Intent LastBeleg() {
		Log.v(TAG, "LastBeleg_ZVT");
		Message("Starte Letzter Beleg ...");
		Thread thread = new Thread() {
			@Override
			public void run() {
				Connect();
				if (client == null) {
					Message("!! Fehler: Keine Verbindung zum Terminal");
					return;
				}

				try {
					Log.v(TAG, "LastBeleg_ZVT - Config");

					Thread.sleep(waitTime);

					Log.v(TAG, "LastBeleg_ZVT - Logon");
					client.logon();
					Thread.sleep(waitTime);

					// repeatReceipt already returns a ZVTResponse, so no cast is needed here,
					// unlike purchase, refund and closeBatch.
					ZVTResponse res = client.repeatReceipt();

					Log.v(TAG, "LastBeleg_ZVT - TerminalID: " + res.getTerminalID());
					if (res.isOk()) {
						Log.v(TAG, "LastBeleg_ZVT - OKAY");
						Message("Letzter Beleg OKAY");
					} else {
						Message("Letzter Beleg -- NICHT erfolgreich !!");
					}

					Log.v(TAG, "LastBeleg_ZVT - Logoff");
					client.logoff();

				} catch (ECRException ecr) {
					Log.e(TAG, String.valueOf(ecr.getMessage()));
					Message("!! Fehler: " + ecr.getMessage());
					errCount++;
					if (errCount == 3)
						client = null;
				} catch (InterruptedException e) {
					Log.e(TAG, e.getMessage());
				}
			}
		};
		thread.start();
		return null;
	}

	/**
	 * Does nothing: logon and logoff happen inside each operation instead.
	 */
	@Override
	public void Login() {

	}

	@Override
	public void Logout() {
	}

	/**
	 * Builds the shared client only when it is null; otherwise it returns at once. The static
	 * ConfigByte flags must be set before getConfigByte is read, because that string is handed to
	 * the new ZVTClient.
	 */
	final void Connect() {
		Log.d(TAG, "Connect");

		if (client == null) {
			try {
				Log.i(TAG, "Connect - client = null");
				ConfigByte.setEcrControlsAdministrativeFunctions(false);
				Log.i(TAG, "Connect - setEcrControlsAdministrativeFunctions");

				ConfigByte.setEcrControlsPaymentFunctions(false);
				Log.i(TAG, "Connect - setEcrControlsPaymentFunctions");

				ConfigByte.setEcrRequiredStatusInformation(true);
				Log.i(TAG, "Connect - setEcrRequiredStatusInformation");

				ConfigByte.setEcrRequestsReceipt(true);
				Log.i(TAG, "Connect - setEcrRequestsReceipt");

				// With a printer, the ECR prints the payment receipt only when
				// getPrintKundenbeleg() is false, and the administrative receipt only when
				// getPrintHaendlerbeleg() is false. Without a printer it gets both, and Printer prints them.
				if (Common_PayTerminal.getInstance().getHasPrinter()) {
					// With a printer, each receipt flag is the inverse of the matching print
					// setting. For example, getPrintKundenbeleg true with getPrintHaendlerbeleg
					// false gives EcrPrintsPaymentReceipt false and EcrPrintsAdministrativeReceipt
					// true.
					ConfigByte.setEcrPrintsPaymentReceipt(!Common_PayTerminal
							.getInstance().getPrintKundenbeleg());
					ConfigByte.setEcrPrintsAdministrativeReceipt(!Common_PayTerminal
							.getInstance().getPrintHaendlerbeleg());
				} else {
					ConfigByte.setEcrPrintsPaymentReceipt(true);
					ConfigByte.setEcrPrintsAdministrativeReceipt(true);
				}

			} catch (Exception exconf) {
				// A configuration failure is only logged; client creation is still attempted with
				// whatever flags were set.
				Log.e(TAG, "Connect - Config - " + exconf.getMessage());
			}

			try {
				String ipAdr = Common_PayTerminal.getInstance().getIPAdr();
				int port = Common_PayTerminal.getInstance().getPort();
				String bytes = ConfigByte.getConfigByte();

				// If this throws, client stays null and the calling operation reports that there
				// is no connection to the terminal.
				client = new ZVTClient(ipAdr, port, 15000, 180000, bytes);

				// Forwards each intermediate status message from the terminal while a command is
				// running, so the screen can show the terminal's own prompts.
				client.addListener(new IntermediateStatusInformationListener() {
					@Override
					public void intermediateStatusInformation(
							IntermediateStatusInformation paramIntermediateStatusInformation) {
						Message(paramIntermediateStatusInformation
								.getMessageDE());
					}
				});

				// Reset only when a new client was created, so the three-error count starts again
				// for each client.
				errCount = 0;
			} catch (Exception ex) {
				Log.e(TAG, "Connect - Create - " + ex.getMessage());
			}
		}
	}

	/**
	 * Fires the message event on the calling thread, which inside the operations is the worker
	 * thread, not the main looper.
	 */
	final void Message(String txt) {
		MsgEvent Msg = new MsgEvent(this);
		Msg.setMsg(txt);
		fireMessageEvent(Msg);
	}
}
