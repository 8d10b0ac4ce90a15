package com.cyrira.jaganannathodu.VolunActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AadhaarActivityTest extends BeneficiaryFormTest {

    private static final String HOLDER = "482910365417";

    private AadhaarActivity typeAadhaar(String uid) {
        AadhaarActivity aadhaar = Robolectric.buildActivity(AadhaarActivity.class).setup().get();
        aadhaar.aadhaaredittxt.setText(uid);
        aadhaar.submitlayout.performClick();
        return aadhaar;
    }

    @Test
    public void newApplicationFromAadhaarIsSavedWithItsPassbookPhoto() throws Exception {
        signedInAs(VOLUNTEER, "Volunteer");
        AadhaarActivity aadhaar = typeAadhaar(HOLDER);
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
        assertEquals("12/14/1988", saved.getString("Dob"));
        assertEquals("Female", saved.getString("Gender"));
        assertEquals("Kummari", saved.getString("SubCaste"));
        assertEquals("3", saved.getString("Activity"));
        assertEquals("1", saved.getString("LoanType"));
        assertEquals("2", saved.getString("Marital_Status"));
        assertEquals("KVCB0002302", saved.getString("Ifsc"));
        assertEquals("230200112233", saved.getString("Account_Number"));
        assertEquals("300012345601", saved.getString("Entry_User"));
        assertEquals("10690542", saved.getString("Secretariat_Code"));
        assertNotNull(standIn.upload(saved.getString("ImageId")));

        successButton().performClick();
        assertEquals(AadhaarActivity.class.getName(), shadowOf(bd).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortOrUnknownAadhaarNumberIsRefused() throws Exception {
        AadhaarActivity aadhaar = typeAadhaar("48291036541");
        assertEquals("Please enter a 12 digit Aadhaar number", alertMessage());

        aadhaar.aadhaaredittxt.setText("123456789012");
        aadhaar.submitlayout.performClick();
        waitFor(() -> "No record found for this Aadhaar number".equals(alertMessage()));
        assertFalse(aadhaar.isFinishing());
        assertNull(shadowOf(aadhaar).getNextStartedActivity());
    }

    @Test
    public void formAsksForTheDateOfBirthMobileMatchingAccountAndPhotoBeforeSaving() throws Exception {
        signedInAs(VOLUNTEER, "Volunteer");
        String noDob = "[{\"uid\":\"563018274925\",\"name\":\"Bonthu Suresh\",\"co\":\"Bonthu Apparao\",\"gender\":\"Male\"}]";
        BenificiaryDetailsActivity bd = openForm(new Intent(RuntimeEnvironment.getApplication(), BenificiaryDetailsActivity.class).putExtra("Array", noDob));
        fill(bd);
        bd.submitlayout.performClick();
        assertEquals(" లబ్ధిదారుని పుట్టిన తేదీని  ఎంచుకోండి", alertMessage());

        pickDate(bd.dateedittxt, 1979, 5, 2);
        assertEquals("02/06/1979", bd.dateedittxt.getText().toString());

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
        assertNull(standIn.saved("SaveBeneficiaryData", "563018274925"));
    }
}
