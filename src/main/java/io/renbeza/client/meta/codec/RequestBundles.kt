/*
 * Reads request metadata kept in a Bundle under fixed RENBEZA_ keys and judges its age from the
 * KEY_TIME millisecond stamp against the current wall clock. elapsed feeds isFresh and isExpired,
 * which in turn gate the readIf helpers and the alert flag in describeBundle. A missing or zero
 * stamp gives null from the age checks, so the readIf helpers skip their block.
 */
package io.renbeza.client.meta.codec

import io.renbeza.client.meta.process.describeArgs
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import io.renbeza.client.meta.process.ServerClock
import java.lang.System.currentTimeMillis
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS

object RequestBundles {

    const val KEY_CODE = "RENBEZA_CODE"
    const val KEY_LOCALE = "RENBEZA_LOCALE"
    const val KEY_POS_DATA = "RENBEZA_POS_DATA"
    const val KEY_REQUEST_ID = "RENBEZA_REQUEST_ID"
    const val KEY_REQUEST_STATE = "RENBEZA_REQUEST_STATE"
    const val KEY_TIME = "RENBEZA_TIME"
    const val KEY_TOKEN = "RENBEZA_TOKEN"

    /**
     * Returns null for an absent stamp, because getLong defaults to 0. Example: a stamp 1500 ms
     * before now with SECONDS gives 1, since convert truncates.
     */
    fun elapsed(bundle: Bundle?, unit: TimeUnit = MILLISECONDS): Long? {
        if (bundle == null) return null
        val time = bundle.getLong(KEY_TIME)
        if (time == 0L) return null
        return unit.convert(currentTimeMillis() - time, MILLISECONDS)
    }

    fun Bundle?.isFresh(age: Long, unit: TimeUnit = MILLISECONDS): Boolean? {
        return elapsed(this, unit)?.let { it <= age }
    }

    /**
     * Both checks include the boundary, so at exactly age a bundle counts as both fresh and
     * expired.
     */
    fun Bundle?.isExpired(age: Long, unit: TimeUnit = MILLISECONDS): Boolean? {
        return elapsed(this, unit)?.let { it >= age }
    }

    /**
     * Any Throwable from block is swallowed and returned as null, so null does not tell a stale
     * bundle from a failed read.
     */
    fun <T> Bundle?.readIfFresh(age: Long, unit: TimeUnit = MILLISECONDS, block: (Bundle) -> T): T? {
        if (isFresh(age, unit) != true) return null
        return try {
            this?.run { block(this) }
        } catch (e: Throwable) {
            null
        }
    }

    fun <T> Bundle?.readIfExpired(age: Long, unit: TimeUnit = MILLISECONDS, block: (Bundle) -> T): T? {
        if (isExpired(age, unit) != true) return null
        return try {
            this?.run { block(this) }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Without a request id, or when reading throws, the result falls back to bundle.toString(). It
     * is null only for a null bundle.
     */
    fun describeBundle(bundle: Bundle?, age: Long = 2000, unit: TimeUnit = MILLISECONDS, includePosData: Boolean = true): String? {
        return bundle?.run {
            try {
                // Inside this run, this is the request id string, which becomes describeArgs'
                // first argument.
                getString(KEY_REQUEST_ID)?.run {
                    // Any Parcelable other than a PersistableBundle becomes null.
                    val posData = if (includePosData) getParcelable<Parcelable>(KEY_POS_DATA) as? PersistableBundle else null
                    val requestState = getString(KEY_REQUEST_STATE)
                    // Zero means no stamp, so clientTime stays null instead of formatting the
                    // epoch.
                    val clientTick = getLong(KEY_TIME).takeIf { it != 0L }
                    val clientTime = clientTick?.let { ServerClock.formatMillis(it) }
                    val clientAge = elapsed(bundle, unit)
                    val clientId = getString(KEY_TOKEN)
                    val locale = getString(KEY_LOCALE)

                    // alert is true only once the bundle is at least age old.
                    bundle.describeArgs(this, requestState, clientTime, clientAge, clientId, locale, posData, alert = bundle.isExpired(age, unit) == true)
                }
            } catch (e: Throwable) {
                null
            }
        } ?: bundle?.toString()
    }

    /**
     * A null intent, or one without extras, yields null.
     */
    fun describeIntent(intent: Intent?, age: Long = 2000, unit: TimeUnit = MILLISECONDS, includePosData: Boolean = true): String? {
        return describeBundle(intent?.extras, age, unit, includePosData)
    }

}
