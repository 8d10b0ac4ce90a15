package com.cyrira.jaganannathodu.VolunActivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.cyrira.jaganannathodu.Utility.Textview;
import com.cyrira.jaganannathodu.Utility.Utility;

// Opened from a row of BeneficiarylistActivity: loads the beneficiary's old-data record and hands it to
// BenificiaryDetailsActivity, where the volunteer completes and submits the application.
public class BenificiaryOldApplicationActivity extends AppCompatActivity {
    Toolbar toolbar;
    Textview subtitle, versiontxt, aadhaartxt, phnametxt;
    PackageInfo pInfo = null;
    Utility utility = new Utility();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benificiary_old_application);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        setSupportActionBar(toolbar);
        subtitle.setText("Beneficiary Details");

        aadhaartxt = findViewById(R.id.aadhaartxt);
        phnametxt = findViewById(R.id.phnametxt);
        String uid = getIntent().getExtras().getString("beneficiaryAadhaarNo");
        aadhaartxt.setText(uid);
        aadhaartxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
        phnametxt.setText(getIntent().getExtras().getString("Name"));

        String version = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);
        BenificiaryDetailsActivity.openFor(this, utility, ConfigUrl.GetOldData, uid);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, BeneficiarylistActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
}
