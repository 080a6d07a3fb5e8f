package io.renbeza.client.domain

/**
 * The secret of an [Integrator], as the code points the integrator was given.
 */
typealias IntegratorSecret = IntArray
