/*
 * Works as a (String, Any?) -> Unit callback. The shared BooleanRef lets successive calls put one
 * separator between pairs.
 */
package io.renbeza.client.meta.receipt

import kotlin.jvm.internal.Ref

/**
 * Appends non-null `key=value` pairs to [builder], separated by `|`.
 */
class ParamAppender(val appended: Ref.BooleanRef, val builder: StringBuilder) : Function2<String, Any?, Unit> {

    fun appendField(key:String, value:Any?) {
        value ?: return
        // The separator goes before every pair but the first, so a=1 then b=2 gives a=1|b=2.
        if (appended.element) builder.append("|")
        appended.element = true
        builder.append(key).append("=").append(value)

    }

    override fun invoke(key: String, value: Any?) = appendField(key, value)

}
