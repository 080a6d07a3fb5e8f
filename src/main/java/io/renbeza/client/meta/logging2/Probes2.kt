/*
 * Declares an empty class, Probes2, with no members or behaviour.
 */
package io.renbeza.client.meta.logging2

class Probes2
