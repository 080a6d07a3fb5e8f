package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.RequestState
import io.renbeza.client.meta.protocol.PendingMessage
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit

/**
 * A request while it is open: the callback ids running on it and the wait, exec and resp
 * statistics of its callbacks.
 */
abstract class ActiveRequest(val requestKey: PendingMessage, client: RenbezaClient?) {

    val createdAt: Long = System.currentTimeMillis()

    val pendingIds = ConcurrentLinkedDeque<Int>()

    val waitStats: CallbackStatistics = client.createTimedRequest("wait", requestKey, true)

    val execStats: CallbackStatistics = client.createTimedRequest("exec", requestKey, true)

    val respStats: CallbackStatistics = client.createTimedRequest("resp", requestKey, true)

    abstract val action: Action<*>

    abstract val state: RequestState

    abstract val readOnly: Boolean

    fun isOlderThan(duration: Long, unit: TimeUnit): Boolean =
        System.currentTimeMillis() - createdAt > unit.toMillis(duration)
}

/** Records [record] in the exec statistics and hands back the pending callback ids. */
internal fun ActiveRequest.takePending(record: CallbackRecord): ConcurrentLinkedDeque<Int> =
    RequestRegistry.takePending(this, record) as ConcurrentLinkedDeque<Int>
