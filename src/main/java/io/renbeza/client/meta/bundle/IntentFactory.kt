/*
 * Creates an intent from package options, an optional remote id and argument.
 */
package io.renbeza.client.meta.bundle

import android.content.Intent

interface IntentFactory {

    fun newProtoIntent(options : PackageOptions, remoteName : PackageId?, arg: Any? = null) : Intent

}
