package com.fenvevo.base.common.deeplink

/**
 * Changing pushDeepLinkKey changes which push notification parameter is read as the deep link.
 */
object DeepLinkConfig {
    /**
     * Key of the deep link parameter in a push notification
     */
    const val pushDeepLinkKey = "dl"
}
