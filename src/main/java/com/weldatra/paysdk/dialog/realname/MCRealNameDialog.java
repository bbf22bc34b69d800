/*
 * Shows a full-screen, non-cancelable dialog fragment and ends the process two seconds after its
 * view is created. Builder collects arguments, creates the fragment with the Context used for
 * every resource lookup, and adds it to the given FragmentManager. onCreate sets the frameless
 * style, onCreateView inflates the layout and schedules the exit, and onStart stretches the window
 * to the display size.
 */
package com.weldatra.paysdk.dialog.realname;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.weldatra.paysdk.utils.MCHInflaterUtils;
import com.weldatra.paysdk.utils.MCLog;

@SuppressLint("ValidFragment")
public class MCRealNameDialog extends DialogFragment {

    protected static final String TAG = "MCRealNameDialog";
    /**
     * Set only by the one-argument constructor and used for every resource lookup; an instance
     * made with the no-argument constructor has it null.
     */
    private Context con;
    protected static final String KEY_MESSAGE = "c_message";
    protected static final String KEY_CANCELABLE = "cancelable";

    public MCRealNameDialog(Context con) {
        this.con = con;
    }

    public MCRealNameDialog() {
    }

    public static class Builder {
        private Bundle bundle = new Bundle();

        public Builder setMessage(CharSequence message) {
            bundle.putCharSequence(KEY_MESSAGE, message);
            return this;
        }

        public Builder setCancelable(boolean flag) {
            bundle.putBoolean(KEY_CANCELABLE, flag);
            return this;
        }

        private MCRealNameDialog create(Context con) {
            MCRealNameDialog dialog = new MCRealNameDialog(con);
            dialog.setArguments(bundle);
            return dialog;
        }

        /**
         * Returns null without showing anything when manager is null. commitAllowingStateLoss lets
         * the add go through even after the host's state was saved, so the transaction can be lost
         * if that state is restored.
         */
        public MCRealNameDialog show(Context con, FragmentManager manager) {
            if (manager == null) {
                MCLog.e(TAG, "show error : fragment manager is null.");
                return null;
            }
            MCRealNameDialog dialog = create(con);
            MCLog.d(TAG, "show custom dialog.");
            manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(MCHInflaterUtils.getIdByName(con, "layout", "mch_dialog_realname_exit"), container, false);

        // new Handler() binds to the calling thread's looper, the main thread in onCreateView.
        // System.exit(0) after 2000 ms ends the whole process whatever the user does.
        Handler handler = new Handler();
        //延时两秒后退出进程
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 2000);
        // Back presses cannot close the dialog before the exit fires.
        setCancelable(false);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, MCHInflaterUtils.getIdByName(con, "style", "mch_MCTipDialog"));
    }

    @SuppressLint("NewApi")
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager wm = window.getWindowManager();
        Point size = new Point();
        Display display = wm.getDefaultDisplay();
        display.getSize(size);
        // The window is sized to the display's full pixel dimensions and centred before
        // super.onStart() runs.
        window.getAttributes().width = size.x;
        window.getAttributes().height = size.y;
        window.setGravity(Gravity.CENTER);
        super.onStart();
    }
}
