// Stand-in for the operator billing SDK's GameInterface (no billing service here): sound on, a
// plain exit dialog, no more-games page, and every payment answers unpaid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class GameInterface {
	private static final String TAG = "GameInterface";

	public interface BillingCallback {
		void onBillingSuccess(String code);
		void onBillingFail(String code);
		void onUserOperCancel(String code);
	}

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "billing stand-in: no billing service");
	}

	/** The device's sound setting: on. */
	public static boolean isMusicEnabled() {
		return true;
	}

	/** Asks to confirm; BACK on the dialog counts as cancel. */
	public static void exit(final Activity activity, final GameExitCallback callback) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定要退出游戏吗?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								callback.onConfirmExit();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								callback.onCancelExit();
							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface d) {
								callback.onCancelExit();
							}
						}).show();
			}
		});
	}

	public static void viewMoreGames(final Context context) {
		Log.i(TAG, "more games are not available");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, "暂无更多游戏", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** No payment can be made: the callback hears of a failure, later on the main thread, as after a payment screen. */
	public static void doBilling(Activity activity, boolean useSdkUI, boolean repeated, final String code,
			final BillingCallback callback) {
		Log.i(TAG, "billing " + code + ": not available, unpaid");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onBillingFail(code);
			}
		});
	}

	/** Nothing is ever bought. */
	public static boolean getActivateFlag(String code) {
		return false;
	}
}
