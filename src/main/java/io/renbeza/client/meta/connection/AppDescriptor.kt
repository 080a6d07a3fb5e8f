/*
 * Bundles an application, its logger, a name, a timeout and a retry count into an
 * AppDescriptorBase whose intents are fixed when it is built.
 */
package io.renbeza.client.meta.connection

import io.renbeza.client.meta.process.describeArgs
import android.app.Application
import android.content.Intent
import io.renbeza.client.meta.logging.LogDelegate
import io.renbeza.client.meta.connection.AppContext

class AppDescriptor(
    context: AppContext,
    name: String?,
    override val timeout: Long,
    override val retries: Int,
    intent: List<Intent>
) : AppDescriptorBase {

  override val application: Application = context.application

  override val log: LogDelegate = context.log

  // Without an explicit name, the last segment of the log tag is used
  override val name: String = if (name != null) name else {
    context.log.tag.substringAfterLast(context.log.delegate.options.separator)
  }

  /**
   * The supplier ignores its argument and returns the list given to the constructor on every call.
   */
  override val intentSupplier: (Any) -> List<Intent> = { intent }

  override fun toString(): String = describeArgs(this)

}
