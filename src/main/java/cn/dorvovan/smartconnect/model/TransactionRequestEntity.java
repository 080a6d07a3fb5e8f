/*
 * Carries a payment request across Android components as a Parcelable. Amounts are strings, there
 * are two int codes, ids and references to an original transaction, and a print flag. Setters fill
 * the fields, writeToParcel writes them in a fixed order, and CREATOR rebuilds an instance through
 * the protected Parcel constructor, which reads them back in that same order. Every member marks
 * its own slot of the probe array from TransactionRequestEntityProbes, while the anonymous CREATOR
 * uses TransactionRequestEntityCreatorProbes. printByPaymentApp starts as true both for new
 * objects and before a parcel is read.
 */
package cn.dorvovan.smartconnect.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class TransactionRequestEntity implements Parcelable {
    /**
     * Built in the static block below; Android looks up this field by name to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<TransactionRequestEntity> CREATOR;
    /**
     * Written and read as the first value of the parcel.
     */
    private String Amount;
    private String trasanctionID;
    /**
     * An int, so an unset type is 0 and travels through the parcel as 0.
     */
    private int transacitonType;
    private String tipAmount;
    private String cashbackAmount;
    private int cancelMode;
    private String rfu;
    /**
     * Read and written by both the OriginTraceNum and the OriginTransactionID accessor pairs.
     */
    private String originTransactionID; // original transaction trace number
    private String originReferenceNum; // original transaction reference number
    private String originDate; // original transaction date
    private String originSeqNumber; // original transaction sequence number
    private String last4CardNumber;
    private String originalTerminalId; // original terminal number
    private String referenceNumber;
    /**
     * Has no access modifier, so classes in this package can read and write it without the
     * accessors.
     */
    boolean printByPaymentApp=true;

    /**
     * Leaves every String null and both ints 0, while printByPaymentApp keeps its initializer
     * value true.
     */
    public TransactionRequestEntity() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        flags[10] = true;
    }

    public boolean isPrintByPaymentApp() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        boolean z = this.printByPaymentApp;
        flags[0] = true;
        return z;
    }

    public void setPrintByPaymentApp(boolean printByPaymentApp) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.printByPaymentApp = printByPaymentApp;
        flags[1] = true;
    }

    public String getOriginalTerminalId() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.originalTerminalId;
        flags[2] = true;
        return str;
    }

    public void setOriginalTerminalId(String originalTerminalId) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.originalTerminalId = originalTerminalId;
        flags[3] = true;
    }

    /**
     * Returns the same field as getOriginTransactionID.
     */
    public String getOriginTraceNum() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.originTransactionID;
        flags[4] = true;
        return str;
    }

    /**
     * Overwrites the value set through setOriginTransactionID, and the reverse, so the last of the
     * two calls wins.
     */
    public void setOriginTraceNum(String originTraceNum) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.originTransactionID = originTraceNum;
        flags[5] = true;
    }

    public String getOriginReferenceNum() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.originReferenceNum;
        flags[6] = true;
        return str;
    }

    public void setOriginReferenceNum(String originReferenceNum) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.originReferenceNum = originReferenceNum;
        flags[7] = true;
    }

    public String getOriginDate() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.originDate;
        flags[8] = true;
        return str;
    }

    public void setOriginDate(String originDate) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.originDate = originDate;
        flags[9] = true;
    }

    public String getAmount() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.Amount;
        flags[11] = true;
        return str;
    }

    public void setAmount(String amount) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.Amount = amount;
        flags[12] = true;
    }

    public String getTrasanctionID() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.trasanctionID;
        flags[13] = true;
        return str;
    }

    public void setTrasanctionID(String trasanctionID) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.trasanctionID = trasanctionID;
        flags[14] = true;
    }

    public int getTransacitonType() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        int i = this.transacitonType;
        flags[15] = true;
        return i;
    }

    public void setTransacitonType(int transacitonType) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.transacitonType = transacitonType;
        flags[16] = true;
    }

    public String getTipAmount() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.tipAmount;
        flags[17] = true;
        return str;
    }

    public void setTipAmount(String tipAmount) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.tipAmount = tipAmount;
        flags[18] = true;
    }

    public String getCashbackAmount() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.cashbackAmount;
        flags[19] = true;
        return str;
    }

    public void setCashbackAmount(String cashbackAmount) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.cashbackAmount = cashbackAmount;
        flags[20] = true;
    }

    public int getCancelMode() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        int i = this.cancelMode;
        flags[21] = true;
        return i;
    }

    public void setCancelMode(int cancelMode) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.cancelMode = cancelMode;
        flags[22] = true;
    }

    public String getRfu() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.rfu;
        flags[23] = true;
        return str;
    }

    public void setRfu(String rfu) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.rfu = rfu;
        flags[24] = true;
    }

    public String getOriginSeqNumber() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.originSeqNumber;
        flags[25] = true;
        return str;
    }

    public void setOriginSeqNumber(String originSeqNumber) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.originSeqNumber = originSeqNumber;
        flags[26] = true;
    }

    public String getOriginTransactionID() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.originTransactionID;
        flags[27] = true;
        return str;
    }

    public void setOriginTransactionID(String originTransactionID) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.originTransactionID = originTransactionID;
        flags[28] = true;
    }

    public String getLast4CardNumber() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.last4CardNumber;
        flags[29] = true;
        return str;
    }

    public void setLast4CardNumber(String last4CardNumber) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.last4CardNumber = last4CardNumber;
        flags[30] = true;
    }

    public String getReferenceNumber() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        String str = this.referenceNumber;
        flags[31] = true;
        return str;
    }

    public void setReferenceNumber(String referenceNumber) {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        this.referenceNumber = referenceNumber;
        flags[32] = true;
    }

    @Override
    public int describeContents() {
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        flags[33] = true;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        boolean[] flags2 = (boolean[]) TransactionRequestEntityProbes.get();
        // Parcel.writeString accepts null, and readString gives null back, so unset strings
        // survive the round trip.
        dest.writeString(this.Amount);
        flags2[34] = true;
        dest.writeString(this.trasanctionID);
        flags2[35] = true;
        // The int sits between strings, so the constructor must read it at the same place with
        // readInt.
        dest.writeInt(this.transacitonType);
        flags2[36] = true;
        dest.writeString(this.tipAmount);
        flags2[37] = true;
        dest.writeString(this.cashbackAmount);
        flags2[38] = true;
        dest.writeString(this.originTransactionID);
        flags2[39] = true;
        dest.writeString(this.originReferenceNum);
        flags2[40] = true;
        dest.writeString(this.originDate);
        flags2[41] = true;
        // cancelMode is written ninth, after originDate, and is read back at that same place.
        dest.writeInt(this.cancelMode);
        flags2[42] = true;
        dest.writeString(this.rfu);
        flags2[43] = true;
        dest.writeString(this.originSeqNumber);
        flags2[44] = true;
        dest.writeString(this.last4CardNumber);
        flags2[45] = true;
        dest.writeString(this.originalTerminalId);
        flags2[46] = true;
        dest.writeString(this.referenceNumber);
        flags2[47] = true;
        int i;
        // The flag travels as one byte: true gives 1 and false gives 0.
        if (this.printByPaymentApp) {
            flags2[48] = true;
            i = 1;
        } else {
            flags2[49] = true;
            i = 0;
        }
        dest.writeByte((byte) i);
        flags2[50] = true;
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; CREATOR.createEntity calls it.
     */
    protected TransactionRequestEntity(Parcel in) {
        boolean z;
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        // Mirrors the field initializer; the byte read at the end replaces this value.
        this.printByPaymentApp = true;
        flags[51] = true;
        this.Amount = in.readString();
        flags[52] = true;
        this.trasanctionID = in.readString();
        flags[53] = true;
        // Must be readInt at this place to match the writeInt of transacitonType.
        this.transacitonType = in.readInt();
        flags[54] = true;
        this.tipAmount = in.readString();
        flags[55] = true;
        this.cashbackAmount = in.readString();
        flags[56] = true;
        this.originTransactionID = in.readString();
        flags[57] = true;
        this.originReferenceNum = in.readString();
        flags[58] = true;
        this.originDate = in.readString();
        flags[59] = true;
        this.cancelMode = in.readInt();
        flags[60] = true;
        this.rfu = in.readString();
        flags[61] = true;
        this.originSeqNumber = in.readString();
        flags[62] = true;
        this.last4CardNumber = in.readString();
        flags[63] = true;
        this.originalTerminalId = in.readString();
        flags[64] = true;
        this.referenceNumber = in.readString();
        flags[65] = true;
        // Any nonzero byte counts as true, so 1 from writeToParcel maps back to true and 0 to
        // false.
        if (in.readByte() != 0) {
            flags[66] = true;
            z = true;
        } else {
            flags[67] = true;
            z = false;
        }
        this.printByPaymentApp = z;
        flags[68] = true;
    }

    static {
        // Runs once when the class is initialized. The fetched probes include slot 69 below, so
        // the probe load happens during class initialization.
        boolean[] flags = (boolean[]) TransactionRequestEntityProbes.get();
        // An anonymous class with its own five-slot probe array, separate from this class's array.
        CREATOR = new Parcelable.Creator<TransactionRequestEntity>() {
            {
                // Instance initializer: slot 0 is set when the single CREATOR object is built.
                boolean[] flags = (boolean[]) TransactionRequestEntityCreatorProbes.get();
                flags[0] = true;
            }

            @Override
            public TransactionRequestEntity createFromParcel(Parcel source) {
                boolean[] flags = (boolean[]) TransactionRequestEntityCreatorProbes.get();
                TransactionRequestEntity createEntity = createEntity(source);
                flags[4] = true;
                return createEntity;
            }

            @Override
            public TransactionRequestEntity[] newArray(int size) {
                boolean[] flags = (boolean[]) TransactionRequestEntityCreatorProbes.get();
                TransactionRequestEntity[] createArray = createArray(size);
                flags[3] = true;
                return createArray;
            }

            public TransactionRequestEntity createEntity(Parcel source) {
                boolean[] flags = (boolean[]) TransactionRequestEntityCreatorProbes.get();
                TransactionRequestEntity transactionRequestEntity = new TransactionRequestEntity(source);
                flags[1] = true;
                return transactionRequestEntity;
            }

            // Returns an array of the given size with every element null; a negative size throws
            // NegativeArraySizeException.
            public TransactionRequestEntity[] createArray(int size) {
                boolean[] flags = (boolean[]) TransactionRequestEntityCreatorProbes.get();
                TransactionRequestEntity[] transactionRequestEntityArr = new TransactionRequestEntity[size];
                flags[2] = true;
                return transactionRequestEntityArr;
            }
        };
        // Slot 69 is the last of the 70 slots, 0 through 69.
        flags[69] = true;
    }

    // Bootstrap for the JaCoCo probe array of this class
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Requests 70 slots to cover indexes 0 to 69 used above, keyed by a fixed class id and the
        // slash-separated class name.
        return Offline.getProbes(-6398660573982139723L, "cn/dorvovan/smartconnect/model/TransactionRequestEntity", 70);
    }
}
