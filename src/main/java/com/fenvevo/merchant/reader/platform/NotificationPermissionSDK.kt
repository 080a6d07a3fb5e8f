package com.fenvevo.merchant.reader.platform

import com.fenvevo.base.common.permission.NotificationPermissionCompatibility
import javax.inject.Inject

/**
 * This class is used to return the permission needed for app notifications between different platforms.
 */
class NotificationPermissionSDK @Inject constructor() : NotificationPermissionCompatibility {

    /**
     * Always null, never an empty string, so callers detect the missing tag with a null check.
     */
    override fun notificationPermissionManifestTag(): String? {

        // No notification permission tag is provided here.
        return null
    }
}
