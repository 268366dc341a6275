/*
 * Base screen for the app that ends a session and sends the user back to LoginActivity.
 * onForceClose, onForceLogout and onForceReLogin each do the same steps in the same order: show a
 * toast, clear the in-memory session with UMem.Inst.logout(), reset preferences with
 * UPref.onLogout, start LoginActivity and finish this activity. They differ only in the toast text
 * and the boolean extra they put on the intent. onNetworkErrorFinish shows an alert instead, and
 * its close button finishes the activity.
 */
package kr.norsanex.rider.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import kr.norsanex.lib.app.ui.activity.BaseActivity;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;

public class AppBaseActivity extends BaseActivity {
    @SuppressWarnings("unused")
    private String TAG = AppBaseActivity.class.getSimpleName();

    /**
     * 강제종료
     */
    public void onForceClose() {
        Toast.makeText(this, "다른 곳에서 로그인하여 종료합니다.", Toast.LENGTH_SHORT).show();
        UMem.Inst.logout();

        //preference 초기화
        UPref.onLogout(this, false);

        //로그인 화면
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task and removes every
        // activity above it, rather than stacking a new login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Only this path sets FORCE. onForceReLogin sets RE_LOGIN, and onForceLogout sets neither.
        intent.putExtra("FORCE", true);
        startActivity(intent);
        finish();
    }

    /**
     * 강제로그아웃
     */
    public void onForceLogout() {
        Toast.makeText(this, "다른 곳에서 로그인하여 로그아웃합니다.", Toast.LENGTH_SHORT).show();
        UMem.Inst.logout();

        //preference 초기화
        UPref.onLogout(this, false);

        //로그인 화면
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 강제 재로그인
     */
    public void onForceReLogin() {
        Toast.makeText(this, "다시 로그인 합니다.", Toast.LENGTH_SHORT).show();
        UMem.Inst.logout();

        //preference 초기화
        UPref.onLogout(this, false);

        //로그인 화면
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("RE_LOGIN", true);
        startActivity(intent);
        finish();
    }

    public void onNetworkErrorFinish(String message) {
        // The caller's message is added on a new line after a fixed prefix. A null message is
        // joined in as the text "null".
        String msg = "서버 요청중 오류가 발생했습니다.\n" + message;
        showAlertPopup("", msg, "닫기", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "");
    }
}
