/*
 * Watches a sticky connection for idleness: after a delay chosen by its stickiness a ping task
 * runs, sends a ping message and, on a matching reply, posts the next ping with the count raised
 * by one, until the count reaches maxIdle and the connection is closed as idle. scheduleIdle
 * starts or restarts the chain at count zero and dispose stops it, both cancelling the pending
 * bridge callback. The current field ties the chain together, since a ping that is no longer
 * current, or that runs after either side is disposed, does nothing. Ping checks and reply
 * handling run under the connection-name lock.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.ClientStickiness
import io.renbeza.client.FailureException
import io.renbeza.client.meta.ClientSettings
import io.renbeza.client.meta.codec.Keys.BundleKeys2
import io.renbeza.client.meta.dispatch.ClearableDisposable
import io.renbeza.client.meta.dispatch.Quarantine
import io.renbeza.client.meta.logging.LogMessage
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.LockableName
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.process.named
import io.renbeza.client.meta.process.runSynchronized
import io.renbeza.client.meta.process.runUnderLock
import io.renbeza.client.meta.protocol.RemoteBridge
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Periodically pings the server over a sticky connection, closing the connection as idle once the ping count
 * reaches [maxIdle].
 *
 * State changes happen in synchronized blocks, or under a reentrant lock when the connection's lock provides one.
 *
 * Pings posted to the bridge are tagged with their count, and a pending ping is cancelled when rescheduling or
 * disposing.
 */
internal class Pinger(
        private val connection: ClientConnection,
        private val bridge: RemoteBridge,
        private val interval: Long = 20_000L,
        private val timeout: Long = 5_000L,
        private val maxIdle: Int = 4) : ClearableDisposable {

    private val log: Logger get() = bridge.log

    override var disposed: Boolean = false
        private set
    /**
     * The ping whose task or reply is awaited; replacing or clearing it turns every older Ping
     * into a no-op.
     */
    private var current: Ping? = null
    /**
     * Handle of the posted callback, kept so scheduleIdle and dispose can cancel it.
     */
    private var cancelTask: Runnable? = null
    private val lock: Named = named(connection.name)

    override fun toString(): String = describe("Pinger", connection.connector.pendingReason, stickinessTimeout(), interval, current, maxIdle)

    private fun canPing(): Boolean {
        connection.connector.getClient().clientManager()
        // Pinging is allowed only while no quarantine end time is set.
        return Quarantine.quarantineUntil() == null
    }

    /**
     * Delay in milliseconds before the first ping of a cycle, or null for NONE, which means no
     * pinging at all; for example LOW waits 540,000 ms, nine minutes.
     */
    private fun stickinessTimeout(): Long? = when (connection.stickiness) {
        ClientStickiness.NONE -> null
        ClientStickiness.LOW -> 540_000L
        ClientStickiness.MEDIUM -> 3_540_000L
        ClientStickiness.HIGH -> 10_740_000L
        ClientStickiness.MAXIMUM -> 25_140_000L
    }

    /**
     * Cancels any pending ping and, if the connection is sticky and pinging is allowed, schedules a new first ping.
     */
    fun scheduleIdle() {
        synchronized(this.lock) {
            // Cancelling first keeps one chain alive; a ping already running is still filtered out
            // because sendPing replaces current.
            cancelTask?.let(bridge::cancelCallback);
            stickinessTimeout()?.let { timeout ->
                if (canPing()) {
                    // Count zero starts a new cycle, so sentAt is taken fresh.
                    sendPing(0, timeout);
                }
            };
        }
    }

    override fun dispose(clear: Boolean) {
        synchronized(this.lock) {
            // Setting the flag and clearing current makes isCurrent false for any ping already in
            // flight.
            disposed = true;
            cancelTask?.let(bridge::cancelCallback);
            this.cancelTask = null;
            this.current = null;
        }
    }

    /**
     * Schedules a new ping and sets it as current, or disposes if it could not be scheduled.
     */
    fun sendPing(count: Int, interval: Long = this@Pinger.interval) {
        // Later pings keep the first ping's time, so the idle time covers the whole cycle.
        val ping = Ping(count, current?.takeIf { count > 0 }?.sentAt ?: System.currentTimeMillis(), connection.connectorName)
        // The task label carries the count, and the ping runs after the given delay.
        val task = bridge.postDelayed(interval, "P$count=>") { ping.perform() };
        if (task != null) {
            cancelTask = task;
            current = ping;
        } else {
            // A ping that could not be posted ends the chain, since nothing would reschedule it.
            dispose();
        }
    }

    /**
     * One step of the chain, holding its count, the time its cycle started and the connector name
     * it was made for.
     */
    private inner class Ping(val pingCount: Int,
                             val sentAt: Long,
                             val connectionId: String?) {

        /**
         * Checked in this order, so a disposed pinger or connection stops the chain before the
         * quarantine check runs.
         */
        private val isCurrent: Boolean
            get() = when (true) {
                disposed -> false
                connection.disposed -> false
                (current != this) -> false
                else -> canPing()
            }

        /**
         * Picks the locking style from the lock's type: runUnderLock plus a timed ReentrantLock,
         * runUnderLock inside a monitor on the inner lock, or a monitor plus runSynchronized on
         * the Named itself.
         */
        fun perform() {
            val lock = lock
            when (lock) {
                is LockableName -> {
                    val actualLock = lock.lock as? ReentrantLock
                    if (actualLock != null) {
                        lock.runUnderLock {
                            actualLock.runTimed(null) {
                                checkIdle()
                            }
                        }
                    } else {
                        synchronized(lock.lock) {
                            lock.runUnderLock {
                                checkIdle()
                            }
                        }
                    }
                }
                else -> {
                    synchronized(lock) {
                        lock.runSynchronized {
                            checkIdle()
                        }
                    }
                }
            }
        }

        // Waits up to a second for the lock before blocking on it, an interrupt counting as a failed attempt.
        private fun ReentrantLock.runTimed(log: Logger?, block: () -> Unit) {
            System.currentTimeMillis()
            // An interrupt during the wait restores the thread's flag and counts as not acquired.
            val locked = try {
                this.tryLock(1000, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                false
            }
            if (!locked) {
                if (log != null && log.isEnabled(5)) {
                    val message: Any? = log.failureMessage(IllegalStateException(),
                            "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__%d__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__",
                            1000L)
                    if (message is LogMessage) {
                        log.emit(log.tag, 5, message)
                    } else if (message != null) {
                        log.emitText(log.tag, 5, message)
                    }
                }
                // After the one-second attempt fails, this waits without a limit, so the block
                // always runs holding the lock.
                lock()
            }
            try {
                block()
            } finally {
                // Reached only after the lock was acquired, so unlock always balances the lock
                // taken above.
                unlock()
                System.currentTimeMillis()
            }
        }

        private fun checkIdle() {
            if (!isCurrent) {
                return;
            } else {
                val connectorId = connection.connectorName;
                // The connector changed since this ping was created, so the chain stops here
                // without rescheduling.
                if (connectionId != null && connectionId != connectorId) {
                    log.atLevel(5, "Ignoring ping with different id: %s != %s -> %s", connectorId, connectionId, this);
                } else if (pingCount >= maxIdle) {
                    // sentAt is kept from the first ping, so with LOW stickiness and four
                    // 20-second steps about 620,000 ms have passed, which converts (truncating) to
                    // 10 minutes in the close reason.
                    val elapsed: Long = TimeUnit.MINUTES.convert(System.currentTimeMillis() - sentAt, TimeUnit.MILLISECONDS)
                    connection.close(490, 70, "connection idle for ${elapsed}m: ${connectorId ?: "no id"}", false)
                } else if (connectorId == null) {
                    // With no connector name there is nothing to ping, so the cycle restarts from
                    // count zero.
                    scheduleIdle();
                } else if (!connection.isStopping) {
                    // The reply, or a failure after timeout milliseconds, goes to onReply with the
                    // connector name captured here.
                    connection.sendMessage(connection.createMessage(ClientSettings.Defaults.pingMessage()), BundleKeys2.pingKey, timeout) { identifier: Any?, failure: FailureException? ->
                        onReply(connectorId, identifier, failure)
                    };
                } else {
                    // While the connection is stopping, no ping is sent and the cycle restarts.
                    scheduleIdle();
                }
            }
        }

        /**
         * Takes the same lock as perform before the reply touches shared state.
         */
        private fun onReply(connectorId: String, identifier: Any?, failure: FailureException?) {
            val lock = lock
            when (lock) {
                is LockableName -> {
                    val actualLock = lock.lock as? ReentrantLock
                    if (actualLock != null) {
                        lock.runUnderLock {
                            actualLock.runTimed(null) {
                                handleReply(connectorId, identifier, failure)
                            }
                        }
                    } else {
                        synchronized(lock.lock) {
                            lock.runUnderLock {
                                handleReply(connectorId, identifier, failure)
                            }
                        }
                    }
                }
                else -> {
                    synchronized(lock) {
                        lock.runSynchronized {
                            handleReply(connectorId, identifier, failure)
                        }
                    }
                }
            }
        }

        private fun handleReply(connectorId: String, identifier: Any?, failure: FailureException?) {
            // Checked before isCurrent, so even a stale reply restarts the cycle while the
            // connection is stopping.
            if (connection.isStopping) {
                if (log.isEnabled(3)) {
                    val message: Any? = log.message("Ignoring ping reply, connection is busy: %s -> %s", identifier ?: failure, this)
                    if (message is LogMessage) {
                        log.emit(log.tag, 3, message)
                    } else if (message != null) {
                        log.emitText(log.tag, 3, message)
                    }
                }
                scheduleIdle()
            } else if (!isCurrent) {
                return
            } else if (connectorId != identifier) {
                log.atLevel(5, "Ignoring ping response with different id: %s != %s -> %s", connectorId, identifier, this);
            } else if (failure == null) {
                // A good reply schedules the next step after the normal interval, keeping the
                // cycle's sentAt.
                sendPing(pingCount + 1);
            } else if (connection.connected) {
                // A failed ping on a live connection means it no longer answers, so it is closed.
                connection.close(490, 80, "connection invalid: $connectorId - $failure", false)
            } else {
                // When not connected, the failure does not close anything and counting goes on
                // toward maxIdle.
                sendPing(pingCount + 1)
            }
        }

        override fun toString(): String = describe("Ping", pingCount, sentAt, connectionId)
    }
}
