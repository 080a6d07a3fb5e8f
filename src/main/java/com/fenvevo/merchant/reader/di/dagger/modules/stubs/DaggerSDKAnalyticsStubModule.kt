package com.fenvevo.merchant.reader.di.dagger.modules.stubs

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider
import com.fenvevo.merchant.reader.tracking.stub.MixpanelAnalyticsFlagStub
import dagger.Module
import dagger.Provides

/** The SDK has no product analytics: the Mixpanel switch reads the stubbed remote configuration. */
@Module
class DaggerSDKAnalyticsStubModule {
    companion object {
        @Provides
        fun provideMixpanelAnalyticsFlag(): MixpanelAnalyticsFlag = MixpanelAnalyticsFlagStub()

        @Provides
        fun provideMixpanelAnalyticsProvider(): MixpanelAnalyticsProvider = MixpanelAnalyticsProvider()
    }
}
