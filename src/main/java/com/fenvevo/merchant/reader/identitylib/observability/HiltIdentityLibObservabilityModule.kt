package com.fenvevo.merchant.reader.identitylib.observability

import com.fenvevo.identity.auth.implementation.di.IdentityObservability
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import dagger.Module
import dagger.Provides

@Module
class HiltIdentityLibObservabilityModule {
    companion object {
        @Provides
        @IdentityObservability
        fun provideIdentityObservabilityProvider(): ObservabilityProvider = ObservabilityFactory.create("identity")
    }
}
