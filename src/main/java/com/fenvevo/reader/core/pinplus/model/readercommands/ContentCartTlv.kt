package com.fenvevo.reader.core.pinplus.model.readercommands

/**
 * Main payload for the content cart of [LiveCartCommand].
 */
internal class ContentCartTlv(private val command: LiveCartCommand) :
    (LiveCartCommand.TLV) -> Unit {
    /**
     * Same timeout and abort setup as the empty cart; only the text blocks differ.
     */
    override fun invoke(payload: LiveCartCommand.TLV) {
        with(payload) {
            timeout()
            abort()
            textBlocks(ContentCartTextBlocks(command))
        }
    }
}
