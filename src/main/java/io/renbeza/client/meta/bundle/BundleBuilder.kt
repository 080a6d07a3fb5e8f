/*
 * Abstract builder that wraps a bundle, created by the subclass unless one is passed in, and
 * routes each put through PrefixedBundle.putValue with its prefix and logger.
 */
package io.renbeza.client.meta.bundle

import android.os.BaseBundle
import io.renbeza.client.meta.logging.Logger

abstract class BundleBuilder<B : BaseBundle>(initialBundle: B? = null, @JvmField val prefix: String = "", @JvmField val log: Logger? = null) {

    @JvmField
    val bundle: B = initialBundle ?: createBundle()

    fun getBundle(): B = bundle

    fun put(key: Int, value: Any?) = put(key.toString(), value)

    fun put(key: String, value: Any?) = apply {
        PrefixedBundle.putValue(log, prefix, key, value, bundle)
    }

    abstract fun createBundle() : B

    override fun toString() = "$bundle"

}
