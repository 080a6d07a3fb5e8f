package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.pinplus.LiveCartRow

/**
 * An SingleTextBlock for the end of a row in a ContentCart, specifying what text to put in
 * the end of the row and where to put it.
 */
internal class ContentCartRowEndBlock(
    private val row: LiveCartRow,
    private val index: Int,
    private val command: LiveCartCommand,
) : (LiveCartCommand.SingleTextBlock) -> Unit {

    override fun invoke(singleTextBlock: LiveCartCommand.SingleTextBlock) {
        with(singleTextBlock) {
            text(row.textEnd)
            xAlignment(LiveCartCommand.Alignment.END)
            // Must match ContentCartRowStartBlock's placement so a row's start and end texts share
            // one line; the last row is end-anchored instead.
            if (index != command.cartRepresentation.lastIndex) {
                yAlignment(LiveCartCommand.Alignment.START)
                // each row takes 48 units of height
                yCoord(index * 48)
            } else {
                yAlignment(LiveCartCommand.Alignment.END)
            }
        }
    }
}
