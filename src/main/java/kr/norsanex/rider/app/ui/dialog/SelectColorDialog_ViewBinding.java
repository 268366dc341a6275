/*
 * Connects SelectColorDialog's fields and close handler to its layout. img_close is found once and
 * serves both as the field and as the click source for onClickImgClose. stc_title and
 * recycler_color are looked up as required views, and unbind clears all of them.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.rider.app.R;

public class SelectColorDialog_ViewBinding implements Unbinder {
  private SelectColorDialog target;

  private View imgCloseView;

  @UiThread
  public SelectColorDialog_ViewBinding(SelectColorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectColorDialog_ViewBinding(final SelectColorDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClickImgClose'");
    // castView checks that the view already found is an ImageView, so one lookup serves both the
    // field and the listener.
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgClose();
      }
    });
    target.stc_title = Utils.findRequiredViewAsType(source, R.id.stc_title, "field 'stc_title'", TextView.class);
    target.recycler_color = Utils.findRequiredViewAsType(source, R.id.recycler_color, "field 'recycler_color'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectColorDialog target = this.target;
    // Calling unbind twice throws. The listener is detached so the close image no longer points at
    // the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_close = null;
    target.stc_title = null;
    target.recycler_color = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
