package com.cyrira.jaganannathodu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyrira.jaganannathodu.VolunActivity.BeneficiaryRenwellistActivity;
import com.cyrira.jaganannathodu.VolunActivity.BenificiaryRenewalApplicationActivity;
import com.cyrira.jaganannathodu.VolunActivity.RejectedDetailsActivity;
import com.cyrira.jaganannathodu.VolunActivity.RejectedListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opens each screen of the first commit with the extras its caller gives: onCreate binds every view it casts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String AADHAAR = "123456789012";

    private String open(Class<? extends Activity> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        TextView version = activity.findViewById(R.id.versiontxt);
        assertEquals("Ver - 1.08", version.getText().toString());
        return ((TextView) activity.findViewById(R.id.subtitle)).getText().toString().trim();
    }

    private Intent beneficiary() {
        return new Intent().putExtra("beneficiaryAadhaarNo", AADHAAR).putExtra("Name", "K. Lakshmi").putExtra("sec_code", "10190001");
    }

    @Test
    public void everyScreenOpensWithItsViewsBound() {
        assertEquals("Beneficiary Renewal List", open(BeneficiaryRenwellistActivity.class, null));
        assertEquals("Rejected Beneficiary List", open(RejectedListActivity.class, null));
        open(RejectedDetailsActivity.class, beneficiary());
        open(BenificiaryRenewalApplicationActivity.class, beneficiary());
    }
}
