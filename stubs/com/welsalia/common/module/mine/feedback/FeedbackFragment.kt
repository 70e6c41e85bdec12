/*
 * Stand-in for the maker's common library (com.welsalia.common): the feedback page. A sent text
 * goes to the feedback service (the app server); the page thanks and closes once it arrived, and
 * stays with a message when it did not.
 */
package com.welsalia.common.module.mine.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.welsalia.base.arch.BaseFragment
import com.welsalia.common.data.MineApi
import com.welsalia.common.module.mine.minePage
import kotlinx.coroutines.launch

class FeedbackFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val input = EditText(requireContext()).apply { hint = "请输入您的意见或建议" }
        val send = Button(requireContext()).apply { text = "提交" }
        send.setOnClickListener {
            if (input.text.isBlank()) {
                Toast.makeText(requireContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show()
            } else {
                val content = input.text.toString()
                lifecycleScope.launch {
                    runCatching { MineApi.get().feedback(mapOf("content" to content)) }.onSuccess {
                        Toast.makeText(send.context, "感谢您的反馈", Toast.LENGTH_SHORT).show()
                        navigateBack()
                    }.onFailure {
                        Toast.makeText(send.context, "反馈提交失败，请稍后再试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        return minePage(requireContext(), "意见反馈", input, send)
    }
}
