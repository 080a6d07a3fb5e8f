package io.renbeza.client.meta.process

/** Marker annotation retained at runtime. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Marker
