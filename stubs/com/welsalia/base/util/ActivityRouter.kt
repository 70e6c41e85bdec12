/*
 * Stand-in for the maker's base library (com.welsalia.base): opens a page. A Fragment class opens
 * in FragmentContainerActivity with the bundle as its arguments; an Activity class opens with the
 * bundle as its extras.
 */
package com.welsalia.base.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

class ActivityRouter private constructor(private val activity: Activity?, private val fragment: Fragment?) {

    var bundle: Bundle? = null
    var extras: Bundle? by this::bundle
    var intentFlags = 0
    var flags: Int by this::intentFlags
    /** Set: the page is started for a result with this code. */
    var requestCode: Int? = null

    fun putExtras(key: String, value: ArrayList<String>) = apply { extrasOrNew().putStringArrayList(key, value) }

    fun putExtras(key: String, value: Boolean) = apply { extrasOrNew().putBoolean(key, value) }

    private fun extrasOrNew() = bundle ?: Bundle().also { bundle = it }

    fun start(page: Class<*>) {
        val context = fragment?.requireContext() ?: activity!!
        val intent = if (Fragment::class.java.isAssignableFrom(page)) {
            Intent(context, FragmentContainerActivity::class.java).putExtra(FragmentContainerActivity.FRAGMENT, page.name)
        } else {
            Intent(context, page)
        }
        bundle?.let { intent.putExtras(it) }
        intent.addFlags(intentFlags)
        val code = requestCode
        when {
            code == null && fragment != null -> fragment.startActivity(intent)
            code == null -> activity!!.startActivity(intent)
            fragment != null -> fragment.startActivityForResult(intent, code)
            else -> activity!!.startActivityForResult(intent, code)
        }
    }

    fun navigate(page: Class<*>) = start(page)

    fun startActivity(page: Class<*>, bundle: Bundle?) {
        bundle?.let { this.bundle = it }
        start(page)
    }

    object Builder {
        fun from(activity: Activity) = ActivityRouter.from(activity)
    }

    companion object {
        fun from(fragment: Fragment) = ActivityRouter(null, fragment)

        fun from(activity: Activity) = ActivityRouter(activity, null)

        fun create(fragment: Fragment) = from(fragment)

        fun fromContext(activity: Activity) = from(activity)

        @JvmStatic
        fun start(router: ActivityRouter, page: Class<*>) = router.start(page)

        @JvmStatic
        fun startFragment(router: ActivityRouter, page: Class<*>) = router.start(page)
    }
}
