/*
 * Holds the result of one terminal operation (a payment, a batch close or batch totals, or a
 * diagnosis) as plain fields. Code in the same package fills them through protected setters, and
 * callers read them through public getters. The same object turns this data into printable text:
 * GenerateReceipt builds a full receipt (32 columns through its shorter overloads),
 * GenerateUnattendedReceipt builds a compact one (27 columns by default), and
 * getShortCustomerReceipt builds a few-line purchase summary. When the isZVTResponse flag is set,
 * the generators return the receipt text stored on the object instead of building one. The
 * merchant header lines sit in a static field, so every instance shares them.
 */
package at.evronix.pos.ecr;

import at.evronix.helper.I18n;
import at.evronix.helper.StringHelper;
import at.evronix.pos.ecr.tecs.DetailedEODData;
import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Represents a response from the terminal.
 *
 */
public class Response {

    /** The logger */
    protected static ILogger log = LogManager.getLogger();

    /** Header will be displayed when generating a receipt */
    private static String[] merchantHeader;

    /** Booked amount (also used as credit total of a batch) */
    private double amount;

    /** Client ID  */
    private String clientId;

    /** Country code */
    private String countryCode;

    /** Amount in foreign currency */
    private double foreignAmount;

    /** Tip amount */
    private double tipAmount;

    /** Total amount of debit transactions. */
    private double totalAmountDebit;

    /** Date format for receipts. */
    private SimpleDateFormat sdfReceiptTime = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$

    /** Date format for receipts. */
    private SimpleDateFormat sdfReceiptDate = new SimpleDateFormat("dd.MM.yyyy"); //$NON-NLS-1$

    /** Indicates whether the transaction was successful. */
    private boolean isOk = false;

    /** Transaction ID */
    private String TransactionId = ""; //$NON-NLS-1$

    /** Transaction result code. */
    private String responseCode = ""; //$NON-NLS-1$

    /** Transaction result text. */
    private String responseText = ""; //$NON-NLS-1$

    /** Transaction date and time. */
    private Date TransactionDate = new Date();

    /** Approval code. */
    private String AuthCode = "";

    /** Expiration date. */
    private String expiry = "";

    /** The (masked) PAN. */
    private String cardNumber = "";

    /**
     * The type of the transaction.
     */
    private TransactionType transactionType = TransactionType.UNKNOWN;

    /**
     * The name of the acquiring institute.
     */
    private String acquirer = ""; //$NON-NLS-1$

    /** The client ID (VU number).	 */
    private String vu = "";

    /** The "Betreiber" number at the beginning of the terminal ID (TID).	 */
    private String operator = "";

    /**
     * The serial number of the terminal.
     */
    private String serialNo = ""; //$NON-NLS-1$

    /**
     * The trace number.
     */
    private String stan = ""; //$NON-NLS-1$

    /** The service code of the card. TODO: check type. */
    private String serviceCode = ""; //$NON-NLS-1$

    /** The merchant name. */
    private String merchantName = "";

    /** The terminal ID (TID). */
    private String terminal = "";

    /** The terminal ID (TID) that is reported by the terminal. */
    private String hardwareTerminal = "";

    /**
     * The brand of the card.
     */
    private String brand = "";

    /**
     * the application identifier that was used for processing the transaction.
     * TODO: check type.
     */
    private String applicationIdentifier = "";

    /**
     * The action code (printed as "Crypto")
     */
    private String actionCode = "";

    /** Indicates if signature is necessary */
    private boolean useSignature = true;

    /** Currency */
    private String currency = "";

    /**
     * In merchant receipts the reference id will be printed in alphanumeric
     * format
     */
    private String reference = "";

    /** B=PIN, C=SIG, A=No CVM etc. */
    private String CVM = "";

    /** Has NFC (contactless) */
    private boolean contactless = false;

    /** UI-language */
    private String language = "EN";

    /** Merchant receipt data */
    private String merchantReceipt = "";

    /** The customer receipt data, if any (normally provided by the terminal) */
    private String customerReceipt = "";
    
    /** The terminal software version, if provided. */
    private String swVersion = "";

    /** True, if response is from ZVT eCR */
    private boolean isZVTResponse = false;

    /** Transaction count of credit transactions. */
    private int totalCountCredit = 0;

    /** Transaction count of debit transactions. */
    private int totalCountDebit = 0;

    /** HOST address */
    private String host = "";

    /** Connection media */
    private String networkMedia = "";

    /** Terminal IP address */
    private String terminalIpAddress = "";

    /** Terminal subnet mask */
    private String terminalSubnetMask = "";

    /** Terminal gateway */
    private String terminalGateway = "";

    /** Terminal package version */
    private String packageVersion = "";

    /** Terminal sdk version */
    private String sdkVersion = "";

    /** Terminal firmware version */
    private String firmwareVersion = "";

    /** Terminal MAC address */
    private String macAddress = "";

    /** Terminal connection status */
    private String connectionStatus = "";

    /** Card token */
    private String cardToken = "";

    /** TRUE, if diagnosis returns different ID as pos setup */
    private boolean diagnosisReturnsDifferentTID = false;

    /**
     * Reconciliation text. It starts empty and is replaced whole by setReconciliationData; nothing
     * else in this class changes it.
     */
    private String reconciliationData = "";

    /** Detailed EoD data */
    private List<DetailedEODData> eodDetails = new ArrayList<DetailedEODData>();

    /** Administrative receipt */
    private List<String> administrativeReceipt = new ArrayList<String>();

    /**
     * Constructs a response and reads in actual terminal ID (TID).
     */
    public Response()
    {
        // Reads the terminal ID from a properties resource on the class path, so each new response
        // starts with the configured TID. Generated receipts print that value unless setTerminal
        // replaces it later.
        Properties configFile = new Properties();
        // Try-with-resources closes the stream. If the resource is absent, getResourceAsStream
        // yields null and Properties.load throws on it. The catch below then only logs, and
        // terminal keeps its empty-string default.
        try (InputStream fr = this.getClass().getClassLoader().getResourceAsStream("evronix.properties")) {
            configFile.load(fr);
            // If the resource loads but has no tid key, getProperty returns null, so terminal
            // becomes null rather than empty.
            terminal = configFile.getProperty("tid"); //$NON-NLS-1$
        } catch (Exception e) {
            // Every exception from opening or reading lands here, not only a missing file. The
            // response stays usable, just without a configured TID.
            log.debug("Response - evronix.properties file not found!");
        }
    }

    /**
     * Sample Receipt
     *
     * @return The created receipt
     */
    public static String SampleReceipt()
    {
        StringWriter sw = new StringWriter();
        sw.write("------------------------\n");
        sw.write("04.07.2011      08:17:42\n");
        sw.write("------------------------\n");
        sw.write("Terminal:        0000007\n");
        sw.write("Receipt:          006006\n");
        sw.write("                        \n");
        sw.write("MASTERCARD              \n");
        sw.write("CARD:   xxxxxxxxxxxx2222\n");
        sw.write("EXPIRATION: 05/15       \n");
        sw.write("                        \n");
        sw.write("PURCHASE                \n");
        sw.write("AMOUNT:             1.00\n");
        sw.write("APPROVAL CODE:  11111111\n");
        sw.write("                        \n");
        sw.write("AID: A0000000041010     \n");
        sw.write("AC:  XXXXXX             \n");
        sw.write("     GENEHMIGT          \n");
        sw.write("                        \n");
        sw.write("                        \n");
        sw.write("                        \n");
        sw.write("                        \n");
        sw.write("                        \n");
        sw.write("------------------------\n");
        sw.write(" Please keep this copy  \n");
        sw.write("       THANK YOU        \n");
        sw.write("                        \n");
        sw.write("                        \n");
        sw.write("     HPG-ECR API 1.0    \n");

        return sw.toString();
    }

    /**
     * @return the countryCode
     */
    public String getCountryCode()
    {
        // No default is assigned, so this returns null until setCountryCode is called.
        return countryCode;
    }

    /**
     * @param cc the countryCode to set
     */
    protected void setCountryCode(String cc)
    {
        this.countryCode = cc;
    }

    /**
     * @return the clientId
     */
    public String getClientId()
    {
        // Null by default. The receipt generators test it with isNullOrEmpty and append a dash and
        // the client ID to the TID only when it has text.
        return clientId;
    }

    /**
     * @param clientId the clientId to set
     */
    protected void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    /**
     * @return the signature
     */
    public boolean isSignature()
    {
        // Defaults to true. setMerchantReceipt and setCustomerReceipt can only switch it on, so
        // only setSignature(false) turns it off. Generated receipts add the signature rule only
        // when this and isOk are both true.
        return useSignature;
    }

    /**
     * @param sig the signature to set
     */
    public void setSignature(boolean sig)
    {
        this.useSignature = sig;
    }

    /**
     * The amount of the current booking, rounded to 2 fraction digits; <b>includes</b> booked tip amount!
     * @return  amount
     */
    public double getAmount()
    {
        // Rounds on read, not on write. The stored double is converted exactly to BigDecimal and
        // rounded to two places with HALF_EVEN, so a stored 0.125 reads as 0.12 and 0.375 as 0.38.
        // The value includes any tip, which is why the receipts subtract getTipAmount to show the
        // base amount.
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * @param amount the amount to set
     */
    protected void setAmount(double amount)
    {
        // Shares its field with setTotalAmountCredit, so for batch results the booked amount and
        // the credit total are one value; whichever setter runs last wins.
        this.amount = amount;
    }

    /**
     * Event though the format type is double the value will always have only 2 fraction digits.<br>
     * The amount of the current booking reflects only the tip amount!
     * @return  tip amount
     */
    public double getTipAmount()
    {
        // Same two-place HALF_EVEN rounding as getAmount. The receipt generators treat any result
        // above zero as a booked tip and add the tip and sum lines.
        return new BigDecimal(tipAmount).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * @param tipAmount the tipAmount to set
     */
    public void setTipAmount(double tipAmount)
    {
        // Public, unlike most setters here, so a tip can be supplied from outside the package
        // before receipts are generated.
        this.tipAmount = tipAmount;
    }

    /**
     * @return the currency
     */
    public String getCurrency()
    {
        return currency;
    }

    /**
     * @param currency the currency to set
     */
    protected void setCurrency(String currency)
    {
        this.currency = currency;
    }

    /**
     * @return the reference
     */
    public String getReference()
    {
        // Reference text. GenerateReceipt lays it out differently once it is longer than 10
        // characters.
        return reference;
    }

    /**
     * @param reference the reference to set
     */
    protected void setReference(String reference)
    {
        this.reference = reference;
    }

    /**
     * @return the application Identifier
     */
    public String getApplicationIdentifier()
    {
        // Printed beside the brand on both receipt layouts and after a comma on the short customer
        // receipt.
        return applicationIdentifier;
    }

    /**
     * @param applicationIdentifier the application Identifier to set
     */
    protected void setApplicationIdentifier(String applicationIdentifier)
    {
        this.applicationIdentifier = applicationIdentifier;
    }

    /**
     * @return the action Code
     */
    public String getActionCode()
    {
        // Printed after a fixed Crypto label on both generated receipt layouts, and only when it
        // has text.
        return actionCode;
    }

    /**
     * @param actionCode the action Code to set
     */
    protected void setActionCode(String actionCode)
    {
        this.actionCode = actionCode;
    }

    /**
     * @return the brand
     */
    public String getBrand()
    {
        // GenerateReceipt compares this with the exact string ELV to decide whether the card
        // number is split into two rows and whether the long fixed text block is appended.
        return brand;
    }

    /**
     * @param brand the brand to set
     */
    protected void setBrand(String brand)
    {
        this.brand = brand;
    }

    /**
     * The terminal ID.
     *
     * @return The terminalId
     */
    public String getTerminal()
    {
        // Starts with the value read in the constructor and is printed after TID at the top of
        // every generated receipt.
        return terminal;
    }

    /**
     * @param terminal The terminalId to set
     */
    protected void setTerminal(String terminal)
    {
        this.terminal = terminal;
    }

    /**
     * Terminal Id as set by the client
     * @return the terminal ID
     */
    public String getTerminalID()
    {
        // Alias of getTerminal; both read the same field.
        return getTerminal();
    }

    /**
     * @return the Hardware terminal
     */
    protected String getHardwareTerminal()
    {
        // The TID as reported by the terminal itself. Diagnosis receipts print it only when
        // isDiagnosisReturnsDifferentTID is true, and show N/A when it is empty.
        return hardwareTerminal;
    }

    /**
     * @param hardwareTerminal the Hardware terminal to set
     */
    protected void setHardwareTerminal(String hardwareTerminal)
    {
        this.hardwareTerminal = hardwareTerminal;
    }

    /**
     * Terminal Id as reported by the terminal
     * @return the terminal ID
     */
    protected String getHardwareTerminalID()
    {
        // Alias of getHardwareTerminal.
        return getHardwareTerminal();
    }

    /**
     * @return the cardNumber
     */
    public String getCardNumber()
    {
        // The same field backs getPAN and setPAN, so a value set under either name is returned by
        // both.
        return cardNumber;
    }

    /**
     * @param cardNumber the cardNumber to set
     */
    protected void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    /**
     * @return the pan
     */
    public String getPAN()
    {
        // Returns cardNumber, identical to getCardNumber; the short customer receipt uses this
        // name.
        return cardNumber;
    }

    /**
     * @param p the pan to set
     */
    protected void setPAN(String p)
    {
        // Writes cardNumber, so a later setCardNumber call overwrites it and the reverse.
        this.cardNumber = p;
    }

    /**
     * @return the cardToken
     */
    public String getCardToken()
    {
        // Stored and returned as given; the receipt generators in this class do not print it.
        return cardToken;
    }

    /**
     * @param cardToken the cardToken to set
     */
    protected void setCardToken(String cardToken)
    {
        this.cardToken = cardToken;
    }

    /**
     * The type of the current transaction.
     * @return  the type
     */
    public TransactionType getTransactionType()
    {
        // Defaults to UNKNOWN. GenerateReceipt chooses its body from this value: CLOSE_BATCH and
        // BATCH_TOTALS get the totals layout, DIAGNOSIS the network layout, and every other type
        // the payment layout.
        return transactionType;
    }

    /**
     * @param transactionType the transactionType to set
     */
    protected void setTransactionType(TransactionType transactionType)
    {
        this.transactionType = transactionType;
    }

    /**
     * @return the acquirer
     */
    public String getAcquirer()
    {
        return acquirer;
    }

    /**
     * @param acquirer the acquirer to set
     */
    protected void setAcquirer(String acquirer)
    {
        this.acquirer = acquirer;
    }

    /**
     * @return the vu
     */
    public String getVu()
    {
        // Raw value. GenerateReceipt parses it as a long, so leading zeros disappear on the
        // receipt, and text that is not a whole number leaves the VU part off.
        return vu;
    }

    /**
     * @param vu the vu to set
     */
    protected void setVu(String vu)
    {
        this.vu = vu;
    }

    /**
     * @return the operator
     */
    public String getOperator()
    {
        return operator;
    }

    /**
     * @param operator the operator to set
     */
    protected void setOperator(String operator)
    {
        this.operator = operator;
    }

    /**
     * The serial number of the terminal.
     * @return the serial number
     */
    public String getSerialNo()
    {
        // Diagnosis receipts print it after the SN label, or N/A when it is empty.
        return serialNo;
    }

    /**
     * @param serialNo the serialNo to set
     */
    protected void setSerialNo(String serialNo)
    {
        this.serialNo = serialNo;
    }

    /**
     * The transaction number
     * @return stan
     */
    public String getStan()
    {
        // Also returned by getReceiptNo. The full receipt prints it as the receipt number in an
        // 11-column field.
        return stan;
    }

    /**
     * @param stan
     */
    protected void setStan(String stan)
    {
       this.stan = stan;
    }
    
    /**
     *  
     * @return receiptNo
     */
    public String getReceiptNo()
    {
        // Alias of getStan, used by the short customer receipt.
        return stan;
    }

    /**
     * The service code of the card. TODO: check type.
     * @return the service code
     */
    public String getServiceCode()
    {
        // When it has text, both receipt layouts print it with an SVC prefix and no space.
        return serviceCode;
    }

    /**
     * @param serviceCode the serviceCode to set
     */
    protected void setServiceCode(String serviceCode)
    {
        this.serviceCode = serviceCode;
    }

    /**
     * The amount in other currency than euro. The currency has to be checked with .getCurrency()
     * @return the foreignAmount
     */
    public double getForeignAmount()
    {
        // Returned unrounded, unlike getAmount, and not printed by any of the generators here.
        return foreignAmount;
    }

    /**
     * @param foreignAmount the foreignAmount to set
     */
    protected void setForeignAmount(double foreignAmount)
    {
        this.foreignAmount = foreignAmount;
    }

    /**
     * @return the merchantName
     */
    public String getMerchantName()
    {
        return merchantName;
    }

    /**
     * @param merchantName the merchantName to set
     */
    protected void setMerchantName(String merchantName)
    {
        this.merchantName = merchantName;
    }

    /**
     * @return the transactionDate
     */
    public Date getTransactionDate()
    {
        // Defaults to the moment this object was created. Both the date and the time column on
        // receipts are formatted from this one value.
        return TransactionDate;
    }

    /**
     * @param transactionDate the transactionDate to set
     */
    protected void setTransactionDate(Date transactionDate)
    {
        // Stores the given reference as is; later changes to that Date object show up on receipts
        // generated afterwards.
        TransactionDate = transactionDate;
    }

    /**
     * The expiration date of the current card (if there is one).
     * @return the expiry
     */
    public String getExpiry()
    {
        // Printed on the card-number line, padded into the width left after the number. An empty
        // expiry still pads the line.
        return expiry;
    }

    /**
     * @param expiry
     */
    protected void setExpiry(String expiry)
    {
        this.expiry = expiry;
    }

    /**
     * The approval code (if there is one).
     * @return the AuthCode
     */
    public String getAuthCode()
    {
        // Printed with the authorization label only when it has text.
        return AuthCode;
    }

    /**
     * @param authCode the AuthCode to set
     */
    protected void setAuthCode(String authCode)
    {
        AuthCode = authCode;
    }

    /**
     * true, if card was accepted.
     * @return the isOk
     */
    public boolean isOk()
    {
        // Picks between the OK and error status lines. Batch details, diagnosis details and the
        // signature rule appear only when this is true, and the response text only when it is
        // false.
        return isOk;
    }

    /**
     * @param isOk the isOk to set
     */
    protected void setOk(boolean isOk)
    {
        this.isOk = isOk;
    }

    /**
     * The response code of the transaction.
     * @return the responseCode
     */
    public String getResponseCode()
    {
        // Appears in every generated layout, either as (RC code) or as RC code next to the
        // transaction type.
        return responseCode;
    }

    /**
     * If there was a problem with the transaction, the return codes explain the error.
     * @param responseCode the responseCode to set
     */
    protected void setResponseCode(String responseCode)
    {
        this.responseCode = responseCode;
    }

    /**
     * In case of problem this text has a description of the problem.
     * @return response text
     */
    public String getResponseText()
    {
        // Printed only on failed results, upper-cased, wrapped to the column width, and only when
        // it is longer than two characters.
        return responseText;
    }

    /**
     * @param responseText the responseText to set
     */
    protected void setResponseText(String responseText)
    {
        this.responseText = responseText;
    }

    /**
     * The transaction Id.
     * @return the transactionId
     */
    public String getTransactionId()
    {
        // Printed on payment and batch receipts and at the end of the short customer receipt.
        return TransactionId;
    }

    /**
     * @param transactionId the transactionId to set
     */
    protected void setTransactionId(String transactionId)
    {
        TransactionId = transactionId;
    }

    /**
     * B=PIN, C=SIG, A=No CVM etc.
     * @return the CVM
     */
    public String getCVM()
    {
        // Written at the left of the line that also carries the contactless label. An empty value
        // still produces a padded line.
        return CVM;
    }

    /**
     * @param cVM the CVM to set
     */
    protected void setCVM(String cVM)
    {
        CVM = cVM;
    }

    /**
     * Returns true, if the transaction was contactless.
     *
     * @return the Contactless
     */
    public boolean isContactless()
    {
        // When true, both receipt layouts put the localized contactless label at the right of the
        // CVM line.
        return contactless;
    }

    /**
     * @param contactless the Contactless to set
     */
    protected void setContactless(boolean contactless)
    {
        this.contactless = contactless;
    }

    /**
     * Get the language used for the receipt.
     *
     * @return language
     */
    public String getLanguage()
    {
        // Defaults to EN. The receipt getters and every overload without a language argument pass
        // this value to I18n.
        return language;
    }

    /**
     * Set the language used for the next receipt.
     *
     * @param language
     */
    public void setLanguage(String language)
    {
        // Affects only receipts generated after the call; text already returned is not changed.
        this.language = language;
    }

    /**
     * If the terminal provides the information, the SW-version which runs on
     * the terminal is in this field.
     *
     * @return The version
     */
    public String getSwVersion()
    {
        // Diagnosis receipts print it with a V prefix, or N/A when it is empty, so an empty value
        // never shows as a bare V.
        return swVersion;
    }

    /**
     * This field contains the SW-version which runs on the terminal.
     *
     * @param swVersion The version to set
     */
    protected void setSwVersion(String swVersion)
    {
        this.swVersion = swVersion;
    }

    /**
     * @return the isZVTResponse
     */
    protected boolean isZVTResponse()
    {
        // When true, every receipt generator here returns the stored terminal text instead of
        // building one, and getMerchantReceipt and getCustomerReceipt never generate, even when
        // that stored text is empty.
        return isZVTResponse;
    }

    /**
     * @param isZVTResponse the isZVTResponse to set
     */
    protected void setZVTResponse(boolean isZVTResponse)
    {
        this.isZVTResponse = isZVTResponse;
    }

    /**
     * Booking amount Credit as returned from Closebatch
     * @return totalAmountCredit
     */
    public double getTotalAmountCredit()
    {
        // Reads the same field as getAmount but without rounding. The batch layouts compare it
        // exactly with zero to detect an empty batch.
        return amount;
    }

    /**
     * @param totalAmountCredit the totalAmountCredit to set
     */
    protected void setTotalAmountCredit(double totalAmountCredit)
    {
        // Overwrites the booked amount, since both share one field.
        this.amount = totalAmountCredit;
    }

    /**
     * The amount of the debit bookings as returned from Closebatch
     * @return totalAmountDebit
     */
    public double getTotalAmountDebit()
    {
        // Unrounded. The batch layouts subtract it from the credit total to print the net line.
        return totalAmountDebit;
    }

    /**
     * @param totalAmountDebit the totalAmountDebit to set
     */
    protected void setTotalAmountDebit(double totalAmountDebit)
    {
        this.totalAmountDebit = totalAmountDebit;
    }

    /**
     * The number of the Credit bookings as returned from Closebatch
     * @return totalCountCredit
     */
    public int getTotalCountCredit()
    {
        // Printed with a 10-wide field in the terminal totals block of batch receipts.
        return totalCountCredit;
    }

    /**
     * @param totalCountCredit the totalCountCredit to set
     */
    protected void setTotalCountCredit(int totalCountCredit)
    {
        this.totalCountCredit = totalCountCredit;
    }

    /**
     * The number of the debit bookings as returned from Closebatch
     * @return totalCountDebit
     */
    public int getTotalCountDebit()
    {
        // Debit counterpart of getTotalCountCredit, printed in the same totals block.
        return totalCountDebit;
    }

    /**
     * @param totalCountDebit the totalCountDebit to set
     */
    protected void setTotalCountDebit(int totalCountDebit)
    {
        this.totalCountDebit = totalCountDebit;
    }

    /**
     * @return Host for diagnosis
     */
    public String getHost()
    {
        // Diagnosis receipts print it after HOST:, or N/A when it is empty.
        return host;
    }

    /**
     * @param host
     */
    protected void setHost(String host)
    {
        this.host = host;
    }

    /**
     * @return the connection media from diagnosis
     */
    public String getNetworkMedia()
    {
        // Diagnosis receipts print it after MEDIA:, or N/A when it is empty.
        return networkMedia;
    }

    /**
     * @param networkMedia
     */
    protected void setNetworkMedia(String networkMedia)
    {
        this.networkMedia = networkMedia;
    }

    /**
     * @return the terminal IP address from diagnosis
     */
    public String getTerminalIpAddress()
    {
        // Printed on the IP Address row of diagnosis receipts, with the same N/A rule for empty
        // values.
        return terminalIpAddress;
    }

    /**
     * @param terminalIpAddress
     */
    protected void setTerminalIpAddress(String terminalIpAddress)
    {
        this.terminalIpAddress = terminalIpAddress;
    }

    /**
     * @return the terminal subnet mask from diagnosis
     */
    public String getTerminalSubnetMask()
    {
        // Printed on the Subnet-Mask row of diagnosis receipts.
        return terminalSubnetMask;
    }

    /**
     * @param terminalSubnetMask
     */
    protected void setTerminalSubnetMask(String terminalSubnetMask)
    {
        this.terminalSubnetMask = terminalSubnetMask;
    }

    /**
     * @return the terminalGateway from diagnosis
     */
    public String getTerminalGateway()
    {
        // Printed on the Gateway row of diagnosis receipts.
        return terminalGateway;
    }

    /**
     * @param terminalGateway
     */
    protected void setTerminalGateway(String terminalGateway)
    {
        this.terminalGateway = terminalGateway;
    }

    /**
     * @return the package version from diagnosis
     */
    public String getPackageVersion()
    {
        // Printed with a V prefix on the package-version row of both diagnosis layouts.
        return packageVersion;
    }

    /**
     * @param packageVersion
     */
    protected void setPackageVersion(String packageVersion)
    {
        this.packageVersion = packageVersion;
    }

    /**
     * @return the sdk version from diagnosis
     */
    public String getSdkVersion()
    {
        return sdkVersion;
    }

    /**
     * @param sdkVersion
     */
    protected void setSdkVersion(String sdkVersion)
    {
        this.sdkVersion = sdkVersion;
    }

    /**
     * @return the firmware version from diagnosis
     */
    public String getFirmwareVersion()
    {
        // Printed with a V prefix on the FW row of the full diagnosis receipt.
        return firmwareVersion;
    }

    /**
     * @param firmwareVersion
     */
    protected void setFirmwareVersion(String firmwareVersion)
    {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * @return the MAC address from diagnosis
     */
    public String getMacAddress()
    {
        // Printed on the MAC row of diagnosis receipts, or N/A when it is empty.
        return macAddress;
    }

    /**
     * @param macAddress
     */
    protected void setMacAddress(String macAddress)
    {
        this.macAddress = macAddress;
    }

    /**
     * @return the connection status from diagnosis
     */
    public String getConnectionStatus()
    {
        // Stored and returned as given; the generators here do not print it.
        return connectionStatus;
    }

    /**
     * @param connectionStatus
     */
    protected void setConnectionStatus(String connectionStatus)
    {
        this.connectionStatus = connectionStatus;
    }

    /**
     * @return the diagnosisReturnsDifferentID
     */
    protected boolean isDiagnosisReturnsDifferentTID()
    {
        // When true, diagnosis receipts add a centered warning line and the TID reported by the
        // terminal before the network rows.
        return diagnosisReturnsDifferentTID;
    }

    /**
     * @param diagnosisReturnsDifferentTID the diagnosisReturnsDifferentTID to set
     */
    protected void setDiagnosisReturnsDifferentTID(boolean diagnosisReturnsDifferentTID)
    {
        this.diagnosisReturnsDifferentTID = diagnosisReturnsDifferentTID;
    }

    /**
     * @return the merchantHeader
     */
    public static String[] getMerchantHeader()
    {
        // Returns the shared static array itself, so changing its elements changes every receipt
        // generated afterwards, on any instance.
        return merchantHeader;
    }

    /**
     * @param merchantHeader
     *            the merchantHeader to set
     */
    public static void setMerchantHeader(String[] merchantHeader)
    {
        // Static, so one call sets the header for all instances, including ones already created. A
        // null array makes GenerateReceipt leave the header block out.
        Response.merchantHeader = merchantHeader;
    }

    /**
     * @return the reconciliationData
     */
    public String getReconciliationData()
    {
        return reconciliationData;
    }

    /**
     * @param reconciliationData
     */
    protected void setReconciliationData(String reconciliationData)
    {
        this.reconciliationData = reconciliationData;
    }

    /**
     * @return the eodDetails
     */
    public List<DetailedEODData> getEodDetails()
    {
        // Returns the live list, so adding to it changes what the batch layouts print.
        return eodDetails;
    }

    /**
     * @param eodDetails
     */
    protected void setEodDetails(List<DetailedEODData> eodDetails)
    {
        // Replaces the list reference. A null list makes batch receipt generation throw when isOk
        // is true and the totals are non-zero, because the detail loop iterates over it.
        this.eodDetails = eodDetails;
    }

    /**
     * Merchant receipt data (provided by the terminal, otherwise generated)
     *
     * @return merchant receipt
     */
    public String getMerchantReceipt()
    {
        // The first case that applies wins. If no merchant text is stored, no administrative
        // receipt was added and isZVTResponse is false, it generates a 27-column SALES receipt
        // with the shared header. Otherwise stored merchant text comes before the administrative
        // receipt, and an empty string is returned when neither exists.
        if (
            (merchantReceipt == null || merchantReceipt.isEmpty())
            &&
            getAdministrativeReceipt().isEmpty()
            &&
            !isZVTResponse()
           )
            return GenerateReceipt(ReceiptHeader.SALES, merchantHeader, getLanguage(), 27);
        else if (merchantReceipt != null && !merchantReceipt.isEmpty())
            return merchantReceipt;
        else if (getAdministrativeReceipt() != null && !getAdministrativeReceipt().isEmpty())
            return getAdministrativeReceipt();
        else
            return "";
    }

    /**
     * @param merchantReceipt The merchantReceipt to set
     */
    protected void setMerchantReceipt(String merchantReceipt)
    {
        // Stores the given text and switches the signature flag on when the text contains either
        // signature keyword in any letter case. The text must not be null, because toUpperCase is
        // called on it.
        this.merchantReceipt = merchantReceipt;
        // This check never clears the flag, so text without the keywords keeps whatever value the
        // flag had before.
        if (
               merchantReceipt.toUpperCase().contains("UNTERSCHRIFT")
               ||
               merchantReceipt.toUpperCase().contains("SIGNATURE")
              )
            setSignature(true);
    }

    /**
     * Customer receipt data, if any (normally provided by the terminal)
     *
     * @return customer receipt
     */
    public String getCustomerReceipt()
    {
        // Generates a 27-column CUSTOMER receipt only when no text is stored and isZVTResponse is
        // false. A flagged response returns the stored value even when it is empty or null.
        if ((customerReceipt == null || customerReceipt.isEmpty()) && !isZVTResponse())
            return GenerateReceipt(ReceiptHeader.CUSTOMER, merchantHeader, getLanguage(), 27);
        else
            return customerReceipt;
    }

    /**
     * @param customerReceipt The customerReceipt to set
     */
    protected void setCustomerReceipt(String customerReceipt)
    {
        // Same keyword scan as setMerchantReceipt, so either receipt can switch the signature flag
        // on.
        this.customerReceipt = customerReceipt;
        if (
                customerReceipt.toUpperCase().contains("UNTERSCHRIFT")
                ||
                customerReceipt.toUpperCase().contains("SIGNATURE")
               )
            setSignature(true);
    }

    /**
     * @return the administrativeReceipt
     */
    protected String getAdministrativeReceipt()
    {
        // Joins all added parts in insertion order with no separator. It returns an empty string
        // when none were added, which getMerchantReceipt treats as no administrative receipt.
        String tmp = "";
        for (String receipt : administrativeReceipt) {
            tmp += receipt;
        }
        return tmp;
    }

    /**
     * @param administrativeReceipt
     *            the administrativeReceipt to set
     */
    protected void setAdministrativeReceipt(String administrativeReceipt)
    {
        // Appends rather than replaces, so repeated calls build up a multi-part receipt; nothing
        // in this class removes earlier parts.
        this.administrativeReceipt.add(administrativeReceipt);
    }

    /**
     * Returns a short customer receipt for unattended (automatic) printers
     *
     * @return string
     */
    public String getShortCustomerReceipt()
    {
        // Builds the compact text only for PURCHASE results with no stored customer text and
        // isZVTResponse false. Every other case falls back to getCustomerReceipt, which may itself
        // generate a full 27-column receipt.
        if (
             (customerReceipt == null || customerReceipt.isEmpty())
             &&
              !isZVTResponse()
              &&
             (transactionType == TransactionType.PURCHASE)
           ) {
            // Set before the label lookups below, so the type, sum and tip labels come out in this
            // response's language.
            I18n.setLanguage(language);
            StringWriter sw = new StringWriter();
            // Brand and application identifier are joined with a comma even when one of them is
            // empty.
            sw.write(getBrand() + ", " + getApplicationIdentifier());
            sw.write(System.lineSeparator());
            sw.write(I18n.getType(getTransactionType()) + " " + getCVM());
            sw.append(System.lineSeparator());
            // Pattern 0.00 gives two fixed decimals and at least one integer digit with the
            // default locale's separator, so 12.5 prints as 12.50 and 0.5 as 0.50 in an English
            // locale.
            DecimalFormat df = new DecimalFormat("0.00");
            sw.append(I18n.getSum() + ": ");
            sw.append("EUR ");
            // Unlike the full receipts, this shows the total including tip and repeats the tip in
            // parentheses. A stored amount of 12.50 with a tip of 2.00 prints EUR 12.50, then the
            // tip label and 2.00.
            double amount = getAmount();
            String amtStr = df.format(amount);
            sw.append(amtStr);
            if (getTipAmount() > 0) {
                String tipStr = df.format(getTipAmount());
                sw.append(" (" + I18n.getTip() + " " + tipStr + ")");
            }
            sw.append(System.lineSeparator());
            // The last line runs TID (with an optional client suffix), date, time, receipt number,
            // PAN, transaction ID and response code, separated by spaces. Empty fields still leave
            // their separating space.
            sw.append(getTerminalID());
            if (!StringHelper.isNullOrEmpty(getClientId()))
                sw.append("-" + getClientId());
            sw.write(" ");
            sw.write(sdfReceiptDate.format(getTransactionDate()) + " ");
            sw.write(sdfReceiptTime.format(getTransactionDate()) + " ");
            sw.write(getReceiptNo() + " ");
            sw.write(getPAN() + " ");
            sw.write(getTransactionId() + " ");
            sw.write("RC:" + getResponseCode());
            return sw.toString();
        } else
            return getCustomerReceipt();
    }

    /**
     * Generates a customer receipt
     *
     * @return The generated receipt
     */
    public String GenerateReceipt()
    {
        // Shortcut for a customer receipt with the shared header, this object's language and 32
        // columns, reached through the overloads below.
        return GenerateReceipt(ReceiptHeader.CUSTOMER);
    }

    /**
     * Generates the receipt from the response data.
     *
     * @param header
     *            The header used on the receipt
     *
     * @return The receipt
     */
    public String GenerateReceipt(ReceiptHeader header)
    {
        // Passes the static merchant header on, so a header set once applies to every receipt
        // built through this overload.
        return GenerateReceipt(header, merchantHeader);
    }

    /**
     * Generates the receipt from the response data.
     *
     * @param header
     *            The header used on the receipt
     * @param merchantHeader
     *            The header used for the merchant
     *
     * @return The receipt
     */
    public String GenerateReceipt(ReceiptHeader header, String merchantHeader[])
    {
        // Uses this object's language, which defaults to EN.
        return GenerateReceipt(
                header,
                merchantHeader,
                getLanguage()
        );
    }

    /**
     * Generates the receipt from the response data.<br>
     * Receipt width is 32 columns
     *
     * @param header
     *            The header used for the receipt
     * @param merchantHeader
     *             The header used for the merchant
     * @param language
     *            The language of the receipt
     *
     * @return The receipt
     */
    public String GenerateReceipt(ReceiptHeader header, String[] merchantHeader, String language)
    {
        // The 32-column default here differs from the 27 columns used by getMerchantReceipt,
        // getCustomerReceipt and the unattended layout.
        return GenerateReceipt(header, merchantHeader, language, 32);
    }

    /**
     * Generates the receipt from the response data.
     *
     * @param header
     *            The header used for the receipt
     * @param merchantHeader
     *             The header text used for the merchant
     * @param language
     *            The language of the receipt
     * @param columns
     *            The width of the receipt in columns (minimum 27)
     *
     * @return The receipt
     */
    public String GenerateReceipt(ReceiptHeader header, String[] merchantHeader, String language, int columns)
    {
        // Builds the receipt in sections: optional merchant header, TID line with optional VU,
        // title and header, date and time, then one of three bodies chosen by transaction type,
        // and last a fixed footer with the library version. Most lines are sized against cols and
        // end with the platform line separator. The ELV text block is the exception: it uses a
        // fixed 32-character width and plain newlines.
        String text;

        // Flagged responses get the stored terminal text. For SALES this goes through
        // getMerchantReceipt, which does not call back into this method while the flag is set, so
        // the two calls cannot loop.
        if (isZVTResponse())
            return header == ReceiptHeader.SALES ? getMerchantReceipt() : getCustomerReceipt();
        // Language is set before any label is fetched, so every localized string below matches the
        // requested language.
        I18n.setLanguage(language);
        // Avoid stange constellations
        int cols = 27;
        // Widths below 27 are raised to 27 and logged, so a call with 20 columns still yields a
        // 27-column receipt. At that minimum, the 27-underscore signature rule fills the line
        // exactly.
        if (columns >= 27)
            cols = columns;
        else
            log.info("Min width -> 27 cols!");
        StringWriter sw = new StringWriter();
        // Each header line is cut to cols and centered, and a blank line separates the block from
        // the TID line. A null array skips the block and that blank line.
        if (merchantHeader != null) {
            for (String h : merchantHeader) {
                sw.write(StringHelper.centerString(StringHelper.truncate(h, cols), cols));
                sw.write(System.lineSeparator());
            }
            sw.write(System.lineSeparator());
        }
        // vu stays empty when the value cannot be parsed as a long; the TID text is then padded
        // into the whole width, because the VU prefix adds nothing.
        String vu = "";
        text = "TID " + getTerminal();
        if (!StringHelper.isNullOrEmpty(getClientId()))
            text += "-" + getClientId();
        if (!StringHelper.isNullOrEmpty(getVu())) {
            try {
                // Parsing drops leading zeros, so a stored 00012345 prints as VU 12345. Text that
                // is not a number throws, and the catch only logs.
                vu = "VU " + Long.parseLong(getVu());
            } catch (Exception e) {
                log.debug("VU is not set");
            }
            // Calculate the lengths
            int length = vu.length() + text.length();
            // If VU and TID text together are longer than the width, each gets its own centered
            // line; otherwise VU starts the line and the TID text is padded into the rest. At 32
            // columns, VU 12345 (8) plus TID 1234567-01 (14) is 22, so both share one line.
            if (length > cols) {
                // Two lines
                sw.write(StringHelper.centerString(vu, cols));
                sw.write(System.lineSeparator());
                sw.write(StringHelper.centerString(text, cols));
            } else {
                sw.write(vu);
                sw.write(StringHelper.padLeft(text, cols - vu.length()));
            }
        } else
            sw.write(StringHelper.centerString(text, cols));
        sw.write(System.lineSeparator());
        sw.write(System.lineSeparator());
        // The title line is skipped when the localized title is empty; the header line below is
        // always written.
        text = I18n.getReceipt();
        if (!text.isEmpty()) {
            sw.write(StringHelper.centerString(text,cols));
            sw.write(System.lineSeparator());
        }
        sw.write(StringHelper.centerString(I18n.getHeader(header), cols));
        sw.write(System.lineSeparator());
        // Date goes left in the first half and time right in the second. The left field is
        // round(cols/2.0) wide and the right one cols/2 with integer division, so at 27 columns
        // they are 14 and 13 and add back to 27.
        sw.write(String.format("%-" + Math.round(cols / 2.0) + "s%" + Math.round(cols / 2) + "s",
                                sdfReceiptDate.format(getTransactionDate()), sdfReceiptTime.format(getTransactionDate())));
        sw.write(System.lineSeparator());
        // Batch results take the totals body in the final else branch; diagnosis and payment
        // results are handled inside this branch.
        if (getTransactionType() != TransactionType.CLOSE_BATCH && getTransactionType() != TransactionType.BATCH_TOTALS) {
            // Diagnosis body: type and transaction ID, then, on success, one labeled row per
            // network or version field with N/A for empty values; on failure, an error line
            // instead.
            if (getTransactionType() == TransactionType.DIAGNOSIS) {
                sw.write(String.format("%s", I18n.getType(getTransactionType())));
                sw.append(System.lineSeparator());
                sw.write(StringHelper.padLeft(getTransactionId(), cols));
                sw.write(System.lineSeparator());
                sw.write(System.lineSeparator());
                if (isOk) {
                    // The warning and the terminal-reported TID are printed only when the
                    // diagnosis saw a TID different from the configured one.
                    if (isDiagnosisReturnsDifferentTID()) {
                        sw.write(StringHelper.centerString("CHECK Terminal-ID (TID)!", cols));
                        sw.append(System.lineSeparator());
                        sw.write(System.lineSeparator());
                        text = "TID:";
                        // Each row is the label plus the value padded to cols minus the label
                        // length, so the row fills the full width; the rows below repeat this
                        // pattern.
                        sw.write(text+StringHelper.padLeft((getHardwareTerminalID().isEmpty() ? "N/A" : getHardwareTerminalID()) , cols-text.length()));
                        sw.write(System.lineSeparator());
                    }
                    text = "MEDIA:";
                    sw.write(text+StringHelper.padLeft((getNetworkMedia().isEmpty() ? "N/A" : getNetworkMedia()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "HOST:";
                    sw.write(text+StringHelper.padLeft((getHost().isEmpty() ? "N/A" : getHost()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "IP Address:";
                    sw.write(text+StringHelper.padLeft((getTerminalIpAddress().isEmpty() ? "N/A" : getTerminalIpAddress()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "Subnet-Mask:";
                    sw.write(text+StringHelper.padLeft((getTerminalSubnetMask().isEmpty() ? "N/A" : getTerminalSubnetMask()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "Gateway:";
                    sw.write(text+StringHelper.padLeft((getTerminalGateway().isEmpty() ? "N/A" : getTerminalGateway()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "SN:";
                    sw.write(text+StringHelper.padLeft((getSerialNo().isEmpty() ? "N/A" : getSerialNo()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "MAC:";
                    sw.write(text+StringHelper.padLeft((getMacAddress().isEmpty() ? "N/A" : getMacAddress()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "SW (NAT/PS):";
                    // The V prefix is added only when a version is present, so an empty one shows
                    // N/A instead of a bare V.
                    sw.write(text+StringHelper.padLeft((getSwVersion().isEmpty() ? "N/A" :"V"+getSwVersion()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "SW (PKG):";
                    sw.write(text+StringHelper.padLeft((getPackageVersion().isEmpty() ? "N/A" :"V"+getPackageVersion()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "FW:";
                    sw.write(text+StringHelper.padLeft((getFirmwareVersion().isEmpty() ? "N/A" :"V"+getFirmwareVersion()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    sw.write(System.lineSeparator());
                    sw.write(StringHelper.centerString(I18n.getTxOK(), cols));
                } else {
                    sw.write(StringHelper.centerString(I18n.getTXError(),cols));
                }
                sw.write(System.lineSeparator());
                // The response text is shown only for failures and only when longer than two
                // characters, so a very short text adds no line.
                if (!isOk && (getResponseText().length() > 2)) {
                    sw.write(System.lineSeparator());
                    // The regex inserts a line break after every cols characters before centering.
                    // At 27 columns a 60-character text breaks after characters 27 and 54. A dot
                    // does not match line terminators, so existing breaks restart the count.
                    sw.write(StringHelper.centerString(getResponseText().toUpperCase().replaceAll("(.{" + cols + "})", "$1" + System.lineSeparator()),cols));
                    sw.write(System.lineSeparator());
                }
                sw.write(StringHelper.centerString("(RC " + getResponseCode() + ")",cols));
            } else {
                // The payment body starts with label/value rows. The label is padded to cols minus
                // 11 and the value to 11, so values share an 11-column field at the right; at 32
                // columns the label gets 21.
                if (!StringHelper.isNullOrEmpty(getStan())) {
                    text = I18n.getReceiptNo()+":";
                    sw.write(StringHelper.padLeft(text,(cols - 11)));
                    sw.write(StringHelper.padLeft(getStan(),11));
                    sw.write(System.lineSeparator());
                }
                if (!StringHelper.isNullOrEmpty(getAuthCode())) {
                    text = I18n.getAuthorizationCode()+":";
                    sw.write(StringHelper.padLeft(text,(cols - 11)));
                    sw.write(StringHelper.padLeft(getAuthCode(),11));
                    sw.write(System.lineSeparator());
                }
                if (!StringHelper.isNullOrEmpty(getReference())) {
                    // Up to 10 characters, the reference fits the 11-column value field with a
                    // space before it. A longer reference is written whole, and the label is
                    // padded to cols minus its length, so a 14-character reference at 32 columns
                    // leaves 18 for the label.
                    if (getReference().length() > 10) {
                        text = I18n.getReference()+": ";
                        sw.write(StringHelper.padLeft(text,(cols - getReference().length())));
                        sw.write(getReference());
                        sw.write(System.lineSeparator());
                    } else {
                        text = I18n.getReference()+":";
                        sw.write(StringHelper.padLeft(text,(cols - 11)));
                        sw.write(StringHelper.padLeft(getReference(),11));
                        sw.write(System.lineSeparator());
                    }
                }
                if (!StringHelper.isNullOrEmpty(getActionCode())) {
                    text = "Crypto: ";
                    // The action code is written whole and the label is padded to fill the rest,
                    // so a long code pushes the label left instead of being cut.
                    sw.write(StringHelper.padLeft(text,(cols - getActionCode().length())));
                    sw.write(getActionCode());
                    sw.write(System.lineSeparator());
                }
                sw.write(System.lineSeparator());
                sw.write(String.format("%s", I18n.getType(getTransactionType())));
                sw.append(System.lineSeparator());
                // Printed only when brand or application identifier is set. When their combined
                // length reaches cols, the identifier goes upper-cased onto its own line;
                // otherwise it is padded into the rest of the brand line.
                if (!StringHelper.isNullOrEmpty(getBrand()) || !StringHelper.isNullOrEmpty(getApplicationIdentifier())) {
                    String brand = StringHelper.isNullOrEmpty(getBrand()) ? "" : getBrand();
                    String appID = StringHelper.isNullOrEmpty(getApplicationIdentifier()) ? "" : getApplicationIdentifier();
                    sw.write(brand.toUpperCase());
                    // Calculate the lengths
                    if ((brand.length() + appID.length()) >= cols) {
                        // Second line
                        sw.write(System.lineSeparator());
                        sw.write(appID.toUpperCase());
                    } else
                        sw.write(StringHelper.padLeft(appID, cols - brand.length()));
                    sw.write(System.lineSeparator());
                }
                // For brand ELV, the card number is split on the letter D. With exactly two parts,
                // they print as two labeled rows of 16 plus 16 columns, regardless of cols.
                if (!getBrand().isEmpty() && getBrand().equals("ELV") && (getCardNumber().split("D").length == 2)) {
                    sw.write(String.format("%1$-16s", "Bankleitzahl:"));
                    sw.write(String.format("%1$16s", getCardNumber().split("D")[0]));
                    sw.write(System.lineSeparator());
                    sw.write(String.format("%1$-16s", "Konto:"));
                    sw.write(String.format("%1$16s", getCardNumber().split("D")[1]));
                    sw.write(System.lineSeparator());
                }
                // Card number and expiry share a line. The expiry is padded into the width left
                // after the card number.
                if (!StringHelper.isNullOrEmpty(getCardNumber())) {
                    sw.write(getCardNumber());
                    String exp = StringHelper.isNullOrEmpty(getExpiry()) ? "" : getExpiry();
                    sw.write(StringHelper.padLeft(exp, cols - getCardNumber().length()));
                    sw.write(System.lineSeparator());
                }
                // The CVM and contactless line is always written, even as a blank padded line when
                // both are empty.
                String cvm = StringHelper.isNullOrEmpty(getCVM()) ? "" : getCVM();
                String ctls =  (isContactless() ? I18n.getContactless() : "");
                sw.write(cvm);
                sw.write(StringHelper.padLeft(ctls, cols - cvm.length()));
                sw.write(System.lineSeparator());
                text = "";
                // Service code and transaction ID share a line; without a service code the ID is
                // padded across the full width.
                if (!StringHelper.isNullOrEmpty(getServiceCode()))
                    text = "SVC" + getServiceCode();
                sw.write(text);
                sw.write(StringHelper.padLeft(getTransactionId(), cols - text.length()));
                sw.write(System.lineSeparator());
                sw.write(System.lineSeparator());
                // Same two-decimal pattern as the short receipt; the separator follows the default
                // locale.
                DecimalFormat df = new DecimalFormat("0.00");
                double amount;
                // The amount line shows the base without tip. A stored amount of 12.50 with a tip
                // of 2.00 prints 10.50, then the tip, a dash rule and the 12.50 total.
                if (getTipAmount() > 0)
                    amount = getAmount() - getTipAmount();
                else
                    amount = getAmount();
                text = I18n.getAmount();
                sw.write(text);
                // The number is padded to 9 characters after EUR, and the whole 12-character field
                // is then padded into the space after the label.
                String amtStr = "EUR" + StringHelper.padLeft(df.format(amount), 9);
                sw.append(StringHelper.padLeft(amtStr, cols - text.length()));
                sw.append(System.lineSeparator());
                if (getTipAmount() > 0) {
                    text = I18n.getTip();
                    sw.write(text);
                    String tipStr = "EUR" + StringHelper.padLeft(df.format(getTipAmount()), 9);
                    sw.append(StringHelper.padLeft(tipStr, cols - text.length()));
                    sw.append(System.lineSeparator());
                    sw.write(StringHelper.padLeft("------------",cols));
                    sw.append(System.lineSeparator());
                    String sumStr = "EUR" + StringHelper.padLeft(df.format(getAmount()), 9);
                    sw.append(StringHelper.padLeft(sumStr,cols));
                    sw.append(System.lineSeparator());
                }
                sw.write(StringHelper.padLeft("============",cols));
                sw.append(System.lineSeparator());
                sw.write(System.lineSeparator());
                // The error branch adds one more line break than the success branch before the
                // optional response text.
                if (isOk) {
                    sw.write(StringHelper.centerString(I18n.getTxOK(), cols));
                } else {
                    sw.write(StringHelper.centerString(I18n.getTXError(),cols));
                    sw.write(System.lineSeparator());
                }
                sw.write(System.lineSeparator());
                if (!isOk && (getResponseText().length() > 2)) {
                    text = getResponseText().toUpperCase().replaceAll("(.{" + cols + "})", "$1"+System.lineSeparator());
                    sw.write(StringHelper.centerString(text,cols));
                    sw.write(System.lineSeparator());
                }
                sw.write(StringHelper.centerString("(RC " + getResponseCode() + ")",cols));
                // The fixed-text block is added only for successful ELV purchases, after the RC
                // line.
                if (!getBrand().isEmpty() && getBrand().equals("ELV") && (getTransactionType() == TransactionType.PURCHASE) && isOk()) {
                    sw.write(System.lineSeparator());
                    // These lines are always padded to 32 characters and end in a plain newline,
                    // whatever cols and the platform line separator are.
                    sw.write(String.format("%1$-32s\n", "Ich ermächtige hiermit"));
                    sw.write(String.format("%1$-32s\n", "Musterbank / Zahlhaus, "));
                    sw.write(String.format("%1$-32s\n", "widerruflich, den oben "));
                    sw.write(String.format("%1$-32s\n", "ausgewiesenen Rechnungsbetrag "));
                    sw.write(String.format("%1$-32s\n", "von meinem genannten Konto "));
                    sw.write(String.format("%1$-32s\n", "mittels Lastschrift einzuziehen. "));
                    sw.write(String.format("%1$-32s\n", "Damit ist auch meine "));
                    sw.write(String.format("%1$-32s\n", "kontoführende Bank ermächtigt, "));
                    sw.write(String.format("%1$-32s\n", "die Lastschriften einzulösen, "));
                    sw.write(String.format("%1$-32s\n", "wobei für diese keine "));
                    sw.write(String.format("%1$-32s\n", "Verpflichtung zur Einlösung "));
                    sw.write(String.format("%1$-32s\n", "besteht, insbesondere dann, wenn"));
                    sw.write(String.format("%1$-32s\n", "mein Konto die erforderliche "));
                    sw.write(String.format("%1$-32s\n", "Deckung nicht aufweist. Ich "));
                    sw.write(String.format("%1$-32s\n", "habe das Recht, innerhalb von 56 "));
                    sw.write(String.format("%1$-32s\n", "Kalendertagen ab Abbuchungstag "));
                    sw.write(String.format("%1$-32s\n", "ohne Angabe von Gründen die "));
                    sw.write(String.format("%1$-32s\n", "Rückbuchung bei meiner Bank zu "));
                    sw.write(String.format("%1$-32s", "veranlassen."));
                    sw.write("\n");
                    sw.write(String.format("%1$-32s\n", "Ich ermächtige mein"));
                    sw.write(String.format("%1$-32s\n", "Kreditinstitut, das durch die"));
                    sw.write(String.format("%1$-32s\n", "oben angegebene Bankleitzahl"));
                    sw.write(String.format("%1$-32s\n", "bezeichnet ist, bei"));
                    sw.write(String.format("%1$-32s\n", "Nichteinlösung der Lastschrift"));
                    sw.write(String.format("%1$-32s\n", "oder bei Widerspruch gegen die"));
                    sw.write(String.format("%1$-32s\n", "Lastschrift dem Unternehmen"));
                    sw.write(String.format("%1$-32s\n", "oder Zahlhaus AG auf Aufforderung"));
                    sw.write(String.format("%1$-32s\n", "meinen Namen, mein Geburtsdatum"));
                    sw.write(String.format("%1$-32s\n", "und meine Anschrift mitzuteilen,"));
                    sw.write(String.format("%1$-32s\n", "damit das Unternehmen seinen"));
                    sw.write(String.format("%1$-32s\n", "Anspruch gegen mich geltend"));
                    sw.write(String.format("%1$-32s\n", "machen kann."));
                    sw.write(System.lineSeparator());
                }
                // The signature rule and label appear only for successful payments with the
                // signature flag on; the rule is a fixed 27 underscores centered in cols.
                if (isSignature() && isOk) {
                    text = I18n.getSignature();
                    sw.write(System.lineSeparator());
                    sw.write(System.lineSeparator());
                    sw.write(System.lineSeparator());
                    sw.write(StringHelper.centerString("___________________________",cols));
                    sw.write(System.lineSeparator());
                    sw.write(StringHelper.centerString(text,cols));
                }
            }
        } else {
            // Batch body for CLOSE_BATCH and BATCH_TOTALS: type and transaction ID, then, on
            // success, either an empty-batch message or a per-brand breakdown followed by the
            // terminal totals.
            sw.write(String.format("%s", I18n.getType(getTransactionType())));
            sw.append(System.lineSeparator());
            sw.write(StringHelper.padLeft(getTransactionId(),cols));
            sw.write(System.lineSeparator());
            sw.write(System.lineSeparator());
            if (isOk) {
                // The unrounded totals are compared exactly with zero; any non-zero credit or
                // debit, however small, selects the detailed layout.
                if ((getTotalAmountCredit() == 0) && (getTotalAmountDebit() == 0)) {
                    sw.append(StringHelper.centerString(I18n.getEmptyCloseBatchMsg(),cols));
                } else {
                    DecimalFormat df = new DecimalFormat("0.00");
                    // One block per entry of the detail list, each ending with a dash divider. An
                    // empty list goes straight to the terminal totals.
                    for (DetailedEODData detail : getEodDetails()) {
                        sw.write(StringHelper.centerString(detail.getCardBrand(), cols));
                        sw.write(System.lineSeparator());
                        text = I18n.getCreditCount();
                        sw.write(text);
                        String cnt = StringHelper.padLeft("" + detail.getCreditCount(), (cols - text.length()));
                        sw.write(StringHelper.padLeft(cnt, cols - text.length()));
                        sw.write(System.lineSeparator());
                        // A tip line appears only for brands with a positive tip total.
                        if (detail.getTipAmount() > 0) {
                            text = I18n.getTip();
                            sw.write(text);
                            cnt = "EUR" + StringHelper.padLeft(df.format(detail.getTipAmount()), 10);
                            sw.write(StringHelper.padLeft(cnt,(cols - text.length())));
                            sw.write(System.lineSeparator());
                        }
                        text = I18n.getBatchTotalsAmount();
                        sw.write(text);
                        // Batch amounts use a 10-wide number field after EUR, one wider than the 9
                        // used for payment amounts.
                        cnt = "EUR" + StringHelper.padLeft(df.format(detail.getCreditTotal()), 10);
                        sw.write(StringHelper.padLeft(cnt,(cols - text.length())));
                        sw.write(System.lineSeparator());
                        text = I18n.getDebitCount();
                        sw.write(text);
                        cnt = StringHelper.padLeft("" + detail.getDebitCount(), (cols - text.length()));
                        sw.write(StringHelper.padLeft(cnt, cols - text.length()));
                        sw.write(System.lineSeparator());
                        text = I18n.getBatchTotalsAmount();
                        sw.write(text);
                        cnt = "EUR" + StringHelper.padLeft(df.format(detail.getDebitTotal()), 10);
                        sw.write(StringHelper.padLeft(cnt,(cols - text.length())));
                        sw.write(System.lineSeparator());
                        sw.write(StringHelper.writeDivider('-', cols));
                        sw.write(System.lineSeparator());
                    }
                    sw.write(StringHelper.centerString(I18n.getTerminalTotals(), cols));
                    sw.write(System.lineSeparator());
                    text = I18n.getCreditCount();
                    sw.write(text);
                    // The terminal totals come from this object's own count and amount fields, not
                    // from summing the detail list, so the two parts can differ.
                    String count = StringHelper.padLeft("" + getTotalCountCredit(), 10);
                    sw.append(StringHelper.padLeft(count,cols - text.length()));
                    sw.append(System.lineSeparator());
                    text = I18n.getBatchTotalsAmount();
                    sw.write(text);
                    String amount = "EUR" + StringHelper.padLeft(df.format(getTotalAmountCredit()), 10);
                    sw.append(StringHelper.padLeft(amount,cols - text.length()));
                    sw.append(System.lineSeparator());
                    sw.write(StringHelper.padLeft("-------------",cols));
                    sw.append(System.lineSeparator());
                    text = I18n.getDebitCount();
                    sw.write(text);
                    String count1 = StringHelper.padLeft("" + getTotalCountDebit(), 10);
                    sw.append(StringHelper.padLeft(count1,cols - text.length()));
                    sw.append(System.lineSeparator());
                    text = I18n.getBatchTotalsAmount();
                    sw.write(text);
                    String amount1 = "EUR" + StringHelper.padLeft(df.format(getTotalAmountDebit()), 10);
                    sw.append(StringHelper.padLeft(amount1,cols - text.length()));
                    sw.append(System.lineSeparator());
                    sw.write(StringHelper.padLeft("-------------",cols));
                    sw.append(System.lineSeparator());
                    /*
                     * Total Amount
                     */
                    BigDecimal total = BigDecimal.valueOf(getTotalAmountCredit() - getTotalAmountDebit());
                    String amount2 = "EUR" + StringHelper.padLeft(df.format(total.doubleValue()), 10);
                    sw.append(StringHelper.padLeft(amount2,cols));
                    sw.append(System.lineSeparator());
                    sw.write(StringHelper.padLeft("=============",cols));
                }
                sw.append(System.lineSeparator());
                sw.append(System.lineSeparator());
            }
            // Status, optional response text and RC close the batch body, the same way as the
            // other bodies.
            if (isOk) {
                sw.write(StringHelper.centerString(I18n.getTxOK(),cols));
            } else {
                sw.write(StringHelper.centerString(I18n.getTXError(),cols));
                sw.append(System.lineSeparator());
            }
            sw.write(System.lineSeparator());
            if (!isOk && (getResponseText().length() > 2)) {
                sw.write(System.lineSeparator());
                text = getResponseText().toUpperCase().replaceAll("(.{" + cols + "})", "$1" + System.lineSeparator());
                sw.write(StringHelper.centerString(text,cols));
                sw.write(System.lineSeparator());
            }
            sw.write(StringHelper.centerString("(RC " + getResponseCode() + ")",cols));
        }
        sw.write(System.lineSeparator());
        sw.write(System.lineSeparator());
        // Footer: the fixed text line, then the implementation version, each centered.
        text = "www.zahlhaus.example";
        sw.write(StringHelper.centerString(text,cols));
        sw.write(System.lineSeparator());
        // A null version is replaced below, so the line then reads ECR V-DEBUG.
        String version = ECRBase.getImplementationVersion();
        if (version == null) // DEBUG
            version = "-DEBUG";
        sw.write(StringHelper.centerString("ECR V"+version,cols));
        sw.write(System.lineSeparator());
        sw.write(System.lineSeparator());

        return sw.toString();
    }

    /**
     * Generates a customer receipt for automatic (unattended) printers.
     *
     * @return The generated receipt.
     */
    public String GenerateUnattendedReceipt()
    {
        // Defaults to a customer header, this object's language and 27 columns, through the
        // overloads below.
        return GenerateUnattendedReceipt(ReceiptHeader.CUSTOMER);
    }

    /**
     *  Generates a customer receipt for automatic (unattended) printers.
     *
     * @param header The header used for the receipt.
     *
     * @return The generated receipt.
     */
    public String GenerateUnattendedReceipt(ReceiptHeader header)
    {
        // Uses this object's language, which defaults to EN.
        return GenerateUnattendedReceipt(header, getLanguage());
    }

    /**
     * Generates a customer receipt for automatic (unattended) printers.
     *
     * @param header The header used for the receipt.
     *
     * @param language The language used for printing fixed strings of the receipt.
     *
     * @return The generated receipt.
     */
    public String GenerateUnattendedReceipt(ReceiptHeader header, String language)
    {
        // 27 columns here, against 32 in GenerateReceipt's shorter overloads.
        return GenerateUnattendedReceipt(header, language, 27);
    }

    /**
     * Generates a customer receipt for automatic (unattended) printers.
     *
     * @param header The header used for the receipt.
     *
     * @param language The language used for printing fixed strings of the receipt.
     *
     * @param columns The width of the paper in columns of characters (minimum 27).
     *
     * @return The generated receipt.
     */
    public String GenerateUnattendedReceipt(ReceiptHeader header, String language, int columns)
    {
        // Produces a narrower layout than GenerateReceipt: no merchant header or VU, title and
        // header share a line, and several fields are paired on one line. Payment results are
        // split from batch and diagnosis results at the first branch; the signature block and
        // footer follow for all of them.
        String text = null;
        
        // Flagged responses get the stored terminal text, exactly as in GenerateReceipt.
        if (isZVTResponse()) {
            return header == ReceiptHeader.SALES ? getMerchantReceipt() : getCustomerReceipt();
        }
        I18n.setLanguage(language);
        // Avoid strange constellations
        int cols = 27;
        // Widths below 27 are raised to 27 and logged; 27 is also the default here.
        if (columns >= 27)
            cols = columns;
        else
            log.info("Min width -> 27 columns!");
        StringWriter sw = new StringWriter();
        {
            // The TID line is always centered, with the client ID appended after a dash when
            // present.
            text = getTerminal();
            if (!StringHelper.isNullOrEmpty(getClientId()) )
                text += "-"+ getClientId();
            sw.write(StringHelper.centerString("TID "+text,cols));
            sw.write(System.lineSeparator());
        }
        text = I18n.getReceipt();
        String headerTmp = I18n.getHeader(header);
        // With a localized title, title and header split the line into halves sized like the date
        // line; without one, the header is centered alone.
        if (!text.isEmpty())
            sw.write(String.format("%-"+ Math.round(cols / 2.0) +"s%"+ Math.round(cols / 2) +"s",text, headerTmp));
        else
            sw.write(StringHelper.centerString(headerTmp,cols));
        sw.write(System.lineSeparator());
        sw.write(String.format("%-"+ Math.round(cols / 2.0) +"s%"+ Math.round(cols / 2) +"s",
                               sdfReceiptDate.format(getTransactionDate()), sdfReceiptTime.format(getTransactionDate())) );
        sw.write(System.lineSeparator());
        // Payment results only; batch and diagnosis both go to the else branch, which separates
        // them again further down.
        if ( (getTransactionType() != TransactionType.CLOSE_BATCH) && (getTransactionType() != TransactionType.BATCH_TOTALS) && (getTransactionType() != TransactionType.DIAGNOSIS) ) {
            // Receipt number on the left and SVC code on the right of one line; the line is
            // skipped when both are empty.
            if ( !StringHelper.isNullOrEmpty(getStan()) || !StringHelper.isNullOrEmpty(getServiceCode()) ) {
                String revNrText = "";
                String svcText = "";
                text = I18n.getReceiptNo();
                if (!StringHelper.isNullOrEmpty(getStan()))
                    revNrText = text + " " +getStan();
                if (!StringHelper.isNullOrEmpty(getServiceCode()))
                    svcText = "SVC" + getServiceCode();
                sw.write(revNrText);
                sw.write(StringHelper.padLeft(svcText, cols - revNrText.length()));
                sw.write(System.lineSeparator());
            }
            // The label ends with a space and the value is padded into the rest of the width, the
            // same pattern as the reference and Crypto lines below.
            if (!StringHelper.isNullOrEmpty(getAuthCode())) {
                text = I18n.getAuthorizationCode()+": ";
                sw.write(text + StringHelper.padLeft(getAuthCode(), cols - text.length()));
                sw.write(System.lineSeparator());
            }
            if (!StringHelper.isNullOrEmpty(getReference())) {
                text = I18n.getReference()+": ";
                sw.write(text + StringHelper.padLeft(getReference(), cols - text.length()));
                sw.write(System.lineSeparator());
            }
            // Written only when an action code is present.
            if (!getActionCode().isEmpty()) {
                text = "Crypto: ";
                sw.write(text+StringHelper.padLeft("" + getActionCode(), (cols - text.length())) );
                sw.write(System.lineSeparator());
            }
            // When brand and identifier together reach cols, a line break follows the brand, but
            // the identifier is still padded to cols minus the brand length on the new line.
            if (!StringHelper.isNullOrEmpty(getBrand()) || !StringHelper.isNullOrEmpty(getApplicationIdentifier())) {
                String brand = StringHelper.isNullOrEmpty(getBrand()) ? "" : getBrand();
                String appID = StringHelper.isNullOrEmpty(getApplicationIdentifier()) ? "" : getApplicationIdentifier();
                sw.write(brand.toUpperCase());
                // Calculate the lengths
                if ((brand.length() + appID.length()) >= cols)
                    sw.write(System.lineSeparator());
                sw.write(StringHelper.padLeft(appID, cols - brand.length()));
                sw.write(System.lineSeparator());
            }
            if (! StringHelper.isNullOrEmpty(getCardNumber()) ) {
                sw.write(getCardNumber());
                String exp = StringHelper.isNullOrEmpty(getExpiry()) ? "" : getExpiry();
                sw.write(StringHelper.padLeft(exp,(cols - getCardNumber().length())));
                sw.write(System.lineSeparator());
            }
            String cvm = "";
            String ctls = "";
            cvm = StringHelper.isNullOrEmpty(getCVM()) ? "" : getCVM();
            ctls = isContactless() ? I18n.getContactless() : "";
            sw.write(cvm);
            sw.write(StringHelper.padLeft(ctls, cols - cvm.length()));
            sw.write(System.lineSeparator());
            // The ID: prefix is four characters, hence the width of cols minus 4 for the
            // transaction ID.
            if (!StringHelper.isNullOrEmpty(getTransactionId())) {
                sw.write("ID: " + StringHelper.padLeft(getTransactionId(), (cols - 4)));
                sw.write(System.lineSeparator());
            }
            // Transaction type and RC share a line unless together they reach cols; then each is
            // centered on its own line. At 27 columns, a 20-character type plus RC 00 (5) is 25,
            // so they stay on one line.
            text = I18n.getType(getTransactionType());
            String responseCode = "RC " + getResponseCode();
            if ((text.length() + responseCode.length()) >= cols) {
                sw.write(StringHelper.centerString(text,cols));
                sw.write(System.lineSeparator());
                sw.write(StringHelper.centerString(responseCode,cols));
            } else {
                sw.write(text);
                sw.write(StringHelper.padLeft(responseCode, cols - text.length()));
            }
            sw.write(System.lineSeparator());
            // Failure puts blank lines around the error text; success writes only the OK line.
            if (isOk) {
                sw.write(StringHelper.centerString(I18n.getTxOK(),cols));
            } else {
                sw.write(System.lineSeparator());
                sw.write(StringHelper.centerString(I18n.getTXError(), cols));
                sw.write(System.lineSeparator());
            }
            sw.write(System.lineSeparator());
            // Same wrapping as the full receipt: a line break after every cols characters, then
            // centering.
            if (!isOk && (getResponseText().length() > 2)) {
                text = getResponseText().toUpperCase().replaceAll("(.{" + cols + "})", "$1"+System.lineSeparator());
                sw.write(StringHelper.centerString(text,cols));
                sw.write(System.lineSeparator());
                sw.write(System.lineSeparator());
            }
            // Base amount, tip and total are laid out as in the full receipt, with a 9-wide number
            // after EUR.
            DecimalFormat df = new DecimalFormat("0.00");
            double amount;
            if (getTipAmount() > 0)
                amount = getAmount() - getTipAmount();
            else
                amount = getAmount();
            text = I18n.getAmount();
            sw.write(text);
            String amtStr = "EUR" + StringHelper.padLeft(df.format(amount),9);
            sw.append(StringHelper.padLeft(amtStr,cols - text.length()));
            sw.append(System.lineSeparator());
            if (getTipAmount() > 0) {
                text = I18n.getTip();
                sw.write(text);
                String tipStr = "EUR" + StringHelper.padLeft(df.format(getTipAmount()),9);
                sw.append(StringHelper.padLeft(tipStr,cols - text.length()));
                sw.append(System.lineSeparator());
                sw.write(StringHelper.padLeft("------------",cols));
                sw.append(System.lineSeparator());
                String sumStr = "EUR" + StringHelper.padLeft(df.format(getAmount()),9);
                sw.append(StringHelper.padLeft(sumStr,cols));
                sw.append(System.lineSeparator());
            }
            // A double rule closes the amount section; the signature block and footer are written
            // after the branches.
            sw.write(StringHelper.padLeft("============",cols));
        } else {
            // Batch and diagnosis results start with ID, type and RC line, and status before their
            // details, the reverse of the full receipt, where the status comes last.
            if (!StringHelper.isNullOrEmpty(getTransactionId())) {
                sw.write("ID: " + StringHelper.padLeft(getTransactionId(),(cols - 4)));
                sw.write(System.lineSeparator());
            }
            text = I18n.getType(getTransactionType());
            String responseCode = "RC " + getResponseCode();
            if ((text.length() + responseCode.length()) >= cols) {
                sw.write(StringHelper.centerString(text,cols));
                sw.write(System.lineSeparator());
                sw.write(StringHelper.centerString(responseCode,cols));
            } else {
                sw.write(text);
                sw.write(StringHelper.padLeft(responseCode, cols - text.length()));
            }
            sw.write(System.lineSeparator());
            if (isOk) {
                sw.write(StringHelper.centerString(I18n.getTxOK(),cols));
            } else {
                sw.write(System.lineSeparator());
                sw.write(StringHelper.centerString(I18n.getTXError(), cols));
                sw.write(System.lineSeparator());
            }
            sw.write(System.lineSeparator());
            if (!isOk && (getResponseText().length() > 2)) {
                sw.write(StringHelper.centerString(getResponseText().toUpperCase().replaceAll("(.{" + cols + "})", "$1"+System.lineSeparator()),cols));
                sw.write(System.lineSeparator());
            }
            // Batch details use the same layout and widths as in GenerateReceipt, but only on
            // success; a failed batch prints nothing more here.
            if ( (getTransactionType() == TransactionType.CLOSE_BATCH) || (getTransactionType() == TransactionType.BATCH_TOTALS) ) {
                if (isOk) {
                    // Exact zero comparison on the unrounded totals, as in the full receipt.
                    if ((getTotalAmountCredit() == 0) && (getTotalAmountDebit() == 0)) {
                        sw.append(StringHelper.centerString(I18n.getEmptyCloseBatchMsg(),cols));
                    } else {
                        DecimalFormat df = new DecimalFormat("0.00");
                        // One block per detail entry with a closing divider; an empty list goes
                        // straight to the terminal totals.
                        for (DetailedEODData detail : getEodDetails()) {
                            sw.write(StringHelper.centerString(detail.getCardBrand(), cols));
                            sw.write(System.lineSeparator());
                            text = I18n.getCreditCount();
                            sw.write(text);
                            String cnt = StringHelper.padLeft("" + detail.getCreditCount(), (cols - text.length()));
                            sw.write(StringHelper.padLeft(cnt, cols - text.length()));
                            sw.write(System.lineSeparator());
                            if (detail.getTipAmount() > 0) {
                                text = I18n.getTip();
                                sw.write(text);
                                cnt = "EUR" + StringHelper.padLeft(df.format(detail.getTipAmount()), 10);
                                sw.write(StringHelper.padLeft(cnt,(cols - text.length())));
                                sw.write(System.lineSeparator());
                            }
                            text = I18n.getBatchTotalsAmount();
                            sw.write(text);
                            cnt = "EUR" + StringHelper.padLeft(df.format(detail.getCreditTotal()), 10);
                            sw.write(StringHelper.padLeft(cnt,(cols - text.length())));
                            sw.write(System.lineSeparator());
                            text = I18n.getDebitCount();
                            sw.write(text);
                            cnt = StringHelper.padLeft("" + detail.getDebitCount(), (cols - text.length()));
                            sw.write(StringHelper.padLeft(cnt, cols - text.length()));
                            sw.write(System.lineSeparator());
                            text = I18n.getBatchTotalsAmount();
                            sw.write(text);
                            cnt = "EUR" + StringHelper.padLeft(df.format(detail.getDebitTotal()), 10);
                            sw.write(StringHelper.padLeft(cnt,(cols - text.length())));
                            sw.write(System.lineSeparator());
                            sw.write(StringHelper.writeDivider('-', cols));
                            sw.write(System.lineSeparator());
                        }
                        sw.write(StringHelper.centerString(I18n.getTerminalTotals(), cols));
                        sw.write(System.lineSeparator());
                        text = I18n.getCreditCount();
                        sw.write(text);
                        String count = StringHelper.padLeft("" + getTotalCountCredit(), 10);
                        sw.append(StringHelper.padLeft(count,cols - text.length()));
                        sw.append(System.lineSeparator());
                        text = I18n.getBatchTotalsAmount();
                        sw.write(text);
                        String amount = "EUR" + StringHelper.padLeft(df.format(getTotalAmountCredit()), 10);
                        sw.append(StringHelper.padLeft(amount,cols - text.length()));
                        sw.append(System.lineSeparator());
                        sw.write(StringHelper.padLeft("-------------",cols));
                        sw.append(System.lineSeparator());
                        text = I18n.getDebitCount();
                        sw.write(text);
                        String count1 = StringHelper.padLeft("" + getTotalCountDebit(), 10);
                        sw.append(StringHelper.padLeft(count1,cols - text.length()));
                        sw.append(System.lineSeparator());
                        text = I18n.getBatchTotalsAmount();
                        sw.write(text);
                        String amount1 = "EUR" + StringHelper.padLeft(df.format(getTotalAmountDebit()), 10);
                        sw.append(StringHelper.padLeft(amount1,cols - text.length()));
                        sw.append(System.lineSeparator());
                        sw.write(StringHelper.padLeft("-------------",cols));
                        sw.append(System.lineSeparator());
                        /*
                         * Total Amount
                         */
                        BigDecimal total = BigDecimal.valueOf(getTotalAmountCredit() - getTotalAmountDebit());
                        sw.append(StringHelper.padLeft("EUR" + StringHelper.padLeft(df.format(total.doubleValue()), 10),cols));
                        sw.append(System.lineSeparator());
                        sw.write(StringHelper.padLeft("=============",cols));
                    }
                }
            } else if (getTransactionType() == TransactionType.DIAGNOSIS) {
                // The diagnosis rows match GenerateReceipt's list but stop after the package
                // version.
                if (isOk) {
                    if (isDiagnosisReturnsDifferentTID()) {
                        sw.write(System.lineSeparator());
                        sw.write(StringHelper.centerString("CHECK Terminal-ID (TID)!", cols));
                        sw.append(System.lineSeparator());
                        sw.write(System.lineSeparator());
                        text = "TID:";
                        sw.write(text+StringHelper.padLeft((getHardwareTerminalID().isEmpty() ? "N/A" : getHardwareTerminalID()) , cols-text.length()));
                        sw.write(System.lineSeparator());
                    }
                    text = "MEDIA:";
                    sw.write(text+StringHelper.padLeft((getNetworkMedia().isEmpty() ? "N/A" : getNetworkMedia()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "HOST:";
                    sw.write(text+StringHelper.padLeft((getHost().isEmpty() ? "N/A" : getHost()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "IP Address:";
                    sw.write(text+StringHelper.padLeft((getTerminalIpAddress().isEmpty() ? "N/A" : getTerminalIpAddress()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "Subnet-Mask:";
                    sw.write(text+StringHelper.padLeft((getTerminalSubnetMask().isEmpty() ? "N/A" : getTerminalSubnetMask()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "Gateway:";
                    sw.write(text+StringHelper.padLeft((getTerminalGateway().isEmpty() ? "N/A" : getTerminalGateway()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "SN:";
                    sw.write(text+StringHelper.padLeft((getSerialNo().isEmpty() ? "N/A" : getSerialNo()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "MAC:";
                    sw.write(text+StringHelper.padLeft((getMacAddress().isEmpty() ? "N/A" : getMacAddress()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "SW (NAT/PS):";
                    sw.write(text+StringHelper.padLeft((getSwVersion().isEmpty() ? "N/A" :"V"+getSwVersion()) , cols-text.length()));
                    sw.write(System.lineSeparator());
                    text = "SW (PKG):";
                    sw.write(text+StringHelper.padLeft((getPackageVersion().isEmpty() ? "N/A" :"V"+getPackageVersion()) , cols-text.length()));
                }
            }
        }
        // The signature block is added for any successful result with the signature flag on,
        // including batch and diagnosis results, because it sits outside the type branches.
        if (isSignature() && isOk) {
            text = I18n.getSignature();
            sw.write(System.lineSeparator());
            sw.write(System.lineSeparator());
            sw.write(System.lineSeparator());
            sw.write(StringHelper.centerString("___________________________",cols));
            sw.write(System.lineSeparator());
            sw.write(StringHelper.centerString(text,cols));
        }
        sw.append(System.lineSeparator());
        text = "www.zahlhaus.example";
        String version = ECRBase.getImplementationVersion();
        if (version == null) // DEBUG
            version = "-DEBUG";
        version = "ECR V"+version;
        // Footer text and version share a line only when they fit. The 20-character footer text
        // plus ECR V-DEBUG (11) is 31, so at 27 columns they go on two centered lines and at 32
        // columns onto one.
        if ((text.length() + version.length()) > cols) {
            sw.write(StringHelper.centerString(text,cols));
            sw.write(System.lineSeparator());
            sw.write(StringHelper.centerString(version,cols));
        } else {
            sw.write(text);
            sw.write(StringHelper.padLeft(version,cols - text.length()));
        }
        sw.write(System.lineSeparator());
        sw.write(System.lineSeparator());
        
        return sw.toString();
    }

}
