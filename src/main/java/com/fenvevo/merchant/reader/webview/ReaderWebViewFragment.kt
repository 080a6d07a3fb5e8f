/*
 * Displays one web page, whose URI comes from the fragment arguments, in a WebView under a toolbar
 * with refresh, back and forward menu items. newInstance stores the URI string. onViewCreated then
 * sets up the app bar, the WebView settings and swipe-to-refresh before loading that string. The
 * swipe-refresh spinner serves as the progress indicator. It is turned on before each load or
 * reload and off when the WebViewClient reports a finished page or an error. A finished page also
 * sets the toolbar title and may invalidate the menu so the back and forward items are prepared
 * again.
 */
package com.fenvevo.merchant.reader.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.designlib.circuitui.R as DesignR
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderWebViewBinding
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReaderWebViewFragment : Hilt_ReaderWebViewFragment() {

    /**
     * The binding is valid only between onCreateView and onDestroyView. The binding getter throws
     * outside that window, which includes any WebViewClient callback that arrives after the view
     * is gone.
     */
    private var _binding: SumupFragmentReaderWebViewBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var observabilityAdapter: ReaderObservabilityAdapterApi

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        _binding = SumupFragmentReaderWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding reference is dropped, because there is no
        // way to reach it afterwards.
        binding.webViewCustom.destroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Needs the string that newInstance puts under KEY_WEB_VIEW_URI. If the fragment is
        // created without it, the cast to String fails here.
        loadWebPage(arguments?.get(KEY_WEB_VIEW_URI) as String)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Whatever branch runs, the result is the superclass's return value, even for items this
        // method acts on.
        when (item.itemId) {
            R.id.menu_refresh -> {
                reloadWebView()
            }

            R.id.menu_back_nav -> {
                // Back and forward move only when the WebView history allows it, so tapping a
                // stale menu item does nothing.
                if (binding.webViewCustom.canGoBack()) {
                    binding.webViewCustom.goBack()
                }
            }

            R.id.menu_forward_nav -> {
                if (binding.webViewCustom.canGoForward()) {
                    binding.webViewCustom.goForward()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_webview_options, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Runs whenever the menu is prepared. Back and forward items are shown only when history
     * exists in that direction, so both are hidden on the first page.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val backNavMenuItem = menu.findItem(R.id.menu_back_nav)
        val forwardNavMenuItem = menu.findItem(R.id.menu_forward_nav)
        backNavMenuItem.setVisible(binding.webViewCustom.canGoBack())
        forwardNavMenuItem.setVisible(binding.webViewCustom.canGoForward())
    }

    private fun initUI() {
        initAppBar()
        initWebView()
        initListeners()
    }

    private fun initAppBar() {
        // requireActivity throws IllegalStateException when the fragment is detached. That is
        // caught and logged, leaving the fragment without an app bar or options menu.
        try {
            (requireActivity() as AppCompatActivity).run {
                setSupportActionBar(binding.toolbar)

                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                    setHomeAsUpIndicator(DesignR.drawable.sumup_ic_close_16)
                }
                // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never
                // invoked for this fragment.
                setHasOptionsMenu(true)
            }
        } catch (exception: IllegalStateException) {
            observabilityAdapter.logException("initAppBar() called: Fragment $this not attached to an activity!")
        }
    }

    private fun initWebView() {
        binding.webViewCustom.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                cacheMode = WebSettings.LOAD_DEFAULT
                userAgentString = "AndroidWebView"
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // With a null view, the title and menu update are skipped, but the spinner is
                    // still hidden.
                    view?.run {
                        binding.toolbar.title = view.title
                        updateBackForwardNavigation(view)
                    }
                    showProgress(false)
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // Any error reported through this callback shows a dialog. Its retry button
                    // reloads the current page, which turns the spinner back on.
                    showErrorMessageDialog(R.string.sumup_error_io)
                    showProgress(false)
                }
            }
        }
    }

    private fun initListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadWebView()
        }
    }

    private fun updateBackForwardNavigation(view: WebView) {
        // The menu is invalidated only when history exists in at least one direction. Otherwise
        // the previously prepared menu stays as it is.
        if (view.canGoForward() || view.canGoBack()) {
            try {
                requireActivity().invalidateOptionsMenu()
            } catch (exception: IllegalStateException) {
                observabilityAdapter.logException("updateBackForwardNavigation: Fragment $this not attached to an activity!")
            }
        }
    }

    private fun loadWebPage(uri: String) {
        showProgress(true)
        binding.webViewCustom.loadUrl(uri)
    }

    private fun reloadWebView() {
        showProgress(true)
        binding.webViewCustom.reload()
    }

    private fun showProgress(isVisible: Boolean) {
        // Also called from the swipe listener's reload path. Setting isRefreshing programmatically
        // does not fire the refresh listener again.
        binding.swipeRefreshLayout.isRefreshing = isVisible
    }

    private fun showErrorMessageDialog(messageID: Int) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setPositiveButton(R.string.sumup_btn_retry) { _, _ ->
            reloadWebView()
        }
        builder.setTitle(R.string.sumup_error)
        builder.setMessage(messageID)
        builder.setCancelable(true)
        builder.show()
    }

    companion object {

        const val KEY_WEB_VIEW_URI = "key_web_view_uri"

        @JvmStatic
        fun newInstance(uri: Uri): ReaderWebViewFragment {
            val fragment = ReaderWebViewFragment()
            val arguments = Bundle()
            arguments.putString(KEY_WEB_VIEW_URI, uri.toString())
            fragment.arguments = arguments

            return fragment
        }
    }
}
