/*
 * Supplies an EventBus for dependency injection by delegating to
 * HiltBaseCommonEventBusModule.Companion.provideEventBus. The factory holds no state, so create
 * hands out one shared instance, which the nested InstanceHolder builds in its static initializer
 * when that class is first used. get calls getEventBus, which calls the static provideEventBus, so
 * every call reaches the module method, and whether the same bus comes back depends only on that
 * method. Probe slots in the cached array record which methods ran.
 */
package com.fenvevo.base.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.greenrobot.eventbus.EventBus;
import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory implements
        Factory<EventBus> {
    // Coverage probes for this class, fetched from the JaCoCo runtime.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-6646952395195556725L,
                "com/fenvevo/base/common/di/HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory", 5);
    }

    /**
     * Stateless; it only marks its probe, so one shared instance serves every caller.
     */
    public HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory() {
        boolean[] probes = (boolean[]) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryProbes.get();
        probes[0] = true;
    }

    @Override
    public EventBus get() {
        boolean[] probes = (boolean[]) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryProbes.get();
        // No caching here: each get goes through getEventBus to the module method.
        EventBus eventBus = getEventBus();
        probes[4] = true;
        return eventBus;
    }

    public static HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory create() {
        boolean[] probes = (boolean[]) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryProbes.get();
        // Class initialization of InstanceHolder builds INSTANCE once and publishes it to all
        // threads, so no locking is needed here.
        HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory hiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory = InstanceHolder.INSTANCE;
        probes[1] = true;
        return hiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory;
    }

    public static EventBus provideEventBus() {
        boolean[] probes = (boolean[]) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryProbes.get();
        // A null from the module method fails with NullPointerException here rather than being
        // passed on to injection sites.
        EventBus eventBus = Preconditions.checkNotNullFromProvides(HiltBaseCommonEventBusModule.Companion.provideEventBus());
        probes[2] = true;
        return eventBus;
    }

    /**
     * Instance wrapper over the static provideEventBus, used by get.
     */
    public EventBus getEventBus() {
        boolean[] probes = (boolean[]) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryProbes.get();
        EventBus eventBusProvideEventBus = provideEventBus();
        probes[3] = true;
        return eventBusProvideEventBus;
    }

    /**
     * Holds the single factory instance; its private constructor blocks other instances, and it
     * keeps a separate two-slot probe array.
     */
    public static final class InstanceHolder {
        private static final HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory INSTANCE;

        // Coverage probes for this class, fetched from the JaCoCo runtime.
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            return Offline.getProbes(-7757564070021906760L,
                    "com/fenvevo/base/common/di/HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory$InstanceHolder",
                    2);
        }

        private InstanceHolder() {
            boolean[] probes = (boolean[]) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryInstanceHolderProbes.get();
            probes[0] = true;
        }

        static {
            boolean[] probes = (boolean[]) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryInstanceHolderProbes.get();
            // Runs once, on first access to INSTANCE from create.
            INSTANCE = new HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory();
            probes[1] = true;
        }
    }
}
