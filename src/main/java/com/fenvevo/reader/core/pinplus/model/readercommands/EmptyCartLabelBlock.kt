package com.fenvevo.reader.core.pinplus.model.readercommands

/**
 * An SingleTextBlock for the label of a EmptyCart, specifying what to put in it.
 */
internal class EmptyCartLabelBlock(private val command: LiveCartCommand) :
    (LiveCartCommand.SingleTextBlock) -> Unit {

    override fun invoke(singleTextBlock: LiveCartCommand.SingleTextBlock) {
        with(singleTextBlock) {
            // No alignment or coordinate is set here, unlike the content cart blocks.
            text(command.emptyCartLabel)
        }
    }
}
