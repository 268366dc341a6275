/*
 * Connects QuickMenuDialog's eight view fields and click handlers to its layout, and detaches them
 * on unbind. For each id, the constructor finds the view under the source root, casts it into the
 * dialog's field, stores it in a field of its own, and sets a debounced listener that calls the
 * matching menu method. unbind walks the same eight views in the same order: it first nulls the
 * dialog's fields, then removes each listener and drops the stored reference. Adding or removing
 * an annotated view in the dialog means changing the constructor, both groups in unbind, and the
 * stored view fields together, or lookups and cleanup fall out of step.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.IconTextView;
import kr.norsanex.rider.app.R;

public class QuickMenuDialog_ViewBinding implements Unbinder {
    private QuickMenuDialog target;

    /**
     * Each of these holds the view found for one id. It is set in the constructor and used only by
     * unbind to clear that view's listener.
     */
    private View view2131296377;
    private View view2131296768;
    private View view2131296708;
    private View view2131296745;
    private View view2131296753;
    private View view2131296775;
    private View view2131296730;
    private View view2131296735;

    @UiThread
    public QuickMenuDialog_ViewBinding(QuickMenuDialog target) {
        // Uses the decor view of the dialog's window as the lookup root, which holds the menu
        // views only once the dialog has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickMenuDialog_ViewBinding(final QuickMenuDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming img_close and onClickImgClose if the layout lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClickImgClose'");
        // castView throws if the found view is not an ImageView.
        target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
        view2131296377 = view;
        // After one click, the debouncing listener drops clicks on any debounced view until a
        // runnable posted to that view re-enables them. A double tap therefore cannot start the
        // same screen twice or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImgClose();
            }
        });
        // Every menu entry from here on follows the same three steps: a required lookup, a cast to
        // IconTextView, and a listener that calls the handler named in the message string.
        view = Utils.findRequiredView(source, R.id.v_saved_manage, "field 'v_saved_manage' and method 'onClickTxtSavedManage'");
        target.v_saved_manage = Utils.castView(view, R.id.v_saved_manage, "field 'v_saved_manage'", IconTextView.class);
        view2131296768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickTxtSavedManage();
            }
        });
        view = Utils.findRequiredView(source, R.id.v_calculate, "field 'v_calculate' and method 'onClickTxtSettleADay'");
        target.v_calculate = Utils.castView(view, R.id.v_calculate, "field 'v_calculate'", IconTextView.class);
        view2131296708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickTxtSettleADay();
            }
        });
        // Bound like the other entries, even though its handler only dismisses.
        view = Utils.findRequiredView(source, R.id.v_message, "field 'v_message' and method 'onClickTxtMesage'");
        target.v_message = Utils.castView(view, R.id.v_message, "field 'v_message'", IconTextView.class);
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickTxtMesage();
            }
        });
        view = Utils.findRequiredView(source, R.id.v_notice, "field 'v_notice' and method 'onClickTxtNotice'");
        target.v_notice = Utils.castView(view, R.id.v_notice, "field 'v_notice'", IconTextView.class);
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickTxtNotice();
            }
        });
        view = Utils.findRequiredView(source, R.id.v_setting, "field 'v_setting' and method 'onClickTxtSetting'");
        target.v_setting = Utils.castView(view, R.id.v_setting, "field 'v_setting'", IconTextView.class);
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickTxtSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.v_driver_info, "field 'v_driver_info' and method 'onClickTxtDriverInfo'");
        target.v_driver_info = Utils.castView(view, R.id.v_driver_info, "field 'v_driver_info'", IconTextView.class);
        view2131296730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickTxtDriverInfo();
            }
        });
        // Last entry, whose handler creates a second dialog rather than starting an activity.
        view = Utils.findRequiredView(source, R.id.v_edit_status, "field 'v_edit_status' and method 'onClickEditStatus'");
        target.v_edit_status = Utils.castView(view, R.id.v_edit_status, "field 'v_edit_status'", IconTextView.class);
        view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickEditStatus();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        QuickMenuDialog target = this.target;
        // target was cleared by the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's fields lets the views be collected even if the dialog object
        // outlives them.
        target.img_close = null;
        target.v_saved_manage = null;
        target.v_calculate = null;
        target.v_message = null;
        target.v_notice = null;
        target.v_setting = null;
        target.v_driver_info = null;
        target.v_edit_status = null;

        // The listeners are anonymous classes holding target, so removing them cuts the link from
        // the views back to the dialog.
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131296708.setOnClickListener(null);
        view2131296708 = null;
        view2131296745.setOnClickListener(null);
        view2131296745 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
        view2131296735.setOnClickListener(null);
        view2131296735 = null;
    }
}
