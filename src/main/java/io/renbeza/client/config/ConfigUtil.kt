@file:JvmName("ConfigUtil")
@file:JvmMultifileClass

package io.renbeza.client.config

// Range of the codes used by config failures.
const val CONFIG_FAILURE_CODE_MIN = 2000

/**
 * Every code in ConfigFailures, from 2000 to 2960, stays within these bounds.
 */
const val CONFIG_FAILURE_CODE_MAX = 2999
