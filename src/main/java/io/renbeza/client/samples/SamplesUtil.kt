/*
 * Shared sample constants, plus a helper that runs a block on the main thread after a random
 * delay.
 */
@file:JvmName("SamplesUtil")

package io.renbeza.client.samples

import android.os.Handler
import android.os.Looper
import kotlin.random.Random

const val DEFAULT_CURRENCY = "DKK"
const val DEFAULT_MAX_WAIT_BEFORE_ABORT = 2_000L

const val POS_APP_ABORT_CODE = 42
const val POS_APP_ABORT_REASON = "POS app abort"

@Suppress("SameParameterValue")
fun randomDelay(maxDelay: Long, block: () -> Unit) {
    // The delay ranges from zero up to but not including maxDelay, and a maxDelay of zero or less
    // makes nextLong throw.
    Handler(Looper.getMainLooper()).postDelayed(
        { block() },
        Random.nextLong(maxDelay)
    )
}
