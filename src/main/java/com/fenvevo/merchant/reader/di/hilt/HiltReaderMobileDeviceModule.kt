package com.fenvevo.merchant.reader.di.hilt

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import dagger.Module
import dagger.Provides

@Module
class HiltReaderMobileDeviceModule {
    companion object {
        /** The host app and this device, as the back end is told in every request's headers. */
        @Provides
        fun provideDeviceInformation(context: Context, identityModel: IdentityModel): DeviceInformation {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return DeviceInformation(
                appVersionName = packageInfo.versionName ?: "",
                appVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo).toInt(),
                bundleIdentifier = context.packageName,
                preferredAbi = Build.SUPPORTED_ABIS.firstOrNull(),
                systemName = "android",
                systemVersion = Build.VERSION.RELEASE,
                deviceId = identityModel.deviceUuid,
                deviceManufacturer = Build.MANUFACTURER,
                deviceModel = Build.MODEL,
                deviceName = Build.DEVICE,
            )
        }
    }
}
