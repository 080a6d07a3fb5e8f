/*
 * Holds a merchant's company name and six address parts as strings, and moves them across Android
 * Parcels. writeToParcel emits the fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. The static CREATOR hands Parcel reads to MerchantInfoEntityCreator. The
 * constructors and accessors fetch the shared JaCoCo probe array from MerchantInfoEntityProbes and
 * mark slots as statements complete, using indices 0 to 31 of its 32 slots.
 */
package cn.dorvovan.smartconnect.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class MerchantInfoEntity implements Parcelable {
    /**
     * Android finds this field by name when it rebuilds instances from a Parcel; it is assigned in
     * the static block at the end of the class.
     */
    public static final Parcelable.Creator<MerchantInfoEntity> CREATOR;
    /**
     * All seven fields stay null until set. A null passes through the parcel unchanged, because
     * writeString and readString both carry null.
     */
    String company;
    String city;
    String street;
    String house;
    String location;
    String country;
    String zip;

    public MerchantInfoEntity() {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        probes[0] = true;
    }

    /**
     * Must read in exactly the order writeToParcel writes. Reading city before company, for
     * example, would put the company name into city and shift every later field by one.
     */
    protected MerchantInfoEntity(Parcel in) {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        // Slot 1 marks entry. Each later slot is set only after the read before it returns, so an
        // exception from the parcel leaves the remaining slots false.
        probes[1] = true;
        this.company = in.readString();
        probes[2] = true;
        this.city = in.readString();
        probes[3] = true;
        this.street = in.readString();
        probes[4] = true;
        this.house = in.readString();
        probes[5] = true;
        this.location = in.readString();
        probes[6] = true;
        this.country = in.readString();
        probes[7] = true;
        this.zip = in.readString();
        probes[8] = true;
    }

    /**
     * The write order here is the wire format: company, city, street, house, location, country,
     * zip. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        dest.writeString(this.company);
        probes[9] = true;
        dest.writeString(this.city);
        probes[10] = true;
        dest.writeString(this.street);
        probes[11] = true;
        dest.writeString(this.house);
        probes[12] = true;
        dest.writeString(this.location);
        probes[13] = true;
        dest.writeString(this.country);
        probes[14] = true;
        dest.writeString(this.zip);
        probes[15] = true;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        ((boolean[]) MerchantInfoEntityProbes.get())[16] = true;
        return 0;
    }

    public String getCompany() {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        String str = this.company;
        probes[17] = true;
        return str;
    }

    public void setCompany(String company) {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        this.company = company;
        probes[18] = true;
    }

    public String getCity() {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        String str = this.city;
        probes[19] = true;
        return str;
    }

    public void setCity(String city) {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        this.city = city;
        probes[20] = true;
    }

    public String getStreet() {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        String str = this.street;
        probes[21] = true;
        return str;
    }

    public void setStreet(String street) {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        this.street = street;
        probes[22] = true;
    }

    public String getHouse() {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        String str = this.house;
        probes[23] = true;
        return str;
    }

    public void setHouse(String house) {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        this.house = house;
        probes[24] = true;
    }

    public String getLocation() {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        String str = this.location;
        probes[25] = true;
        return str;
    }

    public void setLocation(String location) {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        this.location = location;
        probes[26] = true;
    }

    public String getCountry() {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        String str = this.country;
        probes[27] = true;
        return str;
    }

    public void setCountry(String country) {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        this.country = country;
        probes[28] = true;
    }

    public String getZip() {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        String str = this.zip;
        probes[29] = true;
        return str;
    }

    public void setZip(String zip) {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        this.zip = zip;
        probes[30] = true;
    }

    static {
        boolean[] probes = (boolean[]) MerchantInfoEntityProbes.get();
        // Runs when the class initializes, so CREATOR is ready before any Parcel read asks for it.
        CREATOR = new MerchantInfoEntityCreator();
        probes[31] = true;
    }

    /**
     * Its three arguments are ignored, and the array is sized by the last argument to getProbes. A
     * new probe index of 32 or more would throw ArrayIndexOutOfBoundsException.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-5803080409557704019L, "cn/dorvovan/smartconnect/model/MerchantInfoEntity", 32);
    }
}
