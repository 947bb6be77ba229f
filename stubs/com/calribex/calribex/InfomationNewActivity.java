// Stand-in for the account and payment SDK: its user centre, a plain screen showing the account.
package com.calribex.calribex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.calribex.data.XmwTimeData;

public class InfomationNewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView account = new TextView(this);
		account.setText(XmwTimeData.getInstance().account);
		setContentView(account);
	}
}
