/*
 * Holds the fields of a version-2 transaction request as a mutable bean, with a getter and setter
 * for each field and no validation, so any value, including null, is stored as given. Every method
 * and the constructor first take the shared probe array from ProbeHolder and set their own fixed
 * slot to true, recording for JaCoCo coverage that the code ran. ProbeHolder obtains that array
 * through $jacocoInit, which asks the JaCoCo offline runtime for 33 slots, indices 0 through 32.
 * Only printByPaymentApp has a default; every other field starts null.
 */
package cn.dorvovan.smartconnect.model;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class TransactionRequestV2Entity {

    /**
     * Always returns 2 whatever the fields hold; no field stores the version, so no setter can
     * change it.
     */
    public Integer getVersion() {
        // Slot numbers are fixed per method and shared by all instances, so a new method needs an
        // unused index below 33.
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[2] = true;
        return 2;
    }

    private String clientID;

    /**
     * Still read and written through its accessors like the other fields.
     */
    @Deprecated
    private String redirectPackageName;

    private Boolean printByPaymentApp;

    private String originReferenceNum;

    private String originTransactionID;

    private String transactionID;

    /**
     * Boxed, so an unset amount is null rather than 0; callers unboxing it must check first.
     */
    private Long amount;

    private String currencyCode;

    private Long tipAmount;

    private Boolean tipCollect;

    /**
     * Integer codes with no range check here; any value, or null, passes through.
     */
    private Integer cancelMode;

    private Integer transactionType;

    /**
     * Null until set; no fallback receipt type is chosen here.
     */
    private ReceiptType preferableReceiptType;

    private ClientInfoEntity clientInfo;

    private TransactionRequestRedirectInfoEntity redirectInfo;

    /**
     * Marks slot 0 on entry and slot 1 once the default is set, so coverage shows whether the
     * field initialization completed.
     */
    public TransactionRequestV2Entity() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[0] = true;
        // Defaults to true and stays true unless setPrintByPaymentApp is called, and that setter
        // also accepts null.
        printByPaymentApp = true;
        probes[1] = true;
    }

    /**
     * Transaction transactionID.
     *
     * @return transactionID.
     */
    public String getTransactionID() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[11] = true;
        return transactionID;
    }

    /**
     * setter transaction transactionID
     *
     * @param transactionID transaction transactionID
     */
    public void setTransactionID(String transactionID) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        // Stored without copying or checks; the probe is marked only after the assignment returns.
        this.transactionID = transactionID;
        probes[12] = true;
    }

    /**
     * transaction amount getter
     *
     * @return transaction amount
     */
    public Long getAmount() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[9] = true;
        return amount;
    }

    /**
     * transaction amount setter
     *
     * @param amount transaction amount
     */
    public void setAmount(Long amount) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.amount = amount;
        probes[10] = true;
    }

    /**
     * Null until set; tipCollect is a separate flag and neither setter adjusts the other.
     */
    public Long getTipAmount() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[13] = true;
        return tipAmount;
    }

    public void setTipAmount(Long tipAmount) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.tipAmount = tipAmount;
        probes[14] = true;
    }

    public Integer getCancelMode() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[15] = true;
        return cancelMode;
    }

    public void setCancelMode(Integer cancelMode) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.cancelMode = cancelMode;
        probes[16] = true;
    }

    public String getOriginTransactionID() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[17] = true;
        return originTransactionID;
    }

    public void setOriginTransactionID(String originTransactionID) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.originTransactionID = originTransactionID;
        probes[18] = true;
    }

    public Integer getTransactionType() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[19] = true;
        return transactionType;
    }

    public void setTransactionType(Integer transactionType) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.transactionType = transactionType;
        probes[20] = true;
    }

    public String getRedirectPackageName() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[21] = true;
        return redirectPackageName;
    }

    public void setRedirectPackageName(String redirectPackageName) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.redirectPackageName = redirectPackageName;
        probes[22] = true;
    }

    public ClientInfoEntity getClientInfo() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[23] = true;
        return clientInfo;
    }

    public void setClientInfo(ClientInfoEntity clientInfo) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.clientInfo = clientInfo;
        probes[24] = true;
    }

    public ReceiptType getPreferableReceiptType() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[25] = true;
        return preferableReceiptType;
    }

    public void setPreferableReceiptType(ReceiptType preferableReceiptType) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.preferableReceiptType = preferableReceiptType;
        probes[26] = true;
    }

    public TransactionRequestRedirectInfoEntity getRedirectInfo() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[27] = true;
        return redirectInfo;
    }

    public void setRedirectInfo(TransactionRequestRedirectInfoEntity redirectInfo) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.redirectInfo = redirectInfo;
        probes[28] = true;
    }

    /**
     * Slots 3 to 8 belong to the accessors from here down, even though they sit after the ones
     * using 9 to 28.
     */
    public String getClientID() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[3] = true;
        return clientID;
    }

    public void setClientID(String clientID) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.clientID = clientID;
        probes[4] = true;
    }

    public Boolean getPrintByPaymentApp() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[5] = true;
        return printByPaymentApp;
    }

    public void setPrintByPaymentApp(Boolean printByPaymentApp) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.printByPaymentApp = printByPaymentApp;
        probes[6] = true;
    }

    public String getOriginReferenceNum() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[7] = true;
        return originReferenceNum;
    }

    public void setOriginReferenceNum(String originReferenceNum) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.originReferenceNum = originReferenceNum;
        probes[8] = true;
    }

    /**
     * Currency Code
     *
     * @return currency code
     */
    public String getCurrencyCode() {
        // Slots 29 through 32 cover the last two field pairs; 32 is the highest index, one below
        // the 33 requested in $jacocoInit.
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[29] = true;
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.currencyCode = currencyCode;
        probes[30] = true;
    }

    public Boolean getTipCollect() {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        probes[31] = true;
        return tipCollect;
    }

    /**
     * Accepts null, so getTipCollect can return null as well as true or false.
     */
    public void setTipCollect(Boolean tipCollect) {
        boolean[] probes = (boolean[]) ProbeHolder.get();
        this.tipCollect = tipCollect;
        probes[32] = true;
    }

    // Coverage probe array for this class, fetched from the JaCoCo offline runtime
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
        // The runtime keys the array by the numeric class id and the internal class name, and must
        // return at least 33 slots or the highest probe write, index 32, would throw
        // ArrayIndexOutOfBoundsException.
        return Offline.getProbes(5639754531292565903L, "cn/nexgo/smartconnect/model/TransactionRequestV2Entity", 33);
    }
}
