/*
 * Sends AntiAddictionProgress with get_talking_code 0, and its answer comes back on the
 * main-thread handler: what 96 carries an AntiAddiction, and any other what is logged as a
 * failure. An age_status of 2 cancels any countdown; any other value starts one of play_time
 * seconds. Only one instance exists, and it shares its stored context and the static myTimeUtil
 * across calls, so a later request replaces the running countdown. On timeout,
 * Constant.userIsOnLine is cleared before the dialog is shown.
 */
package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldatra.paysdk.common.Constant;
import com.weldatra.paysdk.dialog.realname.MCRealNameDialog;
import com.weldatra.paysdk.entity.AntiAddiction;
import com.weldatra.paysdk.http.process.AntiAddictionProgress;
import com.weldatra.paysdk.utils.MCLog;

/**
 * 防沉迷：向服务器查询玩家的防沉迷信息，不是已认证的成年人时对剩余的游戏时间倒计时，
 * 时间用完时用MCRealNameDialog提示并关闭游戏
 */
public class AntiAddictionModel {

    private static final String TAG = "AntiAddictionModel";
    private static AntiAddictionModel antiAddictionModel;
    public static MyTimeUtil myTimeUtil;
    private Context context;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 96 is the only success code here; a failure leaves any running countdown untouched.
            if (msg.what != 96) {
                MCLog.e(TAG, "请求防沉迷信息失败：" + msg.obj);
                return;
            }
            AntiAddiction antiAddiction = (AntiAddiction) msg.obj;
            if (antiAddiction.getAge_status() == 2) {
                stopTime(true);
            } else {
                // play_time is in seconds; startGameTimer multiplies it by 1000.
                startGameTimer(antiAddiction.getPlay_time());
            }
        }
    };

    public static AntiAddictionModel getInstance() {
        if (antiAddictionModel == null) {
            antiAddictionModel = new AntiAddictionModel();
        }
        return antiAddictionModel;
    }

    /**
     * 查询防沉迷信息，context为游戏的Activity（时间用完时在它上面显示提示）
     */
    public void requestAntiAddictionInfo(Context context) {
        // Kept for the timeout callback, which shows its dialog on this context; the last caller's
        // context is used.
        this.context = context;
        AntiAddictionProgress antiAddictionProgress = new AntiAddictionProgress();
        antiAddictionProgress.setGet_talking_code(0);
        antiAddictionProgress.post(handler);
    }

    private void startGameTimer(long seconds) {
        // Cancelling first keeps at most one pending timeout, so a repeated answer restarts the
        // count instead of queueing a second dialog.
        stopGameTimer();
        MCLog.w(TAG, "防沉迷倒计时开始，剩余游戏时间：" + seconds + "秒");
        // Set after stopGameTimer, whose stop clears this flag; in the other order the flag would
        // read false while the countdown runs.
        Constant.userIsOnLine = true;
        // For example, play_time 5400 gives a delay of 5,400,000 ms, after which the Runnable runs
        // on the main looper.
        myTimeUtil = new MyTimeUtil(seconds * 1000, new Runnable() {
            @Override
            public void run() {
                MCLog.w(TAG, "游戏时间已用完");
                Constant.userIsOnLine = false;
                // A context that is not an Activity passes a null FragmentManager to the dialog
                // builder.
                FragmentManager manager = context instanceof Activity ? ((Activity) context).getFragmentManager() : null;
                new MCRealNameDialog.Builder().show(context, manager);
            }
        });
    }

    /**
     * 停止倒计时
     */
    public void stopGameTimer() {
        if (myTimeUtil != null) {
            myTimeUtil.stop();
            // Cleared so that a second stop does nothing.
            myTimeUtil = null;
        }
    }

    /**
     * isStop为true时（玩家已认证并且已成年）结束本次游戏的计时
     */
    public void stopTime(boolean isStop) {
        if (isStop) {
            MCLog.w(TAG, "已成年，停止防沉迷计时");
            stopGameTimer();
        }
    }

    /**
     * 在主线程倒计时，时间到时执行onTimeOut
     */
    public static class MyTimeUtil {
        /**
         * Bound to the main looper, so the timeout runs on the UI thread whichever thread created
         * the timer.
         */
        private final Handler timeHandler = new Handler(Looper.getMainLooper());
        private final Runnable onTimeOut;

        MyTimeUtil(long millis, Runnable onTimeOut) {
            this.onTimeOut = onTimeOut;
            timeHandler.postDelayed(onTimeOut, millis);
        }

        public void stop() {
            timeHandler.removeCallbacks(onTimeOut);
            // This clears the flag even when the timeout has already fired.
            Constant.userIsOnLine = false;
        }
    }
}
