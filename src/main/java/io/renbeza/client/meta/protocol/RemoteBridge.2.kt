package io.renbeza.client.meta.protocol

import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.util.Log
import io.renbeza.client.meta.logging.LogEntry
import io.renbeza.client.meta.logging.resolveMinLevel
import io.renbeza.client.meta.process.runOnHandlerIf

/**
 * A remote bridge connection to a remote service.
 */
class RemoteBridge internal constructor(
        logger: Logger,
        context: Context,
        name: String?,
        ioScheduler: Scheduler? = null
): RemoteLifeCycle(logger, context, name, ioScheduler) {

    /**
     * Handles the incoming messages of this bridge.
     */
    inner class MessageCallback : Handler.Callback {
        override fun toString(): String {
            return name
        }


        override fun handleMessage(msg: Message): Boolean {
            runOnHandlerIf(tag = MSG_KEY) {
                val m = messageFactory.wrap(msg)
                val errors = m.errors
                val hadErrors: Boolean

                if (errors != FLAG_NONE) {
                    // FLAG_ONE or FLAG_FOUR makes the error fatal, while FLAG_TWO alone does not.
                    // For example, errors = 2 is non-fatal and errors = 5 is fatal.
                    val fatal = (errors and FLAG_ONE) == FLAG_ONE || (errors and FLAG_FOUR) == FLAG_FOUR
                    val err = if (fatal) {
                        "__4c313fe8e22c970c58b1142f65e0dc46__"
                    } else {
                        "__c4bced54952d0d5d25eeba53f384db09__"
                    }

                    // The error bits are logged as binary padded to five digits, so errors = 2
                    // appears as "sc:00010".
                    log.log(
                            Log.ERROR,
                            "__04210c325547ab2c86c12adbf42fb5ba9e663ea8b4acdc1dd77c32aaea1a48d4__%s__251e2eb295ba40cf8b66ee094e0b48e3__%s__563119c54c4a0db34cf800bf9804b698__%s",
                            err, "sc:" + Integer.toBinaryString(errors).padStart(5, '0'), msg
                    )

                    // Fatal errors end the handling here.
                    if (fatal) {
                        // A fatal message returns before the timestamps, the cache, any callback
                        // and onError, so it leaves no trace beyond this log line.
                        return@runOnHandlerIf
                    }
                    hadErrors = true
                } else {
                    hadErrors = false
                }

                // Record the time the incoming message was received.
                val now = System.currentTimeMillis()
                // Every message that is not fatal updates this timestamp, including non-fatal
                // error messages.
                lastSentAt = now

                // Non-strict messages also update the alternative timestamp.
                if (!( m.isStrict() )) {
                    lastSentAtAlt = now
                }

                // Update LRU cache with the last seen message sequence
                val error = m.error
                val sequence = m.sequence
                // put hands back the previous entry for this sequence; a lastSeenAt of 0 means the
                // sequence was not seen before.
                val (lastSeenAt, wasError) = lruCache.put(sequence, error)

                val hasSeen = lastSeenAt != 0L
                // Order matters because the first match wins. A repeated sequence that now carries
                // an error is logged at ERROR. A new, clean message uses its own minimum level.
                // Anything else, such as a repeat or a new message with an error, is logged at
                // WARN.
                var logLevel = when {
                    hadErrors -> Log.ERROR
                    hasSeen && wasError != true && error -> Log.ERROR   // seen it before without error, now with error.
                    !hasSeen && !error -> m.resolveMinLevel(Log.DEBUG)  // never seen it before, no error
                    else -> Log.WARN
                }

                // Whether the raw message is included in the log entries
                val options = m.options
                // When options are present, sp-dbg decides on its own, even if it is false and
                // config.verbose is true.
                val isVerbose = when {
                    options != null -> options.`sp-dbg`
                    config.verbose -> true
                    hadErrors -> true
                    else -> false
                }

                if (m.expectsReply) {
                    // this is a request
                    val callback = callbacks.take(m)
                    val isOccurred = callback.isOccurred
                    val elapsed = callback.timeSinceOccurredMillis
                    val function = callback.value
                    // The callback path needs both the occurred flag and a function; otherwise the
                    // message is handled as unmatched below.
                    if (isOccurred && function != null) {
                        // there was a callback
                        if (log.isLoggable(logLevel)) {
                            val type = m.options?.type ?: "__f18a4a4725b7c4d5b923743834964ce4__"
                            val entry: Any? = if (isVerbose) {
                                if (hasSeen) {
                                    log.buildMessage(
                                            "__8e29cdc3dfe1233f272098e7bed19166__%s__81a91850b70720e7695b775e75699e8b__%d__d4b979c8b87059af36cd99c486b40184__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
                                            type,
                                            now - lastSeenAt,
                                            elapsed, sequence, lruCache,
                                            m, msg
                                    )
                                } else {
                                    log.buildMessage(
                                            "__8e29cdc3dfe1233f272098e7bed19166__%s__81a91850b70720e7695b775e75699e8b__%d__2ed1494f0e65404a2aa45426e1105d95__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                            type,
                                            elapsed, m, msg
                                    )
                                }

                            } else if (hasSeen) {
                                log.buildMessage(
                                        "__8e29cdc3dfe1233f272098e7bed19166__%s__81a91850b70720e7695b775e75699e8b__%d__d4b979c8b87059af36cd99c486b40184__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                        type,
                                        now - lastSeenAt,
                                        elapsed, sequence, lruCache,
                                        m
                                )
                            } else {
                                log.buildMessage(
                                        "__8e29cdc3dfe1233f272098e7bed19166__%s__81a91850b70720e7695b775e75699e8b__%d__2ed1494f0e65404a2aa45426e1105d95__%s",
                                        type,
                                        elapsed, m
                                )
                            }

                            // A null entry from buildMessage logs nothing.
                            when (entry) {
                                is LogEntry -> log.log2(log.tag, logLevel, entry)
                                null -> {}
                                else -> log.logTo(log.tag, logLevel, entry)
                            }
                        }

                        // A matched reply goes to its callback with a null error and returns, so
                        // onError is never reached for it.
                        function.invoke(this@RemoteBridge, m, null)
                        return@runOnHandlerIf

                    }

                    // there was no callback found
                    if (logLevel != Log.ERROR && m.persistOrDelete()) {
                        logLevel = Log.VERBOSE
                    }

                    if (log.isLoggable(logLevel)) {
                        val type = m.options?.type ?: "__f18a4a4725b7c4d5b923743834964ce4__"
                        val entry: Any? = if (isVerbose) {
                            if (hasSeen) {
                                log.buildMessage(
                                        "__db8866a1ee9297b8ee39d386881aa7e7__%s__29b2129bfbbf48d642d8307a75b8eb99__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                        type, sequence, now - lastSeenAt, lruCache, m, msg, isOccurred
                                )
                            } else {
                                log.buildMessage(
                                        "__db8866a1ee9297b8ee39d386881aa7e7__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
                                        type, m, msg, isOccurred
                                )
                            }
                        } else if (hasSeen) {
                            log.buildMessage(
                                    "__db8866a1ee9297b8ee39d386881aa7e7__%s__29b2129bfbbf48d642d8307a75b8eb99__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                    type, sequence, now - lastSeenAt, lruCache, m
                            )
                        } else {
                            log.buildMessage(
                                    "__db8866a1ee9297b8ee39d386881aa7e7__%s__25d894a16720952f1a404a4c94f4f265__%s",
                                    type, m
                            )
                        }

                        when (entry) {
                            is LogEntry -> log.log2(log.tag, logLevel, entry)
                            null -> {}
                            else -> log.logTo(log.tag, logLevel, entry)
                        }
                    }

                    // Unmatched requests that are not errors stop here without calling onError.
                    // Only ERROR-level ones go on to the general path.
                    if (logLevel != Log.ERROR) {
                        return@runOnHandlerIf
                    }

                    // The general log below then writes this message at the default level instead
                    // of repeating ERROR.
                    logLevel = log.levels().defaultLevel
                }

                // This point is reached by messages that expect no reply and by ERROR-level
                // unmatched requests.
                if (log.isLoggable(logLevel)) {
                    val entry: Any? = if (isVerbose) {
                        if (hasSeen) {
                            log.buildMessage(
                                    "__a5e76a6c886f4ff45ac884e30a9e4b7f__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
                                    sequence, now - lastSeenAt, lruCache, m, msg
                            )
                        } else {
                            log.buildMessage(
                                    "__2cf4f482523f412ae4c7882222e87dd9__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                    m, msg
                            )
                        }
                    } else if (hasSeen) {
                        log.buildMessage(
                                "__a5e76a6c886f4ff45ac884e30a9e4b7f__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                sequence, now - lastSeenAt, lruCache, m
                        )
                    } else {
                        log.buildMessage("__2cf4f482523f412ae4c7882222e87dd9__%s", m)
                    }

                    when (entry) {
                        is LogEntry -> log.log2(log.tag, logLevel, entry)
                        null -> {}
                        else -> log.logTo(log.tag, logLevel, entry)
                    }
                }

                // the message was not handled by a callback -> report that this occurred
                onError.invoke(this@RemoteBridge, m, null)
            }

            // A return inside the lambda only leaves the lambda, so this line is always reached.
            // Once the bridge is closed it returns true, and the Handler then skips its own
            // handleMessage.
            return !( isOpen )
        }
    }

    /**
     * Encapsulates one dispatch attempt of a message.
     *
     * @param requestMsg the message to dispatch.
     * @param messenger the messenger to dispatch to.
     * @param timeout the timeout registered together with the callback.
     * @param callback the callback, registered on a successful dispatch or invoked with the error
     * on a failed one.
     */
    internal inner class DispatchAttempt(
            private val requestMsg: Message2,
            private val messenger: Messenger,
            private val timeout: Long,
            private val callback: (RemoteBridge, Message2?, Exception?) -> Unit
    ) : () -> SequenceNumber? {

        /**
         * The callback is registered only when sendRaw returns a sequence. On failure it is
         * invoked at once with the error, so each attempt ends in exactly one of the two.
         */
        fun attemptSend(): SequenceNumber? {
            val cmdName = requestMsg.options?.type ?: "__f18a4a4725b7c4d5b923743834964ce4__"
            val logMessage =  "__4fe730382f7779dec69ddb8eebb38e93__ $cmdName < $timeout"

            val (seq, error) = sendRaw(requestMsg, messenger, logMessage)

            return if (seq != null) {
                callbacks.register(messenger, requestMsg, timeout, callback)
                seq

            } else {
                callback.invoke(this@RemoteBridge, null, error)
                null
            }
        }

        /**
         * Delegating here lets an attempt be passed around and retried as a plain function.
         */
        override fun invoke(): SequenceNumber? {
            return attemptSend()
        }
    }
}
