/*
 * A "maskstart" trait holding a PadSpec, exposed as both mask and value.
 */
package io.renbeza.client.meta.receipt

class MaskStartRule(value: PadSpec) : Trait("maskstart", 190), Valued {
    val mask: PadSpec = value

    /**
     * The secondary constructors all get the spec from PadSpec.FACTORY: a mask char with an
     * unmasked size, a default mask with a size, or a parsed string.
     */
    constructor(mask: Char, unmaskedSize: Int) : this(PadSpec.FACTORY.masked(mask, unmaskedSize))
    constructor(unmaskedSize: Int) : this(PadSpec.FACTORY.maskedDefault(unmaskedSize))
    constructor(maskAndUnmaskedSize: String) : this(PadSpec.FACTORY.parse(maskAndUnmaskedSize))

    override val value: Any get() = mask
    override fun toString() = super.toString() + "=" + mask
}
