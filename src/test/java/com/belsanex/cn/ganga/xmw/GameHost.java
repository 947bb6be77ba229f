package com.belsanex.cn.ganga.xmw;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.EditText;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The game's side as the aggregator host hands it to the adapter: its listeners print and keep each call. */
public class GameHost implements SFOnlineLoginListener, SFOnlineExitListener, SFOnlinePayResultListener {

	public final List<String> calls = new ArrayList<>();

	/** Android's part: the task whose top activity is the given one is in front. */
	public static void putOnTop(ComponentName topActivity) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = topActivity;
		ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
		shadowOf(am).setTasks(List.of(task));
	}

	/** The player's part: types into the latest dialog's field, when given, and presses a button. */
	public static void answerDialog(int button, String typed) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (typed != null)
			((EditText) shadowOf(dialog).getView()).setText(typed);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void call(String call) {
		System.out.println(call);
		calls.add(call);
	}

	@Override
	public void onLogout(Object data) {
		call("onLogout(" + data + ")");
	}

	@Override
	public void onLoginSuccess(SFOnlineUser user, Object data) {
		call("onLoginSuccess(" + user.name + ", " + data + ")");
	}

	@Override
	public void onLoginFailed(String errno, Object data) {
		call("onLoginFailed(" + errno + ", " + data + ")");
	}

	@Override
	public void onSDKExit(boolean exit) {
		call("onSDKExit(" + exit + ")");
	}

	@Override
	public void onSuccess(String data) {
		call("onSuccess(" + data + ")");
	}

	@Override
	public void onFailed(String data) {
		call("onFailed(" + data + ")");
	}

	@Override
	public void onOderNo(String orderNo) {
		call("onOderNo(" + orderNo + ")");
	}
}
