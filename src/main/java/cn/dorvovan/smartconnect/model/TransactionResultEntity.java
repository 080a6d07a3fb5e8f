/*
 * Carries the outcome of one payment transaction (result code, message, amounts as text, card and
 * EMV details, batch totals, entry type, card product, PIN flag and merchant info) and lets
 * Android hand it between components as a Parcelable. The fields are filled through plain setters
 * and read back through plain getters. writeToParcel flattens every field in a fixed order, and
 * the protected Parcel constructor reads them back in that same order. CREATOR is what Android
 * calls to rebuild an instance on the receiving side, so the writer, the reader and CREATOR must
 * stay in step whenever a field is added, removed or reordered.
 */
package cn.dorvovan.smartconnect.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable holder with package-visible fields; nothing here validates or normalises values, so
 * whatever a setter receives is parcelled as is.
 */
public class TransactionResultEntity implements Parcelable {
    /**
     * Numeric result code; this class only stores and transfers it and attaches no meaning to
     * particular values.
     */
    int result;
    String responseMessage;
    String trasanctionID;
    int transacitonType;
    String merchantID;//商户号
    String terminalID;//终端号
    String currencyCode;
    /**
     * Amounts and totals are kept as strings and never parsed here, so their format is whatever
     * the producer supplies.
     */
    String amount;
    String tipAmount;
    String cashbackAmount;
    String cardNumber;
    String cardIssuer;
    String cardDataEntry;
    String approvedCode;
    String referenceNumber;
    String traceNumber;
    String invoiceNumber;
    String date;
    String time;
    String emvAid;
    String emvAppLable;
    String sequenceNumber;
    String batchNumber;
    /**
     * Batch counters are primitive ints and default to 0 when never set, so an unset count cannot
     * be told apart from a real zero.
     */
    int totalDebitNum;
    String totalDebitAmount;
    int totalCreditNum;
    String totalCreditAmount;
    boolean printByPaymentApp;
    CardEntryType cardEntryType;
    CardProduct cardProduct;
    /**
     * Boxed so it can hold three states: true, false, or null when unknown, and null survives
     * parcelling.
     */
    Boolean pinOk;
    String receiptNumber;
    String externalTransactionID;
    MerchantInfoEntity merchantInfo;

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
    
    public boolean isPrintByPaymentApp() {
        return printByPaymentApp;
    }

    public void setPrintByPaymentApp(boolean printByPaymentApp) {
        this.printByPaymentApp = printByPaymentApp;
    }

    public CardEntryType getCardEntryType() {
        return cardEntryType;
    }

    public void setCardEntryType(CardEntryType cardEntryType) {
        this.cardEntryType = cardEntryType;
    }

    public CardProduct getCardProduct() {
        return cardProduct;
    }

    public void setCardProduct(CardProduct cardProduct) {
        this.cardProduct = cardProduct;
    }

    /**
     * May return null; unboxing the result straight into a boolean condition would throw
     * NullPointerException.
     */
    public Boolean isPinOk() {
        return pinOk;
    }

    public void setPinOk(Boolean pinOk) {
        this.pinOk = pinOk;
    }

    /**
     * Returns the single static CREATOR instance, the same object the framework looks up by field
     * name.
     */
    public static Creator<TransactionResultEntity> getCREATOR() {
        return CREATOR;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public String getCardDataEntry() {
        return cardDataEntry;
    }

    public void setCardDataEntry(String cardDataEntry) {
        this.cardDataEntry = cardDataEntry;
    }

    public String getApprovedCode() {
        return approvedCode;
    }

    public void setApprovedCode(String approvedCode) {
        this.approvedCode = approvedCode;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getTraceNumber() {
        return traceNumber;
    }

    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEmvAid() {
        return emvAid;
    }

    public void setEmvAid(String emvAid) {
        this.emvAid = emvAid;
    }

    public String getEmvAppLable() {
        return emvAppLable;
    }

    public void setEmvAppLable(String emvAppLable) {
        this.emvAppLable = emvAppLable;
    }

    public String getTrasanctionID() {
        return trasanctionID;
    }

    public void setTrasanctionID(String trasanctionID) {
        this.trasanctionID = trasanctionID;
    }

    public int getTransacitonType() {
        return transacitonType;
    }

    public void setTransacitonType(int transacitonType) {
        this.transacitonType = transacitonType;
    }

    public int getTotalDebitNum() {
        return totalDebitNum;
    }

    public void setTotalDebitNum(int totalDebitNum) {
        this.totalDebitNum = totalDebitNum;
    }

    public String getTotalDebitAmount() {
        return totalDebitAmount;
    }

    public void setTotalDebitAmount(String totalDebitAmount) {
        this.totalDebitAmount = totalDebitAmount;
    }

    public int getTotalCreditNum() {
        return totalCreditNum;
    }

    public void setTotalCreditNum(int totalCreditNum) {
        this.totalCreditNum = totalCreditNum;
    }

    public String getTotalCreditAmount() {
        return totalCreditAmount;
    }

    public void setTotalCreditAmount(String totalCreditAmount) {
        this.totalCreditAmount = totalCreditAmount;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getExternalTransactionID() {
        return externalTransactionID;
    }

    public void setExternalTransactionID(String transactionID) {
        externalTransactionID = transactionID;
    }

    /**
     * May be null; writeParcelable and readParcelable carry a null value through unchanged.
     */
    public  MerchantInfoEntity getMerchantInfo(){ return merchantInfo; }

    public void setMerchantInfo(MerchantInfoEntity merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public TransactionResultEntity() {
    }
    
    public void readFromParcel(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here is matched one-for-one by a read in the Parcel constructor. Inserting,
        // removing or reordering a write without doing the same there shifts every later read onto
        // the wrong bytes.
        dest.writeInt(this.result);
        dest.writeString(this.responseMessage);
        dest.writeString(this.trasanctionID);
        dest.writeInt(this.transacitonType);
        dest.writeString(this.merchantID);
        dest.writeString(this.terminalID);
        dest.writeString(this.currencyCode);
        dest.writeString(this.amount);
        dest.writeString(this.tipAmount);
        dest.writeString(this.cashbackAmount);
        dest.writeString(this.cardNumber);
        dest.writeString(this.cardIssuer);
        dest.writeString(this.cardDataEntry);
        dest.writeString(this.approvedCode);
        dest.writeString(this.referenceNumber);
        dest.writeString(this.traceNumber);
        dest.writeString(this.invoiceNumber);
        dest.writeString(this.date);
        dest.writeString(this.time);
        dest.writeString(this.emvAid);
        dest.writeString(this.emvAppLable);
        dest.writeString(this.sequenceNumber);
        dest.writeString(this.batchNumber);
        dest.writeInt(this.totalDebitNum);
        dest.writeString(this.totalDebitAmount);
        dest.writeInt(this.totalCreditNum);
        dest.writeString(this.totalCreditAmount);
        // A boolean has no direct write here, so it goes out as one byte, 1 for true and 0 for
        // false.
        dest.writeByte((byte) (this.printByPaymentApp ? 1 : 0));
        // enums are written as their ordinal, -1 for null
        dest.writeInt(this.cardEntryType == null ? -1 : this.cardEntryType.ordinal());
        // An ordinal depends on the enum's declaration order, so both sides must use the same
        // CardProduct ordering. If a product is the third constant, 2 is written and read back as
        // values()[2].
        dest.writeInt(this.cardProduct == null ? -1 : this.cardProduct.ordinal());
        // Uses the nullable helper rather than writeByte so that a null pinOk is not collapsed
        // into false; readNullableBoolean must be its exact counterpart.
        SerializableUtils.writeNullableBoolean(dest, this.pinOk);
        dest.writeString(this.receiptNumber);
        dest.writeString(this.externalTransactionID);
        // writeParcelable records the object's class along with its contents, which is why the
        // reader must supply a class loader able to find MerchantInfoEntity.
        dest.writeParcelable(this.merchantInfo, 0);
    }

    /**
     * Used only by CREATOR. It consumes the parcel strictly in the order writeToParcel produced
     * it, starting from the parcel's current position.
     */
    protected TransactionResultEntity(Parcel in) {
        this.result = in.readInt();
        this.responseMessage = in.readString();
        this.trasanctionID = in.readString();
        this.transacitonType = in.readInt();
        this.merchantID = in.readString();
        this.terminalID = in.readString();
        this.currencyCode = in.readString();
        this.amount = in.readString();
        this.tipAmount = in.readString();
        this.cashbackAmount = in.readString();
        this.cardNumber = in.readString();
        this.cardIssuer = in.readString();
        this.cardDataEntry = in.readString();
        this.approvedCode = in.readString();
        this.referenceNumber = in.readString();
        this.traceNumber = in.readString();
        this.invoiceNumber = in.readString();
        this.date = in.readString();
        this.time = in.readString();
        this.emvAid = in.readString();
        this.emvAppLable = in.readString();
        this.sequenceNumber = in.readString();
        this.batchNumber = in.readString();
        this.totalDebitNum = in.readInt();
        this.totalDebitAmount = in.readString();
        this.totalCreditNum = in.readInt();
        this.totalCreditAmount = in.readString();
        // Any nonzero byte counts as true, which mirrors the 1/0 written above.
        this.printByPaymentApp = in.readByte() != 0;
        int tmpCardEntryType = in.readInt();
        // The sentinel -1 restores null; any other value indexes values(). For example, 1 gives
        // the second constant, and a value outside the array's range throws
        // ArrayIndexOutOfBoundsException.
        this.cardEntryType = tmpCardEntryType == -1 ? null : CardEntryType.values()[tmpCardEntryType];
        int tmpCardProduct = in.readInt();
        this.cardProduct = tmpCardProduct == -1 ? null : CardProduct.values()[tmpCardProduct];
        // Restores true, false or null, matching writeNullableBoolean above.
        this.pinOk = SerializableUtils.readNullableBoolean(in);
        this.receiptNumber = in.readString();
        this.externalTransactionID = in.readString();
        // Supplying MerchantInfoEntity's class loader lets the framework instantiate that type
        // from the class name written by writeParcelable.
        this.merchantInfo = in.readParcelable(MerchantInfoEntity.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling; renaming it or
     * making it non-static breaks reconstruction.
     */
    public static final Creator<TransactionResultEntity> CREATOR = new Creator<TransactionResultEntity>() {

        @Override
        public TransactionResultEntity createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so all reading logic lives in one place.
            return new TransactionResultEntity(source);
        }

        @Override
        public TransactionResultEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the framework fills the
            // elements itself.
            return new TransactionResultEntity[size];
        }
    };
}
