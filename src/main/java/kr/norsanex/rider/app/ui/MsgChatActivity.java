/*
 * Shows a one-to-one chat with a driver, a merchant or an organization user, chosen by the
 * ext_chat_owner intent extra, and keeps mList in step with the server. initView loads the newest
 * 20 messages. Scrolling to the top while idle requests 20 older ones before the oldest held id
 * and inserts them at the front. Sending posts the text and appends the message the server
 * returns. Each request runs through WorkInThread and comes back to onSuccess or onFail, both
 * keyed by the API.PROTO ordinal. Chat pushes arrive as broadcasts and are appended when the
 * sender matches mUserId.
 */
package kr.norsanex.rider.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.network.data.MqttCall;
import kr.norsanex.lib.app.network.data.MqttUtil;
import kr.norsanex.lib.app.ui.view.ChatSendView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.SoftKeyboard;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.ui.adapter.MsgBoxAdapter;
import kr.lantevo.driver.api.resp.message.GetDriverMessageListResp;
import kr.lantevo.driver.api.resp.message.GetMrhstMessageListResp;
import kr.lantevo.driver.api.resp.message.GetOrgnztuserMessageListResp;
import kr.lantevo.driver.api.resp.message.PostDriverMessageResp;
import kr.lantevo.driver.api.resp.message.PostMrhstMessageResp;
import kr.lantevo.driver.api.resp.message.PostOrgnztuserMessageResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.message.Message;
import kr.lantevo.lib.api.validation.Validation;
import kr.lantevo.lib.type.MQTT_MESSAGE_TYPE;
import kr.lantevo.lib.type.OWNER_SE;

public class MsgChatActivity extends AppBaseActivity implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener, ChatSendView.SendClick {
    private String TAG = MsgChatActivity.class.getSimpleName();
    private List<Message> mList = new ArrayList<>(); // 메시지 문장 리스트
    /**
     * -1 asks the server for the newest page. Only the first load in initView passes this field;
     * later pages use the id of the first message in mList.
     */
    private Long mLastMsgId = -1L; // 새로 로딩할 데이터의 마지막 채팅 메시지 아이디(스크롤 페이징 위한 변수)
    public String mUserId; // 채팅하는 사람 아이디
    /**
     * -1 means the intent carried no owner code, and onCreate then closes the screen. Any code
     * other than DRVER or MRHST is treated as an organization user everywhere in this class.
     */
    public int OWNER_SE_CODE = -1;
    private Context mContext;
    private String mUserName; // 채팅하는 사람 이름

    @BindView(R.id.layout_main)
    ConstraintLayout layout_main;
    @BindView(R.id.v_titlebar)
    TitleBarView v_titlebar;
    @BindView(R.id.list_chat)
    ListView list_chat;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.v_chat_send)
    ChatSendView v_chat_send;
    private MsgBoxAdapter mAdapter;

    /**
     * Cleared as soon as an older-page request fires. onSuccess sets it again from totalCount, and
     * onFail resets it to true. This way one idle stop at the top sends at most one request.
     */
    private boolean isMoreData = true; // 더이상 조회가 가능한 데이타가 있는 지 여부
    /**
     * Rewritten on every onScroll. It is true only when the list has rows and row 0 is the first
     * one visible.
     */
    private boolean mFirstItemVisibleFlag = false;
    private SoftKeyboard softKeyboard;

    /**
     * Holds the live instance from onCreate until onDestroy sets it back to null.
     */
    public static MsgChatActivity msgChatActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_msg_chat);
        mContext = this;
        msgChatActivity = this;

        ButterKnife.bind(this);
        // Only broadcasts with this action, sent by holders of the app broadcast permission, reach
        // localBroadcastReceiver. The receiver stays registered until onDestroy.
        registerReceiver(localBroadcastReceiver, new IntentFilter("kr.lantevo.app.config.PRIVATE_CHAT_BROADCAST"), "kr.norsanex.rider.app.permission.APP_BROADCAST", null);

        //SoftKeyboard 객체 생성
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This is created before the extras check, so onDestroy can unregister its callback even
        // when onCreate calls finish early.
        this.softKeyboard = new SoftKeyboard(layout_main, imm);

        OWNER_SE_CODE = getIntent().getIntExtra("ext_chat_owner", -1);
        mUserId = getIntent().getStringExtra("ext_chat_id");
        mUserName = getIntent().getStringExtra("ext_chat_name");

        // All three extras are required. If any one is missing, a toast is shown and the activity
        // closes before any view setup or request.
        if (UString.isEmpty(mUserId) ||  UString.isEmpty(mUserName) || OWNER_SE_CODE == -1) {
            Toast.makeText(mContext, "채팅 대상 아이디와 이름을 확인해 주세요.", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            initView();
        }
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
        msgChatActivity = null;
        unregisterReceiver(localBroadcastReceiver);
        softKeyboard.unRegisterSoftKeyboardCallback();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling has run.
        v_chat_send.showKeyboard(false);
    }


    @Override
    public void onTitleClick(View view) {
        switch (view.getId()) {
            case R.id.img_menu: // 뒤로가기
                onBackPressed();
                break;
        }
    }

    @Override
    public void send(String  msg) {
        // Picks the post endpoint by owner code: DRVER and MRHST have their own, and every other
        // code goes to the organization user endpoint.
        if(OWNER_SE_CODE == OWNER_SE.DRVER.getCode()){
            requestPostDriverMessage(msg);
        }else if(OWNER_SE_CODE == OWNER_SE.MRHST.getCode()){
            requestPostMrhstMessage(msg);
        }else{
            requestPostOrgzntuserMessage(msg);
        }

    }


    private void initTitleBar() {
        // The partner's name fills the format string from msg_chat_title.
        v_titlebar.setTitle(String.format(getString(R.string.msg_chat_title), mUserName));
        v_titlebar.setTitleClickListener(this);
    }

    private void initView(){
        initTitleBar();

        v_chat_send.setSendClickListener(this);

        initList();
        // The first load passes -1 and asks for 20 messages. onSuccess then replaces mList rather
        // than inserting, and scrolls to the bottom.
        if(OWNER_SE_CODE == OWNER_SE.DRVER.getCode()) {
            requestGetDriverMessageList(mLastMsgId, 20);
        }else if(OWNER_SE_CODE == OWNER_SE.MRHST.getCode()) {
            requestGetMrhstMessageList(mLastMsgId, 20);
        }else{
            requestGetOrgnztuserMessageList(mLastMsgId, 20);
        }
    }

    /**
     * 리스트 세팅
     */
    private void initList(){
        if(mAdapter == null){
            mAdapter = new MsgBoxAdapter(mContext);
        }
        list_chat.setAdapter(mAdapter);
        list_chat.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging waits for the scroll to stop, so a fling past the top sends one request
                // instead of many.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // 현재 가장 첫번째 아이템이 화면에 출력되었는 지 여부를 확인한다.
                    if (mFirstItemVisibleFlag && isMoreData) {
                        // IdleState로써 한번만 호출하기 위함
                        isMoreData = false;

                        // The id of mList's first, oldest entry marks where the older page should
                        // end. If the list is empty, nothing is requested and isMoreData stays
                        // false.
                        if(mList != null && mList.size() > 0) {
                            // Moves the list 20 pixels before the request. The new rows are then
                            // inserted with the list no longer resting on row 0.
                            list_chat.scrollListBy(20);
                            if(OWNER_SE_CODE == OWNER_SE.DRVER.getCode()) {
                                requestGetDriverMessageList(mList.get(0).getMessageid(), 20);
                            }else if(OWNER_SE_CODE == OWNER_SE.MRHST.getCode()) {
                                requestGetMrhstMessageList(mList.get(0).getMessageid(), 20);
                            }else{
                                requestGetOrgnztuserMessageList(mList.get(0).getMessageid(), 20);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 현재 가장 첫번째 아이템이 화면에 출력되었는 지 여부를 확인한다.
                mFirstItemVisibleFlag = (totalItemCount > 0) && (firstVisibleItem == 0);
            }
        });


        // The keyboard callbacks post to the main looper, so the bottom scroll is scheduled from
        // the UI thread whichever thread reports the change. Showing or hiding the keyboard both
        // jump to the newest message.
        softKeyboard.setSoftKeyboardCallback(new SoftKeyboard.SoftKeyboardChanged() {
            @Override
            public void onSoftKeyboardHide() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        scrollChatToBottom();
                    }
                });
            }

            @Override
            public void onSoftKeyboardShow() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        scrollChatToBottom();
                    }
                });
            }
        });
    }

    /**
     * 채팅 데이터 list view 에 set
     */
    private void setList(Long messageId){
        // An empty or null list hides the ListView. The adapter still receives the list below.
        if (mList == null || mList.size() == 0){ // 데이터가 없으면 리스트를 숨긴다.
            list_chat.setVisibility(View.GONE);
        }
        else{ // 데이터가 있으면 데이터를 보여준다.
            list_chat.setVisibility(View.VISIBLE);
        }

        mAdapter.setList(mList);
        // -1 means a fresh load or a newly appended message, so the view jumps to the newest row.
        // After an older page is inserted, the position is left alone.
        if(messageId == -1){
            scrollChatToBottom();
        }
        // The newest message's regdt is stored as the read mark for this partner. Drivers use
        // addDriverMsgRead, organization users use addAdminMsgRead, and merchant chats record
        // nothing.
        if(mList != null && mList.size() > 0){
            Message msg = mList.get(mList.size()-1);
            if(OWNER_SE_CODE == OWNER_SE.DRVER.getCode()) {
                UMem.Inst.addDriverMsgRead(mContext, mUserId, msg.getRegdt());
            }else if(OWNER_SE_CODE != OWNER_SE.MRHST.getCode()){
                UMem.Inst.addAdminMsgRead(mContext, mUserId, msg.getRegdt());
            }
        }
    }

    /**
     * 채팅 문장 하나 추가
     * @param item
     */
    private void addChat(Message item){
        // A null message, for example one missing from a response, is ignored and the list is left
        // unchanged.
        if(item == null){
            return;
        }

        if(mList == null){
            mList = new ArrayList<>();
        }
        mList.add(item);
        // Passing -1 makes setList scroll to the message just added.
        setList(-1L);
    }

    /**
     * 채팅 리스트 끝으로 이동
     */
    private void scrollChatToBottom(){
        // new Handler() binds to the calling thread's looper, and the selection runs 500 ms later.
        // With an empty adapter the index passed is -1.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                list_chat.setSelection(mAdapter.getCount()-1);
            }
        }, 500);

    }
    /********************************BroadCast*****************************************/
    // broadcast 로 들어오는 상수 처리
    private BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only chat-type pushes whose topic contains "7209" are handled, and only when the
            // MQTT sender id equals mUserId. Messages from other partners are dropped here.
            String topic = intent.getStringExtra("topic");
            int msgType = intent.getIntExtra("msg_type", -1);

            if(topic.contains("7209") && msgType == MQTT_MESSAGE_TYPE.채팅.getCode()){
                MqttCall call = (MqttCall)intent.getSerializableExtra("mqtt");
                if (mUserId.equals(call.getTRNSMITER_ID())) {
                    addChat(MqttUtil.convertMsgFromMqtt(call));
                }
            }
        }
    };



    /**
     * 관리자 채팅 메시지 리스트 요청
     *  - lastMsgId == -1 : 새로운 데이터 요청(처음접속) , 0 또는 0보다 큰 값 : 스크롤 up 시
     */
    private void requestGetOrgnztuserMessageList(Long lastMsgId, Integer cntPerPage) {
        Bundle param = new Bundle();
        // The id is stored in the data bundle because onSuccess reads "lastMsgId" back from the
        // result to tell a fresh load from an older page. The driver and merchant list requests do
        // the same.
        param.putLong("lastMsgId", lastMsgId); // 새로운 데이터 요청 -1, 스크롤 up 시 가장 오래된 메시지 아이디
        // The ordinal of the PROTO constant is the request code that onSuccess and onFail switch
        // on.
        new WorkInThread(mContext, API.PROTO.GETORGNZTUSERMESSAGELIST.ordinal(), this) {
            @Override
            public void doWork(Bundle bundle) throws IOException {
                HCallResp resp = AsyncRequest.getOrgnztuserMessageList(mUserId, lastMsgId, cntPerPage, UMem.Inst.getSessionId());
                bundle.putSerializable("resp", resp);
            }
        }.setData(param).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * 관리자 메시지 발송
     */
    private void requestPostOrgzntuserMessage(String msg){
        // Post requests send an empty data bundle. The text reaches doWork through the captured
        // msg parameter.
        Bundle param = new Bundle();
        new WorkInThread(mContext, API.PROTO.POSTORGZNTUSERMESSAGE.ordinal(), this) {
            @Override
            public void doWork(Bundle bundle) throws IOException {
                HCallResp resp = AsyncRequest.postOrgzntuserMessage(mUserId, msg, UMem.Inst.getSessionId());
                bundle.putSerializable("resp", resp);
            }
        }.setData(param).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * 기사 채팅 메시지 리스트 요청
     *  - lastMsgId == -1 : 새로운 데이터 요청(처음접속) , 0 또는 0보다 큰 값 : 스크롤 up 시
     */
    private void requestGetDriverMessageList(Long lastMsgId, Integer cntPerPage) {
        Bundle param = new Bundle();
        param.putLong("lastMsgId", lastMsgId); // 새로운 데이터 요청 -1, 스크롤 up 시 가장 오래된 메시지 아이디
        new WorkInThread(mContext, API.PROTO.GETDRIVERMESSAGELIST.ordinal(), this) {
            @Override
            public void doWork(Bundle bundle) throws IOException {
                HCallResp resp = AsyncRequest.getDriverMessageList(mUserId, lastMsgId, cntPerPage, UMem.Inst.getSessionId());
                bundle.putSerializable("resp", resp);
            }
        }.setData(param).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * 기사 메시지 발송
     */
    private void requestPostDriverMessage(String msg){
        Bundle param = new Bundle();
        new WorkInThread(mContext, API.PROTO.POSTDRIVERMESSAGE.ordinal(), this) {
            @Override
            public void doWork(Bundle bundle) throws IOException {
                HCallResp resp = AsyncRequest.postDriverMessage(mUserId, msg, UMem.Inst.getSessionId());
                bundle.putSerializable("resp", resp);
            }
        }.setData(param).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }



    /**
     * 가맹점채팅 메시지 리스트 요청
     *  - lastMsgId == -1 : 새로운 데이터 요청(처음접속) , 0 또는 0보다 큰 값 : 스크롤 up 시
     */
    private void requestGetMrhstMessageList(Long lastMsgId, Integer cntPerPage) {
        Bundle param = new Bundle();
        param.putLong("lastMsgId", lastMsgId); // 새로운 데이터 요청 -1, 스크롤 up 시 가장 오래된 메시지 아이디
        new WorkInThread(mContext, API.PROTO.GETMRHSTMESSAGELIST.ordinal(), this) {
            @Override
            public void doWork(Bundle bundle) throws IOException {
                // Merchant ids are sent as Long, so mUserId must be a decimal string here.
                // Long.valueOf throws NumberFormatException for anything else.
                HCallResp resp = AsyncRequest.getMrhstMessageList(Long.valueOf(mUserId), lastMsgId, cntPerPage, UMem.Inst.getSessionId());
                bundle.putSerializable("resp", resp);
            }
        }.setData(param).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * 가맹점 메시지 발송
     */
    private void requestPostMrhstMessage(String msg){
        Bundle param = new Bundle();
        new WorkInThread(mContext, API.PROTO.POSTMRHSTMESSAGE.ordinal(), this) {
            @Override
            public void doWork(Bundle bundle) throws IOException {
                // The same numeric-id rule applies when posting to a merchant.
                HCallResp resp = AsyncRequest.postMrhstMessage(Long.valueOf(mUserId), msg, UMem.Inst.getSessionId());
                bundle.putSerializable("resp", resp);
            }
        }.setData(param).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * Network 성공 시 결과 처리
     */
    @Override
    public boolean onSuccess(int proto, Bundle result) {
        HCallResp resp = (HCallResp)result.getSerializable("resp");
        // A response with any code other than Validation.SUCCESS goes to onFail, which resets
        // paging and shows the server message. true is returned in both cases.
        if (resp.getCode() != Validation.SUCCESS.getCode()) {
            onFail(proto, resp.getCode(), resp.getMsg());
            return true;
        }

        switch (API.PROTO.valueOf(proto)) {
            case GETORGNZTUSERMESSAGELIST: // 채팅 메시지 리스트 요청 성공
                GetOrgnztuserMessageListResp msgResp = (GetOrgnztuserMessageListResp)resp;
                Long msgId = result.getLong("lastMsgId");
                // -1 replaces mList with the newest page. Any other id means an older page, which
                // is inserted at index 0 so mList stays ordered oldest first.
                if(msgId == -1) {
                    mList = msgResp.getMessages();
                }else{
                    mList.addAll(0, msgResp.getMessages());
                }
                // Example: the first page brings 20 of a totalCount of 45, so isMoreData becomes
                // true. Two older pages raise mList to 40 and then 45. At 45 the test 45 < 45
                // fails, and paging stops. A null totalCount also stops paging.
                if(msgResp.getTotalCount() != null && mList != null && mList.size() < msgResp.getTotalCount()) {
                    isMoreData = true;
                }else{
                    isMoreData = false;
                }
                setList(msgId);
                break;
            case POSTORGZNTUSERMESSAGE: //채팅 메시지 보내기 성공
                PostOrgnztuserMessageResp postResp = (PostOrgnztuserMessageResp)resp;
                // The server's copy of the sent message is appended, and the input is cleared only
                // after that. If the post fails, the typed text stays in place.
                addChat(postResp.getMessage());
                v_chat_send.setMsgClear();
                break;
            case GETDRIVERMESSAGELIST: // 채팅 메시지 리스트 요청 성공
                GetDriverMessageListResp driverResp = (GetDriverMessageListResp)resp;
                Long driverMsgId = result.getLong("lastMsgId");
                if(driverMsgId == -1) {
                    // Driver pages follow the same rules: replace on -1, otherwise insert at the
                    // front, then compare the size with totalCount.
                    mList = driverResp.getMessages();
                }else{
                    mList.addAll(0, driverResp.getMessages());
                }
                if(driverResp.getTotalCount() != null && mList != null && mList.size() < driverResp.getTotalCount()) {
                    isMoreData = true;
                }else{
                    isMoreData = false;
                }
                setList(driverMsgId);
                break;
            case POSTDRIVERMESSAGE: //채팅 메시지 보내기 성공
                PostDriverMessageResp postDriverMessageResp = (PostDriverMessageResp)resp;
                addChat(postDriverMessageResp.getMessage());
                v_chat_send.setMsgClear();
                break;

            case GETMRHSTMESSAGELIST: // 채팅 메시지 리스트 요청 성공
                GetMrhstMessageListResp mrhstResp = (GetMrhstMessageListResp)resp;
                Long mrhstMsgId = result.getLong("lastMsgId");
                if(mrhstMsgId == -1) {
                    // Merchant pages are merged the same way. In setList, merchant chats skip
                    // storing a read mark.
                    mList = mrhstResp.getMessages();
                }else{
                    mList.addAll(0, mrhstResp.getMessages());
                }
                if(mrhstResp.getTotalCount() != null && mList != null && mList.size() < mrhstResp.getTotalCount()) {
                    isMoreData = true;
                }else{
                    isMoreData = false;
                }
                setList(mrhstMsgId);
                break;
            case POSTMRHSTMESSAGE: //채팅 메시지 보내기 성공
                PostMrhstMessageResp postMrhstMessageResp = (PostMrhstMessageResp)resp;
                addChat(postMrhstMessageResp.getMessage());
                v_chat_send.setMsgClear();
                break;

        }

        return true;
    }

    /**
     * Network 실패 시 결과 처리
     */
    @Override
    public void onFail(int proto, int errCode, String errMsg) {
        ULog.w(TAG, "onFail: " + proto + " , " + errCode + " , " + errMsg);
        // 스크롤 페이징 요청이 실패하면 다시 요청할 수 있도록 한다.
        if (proto == API.PROTO.GETORGNZTUSERMESSAGELIST.ordinal() || proto == API.PROTO.GETDRIVERMESSAGELIST.ordinal() || proto == API.PROTO.GETMRHSTMESSAGELIST.ordinal()) {
            isMoreData = true;
        }
        // Code 401, whether it comes from the network layer or from a response code, leads to a
        // forced re-login instead of a toast.
        if (errCode == 401) {
            onForceReLogin();
        } else {
            Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
