package com.fenvevo.merchant.reader;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;

/**
 * Sets the injected members of ReaderModuleCoreState; the components call one method per member.
 */
public final class ReaderModuleCoreState_MembersInjector {
    private ReaderModuleCoreState_MembersInjector() {
    }

    public static void injectMConfigProvider(ReaderModuleCoreState instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMEnvironmentHandler(ReaderModuleCoreState instance, EnvironmentHandler mEnvironmentHandler) {
        instance.mEnvironmentHandler = mEnvironmentHandler;
    }

    public static void injectMLogoutReaderUtilsProvider(ReaderModuleCoreState instance, LogoutReaderUtils mLogoutReaderUtilsProvider) {
        instance.mLogoutReaderUtilsProvider = mLogoutReaderUtilsProvider;
    }

    public static void injectMReaderCoreManager(ReaderModuleCoreState instance, ReaderCoreManager mReaderCoreManager) {
        instance.mReaderCoreManager = mReaderCoreManager;
    }
}
