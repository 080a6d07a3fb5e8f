package io.renbeza.client.meta.core

import io.renbeza.client.domain.IntegratorEnvironment

internal object Environments {
    fun idOf(environment: IntegratorEnvironment) = environment.appId
}
