/*
 * Stand-in for the maker's common library (com.welsalia.common): the feedback page. The maker's
 * feedback service is not rebuilt: a sent text goes to the app's log, and the page closes.
 */
package com.welsalia.common.module.mine.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.welsalia.base.arch.BaseFragment
import com.welsalia.common.module.mine.minePage
import logging.AppLogger

class FeedbackFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val input = EditText(requireContext()).apply { hint = "请输入您的意见或建议" }
        val send = Button(requireContext()).apply { text = "提交" }
        send.setOnClickListener {
            if (input.text.isBlank()) {
                Toast.makeText(requireContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show()
            } else {
                AppLogger.log("feedback: ${input.text}")
                Toast.makeText(requireContext(), "感谢您的反馈", Toast.LENGTH_SHORT).show()
                navigateBack()
            }
        }
        return minePage(requireContext(), "意见反馈", input, send)
    }
}
