/*
 * Holds fixed service UUIDs for several reader families and groups them into per-family lists.
 * Each constant is parsed once when the object is initialised, and the family lists refer to those
 * same constants. One function joins the lists into a single new list. The @JvmField annotations
 * let Java callers read every value as a static field rather than through a getter.
 */
package com.fenvevo.reader.core.pinplus.util

import java.util.UUID

object ServiceUUIDUtils {

    /**
     * UUID.fromString throws on a malformed string, and because these run in the object
     * initialiser, one bad constant would fail the whole object on first access. Initialisers run
     * top to bottom, so each family list must stay below the constants it contains, or it would
     * capture them before they are set.
     */
    @JvmField
    val AIR_LITE_SERVICE_UUID: UUID =
        UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255126")
    @JvmField
    val AIR_LITE_V2_SERVICE_UUID: UUID =
        UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255128")
    @JvmField
    val AIR_PIN_SERVICE_UUID: UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255127")
    @JvmField
    val AIR_V3_SERVICE_UUID: UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255129")
    @JvmField
    val AIR_V4_SERVICE_UUID: UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255130")

    /**
     * Service UUIDs exposed by Air family devices.
     */
    @JvmField
    val AIR_SERVICE_UUIDS = listOf(
        AIR_LITE_SERVICE_UUID,
        AIR_LITE_V2_SERVICE_UUID,
        AIR_PIN_SERVICE_UUID,
        AIR_V3_SERVICE_UUID,
        AIR_V4_SERVICE_UUID,
    )

    @JvmField
    val SOLO_SERVICE_UUID: UUID = UUID.fromString("134441A1-384E-4100-9C1D-D0CFF27C5A60")
    @JvmField
    val SOLO_UL_SERVICE_UUID: UUID = UUID.fromString("2d9d68c9-52fa-407b-8a8f-ca406ac390b7")

    /**
     * Service UUIDs exposed by Solo family devices.
     */
    @JvmField
    val SOLO_FAMILY_UUIDS = listOf(
        SOLO_SERVICE_UUID,
        SOLO_UL_SERVICE_UUID
    )

    /**
     * Service UUID of the BP 55 PIN device.
     */
    @JvmField
    val BP_55_PIN_SERVICE_UUID: UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255125")

    @JvmField
    val GMX_SERVICE_UUID: UUID = UUID.fromString("BC2F4CC6-AAEF-4351-9034-D66268E328F0")
    @JvmField
    val GMX_WUBLE_SERVICE_UUID: UUID = UUID.fromString("BC2F4CC6-AAEF-4351-9034-D66268E328F1")
    @JvmField
    val GMX_PINCSR_SERVICE_UUID: UUID = UUID.fromString("E3BBC0AC-6AB5-4D40-A86C-F6AB146C9B4B")
    @JvmField
    val GMX_PINCSR_WAKE_FIX_SERVICE_UUID: UUID =
        UUID.fromString("E3BBC0AC-6AB5-4D40-A86C-F6AB146C9B4C")
    @JvmField
    val GMX_PIN_LITE_SERVICE_UUID: UUID = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BF9")
    @JvmField
    val GMX_PIN_LITE_V2_SERVICE_UUID: UUID = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BFA")
    @JvmField
    val GMX_PIN_CLESS_SERVICE_UUID: UUID = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BFB")

    /**
     * Service UUIDs of the GMX based PIN+ devices.
     */
    @JvmField
    val PINPLUS_SERVICE_UUIDS = listOf(
        GMX_SERVICE_UUID,
        GMX_WUBLE_SERVICE_UUID,
        GMX_PINCSR_SERVICE_UUID,
        GMX_PINCSR_WAKE_FIX_SERVICE_UUID,
        GMX_PIN_LITE_SERVICE_UUID,
        GMX_PIN_LITE_V2_SERVICE_UUID,
        GMX_PIN_CLESS_SERVICE_UUID,
    )

    /**
     * All service UUIDs of the known reader families, in a new mutable list.
     */
    @JvmStatic
    fun getSumUpReaderUUIDs(): List<UUID> {
        // A new ArrayList is built on every call, so a caller that casts and mutates the result
        // leaves the shared family lists untouched.
        val uuids: MutableList<UUID> = ArrayList()
        uuids.addAll(AIR_SERVICE_UUIDS)
        uuids.addAll(SOLO_FAMILY_UUIDS)
        uuids.add(BP_55_PIN_SERVICE_UUID)
        // The result is ordered Air, Solo, BP 55, then PIN+, giving 5 + 2 + 1 + 7 = 15 entries.
        // Nothing removes duplicates if a UUID is ever put in two lists.
        uuids.addAll(PINPLUS_SERVICE_UUIDS)
        return uuids
    }
}
