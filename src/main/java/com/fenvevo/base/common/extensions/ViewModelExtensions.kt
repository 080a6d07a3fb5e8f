/*
 * Launches a coroutine in a ViewModel's scope with that ViewModel as the block's receiver.
 */
package com.fenvevo.base.common.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun <T : ViewModel> T.launch(block: suspend T.() -> Unit) {
    viewModelScope.launch { block() }
}
