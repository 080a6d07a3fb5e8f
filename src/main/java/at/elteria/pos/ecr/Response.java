package at.elteria.pos.ecr;

import android.util.Log;

import at.elteria.helper.I18n;
import at.elteria.pos.ecr.tecs.DetailedEODData;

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

import static at.elteria.helper.StringHelper.centerString;
import static at.elteria.helper.StringHelper.isNullOrEmpty;
import static at.elteria.helper.StringHelper.padLeft;
import static at.elteria.helper.StringHelper.truncate;
import static at.elteria.helper.StringHelper.writeDivider;

/**
 * Holds one terminal result: transaction fields, batch totals or diagnosis data, and receipt text
 * that was either received from the terminal or generated here. Most setters are protected, so the
 * fields are filled within the package; only tip, signature, payment type, language and merchant
 * header can be set from outside.
 */
public class Response {

    private final static String LOGTAG = Response.class.getSimpleName();
    private static final String newLine = System.lineSeparator();
    /**
     * Each instance owns its formatters. SimpleDateFormat is not thread-safe, so one Response must
     * not format receipts on two threads at once.
     */
    private SimpleDateFormat sdfReceiptTime = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat sdfReceiptDate = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Defaults to false, so a response that is never marked OK prints the error status on
     * generated receipts.
     */
    private boolean isOk = false;
    private String TransactionId = "";
    private Date TransactionDate = new Date();
    private TransactionType transactionType = TransactionType.UNKNOWN;
    private String responseCode = "";
    private String responseText = "";
    private String applicationIdentifier = "";
    private String actionCode = "";
    private String AuthCode = "";
    private String brand = "";
    private String expiry = "";
    private String SeqNo = "";
    private String cardNumber = "";
    private String vu = "";
    private String CVM = "";
    private String CVC = "";
    private String AID_Auth = "";
    private String acquirer = "";
    private String operator = "";
    private boolean contactless = false;
    private String Track1;
    private String Track2;
    private String Track3;
    private String chipdata;
    private String originaltrace = "";
    private String additionaltext = "";
    private String countryCode;
    private String currency = "";
    private double amount;
    private double tipAmount;
    private double foreignAmount;
    private int totalCountCredit = 0;
    private double totalAmountDebit;
    private int totalCountDebit = 0;
    private String reference = "";
    private String stan = "";
    /**
     * Defaults to true, so generated receipts for successful transactions end with a signature
     * line unless setSignature(false) is called.
     */
    private boolean useSignature = true;
    private String Payment_Type = "";
    private String merchantName = "";

    private boolean isZVTResponse = false;
    /**
     * Defaults to "DE"; receipt methods called without an explicit language use this value.
     */
    private String language = "DE";
    private String serviceCode = "";
    private String terminal = "";
    private String hardwareTerminal = "";
    private String serialNo = "";
    private String macAddress = "";
    private String host = "";
    private String networkMedia = "";
    private String terminalIpAddress = "";
    private String terminalSubnetMask = "";
    private String terminalGateway = "";
    private String packageVersion = "";
    private String sdkVersion = "";
    private String firmwareVersion = "";
    private String swVersion = "";
    private String connectionStatus = "";
    private String cardToken = "";
    private String clientId;
    private boolean diagnosisReturnsDifferentTID = false;

    private String reconciliationData = "";
    /**
     * Static, so one header is shared by every Response, including ones created before it is set.
     * Null means no header block is printed.
     */
    private static String[] merchantHeader;

    private List<DetailedEODData> eodDetails = new ArrayList<>();

    public Response() {
        Properties configFile = new java.util.Properties();
        try {
            // If the resource is absent, getResourceAsStream returns null and load throws, which
            // the catch below absorbs; terminal then keeps "". If the resource loads but has no
            // tid key, terminal becomes null and receipts print "TID null".
            try (InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream("evronix.properties")) {
                configFile.load(inputStream);
            }

            terminal = configFile.getProperty("tid");
        } catch (Exception e) {
            Log.d(LOGTAG, "Response - evronix.properties file not found!");
        }
    }

    private String merchantReceipt = "";
    private String customerReceipt = "";
    private List<String> administrativeReceipt = new ArrayList<>();

    public boolean isOk() {
        return isOk;
    }

    protected void setOk(boolean ok) {
        isOk = ok;
    }

    /**
     * Gets the TransactionId, normally set by the terminal
     *
     * @return the TransactionId
     */
    public String getTransactionId() {
        return TransactionId;
    }

    /**
     * Sets the TransactionId, normally set by the terminal
     *
     * @param transactionId the TransactionId
     */
    protected void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    /**
     * Gets the Transaction date, normally set by the terminal
     *
     * @return the Transaction date
     */
    public Date getTransactionDate() {
        return TransactionDate;
    }

    /**
     * Sets the Transaction date, normally set by the terminal
     *
     * @param transactionDate the Transaction date
     */
    protected void setTransactionDate(Date transactionDate) {
        TransactionDate = transactionDate;
    }

    /**
     * Gets the TransactionType, normally set by the terminal
     *
     * @return the TransactionType
     */
    public TransactionType getTransactionType() {
        return transactionType;
    }

    /**
     * Sets the TransactionType, normally set by the terminal
     *
     * @param transactionType the TransactionType
     */
    protected void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Gets the Responsecode, normally set by the terminal
     *
     * @return the Responsecode
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Sets the Responsecode, normally set by the terminal
     *
     * @param responseCode the Responsecode
     */
    protected void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Gets the Responstext, normally set by the terminal
     *
     * @return the Responstext
     */
    public String getResponseText() {
        return responseText;
    }

    /**
     * Sets the Responstext, normally set by the terminal
     *
     * @param responseText the Responstext
     */
    protected void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    /**
     * Gets the ApplicationIdentifier, normally set by the terminal
     *
     * @return the ApplicationIdentifier
     */
    public String getApplicationIdentifier() {
        return applicationIdentifier;
    }

    /**
     * Sets the ApplicationIdentifier, normally set by the terminal
     *
     * @param applicationIdentifier the ApplicationIdentifier
     */
    protected void setApplicationIdentifier(String applicationIdentifier) {
        this.applicationIdentifier = applicationIdentifier;
    }

    /**
     * Gets the ActionCode, normally set by the terminal
     *
     * @return the ActionCode
     */
    public String getActionCode() {
        return actionCode;
    }

    /**
     * Sets the ActionCode, normally set by the terminal
     *
     * @param actionCode the ActionCode
     */
    protected void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Gets the AuthCode, normally set by the terminal
     *
     * @return the AuthCode
     */
    public String getAuthCode() {
        return AuthCode;
    }

    /**
     * Sets the AuthCode, normally set by the terminal
     *
     * @param authCode the AuthCode
     */
    protected void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    /**
     * Gets the brand, normally set by the terminal
     *
     * @return the brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * Sets the brand, normally set by the terminal
     *
     * @param brand the brand
     */
    protected void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Gets the cardexpiration date, normally set by the terminal
     *
     * @return the cardexpiration date
     */
    public String getExpiry() {
        return expiry;
    }

    /**
     * Sets the cardexpiration date, normally set by the terminal
     *
     * @param expiry the cardexpiration date
     */
    protected void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /**
     * Gets the sequence number, normally set by the terminal
     *
     * @return the sequence number
     */
    public String getSeqNo() {
        return SeqNo;
    }

    /**
     * Sets the sequence number, normally set by the terminal
     *
     * @param seqno the sequence number
     */
    protected void setSeqNo(String seqno) {
        SeqNo = seqno;
    }

    /**
     * Gets the cardnumber, normally set by the terminal
     *
     * @return the cardnumber
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Sets the cardnumber, normally set by the terminal
     *
     * @param cardNumber the cardnumber
     */
    protected void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Gets the PAN, normally set by the terminal
     *
     * @return the PAN
     */
    public String getPAN() {
        // Alias of getCardNumber; both read the same field.
        return cardNumber;
    }

    /**
     * Sets the PAN, normally set by the terminal
     *
     * @param pan the PAN
     */
    protected void setPAN(String pan) {
        // Writes the same field as setCardNumber.
        cardNumber = pan;
    }

    /**
     * Gets the VU, normally set by the terminal
     * Contract number (Vertragsnummer)
     *
     * @return the VU
     */
    public String getVu() {
        return vu;
    }

    /**
     * Sets the VU, normally set by the terminal
     * Contract number (Vertragsnummer)
     *
     * @param vu the VU
     */
    protected void setVu(String vu) {
        this.vu = vu;
    }

    /**
     * Gets the CVM, normally set by the terminal
     *
     * @return the CVM
     */
    public String getCVM() {
        return CVM;
    }

    /**
     * Sets the CVM, normally set by the terminal
     *
     * @param cVM the CVM
     */
    protected void setCVM(String cVM) {
        CVM = cVM;
    }

    /**
     * Gets the CVC, normally set by the terminal
     *
     * @return the CVC
     */
    public String getCVC() {
        return CVC;
    }

    /**
     * Sets the CVC, normally set by the terminal
     *
     * @param cVC the CVC
     */
    protected void setCVC(String cVC) {
        CVC = cVC;
    }

    /**
     * Gets the AID, normally set by the terminal
     *
     * @return the AID
     */
    public String getAID_Auth() {
        return AID_Auth;
    }

    /**
     * Sets the AID, normally set by the terminal
     *
     * @param aID_Auth the AID
     */
    protected void setAID_Auth(String aID_Auth) {
        AID_Auth = aID_Auth;
    }

    /**
     * Gets the Acquirer, normally set by the terminal
     *
     * @return the Acquirer
     */
    public String getAcquirer() {
        return acquirer;
    }

    /**
     * Sets the Acquirer, normally set by the terminal
     *
     * @param acquirer the Acquirer
     */
    protected void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    /**
     * Gets the operator, normally set by the terminal
     *
     * @return the operator
     */
    public String getOperator() {
        return operator;
    }

    /**
     * Sets the operator, normally set by the terminal
     *
     * @param operator the operator
     */
    protected void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * True if contactless is used, normally set by the terminal
     *
     * @return true if contactless is used
     */
    public boolean isContactless() {
        return contactless;
    }

    /**
     * Sets true if contactless is used, normally set by the terminal
     *
     * @param contactless true if contactless is used
     */
    protected void setContactless(boolean contactless) {
        this.contactless = contactless;
    }

    /**
     * Gets chip data, normally set by the terminal
     *
     * @return chip data
     */
    public String getChipData() {
        return chipdata;
    }

    /**
     * Sets chip data, normally set by the terminal
     *
     * @param chipdata chip data
     */
    protected void setChipData(String chipdata) {
        this.chipdata = chipdata;
    }

    /**
     * Gets country code, normally set by the terminal
     *
     * @return country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Sets country code, normally set by the terminal
     *
     * @param countryCode country code
     */
    protected void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Gets Track1 data, normally set by the terminal
     *
     * @return Track1 data
     */
    public String getTrack1() {
        return Track1;
    }

    /**
     * Sets Track1 data, normally set by the terminal
     *
     * @param track1 Track1 data
     */
    protected void setTrack1(String track1) {
        Track1 = track1;
    }

    /**
     * Gets Track2 data, normally set by the terminal
     *
     * @return Track2 data
     */
    public String getTrack2() {
        return Track2;
    }

    /**
     * Sets Track2 data, normally set by the terminal
     *
     * @param track2 Track2 data
     */
    protected void setTrack2(String track2) {
        Track2 = track2;
    }

    /**
     * Gets Track3 data, normally set by the terminal
     *
     * @return Track3 data
     */
    public String getTrack3() {
        return Track3;
    }

    /**
     * Sets Track3 data, normally set by the terminal
     *
     * @param track3 Track3 data
     */
    protected void setTrack3(String track3) {
        Track3 = track3;
    }

    /**
     * Gets original trace, normally set by the terminal
     *
     * @return original trace
     */
    public String getOriginalTrace() {
        return originaltrace;
    }

    /**
     * Sets original trace, normally set by the terminal
     *
     * @param originaltrace original trace
     */
    protected void setOriginalTrace(String originaltrace) {
        this.originaltrace = originaltrace;
    }

    /**
     * Gets additional text, normally set by the terminal
     *
     * @return additional text
     */
    public String getAdditionalText() {
        return additionaltext;
    }

    /**
     * Sets additional text, normally set by the terminal
     *
     * @param additionaltext additional text
     */
    protected void setAdditionalText(String additionaltext) {
        this.additionaltext = additionaltext;
    }

    /**
     * Gets the currency symbol, or the currency code if no symbol is known
     *
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the currency (4-digits - ISO 4217), normally set by the terminal
     *
     * @param currency the currency
     */
    protected void setCurrency(String currency) {
        // Takes the 4-digit ISO 4217 numeric code. "0978" is stored as the euro sign, the listed
        // codes as "$", and anything else unchanged, so getCurrency may return either a symbol or
        // a raw code. Null throws NullPointerException.
        if (currency.equals("0978")) {
            this.currency = "\u20ac";
        } else if (currency.equals("0840") || currency.equals("0036") ||
                currency.equals("0052") || currency.equals("0060") ||
                currency.equals("0096") || currency.equals("0044")) {
            this.currency = "$";
        } else {
            this.currency = currency;
        }
    }

    /**
     * Gets the amount, normally set by the terminal
     *
     * @return the amount
     */
    public double getAmount() {
        // new BigDecimal(double) takes the exact binary value before rounding. So 2.675, stored as
        // 2.67499999…, becomes 2.67, while 0.125 is exact and rounds half-even to 0.12.
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * Sets the amount, normally set by the terminal
     *
     * @param amount the amount
     */
    protected void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Gets the total amount, normally set by the terminal
     *
     * @return the total amount
     */
    public double getTotalAmountCredit() {
        // Reads the same field as getAmount and setAmount, but without rounding. A batch total and
        // a transaction amount can therefore never be held at the same time.
        return amount;
    }

    /**
     * Sets the total amount, normally set by the terminal
     *
     * @param totalAmountCredit the total amount
     */
    protected void setTotalAmountCredit(double totalAmountCredit) {
        // Overwrites the transaction amount, because both share one field.
        this.amount = totalAmountCredit;
    }

    /**
     * Gets the tip amount, normally set by the terminal; 0.00 is returned if not set
     *
     * @return the tip amount = optional value!
     */
    public double getTipAmount() {
        return new BigDecimal(tipAmount).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * Sets the tip amount, normally set by the terminal
     *
     * @param tipAmount the tip amount
     */
    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    /**
     * Gets the foreign amount, normally set by the terminal
     *
     * @return the foreign amount
     */
    public double getForeignAmount() {
        return foreignAmount;
    }

    /**
     * Sets the foreign amount, normally set by the terminal
     *
     * @param foreignAmount the foreign amount
     */
    protected void setForeignAmount(double foreignAmount) {
        this.foreignAmount = foreignAmount;
    }

    /**
     * Gets the total count, normally set by the terminal
     *
     * @return the total count
     */
    public int getTotalCountCredit() {
        return totalCountCredit;
    }

    /**
     * Sets the total count, normally set by the terminal
     *
     * @param totalCountCredit the total count
     */
    protected void setTotalCountCredit(int totalCountCredit) {
        this.totalCountCredit = totalCountCredit;
    }

    /**
     * Gets the total amount debit
     *
     * @return total amount debit
     */
    public double getTotalAmountDebit() {
        return totalAmountDebit;
    }

    /**
     * Sets the total amount debit
     *
     * @param totalAmountDebit total amount debit
     */
    protected void setTotalAmountDebit(double totalAmountDebit) {
        this.totalAmountDebit = totalAmountDebit;
    }

    /**
     * Gets the total count debit
     *
     * @return total count debit
     */
    public int getTotalCountDebit() {
        return totalCountDebit;
    }

    /**
     * Sets the total count debit
     *
     * @param totalCountDebit total count debit
     */
    protected void setTotalCountDebit(int totalCountDebit) {
        this.totalCountDebit = totalCountDebit;
    }

    /**
     * Gets the reference, normally set by the terminal
     *
     * @return the reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * Sets the reference, normally set by the terminal
     *
     * @param reference the reference
     */
    protected void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Gets an unique number for each transaction by a card
     *
     * @return the unique number
     */
    public String getReceiptNo() {
        // Returns the same value as getStan.
        return stan;
    }

    /**
     * Gets an unique number for each transaction by a card
     *
     * @return the unique number
     */
    public String getStan() {
        return stan;
    }

    /**
     * Sets an unique number for each transaction by a card
     *
     * @param receiptNo the unique number
     */
    protected void setStan(String receiptNo) {
        this.stan = receiptNo;
    }

    /**
     * Gets true if signature is necessary
     *
     * @return true if signature is necessary
     */
    public boolean isSignature() {
        return useSignature;
    }

    /**
     * Sets true if signature is necessary
     *
     * @param useSignature true if signature is necessary
     */
    public void setSignature(boolean useSignature) {
        this.useSignature = useSignature;
    }

    /**
     * Gets the payment type
     *
     * @return the payment type
     */
    public String getPaymentTyp() {
        return Payment_Type;
    }

    /**
     * Sets the payment type
     *
     * @param pt payment type
     */
    public void setPaymentTyp(String pt) {
        Payment_Type = pt;
    }

    /**
     * Gets the merchant name
     *
     * @return the merchant name
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Sets the merchant name
     *
     * @param merchantName the merchant name
     */
    protected void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Decides, throughout the receipt methods, whether stored terminal text is returned or a
     * receipt is generated.
     */
    protected boolean isZVTResponse() {
        return isZVTResponse;
    }

    protected void setZVTResponse(boolean zVTResponse) {
        isZVTResponse = zVTResponse;
    }

    /**
     * Gets terminal language
     *
     * @return the terminal language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the terminal language
     *
     * @param language the terminal language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Gets the service code
     *
     * @return the service code
     */
    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * Sets the service code
     *
     * @param serviceCode the service code
     */
    protected void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Gets the ClientId on multi-wallet terminals
     *
     * @return the ClientId on multi-wallet terminals
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the ClientId, on multi-wallet terminals
     *
     * @param clientId the ClientId, on multi-wallet terminals
     */
    protected void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Gets the terminal id
     *
     * @return the terminal id
     */
    public String getTerminalID() {
        return getTerminal();
    }

    /**
     * Gets the terminal id
     *
     * @return the terminal id
     */
    public String getTerminal() {
        return terminal;
    }

    /**
     * Sets the terminal id
     *
     * @param terminal the terminal id
     */
    protected void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     * Gets the hardware terminal id, usually only set on initial configuration or diagnosis
     *
     * @return the terminal id
     */
    protected String getHardwareTerminal() {
        return hardwareTerminal;
    }

    /**
     * Sets the hardware terminal id, usually only set on initial configuration or diagnosis
     *
     * @param hardwareTerminal the terminal id
     */
    protected void setHardwareTerminal(String hardwareTerminal) {
        this.hardwareTerminal = hardwareTerminal;
    }

    /**
     * Gets the hardware terminal id, usually only set on initial configuration or diagnosis
     *
     * @return the terminal id
     */
    protected String getHardwareTerminalID() {
        return getHardwareTerminal();
    }

    /**
     * Gets the serial number of the device, only set on initial configuration or diagnosis
     *
     * @return the serial number
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Sets the serial number of the device, only set on initial configuration or diagnosis
     *
     * @param serialNo the serial number
     */
    protected void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Gets the MAC address of the device, only set on initial configuration or diagnosis
     *
     * @return the MAC address
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Sets the MAC address of the device, only set on initial configuration or diagnosis
     *
     * @param macAddress the MAC address
     */
    protected void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Gets the currently used host, only set on initial configuration or diagnosis
     *
     * @return the currently used host
     */
    public String getHost() {
        return host;
    }

    /**
     * Sets the currently used host, only set on initial configuration or diagnosis
     *
     * @param host the currently used host
     */
    protected void setHost(String host) {
        this.host = host;
    }

    /**
     * Gets the currently used media, only set on initial configuration or diagnosis
     *
     * @return the currently used media
     */
    public String getNetworkMedia() {
        return networkMedia;
    }

    /**
     * Sets the currently used media, only set on initial configuration or diagnosis
     *
     * @param networkMedia the currently used media
     */
    protected void setNetworkMedia(String networkMedia) {
        this.networkMedia = networkMedia;
    }

    /**
     * Gets the IP address of the device, only set on initial configuration or diagnosis
     *
     * @return the IP address
     */
    public String getTerminalIpAddress() {
        return terminalIpAddress;
    }

    /**
     * Sets the IP address of the device, only set on initial configuration or diagnosis
     *
     * @param terminalIpAddress the IP address
     */
    protected void setTerminalIpAddress(String terminalIpAddress) {
        this.terminalIpAddress = terminalIpAddress;
    }

    /**
     * Gets the Subnet Mask of the device, only set on initial configuration or diagnosis
     *
     * @return the Subnet Mask
     */
    public String getTerminalSubnetMask() {
        return terminalSubnetMask;
    }

    /**
     * Sets the Subnet Mask of the device, only set on initial configuration or diagnosis
     *
     * @param terminalSubnetMask the Subnet Mask
     */
    protected void setTerminalSubnetMask(String terminalSubnetMask) {
        this.terminalSubnetMask = terminalSubnetMask;
    }

    /**
     * Gets the Gateway of the device, only set on initial configuration or diagnosis
     *
     * @return the Gateway
     */
    public String getTerminalGateway() {
        return terminalGateway;
    }

    /**
     * Sets the Gateway of the device, only set on initial configuration or diagnosis
     *
     * @param terminalGateway the Gateway
     */
    protected void setTerminalGateway(String terminalGateway) {
        this.terminalGateway = terminalGateway;
    }

    /**
     * Gets the SW version of the package, only set on initial configuration
     * or diagnosis
     *
     * @return the SW version
     */
    public String getPackageVersion() {
        return packageVersion;
    }

    /**
     * Sets the SW version of the package, only set on initial configuration
     * or diagnosis
     *
     * @param packageVersion the SW version
     */
    protected void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    /**
     * Gets the SW version of the SDK, only set on initial configuration
     * or diagnosis
     *
     * @return the SW version
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Sets the SW version of the SDK, only set on initial configuration
     * or diagnosis
     *
     * @param sdkVersion the SW version
     */
    protected void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Gets the FW version of the device, only set on initial configuration or diagnosis
     *
     * @return the FW version
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Sets the FW version of the device, only set on initial configuration or diagnosis
     *
     * @param firmwareVersion the FW version
     */
    protected void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Gets the SW version of the terminal, only set on initial configuration or diagnosis
     *
     * @return the SW version
     */
    public String getSwVersion() {
        return swVersion;
    }

    /**
     * Sets the SW version of the terminal, only set on initial configuration or diagnosis
     *
     * @param swVersion the SW version
     */
    protected void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    /**
     * Gets the current primary connection of the terminal, only set on initial configuration or diagnosis
     *
     * @return the connection status
     */
    public String getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * Sets the current primary connection of the terminal, only set on initial configuration or diagnosis
     *
     * @param connectionStatus the connection status
     */
    protected void setConnectionStatus(String connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    /**
     * Gets card token
     *
     * @return card token
     */
    public String getCardToken() {
        return cardToken;
    }

    /**
     * Sets card token
     *
     * @param cardToken card token
     */
    protected void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    /**
     * Gets diagnosis returns different TID
     *
     * @return diagnosis returns different TID
     */
    protected boolean isDiagnosisReturnsDifferentTID() {
        return diagnosisReturnsDifferentTID;
    }

    /**
     * Sets diagnosis returns different TID
     *
     * @param diagnosisReturnsDifferentTID diagnosis returns different TID
     */
    protected void setDiagnosisReturnsDifferentTID(boolean diagnosisReturnsDifferentTID) {
        this.diagnosisReturnsDifferentTID = diagnosisReturnsDifferentTID;
    }

    /**
     * Gets merchant header
     *
     * @return merchant header (one entry per line)
     */
    public static String[] getMerchantHeader() {
        // Returns the shared array itself, not a copy.
        return merchantHeader;
    }

    /**
     * Sets merchant header
     *
     * @param header merchant header (one entry per line)
     */
    public static void setMerchantHeader(String[] header) {
        // Takes effect for every Response at once, since receipt generation reads the static field
        // at call time. The array is stored as given, not copied.
        Response.merchantHeader = header;
    }

    /**
     * Gets card reconciliation data
     *
     * @return card reconciliation data
     */
    public String getReconciliationData() {
        return reconciliationData;
    }

    /**
     * Sets card reconciliation data
     *
     * @param reconciliationData card reconciliation data
     */
    protected void setReconciliationData(String reconciliationData) {
        this.reconciliationData = reconciliationData;
    }

    /**
     * Gets a list of EODDetails, one per card brand
     *
     * @return a list of EODDetails
     */
    public List<DetailedEODData> getEodDetails() {
        // Returns the stored list itself, so changes through it show in later receipts.
        return eodDetails;
    }

    /**
     * Sets a list of EODDetails
     *
     * @param eodDetails a list of EODDetails
     */
    protected void setEodDetails(List<DetailedEODData> eodDetails) {
        // Stores the given list reference; the receipt loops iterate it as given.
        this.eodDetails = eodDetails;
    }

    /**
     * Generates a sample receipt
     *
     * @return the receipt string
     */
    public static String SampleReceipt() {
        // Returns fixed 24-char lines joined with "\n". It uses no state from any instance.
        StringWriter sw = new StringWriter();
        sw.write("------------------------");
        sw.write("\n");
        sw.write("04.07.2011      08:17:42");
        sw.write("\n");
        sw.write("------------------------");
        sw.write("\n");
        sw.write("Terminal:        0000007");
        sw.write("\n");
        sw.write("Receipt:          006006");
        sw.write("\n");
        sw.write("                        ");
        sw.write("\n");
        sw.write("MASTERCARD              ");
        sw.write("\n");
        sw.write("CARD:   xxxxxxxxxxxx2222");
        sw.write("\n");
        sw.write("EXPIRATION: 05/15       ");
        sw.write("\n");
        sw.write("                        ");
        sw.write("\n");
        sw.write("PURCHASE                ");
        sw.write("\n");
        sw.write("AMOUNT:             1.00");
        sw.write("\n");
        sw.write("APPROVAL CODE:  11111111");
        sw.write("\n");
        sw.write("                        ");
        sw.write("\n");
        sw.write("AID: A0000000041010     ");
        sw.write("\n");
        sw.write("AC:  XXXXXX             ");
        sw.write("\n");
        sw.write("     GENEHMIGT          ");
        sw.write("\n");
        sw.write("                        ");
        sw.write("\n");
        sw.write("                        ");
        sw.write("\n");
        sw.write("                        ");
        sw.write("\n");
        sw.write("                        ");
        sw.write("\n");
        sw.write("                        ");
        sw.write("\n");
        sw.write("------------------------");
        sw.write("\n");
        sw.write(" Please keep this copy  ");
        sw.write("\n");
        sw.write("       THANK YOU        ");
        sw.write("\n");
        sw.write("                        ");
        sw.write("\n");
        sw.write("                        ");
        sw.write("\n");
        sw.write("     HPG-ECR API 1.0    ");
        sw.write("\n");
        return sw.toString();
    }

    /**
     * Gets the merchant receipt
     *
     * @return the merchant receipt
     */
    public String getMerchantReceipt() {
        // The flag is true when no merchant receipt text is stored, whatever its name suggests.
        // There are three outcomes. If nothing is stored at all and this is not a ZVT response, a
        // SALES receipt is generated at the 27-column minimum. If no merchant text is stored but
        // administrative text exists, or this is a ZVT response, the joined administrative text is
        // returned, or "" when there is none. If merchant text is stored, it is returned
        // unchanged.
        boolean notOnlyCustomerReceipt = merchantReceipt == null || merchantReceipt.isEmpty();
        // A ZVT response never reaches the generating branch here. That is what lets
        // GenerateReceipt hand ZVT responses back to this getter without looping into generation
        // again.
        if ((notOnlyCustomerReceipt && getAdministrativeReceipt().isEmpty()) && !isZVTResponse()) {
            return GenerateReceipt(ReceiptHeader.SALES, merchantHeader, getLanguage(), 27);
        } else if (notOnlyCustomerReceipt) {
            if (getAdministrativeReceipt() != null && !getAdministrativeReceipt().isEmpty()) {
                return getAdministrativeReceipt();
            } else return "";
        } else {
            return merchantReceipt;
        }
    }

    protected void setMerchantReceipt(String merchantReceipt) {
        this.merchantReceipt = merchantReceipt;
        // The keyword check is case-insensitive. A receipt mentioning a signature switches the
        // flag on, but nothing here ever switches it off. A null argument throws
        // NullPointerException from toUpperCase.
        if (merchantReceipt.toUpperCase().contains("UNTERSCHRIFT") ||
                merchantReceipt.toUpperCase().contains("SIGNATURE")) {
            setSignature(true);
        }
    }

    /**
     * Gets the customer receipt
     *
     * @return the customer receipt
     */
    public String getCustomerReceipt() {
        // A receipt is generated at 27 columns only when none is stored and this is not a ZVT
        // response. For ZVT, the stored text is returned even if it is empty.
        if ((customerReceipt == null || customerReceipt.isEmpty()) && !isZVTResponse()) {
            return GenerateReceipt(ReceiptHeader.CUSTOMER, merchantHeader, getLanguage(), 27);
        } else {
            return customerReceipt;
        }
    }

    protected void setCustomerReceipt(String customerReceipt) {
        this.customerReceipt = customerReceipt;
        // Same rule as for the merchant receipt: a keyword found in either case sets the signature
        // flag, and its absence leaves the flag as it was. Null is not accepted.
        if (customerReceipt.toUpperCase().contains("UNTERSCHRIFT") ||
                customerReceipt.toUpperCase().contains("SIGNATURE")) {
            setSignature(true);
        }
    }

    protected String getAdministrativeReceipt() {
        // Parts are joined in insertion order with no separator between them. An empty list yields
        // "", never null.
        String tmp = "";
        for (String aR : administrativeReceipt) {
            tmp += aR;
        }
        return tmp;
    }

    protected void setAdministrativeReceipt(String administrativeReceipt) {
        // Appends rather than replaces, so repeated calls accumulate text in call order.
        this.administrativeReceipt.add(administrativeReceipt);
    }

    /**
     * Gets a short customer receipt for generated purchase receipts, otherwise the customer receipt
     *
     * @return the receipt string
     */
    public String getShortCustomerReceipt() {
        // The short form is built only when a receipt would otherwise be generated (no stored
        // customer receipt, not ZVT) and only for PURCHASE. In every other case,
        // getCustomerReceipt decides, which may itself generate the full receipt.
        if ((customerReceipt == null || customerReceipt.isEmpty()) && !isZVTResponse() && transactionType == TransactionType.PURCHASE) {
            // Sets the language before any label lookup, so every I18n text below uses it.
            I18n.setLanguage(language);
            StringWriter sw = new StringWriter();

            sw.write(getBrand() + ", " + getApplicationIdentifier());
            sw.write(newLine);
            sw.write(I18n.getType(getTransactionType()));
            sw.write(" " + getCVM());

            sw.append(newLine);

            DecimalFormat df = new DecimalFormat("0.00");
            sw.append(I18n.getSum());
            sw.append(": ");
            // Always prints "EUR", whatever the currency field holds.
            sw.append("EUR ");

            double amount = getAmount();
            String amtStr = df.format(amount);
            sw.append(amtStr);
            // The tip is shown in parentheses after the total; the total already includes it.
            if (getTipAmount() > 0) {
                String tipStr = df.format(getTipAmount());
                sw.append(" (" + I18n.getTip() + " " + tipStr + ")");
            }

            sw.append(newLine);

            // The TID is followed by "-clientId" when a client id is set; for example, TID 1234567
            // with client 02 gives "1234567-02".
            sw.append(getTerminalID());
            if (!isNullOrEmpty(getClientId())) {
                sw.append("-" + getClientId());
            }
            sw.write(" ");

            sw.write(sdfReceiptDate.format(getTransactionDate()));
            sw.write(" ");
            sw.write(sdfReceiptTime.format(getTransactionDate()));

            sw.write(" ");
            sw.write(getReceiptNo());

            sw.write(" ");
            sw.write(getPAN());

            sw.write(" ");
            sw.write(getTransactionId());

            sw.write(" ");
            sw.write("RC:" + getResponseCode());

            return sw.toString();
        } else {
            return getCustomerReceipt();
        }
    }

    /**
     * Generates a receipt based on the last transaction <br>
     * ONLY usable to "simulate" Terminal receipts!
     *
     * @return the receipt string
     */
    public String GenerateReceipt() {
        return GenerateReceipt(ReceiptHeader.CUSTOMER);
    }

    /**
     * Generates a receipt based on the last transaction <br>
     * ONLY usable to "simulate" Terminal receipts!
     *
     * @param header the receipt header e.g. SALES
     * @return the receipt string
     */
    public String GenerateReceipt(ReceiptHeader header) {
        return GenerateReceipt(header, merchantHeader);
    }

    /**
     * Generates a receipt based on the last transaction <br>
     * ONLY usable to "simulate" Terminal receipts!
     *
     * @param header         the receipt header e.g. SALES
     * @param merchantHeader the merchant header text (per line)
     * @return the receipt string
     */
    public String GenerateReceipt(ReceiptHeader header, String[] merchantHeader) {
        return GenerateReceipt(header, merchantHeader, getLanguage());
    }

    /**
     * Generates a receipt based on the last transaction <br>
     * ONLY usable to "simulate" Terminal receipts!
     *
     * @param header         the receipt header e.g. SALES
     * @param merchantHeader the merchant header text (per line)
     * @param language       the language of the receipt
     * @return the receipt string
     */
    public String GenerateReceipt(ReceiptHeader header, String[] merchantHeader, String language) {
        return GenerateReceipt(header, merchantHeader, language, 32);
    }

    /**
     * Generates a receipt based on the last transaction <br>
     * ONLY usable to "simulate" Terminal receipts!
     *
     * @param header         the receipt header e.g. SALES
     * @param merchantHeader the merchant header text (per line)
     * @param language       the language of the receipt
     * @param columns        size of the receipt paper (chars per line, at least 27)
     * @return the receipt string
     */
    public String GenerateReceipt(ReceiptHeader header, String[] merchantHeader, String language, int columns) {
        // ZVT responses carry receipt text printed by the terminal itself, so it is returned
        // unchanged and the header only selects which of the two stored receipts to return.
        // Neither getter generates for a ZVT response, so this cannot recurse.
        if (isZVTResponse()) {
            return header == ReceiptHeader.SALES ? getMerchantReceipt() : getCustomerReceipt();
        }

        // The language is set before any label lookup, so all I18n texts below use it.
        I18n.setLanguage(language);
        // Widths below 27 are raised to 27 and logged; a request for 20 columns prints at 27.
        int cols = columns >= 27 ? columns : 27;
        if (columns < 27) {
            Log.i(LOGTAG, "Min width -> 27 cols!");
        }

        StringWriter sw = new StringWriter();
        if (merchantHeader != null) {
            for (String h : merchantHeader) {
                sw.write(centerString(truncate(h, cols), cols));
                sw.write(newLine);
            }
            sw.write(newLine);
        }

        String vu = "";
        String text = "TID " + getTerminal();
        if (!isNullOrEmpty(getClientId())) {
            text += "-" + getClientId();
        }
        if (!isNullOrEmpty(getVu())) {
            try {
                // parseLong drops leading zeros, so "00012345" prints as "VU 12345". A non-numeric
                // VU leaves vu empty, and the TID below is then right-aligned across the full
                // width.
                vu = "VU " + Long.parseLong(getVu());
            } catch (Exception e) {
                Log.d(LOGTAG, "VU is not set");
            }
            // If VU and TID together exceed the width, each is centered on its own line; otherwise
            // VU sits at the left and TID at the right of one line.
            if (vu.length() + text.length() > cols) {
                sw.write(centerString(vu, cols));
                sw.write(newLine);
                sw.write(centerString(text, cols));
            } else {
                sw.write(vu);
                sw.write(padLeft(text, cols - vu.length()));
            }
        } else {
            sw.write(centerString(text, cols));
        }
        sw.write(newLine);

        sw.write(newLine);

        text = I18n.getReceipt();
        if (!text.isEmpty()) {
            sw.write(centerString(text, cols));
            sw.write(newLine);
        }
        sw.write(centerString(I18n.getHeader(header), cols));
        sw.write(newLine);
        // Splits the line into two halves. With 27 columns, the date is left-aligned in 14 chars
        // (13.5 rounds up) and the time right-aligned in 13. With 32 columns, each half is 16.
        sw.write(String.format("%-" + Math.round(cols / 2d) + "s%" + Math.round(cols / 2) + "s",
                sdfReceiptDate.format(getTransactionDate()), sdfReceiptTime.format(getTransactionDate())));
        sw.write(newLine);

        TransactionType type = TransactionType.CLOSE_BATCH;
        String temp;
        // Batch closing and batch totals share this layout; diagnosis has its own, and every other
        // type uses the payment layout in the final branch.
        if (getTransactionType() == type || getTransactionType() == TransactionType.BATCH_TOTALS) {
            sw.write(String.format("%s", I18n.getType(getTransactionType())));
            sw.append(newLine);

            sw.write(padLeft(getTransactionId(), cols));
            sw.write(newLine);
            sw.write(newLine);
            if (isOk()) {
                // This is an exact zero comparison. Only when both totals are exactly 0 is the
                // empty-batch message printed instead of the per-brand and terminal totals.
                if (getTotalAmountCredit() == 0D && getTotalAmountDebit() == 0D) {
                    sw.append(centerString(I18n.getEmptyCloseBatchMsg(), cols));
                } else {
                    DecimalFormat df = new DecimalFormat("0.00");
                    String amt;

                    // Prints one block per DetailedEODData entry, in list order. An empty list
                    // prints only the terminal totals that follow.
                    for (DetailedEODData detail : getEodDetails()) {
                        sw.write(centerString(detail.getCardBrand(), cols));
                        sw.write(newLine);

                        text = I18n.getCreditCount();
                        sw.write(text);
                        temp = padLeft(detail.getCreditCount() + "", cols - text.length());
                        sw.write(padLeft(temp, cols - text.length()));
                        sw.write(newLine);

                        if (detail.getTipAmount() > 0) {
                            text = I18n.getTip();
                            sw.write(text);
                            // The amount is right-aligned in a 10-char field after "EUR". For
                            // example, "1234.50" (7 chars) becomes "EUR   1234.50".
                            temp = padLeft(df.format(detail.getTipAmount()), 10);
                            temp = "EUR" + temp;
                            sw.write(padLeft(temp, cols - text.length()));
                            sw.write(newLine);
                        }

                        text = I18n.getBatchTotalsAmount();
                        sw.write(text);
                        temp = padLeft(df.format(detail.getCreditTotal()), 10);
                        temp = "EUR" + temp;
                        sw.write(padLeft(temp, cols - text.length()));
                        sw.write(newLine);

                        text = I18n.getDebitCount();
                        sw.write(text);
                        temp = padLeft(detail.getDebitCount() + "", cols - text.length());
                        sw.write(padLeft(temp, cols - text.length()));
                        sw.write(newLine);

                        text = I18n.getBatchTotalsAmount();
                        sw.write(text);
                        temp = padLeft(df.format(detail.getDebitTotal()), 10);
                        temp = "EUR" + temp;
                        sw.write(padLeft(temp, cols - text.length()));
                        sw.write(newLine);

                        sw.write(writeDivider('-', cols));
                        sw.write(newLine);
                    }
                    sw.write(centerString(I18n.getTerminalTotals(), cols));
                    sw.write(newLine);

                    text = I18n.getCreditCount();
                    sw.write(text);
                    temp = padLeft(getTotalCountCredit() + "", 10);
                    sw.append(padLeft(temp, cols - text.length()));
                    sw.append(newLine);

                    text = I18n.getBatchTotalsAmount();
                    sw.write(text);
                    amt = padLeft(df.format(getTotalAmountCredit()), 10);
                    amt = "EUR" + amt;
                    sw.append(padLeft(amt, cols - text.length()));
                    sw.append(newLine);

                    sw.write(padLeft("-------------", cols));
                    sw.append(newLine);

                    text = I18n.getDebitCount();
                    sw.write(text);
                    temp = padLeft(getTotalCountDebit() + "", 10);
                    sw.append(padLeft(temp, cols - text.length()));
                    sw.append(newLine);

                    text = I18n.getBatchTotalsAmount();
                    sw.write(text);
                    amt = padLeft(df.format(getTotalAmountDebit()), 10);
                    amt = "EUR" + amt;
                    sw.append(padLeft(amt, cols - text.length()));
                    sw.append(newLine);

                    sw.write(padLeft("-------------", cols));
                    sw.append(newLine);

                    // The net total is credit minus debit; for example, 150.00 credit and 20.50
                    // debit give 129.50. The subtraction happens in double before
                    // BigDecimal.valueOf, so the value is formatted to two places only by the
                    // DecimalFormat below.
                    BigDecimal total = BigDecimal.valueOf(getTotalAmountCredit() - getTotalAmountDebit());
                    amt = padLeft(df.format(total.doubleValue()), 10);
                    amt = "EUR" + amt;
                    sw.append(padLeft(amt, cols));
                    sw.append(newLine);

                    sw.write(padLeft("=============", cols));
                }
                sw.append(newLine);
                sw.append(newLine);
            }

            if (isOk()) {
                sw.write(centerString(I18n.getTxOK(), cols));
            } else {
                sw.write(centerString(I18n.getTXError(), cols));
                sw.append(newLine);
            }

            sw.write(newLine);
            // Response text is printed only on failure, and only when it is longer than 2 chars.
            if (!isOk() && getResponseText().length() > 2) {
                sw.write(newLine);
                String errorTxt = getResponseText()
                        .toUpperCase()
                        .replaceAll("(.{" + cols + "})", "$1" + newLine);
                sw.write(centerString(errorTxt, cols));
                sw.write(newLine);
            }
            sw.write(centerString("(RC " + getResponseCode() + ")", cols));
        } else if (getTransactionType() == TransactionType.DIAGNOSIS) {
            sw.write(String.format("%s", I18n.getType(getTransactionType())));
            sw.append(newLine);

            sw.write(padLeft(getTransactionId(), cols));
            sw.write(newLine);
            sw.write(newLine);
            if (isOk()) {
                // When diagnosis reported a TID different from the configured one, the terminal's
                // own TID is printed after a warning; if it is empty, "N/A" is printed.
                if (isDiagnosisReturnsDifferentTID()) {
                    sw.write(centerString("CHECK Terminal-ID (TID)!", cols));
                    sw.append(newLine);
                    sw.write(newLine);

                    text = "TID:";
                    sw.write(text);
                    temp = getHardwareTerminalID().isEmpty() ? "N/A" : getHardwareTerminalID();
                    sw.write(padLeft(temp, cols - text.length()));
                    sw.write(newLine);
                }

                // Empty diagnosis values print "N/A"; version values below get a "V" prefix.
                text = "MEDIA:";
                sw.write(text);
                temp = getNetworkMedia().isEmpty() ? "N/A" : getNetworkMedia();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "HOST:";
                sw.write(text);
                temp = getHost().isEmpty() ? "N/A" : getHost();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "IP Address:";
                sw.write(text);
                temp = getTerminalIpAddress().isEmpty() ? "N/A" : getTerminalIpAddress();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "Subnet-Mask:";
                sw.write(text);
                temp = getTerminalSubnetMask().isEmpty() ? "N/A" : getTerminalSubnetMask();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "Gateway:";
                sw.write(text);
                temp = getTerminalGateway().isEmpty() ? "N/A" : getTerminalGateway();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "SN:";
                sw.write(text);
                temp = getSerialNo().isEmpty() ? "N/A" : getSerialNo();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "MAC:";
                sw.write(text);
                temp = getMacAddress().isEmpty() ? "N/A" : getMacAddress();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "SW (NAT/PS):";
                sw.write(text);
                temp = getSwVersion().isEmpty() ? "N/A" : "V" + getSwVersion();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "SW (PKG):";
                sw.write(text);
                temp = getPackageVersion().isEmpty() ? "N/A" : "V" + getPackageVersion();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "FW:";
                sw.write(text);
                temp = getFirmwareVersion().isEmpty() ? "N/A" : "V" + getFirmwareVersion();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                sw.write(newLine);

                sw.write(centerString(I18n.getTxOK(), cols));
            } else {
                sw.write(centerString(I18n.getTXError(), cols));
            }

            sw.write(newLine);
            if (!isOk() && getResponseText().length() > 2) {
                sw.write(newLine);
                sw.write(centerString(getResponseText()
                                .toUpperCase()
                                .replaceAll("(.{" + cols + "})", "$1" + newLine),
                        cols));
                sw.write(newLine);
            }
            sw.write(centerString("(RC " + getResponseCode() + ")", cols));
        } else {
            // The label is right-aligned in cols - 11 chars and the value in the last 11; at 32
            // columns, the label ends at column 21.
            if (!isNullOrEmpty(getStan())) {
                text = I18n.getReceiptNo() + ":";
                sw.write(padLeft(text, cols - 11));
                sw.write(padLeft(getStan(), 11));
                sw.write(newLine);
            }

            if (!isNullOrEmpty(getAuthCode())) {
                text = I18n.getAuthorizationCode() + ":";
                sw.write(padLeft(text, cols - 11));
                sw.write(padLeft(getAuthCode(), 11));
                sw.write(newLine);
            }

            if (!isNullOrEmpty(getReference())) {
                // A reference longer than 10 chars does not fit the 11-char value column. The
                // label is therefore padded to leave exactly the reference's length, and the
                // reference is written as it is.
                if (getReference().length() > 10) {
                    text = I18n.getReference() + ": ";
                    sw.write(padLeft(text, cols - getReference().length()));
                    sw.write(getReference());
                    sw.write(newLine);
                } else {
                    text = I18n.getReference() + ":";
                    sw.write(padLeft(text, cols - 11));
                    sw.write(padLeft(getReference(), 11));
                    sw.write(newLine);
                }
            }

            if (!isNullOrEmpty(getActionCode())) {
                text = "Crypto: ";
                sw.write(padLeft(text, cols - getActionCode().length()));
                sw.write(getActionCode());
                sw.write(newLine);
            }

            sw.write(newLine);
            sw.write(String.format("%s", I18n.getType(getTransactionType())));
            sw.append(newLine);

            if (!isNullOrEmpty(getBrand()) || !isNullOrEmpty(getApplicationIdentifier())) {
                String brand = !isNullOrEmpty(getBrand()) ? getBrand() : "";
                String appID = !isNullOrEmpty(getApplicationIdentifier()) ? getApplicationIdentifier() : "";

                sw.write(brand.toUpperCase());
                // If brand and AID together reach the width, the AID moves to the next line;
                // otherwise it is right-aligned after the brand.
                if (brand.length() + appID.length() >= cols) {
                    sw.write(newLine);
                    sw.write(appID.toUpperCase());
                } else {
                    sw.write(padLeft(appID, cols - brand.length()));
                }
                sw.write(newLine);
            }

            if (!getBrand().isEmpty()) {
                // Expects a card number with exactly one 'D' between two parts, such as
                // "12345D678". A trailing 'D' gives only one part, because split drops trailing
                // empty strings, so the bank lines are then skipped.
                if(getBrand().equals("ELV") && getCardNumber().split("D").length == 2) {
                    sw.write(String.format("%1$-16s", "Bankleitzahl:"));
                    sw.write(String.format("%1$16s", getCardNumber().split("D")[0]));
                    sw.write(newLine);
                    sw.write(String.format("%1$-16s", "Konto:"));
                    sw.write(String.format("%1$16s", getCardNumber().split("D")[1]));
                    sw.write(newLine);
                }
            }

            // The expiry is right-aligned on the same line as the card number; a missing expiry
            // leaves the rest of the line blank.
            if (!isNullOrEmpty(getCardNumber())) {
                sw.write(getCardNumber());
                temp = !isNullOrEmpty(getExpiry()) ? getExpiry() : "";
                sw.write(padLeft(temp, cols - getCardNumber().length()));
                sw.write(newLine);
            }

            // CVM sits at the left and the contactless label at the right. The line is written
            // even when both are empty, which gives a blank line.
            String cvm = !isNullOrEmpty(getCVM()) ? getCVM() : "";
            String ctls = isContactless() ? I18n.getContactless() : "";
            sw.write(cvm);
            sw.write(padLeft(ctls, cols - cvm.length()));
            sw.write(newLine);

            // The service code, prefixed "SVC", goes at the left and the transaction id at the
            // right; without a service code, the id fills the full width.
            temp = "";
            if (!isNullOrEmpty(getServiceCode())) {
                temp = "SVC" + getServiceCode();
            }
            sw.write(temp);
            sw.write(padLeft(getTransactionId(), cols - temp.length()));
            sw.write(newLine);
            sw.write(newLine);

            DecimalFormat df = new DecimalFormat("0.00");

            // The stored amount already includes the tip, so the first line shows the amount
            // without it. For an amount of 25.00 with a 3.00 tip, this prints 22.00, then 3.00,
            // then a sum of 25.00. Both values come from the rounded getters.
            double amount;
            if (getTipAmount() > 0) {
                amount = getAmount() - getTipAmount();
            } else {
                amount = getAmount();
            }
            text = I18n.getAmount();
            sw.write(text);
            String amtStr = padLeft(df.format(amount), 9);
            amtStr = ("EUR" + amtStr);
            sw.append(padLeft(amtStr, cols - text.length()));
            sw.append(newLine);
            if (getTipAmount() > 0) {
                text = I18n.getTip();
                sw.write(text);
                String tipStr = padLeft(df.format(getTipAmount()), 9);
                tipStr = ("EUR" + tipStr);
                sw.append(padLeft(tipStr, cols - text.length()));
                sw.append(newLine);
                sw.write(padLeft("------------", cols));
                sw.append(newLine);
                String sumStr = padLeft(df.format(getAmount()), 9);
                sumStr = ("EUR" + sumStr);
                sw.append(padLeft(sumStr, cols));
                sw.append(newLine);
            }
            sw.write(padLeft("============", cols));
            sw.append(newLine);


            sw.write(newLine);

            if (isOk()) {
                sw.write(centerString(I18n.getTxOK(), cols));
            } else {
                sw.write(centerString(I18n.getTXError(), cols));
                sw.write(newLine);
            }

            sw.write(newLine);
            if (!isOk() && getResponseText().length() > 2) {
                String errorTxt = getResponseText()
                        .toUpperCase()
                        .replaceAll("(.{" + cols + "})", "$1" + newLine);
                sw.write(centerString(errorTxt, cols));
                sw.write(newLine);
            }
            sw.write(centerString("(RC " + getResponseCode() + ")", cols));

            // The mandate text is printed only for successful ELV purchases. Its lines are fixed
            // at 32 chars and end with "\n", whatever cols is.
            if (!getBrand().isEmpty() && getBrand().equals("ELV") && getTransactionType() == TransactionType.PURCHASE && isOk()) {
                sw.write(newLine);
                sw.write(String.format("%1$-32s\n", "Ich ermhiermit"));
                sw.write(String.format("%1$-32s\n", "Musterbank / Zahlhaus, "));
                sw.write(String.format("%1$-32s\n", "widerruflich, den oben "));
                sw.write(String.format("%1$-32s\n", "ausgewiesenen Rechnungsbetrag "));
                sw.write(String.format("%1$-32s\n", "von meinem genannten Konto "));
                sw.write(String.format("%1$-32s\n", "mittels Lastschrift einzuziehen. "));
                sw.write(String.format("%1$-32s\n", "Damit ist auch meine "));
                sw.write(String.format("%1$-32s\n", "kontofBank erm"));
                sw.write(String.format("%1$-32s\n", "die Lastschriften einzul"));
                sw.write(String.format("%1$-32s\n", "wobei fdiese keine "));
                sw.write(String.format("%1$-32s\n", "Verpflichtung zur Einl"));
                sw.write(String.format("%1$-32s\n", "besteht, insbesondere dann, wenn"));
                sw.write(String.format("%1$-32s\n", "mein Konto die erforderliche "));
                sw.write(String.format("%1$-32s\n", "Deckung nicht aufweist. Ich "));
                sw.write(String.format("%1$-32s\n", "habe das Recht, innerhalb von 56 "));
                sw.write(String.format("%1$-32s\n", "Kalendertagen ab Abbuchungstag "));
                sw.write(String.format("%1$-32s\n", "ohne Angabe von Grdie "));
                sw.write(String.format("%1$-32s\n", "Rbei meiner Bank zu "));
                sw.write(String.format("%1$-32s", "veranlassen."));
                sw.write("\n");
                sw.write(String.format("%1$-32s\n", "Ich ermmein"));
                sw.write(String.format("%1$-32s\n", "Kreditinstitut, das durch die"));
                sw.write(String.format("%1$-32s\n", "oben angegebene Bankleitzahl"));
                sw.write(String.format("%1$-32s\n", "bezeichnet ist, bei"));
                sw.write(String.format("%1$-32s\n", "Nichteinlder Lastschrift"));
                sw.write(String.format("%1$-32s\n", "oder bei Widerspruch gegen die"));
                sw.write(String.format("%1$-32s\n", "Lastschrift dem Unternehmen"));
                sw.write(String.format("%1$-32s\n", "oder Zahlhaus AG auf Aufforderung"));
                sw.write(String.format("%1$-32s\n", "meinen Namen, mein Geburtsdatum"));
                sw.write(String.format("%1$-32s\n", "und meine Anschrift mitzuteilen,"));
                sw.write(String.format("%1$-32s\n", "damit das Unternehmen seinen"));
                sw.write(String.format("%1$-32s\n", "Anspruch gegen mich geltend"));
                sw.write(String.format("%1$-32s\n", "machen kann."));
                sw.write(newLine);
            }

            // A signature line is printed only when the transaction succeeded and the signature
            // flag is set.
            if (isSignature() && isOk()) {
                String signature = I18n.getSignature();

                sw.write(newLine);
                sw.write(newLine);
                sw.write(newLine);
                sw.write(centerString("___________________________", cols));
                sw.write(newLine);
                sw.write(centerString(signature, cols));
            }
        }

        sw.write(newLine);
        sw.write(newLine);
        // When no implementation version is available, the footer reads "ECR V-DEBUG".
        String version = ECRBase.getImplementationVersion();
        version = version == null ? "-DEBUG" : version;
        sw.write(centerString("ECR V" + version, cols));
        sw.write(newLine);
        sw.write(newLine);

        return sw.toString();
    }

    /**
     * Generates a receipt based on the last transaction <br>
     * ONLY usable to "simulate" Terminal receipts!
     *
     * @return the receipt string
     */
    public String GenerateUnattendedReceipt() {
        return GenerateUnattendedReceipt(ReceiptHeader.CUSTOMER);
    }

    /**
     * Generates a receipt based on the last transaction <br>
     * ONLY usable to "simulate" Terminal receipts!
     *
     * @param header the receipt header e.g. SALES
     * @return the receipt string
     */
    public String GenerateUnattendedReceipt(ReceiptHeader header) {
        return GenerateUnattendedReceipt(header, getLanguage());
    }

    /**
     * Generates a receipt based on the last transaction <br>
     * ONLY usable to "simulate" Terminal receipts!
     *
     * @param header   the receipt header e.g. SALES
     * @param language the language of the receipt
     * @return the receipt string
     */
    public String GenerateUnattendedReceipt(ReceiptHeader header, String language) {
        return GenerateUnattendedReceipt(header, language, 27);
    }

    /**
     * Generates a receipt based on the last transaction <br>
     * ONLY usable to "simulate" Terminal receipts!
     *
     * @param header   the receipt header e.g. SALES
     * @param language the language of the receipt
     * @param columns  size of the receipt paper (chars per line, at least 27)
     * @return the receipt string
     */
    public String GenerateUnattendedReceipt(ReceiptHeader header, String language, int columns) {
        // Same rule as in GenerateReceipt: ZVT responses return the stored terminal receipt
        // selected by the header.
        if (isZVTResponse()) {
            return header == ReceiptHeader.SALES ? getMerchantReceipt() : getCustomerReceipt();
        }

        I18n.setLanguage(language);
        // Same 27-column minimum as GenerateReceipt; the overloads without a width use 27 here,
        // not 32.
        int cols = columns >= 27 ? columns : 27;
        if (columns < 27) {
            Log.i(LOGTAG, "Min width -> 27 columns!");
        }

        StringWriter sw = new StringWriter();
        String text = getTerminal();

        if (!isNullOrEmpty(getClientId())) {
            text += "-" + getClientId();
        }
        // The client id is appended to the TID with "-" when it is set.
        sw.write(centerString("TID " + text, cols));
        sw.write(newLine);

        text = I18n.getReceipt();
        String headerTmp = I18n.getHeader(header);
        // The receipt label takes the left half and the header the right half, using the same
        // split as the date line. Without a label, the header is centered.
        if (!text.isEmpty()) {
            sw.write(String.format("%-" + Math.round(cols / 2d) + "s%" + Math.round(cols / 2) + "s",
                    text, headerTmp));
        } else {
            sw.write(centerString(headerTmp, cols));
        }
        sw.write(newLine);

        sw.write(String.format("%-" + Math.round(cols / 2d) + "s%" + Math.round(cols / 2) + "s",
                sdfReceiptDate.format(getTransactionDate()), sdfReceiptTime.format(getTransactionDate())));
        sw.write(newLine);

        TransactionType type = TransactionType.CLOSE_BATCH;
        String temp, amt;
        // Diagnosis shares the ID, type, status and error lines with the batch types here; the
        // details specific to each type follow further down.
        if (getTransactionType() == type
                || getTransactionType() == TransactionType.BATCH_TOTALS
                || getTransactionType() == TransactionType.DIAGNOSIS) {
            // "ID: " is 4 chars, so padding the value to cols - 4 fills exactly one line.
            if (!isNullOrEmpty(getTransactionId())) {
                sw.write("ID: " + padLeft(getTransactionId(), cols - 4));
                sw.write(newLine);
            }

            text = I18n.getType(getTransactionType());
            String responseCode = "RC " + getResponseCode();
            // Type and response code share one line unless together they reach the width; then
            // each is centered on its own line.
            if (text.length() + responseCode.length() >= cols) {
                sw.write(centerString(text, cols));
                sw.write(newLine);
                sw.write(centerString(responseCode, cols));
            } else {
                sw.write(text);
                sw.write(padLeft(responseCode, cols - text.length()));
            }
            sw.write(newLine);

            if (isOk()) {
                sw.write(centerString(I18n.getTxOK(), cols));
            } else {
                sw.write(newLine);
                sw.write(centerString(I18n.getTXError(), cols));
                sw.write(newLine);
            }

            sw.write(newLine);
            if (!isOk() && getResponseText().length() > 2) {
                // Inserts a line break after every cols chars. For example, a 60-char text at 27
                // columns breaks after char 27 and char 54.
                sw.write(centerString(getResponseText().toUpperCase()
                                .replaceAll("(.{" + cols + "})", "$1" + newLine),
                        cols));
                sw.write(newLine);
            }

            if (getTransactionType() == type || getTransactionType() == TransactionType.BATCH_TOTALS) {
                if (isOk()) {
                    if (getTotalAmountCredit() == 0D && getTotalAmountDebit() == 0D) {
                        sw.append(centerString(I18n.getEmptyCloseBatchMsg(), cols));
                    } else {
                        DecimalFormat df = new DecimalFormat("0.00");

                        for (DetailedEODData detail : getEodDetails()) {
                            sw.write(centerString(detail.getCardBrand(), cols));
                            sw.write(newLine);

                            text = I18n.getCreditCount();
                            sw.write(text);
                            temp = padLeft(detail.getCreditCount() + "", cols - text.length());
                            sw.write(padLeft(temp, cols - text.length()));
                            sw.write(newLine);

                            if (detail.getTipAmount() > 0) {
                                text = I18n.getTip();
                                sw.write(text);
                                temp = padLeft(df.format(detail.getTipAmount()), 10);
                                temp = "EUR" + temp;
                                sw.write(padLeft(temp, cols - text.length()));
                                sw.write(newLine);
                            }

                            text = I18n.getBatchTotalsAmount();
                            sw.write(text);
                            temp = padLeft(df.format(detail.getCreditTotal()), 10);
                            temp = "EUR" + temp;
                            sw.write(padLeft(temp, cols - text.length()));
                            sw.write(newLine);

                            text = I18n.getDebitCount();
                            sw.write(text);
                            temp = padLeft(detail.getDebitCount() + "", cols - text.length());
                            sw.write(padLeft(temp, cols - text.length()));
                            sw.write(newLine);

                            text = I18n.getBatchTotalsAmount();
                            sw.write(text);
                            temp = padLeft(df.format(detail.getDebitTotal()), 10);
                            temp = "EUR" + temp;
                            sw.write(padLeft(temp, cols - text.length()));
                            sw.write(newLine);

                            sw.write(writeDivider('-', cols));
                            sw.write(newLine);
                        }
                        sw.write(centerString(I18n.getTerminalTotals(), cols));
                        sw.write(newLine);

                        text = I18n.getCreditCount();
                        sw.write(text);
                        temp = padLeft(getTotalCountCredit() + "", 10);
                        sw.append(padLeft(temp, cols - text.length()));
                        sw.append(newLine);

                        text = I18n.getBatchTotalsAmount();
                        sw.write(text);
                        amt = padLeft(df.format(getTotalAmountCredit()), 10);
                        amt = "EUR" + amt;
                        sw.append(padLeft(amt, cols - text.length()));
                        sw.append(newLine);

                        sw.write(padLeft("-------------", cols));
                        sw.append(newLine);

                        text = I18n.getDebitCount();
                        sw.write(text);
                        temp = padLeft(getTotalCountDebit() + "", 10);
                        sw.append(padLeft(temp, cols - text.length()));
                        sw.append(newLine);

                        text = I18n.getBatchTotalsAmount();
                        sw.write(text);
                        amt = padLeft(df.format(getTotalAmountDebit()), 10);
                        amt = "EUR" + amt;
                        sw.append(padLeft(amt, cols - text.length()));
                        sw.append(newLine);

                        sw.write(padLeft("-------------", cols));
                        sw.append(newLine);

                        BigDecimal total = BigDecimal.valueOf(getTotalAmountCredit() - getTotalAmountDebit());
                        amt = padLeft(df.format(total.doubleValue()), 10);
                        amt = "EUR" + amt;
                        sw.append(padLeft(amt, cols));
                        sw.append(newLine);

                        sw.write(padLeft("=============", cols));
                    }
                }
            }

            if (getTransactionType() == TransactionType.DIAGNOSIS && isOk()) {
                if (isDiagnosisReturnsDifferentTID()) {
                    sw.write(newLine);
                    sw.write(centerString("CHECK Terminal-ID (TID)!", cols));
                    sw.append(newLine);
                    sw.write(newLine);

                    text = "TID:";
                    sw.write(text);
                    temp = getHardwareTerminalID().isEmpty() ? "N/A" : getHardwareTerminalID();
                    sw.write(padLeft(temp, cols - text.length()));
                    sw.write(newLine);
                }

                text = "MEDIA:";
                sw.write(text);
                temp = getNetworkMedia().isEmpty() ? "N/A" : getNetworkMedia();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "HOST:";
                sw.write(text);
                temp = getHost().isEmpty() ? "N/A" : getHost();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "IP Address:";
                sw.write(text);
                temp = getTerminalIpAddress().isEmpty() ? "N/A" : getTerminalIpAddress();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "Subnet-Mask:";
                sw.write(text);
                temp = getTerminalSubnetMask().isEmpty() ? "N/A" : getTerminalSubnetMask();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "Gateway:";
                sw.write(text);
                temp = getTerminalGateway().isEmpty() ? "N/A" : getTerminalGateway();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "SN:";
                sw.write(text);
                temp = getSerialNo().isEmpty() ? "N/A" : getSerialNo();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "MAC:";
                sw.write(text);
                temp = getMacAddress().isEmpty() ? "N/A" : getMacAddress();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "SW (NAT/PS):";
                sw.write(text);
                temp = getSwVersion().isEmpty() ? "N/A" : "V" + getSwVersion();
                sw.write(padLeft(temp, cols - text.length()));
                sw.write(newLine);

                text = "SW (PKG):";
                sw.write(text);
                temp = getPackageVersion().isEmpty() ? "N/A" : "V" + getPackageVersion();
                sw.write(padLeft(temp, cols - text.length()));
            }
        } else {
            // Receipt number at the left and service code at the right share one line; either one
            // may be absent.
            if (!isNullOrEmpty(getStan()) || !isNullOrEmpty(getServiceCode())) {
                text = I18n.getReceiptNo();
                String revNrText = !isNullOrEmpty(getStan()) ? text + " " + getStan() : "";
                String svcText = "";
                if (!isNullOrEmpty(getServiceCode())) {
                    svcText = "SVC" + getServiceCode();
                }
                sw.write(revNrText);
                sw.write(padLeft(svcText, cols - revNrText.length()));
                sw.write(newLine);
            }

            if (!isNullOrEmpty(getAuthCode())) {
                text = I18n.getAuthorizationCode() + ": ";
                sw.write(text + padLeft(getAuthCode(), cols - text.length()));
                sw.write(newLine);
            }

            if (!isNullOrEmpty(getReference())) {
                text = I18n.getReference() + ": ";
                sw.write(text + padLeft(getReference(), cols - text.length()));
                sw.write(newLine);
            }

            // Checked with isEmpty rather than isNullOrEmpty, so the action code must not be null
            // here; it defaults to "".
            if (!getActionCode().isEmpty()) {
                text = "Crypto: ";
                sw.write(text + padLeft("" + getActionCode(), cols - text.length()));
                sw.write(newLine);
            }

            if (!isNullOrEmpty(getBrand()) || !isNullOrEmpty(getApplicationIdentifier())) {
                String brand = !isNullOrEmpty(getBrand()) ? getBrand() : "";
                String appID = !isNullOrEmpty(getApplicationIdentifier()) ? getApplicationIdentifier() : "";

                sw.write(brand.toUpperCase());
                if (brand.length() + appID.length() >= cols) {
                    sw.write(newLine);
                }
                sw.write(padLeft(appID, cols - brand.length()));
                sw.write(newLine);
            }

            if (!isNullOrEmpty(getCardNumber())) {
                sw.write(getCardNumber());
                temp = !isNullOrEmpty(getExpiry()) ? getExpiry() : "";
                sw.write(padLeft(temp, cols - getCardNumber().length()));
                sw.write(newLine);
            }

            String cvm = !isNullOrEmpty(getCVM()) ? getCVM() : "";
            String ctls = isContactless() ? I18n.getContactless() : "";

            sw.write(cvm);
            sw.write(padLeft(ctls, cols - cvm.length()));
            sw.write(newLine);

            if (!isNullOrEmpty(getTransactionId())) {
                sw.write("ID: " + padLeft(getTransactionId(), cols - 4));
                sw.write(newLine);
            }

            text = I18n.getType(getTransactionType());
            String responseCode = "RC " + getResponseCode();
            if (text.length() + responseCode.length() >= cols) {
                sw.write(centerString(text, cols));
                sw.write(newLine);
                sw.write(centerString(responseCode, cols));
            } else {
                sw.write(text);
                sw.write(padLeft(responseCode, cols - text.length()));
            }
            sw.write(newLine);

            if (isOk()) {
                sw.write(centerString(I18n.getTxOK(), cols));
            } else {
                sw.write(newLine);
                sw.write(centerString(I18n.getTXError(), cols));
                sw.write(newLine);
            }

            sw.write(newLine);
            if (!isOk() && getResponseText().length() > 2) {
                sw.write(centerString(getResponseText().toUpperCase()
                                .replaceAll("(.{" + cols + "})", "$1" + newLine),
                        cols));
                sw.write(newLine);
                sw.write(newLine);
            }

            DecimalFormat df = new DecimalFormat("0.00");

            double amount;
            // Same tip rule as GenerateReceipt: the stored amount includes the tip, which is
            // subtracted for the first line.
            if (getTipAmount() > 0) {
                amount = getAmount() - getTipAmount();
            } else {
                amount = getAmount();
            }
            text = I18n.getAmount();
            sw.write(text);
            amt = padLeft(df.format(amount), 9);
            amt = ("EUR" + amt);
            sw.append(padLeft(amt, cols - text.length()));
            sw.append(newLine);
            if (getTipAmount() > 0) {
                text = I18n.getTip();
                sw.write(text);
                amt = padLeft(df.format(getTipAmount()), 9);
                amt = ("EUR" + amt);
                sw.append(padLeft(amt, cols - text.length()));
                sw.append(newLine);

                sw.write(padLeft("------------", cols));
                sw.append(newLine);
                amt = padLeft(df.format(getAmount()), 9);
                amt = ("EUR" + amt);
                sw.append(padLeft(amt, cols));
                sw.append(newLine);
            }

            sw.write(padLeft("============", cols));
        }

        // Signature line only for successful transactions with the flag set, and it is printed for
        // every layout of this receipt.
        if (isSignature() && isOk()) {
            String signature = I18n.getSignature();

            sw.write(newLine);
            sw.write(newLine);
            sw.write(newLine);
            sw.write(centerString("___________________________", cols));
            sw.write(newLine);
            sw.write(centerString(signature, cols));
        }

        sw.append(newLine);
        String version = ECRBase.getImplementationVersion();
        version = version == null ? "-DEBUG" : version;
        sw.write(centerString("ECR V" + version, cols));
        sw.write(newLine);
        sw.write(newLine);
        sw.write(newLine);
        return sw.toString();
    }
}
