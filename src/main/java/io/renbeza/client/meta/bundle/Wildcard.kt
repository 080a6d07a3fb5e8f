package io.renbeza.client.meta.bundle

/**
 * The remote name `*` matching any package.
 */
val Wildcard = PackageId("*")
