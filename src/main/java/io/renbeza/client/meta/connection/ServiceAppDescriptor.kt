/*
 * Like AppDescriptor, it supplies an application, logger, name, timeout and retry count. Intents
 * come from a RemoteIntentRouter instead, so the list can differ with each argument.
 */
package io.renbeza.client.meta.connection

import io.renbeza.client.meta.process.describeArgs
import android.app.Application
import android.app.Service
import android.content.Intent
import io.renbeza.client.meta.bundle.RemoteIntentRouter
import io.renbeza.client.meta.logging.LogDelegate
import io.renbeza.client.meta.connection.AppContext

class ServiceAppDescriptor(
    context: AppContext,
    name: String?,
    override val timeout: Long,
    override val retries: Int,
    router: RemoteIntentRouter<Service>
) : AppDescriptorBase {

  override val application: Application = context.application

  override val log: LogDelegate = context.log

  // Without an explicit name, the last segment of the log tag is used
  override val name: String = if (name != null) name else {
    context.log.tag.substringAfterLast(context.log.delegate.options.separator)
  }

  /**
   * Each call passes its argument on to resolveIntents, and nothing is cached here.
   */
  override val intentSupplier: (Any) -> List<Intent> = { router.resolveIntents(it) }

  override fun toString(): String = describeArgs(this)


}
