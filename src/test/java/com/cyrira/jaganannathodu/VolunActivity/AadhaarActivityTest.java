/*
 * Exercises the volunteer's new-application path. AadhaarActivity looks up a 12-digit number and
 * opens BenificiaryDetailsActivity with the record found. BeneficiaryFormTest's helpers fill the
 * form, a gallery passbook photo is attached, and the form is submitted. The saved record and the
 * upload are then read back from the web service. The other tests hand the form Aadhaar JSON
 * directly through the "Array" extra to check validation order, photo scaling, and failures that
 * must stop the save.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.cyrira.jaganannathodu.Utility.ConfigUrl;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class AadhaarActivityTest extends BeneficiaryFormTest {

    /**
     * The web service knows this number; its record supplies the name and values asserted in the
     * first test.
     */
    private static final String HOLDER = "482910365417";

    /**
     * The activity is built, set up, given the number and submitted without waiting. Callers wait
     * for the outcome they expect.
     */
    private AadhaarActivity typeAadhaar(String uid) {
        AadhaarActivity aadhaar = Robolectric.buildActivity(AadhaarActivity.class).setup().get();
        aadhaar.aadhaaredittxt.setText(uid);
        aadhaar.submitlayout.performClick();
        return aadhaar;
    }

    /** The form for a holder whose Aadhaar data gives that date of birth, filled and with a gallery photo. */
    private BenificiaryDetailsActivity filledForm(String dob) throws Exception {
        // Details are stored before the form opens because the saved record takes Entry_User and
        // Secretariat_Code from them.
        signedInAs(VOLUNTEER, "Volunteer");
        // A one-element JSON array in the shape the Aadhaar screen passes on. Only the dob differs
        // between callers.
        String data = "[{\"uid\":\"563018274925\",\"name\":\"Bonthu Suresh\",\"co\":\"Bonthu Apparao\",\"gender\":\"Male\",\"dob\":\"" + dob + "\"}]";
        BenificiaryDetailsActivity bd = openForm(new Intent(RuntimeEnvironment.getApplication(), BenificiaryDetailsActivity.class).putExtra("Array", data));
        fill(bd);
        galleryPhoto(bd, bd.savingBankbookimageview);
        return bd;
    }

    @Test
    public void newApplicationFromAadhaarIsSavedWithItsPassbookPhoto() throws Exception {
        signedInAs(VOLUNTEER, "Volunteer");
        AadhaarActivity aadhaar = typeAadhaar(HOLDER);
        // The screen finishes only after a successful lookup.
        waitFor(aadhaar::isFinishing);
        Intent next = shadowOf(aadhaar).getNextStartedActivity();
        assertEquals(BenificiaryDetailsActivity.class.getName(), next.getComponent().getClassName());

        BenificiaryDetailsActivity bd = openForm(next);
        assertEquals("Kotha Padmavathi", bd.phnametxt.getText().toString());
        fill(bd);
        galleryPhoto(bd, bd.savingBankbookimageview);
        assertEquals("Saved Successfully", submit(bd));

        JSONObject saved = standIn.saved("SaveBeneficiaryData", HOLDER);
        assertEquals("Kotha Venkata Rao", saved.getString("Father_Husband_Name"));
        // The record's date arrives month first: 14 cannot be a month, so "12/14/1988" is month,
        // day, year.
        assertEquals("12/14/1988", saved.getString("Dob"));
        assertEquals("Female", saved.getString("Gender"));
        assertEquals("Kummari", saved.getString("SubCaste"));
        // The items picked in fill are sent as their codes, not their labels: "Tiffin Centre"
        // becomes "3" and "Individual" becomes "1".
        assertEquals("3", saved.getString("Activity"));
        assertEquals("1", saved.getString("LoanType"));
        assertEquals("2", saved.getString("Marital_Status"));
        assertEquals("KVCB0002302", saved.getString("Ifsc"));
        assertEquals("230200112233", saved.getString("Account_Number"));
        // Entry_User is the VOLUNTEER_UIA stored by signedInAs, sent in plain text.
        assertEquals("300012345601", saved.getString("Entry_User"));
        assertEquals("10690542", saved.getString("Secretariat_Code"));
        // The ImageId in the saved record must name an upload the server actually received.
        assertNotNull(standIn.upload(saved.getString("ImageId")));

        successButton().performClick();
        // The success button returns to the Aadhaar screen, ready for the next application.
        assertEquals(AadhaarActivity.class.getName(), shadowOf(bd).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortOrUnknownAadhaarNumberIsRefused() throws Exception {
        // An 11-digit number is refused on the device, before any request.
        AadhaarActivity aadhaar = typeAadhaar("48291036541");
        assertEquals("Please enter a 12 digit Aadhaar number", alertMessage());

        aadhaar.aadhaaredittxt.setText("123456789012");
        aadhaar.submitlayout.performClick();
        // A well-formed but unknown number is refused by the server's answer, and the screen stays
        // open.
        waitFor(() -> "No record found for this Aadhaar number".equals(alertMessage()));
        assertFalse(aadhaar.isFinishing());
        assertNull(shadowOf(aadhaar).getNextStartedActivity());
    }

    @Test
    public void formAsksForTheDateOfBirthMobileMatchingAccountAndPhotoBeforeSaving() throws Exception {
        signedInAs(VOLUNTEER, "Volunteer");
        // A record without a dob leaves the date field empty, so the volunteer must pick one.
        String noDob = "[{\"uid\":\"563018274925\",\"name\":\"Bonthu Suresh\",\"co\":\"Bonthu Apparao\",\"gender\":\"Male\"}]";
        BenificiaryDetailsActivity bd = openForm(new Intent(RuntimeEnvironment.getApplication(), BenificiaryDetailsActivity.class).putExtra("Array", noDob));
        fill(bd);
        bd.submitlayout.performClick();
        // Each submit stops at the first failing check, in this order: date of birth, mobile
        // length, account match, passbook photo.
        assertEquals(" లబ్ధిదారుని పుట్టిన తేదీని  ఎంచుకోండి", alertMessage());

        // The month counts from 0, so 5 is June, and the field shows it day first as "02/06/1979".
        pickDate(bd.dateedittxt, 1979, 5, 2);
        assertEquals("02/06/1979", bd.dateedittxt.getText().toString());

        // Nine digits fail the mobile check.
        bd.phmobileedittxt.setText("944001234");
        bd.submitlayout.performClick();
        assertEquals(" సరైన  లబ్ధిదారుని మొబైల్ నెంబర్ నమోదు చేయండి", alertMessage());
        bd.phmobileedittxt.setText("9440012345");
        bd.reaccountedittxt.setText("230200112234");
        bd.submitlayout.performClick();
        assertEquals("అకౌంట్  నెంబర్ మరియు  మరల  అకౌంట్  నెంబర్ సమానం గా  ఉండాలి ", alertMessage());
        bd.reaccountedittxt.setText("230200112233");
        bd.submitlayout.performClick();
        assertEquals("Upload Saving Bank Passbook Image", alertMessage());
        // None of the refused submits reached SaveBeneficiaryData.
        assertNull(standIn.saved("SaveBeneficiaryData", "563018274925"));
    }

    @Test
    public void passbookPhotoKeepsItsDetailWhenScaledTo600x800() throws Exception {
        BenificiaryDetailsActivity bd = filledForm("02/06/1979");
        // The image is 1200x1600 with a 4-pixel white stripe every 8 pixels. Halved to 600x800,
        // column 0 stays white and column 2 black. Those two pixels differ only if the scaling
        // keeps the detail.
        BufferedImage stripes = new BufferedImage(1200, 1600, BufferedImage.TYPE_INT_RGB);
        Graphics g = stripes.getGraphics();
        g.setColor(Color.WHITE);
        for (int x = 0; x < 1200; x += 8) {
            g.fillRect(x, 0, 4, 1600);
        }
        File photo = File.createTempFile("passbook", ".png");
        photo.deleteOnExit();
        ImageIO.write(stripes, "png", photo);
        // saveBitmapToFile rewrites the given file at the smaller size; reading it back shows the
        // width became 600.
        BufferedImage saved = ImageIO.read(bd.saveBitmapToFile(photo));
        assertEquals(600, saved.getWidth());
        assertNotEquals(saved.getRGB(0, 0), saved.getRGB(2, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the photo as a device does: an empty file gives no picture
    public void photoLostToACancelledCameraIsReportedNotSaved() throws Exception {
        BenificiaryDetailsActivity bd = filledForm("02/06/1979");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // as on a device, the public Download folder lies in external storage, where the file provider's path is
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The image tap opens a chooser list: item 0 starts the camera, while galleryPhoto picks
        // item 1.
        bd.savingBankbookimageview.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The camera result comes back cancelled, so no picture is written to the file the camera
        // was given.
        shadowOf(bd).receiveResult(shadowOf(bd).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // The outcome is shown in the same dialog a successful save uses, with "Image Not Saved"
        // as its text.
        assertEquals("Image Not Saved", submit(bd));
    }

    @Test
    public void uploadAnsweredWithAnErrorStatusIsReportedNotSaved() throws Exception {
        BenificiaryDetailsActivity bd = filledForm("02/06/1979");
        String upload = ConfigUrl.Image_upload;
        // The upload URL points to a service the server lacks, so the upload answers with an error
        // status. The finally block restores it because the field is static and shared by later
        // tests.
        ConfigUrl.Image_upload = ConfigUrl.Server + "/JaganannaThoduServices/NoSuchService.aspx";
        try {
            assertEquals("Image Not Saved", submit(bd));
        } finally {
            ConfigUrl.Image_upload = upload;
        }
    }

    @Test
    public void dateOfBirthInAnotherFormatIsShownAndNothingIsSent() throws Exception {
        // A dob in year-month-day layout fails the day-first parse.
        BenificiaryDetailsActivity bd = filledForm("1979-06-02");
        bd.submitlayout.performClick();
        // The parse exception's message is shown as it stands, and SaveBeneficiaryData gets
        // nothing.
        assertTrue(alertMessage().contains("Unparseable date"));
        assertNull(standIn.saved("SaveBeneficiaryData", "563018274925"));
    }
}
