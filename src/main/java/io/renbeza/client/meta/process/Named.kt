/*
 * Declares the single read-only name property shared by named values.
 */
package io.renbeza.client.meta.process

interface Named {
    val name: String
}
