/*
 * Shows the list of history entries for one call, identified by the long extra ext_reg_call_sn.
 * onCreate binds the views and checks the extra, then sets up the title bar and recycler view. It
 * then starts a WorkInThread request that stores the server response under key resp. onSuccess
 * reads that response, passes non-success codes to onFail, removes every entry whose text contains
 * a fixed marker, and hands the rest to the adapter. In onFail, a 401 code triggers the inherited
 * onForceReLogin; any other code shows the server message in a toast.
 */
package kr.norsanex.rider.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.VerticalSpaceItemDecoration;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.ui.adapter.CallHistoryAdapter;
import kr.lantevo.driver.api.resp.call.GetCallChghstListResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.CallChghst;
import kr.lantevo.lib.api.validation.Validation;

public class CallHistoryActivity extends AppBaseActivity implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener {

    private String TAG = CallHistoryActivity.class.getSimpleName();

    @BindView(R.id.v_titlebar)
    TitleBarView v_titlebar;
    @BindView(R.id.recycler_history)
    EmptyViewRecyclerView recycler_history;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;

    private Context mContext;
    private List<CallChghst> mList = new ArrayList<>();
    private CallHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_call_history);
        mContext = this;
        ButterKnife.bind(this);
        // -1 is the default when the extra is missing. In that case the screen stays open but
        // empty: the views are bound but not configured, and no request is sent.
        Long regCallSn = getIntent().getLongExtra("ext_reg_call_sn", -1L);
        if (regCallSn == -1L) {
            Toast.makeText(mContext, "Call 고유정보가 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        initView();
        requestGetCallChghstList(regCallSn);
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
        if (v.getId() == R.id.img_menu) {
            onBackPressed();
        }
    }

    private void initTitleBar() {
        v_titlebar.setTitleClickListener(this);
    }

    private void initView() {
        initTitleBar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycler_history.setLayoutManager(layoutManager);
        // txt_nodata is registered as the empty view, so it is what the list shows while the
        // adapter has no items, including before the response arrives.
        recycler_history.setEmptyView(txt_nodata);
        recycler_history.setItemAnimator(new DefaultItemAnimator());
        recycler_history.setHasFixedSize(true);

        // Adds the spacing decoration only if none is present, so setting up the view again does
        // not double the gaps.
        if (recycler_history.getItemDecorationCount() == 0) {
            recycler_history.addItemDecoration(new VerticalSpaceItemDecoration((int) mContext.getResources().getDimension(R.dimen.dp6)));
        }

        // The adapter is created only once, and stable ids are turned on before it is attached to
        // the recycler view.
        if (mAdapter == null) {
            mAdapter = new CallHistoryAdapter(mContext);
            mAdapter.setHasStableIds(true);
        }
        recycler_history.setAdapter(mAdapter);
    }

    private void requestGetCallChghstList(Long regCallSn) {
        Bundle bd = new Bundle();

        // The ordinal of GETCALLCHGHSTLIST is passed back as proto to onSuccess and onFail, where
        // API.PROTO.valueOf turns it into the case to handle. The response is stored under key
        // resp, which is the key onSuccess reads.
        new WorkInThread(mContext, API.PROTO.GETCALLCHGHSTLIST.ordinal(), this) {
            @Override
            public void doWork(Bundle b) throws IOException {
                b.putSerializable("resp", AsyncRequest.getCallChghstList(regCallSn, UMem.Inst.getSessionId()));
            }
        }.setData(bd).setProgress(true).setMessage("요청중입니다...").start();
    }


    @Override
    public boolean onSuccess(int proto, Bundle b) {
        HCallResp resp = (HCallResp) b.getSerializable("resp");
        // Any non-success code, 401 included, is passed to onFail and handling stops here. The
        // method still returns true in this case.
        if (resp.getCode().intValue() != Validation.SUCCESS.getCode()) {
            onFail(proto, resp.getCode(), resp.getMsg());
            return true;
        }

        switch (API.PROTO.valueOf(proto)) {
            case GETCALLCHGHSTLIST:
                GetCallChghstListResp callChghstListResp = (GetCallChghstListResp) resp;
                // mList now refers to the list returned by getChghsts, and the removals below are
                // made on that list.
                mList = callChghstListResp.getChghsts();

                List<Integer> delIdxList = new ArrayList<>();
                if (mList.size() > 0) {
                    for (int idx = 0; idx < mList.size(); idx++) {
                        // getChghst must not return null here, or contains throws. Matching
                        // indices are collected in ascending order.
                        if (mList.get(idx).getChghst().contains("가배차")){
                            delIdxList.add(idx);
                        }
                    }
                }

                // remove from the highest index down so earlier indices stay valid
                Collections.sort(delIdxList, new Descending());
                // Example: matches at indices 1 and 3 are removed as 3, then 1. Removing 1 first
                // would shift the old entry 3 down to index 2, and the wrong entry would be
                // deleted.
                if (delIdxList.size() > 0) {
                    for (int k=0; k<delIdxList.size(); k++) {
                        int idx = delIdxList.get(k);
                        // idx is a primitive int, so List.remove(int) removes by position instead
                        // of calling remove(Object).
                        mList.remove(idx);
                    }
                }
                mAdapter.setList(mList);
                break;
        }
        return true;
    }

    @Override
    public void onFail(int proto, int code, String msg) {
        ULog.w(TAG, "code: " + code + ", message : " + msg);
        // 401 ends the session through onForceReLogin, which clears the session and preferences
        // and opens the login screen. Every other code only shows msg.
        if (code == 401) {
            onForceReLogin();
        } else {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
