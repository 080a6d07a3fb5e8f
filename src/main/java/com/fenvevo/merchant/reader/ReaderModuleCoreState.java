package com.fenvevo.merchant.reader;

import android.content.Context;

import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.util.FeatureUtils;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;

import javax.inject.Inject;

/**
 * Process-wide state of the reader module: the application context, whether it runs as the SDK
 * inside another app, and the objects the static facade needs.
 */
public class ReaderModuleCoreState {
    private static ReaderModuleCoreState sInstance;

    @Inject
    public ConfigProvider mConfigProvider;
    @Inject
    public ReaderCoreManager mReaderCoreManager;
    @Inject
    public LogoutReaderUtils mLogoutReaderUtilsProvider;
    @Inject
    public EnvironmentHandler mEnvironmentHandler;

    private Context mContext;
    private BuildConfiguration mBuildConfiguration;

    public static synchronized ReaderModuleCoreState Instance() {
        if (sInstance == null) {
            sInstance = new ReaderModuleCoreState();
        }
        return sInstance;
    }

    /**
     * Starts the module after the Dagger graph exists. environment names the back end to use
     * (e.g. a local one); null keeps the saved or default one.
     */
    public static void initSDK(Context context, String environment, BuildConfiguration buildConfiguration) {
        ReaderModuleCoreState state = Instance();
        state.mContext = context.getApplicationContext();
        state.mBuildConfiguration = buildConfiguration;
        DaggerHandler.INSTANCE.getReaderComponent().inject(state);
        if (environment != null) {
            state.mEnvironmentHandler.setEnvironment(environment);
        }
    }

    /** Requests go through a debugging proxy: the developer feature switch "Proxy mode". */
    public static boolean isProxyMode() {
        return Instance().mContext != null && FeatureUtils.isFeatureEnabled("Proxy mode");
    }

    public boolean isSDK() {
        return mBuildConfiguration == null || mBuildConfiguration.isSdk();
    }

    public Context getContext() {
        return mContext;
    }

    public ReaderCoreManager getReaderCoreManager() {
        return mReaderCoreManager;
    }

    public LogoutReaderUtils getLogoutReaderUtils() {
        return mLogoutReaderUtilsProvider;
    }
}
