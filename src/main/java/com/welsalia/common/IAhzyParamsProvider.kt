package com.welsalia.common

/** What the app (its Application) tells the maker's library about itself. */
interface IAhzyParamsProvider {
    fun isDebug(): Boolean

    /** The distribution channel ("test" opens the log pages instead of the user's ones). */
    fun getChannel(): String
}
