package com.fenvevo.merchant.reader.di.hilt

import android.content.Context
import android.hardware.usb.UsbManager
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.location.AndroidLocationManager
import com.fenvevo.base.common.location.LocationManager
import com.fenvevo.base.common.location.LocationServicesHealthTracker
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class HiltReaderDependenciesSingletonModule {
    companion object {
        @Provides
        fun provideJsonRpcHttpReaderClient(
            analytics: Analytics,
            observabilityAdapter: ReaderObservabilityAdapterApi,
            jsonRpcLogger: JsonRpcLogger,
            httpClient: OkHttpClient,
            deviceInformation: DeviceInformation,
            environmentHandler: EnvironmentHandler,
        ): JsonRpcReaderClient = JsonRpcHttpReaderClient(
            analytics, observabilityAdapter, jsonRpcLogger, httpClient, deviceInformation, environmentHandler,
        )

        /** The platform's location service; terminals have no Google Play services. */
        @Provides
        fun provideLocationManager(
            context: Context,
            locationServicesHealthTracker: LocationServicesHealthTracker,
            configProvider: ConfigProvider,
        ): LocationManager = AndroidLocationManager(
            context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager,
            configProvider,
        )

        @Provides
        fun provideOrderModel(): OrderModel = OrderModel.Instance()

        @Provides
        fun provideUsbManager(context: Context): UsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    }
}
