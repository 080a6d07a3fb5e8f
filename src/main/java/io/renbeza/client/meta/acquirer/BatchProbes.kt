/*
 * Declares BatchProbes, an empty internal class with no members.
 */
package io.renbeza.client.meta.acquirer

internal class BatchProbes {}
