/*
 * Logs a volunteer in by one-time password. onClick checks the mobile number, then either asks the
 * server to send an OTP or sends the number and the typed OTP for checking. Both requests go
 * through Utility.postJson, and each response listener hides the progress dialog that postJson
 * showed. On a successful check, the first user record in the reply replaces the stored details in
 * SharedPreferenceManager. The screen then opens the WEA home or the volunteer home and finishes
 * itself, so Back does not return to login.
 */
package com.cyrira.jaganannathodu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.cyrira.jaganannathodu.Utility.SharedPreferenceManager;
import com.cyrira.jaganannathodu.Utility.Utility;
import com.cyrira.jaganannathodu.VolunActivity.HomeActivity;
import com.cyrira.jaganannathodu.WEAActivity.WEAHomeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText mobileedittxt, otpedittxt;
    CardView getotplayout, verifylayout;
    LinearLayout otplayout;
    /**
     * One Utility serves the whole screen. postJson shows its progress dialog and the listeners
     * below hide it, so both must use this same instance.
     */
    Utility utility = new Utility();
    SharedPreferenceManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Utility.setToolbar(this, "Login");

        mobileedittxt = findViewById(R.id.mobileedittxt);
        otpedittxt = findViewById(R.id.otpedittxt);
        getotplayout = findViewById(R.id.getotplayout);
        verifylayout = findViewById(R.id.verifylayout);
        otplayout = findViewById(R.id.otplayout);
        getotplayout.setOnClickListener(this);
        verifylayout.setOnClickListener(this);
        pref = new SharedPreferenceManager(LoginActivity.this);
    }

    @Override
    public void onClick(View v) {
        String mobile = mobileedittxt.getText().toString().trim();
        // Both buttons check the number first, so a verify press with a bad number also gets this
        // alert. matches() needs the whole string to fit: "98765 43210" fails because trim removes
        // only outer spaces.
        if (!mobile.matches("[0-9]{10}")) {
            utility.showErrorAlert(LoginActivity.this, "Please enter a 10 digit mobile number");
        } else if (v.getId() == R.id.getotplayout) {
            getOtp(mobile);
        } else if (otpedittxt.getText().toString().trim().isEmpty()) {
            utility.showErrorAlert(LoginActivity.this, "Please enter the OTP");
        } else {
            verifyOtp(mobile, otpedittxt.getText().toString().trim());
        }
    }

    /**
     * Sends Key and Mobile to GET_OTP. When status is true, it reveals otplayout, which holds the
     * OTP field, and toasts the server's Msg.
     */
    private void getOtp(String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        utility.postJson(this, ConfigUrl.GET_OTP, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                utility.HideProgressDialog();
                try {
                    // A missing or non-boolean status throws JSONException, which is shown as an
                    // alert with the exception text.
                    if (obj.getBoolean("status")) {
                        otplayout.setVisibility(View.VISIBLE);
                        Toast.makeText(LoginActivity.this, obj.getString("Msg"), Toast.LENGTH_LONG).show();
                    } else {
                        utility.showErrorAlert(LoginActivity.this, obj.getString("Msg"));
                    }
                } catch (JSONException e) {
                    utility.showErrorAlert(LoginActivity.this, e.toString());
                }
            }
        });
    }

    /**
     * Sends Key, Mobile and Otp to CHECK_OTP. It stores the user only when status is true.
     */
    private void verifyOtp(String mobile, String otp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        utility.postJson(this, ConfigUrl.CHECK_OTP, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                utility.HideProgressDialog();
                try {
                    if (!obj.getBoolean("status")) {
                        utility.showErrorAlert(LoginActivity.this, obj.getString("Msg"));
                        // Returning here keeps a failed check on the login screen with nothing
                        // stored.
                        return;
                    }
                    // The user's details, under the keys every screen reads through SharedPreferenceManager.
                    JSONObject user = new JSONArray(obj.getString("Data")).getJSONObject(0);
                    HashMap<String, String> map = new HashMap<>();
                    // Each value is read with getString, so numbers and booleans are stored as
                    // their text form. An empty Data array has no element 0, so the line above
                    // throws and the user sees an alert instead.
                    for (Iterator<String> keys = user.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, user.getString(key));
                    }
                    // This replaces all earlier stored details, so keys from a previous login do
                    // not linger.
                    pref.setvolunteerdetails(map);
                    // A missing DESIGNATION gives null, which equalsIgnoreCase treats as unequal.
                    // Such a user, and any value other than "wea" in some case, goes to
                    // HomeActivity.
                    Class<?> home = "WEA".equalsIgnoreCase(map.get("DESIGNATION")) ? WEAHomeActivity.class : HomeActivity.class;
                    startActivity(new Intent(LoginActivity.this, home));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // Finishing removes login from the back stack once the home screen is open.
                    finish();
                } catch (JSONException e) {
                    utility.showErrorAlert(LoginActivity.this, e.toString());
                }
            }
        });
    }
}
