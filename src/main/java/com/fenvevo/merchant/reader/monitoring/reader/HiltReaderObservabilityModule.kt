package com.fenvevo.merchant.reader.monitoring.reader

import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import dagger.Module
import dagger.Provides

@Module
class HiltReaderObservabilityModule {
    companion object {
        @Provides
        fun provideReaderObservability(): ObservabilityProvider = ObservabilityFactory.create("reader")
    }
}
