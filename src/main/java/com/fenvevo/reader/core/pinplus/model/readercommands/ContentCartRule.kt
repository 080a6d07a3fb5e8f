package com.fenvevo.reader.core.pinplus.model.readercommands

/**
 * An SingleTextBlock for the rule beneath the items specifying what to put in it and where to put it.
 */
internal object ContentCartRule : (LiveCartCommand.SingleTextBlock) -> Unit {

    override fun invoke(singleTextBlock: LiveCartCommand.SingleTextBlock) {
        with(singleTextBlock) {
            text("____________________________________")
            xAlignment(LiveCartCommand.Alignment.START)
            yAlignment(LiveCartCommand.Alignment.START)
            // Fixed at 208, between the row offsets and the total at 240, whatever the row count.
            yCoord(208)
        }
    }
}
