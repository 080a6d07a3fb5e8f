package io.renbeza.client.meta.receipt

/**
 * Pads the end of this element.
 *
 * @property spec the padding char and width
 */
public class PadEnd(public val spec: PadSpec) : Trait("padend", 201), Valued {
    public constructor(pad: Char, width: Int) : this(PadSpec.padded(pad, width))
    public constructor(width: Int) : this(PadSpec.widthOnly(width))
    /**
     * The text goes through PadSpec.parse, like "*10" or "'*'10". Bad text throws
     * IllegalArgumentException.
     */
    public constructor(padAndWidth: String) : this(PadSpec.parse(padAndWidth))
    public override val value: Any get() = spec
    public override fun toString(): String = super.toString() + "=" + spec
}
