/*
 * Carries the result of a transaction inquiry (a status code and message, merchant and terminal
 * identifiers, amounts, card and EMV data, transaction numbers, a card product and merchant
 * details) and lets it cross component or process boundaries as an Android Parcelable. Values go
 * in through the setters, or directly from code in the same package because the fields have no
 * access modifier, and come back out through the getters. writeToParcel flattens every field into
 * a Parcel. CREATOR rebuilds an instance through the protected Parcel constructor, which must read
 * the fields in exactly the order they were written.
 */
package cn.dorvovan.smartconnect.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable holder with no validation: setters accept any value, including null, and getters hand
 * back whatever reference was stored.
 */
public class InquireResultEntity implements Parcelable {

    /**
     * Status code of the inquiry; as a primitive it starts at 0 on a new instance and can never be
     * null, unlike the String fields, which stay null until set.
     */
    int result;
    String responseMessage;

    String merchantID;
    String terminalID;
    String currencyCode;
    /**
     * Amounts are kept as strings and passed through unchanged; nothing in this class parses or
     * checks their format.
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
    String trasanctionID;
    int transacitonType;
    String sequenceNumber;
    String batchNumber;
    String receiptNumber;
    String externalTransactionID;
    CardProduct cardProduct;
    /**
     * Boxed so it can hold three states: true, false, or null when never set.
     */
    Boolean pinOk;

    MerchantInfoEntity merchantInfo;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResponseMessage() {
        return responseMessage;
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

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getExternalTransactionID() {
        return externalTransactionID;
    }

    public void setExternalTransactionID(String transactionID) {
        this.externalTransactionID = transactionID;
    }

    /**
     * Returns the boxed value, so a caller that assigns it to a primitive boolean gets a
     * NullPointerException when pinOk was never set.
     */
    public Boolean isPinOk() {
        return this.pinOk;
    }

    public void setPinOk(Boolean pinOk) {
        this.pinOk = pinOk;
    }

    public CardProduct getCardProduct() {
        return cardProduct;
    }

    public void setCardProduct(CardProduct cardProduct) {
        this.cardProduct = cardProduct;
    }

    public MerchantInfoEntity getMerchantInfo() {
        return merchantInfo;
    }

    public void setMerchantInfo(MerchantInfoEntity merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened contents carry no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * Flattens every field, in declaration order, into the given Parcel; the flags argument is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: each value must be read back at the same position by
        // the Parcel constructor. Adding, removing or reordering a field therefore means changing
        // both methods together, or every later read picks up the wrong data.
        dest.writeInt(this.result);
        dest.writeString(this.responseMessage);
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
        dest.writeString(this.trasanctionID);
        dest.writeInt(this.transacitonType);
        dest.writeString(this.sequenceNumber);
        dest.writeString(this.batchNumber);
        dest.writeString(this.receiptNumber);
        dest.writeString(this.externalTransactionID);
        // Uses Java serialization, which is possible because CardProduct must be Serializable for
        // this call to compile; a null cardProduct is written as null and reads back as null.
        dest.writeSerializable(this.cardProduct);
        // The helper pair writeNullableBoolean and readNullableBoolean defines how the three
        // states of pinOk are encoded, so the two calls must stay matched and in the same slot.
        SerializableUtils.writeNullableBoolean(dest, this.pinOk);
        // Writes the nested object together with its class name so the reader can recreate it; a
        // null merchantInfo is written as null and reads back as null.
        dest.writeParcelable(this.merchantInfo, 0);
    }

    /**
     * Used to build a result by hand through the setters; object fields start null and int fields
     * start at 0.
     */
    public InquireResultEntity() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. Being protected, it is
     * reachable from CREATOR, from subclasses and from code in the same package.
     */
    protected InquireResultEntity(Parcel in) {
        this.result = in.readInt();
        this.responseMessage = in.readString();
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
        this.trasanctionID = in.readString();
        this.transacitonType = in.readInt();
        this.sequenceNumber = in.readString();
        this.batchNumber = in.readString();
        this.receiptNumber = in.readString();
        this.externalTransactionID = in.readString();
        // readSerializable returns Object, so the cast expects the slot to hold a CardProduct or
        // null; any other type would throw ClassCastException.
        this.cardProduct = (CardProduct) in.readSerializable();
        this.pinOk = SerializableUtils.readNullableBoolean(in);
        // Passing MerchantInfoEntity's class loader lets the Parcel find and instantiate the app
        // class while reading the nested object.
        this.merchantInfo = in.readParcelable(MerchantInfoEntity.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel; renaming or removing it makes unparceling fail at runtime.
     */
    public static final Parcelable.Creator<InquireResultEntity> CREATOR = new Parcelable.Creator<InquireResultEntity>() {
        @Override
        public InquireResultEntity createFromParcel(Parcel source) {
            return new InquireResultEntity(source);
        }

        @Override
        public InquireResultEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null, used when a Parcel
            // carries a typed array of these results.
            return new InquireResultEntity[size];
        }
    };

    public void readFromParcel(Parcel reply) {

    }
}
