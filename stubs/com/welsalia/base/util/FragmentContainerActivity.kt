/*
 * Stand-in for the maker's base library (com.welsalia.base): the activity that hosts a Fragment
 * page opened by ActivityRouter, with the intent's extras as the fragment's arguments.
 */
package com.welsalia.base.util

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class FragmentContainerActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val extras = intent.extras ?: Bundle()
        val page = supportFragmentManager.fragmentFactory.instantiate(classLoader, extras.getString(FRAGMENT)!!)
        page.arguments = Bundle(extras).apply { remove(FRAGMENT) }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commit()
    }

    companion object {
        const val FRAGMENT = "com.welsalia.base.util.FRAGMENT"
    }
}
