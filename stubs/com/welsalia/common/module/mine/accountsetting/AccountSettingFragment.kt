/*
 * Stand-in for the maker's common library (com.welsalia.common): the account page of the
 * signed-in user, with logout.
 */
package com.welsalia.common.module.mine.accountsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.welsalia.base.arch.BaseFragment
import com.welsalia.common.AhzyAccountHelper
import com.welsalia.common.module.mine.minePage

class AccountSettingFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val name = TextView(context).apply { text = AhzyAccountHelper.getUser(context)?.nickName.orEmpty() }
        val logout = Button(context).apply { text = "退出登录" }
        logout.setOnClickListener {
            AhzyAccountHelper.logout(context)
            navigateBack()
        }
        return minePage(context, "账号设置", name, logout)
    }
}
