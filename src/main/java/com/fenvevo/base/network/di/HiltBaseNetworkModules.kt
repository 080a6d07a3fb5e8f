package com.fenvevo.base.network.di

import android.annotation.SuppressLint
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.network.helper.BypassSSLHelper
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltBaseMoshiModule {
    companion object {
        @Provides
        fun provideBaseMoshi(): Moshi = Moshi.Builder().build()
    }
}

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltBaseNetworkModule {
    companion object {
        private const val TIMEOUT_SECONDS = 30L

        @Provides
        fun provideOkHttpClient(
            bypassSSLHelper: BypassSSLHelper,
            otelOkhttpFactory: OtelOkhttpFactory,
            config: ConfigProvider,
        ): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            if (bypassSSLHelper.shouldBypassSSL()) {
                trustAllCertificates(builder)
            }
            otelOkhttpFactory.configureOtelInterceptor(builder)
            return builder.build()
        }

        /** Internal builds may talk to test servers with self-signed certificates ("Bypass SSL Check"). */
        @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
        private fun trustAllCertificates(builder: OkHttpClient.Builder) {
            val trustAll = object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) = Unit

                override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) = Unit

                override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
            }
            val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }
            builder.sslSocketFactory(sslContext.socketFactory, trustAll).hostnameVerifier { _, _ -> true }
        }
    }
}

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltBaseRetrofitModule {
    companion object {
        @Provides
        fun provideBaseRetrofit(okHttpClient: OkHttpClient, environmentHandler: EnvironmentHandler): Retrofit =
            Retrofit.Builder()
                .baseUrl(environmentHandler.apiBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
    }
}
