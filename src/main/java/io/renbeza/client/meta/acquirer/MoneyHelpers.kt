/*
 * Declares MoneyHelpers, an empty class with no members.
 */
package io.renbeza.client.meta.acquirer

class MoneyHelpers
