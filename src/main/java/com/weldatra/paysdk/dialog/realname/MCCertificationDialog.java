/*
 * Collects a real name and ID number, checks them locally, submits them, and then drives a chain
 * of follow-up requests whose replies all arrive at one main-looper Handler. A successful
 * submission stops the running timer, releases any delayed login result and asks for user info.
 * The user-info reply reports the age status to the registered authentication callback, may query
 * anti-addiction data, and may open the payment activity when isJumpPay is set. Back presses and
 * outside touches do not close the dialog, so it closes through the close button or the handler's
 * failure and result cases.
 */
package com.weldatra.paysdk.dialog.realname;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.open.ApiCallback;
import com.weldatra.open.AuthenticationResult;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.paysdk.bean.AntiAddictionModel;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.common.Constant;
import com.weldatra.paysdk.entity.AntiAddiction;
import com.weldatra.paysdk.entity.ChannelAndGameinfo;
import com.weldatra.paysdk.http.process.AntiAddictionProgress;
import com.weldatra.paysdk.http.process.CertificateProcess;
import com.weldatra.paysdk.http.process.UserInfoProcess;
import com.weldatra.paysdk.listener.OnMultiClickListener;
import com.weldatra.paysdk.utils.AppUtils;
import com.weldatra.paysdk.utils.MCHInflaterUtils;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.TextUtils;
import com.weldatra.paysdk.utils.ToastUtil;

public class MCCertificationDialog extends Dialog {

    private LayoutInflater inflater;
    private View view;
    private final Context context;
    private EditText edtName, edtIdCard;
    private TextView btnOk;
    private ImageView btnClose;
    private String TAG = "MCCertificationDialog";
    /**
     * Hold the values last read by toCertification; each tap on OK overwrites them.
     */
    private String name = "", idcard = "";
    private String msg = "";
    /**
     * When true, cases 96, 97 and 67 (except for age status "3") open MCHPayActivity, so payment
     * continues after verification.
     */
    private boolean isJumpPay = false;
    private TextView tvMsg;
    /**
     * Only the five-argument constructor sets this; with the four-argument one the close button
     * stays hidden.
     */
    private boolean isShowClose = false;

    public MCCertificationDialog(@NonNull Context context, int themeResId, String msg, boolean isJumpPay) {
        super(context, themeResId);
        this.context = context;
        this.msg = msg;
        this.isJumpPay = isJumpPay;
    }

    public MCCertificationDialog(@NonNull Context context, int themeResId, String msg, boolean isJumpPay,boolean isShowClose) {
        super(context, themeResId);
        this.context = context;
        this.msg = msg;
        this.isJumpPay = isJumpPay;
        this.isShowClose = isShowClose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(context);
        view = this.inflater.inflate(MCHInflaterUtils.getIdByName(context, "layout", "mch_dialog_certification"), null);
        setContentView(view);
        edtName = findViewById(MCHInflaterUtils.getIdByName(context, "id", "mch_edt_name"));
        edtIdCard = findViewById(MCHInflaterUtils.getIdByName(context, "id", "mch_edt_idcard"));
        btnOk = findViewById(MCHInflaterUtils.getIdByName(context, "id", "mch_btn_ok"));
        btnClose = findViewById(MCHInflaterUtils.getIdByName(context, "id", "mch_btn_close"));
        // INVISIBLE hides the button but keeps the space it takes in the layout.
        btnClose.setVisibility(isShowClose ? View.VISIBLE : View.INVISIBLE);
        tvMsg = findViewById(MCHInflaterUtils.getIdByName(context, "id", "mch_tv_msg"));
        //让TextView内容滚动
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnOk.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                toCertification();
            }
        });
        btnClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
            }
        });
        // An empty msg leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        // After this, back presses and outside touches do nothing, so the close button and the
        // handler's dismiss calls are the ways out.
        setCancelable(false);
    }

    /**
     * 实名认证
     */
    private void toCertification() {
        // The fields are read on every tap; nothing is sent when isInputValid fails, and the
        // request's outcome comes back as a message to mHandler.
        name = edtName.getText().toString();
        idcard = edtIdCard.getText().toString();
        if (isInputValid(name, idcard)) {
            CertificateProcess certificateProcess = new CertificateProcess();
            certificateProcess.setReal_name(name);
            certificateProcess.setIdcard(idcard);
            certificateProcess.post(mHandler);
        }
    }

    /**
     * Bound to the main looper, so the toasts, dismissals and activity starts below run on the UI
     * thread whatever thread a request replies from. As a field it keeps receiving messages after
     * dismiss(), so the 96 and 97 replies requested in case 67 are still handled after that case
     * closes the dialog.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 88://实名认证成功
                    if (AntiAddictionModel.myTimeUtil != null) {
                        AntiAddictionModel.myTimeUtil.stop();
                    }
                    ToastUtil.show(context, "实名认证成功");
                    // The held-back login result is delivered only when login was delayed and a
                    // login callback is registered.
                    if (LoginModel.instance().isDelayNotifyLogin() && ApiCallback.getLoginCallback() != null) {
                        //实名认证成功以后，回调延迟的登录结果
                        ApiCallback.getLoginCallback().onFinish(LoginModel.instance().getLoginSuccessResult());
                    }
                    //实名认证之后更新用户信息
                    queryUserInfo();
                    break;
                case 1409://实名认证失败
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        ToastUtil.show(context, (String) msg.obj);
                    }
                    dismiss();
                    break;
                // Unlike 1409, this case only shows the text and leaves the dialog open for
                // another attempt.
                case 89:
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        ToastUtil.show(context, (String) msg.obj);
                    }
                    break;
                case 96://查询防沉迷信息
                    AntiAddiction antiAddiction = (AntiAddiction) msg.obj;
                    if (antiAddiction == null) {
                        MCLog.e(TAG, "msg.obj is null");
                        // Returning here also skips the pay jump below.
                        return;
                    }
                    // The log line treats status 2 as verified and adult, and both game timers
                    // stop. Any other status clears Constant.userIsOnLine and requests
                    // anti-addiction info again with the API's context.
                    if (antiAddiction.getAge_status() == 2) {
                        MCLog.w(TAG, "玩家已认证并且已成年，不进入防沉迷限制");
                        AntiAddictionModel.getInstance().stopGameTimer();
                        AntiAddictionModel.getInstance().stopTime(true);
                    } else {
                        Constant.userIsOnLine = false;
                        AntiAddictionModel.getInstance().requestAntiAddictionInfo(MCApiFactory.getMCApi().getContext());
                    }
                    if (isJumpPay) {
                        Intent mchPayIntent = new Intent(context, MCHPayActivity.class);
                        context.startActivity(mchPayIntent);
                    }
                    break;
                case 97://查询防沉迷信息失败
                    String message = (String) msg.obj;
                    ToastUtil.show(context, "请求防沉迷信息失败：" + message);
                    if (isJumpPay) {
                        Intent mchPayIntent = new Intent(context, MCHPayActivity.class);
                        context.startActivity(mchPayIntent);
                    }
                    break;
                case 38://查询用户信息失败
                    String failMsg = (String) msg.obj;
                    ToastUtil.show(context, "获取用户信息失败：" + failMsg);
                    break;
                case 67://渠道与游戏信息，回调认证结果
                    ChannelAndGameinfo gameinfo = (ChannelAndGameinfo) msg.obj;
                    AuthenticationResult authenticationResult = new AuthenticationResult();
                    // Age status arrives as a string. "1" adds a birthday derived from the ID
                    // card, "2" stops the timer, and "3" defers the pay jump until the
                    // anti-addiction reply (case 96 or 97). For example, status "1" with isJumpPay
                    // true sets the birthday, opens the pay activity, calls the callback and
                    // dismisses.
                    authenticationResult.AgeStatus = Integer.parseInt(gameinfo.getAge_status());
                    if (gameinfo.getAge_status().equals("1")) {
                        if (!android.text.TextUtils.isEmpty(gameinfo.getIdcard())) {
                            authenticationResult.UserBirthday = AppUtils.getBirthday(gameinfo.getIdcard());
                        }
                    }
                    if (gameinfo.getAge_status().equals("2")) {
                        if (AntiAddictionModel.myTimeUtil != null) {
                            AntiAddictionModel.myTimeUtil.stop();
                        }
                    }
                    if (gameinfo.getAge_status().equals("3")) {
                        //查询防沉迷信息
                        getAntiAddictionInfo();
                    } else if (isJumpPay) {
                        //已认证（成年或未成年），继续支付；待认证的查询防沉迷信息后再跳转
                        Intent mchPayIntent = new Intent(context, MCHPayActivity.class);
                        context.startActivity(mchPayIntent);
                    }
                    // The callback is called for every status, after any pay activity has been
                    // started.
                    if (MCApiFactory.getMCApi().getRealNameAuthenticationCallback() != null) {
                        MCApiFactory.getMCApi().getRealNameAuthenticationCallback().authenticationResult(authenticationResult);
                    }
                    dismiss();
                    break;
            }
        }
    };

    private void queryUserInfo() {
        UserInfoProcess userInfoProcess = new UserInfoProcess();
        userInfoProcess.post(mHandler);
    }

    /**
     * 查询防沉迷信息
     */
    private void getAntiAddictionInfo() {
        AntiAddictionProgress antiAddictionProgress = new AntiAddictionProgress();
        antiAddictionProgress.setGet_talking_code(0);
        antiAddictionProgress.post(mHandler);
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. A name must be
     * 2 to 25 characters in all, made of characters in U+4E00–U+9FA5, optionally followed by "·"
     * segments of 2 to 5 such characters. The length check counts the separators, so 22 characters
     * plus "·" plus 3 more (26) fails before the pattern is tried. Only ID lengths 15 and 18 are
     * accepted.
     */
    private boolean isInputValid(String name, String idCard) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(context, "姓名不能为空");
            return false;
        } else if (name.length() < 2 || name.length() > 25) {
            ToastUtil.show(context, "姓名长度需要在2-25个字符之间");
            return false;
        } else if (!name.matches("[\\u4E00-\\u9FA5]{2,25}(?:·[\\u4E00-\\u9FA5]{2,5})*")) {
            ToastUtil.show(context, "姓名格式错误");
            return false;
        } else {
            if (TextUtils.isEmpty(idCard)) {
                ToastUtil.show(context, "身份证号不能为空");
                return false;
            } else {
                // 15-character form: a nonzero first digit, seven digits, a month 00–12, a day
                // field and three digits. For example, "110105491231002" splits as 1, 1010549, 12,
                // 31, 002 and passes.
                if (idCard.length() == 15) {
                    if (!idCard.matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$")) {
                        ToastUtil.show(context, "证件号码错误");
                        return false;
                    } else {
                        return true;
                    }
                } else if (idCard.length() == 18) {
                    // 18-character form: a nonzero first digit, five digits, a four-digit year
                    // starting 1–9, month, day, three digits and a final digit or X/x. Only the
                    // character set of the last position is checked.
                    if (!idCard.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$")) {
                        ToastUtil.show(context, "证件号码错误");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    ToastUtil.show(context, "证件号码错误");
                    return false;
                }
            }
        }
    }

}
