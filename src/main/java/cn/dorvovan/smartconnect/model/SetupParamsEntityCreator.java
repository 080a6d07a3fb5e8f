/*
 * Rebuilds SetupParamsEntity objects for the Parcel framework. createFromParcel passes the parcel
 * to createEntity, which runs the entity's protected Parcel constructor, and newArray gets a typed
 * array from newEntityArray. Its 5 probe slots come from SetupParamsEntityCreatorProbes.
 */
package cn.dorvovan.smartconnect.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

class SetupParamsEntityCreator implements Parcelable.Creator {
    SetupParamsEntityCreator() {
        ((boolean[]) SetupParamsEntityCreatorProbes.get())[0] = true;
    }

    public SetupParamsEntity createEntity(Parcel source) {
        boolean[] probes = (boolean[]) SetupParamsEntityCreatorProbes.get();
        SetupParamsEntity setupParamsEntity = new SetupParamsEntity(source);
        probes[1] = true;
        return setupParamsEntity;
    }

    /**
     * Probe 4 is set only after the entity has been fully read, so a failing read leaves it false.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        boolean[] probes = (boolean[]) SetupParamsEntityCreatorProbes.get();
        SetupParamsEntity entity = createEntity(parcel);
        probes[4] = true;
        return entity;
    }

    /**
     * Elements start null; a negative size throws NegativeArraySizeException.
     */
    public SetupParamsEntity[] newEntityArray(int size) {
        boolean[] probes = (boolean[]) SetupParamsEntityCreatorProbes.get();
        SetupParamsEntity[] entities = new SetupParamsEntity[size];
        probes[2] = true;
        return entities;
    }

    @Override
    public Object[] newArray(int i) {
        boolean[] probes = (boolean[]) SetupParamsEntityCreatorProbes.get();
        SetupParamsEntity[] entities = newEntityArray(i);
        probes[3] = true;
        return entities;
    }

    /**
     * The arguments are ignored; the 5 slots cover indices 0 to 4.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(8978477182545108205L, "cn/dorvovan/smartconnect/model/SetupParamsEntity$1", 5);
    }
}
