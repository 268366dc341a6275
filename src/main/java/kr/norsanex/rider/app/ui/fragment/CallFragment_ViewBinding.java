/*
 * Connects a CallFragment to its inflated layout. The constructor looks up each view by id in the
 * source view, casts it to the widget type the field declares and stores it in the fragment's
 * field. It then attaches listeners that forward clicks to the fragment's handler methods. Views
 * that carry a listener are also kept in this object's own fields, so unbind can detach those
 * listeners later. unbind reverses all of this once: it clears the fragment's fields and every
 * listener, and a second call throws.
 */
package kr.norsanex.rider.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.DropdownParentView;
import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.TwoLineView;
import kr.norsanex.rider.app.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and release every
 * binding with one call.
 */
public class CallFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value here is what marks the bindings as
   * already cleared.
   */
  private CallFragment target;

  /**
   * Each ...ClickView field holds the same view object that was assigned to the fragment. It is
   * kept here so unbind can still remove the listener after the fragment's field has been nulled.
   */
  private View txtNoticeClickView;
  private View vReceiptClickView;
  private View vProgressClickView;
  private View vCompleteClickView;
  private View vCardClickView;
  private View vThirdPartyClickView;
  private View imgZoominClickView;
  private View imgZoomoutClickView;
  private View recyclerCallClickView;
  private View txtShowRunningMapClickView;
  private View txtAddressToggleClickView;
  /**
   * Holds a view with a long-click listener rather than a click listener, so unbind clears it with
   * setOnLongClickListener.
   */
  private View txtMqttLockLongClickView;

  /**
   * Runs on the UI thread because it touches views and installs listeners. The description string
   * passed with each lookup names the field and method, and it appears in the exception that
   * findRequiredView throws when the id is absent from source.
   */
  @UiThread
  public CallFragment_ViewBinding(final CallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at binding time instead of leaving the field null. castView then
    // checks that the found view is the widget type the field declares, and throws if it is not.
    view = Utils.findRequiredView(source, R.id.txt_notice, "field 'txt_notice' and method 'onClickTxtNotice'");
    target.txt_notice = Utils.castView(view, R.id.txt_notice, "field 'txt_notice'", TextView.class);
    txtNoticeClickView = view;
    // DebouncingOnClickListener ignores taps on any debounced view until the current click has
    // been handled, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_receipt, "field 'v_receipt' and method 'onClickVReceipt'");
    target.v_receipt = Utils.castView(view, R.id.v_receipt, "field 'v_receipt'", TwoLineView.class);
    vReceiptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVReceipt();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_progress, "field 'v_progress' and method 'onClickVProgress'");
    target.v_progress = Utils.castView(view, R.id.v_progress, "field 'v_progress'", TwoLineView.class);
    vProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVProgress();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_complete, "field 'v_complete' and method 'onClickVComplete'");
    target.v_complete = Utils.castView(view, R.id.v_complete, "field 'v_complete'", TwoLineView.class);
    vCompleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_card, "field 'v_card' and method 'onClickVCard'");
    target.v_card = Utils.castView(view, R.id.v_card, "field 'v_card'", TwoLineView.class);
    vCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_third_party, "field 'v_third_party' and method 'onClickVThirdParty'");
    target.v_third_party = Utils.castView(view, R.id.v_third_party, "field 'v_third_party'", TwoLineView.class);
    vThirdPartyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVThirdParty();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zoomin, "field 'img_zoomin' and method 'onClickZoom'");
    target.img_zoomin = Utils.castView(view, R.id.img_zoomin, "field 'img_zoomin'", ImageView.class);
    imgZoominClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both zoom views share onClickZoom and pass the clicked view along, which is how the
        // handler tells zoom in from zoom out.
        target.onClickZoom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zoomout, "field 'img_zoomout' and method 'onClickZoom'");
    target.img_zoomout = Utils.castView(view, R.id.img_zoomout, "field 'img_zoomout'", ImageView.class);
    imgZoomoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recycler_call, "field 'recycler_call' and method 'onClickRecyclerCall'");
    target.recycler_call = Utils.castView(view, R.id.recycler_call, "field 'recycler_call'", EmptyViewRecyclerView.class);
    recyclerCallClickView = view;
    // The listener is set on the list view itself, which is separate from any click handling on
    // its rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecyclerCall();
      }
    });
    // Views without a handler are found and cast in one call and are not kept in this object,
    // since unbind has no listener to remove from them.
    target.v_drop_kind = Utils.findRequiredViewAsType(source, R.id.v_drop_kind, "field 'v_drop_kind'", DropdownParentView.class);
    target.v_drop_kind_2 = Utils.findRequiredViewAsType(source, R.id.v_drop_kind_2, "field 'v_drop_kind_2'", DropdownParentView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_show_running_map, "field 'txt_show_running_map' and method 'onClickShowRunningMap'");
    target.txt_show_running_map = Utils.castView(view, R.id.txt_show_running_map, "field 'txt_show_running_map'", TextView.class);
    txtShowRunningMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowRunningMap();
      }
    });
    target.v_drop_distance = Utils.findRequiredViewAsType(source, R.id.v_drop_distance, "field 'v_drop_distance'", DropdownParentView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_address_toggle, "field 'txt_address_toggle' and method 'onToggleAddress'");
    target.txt_address_toggle = Utils.castView(view, R.id.txt_address_toggle, "field 'txt_address_toggle'", TextView.class);
    txtAddressToggleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_mqtt_lock, "field 'txt_mqtt_lock' and method 'onToggleMqttLock'");
    target.txt_mqtt_lock = Utils.castView(view, R.id.txt_mqtt_lock, "field 'txt_mqtt_lock'", TextView.class);
    txtMqttLockLongClickView = view;
    // A plain long-click listener that is not debounced. The fragment's boolean is returned as is,
    // and true consumes the press so no click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onToggleMqttLock();
      }
    });
  }

  /**
   * CallSuper requires any overriding class to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    CallFragment target = this.target;
    // Reading and nulling target first makes a second unbind throw, instead of running against
    // fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding on to the old view tree after its view
    // is gone.
    target.txt_notice = null;
    target.v_receipt = null;
    target.v_progress = null;
    target.v_complete = null;
    target.v_card = null;
    target.v_third_party = null;
    target.img_zoomin = null;
    target.img_zoomout = null;
    target.recycler_call = null;
    target.v_drop_kind = null;
    target.v_drop_kind_2 = null;
    target.txt_nodata = null;
    target.txt_show_running_map = null;
    target.v_drop_distance = null;
    target.layout_bottom = null;
    target.txt_address_toggle = null;
    target.txt_mqtt_lock = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    txtNoticeClickView.setOnClickListener(null);
    txtNoticeClickView = null;
    vReceiptClickView.setOnClickListener(null);
    vReceiptClickView = null;
    vProgressClickView.setOnClickListener(null);
    vProgressClickView = null;
    vCompleteClickView.setOnClickListener(null);
    vCompleteClickView = null;
    vCardClickView.setOnClickListener(null);
    vCardClickView = null;
    vThirdPartyClickView.setOnClickListener(null);
    vThirdPartyClickView = null;
    imgZoominClickView.setOnClickListener(null);
    imgZoominClickView = null;
    imgZoomoutClickView.setOnClickListener(null);
    imgZoomoutClickView = null;
    recyclerCallClickView.setOnClickListener(null);
    recyclerCallClickView = null;
    txtShowRunningMapClickView.setOnClickListener(null);
    txtShowRunningMapClickView = null;
    txtAddressToggleClickView.setOnClickListener(null);
    txtAddressToggleClickView = null;
    txtMqttLockLongClickView.setOnLongClickListener(null);
    txtMqttLockLongClickView = null;
  }
}
