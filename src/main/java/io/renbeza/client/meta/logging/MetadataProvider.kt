package io.renbeza.client.meta.logging

/**
 * Metadata extension interface.
 */
interface MetadataProvider {

  /**
   * Perform metadata collection for specified [tag] in [scope].
   */
  fun collectMetadata(scope: LogConfig, tag: LogRecord): Map<String, Any>?

}
