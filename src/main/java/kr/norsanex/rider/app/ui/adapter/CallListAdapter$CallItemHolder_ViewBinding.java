/*
 * Connects a CallListAdapter.CallItemHolder to the views of one inflated row and later releases
 * them, as the Unbinder that ButterKnife.bind returns for that holder. The constructor looks up
 * each view id under the given source view and stores the typed view in the matching holder field.
 * unbind clears those same fields and marks the binding as used up. The constructor must run
 * before any holder field is read, and unbind may run at most once per instance.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.rider.app.R;

public class CallListAdapter$CallItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder that received the views. It stays set until unbind, which treats null here as the sign
   * that the bindings are already gone.
   */
  private CallListAdapter.CallItemHolder target;

  /**
   * Each lookup requires the id to exist under source and the view to be of the given class;
   * otherwise Utils.findRequiredViewAsType fails with a message naming the field from the
   * description string. The layout inflated for the holder must therefore contain every one of
   * these ids with a matching view type.
   */
  @UiThread
  public CallListAdapter$CallItemHolder_ViewBinding(CallListAdapter.CallItemHolder target,
      View source) {
    this.target = target;

    target.layout_item_main = Utils.findRequiredViewAsType(source, R.id.layout_item_main, "field 'layout_item_main'", ConstraintLayout.class);
    target.layout_bg_time_top = Utils.findRequiredViewAsType(source, R.id.layout_bg_time_top, "field 'layout_bg_time_top'", LinearLayout.class);
    target.txt_waiting = Utils.findRequiredViewAsType(source, R.id.txt_waiting, "field 'txt_waiting'", TextView.class);
    target.img_line_left = Utils.findRequiredViewAsType(source, R.id.img_line_left, "field 'img_line_left'", ImageView.class);
    target.txt_driving = Utils.findRequiredViewAsType(source, R.id.txt_driving, "field 'txt_driving'", TextView.class);
    target.txt_waiting_delay = Utils.findRequiredViewAsType(source, R.id.txt_waiting_delay, "field 'txt_waiting_delay'", TextView.class);
    target.img_line_right = Utils.findRequiredViewAsType(source, R.id.img_line_right, "field 'img_line_right'", ImageView.class);
    target.txt_driving_delay = Utils.findRequiredViewAsType(source, R.id.txt_driving_delay, "field 'txt_driving_delay'", TextView.class);
    target.img_point = Utils.findRequiredViewAsType(source, R.id.img_point, "field 'img_point'", ImageView.class);
    target.img_money = Utils.findRequiredViewAsType(source, R.id.img_money, "field 'img_money'", ImageView.class);
    target.img_real_arrow = Utils.findRequiredViewAsType(source, R.id.img_real_arrow, "field 'img_real_arrow'", ImageView.class);
    target.img_real_money = Utils.findRequiredViewAsType(source, R.id.img_real_money, "field 'img_real_money'", ImageView.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.txt_money = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txt_money'", TextView.class);
    target.layout_map = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layout_map'", RelativeLayout.class);
    target.txt_distance_endpoint = Utils.findRequiredViewAsType(source, R.id.txt_distance_endpoint, "field 'txt_distance_endpoint'", TextView.class);
    target.txt_distance_driver = Utils.findRequiredViewAsType(source, R.id.txt_distance_driver, "field 'txt_distance_driver'", TextView.class);
    target.txt_driver = Utils.findRequiredViewAsType(source, R.id.txt_driver, "field 'txt_driver'", TextView.class);
    target.txt_memo = Utils.findRequiredViewAsType(source, R.id.txt_memo, "field 'txt_memo'", TextView.class);
    target.txt_subject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txt_subject'", TextView.class);
    target.txt_addr = Utils.findRequiredViewAsType(source, R.id.txt_addr, "field 'txt_addr'", TextView.class);
    target.txt_delivery_fee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txt_delivery_fee'", TextView.class);
    target.txt_foodready = Utils.findRequiredViewAsType(source, R.id.txt_foodready, "field 'txt_foodready'", TextView.class);
  }

  /**
   * Releases the holder's view references. A second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CallListAdapter.CallItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call stops at the null check above instead of
    // clearing again.
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor set. A field added there
    // needs a matching line here.
    target.layout_item_main = null;
    target.layout_bg_time_top = null;
    target.txt_waiting = null;
    target.img_line_left = null;
    target.txt_driving = null;
    target.txt_waiting_delay = null;
    target.img_line_right = null;
    target.txt_driving_delay = null;
    target.img_point = null;
    target.img_money = null;
    target.img_real_arrow = null;
    target.img_real_money = null;
    target.txt_shop_name = null;
    target.txt_money = null;
    target.layout_map = null;
    target.txt_distance_endpoint = null;
    target.txt_distance_driver = null;
    target.txt_driver = null;
    target.txt_memo = null;
    target.txt_subject = null;
    target.txt_addr = null;
    target.txt_delivery_fee = null;
    target.txt_foodready = null;
  }
}
