/*
 * Stand-in for the maker's TopOn ad module: holds the app's global ad callback (none by default).
 */
package topon

import com.welsalia.topon.TopOnGlobalCallBack

object TopOnCallbackHolder {
    @JvmStatic
    var callBack: TopOnGlobalCallBack? = null
}
