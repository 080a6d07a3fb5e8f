/*
 * Fills a TextBlocks builder with start and end blocks per cart row, then the rule and total.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

internal class ContentCartTextBlocks(private val command: LiveCartCommand) :
    (LiveCartCommand.TextBlocks) -> Unit {

    override fun invoke(textBlocks: LiveCartCommand.TextBlocks) {
        with(textBlocks) {
            // Index sets row position: row 2 gets y 96, while the last row aligns to the end
            // instead.
            command.cartRepresentation.forEachIndexed { index, row ->
                singleTextBlock(ContentCartRowStartBlock(row, index, command))
                singleTextBlock(ContentCartRowEndBlock(row, index, command))
            }

            singleTextBlock(ContentCartRule)
            singleTextBlock(ContentCartTotalBlock(command))
        }
    }
}
