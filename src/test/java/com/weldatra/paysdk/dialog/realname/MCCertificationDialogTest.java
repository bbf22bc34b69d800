/*
 * Exercises MCCertificationDialog's submit path against SdkServer and reads the outcome from the
 * real-name callback, the toasts and any started Activities. Each test first opens a dialog with
 * isJumpPay false; tests of the pay jump open a second dialog with true. The cases are an adult
 * (AgeStatus 2, the held login handed on, dialog closed, MCHPayActivity started), a minor
 * (AgeStatus 1 with birthday), and a pending answer (AgeStatus 3, pay still opened). The remaining
 * cases are input rejected by the dialog (one toast each), a refusal from the server, and an
 * unreachable server.
 */
package com.weldatra.paysdk.dialog.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weldatra.open.ApiCallback;
import com.weldatra.open.AuthenticationResult;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.SdkTestBase;
import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.paysdk.bean.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

public class MCCertificationDialogTest extends SdkTestBase {

    private MCCertificationDialog dialog;
    private AuthenticationResult result;

    @Before
    public void openDialog() {
        // Reset for each test, so that a null result means no callback arrived.
        result = null;
        MCApiFactory.getMCApi().setRealNameAuthenticationCallback(r -> result = r);
        open(false);
    }

    private void open(boolean isJumpPay) {
        dialog = new MCCertificationDialog(activity, 0, "", isJumpPay, true);
        dialog.show();
    }

    @Test
    public void adultIsCertifiedAndTheDelayedLoginHandedOnThenPayOpens() throws Exception {
        open(true);
        String[] login = new String[1];
        ApiCallback.setLoginCallback(r -> login[0] = r);
        // Login success is given before certification; the test expects it to reach the login
        // callback once the adult is certified.
        LoginModel.instance().setLoginSuccessResult("{\"user_id\":\"1001\"}", true);
        submit(dialog, "张三", ADULT_ID);
        await(() -> result != null);
        assertEquals(2, result.AgeStatus);
        assertEquals("{\"user_id\":\"1001\"}", login[0]);
        assertFalse(dialog.isShowing());
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MCHPayActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test
    public void invalidInputShowsItsToastAndSendsNothing() throws Exception {
        // Each row is a name, an ID and the expected toast; the last three IDs have an impossible
        // date or 16 digits.
        String[][] cases = {
                {"", ADULT_ID, "姓名不能为空"},
                {"张", ADULT_ID, "姓名长度需要在2-25个字符之间"},
                {"Tom", ADULT_ID, "姓名格式错误"},
                {"张三", "", "身份证号不能为空"},
                {"张三", "110105491331002", "证件号码错误"},
                {"张三", "110105194913310021", "证件号码错误"},
                {"张三", "1101051949123100", "证件号码错误"},
        };
        for (String[] c : cases) {
            submit(dialog, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Tapped without the one-second wait that submit makes, this tap is expected to do
        // nothing, so the toast count stays at seven.
        view(dialog, "mch_btn_ok").performClick();
        // Gives any request started by the tap time to answer before the looper is idled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cases.length, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
        assertNull(result);
    }

    @Test
    public void minorGetsBirthday() throws Exception {
        submit(dialog, "李四", MINOR_ID);
        await(() -> result != null);
        assertEquals(1, result.AgeStatus);
        assertEquals("2015-01-01", result.UserBirthday);
    }

    @Test
    public void refusalAndFailureShowTheirMessage() throws Exception {
        // This ID differs from MINOR_ID only in its last character; the server refuses it, the
        // dialog closes and the refusal is toasted.
        submit(dialog, "张三", "110105201501010018");
        await(() -> !dialog.isShowing());
        assertEquals("身份证号校验失败，请核对后重新输入", ShadowToast.getTextOfLatestToast());

        open(false);
        // With no server, the request fails, and the dialog is expected to stay open with a
        // network-failure toast.
        SdkServer.stop();
        submit(dialog, "张三", ADULT_ID);
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
        assertTrue(dialog.isShowing());
        // Restarted, so the shared teardown stops a running server.
        SdkServer.start(SdkServer.PORT);
    }

    @Test
    public void pendingCertificationQueriesAntiAddictionThenOpensPay() throws Exception {
        open(true);
        // A 15-digit ID, which the server answers as pending (AgeStatus 3), yet pay is still
        // expected to open.
        submit(dialog, "张三", "110105491231002");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(3, result.AgeStatus);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MCHPayActivity.class.getName(), pay.getComponent().getClassName());
    }
}
