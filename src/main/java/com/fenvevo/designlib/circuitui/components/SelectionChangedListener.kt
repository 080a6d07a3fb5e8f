/*
 * Selection callback over a list of indices that does nothing when invoked.
 */
package com.fenvevo.designlib.circuitui.components

private object SelectionChangedListener : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) {
        //no-op listener;
    }
}
