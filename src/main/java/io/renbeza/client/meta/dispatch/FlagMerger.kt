/*
 * Compares two values and ORs a flag into a shared counter when they differ.
 */
package io.renbeza.client.meta.dispatch

import kotlin.jvm.internal.Ref

class FlagMerger(private val flags: Ref.IntRef) : Function3<Any?, Any?, Int, Boolean> {

	override fun invoke(label: Any?, message: Any?, flag: Int): Boolean {
		// With flags 1, flag 2, label "a" and message "b", flags becomes 3 and the result is
		// false.
		val warning = (label == message)
		// A differing non-null value adds the flag
		if (!warning && label != null) flags.element = flags.element or flag
		return warning
	}

}
