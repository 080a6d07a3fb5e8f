package at.evronix.pos.ecr.zvt;

import at.evronix.helper.CardTechnology;
import at.evronix.helper.CardholderAuthentication;
import at.evronix.helper.I18n;
import at.evronix.helper.ResponseCodes;
import at.evronix.helper.TestCards;
import at.evronix.pos.ecr.TransactionType;
import at.evronix.pos.gateway.GatewayProtocolBase;
import at.evronix.pos.gateway.ProtocolType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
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

import org.apache.log4j.Logger;

/**
 * Simulates a ZVT payment terminal.
 * ECR requests are read from the input stream, the responses are written to the output stream.
 */
public class ZVTClientSimulator extends GatewayProtocolBase {

	/**
	 * All terminal state is static, so every simulator instance in the JVM shares one receipt
	 * counter, turnover, pre-auth list and last transaction.
	 */
	private static ZVTSimulatorTransaction lastTransaction = null;
	private static final Logger log = Logger.getLogger(ZVTClientSimulator.class);
	private static String tid = "";
	private static boolean codepage437 = true;
	private static boolean useReference = false;
	private static int traceNumberFormat = 0;
	private static boolean printByBlocks = true;
	private static String terminalLanguage = "EN";
	private static boolean terminalComputeNoWaitTime = false;
	private static boolean shortCustomerReceipt = false;
	private static String seasonsGreetings = "";
	private static String currency = "0978";//Euro
	private static boolean useTLV = false;
	private static int receiptNo = 0;
	private static int endOfDayCount = 0;
	private static List<ZVTSimulatorTransaction> turnOver = new LinkedList<ZVTSimulatorTransaction>();
	private static List<ZVTSimulatorTransaction> preAuths = new LinkedList<ZVTSimulatorTransaction>();

	private static SimpleDateFormat sdfDate = new SimpleDateFormat("MMdd");
	private static SimpleDateFormat sdfTime = new SimpleDateFormat("HHmmss");
	private InputStream in;
	private OutputStream out;
	
	protected final int MAX_BLOCKREPEATS = 3;
	protected final int TIMEOUT4 = 180000;
	private final String POSITIVE_ACK = "800000";

	/**
	 * Creates a new ZVT simulator and loads configuration
	 */
	public ZVTClientSimulator(){
		super();
		// The configuration is read once. It is loaded again only after resetConfig() has emptied
		// the TID.
		if(tid.isEmpty()){
			loadConfig();			
		}
	}
	
	private static void loadConfig(){	
		try {
			Properties configFile = new Properties();	
			FileInputStream fr = new FileInputStream(new File("evronix.gateway.properties"));
			configFile.load(fr);

			tid = configFile.getProperty("evronix.tid");
			codepage437 = Boolean.parseBoolean(configFile.getProperty("evronix.zvt.codepage437"));
			useReference = Boolean.parseBoolean(configFile.getProperty("evronix.zvt.reference"));
			traceNumberFormat = Integer.parseInt(configFile.getProperty("evronix.zvt.traceNumber"));
			printByBlocks = Boolean.parseBoolean(configFile.getProperty("evronix.zvt.printByBlocks"));
			if(!printByBlocks){
				log.warn("Terminal simulator is not supporting 'print by lines' at the moment!");
			}
			terminalLanguage = configFile.getProperty("evronix.terminalLanguage").toUpperCase();
			I18n.setLanguage(terminalLanguage);
			terminalComputeNoWaitTime = Boolean.parseBoolean(configFile.getProperty("evronix.terminalComputeNoWaitTime"));
			shortCustomerReceipt = Boolean.parseBoolean(configFile.getProperty("evronix.zvt.shortCustomerReceipt"));
			seasonsGreetings = configFile.getProperty("evronix.zvt.seasonsGreetings");
			// Loading the configuration also clears the config byte, as a logoff does.
			ConfigByte.setConfigByte(0);
		} catch (IOException e) {
			log.warn("Can't load zvt config params! " + e.getMessage());
		}
		log.debug("ZVT Client Config");
		log.debug("-----------------");
		log.debug("Terminal ID (TID): " + tid);
		log.debug("Use codepage437: " + codepage437);
		log.debug("Use reference: " + useReference);
		log.debug("Use trace number (0=no, 1=long, 2=short): " + traceNumberFormat);
		log.debug("PrintByBlocks: " + printByBlocks);
		log.debug("Short customer receipt: " + shortCustomerReceipt);
		log.debug("Seasons Greetings: " + seasonsGreetings);
		log.debug("Terminal language: " + terminalLanguage);
		log.debug("No wait time while terminal compute: " + terminalComputeNoWaitTime);
		log.debug("Config-Byte: " + ConfigByte.getConfigByte());
	}
	
	/**
	 * Gets the terminal id (TID)
	 * @return The terminal id
	 */
	protected static String getTid() {
		return tid;
	}
	
	/**
	 * Determines the usage of codepage 437<br>
	 * If true then ASCII or codepage 437 is used to cover characters with diacritical marks, else UTF-8 is used
	 * @return True if codepage 437 is used
	 */
	protected static boolean isCodepage437() {
		return codepage437;
	}

	/**
	 * Determines the usage of an additional reference<br>
	 * Reference used only with TLV
	 * @return True if reference is used
	 */
	protected static boolean isUseReference() {
		return useReference;
	}
	
	/**
	 * Gets the format of the trace number<br>
	 * 0=no trace number, 1=long trace number, 2=short trace number
	 * @return The trace number format
	 */
	protected static int getTraceNumberFormat() {
		return traceNumberFormat;
	}

	/**
	 * Gets the current receipt number
	 * @return The receipt number
	 */
	protected static int getReceiptNo() {
		return receiptNo;
	}

	/**
	 * Gets the total number of end of days processed on this simulated terminal
	 * @return The end of day count
	 */
	protected static int getEndOfDayCount() {
		return endOfDayCount;
	}

	/**
	 * Determines the usage of TLV<br>
	 * When true TLV is used else pure BMP
	 * @return True if TLV is used
	 */
	protected static boolean isUseTLV() {
		return useTLV;
	}

	/**
	 * Determines if a shortened customer receipt must be printed
	 * @return True if a shortened receipt must be printed
	 */
	protected static boolean isShortCustomerReceipt() {
		return shortCustomerReceipt;
	}
	
	/**
	 * Gets the message for season's greetings on the bottom of the customer receipt
	 * @return The message for season's greetings
	 */
	protected static String getSeasonsGreetings() {
		return seasonsGreetings;
	}
	
	/**
	 * Resets the terminal config - TID
	 */
	public static void resetConfig() {
		tid = "";
	}

	
	@Override
	public void processInput(){
		String apdu = readMessage();
		if(apdu != null && !apdu.isEmpty()){
			processInput(apdu);
		}
	}

	@Override
	public String processInput(String req) {
		log.debug("ZVTClientSimulator started...");
		log.debug("[REQ >>] " + req);
		String response = null;
		log.debug("Evaluate request string for consistency...");
		byte[] data = Helper.hexStringToByteArray(req);

		// Fewer than 3 bytes cannot hold class, instruction and length.
		if(data.length < 3){
			/*
			 * APDU has not the minimum length
			 */
			sendNegativeACK();
			log.warn("APDU has not the minimum length");		
		} else {	
			// Simulates work to compute the incoming apdu
			terminalCompute(250);
			int cl = Helper.getUnsignedByte(data[0]);
			int inst = Helper.getUnsignedByte(data[1]);

			if(cl == ControlField.STATUS_ENQUIRY.CLASS && inst == ControlField.STATUS_ENQUIRY.INSTR){
				log.debug("got status enquiry");
				processStatusEnquiry(data);
			} else if(cl == ControlField.REGISTRATION.CLASS && inst == ControlField.REGISTRATION.INSTR){
				log.debug("got registration");
				processRegistration(data);					
			} else if(cl == ControlField.LOGOFF.CLASS && inst == ControlField.LOGOFF.INSTR){
				log.debug("got log off");
				processLogoff(data);
			} else if(cl == ControlField.DIAGNOSIS.CLASS && inst == ControlField.DIAGNOSIS.INSTR){
				log.debug("got diagnosis");
				// Diagnosis, totals and end of day each take a receipt number before they are
				// processed.
				receiptNo++;
				processDiagnosis(data);
			} else if(cl == ControlField.TURNOVER_TOTALS.CLASS && inst == ControlField.TURNOVER_TOTALS.INSTR){
				log.debug("got turnover totals/batch totals");
				receiptNo++;
				processTurnoverTotalsCloseBatch(data, false);
			} else if(cl == ControlField.END_OF_DAY.CLASS && inst == ControlField.END_OF_DAY.INSTR){
				log.debug("got end of day/close batch");
				receiptNo++;
				processTurnoverTotalsCloseBatch(data, true);
			} else if(cl == ControlField.REPEAT_RECEIPT.CLASS && inst == ControlField.REPEAT_RECEIPT.INSTR){
				log.debug("got receipt copy");	
				processRepeatReceipt(data);
			} else if(cl == ControlField.AUTHORIZATION.CLASS && inst == ControlField.AUTHORIZATION.INSTR){
				log.debug("got authorization/purchase");
				processAuthorization(data);
			} else if(cl == ControlField.REVERSAL.CLASS && inst == ControlField.REVERSAL.INSTR){
				log.debug("got reversal/cancel");
				processReversal(data);		
			} else if(cl == ControlField.REFUND.CLASS && inst == ControlField.REFUND.INSTR){
				log.debug("got refund");
				processRefund(data);
			} else if(cl == ControlField.PRE_AUTHORISATION.CLASS && inst == ControlField.PRE_AUTHORISATION.INSTR){
				log.debug("got pre authorisation");
				processPreAuth(data);
			} else if(cl == ControlField.PRE_AUTHORISATION_REVERSAL.CLASS && inst == ControlField.PRE_AUTHORISATION_REVERSAL.INSTR){
				log.debug("got pre authorisation cancel ");
				processPreAuthCancel(data);
			} else if(cl == ControlField.BOOK_TOTAL.CLASS && inst == ControlField.BOOK_TOTAL.INSTR){
				log.debug("got book total ");
				processBookTotal(data);
			} else {
				log.debug("Not supported command!");
				// Not supported command 83
				sendNegativeACK("83");
			}
		}
		// All responses are written straight to the output stream, so this method always returns
		// null.
		return response;
	}
	
	private void processPreAuth(byte[] data) {
		ZVTSimulatorTransaction tx = this.processTransaction(data, TransactionType.PREAUTH);
		// Only approved transactions are recorded. Declined or aborted ones leave the lists
		// unchanged.
		if(tx.getRc() == ResponseCodes.NO_ERROR){
			preAuths.add(tx);
		}
	}
	
	private void processPreAuthCancel(byte[] data){
		ZVTSimulatorTransaction tx = this.processFormerPreAuth(data, TransactionType.PREAUTH_CANCEL);
		if(tx.getRc() == ResponseCodes.NO_ERROR){
			preAuths.remove(tx);
		}
	}
	
	private void processBookTotal(byte[] data) {
		ZVTSimulatorTransaction tx = this.processFormerPreAuth(data, TransactionType.CAPTURE);
		if(tx.getRc() == ResponseCodes.NO_ERROR){
			// A successful capture moves the pre-auth from the pending list into the turnover.
			preAuths.remove(tx);
			turnOver.add(tx);
		}
		
	}
	
	private void processRefund(byte[] data) {
		ZVTSimulatorTransaction tx = this.processTransaction(data, TransactionType.REFUND);
		if(tx.getRc() == ResponseCodes.NO_ERROR){
			turnOver.add(tx);
		}
	}

	private void processAuthorization(byte[] data){
		ZVTSimulatorTransaction tx = this.processTransaction(data, TransactionType.PURCHASE);
		if(tx.getRc() == ResponseCodes.NO_ERROR){
			turnOver.add(tx);
		}
	}
	
	
	private ZVTSimulatorTransaction processTransaction(byte[] data, TransactionType txType){
		TestCards testcard = null;

		// Check APDU for variable length
		if(!checkAPDULength(data)) {
			sendNegativeACK();
		} else {
				
			double amount = 0;
			try{
				amount = Helper.BCDAmountToDouble(findBMP(BMP.AMOUNT, data));
			} catch (Exception e){
				log.info("No amount was send!");
			}
			
			String reference = "";
			String ref = findTAG(TAG.REFERENCE, data);
			if(!ref.isEmpty()){
				reference = Helper.hexToASCII(ref);
			}
			
			String cc = findBMP(BMP.CC, data);
			if(!cc.isEmpty() && !cc.equals(currency)){
				log.info("Got wrong currency code: " + cc + " only " + currency + " is supported!");
				sendNegativeACK("6F");
				return lastTransaction;
			}
			
			
			// erroneus status information
			if(amount == 99.0 || amount == 9.9){
				sendPositiveACK();

				// wait some time
				if(ConfigByte.isEcrRequiredStatusInformation()){
					sendMessage("04FF010A", 250);
				
					sendMessage("04FF010D", 800);
					
					sendMessage("04FF0157", 400);
				} else {
					terminalCompute(1000);
				}
				
				// An abort has no card and uses receipt number 0; the receipt counter is not
				// advanced.
				lastTransaction = new ZVTSimulatorTransaction(null, null, amount, reference, getTraceNumberFormat(), ResponseCodes.ABORTKEY_OR_TIMEOUT, 0);
				sendMessage(createStatusInformationMessage(lastTransaction), 550);
				sendCompletion(650);

				// error in the communication between the ECR and the ZVT application
			} else if(amount == 99.1 || amount == 9.1){
				sendPositiveACK();
				
				if(ConfigByte.isEcrRequiredStatusInformation()){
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
				
				
				// transaction flow
			} else {	
				sendPositiveACK();

				if(ConfigByte.isEcrRequiredStatusInformation()){
					sendMessage("04FF010A", 300);

					if(txType == TransactionType.PREAUTH){
						sendMessage("04FF0117", 600);
					}
					
					sendMessage("04FF010E", 800);

					sendMessage("04FF015C", 5200);
				} else {
					terminalCompute(5200);
				} 

				// get a random card
				testcard = TestCards.getRandomTestCard();

				// set a card by force depending on the amount
				if(amount == 98.0 || amount == 8.0){// use credit card
					testcard = TestCards.getCreditCard();
				} else if(amount == 98.1 || amount == 8.1){// use master card
					testcard = TestCards.getMasterCard();
				} else if(amount == 98.2 || amount == 8.2){// use visa card
					testcard = TestCards.getVisa();
				} else if(amount == 98.3 || amount == 8.3){// use signature based credit card
					testcard = TestCards.getSignatureBasedCreditCard();
				} else if(amount == 97.0 || amount == 7.0){// use debit card
					testcard = TestCards.getDebitCard();
				} else if(amount == 97.1 || amount == 7.1){// use Maestro
					testcard = TestCards.getMaestro();
				} else if(amount == 97.2 || amount == 7.2){// use MasterCard-Debit
					testcard = TestCards.getMasterCardDebit();
				} else if(amount == 97.3 || amount == 7.3){// use Maestro CTLS No CVM
					testcard = TestCards.getMaestroCtlsNoCVM();
				} else if(amount == 97.4 || amount == 7.4){// use Maestro CTLS Pin
					testcard = TestCards.getMaestroCtlsPin();
				} else if(amount == 97.5 || amount == 7.5){// use Maestro Chip Pin
					testcard = TestCards.getMaestroChipPin();
				}

				// always use a credit card for Pre-Auth
				if(txType == TransactionType.PREAUTH){
					testcard = TestCards.getCreditCard();
				}

				// create a transaction
				receiptNo++;
				
				lastTransaction = new ZVTSimulatorTransaction(txType, testcard, amount, reference, getTraceNumberFormat(), ResponseCodes.NO_ERROR, getReceiptNo());
				sendMessage(createStatusInformationMessage(lastTransaction), 500);

				// print receipt
				sendReceipts();
				sendCompletion(800);
		
			}
		}
		return lastTransaction;
	}

	private void processReversal(byte[] data) {
		// 9 bytes = 3 header bytes + 3 password bytes + the receipt-number BMP byte and its 2
		// bytes.
		if(data.length < 9){
			/*
			 * APDU has not the minimum length
			 */
			sendNegativeACK();
			log.info("APDU has not the minimum length - 3 byte password + 2 byte receipt no");
		} else {		
			// Check APDU for variable length
			if(!checkAPDULength(data)) {
				sendNegativeACK();
			} else {		
				sendPositiveACK();
				
				terminalCompute(500);
				
				// This local variable shadows the static receipt counter. The counter is therefore
				// written as ZVTClientSimulator.receiptNo below.
				int receiptNo = -1;
				try{
					// The BCD receipt digits are read as a decimal number, so 00 12 gives 12. A
					// missing or non-numeric field leaves -1, which matches no transaction.
					receiptNo = Integer.parseInt(findBMP(BMP.RECEIPT_NO, data));
				} catch (NumberFormatException e){
					log.info("No valid receipt number was send!");
				}
				Double amount = null;
				ZVTSimulatorTransaction transactionToCancel = null;
				
				try{
					amount = Helper.BCDAmountToDouble(findBMP(BMP.AMOUNT, data));
				} catch (Exception e){}

				// The last PreAuth is used for canceling
				if (lastTransaction != null && lastTransaction.getTransactionType() == TransactionType.PREAUTH){
					if(preAuths != null && !preAuths.isEmpty()){
						transactionToCancel = preAuths.get(preAuths.size()-1);
					}
				// Use normal TurnOver for canceling	
				} else {
					if(turnOver != null && !turnOver.isEmpty()){
						transactionToCancel = turnOver.get(turnOver.size()-1);
					}
				}
				
				// Only the last transaction can be canceled, and only with a matching amount
				if(transactionToCancel != null && transactionToCancel.getReceiptNo() == receiptNo && getReceiptNo() == receiptNo){
					if(amount == null || Double.compare(amount, transactionToCancel.getAmount()) == 0){
						transactionToCancel.setOriginalTransactionType(transactionToCancel.getTransactionType());
						transactionToCancel.setTransactionType(TransactionType.CANCEL);
						transactionToCancel.createNewTracenumber();
						transactionToCancel.setReceiptNo(ZVTClientSimulator.receiptNo);
						transactionToCancel.resetReceiptByInitialTx();
						ZVTClientSimulator.receiptNo++;
						// Reversal
						if(ConfigByte.isEcrRequiredStatusInformation()){
							sendMessage("04FF010E", 1000);
							sendMessage("04FF015C", 5000);
						} else {
							terminalCompute(6000);
						}
						sendMessage(createStatusInformationMessage(transactionToCancel), 650);
						
						// Only cancel transaction is needed to print in receipt
						lastTransaction = transactionToCancel;
						sendReceipts();
						sendCompletion(200);
						turnOver.remove(transactionToCancel);
						return;
					}
				}
				terminalCompute(500);
				if(ConfigByte.isEcrRequiredStatusInformation()){
					sendMessage("04FF010D", 200);
					terminalCompute(150);
				}
				// A matching receipt number that failed the other checks is answered with an
				// abort. Otherwise reversal is reported as not possible.
				if(transactionToCancel != null && transactionToCancel.getReceiptNo() == receiptNo){
					lastTransaction = new ZVTSimulatorTransaction(getTraceNumberFormat(), ResponseCodes.ABORTKEY_OR_TIMEOUT);
				} else {
					lastTransaction = new ZVTSimulatorTransaction(getTraceNumberFormat(), ResponseCodes.REVERSAL_NOT_POSSIBLE);
				}
				sendMessage(createStatusInformationMessage(lastTransaction), 150);
				sendCompletion(800);
			}
		}
	}
	
	private ZVTSimulatorTransaction processFormerPreAuth(byte[] data, TransactionType txType) {
		if(data.length < 6){
			/*
			 * APDU has not the minimum length
			 */
			sendNegativeACK();
			log.info("APDU has not the minimum length - 2 byte receipt no");
		} else {		
			// Check APDU for variable length
			if(!checkAPDULength(data)) {
				sendNegativeACK();
			} else {		
				sendPositiveACK();

				terminalCompute(500);
				
				Double amount = null;
				try{
					amount = Helper.BCDAmountToDouble(findBMP(BMP.AMOUNT, data));
				} catch (Exception e){}
				
				String traceNumber = findTAG(TAG.TRACE_NUMBER_LONG, data);
				ZVTSimulatorTransaction transactionToProccess = null;
				// The loop does not stop at the first match, so the last pre-auth with this trace
				// number wins.
				for(ZVTSimulatorTransaction tx : preAuths){
					if(tx.getTracenumber().equals(traceNumber)){
						transactionToProccess = tx;
					}
				}
				
				if(transactionToProccess != null){
					// Capture of a PreAuth allows a changed amount, but not the cancel of a PreAuth
					if( (txType == TransactionType.CAPTURE 
							&& amount != 0.0 && amount <= transactionToProccess.getAmount())
								|| txType == TransactionType.PREAUTH_CANCEL){
						if(txType == TransactionType.PREAUTH_CANCEL 
								&& amount != null && Double.compare(amount, transactionToProccess.getAmount()) != 0){
							// Don't allow any changes on original amount for cancel
						} else {
							receiptNo++;
							// change transaction
							// Set svk card description for cancel a PreAuth 
							if(txType == TransactionType.PREAUTH_CANCEL){
								transactionToProccess.setCard(TestCards.getSVKCard());
								transactionToProccess.setOriginalTransactionType(transactionToProccess.getTransactionType());
								transactionToProccess.setTransactionType(TransactionType.PREAUTH_CANCEL);
								// Change transaction type for Capture booking ( normal booking, partial booking )
							} else if (txType == TransactionType.CAPTURE) {
								transactionToProccess.setOriginalTransactionType(transactionToProccess.getTransactionType());
								transactionToProccess.setTransactionType(TransactionType.CAPTURE);
							}
							
							transactionToProccess.resetReceiptByInitialTx();
							transactionToProccess.setReceiptNo(receiptNo);
							transactionToProccess.setRc(ResponseCodes.NO_ERROR);
							transactionToProccess.createNewTracenumber();
							
							/*
							 * Send status information
							 */
							if(ConfigByte.isEcrRequiredStatusInformation()){
								sendMessage("04FF010E", 1000);
								sendMessage("04FF015C", 5000);
							} else {
								terminalCompute(6000);
							}
							sendMessage(createStatusInformationMessage(transactionToProccess), 650);
							lastTransaction = transactionToProccess;
							
							// print receipt
							sendReceipts();
							sendCompletion(200);
							
							return lastTransaction;
						}
					}
				}
				
				terminalCompute(500);
				if(ConfigByte.isEcrRequiredStatusInformation()){
					sendMessage("04FF010E", 200);
					sendMessage("04FF011D", 600);							
				}
				// The receipt counter also advances when no pre-auth matched.
				receiptNo++;
				// we dont have PreAuth for that card with entered ECR traceData, therefore we support a new card w/ searched traceData
				// normally terminal should know the actual trace number of the searched transaction
				if(lastTransaction != null && lastTransaction.getCard() != null && !traceNumber.isEmpty()){
					lastTransaction = new ZVTSimulatorTransaction(txType, lastTransaction.getCard(), lastTransaction.getAmount(), null, traceNumberFormat, ResponseCodes.ERROR_DECLINED, getReceiptNo());
				} else if(lastTransaction != null && lastTransaction.getCard() == null && !traceNumber.isEmpty()){
					lastTransaction = new ZVTSimulatorTransaction(txType, TestCards.getSVKCard(), 0.0, null, traceNumberFormat, ResponseCodes.ERROR_SYSTEMERROR, getReceiptNo());
				} else {
					lastTransaction = new ZVTSimulatorTransaction(null, null, null, null, getTraceNumberFormat(), ResponseCodes.ABORTKEY_OR_TIMEOUT, getReceiptNo());
				}
				sendMessage(createStatusInformationMessage(lastTransaction), 150);

				// print receipt
				sendReceipts();
				sendCompletion(800);
			}
		} return lastTransaction;
	}

	/**
	 * 6 bytes = 3 header bytes + 3 password bytes.
	 */
	private void processRepeatReceipt(byte[] data) {
		if(data.length < 6){
			/*
			 * APDU has not the minimum length 3 bytes + 3 bytes for password
			 */
			sendNegativeACK();
			log.info("APDU has not the minimum length - 3 byte password");
		} else {		
			// Check APDU for variable length
			if(!checkAPDULength(data)) {
				sendNegativeACK();
			} else {		
				sendPositiveACK();
				// no last transaction
				if(lastTransaction == null){
					ZVTSimulatorTransaction tx = new ZVTSimulatorTransaction(null, null, null, null, getTraceNumberFormat(), ResponseCodes.ABORTKEY_OR_TIMEOUT, getReceiptNo());
					sendMessage(createStatusInformationMessage(tx), 150);
					sendCompletion(1200);

				// reprint last transaction
				} else {
					sendMessage(createStatusInformationMessage(lastTransaction), 650);

					// print receipt
					sendReceipts();
					sendCompletion(800);

				}
			}

		}
	}

	private void processTurnoverTotalsCloseBatch(byte[] data, boolean isCloseBatch) {
		if(!checkAPDULength(data)) {
			sendNegativeACK();
		} else {	
			sendPositiveACK();
			/*
			 * Send status information
			 */
			if(ConfigByte.isEcrRequiredStatusInformation()){
				sendMessage("04FF010E", 200);

				sendMessage("04FF015C", 2200);
			}
			else{
				terminalCompute(2200);
			}
			
			TransactionType type;
			if(isCloseBatch){
				type = TransactionType.CLOSE_BATCH;
			} else {
				type = TransactionType.BATCH_TOTALS;
			}
			
			lastTransaction = new ZVTSimulatorAdministrativeTransaction(type, getTraceNumberFormat(), ResponseCodes.NO_ERROR, receiptNo, turnOver);
			sendMessage(createStatusInformationMessage(lastTransaction), 650);

			// print receipt
			sendReceipts();
			
			// Receipts are sent before the reset, so the end-of-day receipt still shows the old
			// receipt number. A new turnover list is assigned rather than cleared, so the list
			// handed to the administrative transaction is left as it is.
			if(isCloseBatch){
				// remove taken turnover and start the new day
				turnOver = new LinkedList<ZVTSimulatorTransaction>();
				endOfDayCount++;
				receiptNo = 0;
			}
			sendCompletion(500);
		}
	}

	private void processDiagnosis(byte[] data) {
		if(!checkAPDULength(data)) {
			sendNegativeACK();
		} else {
			sendPositiveACK();
			/*
			 * Send status information
			 */
			if(ConfigByte.isEcrRequiredStatusInformation()){
				sendMessage("04FF010E", 200);

				sendMessage("04FF015C", 2200);
			}
			else{
				terminalCompute(2000);
			}
			
			lastTransaction = new ZVTSimulatorAdministrativeTransaction(TransactionType.DIAGNOSIS, getTraceNumberFormat(), ResponseCodes.DIAGNOSIS_NO_ERROR, receiptNo);
			
			// print receipt
			sendReceipts();
			sendCompletion(600);
		}
	}

	private void processLogoff(byte[] data) {
		if(!checkAPDULength(data)) {
			sendNegativeACK();
		} else {	
			sendPositiveACK();
			ConfigByte.setConfigByte(0);			
		}
	}

	// Answers a status enquiry of the ECR
	private void processStatusEnquiry(byte[] data) {
		if(!checkAPDULength(data)) {
			sendNegativeACK();
		} else {	
			sendPositiveACK();
			sendMessage("060F17F0F1F9686F626578205433205357323032303032313200", 200);
		}
	}

	private void processRegistration(byte[] data) {
		// 7 bytes = 3 header bytes + 3 password bytes + 1 config byte.
		if(data.length < 7){
			/*
			 * APDU has not the minimum length 3 bytes + 3 bytes password + 1 byte config byte
			 */
			sendNegativeACK();
			log.info("APDU has not the minimum length - 3 byte password + 1 byte config byte");
		} else {		
			// Check APDU for variable length
			if(!checkAPDULength(data)) {
				sendNegativeACK();
			} else {		
				// positive ACK
				sendPositiveACK();
				
				String cc = "";
				
				// get password and check, currently not needed in simulator
				log.debug("Password: " + Helper.byteArrayToHex(new byte[]{data[3], data[4], data[5]}));

				// get and set config byte
				log.debug("ConfigByte: " + Helper.byteArrayToHex(new byte[]{data[6]}));
				ConfigByte.setConfigByte(data[6]);
						
				// get and check currency
				if(data.length > 8){
					LinkedList<Byte> tmp = new LinkedList<Byte>();
					for(int i = 7; i < data.length; i++){
						tmp.add(data[i]);
					}
					cc = Helper.byteArrayToHex(new byte[]{tmp.get(0), tmp.get(1)});
					log.debug("Currency: " + cc);
					
					tmp.subList(0, 2).clear();
					
					// get and set service bytes
					while(tmp.size() > 0){
						switch (Helper.getUnsignedByte(tmp.get(0))){
							// SERVICE_BYTE
							case 0x03:
								if(tmp.size() < 2){
									log.debug("Can't parse all bytes: " + Helper.byteArrayToHex(Helper.byteListToByteArray(tmp)));
									tmp = new LinkedList<Byte>();
									break;
								}
								log.debug("Service-Byte: " + Helper.byteArrayToHex(new byte[]{tmp.get(1)}));
								tmp = new LinkedList<Byte>(tmp.subList(2, tmp.size()));
								break;
							// TLV CONTAINER
							case 0x06:
								log.debug("Got TLV-Container, will send TLV container after transaction..");
								// TLV output is switched on for all later status messages. No code
								// in this class switches it off again.
								useTLV  = true;
								tmp = new LinkedList<Byte>();
								break;
							// not parsed content
							default:
								log.debug("Can't parse all bytes: " + Helper.byteArrayToHex(Helper.byteListToByteArray(tmp)));
								tmp = new LinkedList<Byte>();
								break;
						}
					}
				}
				
				// send answer 
				if(!cc.isEmpty() && !cc.equals(currency)){
					sendMessage("841E036F0978", 200);
				} else {
					// The TID is left-padded with zeros to 8 characters, so "1234" becomes
					// "00001234". Any space inside the TID also turns into '0'.
					sendMessage("060F0529" + String.format("%8s", tid).replace(' ', '0'), 200);
				}
			}
		}
	}

	private void sendReceipts(){
		for (Iterator<String> iterator = lastTransaction.getReceipts().iterator(); iterator.hasNext();) {
			// Each receipt is sent as a separate message one second apart, and each waits for its
			// own acknowledgement.
			String receipt = (String) iterator.next();
			sendMessage(receipt, 1000);	
		}
	}
	
	private String createStatusInformationMessage(ZVTSimulatorTransaction transactionData){
		String apdu = "";
		boolean close = false;
		boolean diagnosis = false;
		boolean cancel = false;
		
		// Batch totals and end of day are both treated as close. They get no terminal ID or
		// receipt number, and their amount is placed after the trace number.
		if(transactionData.getTransactionType() == TransactionType.CLOSE_BATCH){
			close = true;
		} else if(transactionData.getTransactionType() == TransactionType.BATCH_TOTALS){
			close = true;
		}		
		
		if(transactionData.getTransactionType() == TransactionType.DIAGNOSIS){
			diagnosis = true;
		}
		
		if(transactionData.getTransactionType() == TransactionType.CANCEL){
			cancel = true;
		}
		
		if(transactionData.getRc() != null){
			apdu += BMP.RESULT_CODE + transactionData.getRc().getRC();
		}
		
		if(!close && !cancel && transactionData.getAmount() != null){
			apdu += BMP.AMOUNT + Helper.getBCDAmount(transactionData.getAmount());
		}
		
		apdu += BMP.TIME + sdfTime.format(transactionData.getTransactionDate());
		apdu += BMP.DATE + sdfDate.format(transactionData.getTransactionDate());

		if(transactionData.getCard() != null && transactionData.getCard().getExp() != null){
			apdu += BMP.EXPIRE + transactionData.getCard().getExp();
		}
		
		if(transactionData.getCard() != null && transactionData.getCard().getPan() != null){
			apdu += BMP.PAN + Helper.calcLLVARLength(transactionData.getCard().getPan()) + transactionData.getCard().getPan();
		}
	
		if(!diagnosis){
			apdu += BMP.CC + currency;
		}
		
		if(transactionData.getCard() != null && transactionData.getRc().RC_FROM_AS != null){
			apdu += BMP.RESULT_CODE_AS + transactionData.getRc().getRCfromAS();
		}

		if (!close){ 
			// The terminal ID is left-padded with zeros to two hex digits per field byte.
			apdu += BMP.TERMINAL_ID + String.format("%" + 2*BMP.TERMINAL_ID.length + "s", getTid()).replace(' ', '0');
		}
		
		if (!close){
			// The receipt number is written as decimal digits, zero-padded to the field width.
			// With a two-byte field, 7 becomes "0007".
			apdu += BMP.RECEIPT_NO + String.format("%" + 2*BMP.RECEIPT_NO.length + "s", transactionData.getReceiptNo()).replace(' ', '0');
		}
						
		// Trace format 1 puts zeros in the BMP trace field and sends the real trace number in the
		// TLV container; format 2 puts the real number in the BMP.
		if(getTraceNumberFormat() == 1 && (transactionData.getAmount() != null || diagnosis)){
			apdu += BMP.TRACE + "000000";
		}
		
		if(close && transactionData.getAmount() != null && transactionData.getAmount() >= 0){
			apdu += BMP.AMOUNT + Helper.getBCDAmount(transactionData.getAmount());
		}

		if(transactionData.getCard() != null && transactionData.getCard().getZVTCardTypeID() != null){
			apdu += BMP.CARD_TYPE + transactionData.getCard().getZVTCardTypeID();
		}

		if(transactionData.getCard() != null && transactionData.getCard().getBrand() != null){
			apdu += BMP.CARD_NAME + Helper.calcLLVARLength(Helper.byteArrayToHex(Helper.decodeString(transactionData.getCard().getBrand(), isCodepage437())))
					+ Helper.byteArrayToHex(Helper.decodeString(transactionData.getCard().getBrand(), isCodepage437()));
		}
		
		if(getTraceNumberFormat() == 2){
			apdu += BMP.TRACE + transactionData.getTracenumber();
		}
				
		if(isUseTLV()){
			String tlv = "";
			// Add reference
			if(isUseReference() && transactionData.getReference() != null && transactionData.getTransactionType() != TransactionType.PREAUTH){
				String ref = Helper.byteArrayToHex(Helper.decodeString(transactionData.getReference() + "", isCodepage437()));
				tlv += TAG.REFERENCE + Helper.calcTLVLength(ref) + ref;
			}

			// Add PAYMENT TYPE
			String paymentType = "";
			if(transactionData.getCard() != null){
				paymentType += TAG.CARD_TECHNOLOGY + Helper.calcTLVLength(transactionData.getCard().getZVTCardTechnology().toString()) + transactionData.getCard().getZVTCardTechnology().toString();
				paymentType += TAG.CARDHOLDER_AUTHENTICATION + Helper.calcTLVLength(transactionData.getCard().getZVTCardHolderAuthentication().toString()) + transactionData.getCard().getZVTCardHolderAuthentication().toString();
				paymentType = TAG.PAYMENT_TYPE + Helper.calcTLVLength(paymentType) + paymentType;
 			} else if(!diagnosis && !close) {
				paymentType += TAG.CARD_TECHNOLOGY + Helper.calcTLVLength(CardTechnology.NFC.toString()) + CardTechnology.NFC;
				paymentType += TAG.CARDHOLDER_AUTHENTICATION + Helper.calcTLVLength(CardholderAuthentication.NO_CARDHOLDER_AUTHENTICATION.toString()) + CardholderAuthentication.NO_CARDHOLDER_AUTHENTICATION;
				paymentType = TAG.PAYMENT_TYPE + Helper.calcTLVLength(paymentType) + paymentType;
 			}
			tlv += paymentType;
			
			
			// Application
			if(transactionData.getCard() != null &&  transactionData.getCard().getAppID() != null && !transactionData.getCard().getAppID().isEmpty()){
				String application = "";
				application += TAG.APPLICATION_ID + Helper.calcTLVLength(transactionData.getCard().getAppID()) + transactionData.getCard().getAppID();
				// The preferred application name is always encoded with codepage 437, whatever the
				// configuration says.
				String prefName = Helper.byteArrayToHex(Helper.decodeString(transactionData.getCard().getPrefAppName(), true));
				application += TAG.APPLICATION_PREFFERED_NAME + Helper.calcTLVLength(prefName) +  prefName;
				application = TAG.APPLICATION + Helper.calcTLVLength(application) + application;
				
				tlv += application;
			}
			
			
			// Add trace number (additional)
			if(getTraceNumberFormat() == 1 && (transactionData.getAmount() != null || diagnosis  || close)){
				tlv += TAG.TRACE_NUMBER_LONG + Helper.calcTLVLength(transactionData.getTracenumber()) + transactionData.getTracenumber();
			}
			
			apdu += BMP.TLV_CONTAINER  + Helper.calcTLVLength(tlv) + tlv;
		}
		// The control field and length are prepended last, because the length must cover every
		// field added above.
		apdu = ControlField.STATUS_INFORMATION.toString() + Helper.calcAPDULength(apdu) + apdu;
		
		return apdu;
	}
	
	@Override
	public ProtocolType getProtocolType() {
		return ProtocolType.CUSTOM;
	}

	@Override
	public void setInputStream(InputStream in) {
		this.in = in;
	}

	@Override
	public void setOutputStream(OutputStream out) {
		this.out = out;
	}
	
	private String readMessage(){
		ArrayList<Byte> frameData = new ArrayList<Byte>();
		try{
			byte inp = readByte();
			try {
				// readByte returns the end-of-stream value -1 as a byte. The empty string it leads
				// to is ignored by processInput().
				if(inp == -1){
					log.debug("Client closed socket");
					getClientSocket().close();
					return "";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Read the three header bytes
			frameData.add(inp);
			frameData.add(readByte());
			
			byte len = readByte();
			frameData.add(len);
			
			int frameLength = 0;
			// read the next two bytes to get the extended length of the apdu
			if(Helper.getUnsignedByte(len) == 0xff){
				byte loByte = readByte();
				byte hiByte = readByte();
				frameData.add(loByte);
				frameData.add(hiByte);
				frameLength = Helper.getUnsignedByte(hiByte) * 256 + Helper.getUnsignedByte(loByte); 
			} else {
				frameLength = Helper.getUnsignedByte(len);
			}
			
			// Read the content of the APDU
			for(int i = 0; i < frameLength; i++){
				frameData.add(readByte());
			}
		} catch (TimeoutException e){
			log.error("Timeout: " + e.getMessage());
			return null;
		}
		
		byte[] retVal = new byte[frameData.size()];
		int i = 0;
		for (Iterator<Byte> iterator = frameData.iterator(); iterator.hasNext();) {
			Byte b = iterator.next();
			retVal[i++] = b;
		}
		
		log.debug("[RECV - HEX] << " + Helper.byteArrayToHex(retVal));	
		// The whole frame, header included, is returned as hex and converted back to bytes by
		// processInput(String).
		return Helper.byteArrayToHex(retVal);
	}

	
	/**
	 * Read the next message byte from the stream with a timeout of 180 seconds.
	 * @return next byte from the stream
	 * @throws TimeoutException when timeout happens
	 */
	protected byte readByte() throws TimeoutException{
		return readByte(TIMEOUT4);
	}
	
	protected byte readByte(int timeout) throws TimeoutException{
		// A non-positive timeout falls back to the 180-second default.
		if(timeout <= 0) timeout = TIMEOUT4;
		// Each byte is read on its own single-thread executor so that a blocking read is bounded
		// by future.get's timeout. A TimeoutException is passed on to the caller.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Callable<Integer> readTask = new Callable<Integer>() {
	        int tmp = 0;
	        
	        public Integer call() throws Exception {
	            return readValue();
	        }
	        
	        public Integer readValue(){
	            try {
					tmp = in.read();
				} catch (IOException e) {
					return tmp;
				}
	            return tmp;
	        }
	    };
	    Future<Integer> future = executor.submit(readTask);
	    int inp = 0;
	    try {
	    	inp = future.get(timeout, TimeUnit.MILLISECONDS);
	    } catch (InterruptedException | ExecutionException e) {
	    	// ignored, 0 is returned
	    } finally {
	    	future.cancel(true);
	    	executor.shutdown();
	    }
	    return (byte) inp;
	}
	
	/**
	 * Send a positive message acknowledgement.
	 */
	protected void sendPositiveACK(){
		send(POSITIVE_ACK);
	}
	
	/**
	 * Send a negative message acknowledgement with default error code (9A)
	 */
	protected void sendNegativeACK(){
		sendNegativeACK("9A00");
	}
	
	/**
	 * Send a negative message acknowledgement with given error code
	 * @param errorCode Error code of negative acknowledgement
	 */
	protected void sendNegativeACK(String errorCode){
		// The stored receipt copy is discarded before every negative acknowledgement.
		ReceiptGenerator.deleteReceiptCopy();
		// The error code is wrapped as "84" + code + "00". The default gives "849A0000"; "83"
		// gives "848300".
		send("84" + errorCode + "00");
	}
	
	/**
	 * Send the completion or abort message with the result code and simulated terminal computation
	 * @param terminalComputeTime Time in msec the simulated terminal needs to compute the transaction
	 */
	protected void sendCompletion(int terminalComputeTime) {
		if(lastTransaction == null){
			sendMessage("061E016C", terminalComputeTime);
		} else {
			// A result code of "00" ends with the plain completion frame. Any other code is
			// carried in the abort frame.
			if(lastTransaction.getRc().getRC().equals("00")){
				sendMessage("060F00", terminalComputeTime);
			} else {
				sendMessage("061E01" + lastTransaction.getRc().getRC(), terminalComputeTime);
			}
		};
	}
	
	protected void sendMessage(String apdu, int terminalComputeTime){
		terminalCompute(terminalComputeTime);
		// Waits first, then sends. It then expects exactly the positive ACK and resends on any
		// other answer, including null after a timeout. After MAX_BLOCKREPEATS failed answers it
		// gives up without reporting it. Nothing is read if the write itself failed.
		if(send(apdu)){		
			int i = 0;
			while(i < MAX_BLOCKREPEATS){
				String answer = readMessage();
				if(Objects.equals(answer, POSITIVE_ACK)){
					return;
				} else {
					// Last message from ZVT-Client was not positive acknowledged, try send again
					send(apdu);
					i++;
				}
			}
		}
	}
	
	private boolean send(String apdu){
		log.debug("[SEND - HEX] >> " + apdu);
			try {
				out.write(Helper.hexStringToByteArray(apdu));
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		return true;
	}
	
	/**
	 * Verify the right length of the APDU
	 * @param apdu
	 * @return True if the APDU is OK
	 */
	private boolean checkAPDULength(byte[] apdu){
		log.debug("Check APDU length");
		int length = apdu[2];
		
		// The length byte must equal the byte count after the 3-byte header. For example, a length
		// of 03 needs exactly 6 bytes.
		if(apdu.length-3 == length){
			log.debug("APDU length ok");
			return true;
		} else {
			log.warn("APDU length not ok!");
			return false;
		}
	}
	
	/**
	 * Finds a simulated BMP (BitMap) in APDU data and returns only the BMP data.
	 * BMPs discovered in the APDU but not known will be stacked in a log entry.
	 * @param searchedBMP the BMP to be found
	 * @param apdu the APDU containing zero, one or multiple BMPs
	 * @return the BMP data hex-string-encoded
	 */
	private String findBMP(BMP searchedBMP, byte[] apdu){	
		if(apdu.length > 3){
			LinkedList<Byte> content = new LinkedList<Byte>();
			int j = 3;
			
			// Value data starts after the 3 header bytes, or after 5 when the length byte is 0xFF
			// and two extended-length bytes follow.
			if(Helper.getUnsignedByte(apdu[2]) == 0xff){
				j = 5;
			}
			int cl = Helper.getUnsignedByte(apdu[0]);
			int inst = Helper.getUnsignedByte(apdu[1]);
			// Reversal and refund carry a 3-byte password ahead of their BMPs, so parsing starts 3
			// bytes later: at 6, or at 8 with extended length.
			if(cl == ControlField.REVERSAL.CLASS && inst == ControlField.REVERSAL.INSTR){
				j +=3;
			} else if(cl == ControlField.REFUND.CLASS && inst == ControlField.REFUND.INSTR){
				j +=3;
			}
			
			// Get content of content
			for(int i = j; i < apdu.length; i++){
				content.add(apdu[i]);
			}
			if(content.isEmpty()){
				return "";
			}
			do{
				// Check if BMPs are handled
				boolean handled = false;
				
				// Parse BMP
				for (BMP b:BMP.values()){
					if(Helper.getUnsignedByte(content.get(0)) == b.BMP){
						if (b.type.equals("LLVAR")){
							if(content.size() < 3){
								log.warn("Incomplete BMP length: " + Helper.byteArrayToHex(Helper.byteListToByteArray(content)));
								return "";
							}
							// A variable-length prefix holds one length digit per byte, high
							// nibble F. Each byte is printed in hex and the F nibbles are
							// stripped, so F1 F2 gives "12", a length of 12. A prefix that leaves
							// no decimal digits gives -1, which is rejected below.
							String tmp = String.format("%X%X", content.get(1),content.get(2));
							content.subList(1, 3).clear();
							tmp = tmp.replaceAll("F", "");
							// For LLVAR, LLLVAR and TLV entries the parsed length is written onto
							// the enum constant itself; other entries keep their declared length.
							b.length = parseVarLength(tmp); 
						} else if (b.type.equals("LLLVAR")){
							if(content.size() < 4){
								log.warn("Incomplete BMP length: " + Helper.byteArrayToHex(Helper.byteListToByteArray(content)));
								return "";
							}
							String tmp = String.format("%X%X%X", content.get(1),content.get(2),content.get(3));
							content.subList(1, 4).clear();
							tmp = tmp.replaceAll("F", "");
							b.length = parseVarLength(tmp);
						} else if(b.type.equals("TLV")){
							int lenByte = content.size() > 1 ? Helper.getUnsignedByte(content.get(1)) : -1;
							if(lenByte < 0
									|| (lenByte == 0x81 && content.size() < 3)
									|| (lenByte == 0x82 && content.size() < 4)){
								log.warn("Incomplete BMP length: " + Helper.byteArrayToHex(Helper.byteListToByteArray(content)));
								return "";
							}
							// BER-style TLV length: below 0x81 the byte is the length; 0x81 means
							// one length byte follows; 0x82 means two follow, high byte first. For
							// example 82 01 2C gives 300.
							if(Helper.getUnsignedByte(content.get(1)) < 0x81){
								b.length = Helper.getUnsignedByte(content.get(1));
								content.subList(1, 2).clear();
							} else if(Helper.getUnsignedByte(content.get(1)) == 0x81){
								b.length = Helper.getUnsignedByte(content.get(2));
								content.subList(1, 3).clear();
							} else if(Helper.getUnsignedByte(content.get(1)) == 0x82){
								b.length = Helper.getUnsignedByte(content.get(2)) * 256 + Helper.getUnsignedByte(content.get(3));
								content.subList(1, 4).clear();
							}
						}
						// content[0] is still the BMP byte, so the value needs length + 1 bytes
						// left in the list.
						if(b.length < 0 || content.size() < b.length + 1){
							log.warn("BMP length exceeds APDU data: " + Helper.byteArrayToHex(Helper.byteListToByteArray(content)));
							return "";
						}
						List<Byte> values = new LinkedList<Byte>(content.subList(1, b.length+1));
						String value = Helper.byteArrayToHex(Helper.byteListToByteArray(values));
						content.subList(0, b.length+1).clear();
						if(searchedBMP == b){
							return value;			
						}
						handled = true;
						break;
					}
				}
				
				if(!handled){
					log.warn("Can't parse all BMPs: " + Helper.byteArrayToHex(Helper.byteListToByteArray(content)));
				}
			}
			// Loop while there is some content to parse and some was parsed in the previous iteration
			while(content.size() > 0 && handled);
		}
		
		return "";
	}
	
	private int parseVarLength(String digits){
		try {
			return Integer.parseInt(digits);
		} catch (NumberFormatException e){
			return -1;
		}
	}
	
	/**
	 * Finds a simulated TAG in the TLV container of the APDU data and returns only the TAG data.
	 * @param searchedTag the TAG to be found
	 * @param apdu the APDU containing zero, one or multiple TAGs
	 * @return the TAG data hex-string-encoded
	 */
	private String findTAG(TAG searchedTag, byte[] apdu){
		//first get tlv-container bmp
		String tmp = findBMP(BMP.TLV_CONTAINER, apdu);
		//set tlv-container to apdu
		byte[] data = Helper.hexStringToByteArray(tmp);
		// use linked list of bytes for parsing
		LinkedList<Byte> tlvContainer = new LinkedList<Byte>();
		for(byte d:data){
			tlvContainer.add(d);
		}
		
		while(tlvContainer.size() > 0){
			do{
				if(tlvContainer.isEmpty()){
					return "";
				}
				BitSet bitMask = BitSet.valueOf(new byte[]{tlvContainer.get(0)});
				// In BER-TLV, bit 5 (0x20) of the first tag byte marks a constructed tag. Its
				// value is not skipped, so the next pass descends into its nested tags.
				boolean constr = bitMask.get(5);
				
				int tag = tlvContainer.get(0);
				int j = 1;
				// multi byte TAG
				if(tlvContainer.get(0) == 0x1f || tlvContainer.get(0) == 0xff){
					// Further tag bytes follow while bit 7 (0x80) is set. Each byte is appended to
					// the tag number, so 1F 4C becomes 0x1F4C.
					do{
						if(j >= tlvContainer.size()){
							return "";
						}
						bitMask = BitSet.valueOf(new byte[]{tlvContainer.get(j)});
						tmp = String.format("%02X", tag);
						tmp += String.format("%02X", tlvContainer.get(j));
						tag = Integer.parseInt(tmp, 16);
						j++;
					} while(bitMask.get(7));
				};
				tlvContainer.subList(0, j).clear();
				
				int len = 0;
				if(tlvContainer.isEmpty()
						|| (Helper.getUnsignedByte(tlvContainer.get(0)) == 0x81 && tlvContainer.size() < 2)
						|| (Helper.getUnsignedByte(tlvContainer.get(0)) == 0x82 && tlvContainer.size() < 3)){
					log.warn("Incomplete TLV length");
					return "";
				}
				if(Helper.getUnsignedByte(tlvContainer.get(0)) < 0x81){
					len = Helper.getUnsignedByte(tlvContainer.get(0));
					tlvContainer.subList(0, 1).clear();
				} else if(Helper.getUnsignedByte(tlvContainer.get(0)) == 0x81){
					len = Helper.getUnsignedByte(tlvContainer.get(1));
					tlvContainer.subList(0, 2).clear();
				} else if(Helper.getUnsignedByte(tlvContainer.get(0)) == 0x82) {
					len = Helper.getUnsignedByte(tlvContainer.get(1)) * 256 + Helper.getUnsignedByte(tlvContainer.get(2));
					tlvContainer.subList(0, 3).clear();
				}
				
				if(len > tlvContainer.size()){
					log.warn("TLV length exceeds container data");
					return "";
				}
				byte[] values = new byte[len];
				for(int i = 0; i < len; i++){
					values[i] = tlvContainer.get(i);
				}
				
				// If TLV constructed get content of that value
				if(constr == false){
					tlvContainer.subList(0, len).clear();
				}

				// Tags are compared as the combined integer. A constructed tag can match, and then
				// its whole nested value is returned.
				if(searchedTag.TAG == tag){
					return Helper.byteArrayToHex(values);			
				}
			}while(constr);
		}
		return "";
	}
	
	/**
	 * Simulates that a terminal needs some time to process APDUs and calculate something for a transaction
	 * @param time Terminal needs for the process some time in msec
	 */
	private void terminalCompute(long time) {
		// Short wait time if configured
		if(terminalComputeNoWaitTime){
			// Every delay becomes 200 ms, including shorter ones such as 150 ms.
			time = 200;
		}
    	try {
			Thread.sleep(time);
		} catch (Exception e){
			log.error(e.getMessage());
		}
    }
}
