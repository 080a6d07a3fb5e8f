/*
 * Optional PIN-entry callbacks; every method has an empty default body.
 */
package com.fenvevo.designlib.circuitui.components

interface PinAction {
    fun onPinEntered(pin: String) {}
    fun onPinFilled() {}
    fun onPinCleared() {}
}
