@file:JvmName("ClientUtil")
@file:JvmMultifileClass

package io.renbeza.client

// Constants of the ClientUtil facade, the utility functions are declared in its other parts.

const val DEFAULT_THREAD_NAME = "renbeza-thread"

const val NOT_AVAILABLE = "N/A"

const val LOG_CAT_OFF = Int.MIN_VALUE

const val RENBEZA_KEY_ALGORITHM = "RSA"

/**
 * PKCS#1 v1.5 padding limits each plaintext to key size minus 11 bytes.
 */
const val RENBEZA_KEY_TRANSFORMATION = "RSA/ECB/PKCS1Padding"

const val RENBEZA_KEY_CHARSET = "UTF-8"

const val RENBEZA_PACKAGE = "io.renbeza"

const val MINIMUM_SWITCH_BACK_TIMEOUT = 1000L
