package io.renbeza.client.meta.logging

/**
 * Build version information.
 */
object Version {

  /**
   * Build version.
   */
  const val version = "0.80.0"

  /**
   * Build timestamp in milliseconds since epoch.
   */
  const val buildTime = 1740064811089L

  /**
   * Both hooks have empty bodies, so calling them has no effect.
   */
  @JvmStatic
  fun setUp() {}

  @JvmStatic
  fun tearDown() {}

  // Meta.

  override fun toString() = version

}
