package io.renbeza.client.meta.binding

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import io.renbeza.client.meta.log.Log
import io.renbeza.client.meta.log.LogMessage
import io.renbeza.client.meta.process.ProcessInfo
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ActionReceiver(internal val process: ProcessInfo, private val handler: Handler?, internal val log: Log?, private val delegate: Any?) {

    internal data class Subscription(internal val once: Boolean, internal val action: Action, internal val method: Method, internal val parameterTypes: Array<Class<*>>)

    class EmptyCallback : Thrower

    /**
     * Keyed by action id; one-shot entries are removed after their first invocation.
     */
    private val pending: MutableMap<String, Subscription> = HashMap()

    private inner class InvocationTask(private val subscription: Subscription, private val request: ActionRequest, private val sequence: Int, private val process: ProcessInfo, private val awaitReply: Long, private val bundle: Bundle, private val failure: ActionException?) : () -> Any? {

        override fun invoke(): Any? {
            var dispose = false

            return try {
                // Failures log at level 5, normal deliveries at level 3.
                val level = if (failure == null) 3 else 5
                val logger = log
                val tag = this@ActionReceiver.process.tag
                if (logger != null && logger.isEnabled(level)) {
                    val state = if (!request.status.first) {
                        if (failure != null)
                            "__15753b9595fe30a5c8a81e7d72d612cc__"
                        else if (sequence < 0) if (subscription.once) "__ae0bbb70713df7cc69efab3a33b95dc5__" else "__349b5bf3f8cd4779f736f661f6d82041__" else if (subscription.once) "__4e7284de70d0d81e7dd188a2282d0f6c0367598f4675ff8e75a7f34ae1f3396c__" else ""
                    } else "__78a09f51dabbdcc4049bee13a48293ca__"
                    val message = logger.format(failure,
                        "%s__a6b425162a33df86d548fa8dee4f9696__%s__81a91850b70720e7695b775e75699e8b__%d__45703fd55f23c9e74f00af4179009370__%s__25d894a16720952f1a404a4c94f4f265__%d__cdc63f16c650a892fb2c2df1c6766ca3__%s",
                        this@ActionReceiver.process, process, awaitReply, state, sequence, request.action)
                    if (message is LogMessage) logger.print(tag?.toString() ?: logger.tag, level, message)
                    else if (message != null) logger.printf(tag?.toString() ?: logger.tag, level, message)
                }

                // Thrown only after logging, so the catch raises it and the finally still sends
                // the receipt.
                if (failure != null) throw failure

                var count = subscription.parameterTypes.size
                val args = ArrayList<Any?>()
                // A leading Context parameter is not transferred and is passed as null
                if (count > 0 && Context::class.java.isAssignableFrom(subscription.parameterTypes[0])) {
                    args.add(null)
                    count--
                }
                for (index in 0 until count) {
                    // Bundle values are keyed by their decimal index, e.g. "0", "1".
                    val key = index.toString()
                    val type = subscription.parameterTypes[index]
                    args.add(
                        if (Enum::class.java.isAssignableFrom(type)) {
                            // Enums are transferred by ordinal
                            val ordinal = bundle.getInt(key + ".o", -1)
                            // A missing ordinal reads as -1 and gives null; an ordinal past the
                            // constants throws into the catch below.
                            if (ordinal >= 0) type.enumConstants?.get(ordinal) else null
                        } else if (Parcelable::class.java.isAssignableFrom(type)) bundle.getParcelable<Parcelable>(key)
                        else bundle.get(key)
                    )
                }
                subscription.method.invoke(delegate, *args.toArray())

            } catch (cause: Throwable) {
                // Reflection wraps the delegate's exception, so it is unwrapped for the log and
                // the wrapper.
                val t = if (cause is InvocationTargetException) cause.cause else cause
                val logger = log
                val tag = this@ActionReceiver.process.tag
                if (logger != null && logger.isEnabled(6)) {
                    val message = logger.format(t,
                        "__7c70e615b17e8e3f8545a558e88c332dd0d351deb2d088d1991493a11105295b__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
                        this@ActionReceiver, subscription.action, t)
                    if (message is LogMessage) logger.print(tag?.toString() ?: logger.tag, 6, message)
                    else if (message != null) logger.printf(tag?.toString() ?: logger.tag, 6, message)
                }
                // An ActionException thrown directly is raised as is; any other cause, including
                // one the delegate threw through reflection, is wrapped with the request and
                // method.
                raise(this@ActionReceiver, cause as? ActionException ?: ActionException("!receive", request, subscription.method, t = t))
                Unit
            } finally {
                // Runs on success and on failure, so every invocation reports its request as
                // handled.
                ActionReceipts.handleSent(this@ActionReceiver.process, request, log)

                if (subscription.once) {
                    pending.remove(subscription.action.id)
                    // True only when removing this one-shot subscription left the pending map
                    // empty.
                    dispose = pending.isEmpty()
                }

                // With a handler the receiver is released after every invocation; without one,
                // only when its last one-shot subscription is gone.
                if (handler != null || dispose) release()
            }
        }

    }

    internal fun release() {
        process.removeReceiver(this)
    }

}
