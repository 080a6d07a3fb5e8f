/*
 * Defines named version constants, each built from three numbers by createNumericPatch, then
 * points each feature alias at the constant for the version that first offers it.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.createNumericPatch

object JavaVersions {

    /**
     * 1.7.0
     */
    val V1_7_0 = createNumericPatch(1, 7, 0)

    /**
     * 1.8.0
     */
    val V1_8_0 = createNumericPatch(1, 8, 0)

    /**
     * 1.9.1
     */
    val V1_9_1 = createNumericPatch(1, 9, 1)

    /**
     * 1.9.12
     */
    val V1_9_12 = createNumericPatch(1, 9, 12)

    /**
     * 1.9.13
     */
    val V1_9_13 = createNumericPatch(1, 9, 13)

    /** The first versions with store card, surcharge, holder locale and tipping options. */
    val storeCard = V1_7_0

    val surcharge = V1_8_0

    val holderLocale = V1_9_1

    /**
     * Tipping points at 1.9.12, not 1.9.13; V1_9_13 has no feature alias here.
     */
    val tipping = V1_9_12

}
