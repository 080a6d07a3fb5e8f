package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse

/** A request frame for the reader and where its reply goes. */
abstract class BaseReaderCommand(
    val type: ReaderCommandType,
    val callback: OnReaderResponse,
) {
    abstract val payload: ByteArray
}

/** A command whose frame is its type and a fixed body. */
class PlainReaderCommand(
    type: ReaderCommandType,
    callback: OnReaderResponse,
    body: ByteArray = ByteArray(0),
) : BaseReaderCommand(type, callback) {
    override val payload: ByteArray = type.frame(body)
}
