package io.renbeza.client.meta.connection

import android.content.Intent
import io.renbeza.client.meta.logging.Formatter2
import io.renbeza.client.meta.logging.Level2
import java.util.Locale

@Suppress("unused")
class ServiceConnector {


  inner class IntentFormatter : Formatter2 {

    override fun format(locale:Locale, levelable:Level2, level:Int, tag:String, value:Any, alternate:Boolean, index:Int?):String {
      // Other arguments are ignored. The value must be an Intent, or the cast throws
      // ClassCastException.
      return this@ServiceConnector.options.toString(value as Intent)
    }

  }


}
