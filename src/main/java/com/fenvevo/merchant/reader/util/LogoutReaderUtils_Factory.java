/*
 * Builds LogoutReaderUtils from eight injected providers covering identity, login toggle,
 * preferences, auth requests, affiliate data, the reader RPC manager and the reader core manager.
 * create stores the providers in a factory; get delegates to provideUtils, which resolves every
 * provider and hands the results to newInstance, the only place the constructor is called. All
 * methods share one eight-slot probe array taken from LogoutReaderUtilsFactoryProbes and mark
 * fixed slots as they run.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LogoutReaderUtils_Factory implements Factory {
    private final Provider<IdentityModel> identityModelProvider;
    private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;
    private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;
    private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;
    /**
     * Unlike the other fields, the name does not end in Provider for its element type: this is a
     * Provider of AuthRequestProvider, so calling get on it yields the AuthRequestProvider object
     * itself.
     */
    private final Provider<AuthRequestProvider> authRequestProvider;
    private final Provider<AffiliateModel> affiliateModelProvider;
    private final Provider<rpcReaderManager> rpcReaderManagerProvider;
    private final Provider<ReaderCoreManager> readerCoreManagerProvider;

    public LogoutReaderUtils_Factory(
            Provider<IdentityModel> identityModelProvider,
            Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
            Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
            Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
            Provider<AuthRequestProvider> authRequestProvider,
            Provider<AffiliateModel> affiliateModelProvider,
            Provider<rpcReaderManager> rpcReaderManagerProvider,
            Provider<ReaderCoreManager> readerCoreManagerProvider) {
        // Slot 0 marks entry and slot 1 marks that all eight providers were stored; the providers
        // are not called here.
        boolean[] $jacocoInit = (boolean[]) LogoutReaderUtilsFactoryProbes.get();
        $jacocoInit[0] = true;
        this.identityModelProvider = identityModelProvider;
        this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
        this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
        this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
        this.authRequestProvider = authRequestProvider;
        this.affiliateModelProvider = affiliateModelProvider;
        this.rpcReaderManagerProvider = rpcReaderManagerProvider;
        this.readerCoreManagerProvider = readerCoreManagerProvider;
        $jacocoInit[1] = true;
    }

    /**
     * The parameters are passed on in the same position they arrive in, matching the constructor's
     * order; since each has a distinct type, a reordering fails to compile rather than mixing
     * dependencies.
     */
    public static LogoutReaderUtils_Factory create(
            Provider<IdentityModel> identityModel,
            Provider<IdentityAuthLoginToggle> identityAuthLoginToggle,
            Provider<ReaderPreferencesManager> readerPreferencesManager,
            Provider<IdentityPreferencesManager> identityPreferencesManager,
            Provider<AuthRequestProvider> authRequestProvider,
            Provider<AffiliateModel> affiliateModel,
            Provider<rpcReaderManager> rpcReaderManager,
            Provider<ReaderCoreManager> readerCoreManager) {
        boolean[] $jacocoInit = (boolean[]) LogoutReaderUtilsFactoryProbes.get();
        LogoutReaderUtils_Factory logoutReaderUtils_Factory =
                new LogoutReaderUtils_Factory(
                        identityModel,
                        identityAuthLoginToggle,
                        readerPreferencesManager,
                        identityPreferencesManager,
                        authRequestProvider,
                        affiliateModel,
                        rpcReaderManager,
                        readerCoreManager);
        $jacocoInit[2] = true;
        return logoutReaderUtils_Factory;
    }

    /**
     * The argument order must match the LogoutReaderUtils constructor, and slot 3 is marked only
     * after that constructor returns.
     */
    public static LogoutReaderUtils newInstance(
            IdentityModel identityModel,
            IdentityAuthLoginToggle identityAuthLoginToggle,
            ReaderPreferencesManager readerPreferencesManager,
            IdentityPreferencesManager identityPreferencesManager,
            AuthRequestProvider authRequestProvider,
            AffiliateModel affiliateModel,
            rpcReaderManager rpcReaderManager,
            ReaderCoreManager readerCoreManager) {
        boolean[] $jacocoInit = (boolean[]) LogoutReaderUtilsFactoryProbes.get();
        LogoutReaderUtils logoutReaderUtils =
                new LogoutReaderUtils(
                        identityModel,
                        identityAuthLoginToggle,
                        readerPreferencesManager,
                        identityPreferencesManager,
                        authRequestProvider,
                        affiliateModel,
                        rpcReaderManager,
                        readerCoreManager);
        $jacocoInit[3] = true;
        return logoutReaderUtils;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) LogoutReaderUtilsFactoryProbes.get();
        // Slot 6 is set before provideUtils and slot 7 after it, so a successful call sets 6, 4,
        // 5, 7 in that order, while a throw from provideUtils leaves slot 7 unset.
        $jacocoInit[6] = true;
        LogoutReaderUtils logoutReaderUtils = provideUtils();
        $jacocoInit[7] = true;
        return logoutReaderUtils;
    }

    public LogoutReaderUtils provideUtils() {
        boolean[] $jacocoInit = (boolean[]) LogoutReaderUtilsFactoryProbes.get();
        $jacocoInit[4] = true;
        // Java evaluates the arguments left to right, so the providers are called in field order,
        // identityModelProvider first and readerCoreManagerProvider last; if one throws, the later
        // providers are not called and no LogoutReaderUtils is built.
        LogoutReaderUtils newInstance =
                newInstance(
                        this.identityModelProvider.get(),
                        this.identityAuthLoginToggleProvider.get(),
                        this.readerPreferencesManagerProvider.get(),
                        this.identityPreferencesManagerProvider.get(),
                        this.authRequestProvider.get(),
                        this.affiliateModelProvider.get(),
                        this.rpcReaderManagerProvider.get(),
                        this.readerCoreManagerProvider.get());
        // Every call yields a new LogoutReaderUtils, because no instance is cached by this
        // factory.
        $jacocoInit[5] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // The arguments are ignored; the array is requested with 8 slots, one for each of indices
        // 0 to 7 used above.
        return Offline.getProbes(8611473790870775299L, "com/fenvevo/merchant/reader/util/LogoutReaderUtils_Factory", 8);
    }
}
