package com.cyrira.jaganannathodu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.cyrira.jaganannathodu.Utility.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.concurrent.Callable;

import standin.WebServiceStandIn;

/** Runs each test against the web service's stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static final String VOLUNTEER = "9876500001";
    protected static final String WEA = "9876500002";

    protected WebServiceStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = WebServiceStandIn.start();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** Runs the main looper until the condition holds: the app's web calls answer on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for an alert (not the progress dialog) to be the latest dialog, and gives its message. */
    protected static String alertMessage() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    /** Stores the user's details as the sign-in does with VerifyOTP's answer. */
    protected static void signedInAs(String mobile, String designation) {
        HashMap<String, String> map = new HashMap<>();
        map.put("DISTRICT_CODE", "505");
        map.put("DISTRICT_NAME", "Krishna");
        map.put("mandal_code", "4842");
        map.put("MANDAL_NAME", "Penamaluru");
        map.put("SECRETARIAT_CODE", "10690542");
        map.put("SECRETARIAT_NAME", "Poranki-2");
        map.put("Mobile", mobile);
        map.put("VOLUNTEER_UIA", VOLUNTEER.equals(mobile) ? "300012345601" : "300012345602");
        map.put("DESIGNATION", designation);
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).setvolunteerdetails(map);
    }
}
