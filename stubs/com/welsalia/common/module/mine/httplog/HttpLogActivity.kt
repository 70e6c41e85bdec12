/*
 * Stand-in for the maker's common library (com.welsalia.common): the HTTP log page of the test
 * channel. The maker's request recorder is not rebuilt, so the page has no entries to show.
 */
package com.welsalia.common.module.mine.httplog

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welsalia.common.module.mine.minePage

class HttpLogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(minePage(this, "HTTP日志", TextView(this).apply { text = "暂无请求记录" }))
    }
}
