package io.renbeza.client.meta.protocol

/** Unpacks a Protocol Version from an integer holding the format in the high 16 bits and the version in the low 16 bits */
fun unpack(packed: Int): ProtocolVersion {
  val format = packed ushr 16

  // Low 16 bits are sign-extended, so 0x0001FFFF unpacks to format 1, version -1.
  return ProtocolVersion(
    packed.toShort().toInt(),
    format
  )
}

/** Packs a Protocol Version into an integer holding the format in the high 16 bits and the version in the low bits */
fun pack(version: ProtocolVersion): Int {
  // Format 1, version 5 packs to 0x00010005.
  val format = version.format shl 16

  return ((version.version and 0xFFFF) or format)
}
