/*
 * Connects CallDetailActivity's layout views to the activity's fields and sends clicks on them to
 * the activity's handler methods. The two-argument constructor looks up each view under the source
 * view, stores it in the matching target field, and installs a DebouncingOnClickListener on
 * clickable views. Each listener calls one handler, and the view is also kept in a private field
 * of this binder. unbind reverses all of this: it nulls every target field, removes each installed
 * listener and drops the kept references. It may run only once.
 */
package kr.norsanex.rider.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.InputTxtView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.ui.view.TwoLineView;
import kr.norsanex.rider.app.R;

/**
 * Keeps the bound activity and, for each view that was given a click listener, one reference so
 * that unbind can detach that listener later.
 */
public class CallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind. A null value here is how unbind detects
   * a second call.
   */
  private CallDetailActivity target;

  /**
   * Each viewNNNN field holds one clickable view from the constructor and exists only so unbind
   * can clear its listener. Eighteen are declared, one per setOnClickListener call. Three of them
   * (layout_shop_phone, layout_customer_phone and txt_location) have no target field at all.
   */
  private View view2131296778;

  private View view2131296659;

  private View view2131296635;

  private View view2131296592;

  private View view2131296666;

  private View view2131296665;

  private View view2131296669;

  private View view2131296674;

  private View view2131296651;

  private View view2131296595;

  private View view2131296640;

  private View view2131296576;

  private View view2131296588;

  private View view2131296584;

  private View view2131296587;

  private View view2131296439;

  private View view2131296423;

  private View view2131296625;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set. Otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public CallDetailActivity_ViewBinding(CallDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if the id is absent under source, and castView throws if the view
   * is not of the stated class. The error names the field or method given in the description
   * string. A layout change that drops or retypes any of these views therefore fails here, at bind
   * time.
   */
  @UiThread
  public CallDetailActivity_ViewBinding(final CallDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, in this order: look it up, cast it into the target field,
    // remember it in its own field, then attach its listener.
    View view;
    target.v_titlebar = Utils.findRequiredViewAsType(source, R.id.v_titlebar, "field 'v_titlebar'", TitleBarView.class);
    // The description names both the field and the handler, so a failure message points at
    // whichever one needs this view.
    view = Utils.findRequiredView(source, R.id.v_shop_name, "field 'v_shop_name' and method 'onClickVShopName'");
    target.v_shop_name = Utils.castView(view, R.id.v_shop_name, "field 'v_shop_name'", BotLineTextView.class);
    view2131296778 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
    // main thread, has run. So a quick double tap reaches onClickVShopName once. The flag is
    // shared by all these listeners, so a tap on one button also briefly blocks the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVShopName();
      }
    });
    // Display-only views get a target field but no listener and no kept reference, so unbind only
    // nulls them.
    target.txt_wait_time = Utils.findRequiredViewAsType(source, R.id.txt_wait_time, "field 'txt_wait_time'", TextView.class);
    target.txt_period_time = Utils.findRequiredViewAsType(source, R.id.txt_period_time, "field 'txt_period_time'", TextView.class);
    target.v_shop_phone = Utils.findRequiredViewAsType(source, R.id.v_shop_phone, "field 'v_shop_phone'", BotLineTextView.class);
    target.v_shop_memo = Utils.findRequiredViewAsType(source, R.id.v_shop_memo, "field 'v_shop_memo'", BotLineTextView.class);
    target.v_start_point = Utils.findRequiredViewAsType(source, R.id.v_start_point, "field 'v_start_point'", TwoLineView.class);
    target.v_customer_phone = Utils.findRequiredViewAsType(source, R.id.v_customer_phone, "field 'v_customer_phone'", BotLineTextView.class);
    target.v_end_point = Utils.findRequiredViewAsType(source, R.id.v_end_point, "field 'v_end_point'", TwoLineView.class);
    target.v_driver_memo = Utils.findRequiredViewAsType(source, R.id.v_driver_memo, "field 'v_driver_memo'", InputTxtView.class);
    view = Utils.findRequiredView(source, R.id.txt_save, "field 'txt_save' and method 'onClickTxtSave'");
    target.txt_save = Utils.castView(view, R.id.txt_save, "field 'txt_save'", TextView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtSave();
      }
    });
    target.v_food_price = Utils.findRequiredViewAsType(source, R.id.v_food_price, "field 'v_food_price'", InputTxtView.class);
    // Field txt_money_save sends its clicks to onClickFoodChargeSave. Its name does not follow the
    // field-to-handler pattern of most of the others, so keep this pairing if either member is
    // renamed in the activity.
    view = Utils.findRequiredView(source, R.id.txt_money_save, "field 'txt_money_save' and method 'onClickFoodChargeSave'");
    target.txt_money_save = Utils.castView(view, R.id.txt_money_save, "field 'txt_money_save'", TextView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFoodChargeSave();
      }
    });
    target.v_delivery_price = Utils.findRequiredViewAsType(source, R.id.v_delivery_price, "field 'v_delivery_price'", BotLineTextView.class);
    target.v_surcharge = Utils.findRequiredViewAsType(source, R.id.v_surcharge, "field 'v_surcharge'", BotLineTextView.class);
    target.v_extra_money = Utils.findRequiredViewAsType(source, R.id.v_extra_money, "field 'v_extra_money'", BotLineTextView.class);
    target.v_way_charge = Utils.findRequiredViewAsType(source, R.id.v_way_charge, "field 'v_way_charge'", BotLineTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_change_charge, "field 'txt_change_charge' and method 'onClickTxtChangeCharge'");
    target.txt_change_charge = Utils.castView(view, R.id.txt_change_charge, "field 'txt_change_charge'", TextView.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtChangeCharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_shop_message, "field 'txt_shop_message' and method 'onClickTxtShopMessage'");
    target.txt_shop_message = Utils.castView(view, R.id.txt_shop_message, "field 'txt_shop_message'", TextView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtShopMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_shop_charge, "field 'txt_shop_charge' and method 'onClickTxtShopCharge'");
    target.txt_shop_charge = Utils.castView(view, R.id.txt_shop_charge, "field 'txt_shop_charge'", TextView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtShopCharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_show_map, "field 'txt_show_map' and method 'onClickTxtShowMap'");
    target.txt_show_map = Utils.castView(view, R.id.txt_show_map, "field 'txt_show_map'", TextView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtShowMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sms, "field 'txt_sms' and method 'onClickSms'");
    target.txt_sms = Utils.castView(view, R.id.txt_sms, "field 'txt_sms'", TextView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSms();
      }
    });
    // layout_bottom, and later layout_accept and layout_bhf_phone, are bound as plain LinearLayout
    // fields with no click handling.
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_pickup, "field 'txt_pickup' and method 'onClickTxtPickup'");
    target.txt_pickup = Utils.castView(view, R.id.txt_pickup, "field 'txt_pickup'", TextView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtPickup();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_complete, "field 'txt_complete' and method 'onClickTxtComplete'");
    target.txt_complete = Utils.castView(view, R.id.txt_complete, "field 'txt_complete'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_navi, "field 'txt_navi' and method 'onClickTxtNavi'");
    target.txt_navi = Utils.castView(view, R.id.txt_navi, "field 'txt_navi'", TextView.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtNavi();
      }
    });
    target.layout_accept = Utils.findRequiredViewAsType(source, R.id.layout_accept, "field 'layout_accept'", LinearLayout.class);
    // Accept and cancel are bound like every other clickable view. Each gets its own debounced
    // listener and its own kept reference for unbind.
    view = Utils.findRequiredView(source, R.id.txt_accept, "field 'txt_accept' and method 'onClickAccept'");
    target.txt_accept = Utils.castView(view, R.id.txt_accept, "field 'txt_accept'", TextView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onClickCancel'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.layout_bhf_phone = Utils.findRequiredViewAsType(source, R.id.layout_bhf_phone, "field 'layout_bhf_phone'", LinearLayout.class);
    target.v_bhf_phone = Utils.findRequiredViewAsType(source, R.id.v_bhf_phone, "field 'v_bhf_phone'", BotLineTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_bhf_call, "field 'txt_bhf_call' and method 'onClickCallBhf'");
    target.txt_bhf_call = Utils.castView(view, R.id.txt_bhf_call, "field 'txt_bhf_call'", TextView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallBhf();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_call_cancel, "field 'txt_call_cancel' and method 'onClickCallCancel'");
    target.txt_call_cancel = Utils.castView(view, R.id.txt_call_cancel, "field 'txt_call_cancel'", TextView.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallCancel();
      }
    });
    // The last three bindings have no target field. The view is looked up only to attach a
    // handler, and the binder's kept reference is the only place it is stored.
    view = Utils.findRequiredView(source, R.id.layout_shop_phone, "method 'onClickVShopPhone'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVShopPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_customer_phone, "method 'onClickVCustomerPhone'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVCustomerPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_location, "method 'onClickTxtLocation'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtLocation();
      }
    });
  }

  /**
   * One-shot teardown. Clearing target before anything else makes a second call throw, rather than
   * calling setOnClickListener on references that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CallDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, 33 in all, so the activity no longer
    // holds these views. This list must stay in step with the constructor whenever a binding is
    // added or removed.
    target.v_titlebar = null;
    target.v_shop_name = null;
    target.txt_wait_time = null;
    target.txt_period_time = null;
    target.v_shop_phone = null;
    target.v_shop_memo = null;
    target.v_start_point = null;
    target.v_customer_phone = null;
    target.v_end_point = null;
    target.v_driver_memo = null;
    target.txt_save = null;
    target.v_food_price = null;
    target.txt_money_save = null;
    target.v_delivery_price = null;
    target.v_surcharge = null;
    target.v_extra_money = null;
    target.v_way_charge = null;
    target.txt_change_charge = null;
    target.txt_shop_message = null;
    target.txt_shop_charge = null;
    target.txt_show_map = null;
    target.txt_sms = null;
    target.layout_bottom = null;
    target.txt_pickup = null;
    target.txt_complete = null;
    target.txt_navi = null;
    target.layout_accept = null;
    target.txt_accept = null;
    target.txt_cancel = null;
    target.layout_bhf_phone = null;
    target.v_bhf_phone = null;
    target.txt_bhf_call = null;
    target.txt_call_cancel = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // back into the activity. One such pair exists for each of the eighteen listeners installed
    // above.
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
