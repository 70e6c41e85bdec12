package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.elnevio.fororderingtakeoutfood.constant.IntentConstants
import com.elnevio.fororderingtakeoutfood.databinding.FragmentWebBinding
import com.welsalia.base.arch.BaseFragment
import com.welsalia.base.util.ActivityRouter

/**
 * A web page (fragment_web): loads the argument INTENT_URL, shows the page's title. A link that
 * is not http(s) opens the app it names when INTENT_IS_JUMP is set, else it is not followed.
 */
class WebFragment : BaseFragment() {

    lateinit var binding: FragmentWebBinding
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isJump = arguments?.getBoolean(IntentConstants.INTENT_IS_JUMP) == true
        binding.imgBack.setOnClickListener {
            if (binding.webview.canGoBack()) binding.webview.goBack() else navigateBack()
        }
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.tvTitle.text = title
            }
        }
        binding.webview.webViewClient = object : WebViewClient() {
            @Deprecated("the form that every API level calls")
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = openOutside(url, isJump)
        }
        arguments?.getString(IntentConstants.INTENT_URL)?.let { binding.webview.loadUrl(it) }
    }

    /** Whether the link is kept out of the page: any link that is not http(s). */
    fun openOutside(url: String, isJump: Boolean): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        if (isJump) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // the app of the link is not installed: stay on the page
            }
        }
        return true
    }

    companion object {
        fun start(fragment: Fragment, url: String, isJump: Boolean) {
            val router = ActivityRouter.from(fragment)
            router.putExtras(IntentConstants.INTENT_IS_JUMP, isJump)
            router.bundle!!.putString(IntentConstants.INTENT_URL, url)
            ActivityRouter.startFragment(router, WebFragment::class.java)
        }
    }
}
