/*
 * Binds the views of a MsgUserActivity into its fields and routes taps on three message-category
 * texts to the activity's click handlers. The constructor looks up each view by id under a source
 * root and casts it to the field's type. Each clickable view is also kept in a field of this
 * binding, so unbind can detach its listener after the activity's fields are nulled. Binding and
 * unbinding are meant to run on the UI thread. unbind may run only once per binding.
 */
package kr.norsanex.rider.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.ChatSendView;
import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.rider.app.R;

public class MsgUserActivity_ViewBinding implements Unbinder {
  private MsgUserActivity target;

  /**
   * Kept only so that unbind can remove the click listener. The activity's own txt_admin_msg field
   * is cleared separately.
   */
  private View txtAdminMsgView;

  private View txtGroupMsgView;

  private View txtPrivacyMsgView;

  @UiThread
  public MsgUserActivity_ViewBinding(MsgUserActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgUserActivity_ViewBinding(final MsgUserActivity target, View source) {
    this.target = target;

    View view;
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", ConstraintLayout.class);
    target.v_titlebar = Utils.findRequiredViewAsType(source, R.id.v_titlebar, "field 'v_titlebar'", TitleBarView.class);
    // findRequiredView throws if the id is not found. The description string names both the field
    // and the handler so that the error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.txt_admin_msg, "field 'txt_admin_msg' and method 'onClickTxtAdminMsg'");
    target.txt_admin_msg = Utils.castView(view, R.id.txt_admin_msg, "field 'txt_admin_msg'", TextView.class);
    txtAdminMsgView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has
    // finished being handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtAdminMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_group_msg, "field 'txt_group_msg' and method 'onClickTxtGroupMsg'");
    target.txt_group_msg = Utils.castView(view, R.id.txt_group_msg, "field 'txt_group_msg'", TextView.class);
    txtGroupMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtGroupMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy_msg, "field 'txt_privacy_msg' and method 'onClickTxtPrivacyMsg'");
    target.txt_privacy_msg = Utils.castView(view, R.id.txt_privacy_msg, "field 'txt_privacy_msg'", TextView.class);
    txtPrivacyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtPrivacyMsg();
      }
    });
    target.recycler_user = Utils.findRequiredViewAsType(source, R.id.recycler_user, "field 'recycler_user'", EmptyViewRecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.layout_chat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layout_chat'", LinearLayout.class);
    target.list_chat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'list_chat'", ListView.class);
    target.v_chat_send = Utils.findRequiredViewAsType(source, R.id.v_chat_send, "field 'v_chat_send'", ChatSendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgUserActivity target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_main = null;
    target.v_titlebar = null;
    target.txt_admin_msg = null;
    target.txt_group_msg = null;
    target.txt_privacy_msg = null;
    target.recycler_user = null;
    target.txt_nodata = null;
    target.layout_chat = null;
    target.list_chat = null;
    target.v_chat_send = null;

    // The stored view references are used because the activity's fields were already set to null
    // above.
    txtAdminMsgView.setOnClickListener(null);
    txtAdminMsgView = null;
    txtGroupMsgView.setOnClickListener(null);
    txtGroupMsgView = null;
    txtPrivacyMsgView.setOnClickListener(null);
    txtPrivacyMsgView = null;
  }
}
