/*
 * Shows the rider's consignment charge list for a date range chosen with two date views, both
 * starting at today. Startup, a change to either date and a tap on the lookup text all send the
 * same GETCNSGNMCHRGELIST request with the current start and end strings. The request goes through
 * a WorkInThread, whose doWork stores the response under the key "resp". onSuccess reads it back,
 * sends non-success codes to onFail and otherwise replaces the adapter's list. onFail calls
 * onForceReLogin on code 401 and otherwise shows the server message.
 */
package kr.norsanex.rider.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.SelDateView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.ui.adapter.ConsignListAdapter;
import kr.lantevo.driver.api.resp.money.CnsgnmChrge;
import kr.lantevo.driver.api.resp.money.GetCnsgnmChrgeListResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.validation.Validation;

/**
 * 탁송
 */
public class ConsignActivity extends AppBaseActivity implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener, SelDateView.SelectDateListener {
    private String              TAG = ConsignActivity.class.getSimpleName();

    private Context             mContext;

    /**
     * Starts as now and is replaced by whichever date was last picked; it is used only to format
     * the chosen date.
     */
    private Calendar            mCalendar;
    /**
     * Backing list handed to the adapter when it is created; onSuccess later swaps in the list
     * from each response.
     */
    private List<CnsgnmChrge>   mList = new ArrayList<>();
    private ConsignListAdapter  mAdapter;

    int                         firstVisibleItem;
    int                         lastVisibleItem;
    int                         totalItemCount;
    int                         visibleItemCount;
    private boolean             isMoreData = false;
    private int                 visibleThreshold = 1;

    @BindView(R.id.v_titlebar)              TitleBarView                v_titlebar;
    @BindView(R.id.v_start_dt)              SelDateView                  v_start_dt;
    @BindView(R.id.v_end_dt)                SelDateView                  v_end_dt;
    @BindView(R.id.txt_lookup)              TextView                    txt_lookup;
    @BindView(R.id.recycler_consign_list)   EmptyViewRecyclerView       recycler_consign_list;
    @BindView(R.id.txt_nodata)              TextView                    txt_nodata;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate (savedInstanceState);
        setContentView(R.layout.a_consign);

        mContext = this;
        // Binding must come before initView, which uses the bound views and starts the first
        // request.
        ButterKnife.bind(this);

        mCalendar = Calendar.getInstance();

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
        // Only the menu icon is handled, and it acts as a back button.
        if (v.getId() == R.id.img_menu) {
            onBackPressed();
        }
    }

    @Override
    public boolean onSelectDate(View view, Calendar calendar) {
        if(view.getId() == R.id.v_start_dt) {
            this.mCalendar = calendar;
            String date = UDate.convertStringFromLong(mCalendar.getTimeInMillis(), "yyyy-MM-dd");
            v_start_dt.setDate(date);
            requestGetCnsgnmChrgeList(date, v_end_dt.getDate());
        } else if(view.getId() == R.id.v_end_dt) {
            this.mCalendar = calendar;
            String date = UDate.convertStringFromLong(mCalendar.getTimeInMillis(), "yyyy-MM-dd");
            v_end_dt.setDate(date);
            requestGetCnsgnmChrgeList(v_start_dt.getDate(), date);
        }

        return true;
    }

    @OnClick(R.id.txt_lookup)
    public void onClickTxtLookup() {
        requestGetCnsgnmChrgeList(v_start_dt.getDate(), v_end_dt.getDate());
    }

    private void initTitleBar() {
        v_titlebar.setTitleClickListener(this);
    }

    private void initView() {
        initTitleBar();
        initRecyclerView();

        // Both ends start on today's date, so the first request covers a single day.
        v_start_dt.setDate(UDate.convertStringFromLong(mCalendar.getTimeInMillis(), "yyyy-MM-dd"));
        v_start_dt.setonSelectListener(this);
        v_end_dt.setDate(UDate.convertStringFromLong(mCalendar.getTimeInMillis(), "yyyy-MM-dd"));
        v_end_dt.setonSelectListener(this);

        requestGetCnsgnmChrgeList(v_start_dt.getDate(), v_end_dt.getDate());
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycler_consign_list.setLayoutManager(layoutManager);
        recycler_consign_list.setEmptyView(txt_nodata);
        recycler_consign_list.setItemAnimator(new DefaultItemAnimator());
        recycler_consign_list.setHasFixedSize(true);
        // The guard keeps a repeat call from stacking another divider on the same list.
        if(recycler_consign_list.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                    mContext,
                    layoutManager.getOrientation());
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycle_line_divider_858eb1));
            recycler_consign_list.addItemDecoration(dividerItemDecoration);
        }

        // The adapter is made once and reused, so calling this again keeps the same adapter.
        if(mAdapter == null) {
            mAdapter = new ConsignListAdapter(mContext, mList);
            mAdapter.setHasStableIds(true);
        }
        recycler_consign_list.setAdapter(mAdapter);
    }

    private void requestGetCnsgnmChrgeList(final String startDt, final String endDt) {
        // Empty bundle; the dates reach the request through the captured final parameters instead.
        final Bundle param   = new Bundle();
        // The proto ordinal tells onSuccess which request finished; onSuccess maps it back with
        // API.PROTO.valueOf.
        WorkInThread workInThread = new WorkInThread(mContext, API.PROTO.GETCNSGNMCHRGELIST.ordinal(), this) {
            @Override public void doWork(Bundle resultParam) throws IOException {
                GetCnsgnmChrgeListResp resp = AsyncRequest.getCnsgnmChrgeList(startDt, endDt, UMem.Inst.getSessionId());
                // This key must match the one onSuccess reads.
                resultParam.putSerializable("resp", resp);
            }
        };
        // Asks for a progress display with a "requesting" message while the request runs.
        workInThread.setData(param).setProgress(true).setMessage("요청중입니다...").start();
    }

    @Override
    public boolean onSuccess(int proto, Bundle resultParam) {
        HCallResp resp = (HCallResp) resultParam.getSerializable("resp");
        // Any code other than Validation.SUCCESS goes to onFail with the server's code and
        // message, and true is still returned.
        if(!(resp.getCode().intValue() == Validation.SUCCESS.getCode())){
            onFail(proto, resp.getCode(), resp.getMsg());
            return true;
        }

        switch (API.PROTO.valueOf(proto)) {
            case GETCNSGNMCHRGELIST:
                // The adapter gets the response's list, and mList is kept pointing at that same
                // list.
                mList = ((GetCnsgnmChrgeListResp)resp).getCnsgnmChrges();
                mAdapter.setList(mList);
                break;

        }
        return true;
    }

    @Override
    public void onFail ( int proto, int code, String message){
        ULog.w(TAG, "code: " + code + ", message : " + message);

        // Code 401 forces a re-login instead of showing the message.
        if (code == 401) {
            onForceReLogin();
        } else {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }
}
