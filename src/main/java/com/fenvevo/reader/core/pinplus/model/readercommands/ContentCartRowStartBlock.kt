package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.pinplus.LiveCartRow

/**
 * An SingleTextBlock for the start of a row in a ContentCart, specifying what text to put in
 * the start of the row and where to put it.
 */
internal class ContentCartRowStartBlock(
    private val row: LiveCartRow,
    private val index: Int,
    private val command: LiveCartCommand,
) : (LiveCartCommand.SingleTextBlock) -> Unit {

    override fun invoke(singleTextBlock: LiveCartCommand.SingleTextBlock) {
        with(singleTextBlock) {
            text(row.textStart)
            xAlignment(LiveCartCommand.Alignment.START)
            // The last row is not placed with yCoord but anchored to the end edge; every other row
            // sits at index * 48, so index 2 lands at 96.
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
