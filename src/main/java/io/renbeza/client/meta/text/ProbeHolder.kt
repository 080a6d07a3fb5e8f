/*
 * Declares an empty class in the text package, with no state or behaviour.
 */
package io.renbeza.client.meta.text

class ProbeHolder
