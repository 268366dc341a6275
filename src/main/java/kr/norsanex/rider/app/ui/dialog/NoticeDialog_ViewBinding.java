/*
 * Connects NoticeDialog's annotated fields and click handlers to the views in its layout, and
 * undoes that on unbind. The constructor looks up each id under the source view, writes the result
 * straight into the dialog's package-private fields, and attaches debounced listeners that call
 * onClickImgClose and onClickTxtConfirm. The two clickable views are also kept in fields here so
 * that unbind can detach their listeners later.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.rider.app.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    private View view2131296377;
    private View view2131296596;

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        // Uses the dialog window's decor view as the lookup root, so it works only after the
        // dialog has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source, and
        // the description string names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClickImgClose'");
        // castView throws if the found view is not an ImageView.
        target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
        view2131296377 = view;
        // After one click, the debouncing listener ignores clicks on any debounced view until a
        // runnable posted to the view re-enables them. A quick double tap therefore dismisses only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImgClose();
            }
        });
        target.stc_title = Utils.findRequiredViewAsType(source, R.id.stc_title, "field 'stc_title'", TextView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.txt_notice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txt_notice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'txt_confirm' and method 'onClickTxtConfirm'");
        target.txt_confirm = Utils.castView(view, R.id.txt_confirm, "field 'txt_confirm'", TextView.class);
        view2131296596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickTxtConfirm();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NoticeDialog target = this.target;
        // target is cleared before anything else, so a second unbind throws instead of touching
        // released fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's view fields lets the views be collected even if the dialog object
        // is still referenced.
        target.img_close = null;
        target.stc_title = null;
        target.txt_date = null;
        target.txt_notice = null;
        target.txt_confirm = null;

        // The anonymous listeners capture target, so removing them cuts the link from the views
        // back to the dialog.
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131296596.setOnClickListener(null);
        view2131296596 = null;
    }
}
