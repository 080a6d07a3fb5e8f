/*
 * Fills a TextBlocks builder with one block holding the command's empty-cart label, without
 * alignment or coordinates.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

internal class EmptyCartTextBlocks(private val command: LiveCartCommand) :
    (LiveCartCommand.TextBlocks) -> Unit {

    override fun invoke(textBlocks: LiveCartCommand.TextBlocks) {
        with(textBlocks) {
            singleTextBlock(EmptyCartLabelBlock(command))
        }
    }
}
