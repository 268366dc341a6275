/*
 * Drives the rider home screen. Once the view is inflated and bound, it fills in today's date,
 * builds an auto-rotating ad banner and attaches the notice list, all read from the shared
 * UMem.Inst store. onResume refreshes the earnings figures, the unread badges and the one-line
 * notice from that same store, and the notice adapter is kept in a field across view recreation. A
 * java.util.Timer ticks once a second and posts work to the UI thread, and the shared isRolling
 * and rollingTime fields decide when the banner advances. onResume and onStop start and pause the
 * rolling, a page change resets the count, and onDestroyView cancels the timer. Buttons forward to
 * navigation methods on MainActivity, which the fragment casts its host to.
 */
package kr.norsanex.rider.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.IconTextView;
import kr.norsanex.lib.app.ui.view.MoreButtonView;
import kr.norsanex.lib.app.ui.view.WonTextView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.lib.app.utils.VerticalSpaceItemDecoration;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.ui.MainActivity;
import kr.norsanex.rider.app.ui.adapter.BannerAdapter;
import kr.norsanex.rider.app.ui.adapter.HomeNoticeListAdapter;
import kr.norsanex.rider.app.ui.dialog.NoticeDialog;
import kr.norsanex.rider.app.ui.pagerindicator.CirclePageIndicator;
import kr.norsanex.rider.app.ui.view.SlowViewPager;
import kr.lantevo.driver.api.resp.message.Notice;

/**
 * Also receives network results through WorkInThread.OnResultListener and notice row taps through
 * HomeNoticeListAdapter.ViewClick.
 */
public class HomeFragment extends Fragment implements WorkInThread.OnResultListener, HomeNoticeListAdapter.ViewClick {
    private String TAG = HomeFragment.class.getSimpleName();

    public BannerAdapter bannerAdapter;
    /**
     * Checked on every timer tick. It is true from onResume until onStop, and setBanner sets it as
     * well.
     */
    private boolean isRolling;
    /**
     * Counts timer ticks, one per second, since the banner last changed page. Reaching 7 advances
     * the banner, and onPageSelected resets the count.
     */
    private int rollingTime;
    /**
     * Replaced each time setBanner finds ads, and cancelled in onDestroyView. A cancelled Timer
     * cannot be scheduled again, so every new view needs a fresh one.
     */
    private Timer bannerTimer;
    /**
     * Created once per fragment instance in initRecyclerView and reattached to each new
     * RecyclerView, so its list and its click callback outlive the view.
     */
    private HomeNoticeListAdapter homeNoticeListAdapter;
    private List<String> noticeList = new ArrayList<>();

    private boolean isMoreData = false;
    private int visibleThreshold = 1;

    @BindView(R.id.fontTextView2)
    TextView fontTextView2;

    @BindView(R.id.fontTextView3)
    TextView fontTextView3;

    @BindView(R.id.txt_notice)
    TextView txt_notice;

    @BindView(R.id.pager_banner)
    SlowViewPager pager_banner;

    @BindView(R.id.pager_indicator)
    CirclePageIndicator pager_indicator;

    @BindView(R.id.layout_banner)
    RelativeLayout layout_banner;

    @BindView(R.id.recycler_notice)
    EmptyViewRecyclerView recycler_notice;

    @BindView(R.id.txt_date)
    TextView txt_date;

    @BindView(R.id.v_setting)
    IconTextView v_setting;

    @BindView(R.id.v_more_view)
    MoreButtonView v_more_view;

    @BindView(R.id.v_settle_a_day)
    IconTextView v_settle_a_day;

    @BindView(R.id.v_delivery_cnt)
    WonTextView v_delivery_cnt;

    @BindView(R.id.v_delivery_fee)
    WonTextView v_delivery_fee;

    @BindView(R.id.v_saved_fee_remain)
    WonTextView v_saved_fee_remain;

    @BindView(R.id.v_driver_info)
    IconTextView v_driver_info;

    @BindView(R.id.v_more)
    IconTextView v_more;

    @BindView(R.id.v_message)
    IconTextView v_message;

    @BindView(R.id.txt_nodata)
    TextView txt_nodata;


    // Callback
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Any page change, whether a manual swipe or an automatic one, restarts the seven-tick
            // count, so a page the user just picked stays up for a full interval.
            rollingTime = 0;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_home, container, false);
        // Binds the @BindView fields and @OnClick methods to this view. initView must come after
        // this because it uses those fields.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the banner advancing that onStop paused.
        isRolling = true;

        onUpdateCall();

        // Null only if no view has been created yet. Otherwise the adapter receives the latest
        // notice list from UMem.
        if (homeNoticeListAdapter != null) {
            homeNoticeListAdapter.setList(UMem.Inst.getNoticeList());
        }

        updateLineNotice();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Hides any progress dialog WorkInThread is showing, so it does not stay up after the
        // screen is left.
        WorkInThread.hideProgressDialog();
        // Stops page changes while the fragment is hidden. The Timer itself runs until the view is
        // destroyed.
        isRolling = false;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Null when no banner timer was ever started, for example when every view built so far had
        // an empty ad list.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.v_message)
    public void onClickVMessage() {
        ((MainActivity) getActivity()).showAlertPopup("", "준비중입니다.", "확인", null, null, null);
    }

    // 입금일정관리
    @OnClick(R.id.v_total_a_month)
    public void onClickVTotalAMonth() {
        ((MainActivity) getActivity()).goSettleADay();
    }

    @OnClick(R.id.txt_notice)
    public void onClickTxtNotice() {
    }

    // 라이더정보
    @OnClick(R.id.v_driver_info)
    public void onClickVDriverInfo() {
        ((MainActivity) getActivity()).goDriverInfo();
    }

    // 설정
    @OnClick(R.id.v_setting)
    public void onClickVSetting() {
        ((MainActivity) getActivity()).goSetting();
    }

    // 콜리스트
    @OnClick(R.id.btn_call_list)
    public void onClickCallList() {
        ((MainActivity) getActivity()).changeFragment();
    }

    // 적립금 & 회수관리
    @OnClick(R.id.v_saved_fee_remain)
    public void onClickVSavedFeeRemain() {
    }

    @OnClick(R.id.v_more_view)
    public void onClickVMoreView() {
        ((MainActivity) getActivity()).goSavedManage();
    }

    @OnClick(R.id.v_more)
    public void onClickVMore() {
        ((MainActivity) getActivity()).goNotice();
    }

    private void initView() {
        // Formats the current local date as a four-digit year, a two-digit month and a two-digit
        // day, separated by dots.
        String strToday = UDate.convertStringFromCalendar(Calendar.getInstance(), "yyyy.MM.dd");
        txt_date.setText(strToday);

        setBanner();

        // Order matters here: initRecyclerView creates homeNoticeListAdapter, which getNoticeList
        // then notifies, so swapping the two calls would hit a null adapter on the first view.
        initRecyclerView();

        getNoticeList();
    }

    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler_notice.setLayoutManager(linearLayoutManager);
        recycler_notice.setEmptyView(txt_nodata);
        recycler_notice.setItemAnimator(new DefaultItemAnimator());
        recycler_notice.setHasFixedSize(true);

        // Keeps a second spacing decoration from stacking up if this runs again on the same
        // RecyclerView. The dp6 dimension is converted to pixels and truncated by the int cast.
        if (recycler_notice.getItemDecorationCount() == 0) {
            recycler_notice.addItemDecoration(new VerticalSpaceItemDecoration((int) getContext().getResources().getDimension(R.dimen.dp6)));
        }

        if (homeNoticeListAdapter == null) {
            homeNoticeListAdapter = new HomeNoticeListAdapter(getContext(), UMem.Inst.getNoticeList());
            // setHasStableIds is called before setAdapter, because RecyclerView refuses the change
            // once the adapter has registered observers.
            homeNoticeListAdapter.setHasStableIds(true);
            homeNoticeListAdapter.setViewClick(this);
        }

        recycler_notice.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // reached the bottom; loading more is not implemented
                if (!recyclerView.canScrollVertically(1) && isMoreData) {
                    int threshold = visibleThreshold;
                }
                recyclerView.canScrollVertically(-1);
            }
        });

        recycler_notice.setAdapter(homeNoticeListAdapter);
    }

    public void onUpdateCall() {
        // Hides the new-item markers on the three icon buttons, then recomputes the earnings
        // figures and the notice and message badges.
        v_settle_a_day.setNewVisible(View.GONE);
        v_driver_info.setNewVisible(View.GONE);

        v_setting.setNewVisible(View.GONE);
        onUpdateAccmlBlce();
        onUpdateMsg();
    }

    public void onUpdateAccmlBlce() {
        int accamulate_fee = UMem.Inst.getAccmlBlce();
        // The count and fee are cast to int for setPrice. A value outside the int range keeps only
        // its low 32 bits.
        int delivery_cnt = (int) UMem.Inst.getDeliveryCnt();
        int delivery_fee = (int) UMem.Inst.getDeliveryFee();

        v_saved_fee_remain.setPrice(accamulate_fee);
        v_delivery_cnt.setPrice(delivery_cnt);
        v_delivery_fee.setPrice(delivery_fee);
    }

    public void onUpdateMsg() {
        int visible = View.GONE;
        if (UMem.Inst.getNoticeList() != null) {
            for (Notice notice : UMem.Inst.getNoticeList()) {
                // nowDt is read again for each notice. Both times are in seconds, and dividing
                // their difference by 86400 gives whole days, truncated.
                long nowDt = Calendar.getInstance().getTimeInMillis() / 1000;
                long regDt = notice.getRegDt() / 1000;
                // For example, a notice posted 149.9 days ago gives 149 and can still light the
                // badge, while one posted 150 or more days ago is skipped even if unread.
                long after = (nowDt - regDt) / (86400);
                // 5달이전 공지는 읽지 않음 처리하지 않음
                if (after >= 150) {
                    continue;
                }
                // One unread recent notice is enough to show the badge, so the loop stops there.
                // With a null list or a fully read list the badge stays GONE.
                if (!UMem.Inst.checkNoticeRead(notice.getNoticeId())) {
                    visible = View.VISIBLE;
                    break;
                }
            }
        }
        v_more.setNewVisible(visible);

        boolean isReadyCheck = false;

        // The checks stop at the first source that reports something new: admin messages, then
        // driver messages, then a latest message time later than the stored LAST_MSG_TIME. For
        // example, a latest time of 1000 against a stored 900 shows the badge.
        isReadyCheck = UMem.Inst.checkAdminMsgNew();
        if (!isReadyCheck)
            isReadyCheck = UMem.Inst.checkDriverMsgNew();

        // getLatestMsgTime returns an object that can be null. The null test comes before the
        // comparison, so unboxing never sees null.
        if (!isReadyCheck && UMem.Inst.getLatestMsgTime() != null && UMem.Inst.getLatestMsgTime() > UPref.getLong(getActivity(), UPref.LongKey.LAST_MSG_TIME)) {
            isReadyCheck = true;
        }

        visible = isReadyCheck ? View.VISIBLE : View.GONE;

        v_message.setNewVisible(visible);
    }

    @Override
    public void onFail(int requestType, int code, String message) {
        // Logs the code and shows the server message as a short toast. requestType is not used to
        // tell requests apart.
        ULog.w(TAG, "code: " + code + ", message : " + message);

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onSuccess(int requestType, Bundle result) {
        // Returns true without reading the result.
        return true;
    }

    // 공지사항
    @Override
    public void click(Notice notice) {
        // The notice is marked read before notifyDataSetChanged and onUpdateMsg, so both the row
        // redraw and the badge recount treat it as read.
        UMem.Inst.addNoticeRead(getActivity(), notice.getNoticeId());
        // The dialog is built from the tapped notice, and no reference to it is kept here.
        new NoticeDialog(getContext(), notice);
        homeNoticeListAdapter.notifyDataSetChanged();
        onUpdateMsg();
    }

    /**
     * 한줄공지
     */
    public void updateLineNotice() {
        // Hides the strip when the line notice is empty, so no blank bar takes up space.
        if (UString.isEmpty(UMem.Inst.getLineNotice())) {
            txt_notice.setVisibility(View.GONE);
        } else {
            txt_notice.setVisibility(View.VISIBLE);
            txt_notice.setText(UMem.Inst.getLineNotice());
        }
    }

    /**
     * 공지 목록 업데이트
     */
    public void updateNoticeList() {
        // Does nothing until initRecyclerView has created the adapter.
        if (homeNoticeListAdapter != null) {
            homeNoticeListAdapter.setList(UMem.Inst.getNoticeList());
        }
    }

    /**
     * 배너 기능
     */
    private void setBanner() {
        // Set before the ad check, so isRolling is true even when the banner ends up hidden.
        isRolling = true;

        final List adList = UMem.Inst.getAdvertisList();

        // With no ads, the layout is hidden and the method returns before any Timer is created.
        if (adList == null || adList.size() == 0) {
            layout_banner.setVisibility(View.GONE);
            return;
        } else {
            layout_banner.setVisibility(View.VISIBLE);
        }

        if (bannerAdapter != null) {
            bannerAdapter = null;
        }

        bannerAdapter = new BannerAdapter(getContext(), adList);
        // Stretches page animations to three times the normal scroll duration, and keeps up to
        // five pages alive on each side of the current one.
        pager_banner.setScrollDurationFactor(3.0);
        pager_banner.setOffscreenPageLimit(5);
        try {
            pager_banner.setAdapter(bannerAdapter);
            // The page-change listener is registered on the indicator, not on the pager.
            // setViewPager then links the indicator to pager_banner.
            pager_indicator.setOnPageChangeListener(onPageChangeListener);
            pager_indicator.setViewPager(pager_banner);
            // Radius and stroke width are given in dp and multiplied by density to get pixels. For
            // example, 3 dp at a density of 2.0 is 6 px.
            float density = getContext().getResources().getDisplayMetrics().density;
            pager_indicator.setSnap(true);
            pager_indicator.setRadius(3 * density);
            pager_indicator.setPageColor(0xffa2a2a2);
            pager_indicator.setFillColor(0xfff6543f);
            pager_indicator.setStrokeColor(0x00FFFFFF);
            pager_indicator.setStrokeWidth(0 * density);

            final Runnable bannerScrolling = new Runnable() {
                @Override
                public void run() {
                    if (isRolling) {
                        rollingTime += 1;
                        if (rollingTime >= 7) {
                            rollingTime = 0;
                            // With 3 ads and page 2 showing, the seventh tick computes page 3,
                            // which wraps around to 0.
                            int page = pager_banner.getCurrentItem() + 1;
                            if (page >= adList.size()) {
                                page = 0;
                            }

                            pager_banner.setCurrentItem(page, true);
                        }
                    }
                }
            };

            final TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's own thread, so it hands the view work
                    // to the activity's UI thread. getContext returns null once the fragment is
                    // detached, and then the tick is skipped.
                    Activity activity = (Activity) getContext();
                    if (activity != null) {
                        activity.runOnUiThread(bannerScrolling);
                    }
                }
            };
            // A new Timer is started each time the view is built and cancelled when the view is
            // destroyed, so one timer at a time adds ticks to rollingTime.
            bannerTimer = new Timer();
            // The first tick runs at once and then one follows every 1000 ms, so the banner
            // advances about seven seconds after the last page change.
            bannerTimer.schedule(timerTask, 0, 1000);
        } catch (Exception e) {
            // If an exception is thrown before schedule runs, it is printed and the banner is left
            // without a running timer.
            e.printStackTrace();
        }
    }

    /**
     * 공지 기능
     */
    private void getNoticeList() {
        // Appends ten strings to noticeList on every call. homeNoticeListAdapter must already
        // exist here, which initView's call order ensures.
        for (int i = 0; i < 10; i++) {
            noticeList.add("" + i);
        }
        homeNoticeListAdapter.notifyDataSetChanged();
    }
}
