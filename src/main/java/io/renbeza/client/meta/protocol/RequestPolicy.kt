/*
 * Default request settings for an AppContext. optionsFor matches a MessageId against known message
 * kinds and action codes, and the first match wins; unmatched ids get null. The lenient message's
 * verbosity follows isRetryEnabled, so overriding that property changes its options. Other
 * defaults are no looper, no protocol, a 60000 timeout, and retry and secure off.
 */
package io.renbeza.client.meta.protocol

import android.os.Looper
import io.renbeza.client.meta.codec.ActionCodes
import io.renbeza.client.meta.codec.Defaults
import io.renbeza.client.meta.codec.MessageKindCode
import io.renbeza.client.meta.connection.AppContext

interface RequestPolicy : AppContext {

    val looper: Looper? get() = null

    fun optionsFor(messageId: MessageId): MessageOptions? {

        val messageKinds = Defaults.messageKinds
        val actions = ActionCodes.actions

        return when (messageId) {
            messageKinds.lenientMessage() -> MessageOptions("__4f2c99f190d23fac09b7b5a10531f06a__", lenient = true, verbose = isRetryEnabled)

            messageKinds.quietLenientMessage() -> MessageOptions("__e561dbd8117b590938e5ad8ee4b6fc61__", lenient = true, verbose = false)

            // strict must be passed as false, because a non-null type would otherwise default it
            // to true and set minLevel.
            actions.quietAction() -> MessageOptions("__ae472a82631c45842df9df2a200ad924__", strict = false, verbose = false)

            // Since verbose defaults to !strict, these two ids get verbose options.
            actions.verboseAction(), MessageKindCode.CAPABILITIES.messageId -> MessageOptions("__ae472a82631c45842df9df2a200ad924__", strict = false)

            else -> if (messageId.identifier == messageKinds.numberedMessage().identifier || messageId.identifier == messageKinds.alternateNumberedMessage().identifier) {
                // Any id whose identifier equals either numbered message matches, even if it
                // is a different MessageId.
                MessageOptions("__f01bf804af6d0548996dd16267528ca4__", lenient = true, verbose = false)

            } else {
                null
            }
        }
    }

    val protocol: ProtocolVersion? get() = null

    val timeout: Long get() = 60000

    val isRetryEnabled: Boolean get() = false

    val isSecure: Boolean get() = false
}
