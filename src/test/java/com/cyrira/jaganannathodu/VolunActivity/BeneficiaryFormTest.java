package com.cyrira.jaganannathodu.VolunActivity;

import android.content.Intent;
import android.widget.TextView;

import com.cyrira.jaganannathodu.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The volunteer's steps on BenificiaryDetailsActivity, shared by the jobs that end there. */
public abstract class BeneficiaryFormTest extends VolunteerTest {

    /** Opens the application form with the caller's intent and waits for its look-ups. */
    protected static BenificiaryDetailsActivity openForm(Intent intent) throws Exception {
        BenificiaryDetailsActivity bd = Robolectric.buildActivity(BenificiaryDetailsActivity.class, intent).setup().get();
        // These five lists fill from web calls after onCreate. A pick made before they fill would
        // find no item.
        waitFor(() -> !bd.religionlist.isEmpty() && !bd.castlist.isEmpty() && !bd.activitylist.isEmpty()
                && !bd.loantypelist.isEmpty() && !bd.banklist.isEmpty());
        return bd;
    }

    /** Fills what the Aadhaar data leaves open, all but the date of birth and the passbook photo. */
    protected static void fill(BenificiaryDetailsActivity bd) throws Exception {
        // Order matters: the categories load after the caste is picked, the sub-castes after the
        // category, the branches after the bank, and the IFSC codes after the branch. Each waitFor
        // holds until that list has the wanted entry.
        pick(bd.religionedittxt, "Hindu");
        pick(bd.phcasteedittxt, "BC");
        waitFor(() -> bd.castCategorylist.contains("BC-B"));
        pick(bd.phcastecategoryedittxt, "BC-B");
        waitFor(() -> bd.subCastlist.contains("Kummari"));
        pick(bd.phsubcasteedittxt, "Kummari");
        pick(bd.marriedstatusedittxt, "వివాహితులు");
        pick(bd.phactivityedittxt, "Tiffin Centre");
        bd.phmobileedittxt.setText("9440012345");
        pick(bd.selectloantypeedittxt, "Individual");
        pick(bd.banknameedittxt, "Krishna Valley Co-operative Bank");
        waitFor(() -> bd.branchlist.contains("Vuyyuru"));
        pick(bd.branchnameedittxt, "Vuyyuru");
        waitFor(() -> bd.ifsclist.contains("KVCB0002302"));
        pick(bd.ifscedittxt, "KVCB0002302");
        bd.accountedittxt.setText("230200112233");
        // Both account fields must match, or the form refuses the submit.
        bd.reaccountedittxt.setText("230200112233");
    }

    /** Submits the form and waits for the success dialog; gives its text. */
    protected static String submit(BenificiaryDetailsActivity bd) throws Exception {
        bd.submitlayout.performClick();
        // Waits for the success dialog, so the text read next is that dialog's.
        successButton();
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text_dialog)).getText().toString();
    }
}
