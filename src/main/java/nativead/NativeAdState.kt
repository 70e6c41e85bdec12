/*
 * Holds the host activity and the native ads shown in it, and on creation registers
 * NativeAdHelper2Observer with the activity's lifecycle, passing this state to it.
 */
package nativead

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.welsalia.topon.module.nativee.NativeAdHelper2Observer
import com.anythink.nativead.api.NativeAd

internal class NativeAdState(
    activity: FragmentActivity,
) {
    val activity: Activity = activity
    val lifecycleOwner: LifecycleOwner = activity
    val ads: ArrayList<NativeAd> = arrayListOf()

    init {
        lifecycleOwner.lifecycle.addObserver(NativeAdHelper2Observer(this))
    }
}
