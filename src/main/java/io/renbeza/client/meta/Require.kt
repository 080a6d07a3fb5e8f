package io.renbeza.client.meta

import io.renbeza.client.Privileges

/**
 * The privileges an action or call needs from the Renbeza app.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Require(vararg val privileges: Privileges)
