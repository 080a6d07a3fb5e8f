/*
 * Holds one compile-time integer constant, COUNT, for this package.
 */
package io.renbeza.client.meta.connect

const val COUNT = 3
