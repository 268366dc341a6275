/*
 * Finds the login screen's views under a root view, stores them in LoginActivity's fields, and
 * attaches debounced click listeners that call the activity's click handlers. Each clickable view
 * is also kept in this object so that unbind can remove its listener later. unbind reverses
 * everything: it clears the activity fields and the listeners, and it may run only once, since a
 * second call throws IllegalStateException.
 */
package kr.norsanex.rider.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.rider.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, which is how a repeated unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * These five views keep a reference only so that unbind can remove their listeners.
   */
  private View edtIdClickView;
  private View edtPwClickView;
  private View txtLoginClickView;
  private View txtVersionClickView;
  private View imageView4ClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so the content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view. It is looked up once, then cast into the field,
    // stored for unbind and given its listener.
    View view;
    target.layout_login = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layout_login'", ConstraintLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_id, "field 'edt_id' and method 'onClickEdtId'");
    target.edt_id = Utils.castView(view, R.id.edt_id, "field 'edt_id'", EditText.class);
    edtIdClickView = view;
    // DebouncingOnClickListener runs doClick only for the first of several rapid clicks, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdtId();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_pw, "field 'edt_pw' and method 'onClickEdtPw'");
    target.edt_pw = Utils.castView(view, R.id.edt_pw, "field 'edt_pw'", EditText.class);
    edtPwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdtPw();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txt_login' and method 'onClickTxtLogin'");
    target.txt_login = Utils.castView(view, R.id.txt_login, "field 'txt_login'", TextView.class);
    txtLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_version, "field 'txt_version' and method 'onClickTxtVersion'");
    target.txt_version = Utils.castView(view, R.id.txt_version, "field 'txt_version'", TextView.class);
    txtVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtVersion();
      }
    });
    // imageView4 only gets a click handler. The activity has no field for it, so unbind clears
    // nothing on the activity for it.
    view = Utils.findRequiredView(source, R.id.imageView4, "method 'onClickImageView4'");
    imageView4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageView4();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the null check and throws.
    this.target = null;

    target.layout_login = null;
    target.txt_title = null;
    target.edt_id = null;
    target.edt_pw = null;
    target.txt_login = null;
    target.txt_version = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through
    // target.
    edtIdClickView.setOnClickListener(null);
    edtIdClickView = null;
    edtPwClickView.setOnClickListener(null);
    edtPwClickView = null;
    txtLoginClickView.setOnClickListener(null);
    txtLoginClickView = null;
    txtVersionClickView.setOnClickListener(null);
    txtVersionClickView = null;
    imageView4ClickView.setOnClickListener(null);
    imageView4ClickView = null;
  }
}
