@file:JvmName("AppAuthRequestConfigProviderKt")

package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin

/**
 * This is the only scope in every AuthRequestConfig that AppAuthRequestConfigProvider builds.
 */
internal const val SCOPE_PROFILE_WRITE = "profile:write"
