/*
 * Tests the WEA side: the acknowledgement list and its Aadhaar search, the application form loaded
 * with caste look-ups, the no-loan path that saves directly, and the loan path that goes through
 * an eKYC screen. It also covers going back from a refused eKYC with the form restored, form
 * validation, age from the birth date, passbook and statement photos, and a failed caste list.
 * Each screen is started from the intent the previous one launched, via next and start, and saved
 * payloads are read from standIn.
 */
package com.cyrira.jaganannathodu.WEAActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.StandInTest;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import javax.imageio.ImageIO;

public class WeaAcknowledgementTest extends StandInTest {

    /**
     * Aadhaar numbers of the two rows in the WEA list. The first is saved with loan type No, the
     * second through eKYC with Yes.
     */
    private static final String NO_LOAN = "814203957361";
    private static final String LOAN = "825314068472";

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counts the adapter's items rather than laid-out children, so no layout pass is needed.
     */
    private static int rows(WEABeneficiarylistActivity list) {
        return list.ricecard_rec_view.getAdapter().getItemCount();
    }

    /** The application form as the list opens it, loaded from GetKycData and the caste look-up. */
    private WEABenificiaryApplicationActivity form(String uid) throws Exception {
        // The extras follow what the list passes, plus the ekycActivty flag. Waiting for both the
        // Aadhaar field and the caste list makes sure the KYC data and the caste look-up have both
        // returned before any field is picked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WEABenificiaryApplicationActivity.class)
                .putExtra("beneficiaryAadhaarNo", uid).putExtra("sec_code", "10690542").putExtra("ekycActivty", "Activity");
        WEABenificiaryApplicationActivity wa = start(WEABenificiaryApplicationActivity.class, intent);
        waitFor(() -> uid.equals(wa.aadhaartxt.getText().toString()) && !wa.castlist.isEmpty());
        return wa;
    }

    /**
     * Each caste level loads the next list, so category and sub-caste are picked only after their
     * lists have filled.
     */
    private static void fill(WEABenificiaryApplicationActivity wa) throws Exception {
        wa.phfathertxt.setText("Ramaiah");
        pick(wa.phcasteedittxt, "BC");
        waitFor(() -> !wa.castCategorylist.isEmpty());
        pick(wa.phcastecategoryedittxt, "BC-A");
        waitFor(() -> !wa.subCastlist.isEmpty());
        pick(wa.phsubcasteedittxt, "Rajaka");
        wa.phmobileedittxt.setText("9440012345");
        wa.doornoedittxt.setText("4-12");
        wa.addressedittxt.setText("Main Road, Poranki");
    }

    /** Taps OK on the success dialog and gives the screen it leads to. */
    private static String successOk(Activity activity) throws Exception {
        // A ProgressDialog is also an AlertDialog and may be the latest while the save runs, so it
        // is skipped. If the latest dialog lacks the OK button, the assert fails with that
        // dialog's message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View ok = dialog.findViewById(R.id.btn_dialog);
        assertNotNull("not the success dialog: " + shadowOf(dialog).getMessage(), ok);
        ok.performClick();
        // Gives the class name of the activity that OK started.
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void noLoanSavesTheAcknowledgementAndTakesTheBeneficiaryOffTheList() throws Exception {
        signedInAs(WEA, "WEA");
        WEAHomeActivity home = Robolectric.buildActivity(WEAHomeActivity.class).setup().get();
        home.kyclistlayout.performClick();
        WEABeneficiarylistActivity list = start(WEABeneficiarylistActivity.class, next(home));
        // The adapter's presence marks that the list's data has arrived.
        waitFor(() -> list.ricecard_rec_view.getAdapter() != null);
        assertEquals(2, rows(list));
        // 4203 occurs only in the first number, so one row remains, while a single 4 matches both
        // numbers.
        list.searchView.setQuery("4203", false);
        assertEquals(1, rows(list));
        list.searchView.setQuery("4", false);
        assertEquals(2, rows(list));
        // The query is narrowed again so that position 0 is the first beneficiary. The recycler is
        // measured and laid out by hand so a view holder exists for that position.
        list.searchView.setQuery("4203", false);
        RecyclerView rv = list.ricecard_rec_view;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        WEABenificiaryApplicationActivity wa = start(WEABenificiaryApplicationActivity.class, next(list));
        waitFor(() -> "Devarapalli Sunitha".equals(wa.phnametxt.getText().toString()) && !wa.castlist.isEmpty());
        fill(wa);
        wa.loannobt.performClick();
        wa.submitlayout.performClick();
        // With loannobt tapped, submit saves at once, and OK goes to WEA home.
        assertEquals(WEAHomeActivity.class.getName(), successOk(wa));

        JSONObject saved = standIn.saved("SaveAckData", NO_LOAN);
        assertEquals("No", saved.getString("LoanType"));
        // The payload's Dob is month/day/year, while the form shows day/month/year (see the
        // restored form below).
        assertEquals("04/17/1986", saved.getString("Dob"));
        assertEquals("Rajaka", saved.getString("SubCaste"));
        assertEquals("4-12", saved.getString("Door_No"));
        // Entry_User is the same WEA id that was passed to signedInAs.
        assertEquals(WEA, saved.getString("Entry_User"));
        assertEquals("10690542", saved.getString("Secretariat_Code"));

        // Reopening the list shows only the loan row, so the saved beneficiary has left it.
        WEABeneficiarylistActivity again = start(WEABeneficiarylistActivity.class, new Intent(RuntimeEnvironment.getApplication(), WEABeneficiarylistActivity.class));
        waitFor(() -> again.ricecard_rec_view.getAdapter() != null);
        assertEquals(1, rows(again));
        assertEquals(LOAN, again.surveylistmodallist.get(0).getBeneficiaryAadhaarNo());
    }

    @Test
    public void aSearchThatStopsMatchingKeepsThePreviousRowAndItStillOpensItsBeneficiary() throws Exception {
        signedInAs(WEA, "WEA");
        WEABeneficiarylistActivity list = start(WEABeneficiarylistActivity.class, new Intent(RuntimeEnvironment.getApplication(), WEABeneficiarylistActivity.class));
        waitFor(() -> list.ricecard_rec_view.getAdapter() != null);
        // 42030 matches neither number, yet the row left by 4203 stays and the tap still opens its
        // beneficiary. requestLayout makes the manual layout run afresh after the query change.
        list.searchView.setQuery("4203", false);
        list.searchView.setQuery("42030", false);
        RecyclerView rv = list.ricecard_rec_view;
        rv.requestLayout();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(NO_LOAN, next(list).getStringExtra("beneficiaryAadhaarNo"));
    }

    @Test
    public void loanGoesThroughEkycAndSavesTheAcknowledgementWithLoanTypeYes() throws Exception {
        signedInAs(WEA, "WEA");
        WEABenificiaryApplicationActivity wa = form(LOAN);
        fill(wa);
        // Without tapping loannobt, submit opens the eKYC screen instead of saving.
        wa.submitlayout.performClick();

        WeaKYCActivity kyc = start(WeaKYCActivity.class, next(wa));
        assertEquals("Mekala Koteswara Rao", kyc.phnametxt.getText().toString());
        // The Aadhaar field's transformation method masks all but the last four digits.
        assertEquals("XXXXXXXX8472", kyc.aadhaartxt.getTransformationMethod().getTransformation(kyc.aadhaartxt.getText(), kyc.aadhaartxt).toString());
        kyc.ekyclayout.performClick();
        // A successful eKYC saves the acknowledgement, and its OK leads to WEA home.
        assertEquals(WEAHomeActivity.class.getName(), successOk(kyc));

        JSONObject saved = standIn.saved("SaveAckData", LOAN);
        assertEquals("Yes", saved.getString("LoanType"));
        assertEquals("Mekala Koteswara Rao", saved.getString("Name"));
        assertEquals("Ramaiah", saved.getString("Father_Husband_Name"));
        assertEquals("12/05/1980", saved.getString("Dob"));
        assertEquals("BC-A", saved.getString("Caste_Category"));
        assertEquals("9440012345", saved.getString("Mobile"));
        assertEquals("Main Road, Poranki", saved.getString("Address"));
        assertEquals(WEA, saved.getString("Entry_User"));
        // Neither the mandal code nor the secretariat name is entered by fill, so both come from
        // data the screens loaded.
        assertEquals("4842", saved.getString("Mandal_Code"));
        assertEquals("Poranki-2", saved.getString("Secretariat_Name"));
    }

    @Test
    public void ekycRefusalShowsItsMsgAndBackRestoresTheFormWhereADecemberBirthCountsAFullYear() throws Exception {
        signedInAs(WEA, "WEA");
        WEABenificiaryApplicationActivity wa = form(NO_LOAN);
        fill(wa);
        wa.submitlayout.performClick();
        // The no-loan beneficiary is sent to eKYC here, by not tapping loannobt, so that a refused
        // eKYC can be tested.
        Intent toEkyc = next(wa);

        WeaKYCActivity kyc = start(WeaKYCActivity.class, toEkyc);
        kyc.ekyclayout.performClick();
        // The refusal shows its message in an alert and saves nothing.
        assertEquals("No record found for this Aadhaar number", alertMessage());
        assertNull(standIn.saved("SaveAckData", NO_LOAN));

        // Back from eKYC starts the form again, and its intent must carry enough to restore each
        // field filled earlier.
        kyc.onBackPressed();
        Intent back = next(kyc);
        assertEquals(WEABenificiaryApplicationActivity.class.getName(), back.getComponent().getClassName());
        WEABenificiaryApplicationActivity restored = start(WEABenificiaryApplicationActivity.class, back);
        assertEquals(NO_LOAN, restored.aadhaartxt.getText().toString());
        assertEquals("Ramaiah", restored.phfathertxt.getText().toString());
        // The restored date field shows day/month/year.
        assertEquals("17/04/1986", restored.dateedittxt.getText().toString());
        assertEquals("Rajaka", restored.phsubcasteedittxt.getText().toString());
        assertEquals("Main Road, Poranki", restored.addressedittxt.getText().toString());

        pickDate(restored.dateedittxt, 1980, Calendar.DECEMBER, 5);
        assertEquals("05/12/1980", restored.dateedittxt.getText().toString());
        Calendar now = Calendar.getInstance();
        // notYet is 1 while this year's birthday is still ahead (any month before December, or
        // December before day 5), so the expected age counts whole years only.
        int notYet = now.get(Calendar.MONTH) < Calendar.DECEMBER || now.get(Calendar.DAY_OF_MONTH) < 5 ? 1 : 0;
        assertEquals(String.valueOf(now.get(Calendar.YEAR) - 1980 - notYet), restored.ageedittxt.getText().toString());
    }

    @Test
    public void formRefusesAMissingFatherAShortMobileAndAMissingDoorNumber() throws Exception {
        signedInAs(WEA, "WEA");
        WEABenificiaryApplicationActivity wa = form(LOAN);
        wa.submitlayout.performClick();
        assertEquals(" లబ్ధిదారుని తండ్రి/భర్త పేరు నమోదు చేయండి", alertMessage());

        fill(wa);
        wa.phmobileedittxt.setText("944001234");
        wa.submitlayout.performClick();
        assertEquals(" సరైన  లబ్ధిదారుని మొబైల్ నెంబర్ నమోదు చేయండి", alertMessage());

        wa.phmobileedittxt.setText("9440012345");
        wa.doornoedittxt.setText("");
        wa.submitlayout.performClick();
        assertEquals(" Door No నమోదు చేయండి", alertMessage());
        assertNull(next(wa));
    }

    @Test
    public void photosShowAndABirthdayNotYetReachedCountsAYearLess() throws Exception {
        signedInAs(WEA, "WEA");
        WEABenificiaryApplicationActivity wa = form(NO_LOAN);
        // Thirty years back plus one day puts the birthday one day ahead, so the age is 29.
        Calendar dob = Calendar.getInstance();
        dob.add(Calendar.YEAR, -30);
        dob.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(wa.dateedittxt, dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH));
        assertEquals("29", wa.ageedittxt.getText().toString());

        // A blank 300×400 PNG is written to a temp file and set as mCurrentPhotoPath, then fed
        // through onActivityResult with request code 1888. The screen must decode it into
        // savepassbookbitmap.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", png);
        File passbook = File.createTempFile("passbook", ".png");
        Files.write(passbook.toPath(), png.toByteArray());
        wa.mCurrentPhotoPath = passbook.getAbsolutePath();
        wa.onActivityResult(1888, Activity.RESULT_OK, null);
        assertNotNull(wa.savepassbookbitmap);

        // The statement image goes through the picker and the crop screen. A content URI serving
        // the same PNG is registered, and the picker's result hands it back. The crop activity is
        // built from the next intent and its result is delivered, after which the loan list holds
        // one image.
        Uri statement = Uri.parse("content://gallery.test/images/42");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(statement, () -> new ByteArrayInputStream(png.toByteArray()));
        wa.onSelectImageClick(null);
        shadowOf(wa).receiveResult(next(wa), Activity.RESULT_OK, new Intent().setData(statement));
        Intent crop = next(wa);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(wa).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(1, wa.loan_recycle.getAdapter().getItemCount());
    }

    @Test
    public void aFailedCasteListHidesTheProgressDialog() throws Exception {
        signedInAs(WEA, "WEA");
        // Stopping the server before the screen starts makes the caste list request fail. The
        // error alert must appear, and the progress dialog must be hidden.
        standIn.stop();
        WEABenificiaryApplicationActivity wa = start(WEABenificiaryApplicationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WEABenificiaryApplicationActivity.class).putExtra("ekycActivty", "ekycActivty"));
        assertEquals("Server Error .. Please try again after some time", alertMessage());
        assertFalse(wa.utility.isShowing());
    }
}
