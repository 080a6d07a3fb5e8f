/*
 * Injectable wrapper around Uri.parse that returns a parsed Uri, its host (null when absent), or
 * the URL without its query.
 */
package com.fenvevo.base.common.network

import android.net.Uri
import javax.inject.Inject

class UriWrapper @Inject constructor() {

    fun clearQuery(url: String): String = Uri.parse(url)
        .buildUpon()
        .clearQuery()
        .build()
        .toString()

    fun host(url: String): String? = Uri.parse(url).host

    fun parse(uriString: String): Uri = Uri.parse(uriString)
}
