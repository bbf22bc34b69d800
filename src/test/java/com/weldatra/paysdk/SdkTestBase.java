package com.weldatra.paysdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.advert.SdkRecordUtil;
import com.weldatra.paysdk.advert.ThirdRecordUtil;
import com.weldatra.paysdk.bean.privacy.PrivacyManager;
import com.weldatra.paysdk.common.Constant;
import com.weldatra.paysdk.dialog.realname.MCCertificationDialog;
import com.weldatra.paysdk.utils.MCHInflaterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

/**
 * Each test: a game Activity given to MCApi.init, the SDK server stand-in started afresh on the settings' port,
 * and the SDK's per-process singletons as at a new start of the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /**
     * Digits 7 to 14 are the birth date, 19491231 and 20150101. minorGetsBirthday expects the
     * latter back as 2015-01-01.
     */
    protected static final String ADULT_ID = "11010519491231002X";
    protected static final String MINOR_ID = "110105201501010017";
    protected Activity activity;

    @Before
    public void startGame() throws Exception {
        // recordUtil is read through getDeclaredField, so it is reset by reflection. Null makes
        // instance() build a fresh one, as in a new process.
        for (Class<?> type : new Class<?>[]{SdkRecordUtil.class, ThirdRecordUtil.class}) {
            Field instance = type.getDeclaredField("recordUtil");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The PrivacyManager instance survives between tests, so only its consent is cleared.
        PrivacyManager.getInstance().authorizeStatus = false;
        Constant.userIsOnLine = false;
        SdkServer.start(SdkServer.PORT);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MCApiFactory.getMCApi().init(activity);
    }

    @After
    public void stopServer() {
        SdkServer.stop();
    }

    protected TextView view(MCCertificationDialog dialog, String name) {
        return dialog.findViewById(MCHInflaterUtils.getIdByName(activity, "id", name));
    }

    /** Types the name and ID into the certification dialog and taps OK, a second after any earlier tap. */
    protected void submit(MCCertificationDialog dialog, String name, String idcard) {
        view(dialog, "mch_edt_name").setText(name);
        view(dialog, "mch_edt_idcard").setText(idcard);
        // Moves the clock on a second, so this tap is not dropped as too soon after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view(dialog, "mch_btn_ok").performClick();
    }

    /** Runs the main looper until the condition holds: the SDK's requests answer from a background thread. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds. Sleeping lets the request thread answer,
        // and idling runs what it posted to the main looper.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
