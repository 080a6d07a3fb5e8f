package io.renbeza.client.meta.protocol

/**
 * Specifies a sequence number of a message, rendered as `seq=>` for
 * a request and `<=seq` for a reply.
 */
data class SequenceNumber(
  val seq: Int,
  val reply: Boolean,
) {

  /**
   * Sequence 7 renders as "7=>" for a request and "<=7" for a reply.
   */
  override fun toString(): String {
    return if (reply) "<=$seq" else "$seq=>"
  }

}
