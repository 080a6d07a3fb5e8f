package io.renbeza.client.meta.protocol

/** The size class of a list chunk. */
enum class ChunkState { NORMAL, LARGE }
