/*
 * Binds the settlement screen's views into fields of SettleMoneyActivity and routes taps on the
 * day and month tabs and on the previous and next calendar arrows to the activity's handlers. The
 * constructor finds each required view by id under a root view, casts it to its declared type and
 * stores it on the activity. It also keeps the four clickable views in fields of its own. unbind
 * uses those fields to detach the listeners after nulling the activity's fields. unbind may run
 * only once; a second call throws.
 */
package kr.norsanex.rider.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.SelDateView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.rider.app.R;

public class SettleMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private SettleMoneyActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after it has nulled the activity's fields.
   */
  private View txtDayView;
  private View txtMonthView;
  private View imgCalPreView;
  private View imgCalNextView;

  @UiThread
  public SettleMoneyActivity_ViewBinding(SettleMoneyActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's layout must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleMoneyActivity_ViewBinding(final SettleMoneyActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is not found or the view is not of the given class; the quoted
    // text names the field in that error.
    target.v_titlebar = Utils.findRequiredViewAsType(source, R.id.v_titlebar, "field 'v_titlebar'", TitleBarView.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.txt_day, "field 'txt_day' and method 'onClickChangeTab'");
    target.txt_day = Utils.castView(view, R.id.txt_day, "field 'txt_day'", TextView.class);
    txtDayView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs share onClickChangeTab and pass the tapped view, so the handler has to tell
        // day from month by the view it receives.
        target.onClickChangeTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_month, "field 'txt_month' and method 'onClickChangeTab'");
    target.txt_month = Utils.castView(view, R.id.txt_month, "field 'txt_month'", TextView.class);
    txtMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeTab(p0);
      }
    });
    target.v_date = Utils.findRequiredViewAsType(source, R.id.v_date, "field 'v_date'", SelDateView.class);
    view = Utils.findRequiredView(source, R.id.img_cal_pre, "field 'img_cal_pre' and method 'onClickImgCalPre'");
    target.img_cal_pre = Utils.castView(view, R.id.img_cal_pre, "field 'img_cal_pre'", ImageView.class);
    imgCalPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The arrow handlers take no argument, unlike the tab handler.
        target.onClickImgCalPre();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cal_next, "field 'img_cal_next' and method 'onClickImgCalNext'");
    target.img_cal_next = Utils.castView(view, R.id.img_cal_next, "field 'img_cal_next'", ImageView.class);
    imgCalNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgCalNext();
      }
    });
    target.v_pre_date_money = Utils.findRequiredViewAsType(source, R.id.v_pre_date_money, "field 'v_pre_date_money'", BotLineTextView.class);
    target.v_minus_a_day = Utils.findRequiredViewAsType(source, R.id.v_minus_a_day, "field 'v_minus_a_day'", BotLineTextView.class);
    target.v_start_money = Utils.findRequiredViewAsType(source, R.id.v_start_money, "field 'v_start_money'", BotLineTextView.class);
    target.v_cash_money = Utils.findRequiredViewAsType(source, R.id.v_cash_money, "field 'v_cash_money'", BotLineTextView.class);
    target.v_saved_money = Utils.findRequiredViewAsType(source, R.id.v_saved_money, "field 'v_saved_money'", BotLineTextView.class);
    target.v_credit_money = Utils.findRequiredViewAsType(source, R.id.v_credit_money, "field 'v_credit_money'", BotLineTextView.class);
    target.v_total_money = Utils.findRequiredViewAsType(source, R.id.v_total_money, "field 'v_total_money'", BotLineTextView.class);
    target.v_commission = Utils.findRequiredViewAsType(source, R.id.v_commission, "field 'v_commission'", BotLineTextView.class);
    target.v_consign_price = Utils.findRequiredViewAsType(source, R.id.v_consign_price, "field 'v_consign_price'", BotLineTextView.class);
    target.v_revenue_a_day = Utils.findRequiredViewAsType(source, R.id.v_revenue_a_day, "field 'v_revenue_a_day'", BotLineTextView.class);
    target.v_deposit_on_day = Utils.findRequiredViewAsType(source, R.id.v_deposit_on_day, "field 'v_deposit_on_day'", BotLineTextView.class);
    target.v_cur_balence = Utils.findRequiredViewAsType(source, R.id.v_cur_balence, "field 'v_cur_balence'", BotLineTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleMoneyActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null, so activity code must not touch
    // these views once unbind has run.
    target.v_titlebar = null;
    target.txt_day = null;
    target.txt_month = null;
    target.v_date = null;
    target.img_cal_pre = null;
    target.img_cal_next = null;
    target.v_pre_date_money = null;
    target.v_minus_a_day = null;
    target.v_start_money = null;
    target.v_cash_money = null;
    target.v_saved_money = null;
    target.v_credit_money = null;
    target.v_total_money = null;
    target.v_commission = null;
    target.v_consign_price = null;
    target.v_revenue_a_day = null;
    target.v_deposit_on_day = null;
    target.v_cur_balence = null;

    // Removing the listeners matters because each anonymous listener holds the activity, and the
    // views would otherwise keep that reference.
    txtDayView.setOnClickListener(null);
    txtDayView = null;
    txtMonthView.setOnClickListener(null);
    txtMonthView = null;
    imgCalPreView.setOnClickListener(null);
    imgCalPreView = null;
    imgCalNextView.setOnClickListener(null);
    imgCalNextView = null;
  }
}
