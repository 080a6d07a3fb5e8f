package io.renbeza.client.meta.protocol

import android.os.DeadObjectException
import android.os.IBinder
import android.os.Messenger
import io.renbeza.client.meta.process.PointInTime
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** Receives the reply to a message sent through a [RemoteBridge], or the failure in its place. */
internal typealias bridgeReceiver = (RemoteBridge, Message2?, Exception?) -> Unit

internal class PendingReplies(protected val bridge: RemoteBridge) {

    /**
     * Pending reply callbacks per remote, keyed by its IPC Binder token.
     * Each entry holds the receiver, its timeout callback (if any) and the request tag.
     */
    private val pendingByBinder = WeakHashMap<IBinder, ConcurrentHashMap<SequenceNumber, PointInTime<Triple<bridgeReceiver, Runnable?, String?>>>>()

    /**
     * Returns true when there are no pending replies.
     * */
    fun isEmpty() =
            pendingByBinder.isEmpty()

    /**
     * Removes all pending replies for the remote, cancels their timeouts and returns the amount of pending replies removed.
     * */
    fun removeAll(remote: Messenger?): Int =
            pendingByBinder.remove(remote?.binder)?.also { it.forEach { it.value.payload?.second?.let { threads -> bridge.cancelCallback(threads) } } }?.size ?: 0

    /**
     * Removes the pending reply for the remote with the specified sequence number and returns true when there was a pending entry for it.
     * Pending entries are issued when a request is sent via [sendWithTimeout].
     * */
    fun removeEntry(remote: Messenger?, sequence: SequenceNumber): Boolean =
            take(remote, sequence).isOccurred

    /**
     * Removes all pending replies for the remote under the request tag specified and returns the amount of pending replies removed.
     * */
    fun removeByTag(remote: Messenger?, tag: String?): Int {
        // A null or blank tag never matches any entry.
        if (tag.isNullOrBlank()) return 0
        return pendingByBinder[remote?.binder]?.let { pending ->
            var count = 0
            val iter = pending.values.iterator()
            while (iter.hasNext()) {
                // Entries without a payload are skipped and stay in the map.
                val pair = iter.next().payload ?: continue
                val (_, timeout, requestTag) = pair
                if (requestTag == tag) {
                    if (timeout != null)
                        bridge.cancelCallback(timeout)
                    iter.remove()
                    count++
                }
            }
            // Empty per-remote maps are dropped so isEmpty reports only remotes with pending
            // replies.
            if (pending.isEmpty())
                pendingByBinder.remove(remote?.binder)
            count
        } ?: 0
    }

    /**
     * Fails all pending callbacks for the given reason.
     * */
    fun failAll(reason: ClientFailure): Int {
        var count = 0
        for (remote in pendingByBinder.keys) {
            val pending = pendingByBinder[remote] ?: continue
            // The count includes entries skipped below for having no payload.
            count += pending.size
            for (entry in pending.values) {
                if (entry.isNotOccurred) continue
                val (callback, timeout) = entry.value ?: continue
                timeout?.let { bridge.cancelCallback(it) }
                callback(bridge, null, reason)
            }
        }
        // Cleared only after every callback has been failed.
        pendingByBinder.clear()
        return count
    }

    fun take(remote: Messenger?, sequence: SequenceNumber): PointInTime<Triple<bridgeReceiver, Runnable?, String?>> {
        val binder = remote?.binder ?: return PointInTime.of()
        // A dead binder drops every pending entry for that remote, cancelling their timeouts and
        // failing the receivers of all but the asked-for one, and reports nothing taken.
        if (!binder.isBinderAlive) {
            val own = sequence.copy(reply = false)
            val dropped = pendingByBinder[binder]?.filterKeys { it != own }
            removeAll(remote)
            dropped?.values?.forEach { entry -> entry.payload?.first?.invoke(bridge, null, DeadObjectException()) }
            return PointInTime.of()
        }
        val pending = pendingByBinder[binder] ?: return PointInTime.of()
        // Replies carry the request's sequence with the reply flag set, so clearing it finds the
        // entry registered for the request.
        val result = pending.remove(sequence.copy(reply = false))
        if (pending.isEmpty())
            pendingByBinder.remove(remote.binder)
        if (result == null)
            return PointInTime.of()
        val payload = result.payload ?: return PointInTime.of()
        val (callback, timeout, tag) = payload
        if (timeout != null)
            bridge.cancelCallback(timeout)
        // The timeout slot is emptied because it was just cancelled; the entry's original time is
        // kept.
        return PointInTime.withTimeOf(Triple(callback, null, tag), result) ?: PointInTime.of()
    }

    fun resend(remote: Messenger?, sequence: SequenceNumber): Boolean {
        val found = take(remote, sequence)
        found.payload?.let { (receiver, _, tag) ->
            val adjustedSequence = sequence.copy(reply = false)
            // Re-registers without a timeout, since take cancelled the original one; merge keeps
            // an earlier tag when none is given.
            register(remote, adjustedSequence, receiver, tag, null)
            return true
        }
        return false
    }

    private fun register(remote: Messenger?, sequence: SequenceNumber, receiver: bridgeReceiver, tag: String?, timeout: Runnable?) {
        if (remote == null)
            return
        val pending = pendingByBinder.getOrPut(remote.binder) { ConcurrentHashMap() }
        if (timeout == null)
            // Keeps the previous tag when none is given.
            pending.merge(sequence, PointInTime.ofNow(Triple(receiver, null, tag))) { prev, next -> PointInTime.withTimeOf(Triple(receiver, null, tag ?: prev.payload?.third), next) }
        else
            pending[sequence] = PointInTime.ofNow(Triple(receiver, timeout, tag))
    }

    /**
     * Pairs the taken receiver with the time its entry was registered.
     */
    fun takeReceiver(message: Message2): PointInTime<bridgeReceiver?>? {
        val pair = take(message.remote, message.sequence)
        val receiver = pair.payload?.first
        return PointInTime.withTimeOf(receiver, pair)
    }

    fun sendWithTimeout(remote: Messenger?, message: Message2, replyTimeout: Long, receiver: bridgeReceiver) {
        val sequence = message.sequence
        val tag = message.tag
        val msgId = message.id
        val timeout = bridge.postDelayed(replyTimeout, "?$msgId:$sequence") {
            // The receiver fails only if the entry is still pending, so a reply taken first wins
            // and a later timeout does nothing.
            val hasTimedOut = take(remote, sequence).isOccurred
            if (hasTimedOut) {
                receiver(bridge, null, RequestTimeoutException(message, replyTimeout))
            }
        }
        register(remote, sequence, receiver, tag, timeout)

    }

    override fun toString(): String =
            pendingByBinder.toString()

}
