/*
 * Runs the game-side flow once, in the order a game calls the SDK, and prints the callbacks'
 * results, the toasts and Robolectric's log to standard output. It first sets up the Activity and
 * the callbacks, starts the ad SDKs and records, and sets consent before the identifier lookup. It
 * then registers and logs in with the login notice held back, requests anti-addiction info and
 * makes a purchase. Finally it certifies through the dialog, first with an invalid ID and then a
 * valid one, and pauses and logs out.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.weldatra.open.ApiCallback;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.advert.AdvertManager;
import com.weldatra.paysdk.advert.SdkRecordUtil;
import com.weldatra.paysdk.advert.ThirdRecordUtil;
import com.weldatra.paysdk.bean.AntiAddictionModel;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.privacy.PrivacyManager;
import com.weldatra.paysdk.common.Constant;
import com.weldatra.paysdk.dialog.realname.MCCertificationDialog;
import com.weldatra.paysdk.utils.MCHInflaterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The game's part, under Robolectric, against the SDK server stand-in that the README starts.
 * Not a test: the README's test command leaves it out, and it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private Activity game;

    @Test
    public void play() throws Exception {
        // Sends Robolectric's captured Log output to stdout, so each SDK call shows as a line.
        ShadowLog.stream = System.out;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        MCApiFactory.getMCApi().init(game);
        MCApiFactory.getMCApi().setRealNameAuthenticationCallback(result -> System.out.println(
                "GAME real-name result: AgeStatus=" + result.AgeStatus + " birthday=" + result.UserBirthday));
        ApiCallback.setLoginCallback(result -> System.out.println("GAME login result: " + result));

        AdvertManager advert = AdvertManager.getInstance();
        advert.init(game.getApplication());
        advert.config();
        advert.onCreate(game);
        advert.onResume(game);
        PrivacyManager.getInstance().authorizeStatus = true; // the player agreed to the privacy policy
        advert.openPrivate();
        // Run after consent, so that later records can carry the device identifiers.
        ThirdRecordUtil.instance().CallFromReflect(game);
        SdkRecordUtil records = SdkRecordUtil.instance();
        records.uploadData(records.Action_Init);
        records.uploadData(records.Action_onResume);

        advert.register("phone", true);
        advert.login("phone", "1001", true);
        // the login step: its notice to the game waits for the certification
        LoginModel.instance().setLoginSuccessResult("{\"user_id\":\"1001\"}", true);
        records.uploadData(records.Action_Login, "success");
        // A countdown started by this answer sets Constant.userIsOnLine, which is printed near the
        // end.
        AntiAddictionModel.getInstance().requestAntiAddictionInfo(game);
        advert.purchase("60钻石", "支付宝", 6, true);

        MCCertificationDialog dialog = new MCCertificationDialog(game, 0, "", false, true);
        dialog.show();
        ((TextView) dialog.findViewById(id("mch_edt_name"))).setText("张三");
        for (String idcard : new String[]{"1101051949123100", "11010519491231002X"}) { // an invalid ID, then a valid one
            ((TextView) dialog.findViewById(id("mch_edt_idcard"))).setText(idcard);
            dialog.findViewById(id("mch_btn_ok")).performClick();
            // 20 rounds of 50 ms real sleep and 100 ms looper time give about one second for the
            // server to answer and two seconds of looper time, which covers the one-second gap
            // between taps.
            for (int i = 0; i < 20; i++) { // the server's answer, and a second between taps
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("GAME toast: " + ShadowToast.getTextOfLatestToast());
        }
        // An adult certification stops the countdown, as AntiAddictionModelTest checks, so false
        // is the expected output after the valid ID.
        System.out.println("GAME anti-addiction countdown running: " + Constant.userIsOnLine);

        advert.onPause(game);
        advert.logout();
        Thread.sleep(500); // the last records reach the server
    }

    private int id(String name) {
        return MCHInflaterUtils.getIdByName(game, "id", name);
    }
}
