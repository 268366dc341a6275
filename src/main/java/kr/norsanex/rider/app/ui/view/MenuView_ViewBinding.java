/*
 * Connects a MenuView to the views of its inflated hierarchy: the constructor looks up each
 * required id, stores it in the matching package-visible field of the target and attaches a
 * debouncing click listener that calls the target's handler. unbind reverses this by nulling the
 * fields and removing every listener, and it may run only once per binding. The menu calls
 * ButterKnife.bind(this) from initView, and by ButterKnife's convention that finds this class by
 * its name and builds it with the target as its own source. Until the constructor finishes, none
 * of the menu's bound fields may be used.
 */
package kr.norsanex.rider.app.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.MenuTxtView;
import kr.norsanex.rider.app.R;

public class MenuView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the marker that makes a second unbind throw.
   */
  private MenuView target;

  /**
   * Each click field keeps the view whose listener was set, so unbind can still remove the
   * listener after the target's own field has been nulled.
   */
  private View linearLayoutClick;
  private View imgProfileClick;
  private View txtNameClick;
  private View imgCloseClick;
  private View txtLogoutClick;
  private View vDeliveryClick;
  private View vSettleADayClick;
  private View vSavedManageClick;
  private View vMesageClick;
  private View vNoticeClick;
  private View vSettingClick;
  private View vDriverInfoClick;
  private View vEditStatusClick;
  /**
   * MenuView has no field for this view, so this is the only handle used to detach its listener.
   */
  private View txtCustomerCenterClick;

  /**
   * Single-argument form for a view that binds itself: the target is also the root searched for
   * the ids.
   */
  @UiThread
  public MenuView_ViewBinding(MenuView target) {
    this(target, target);
  }

  @UiThread
  public MenuView_ViewBinding(final MenuView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method description if
    // the id is not in source, so a layout that lacks any of these ids fails at construction
    // rather than on first use.
    view = Utils.findRequiredView(source, R.id.linearLayout, "field 'linearLayout' and method 'onClickLinearLayout'");
    // castView throws, using the field description, if the view found is not a LinearLayout, for
    // example when the layout declares a different widget under that id.
    target.linearLayout = Utils.castView(view, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    linearLayoutClick = view;
    // DebouncingOnClickListener runs doClick once and then ignores clicks until a re-enable it
    // posted to the view has run; the flag is shared by all such listeners, so a fast second tap,
    // even on another item, produces no call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickLinearLayout takes no view, so the clicked view is not passed on.
        target.onClickLinearLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_profile, "field 'img_profile' and method 'onClickProfile'");
    target.img_profile = Utils.castView(view, R.id.img_profile, "field 'img_profile'", ImageView.class);
    imgProfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Taps swallowed by the debounce never reach the handler, so they do not count toward the
        // profile tap counter.
        target.onClickProfile(p0);
      }
    });
    // txt_name is bound both as a field and to an empty handler, the same as linearLayout.
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txt_name' and method 'onClickTxtName'");
    target.txt_name = Utils.castView(view, R.id.txt_name, "field 'txt_name'", TextView.class);
    txtNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtName();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClickImgClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_logout, "field 'txt_logout' and method 'onClickTxtLogout'");
    target.txt_logout = Utils.castView(view, R.id.txt_logout, "field 'txt_logout'", TextView.class);
    txtLogoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtLogout(p0);
      }
    });
    // The menu items are cast to MenuTxtView; a layout that used a plain view under one of these
    // ids would fail the cast.
    view = Utils.findRequiredView(source, R.id.v_delivery, "field 'v_delivery' and method 'onClickVDelivery'");
    target.v_delivery = Utils.castView(view, R.id.v_delivery, "field 'v_delivery'", MenuTxtView.class);
    vDeliveryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVDelivery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_settle_a_day, "field 'v_settle_a_day' and method 'onClickVSettleADay'");
    target.v_settle_a_day = Utils.castView(view, R.id.v_settle_a_day, "field 'v_settle_a_day'", MenuTxtView.class);
    vSettleADayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVSettleADay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_saved_manage, "field 'v_saved_manage' and method 'onClickVSavedManage'");
    target.v_saved_manage = Utils.castView(view, R.id.v_saved_manage, "field 'v_saved_manage'", MenuTxtView.class);
    vSavedManageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVSavedManage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mesage, "field 'v_mesage' and method 'onClickVMesage'");
    target.v_mesage = Utils.castView(view, R.id.v_mesage, "field 'v_mesage'", MenuTxtView.class);
    vMesageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVMesage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_notice, "field 'v_notice' and method 'onClickVNotice'");
    target.v_notice = Utils.castView(view, R.id.v_notice, "field 'v_notice'", MenuTxtView.class);
    vNoticeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVNotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting, "field 'v_setting' and method 'onClickVSetting'");
    target.v_setting = Utils.castView(view, R.id.v_setting, "field 'v_setting'", MenuTxtView.class);
    vSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_driver_info, "field 'v_driver_info' and method 'onClickVDriverInfo'");
    target.v_driver_info = Utils.castView(view, R.id.v_driver_info, "field 'v_driver_info'", MenuTxtView.class);
    vDriverInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVDriverInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_edit_status, "field 'v_edit_status' and method 'onClickVEditStatus'");
    target.v_edit_status = Utils.castView(view, R.id.v_edit_status, "field 'v_edit_status'", MenuTxtView.class);
    vEditStatusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVEditStatus(p0);
      }
    });
    // Only a method is bound for this id, so no castView runs and any view type is accepted as
    // long as the id exists.
    view = Utils.findRequiredView(source, R.id.txt_customer_center, "method 'onClickCustomerCenter'");
    txtCustomerCenterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no view; it places a call itself instead of forwarding to the menu's
        // listener.
        target.onClickCustomerCenter();
      }
    });
  }

  /**
   * May be called once; it clears the target's fields and this binding's own references, and fails
   * loudly on repeated use.
   */
  @Override
  @CallSuper
  public void unbind() {
    MenuView target = this.target;
    // A second unbind finds target already null and throws here, before it could dereference the
    // click fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the binding stops holding the menu even if a later
    // step throws.
    this.target = null;

    // After this the menu's bound fields are null, so a later call such as setHomeMenu, which uses
    // v_delivery, would throw a NullPointerException.
    target.linearLayout = null;
    target.img_profile = null;
    target.txt_name = null;
    target.img_close = null;
    target.txt_logout = null;
    target.v_delivery = null;
    target.v_settle_a_day = null;
    target.v_saved_manage = null;
    target.v_mesage = null;
    target.v_notice = null;
    target.v_setting = null;
    target.v_driver_info = null;
    target.v_edit_status = null;

    // Setting a null listener drops the anonymous listener that holds the final target, so the
    // view no longer keeps the menu reachable and its handler can no longer run.
    linearLayoutClick.setOnClickListener(null);
    linearLayoutClick = null;
    imgProfileClick.setOnClickListener(null);
    imgProfileClick = null;
    txtNameClick.setOnClickListener(null);
    txtNameClick = null;
    imgCloseClick.setOnClickListener(null);
    imgCloseClick = null;
    txtLogoutClick.setOnClickListener(null);
    txtLogoutClick = null;
    vDeliveryClick.setOnClickListener(null);
    vDeliveryClick = null;
    vSettleADayClick.setOnClickListener(null);
    vSettleADayClick = null;
    vSavedManageClick.setOnClickListener(null);
    vSavedManageClick = null;
    vMesageClick.setOnClickListener(null);
    vMesageClick = null;
    vNoticeClick.setOnClickListener(null);
    vNoticeClick = null;
    vSettingClick.setOnClickListener(null);
    vSettingClick = null;
    vDriverInfoClick.setOnClickListener(null);
    vDriverInfoClick = null;
    vEditStatusClick.setOnClickListener(null);
    vEditStatusClick = null;
    // Detached through its own click field, since the target never held a field for this view.
    txtCustomerCenterClick.setOnClickListener(null);
    txtCustomerCenterClick = null;
  }
}
