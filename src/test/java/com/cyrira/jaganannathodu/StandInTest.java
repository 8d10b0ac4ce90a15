package com.cyrira.jaganannathodu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyrira.jaganannathodu.Utility.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import standin.WebServiceStandIn;

/** Runs each test against the web service's stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    /**
     * The two mobiles standIn knows: a volunteer and a WEA user. signedInAs gives any mobile other
     * than VOLUNTEER the second UIA.
     */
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
        // Gives up after 20 seconds. Each round runs the queued main-thread work, then sleeps 10
        // ms so the web threads can answer.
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
        // ProgressDialog is an AlertDialog too, so while a request is pending it is the latest one
        // and has to be skipped. An earlier alert that is still the latest is returned at once.
        // Callers that expect a new alert after a web call wait for its exact text instead.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    /** Stores the user's details as the sign-in does with VerifyOTP's answer. */
    protected static void signedInAs(String mobile, String designation) {
        HashMap<String, String> map = new HashMap<>();
        // The same codes for every user. The tests expect 10690542 as Secretariat_Code and 4842 as
        // mandal_code.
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

    /** Taps a date field and sets that date (month from 0) in its picker. */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // For example, 1979, 5, 2 sets 2 June 1979.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work before the caller reads the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the passbook image, chooses the gallery and hands back a picture from the content resolver. */
    protected static void galleryPhoto(Activity screen, View image) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 300x400 PNG, served for the photo uri through the content resolver.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri photo = Uri.parse("content://gallery.test/images/41");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        image.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The picture comes back as the result of the activity just started, as the gallery would
        // send it.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Taps a picker field and the item of its popup list, waiting for the list to hold it. */
    protected static void pick(View field, String item) throws Exception {
        field.performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter adapter = list.getAdapter();
        // The list may fill only after a web answer, so the adapter is polled until the item
        // appears.
        waitFor(() -> indexOf(adapter, item) >= 0);
        // Clicks the view the adapter builds for the item, not the ListView row.
        adapter.getView(indexOf(adapter, item), null, list).performClick();
    }

    /**
     * Returns -1 when the item is absent. Matching uses equals, so the item must be exactly the
     * adapter's entry.
     */
    private static int indexOf(ListAdapter adapter, String item) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }
}
