/*
 * Holds a fixed version string and build timestamp as compile-time constants, with static getters
 * for Java callers; toString returns the version.
 */
package io.renbeza.client.meta.format2

internal object BuildInfo {

    const val VERSION: String = "0.29.0"

    const val BUILD_TIMESTAMP: Long = 1741594332392L

    @JvmStatic
    fun getBuildTimestamp(): Long {
        return BUILD_TIMESTAMP
    }

    @JvmStatic
    fun getVersion(): String {
        return VERSION
    }

    override fun toString(): String = VERSION

}
