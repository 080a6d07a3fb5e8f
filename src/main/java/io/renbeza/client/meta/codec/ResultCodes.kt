/*
 * Four fixed int codes, readable from Java as static fields or static getters, plus a slot count.
 */
package io.renbeza.client.meta.codec

object ResultCodes {

    @JvmField
    val codeB: Int = 669121636
    @JvmField
    val codeC: Int = 1980891799
    @JvmField
    val codeD: Int = 1681019539
    @JvmField
    val codeE: Int = -1920013017
    /**
     * A const, unlike the codes, so callers inline its value.
     */
    const val slotCount: Int = 4

    @JvmStatic
    fun getCodeD(): Int {
        return codeD
    }

    @JvmStatic
    fun getCodeB(): Int {
        return codeB
    }

    @JvmStatic
    fun getCodeC(): Int {
        return codeC
    }

    @JvmStatic
    fun getCodeE(): Int {
        return codeE
    }

}
