/*
 * Decides whether the reader module should use the newer auth-login flow, and whether a user whose
 * saved session came from the older login may be moved onto it. The constructor only stores the
 * four injected collaborators, and the public checks read them on every call, so results follow
 * the current config, preferences and flag state. Both public checks end in the same app rule.
 * That rule accepts a build that is neither an SDK nor a register app, or any other build while
 * the register SSO flag is enabled. Each method also sets entries in a shared coverage flag array,
 * which never changes a result.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.util.LoginUtils;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.util.FeatureUtils;

import java.lang.invoke.MethodHandles;

import javax.inject.Inject;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class IdentityAuthLoginToggle {

    private final ConfigProvider mConfigProvider;
    /**
     * May be null; both public checks test for that before reading any saved login state.
     */
    private final IdentityPreferencesManager mIdentityPreferencesManager;
    private final AffiliateModel mAffiliateModel;
    private final RegisterSsoFeatureFlag mRegisterSsoFeatureFlag;

    @Inject
    public IdentityAuthLoginToggle(ConfigProvider configProvider,
                                   IdentityPreferencesManager identityPreferencesManager,
                                   AffiliateModel affiliateModel,
                                   RegisterSsoFeatureFlag registerSsoFeatureFlag) {
        boolean[] probes = (boolean[]) IdentityAuthLoginToggleProbes.get();
        probes[0] = true;
        mConfigProvider = configProvider;
        mIdentityPreferencesManager = identityPreferencesManager;
        mAffiliateModel = affiliateModel;
        mRegisterSsoFeatureFlag = registerSsoFeatureFlag;
        probes[1] = true;
    }

    /**
     * True only when the build is neither an SDK nor a register app. The SDK test runs first, so a
     * build reporting both still gives false.
     */
    private boolean isMerchantApp() {
        boolean[] probes = (boolean[]) IdentityAuthLoginToggleProbes.get();
        probes[2] = true;
        boolean result;
        if (mConfigProvider.isSdk()) {
            probes[3] = true;
            result = false;
            probes[6] = true;
        } else if (!mConfigProvider.isRegisterApp()) {
            probes[5] = true;
            result = true;
        } else {
            probes[4] = true;
            result = false;
            probes[6] = true;
        }
        probes[7] = true;
        return result;
    }

    /**
     * A build that passes isMerchantApp qualifies without the flag being read. For SDK and
     * register builds the result is the flag's current value: a register app with the flag on
     * gives true, and with it off gives false.
     */
    private boolean isQualifiedApp() {
        boolean[] probes = (boolean[]) IdentityAuthLoginToggleProbes.get();
        probes[8] = true;
        boolean result;
        if (isMerchantApp()) {
            probes[9] = true;
            result = true;
            probes[12] = true;
        } else if (!mRegisterSsoFeatureFlag.isEnabled()) {
            probes[11] = true;
            result = false;
        } else {
            probes[10] = true;
            result = true;
            probes[12] = true;
        }
        probes[13] = true;
        return result;
    }

    /**
     * True only for a migration candidate: preferences are present, LoginUtils reports that an
     * immediate login is possible, the last login used the old flow, and the app qualifies. Each
     * failing step returns false before later ones run, so the SSO flag is consulted only when an
     * old-flow session exists.
     */
    public boolean canMigrateToAuthLoginFlow() {
        boolean[] probes = (boolean[]) IdentityAuthLoginToggleProbes.get();
        probes[25] = true;
        boolean result;
        if (mIdentityPreferencesManager == null) {
            probes[26] = true;
            probes[32] = true;
            result = false;
        } else if (!LoginUtils.canLogInImmediately(mIdentityPreferencesManager, mAffiliateModel)) {
            probes[27] = true;
            probes[32] = true;
            result = false;
        } else {
            IdentityPreferencesManager identityPreferencesManager = mIdentityPreferencesManager;
            probes[28] = true;
            if (!identityPreferencesManager.getWasLastLoginOldLogin()) {
                probes[29] = true;
                probes[32] = true;
                result = false;
            } else if (isQualifiedApp()) {
                probes[31] = true;
                result = true;
            } else {
                probes[30] = true;
                probes[32] = true;
                result = false;
            }
        }
        probes[33] = true;
        return result;
    }

    /**
     * In a testing build the named feature switch alone decides. Otherwise a user who can log in
     * immediately with an old-flow session gets false, which is exactly the case
     * canMigrateToAuthLoginFlow may accept. Everyone else gets isQualifiedApp. For example, a
     * register app with the flag on and no saved session gives true.
     */
    public boolean isEnabled() {
        boolean[] probes = (boolean[]) IdentityAuthLoginToggleProbes.get();
        probes[14] = true;
        if (mConfigProvider.isTestingBuild()) {
            probes[15] = true;
            boolean isFeatureEnabled = FeatureUtils.isFeatureEnabled("sumup_reader_module_auth_login");
            probes[16] = true;
            return isFeatureEnabled;
        }
        // A null manager skips the session tests instead of failing, so the app rule alone
        // decides.
        if (mIdentityPreferencesManager == null) {
            probes[17] = true;
        } else {
            probes[18] = true;
            if (LoginUtils.canLogInImmediately(mIdentityPreferencesManager, mAffiliateModel)) {
                IdentityPreferencesManager identityPreferencesManager = mIdentityPreferencesManager;
                probes[20] = true;
                if (identityPreferencesManager.getWasLastLoginOldLogin()) {
                    probes[22] = true;
                    return false;
                }
                probes[21] = true;
            } else {
                probes[19] = true;
            }
        }
        probes[23] = true;
        boolean isQualifiedApp = isQualifiedApp();
        probes[24] = true;
        return isQualifiedApp;
    }

    /**
     * Supplies this class's coverage flag array from the JaCoCo offline runtime, with 34 slots
     * covering indices 0 to 33 set above.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-4120658146673459662L,
                "com/fenvevo/merchant/reader/identitylib/authlogin/IdentityAuthLoginToggle", 34);
    }
}
