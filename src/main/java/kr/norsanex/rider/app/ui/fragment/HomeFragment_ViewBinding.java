/*
 * The constructor looks up every view in source by its resource id, casts it and stores it in a
 * field of target. For each clickable view it also keeps its own reference and attaches a
 * DebouncingOnClickListener that calls the matching handler on target. unbind() undoes both steps:
 * it nulls the target's fields, then detaches each listener through the kept references. The
 * source must contain every id listed here, and unbind may run only once per instance.
 */
package kr.norsanex.rider.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.IconTextView;
import kr.norsanex.lib.app.ui.view.MoreButtonView;
import kr.norsanex.lib.app.ui.view.WonTextView;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.ui.pagerindicator.CirclePageIndicator;
import kr.norsanex.rider.app.ui.view.SlowViewPager;

/**
 * Binds the views and click handlers of a HomeFragment to the fields and methods it names, and
 * detaches them again in unbind(). One instance serves one target and can be unbound only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. A null value marks the binding as already cleared, and the check at
   * the start of unbind tests exactly that.
   */
  private HomeFragment target;

  /**
   * References to the clicked views, kept apart from the target's fields. Two of these views have
   * no field on the target, and unbind nulls the fields before it removes the listeners, so these
   * references are the only way to reach the views at that point.
   */
  private View txtNoticeClickView;
  private View vSettingClickView;
  private View vMoreViewClickView;
  private View vSavedFeeRemainClickView;
  private View vDriverInfoClickView;
  private View vMoreClickView;
  private View vMessageClickView;
  private View vTotalAMonthClickView;
  private View btnCallListClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    // The findRequired* and castView helpers throw, with the quoted description in the message,
    // when the id is missing or the view is of another type. A layout change shows up here at once
    // instead of as a null field later.
    target.fontTextView2 = Utils.findRequiredViewAsType(source, R.id.fontTextView2, "field 'fontTextView2'", TextView.class);
    target.fontTextView3 = Utils.findRequiredViewAsType(source, R.id.fontTextView3, "field 'fontTextView3'", TextView.class);
    // The view is looked up once as a plain View. The same reference is then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.txt_notice, "field 'txt_notice' and method 'onClickTxtNotice'");
    target.txt_notice = Utils.castView(view, R.id.txt_notice, "field 'txt_notice'", TextView.class);
    txtNoticeClickView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through the final constructor parameter, not this.target. Nulling the
        // field therefore does not stop the handler; only the listener removal in unbind does.
        target.onClickTxtNotice();
      }
    });
    // Views that are only displayed get a field and no listener.
    target.pager_banner = Utils.findRequiredViewAsType(source, R.id.pager_banner, "field 'pager_banner'", SlowViewPager.class);
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pager_indicator'", CirclePageIndicator.class);
    target.layout_banner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layout_banner'", RelativeLayout.class);
    target.recycler_notice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recycler_notice'", EmptyViewRecyclerView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_setting, "field 'v_setting' and method 'onClickVSetting'");
    target.v_setting = Utils.castView(view, R.id.v_setting, "field 'v_setting'", IconTextView.class);
    vSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_more_view, "field 'v_more_view' and method 'onClickVMoreView'");
    target.v_more_view = Utils.castView(view, R.id.v_more_view, "field 'v_more_view'", MoreButtonView.class);
    vMoreViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVMoreView();
      }
    });
    // More display-only views, with no listener attached.
    target.v_settle_a_day = Utils.findRequiredViewAsType(source, R.id.v_settle_a_day, "field 'v_settle_a_day'", IconTextView.class);
    target.v_delivery_cnt = Utils.findRequiredViewAsType(source, R.id.v_delivery_cnt, "field 'v_delivery_cnt'", WonTextView.class);
    target.v_delivery_fee = Utils.findRequiredViewAsType(source, R.id.v_delivery_fee, "field 'v_delivery_fee'", WonTextView.class);
    view = Utils.findRequiredView(source, R.id.v_saved_fee_remain, "field 'v_saved_fee_remain' and method 'onClickVSavedFeeRemain'");
    target.v_saved_fee_remain = Utils.castView(view, R.id.v_saved_fee_remain, "field 'v_saved_fee_remain'", WonTextView.class);
    vSavedFeeRemainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVSavedFeeRemain();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_driver_info, "field 'v_driver_info' and method 'onClickVDriverInfo'");
    target.v_driver_info = Utils.castView(view, R.id.v_driver_info, "field 'v_driver_info'", IconTextView.class);
    vDriverInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVDriverInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_more, "field 'v_more' and method 'onClickVMore'");
    target.v_more = Utils.castView(view, R.id.v_more, "field 'v_more'", IconTextView.class);
    vMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_message, "field 'v_message' and method 'onClickVMessage'");
    target.v_message = Utils.castView(view, R.id.v_message, "field 'v_message'", IconTextView.class);
    vMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVMessage();
      }
    });
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    // These two get a handler but no field.
    view = Utils.findRequiredView(source, R.id.v_total_a_month, "method 'onClickVTotalAMonth'");
    // Kept only so that unbind can detach the listener, since the target holds no field for this
    // view.
    vTotalAMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVTotalAMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_list, "method 'onClickCallList'");
    btnCallListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first. A second call then sees null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views, so they can be released
    // while the fragment object itself stays alive.
    target.fontTextView2 = null;
    target.fontTextView3 = null;
    target.txt_notice = null;
    target.pager_banner = null;
    target.pager_indicator = null;
    target.layout_banner = null;
    target.recycler_notice = null;
    target.txt_date = null;
    target.v_setting = null;
    target.v_more_view = null;
    target.v_settle_a_day = null;
    target.v_delivery_cnt = null;
    target.v_delivery_fee = null;
    target.v_saved_fee_remain = null;
    target.v_driver_info = null;
    target.v_more = null;
    target.v_message = null;
    target.txt_nodata = null;

    // Each listener holds the target, so it is detached from its view here. Otherwise the views
    // would keep the fragment reachable after unbind.
    txtNoticeClickView.setOnClickListener(null);
    txtNoticeClickView = null;
    vSettingClickView.setOnClickListener(null);
    vSettingClickView = null;
    vMoreViewClickView.setOnClickListener(null);
    vMoreViewClickView = null;
    vSavedFeeRemainClickView.setOnClickListener(null);
    vSavedFeeRemainClickView = null;
    vDriverInfoClickView.setOnClickListener(null);
    vDriverInfoClickView = null;
    vMoreClickView.setOnClickListener(null);
    vMoreClickView = null;
    vMessageClickView.setOnClickListener(null);
    vMessageClickView = null;
    vTotalAMonthClickView.setOnClickListener(null);
    vTotalAMonthClickView = null;
    // This view has no field on the target, so this kept reference is the only way to reach it
    // during unbind.
    btnCallListClickView.setOnClickListener(null);
    btnCallListClickView = null;
  }
}
