/*
 * Declares an empty public class that holds no state and defines no methods.
 */
package io.renbeza.client.meta.acquirer

class RequestRegistry
