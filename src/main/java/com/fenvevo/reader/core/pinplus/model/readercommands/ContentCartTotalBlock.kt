package com.fenvevo.reader.core.pinplus.model.readercommands

/**
 * An SingleTextBlock for the total row of the ContentCart, specifying what to put in it
 * and where to put it.
 */
internal class ContentCartTotalBlock(private val command: LiveCartCommand) :
    (LiveCartCommand.SingleTextBlock) -> Unit {

    override fun invoke(singleTextBlock: LiveCartCommand.SingleTextBlock) {
        with(singleTextBlock) {
            text(command.totalLabel)
            xAlignment(LiveCartCommand.Alignment.START)
            yAlignment(LiveCartCommand.Alignment.START)
            // Fixed at 240, below the rule at 208; does not shift with the number of rows.
            yCoord(240)
        }
    }
}
