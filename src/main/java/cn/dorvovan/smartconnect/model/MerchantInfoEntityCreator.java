/*
 * Rebuilds MerchantInfoEntity objects for the Parcel framework. createFromParcel forwards to
 * createEntity, which runs the entity's Parcel constructor, and newArray forwards to
 * newEntityArray to get a typed array. Probe slots 0 to 4 come from
 * MerchantInfoEntityCreatorProbes.
 */
package cn.dorvovan.smartconnect.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

class MerchantInfoEntityCreator implements Parcelable.Creator {
    MerchantInfoEntityCreator() {
        ((boolean[]) MerchantInfoEntityCreatorProbes.get())[0] = true;
    }

    public MerchantInfoEntity createEntity(Parcel source) {
        boolean[] probes = (boolean[]) MerchantInfoEntityCreatorProbes.get();
        // This can call the protected constructor because both classes share a package.
        MerchantInfoEntity merchantInfoEntity = new MerchantInfoEntity(source);
        probes[1] = true;
        return merchantInfoEntity;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        boolean[] probes = (boolean[]) MerchantInfoEntityCreatorProbes.get();
        MerchantInfoEntity entity = createEntity(parcel);
        probes[4] = true;
        return entity;
    }

    /**
     * Returns an array of nulls of the given size; a negative size throws
     * NegativeArraySizeException.
     */
    public MerchantInfoEntity[] newEntityArray(int size) {
        boolean[] probes = (boolean[]) MerchantInfoEntityCreatorProbes.get();
        MerchantInfoEntity[] entities = new MerchantInfoEntity[size];
        probes[2] = true;
        return entities;
    }

    @Override
    public Object[] newArray(int i) {
        boolean[] probes = (boolean[]) MerchantInfoEntityCreatorProbes.get();
        MerchantInfoEntity[] entities = newEntityArray(i);
        probes[3] = true;
        return entities;
    }

    /**
     * The arguments are ignored; the 5 slots match indices 0 to 4 used above.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-7756857037749826049L, "cn/dorvovan/smartconnect/model/MerchantInfoEntity$1", 5);
    }
}
