/*
 * Stand-in for the maker's common library (com.welsalia.common): the privacy settings. With the
 * argument "personalized_recommendation" it offers the personalized recommendation switch, kept
 * in the preference of the same name.
 */
package com.welsalia.common.module.mine.privacylist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import com.welsalia.base.arch.BaseFragment
import com.welsalia.common.module.mine.minePage

class PrivacyListFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val prefs = context.getSharedPreferences("ahzy_privacy", Context.MODE_PRIVATE)
        val switch = Switch(context).apply {
            text = "个性化推荐"
            isChecked = prefs.getBoolean(KEY, true)
            visibility = if (arguments?.getBoolean(KEY) == true) View.VISIBLE else View.GONE
            setOnCheckedChangeListener { _, checked -> prefs.edit().putBoolean(KEY, checked).apply() }
        }
        return minePage(context, "隐私设置", switch)
    }

    companion object {
        const val KEY = "personalized_recommendation"
    }
}
