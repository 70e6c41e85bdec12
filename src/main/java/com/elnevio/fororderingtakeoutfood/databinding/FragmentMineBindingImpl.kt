/*
 * Connects the mine screen layout to a MineViewModel and a MineFragment, and keeps references to
 * the views it maps from the layout. Setting either variable, a change in the view model's user or
 * isLogin LiveData, or invalidateAll each set a bit in a shared dirty mask and request a rebind.
 * executeBindings takes a snapshot of that mask under the lock, clears it, and recomputes only the
 * values whose bits are set. It then writes the avatar, the nick name text, the visibility of the
 * two login-dependent buttons and the six click handlers onto the views. Six small listener
 * classes each hold the fragment and carry out one click action.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import toast.ToastHelper
import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.welsalia.base.util.ActivityRouter
import com.welsalia.base.util.ClipboardUtil
import com.welsalia.common.AhzyAccountHelper
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.AhzyMineFragment
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.mine.httplog.HttpLogActivity
import com.welsalia.common.module.mine.privacylist.PrivacyListFragment
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.ui.activity.LogInfoActivity
import com.elnevio.fororderingtakeoutfood.ui.fragment.MineFragment
import com.elnevio.fororderingtakeoutfood.util.DateFormatUtil
import com.elnevio.fororderingtakeoutfood.viewmodel.MineViewModel
import com.qmuiteam.qmui.layout.QMUIButton
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class FragmentMineBindingImpl : FragmentMineBinding {
    /**
     * Views cast from the mapped array; each index matches the position mapBindings gave that
     * view, with index 0 as the scroll root.
     */
    private val mboundView0: NestedScrollView
    private val mboundView1: FrameLayout
    private val mboundView3: TextView
    private val mboundView4: QMUIButton
    private val mboundView5: QMUIButton
    private val mboundView6: LinearLayout
    private val mboundView7: LinearLayout
    private val mboundView8: LinearLayout
    private val mboundView9: LinearLayout

    /**
     * Listener objects are created on first use in executeBindings and reused after that; each
     * later pass only points them at the current fragment.
     */
    private var mOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener: OnClickListenerImpl4? =
        null
    private var mOnClickListenerOnClickContactAndroidViewViewOnClickListener: OnClickListenerImpl2? =
        null
    private var mOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener: OnClickListenerImpl3? =
        null
    private var mOnClickListenerOnClickLoginAndroidViewViewOnClickListener: OnClickListenerImpl1? =
        null
    private var mOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener: OnClickListenerImpl5? =
        null
    private var mOnClickListenerOnClickUpdateAndroidViewViewOnClickListener: OnClickListenerImpl? =
        null
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass runs. Bits: 0x1 user LiveData changed, 0x2 isLogin LiveData changed, 0x4 fragment
     * set, 0x8 view model set, 0x10 full rebind. Bits 0x20 and 0x40 only ever appear in the local
     * copy inside executeBindings.
     */
    private var mDirtyFlags: Long = -0x1

    /**
     * Collects 11 views from the inflated layout into an array. Index 10 is filled through
     * sViewsWithIds, and the array goes on to the private constructor.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds)
    )

    /**
     * Passes the base class a count of 2 observed local fields, which are the user and isLogin
     * slots 0 and 1 that onFieldChange handles. It also passes the views at indexes 2 and 10. Each
     * bound view has its tag cleared after the cast, setRootTag ties the binding to root, and
     * invalidateAll comes last so the first pass refreshes everything.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        2,
        bindings[2] as QMUIRadiusImageView, bindings[10] as TextView
    ) {
        this.ivHead.setTag(null)
        this.mboundView0 = bindings[0] as NestedScrollView
        this.mboundView0.setTag(null)
        this.mboundView1 = bindings[1] as FrameLayout
        this.mboundView1.setTag(null)
        this.mboundView3 = bindings[3] as TextView
        this.mboundView3.setTag(null)
        this.mboundView4 = bindings[4] as QMUIButton
        this.mboundView4.setTag(null)
        this.mboundView5 = bindings[5] as QMUIButton
        this.mboundView5.setTag(null)
        this.mboundView6 = bindings[6] as LinearLayout
        this.mboundView6.setTag(null)
        this.mboundView7 = bindings[7] as LinearLayout
        this.mboundView7.setTag(null)
        this.mboundView8 = bindings[8] as LinearLayout
        this.mboundView8.setTag(null)
        this.mboundView9 = bindings[9] as LinearLayout
        this.mboundView9.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Any set bit, including the initial full-rebind bit, means a pass is still owed; the read is
     * locked because setters and LiveData callbacks write the mask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns the mask instead of OR-ing into it. Every mask test in executeBindings contains
     * 0x10, so 0x10 alone makes each view refresh.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Returns false for any id other than the two layout variables. A value of the wrong type for
     * a known id fails its cast with ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.onClickListener -> setOnClickListener(variable as MineFragment?)
            BR.viewModel -> setViewModel(variable as MineViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * Sets bit 0x4, which makes the next pass rebuild all six click handlers. A null fragment
     * leaves those views with null handlers on that pass.
     */
    override fun setOnClickListener(OnClickListener: MineFragment?) {
        mOnClickListener = OnClickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.onClickListener)
        super.requestRebind()
    }

    /**
     * Sets bit 0x8, which makes the next pass read user and isLogin from the new view model and
     * move both LiveData observers to it.
     */
    override fun setViewModel(viewModel: MineViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * Local field 0 is the user LiveData and 1 is isLogin, the same slots given to
     * updateLiveDataRegistration. Any other id is ignored and returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelUser(
                `object` as LiveData<User>,
                fieldId
            )

            1 -> return onChangeViewModelIsLogin(
                `object` as LiveData<Boolean>,
                fieldId
            )
        }
        return false
    }

    /**
     * Only a whole-object change (BR._all) counts. It sets 0x2, which recomputes the text and the
     * two buttons but not the avatar, because the avatar mask 0x19 lacks 0x2.
     */
    private fun onChangeViewModelIsLogin(ViewModelIsLogin: LiveData<Boolean>, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x1, which falls inside both the avatar mask 0x19 and the text mask 0x1b.
     */
    private fun onChangeViewModelUser(ViewModelUser: LiveData<User>, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Changes that arrive during a pass set fresh bits for the next pass. Example: isLogin turning
     * true sets 0x2. Since 0x2 and 0x19 gives 0, the avatar is skipped. Since 0x2 and 0x1b is
     * nonzero, isLogin is read, 0x40 is added, the nick name is read, and the button visibility is
     * refreshed.
     */
    override fun executeBindings() {
        var executeBindingsOnClickLoginAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull: OnClickListenerImpl1? = null
        var executeBindingsOnClickContactAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull: OnClickListenerImpl2? = null
        // Local copy of the dirty mask; later steps OR extra bits into it, never into the field.
        var executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener: Long
        synchronized(this) {
            executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener =
                this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        var executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValue = false
        var executeBindingsAvatarUrlAndroidViewViewGetContextAndroidSupportAnnotationsNullAbleNull: String? = null
        var executeBindingsNickNameJavaLangObjectNullIsLoginValue = false
        var executeBindingsUserValueAvatarUrlAndroidSupportAnnotationsNullAbleNull: User? = null
        var executeBindingsOnClickUpdateAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull: OnClickListenerImpl? = null
        var executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValue: String? = null
        var executeBindingsOnClickAccountSettingAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull: OnClickListenerImpl4? = null
        var executeBindingsOnClickFeedbackAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull: OnClickListenerImpl3? = null
        var executeBindingsOnClickPrivacyListAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull: OnClickListenerImpl5? = null
        var mViewModelUser: LiveData<User>? = null
        val mOnClickListener = mOnClickListener
        val mViewModel = mViewModel
        // Runs on bit 0x4 (fragment set) or 0x10 (full rebind). With a null fragment the block is
        // skipped, so every handler local stays null and the views receive null handlers.
        if ((executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener and 0x14L) != 0L && mOnClickListener != null) {
            var oldMOnClickListenerOnClickUpdateAndroidViewViewOnClickListener =
                mOnClickListenerOnClickUpdateAndroidViewViewOnClickListener
            if (oldMOnClickListenerOnClickUpdateAndroidViewViewOnClickListener == null) {
                oldMOnClickListenerOnClickUpdateAndroidViewViewOnClickListener = OnClickListenerImpl()
                this.mOnClickListenerOnClickUpdateAndroidViewViewOnClickListener =
                    oldMOnClickListenerOnClickUpdateAndroidViewViewOnClickListener
            }
            // setValue returns the same listener object when the fragment is non-null, so the view
            // keeps one handler across passes.
            executeBindingsOnClickUpdateAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull =
                oldMOnClickListenerOnClickUpdateAndroidViewViewOnClickListener.setValue(mOnClickListener)

            var oldMOnClickListenerOnClickLoginAndroidViewViewOnClickListener =
                mOnClickListenerOnClickLoginAndroidViewViewOnClickListener
            if (oldMOnClickListenerOnClickLoginAndroidViewViewOnClickListener == null) {
                oldMOnClickListenerOnClickLoginAndroidViewViewOnClickListener = OnClickListenerImpl1()
                this.mOnClickListenerOnClickLoginAndroidViewViewOnClickListener =
                    oldMOnClickListenerOnClickLoginAndroidViewViewOnClickListener
            }
            executeBindingsOnClickLoginAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull =
                oldMOnClickListenerOnClickLoginAndroidViewViewOnClickListener.setValue(mOnClickListener)

            var oldMOnClickListenerOnClickContactAndroidViewViewOnClickListener =
                mOnClickListenerOnClickContactAndroidViewViewOnClickListener
            if (oldMOnClickListenerOnClickContactAndroidViewViewOnClickListener == null) {
                oldMOnClickListenerOnClickContactAndroidViewViewOnClickListener = OnClickListenerImpl2()
                this.mOnClickListenerOnClickContactAndroidViewViewOnClickListener =
                    oldMOnClickListenerOnClickContactAndroidViewViewOnClickListener
            }
            executeBindingsOnClickContactAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull =
                oldMOnClickListenerOnClickContactAndroidViewViewOnClickListener.setValue(mOnClickListener)

            var oldMOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener =
                mOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener
            if (oldMOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener == null) {
                oldMOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener = OnClickListenerImpl3()
                this.mOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener =
                    oldMOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener
            }
            executeBindingsOnClickFeedbackAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull =
                oldMOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener.setValue(mOnClickListener)

            var oldMOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener =
                mOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener
            if (oldMOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener == null) {
                oldMOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener =
                    OnClickListenerImpl4()
                this.mOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener =
                    oldMOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener
            }
            executeBindingsOnClickAccountSettingAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull =
                oldMOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener.setValue(
                    mOnClickListener
                )

            var oldMOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener =
                mOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener
            if (oldMOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener == null) {
                oldMOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener =
                    OnClickListenerImpl5()
                this.mOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener =
                    oldMOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener
            }
            executeBindingsOnClickPrivacyListAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull =
                oldMOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener.setValue(
                    mOnClickListener
                )
        }
        // 0x19 is full rebind, view model set or user changed, which are the inputs the avatar
        // depends on.
        val dirtyFlags = executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener and 0x19L
        // 0x1b adds isLogin changed to that; it gates the nick name text and the button
        // visibility.
        val dirtyFlags1 =
            executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener and 0x1bL
        if (dirtyFlags1 != 0L) {
            if (dirtyFlags != 0L) {
                // Slot 0 moves the observer to the current user LiveData, or to null when there is
                // no view model.
                mViewModelUser = if (mViewModel != null) mViewModel.user else null
                updateLiveDataRegistration(0, mViewModelUser)
                executeBindingsUserValueAvatarUrlAndroidSupportAnnotationsNullAbleNull = mViewModelUser?.value
                executeBindingsAvatarUrlAndroidViewViewGetContextAndroidSupportAnnotationsNullAbleNull =
                    executeBindingsUserValueAvatarUrlAndroidSupportAnnotationsNullAbleNull?.avatarUrl
            }
            // safeUnbox turns a null value, or a missing view model, into false, so an unknown
            // state is treated as logged out.
            val mViewModelIsLogin = if (mViewModel != null) mViewModel.isLogin else null
            updateLiveDataRegistration(1, mViewModelIsLogin)
            executeBindingsNickNameJavaLangObjectNullIsLoginValue =
                ViewDataBinding.safeUnbox(mViewModelIsLogin?.value)
            if (dirtyFlags1 != 0L) {
                // Records the login state in the local mask only: 0x40 for logged in, 0x20 for
                // logged out. The 0x40 bit then gates reading the nick name below.
                executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener = if (executeBindingsNickNameJavaLangObjectNullIsLoginValue) {
                    executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener or 0x40L
                } else {
                    executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener or 0x20L
                }
            }
            // The inverse of the login state, used for mboundView4. It stays false when the mask
            // lacks 0x10, 0x8 and 0x2.
            executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValue =
                if ((executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener and 26L) != 0L) {
                    ViewDataBinding.safeUnbox(!executeBindingsNickNameJavaLangObjectNullIsLoginValue)
                } else {
                    false
                }
        }
        // the nick name is only read while logged in
        if ((executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener and 0x40L) != 0L) {
            // Slot 0 is registered again here, so the user LiveData stays observed even when only
            // isLogin changed and the avatar block did not run.
            if (mViewModel != null) {
                mViewModelUser = mViewModel.user
            }
            updateLiveDataRegistration(0, mViewModelUser)
            if (mViewModelUser != null) {
                executeBindingsUserValueAvatarUrlAndroidSupportAnnotationsNullAbleNull = mViewModelUser.value
            }
            // A logged-in state whose user LiveData holds null, or a user with no nick name,
            // yields a null text value.
            executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValue =
                executeBindingsUserValueAvatarUrlAndroidSupportAnnotationsNullAbleNull?.nickName
        }
        // When logged out, the text becomes the fixed label. When the mask missed 0x1b the local
        // is reset to null, and the text view is not written on that pass.
        if (dirtyFlags1 != 0L) {
            if (!executeBindingsNickNameJavaLangObjectNullIsLoginValue) {
                executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValue = "未登录"
            }
        } else {
            executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValue = null
        }
        // The avatar URL may be null when the view model, user or URL is missing. A drawable
        // loaded from the image's own context is passed along with it.
        if (dirtyFlags != 0L) {
            val vIVAR = ivHead
            bindSrcToImage(
                vIVAR, executeBindingsAvatarUrlAndroidViewViewGetContextAndroidSupportAnnotationsNullAbleNull,
                AppCompatResources.getDrawable(
                    vIVAR.context, 2131231153
                ), null
            )
        }
        // Runs only on a full rebind, so this call on mboundView1 happens once per invalidateAll
        // and not on each data change.
        if ((executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener and 0x10L) != 0L) {
            marginStatusBar(mboundView1, 0)
        }
        if (dirtyFlags1 != 0L) {
            // Written whenever the login state, the view model or the user may have changed.
            TextViewBindingAdapter.setText(
                mboundView3,
                executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValue
            )
        }
        // mboundView4 receives the inverted flag and mboundView5 the login flag, so exactly one of
        // the pair is flagged true on each pass.
        if (executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener and 26L != 0L) {
            isShow(
                mboundView4,
                executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValue,
                null,
                null,
                null
            )
            isShow(
                mboundView5,
                executeBindingsNickNameJavaLangObjectNullIsLoginValue,
                null,
                null,
                null
            )
        }
        // Handlers are attached only on a fragment change or a full rebind: login to mboundView4,
        // account setting to 5, contact to 6, feedback to 7, privacy list to 8 and update to 9.
        if (executeBindingsUserValueNickNameJavaLangObjectNullIsLoginValueIsLoginValueInvertedValueMOnClickListener and 20L != 0L) {
            throttleClick(
                mboundView4,
                executeBindingsOnClickLoginAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull,
                null
            )
            throttleClick(
                mboundView5,
                executeBindingsOnClickAccountSettingAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull,
                null
            )
            throttleClick(
                mboundView6,
                executeBindingsOnClickContactAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull,
                null
            )
            throttleClick(
                mboundView7,
                executeBindingsOnClickFeedbackAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull,
                null
            )
            throttleClick(
                mboundView8,
                executeBindingsOnClickPrivacyListAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull,
                null
            )
            throttleClick(
                mboundView9,
                executeBindingsOnClickUpdateAndroidViewViewOnClickListenerValueAndroidViewViewOnClickListenerNull,
                null
            )
        }
    }

    // Listener Stub Implementations
    class OnClickListenerImpl : View.OnClickListener {
        /**
         * Set through setValue. onClick asserts it with !!, which holds for any handler attached
         * by executeBindings, because setValue(null) returns null and no listener is attached in
         * that case.
         */
        private var value: MineFragment? =  null
        override fun onClick(arg0: View) {
            val fragment = value!!
            // On the test channel, the click shows a tip and opens LogInfoActivity with clear-top
            // and single-top flags instead of checking for updates.
            if (DateFormatUtil.isTestChannel()) {
                ToastHelper.showTip(fragment, "test渠道将进入日志页面")
                val activity: FragmentActivity = fragment.requireActivity()
                val router = ActivityRouter.fromContext(activity)
                router.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                router.startActivity(LogInfoActivity::class.java, null)
            } else {
                // A null hasNewVersion counts as no update. Both casts require the fragment and
                // its view model to be the Ahzy types, or the click throws ClassCastException.
                if ((fragment.getViewModel() as AhzyMineViewModel).hasNewVersion.value == true) {
                    fragment.launch {
                        (fragment as AhzyMineFragment).checkUpdate()
                    }
                } else {
                    ToastHelper.showToast(fragment, "当前已是最新版本")
                }
            }
        }

        /**
         * Returns null for a null fragment, so the binding attaches no handler at all rather than
         * one that would fail in onClick.
         */
        fun setValue(value: MineFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Login handler; it does nothing when the account is already logged in.
     */
    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: MineFragment? =  null
        override fun onClick(arg0: View) {
            val fragment: Fragment = value!!
            val context: Context = fragment.requireContext()
            if (!AhzyAccountHelper.isLogin(context)) {
                // The three channels are passed by enum name as a string list under
                // login_channel_list. Request code 1102 is set on the router before the login
                // activity starts.
                val list = listOf(LoginChannel.WECHAT, LoginChannel.QQ, LoginChannel.HUAWEI)
                if (list.isEmpty()) {
                    throw Exception("loginTypeList must not empty")
                }
                val router = ActivityRouter.from(fragment)
                router.requestCode = 1102
                val channelNames = ArrayList<String>(list.size)
                for (channel in list) {
                    channelNames.add(channel.name)
                }
                router.putExtras("login_channel_list", channelNames)
                router.startActivity(WeChatLoginActivity::class.java, null)
            }
        }

        fun setValue(value: MineFragment?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Contact handler: it opens HttpLogActivity on the test channel, and elsewhere copies the
     * contact address.
     */
    class OnClickListenerImpl2 : View.OnClickListener {
        private var value: MineFragment? =  null
        override fun onClick(arg0: View) {
            val fragment = value!!
            val email: CharSequence? = (fragment.getViewModel() as AhzyMineViewModel).contactEmail.value
            var isEmailValid = false
            // A non-empty contact address must match the pattern, or the click throws
            // IllegalArgumentException. A null or empty address skips the check. If matching
            // itself throws, the address counts as invalid.
            if (!email.isNullOrEmpty()) {
                val configuredEmail = (fragment.getViewModel() as AhzyMineViewModel).contactEmail.value
                if (!configuredEmail.isNullOrEmpty()) {
                    try {
                        isEmailValid = Pattern.compile("^[A-Za-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+.){1,63}[a-z0-9]+\$", Pattern.CASE_INSENSITIVE)
                            .matcher(configuredEmail).matches()
                    } catch (e: Exception) {
                        // an address that cannot be matched counts as invalid
                    }
                }
                if (!isEmailValid) {
                    throw IllegalArgumentException("邮箱地址配置有误")
                }
            }
            val application = fragment.requireActivity().application
            (application as IAhzyParamsProvider).isDebug()
            val application1 = fragment.requireActivity().application
            // The channel is compared to the exact string test.
            if (AhzyAccountHelper.getChannel(application1) == "test") {
                ActivityRouter.from(fragment).startActivity(HttpLogActivity::class.java, null)
            } else {
                // The address is read again here. When it is null nothing is copied, yet the
                // copied-address toast still shows.
                val contactEmail = (fragment.getViewModel() as AhzyMineViewModel).contactEmail.value
                if (contactEmail != null) {
                    val context: Context = fragment.requireContext()
                    ClipboardUtil.copyText(context, contactEmail)
                }
                ToastHelper.showToast(fragment, "已复制邮箱地址")
            }
        }

        fun setValue(value: MineFragment?): OnClickListenerImpl2? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Feedback handler; it always opens FeedbackFragment through the router, with no login check.
     */
    class OnClickListenerImpl3 : View.OnClickListener {
        private var value: MineFragment? =  null
        override fun onClick(arg0: View) {
            val fragment = value!!
            ActivityRouter.startFragment(ActivityRouter.from(fragment), FeedbackFragment::class.java)
        }

        fun setValue(value: MineFragment?): OnClickListenerImpl3? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Account setting handler. It checks the stored user, not the view model's isLogin, so it can
     * disagree with the button visibility until the LiveData updates.
     */
    class OnClickListenerImpl4 : View.OnClickListener {
        private var value: MineFragment? =  null
        override fun onClick(arg0: View) {
            val fragment: Fragment = value!!
            val context: Context = fragment.requireContext()
            // A null user means logged out: the click shows a tip and does not navigate.
            if (AhzyAccountHelper.getUser(context) == null) {
                ToastHelper.showTip(fragment, "未登录")
            } else {
                ActivityRouter.startFragment(ActivityRouter.from(fragment), AccountSettingFragment::class.java)
            }
        }

        fun setValue(value: MineFragment?): OnClickListenerImpl4? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Privacy list handler; it sets the personalized_recommendation extra to true on the router
     * before opening PrivacyListFragment.
     */
    class OnClickListenerImpl5 : View.OnClickListener {
        private var value: MineFragment? =  null
        override fun onClick(arg0: View) {
            val fragment = value!!
            val router = ActivityRouter.from(fragment)
            router.putExtras("personalized_recommendation", true)
            ActivityRouter.startFragment(router, PrivacyListFragment::class.java)
        }

        fun setValue(value: MineFragment?): OnClickListenerImpl5? {
            this.value = value
            return if (value == null) null else this
        }
    }

    companion object {
        /**
         * No included layouts, so mapBindings has none to resolve.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to array slots for views that carry no binding expression.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Puts the view with id top at index 10, which the private constructor casts to
            // TextView for the base class.
            sViewsWithIds.put(R.id.top, 10)
        }
    }

}
