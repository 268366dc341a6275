/*
 * Looks up RunningCallMapActivity's title bar, map container, call list and empty-state text by
 * resource ID and assigns them to the activity's fields, and unbind nulls those fields again. Each
 * lookup throws an exception naming the field if the view is absent or of another type. unbind may
 * run only once.
 */
package kr.norsanex.rider.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.rider.app.R;

public class RunningCallMapActivity_ViewBinding implements Unbinder {
  private RunningCallMapActivity target;

  @UiThread
  public RunningCallMapActivity_ViewBinding(RunningCallMapActivity target) {
    // With no explicit root, the window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningCallMapActivity_ViewBinding(RunningCallMapActivity target, View source) {
    this.target = target;

    target.v_titlebar = Utils.findRequiredViewAsType(source, R.id.v_titlebar, "field 'v_titlebar'", TitleBarView.class);
    target.v_map = Utils.findRequiredViewAsType(source, R.id.v_map, "field 'v_map'", LinearLayout.class);
    target.recycler_call = Utils.findRequiredViewAsType(source, R.id.recycler_call, "field 'recycler_call'", EmptyViewRecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningCallMapActivity target = this.target;
    // target is nulled just below, so a second unbind throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are dropped; the views stay attached to the layout.
    target.v_titlebar = null;
    target.v_map = null;
    target.recycler_call = null;
    target.txt_nodata = null;
  }
}
