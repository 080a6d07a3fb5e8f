package at.elteria.pos.ecr.zvt;

import android.util.Log;

import at.elteria.helper.CardTechnology;
import at.elteria.helper.CardholderAuthentication;
import at.elteria.helper.I18n;
import at.elteria.helper.ResponseCodes;
import at.elteria.helper.TestCards;
import at.elteria.pos.ecr.TransactionType;
import at.elteria.pos.gateway.GatewayProtocolBase;
import at.elteria.pos.gateway.ProtocolType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The Class ZVTClientSimulator.
 */
public class ZVTClientSimulator extends GatewayProtocolBase {

	/** The Constant LOGTAG. */
	private final static String LOGTAG = ZVTClientSimulator.class.getSimpleName();

	/** The terminal id. */
	private static String tid = "";

	/** The codepage437. */
	private static boolean codepage437 = true;

	/** Use the transaction reference. */
	private static boolean useReference = false;

	/** The trace number format. */
	private static int traceNumberFormat = 0;

	/** The print by blocks. */
	private static boolean printByBlocks = true;

	/** The terminal default language. */
	private static String terminalLanguage = "EN";

	/** The terminal: compute no wait time. */
	private static boolean terminalComputeNoWaitTime = false;

	/** The short customer receipt. */
	private static boolean shortCustomerReceipt = false;

	/** The seasons greetings at the end of each receipt */
	private static String seasonsGreetings = "";

	/** The currency. */
	private static String currency = "0978";

	/** The TLV container. */
	private static boolean useTLV = false;

	/** The receipt number. */
	private static int receiptNo = 0;

	/** The day counter number. */
	private static int endOfDayCount = 0;

	/** The last transaction. */
	private static ZVTSimulatorTransaction lastTransaction;

	/** The turn over list. */
	private static List<ZVTSimulatorTransaction> turnOver = new LinkedList<>();

	/** The pre authorization list. */
	private static List<ZVTSimulatorTransaction> preAuths = new LinkedList<>();

	/** The simple date format for the ZVT Date */
	private static SimpleDateFormat sdfDate = new SimpleDateFormat("MMdd");

	/** The simple date format for the ZVT Time */
	private static SimpleDateFormat sdfTime = new SimpleDateFormat("HHmmss");

	/** The in stream from connection */
	private InputStream in;

	/** The out stream from connection */
	private OutputStream out;

	/** The Constant MAX_BLOCKREPEATS. */
	protected final int MAX_BLOCKREPEATS = 3;

	/** The Constant TIMEOUT4. */
	protected final int TIMEOUT4 = 180 * 1000; // 180 seconds

	/** The Constant POSITIVE_ACK. */
	private final String POSITIVE_ACK = "800000";


	/**
	 * Instantiates a new ZVT client simulator.
	 */
	public ZVTClientSimulator() {
		// Configuration is loaded once per process while tid is empty. resetConfig() forces a
		// reload on the next instance.
		if (tid.isEmpty()) {
			ZVTClientSimulator.loadConfig();
		}
	}

	/**
	 * Load config.
	 */
	private static void loadConfig() {
		try {
			// If the file cannot be opened or read, all defaults stay and tid stays empty, so the
			// next instance tries again.
			Properties configFile = new Properties();
			FileInputStream fr = new FileInputStream(new File("evronix.gateway.properties"));
			configFile.load(fr);
			tid = configFile.getProperty("evronix.tid");
			// A missing boolean key parses as false.
			codepage437 = Boolean.parseBoolean(configFile.getProperty("evronix.zvt.codepage437"));
			useReference = Boolean.parseBoolean(configFile.getProperty("evronix.zvt.reference"));
			traceNumberFormat = Integer.parseInt(configFile.getProperty("evronix.zvt.traceNumber"));
			printByBlocks = Boolean.parseBoolean(configFile.getProperty("evronix.zvt.printByBlocks"));
			terminalLanguage = configFile.getProperty("evronix.terminalLanguage").toUpperCase();
			I18n.setLanguage(terminalLanguage);
			terminalComputeNoWaitTime = Boolean.parseBoolean(configFile.getProperty("evronix.terminalComputeNoWaitTime"));
			shortCustomerReceipt = Boolean.parseBoolean(configFile.getProperty("evronix.zvt.shortCustomerReceipt"));
			seasonsGreetings = configFile.getProperty("evronix.zvt.seasonsGreetings");

			// config byte
			ConfigByte.setConfigByte(0);
		} catch (IOException e) {
		}
	}

	/**
	 * Gets the tid.
	 *
	 * @return the tid
	 */
	protected static String getTid() {
		return tid;
	}

	/**
	 * Checks if is codepage437.
	 *
	 * @return true, if is codepage437
	 */
	protected static boolean isCodepage437() {
		return codepage437;
	}

	/**
	 * Checks if is use reference.
	 *
	 * @return true, if is use reference
	 */
	protected static boolean isUseReference() {
		return useReference;
	}

	/**
	 * Gets the trace number format.
	 *
	 * @return the trace number format
	 */
	protected static int getTraceNumberFormat() {
		return traceNumberFormat;
	}

	/**
	 * Gets the receipt no.
	 *
	 * @return the receipt no
	 */
	protected static int getReceiptNo() {
		return receiptNo;
	}

	/**
	 * Gets the end of day count.
	 *
	 * @return the end of day count
	 */
	protected static int getEndOfDayCount() {
		return endOfDayCount;
	}

	/**
	 * Checks if is uses the TLV container.
	 *
	 * @return true, if is use TLV container
	 */
	protected static boolean isUseTLV() {
		return useTLV;
	}

	/**
	 * Checks if is short customer receipt.
	 *
	 * @return true, if is short customer receipt
	 */
	protected static boolean isShortCustomerReceipt() {
		return shortCustomerReceipt;
	}

	/**
	 * Gets the simulator seasonsGreetings.
	 *
	 * @return the simulator seasonsGreetings
	 */
	protected static String getSeasonsGreetings() {
		return seasonsGreetings;
	}

	/**
	 * Reset config.
	 */
	public static void resetConfig() {
		tid = "";
	}

	@Override
	public void processInput() {
		String apdu = readMessage();
		if (apdu == null)
			return;
		if (apdu.isEmpty())
			return;
		processInput(apdu);
	}

	// ###################################
	// ########## Commands #############
	// ###################################

	@Override
	public String processInput(String req) {
		byte[] data = Helper.hexStringToByteArray(req);

		// The frame needs at least class, instruction and length bytes.
		if (data.length < 3) {
			sendNegativeACK();
			Log.w(LOGTAG, "APDU has not the minimum length");
			return null;
		}

		// Every command is preceded by a 250 ms delay.
		this.terminalCompute(250);
		int cl = Helper.getUnsignedByte(data[0]);
		int inst = Helper.getUnsignedByte(data[1]);

		if (cl == ControlField.STATUS_ENQUIRY.CLASS) {
			if (inst == ControlField.STATUS_ENQUIRY.INSTR) {
				processStatusEnquiry(data);
				return null;
			}
		}

		if (cl == ControlField.REGISTRATION.CLASS) {
			if (inst == ControlField.REGISTRATION.INSTR) {
				processRegistration(data);
				return null;
			}
		}

		if (cl == ControlField.LOGOFF.CLASS) {
			if (inst == ControlField.LOGOFF.INSTR) {
				processLogoff(data);
				return null;
			}
		}

		// Diagnosis, turnover totals and end of day use up a receipt number before processing.
		if (cl == ControlField.DIAGNOSIS.CLASS) {
			if (inst == ControlField.DIAGNOSIS.INSTR) {
				receiptNo++;
				processDiagnosis(data);
				return null;
			}
		}

		if (cl == ControlField.TURNOVER_TOTALS.CLASS) {
			if (inst == ControlField.TURNOVER_TOTALS.INSTR) {
				receiptNo++;
				processTurnoverTotalsCloseBatch(data, false);
				return null;
			}
		}

		if (cl == ControlField.END_OF_DAY.CLASS) {
			if (inst == ControlField.END_OF_DAY.INSTR) {
				receiptNo++;
				processTurnoverTotalsCloseBatch(data, true);
				return null;
			}
		}

		if (cl == ControlField.REPEAT_RECEIPT.CLASS) {
			if (inst == ControlField.REPEAT_RECEIPT.INSTR) {
				processRepeatReceipt(data);
				return null;
			}
		}

		if (cl == ControlField.AUTHORIZATION.CLASS) {
			if (inst == ControlField.AUTHORIZATION.INSTR) {
				processAuthorization(data);
				return null;
			}
		}

		if (cl == ControlField.REVERSAL.CLASS) {
			if (inst == ControlField.REVERSAL.INSTR) {
				processReversal(data);
				return null;
			}
		}

		if (cl == ControlField.REFUND.CLASS) {
			if (inst == ControlField.REFUND.INSTR) {
				processRefund(data);
				return null;
			}
		}

		if (cl == ControlField.PRE_AUTHORISATION.CLASS) {
			if (inst == ControlField.PRE_AUTHORISATION.INSTR) {
				processPreAuth(data);
				return null;
			}
		}

		if (cl == ControlField.PRE_AUTHORISATION_REVERSAL.CLASS) {
			if (inst == ControlField.PRE_AUTHORISATION_REVERSAL.INSTR) {
				processPreAuthCancel(data);
				return null;
			}
		}

		if (cl == ControlField.BOOK_TOTAL.CLASS) {
			if (inst == ControlField.BOOK_TOTAL.INSTR) {
				processBookTotal(data);
				return null;
			}
		}

		// An unknown class and instruction pair is rejected with error 83, giving "848300".
		sendNegativeACK("83");
		return null;
	}

	/**
	 * Process a pre authorization. The process will be interrupted, if the
	 * simulator gets a not equal ResponseCodes.NO_ERROR value.
	 *
	 * @param data
	 *            the data
	 */
	private void processPreAuth(byte[] data) {

		// start process transaction
		ZVTSimulatorTransaction tx = processTransaction(data, TransactionType.PREAUTH);
		// The pre-auth list changes only on success.
		if (tx.getRc() != ResponseCodes.NO_ERROR)
			return;

		preAuths.add(tx);
	}

	/**
	 * Process a pre authorization cancellation. The process will be
	 * interrupted, if the simulator gets a not equal
	 * ResponseCodes.NO_ERROR value.
	 *
	 * @param data
	 *            the data
	 */
	private void processPreAuthCancel(byte[] data) {
		ZVTSimulatorTransaction tx = processFormerPreAuth(data, TransactionType.PREAUTH_CANCEL);
		if (tx.getRc() != ResponseCodes.NO_ERROR)
			return;

		// The pre-auth list changes only on a successful cancellation.
		preAuths.remove(tx);
	}

	/**
	 * Process a Book total. The process will be interrupted, if the simulator
	 * gets a not equal ResponseCodes.NO_ERROR value.
	 *
	 * @param data
	 *            the data
	 */
	private void processBookTotal(byte[] data) {
		ZVTSimulatorTransaction tx = processFormerPreAuth(data, TransactionType.CAPTURE);
		if (tx.getRc() != ResponseCodes.NO_ERROR)
			return;

		// The captured pre-auth moves from the pre-auth list to the turnover.
		preAuths.remove(tx);
		turnOver.add(tx);
	}

	/**
	 * Process a refund. The process will be interrupted, if the simulator gets
	 * a not equal ResponseCodes.NO_ERROR value.
	 *
	 * @param data
	 *            the data
	 */
	private void processRefund(byte[] data) {
		// start process transaction
		ZVTSimulatorTransaction tx = processTransaction(data, TransactionType.REFUND);
		if (tx.getRc() != ResponseCodes.NO_ERROR)
			return;

		turnOver.add(tx);
	}

	/**
	 * Process a payment. The process will be interrupted, if the simulator gets
	 * a not equal ResponseCodes.NO_ERROR value.
	 *
	 * @param data
	 *            the data
	 */
	private void processAuthorization(byte[] data) {
		// start process transaction
		ZVTSimulatorTransaction tx = processTransaction(data, TransactionType.PURCHASE);
		if (tx.getRc() != ResponseCodes.NO_ERROR)
			return;

		turnOver.add(tx);
	}

	/**
	 * Process a transaction like a purchase, refund, pre auth.
	 *
	 * @param data
	 *            the data
	 * @param txType
	 *            the tx type
	 * @return the ZVT simulated transaction
	 */
	private ZVTSimulatorTransaction processTransaction(byte[] data, TransactionType txType) {

		if (!checkAPDULength(data)) {
			sendNegativeACK();
			return lastTransaction;
		}

		// A missing or unreadable amount stays 0.0 and is processed as a normal payment.
		double amount = 0.0;
		try {
			amount = Helper.BCDAmountToDouble(findBMP(BMP.AMOUNT, data));
		} catch (Exception e) {
			// nothing
		}

		String reference = "";
		String ref = findTAG(TAG.REFERENCE, data);
		if (!ref.isEmpty()) {
			reference = Helper.hexToASCII(ref);
		}

		// A currency is optional, but if given it must match the simulator's, otherwise the
		// command is rejected with error 6F.
		String cc = findBMP(BMP.CC, data);
		if (!cc.isEmpty()) {
			if (!cc.equals(currency)) {
				sendNegativeACK("6F");
				return lastTransaction;
			}
		}

		// Exact double comparison, so only the exact test amounts trigger this. An aborted
		// transaction gets receipt 0 and no receipts are printed.
		if (amount == 99.0 || amount == 9.9) {
			// test amounts 99.00 and 9.90 simulate an aborted transaction
			sendPositiveACK();
			if (ConfigByte.isEcrRequiredStatusInformation()) {
				sendMessage("04FF010A", 250);
				sendMessage("04FF010D", 800);
				sendMessage("04FF0157", 400);
			} else {
				terminalCompute(1000);
			}
			lastTransaction = new ZVTSimulatorTransaction(null, null, amount, reference, getTraceNumberFormat(), ResponseCodes.ABORTKEY_OR_TIMEOUT, 0);
			sendMessage(createStatusInformationMessage(lastTransaction), 550);
			sendCompletion(650);
			return lastTransaction;
		}

		// Unlike the abort, a system error uses up a receipt number and prints receipts.
		if (amount == 99.1 || amount == 9.1) {
			// test amounts 99.10 and 9.10 simulate a system error
			sendPositiveACK();
			if (ConfigByte.isEcrRequiredStatusInformation()) {
				sendMessage("04FF010E", 250);
				sendMessage("04FF011D", 2300);
			} else {
				terminalCompute(2500);
			}
			receiptNo++;
			lastTransaction = new ZVTSimulatorTransaction(txType, TestCards.getRandomTestCard(), amount, reference, getTraceNumberFormat(), ResponseCodes.ERROR_SYSTEMERROR, receiptNo);
			sendMessage(createStatusInformationMessage(lastTransaction), 550);
			sendReceipts();
			sendCompletion(650);
			return lastTransaction;
		}

		// send text
		sendPositiveACK();
		// Status texts are sent only when the config byte asks for them. Otherwise the same time
		// passes as a single delay.
		if (ConfigByte.isEcrRequiredStatusInformation()) {
			sendMessage("04FF010A", 300);
			if (txType == TransactionType.PREAUTH)
				sendMessage("04FF0117", 600);
			sendMessage("04FF010E", 800);
			sendMessage("04FF015C", 5200);
		} else {
			this.terminalCompute(5200);
		}

		// test amounts select a specific test card
		TestCards testcard = TestCards.getRandomTestCard();
		// The amounts 98.x/8.x and 97.x/7.x select a specific card. Any other amount gets a random
		// card.
		if (amount == 98.0) {
			testcard = TestCards.getCreditCard();
		} else if (amount == 8.0) {
			testcard = TestCards.getCreditCard();
		} else if (amount == 98.1) {
			testcard = TestCards.getMasterCard();
		} else if (amount == 8.1) {
			testcard = TestCards.getMasterCard();
		} else if (amount == 98.2) {
			testcard = TestCards.getVisa();
		} else if (amount == 8.2) {
			testcard = TestCards.getVisa();
		} else if (amount == 98.3) {
			testcard = TestCards.getSignatureBasedCreditCard();
		} else if (amount == 8.3) {
			testcard = TestCards.getSignatureBasedCreditCard();
		} else if (amount == 97.0) {
			testcard = TestCards.getDebitCard();
		} else if (amount == 7.0) {
			testcard = TestCards.getDebitCard();
		} else if (amount == 97.1) {
			testcard = TestCards.getMaestro();
		} else if (amount == 7.1) {
			testcard = TestCards.getMaestro();
		} else if (amount == 97.2) {
			testcard = TestCards.getMasterCardDebit();
		} else if (amount == 7.2) {
			testcard = TestCards.getMasterCardDebit();
		} else if (amount == 97.3) {
			testcard = TestCards.getMaestroCtlsNoCVM();
		} else if (amount == 7.3) {
			testcard = TestCards.getMaestroCtlsNoCVM();
		} else if (amount == 97.4) {
			testcard = TestCards.getMaestroCtlsPin();
		} else if (amount == 7.4) {
			testcard = TestCards.getMaestroCtlsPin();
		} else if (amount == 97.5) {
			testcard = TestCards.getMaestroChipPin();
		} else if (amount == 7.5) {
			testcard = TestCards.getMaestroChipPin();
		}
		// A pre-authorisation always uses the credit card, whatever the amount.
		if (txType == TransactionType.PREAUTH) {
			testcard = TestCards.getCreditCard();
		}

		receiptNo++;
		lastTransaction = new ZVTSimulatorTransaction(txType, testcard, amount, reference, getTraceNumberFormat(), ResponseCodes.NO_ERROR, getReceiptNo());
		sendMessage(createStatusInformationMessage(lastTransaction), 500);
		sendReceipts();
		sendCompletion(800);
		return lastTransaction;
	}

	/**
	 * Process reversal.
	 *
	 * @param data
	 *            the data
	 */
	private void processReversal(byte[] data) {
		// Needs at least the 3-byte header, the 3-byte password and 3 more bytes.
		if (data.length < 9) {
			sendNegativeACK();
			return;
		}

		if (!checkAPDULength(data)) {
			sendNegativeACK();
			return;
		}

		sendPositiveACK();
		this.terminalCompute(500);

		// This local shadows the static receiptNo, so the counter is written as
		// ZVTClientSimulator.receiptNo below.
		int receiptNo;
		try {
			// The receipt BMP holds BCD digits, so the hex text parses as decimal: "0012" gives
			// 12. A missing or unparseable value becomes -1, which matches no receipt.
			receiptNo = Integer.parseInt(findBMP(BMP.RECEIPT_NO, data));
		} catch (NumberFormatException e) {
			receiptNo = -1;
		}
		Double amount = null;
		try {
			amount = Helper.BCDAmountToDouble(findBMP(BMP.AMOUNT, data));
		} catch (Exception e) {
			// nothing
		}

		// canceled transaction
		ZVTSimulatorTransaction transactionToCancel = null;

		// first: PreAuth?
		if (lastTransaction != null && lastTransaction.getTransactionType() == TransactionType.PREAUTH) {
			if (preAuths != null && !preAuths.isEmpty()) {
				transactionToCancel = preAuths.get(preAuths.size() - 1);
			}
		} else { // other transaction types
			if (turnOver != null && !turnOver.isEmpty()) {
				transactionToCancel = turnOver.get(turnOver.size() - 1);
			}
		}

		if (transactionToCancel != null) {
			if (transactionToCancel.getReceiptNo() == receiptNo) {
				// The receipt number must match both the candidate and the current counter. An
				// amount, if sent, must be exactly equal.
				if (getReceiptNo() == receiptNo) {
					if (amount == null || Double.compare(amount, transactionToCancel.getAmount()) == 0) {
						transactionToCancel.setOriginalTransactionType(transactionToCancel.getTransactionType());
						transactionToCancel.setTransactionType(TransactionType.CANCEL);
						transactionToCancel.createNewTracenumber();
						// Here the counter equals the original receipt number, so the reversal
						// keeps that number and the counter then moves on.
						transactionToCancel.setReceiptNo(ZVTClientSimulator.receiptNo);
						transactionToCancel.resetReceiptByInitialTx();
						ZVTClientSimulator.receiptNo++;

						// send text
						if (ConfigByte.isEcrRequiredStatusInformation()) {
							sendMessage("04FF010E", 1000);
							sendMessage("04FF015C", 5000);
						} else {
							terminalCompute(6000);
						}

						sendMessage(createStatusInformationMessage(transactionToCancel), 650);
						lastTransaction = transactionToCancel;
						sendReceipts();
						sendCompletion(200);
						turnOver.remove(transactionToCancel);
						return;
					}
				}
			}
		}

		this.terminalCompute(500);

		// send text
		if (ConfigByte.isEcrRequiredStatusInformation()) {
			sendMessage("04FF010D", 200);
			this.terminalCompute(150);
		}
		// No candidate or a different receipt number gives REVERSAL_NOT_POSSIBLE. A matching
		// receipt with a different amount gives ABORTKEY_OR_TIMEOUT.
		if (transactionToCancel == null || transactionToCancel.getReceiptNo() != receiptNo) {
			// transaction to cancel not found
			lastTransaction = new ZVTSimulatorTransaction(getTraceNumberFormat(), ResponseCodes.REVERSAL_NOT_POSSIBLE);
		} else {
			lastTransaction = new ZVTSimulatorTransaction(getTraceNumberFormat(), ResponseCodes.ABORTKEY_OR_TIMEOUT);
		}
		sendMessage(createStatusInformationMessage(lastTransaction), 150);
		sendCompletion(800);
	}

	/**
	 * Process the pre auth cancellation or the book total.
	 *
	 * @param data
	 *            the data
	 * @param txType
	 *            transaction type (PREAUTH_CANCEL; CAPTURE)
	 * @return the ZVT simulated transaction
	 */
	private ZVTSimulatorTransaction processFormerPreAuth(byte[] data, TransactionType txType) {
		// Needs at least the header and the 3-byte password.
		if (data.length < 6) {
			sendNegativeACK();
			return lastTransaction;
		}

		if (!checkAPDULength(data)) {
			sendNegativeACK();
			return lastTransaction;
		}

		sendPositiveACK();
		this.terminalCompute(500);
		Double amount = null;
		try {
			amount = Helper.BCDAmountToDouble(findBMP(BMP.AMOUNT, data));
		} catch (Exception e) {
			// nothing
		}

		// search for corresponding pre auth
		String traceNumber = findTAG(TAG.TRACE_NUMBER_LONG, data);
		ZVTSimulatorTransaction transactionToProccess = null;
		// Matches by the long trace number from the TLV container. If several pre-auths share it,
		// the last one wins.
		for (ZVTSimulatorTransaction tx : preAuths) {
			if (tx.getTracenumber().equals(traceNumber)) {
				transactionToProccess = tx;
			}
		}

		// A capture needs a non-zero amount no larger than the pre-authorised amount. A
		// cancellation needs no amount, or exactly the pre-authorised one.
		if (transactionToProccess != null) {
			// validate amount
			if ( (txType == TransactionType.CAPTURE && (amount != null && amount.doubleValue() != 0 && amount <= transactionToProccess.getAmount())) || (txType == TransactionType.PREAUTH_CANCEL && (amount == null || Double.compare(amount, transactionToProccess.getAmount()) == 0)) ) {

				receiptNo++;

				if (txType == TransactionType.PREAUTH_CANCEL) {
					transactionToProccess.setCard(TestCards.getSVKCard());
					transactionToProccess.setOriginalTransactionType(transactionToProccess.getTransactionType());
					transactionToProccess.setTransactionType(TransactionType.PREAUTH_CANCEL);
				} else if (txType == TransactionType.CAPTURE) {
					transactionToProccess.setOriginalTransactionType(transactionToProccess.getTransactionType());
					transactionToProccess.setTransactionType(TransactionType.CAPTURE);
				}

				// The stored pre-auth object itself is changed into the capture or cancellation,
				// with a new receipt and trace number.
				transactionToProccess.resetReceiptByInitialTx();
				transactionToProccess.setReceiptNo(receiptNo);
				transactionToProccess.setRc(ResponseCodes.NO_ERROR);
				transactionToProccess.createNewTracenumber();
				// send text
				if (ConfigByte.isEcrRequiredStatusInformation()) {
					sendMessage("04FF010E", 1000);
					sendMessage("04FF015C", 5000);
				} else {
					terminalCompute(6000);
				}

				sendMessage(createStatusInformationMessage(transactionToProccess), 650);
				lastTransaction = transactionToProccess;
				sendReceipts();
				sendCompletion(200);
				return lastTransaction;
			}
		}

		this.terminalCompute(500);
		// send text
		if (ConfigByte.isEcrRequiredStatusInformation()) {
			sendMessage("04FF010E", 200);
			sendMessage("04FF011D", 600);
		}
		this.receiptNo++;
		// Without a match: a trace number plus a last transaction with a card gives a decline, a
		// last transaction without a card gives a system error, and anything else gives an abort.
		// The receipt counter advances in every case.
		if (lastTransaction != null && lastTransaction.getCard() != null && !traceNumber.isEmpty()) {
			// declined with the card of the last transaction
			lastTransaction = new ZVTSimulatorTransaction(txType, lastTransaction.getCard(), lastTransaction.getAmount(), null, traceNumberFormat, ResponseCodes.ERROR_DECLINED, getReceiptNo());
		} else if (lastTransaction != null && lastTransaction.getCard() == null && !traceNumber.isEmpty()) {
			// no card
			lastTransaction = new ZVTSimulatorTransaction(txType, TestCards.getSVKCard(), 0.0, null, traceNumberFormat, ResponseCodes.ERROR_SYSTEMERROR, getReceiptNo());
		} else {
			// abort
			lastTransaction = new ZVTSimulatorTransaction(null, null, null, null, getTraceNumberFormat(), ResponseCodes.ABORTKEY_OR_TIMEOUT, getReceiptNo());
		}

		sendMessage(createStatusInformationMessage(lastTransaction), 150);
		sendReceipts();
		sendCompletion(800);
		return lastTransaction;
	}

	/**
	 * Process the repeat receipt request.
	 *
	 * @param data
	 *            the data
	 */
	private void processRepeatReceipt(byte[] data) {
		// Needs the header and the 3-byte password.
		if (data.length < 6) {
			sendNegativeACK();
			Log.i(LOGTAG, "APDU has not the minimum length - 3 byte password");
			return;
		}

		if (!checkAPDULength(data)) {
			sendNegativeACK();
			return;
		}

		sendPositiveACK();

		// Repeats the last status and receipts without changing any counter.
		if (lastTransaction == null) {
			ZVTSimulatorTransaction tx = new ZVTSimulatorTransaction(null, null, null, null, getTraceNumberFormat(), ResponseCodes.ABORTKEY_OR_TIMEOUT, getReceiptNo());
			sendMessage(createStatusInformationMessage(tx), 150);
			sendCompletion(1200);
		} else {
			sendMessage(createStatusInformationMessage(lastTransaction), 650);
			sendReceipts();
			sendCompletion(800);
		}
	}

	/**
	 * Process turnover totals request and close batch.
	 *
	 * @param data
	 *            the data
	 * @param isCloseBatch
	 *            close batch if true
	 */
	private void processTurnoverTotalsCloseBatch(byte[] data, boolean isCloseBatch) {

		if (!checkAPDULength(data)) {
			sendNegativeACK();
			return;
		}

		sendPositiveACK();

		// send text
		if (ConfigByte.isEcrRequiredStatusInformation()) {
			sendMessage("04FF010E", 200);
			sendMessage("04FF015C", 2200);
		} else {
			terminalCompute(2200);
		}

		TransactionType type;
		if (isCloseBatch) {
			type = TransactionType.CLOSE_BATCH;
		} else {
			type = TransactionType.BATCH_TOTALS;
		}

		// The totals are built from the current turnover list.
		lastTransaction = new ZVTSimulatorAdministrativeTransaction(type, getTraceNumberFormat(), ResponseCodes.NO_ERROR, receiptNo, turnOver);
		sendMessage(createStatusInformationMessage(lastTransaction), 650);
		sendReceipts();
		if (isCloseBatch) {
			// The turnover is cleared only after the receipts are sent. A new list is assigned, so
			// anything still holding the old list keeps its entries. The receipt counter restarts
			// at 0.
			turnOver = new LinkedList<>();
			endOfDayCount++;
			receiptNo = 0;
		}
		sendCompletion(500);
	}

	/**
	 * Process the diagnosis request.
	 *
	 * @param data
	 *            the data
	 */
	private void processDiagnosis(byte[] data) {

		if (!checkAPDULength(data)) {
			sendNegativeACK();
			return;
		}

		sendPositiveACK();

		// send text
		if (ConfigByte.isEcrRequiredStatusInformation()) {
			sendMessage("04FF010E", 200);
			sendMessage("04FF015C", 2200);
		} else {
			terminalCompute(2000);
		}

		// Diagnosis sends no status information, only receipts and the completion.
		lastTransaction = new ZVTSimulatorAdministrativeTransaction(TransactionType.DIAGNOSIS, getTraceNumberFormat(), ResponseCodes.DIAGNOSIS_NO_ERROR, receiptNo);
		sendReceipts();
		sendCompletion(600);
	}

	/**
	 * Process log off.
	 *
	 * @param data
	 *            the data
	 */
	private void processLogoff(byte[] data) {

		if (!checkAPDULength(data)) {
			sendNegativeACK();
			return;
		}

		sendPositiveACK();

		// reset config Byte
		ConfigByte.setConfigByte(0);
	}

	/**
	 * Process status enquire.
	 *
	 * @param data
	 *            the data
	 */
	private void processStatusEnquiry(byte[] data) {

		if (!checkAPDULength(data)) {
			sendNegativeACK();
			return;
		}

		sendPositiveACK();

		sendMessage("060F17F0F1F9686F626578205433205357323032303032313200", 200);
	}

	/**
	 * Process registration.
	 *
	 * @param data
	 *            the data
	 */
	private void processRegistration(byte[] data) {

		// Needs the 3-byte header, the 3-byte password and the config byte. The completion carries
		// the terminal id left-padded with zeros to 8 characters, so "1234" becomes "00001234".
		if (data.length < 7) {
			sendNegativeACK();
			Log.i(LOGTAG, "APDU has not the minimum length - 3 byte password + 1 byte config byte");
			return;
		}

		if (!checkAPDULength(data)) {
			sendNegativeACK();
			return;
		}

		sendPositiveACK();

		// Password: data[3,4,5]
		String cc = "";
		Log.d(LOGTAG, "Password received");
		Log.d(LOGTAG, "ConfigByte: " + Helper.byteArrayToHex(new byte[] { data[6] }));
		// The config byte decides for every later command whether intermediate status texts are
		// sent.
		ConfigByte.setConfigByte(data[6]);
		// The two bytes after the config byte are the currency code, followed by optional
		// subfields.
		if (data.length > 8) {
			// parse subfields
			LinkedList<Byte> tmp = new LinkedList<>();
			for (int i = 7; i < data.length; i++) {
				tmp.add(data[i]);
			}
			cc = Helper.byteArrayToHex(new byte[] { tmp.get(0), tmp.get(1) });

			Log.d(LOGTAG, "Currency: " + cc);

			tmp = new LinkedList<>(tmp.subList(2, tmp.size()));
			while (tmp.size() > 0) {
				switch (Helper.getUnsignedByte(tmp.get(0))) {
					// 0x03 is followed by one service byte.
					case 0x03:
						if (tmp.size() < 2) {
							Log.d(LOGTAG, "Can't parse all bytes: " + Helper.byteArrayToHex(Helper.byteListToByteArray(tmp)));
							tmp = new LinkedList<>();
							break;
						}
						Log.d(LOGTAG, "Service-Byte: " + Helper.byteArrayToHex(new byte[] { tmp.get(1) }));
						tmp = new LinkedList<>(tmp.subList(2, tmp.size()));
						break;
					// Once set, useTLV stays true for the process, since this class never resets
					// it. Parsing stops here.
					case 0x06:
						Log.d(LOGTAG, "Got TLV-Container, will send TLV container after transaction..");
						useTLV = true;
						tmp = new LinkedList<>();
						break;
					// An unknown subfield ends parsing, because its length is unknown.
					default:
						Log.d(LOGTAG, "Can't parse all bytes: " + Helper.byteArrayToHex(Helper.byteListToByteArray(tmp)));
						tmp = new LinkedList<>();
						break;
				}
			}
		}

		// check if the currency matches the one of the simulated terminal
		if (!cc.isEmpty()) {
			// A currency mismatch is answered with an abort carrying the simulator's currency, and
			// registration does not complete.
			if (!cc.equals(currency)) {
				sendMessage("841E036F" + currency, 200);
				return;
			}
		}

		// registration ok
		sendMessage("060F0529" + String.format("%8s", tid).replace(' ', '0'), 200);

	}

	// ###################################
	// ########## Helper #################
	// ###################################

	/**
	 * Send receipts to the client.
	 */
	private void sendReceipts() {
		for (String receipt : lastTransaction.getReceipts()) {
			sendMessage(receipt, 1000); // transaction receipt
		}
	}

	/**
	 * Creates the status information message for the APDU frame.
	 *
	 * @param transaction
	 *            transaction to create a status information message
	 * @return the APDU as string
	 */
	private String createStatusInformationMessage(ZVTSimulatorTransaction transaction) {
		String message = "";

		// Batch totals and close batch omit amount, terminal id and receipt number, and add the
		// total amount later. Cancellations omit the amount. Diagnosis omits the currency.
		boolean isCloseBatch = transaction.getTransactionType() == TransactionType.CLOSE_BATCH || transaction.getTransactionType() == TransactionType.BATCH_TOTALS;
		boolean isDiagnosis = transaction.getTransactionType() == TransactionType.DIAGNOSIS;
		boolean isCancel = transaction.getTransactionType() == TransactionType.CANCEL;

		if (transaction.getRc() == null) {
			// no result code
		} else {
			// result code
			message += BMP.RESULT_CODE + transaction.getRc().getRC();
		}

		if (!isCloseBatch && !isCancel) {
			if (transaction.getAmount() != null) {
				// amount
				message += BMP.AMOUNT + Helper.getBCDAmount(transaction.getAmount());
			}
		}
		// time
		message += BMP.TIME + sdfTime.format(transaction.getTransactionDate());
		// date
		message += BMP.DATE + sdfDate.format(transaction.getTransactionDate());
		// expiry date
		if (transaction.getCard() == null) {
			// no card
		} else if (transaction.getCard().getExp() == null) {
			// Note: If there's no Card Expiration Date, the field will not be send to the client.
		} else {
			message += BMP.EXPIRE + transaction.getCard().getExp();
		}

		// PAN
		if (transaction.getCard() == null) {
			// no card
		} else if (transaction.getCard().getPan() == null) {
			// Note: If there's no Card Pan, the field will not be send to the client.
		} else {
			message += BMP.PAN + Helper.calcLLVARLength(transaction.getCard().getPan()) + transaction.getCard().getPan();
		}

		// currency code
		if (!isDiagnosis) {
			message += BMP.CC + currency;
		}

		// result code AS
		if (transaction.getCard() == null) {
			// no card
		} else if (transaction.getRc().RC_FROM_AS == null) {
			// Note: If there's no ResultCode AS, the field will not be send to the client.
		} else {
			message += BMP.RESULT_CODE_AS + transaction.getRc().getRCfromAS();
		}

		// terminal id, not sent for batch totals and close batch
		if (!isCloseBatch) {
			// Padded to twice the field's byte length in hex digits.
			message += BMP.TERMINAL_ID + String.format("%" + (BMP.TERMINAL_ID.length * 2) + "s", getTid()).replace(' ', '0');
		}

		// The receipt number is decimal, zero-padded to twice the BMP byte length. For a 2-byte
		// field, 7 becomes "0007".
		if (!isCloseBatch) {
			// receipt number
			message += BMP.RECEIPT_NO + String.format("%" + (BMP.RECEIPT_NO.length * 2) + "s", transaction.getReceiptNo()).replace(' ', '0');
		}

		// Trace format 1 sends a fixed "000000" BMP trace and the real trace in the TLV container.
		// Format 2 sends the real trace in the BMP. Format 0 sends neither.
		if (getTraceNumberFormat() == 1) {
			if (transaction.getAmount() != null || isDiagnosis) {
				// trace number
				message += BMP.TRACE + "000000";
			}
		}

		// BMP list
		if (isCloseBatch) {
			if (transaction.getAmount() != null && transaction.getAmount() >= 0) {
				// total amount
				message += BMP.AMOUNT + Helper.getBCDAmount(transaction.getAmount());
			}
		}

		if (transaction.getCard() == null) {
			// no card
		} else if (transaction.getCard().getZVTCardTypeID() == null) {
			// Note: If there's no ZVT Card TypeID, the field will not be send to the client.
		} else {
			// card type
			message += BMP.CARD_TYPE + transaction.getCard().getZVTCardTypeID();
		}

		if (transaction.getCard() == null) {
			// no card
		} else if (transaction.getCard().getBrand() == null) {
			// Note: If there's no Brand, the field will not be send to the client.
		} else {
			// card name
			message +=
					BMP.CARD_NAME +
					Helper.calcLLVARLength(Helper.byteArrayToHex(Helper.decodeString(transaction.getCard().getBrand(), isCodepage437()))) +
					Helper.byteArrayToHex(Helper.decodeString(transaction.getCard().getBrand(), isCodepage437()));
		}

		if (getTraceNumberFormat() == 2) {
			// trace number
			message += BMP.TRACE + transaction.getTracenumber();
		}

		if (isUseTLV()) {
			String tlv = "";
			// The reference is never returned for a pre-authorisation.
			if (isUseReference() && transaction.getReference() != null && transaction.getTransactionType() != TransactionType.PREAUTH) {
				// reference
				String ref = Helper.byteArrayToHex(Helper.decodeString(transaction.getReference() + "", isCodepage437()));
				tlv += TAG.REFERENCE + Helper.calcTLVLength(ref) + ref;
			}
			String paymentType = "";
			if (transaction.getCard() != null) {
				paymentType += TAG.CARD_TECHNOLOGY + Helper.calcTLVLength(transaction.getCard().getZVTCardTechnology().toString()) + transaction.getCard().getZVTCardTechnology().toString();
				paymentType += TAG.CARDHOLDER_AUTHENTICATION + Helper.calcTLVLength(transaction.getCard().getZVTCardHolderAuthentication().toString()) + transaction.getCard().getZVTCardHolderAuthentication().toString();
				paymentType = TAG.PAYMENT_TYPE + Helper.calcTLVLength(paymentType) + paymentType;
			} else if (transaction.getCard() != null) {
			} else if (isDiagnosis) {
				// nothing
			} else if (isCloseBatch) {
				// nothing
			} else {
				// Without a card, and outside diagnosis and batch, the payment type defaults to
				// NFC with no cardholder authentication.
				paymentType += TAG.CARD_TECHNOLOGY + Helper.calcTLVLength(CardTechnology.NFC.toString()) + CardTechnology.NFC;
				paymentType += TAG.CARDHOLDER_AUTHENTICATION + Helper.calcTLVLength(CardholderAuthentication.NO_CARDHOLDER_AUTHENTICATION.toString()) + CardholderAuthentication.NO_CARDHOLDER_AUTHENTICATION;
				paymentType = TAG.PAYMENT_TYPE + Helper.calcTLVLength(paymentType) + paymentType;
			}
			tlv += paymentType;

			if (transaction.getCard() == null) {
				// no card
			} else if (transaction.getCard().getAppID() == null) {
				// nothing
			} else if (transaction.getCard().getAppID().isEmpty()) {
				// nothing
			} else {
				String application = "";
				application += TAG.APPLICATION_ID + Helper.calcTLVLength(transaction.getCard().getAppID()) + transaction.getCard().getAppID();
				// The preferred application name is always encoded with the code page flag set to
				// true, regardless of the configuration.
				String prefName = Helper.byteArrayToHex(Helper.decodeString(transaction.getCard().getPrefAppName(), true));
				application += TAG.APPLICATION_PREFFERED_NAME + Helper.calcTLVLength(prefName) + prefName;
				application = TAG.APPLICATION + Helper.calcTLVLength(application) + application;
				tlv += application;
			}

			if (getTraceNumberFormat() == 1) {
				if (transaction.getAmount() != null || isDiagnosis || isCloseBatch)
					// long trace number
					tlv += TAG.TRACE_NUMBER_LONG + Helper.calcTLVLength(transaction.getTracenumber()) + transaction.getTracenumber();
			}

			// add tlv container
			message += BMP.TLV_CONTAINER + Helper.calcTLVLength(tlv) + tlv;
		}

		// create complete message
		return ControlField.STATUS_INFORMATION + Helper.calcAPDULength(message) + message;
	}

	/**
	 * Gets the protocol type.
	 *
	 * @return the protocol type
	 */
	@Override
	public ProtocolType getProtocolType() {
		return ProtocolType.CUSTOM;
	}

	/**
	 * Sets the input stream.
	 *
	 * @param in
	 *            the new input stream
	 */
	@Override
	public void setInputStream(InputStream in) {
		this.in = in;
	}

	/**
	 * Sets the output stream.
	 *
	 * @param out
	 *            the new output stream
	 */
	@Override
	public void setOutputStream(OutputStream out) {
		this.out = out;
	}

	/**
	 * Read message from stream.
	 *
	 * @return APDU as hex String
	 */
	private String readMessage() {
		ArrayList<Byte> frameData = new ArrayList<>();
		int length;
		int pos;
		try {
			byte inp = readByte();
			try {
				// End of stream is -1 from read(), which is still -1 after the cast to byte. The
				// socket is closed and an empty string is returned, which processInput() ignores.
				if (inp == -1) {
					Log.d(LOGTAG, "Client closed socket");
					getClientSocket().close();
					return "";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			frameData.add(inp);
			frameData.add(readByte());
			byte len = readByte();
			frameData.add(len);
			// Length byte 0xFF means two more length bytes follow, low byte first. For example, FF
			// 2C 01 gives 0x01 * 256 + 0x2C = 300 data bytes.
			if (Helper.getUnsignedByte(len) == 255) {
				byte loByte = readByte();
				byte hiByte = readByte();
				frameData.add(loByte);
				frameData.add(hiByte);
				length = Helper.getUnsignedByte(hiByte) * 256 + Helper.getUnsignedByte(loByte);
			} else {
				length = Helper.getUnsignedByte(len);
			}
			for (pos = 0; pos < length; pos++) {
				frameData.add(readByte());
			}
		} catch (TimeoutException e) {
			Log.e(LOGTAG, "Timeout: " + e.getMessage());
		}

		byte[] retVal = new byte[frameData.size()];
		int i = 0;
		for (Byte b : frameData) {
			retVal[i++] = b;
		}
		Log.d(LOGTAG, "[RECV - HEX] << " + Helper.byteArrayToHex(retVal));
		return Helper.byteArrayToHex(retVal);
	}

	protected byte readByte() throws TimeoutException {
		return readByte(TIMEOUT4);
	}

	protected byte readByte(int timeout) throws TimeoutException {
		// A zero or negative timeout falls back to TIMEOUT4, which is 180 s.
		if (timeout <= 0) {
			timeout = TIMEOUT4;
		}

		// The blocking read runs on its own thread so that future.get can bound it with a timeout.
		// A TimeoutException propagates to the caller.
		ExecutorService executor = Executors.newSingleThreadExecutor();

		Callable<Integer> readTask = new Callable<Integer>() {
			int tmp;

			public Integer call() {
				try {
					this.tmp = in.read();
				} catch (IOException ignored) {}
				return this.tmp;
			}
		};

		int inp = 0;
		Future<Integer> future = executor.submit(readTask);
		try {
			inp = future.get(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException | ExecutionException ignored) {
			// ignore it
		} finally {
			// Cancelling with interruption and shutting down the executor ensure the read thread
			// does not outlive this call.
			future.cancel(true);
			executor.shutdown();
		}
		return (byte) inp;
	}

	/**
	 * Send positive ACK.
	 *
	 */
	protected void sendPositiveACK() {
		send(POSITIVE_ACK);
	}

	/**
	 * Send negative ACK.
	 *
	 */
	protected void sendNegativeACK() {
		// The default code gives "849A0000".
		sendNegativeACK("9A00");
	}

	/**
	 * Send negative ACK.
	 *
	 * @param errorCode errorcode (hex)
	 */
	protected void sendNegativeACK(String errorCode) {
		// The stored receipt copy is discarded before each negative acknowledgement.
		ReceiptGenerator.deleteReceiptCopy();
		send("84" + errorCode + "00");
	}

	/**
	 * Send status completion.
	 *
	 * @param terminalComputeTime the terminal compute time
	 */
	protected void sendCompletion(int terminalComputeTime) {
		// Without a transaction a fixed abort is sent. Result "00" gets the success completion,
		// and any other result gets an abort with that code.
		if (lastTransaction == null) {
			sendMessage("061E016C", terminalComputeTime);
		} else if (lastTransaction.getRc().getRC().equals("00")) {
			sendMessage("060F00", terminalComputeTime);
		} else {
			sendMessage("061E01" + lastTransaction.getRc().getRC(), terminalComputeTime);
		}
	}

	/**
	 * Send message.
	 *
	 * @param apdu the APDU message as hex string
	 * @param terminalComputeTime the terminal compute time
	 */
	protected void sendMessage(String apdu, int terminalComputeTime) {
		// The delay comes before sending, to simulate terminal processing time.
		terminalCompute(terminalComputeTime);
		// If the write failed, no acknowledgement is awaited.
		if (send(apdu)) {
			// Only an exact "800000" reply stops the retries. Anything else, including an empty
			// read, resends the APDU. The APDU is sent at most 1 + MAX_BLOCKREPEATS = 4 times.
			for (int i = 0; i < MAX_BLOCKREPEATS; i++) {
				String response = readMessage();
				if (Objects.equals(response, POSITIVE_ACK)) {
					// positive ACK
					break;
				} else {
					// send message again
					send(apdu);
				}
			}
		}
	}

	/**
	 * Send APDU to outstream.
	 *
	 * @param hex APDU as hex String
	 * @return true if the APDU was written
	 */
	private boolean send(String hex) {
		Log.d(LOGTAG, "[SEND - HEX] >> " + hex);
		try {
			out.write(Helper.hexStringToByteArray(hex));
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// Returning false tells sendMessage not to wait for an acknowledgement.
			return false;
		}
		return true;
	}

	/**
	 * Check APDU length.
	 *
	 * @param apdu APDU
	 * @return true if ok
	 */
	private boolean checkAPDULength(byte[] apdu) {
		Log.d(LOGTAG, "Check APDU length");
		// Byte 2 must equal the number of bytes after the header. For example, 06 01 0A followed
		// by 10 bytes is 13 bytes in total. With 0xFF the length sits in bytes 3 and 4, low byte
		// first, and the header is 5 bytes.
		int length = Helper.getUnsignedByte(apdu[2]);
		int headerLength = 3;
		if (length == 255 && apdu.length >= 5) {
			// extended length, low byte first
			length = Helper.getUnsignedByte(apdu[4]) * 256 + Helper.getUnsignedByte(apdu[3]);
			headerLength = 5;
		}
		if (apdu.length - headerLength == length) {
			Log.d(LOGTAG, "APDU length ok");
			return true;
		}
		Log.w(LOGTAG, "APDU length not ok!");
		return false;
	}

	/**
	 * Find parameter BMP.
	 *
	 * @param searchedBMP the BMP, that the user is looking for
	 * @param data the data
	 * @return the BMP
	 */
	private String findBMP(BMP searchedBMP, byte[] data) {
		// Body starts after the 3-byte header, or after 5 bytes when the length byte is 0xFF.
		if (data.length > 3) {
			LinkedList<Byte> content = new LinkedList<>();
			int i = 3;
			if (Helper.getUnsignedByte(data[2]) == 255)
				i = 5;

			int cl = Helper.getUnsignedByte(data[0]);
			int inst = Helper.getUnsignedByte(data[1]);

			// Reversal and refund carry a 3-byte password before their BMPs, and it must be
			// skipped.
			if (cl == ControlField.REVERSAL.CLASS && inst == ControlField.REVERSAL.INSTR) {
				i += 3; // skip reversal password
			} else if (cl == ControlField.REFUND.CLASS && inst == ControlField.REFUND.INSTR) {
				i += 3; // skip refund password
			}

			// copy bmp regions into a list
			while (i < data.length) {
				content.add(data[i++]);
			}

			do {
				if (content.isEmpty())
					break;
				boolean moreContentToParse = false;
				for (BMP b : BMP.values()) {
					if (Helper.getUnsignedByte(content.get(0)) == b.BMP) {
						// get bmp field length
						if (b.type.equals("LLVAR")) {
							if (content.size() < 3)
								return "";
							// An LLVAR length is two bytes, each an F-padded decimal digit. For
							// example, F1 F2 becomes "F1F2", then "12" after removing F, so the
							// length is 12. %X prints a negative Byte as its unsigned value, so F1
							// stays "F1".
							String tmp = String.format("%X%X", content.get(1), content.get(2));
							content.subList(1, 3).clear();
							tmp = tmp.replaceAll("F", "");
							try {
								// The parsed length is written into the shared enum constant's
								// length field. Fixed-length BMPs keep their preset length.
								b.length = Integer.parseInt(tmp);
							} catch (NumberFormatException e) {
								return "";
							}
						} else if (b.type.equals("LLLVAR")) {
							if (content.size() < 4)
								return "";
							String tmp = String.format("%X%X%X", content.get(1), content.get(2), content.get(3));
							content.subList(1, 4).clear();
							tmp = tmp.replaceAll("F", "");
							try {
								b.length = Integer.parseInt(tmp);
							} catch (NumberFormatException e) {
								return "";
							}
						} else if (b.type.equals("TLV")) {
							if (content.size() < 2)
								return "";
							// TLV lengths use the same one, 0x81 or 0x82 prefixed encoding as in
							// findTAG.
							if (Helper.getUnsignedByte(content.get(1)) < 0x81) {
								b.length = Helper.getUnsignedByte(content.get(1));
								content.subList(1, 2).clear();
							} else if (Helper.getUnsignedByte(content.get(1)) == 0x81) {
								if (content.size() < 3)
									return "";
								b.length = Helper.getUnsignedByte(content.get(2));
								content.subList(1, 3).clear();
							} else if (Helper.getUnsignedByte(content.get(1)) == 0x82) {
								if (content.size() < 4)
									return "";
								b.length = Helper.getUnsignedByte(content.get(2)) * 256 + Helper.getUnsignedByte(content.get(3));
								content.subList(1, 4).clear();
							}
						}

						// The value and its one-byte BMP tag must both still be in the list.
						// Otherwise nothing is returned.
						if (b.length < 0 || content.size() < b.length + 1) {
							Log.w(LOGTAG, "Can't parse all BMPs: " + Helper.byteArrayToHex(Helper.byteListToByteArray(content)));
							return "";
						}

						// extract bmp content
						List<Byte> values = new LinkedList<>(content.subList(1, b.length + 1));
						String value = Helper.byteArrayToHex(Helper.byteListToByteArray(values));
						// remove found bmp from content and parse further
						content.subList(0, b.length + 1).clear();
						if (searchedBMP == b) {
							return value;
						} else {
							moreContentToParse = true;
							break;
						}
					}
				}
				// An unknown BMP byte stops parsing, because its length is unknown. Any BMP after
				// it cannot be found.
				if (!moreContentToParse)
					Log.w(LOGTAG, "Can't parse all BMPs: " + Helper.byteArrayToHex(Helper.byteListToByteArray(content)));
				if (content.size() <= 0)
					break;
				if (!moreContentToParse)
					break;
			} while (true);
		}
		return "";
	}

	/**
	 * Find TAG in BMP TLV_Container.
	 *
	 * @param searchedTAG the TAG, that the user is looking for
	 * @param data the data
	 * @return the TAG
	 */
	private String findTAG(TAG searchedTAG, byte[] data) {
		// Returns an empty string when there is no TLV container, when it is truncated, or when
		// the tag is absent.
		byte[] tlvContainerData = Helper.hexStringToByteArray(findBMP(BMP.TLV_CONTAINER, data));
		LinkedList<Byte> tlvContainer = new LinkedList<>();

		for (byte d : tlvContainerData) {
			tlvContainer.add(d);
		}

		while (tlvContainer.size() > 0) {
			// tag
			boolean isConstructed;
			byte[] values;
			int len;

			// Walks one TLV item per pass. A primitive item's value bytes are removed, and a
			// non-matching primitive item breaks to the outer loop for the next item. A
			// constructed item keeps its value bytes in the list, so the next pass descends into
			// its nested items. A constructed tag can therefore be matched and returned with its
			// whole nested content.
			do {
				if (tlvContainer.isEmpty())
					return "";
				int pos = 1;
				int tag;

				// Bit 5 of the first tag byte marks a constructed item.
				isConstructed = BitSet.valueOf(new byte[]{tlvContainer.get(0)}).get(5);

				tag = tlvContainer.get(0);
				// A multi-byte tag continues while bit 7 of each following byte is set. For
				// example, bytes 1F 2B give tag 0x1F2B.
				if (tlvContainer.get(0) == 0x1f || tlvContainer.get(0) == 0xff) {
					BitSet bitMask;
					do {
						if (pos >= tlvContainer.size())
							return "";
						bitMask = BitSet.valueOf(new byte[]{tlvContainer.get(pos)});
						String tmp = String.format("%02X", tag);
						tmp += String.format("%02X", tlvContainer.get(pos));
						tag = Integer.parseInt(tmp, 16);
						pos++;
					} while (bitMask.get(7));
				}
				tlvContainer.subList(0, pos).clear();

				// len
				if (tlvContainer.isEmpty())
					return "";
				len = 0;
				// Length is one byte below 0x81, the next byte after 0x81, or the next two bytes
				// high byte first after 0x82. For example, 82 01 2C gives 300.
				if (Helper.getUnsignedByte(tlvContainer.get(0)) < 0x81) {
					len = Helper.getUnsignedByte(tlvContainer.get(0));
					tlvContainer.subList(0, 1).clear();
				} else if (Helper.getUnsignedByte(tlvContainer.get(0)) == 0x81) {
					if (tlvContainer.size() < 2)
						return "";
					len = Helper.getUnsignedByte(tlvContainer.get(1));
					tlvContainer.subList(0, 2).clear();
				} else if (Helper.getUnsignedByte(tlvContainer.get(0)) == 0x82) {
					if (tlvContainer.size() < 3)
						return "";
					len = (Helper.getUnsignedByte(tlvContainer.get(1)) * 256) + Helper.getUnsignedByte(tlvContainer.get(2));
					tlvContainer.subList(0, 3).clear();
				}
				// A length running past the remaining bytes ends the search with an empty result
				// rather than reading out of range.
				if (len > tlvContainer.size())
					return "";

				// copy values
				values = new byte[len];
				for (int i = 0; i < len; i++) {
					values[i] = tlvContainer.get(i);
				}

				// remove values from list
				if (!isConstructed)
					tlvContainer.subList(0, len).clear();

				if (searchedTAG.TAG == tag) {
					return Helper.byteArrayToHex(values);
				} else {
					if (!isConstructed)
						break;
				}
			} while (true);
		}

		return "";
	}

	/**
	 * Terminal compute.
	 *
	 * @param milliseconds the milliseconds
	 */
	private void terminalCompute(long milliseconds) {
		try {
			// With this setting every delay becomes 200 ms, whatever was requested.
			if (terminalComputeNoWaitTime)
				milliseconds = 200;
			Thread.sleep(milliseconds);
		} catch (Exception e) {
			Log.e(LOGTAG, e.getMessage());
		}
	}
}
