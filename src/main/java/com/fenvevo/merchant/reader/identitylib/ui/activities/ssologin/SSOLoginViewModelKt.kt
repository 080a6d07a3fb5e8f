@file:JvmName("SSOLoginViewModelKt")

package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin

/**
 * These are private top-level constants, so only code in this file can reference these key
 * strings.
 */
private const val USER_PROPERTY_CURRENCY_CODE_KEY = "currency_code"

private const val USER_PROPERTY_COUNTRY_CODE_KEY = "country_code"

private const val USER_PROPERTY_MERCHANT_CATEGORY_CODE_KEY = "mcc"

private const val USER_PROPERTY_MERCHANT_CODE_KEY = "merchant_code"

private const val USER_PROPERTY_APP_VERSION_KEY = "app_version"

private const val USER_PROPERTY_SYSTEM_NAME_KEY = "system_name"

private const val USER_PROPERTY_SYSTEM_NAME_VALUE = "android"
