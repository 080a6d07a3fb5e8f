/*
 * A Picker of size zero whose supports check rejects every capability set, printed as
 * "!privilege".
 */
package io.renbeza.client.meta.dispatch

internal object NoPrivilege : Picker {

    const val SIZE = 0

    override val size: Int
        get() = SIZE

    override fun toString(): String {
        return "!privilege"
    }

    override fun supports(capabilities: ClientCapabilities): Boolean {
        return false
    }

}
