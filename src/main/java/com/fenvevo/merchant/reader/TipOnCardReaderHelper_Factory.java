/*
 * Builds TipOnCardReaderHelper objects for Dagger from a ReaderPreferencesManager provider and an
 * IdentityModel provider. create wraps the two providers, get resolves both and passes them to
 * newInstance, and newInstance calls the constructor directly. Each method marks slots in the
 * boolean array from TipOnCardReaderHelper_FactoryProbes.
 */
package com.fenvevo.merchant.reader;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class TipOnCardReaderHelper_Factory implements Factory<TipOnCardReaderHelper> {
    private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    private final Provider<IdentityModel> identityModelProvider;

    public TipOnCardReaderHelper_Factory(
        Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
        Provider<IdentityModel> identityModelProvider) {
        // Slot 0 is marked before the fields are set and slot 1 after, so the pair shows whether
        // the constructor body finished.
        boolean[] $jacocoInit = (boolean[]) TipOnCardReaderHelper_FactoryProbes.get();
        $jacocoInit[0] = true;
        this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
        this.identityModelProvider = identityModelProvider;
        $jacocoInit[1] = true;
    }

    public static TipOnCardReaderHelper_Factory create(
        Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
        Provider<IdentityModel> identityModelProvider) {
        boolean[] $jacocoInit = (boolean[]) TipOnCardReaderHelper_FactoryProbes.get();
        TipOnCardReaderHelper_Factory tipOnCardReaderHelper_Factory = new TipOnCardReaderHelper_Factory(readerPreferencesManagerProvider, identityModelProvider);
        $jacocoInit[2] = true;
        return tipOnCardReaderHelper_Factory;
    }

    public static TipOnCardReaderHelper newInstance(
        ReaderPreferencesManager readerPreferencesManager, IdentityModel identityModel) {
        boolean[] $jacocoInit = (boolean[]) TipOnCardReaderHelper_FactoryProbes.get();
        TipOnCardReaderHelper tipOnCardReaderHelper = new TipOnCardReaderHelper(readerPreferencesManager, identityModel);
        $jacocoInit[3] = true;
        return tipOnCardReaderHelper;
    }

    @Override
    public TipOnCardReaderHelper get() {
        // Slot 4 is set before the providers are asked and slot 5 after, so if either provider
        // throws, 4 ends up true while 5 stays false.
        boolean[] $jacocoInit = (boolean[]) TipOnCardReaderHelper_FactoryProbes.get();
        $jacocoInit[4] = true;
        // The reader preferences provider is called before the identity model provider, following
        // argument order.
        TipOnCardReaderHelper newInstance = newInstance(this.readerPreferencesManagerProvider.get(), this.identityModelProvider.get());
        $jacocoInit[5] = true;
        return newInstance;
    }

    // Coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Requests 8 probe slots by class identifier and name; indices 0 to 5 are marked above.
        return Offline.getProbes(-7795155636688313107L, "com/fenvevo/merchant/reader/TipOnCardReaderHelper_Factory", 8);
    }
}
