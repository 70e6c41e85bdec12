/*
 * Stand-in for the maker's common library (com.welsalia.common): the mine page's base. It is a
 * coroutine scope of its lifecycle and, on every resume, shows the user again and asks the update
 * service whether there is a new version.
 */
package com.welsalia.common.module.mine

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.welsalia.base.arch.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

abstract class AhzyMineFragment : BaseFragment(), CoroutineScope {

    override val coroutineContext: CoroutineContext get() = lifecycleScope.coroutineContext

    abstract fun getViewModel(): AhzyMineViewModel

    override fun onResume() {
        super.onResume()
        getViewModel().refreshUser()
        getViewModel().checkVersion()
    }

    /** Opens the app's page in the app market, where the new version is. */
    suspend fun checkUpdate() {
        val context = requireContext()
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
    }
}
