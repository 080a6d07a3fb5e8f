package io.renbeza.client

/**
 * A privilege granted by the Renbeza app, see [Privileges] for the known ones.
 */
interface Privilege {

    val name: String

    /**
     * True for a privilege name that matches no [Privileges] value.
     */
    val unknown: Boolean
}
