package com.fenvevo.identity.auth.implementation.di

import android.content.Context
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.implementation.helper.TaskScheduler
import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthJsonAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.Executors
import net.openid.appauth.AuthorizationService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
internal abstract class HiltAuthModule {
    companion object {
        @Provides
        fun provideAuthorizationService(@ApplicationContext context: Context): AuthorizationService =
            AuthorizationService(context)

        /** The identity API lives on the sign-in server of the active environment. */
        @Provides
        fun provideIdentityRetrofit(client: OkHttpClient, authEnvironmentContract: AuthEnvironmentContract): Retrofit =
            Retrofit.Builder()
                .baseUrl(authEnvironmentContract.getAuthEnvironment().authUrl.trimEnd('/') + "/")
                .client(client.newBuilder().addInterceptor(ContentTypeInterceptor()).build())
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(PreAuthJsonAdapter).build()))
                .build()

        @Provides
        fun provideLoginMigrationHintApi(retrofit: Retrofit): LoginMigrationHintApi =
            retrofit.create(LoginMigrationHintApi::class.java)

        @Provides
        fun provideTaskScheduler(): TaskScheduler = TaskScheduler(Executors.newSingleThreadScheduledExecutor())
    }
}
