package io.renbeza.client.meta.logging

/**
 * Shared logging constants; the separator here is LogScope's default tag separator.
 */
object LogConstants {

  /**
   * Application name.
   */
  const val appName = "renbeza"

  // Limits.

  /**
   * Maximum tag length.
   */
  const val maxTagLength = 5

  /**
   * Tag segment separator.
   */
  const val separator = "-"

}
