/*
 * Exercises the renewal screen reached from the volunteer's renewal list: a full renewal save with
 * a passbook photo, a different loan status confirmed through a dialog, form validation, age from
 * the picked birth date, and failures of the branch lookup and of the photo file. Most flows start
 * from openChinta, which opens the first row. The successful saves end by tapping OK and checking
 * that the reopened list no longer has that row.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyrira.jaganannathodu.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Calendar;

public class BenificiaryRenewalApplicationActivityTest extends VolunteerTest {

    /**
     * Aadhaar numbers of the two renewal-list rows, in on-screen order.
     */
    private static final String CHINTA = "913572046819";
    private static final String DURGA = "924683157920";

    /**
     * Clicks the first R.id.layout found under the recycler, which belongs to the first row, then
     * opens the started screen and waits until its Aadhaar field shows that row's number. The
     * policy-holder section must start hidden.
     */
    private BenificiaryRenewalApplicationActivity openChinta() throws Exception {
        BeneficiaryRenwellistActivity list = fromHome(R.id.renewallistlayout);
        assertEquals(Arrays.asList(CHINTA, DURGA), rows(list));
        ((View) list.findViewById(R.id.ricecard_rec_view)).findViewById(R.id.layout).performClick();
        BenificiaryRenewalApplicationActivity renewal = next(list);
        waitFor(() -> CHINTA.equals(renewal.aadhaartxt.getText().toString()));
        assertEquals(View.GONE, renewal.policyholderdetailslayout.getVisibility());
        return renewal;
    }

    /**
     * The repaid-and-renew status is picked first because choosing it is what reveals the
     * policy-holder section. The account and the re-entered account match, so that check passes.
     */
    private static void fill(BenificiaryRenewalApplicationActivity renewal) throws Exception {
        pick(renewal.statusedittxt, "Loan Repaid - Apply for Renewal");
        assertEquals(View.VISIBLE, renewal.policyholderdetailslayout.getVisibility());
        renewal.phfathertxt.setText("Chinta Ramana");
        pickDate(renewal.dateedittxt, 1984, Calendar.MARCH, 9);
        pick(renewal.genderedittxt, "Male");
        pick(renewal.religionedittxt, "Hindu");
        pick(renewal.phcasteedittxt, "BC");
        pick(renewal.phcastecategoryedittxt, "BC-B");
        pick(renewal.phsubcasteedittxt, "Kummari");
        pick(renewal.marriedstatusedittxt, "వివాహితులు");
        renewal.phmobileedittxt.setText("9848012345");
        pick(renewal.businesoccupationedittxt, "Tiffin Centre");
        pick(renewal.selectloantypeedittxt, "Group");
        pick(renewal.banknameedittxt, "Sri Sarada Grameena Bank");
        pick(renewal.branchnameedittxt, "Penamaluru");
        pick(renewal.ifscedittxt, "SSGB0001202");
        renewal.accountedittxt.setText("120200334455");
        renewal.reaccountedittxt.setText("120200334455");
    }

    @Test
    public void renewalIsSavedWithItsPassbookPhotoAndLeavesTheRenewalList() throws Exception {
        BenificiaryRenewalApplicationActivity renewal = openChinta();
        // The loan account is already filled in from the loaded record before fill runs.
        assertEquals("120100456789", renewal.loanaccountedittxt.getText().toString());
        fill(renewal);
        galleryPhoto(renewal, renewal.savingBankbookimageview);
        renewal.submitlayout.performClick();
        View ok = successButton();

        JSONObject saved = standIn.saved("SaveBeneficiaryRenewelData", CHINTA);
        assertEquals("Chinta Appalanaidu", saved.getString("Name"));
        // The saved Dob is month/day/year, while the date field shows day/month/year (see the age
        // test).
        assertEquals("03/09/1984", saved.getString("Dob"));
        // Religion, activity, loan type and marital status are sent as numeric codes rather than
        // the labels that were picked.
        assertEquals("1", saved.getString("Religion"));
        assertEquals("3", saved.getString("Activity"));
        assertEquals("2", saved.getString("LoanType"));
        assertEquals("2", saved.getString("Marital_Status"));
        assertEquals("SSGB0001202", saved.getString("Ifsc"));
        assertEquals("120200334455", saved.getString("Account_Number"));
        assertEquals("120100456789", saved.getString("Loan_acc_Num"));
        byte[] upload = standIn.upload(saved.getString("ImageId"));
        // The uploaded bytes must start with the JPEG start-of-image marker.
        assertTrue(upload.length > 2 && upload[0] == (byte) 0xFF && upload[1] == (byte) 0xD8);

        // OK returns to the renewal list, which reloads without the saved row.
        ok.performClick();
        BeneficiaryRenwellistActivity list = next(renewal);
        waitFor(() -> !rows(list).isEmpty());
        assertEquals(Arrays.asList(DURGA), rows(list));
    }

    @Test
    public void anotherLoanStatusOnceConfirmedIsSavedAloneAndLeavesTheRenewalList() throws Exception {
        BenificiaryRenewalApplicationActivity renewal = openChinta();
        // Any status other than the renewal one asks for confirmation before only the status is
        // saved.
        pick(renewal.statusedittxt, "Business Closed");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want Update Loan Status.....", shadowOf(confirm).getMessage().toString());
        // Declining must save nothing. Idling the main looper lets any posted work run before the
        // check.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(standIn.saved("SaveBusinessManNoData", CHINTA));

        // Picking the status again reopens the dialog, and this time it is accepted.
        pick(renewal.statusedittxt, "Business Closed");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View ok = successButton();
        assertEquals("3", standIn.saved("SaveBusinessManNoData", CHINTA).getString("Loan_Status"));
        // The policy-holder section stays hidden because the renewal status was never chosen.
        assertEquals(View.GONE, renewal.policyholderdetailslayout.getVisibility());

        ok.performClick();
        BeneficiaryRenwellistActivity list = next(renewal);
        waitFor(() -> !rows(list).isEmpty());
        assertEquals(Arrays.asList(DURGA), rows(list));
    }

    @Test
    public void refusesAMissingPassbookPhotoAndAMismatchedAccount() throws Exception {
        // Submits a complete form without a photo first, then with a photo but a re-entered
        // account that differs in its last digit. Each refusal is an alert, and no renewal is
        // saved.
        BenificiaryRenewalApplicationActivity renewal = openChinta();
        fill(renewal);
        renewal.submitlayout.performClick();
        assertEquals("Savings Bank Passbook image capture చేయండి .", alertMessage());
        galleryPhoto(renewal, renewal.savingBankbookimageview);
        renewal.reaccountedittxt.setText("120200334456");
        renewal.submitlayout.performClick();
        assertEquals("అకౌంట్  నెంబర్ మరియు  మరల  అకౌంట్  నెంబర్ సమానం గా  ఉండాలి ", alertMessage());
        assertNull(standIn.saved("SaveBeneficiaryRenewelData", CHINTA));
    }

    @Test
    public void ageCountsWholeYearsUpToTheBirthdayAlsoForADecemberBirth() throws Exception {
        // Builds the intent directly instead of going through the list, since only the date picker
        // and the age field matter here.
        signedInAs(VOLUNTEER, "Volunteer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BenificiaryRenewalApplicationActivity.class)
                .putExtra("beneficiaryAadhaarNo", DURGA).putExtra("Name", "Vanka Durga").putExtra("sec_code", "10690542");
        BenificiaryRenewalApplicationActivity renewal = Robolectric.buildActivity(BenificiaryRenewalApplicationActivity.class, intent).setup().get();
        // The birth year is thirty years back, so a birthday on the first of December has been
        // reached only when the test runs in December, giving 30; in any other month it gives 29.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        pickDate(renewal.dateedittxt, year, Calendar.DECEMBER, 1);
        assertEquals("01/12/" + year, renewal.dateedittxt.getText().toString());
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) == Calendar.DECEMBER ? "30" : "29", renewal.ageedittxt.getText().toString());
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        // A birthday one day after today's date thirty years back is not yet reached, so the age
        // is 29.
        birth.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(renewal.dateedittxt, birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        assertEquals("29", renewal.ageedittxt.getText().toString());
        // Stepping back two days puts the birthday one day before today's date, so 30 full years
        // have passed.
        birth.add(Calendar.DAY_OF_MONTH, -2);
        pickDate(renewal.dateedittxt, birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        assertEquals("30", renewal.ageedittxt.getText().toString());
    }

    @Test
    public void aFailedBranchLookupHidesTheProgressDialog() throws Exception {
        BenificiaryRenewalApplicationActivity renewal = openChinta();
        pick(renewal.statusedittxt, "Loan Repaid - Apply for Renewal");
        // Waits for the bank list to load first, so that only the branch lookup runs with the
        // server stopped. The alert must carry the error's name, and the progress dialog must be
        // dismissed.
        waitFor(() -> !renewal.banklist.isEmpty());
        standIn.stop();
        pick(renewal.banknameedittxt, "Sri Sarada Grameena Bank");
        assertTrue(alertMessage().contains("NoConnectionError"));
        assertFalse(renewal.utility.isShowing());
    }

    @Test
    public void aPassbookPhotoThatCannotBeReadIsReportedNotUploaded() throws Exception {
        BenificiaryRenewalApplicationActivity renewal = openChinta();
        fill(renewal);
        galleryPhoto(renewal, renewal.savingBankbookimageview);
        // Deleting the attached file makes reading it at submit fail, which must show an alert
        // instead of uploading.
        assertTrue(renewal.PhotoFile.delete());
        renewal.submitlayout.performClick();
        assertEquals("Image Not Saved", alertMessage());
    }
}
