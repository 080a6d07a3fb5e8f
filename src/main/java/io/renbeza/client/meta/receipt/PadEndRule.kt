/*
 * A trait named "maskend" with 191, holding a PadSpec exposed as mask and value.
 */
package io.renbeza.client.meta.receipt

class PadEndRule(value: PadSpec) : Trait("maskend", 191), Valued {
    val mask: PadSpec = value

    /**
     * Each secondary constructor builds the spec through PadSpec.FACTORY, from a char and size, a
     * size alone, or a string.
     */
    constructor(mask: Char, unmaskedSize: Int) : this(PadSpec.FACTORY.masked(mask, unmaskedSize))
    constructor(unmaskedSize: Int) : this(PadSpec.FACTORY.maskedDefault(unmaskedSize))
    constructor(maskAndUnmaskedSize: String) : this(PadSpec.FACTORY.parse(maskAndUnmaskedSize))

    override val value: Any get() = mask
    override fun toString() = super.toString() + "=" + mask
}
