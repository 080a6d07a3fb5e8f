/*
 * Adds an item built by creator only when condition holds, so creator is never called otherwise.
 */
package com.fenvevo.base.common.util

fun <T> MutableList<T>.addItemIf(condition: Boolean, creator: () -> T) {
    if (condition) {
        add(creator.invoke())
    }
}
