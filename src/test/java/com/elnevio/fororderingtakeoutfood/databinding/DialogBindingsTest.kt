package com.elnevio.fororderingtakeoutfood.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elnevio.fororderingtakeoutfood.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The dialogs that nothing opens yet: each layout binds through the mapper and its variables. */
@RunWith(RobolectricTestRunner::class)
class DialogBindingsTest {

    @After
    fun tearDown() = stopKoin()

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate(inflater, layout, null, false)

    @Test
    fun theDialogLayoutsBindTheirVariables() {
        val clicks = mutableListOf<String>()
        val message = inflate<DialogMessageBinding>(R.layout.dialog_message)
        message.title = "确定退出登录？"
        message.onClickCancel = android.view.View.OnClickListener { clicks += "cancel" }
        message.onClickConfirm = android.view.View.OnClickListener { clicks += "confirm" }
        message.executePendingBindings()
        val root = message.root as ViewGroup
        assertEquals("确定退出登录？", (root.getChildAt(0) as TextView).text)
        (root.getChildAt(1) as ViewGroup).getChildAt(1).performClick()

        val comment = inflate<DialogCommentBinding>(R.layout.dialog_comment)
        comment.onClickClose = android.view.View.OnClickListener { clicks += "close" }
        comment.executePendingBindings()
        (comment.root as ViewGroup).getChildAt(0).performClick()
        assertEquals(listOf("confirm", "close"), clicks)

        val issure = DaialogIssureBinding.inflate(inflater)
        assertTrue(issure is DaialogIssureBindingImpl)
        issure.tvPhone.text = "13800000000"
        assertEquals(R.id.tvSure, issure.tvSure.id)
        assertTrue(inflate<ViewDataBinding>(R.layout.dialog_loading) is DialogLoadingBindingImpl)
    }
}
