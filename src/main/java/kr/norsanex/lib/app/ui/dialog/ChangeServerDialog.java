package kr.norsanex.lib.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;

/**
 * Hidden dialog for pointing the app at other servers: the API and MQTT addresses, pre-filled
 * with the current ones. It shows itself as soon as it is built; "변경" closes it and passes the
 * two addresses as typed to the listener set with {@link #setOnChangeListener(onServerChange)}.
 */
public class ChangeServerDialog extends Dialog implements View.OnClickListener {

	public interface onServerChange {
		void onServer(String apiServer, String mqttServer);
	}

	private final Context mContext;
	private final EditText edt_api_server;
	private final EditText edt_mqtt_server;
	private onServerChange mListener;

	/**
	 * The dialog shows from this constructor. The listener must be set right after construction,
	 * before the user taps "변경".
	 */
	public ChangeServerDialog(Context context, String apiServer, String mqttServer) {
		super(context);
		mContext = context;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lib_d_change_server);
		// The layout is stretched to full width when a window exists.
		if (getWindow() != null) {
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}

		edt_api_server = findViewById(R.id.edt_change_api_server);
		edt_mqtt_server = findViewById(R.id.edt_change_mqtt_server);
		edt_api_server.setText(apiServer);
		edt_mqtt_server.setText(mqttServer);

		findViewById(R.id.txt_change_server_ok).setOnClickListener(this);
		findViewById(R.id.txt_change_server_cancel).setOnClickListener(this);

		show();
	}

	public void setOnChangeListener(onServerChange listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.txt_change_server_ok) {
			// Values are only trimmed and checked for emptiness, not parsed as addresses.
			String apiServer = edt_api_server.getText().toString().trim();
			String mqttServer = edt_mqtt_server.getText().toString().trim();
			// If either field is empty, the dialog stays open with a toast and the listener is not
			// called.
			if (UString.isEmpty(apiServer) || UString.isEmpty(mqttServer)) {
				Toast.makeText(mContext, "서버 주소를 입력해 주세요.", Toast.LENGTH_SHORT).show();
				return;
			}
			// The dialog closes before the listener runs. With no listener set, the typed
			// addresses are dropped.
			dismiss();
			if (mListener != null) {
				mListener.onServer(apiServer, mqttServer);
			}
		} else {
			// Any other registered click, i.e. cancel, only closes the dialog.
			dismiss();
		}
	}
}
