/*
 * Starts a new application from an Aadhaar number. The submit button checks for exactly twelve
 * digits, then passes the number and the GetAadhaarResponse_Policy URL to
 * BenificiaryDetailsActivity.openFor. Back returns to the volunteer HomeActivity.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.cyrira.jaganannathodu.Utility.Utility;

public class AadhaarActivity extends AppCompatActivity implements View.OnClickListener {
    EditText aadhaaredittxt;
    CardView submitlayout;
    Utility utility = new Utility();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar);
        Utility.setToolbar(this, "New Application");

        aadhaaredittxt = findViewById(R.id.aadhaaredittxt);
        submitlayout = findViewById(R.id.submitlayout);
        submitlayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String uid = aadhaaredittxt.getText().toString().trim();
        // The whole string must be twelve digits, so "1234 5678 9012" fails because trim removes
        // only outer spaces.
        if (!uid.matches("[0-9]{12}")) {
            utility.showErrorAlert(AadhaarActivity.this, "Please enter a 12 digit Aadhaar number");
        } else {
            BenificiaryDetailsActivity.openFor(this, utility, ConfigUrl.GetAadhaarResponse_Policy, uid);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
}
