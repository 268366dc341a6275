/*
 * Shows a server-provided notice list in an expandable list, fetching 20 notices per page on a
 * worker thread and appending each page to mList. onSuccess turns each Notice into an ExtNotice,
 * hands the growing list to the adapter and sets isMoreData. onScroll reads that flag to request
 * the next page once the end of the list is visible. Expanding a notice collapses the one expanded
 * before it and records the notice as read. A 401 failure forces a re-login, and other failures
 * show the server message.
 */
package kr.norsanex.rider.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.network.data.ExtNotice;
import kr.norsanex.rider.app.ui.adapter.NoticeListAdapter;
import kr.lantevo.driver.api.resp.message.GetNoticeListResp;
import kr.lantevo.driver.api.resp.message.Notice;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.validation.Validation;

public class NoticeActivity extends AppBaseActivity implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener {
    private String TAG = NoticeActivity.class.getSimpleName();

    @BindView(R.id.v_titlebar)
    TitleBarView v_titlebar;
    @BindView(R.id.list_notice)
    ExpandableListView list_notice;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;

    private Context mContext;
    private NoticeListAdapter mAdapter;

    private List<ExtNotice> mList = new ArrayList<>();

    /**
     * -1 means that no group has been expanded yet.
     */
    private int lastExpandedPosition = -1;

    /**
     * Page numbers start at 1 and are incremented just before each follow-up request.
     */
    private int currentPage = 1;
    /**
     * Set only by onSuccess. It is cleared in onScroll before a request goes out, so repeated
     * scroll events cannot send the same page twice. A failed request leaves it false, so further
     * scrolling does not load more.
     */
    private boolean isMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_notice);
        mContext = this;
        ButterKnife.bind(this);

        initView();
        requestGetNoticeList(currentPage, 20);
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
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    private void initTitleBar() {
        v_titlebar.setTitleClickListener(this);
    }

    private void initView() {
        initTitleBar();
        initList();
    }

    private void initList() {
        if (mAdapter == null) {
            mAdapter = new NoticeListAdapter(mContext);
        }
        list_notice.setEmptyView(txt_nodata);
        list_notice.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one notice open. For example, expanding group 2 and then group 5
                // collapses 2 and stores 5. Re-expanding 5 collapses nothing.
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    list_notice.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;

                // The adapter is given mList in onSuccess, so the group position indexes the same
                // notice in mList.
                UMem.Inst.addNoticeRead(mContext, mList.get(groupPosition).getNoticeId());
            }
        });

        list_notice.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is on screen. With 20 rows, 8 visible and the first
                // visible at index 12, 20 - 8 = 12 <= 12, so page 2 is requested. totalItemCount
                // != 0 keeps an empty list from triggering a load.
                if (isMoreData && (totalItemCount - visibleItemCount) <= firstVisibleItem && totalItemCount != 0) {
                    isMoreData = false;

                    currentPage++;
                    requestGetNoticeList(currentPage, 20);
                }
            }
        });

        list_notice.setAdapter(mAdapter);
    }

    private void requestGetNoticeList(Integer page, Integer cntPerPage) {
        Bundle data = new Bundle();
        // The proto ordinal is passed back to onSuccess and onFail to identify the request. doWork
        // runs off the UI thread and stores the response under "resp", which onSuccess reads. A
        // progress indicator with the message is shown while the request runs.
        new WorkInThread(mContext, API.PROTO.GETNOTICELIST.ordinal(), this) {
            @Override
            public void doWork(Bundle bundle) throws IOException {
                bundle.putSerializable("resp", AsyncRequest.getNoticeList(page, cntPerPage, UMem.Inst.getSessionId()));
            }
        }.setData(data).setProgress(true).setMessage("요청중입니다...").start();
    }

    @Override
    public boolean onSuccess(int proto, Bundle bundle) {
        HCallResp resp = (HCallResp) bundle.getSerializable("resp");

        // Any code other than success is handed to onFail, and the response is treated as handled.
        if (resp.getCode() != Validation.SUCCESS.getCode()) {
            onFail(proto, resp.getCode(), resp.getMsg());
            return true;
        }

        switch (API.PROTO.valueOf(proto)) {
            case GETNOTICELIST:
                GetNoticeListResp getNoticeListResp = (GetNoticeListResp) resp;
                if (mList == null) {
                    mList = new ArrayList<>();
                }

                // A null notice array adds nothing, but the adapter and the paging flag are still
                // updated.
                if (getNoticeListResp.getNotices() != null) {
                    for (Notice notice : getNoticeListResp.getNotices()) {
                        ExtNotice extNotice = new ExtNotice(notice);

                        mList.add(extNotice);
                    }
                }

                // The whole accumulated list is passed each time, not just the new page.
                mAdapter.setList(mList, mList);
                // More pages exist while fewer groups are shown than the server's total. For
                // example, with a total of 45, 40 shown after page 2 gives true and 45 after page
                // 3 gives false. A null total stops paging.
                if (getNoticeListResp.getTotalCount() != null && mAdapter.getGroupCount() < getNoticeListResp.getTotalCount()) {
                    isMoreData = true;
                } else {
                    isMoreData = false;
                }
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public void onFail(int proto, int errorCode, String msg) {
        ULog.w(TAG, "onFail: " + proto + " , " + errorCode + " , " + msg);
        // 401 is treated as an expired session and triggers a forced re-login instead of a toast.
        if (errorCode == 401) {
            onForceReLogin();
        } else {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
