package com.fenvevo.merchant.reader.di.hilt

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.receipts.core.ReceiptsService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class HiltReaderReceiptModule {
    companion object {
        /** Receipts are fetched from the environment's receipts URL with the SDK's HTTP client. */
        @Provides
        fun provideReceiptService(
            identityModel: IdentityModel,
            tokenProvider: TokenProvider,
            identityAuthLoginToggle: IdentityAuthLoginToggle,
            deviceInformation: DeviceInformation,
            okHttpClient: OkHttpClient,
            environmentHandler: EnvironmentHandler,
        ): ReceiptsService = ReceiptsService(environmentHandler.receiptsUrl, okHttpClient)
    }
}
