/*
 * Closed set of three singleton steps, each carrying a fixed lowercase name string.
 */
package com.fenvevo.merchant.reader.monitoring.reader

sealed class Step(val name: String) {

    object Start : Step(name = "start")

    object Success : Step(name = "success")

    object Failed : Step(name = "failed")

}
