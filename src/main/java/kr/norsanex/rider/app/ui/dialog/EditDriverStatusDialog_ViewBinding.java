/*
 * Wires an EditDriverStatusDialog to its layout. Each bound field is looked up in the root view
 * and assigned, and the close, cancel and change views also get click listeners that call
 * onClickImgClose, onClickTxtCancel and onClickTxtChange. Those three views are kept in their own
 * fields so unbind can remove the listeners. unbind also nulls all eleven view fields of the
 * dialog and can be called only once.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.rider.app.R;

public class EditDriverStatusDialog_ViewBinding implements Unbinder {
  private EditDriverStatusDialog target;

  private View view2131296377;

  private View view2131296588;

  private View view2131296591;

  @UiThread
  public EditDriverStatusDialog_ViewBinding(EditDriverStatusDialog target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDriverStatusDialog_ViewBinding(final EditDriverStatusDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClickImgClose'");
    // castView checks that the found view is an ImageView and throws with the field name
    // otherwise.
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgClose();
      }
    });
    // Display-only views need no listener, so findRequiredViewAsType finds and casts in one step
    // and no reference is kept for unbind.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rg_status = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rg_status'", RadioGroup.class);
    target.rb_go_to_work = Utils.findRequiredViewAsType(source, R.id.rb_go_to_work, "field 'rb_go_to_work'", RadioButton.class);
    target.rb_off_work = Utils.findRequiredViewAsType(source, R.id.rb_off_work, "field 'rb_off_work'", RadioButton.class);
    target.rb_during_meals = Utils.findRequiredViewAsType(source, R.id.rb_during_meals, "field 'rb_during_meals'", RadioButton.class);
    target.rb_restroom = Utils.findRequiredViewAsType(source, R.id.rb_restroom, "field 'rb_restroom'", RadioButton.class);
    target.rb_resting = Utils.findRequiredViewAsType(source, R.id.rb_resting, "field 'rb_resting'", RadioButton.class);
    target.rb_repair = Utils.findRequiredViewAsType(source, R.id.rb_repair, "field 'rb_repair'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onClickTxtCancel'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_change, "field 'txt_change' and method 'onClickTxtChange'");
    target.txt_change = Utils.castView(view, R.id.txt_change, "field 'txt_change'", TextView.class);
    view2131296591 = view;
    // A debounced listener ignores a second tap that arrives before the first is handled, so one
    // press of change starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDriverStatusDialog target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_close = null;
    target.txt_title = null;
    target.rg_status = null;
    target.rb_go_to_work = null;
    target.rb_off_work = null;
    target.rb_during_meals = null;
    target.rb_restroom = null;
    target.rb_resting = null;
    target.rb_repair = null;
    target.txt_cancel = null;
    target.txt_change = null;

    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
