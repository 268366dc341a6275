/*
 * Binds DriverInfoActivity's title bar and its eight value views by id; no click handlers are
 * attached. Construction fails with IllegalStateException if any view is missing or has the wrong
 * type. unbind may run once: it nulls each of those fields, and a second call throws.
 */
package kr.norsanex.rider.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.rider.app.R;

public class DriverInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private DriverInfoActivity target;

  @UiThread
  public DriverInfoActivity_ViewBinding(DriverInfoActivity target) {
    // Uses the window's decor view, so ids resolve across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverInfoActivity_ViewBinding(DriverInfoActivity target, View source) {
    this.target = target;

    target.v_titlebar = Utils.findRequiredViewAsType(source, R.id.v_titlebar, "field 'v_titlebar'", TitleBarView.class);
    target.v_belong = Utils.findRequiredViewAsType(source, R.id.v_belong, "field 'v_belong'", BotLineTextView.class);
    target.v_name = Utils.findRequiredViewAsType(source, R.id.v_name, "field 'v_name'", BotLineTextView.class);
    target.v_phone = Utils.findRequiredViewAsType(source, R.id.v_phone, "field 'v_phone'", BotLineTextView.class);
    target.v_cid = Utils.findRequiredViewAsType(source, R.id.v_cid, "field 'v_cid'", BotLineTextView.class);
    target.v_saved_money = Utils.findRequiredViewAsType(source, R.id.v_saved_money, "field 'v_saved_money'", BotLineTextView.class);
    target.v_vitual_account = Utils.findRequiredViewAsType(source, R.id.v_vitual_account, "field 'v_vitual_account'", BotLineTextView.class);
    target.v_withdraw_account = Utils.findRequiredViewAsType(source, R.id.v_withdraw_account, "field 'v_withdraw_account'", BotLineTextView.class);
    target.v_account_name = Utils.findRequiredViewAsType(source, R.id.v_account_name, "field 'v_account_name'", BotLineTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverInfoActivity target = this.target;
    // A second call throws here because the first call nulled the field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references after unbind.
    target.v_titlebar = null;
    target.v_belong = null;
    target.v_name = null;
    target.v_phone = null;
    target.v_cid = null;
    target.v_saved_money = null;
    target.v_vitual_account = null;
    target.v_withdraw_account = null;
    target.v_account_name = null;
  }
}
