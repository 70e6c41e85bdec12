// Stand-in for the maker's login module: the signed-in user, kept in the app's preferences.
package com.welsalia.common

import android.content.Context
import com.google.gson.Gson
import com.welsalia.common.data.bean.User

/** The signed-in user, kept in the app's preferences until logout. */
object AhzyAccountHelper {

    private fun prefs(context: Context) = context.getSharedPreferences("ahzy_account", Context.MODE_PRIVATE)

    @JvmStatic
    fun getUser(context: Context): User? =
        prefs(context).getString("user", null)?.let { Gson().fromJson(it, User::class.java) }

    @JvmStatic
    fun isLogin(context: Context): Boolean = getUser(context) != null

    /** Stores the user (null logs out). */
    @JvmStatic
    fun saveUser(context: Context, user: User?) {
        prefs(context).edit().putString("user", user?.let { Gson().toJson(it) }).apply()
    }

    @JvmStatic
    fun logout(context: Context) = saveUser(context, null)

    @JvmStatic
    fun getChannel(context: Context): String = (context.applicationContext as IAhzyParamsProvider).getChannel()
}
