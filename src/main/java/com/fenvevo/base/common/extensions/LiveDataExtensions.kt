/*
 * Rewrites the current value through block, skipping a null value and assigning only when the
 * result differs.
 */
package com.fenvevo.base.common.extensions

import androidx.lifecycle.MutableLiveData

public fun <T> MutableLiveData<T>.update(block: (T) -> T) {
    val previousValue = this.value ?: return
    val newValue = block(previousValue)
    if (previousValue != newValue) {
        this.value = newValue
    }
}
