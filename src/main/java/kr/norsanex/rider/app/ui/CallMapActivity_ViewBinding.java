/*
 * Wires a CallMapActivity to its layout. The constructor finds each required view by id, casts it
 * and stores it in the activity's fields. It also attaches debounced click listeners that call
 * onClickAccept, onClickCancel and showInfo. Those three clickable views are kept here so unbind
 * can detach their listeners. If a view is missing or has the wrong type, construction fails with
 * IllegalStateException. unbind may run only once; a second call throws.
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

import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.rider.app.R;

public class CallMapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private CallMapActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view instance it was attached
   * to.
   */
  private View txtAcceptView;
  private View txtCancelView;
  private View txtShowInfoView;

  @UiThread
  public CallMapActivity_ViewBinding(CallMapActivity target) {
    // Uses the window's decor view as the search root, so ids are resolved across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallMapActivity_ViewBinding(final CallMapActivity target, View source) {
    this.target = target;

    View view;
    target.v_titlebar = Utils.findRequiredViewAsType(source, R.id.v_titlebar, "field 'v_titlebar'", TitleBarView.class);
    target.layout_accept = Utils.findRequiredViewAsType(source, R.id.layout_accept, "field 'layout_accept'", LinearLayout.class);
    // Found untyped first because one lookup serves both the typed field and the click listener;
    // the description string names both, so a failed lookup reports which binding broke.
    view = Utils.findRequiredView(source, R.id.txt_accept, "field 'txt_accept' and method 'onClickAccept'");
    target.txt_accept = Utils.castView(view, R.id.txt_accept, "field 'txt_accept'", TextView.class);
    txtAcceptView = view;
    // Debounced listener, so rapid repeat taps don't invoke the handler twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onClickCancel'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.v_map = Utils.findRequiredViewAsType(source, R.id.v_map, "field 'v_map'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_show_info, "field 'txt_show_info' and method 'showInfo'");
    target.txt_show_info = Utils.castView(view, R.id.txt_show_info, "field 'txt_show_info'", TextView.class);
    txtShowInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfo();
      }
    });
    target.layout_info = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layout_info'", LinearLayout.class);
    target.txt_start_info = Utils.findRequiredViewAsType(source, R.id.txt_start_info, "field 'txt_start_info'", TextView.class);
    target.txt_start_addr = Utils.findRequiredViewAsType(source, R.id.txt_start_addr, "field 'txt_start_addr'", TextView.class);
    target.txt_end_phone = Utils.findRequiredViewAsType(source, R.id.txt_end_phone, "field 'txt_end_phone'", TextView.class);
    target.txt_end_addr = Utils.findRequiredViewAsType(source, R.id.txt_end_addr, "field 'txt_end_addr'", TextView.class);
    target.txt_end_distance_price = Utils.findRequiredViewAsType(source, R.id.txt_end_distance_price, "field 'txt_end_distance_price'", TextView.class);
    target.txt_target_addr = Utils.findRequiredViewAsType(source, R.id.txt_target_addr, "field 'txt_target_addr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails at the check above.
    this.target = null;

    target.v_titlebar = null;
    target.layout_accept = null;
    target.txt_accept = null;
    target.txt_cancel = null;
    target.v_map = null;
    target.txt_show_info = null;
    target.layout_info = null;
    target.txt_start_info = null;
    target.txt_start_addr = null;
    target.txt_end_phone = null;
    target.txt_end_addr = null;
    target.txt_end_distance_price = null;
    target.txt_target_addr = null;

    // Detaching the listeners matters because each one captures the activity, which would
    // otherwise stay reachable from these views.
    txtAcceptView.setOnClickListener(null);
    txtAcceptView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtShowInfoView.setOnClickListener(null);
    txtShowInfoView = null;
  }
}
