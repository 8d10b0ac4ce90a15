package com.cyrira.jaganannathodu.VolunActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.StandInTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** The volunteer's steps on BenificiaryDetailsActivity, shared by the jobs that end there. */
public abstract class BeneficiaryFormTest extends StandInTest {

    /** Opens the application form with the caller's intent and waits for its look-ups. */
    protected static BenificiaryDetailsActivity openForm(Intent intent) throws Exception {
        BenificiaryDetailsActivity bd = Robolectric.buildActivity(BenificiaryDetailsActivity.class, intent).setup().get();
        waitFor(() -> !bd.religionlist.isEmpty() && !bd.castlist.isEmpty() && !bd.activitylist.isEmpty()
                && !bd.loantypelist.isEmpty() && !bd.banklist.isEmpty());
        return bd;
    }

    /** Clicks a picker field and taps the row with that text in its popup. */
    protected static void pick(EditText field, String item) {
        field.performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                adapter.getView(i, null, list).performClick();
                assertEquals(item, field.getText().toString());
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /** Fills what the Aadhaar data leaves open, all but the date of birth and the passbook photo. */
    protected static void fill(BenificiaryDetailsActivity bd) throws Exception {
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
        bd.reaccountedittxt.setText("230200112233");
    }

    /** Taps the passbook image, chooses the gallery and hands back a picture from the content resolver. */
    protected static void attachPhoto(BenificiaryDetailsActivity bd) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri photo = Uri.parse("content://gallery/images/7");
        shadowOf(bd.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        bd.savingBankbookimageview.performClick();
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, 1, 1);
        Intent chooser = shadowOf(bd).getNextStartedActivityForResult().intent;
        shadowOf(bd).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Submits the form and waits for the success dialog; gives its text. */
    protected static String submit(BenificiaryDetailsActivity bd) throws Exception {
        bd.submitlayout.performClick();
        waitFor(() -> successDialog() != null);
        return ((TextView) successDialog().findViewById(R.id.text_dialog)).getText().toString();
    }

    protected static Dialog successDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.text_dialog) != null ? dialog : null;
    }
}
