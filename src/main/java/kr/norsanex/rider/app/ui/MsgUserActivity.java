/*
 * Runs a three-tab messaging screen: organisation users, a group chat and drivers, each fetched
 * from the server once and then kept in fields. changeTab shows the chosen tab's pane and either
 * requests its data or passes the kept list to an adapter. Requests run through WorkInThread and
 * return to onSuccess or onFail, which fill the lists and redraw. The group chat loads older
 * messages 20 at a time when scrolled to the top and appends messages from a broadcast receiver
 * and from its own posts. Clicking a user or driver opens MsgChatActivity for that person.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.network.data.MqttCall;
import kr.norsanex.lib.app.network.data.MqttUtil;
import kr.norsanex.lib.app.ui.view.ChatSendView;
import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.SoftKeyboard;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.VerticalSpaceItemDecoration;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.ui.adapter.MsgBoxAdapter;
import kr.norsanex.rider.app.ui.adapter.MsgUserAdapter;
import kr.lantevo.driver.api.resp.message.GetMessageListResp;
import kr.lantevo.driver.api.resp.message.PostMessageResp;
import kr.lantevo.driver.api.resp.user.GetDriverListResp;
import kr.lantevo.driver.api.resp.user.GetOrgnztuserListResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.message.Message;
import kr.lantevo.lib.api.resp.user.Driver;
import kr.lantevo.lib.api.resp.user.OrgnztUser;
import kr.lantevo.lib.api.validation.Validation;
import kr.lantevo.lib.type.MQTT_MESSAGE_TYPE;
import kr.lantevo.lib.type.OWNER_SE;

public class MsgUserActivity extends AppBaseActivity implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener, ChatSendView.SendClick{
	
	@BindView(R.id.v_titlebar)
	TitleBarView v_titlebar;
	
	@BindView(R.id.txt_admin_msg)
	TextView txt_admin_msg;
	@BindView(R.id.txt_group_msg)
	TextView txt_group_msg;
	@BindView(R.id.txt_privacy_msg)
	TextView txt_privacy_msg;
	
	@BindView(R.id.recycler_user)
	EmptyViewRecyclerView recycler_user;

	@BindView(R.id.layout_chat)
	LinearLayout layout_chat;
	@BindView(R.id.list_chat)
	ListView list_chat;
	@BindView(R.id.txt_nodata)
	TextView txt_nodata;
	
	@BindView(R.id.v_chat_send)
	ChatSendView v_chat_send;

	private Context mContext;
	private String TAG = MsgUserActivity.class.getSimpleName();

	@BindView(R.id.layout_main)
	ConstraintLayout layout_main;
	
	private SoftKeyboard softKeyboard;
	
	private MsgUserAdapter msgUserAdapter;
	private MsgBoxAdapter msgBoxAdapter;
	
	private List<OrgnztUser> mListOrgnztUser = new ArrayList<>();
	private List<Driver> mListDriver = new ArrayList<>();
	private List<Message> mListChat = new ArrayList<>();
	
	/**
	 * These values are also positions in the tabs array built in initView, so their order must
	 * match txt_admin_msg, txt_group_msg and txt_privacy_msg.
	 */
	public final static int TAB_ADMIN = 0;
	public final static int TAB_GROUP_CHAT = 1;
	public final static int TAB_PRIVACY = 2;

	private View[] tabs;
	private int currentTab = TAB_ADMIN;

	/**
	 * -1 means a first load of the newest page; any other value is the id of the oldest message
	 * shown, and the page returned for it is put in front of mListChat.
	 */
	private Long mLastMsgId = -1L;
	/**
	 * Set by onScroll when the first row of the chat list is visible; read when scrolling stops.
	 */
	private boolean mFirstItemVisibleFlag = false;
	/**
	 * True while mListChat holds fewer messages than the server's total count; cleared before each
	 * page request so that repeated idle scroll events ask only once.
	 */
	private boolean isMoreData = false;

	/**
	 * Holds the live instance from onCreate until onDestroy sets it back to null.
	 */
	public static MsgUserActivity msgUserActivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_msg_admin_list);
		mContext = this;
		msgUserActivity = this;
		ButterKnife.bind(this);
		// The tab is only stored here; onResume applies it through changeTab, after initView has
		// built the tabs array.
		currentTab = getIntent().getIntExtra("ext_chat_user_tab_index", TAB_ADMIN);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		softKeyboard = new SoftKeyboard(layout_main, imm);
		initView();
		// Registered last, after initView, because the receiver may call changeTab; delivery is
		// limited to senders that hold the named permission, and onDestroy unregisters it.
		registerReceiver(localBroadcastReceiver, new IntentFilter("kr.lantevo.shop.config.GROUP_CHAT_BROADCAST"), "kr.norsanex.rider.app.permission.APP_BROADCAST", null);
	}

	@Override
	public void onResume() {
		super.onResume();
		changeTab(currentTab);
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		msgUserActivity = null;
		unregisterReceiver(localBroadcastReceiver);
		softKeyboard.unRegisterSoftKeyboardCallback();
	}
	
	@Override
	public void onBackPressed() {
		// The keyboard is hidden after the back action has been handled by the superclass.
		super.onBackPressed();		
		v_chat_send.showKeyboard(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1015 is the request code used by both item-click launches, so returning from a chat
		// redraws the user list.
		if(requestCode == 1015){
			msgUserAdapter.notifyDataSetChanged();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onTitleClick(View view) {
		switch (view.getId()){
		case R.id.img_menu:
			onBackPressed();
			break;
		}
	}
	
	@Override
	public void send(String sendMsg) {
		requestPostMessage(sendMsg);
	}
	
	@OnClick(R.id.txt_admin_msg)
	public void onClickTxtAdminMsg(){
		changeTab(TAB_ADMIN);
	}

	@OnClick(R.id.txt_group_msg)
	public void onClickTxtGroupMsg(){
		changeTab(TAB_GROUP_CHAT);
	}

	@OnClick(R.id.txt_privacy_msg)
	public void onClickTxtPrivacyMsg(){
		changeTab(TAB_PRIVACY);
	}
	
	/**
	 * Opens a chat with an organisation user, tagging it with the BHF owner code.
	 */
	public void onClickAdminItem(OrgnztUser user){
		Intent intent = new Intent(mContext, MsgChatActivity.class);
		intent.putExtra("ext_chat_id", user.getUserid());
		intent.putExtra("ext_chat_owner", OWNER_SE.BHF.getCode());
		intent.putExtra("ext_chat_name", user.getUsernm());
		startActivityForResult(intent, 1015);
	}
	
	/**
	 * Same as onClickAdminItem but for a driver, with the DRVER owner code.
	 */
	public void onClickDriveritem(Driver userInfo){
		Intent intent = new Intent(mContext, MsgChatActivity.class);
		intent.putExtra("ext_chat_id", userInfo.getDrverId());
		intent.putExtra("ext_chat_owner", OWNER_SE.DRVER.getCode());
		intent.putExtra("ext_chat_name", userInfo.getDrverNm());
		startActivityForResult(intent, 1015);
	}

	private BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String topic = intent.getStringExtra("topic");
			int mqttType = intent.getIntExtra("msg_type", -1);
			
			
			// Only chat-type messages whose topic contains the given fragment are handled;
			// anything else is ignored.
			if(topic.contains("7209") && mqttType == MQTT_MESSAGE_TYPE.채팅.getCode()){
				MqttCall mqttCall = (MqttCall) intent.getSerializableExtra("mqtt");
				
				// Messages from this device's own driver id are dropped, because the sender's own
				// posts are already added by the POSTMESSAGE branch of onSuccess.
				if (mqttCall.getTRNSMITER_ID().equals(UPref.getString(mContext, UPref.StringKey.DRIVER_ID)))
					return;
				
				// Switching tabs first makes the chat pane visible; if the cached chat is empty,
				// this also starts a page request before the new message is appended.
				if(currentTab != TAB_GROUP_CHAT)
					changeTab(TAB_GROUP_CHAT);
				
				Message message = MqttUtil.convertMsgFromMqtt(mqttCall);
				addChat(message);
			}
		}
	};
	
	private void initTitleBar() {
		v_titlebar.setTitleClickListener(this);
	}
	
	private void initView(){
		initTitleBar();
		initRecyclerView();
		v_chat_send.setSendClickListener(this);
		tabs = new View[] {txt_admin_msg, txt_group_msg, txt_privacy_msg};
	}
	
	private void initRecyclerView(){
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recycler_user.setLayoutManager(linearLayoutManager);
		// txt_nodata is also the chat's empty text, whose visibility setList sets directly.
		recycler_user.setEmptyView(txt_nodata);
		recycler_user.setItemAnimator(new DefaultItemAnimator());
		
		// The null checks and the decoration count check mean a second call reuses the adapters
		// and does not stack spacing decorations.
		if(msgUserAdapter == null) {
			msgUserAdapter = new MsgUserAdapter(mContext);
			msgUserAdapter.setHasStableIds(true);
		}
		
		recycler_user.setAdapter(msgUserAdapter);
		if(recycler_user.getItemDecorationCount() == 0)
			recycler_user.addItemDecoration(new VerticalSpaceItemDecoration((int) mContext.getResources().getDimension(R.dimen.dp6)));
		
		if(msgBoxAdapter == null)
			msgBoxAdapter = new MsgBoxAdapter(mContext);
		
		list_chat.setAdapter(msgBoxAdapter);
		
		list_chat.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// An older page is requested only when scrolling stops with the top row showing
				// and the server reported more messages.
				if( scrollState == SCROLL_STATE_IDLE ) {
					if( mFirstItemVisibleFlag && isMoreData){
						isMoreData = false;
						
						if(mListChat != null && mListChat.size() > 0){
							// The oldest loaded message is at index 0, so its id marks where the
							// next page of 20 begins; with 20 of 45 loaded, two more pages follow
							// before isMoreData turns false.
							Message message = mListChat.get(0);
							int pageCount = 20;
							requestGetMessageList(message.getMessageid(), pageCount);
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int first, int visibleCount, int totalCount) {
				// Top means the first visible position is 0 in a non-empty list.
				mFirstItemVisibleFlag = totalCount > 0 && first == 0;
			}
		});

		softKeyboard.setSoftKeyboardCallback(new SoftKeyboard.SoftKeyboardChanged() {
			@Override
			public void onSoftKeyboardHide() {
				// Both keyboard callbacks post to the main looper so the scroll starts on the UI
				// thread after the layout has resized.
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post( new Runnable() {
					@Override
					public void run() {
						scrollChatToBottom();
					}
				});
			}

			@Override
			public void onSoftKeyboardShow() {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post( new Runnable() {
					@Override
					public void run() {
						scrollChatToBottom();
					}
				});
			}
		});
	}
	
	private void changeTab(int tabIndex){
		// Tab i is highlighted only when i equals tabIndex, so an index outside 0 to 2 leaves all
		// three tabs unselected.
		for (int i = 0; i < tabs.length; i++) {
			TextView tab = (TextView) tabs[i];
			if(i == tabIndex){
				tab.setSelected(true);
				tab.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));

			}else{
				tab.setSelected(false);
				tab.setTextColor(mContext.getResources().getColor(R.color.c_283259));
			}
		}

		// All three panes are hidden first and the chosen branch shows only its own, so switching
		// never leaves two panes visible.
		v_chat_send.setVisibility(View.GONE);
		layout_chat.setVisibility(View.GONE);
		recycler_user.setVisibility(View.GONE);
		
		currentTab = tabIndex;
		
		if (currentTab == TAB_ADMIN) {
			recycler_user.setVisibility(View.VISIBLE);
			// An empty list triggers a server request whose result onSuccess passes to the
			// adapter; otherwise the kept list is shown without a request.
			if(mListOrgnztUser == null || mListOrgnztUser.size() == 0){
				requestGetOrgnztUserList("");
			}else{
				msgUserAdapter.setList(mListOrgnztUser, null, MsgUserAdapter.TYPE_ADMIN);
			}
			
			v_chat_send.showKeyboard(false);
		} else if (currentTab == TAB_GROUP_CHAT) {
			v_chat_send.setVisibility(View.VISIBLE);
			layout_chat.setVisibility(View.VISIBLE);
			// With no chat loaded, the newest 20 messages are requested; otherwise the kept list
			// is redrawn and scrolled to the bottom, since -1 is passed.
			if(mListChat == null || mListChat.size() == 0){
				requestGetMessageList(mLastMsgId, 20);
			}else{
				setList(-1L);
			}
			
			// Only the group chat tab shows the keyboard; the two list tabs hide it.
			v_chat_send.showKeyboard(true);
		} else if (currentTab == TAB_PRIVACY) {
			recycler_user.setVisibility(View.VISIBLE);
			if(mListDriver == null || mListDriver.size() == 0){
				requestGetDriverList();
			}else{
				msgUserAdapter.setList(null, mListDriver, MsgUserAdapter.TYPE_DRIVER);
			}
			v_chat_send.showKeyboard(false);
		}

		// The new-message icons are refreshed on every tab change.
		setNewTag();
	}
	
	private void setNewTag(){
		if(UMem.Inst.checkAdminMsgNew()){
			txt_admin_msg.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ico_new, 0);
		}else{
			txt_admin_msg.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
		}
		
		// The group tab shows the icon only when the latest known message time is later than the
		// time setList last stored, for example 1500 against a stored 1200.
		if(UMem.Inst.getLatestMsgTime() != null && UMem.Inst.getLatestMsgTime() > UPref.getLong(mContext,UPref.LongKey.LAST_MSG_TIME)){
			txt_group_msg.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ico_new, 0);
		}else{
			txt_group_msg.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
		}
		
		if(UMem.Inst.checkDriverMsgNew()){
			txt_privacy_msg.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ico_new, 0);
		}else{
			txt_privacy_msg.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
		}
			
	}

	private void setList(Long lastMsgId) {
		// An empty chat shows txt_nodata in place of the list.
		if(mListChat != null && mListChat.size() != 0){
			list_chat.setVisibility(View.VISIBLE);
			txt_nodata.setVisibility(View.GONE);
		}else{
			list_chat.setVisibility(View.GONE);
			txt_nodata.setVisibility(View.VISIBLE);
		}

		msgBoxAdapter.setList(mListChat);

		// Only a newest-page load or an appended message scrolls to the bottom; a prepended older
		// page keeps the current position.
		if (lastMsgId == -1L) {
			scrollChatToBottom();
		}
		// The last message is the newest one; storing its time makes the group tab's new-message
		// check in setNewTag false until a later message arrives, and the icon is cleared here at
		// once.
		if(mListChat != null && mListChat.size() > 0){
			Message message = mListChat.get(mListChat.size() - 1);
			UPref.setLong(mContext, UPref.LongKey.LAST_MSG_TIME, message.getRegdt());
			txt_group_msg.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
		}
	}

	private void addChat(final Message chat) {
		// A null message, for example a post response without one, is ignored.
		if(chat == null)
			return;

		if(mListChat == null)
			mListChat = new ArrayList<>();

		// New messages go at the end, since index 0 holds the oldest.
		mListChat.add(chat);
		setList(-1L);
	}
	
	private void scrollChatToBottom() {
		// The 500 ms delay lets the adapter finish redrawing first; with 12 messages the list
		// selects position 11.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				list_chat.setSelection(msgBoxAdapter.getCount() - 1);
			}
		}, 500);
	}
	
	///////서버통신 & 결과처리 영역
	private void requestGetOrgnztUserList(final String keyword){
		Bundle data = new Bundle();
		// doWork stores the server response under "resp", the key onSuccess reads, and the proto
		// ordinal picks the onSuccess branch.
		new WorkInThread(mContext, API.PROTO.GETORGNZTUSERLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle resultData) throws IOException {
				resultData.putSerializable("resp", AsyncRequest.getOrgnztuserList(UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}
	
	private void requestGetDriverList(){
		Bundle data = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETDRIVERLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle resultData) throws IOException {
				resultData.putSerializable("resp", AsyncRequest.getDriverList(UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestGetMessageList(final Long lastMsgId, final Integer cntPerPage){
		final Bundle data = new Bundle();
		// Stored in the request bundle so that onSuccess can tell a first load (-1) from an older
		// page.
		data.putLong("lastMsgId", lastMsgId);
		new WorkInThread(mContext, API.PROTO.GETMESSAGELIST.ordinal(), this) {
			@Override
			public void doWork(Bundle resultData) throws IOException {
				resultData.putSerializable("resp", AsyncRequest.getMessageList(lastMsgId, cntPerPage, UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}


	private void requestPostMessage(final String sendMsg){
		final Bundle data = new Bundle();
		new WorkInThread(mContext, API.PROTO.POSTMESSAGE.ordinal(), this) {
			@Override
			public void doWork(Bundle resultData) throws IOException {
				resultData.putSerializable("resp", AsyncRequest.postMessage(sendMsg, UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}
	
	@Override
	public boolean onSuccess(int proto, Bundle data) {
		// A non-success code goes to onFail, and no list is changed.
		HCallResp res = (HCallResp) data.getSerializable("resp");
		if (res.getCode().intValue() != Validation.SUCCESS.getCode()) {
			onFail(proto, res.getCode(), res.getMsg());
			return true;
		}
		
		// Each case casts the response to the type that its request built in AsyncRequest.
		switch (API.PROTO.valueOf(proto)) {
			case GETORGNZTUSERLIST:
				GetOrgnztuserListResp orgnztuserListResp = (GetOrgnztuserListResp) res;
				// Both the activity field and UMem keep the fetched list; later visits to this tab
				// reuse the field.
				mListOrgnztUser = orgnztuserListResp.getUsers();
				UMem.Inst.setOrgnztUsers(orgnztuserListResp.getUsers());
				msgUserAdapter.setList(mListOrgnztUser, null, MsgUserAdapter.TYPE_ADMIN);
				break;
				
			case GETDRIVERLIST:
				GetDriverListResp getDriverListResp = (GetDriverListResp) res;
				mListDriver = getDriverListResp.getDrivers();
				UMem.Inst.setmDriverUsers(getDriverListResp.getDrivers());
				msgUserAdapter.setList(null, mListDriver, MsgUserAdapter.TYPE_DRIVER);
				break;

			case GETMESSAGELIST:
				GetMessageListResp getMessageListResp = (GetMessageListResp) res;
				Long lastMsgId = data.getLong("lastMsgId");

				// A first load replaces the chat list; a later page is inserted at index 0, before
				// the messages already shown.
				if (lastMsgId == -1L) {
					mListChat = getMessageListResp.getMessages();
				} else {
					mListChat.addAll(0, getMessageListResp.getMessages());
				}

				// With a total of 45 and 40 messages held, more remains; at 45, or with no total
				// reported, paging stops.
				if (getMessageListResp.getTotalCount() != null && mListChat != null && mListChat.size() < getMessageListResp.getTotalCount().intValue()) {
					isMoreData = true;
				} else {
					isMoreData = false;
				}

				setList(lastMsgId);
				break;

			case POSTMESSAGE:
				PostMessageResp postMessageResp = (PostMessageResp)res;
				// The posted message is appended from the server response, then the input box is
				// cleared.
				addChat(postMessageResp.getMessage());
				v_chat_send.setMsgClear();
				break;
				
			default:
				break;
		}
		
		return true;
	}
	
	@Override
	public void onFail(int proto, int code, String msg) {
		ULog.w(TAG, "code: " + code + ", message : " + msg);
		if (proto == API.PROTO.GETMESSAGELIST.ordinal())
			isMoreData = true; // a failed page may be asked for again
		// Code 401 sends the user to log in again; any other failure shows the server message as a
		// toast.
		if(code == 401) {
			onForceReLogin();
		}else{
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}

	}
}
