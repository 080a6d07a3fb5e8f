/*
 * Holds integer option constants used by the dispatch package.
 */
package io.renbeza.client.meta.dispatch

internal object RequestFlags {

    const val OPTION_256 = 256

    const val OPTION_ONE = 1

    const val OPTION_TWO = 2

    const val OPTION_ZERO = 0

    const val OPTION_16 = 16

}
