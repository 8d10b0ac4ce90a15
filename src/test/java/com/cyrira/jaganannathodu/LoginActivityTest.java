/*
 * Drives LoginActivity through OTP sign-in against the web service StandInTest starts for each
 * test. askOtp enters a mobile and waits for the OTP section to appear. signIn then types the code
 * the server issued for that number and returns the intent the finishing login started. The tests
 * check routing by designation, the details stored in preferences, and refusals for bad input.
 */
package com.cyrira.jaganannathodu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cyrira.jaganannathodu.Utility.SharedPreferenceManager;
import com.cyrira.jaganannathodu.VolunActivity.HomeActivity;
import com.cyrira.jaganannathodu.WEAActivity.WEAHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

public class LoginActivityTest extends StandInTest {

    private LoginActivity askOtp(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileedittxt.setText(mobile);
        login.getotplayout.performClick();
        // The OTP request answers on another thread, so waitFor loops the main looper until the
        // section becomes visible.
        waitFor(() -> login.otplayout.getVisibility() == View.VISIBLE);
        return login;
    }

    private Intent signIn(String mobile) throws Exception {
        LoginActivity login = askOtp(mobile);
        login.otpedittxt.setText(standIn.otpFor(mobile));
        login.verifylayout.performClick();
        // Finishing marks a successful sign-in, after which getNextStartedActivity holds the home
        // screen's intent.
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void volunteerSignsInToHomeWithDetailsStored() throws Exception {
        Intent next = signIn(VOLUNTEER);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Reading the stored details back shows the sign-in saved the server's answer for this
        // user.
        HashMap<String, String> map = new SharedPreferenceManager(RuntimeEnvironment.getApplication()).getvolunteerdetails();
        assertEquals("10690542", map.get("SECRETARIAT_CODE"));
        assertEquals("4842", map.get("mandal_code"));
        assertEquals("300012345601", map.get("VOLUNTEER_UIA"));
        assertEquals(VOLUNTEER, map.get("Mobile"));
    }

    @Test
    public void weaSignsInToWeaHome() throws Exception {
        assertEquals(WEAHomeActivity.class.getName(), signIn(WEA).getComponent().getClassName());
    }

    @Test
    public void wrongOtpShowsTheErrorAndStoresNothing() throws Exception {
        LoginActivity login = askOtp(VOLUNTEER);
        // Chooses a code that cannot match the issued one: "000000" unless that was issued, in
        // which case "111111".
        login.otpedittxt.setText("000000".equals(standIn.otpFor(VOLUNTEER)) ? "111111" : "000000");
        login.verifylayout.performClick();
        assertEquals("Invalid OTP", alertMessage());
        assertFalse(login.isFinishing());
        // Null means the failed verification stored no user details.
        assertNull(new SharedPreferenceManager(login).getvolunteerdetails());
    }

    @Test
    public void badMobileUnregisteredNumberAndEmptyOtpAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileedittxt.setText("98765");
        login.getotplayout.performClick();
        assertEquals("Please enter a 10 digit mobile number", alertMessage());
        // No OTP was issued for the nine-digit... rather, the five-digit number, so the length
        // check stopped it before any request.
        assertNull(standIn.otpFor("98765"));

        login.mobileedittxt.setText("9000000000");
        login.getotplayout.performClick();
        waitFor(() -> "Mobile number not registered".equals(alertMessage()));
        // The OTP section stays hidden when the server does not know the number.
        assertEquals(View.GONE, login.otplayout.getVisibility());

        login.mobileedittxt.setText(VOLUNTEER);
        // Verify is tapped with the OTP field still empty.
        login.verifylayout.performClick();
        assertEquals("Please enter the OTP", alertMessage());
    }
}
