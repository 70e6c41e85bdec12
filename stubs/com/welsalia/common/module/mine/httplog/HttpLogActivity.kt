/*
 * Stand-in for the maker's common library (com.welsalia.common): the HTTP log page of the test
 * channel. It lists the requests that HttpLogRecorder kept, newest first.
 */
package com.welsalia.common.module.mine.httplog

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welsalia.common.module.mine.minePage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HttpLogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val rows = HttpLogRecorder.entries.map { "${format.format(Date(it.time))} ${it.method} ${it.code} ${it.url}" }.ifEmpty { listOf("暂无请求记录") }
        val page = minePage(this, "HTTP日志", *rows.map { row -> TextView(this).apply { text = row } }.toTypedArray())
        setContentView(ScrollView(this).apply { addView(page) })
    }
}
