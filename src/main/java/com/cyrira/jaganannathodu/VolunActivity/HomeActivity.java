package com.cyrira.jaganannathodu.VolunActivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.Textview;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    Textview subtitle, versiontxt;
    CardView newapplicationlayout, beneficiarylistlayout, renewallistlayout, rejectedlistlayout;
    PackageInfo pInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        setSupportActionBar(toolbar);
        subtitle.setText("Home");

        newapplicationlayout = findViewById(R.id.newapplicationlayout);
        beneficiarylistlayout = findViewById(R.id.beneficiarylistlayout);
        renewallistlayout = findViewById(R.id.renewallistlayout);
        rejectedlistlayout = findViewById(R.id.rejectedlistlayout);
        newapplicationlayout.setOnClickListener(this);
        beneficiarylistlayout.setOnClickListener(this);
        renewallistlayout.setOnClickListener(this);
        rejectedlistlayout.setOnClickListener(this);

        String version = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);
    }

    @Override
    public void onClick(View v) {
        Class<?> next;
        switch (v.getId()) {
            case R.id.newapplicationlayout:
                next = AadhaarActivity.class;
                break;
            case R.id.beneficiarylistlayout:
                next = BeneficiarylistActivity.class;
                break;
            case R.id.renewallistlayout:
                next = BeneficiaryRenwellistActivity.class;
                break;
            default:
                next = RejectedListActivity.class;
                break;
        }
        startActivity(new Intent(HomeActivity.this, next));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }
}
