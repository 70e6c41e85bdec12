/*
 * Binds a nearby-food detail screen: three text views show the name, a distance line and the
 * address of the view model's observed NearbyFood, and two buttons get throttled click handlers
 * that either dial the business phone or start map route planning. Setters and the LiveData
 * callback only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose masks match. The click handlers are stub
 * objects cached in fields and re-pointed at the current activity on each rebind, and they read
 * the food item from the activity's view model at click time.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import com.elnevio.fororderingtakeoutfood.BR;
import util.ToastHelper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnevio.fororderingtakeoutfood.model.Business;
import com.elnevio.fororderingtakeoutfood.model.NearbyFood;
import com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity;
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodDetailViewModel;
import com.hjq.shape.view.ShapeButton;

import java.util.List;

import kotlin.text.StringsKt;

public class ActivityNearbyFoodDetailBindingImpl extends ActivityNearbyFoodDetailBinding {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // views that are looked up by id but carry no binding expressions
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; slots 6, 7 and 8 are what
        // the private constructor casts to the image view, rating bar and text view handed to the
        // superclass.
        sViewsWithIds.put(2131296927, 6);
        sViewsWithIds.put(2131298036, 7);
        sViewsWithIds.put(2131297895, 8);
    }

    /**
     * Cached click stubs: each is created on the first rebind that has a listener and reused
     * afterwards, so later rebinds only swap the activity it points at.
     */
    private Function0Impl1 mOnClickListenerClickNavigationKotlinJvmFunctionsFunction0;
    private Function0Impl mOnClickListenerClickTelKotlinJvmFunctionsFunction0;
    // 控件
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ShapeButton mboundView4;
    @NonNull
    private final ShapeButton mboundView5;

    /**
     * Nine slots: indices 0 to 5 hold the views with binding expressions, and 6 to 8 hold the
     * id-only views listed in sViewsWithIds.
     */
    public ActivityNearbyFoodDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityNearbyFoodDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; the nearbyFood LiveData is local field
        // 0, registered in executeBindings and reported back through onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[6]
                , (com.ljg.ratingbar.RatingBar) bindings[8]
                , (TextView) bindings[7]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that located this view during mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.hjq.shape.view.ShapeButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.hjq.shape.view.ShapeButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views and registers the
        // LiveData observer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone is enough because both masks used in
            // executeBindings (0xa and 0xd) include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag set by a setter, a LiveData change or invalidateAll has not yet
            // been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.onClickListener == variableId) {
            setOnClickListener((com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // Flag 0x2 only re-runs the click-handler branch (mask 0xa) and leaves the texts
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NearbyFoodDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 0x4 falls in mask 0xd, so the LiveData is re-read and re-registered from the
            // new view model and the three texts refresh.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the nearbyFood LiveData registered by
                // updateLiveDataRegistration(0, ...); any other id is not observed here and yields
                // false.
                return onChangeViewModelNearbyFood((androidx.lifecycle.MutableLiveData<com.elnevio.fororderingtakeoutfood.model.NearbyFood>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNearbyFood(androidx.lifecycle.MutableLiveData<com.elnevio.fororderingtakeoutfood.model.NearbyFood> ViewModelNearbyFood, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and returns true to ask for a rebind; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNearbyFoodGetDistance = null;
        java.lang.String viewModelNearbyFoodGetName = null;
        // The fields are copied into locals once, so the whole pass works on one listener and one
        // view model.
        com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity OnClickListener = mOnClickListener;
        com.elnevio.fororderingtakeoutfood.model.NearbyFood viewModelNearbyFoodGetValue = null;
        androidx.lifecycle.MutableLiveData<com.elnevio.fororderingtakeoutfood.model.NearbyFood> viewModelNearbyFood = null;
        java.lang.String viewModelNearbyFoodGetAddress = null;
        com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodDetailViewModel viewModel = mViewModel;
        Function0Impl androidxDatabindingViewDataBindingSafeUnboxOnClickListenerClickTelKotlinJvmFunctionsFunction0 = null;
        Function0Impl1 androidxDatabindingViewDataBindingSafeUnboxOnClickListenerClickNavigationKotlinJvmFunctionsFunction0 = null;
        java.lang.String viewModelNearbyFoodGetDistanceJavaLangStringMi = null;

        // Mask 0xa: the listener changed (0x2) or everything was invalidated (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                // With no listener both locals stay null, so the buttons are bound with null
                // handlers.
                if (OnClickListener != null) {
                    // Example: the first rebind with an activity creates the stub; later rebinds
                    // reuse it, and setValue only re-points it and returns the same stub.
                    androidxDatabindingViewDataBindingSafeUnboxOnClickListenerClickTelKotlinJvmFunctionsFunction0 = (((mOnClickListenerClickTelKotlinJvmFunctionsFunction0 == null) ? (mOnClickListenerClickTelKotlinJvmFunctionsFunction0 = new Function0Impl()) : mOnClickListenerClickTelKotlinJvmFunctionsFunction0).setValue(OnClickListener));
                    androidxDatabindingViewDataBindingSafeUnboxOnClickListenerClickNavigationKotlinJvmFunctionsFunction0 = (((mOnClickListenerClickNavigationKotlinJvmFunctionsFunction0 == null) ? (mOnClickListenerClickNavigationKotlinJvmFunctionsFunction0 = new Function0Impl1()) : mOnClickListenerClickNavigationKotlinJvmFunctionsFunction0).setValue(OnClickListener));
                }


        }
        // Mask 0xd: the LiveData value changed (0x1), the view model changed (0x4) or everything
        // was invalidated (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read ViewModel::nearbyFood
                    viewModelNearbyFood = viewModel.nearbyFood;
                }
                // Also called when viewModelNearbyFood is null, which drops the observer on the
                // previous LiveData; given a new LiveData, it moves the observer there.
                updateLiveDataRegistration(0, viewModelNearbyFood);


                if (viewModelNearbyFood != null) {
                    // read ViewModel::nearbyFood.getValue()
                    viewModelNearbyFoodGetValue = viewModelNearbyFood.getValue();
                }


                // With no value, name, distance and address stay null. The joined distance text is
                // still built from the distance.
                if (viewModelNearbyFoodGetValue != null) {
                    // read ViewModel::nearbyFood.getValue().getDistance()
                    viewModelNearbyFoodGetDistance = viewModelNearbyFoodGetValue.getDistance();
                    // read ViewModel::nearbyFood.getValue().getName()
                    viewModelNearbyFoodGetName = viewModelNearbyFoodGetValue.getName();
                    // read ViewModel::nearbyFood.getValue().getAddress()
                    viewModelNearbyFoodGetAddress = viewModelNearbyFoodGetValue.getAddress();
                }


                // "直线距离：", distance and "米" joined into one text
                viewModelNearbyFoodGetDistanceJavaLangStringMi = androidx.concurrent.futures.ConcatHelper.concat(androidx.concurrent.futures.ConcatHelper.concat("直线距离：",
                        viewModelNearbyFoodGetDistance), "米");


        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Only these three texts depend on the food item, so they share the 0xd mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNearbyFoodGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelNearbyFoodGetDistanceJavaLangStringMi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNearbyFoodGetAddress);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The navigation stub goes to button 4 and the dial stub to button 5; the third
            // argument is passed as null.
            BaseBingAdapterKt.bindThrottleClick(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxOnClickListenerClickNavigationKotlinJvmFunctionsFunction0, null);
            BaseBingAdapterKt.bindThrottleClick(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxOnClickListenerClickTelKotlinJvmFunctionsFunction0, null);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        /**
         * The activity this dial stub acts for; setValue returns null instead of the stub when it
         * is given null.
         */
        private com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity value;
        public Function0Impl setValue(com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        // opens the dialer with the first listed phone number of the business
        @Override
        public kotlin.Unit invoke() {
            NearbyFoodDetailActivity activity = this.value;
            // Reads the current value at click time, not the one shown at the last rebind; with no
            // value the click does nothing.
            NearbyFood nearbyFood = ((NearbyFoodDetailViewModel) activity.getViewModel()).nearbyFood.getValue();
            if (nearbyFood != null) {
                Business business = nearbyFood.getBusiness();
                String tel;
                if (business != null) {
                    tel = business.getTel();
                } else {
                    tel = null;
                }
                if (tel == null) {
                    ToastHelper.showToast(activity, "未获取到电话");
                } else {
                    // Only the first comma-separated number is dialed: "123,456" gives "123",
                    // while a value without a comma is used whole.
                    String number = StringsKt.contains(tel, ",", false) ? (String) StringsKt.split(tel, new String[]{","}, false, 0).get(0)
                            : tel;
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + number));
                    // Resolving first keeps startActivity from being called when no app handles
                    // the intent; the toast is shown instead.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "没有找到拨号应用", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            return null;
        }
    }
    /**
     * Navigation stub, cached and re-pointed in the same way as the dial stub.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity value;
        public Function0Impl1 setValue(com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        // opens route planning in AMap from the comma separated location
        @Override
        public kotlin.Unit invoke() {
            NearbyFoodDetailActivity activity = this.value;
            // As with dialing, a missing value makes the click do nothing.
            NearbyFood nearbyFood = ((NearbyFoodDetailViewModel) activity.getViewModel()).nearbyFood.getValue();
            if (nearbyFood != null) {
                String location = nearbyFood.getLocation();
                List parts;
                String latitude;
                // The location is "longitude,latitude": part 1 goes into dlat and part 0 into dlon.
                if (location != null && (parts = StringsKt.split(location, new String[]{","}, false, 0)) != null) {
                    // For "116.4,39.9" this gives latitude "39.9" and, below, longitude "116.4".
                    latitude = (String) parts.get(1);
                } else {
                    latitude = null;
                }
                // The location is read and split a second time to get the longitude.
                String location1 = nearbyFood.getLocation();
                List parts1;
                String longitude;
                if (location1 != null && (parts1 = StringsKt.split(location1, new String[]{","}, false, 0)) != null) {
                    longitude = (String) parts1.get(0);
                } else {
                    longitude = null;
                }
                // Both coordinates are required; otherwise a toast says that navigation is not
                // possible.
                if (latitude != null && longitude != null) {
                    // The destination name and coordinates are inserted into the query string
                    // unencoded, between fixed parameter names.
                    String uri = android.support.v4.media.AppendHelper.appendAndGet(android.support.v4.media.BuilderHelper.builderOf("androidamap://route/plan/?sourceApplication=moneyontakeoutoffers&dname=",
                            nearbyFood.getName(), "&dlat=", latitude, "&dlon="), longitude, "&dev=0&t=0");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                    // Targeting one package makes resolveActivity return null when that app is
                    // absent, which leads to the toast below.
                    intent.setPackage("com.autonavi.minimap");
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "高德地图未安装", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastHelper.showToast(activity, "未获取到位置,无法导航");
                }
            }
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nearbyFood
        flag 1 (0x2L): OnClickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
