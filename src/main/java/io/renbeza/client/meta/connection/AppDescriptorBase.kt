/*
 * Contract for descriptors: an application, a logger and limits, plus a function that turns an
 * argument into candidate intents.
 */
package io.renbeza.client.meta.connection

import android.app.Application
import android.content.Intent
import io.renbeza.client.meta.logging.LogDelegate

interface AppDescriptorBase {

  val application: Application
  val log: LogDelegate
  val name: String
  val timeout: Long
  val retries: Int
  val intentSupplier: (Any) -> List<Intent>

}
