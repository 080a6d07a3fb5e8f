package com.fenvevo.base.common.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import javax.inject.Inject

interface PermissionUtils {
    /** Bluetooth scan and connect from Android 12 on, fine location before. */
    fun hasBluetoothPermissions(context: Context): Boolean
}

/** The manifest tag of the notification permission on this platform, or null when there is none. */
interface NotificationPermissionCompatibility {
    fun notificationPermissionManifestTag(): String?
}

/** Shows the dialogs that explain why a permission is needed. */
class PermissionDialogHelper @Inject constructor()

/** Opens the system settings of this app, where denied permissions can be granted. */
class AppPermissionSettings @Inject constructor()

/** Remembers which permissions were asked for already. */
class PermissionPreferenceStorage @Inject constructor(preferenceStorageBuilder: PreferenceStorageBuilder)

class PermissionManager @Inject constructor(
    private val permissionDialogHelper: PermissionDialogHelper,
    private val permissionPreferenceStorage: PermissionPreferenceStorage,
    private val appPermissionSettings: AppPermissionSettings,
    private val configProvider: ConfigProvider,
    private val notificationPermissionCompatibility: NotificationPermissionCompatibility,
) : PermissionUtils {
    override fun hasBluetoothPermissions(context: Context): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }
}
