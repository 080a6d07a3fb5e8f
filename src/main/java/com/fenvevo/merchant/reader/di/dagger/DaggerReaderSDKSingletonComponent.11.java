package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;
import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class DaggerReaderSDKSingletonComponent {

    public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {

        public static final class SwitchingProvider<T> implements Provider<T> {
            public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
                return Offline.getProbes(-7847869027292757059L, "com/fenvevo/merchant/reader/di/dagger/DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$SwitchingProvider", 69);
            }
        }
    }

    public static final class Factory implements ReaderSDKSingletonComponent.Factory {
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            // Reserves five coverage probe slots for this class; the constructor marks indices 0
            // and 1, and create marks 2 through 4, so new probes need a larger count.
            return Offline.getProbes(-1930961249399774865L, "com/fenvevo/merchant/reader/di/dagger/DaggerReaderSDKSingletonComponent$Factory", 5);
        }

        @Override
        public ReaderSDKSingletonComponent create(Context context) {
            boolean[] zArr = (boolean[]) DaggerReaderSDKSingletonComponent$Factory$$ExternalSynthetic$Condy0.get();
            zArr[2] = true;
            // A null context fails here, before any component is built, so probe 3 stays unset.
            Preconditions.checkNotNull(context);
            zArr[3] = true;
            ReaderSDKSingletonComponentImpl componentImpl = new ReaderSDKSingletonComponentImpl(context);
            zArr[4] = true;
            return componentImpl;
        }

        /**
         * Private, so instances can only be made from inside this outer class.
         */
        private Factory() {
            boolean[] zArr = (boolean[]) DaggerReaderSDKSingletonComponent$Factory$$ExternalSynthetic$Condy0.get();
            zArr[0] = true;
            zArr[1] = true;
        }
    }
}
