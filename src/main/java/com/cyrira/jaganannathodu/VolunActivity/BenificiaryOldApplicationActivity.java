/*
 * Shows the beneficiary's masked Aadhaar number and name from the intent extras. It then starts
 * the old-data lookup for that number straight from onCreate, with no button press. Back goes to a
 * fresh BeneficiarylistActivity and finishes this screen.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.cyrira.jaganannathodu.Utility.Textview;
import com.cyrira.jaganannathodu.Utility.Utility;

// Opened from a row of BeneficiarylistActivity: loads the beneficiary's old-data record and hands it to
// BenificiaryDetailsActivity, where the volunteer completes and submits the application.
public class BenificiaryOldApplicationActivity extends AppCompatActivity {
    Textview aadhaartxt, phnametxt;
    Utility utility = new Utility();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benificiary_old_application);
        Utility.setToolbar(this, "Beneficiary Details");

        aadhaartxt = findViewById(R.id.aadhaartxt);
        phnametxt = findViewById(R.id.phnametxt);
        // getExtras() must not be null, so the caller has to put beneficiaryAadhaarNo and Name in
        // the intent.
        String uid = getIntent().getExtras().getString("beneficiaryAadhaarNo");
        aadhaartxt.setText(uid);
        // Only the display is masked; uid still holds the full number passed to openFor.
        aadhaartxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
        phnametxt.setText(getIntent().getExtras().getString("Name"));
        BenificiaryDetailsActivity.openFor(this, utility, ConfigUrl.GetOldData, uid);
    }

    @Override
    public void onBackPressed() {
        // Starts a new list screen instead of returning to an earlier one, then finishes this one.
        Intent intent = new Intent(this, BeneficiarylistActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
}
