package io.renbeza.client.meta.process

/** Marker annotation that is itself marked with [Marker]. */
@Marker
@Retention(AnnotationRetention.RUNTIME)
annotation class ExtendedMarker
