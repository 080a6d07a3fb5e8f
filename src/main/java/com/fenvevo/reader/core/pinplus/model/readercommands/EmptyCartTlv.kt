package com.fenvevo.reader.core.pinplus.model.readercommands

/**
 * Main payload for the empty cart of [LiveCartCommand].
 */
internal class EmptyCartTlv(private val command: LiveCartCommand) :
    (LiveCartCommand.TLV) -> Unit {

    /**
     * Shares timeout and abort with ContentCartTlv; only the text blocks differ.
     */
    override fun invoke(payload: LiveCartCommand.TLV) {
        with(payload) {
            timeout()
            abort()
            textBlocks(EmptyCartTextBlocks(command))
        }
    }
}
