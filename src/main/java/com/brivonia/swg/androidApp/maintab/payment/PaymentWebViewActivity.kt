/*
 * Shows a payment web page in a WebView with JavaScript enabled, loading the URL that intentOf
 * stored in the launch intent. When a page finishes loading and its URL contains the return,
 * cancel or timeout pattern, the activity sets RESULT_OK and finishes. The caller therefore
 * receives the same result code for all three outcomes.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ActivityPaymentWebviewBinding
import com.brivonia.swg.androidApp.util.rootLayout

class PaymentWebViewActivity : AppCompatActivity(R.layout.activity_payment_webview) {
    private val binder = ActivityPaymentWebviewBinding::bind

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The binding is built here from rootLayout, after the content view has been set from the
        // layout id passed to the constructor.
        val binding = binder(rootLayout)

        super.onPostCreate(savedInstanceState)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Any of the terminal payment pages ends this screen
                url?.let {
                    // The match is by substring, so a URL such as ".../yipay/cancel?id=1" also
                    // ends the screen.
                    if (it.contains(CLOSE_URL_PATTERN)
                        || it.contains(CANCEL_URL_PATTERN)
                        || it.contains(TIMEOUT_URL_PATTERN)
                    ) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.settings.javaScriptEnabled = true

        binding.webView.loadUrl(getWebViewUrl(intent))
    }

    private fun getWebViewUrl(intent: Intent): String {
        // checkNotNull throws IllegalStateException when the extra is absent, so a launch without
        // the URL crashes in onPostCreate.
        return checkNotNull(intent.extras?.getString(WEB_VIEW_URL_KEY))
    }

    companion object {
        private const val CLOSE_URL_PATTERN = "yipay/return"
        private const val CANCEL_URL_PATTERN = "yipay/cancel"
        private const val TIMEOUT_URL_PATTERN = "yipay/timeout"
        private const val WEB_VIEW_URL_KEY = "WEB_VIEW_URL_KEY"

        /**
         * Stores the URL under the same key that getWebViewUrl reads.
         */
        fun intentOf(context: Context, webViewUrl: String): Intent =
            Intent(context, PaymentWebViewActivity::class.java)
                .putExtra(WEB_VIEW_URL_KEY, webViewUrl)
    }
}
