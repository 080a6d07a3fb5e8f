/*
 * Wraps one upper-case hex digit as a batch type and keeps one shared instance per digit in a
 * concurrent map used by every of factory.
 */
package io.renbeza.client.domain

import io.renbeza.client.fromHexArray
import java.util.concurrent.ConcurrentHashMap

/**
 * Represents the type of a batch record, a single hex digit.
 */
class BatchType(
    val type: Char
) {

	companion object Types {

	    private val types = ConcurrentHashMap<Char, BatchType>(16, 1.0F)

		// Accepts a single hex digit; lower-case digits are normalised to upper-case.
		@JvmStatic
		fun of(type: Char): BatchType {
	    	val ntype = when (type) {
		    	in '0'..'9' -> type
		    	in 'A'..'F' -> type
		    	in 'a'..'f' -> Character.toUpperCase(type)
		    	else -> throw IllegalArgumentException("!$type")
	    	}
	    	// putIfAbsent keeps whichever instance was stored first when two threads race, so both
	    	// get the same object.
	    	return types[ntype] ?: BatchType(ntype).let { types.putIfAbsent(ntype, it) ?: it }
		}

		@JvmStatic
		fun of(type: Int): BatchType {
	    	// Only the first hex character counts: 10 gives 'a', stored as 'A', but 26 gives "1a"
	    	// and so '1'.
	    	return of(Integer.toHexString(type).first())
		}

		@JvmStatic
		fun of(type: String?): BatchType? {
			return when {
				type == null -> null
				// Null or blank input gives null; otherwise "xz" still throws on 'x'.
				type.isNotBlank() -> of(type.first())
				else -> null
			}
		}

	}

    val ordinal: Int = fromHexArray(charArrayOf('0', type))[0].toInt()

    override fun equals(other: Any?): Boolean {
        return when {
            other !is BatchType -> false
            other === this -> true
            else -> type == other.type
        }
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
    	return type.toString()
    }

}
