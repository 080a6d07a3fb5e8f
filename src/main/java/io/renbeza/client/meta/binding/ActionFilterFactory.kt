/*
 * Builds a receiver's IntentFilter by scanning its scope's class for annotated methods and
 * registering each in receivers as a Subscription keyed by its mapped action. The filter
 * subscribes only to some of these actions. An empty receivers map is logged at error level and
 * rejected with an exception.
 */
package io.renbeza.client.meta.binding

import android.content.IntentFilter
import io.renbeza.client.meta.logging2.LogEntry

internal class ActionFilterFactory(
    private val receiver: ActionReceiver
) : (() -> IntentFilter) {
    override operator fun invoke(): IntentFilter = receiver.run {
        // find all bindable methods on the target
        val targetClass = scope.javaClass
        // Declared methods include private ones but not inherited ones; public methods, inherited
        // ones included, are used only when the class declares none.
        val methods = targetClass.declaredMethods
            .ifEmpty { targetClass.methods }

        // initialize bindable methods
        for (method in methods) {
            val (action, annotation) = Calls.findAnnotatedMethodByName(
                method,
                process.module,
                process.affiliation,
                false
            )
            if (action == null) continue
            // The mapper may replace the action and supply once and parameter types; a null once
            // falls back to the OneShot annotation, defaulting to false.
            val (mapped, once, types) = mapper.invoke(action)
            // put returns any earlier subscription under the same key, so two methods mapping to
            // one key throw instead of one replacing the other.
            receivers.put(
                mapped.key,
                Subscription(
                    action = mapped,
                    method = method,
                    once = once ?: ((annotation as? OneShot)?.once == true),
                    parameters = types
                )
            )?.let {
                throw IllegalStateException("duplication action: ${mapped.key}: $mapped ~= $it")
            }
        }

        // listen for actions without a resolved class, and for unbind actions
        with(IntentFilter()) {
            for (subscription in receivers.values) {
                // Actions that resolve to a class are skipped unless they are UNBIND actions; all
                // other actions have their keys added to the filter.
                if (subscription.action.resolveClass() != null && subscription.action.connect != ActionType.UNBIND)
                    continue
                addAction(subscription.action.key)
            }

            // This checks the whole receivers map, so entries already there before this scan also
            // count.
            if (receivers.isEmpty()) {
                val logger = log
                val tag = process.affiliation
                // 6: error level
                if (logger != null && logger.isLoggable(6)) {
                    val descriptions = methods.map {
                        val annotations = it.annotations
                        if (annotations.isEmpty()) it.toString() else "$it=${annotations.toList()}"
                    }
                    val supported = try {
                        listOf(Route::class, OneShot::class, Step::class, Hook::class)
                    } catch (e: Throwable) {
                        null
                    }
                    val entry = logger.format(
                        "__a319a752eec95cb44db5810f2a4ed464806c0dfb1f77136da93a82d4a76314ea__%s__bbd2686d6e2f1e5c107636cd3758fc59__%s__36fa4ba73a1cc7ef328a4678b1e8b9e5__%d__744598a60fdaac1c7ef59165bfc6fd82__%s__563119c54c4a0db34cf800bf9804b698__%s",
                        this@run, targetClass.name, methods.size, descriptions, supported
                    )
                    if (entry is LogEntry)
                        logger.logEntry(tag?.toString() ?: logger.defaultTag(), 6, entry)
                    else if (entry != null)
                        logger.errorMessage(tag?.toString() ?: logger.defaultTag(), 6, entry)
                }
                throw IllegalStateException("missing actions: ${this@run}")
            }

            this
        }
    }
}
