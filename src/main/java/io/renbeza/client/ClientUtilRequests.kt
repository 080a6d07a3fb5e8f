/*
 * Destructuring and lookup helpers for Processed, plus Requests.processed overloads that reduce an
 * Intent or a Request to a request id and pass it to the id-taking processed.
 */
@file:JvmName("ClientUtil")
@file:JvmMultifileClass

package io.renbeza.client

import android.content.Intent
import io.renbeza.client.meta.CallbackStat
import io.renbeza.client.meta.CallbackStats
import java.util.concurrent.TimeUnit

operator fun Processed.component1(): String? = requestId
operator fun Processed.component2(): String? = transactionRequestId
operator fun Processed.component3(): Long? = requestCode
operator fun Processed.component4(): RequestState = state
operator fun Processed.component5(): Failure? = failure
operator fun Processed.component6(): Class<out Action<*>>? = action
operator fun Processed.component7(): CallbackStats = waitStats
operator fun Processed.component8(): CallbackStats = execStats
operator fun Processed.component9(): CallbackStats = respStats
operator fun Processed.component10(): Boolean = cancellable

/**
 * Accepts only "wait", "exec" and "resp"; any other name throws with the message "!" followed by
 * the name.
 */
operator fun Processed.get(name: String): CallbackStats =
        when (name) {
            "wait" -> waitStats
            "exec" -> execStats
            "resp" -> respStats
            else -> throw IllegalArgumentException("!$name")
        }

/**
 * Joins one callback's entries from all three phases and sorts them by CallbackStat's natural
 * order.
 */
operator fun Processed.get(callbackId: Int): List<CallbackStat> =
        (waitStats[callbackId] + execStats[callbackId] + respStats[callbackId]).sorted()

@JvmOverloads
fun Requests.processed(intent: Intent?, maxAge: Long = 2, unit: TimeUnit = TimeUnit.MINUTES): Processed? =
        processed(intent?.let { Request.Extras.getString(it, "RENBEZA_REQUEST_ID", maxAge, unit) })

/**
 * A null request forwards a null id.
 */
fun Requests.processed(request: Request?): Processed? =
        processed(request?.id)
