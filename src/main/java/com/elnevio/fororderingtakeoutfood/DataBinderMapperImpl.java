/*
 * Turns an inflated root view plus its layout resource id into the matching typed binding object
 * for the 38 layouts listed here, and answers the reverse lookups a DataBinderMapper must provide.
 * A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * number, which selects one switch branch; that branch checks the root view's tag against an
 * expected "layout/<name>_0" string before constructing the binding. getLayoutId goes the other
 * way, from such a tag string back to a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a numeric binding property id into its name through InnerBrLookup. The
 * three tables are static and filled once in static initializers, and this class only reads them
 * afterwards. collectDependencies returns mappers from other packages, so layouts this class does
 * not hold can be resolved by them.
 */
package com.elnevio.fororderingtakeoutfood;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.databinding.ActivityCouponExplainBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ActivityLeadBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ActivityLogInfoBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ActivityLoginBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ActivityMainBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ActivityNearbyFoodDetailBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ActivityTipBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.DaialogIssureBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.DialogCommentBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.DialogLoadingBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.DialogMessageBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.DialogPayResultBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.DialogSelectTimeLunarBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.DialogSelectTimeSolorBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentAlmanacBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentAuspiciousDayBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentAuspiciousDayMoreBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentBuyCouponBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentCalenderBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentHomeBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentHourBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentMineBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentNearbyFoodBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentRedPacketBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentShouldBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentVipBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.FragmentWebBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ItemAlmanacYiBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ItemAuspiciousDayBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ItemAuspiciousDayMoreBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ItemCouponBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ItemDayBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ItemLogInfoBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ItemNearbyFoodBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ItemShouldBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.ItemVipBindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.LayoutGood1BindingImpl;
import com.elnevio.fororderingtakeoutfood.databinding.LayoutGood2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method is final and the class holds no instance fields, so every instance behaves the same
 * and reads the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 38 with no gaps and no zero. Zero is reserved because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats any value
   * not above 0 as a layout this class does not own. A new layout needs a new unique positive
   * constant, a put in the static block, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCOUPONEXPLAIN = 1;

  private static final int LAYOUT_ACTIVITYLEAD = 2;

  private static final int LAYOUT_ACTIVITYLOGINFO = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYNEARBYFOODDETAIL = 6;

  private static final int LAYOUT_ACTIVITYTIP = 7;

  /**
   * Spelled as its layout resource daialog_issure. The R.layout entry, the tag string
   * "layout/daialog_issure_0" and DaialogIssureBindingImpl all use that same spelling, so renaming
   * the layout means changing all three together.
   */
  private static final int LAYOUT_DAIALOGISSURE = 8;

  private static final int LAYOUT_DIALOGCOMMENT = 9;

  private static final int LAYOUT_DIALOGLOADING = 10;

  private static final int LAYOUT_DIALOGMESSAGE = 11;

  private static final int LAYOUT_DIALOGPAYRESULT = 12;

  private static final int LAYOUT_DIALOGSELECTTIMELUNAR = 13;

  private static final int LAYOUT_DIALOGSELECTTIMESOLOR = 14;

  private static final int LAYOUT_FRAGMENTALMANAC = 15;

  private static final int LAYOUT_FRAGMENTAUSPICIOUSDAY = 16;

  private static final int LAYOUT_FRAGMENTAUSPICIOUSDAYMORE = 17;

  private static final int LAYOUT_FRAGMENTBUYCOUPON = 18;

  private static final int LAYOUT_FRAGMENTCALENDER = 19;

  private static final int LAYOUT_FRAGMENTHOME = 20;

  private static final int LAYOUT_FRAGMENTHOUR = 21;

  private static final int LAYOUT_FRAGMENTMINE = 22;

  private static final int LAYOUT_FRAGMENTNEARBYFOOD = 23;

  private static final int LAYOUT_FRAGMENTREDPACKET = 24;

  private static final int LAYOUT_FRAGMENTSHOULD = 25;

  private static final int LAYOUT_FRAGMENTVIP = 26;

  private static final int LAYOUT_FRAGMENTWEB = 27;

  private static final int LAYOUT_ITEMALMANACYI = 28;

  private static final int LAYOUT_ITEMAUSPICIOUSDAY = 29;

  private static final int LAYOUT_ITEMAUSPICIOUSDAYMORE = 30;

  private static final int LAYOUT_ITEMCOUPON = 31;

  private static final int LAYOUT_ITEMDAY = 32;

  private static final int LAYOUT_ITEMLOGINFO = 33;

  private static final int LAYOUT_ITEMNEARBYFOOD = 34;

  private static final int LAYOUT_ITEMSHOULD = 35;

  private static final int LAYOUT_ITEMVIP = 36;

  private static final int LAYOUT_LAYOUTGOOD1 = 37;

  /**
   * Highest local number. It equals the initial capacity of 38 given to INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.sKeys, but those capacities are only starting sizes, so a 39th layout
   * would still be stored; the containers would simply grow.
   */
  private static final int LAYOUT_LAYOUTGOOD2 = 38;

  // Maps resource layout ids to the local indices used in getDataBinder
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Keys are R.layout resource ids, which are large values that do not run in sequence, so they
    // cannot index an array directly; the SparseIntArray maps them to the small local numbers.
    // Each of the 38 ids is put once. Putting the same resource id twice would keep only the later
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_explain, LAYOUT_ACTIVITYCOUPONEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead, LAYOUT_ACTIVITYLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_info, LAYOUT_ACTIVITYLOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby_food_detail, LAYOUT_ACTIVITYNEARBYFOODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tip, LAYOUT_ACTIVITYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daialog_issure, LAYOUT_DAIALOGISSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment, LAYOUT_DIALOGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message, LAYOUT_DIALOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_result, LAYOUT_DIALOGPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_time_lunar, LAYOUT_DIALOGSELECTTIMELUNAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_time_solor, LAYOUT_DIALOGSELECTTIMESOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_almanac, LAYOUT_FRAGMENTALMANAC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auspicious_day, LAYOUT_FRAGMENTAUSPICIOUSDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auspicious_day_more, LAYOUT_FRAGMENTAUSPICIOUSDAYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_coupon, LAYOUT_FRAGMENTBUYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calender, LAYOUT_FRAGMENTCALENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hour, LAYOUT_FRAGMENTHOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nearby_food, LAYOUT_FRAGMENTNEARBYFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_packet, LAYOUT_FRAGMENTREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_should, LAYOUT_FRAGMENTSHOULD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_almanac_yi, LAYOUT_ITEMALMANACYI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auspicious_day, LAYOUT_ITEMAUSPICIOUSDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auspicious_day_more, LAYOUT_ITEMAUSPICIOUSDAYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon, LAYOUT_ITEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_day, LAYOUT_ITEMDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_info, LAYOUT_ITEMLOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearby_food, LAYOUT_ITEMNEARBYFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_should, LAYOUT_ITEMSHOULD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip, LAYOUT_ITEMVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_good1, LAYOUT_LAYOUTGOOD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_good2, LAYOUT_LAYOUTGOOD2);
  }

  /**
   * Builds the binding for a single root view. Example: for R.layout.fragment_home the lookup
   * yields 20 and the switch enters the LAYOUT_FRAGMENTHOME case. If the view's tag equals
   * "layout/fragment_home_0", a new FragmentHomeBindingImpl is returned. A resource id outside the
   * table yields 0, and the method returns null without touching the view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table returns SparseIntArray's default of 0, which skips the whole
    // block below. The view is not dereferenced in that case, so an unknown layout id returns null
    // even when view is null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout id is known to belong here. It is an Object, and each
      // equals below is called on the string literal, so a tag of another type simply fails the
      // match instead of causing a ClassCastException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is rejected before any case is chosen, with a RuntimeException. This is
        // separate from the IllegalArgumentException thrown when a tag is present but does not
        // match the expected string.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control never leaves the switch
      // normally for any of the 38 local numbers. The constructors receive the caller's component
      // and view unchanged.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOUPONEXPLAIN: {
          // The expected tag is "layout/" plus the layout name plus "_0". The same strings key
          // InnerLayoutIdLookup, so a tag accepted here maps back to this same layout id in
          // getLayoutId.
          if ("layout/activity_coupon_explain_0".equals(tag)) {
            return new ActivityCouponExplainBindingImpl(component, view);
          }
          // Example: a view tagged "layout/activity_lead_0" but passed with the
          // activity_coupon_explain id lands in this case and fails the equals. The exception
          // message then reports the tag actually received.
          throw new IllegalArgumentException("The tag for activity_coupon_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEAD: {
          if ("layout/activity_lead_0".equals(tag)) {
            return new ActivityLeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lead is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINFO: {
          if ("layout/activity_log_info_0".equals(tag)) {
            return new ActivityLogInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEARBYFOODDETAIL: {
          if ("layout/activity_nearby_food_detail_0".equals(tag)) {
            return new ActivityNearbyFoodDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nearby_food_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIP: {
          if ("layout/activity_tip_0".equals(tag)) {
            return new ActivityTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DAIALOGISSURE: {
          if ("layout/daialog_issure_0".equals(tag)) {
            return new DaialogIssureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daialog_issure is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMENT: {
          if ("layout/dialog_comment_0".equals(tag)) {
            return new DialogCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGE: {
          if ("layout/dialog_message_0".equals(tag)) {
            return new DialogMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYRESULT: {
          if ("layout/dialog_pay_result_0".equals(tag)) {
            return new DialogPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTTIMELUNAR: {
          if ("layout/dialog_select_time_lunar_0".equals(tag)) {
            return new DialogSelectTimeLunarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_time_lunar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTTIMESOLOR: {
          if ("layout/dialog_select_time_solor_0".equals(tag)) {
            return new DialogSelectTimeSolorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_time_solor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALMANAC: {
          if ("layout/fragment_almanac_0".equals(tag)) {
            return new FragmentAlmanacBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_almanac is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUSPICIOUSDAY: {
          if ("layout/fragment_auspicious_day_0".equals(tag)) {
            return new FragmentAuspiciousDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auspicious_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUSPICIOUSDAYMORE: {
          if ("layout/fragment_auspicious_day_more_0".equals(tag)) {
            return new FragmentAuspiciousDayMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auspicious_day_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYCOUPON: {
          if ("layout/fragment_buy_coupon_0".equals(tag)) {
            return new FragmentBuyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDER: {
          if ("layout/fragment_calender_0".equals(tag)) {
            return new FragmentCalenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOUR: {
          if ("layout/fragment_hour_0".equals(tag)) {
            return new FragmentHourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hour is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEARBYFOOD: {
          if ("layout/fragment_nearby_food_0".equals(tag)) {
            return new FragmentNearbyFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nearby_food is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDPACKET: {
          if ("layout/fragment_red_packet_0".equals(tag)) {
            return new FragmentRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOULD: {
          if ("layout/fragment_should_0".equals(tag)) {
            return new FragmentShouldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_should is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        // Each case builds a new binding object on every call and nothing is cached, so two calls
        // for the same view yield two distinct binding instances.
        case  LAYOUT_ITEMALMANACYI: {
          if ("layout/item_almanac_yi_0".equals(tag)) {
            return new ItemAlmanacYiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_almanac_yi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUSPICIOUSDAY: {
          if ("layout/item_auspicious_day_0".equals(tag)) {
            return new ItemAuspiciousDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auspicious_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUSPICIOUSDAYMORE: {
          if ("layout/item_auspicious_day_more_0".equals(tag)) {
            return new ItemAuspiciousDayMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auspicious_day_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPON: {
          if ("layout/item_coupon_0".equals(tag)) {
            return new ItemCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAY: {
          if ("layout/item_day_0".equals(tag)) {
            return new ItemDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINFO: {
          if ("layout/item_log_info_0".equals(tag)) {
            return new ItemLogInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEARBYFOOD: {
          if ("layout/item_nearby_food_0".equals(tag)) {
            return new ItemNearbyFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nearby_food is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOULD: {
          if ("layout/item_should_0".equals(tag)) {
            return new ItemShouldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_should is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIP: {
          if ("layout/item_vip_0".equals(tag)) {
            return new ItemVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
        }
        // A trailing digit in the layout name stays before the "_0" suffix, so layout_good1
        // expects a tag ending in "good1_0" and layout_good2 one ending in "good2_0".
        case  LAYOUT_LAYOUTGOOD1: {
          if ("layout/layout_good1_0".equals(tag)) {
            return new LayoutGood1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_good1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOOD2: {
          if ("layout/layout_good2_0".equals(tag)) {
            return new LayoutGood2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_good2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is not above 0, that is, when layoutId is not one of the
    // 38 ids in the table; every matched case has already returned or thrown.
    return null;
  }

  // No layout here is bound from several root views; only the tag is validated
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so neither input throws.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; an unknown id skips the tag check and goes straight
    // to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining entries of views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whether or not the tag check ran, the method ends here with null. It throws only when a
    // known layout's first view has no tag, and it never constructs a binding.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It turns a tag string such as "layout/item_vip_0"
   * into R.layout.item_vip, returning 0 for a null or unrecognised tag.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag is reported as 0, the same result as an unknown tag, so callers have a single
    // value to test for "not found".
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers and returns null for an unknown key. The null test must come
    // before unboxing, because unboxing null would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids outside 0 to 18 give null, since SparseArray.get returns null for a missing key, and
    // that null is passed straight to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list and its mapper instances are created anew on every call. The capacity of 11 matches
    // the eleven adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    // First entry is the data binding library's own base-adapters mapper. The remaining ten come
    // from other packages this app depends on, each resolving its own layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welsalia.base.DataBinderMapperImpl());
    result.add(new com.welsalia.common.DataBinderMapperImpl());
    result.add(new com.welsalia.huifualipay.DataBinderMapperImpl());
    result.add(new com.welsalia.huifuwepay.DataBinderMapperImpl());
    result.add(new com.welsalia.qqlogin.DataBinderMapperImpl());
    result.add(new com.welsalia.statistics.DataBinderMapperImpl());
    result.add(new com.welsalia.topon.DataBinderMapperImpl());
    result.add(new com.welsalia.view.DataBinderMapperImpl());
    result.add(new com.welsalia.wechatloginpay.DataBinderMapperImpl());
    result.add(new com.rainy.dialog.DataBinderMapperImpl());
    return result;
  }

  // Binding-adapter ids to their property names
  public static final class InnerBrLookup {
    /**
     * Indexed by property id from 0 to 18 with no gaps, 19 entries in all. After "_all" at 0, the
     * ids follow the alphabetical order of the property names, so the names here must stay in step
     * with the ids used by the binding classes.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 holds "_all", the data binding library's name for a change affecting every bound
      // property at once, not a field of any model.
      sKeys.put(0, "_all");
      sKeys.put(1, "goodIndex");
      sKeys.put(2, "goodInfoWrap");
      sKeys.put(3, "imgRs");
      sKeys.put(4, "item");
      sKeys.put(5, "loadMoreState");
      sKeys.put(6, "monthStr");
      sKeys.put(7, "onClickBack");
      sKeys.put(8, "onClickCancel");
      sKeys.put(9, "onClickClose");
      sKeys.put(10, "onClickConfirm");
      sKeys.put(11, "onClickJump");
      sKeys.put(12, "onClickListener");
      sKeys.put(13, "page");
      sKeys.put(14, "position");
      sKeys.put(15, "succeed");
      sKeys.put(16, "title");
      sKeys.put(17, "url");
      sKeys.put(18, "viewModel");
    }
  }

  // Layout tags to their resource layout ids
  public static final class InnerLayoutIdLookup {
    /**
     * Keyed by tag string and covering the same 38 layouts as INTERNAL_LAYOUT_ID_LOOKUP. The
     * values are full R.layout ids, not local numbers, because getLayoutId must hand back resource
     * ids.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each tag string here must equal the one tested in the matching getDataBinder case. If the
      // two drift apart, getLayoutId would report a layout id whose view then fails the tag check
      // and throws.
      sKeys.put("layout/activity_coupon_explain_0", com.elnevio.fororderingtakeoutfood.R.layout.activity_coupon_explain);
      sKeys.put("layout/activity_lead_0", com.elnevio.fororderingtakeoutfood.R.layout.activity_lead);
      sKeys.put("layout/activity_log_info_0", com.elnevio.fororderingtakeoutfood.R.layout.activity_log_info);
      sKeys.put("layout/activity_login_0", com.elnevio.fororderingtakeoutfood.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.elnevio.fororderingtakeoutfood.R.layout.activity_main);
      sKeys.put("layout/activity_nearby_food_detail_0", com.elnevio.fororderingtakeoutfood.R.layout.activity_nearby_food_detail);
      sKeys.put("layout/activity_tip_0", com.elnevio.fororderingtakeoutfood.R.layout.activity_tip);
      sKeys.put("layout/daialog_issure_0", com.elnevio.fororderingtakeoutfood.R.layout.daialog_issure);
      sKeys.put("layout/dialog_comment_0", com.elnevio.fororderingtakeoutfood.R.layout.dialog_comment);
      sKeys.put("layout/dialog_loading_0", com.elnevio.fororderingtakeoutfood.R.layout.dialog_loading);
      sKeys.put("layout/dialog_message_0", com.elnevio.fororderingtakeoutfood.R.layout.dialog_message);
      sKeys.put("layout/dialog_pay_result_0", com.elnevio.fororderingtakeoutfood.R.layout.dialog_pay_result);
      sKeys.put("layout/dialog_select_time_lunar_0", com.elnevio.fororderingtakeoutfood.R.layout.dialog_select_time_lunar);
      sKeys.put("layout/dialog_select_time_solor_0", com.elnevio.fororderingtakeoutfood.R.layout.dialog_select_time_solor);
      sKeys.put("layout/fragment_almanac_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_almanac);
      sKeys.put("layout/fragment_auspicious_day_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_auspicious_day);
      sKeys.put("layout/fragment_auspicious_day_more_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_auspicious_day_more);
      sKeys.put("layout/fragment_buy_coupon_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_buy_coupon);
      sKeys.put("layout/fragment_calender_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_calender);
      sKeys.put("layout/fragment_home_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_home);
      sKeys.put("layout/fragment_hour_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_hour);
      sKeys.put("layout/fragment_mine_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_mine);
      sKeys.put("layout/fragment_nearby_food_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_nearby_food);
      sKeys.put("layout/fragment_red_packet_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_red_packet);
      sKeys.put("layout/fragment_should_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_should);
      sKeys.put("layout/fragment_vip_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_vip);
      sKeys.put("layout/fragment_web_0", com.elnevio.fororderingtakeoutfood.R.layout.fragment_web);
      sKeys.put("layout/item_almanac_yi_0", com.elnevio.fororderingtakeoutfood.R.layout.item_almanac_yi);
      sKeys.put("layout/item_auspicious_day_0", com.elnevio.fororderingtakeoutfood.R.layout.item_auspicious_day);
      sKeys.put("layout/item_auspicious_day_more_0", com.elnevio.fororderingtakeoutfood.R.layout.item_auspicious_day_more);
      sKeys.put("layout/item_coupon_0", com.elnevio.fororderingtakeoutfood.R.layout.item_coupon);
      sKeys.put("layout/item_day_0", com.elnevio.fororderingtakeoutfood.R.layout.item_day);
      sKeys.put("layout/item_log_info_0", com.elnevio.fororderingtakeoutfood.R.layout.item_log_info);
      sKeys.put("layout/item_nearby_food_0", com.elnevio.fororderingtakeoutfood.R.layout.item_nearby_food);
      sKeys.put("layout/item_should_0", com.elnevio.fororderingtakeoutfood.R.layout.item_should);
      sKeys.put("layout/item_vip_0", com.elnevio.fororderingtakeoutfood.R.layout.item_vip);
      sKeys.put("layout/layout_good1_0", com.elnevio.fororderingtakeoutfood.R.layout.layout_good1);
      sKeys.put("layout/layout_good2_0", com.elnevio.fororderingtakeoutfood.R.layout.layout_good2);
    }
  }
}
