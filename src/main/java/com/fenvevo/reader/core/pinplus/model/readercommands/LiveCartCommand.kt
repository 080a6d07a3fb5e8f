package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.LiveCartRow
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.utils.HexUtils
import com.fenvevo.reader.core.utils.tlv.TlvObj

/**
 * Shows the basket on the reader's screen: one text block per row start and end, a rule and the total,
 * or just [emptyCartLabel]. Body: `E0 { C1 timeout(2) C2 abort(1) E1 { E2 { C3 text C4 x C5 y C6 yCoord(2) }... } }`.
 */
class LiveCartCommand(
    val cartRepresentation: List<LiveCartRow>,
    val totalLabel: String,
    val emptyCartLabel: String,
    callback: OnReaderResponse,
) : BaseReaderCommand(ReaderCommandType.LiveCart, callback) {

    enum class Alignment(val code: Int) { START(0), CENTER(1), END(2) }

    class TLV {
        internal val children = mutableListOf<TlvObj>()

        fun timeout(seconds: Int = DISPLAY_TIMEOUT_SECONDS) {
            children += TlvObj.of(0xC1, HexUtils.intToBinaryBs(seconds, 2, 2, true))
        }

        /** Lets the cardholder leave the basket screen with the cancel key. */
        fun abort(allowed: Boolean = true) {
            children += TlvObj.of(0xC2, byteArrayOf(if (allowed) 1 else 0))
        }

        fun textBlocks(block: (TextBlocks) -> Unit) {
            children += TlvObj.of(0xE1, TextBlocks().apply(block).blocks.fold(ByteArray(0)) { acc, b -> acc + b.toBytes() })
        }
    }

    class TextBlocks {
        internal val blocks = mutableListOf<TlvObj>()

        fun singleTextBlock(block: (SingleTextBlock) -> Unit) {
            blocks += TlvObj.of(0xE2, SingleTextBlock().apply(block).fields.fold(ByteArray(0)) { acc, f -> acc + f.toBytes() })
        }
    }

    class SingleTextBlock {
        internal val fields = mutableListOf<TlvObj>()

        fun text(text: String) {
            fields += TlvObj.of(0xC3, text.toByteArray(Charsets.UTF_8))
        }

        fun xAlignment(alignment: Alignment) {
            fields += TlvObj.of(0xC4, byteArrayOf(alignment.code.toByte()))
        }

        fun yAlignment(alignment: Alignment) {
            fields += TlvObj.of(0xC5, byteArrayOf(alignment.code.toByte()))
        }

        fun yCoord(y: Int) {
            fields += TlvObj.of(0xC6, HexUtils.intToBinaryBs(y, 2, 2, true))
        }
    }

    override val payload: ByteArray by lazy {
        val tlv = TLV().apply(if (cartRepresentation.isEmpty()) EmptyCartTlv(this) else ContentCartTlv(this))
        type.frame(TlvObj.of(0xE0, tlv.children.fold(ByteArray(0)) { acc, c -> acc + c.toBytes() }).toBytes())
    }

    private companion object {
        const val DISPLAY_TIMEOUT_SECONDS = 300
    }
}
