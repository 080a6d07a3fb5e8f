/*
 * Supplies UriWrapper objects for Dagger through one shared factory instance. create returns the
 * instance held by the nested holder class, while get and andCreate construct a new UriWrapper on
 * every call through newInstance. Each step marks a coverage probe.
 */
package com.fenvevo.base.common.network;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class UriWrapper_Factory implements Factory<UriWrapper> {

    /**
     * The JVM runs this class's static initializer only once, when the class is first initialized,
     * so INSTANCE is built a single time and shared by every create call.
     */
    public static final class InstanceHolder {
        private static final UriWrapper_Factory INSTANCE;

        static {
            boolean[] probes = UriWrapperFactoryInstanceHolderProbes.get();
            INSTANCE = new UriWrapper_Factory();
            probes[1] = true;
        }

        private InstanceHolder() {
            boolean[] probes = UriWrapperFactoryInstanceHolderProbes.get();
            probes[0] = true;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(8965655339143502832L,
                    "com/fenvevo/base/common/network/UriWrapper_Factory$InstanceHolder", 2);
        }

    }

    public UriWrapper_Factory() {
        boolean[] probes = UriWrapperFactoryProbes.get();
        probes[0] = true;
    }

    public static UriWrapper_Factory create() {
        boolean[] probes = UriWrapperFactoryProbes.get();
        // Every call returns the same factory, unlike get, which never reuses a UriWrapper.
        UriWrapper_Factory factory = InstanceHolder.INSTANCE;
        probes[1] = true;
        return factory;
    }

    public static UriWrapper newInstance() {
        boolean[] probes = UriWrapperFactoryProbes.get();
        UriWrapper uriWrapper = new UriWrapper();
        probes[2] = true;
        return uriWrapper;
    }

    public UriWrapper andCreate() {
        boolean[] probes = UriWrapperFactoryProbes.get();
        UriWrapper uriWrapperNewInstance = newInstance();
        probes[3] = true;
        return uriWrapperNewInstance;
    }

    @Override
    public UriWrapper get() {
        boolean[] probes = UriWrapperFactoryProbes.get();
        UriWrapper uriWrapperAndCreate = andCreate();
        probes[4] = true;
        return uriWrapperAndCreate;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // The arguments are unused. Five probes cover the constructor, create, newInstance,
        // andCreate and get at indices 0 to 4.
        return Offline.getProbes(-4640119174106101063L, "com/fenvevo/base/common/network/UriWrapper_Factory", 5);
    }

}
