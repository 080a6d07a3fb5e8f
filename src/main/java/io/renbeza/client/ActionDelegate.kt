package io.renbeza.client

public const val DELEGATE_CTOR : Int = 1

public const val XAMARIN = "Xamarin"
public const val MAUI = "Maui"


/**
 * FLAG_0 sets no bit; the others are distinct powers of two, so they can be combined with `or`.
 */
public  const val FLAG_0 : Int = 0

public  const val FLAG_2 : Int = 2

public  const val FLAG_4 : Int = 4

public  const val FLAG_8 : Int = 8

public  const val FLAG_16 : Int = 16

public  const val FLAG_32 : Int = 32

public  const val FLAG_64 : Int = 64


/**
 * Throws an [AbstractMethodError] naming the callback that has no implementation.
 */
public fun throwAbstract(callbackId: Int, prefix: String = "d"): Nothing
{
    // Prefix and id are joined as "!<prefix>:<id>", for example "!d:7" with the default prefix.
    throw AbstractMethodError("!" + prefix + ":" + callbackId)
}
