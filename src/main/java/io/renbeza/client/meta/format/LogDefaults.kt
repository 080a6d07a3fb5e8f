/*
 * Constants for the SDK name and the tag TaggedLogger.log uses.
 */
package io.renbeza.client.meta.format

const val SDK_NAME = "acme"

const val LOG_TAG = "app"
