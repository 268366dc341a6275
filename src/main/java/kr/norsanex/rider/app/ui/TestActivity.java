/*
 * Activity that shows the quick-menu layout and logs one debug line when it is created. Back
 * presses go straight to the superclass.
 */
package kr.norsanex.rider.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.rider.app.R;

public class TestActivity extends AppBaseActivity {
  private String TAG = TestActivity.class.getSimpleName();

  private Context mContext;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.d_quick_menu);
    mContext = this;

    ULog.d(TAG, "test");
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
