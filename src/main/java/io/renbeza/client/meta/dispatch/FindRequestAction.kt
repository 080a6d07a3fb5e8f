package io.renbeza.client.meta.dispatch

import io.renbeza.client.RequestState
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.getIdString

/**
 * Looks up whether the specified message identifies a request that has been previously
 * tracked.
 *
 * Matches are based on [PendingMessage.name] first, and [PendingMessage.id] second.
 */
internal class FindRequestAction(
    private val manager: RequestManager<*>,
    private val pending: PendingMessage,
    /**
     * Whether the match is based on [PendingMessage.name] only, or if it is first based
     * on [PendingMessage.name], and second on [PendingMessage.id].
     */
    private val nameOnly: Boolean,
) : () -> Pair<RequestImpl?, Boolean> {

    /**
     * Same matching as LookupRequestAction, but this class takes no lock of its own.
     */
    override fun invoke(): Pair<RequestImpl?, Boolean> {

        val storage = manager.requests.shared;

        val idString = pending.getIdString()

        // Does it match any known requests?
        val rep = storage.requests[pending.name] ?: if (!nameOnly) {
            storage.requests[idString]
        } else {
            null
        }

        // Does not match a known request?
        if (rep == null) {

            // Has been encountered before?
            val tracker = storage.processed[pending.name] ?: if (!nameOnly) {
                storage.processed[idString]
            } else {
                null
            }

            // Only a tracker past NOT_PROCESSED rejects the message; one still NOT_PROCESSED gets
            // true, like an unknown message.
            if (tracker != null && tracker.state > RequestState.NOT_PROCESSED) {
                val logger = manager.logger
                if (logger != null && logger.isLoggable(4)) {
                    val message = logger.message("Already completed, ignoring: %s", tracker)
                    if (message is LogEntry) {
                        logger.logEntry(logger.tag, 4, message)
                    } else if (message != null) {
                        logger.log(logger.tag, 4, message)
                    }
                }
                return Pair(rep, false)
            }

            // No known request and no completed tracker: null with true, so the caller treats the
            // message as new.
            return Pair(rep, true)
        }

        return Pair(rep, true)
    }
}
