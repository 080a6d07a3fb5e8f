/*
 * Declares an empty class with no members, state or behavior.
 */
package io.renbeza.client.meta.message

class ProbeHolder
