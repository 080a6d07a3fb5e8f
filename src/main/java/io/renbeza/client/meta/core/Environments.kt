package io.renbeza.client.meta.core

import io.renbeza.client.RenbezaTarget

internal object Environments {
    fun idOf(target: RenbezaTarget) = target.ordinal
}
