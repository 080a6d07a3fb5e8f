package io.renbeza.client.meta.protocol

import android.os.Handler
import android.os.Looper
import android.os.Messenger
import io.renbeza.client.meta.logging.LogEntry
import io.renbeza.client.meta.logging.Logger3

class RemoteBridge : Bridge {

    private inner class HandlerFactory : () -> BridgeHandler {
        /**
         * Each call builds a new handler.
         */
        override fun invoke(): BridgeHandler {
            return BridgeHandler(this@RemoteBridge, logger)
        }
    }

    private inner class LooperProvider : () -> Looper? {
        override fun invoke(): Looper? {
            val start = System.currentTimeMillis()
            // Spin until the bridge thread has published its looper.
            while (looper == null) {
            }

            val delay = System.currentTimeMillis() - start

            // Only waits longer than 50 ms are logged; a looper that appears after 80 ms logs a
            // delay of 80, one after 30 ms logs nothing.
            if (delay > 50) {
                val log = this@RemoteBridge.log
                if (log != null && log.isLoggable(3)) {
                    val entry = log.message("__fcaf34a60c1e5c6994335b590a5e3468__%d__25820ec8023785470ff87b125fecc281aa79cad25a8abd550bdae47ece4a273e__%s", delay, this@RemoteBridge)
                    // A null entry logs nothing; a non-LogEntry result is logged as a plain
                    // message.
                    if (entry is LogEntry) {
                        log.logEntry(log.tag(), 3, entry)
                    } else if (entry != null) {
                        log.logMessage(log.tag(), 3, entry)
                    }
                }
            }
            return looper
        }
    }

    private inner class MessengerFactory : () -> Messenger {
        override fun invoke(): Messenger {
            return Messenger(handler)
        }
    }

    /**
     * Bound to the main looper, not the bridge thread's looper.
     */
    class BridgeHandler constructor(private val bridge: RemoteBridge?, private val log: Logger3?) : Handler(Looper.getMainLooper()) {

        // Falls back to "mbh" when no bridge is attached.
        var getTag = {
            run {
                if (bridge != null) bridge.name + ":b" + System.identityHashCode(bridge.binder2) else "mbh"
            }
        }

    }

    private inner class BridgeThread : Thread() {

        private inner class StatusCodeSupplier(private val o: RemoteBridge) : () -> Int? {
            override fun invoke(): Int? {
                // quit() runs before the log and the status lookup, so both see the thread already
                // told to stop.
                quit()

                val log = o.logger
                // A bridge that is no longer open logs at level 6 rather than 2, so it shows at a
                // higher level.
                val level = if (o.isOpen()) 2 else 6
                if (log != null && log.isLoggable(level)) {
                    val entry = log.message("__6ee22c8eede210f8a380a8f00588d673ecd538de05a34934c125148bcc90a879__%s__563119c54c4a0db34cf800bf9804b698__%s", this@BridgeThread, o)
                    if (entry is LogEntry) {
                        log.logEntry(log.tag(), level, entry)
                    } else if (entry != null) {
                        log.logMessage(log.tag(), level, entry)
                    }
                }

                return o.statusCode(2)
            }
        }

    }

}
