package io.renbeza.client.meta.protocol

import kotlin.math.sign

/**
 * A Protocol Version made of a [format] and a [version], rendered as `format.version`.
 */
class ProtocolVersion(version: Int, format: Int = 1) : Comparable<ProtocolVersion> {

  /** Version within the format, packed in the low 16 bits */
  val version: Int = version

  /** Format of the protocol, packed in the high 16 bits */
  val format: Int = format

  /**
   * Compares by format first, then by version.
   */
  fun compareVersions(other: ProtocolVersion): Int {
    // Format outranks version, so 1.9 sorts before 2.0; the result is only ever -1, 0 or 1.
    val formatSign = (this.format - other.format).sign
    if (formatSign != 0) return formatSign

    return (this.version - other.version).sign
  }

  override fun compareTo(other: ProtocolVersion): Int {
    return this.compareVersions(other)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is ProtocolVersion) return false
    if (other === this) return true

    return this.version == other.version && this.format == other.format
  }

  /**
   * Equal versions always give equal products, e.g. 2.3 hashes to 6.
   */
  override fun hashCode(): Int {
    return this.format * this.version
  }

  /**
   * Format 1 with version 5 renders as "1.5".
   */
  override fun toString(): String {
    return "${this.format}.${this.version}"
  }

}
