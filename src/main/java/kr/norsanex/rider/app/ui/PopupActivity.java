/*
 * Shows a popup built from intent extras: a title, a message and optional OK and cancel labels.
 * Text-to-speech reads the title and message aloud once the engine initializes. OK opens a screen
 * chosen from the attached MqttCall: the notice list for notice messages, the group chat tab for
 * messages sent to all, and otherwise a chat with the sender. The popup then closes. onDestroy
 * stops the shared sound player's alarm and shuts down text-to-speech.
 */
package kr.norsanex.rider.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.norsanex.lib.app.audio.SoundPlayer;
import kr.norsanex.lib.app.network.data.MqttCall;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.lantevo.lib.type.MQTT_MESSAGE_TYPE;

public class PopupActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
  private String TAG = PopupActivity.class.getSimpleName();

  @BindView(R.id.txt_title)
  TextView txt_title;
  @BindView(R.id.txt_msg)
  TextView txt_msg;
  @BindView(R.id.txt_ok)
  TextView txt_ok;
  @BindView(R.id.txt_cancel)
  TextView txt_cancel;

  private Context mContext;
  private TextToSpeech mTTS;

  private String title;
  private String msg;

  /**
   * Null when the popup was not started from an MQTT message. OK then just closes the popup.
   */
  private MqttCall mqtt;
  /**
   * Chooses between the group chat tab and a direct chat when OK is tapped for a non-notice
   * message.
   */
  private boolean isAll;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_popup);
    mContext = this;
    ButterKnife.bind(this);

    title = getIntent().getStringExtra("ext_show_popup_activity_title");
    msg = getIntent().getStringExtra("ext_show_popup_activity_msg");
    String okTxt = getIntent().getStringExtra("ext_show_popup_activity_button_ok");
    String cancelTxt = getIntent().getStringExtra("ext_show_popup_activity_button_cancel");
    boolean isAlerting = getIntent().getBooleanExtra("ext_show_popup_activity_alerting", false);
    // Without both a title and a message, the popup closes before text-to-speech is created. That
    // is why onDestroy checks mTTS for null.
    if (UString.isEmpty(title) || UString.isEmpty(msg)) {
      finish();
      return;
    }

    // onInit is called back later, and only then is the text spoken.
    mTTS = new TextToSpeech(PopupActivity.this, this);
    mqtt = (MqttCall) getIntent().getSerializableExtra("ext_show_popup_activity_from_mqtt");
    isAll = getIntent().getBooleanExtra("ext_show_popup_activity_to_all", false);
    initView(title, msg, okTxt, cancelTxt, isAlerting);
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
    // Runs on every destroy, including when the popup closed early.
    SoundPlayer.getInstance().stopAlarm();

    // TTS is not created when the popup finishes early without title or message
    if (mTTS != null) {
      mTTS.shutdown();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onInit(int status) {
    // QUEUE_FLUSH drops anything already queued, so only this popup's title and message, joined by
    // a space, are spoken.
    mTTS.speak(title + " " + msg, TextToSpeech.QUEUE_FLUSH, null);
  }

  @OnClick(R.id.txt_ok)
  public void onClickOK() {
    if (mqtt != null) {
      // Notice-type messages open NoticeActivity, whatever the value of isAll.
      if (mqtt.getMESSAGE_TYPE() == MQTT_MESSAGE_TYPE.공지.getCode()) {
        Intent intent = new Intent(mContext, NoticeActivity.class);
        startActivity(intent);
      } else {
        // Messages sent to all users open the user list on its group chat tab; direct messages open
        // the sender's chat.
        if (isAll) {
          Intent intent = new Intent(mContext, MsgUserActivity.class);
          intent.putExtra("ext_chat_user_tab_index", MsgUserActivity.TAB_GROUP_CHAT);
          startActivity(intent);
        } else {
          Intent intent = new Intent(mContext, MsgChatActivity.class);
          intent.putExtra("ext_chat_id", mqtt.getTRNSMITER_ID());
          // The sender type arrives as a string and is converted to an int before it is passed to
          // the chat screen.
          intent.putExtra("ext_chat_owner", UString.convertToInt(mqtt.getTRNSMITER_SE()));
          intent.putExtra("ext_chat_name", mqtt.getTRNSMITER_NM());
          startActivity(intent);
        }
      }
    }
    // Reached in every case, so the popup closes even when mqtt is null.
    finish();
  }

  @OnClick(R.id.txt_cancel)
  public void onClickCancel() {
    onBackPressed();
  }

  private void initView(String title, String msg, String okTxt, String cancelTxt, boolean isAlerting) {
    txt_title.setText(title);
    txt_msg.setText(msg);
    // A null or empty label hides its button entirely instead of leaving a blank button.
    if (!UString.isEmpty(okTxt)) {
      txt_ok.setText(okTxt);
    } else {
      txt_ok.setVisibility(View.GONE);
    }
    if (!UString.isEmpty(cancelTxt)) {
      txt_cancel.setText(cancelTxt);
    } else {
      txt_cancel.setVisibility(View.GONE);
    }
  }
}
