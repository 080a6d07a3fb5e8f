/*
 * Treats an Int as a set of flags. It walks the set bits, packs argument lists into an Int with
 * the first argument as the highest bit, prints flags as zero-padded binary text, and tests, sets
 * or clears masks. The array and vararg toBinaryString variants call packBits first, so their
 * minimum width equals the argument count. Null receivers are accepted everywhere, and each
 * function picks its own fallback.
 */
@file:JvmName("BitFlags")

package io.renbeza.client.meta.process

/**
 * Visits set bits from lowest to highest and returns the index of the first one the callback
 * accepts. Otherwise it returns the index of the last bit visited, -1 when there are none, and -2
 * for a null receiver. For 0b1010 the callback sees (2, 1) and then (8, 3).
 */
fun Int?.findSetBit(callback: (bit: Int, index: Int) -> Boolean): Int {
    if (this == null)
        return -2
    var index = -1;
    var rest: Int = this;
    while (true) {
        val bit = rest and -rest; // isolates the lowest set bit
        // Zero means no bits remain, and a negative value, which is the lone sign bit, also ends
        // the walk.
        if (bit <= 0)
            break
        index = bit.countTrailingZeroBits();
        if (callback(bit, index))
            return index;
        // Clears the visited bit so the next pass isolates the following one.
        rest = rest and bit.inv();
    }
    return index // if zero index will still be -1.
}

/**
 * Each null argument becomes a 1 bit and anything else a 0, so packBits(null, "x", null) gives
 * 0b101 = 5.
 */
fun packBits(vararg bits: Any?) = bits.fold(0, fun(a: Int, bit: Any?): Int {
    var num = a;
    num = num shl 1; // shifting the initial zero has no effect
    if (bit == null) {
        return num or 1;
    } else {
        return num;
    }
})

fun packBits(vararg bits: Boolean) = bits.fold(0, fun(a: Int, bit: Boolean): Int {
    var num = a;
    num = num shl 1; // shifting the initial zero has no effect
    if (bit) {
        return num or 1;
    } else {
        return num;
    }
})

/**
 * A null receiver yields an empty string without the prefix. Padding never truncates, so negative
 * values print all 32 digits.
 */
fun Int?.toBinaryString(length: Int = 8, prefix: String = ""): String {
    if (this != null)
        return prefix + Integer.toBinaryString(this).padStart(length, '0');
    else
        return "";
}

fun toBinaryString(prefix: String, vararg bits: Any?): String {
    val num = packBits(*bits);
    return prefix + Integer.toBinaryString(num).padStart(bits.size, '0');
}

fun toBinaryString(prefix: String, vararg bits: Boolean): String {
    val num = packBits(*bits);
    return prefix + Integer.toBinaryString(num).padStart(bits.size, '0');
}

fun toBinaryString(vararg bits: Boolean): String {
    return toBinaryString("", *bits);
}

fun BooleanArray.toBinaryString(prefix: String = ""): String {
    val num = packBits(*this);
    return prefix + Integer.toBinaryString(num).padStart(this.size, '0');
}

fun Int?.toNonZeroBinary(length: Int = 8, prefix: String = ""): String? =
    when {
        this == null -> null
        this == 0 -> null
        else -> prefix + Integer.toBinaryString(this).padStart(length, '0')
    }

fun BooleanArray?.toNonZeroBinary(prefix: String = ""): String? {
    if (this == null) return null;
    val num = packBits(*this);
    if (num == 0) return null;
    return prefix + Integer.toBinaryString(num).padStart(this.size, '0');
}

/**
 * An empty mask counts as false here, not as trivially satisfied.
 */
fun Int?.hasAllBits(mask: Int) = when {
    this == null -> false
    this == 0 -> false
    mask == 0 -> false
    else -> (this and mask) == mask
}

fun Int?.hasAnyBits(mask: Int) = when {
    this == null -> false
    this == 0 -> false
    mask == 0 -> false
    else -> (this and mask) != 0
}

fun Int?.withBits(mask: Int): Int = mask or (this ?: 0)

/**
 * A null receiver is treated as 0, so the result only ever keeps bits the receiver had.
 */
fun Int?.withoutBits(mask: Int): Int = (this ?: 0) and (mask.inv())
