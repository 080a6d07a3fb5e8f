/*
 * Names the plain and alternate output modes as constants.
 */
package io.renbeza.client.meta.dispatch

object OutputMode {
    const val PLAIN = 0
    const val ALTERNATE = 1
}
