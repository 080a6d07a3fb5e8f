/*
 * Declares an empty class, with no state or behavior, visible only within this Kotlin module.
 */
package io.renbeza.client.meta.acquirer

internal class ErrorInfo
