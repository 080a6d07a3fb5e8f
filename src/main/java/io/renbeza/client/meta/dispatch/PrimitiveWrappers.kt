/*
 * Maps Java primitive classes to their wrapper classes and back, and tells whether a value is a
 * boxed primitive.
 */
package io.renbeza.client.meta.dispatch

internal object PrimitiveWrappers {

    /**
     * Returns the type paired with its counterpart: int gives (int, Integer), Integer gives
     * (Integer, int) and String gives (String, null); void is primitive but not listed, so it
     * pairs with null.
     */
    fun toWrapperPair(type: Class<*>): Pair<Class<*>, Class<*>?> = if (type.isPrimitive) type to when (type) {
        java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
        java.lang.Integer.TYPE -> java.lang.Integer::class.java
        java.lang.Float.TYPE -> java.lang.Float::class.java
        java.lang.Long.TYPE -> java.lang.Long::class.java
        java.lang.Short.TYPE -> java.lang.Short::class.java
        java.lang.Byte.TYPE -> java.lang.Byte::class.java
        java.lang.Character.TYPE -> java.lang.Character::class.java
        java.lang.Double.TYPE -> java.lang.Double::class.java
        else -> null
    } else type to when (type) {
        java.lang.Boolean::class.java -> java.lang.Boolean.TYPE
        java.lang.Integer::class.java -> java.lang.Integer.TYPE
        java.lang.Float::class.java -> java.lang.Float.TYPE
        java.lang.Long::class.java -> java.lang.Long.TYPE
        java.lang.Short::class.java -> java.lang.Short.TYPE
        java.lang.Byte::class.java -> java.lang.Byte.TYPE
        java.lang.Character::class.java -> java.lang.Character.TYPE
        java.lang.Double::class.java -> java.lang.Double.TYPE
        else -> null
    }

    fun isPrimitiveWrapper(value: Any?): Boolean = when (value) {
        null -> false
        else -> {
            // A non-null value's runtime class is never primitive, so the result rests on r and is
            // true only for the eight wrapper classes.
            val (l, r) = toWrapperPair(value.javaClass)
            l.isPrimitive || r?.isPrimitive == true
        }
    }
}
