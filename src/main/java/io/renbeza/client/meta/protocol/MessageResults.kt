/*
 * Holds a message key, power-of-two bit flags, and helpers reading a pair's first element as a
 * SequenceNumber.
 */
package io.renbeza.client.meta.protocol

const val MSG_KEY                   = "msg"
const val FLAG_NONE                 = 0
const val FLAG_ONE                  = 1
const val FLAG_TWO                  = 1.shl(1)
const val FLAG_FOUR                 = 1.shl(2)

fun firstOf(pair: Pair<*, *>): SequenceNumber? {
    // Returns null for a null first; any other non-SequenceNumber value throws ClassCastException.
    return pair.first as SequenceNumber?
}

val Pair<SequenceNumber, *>.sequence: SequenceNumber
    get() = this.first
