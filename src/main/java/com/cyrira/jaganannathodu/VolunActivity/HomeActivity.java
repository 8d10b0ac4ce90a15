/*
 * Volunteer home screen with four cards, each opening one list or form screen. onCreate registers
 * this activity as the click listener of all four cards. onClick maps the tapped card's id to the
 * next activity, starts it with a right-to-left slide, and finishes itself.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.Utility;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    CardView newapplicationlayout, beneficiarylistlayout, renewallistlayout, rejectedlistlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Utility.setToolbar(this, "Home");

        newapplicationlayout = findViewById(R.id.newapplicationlayout);
        beneficiarylistlayout = findViewById(R.id.beneficiarylistlayout);
        renewallistlayout = findViewById(R.id.renewallistlayout);
        rejectedlistlayout = findViewById(R.id.rejectedlistlayout);
        newapplicationlayout.setOnClickListener(this);
        beneficiarylistlayout.setOnClickListener(this);
        renewallistlayout.setOnClickListener(this);
        rejectedlistlayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Class<?> next;
        // Only the four cards call this listener. The default branch therefore stands for
        // rejectedlistlayout, and any other view passed in would also open the rejected list.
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
        // Finishing removes the home screen from the back stack, so Back from the opened screen
        // does not land here.
        finish();
    }
}
