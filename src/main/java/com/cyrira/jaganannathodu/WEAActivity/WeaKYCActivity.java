/*
 * Authenticates a beneficiary's Aadhaar number and then saves a loan acknowledgement. The intent
 * extras carry the application form's values, and the stored user details supply district, mandal,
 * secretariat and entry user. A tap on the eKYC card posts the number to
 * GetAadhaarResponse_Policy. Only a true status leads to saveData, which builds the SaveAckData
 * request from extras, user details and the current GPS position, then shows a success dialog that
 * leads to WEAHomeActivity. Back returns the same extras to the application screen. onCreate must
 * run first, since both requests read extras and the detail fields it sets.
 */
package com.cyrira.jaganannathodu.WEAActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.cyrira.jaganannathodu.Utility.GPSTracker;
import com.cyrira.jaganannathodu.Utility.SharedPreferenceManager;
import com.cyrira.jaganannathodu.Utility.Textview;
import com.cyrira.jaganannathodu.Utility.Utility;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

// Started by WEABenificiaryApplicationActivity.goToEkycActivity with the form's values, when the
// beneficiary wants a loan: authenticates the Aadhaar number, then saves the acknowledgement.
public class WeaKYCActivity extends AppCompatActivity implements View.OnClickListener {
    Textview phnametxt, aadhaartxt;
    CardView ekyclayout;
    Utility utility = new Utility();
    SharedPreferenceManager pref;
    HashMap<String, String> map;
    /**
     * These stay null when no details are stored. JSONObject.put with a null value drops the key
     * from the request, and a null EntryUser makes encrypt throw inside saveData's catch.
     */
    String sec_code, Mnd_Code, Mnd_Name, Dis_code, Dis_Name, sec_name, EntryUser;
    GPSTracker gps;
    /**
     * Read again by both requests and handed back whole in onBackPressed, so no form value is kept
     * anywhere else.
     */
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weakyc);
        Utility.setToolbar(this, "eKYC [ WEA ]");

        extras = getIntent().getExtras();
        phnametxt = findViewById(R.id.phnametxt);
        aadhaartxt = findViewById(R.id.aadhaartxt);
        ekyclayout = findViewById(R.id.ekyclayout);
        // Requires an intent with extras: a null bundle would throw here, before any view is
        // wired.
        phnametxt.setText(extras.getString("Name"));
        aadhaartxt.setText(extras.getString("Uid_Num"));
        // A transformation method changes only how the number is drawn. Both requests read the
        // number from extras, not from this view.
        aadhaartxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
        ekyclayout.setOnClickListener(this);

        // The position is read only when saveData runs, not here, so the coordinates sent are
        // those at save time.
        gps = new GPSTracker(WeaKYCActivity.this, WeaKYCActivity.this);
        pref = new SharedPreferenceManager(WeaKYCActivity.this);
        // A null map leaves every detail field null (see the fields).
        map = pref.getvolunteerdetails();
        if (map != null) {
            sec_code = map.get("SECRETARIAT_CODE");
            Mnd_Code = map.get("mandal_code");
            Dis_code = map.get("DISTRICT_CODE");
            EntryUser = map.get("Mobile");
            Dis_Name = map.get("DISTRICT_NAME");
            Mnd_Name = map.get("MANDAL_NAME");
            sec_name = map.get("SECRETARIAT_NAME");
        }
    }

    @Override
    public void onClick(View v) {
        // The authentication request sends the Aadhaar number in plain text, while saveData sends
        // it encrypted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Uid_Num", extras.getString("Uid_Num"));
        } catch (JSONException e) {
            // A failed put is only printed, and the request still goes out with whatever was
            // added.
            e.printStackTrace();
        }
        utility.postJson(this, ConfigUrl.GetAadhaarResponse_Policy, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                // The dialog is hidden before the answer is read, so it also closes when status or
                // Msg is missing. A missing key throws JSONException, and the exception text is
                // shown.
                utility.HideProgressDialog();
                try {
                    if (obj.getBoolean("status")) {
                        saveData();
                    } else {
                        utility.showErrorAlert(WeaKYCActivity.this, obj.getString("Msg"));
                    }
                } catch (JSONException e) {
                    utility.showErrorAlert(WeaKYCActivity.this, e.toString());
                }
            }
        });
    }

    // SaveAckData with the form's values, as WEABenificiaryApplicationActivity.saveData sends them.
    private void saveData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The date is reparsed from day-first to month-first order: "14/12/1988" becomes
            // "12/14/1988". A Dob in any other layout, such as "1988-12-14", makes parse throw
            // before anything is posted.
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy");
            // One reading feeds all three of Latitude, Longitude and MapAddress, so they describe
            // the same position.
            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();

            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("District_Code", Dis_code);
            jsonObject.put("District_Name", Dis_Name);
            jsonObject.put("Mandal_Name", Mnd_Name);
            jsonObject.put("Mandal_Code", Mnd_Code);
            jsonObject.put("Secretariat_Code", sec_code);
            jsonObject.put("Secretariat_Name", sec_name);
            jsonObject.put("Name", extras.getString("Name"));
            jsonObject.put("Father_Husband_Name", extras.getString("Father_Husband_Name"));
            jsonObject.put("Dob", format2.format(format1.parse(extras.getString("Dob"))));
            jsonObject.put("Age", extras.getString("Age"));
            jsonObject.put("Uid_Num", encrypt(extras.getString("Uid_Num"), ConfigUrl.DEFALUT_KEY1));
            jsonObject.put("Gender", extras.getString("Gender"));
            jsonObject.put("Caste", extras.getString("Caste"));
            jsonObject.put("Caste_Category", extras.getString("CasteCategory"));
            jsonObject.put("SubCaste", extras.getString("SubCaste"));
            jsonObject.put("Mobile", extras.getString("Mobilenumber"));
            jsonObject.put("Door_No", extras.getString("Doorno"));
            jsonObject.put("Address", extras.getString("Address"));
            // The loan amount is a constant; no extra influences it.
            jsonObject.put("LoanAmount_Ack", "10000");
            jsonObject.put("LoanType", extras.getString("loanstatus"));
            // Entry_User is the stored mobile, encrypted with the same key as Uid_Num.
            jsonObject.put("Entry_User", encrypt(EntryUser, ConfigUrl.DEFALUT_KEY1));
            jsonObject.put("Latitude", String.valueOf(latitude));
            jsonObject.put("Longitude", String.valueOf(longitude));
            jsonObject.put("MapAddress", gps.getAddress(latitude, longitude));
        } catch (Exception e) {
            Log.e("Exception", "Exception-->" + e.toString());
            utility.showErrorAlert(WeaKYCActivity.this, e.toString());
            return;
        }
        utility.postJson(this, ConfigUrl.SaveAckData, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                utility.HideProgressDialog();
                try {
                    if (obj.getBoolean("status")) {
                        // Only a true status reaches the success dialog. The server's Msg becomes
                        // its text.
                        sucessAlert(obj.getString("Msg"));
                    } else {
                        utility.showErrorAlert(WeaKYCActivity.this, obj.getString("Msg"));
                    }
                } catch (JSONException e) {
                    utility.showErrorAlert(WeaKYCActivity.this, e.toString());
                }
            }
        });
    }

    private void sucessAlert(String msg) {
        View deleteDialogView = LayoutInflater.from(WeaKYCActivity.this).inflate(R.layout.sucess_dialog, null);
        // The dialog is not cancelable, so the button is the only way out, and that always leads
        // to WEAHomeActivity.
        final AlertDialog builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create();
        builder.setView(deleteDialogView);
        Textview text_dialog = deleteDialogView.findViewById(R.id.text_dialog);
        Textview btn_dialog = deleteDialogView.findViewById(R.id.btn_dialog);
        text_dialog.setText(msg);
        builder.setCancelable(false);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                // The slide runs left to right, the reverse of the forward transitions, because
                // this closes the flow rather than advancing it.
                startActivity(new Intent(WeaKYCActivity.this, WEAHomeActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // The application screen restores its form from these extras (loadEkycData).
        Intent intent = new Intent(WeaKYCActivity.this, WEABenificiaryApplicationActivity.class);
        // The whole bundle is passed on, so every value the form sent comes back unchanged.
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }

    /**
     * Produces exactly 16 bytes from the key's encoded bytes. Shorter keys are zero-filled at the
     * end and longer ones cut. A 10-byte key fills bytes 0 to 9 and leaves 10 to 15 zero, while a
     * 20-byte key keeps only its first 16.
     */
    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    // AES/CBC with the key as its own initial vector, Base64: the encrypt helper of the other screens.
    public String encrypt(String plainText, String key)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        byte[] keyBytes = getKeyBytes(key);
        // One 16-byte array serves as both key and IV. Base64.DEFAULT wraps its output with line
        // terminators, so the string sent carries them.
        return Base64.encodeToString(encrypt(plainTextbytes, keyBytes, keyBytes),
                Base64.DEFAULT);
    }

    public byte[] encrypt(byte[] plainText, byte[] key, byte[] initialVector)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        // A new Cipher is built on each call, so no cipher state carries over between the two
        // encrypted fields.
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        // Reassigning the parameter leaves the caller's array untouched; doFinal returns a new
        // array holding the padded ciphertext.
        plainText = cipher.doFinal(plainText);
        return plainText;
    }
}
