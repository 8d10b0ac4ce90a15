/*
 * Drives one beneficiary from the volunteer's list into a saved application. Tapping a row starts
 * BenificiaryOldApplicationActivity, which finishes after starting the details form. The form is
 * then filled, given a gallery photo of the passbook and submitted, and the saved payload and its
 * uploaded image are checked. The openForm, fill, galleryPhoto and submit helpers come from
 * BeneficiaryFormTest.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrira.jaganannathodu.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BenificiaryOldApplicationActivityTest extends BeneficiaryFormTest {

    @Test
    public void beneficiaryFromTheListIsSavedAsAnApplication() throws Exception {
        signedInAs(VOLUNTEER, "Volunteer");
        BeneficiarylistActivity list = Robolectric.buildActivity(BeneficiarylistActivity.class).setup().get();
        // Both rows must be bound before the loop inspects exactly two children.
        waitFor(() -> list.ricecard_rec_view.getChildCount() == 2);
        // The loop matches rows by the displayed name rather than by position, so the test holds
        // whatever order the list shows.
        for (int i = 0; i < 2; i++) {
            View row = list.ricecard_rec_view.getChildAt(i);
            if ("Yarra Rambabu".equals(((TextView) row.findViewById(R.id.nametxt)).getText().toString())) {
                row.findViewById(R.id.layout).performClick();
            }
        }
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("736482019574", open.getStringExtra("beneficiaryAadhaarNo"));

        BenificiaryOldApplicationActivity old = Robolectric.buildActivity(BenificiaryOldApplicationActivity.class, open).setup().get();
        // The activity finishes by itself once it has started the details form, whose intent
        // openForm then uses.
        waitFor(old::isFinishing);
        BenificiaryDetailsActivity bd = openForm(shadowOf(old).getNextStartedActivity());
        fill(bd);
        galleryPhoto(bd, bd.savingBankbookimageview);
        assertEquals("Saved Successfully", submit(bd));

        JSONObject saved = standIn.saved("SaveBeneficiaryData", "736482019574");
        assertEquals("Yarra Rambabu", saved.getString("Name"));
        assertEquals("Yarra Satyanarayana", saved.getString("Father_Husband_Name"));
        assertEquals("01/25/1975", saved.getString("Dob"));
        assertEquals("Male", saved.getString("Gender"));
        assertEquals("51", saved.getString("Age"));
        assertNotNull(standIn.upload(saved.getString("ImageId")));
    }
}
