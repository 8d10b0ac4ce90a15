/*
 * Home screen for the WEA designation: its one card opens WEABeneficiarylistActivity with a
 * right-to-left slide and finishes this screen.
 */
package com.cyrira.jaganannathodu.WEAActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.Utility;

public class WEAHomeActivity extends AppCompatActivity {
    CardView kyclistlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weahome);
        Utility.setToolbar(this, "Home [ WEA ]");

        kyclistlayout = findViewById(R.id.kyclistlayout);
        // Started with no extras, so the list keeps the secretariat code stored at sign-in.
        kyclistlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WEAHomeActivity.this, WEABeneficiarylistActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The home screen leaves the back stack. WeaKYCActivity's success dialog starts a
                // new WEAHomeActivity rather than returning to this one.
                finish();
            }
        });
    }
}
