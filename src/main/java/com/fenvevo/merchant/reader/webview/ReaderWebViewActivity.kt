package com.fenvevo.merchant.reader.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.fenvevo.merchant.reader.R

/** Shows a help page of the reader module in ReaderWebViewFragment. */
class ReaderWebViewActivity : Hilt_ReaderWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sumup_fragment_container)
        if (savedInstanceState == null) {
            val uri = requireNotNull(intent.getParcelableExtra<Uri>(EXTRA_URI))
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ReaderWebViewFragment.newInstance(uri))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_URI = "uri"

        @JvmStatic
        fun getIntent(context: Context, url: Uri): Intent =
            Intent(context, ReaderWebViewActivity::class.java).putExtra(EXTRA_URI, url)
    }
}
