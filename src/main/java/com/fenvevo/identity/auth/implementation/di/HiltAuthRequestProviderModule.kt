package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltAuthRequestProviderModule {
    companion object {
        @Provides
        fun provideAuthRequestProvider(@InternalAuthRequestProvider authRequestProvider: AuthRequestProvider): AuthRequestProvider = authRequestProvider
    }
}
