/*
 * Binds PopupActivity's title, message, OK and cancel text views by resource ID, and routes taps
 * on the OK and cancel views to the activity's onClickOK and onClickCancel. The constructor
 * assigns the fields and listeners. unbind undoes both and may run only once.
 */
package kr.norsanex.rider.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.rider.app.R;

public class PopupActivity_ViewBinding implements Unbinder {
  private PopupActivity target;

  private View okView;
  private View cancelView;

  @UiThread
  public PopupActivity_ViewBinding(PopupActivity target) {
    // With no explicit root, the window's decor view is searched, so every bound ID must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopupActivity_ViewBinding(final PopupActivity target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
    // The view is also kept in okView, so unbind can detach its listener after the activity's
    // field has been cleared.
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'txt_ok' and method 'onClickOK'");
    target.txt_ok = Utils.castView(view, R.id.txt_ok, "field 'txt_ok'", TextView.class);
    okView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread has handled
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOK();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onClickCancel'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_msg = null;
    target.txt_ok = null;
    target.txt_cancel = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
