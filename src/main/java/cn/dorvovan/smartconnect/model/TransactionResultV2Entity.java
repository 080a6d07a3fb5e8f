/*
 * Holds one payment result as plain mutable state: an outcome code and error object, transaction
 * identifiers, amounts, card and EMV details, batch totals and merchant data. Each constructor and
 * accessor first fetches one boolean array from TransactionResultV2EntityProbes. It then does its
 * single field read or write, and only afterwards sets its own slot, so a slot is marked only when
 * the body finished without throwing. Slots run from 0 to 74, one per constructor and accessor in
 * declaration order, matching the 75 that $jacocoInit requests. No method checks or converts its
 * input; values are stored and returned as given, and the only conversions are the int boxing and
 * unboxing around result.
 */
package cn.dorvovan.smartconnect.model;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class TransactionResultV2Entity {
    /**
     * Identifiers and text, stored exactly as set; like every field here they start null until a
     * setter runs.
     */
    private String clientID;
    private String responseMessage;

    /**
     * Boxed so it can be null, as it is after the private constructor. getResult unboxes it to int
     * and throws NullPointerException in that case, while setResult boxes its int argument.
     */
    private Integer result;
    /**
     * Filled only through setError; null until then.
     */
    private ErrorResultEntity error;

    private String transactionID;
    private Integer transactionType;
    private String merchantID;
    private String terminalID;
    /**
     * Boxed like the amounts below, so null stays distinct from zero; nothing checks the code
     * against any list of currencies.
     */
    private Integer currencyCode;
    /**
     * Money values are Longs with no unit conversion, sign check or range check anywhere in this
     * class.
     */
    private Long amount;
    private Long tipAmount;
    private Long cashbackAmount;
    private String cardNumber;
    private String cardIssuer;
    private String cardDataEntry;
    private String approvedCode;
    private String referenceNumber;
    private String invoiceNumber;
    /**
     * Kept as raw Strings; no parsing or format check happens on set or get.
     */
    private String date;
    private String time;
    private String emvAid;
    private String emvAppLabel;
    private String sequenceNumber;
    private String batchNumber;
    private String receiptNumber;

    // BatchSummary
    private Integer batchTotalNum;
    /**
     * Each batch count and amount is set on its own. Nothing here keeps batchTotalNum equal to
     * batchSaleNum plus batchVoidNum, or keeps the amounts in step.
     */
    private Long batchTotalAmount;
    private Integer batchSaleNum;
    private Long batchSaleAmount;
    private Integer batchVoidNum;
    private Long batchVoidAmount;
    /**
     * Tri-state: null until set, then true or false.
     */
    private Boolean printByPaymentApp;
    private CardProduct cardProduct;
    /**
     * Separate from transactionID; setExternalTransactionID writes only this field.
     */
    private String externalTransactionID;

    /**
     * Boxed, so it reads back as null until setPinOk runs.
     */
    private Boolean pinOk;

    /**
     * Stored and returned as the same reference, so changes made to the object through either
     * reference show in this record.
     */
    private MerchantInfoEntity merchantInfo;

    /**
     * Leaves every field null, result included, so getResult on such an instance throws. Java code
     * outside this class cannot call this constructor.
     */
    private TransactionResultV2Entity() {
        // The first probe fetch in any method triggers the one-time lookup in
        // TransactionResultV2EntityProbes. Later calls reuse the same array, shared by all instances.
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        // Slot 0 belongs to this constructor alone.
        probes[0] = true;
    }

    /**
     * Stores result as given, null included; slot 1 is set last, so only a normal return marks it.
     */
    public TransactionResultV2Entity(Integer result) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.result = result;
        probes[1] = true;
    }

    /**
     * Returns the fixed value 2 for every instance, independent of any field. Boxing 2 goes
     * through Integer.valueOf, which caches small values, so each call yields the same Integer
     * object.
     */
    public Integer getVersion() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Integer version = 2;
        probes[2] = true;
        return version;
    }

    /**
     * Unboxing happens on the next line, before slot 3 is marked. A null result therefore throws
     * NullPointerException and leaves the slot unset.
     */
    public int getResult() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        int result = this.result;
        probes[3] = true;
        return result;
    }

    /**
     * The int argument is boxed, so after this call getResult can no longer throw.
     */
    public void setResult(int result) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.result = result;
        probes[4] = true;
    }

    public ErrorResultEntity getError() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        ErrorResultEntity error = this.error;
        probes[5] = true;
        return error;
    }

    public void setError(ErrorResultEntity error) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.error = error;
        probes[6] = true;
    }

    /**
     * From getResult onward accessors come in get/set pairs: each getter uses an odd slot and its
     * setter the next even one. For example, getClientID uses 7 and setClientID uses 8, up to
     * getMerchantInfo at 73 and setMerchantInfo at 74.
     */
    public String getClientID() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String clientID = this.clientID;
        probes[7] = true;
        return clientID;
    }

    public void setClientID(String clientID) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.clientID = clientID;
        probes[8] = true;
    }

    public String getResponseMessage() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String responseMessage = this.responseMessage;
        probes[9] = true;
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.responseMessage = responseMessage;
        probes[10] = true;
    }

    public String getTransactionID() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String transactionID = this.transactionID;
        probes[11] = true;
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.transactionID = transactionID;
        probes[12] = true;
    }

    /**
     * Integer code passed through unchanged; no set of allowed values is enforced here.
     */
    public Integer getTransactionType() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Integer transactionType = this.transactionType;
        probes[13] = true;
        return transactionType;
    }

    public void setTransactionType(Integer transactionType) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.transactionType = transactionType;
        probes[14] = true;
    }

    public String getMerchantID() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String merchantID = this.merchantID;
        probes[15] = true;
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.merchantID = merchantID;
        probes[16] = true;
    }

    public String getTerminalID() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String terminalID = this.terminalID;
        probes[17] = true;
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.terminalID = terminalID;
        probes[18] = true;
    }

    public Integer getCurrencyCode() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Integer currencyCode = this.currencyCode;
        probes[19] = true;
        return currencyCode;
    }

    public void setCurrencyCode(Integer currencyCode) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.currencyCode = currencyCode;
        probes[20] = true;
    }

    /**
     * Returns the boxed value; a caller doing arithmetic on it unboxes it and throws if amount was
     * never set.
     */
    public Long getAmount() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Long amount = this.amount;
        probes[21] = true;
        return amount;
    }

    public void setAmount(Long amount) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.amount = amount;
        probes[22] = true;
    }

    public Long getTipAmount() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Long tipAmount = this.tipAmount;
        probes[23] = true;
        return tipAmount;
    }

    public void setTipAmount(Long tipAmount) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.tipAmount = tipAmount;
        probes[24] = true;
    }

    public Long getCashbackAmount() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Long cashbackAmount = this.cashbackAmount;
        probes[25] = true;
        return cashbackAmount;
    }

    public void setCashbackAmount(Long cashbackAmount) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.cashbackAmount = cashbackAmount;
        probes[26] = true;
    }

    /**
     * Returned exactly as set; this class does no formatting, trimming or masking of any String
     * field.
     */
    public String getCardNumber() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String cardNumber = this.cardNumber;
        probes[27] = true;
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.cardNumber = cardNumber;
        probes[28] = true;
    }

    public String getCardIssuer() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String cardIssuer = this.cardIssuer;
        probes[29] = true;
        return cardIssuer;
    }

    public void setCardIssuer(String cardIssuer) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.cardIssuer = cardIssuer;
        probes[30] = true;
    }

    public String getCardDataEntry() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String cardDataEntry = this.cardDataEntry;
        probes[31] = true;
        return cardDataEntry;
    }

    public void setCardDataEntry(String cardDataEntry) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.cardDataEntry = cardDataEntry;
        probes[32] = true;
    }

    public String getApprovedCode() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String approvedCode = this.approvedCode;
        probes[33] = true;
        return approvedCode;
    }

    public void setApprovedCode(String approvedCode) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.approvedCode = approvedCode;
        probes[34] = true;
    }

    public String getReferenceNumber() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String referenceNumber = this.referenceNumber;
        probes[35] = true;
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.referenceNumber = referenceNumber;
        probes[36] = true;
    }

    public String getInvoiceNumber() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String invoiceNumber = this.invoiceNumber;
        probes[37] = true;
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.invoiceNumber = invoiceNumber;
        probes[38] = true;
    }

    public String getDate() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String date = this.date;
        probes[39] = true;
        return date;
    }

    public void setDate(String date) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.date = date;
        probes[40] = true;
    }

    public String getTime() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String time = this.time;
        probes[41] = true;
        return time;
    }

    public void setTime(String time) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.time = time;
        probes[42] = true;
    }

    /**
     * EMV values are opaque Strings here and are never inspected.
     */
    public String getEmvAid() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String emvAid = this.emvAid;
        probes[43] = true;
        return emvAid;
    }

    public void setEmvAid(String emvAid) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.emvAid = emvAid;
        probes[44] = true;
    }

    public String getEmvAppLabel() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String emvAppLabel = this.emvAppLabel;
        probes[45] = true;
        return emvAppLabel;
    }

    public void setEmvAppLabel(String emvAppLabel) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.emvAppLabel = emvAppLabel;
        probes[46] = true;
    }

    public String getSequenceNumber() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String sequenceNumber = this.sequenceNumber;
        probes[47] = true;
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.sequenceNumber = sequenceNumber;
        probes[48] = true;
    }

    public String getBatchNumber() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String batchNumber = this.batchNumber;
        probes[49] = true;
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.batchNumber = batchNumber;
        probes[50] = true;
    }

    /**
     * Returns the stored count unchanged; it is not recomputed from the sale and void counts.
     */
    public Integer getBatchTotalNum() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Integer batchTotalNum = this.batchTotalNum;
        probes[51] = true;
        return batchTotalNum;
    }

    public void setBatchTotalNum(Integer batchTotalNum) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.batchTotalNum = batchTotalNum;
        probes[52] = true;
    }

    public Long getBatchTotalAmount() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Long batchTotalAmount = this.batchTotalAmount;
        probes[53] = true;
        return batchTotalAmount;
    }

    public void setBatchTotalAmount(Long batchTotalAmount) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.batchTotalAmount = batchTotalAmount;
        probes[54] = true;
    }

    public Integer getBatchSaleNum() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Integer batchSaleNum = this.batchSaleNum;
        probes[55] = true;
        return batchSaleNum;
    }

    public void setBatchSaleNum(Integer batchSaleNum) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.batchSaleNum = batchSaleNum;
        probes[56] = true;
    }

    public Long getBatchSaleAmount() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Long batchSaleAmount = this.batchSaleAmount;
        probes[57] = true;
        return batchSaleAmount;
    }

    public void setBatchSaleAmount(Long batchSaleAmount) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.batchSaleAmount = batchSaleAmount;
        probes[58] = true;
    }

    public Integer getBatchVoidNum() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Integer batchVoidNum = this.batchVoidNum;
        probes[59] = true;
        return batchVoidNum;
    }

    public void setBatchVoidNum(Integer batchVoidNum) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.batchVoidNum = batchVoidNum;
        probes[60] = true;
    }

    public Long getBatchVoidAmount() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Long batchVoidAmount = this.batchVoidAmount;
        probes[61] = true;
        return batchVoidAmount;
    }

    public void setBatchVoidAmount(Long batchVoidAmount) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.batchVoidAmount = batchVoidAmount;
        probes[62] = true;
    }

    /**
     * Returns the boxed flag; using it directly in a condition unboxes it and throws
     * NullPointerException if it was never set.
     */
    public Boolean getPrintByPaymentApp() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Boolean printByPaymentApp = this.printByPaymentApp;
        probes[63] = true;
        return printByPaymentApp;
    }

    public void setPrintByPaymentApp(Boolean printByPaymentApp) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.printByPaymentApp = printByPaymentApp;
        probes[64] = true;
    }

    /**
     * Same reference that was passed to setCardProduct, not a copy.
     */
    public CardProduct getCardProduct() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        CardProduct cardProduct = this.cardProduct;
        probes[65] = true;
        return cardProduct;
    }

    public void setCardProduct(CardProduct cardProduct) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.cardProduct = cardProduct;
        probes[66] = true;
    }

    /**
     * These accessors come after cardProduct's, so they take slots 67 and 68 even though the field
     * is declared among the transaction fields. Slot numbers follow method order, not field order.
     */
    public String getReceiptNumber() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String receiptNumber = this.receiptNumber;
        probes[67] = true;
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.receiptNumber = receiptNumber;
        probes[68] = true;
    }

    public String getExternalTransactionID() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        String externalTransactionID = this.externalTransactionID;
        probes[69] = true;
        return externalTransactionID;
    }

    /**
     * Despite the parameter name, this writes externalTransactionID and leaves the transactionID
     * field untouched.
     */
    public void setExternalTransactionID(String transactionID) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.externalTransactionID = transactionID;
        probes[70] = true;
    }

    /**
     * Uses the is prefix but returns a boxed Boolean, which is null until set. Unboxing it in a
     * condition throws NullPointerException in that case.
     */
    public Boolean isPinOk() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        Boolean pinOk = this.pinOk;
        probes[71] = true;
        return pinOk;
    }

    public void setPinOk(Boolean pinOk) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.pinOk = pinOk;
        probes[72] = true;
    }

    public MerchantInfoEntity getMerchantInfo() {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        MerchantInfoEntity merchantInfo = this.merchantInfo;
        probes[73] = true;
        return merchantInfo;
    }

    /**
     * Slot 74 is the highest used, which is why $jacocoInit asks for exactly 75.
     */
    public void setMerchantInfo(MerchantInfoEntity merchantInfo) {
        boolean[] probes = (boolean[]) TransactionResultV2EntityProbes.get();
        this.merchantInfo = merchantInfo;
        probes[74] = true;
    }

    // Supplies the coverage probe array for this class
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Asks the JaCoCo offline runtime for this class's probe array, identified by the given id
        // and class name string and sized 75 to cover slots 0 through 74. All three parameters are
        // ignored. A new accessor writing slot 75 would need this count raised, or that write
        // throws ArrayIndexOutOfBoundsException.
        return Offline.getProbes(3052430170531336353L, "cn/nexgo/smartconnect/model/TransactionResultV2Entity", 75);
    }
}
