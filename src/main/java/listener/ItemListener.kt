package listener

import android.view.View
import app.adapter.ViewPairWithDataCallback

/**
 * The click callback of a list whose rows do nothing when clicked.
 */
class ItemListener<T> : ViewPairWithDataCallback<T> {
    override fun onItemClick(itemView: View, view: View, data: T) {}
}
