/*
 * A "split" Trait whose Valued value is its PadSpec; the secondary constructors build that PadSpec
 * through PadSpec.FACTORY.
 */
package io.renbeza.client.meta.receipt

class SplitFormat(val padding: PadSpec): Trait("split", 300), Valued {

    override val value: Any
        get() = padding

    constructor(pad: Char, size: Int): this(PadSpec.FACTORY.padded(pad, size))

    /**
     * Pads with a space character.
     */
    constructor(size: Int): this(PadSpec.FACTORY.padded(' ', size))

    constructor(padAndSize: String): this(PadSpec.FACTORY.parse(padAndSize))

    override fun toString(): String = "${super.toString()}=${padding}"
}
