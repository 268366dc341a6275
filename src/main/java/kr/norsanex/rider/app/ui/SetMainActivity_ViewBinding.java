/*
 * Connects SetMainActivity's fields to the views in its layout, wires up click handling, and
 * undoes both on unbind. The constructor looks up each view by id, checks it against the field's
 * declared type and assigns it directly into the activity. Ten text labels forward their clicks to
 * onClickSelectColor along with the tapped view, and check_toast forwards to onClickToast. The
 * views that received listeners are also kept in this object's own fields, so unbind can detach
 * their listeners after the activity's fields have been nulled. The activity's bound fields are
 * usable only between the end of the constructor and the call to unbind.
 */
package kr.norsanex.rider.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.DropdownParentView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.rider.app.R;

/**
 * Implements Unbinder so the owner can release the bindings; it holds the activity as target until
 * unbind clears it.
 */
public class SetMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private SetMainActivity target;

  /**
   * Views that received click listeners, kept apart from the activity's fields because unbind
   * nulls those fields before it detaches the listeners; there is one field per clickable view.
   */
  private View txtBgTimeClickView;
  private View txtTagClickView;
  private View txtStartPointClickView;
  private View txtEndPointClickView;
  private View txtMapClickView;
  private View txtKindsClickView;
  private View txtDriverMemoClickView;
  private View txtBackgroundClickView;
  private View txtNewAddrClickView;
  private View txtSetDeliveryFeeClickView;
  /**
   * The check_toast view, held here like the ten label views so its listener can also be removed
   * in unbind.
   */
  private View checkToastClickView;

  /**
   * Binds against the window's decor view, so each id is searched through the whole activity
   * window; the content view must already be set when this runs.
   */
  @UiThread
  public SetMainActivity_ViewBinding(SetMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller supply the root view to search instead of the decor view; the other constructor
   * delegates here.
   */
  @UiThread
  public SetMainActivity_ViewBinding(final SetMainActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from source or the view has another type, so a layout that drops one of these ids
    // fails at bind time rather than with a later NullPointerException.
    target.v_titlebar = Utils.findRequiredViewAsType(source, R.id.v_titlebar, "field 'v_titlebar'", TitleBarView.class);
    target.v_select_progress_time = Utils.findRequiredViewAsType(source, R.id.v_select_progress_time, "field 'v_select_progress_time'", DropdownParentView.class);
    target.v_select_default_map = Utils.findRequiredViewAsType(source, R.id.v_select_default_map, "field 'v_select_default_map'", DropdownParentView.class);
    target.v_select_display_addr = Utils.findRequiredViewAsType(source, R.id.v_select_display_addr, "field 'v_select_display_addr'", DropdownParentView.class);
    target.v_select_sound_accept = Utils.findRequiredViewAsType(source, R.id.v_select_sound_accept, "field 'v_select_sound_accept'", DropdownParentView.class);
    target.seek_volumn = Utils.findRequiredViewAsType(source, R.id.seek_volumn, "field 'seek_volumn'", SeekBar.class);
    target.v_select_call_screen_mode = Utils.findRequiredViewAsType(source, R.id.v_select_call_screen_mode, "field 'v_select_call_screen_mode'", DropdownParentView.class);
    // For clickable views the lookup and the cast are split: findRequiredView fetches the raw view
    // once, castView type-checks it for the field, and that same object gets the listener and is
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.txt_bg_time, "field 'txt_bg_time' and method 'onClickSelectColor'");
    target.txt_bg_time = Utils.castView(view, R.id.txt_bg_time, "field 'txt_bg_time'", TextView.class);
    txtBgTimeClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts after each
    // handled click, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the tapped view itself, which is the only thing that distinguishes
        // these ten otherwise identical registrations.
        target.onClickSelectColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tag, "field 'txt_tag' and method 'onClickSelectColor'");
    target.txt_tag = Utils.castView(view, R.id.txt_tag, "field 'txt_tag'", TextView.class);
    txtTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_start_point, "field 'txt_start_point' and method 'onClickSelectColor'");
    target.txt_start_point = Utils.castView(view, R.id.txt_start_point, "field 'txt_start_point'", TextView.class);
    txtStartPointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_point, "field 'txt_end_point' and method 'onClickSelectColor'");
    target.txt_end_point = Utils.castView(view, R.id.txt_end_point, "field 'txt_end_point'", TextView.class);
    txtEndPointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_map, "field 'txt_map' and method 'onClickSelectColor'");
    target.txt_map = Utils.castView(view, R.id.txt_map, "field 'txt_map'", TextView.class);
    txtMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_kinds, "field 'txt_kinds' and method 'onClickSelectColor'");
    target.txt_kinds = Utils.castView(view, R.id.txt_kinds, "field 'txt_kinds'", TextView.class);
    txtKindsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectColor(p0);
      }
    });
    // Same find, cast, store and listen sequence as txt_bg_time; every label in this group shares
    // onClickSelectColor.
    view = Utils.findRequiredView(source, R.id.txt_driver_memo, "field 'txt_driver_memo' and method 'onClickSelectColor'");
    target.txt_driver_memo = Utils.castView(view, R.id.txt_driver_memo, "field 'txt_driver_memo'", TextView.class);
    txtDriverMemoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_background, "field 'txt_background' and method 'onClickSelectColor'");
    target.txt_background = Utils.castView(view, R.id.txt_background, "field 'txt_background'", TextView.class);
    txtBackgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_new_addr, "field 'txt_new_addr' and method 'onClickSelectColor'");
    target.txt_new_addr = Utils.castView(view, R.id.txt_new_addr, "field 'txt_new_addr'", TextView.class);
    txtNewAddrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_set_delivery_fee, "field 'txt_set_delivery_fee' and method 'onClickSelectColor'");
    target.txt_set_delivery_fee = Utils.castView(view, R.id.txt_set_delivery_fee, "field 'txt_set_delivery_fee'", TextView.class);
    txtSetDeliveryFeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectColor(p0);
      }
    });
    // From here to txt_addr the views are plain lookups with no listener, so they need no entry
    // among the listener fields.
    target.layout_item_main = Utils.findRequiredViewAsType(source, R.id.layout_item_main, "field 'layout_item_main'", ConstraintLayout.class);
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout_time'", LinearLayout.class);
    target.layout_bg_time_top = Utils.findRequiredViewAsType(source, R.id.layout_bg_time_top, "field 'layout_bg_time_top'", LinearLayout.class);
    target.txt_waiting = Utils.findRequiredViewAsType(source, R.id.txt_waiting, "field 'txt_waiting'", TextView.class);
    target.txt_driving = Utils.findRequiredViewAsType(source, R.id.txt_driving, "field 'txt_driving'", TextView.class);
    target.img_point = Utils.findRequiredViewAsType(source, R.id.img_point, "field 'img_point'", ImageView.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.img_money = Utils.findRequiredViewAsType(source, R.id.img_money, "field 'img_money'", ImageView.class);
    target.txt_money = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txt_money'", TextView.class);
    target.layout_map = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layout_map'", RelativeLayout.class);
    target.txt_distance_endpoint = Utils.findRequiredViewAsType(source, R.id.txt_distance_endpoint, "field 'txt_distance_endpoint'", TextView.class);
    target.txt_distance_driver = Utils.findRequiredViewAsType(source, R.id.txt_distance_driver, "field 'txt_distance_driver'", TextView.class);
    target.txt_waiting_delay = Utils.findRequiredViewAsType(source, R.id.txt_waiting_delay, "field 'txt_waiting_delay'", TextView.class);
    target.txt_driving_delay = Utils.findRequiredViewAsType(source, R.id.txt_driving_delay, "field 'txt_driving_delay'", TextView.class);
    target.txt_memo = Utils.findRequiredViewAsType(source, R.id.txt_memo, "field 'txt_memo'", TextView.class);
    target.txt_show_map = Utils.findRequiredViewAsType(source, R.id.txt_show_map, "field 'txt_show_map'", TextView.class);
    target.txt_subject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txt_subject'", TextView.class);
    target.txt_delivery_fee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txt_delivery_fee'", TextView.class);
    target.txt_addr = Utils.findRequiredViewAsType(source, R.id.txt_addr, "field 'txt_addr'", TextView.class);
    // check_toast is bound as a LinearLayout, and its handler onClickToast takes no argument, so
    // the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.check_toast, "field 'check_toast' and method 'onClickToast'");
    target.check_toast = Utils.castView(view, R.id.check_toast, "field 'check_toast'", LinearLayout.class);
    checkToastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToast();
      }
    });
    // Plain lookup with no listener, like the layout and text views above.
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so the
    // already-cleared check holds even if a later step throws.
    SetMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity stops referencing its
    // views; code that reads them after unbind gets null.
    target.v_titlebar = null;
    target.v_select_progress_time = null;
    target.v_select_default_map = null;
    target.v_select_display_addr = null;
    target.v_select_sound_accept = null;
    target.seek_volumn = null;
    target.v_select_call_screen_mode = null;
    target.txt_bg_time = null;
    target.txt_tag = null;
    target.txt_start_point = null;
    target.txt_end_point = null;
    target.txt_map = null;
    target.txt_kinds = null;
    target.txt_driver_memo = null;
    target.txt_background = null;
    target.txt_new_addr = null;
    target.txt_set_delivery_fee = null;
    target.layout_item_main = null;
    target.layout_time = null;
    target.layout_bg_time_top = null;
    target.txt_waiting = null;
    target.txt_driving = null;
    target.img_point = null;
    target.txt_shop_name = null;
    target.img_money = null;
    target.txt_money = null;
    target.layout_map = null;
    target.txt_distance_endpoint = null;
    target.txt_distance_driver = null;
    target.txt_waiting_delay = null;
    target.txt_driving_delay = null;
    target.txt_memo = null;
    target.txt_show_map = null;
    target.txt_subject = null;
    target.txt_delivery_fee = null;
    target.txt_addr = null;
    target.check_toast = null;
    target.img_check = null;

    // Listeners are removed through the stored views because the target fields were just nulled;
    // removing them also drops each anonymous listener's captured reference to the activity.
    txtBgTimeClickView.setOnClickListener(null);
    txtBgTimeClickView = null;
    txtTagClickView.setOnClickListener(null);
    txtTagClickView = null;
    txtStartPointClickView.setOnClickListener(null);
    txtStartPointClickView = null;
    txtEndPointClickView.setOnClickListener(null);
    txtEndPointClickView = null;
    txtMapClickView.setOnClickListener(null);
    txtMapClickView = null;
    txtKindsClickView.setOnClickListener(null);
    txtKindsClickView = null;
    txtDriverMemoClickView.setOnClickListener(null);
    txtDriverMemoClickView = null;
    txtBackgroundClickView.setOnClickListener(null);
    txtBackgroundClickView = null;
    txtNewAddrClickView.setOnClickListener(null);
    txtNewAddrClickView = null;
    txtSetDeliveryFeeClickView.setOnClickListener(null);
    txtSetDeliveryFeeClickView = null;
    checkToastClickView.setOnClickListener(null);
    checkToastClickView = null;
  }
}
