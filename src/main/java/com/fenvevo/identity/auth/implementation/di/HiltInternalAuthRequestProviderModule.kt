package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.identity.auth.api.token.provider.RefreshTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.sso.data.AppAuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthPreferencesManager
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage
import com.fenvevo.identity.auth.implementation.sso.manager.AppAuthRequestManager
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import com.fenvevo.identity.auth.implementation.sso.provider.AppAuthRequestProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthTokenProvider
import com.fenvevo.identity.auth.implementation.token.AppRefreshTokenProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier

/** Keys the implementation that HiltAuthRequestProviderModule exposes as the plain AuthRequestProvider. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class InternalAuthRequestProvider

@Module
@InstallIn(SingletonComponent::class)
internal abstract class HiltInternalAuthRequestProviderModule {
    @Binds @InternalAuthRequestProvider abstract fun bindAuthRequestProvider(impl: AppAuthRequestProvider): AuthRequestProvider

    @Binds abstract fun bindAuthRequestManager(impl: AppAuthRequestManager): AuthRequestManager

    @Binds abstract fun bindAuthRepository(impl: AppAuthRepository): AuthRepository

    @Binds abstract fun bindAuthStorage(impl: AuthPreferencesManager): AuthStorage

    @Binds abstract fun bindTokenProvider(impl: AppAuthTokenProvider): TokenProvider

    @Binds abstract fun bindRefreshTokenProvider(impl: AppRefreshTokenProvider): RefreshTokenProvider
}
