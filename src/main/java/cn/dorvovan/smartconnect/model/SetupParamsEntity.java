/*
 * Holds twelve setup values: terminalId, MerchantId, MerchantName, MerchantAddr1, MerchantAddr2,
 * TPDU, NII, two host address and port pairs, and an SSL flag. All are strings except the Boolean
 * flag. writeToParcel and the Parcel constructor share one field order, which differs from the
 * declaration order, and CREATOR passes Parcel reads to SetupParamsEntityCreator. The constructors
 * and accessors record coverage in the 54-slot array from SetupParamsEntityProbes, with the
 * constructors numbered after the accessors.
 */
package cn.dorvovan.smartconnect.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class SetupParamsEntity implements Parcelable {
    /**
     * Android locates this field by name to rebuild instances from a Parcel; it is assigned in the
     * static block just below.
     */
    public static final Parcelable.Creator<SetupParamsEntity> CREATOR;
    String MerchantAddr1;
    String MerchantAddr2;
    String MerchantId;
    String MerchantName;
    String NII;
    String Port1;
    String Port2;
    String TPDU;
    String hostAddress1;
    String hostAddress2;
    /**
     * The only non-string field. It may be null when set through setSSL or read from a parcel that
     * carried null, so a caller unboxing it must check first.
     */
    Boolean isSSL;
    String terminalId;

    static {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        CREATOR = new SetupParamsEntityCreator();
        probes[53] = true;
    }

    /**
     * Defaults isSSL to false so that a fresh object reports no SSL rather than null; the string
     * fields stay null.
     */
    public SetupParamsEntity() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        probes[0] = true;
        this.isSSL = false;
        probes[1] = true;
    }

    /**
     * Must read in the same order writeToParcel writes: terminalId, MerchantId, MerchantName,
     * isSSL, TPDU, NII, hostAddress1, Port1, MerchantAddr1, MerchantAddr2, hostAddress2, Port2.
     */
    protected SetupParamsEntity(Parcel in) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        probes[39] = true;
        // The fourth read below overwrites this default, so a parcel that carried null leaves
        // isSSL null, not false.
        this.isSSL = false;
        probes[40] = true;
        this.terminalId = in.readString();
        probes[41] = true;
        this.MerchantId = in.readString();
        probes[42] = true;
        this.MerchantName = in.readString();
        probes[43] = true;
        // Pairs with writeValue, which stores a type tag before the value, so this slot is not the
        // single int that SerializableUtils uses. Changing one side alone would misalign every
        // field after it.
        this.isSSL = (Boolean) in.readValue(Boolean.class.getClassLoader());
        probes[44] = true;
        this.TPDU = in.readString();
        probes[45] = true;
        this.NII = in.readString();
        probes[46] = true;
        this.hostAddress1 = in.readString();
        probes[47] = true;
        this.Port1 = in.readString();
        probes[48] = true;
        this.MerchantAddr1 = in.readString();
        probes[49] = true;
        this.MerchantAddr2 = in.readString();
        probes[50] = true;
        this.hostAddress2 = in.readString();
        probes[51] = true;
        this.Port2 = in.readString();
        probes[52] = true;
    }

    /**
     * The accessors use probe slots 2 to 25 in pairs, getter then setter, in the order they
     * appear.
     */
    public String getTerminalId() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.terminalId;
        probes[2] = true;
        return str;
    }

    public void setTerminalId(String terminalId) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.terminalId = terminalId;
        probes[3] = true;
    }

    public String getMerchantId() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.MerchantId;
        probes[4] = true;
        return str;
    }

    public void setMerchantId(String merchantId) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.MerchantId = merchantId;
        probes[5] = true;
    }

    public String getMerchantName() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.MerchantName;
        probes[6] = true;
        return str;
    }

    public void setMerchantName(String merchantName) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.MerchantName = merchantName;
        probes[7] = true;
    }

    /**
     * Returns the boxed value exactly as stored, null included.
     */
    public Boolean getSSL() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        Boolean bool = this.isSSL;
        probes[8] = true;
        return bool;
    }

    /**
     * Accepts null, which writeToParcel then carries through writeValue.
     */
    public void setSSL(Boolean SSL) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.isSSL = SSL;
        probes[9] = true;
    }

    public String getTPDU() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.TPDU;
        probes[10] = true;
        return str;
    }

    public void setTPDU(String TPDU) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.TPDU = TPDU;
        probes[11] = true;
    }

    public String getNII() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.NII;
        probes[12] = true;
        return str;
    }

    public void setNII(String NII) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.NII = NII;
        probes[13] = true;
    }

    public String getHostAddress1() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.hostAddress1;
        probes[14] = true;
        return str;
    }

    public void setHostAddress1(String hostAddress1) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.hostAddress1 = hostAddress1;
        probes[15] = true;
    }

    public String getPort1() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.Port1;
        probes[16] = true;
        return str;
    }

    public void setPort1(String port1) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.Port1 = port1;
        probes[17] = true;
    }

    public String getMerchantAddr1() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.MerchantAddr1;
        probes[18] = true;
        return str;
    }

    public void setMerchantAddr1(String merchantAddr1) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.MerchantAddr1 = merchantAddr1;
        probes[19] = true;
    }

    public String getMerchantAddr2() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.MerchantAddr2;
        probes[20] = true;
        return str;
    }

    public void setMerchantAddr2(String merchantAddr2) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.MerchantAddr2 = merchantAddr2;
        probes[21] = true;
    }

    public String getHostAddress2() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.hostAddress2;
        probes[22] = true;
        return str;
    }

    public void setHostAddress2(String hostAddress2) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.hostAddress2 = hostAddress2;
        probes[23] = true;
    }

    public String getPort2() {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        String str = this.Port2;
        probes[24] = true;
        return str;
    }

    public void setPort2(String port2) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        this.Port2 = port2;
        probes[25] = true;
    }

    /**
     * Returns 0 because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        ((boolean[]) SetupParamsEntityProbes.get())[26] = true;
        return 0;
    }

    /**
     * Each position is part of the format. For example, writing Port2 before hostAddress2 here
     * alone would give the reader a port in hostAddress2 and a host in Port2.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        boolean[] probes = (boolean[]) SetupParamsEntityProbes.get();
        dest.writeString(this.terminalId);
        probes[27] = true;
        dest.writeString(this.MerchantId);
        probes[28] = true;
        dest.writeString(this.MerchantName);
        probes[29] = true;
        dest.writeValue(this.isSSL);
        probes[30] = true;
        dest.writeString(this.TPDU);
        probes[31] = true;
        dest.writeString(this.NII);
        probes[32] = true;
        dest.writeString(this.hostAddress1);
        probes[33] = true;
        dest.writeString(this.Port1);
        probes[34] = true;
        dest.writeString(this.MerchantAddr1);
        probes[35] = true;
        dest.writeString(this.MerchantAddr2);
        probes[36] = true;
        dest.writeString(this.hostAddress2);
        probes[37] = true;
        dest.writeString(this.Port2);
        probes[38] = true;
    }

    /**
     * The arguments are ignored. The array has 54 slots, so the highest usable index is 53, which
     * the static block already uses.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(8956331473637754625L, "cn/dorvovan/smartconnect/model/SetupParamsEntity", 54);
    }
}
