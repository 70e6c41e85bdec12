/*
 * Binds the home screen layout to a HomeFragment click handler and a HomeViewModel whose live list
 * of goods fills three included item layouts. Setters and the live-data observer only OR bits into
 * a shared dirty mask under a lock and request a rebind. executeBindings later takes and clears
 * that mask, works out which list slots have items, and pushes items, the view model and click
 * handlers to the views and included bindings. Clicks on six text views come back through
 * _internalCallbackOnClick as item indexes, and a seventh view gets a lambda that opens
 * VipFragment.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import com.elnevio.fororderingtakeoutfood.BR
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import callback.OnClickListener as ClickCallback
import com.welsalia.base.util.ActivityRouter
import com.welsalia.common.data.bean.GoodInfoWrap
import com.elnevio.fororderingtakeoutfood.ui.fragment.HomeFragment
import com.elnevio.fororderingtakeoutfood.ui.fragment.VipFragment
import com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel

/**
 * Serves as the listener for its own per-view callbacks, so each click arrives here tagged with
 * the source id given at construction.
 */
class FragmentHomeBindingImpl : FragmentHomeBinding, ClickCallback.Listener {

    private val mboundView0: FrameLayout
    private val mboundView1: LinearLayout
    private val mboundView10: TextView
    private val mboundView11: LayoutGood1Binding
    private val mboundView2: LinearLayout
    private val mboundView21: LayoutGood2Binding
    private val mboundView22: LayoutGood2Binding
    private val mboundView3: View
    private val mboundView4: LinearLayout
    private val mboundView5: TextView
    private val mboundView6: TextView
    private val mboundView7: TextView
    private val mboundView8: TextView
    private val mboundView9: TextView
    /**
     * mboundView5 through mboundView10 get callbacks with source ids 1 through 6, which
     * _internalCallbackOnClick turns into item indexes 0 through 5.
     */
    private val mCallback8: View.OnClickListener?
    private val mCallback6: View.OnClickListener?
    private val mCallback4: View.OnClickListener?
    private val mCallback7: View.OnClickListener?
    private val mCallback5: View.OnClickListener?
    private val mCallback3: View.OnClickListener?

    // Bit 1: good list changed, 2: click listener, 4: view model, 8: full rebind.
    private var mDirtyFlags: Long = -1
    /**
     * This lambda is reused across rebinds: executeBindings creates it once and afterwards only
     * swaps the fragment it holds.
     */
    private var mOnClickListenerFunction0: Function0Impl? = null

    /**
     * Maps the root's view tree into 14 slots. Slots 0 to 10 are views of this layout and 11 to 13
     * are the included item bindings declared in sIncludes.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : 
	this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds))



    /**
     * The 1 passed to super is the number of observed local fields. Only slot 0, the goods live
     * data, is used.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 1) {
        this.mboundView0 = bindings[0] as FrameLayout
        this.mboundView0.tag = null
        this.mboundView1 = bindings[1] as LinearLayout
        this.mboundView1.tag = null
        this.mboundView10 = bindings[10] as TextView
        this.mboundView10.tag = null
        this.mboundView11 = bindings[11] as LayoutGood1Binding
        // Included bindings are registered as contained. hasPendingBindings, invalidateAll and
        // setLifecycleOwner each forward to all three.
        setContainedBinding(this.mboundView11)
        this.mboundView2 = bindings[2] as LinearLayout
        this.mboundView2.tag = null
        // Slots 12 and 13 both come from layout_good2 inside mboundView2. mboundView21 shows list
        // item 1 and mboundView22 shows item 2.
        this.mboundView21 = bindings[12] as LayoutGood2Binding
        setContainedBinding(this.mboundView21)
        this.mboundView22 = bindings[13] as LayoutGood2Binding
        setContainedBinding(this.mboundView22)
        this.mboundView3 = bindings[3] as View
        this.mboundView3.tag = null
        this.mboundView4 = bindings[4] as LinearLayout
        this.mboundView4.tag = null
        this.mboundView5 = bindings[5] as TextView
        this.mboundView5.tag = null
        this.mboundView6 = bindings[6] as TextView
        this.mboundView6.tag = null
        this.mboundView7 = bindings[7] as TextView
        this.mboundView7.tag = null
        this.mboundView8 = bindings[8] as TextView
        this.mboundView8.tag = null
        this.mboundView9 = bindings[9] as TextView
        this.mboundView9.tag = null
        setRootTag(root)
        this.mCallback8 = ClickCallback(this, 6)
        this.mCallback6 = ClickCallback(this, 4)
        this.mCallback4 = ClickCallback(this, 2)
        this.mCallback7 = ClickCallback(this, 5)
        this.mCallback5 = ClickCallback(this, 3)
        this.mCallback3 = ClickCallback(this, 1)
        // Replaces the initial all-ones mask with the full-rebind bit alone and requests the first
        // pass. The callbacks are created before this so that pass finds them non-null.
        invalidateAll()
    }

    /**
     * Maps a callback source id to a zero-based item index (id minus one) and forwards it to the
     * current fragment. A null fragment or an unknown id makes the click a no-op. Example: a tap
     * on mboundView7 carries id 3 and calls clickItem(2).
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 -> {
                val listener: HomeFragment? = this.mOnClickListener
                if (listener != null) {
                    listener.clickItem(0)
                }
                return
            }
            2 -> {
                val listener2: HomeFragment? = this.mOnClickListener
                if (listener2 != null) {
                    listener2.clickItem(1)
                }
                return
            }
            3 -> {
                val listener3: HomeFragment? = this.mOnClickListener
                if (listener3 != null) {
                    listener3.clickItem(2)
                }
                return
            }
            4 -> {
                val listener4: HomeFragment? = this.mOnClickListener
                if (listener4 != null) {
                    listener4.clickItem(3)
                }
                return
            }
            5 -> {
                val listener5: HomeFragment? = this.mOnClickListener
                if (listener5 != null) {
                    listener5.clickItem(4)
                }
                return
            }
            6 -> {
                val listener6: HomeFragment? = this.mOnClickListener
                if (listener6 != null) {
                    listener6.clickItem(5)
                }
                return
            }
            else -> return
        }
    }


    /**
     * Reports pending work if this binding's own mask is non-zero or any of the three included
     * bindings still has pending work. The lock covers only the read of the mask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true
        }
        if (this.mboundView21.hasPendingBindings()) {
            return true
        }
        return if (this.mboundView22.hasPendingBindings()) true else false
    }


    /**
     * Sets the mask to the full-rebind bit alone, dropping other pending bits. That bit is part of
     * every mask tested in executeBindings (8, 10, 12, 13), so it drives every branch. The
     * included layouts are invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L
        }
        this.mboundView11.invalidateAll()
        this.mboundView21.invalidateAll()
        this.mboundView22.invalidateAll()
        requestRebind()
    }


    /**
     * Local field 0 is the goods live data registered in executeBindings. Any other id is ignored
     * and returns false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelOGoodInfoList(`object` as MutableLiveData<List<GoodInfoWrap?>?>?, fieldId)
            else -> return false
        }
    }

    /**
     * Only fieldId 0 counts as a change. It marks bit 1 so the next pass re-reads the list, and
     * returning true reports that a rebind is needed.
     */
    private fun onChangeViewModelOGoodInfoList(OGoodInfoList: MutableLiveData<List<GoodInfoWrap?>?>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1L
        }
        return true
    }


    /**
     * Forwards the owner to every included binding so their observation follows the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.mboundView11.setLifecycleOwner(lifecycleOwner)
        this.mboundView21.setLifecycleOwner(lifecycleOwner)
        this.mboundView22.setLifecycleOwner(lifecycleOwner)
    }


    /**
     * Accepts two variables: the click listener, and id 18, which is passed to setViewModel. Any
     * other id returns false and leaves state unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.onClickListener == variableId) {
            setOnClickListener(variable as HomeFragment?)
        } else {
            if (18 != variableId) {
                return false
            }
            setViewModel(variable as HomeViewModel?)
        }
        return true
    }

    /**
     * Stores the fragment before marking bit 2 under the lock. A pass that takes the mask
     * therefore already sees the new listener.
     */
    override fun setOnClickListener(Listener: HomeFragment?) {
        this.mOnClickListener = Listener
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        notifyPropertyChanged(BR.onClickListener)
        super.requestRebind()
    }

    /**
     * Uses the same ordering as setOnClickListener, with bit 4. Bit 4 is part of mask 13, so a new
     * view model also makes the next pass re-read its goods list.
     */
    override fun setViewModel(ViewModel: HomeViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }


    /**
     * Works from a local snapshot of the mask. Bits 16 and up are set only on that local copy, to
     * record which list slots have items, and never reach mDirtyFlags.
     */
    public override fun executeBindings() {
        var flag: Boolean
        var model: GoodInfoWrap?
        var modelIsExist: Boolean
        var model2: GoodInfoWrap?
        var modelIsExistModelSize2: Boolean
        var model3: GoodInfoWrap?
        var modelIsExistModelSize1: Boolean
        val orPublish: Function0Impl?
        val model4: List<GoodInfoWrap>?
        var dirtyFlags: Long = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0
            flags
        }
        val listener: HomeFragment? = this.mOnClickListener
        val viewModel: HomeViewModel? = this.mViewModel
        // Mask 0xA is listener or full rebind. With no fragment, orPublish stays null, so
        // mboundView4 is bound with null.
        if ((dirtyFlags and 0xAL) == 0L || listener == null) {
            orPublish = null
        } else {
            var orPublish2 = this.mOnClickListenerFunction0
            if (orPublish2 == null) {
                orPublish2 = Function0Impl()
                this.mOnClickListenerFunction0 = orPublish2
            }
            orPublish = orPublish2.setValue(listener)
        }
        // Mask 13 is list, view model or full rebind. Registering slot 0 again moves observation
        // to the current view model's live data.
        if ((dirtyFlags and 13L) != 0L) {
            val model1 = viewModel?.oGoodInfoList
            updateLiveDataRegistration(0, model1)
            model4 = model1?.value
            if (model4 == null) {
                flag = false
            } else {
                flag = true
            }
            if (flag) {
                // Bits 32, 512 and 2048 request the size checks for indexes 2, 1 and 0. The other
                // branch sets none of them, and mask 2592 is 32|512|2048, so a null list skips all
                // size checks.
                dirtyFlags = dirtyFlags or 32L or 512L or 2048L
            } else {
                dirtyFlags = dirtyFlags or 16L or 256L or 1024L
            }
        } else {
            flag = false
            model4 = null
        }
        if ((dirtyFlags and 2592L) == 0L) {
            modelIsExist = false
            modelIsExistModelSize1 = false
            modelIsExistModelSize2 = false
        } else {
            // A null list counts as size 0. Example: with 2 items, index 0 exists (2 > 0), index 1
            // exists (2 > 1), and index 2 does not (2 <= 2).
            val modelSize: Int = model4?.size ?: 0
            if ((dirtyFlags and 2048L) == 0L || modelSize <= 0) {
                modelIsExist = false
            } else {
                modelIsExist = true
            }
            // modelIsExistModelSize1 guards index 2, and modelIsExistModelSize2 below guards index
            // 1.
            if ((dirtyFlags and 32L) == 0L || modelSize <= 2) {
                modelIsExistModelSize1 = false
            } else {
                modelIsExistModelSize1 = true
            }
            if ((dirtyFlags and 512L) == 0L || modelSize <= 1) {
                modelIsExistModelSize2 = false
            } else {
                modelIsExistModelSize2 = true
            }
        }
        // A null list forces all three flags false. Each flag then sets one bit of a pair that
        // gates the reads below: 128/64 for index 1, 8192/4096 for index 2, and 32768/16384 for
        // index 0.
        if ((dirtyFlags and 13L) != 0L) {
            if (!flag) {
                modelIsExistModelSize2 = false
            }
            if (!flag) {
                modelIsExistModelSize1 = false
            }
            if (!flag) {
                modelIsExist = false
            }
            if ((dirtyFlags and 13L) != 0L) {
                if (modelIsExistModelSize2) {
                    dirtyFlags = dirtyFlags or 128L
                } else {
                    dirtyFlags = dirtyFlags or 64L
                }
            }
            if ((dirtyFlags and 13L) != 0L) {
                if (modelIsExistModelSize1) {
                    dirtyFlags = dirtyFlags or 8192L
                } else {
                    dirtyFlags = dirtyFlags or 4096L
                }
            }
            if ((dirtyFlags and 13L) != 0L) {
                if (modelIsExist) {
                    dirtyFlags = dirtyFlags or 32768L
                } else {
                    dirtyFlags = dirtyFlags or 16384L
                }
            }
        } else {
            modelIsExistModelSize2 = false
            modelIsExistModelSize1 = false
            modelIsExist = false
        }
        // Each get runs only when its size check passed, so no index past the end is read. Index 0
        // goes to model, index 2 to model2 and index 1 to model3.
        if ((dirtyFlags and 32768L) == 0L || model4 == null) {
            model = null
        } else {
            model = model4.get(0)
        }
        if ((dirtyFlags and 8192L) == 0L || model4 == null) {
            model2 = null
        } else {
            model2 = model4.get(2)
        }
        if ((dirtyFlags and 128L) == 0L || model4 == null) {
            model3 = null
        } else {
            model3 = model4.get(1)
        }
        if ((dirtyFlags and 13L) != 0L) {
            if (!modelIsExist) {
                model = null
            }
            if (!modelIsExistModelSize1) {
                model2 = null
            }
            if (!modelIsExistModelSize2) {
                model3 = null
            }
        } else {
            model = null
            model2 = null
            model3 = null
        }
        // Only a full rebind attaches the six click callbacks and sets each included layout's
        // fixed index, since neither depends on data.
        if ((dirtyFlags and 8L) != 0L) {
            throttleClick(this.mboundView10, this.mCallback8, null)
            this.mboundView11.setGoodIndex(0)
            this.mboundView21.setGoodIndex(1)
            this.mboundView22.setGoodIndex(2)
            throttleClick(this.mboundView5, this.mCallback3, null)
            throttleClick(this.mboundView6, this.mCallback4, null)
            throttleClick(this.mboundView7, this.mCallback5, null)
            throttleClick(this.mboundView8, this.mCallback6, null)
            throttleClick(this.mboundView9, this.mCallback7, null)
        }
        // Items 0, 1 and 2 go to mboundView11, mboundView21 and mboundView22. With 2 items,
        // mboundView22 gets null and mboundView3 gets false, because that view follows whether a
        // third item exists.
        if ((dirtyFlags and 13L) != 0L) {
            this.mboundView11.setGoodInfoWrap(model)
            this.mboundView21.setGoodInfoWrap(model3)
            this.mboundView22.setGoodInfoWrap(model2)
            isShow(this.mboundView3, modelIsExistModelSize1, null, null, null)
        }
        // Mask 12 is view model or full rebind. All three included layouts get the same view model
        // instance.
        if ((dirtyFlags and 12L) != 0L) {
            this.mboundView11.setViewModel(viewModel)
            this.mboundView21.setViewModel(viewModel)
            this.mboundView22.setViewModel(viewModel)
        }
        // Mask 10 matches the condition used to build orPublish above, so the lambda is built and
        // bound on the same passes.
        if ((dirtyFlags and 10L) != 0L) {
            bindThrottleClick(this.mboundView4, orPublish, null)
        }
        // The included bindings run their pending work only after receiving the values set above.
        ViewDataBinding.executeBindingsOn(this.mboundView11)
        ViewDataBinding.executeBindingsOn(this.mboundView21)
        ViewDataBinding.executeBindingsOn(this.mboundView22)
    }

    companion object {

        /**
         * 14 matches the slot count passed to mapBindings.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(14)
        private val sViewsWithIds: SparseIntArray? = null

        init {
            // mboundView1 hosts one layout_good1 in slot 11, and mboundView2 hosts two
            // layout_good2 copies in slots 12 and 13.
            sIncludes.setIncludes(1, arrayOf("layout_good1"), intArrayOf(11), intArrayOf(2131493288))
            sIncludes.setIncludes(2, arrayOf("layout_good2", "layout_good2"), intArrayOf(12, 13), intArrayOf(2131493289, 2131493289))
        }
    }

    /**
     * Holds the fragment for the mboundView4 click. Invoking it opens VipFragment from the
     * fragment's activity through ActivityRouter.
     */
    class Function0Impl : Function0<Unit> {
        private var value: HomeFragment? = null

        override fun invoke() {
            val activity: FragmentActivity = this.value!!.requireActivity()
            ActivityRouter.start(ActivityRouter.Builder.from(activity), VipFragment::class.java)
        }

        /**
         * Returns this when a fragment is held and null otherwise, so no lambda is bound while the
         * fragment is absent. The instance itself is kept and mutated in place.
         */
        fun setValue(value: HomeFragment?): Function0Impl? {
            this.value = value
            var returnVal: Function0Impl? = if (this.value == null) null else this
            return returnVal
        }
    }
}
