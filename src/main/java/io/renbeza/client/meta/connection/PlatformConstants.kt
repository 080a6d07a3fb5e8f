/*
 * Shared android-app scheme strings and a default timeout in milliseconds.
 */
package io.renbeza.client.meta.connection

object PlatformConstants {

  const val ANDROID_APP_PREFIX = "android-app://"
  const val ANDROID_APP = "android-app"
  const val ANDROID_PWA = "android-pwa"
  const val TIMEOUT_MS = 5000L

}
