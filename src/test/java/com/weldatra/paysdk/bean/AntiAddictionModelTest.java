/*
 * Checks the anti-addiction countdown against SdkServer. A minor certified first gets a countdown;
 * run task by task, it ends in MCRealNameDialog with Constant.userIsOnLine cleared and an exit
 * queued about two seconds later. When an adult certifies while a countdown runs, the flag is
 * cleared and no dialog follows.
 */
package com.weldatra.paysdk.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;

import com.weldatra.paysdk.SdkTestBase;
import com.weldatra.paysdk.common.Constant;
import com.weldatra.paysdk.dialog.realname.MCCertificationDialog;
import com.weldatra.paysdk.dialog.realname.MCRealNameDialog;
import com.weldatra.paysdk.http.process.CertificateProcess;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class AntiAddictionModelTest extends SdkTestBase {

    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /** Runs the main looper's tasks one at a time until the exit dialog shows or none is left: never past it. */
    private Fragment runUntilExitDialog() {
        Fragment dialog = null;
        // A zero next-task time means the queue is empty; the loop also stops after 100 tasks, so
        // a task queued behind the dialog never runs.
        for (int i = 0; i < 100 && dialog == null && !looper.getNextScheduledTaskTime().isZero(); i++) {
            looper.runOneTask();
            dialog = activity.getFragmentManager().findFragmentByTag("MCRealNameDialog");
        }
        return dialog;
    }

    @Test
    public void minorsPlayTimeRunsOutIntoTheExitDialog() throws Exception {
        CertificateProcess certificate = new CertificateProcess();
        certificate.setReal_name("李四");
        certificate.setIdcard(MINOR_ID);
        // The minor is certified first, so that the anti-addiction answer carries a play time to
        // count down.
        certificate.post(null);
        AntiAddictionModel.getInstance().requestAntiAddictionInfo(activity);
        // The flag turns true only inside startGameTimer, which means the answer did not have
        // age_status 2.
        await(() -> Constant.userIsOnLine);

        Fragment dialog = runUntilExitDialog();
        assertTrue(dialog instanceof MCRealNameDialog);
        assertTrue(((MCRealNameDialog) dialog).getDialog().isShowing());
        assertFalse(Constant.userIsOnLine);
        // This is the gap from now to the last queued task; for example, 1950 ms passes the window
        // of more than 1900 and at most 2000.
        long exitIn = looper.getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue("exit in " + exitIn, exitIn > 1900 && exitIn <= 2000);
        // the test ends here: Robolectric drops the queued exit with the rest of the main looper's queue
    }

    @Test
    public void adultCertificationStopsTheCountdown() throws Exception {
        AntiAddictionModel.getInstance().requestAntiAddictionInfo(activity);
        await(() -> Constant.userIsOnLine);

        MCCertificationDialog certification = new MCCertificationDialog(activity, 0, "", false);
        certification.show();
        submit(certification, "张三", ADULT_ID);
        await(() -> !certification.isShowing());

        // The countdown's stop clears this flag, so false here means it was cancelled rather than
        // expired; the loop below then finds no dialog.
        assertFalse(Constant.userIsOnLine);
        assertNull(runUntilExitDialog());
    }
}
