package io.renbeza.client.meta.receipt

import java.util.Objects

/**
 * Equality, hash and text form all depend on name, valueMode and traits, and name and valueMode
 * can change after construction.
 */
class NamedValue @JvmOverloads constructor(fieldName: String? = null, value: Boolean = false, vararg traits: Trait): Traits(*traits) {

    /**
     * The field name. Assigning a name strips a leading `FIELD_` prefix, ignoring case.
     */
    var name: String = fieldName ?: ""
        set(value) {
            // Drops the six characters of "FIELD_", so "field_amount" becomes "amount". The
            // constructor's initial name bypasses this setter.
            field = if (value.startsWith("FIELD_", ignoreCase = true)) value.drop(6) else value
        }

    /**
     * Whether this field denotes its value (true) or its name (false).
     */
    var valueMode = value

    /**
     * Changing name or valueMode changes the hash, so don't mutate an instance while it is a hash
     * key.
     */
    override fun hashCode(): Int {
        return Objects.hash(name, valueMode, traits)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is NamedValue) return false
        if (other === this) return true
        if (valueMode != other.valueMode) return false
        if (name != other.name) return false
        return traits == other.traits
    }

    override fun toString(): String {
        // Yields "amount.value", or "amount.name+[left, split]" with trait names in sorted order.
        return if (traits.isEmpty()) "$name.${if (valueMode) "value" else "name"}"
        else "$name.${if (valueMode) "value" else "name"}+${traits.keys}"
    }
}
