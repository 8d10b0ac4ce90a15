/*
 * Covers the rejected-beneficiary correction screen: opening the first row of the volunteer's
 * rejected list, saving corrected bank details and watching the row leave the list, and the
 * validation alerts for a short account number, a mismatched re-entry and a missing bank. Saved
 * payloads are read back through standIn.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.cyrira.jaganannathodu.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class RejectedDetailsActivityTest extends VolunteerTest {

    private static final String ANJALI = "341295860731";

    /**
     * After checking that both rows are listed, clicks the first R.id.layout under the recycler,
     * which is the first row's.
     */
    private RejectedDetailsActivity openAnjali() throws Exception {
        RejectedListActivity list = fromHome(R.id.rejectedlistlayout);
        assertEquals(Arrays.asList(ANJALI, "352306971842"), rows(list));
        ((View) list.findViewById(R.id.ricecard_rec_view)).findViewById(R.id.layout).performClick();
        return next(list);
    }

    @Test
    public void correctedAccountIsSavedAndTheBeneficiaryLeavesTheRejectedList() throws Exception {
        RejectedDetailsActivity details = openAnjali();
        pick(details.banknameedittxt, "Krishna Valley Co-operative Bank");
        pick(details.branchnameedittxt, "Vuyyuru");
        pick(details.ifscedittxt, "KVCB0002302");
        details.accountedittxt.setText("230200998877");
        details.reaccountedittxt.setText("230200998877");
        details.submitlayout.performClick();
        View ok = successButton();

        JSONObject saved = standIn.saved("SaveRejectedData", ANJALI);
        assertEquals("Ravuri Anjali", saved.getString("Name"));
        assertEquals("Krishna Valley Co-operative Bank", saved.getString("Bank"));
        assertEquals("Vuyyuru", saved.getString("Branch"));
        assertEquals("KVCB0002302", saved.getString("Ifsc"));
        assertEquals("230200998877", saved.getString("Account_Number"));
        assertEquals("300012345601", saved.getString("Entry_User"));

        // OK leads back to the rejected list, which reloads with only the other row.
        ok.performClick();
        RejectedListActivity list = next(details);
        waitFor(() -> !rows(list).isEmpty());
        assertEquals(Arrays.asList("352306971842"), rows(list));
    }

    @Test
    public void refusesAShortOrMismatchedAccountAndAMissingBank() throws Exception {
        // Opens the screen straight from an intent, since only submit validation is checked. The
        // checks run in order (account length, then re-entry match, then bank choice), and each
        // one blocks the submit until it is fixed.
        signedInAs(VOLUNTEER, "Volunteer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RejectedDetailsActivity.class)
                .putExtra("beneficiaryAadhaarNo", ANJALI).putExtra("Name", "Ravuri Anjali").putExtra("sec_code", "10690542");
        RejectedDetailsActivity details = Robolectric.buildActivity(RejectedDetailsActivity.class, intent).setup().get();
        // A four-digit account fails the length check before anything else is looked at.
        details.accountedittxt.setText("2302");
        details.submitlayout.performClick();
        assertEquals("అకౌంట్  నెంబర్ ను నమోదు చేయండి  9 అంకెలు ఉండాలి", alertMessage());
        details.accountedittxt.setText("230200998877");
        details.reaccountedittxt.setText("230200998878");
        details.submitlayout.performClick();
        assertEquals("అకౌంట్  నెంబర్ మరియు  మరల  అకౌంట్  నెంబర్ సమానం గా  ఉండాలి ", alertMessage());
        details.reaccountedittxt.setText("230200998877");
        details.submitlayout.performClick();
        assertEquals("బ్యాంకు ను ఎంచుకోండి", alertMessage());
        // No attempt got past validation, so the test expects standIn to have recorded no save.
        assertNull(standIn.saved("SaveRejectedData", ANJALI));
    }
}
