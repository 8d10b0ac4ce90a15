/*
 * Completes one beneficiary's record after an identity look-up. The "Array" extra prefills name,
 * guardian, gender, birth date and age, and saved preferences supply the volunteer's district,
 * mandal and secretariat. Volley POSTs fill the pick lists, and some picks cascade, caste to
 * category to sub-caste and bank to branch to IFSC, each refetching the next level. A Play
 * services client, connected in onResume and released in onPause, supplies coordinates, with
 * GPSTracker as the fallback. Submitting validates every field, posts the record with the identity
 * number and volunteer id encrypted, then uploads the downscaled passbook image under the returned
 * ImageId and offers a dialog back to AadhaarActivity.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.cyrira.jaganannathodu.ModalClass.ActivityMpdalClass;
import com.cyrira.jaganannathodu.ModalClass.BankModal;
import com.cyrira.jaganannathodu.ModalClass.BranchModal;
import com.cyrira.jaganannathodu.ModalClass.DistrictModal;
import com.cyrira.jaganannathodu.ModalClass.IfscCodeModal;
import com.cyrira.jaganannathodu.ModalClass.LoanTypeModal;
import com.cyrira.jaganannathodu.ModalClass.MarriedStatusModal;
import com.cyrira.jaganannathodu.ModalClass.ReligionModal;
import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.AndroidMultiPartEntity;
import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.cyrira.jaganannathodu.Utility.FileUtil;
import com.cyrira.jaganannathodu.Utility.GPSTracker;
import com.cyrira.jaganannathodu.Utility.ListPopupWindowAdapter;
import com.cyrira.jaganannathodu.Utility.SharedPreferenceManager;
import com.cyrira.jaganannathodu.Utility.Textview;
import com.cyrira.jaganannathodu.Utility.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for every tappable field and its own Play services
 * connection and location listener. So all of the callbacks below run on this one instance and
 * pass values to each other through its fields rather than through arguments, which is why most of
 * the state here is plain instance fields.
 */
public class BenificiaryDetailsActivity extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * The submit card; tapping it runs validations, which calls saveData only when every check
     * passes.
     */
    CardView submitlayout;
    String EntryUser;
    /**
     * Passbook preview. Tapping it opens the photo source dialog, and it shows whichever image was
     * last captured or picked, set from mCropImageUri in both result paths.
     */
    ImageView savingBankbookimageview;
    Toolbar toolbar;
    Textview subtitle, versiontxt, aadhaartxt, phnametxt;
    /**
     * These fields are wired to this activity in onCreate, and onClick routes each id to its own
     * popup or picker. Their text is what validations checks and, for most of them, what saveData
     * sends.
     */
    EditText dateedittxt, phactivityedittxt, phmobileedittxt, selectloantypeedittxt, phcastecategoryedittxt, phsubcasteedittxt, marriedstatusedittxt, religionedittxt;
    EditText ageedittxt, phfathertxt, genderedittxt, phcasteedittxt, distxt, mndtxt, villsectxt;
    EditText banknameedittxt, branchnameedittxt, ifscedittxt, accountedittxt, reaccountedittxt;
    /**
     * Built only from API 23 up in onCreate. saveData reads its latitude and longitude when no
     * fused update has arrived, and both saveData and onLocationChanged ask it to turn coordinates
     * into an address.
     */
    GPSTracker gps;
    /**
     * Holds the decoded passbook image; it is set by the gallery path or by saveBitmapToFile after
     * a capture, and validations refuses to submit while it is null.
     */
    Bitmap savepassbookbitmap;
    /**
     * Each modal list runs parallel to a plain name list below. The name list is what a popup
     * shows; after a pick, the popup scans the modal list for the entry whose name equals the
     * chosen text to recover the server id. On a successful fetch the getters clear and refill
     * both lists of a pair together.
     */
    ArrayList<DistrictModal> dismodal = new ArrayList<>();
    ArrayList<BranchModal> branchmodal = new ArrayList<>();
    ArrayList<BankModal> bankmodal = new ArrayList<>();
    ArrayList<IfscCodeModal> ifscmodal = new ArrayList<>();
    ArrayList<ActivityMpdalClass> activitymodal = new ArrayList<>();

    /**
     * Names shown by the popups. castlist, castCategorylist and subCastlist have no matching id
     * lists, because the caste chain sends the chosen text itself back to the server and to
     * saveData.
     */
    ArrayList<String> dislist = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<>();
    ArrayList<String> branchlist = new ArrayList<>();
    ArrayList<String> ifsclist = new ArrayList<>();
    ArrayList<String> activitylist = new ArrayList<>();
    ArrayList<String> castlist = new ArrayList<>();
    ArrayList<String> castCategorylist = new ArrayList<>();
    ArrayList<String> subCastlist = new ArrayList<>();
    /**
     * Server ids of the current picks, set only when a pick's text matches a modal entry. With no
     * match the previous id stays in place; showBankListPopupWindow additionally nulls branchId so
     * an old branch cannot pair with a new bank.
     */
    String bankId, branchId, actvityId,ReligiousId,Loantype_ID;
    String Ifsccode;
    SharedPreferenceManager pref;
    /**
     * Volunteer details read from preferences in onCreate; null when the manager returns no map,
     * in which case every code field below stays null.
     */
    HashMap<String, String> map;
    /**
     * Area codes and names from preferences are sent unchanged in the save request. Dis_code is
     * also sent as District to the bank, branch and IFSC look-ups. Uid_Num comes from the loaded
     * record and MarriedStatusId from the marital popup.
     */
    String sec_code, Mnd_Code, Dis_code, sec_name, Mnd_Name, Dis_Name, VOLUNTEER_UIA, MarriedStatusId, Uid_Num;
    /**
     * One helper shared by every request, so the progress dialog calls and the isShowing test all
     * act on the same instance.
     */
    Utility utility = new Utility();
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Request code that onActivityResult maps to the gallery path.
     */
    private static final int SELECT_FILE = 2;
    /**
     * Request code for the camera capture, which onActivityResult maps to the downscale path.
     * requestCameraPermission reuses the same number for its permission prompt, whose answer
     * arrives through onRequestPermissionsResult, not onActivityResult, so the two do not collide.
     */
    private static final int CAMERA_PIC_REQUEST = 1888;
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    /**
     * Passed to startResolutionForResult when the location settings check says the user can fix
     * the settings from a dialog.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    /**
     * Request code for the fine-location prompt raised from checkPermissions.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x2;
    private DatePickerDialog mDatePickerDialog;
    /**
     * Fixed choices for the gender popup; unlike the other lists it is never fetched or cleared.
     */
    String[] genderlist = {"Male", "Female", "Other"};
    /**
     * The array parsed from the "Array" extra; only its first element is read, by
     * loadExistingData.
     */
    JSONArray js = null;
    /**
     * Filled as text by onLocationChanged from fused updates. saveData prefers these to the
     * GPSTracker readings whenever they are non-null, and uses getAddress instead of a fresh
     * look-up.
     */
    String latitude, longitude, getAddress;
    /**
     * Set from a successful save answer. Msg is what the final dialog shows when the upload
     * succeeds, and ImageId is sent as Doc_Id so the uploaded image is filed under that record.
     */
    String Msg, ImageId;
    private Location mylocation;
    GoogleApiClient googleApiClient;
    /**
     * String form of the capture file's URI as set in createImageFile: a content URI from API 24
     * up, a file URI below that.
     */
    String mCurrentPhotoPath;
    /**
     * The URI the camera writes to, or the URI a gallery pick returned; both result handlers set
     * the preview from it.
     */
    private Uri mCropImageUri;
    /**
     * The file the upload sends. It is replaced by the downscaled copy after a capture, by the
     * copy FileUtil makes after a gallery pick, and becomes null when the downscale fails.
     */
    File PhotoFile;
    /**
     * Religion, marital status and loan type follow the same name list plus id list pairing; the
     * marital pair is built locally by getmarriedstatusdata rather than fetched.
     */
    ArrayList<String> religionlist = new ArrayList<>();
    ArrayList<ReligionModal> religionModalArrayList = new ArrayList<>();
    ArrayList<MarriedStatusModal> marriedmodalarray = new ArrayList<>();
    ArrayList<String> marriedstatuslist = new ArrayList<>();
    ArrayList<LoanTypeModal>loanTypeModalArrayList= new ArrayList<>();
    ArrayList<String> loantypelist = new ArrayList<>();

    /**
     * Order matters here: the views must be found before loadExistingData writes into them, and
     * the preference codes, Dis_code above all, must be read before getBankdata puts District into
     * its request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benificiary_details);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        subtitle.setText("లబ్ధి దారుని వివరాలు");

        // If the package info cannot be read, version stays null and string concatenation shows
        // the toolbar text as Ver - null.
        PackageInfo pInfo = null;
        String version = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);
        // Permits every operation on this thread, so StrictMode reports nothing for disk or
        // network work done on the main thread, such as the bitmap decoding and file writes in the
        // image result handlers.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // The tracker receives this activity as both constructor arguments; below API 23 gps is
        // left null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gps = new GPSTracker(BenificiaryDetailsActivity.this, BenificiaryDetailsActivity.this);
        }
        pref = new SharedPreferenceManager(BenificiaryDetailsActivity.this);
        // Keys are read by exact name, and a key missing from the map leaves its field null.
        // Later, org.json's put with a null value removes the key, so such a field is simply
        // absent from the requests rather than sent as null.
        map = pref.getvolunteerdetails();
        if (map != null) {
            sec_code = map.get("SECRETARIAT_CODE");
            Mnd_Code = map.get("mandal_code");
            Dis_code = map.get("DISTRICT_CODE");
            EntryUser = map.get("Mobile");
            Dis_Name = map.get("DISTRICT_NAME");
            Mnd_Name = map.get("MANDAL_NAME");
            sec_name = map.get("SECRETARIAT_NAME");
            VOLUNTEER_UIA = map.get("VOLUNTEER_UIA");
            Log.e("Mobile", "Mobile-->" + EntryUser + "--->" + sec_code);
        }

        aadhaartxt = findViewById(R.id.aadhaartxt);
        phnametxt = findViewById(R.id.phnametxt);
        dateedittxt = findViewById(R.id.dateedittxt);
        ageedittxt = findViewById(R.id.ageedittxt);
        phactivityedittxt = findViewById(R.id.phactivityedittxt);
        phfathertxt = findViewById(R.id.phfathertxt);
        phmobileedittxt = findViewById(R.id.phmobileedittxt);
        genderedittxt = findViewById(R.id.genderedittxt);
        phcasteedittxt = findViewById(R.id.phcasteedittxt);
        phcastecategoryedittxt = findViewById(R.id.phcastecategoryedittxt);
        phsubcasteedittxt = findViewById(R.id.phsubcasteedittxt);
        distxt = findViewById(R.id.distxt);
        mndtxt = findViewById(R.id.mndtxt);
        villsectxt = findViewById(R.id.villsectxt);
        banknameedittxt = findViewById(R.id.banknameedittxt);
        branchnameedittxt = findViewById(R.id.branchnameedittxt);
        ifscedittxt = findViewById(R.id.ifscedittxt);
        accountedittxt = findViewById(R.id.accountedittxt);
        reaccountedittxt = findViewById(R.id.reaccountedittxt);
        submitlayout = findViewById(R.id.submitlayout);
        savingBankbookimageview = findViewById(R.id.savingBankbookimageview);
        marriedstatusedittxt =findViewById(R.id.marriedstatusedittxt);
        religionedittxt=findViewById(R.id.religionedittxt);
        selectloantypeedittxt=findViewById(R.id.selectloantypeedittxt);
        // Every field registered here must also appear in onClick's switch; an id registered
        // without a case is tapped with no effect.
        savingBankbookimageview.setOnClickListener(this);
        submitlayout.setOnClickListener(this);
        banknameedittxt.setOnClickListener(this);
        branchnameedittxt.setOnClickListener(this);
        ifscedittxt.setOnClickListener(this);
        genderedittxt.setOnClickListener(this);
        phactivityedittxt.setOnClickListener(this);
        phcasteedittxt.setOnClickListener(this);
        phcastecategoryedittxt.setOnClickListener(this);
        phsubcasteedittxt.setOnClickListener(this);
        marriedstatusedittxt.setOnClickListener(this);
        religionedittxt.setOnClickListener(this);
        selectloantypeedittxt.setOnClickListener(this);
        dateedittxt.setOnClickListener(this);
        // Five network fetches start here together and finish in any order, so a popup opened
        // early shows whatever its list holds at that moment, possibly nothing.
        // getmarriedstatusdata fills its list at once, with no request.
        getBankdata();
        getActivitydata();
        getCast();
        getReligion();
        getmarriedstatusdata();
        getLoantype();

        // Expects the JSON text put in the extra by openFor. The record is the first array
        // element; a parse failure only logs, leaving the header fields empty.
        if (getIntent().getExtras().getString("Array") != null) {
            try {
                js = new JSONArray(getIntent().getExtras().getString("Array"));
                loadExistingData((JSONObject) js.get(0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Masks the identity number on screen; the unmasked value is still kept in Uid_Num and
        // encrypted at save time.
        aadhaartxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
    }

    /**
     * Returns to AadhaarActivity explicitly, sliding in from the left, rather than relying on the
     * back stack, since openFor finishes the caller before this screen opens. Both finish and
     * super.onBackPressed end this activity.
     */
    @Override
    public void onBackPressed() {
        Intent it = new Intent(this, AadhaarActivity.class);
        startActivity(it);
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }

    // Posts {Key, Uid_Num} to the url (the Aadhaar or the old-data look-up) and opens this screen with the
    // answer's Data array as its "Array" extra, finishing the caller; status false shows its Msg.
    static void openFor(final AppCompatActivity from, final Utility utility, String url, String uid) {
        // A JSONException while building the body only logs, and the request is still sent with
        // whatever keys were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Uid_Num", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // postJson belongs to Utility and is given only a success listener here; that listener
        // hides the progress dialog before it reads the answer.
        utility.postJson(from, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                utility.HideProgressDialog();
                try {
                    // Data is forwarded as text with getString, whether the server sent an array
                    // or a string holding array JSON, and onCreate parses it again into a
                    // JSONArray.
                    if (obj.getBoolean("status")) {
                        Intent it = new Intent(from, BenificiaryDetailsActivity.class);
                        it.putExtra("Array", obj.getString("Data"));
                        from.startActivity(it);
                        from.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // The caller is finished, so there is nothing under this screen on the
                        // back stack, which is why onBackPressed and sucessAlert start
                        // AadhaarActivity again.
                        from.finish();
                    } else {
                        utility.showErrorAlert(from, obj.getString("Msg"));
                    }
                } catch (JSONException e) {
                    utility.showErrorAlert(from, e.toString());
                }
            }
        });
    }

    /**
     * Fills the header and demographic fields from one look-up record. On Android, optString gives
     * an empty string for a missing key and the text null for a JSON null; autoText and the extra
     * tests here skip both, leaving the field's current text as it was.
     */
    private void loadExistingData(JSONObject obj) {
        Uid_Num = obj.optString("uid");
        autoText(Uid_Num, aadhaartxt);
        String name = obj.optString("name");
        autoText(name, phnametxt);
        String co = obj.optString("co");
        autoText(co, phfathertxt);
        String ph_gender = obj.optString("gender");
        // Gender gets one more filter than autoText: the exact value NOT CAPTURED is skipped, but
        // the comparison is case-sensitive, so not captured in lower case would pass and be shown.
        if (ph_gender != null && ph_gender.length() > 0 && !ph_gender.equals("NOT CAPTURED") && !ph_gender.equalsIgnoreCase("NA") && !ph_gender.equalsIgnoreCase("null")) {
            autoText(ph_gender, genderedittxt);
        }
        // The birth date is shown exactly as sent. saveData later parses this text as dd/MM/yyyy,
        // so a record in any other format is only rejected at submit time, with the parse error
        // shown in an alert.
        String dob = obj.optString("dob");
        if (dob != null && dob.length() > 0) {
            autoText(dob, dateedittxt);
        }
        String age = obj.optString("age");
        if (age != null && age.length() > 0) {
            autoText(age, ageedittxt);
        }
    }

    /**
     * Writes data only when it looks like a real value: null, empty, NA or null in any letter case
     * leave the view untouched. For example na is skipped while N/A is written.
     */
    public void autoText(String data, TextView txt) {
        if (data != null && data.length() > 0 && !data.equalsIgnoreCase("NA") && !data.equalsIgnoreCase("null")) {
            txt.setText(data);
        }
    }

    /**
     * A fresh client is built and connected on every resume; once it connects, onConnected checks
     * the permission and starts location updates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setUpGClient();
    }

    /**
     * Hands the client to Utility.releaseLocation when the screen leaves the foreground; onResume
     * then builds a replacement instead of reconnecting this one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Utility.releaseLocation(googleApiClient, this);
    }

    /**
     * Registers this activity for connection success, suspension and failure; the location API is
     * the only one added to the client.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        googleApiClient.connect();
    }


    // get Gender List Popup
    private void showgenderList(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        // The adapter's delete-button callback serves as the item pick: it writes the chosen text
        // into the field and closes the popup. Gender has no id to look up, so the text itself is
        // what saveData sends.
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(BenificiaryDetailsActivity.this, Arrays.asList(genderlist), new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }


    /**
     * Maps the picked description back to its server id by scanning activitymodal. The loop has no
     * break, so with duplicate descriptions the last match wins, and with no match actvityId keeps
     * its previous value.
     */
    private void activityPopup(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, activitylist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                for (int i = 0; i < activitymodal.size(); i++) {
                    if (v.getText().toString().equals(activitymodal.get(i).getDescription())) {
                        actvityId = activitymodal.get(i).getId();
                        Log.e("actvityId", "actvityId--->" + actvityId);
                    }
                }
                // Refetches banks for Dis_code after every activity pick, although that request
                // does not carry the activity. The bank, branch and IFSC text already chosen are
                // not cleared here.
                getBankdata();
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }

    /**
     * Caste heads a three-level chain. A new caste blanks the category and sub-caste text so
     * lower-level picks made for another caste cannot be submitted, then getCastCategory posts the
     * new caste text to fetch its categories.
     */
    private void castPopup(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, castlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                phcastecategoryedittxt.setText("");
                phsubcasteedittxt.setText("");
                getCastCategory();
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }

    /**
     * Blanks the sub-caste before getSubCast posts both the caste and this category, since the
     * sub-caste list is requested for that pair.
     */
    private void castCategoryPopup(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, castCategorylist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                phsubcasteedittxt.setText("");
                getSubCast();
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }

    /**
     * Last level of the caste chain. Only the text is kept, and that text is what saveData sends
     * as SubCaste.
     */
    private void subCastPopup(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, subCastlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }

    private void showDistrictPopupWindow(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, dislist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                for (int i = 0; i < dismodal.size(); i++) {
                    if (v.getText().toString().equals(dismodal.get(i).getDisname())) {
                        Log.e("discode", "discode--->" + dismodal.get(i).getBank_distcode());
                        Dis_code = dismodal.get(i).getBank_distcode();
                    }
                }
                getBankdata();
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }

    /**
     * Heads the bank chain. It records bankId for the picked name, clears the branch and IFSC text
     * and nulls branchId, then refetches branches for this bank within Dis_code. Nulling branchId
     * keeps the next IFSC request from pairing the new bank with the old branch's id.
     */
    private void showBankListPopupWindow(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, banklist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                for (int i = 0; i < bankmodal.size(); i++) {
                    if (v.getText().toString().equals(bankmodal.get(i).getBankname())) {
                        Log.e("bankId", "bankId--->" + bankmodal.get(i).getId());
                        bankId = bankmodal.get(i).getId();
                    }
                }
                branchnameedittxt.setText("");
                ifscedittxt.setText("");
                branchId = null;
                getBranchdata();
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }

    /**
     * Records branchId for the picked name and clears only the IFSC text before getIfscata asks
     * for codes matching the bank, branch and district together.
     */
    private void showBranchListPopupWindow(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, branchlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                for (int i = 0; i < branchmodal.size(); i++) {
                    if (v.getText().toString().equals(branchmodal.get(i).getBranchname())) {
                        Log.e("branchId", "branchId--->" + branchmodal.get(i).getId());
                        branchId = branchmodal.get(i).getId();

                    }
                }
                ifscedittxt.setText("");
                getIfscata();
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }

    /**
     * IFSC has no id; the chosen code text is what validations checks and saveData sends as Ifsc.
     */
    private void showIfscListPopupWindow(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, ifsclist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }


    /**
     * Fetches religions with only the Key. Unlike the other getters it never shows the progress
     * dialog, though its error and offline branches still call HideProgressDialog on the shared
     * helper.
     */
    public void getReligion() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            url = ConfigUrl.GetReligions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Both lists are cleared before the status is even read, so a
                                // false status or a malformed answer leaves the religion popup
                                // empty rather than holding an older list.
                                religionModalArrayList.clear();
                                religionlist.clear();
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                // getString turns a JSON boolean true into the text true, so this
                                // test accepts either a boolean or the string true from the
                                // server; the same test recurs in every list getter.
                                if (status.equalsIgnoreCase("true")) {
                                    Log.e("aa", "aa--> " + status);
                                    // Data is read as text and parsed again, which accepts both an
                                    // embedded array and a string holding array JSON. A row
                                    // missing Id or Religion throws, and the rows added before it
                                    // stay in the lists.
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        String id = jsonobject.getString("Id");
                                        String name = jsonobject.getString("Religion");
                                        ReligionModal modal = new ReligionModal();
                                        modal.setId(id);
                                        modal.setReligion(name);
                                        religionModalArrayList.add(modal);
                                        religionlist.add(name);
                                    }
                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(BenificiaryDetailsActivity.this, msg);
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    // VolleyError.toString starts with the error's class name, so these substring
                    // tests pick a message by error type: no connection, server error, timeout,
                    // then anything else.
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // A new RequestQueue is created for every call rather than shared; Volley still runs
            // the request on its worker threads and delivers both listeners on the main thread.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // 180000 ms is three minutes per attempt, with Volley's default retry count and
            // back-off multiplier governing any retry.
            int socketTiming = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTiming, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    //POST Activity details ............
    public void getActivitydata() {
        // Fetches the activity list with only the Key.
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            url = ConfigUrl.GetActivity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the helper's dialog first if isShowing reports one, then opens its own. Every
        // later path, success, false status, parse error, network error or offline, calls
        // HideProgressDialog.
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(BenificiaryDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    // Unlike getReligion, the lists here are cleared only once the
                                    // status is true, so a failed refresh keeps the previously
                                    // loaded activities.
                                    activitylist.clear();
                                    activitymodal.clear();
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // Keys here are upper case ID and DESCRIPTION. A row
                                        // missing either throws; the catch hides the dialog, and
                                        // the rows added before it remain in both lists.
                                        String id = jsonobject.getString("ID");
                                        String DESCRIPTION = jsonobject.getString("DESCRIPTION");
                                        ActivityMpdalClass modal = new ActivityMpdalClass();
                                        modal.setId(id);
                                        modal.setDescription(DESCRIPTION);
                                        activitymodal.add(modal);
                                        activitylist.add(DESCRIPTION);
                                    }
                                    utility.HideProgressDialog();
                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(BenificiaryDetailsActivity.this, msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTiming = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTiming, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    // GEt Caste details
    public void getCast() {
        // Fetches caste names with only the Key; no ids are kept, because the caste chain sends
        // names back to the server.
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            url = ConfigUrl.GetCaste;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(BenificiaryDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    // Cleared only on a true status, like the activity list, so a
                                    // false status keeps the castes already loaded.
                                    castlist.clear();
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);

                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        String Caste = jsonobject.getString("Caste");
                                        castlist.add(Caste);
                                    }
                                    utility.HideProgressDialog();
                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(BenificiaryDetailsActivity.this, msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTiming = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTiming, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    // Get caste category details
    public void getCastCategory() {
        // Requests the categories for the caste currently in the field.
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            // The caste text is read at call time; castPopup writes the new pick just before
            // calling this, so the request carries that pick.
            jsonObject.put("Caste", phcasteedittxt.getText().toString().trim());
            url = ConfigUrl.GetCasteCategory;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(BenificiaryDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    // The category list is replaced only on a true status; a false
                                    // status shows the server's Msg and leaves the list as it was.
                                    castCategorylist.clear();
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);

                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        String Category = jsonobject.getString("Category");
                                        castCategorylist.add(Category);
                                    }
                                    utility.HideProgressDialog();
                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(BenificiaryDetailsActivity.this, msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTiming = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTiming, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    // Get sub caste details
    public void getSubCast() {
        // Requests the sub-castes for the current caste and category texts.
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Caste", phcasteedittxt.getText().toString().trim());
            // Both texts are trimmed before sending, so sub-castes are requested for the pair
            // exactly as displayed, minus surrounding spaces.
            jsonObject.put("CasteCategory", phcastecategoryedittxt.getText().toString().trim());
            url = ConfigUrl.GetSubCaste;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(BenificiaryDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    // Cleared only after Data has parsed, so a malformed Data
                                    // keeps the old sub-castes.
                                    subCastlist.clear();
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        String SubCaste = jsonobject.getString("SubCaste");
                                        subCastlist.add(SubCaste);
                                    }
                                    utility.HideProgressDialog();
                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(BenificiaryDetailsActivity.this, msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTiming = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTiming, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }
    // Get loan type details
    public void getLoantype() {
        // Fetches loan types with only the Key.
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            url = ConfigUrl.GetLoanType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(BenificiaryDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    loanTypeModalArrayList.clear();
                                    loantypelist.clear();
                                    Log.e("aa","aa--> "+status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // Rows use the keys Id and LoanType. The id, not the text
                                        // shown, is what saveData sends as LoanType.
                                        String id= jsonobject.getString("Id");
                                        String name = jsonobject.getString("LoanType");
                                        LoanTypeModal modal = new LoanTypeModal();
                                        modal.setId(id);
                                        modal.setName(name);
                                        loanTypeModalArrayList.add(modal);
                                        loantypelist.add(name);
                                    }
                                    utility.HideProgressDialog();
                                } else {
                                    // A false status empties both loan type lists, so the popup
                                    // opens empty; the activity, caste and IFSC getters instead
                                    // keep their old lists on a false status.
                                    loantypelist.clear();
                                    loanTypeModalArrayList.clear();
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(BenificiaryDetailsActivity.this, msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTiming = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTiming, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Posts Key and District for the current Dis_code. Unlike the activity and caste getters, it
     * opens the dialog without first checking isShowing.
     */
    public void getBankdata() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            // If Dis_code is null, put removes the District key, since org.json drops a key set to
            // null, and the request goes without it.
            jsonObject.put("District", Dis_code);
            url = ConfigUrl.GetBanks;
        } catch (Exception e) {
            e.printStackTrace();
        }
        utility.ShowProgressDialog(BenificiaryDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    bankmodal.clear();
                                    banklist.clear();
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // bankcode becomes the id stored in bankmodal and later
                                        // sent as Bank to the branch and IFSC look-ups; the save
                                        // request sends the bank name instead.
                                        String id = jsonobject.getString("bankcode");
                                        String name = jsonobject.getString("bank_name");
                                        BankModal modal = new BankModal();
                                        modal.setId(id);
                                        modal.setBankname(name);
                                        bankmodal.add(modal);
                                        banklist.add(name);
                                    }
                                    utility.HideProgressDialog();
                                } else {
                                    // A false status empties the bank and branch name lists, so
                                    // neither popup offers entries from an earlier answer; the id
                                    // lists and field texts are left as they were.
                                    banklist.clear();
                                    branchlist.clear();
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(BenificiaryDetailsActivity.this, msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTiming = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTiming, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    //Branch details set .....
    public void getBranchdata() {
        // Needs bankId from a bank pick; before any pick bankId is null and the Bank key is left
        // out of the request.
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Bank", bankId);
            jsonObject.put("District", Dis_code);
            url = ConfigUrl.GetBranch;
        } catch (Exception e) {
            e.printStackTrace();
        }
        utility.ShowProgressDialog(BenificiaryDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    branchmodal.clear();
                                    branchlist.clear();
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // Branch rows use the lower-case keys id and branch_name.
                                        String id = jsonobject.getString("id");
                                        String name = jsonobject.getString("branch_name");
                                        BranchModal modal = new BranchModal();
                                        modal.setId(id);
                                        modal.setBranchname(name);
                                        branchmodal.add(modal);
                                        branchlist.add(name);
                                    }
                                    utility.HideProgressDialog();
                                } else {
                                    String msg = obj.getString("Msg");
                                    // Only the branch name list is emptied on a false status;
                                    // branchmodal and the field keep their contents.
                                    branchlist.clear();
                                    utility.showErrorAlert(BenificiaryDetailsActivity.this, msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTiming = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTiming, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    //Ifsc code details POST .......
    public void getIfscata() {
        // Requests the IFSC codes for the bank, branch and district together.
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Bank", bankId);
            // Right after a bank pick branchId is null, and put then drops the Branch key; the
            // branch popup sets it before this is called from there.
            jsonObject.put("Branch", branchId);
            jsonObject.put("District", Dis_code);
            url = ConfigUrl.GetIFSC;
        } catch (Exception e) {
            e.printStackTrace();
        }
        utility.ShowProgressDialog(BenificiaryDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    ifscmodal.clear();
                                    ifsclist.clear();
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // Each code is added to the popup list. The Ifsccode field
                                        // ends up holding only the last row's code, and the code
                                        // chosen in the popup is what gets submitted.
                                        Ifsccode = jsonobject.getString("ifsc");
                                        ifsclist.add(Ifsccode);
                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(BenificiaryDetailsActivity.this, msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTiming = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTiming, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }


    /**
     * Routes each tap by view id to its handler: a popup for each list field, the picker for the
     * date, the source dialog for the passbook image and validations for the submit card.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.banknameedittxt:
                showBankListPopupWindow(view, banknameedittxt);
                break;
            case R.id.branchnameedittxt:
                showBranchListPopupWindow(view, branchnameedittxt);
                break;
            case R.id.ifscedittxt:
                showIfscListPopupWindow(view, ifscedittxt);
                break;
            case R.id.savingBankbookimageview:
                // The flag this returns is not used here; the options dialog opens either way, and
                // each of its options checks again before acting.
                Utility.checkPermission(BenificiaryDetailsActivity.this);
                selectImage(BenificiaryDetailsActivity.this);
                break;
            case R.id.submitlayout:
                validations();
                break;
            case R.id.genderedittxt:
                showgenderList(view, genderedittxt);
                break;
            case R.id.phactivityedittxt:
                activityPopup(view, phactivityedittxt);
                break;
            case R.id.phcasteedittxt:
                castPopup(view, phcasteedittxt);
                break;
            case R.id.phcastecategoryedittxt:
                castCategoryPopup(view, phcastecategoryedittxt);
                break;
            case R.id.phsubcasteedittxt:
                subCastPopup(view, phsubcasteedittxt);
                break;
            case R.id.dateedittxt:
                setDate(dateedittxt);
                break;
            case R.id.marriedstatusedittxt:
                ShowMarriedData(view,marriedstatusedittxt);
                break;
            case R.id.religionedittxt:
                showReligionList(view,religionedittxt);
                break;
            case R.id.selectloantypeedittxt:
                showLoanTypePopupWindow(view,selectloantypeedittxt);
                break;
        }

    }

    private void ShowMarriedData(View view, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, marriedstatuslist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                // Reset before the scan, so a pick that matches no entry leaves the id null rather
                // than the previous choice, and saveData then omits Marital_Status.
                MarriedStatusId = null;
                for (int i = 0; i < marriedmodalarray.size(); i++) {
                    if (v.getText().toString().equals(marriedmodalarray.get(i).getName())) {
                        Log.e("sec_code", "sec_code--->" + marriedmodalarray.get(i).getId());
                        MarriedStatusId = marriedmodalarray.get(i).getId();
                    }
                }
                Log.e("MarriedStatusId", "MarriedStatusId--->" + MarriedStatusId);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }

    // Fill the marital status options
    public void getmarriedstatusdata() {
        // Builds the two marital choices locally with ids 1 and 2, in that order. Clearing first
        // keeps repeated calls from adding duplicates.
        marriedstatuslist.clear();
        marriedmodalarray.clear();

        MarriedStatusModal single = new MarriedStatusModal();
        single.setId("1");
        single.setName("ఒంటరి");
        marriedstatuslist.add("ఒంటరి");
        marriedmodalarray.add(single);

        MarriedStatusModal married = new MarriedStatusModal();
        married.setId("2");
        married.setName("వివాహితులు");
        marriedstatuslist.add("వివాహితులు");
        marriedmodalarray.add(married);
    }



    //select religion popup
    private void showReligionList(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, religionlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                // No reset before the scan, so an unmatched pick keeps the previous ReligiousId.
                // The id, not the name, is what saveData sends as Religion, although validations
                // checks only that the text is present.
                for (int i = 0; i < religionModalArrayList.size(); i++) {
                    if (v.getText().toString().equals(religionModalArrayList.get(i).getReligion())) {
                        ReligiousId = religionModalArrayList.get(i).getId();
                        Log.e("ReligiousId", "actvityId--->" + ReligiousId);
                    }
                }
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }
   //Select loan type list
    private void showLoanTypePopupWindow(View anchorView, final EditText v) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, loantypelist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                v.setText(item);
                // Same lookup as the other popups: the last matching entry sets Loantype_ID, and
                // with no match the previous id stays.
                for (int i = 0; i < loanTypeModalArrayList.size(); i++) {
                    if (v.getText().toString().equals(loanTypeModalArrayList.get(i).getName())) {
                        Log.e("Loantype_ID", "Loantype_ID--->" + loanTypeModalArrayList.get(i).getId());
                        Loantype_ID = loanTypeModalArrayList.get(i).getId();
                    }
                }
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }


    //Save Bank Image ....
    private void captureSaveBankPassbookImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    PhotoFile = null;
                    try {
                        PhotoFile = createImageFile();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    // Continue only if the File was successfully created
                    if (PhotoFile != null) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PhotoFile));
                        startActivityForResult(takePictureIntent, CAMERA_PIC_REQUEST);
                    }
                }
            }
        }
    }

    /**
     * Creates an empty file in the public Downloads directory for the camera to write into.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HHmmss").format(new Date());
        String imageFileName = "passbookImage_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        // createTempFile puts random digits between the prefix and the .jpg suffix, so two
        // captures within the same second still get distinct names.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Save a file: path for use with ACTION_VIEW intents
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24, handing a file URI to another app throws, so a content URI from
            // FileProvider is recorded instead. The authority string must match a provider
            // declared for the app, or getUriForFile throws.
            mCurrentPhotoPath = String.valueOf(FileProvider.getUriForFile(
                    Objects.requireNonNull(getApplicationContext()),
                    "com.cyrira.jaganannathodu.provider", image));
        } else {
            mCurrentPhotoPath = String.valueOf(Uri.fromFile(image));
        }

        Log.e("Getpath", "Cool" + mCurrentPhotoPath);
        return image;
    }

    /**
     * Offers camera, gallery or exit in a simple list dialog. Options are matched by their label
     * text, so renaming a label means changing the matching comparison as well.
     */
    private void selectImage(final Context context) {
        final CharSequence[] optionsMenu = {"Take Photo", "Choose from Gallery", "Exit"}; // create a menuOption Array
        // create a dialog for showing the optionsMenu
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // set the items in builder
        builder.setItems(optionsMenu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (optionsMenu[i].equals("Take Photo")) {
                    // Each option rechecks Utility.checkPermission and does nothing, without a
                    // message, when it returns false.
                    boolean hasPermission = Utility.checkPermission(BenificiaryDetailsActivity.this);
                    if (hasPermission) {
                        consentcameraIntent();
                    }
                } else if (optionsMenu[i].equals("Choose from Gallery")) {
                    boolean hasPermission = Utility.checkPermission(BenificiaryDetailsActivity.this);
                    if (hasPermission) {
                        galleryIntent();
                    }
                } else if (optionsMenu[i].equals("Exit")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * With camera permission, a new capture file is made and its content URI is passed as
     * EXTRA_OUTPUT, so the full-size photo lands in PhotoFile. Without permission it only raises
     * the prompt, and the user has to choose Take Photo again after granting.
     */
    private void consentcameraIntent() {
        if (checkCameraPermission()){
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            {
                // If the file cannot be created, the camera still starts but without EXTRA_OUTPUT,
                // and mCropImageUri keeps whatever value it had before.
                PhotoFile = null;
                try {
                    PhotoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (PhotoFile != null) {
                    // We get the URI using FileProvider, NOT fromFile()
                    mCropImageUri = FileProvider.getUriForFile(
                            Objects.requireNonNull(getApplicationContext()),
                            "com.cyrira.jaganannathodu.provider",
                            PhotoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCropImageUri);
                }
            }
            startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);}
        else
            requestCameraPermission();



    }

    /**
     * Asks for an image through a chooser; the result comes back under SELECT_FILE, with the
     * picked image's URI in the result intent's data.
     */
    private void galleryIntent() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropImageUri);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Returns false in every case; callers use it only to raise the camera permission prompt.
     */
    public boolean requestCameraPermission() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.CAMERA},
                CAMERA_PIC_REQUEST);
        return false;
    }
    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * The result intent is not read, because the camera wrote straight to mCropImageUri. The
     * preview is set from that URI, then the file is downscaled in place; if that fails, PhotoFile
     * becomes null and the later upload ends with Image Not Saved.
     */
    private void onCaptureImageResult(Intent data) {
        savingBankbookimageview.setImageURI(mCropImageUri);

        PhotoFile = saveBitmapToFile(PhotoFile);

    }

    /**
     * Decodes the picked image so the validations gate has a bitmap, shows it, then copies the
     * content into a local file with FileUtil, because the multipart upload needs a File. A failed
     * copy only logs and leaves PhotoFile as it was.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            try {
                mCropImageUri = data.getData();
                // Cleared first, so if decoding throws the bitmap stays null and validations
                // blocks the submit.
                savepassbookbitmap = null;
                savepassbookbitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                savingBankbookimageview.setImageURI(mCropImageUri);

                try {
                    PhotoFile = FileUtil.from(BenificiaryDetailsActivity.this, mCropImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    private void setPic() {
        // Get the dimensions of the View
        int targetW = savingBankbookimageview.getWidth();
        int targetH = savingBankbookimageview.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        savepassbookbitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        savingBankbookimageview.setImageBitmap(savepassbookbitmap);
    }

    /**
     * Reads only the image bounds first, picks a power-of-two sample size, decodes at that size,
     * resizes to exactly 600 by 800 and writes the result back over the same file as PNG. Any
     * exception, including the one from a null file, returns null instead of propagating.
     */
    public File saveBitmapToFile(File file) {
        try {
            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The smallest side to keep, so the 600x800 scale below does not blow up a tiny decode
            final int REQUIRED_SIZE = 800;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles scale while halving again would still keep both sides at least 800. For
            // example, a 4000 by 3000 photo gives 2000 and 1500 at scale 1, so scale becomes 2;
            // then 1000 and 750 stops the loop, and the decode comes out about 2000 by 1500.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            // savepassbookbitmap is replaced here, so after a capture the validations gate is
            // satisfied by this downscaled bitmap.
            savepassbookbitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            // The fixed 600 by 800 target does not follow the source proportions, so any image is
            // stored with those exact dimensions.
            savepassbookbitmap = Bitmap.createScaledBitmap(savepassbookbitmap, 600, 800, false);
            inputStream.close();

            // here i override the original image file
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);

            savepassbookbitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, outputStream);
            outputStream.close();

            return file;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick or capture leaves the previous preview,
     * bitmap and file in place. Results for other request codes pass through without action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == CAMERA_PIC_REQUEST)
                onCaptureImageResult(data);
        }
    }

    private void oncaptureSaveBankPassbookImageResult(Intent data) {
        setPic();
    }

    private void validations() {
        // Each condition in this big test has its own else-if below, in the same order, so a
        // failed submit shows exactly one alert, for the first failing field. The name and age
        // fields are not checked.
        if (!phfathertxt.getText().toString().isEmpty() && !dateedittxt.getText().toString().isEmpty() && !genderedittxt.getText().toString().isEmpty() && !religionedittxt.getText().toString().isEmpty() && !phcasteedittxt.getText().toString().isEmpty() && !phcastecategoryedittxt.getText().toString().isEmpty()
                && !phsubcasteedittxt.getText().toString().isEmpty() && !marriedstatusedittxt.getText().toString().isEmpty() && !phactivityedittxt.getText().toString().isEmpty() && !phmobileedittxt.getText().toString().isEmpty() && phmobileedittxt.getText().toString().length()==10 && !selectloantypeedittxt.getText().toString().isEmpty() && !accountedittxt.getText().toString().isEmpty() && accountedittxt.getText().toString().length()>=5 && !reaccountedittxt.getText().toString().isEmpty() && accountedittxt.getText().toString().equals(reaccountedittxt.getText().toString().trim()) && !banknameedittxt.getText().toString().isEmpty() && !branchnameedittxt.getText().toString().isEmpty() && !ifscedittxt.getText().toString().isEmpty() && savepassbookbitmap != null) {
            // Reached only when every check passes; saveData then builds and posts the record.
            saveData();
        } else if (phfathertxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని తండ్రి/భర్త పేరు నమోదు చేయండి");
        }else if (dateedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని పుట్టిన తేదీని  ఎంచుకోండి");
        }else if (genderedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, "లబ్ధిదారుని   లింగం ఎంచుకోండి");
        }else if (religionedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, "చిరువ్యాపారిదారుని   Religion ఎంచుకోండి");
        }else if (phcasteedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని కులము ఎంచుకోండి");
        } else if (phcastecategoryedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని  కులము వర్గం ఎంచుకోండి");
        } else if (phsubcasteedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని ఉప  కులము ఎంచుకోండి");
        }  else if (marriedstatusedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " వివాహస్థితి ఎంచుకోండి");
        }  else if (phactivityedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని Activity ఎంచుకోండి");
        } else if (phmobileedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని మొబైల్ నెంబర్ నమోదు చేయండి");
        } else if (phmobileedittxt.getText().toString().length()!=10) {
            // The mobile number is checked by length only: it must be exactly 10 characters,
            // whatever they are.
            utility.showErrorAlert(this, " సరైన  లబ్ధిదారుని మొబైల్ నెంబర్ నమోదు చేయండి");
        }else if (selectloantypeedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లోన్ టైప్ ఎంచుకోండి");
        }else if (accountedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, "అకౌంట్  నెంబర్ ను నమోదు చేయండి");
        }else if (accountedittxt.getText().toString().length()<5) {
            utility.showErrorAlert(this, "అకౌంట్  నెంబర్ ను నమోదు చేయండి  9 అంకెలు ఉండాలి");
        }else if (reaccountedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, "మరల  అకౌంట్  నెంబర్ ను నమోదు చేయండి ");
        }else if (!accountedittxt.getText().toString().equals(reaccountedittxt.getText().toString().trim())) {
            // The account number is compared untrimmed against the trimmed re-entry, so 12345
            // followed by a space against 12345 fails here.
            utility.showErrorAlert(this, "అకౌంట్  నెంబర్ మరియు  మరల  అకౌంట్  నెంబర్ సమానం గా  ఉండాలి ");
        }else if (banknameedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, "బ్యాంకు ను ఎంచుకోండి");
        }else if (branchnameedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, "బ్రాంచ్ ను ఎంచుకోండి");
        }else if (ifscedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, "IFSC కోడ్ ను  ఎంచుకోండి");
        }  else if (savepassbookbitmap == null) {
            // The passbook image is checked last, after every text field, using the decoded bitmap
            // rather than the file.
            utility.showErrorAlert(this, "Upload Saving Bank Passbook Image");
        }
    }


    //volly post method to save data.......
    public void saveData() {
        // The dialog opens before the payload is built, and every exit closes it: the catch below,
        // the offline branch and the response handlers.
        utility.ShowProgressDialog(BenificiaryDetailsActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            String memberAccount = accountedittxt.getText().toString().trim();
            String memberBankName = banknameedittxt.getText().toString().trim();
            String memberBankId = bankId;
            String memberBranchName = branchnameedittxt.getText().toString().trim();
            String branchcodee = branchId;
            if (branchId == null) {
                branchcodee = "";
            }
            String ifscCode = ifscedittxt.getText().toString().trim();
            // The picker writes dd/MM/yyyy and the server receives MM/dd/yyyy, so 05/08 followed
            // by the year is sent as 08/05 followed by the year. Text in any other format throws
            // ParseException and ends in the catch below.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat out = new SimpleDateFormat("MM/dd/yyyy");
            Date date = sdf.parse(dateedittxt.getText().toString().trim());
            String dob = out.format(date);
            // Only the identity number and the volunteer id are encrypted, both with
            // ConfigUrl.DEFALUT_KEY1 through encrypt, which returns Base64 text. A null value
            // throws here, and the catch below reports it.
            String uid_number = encrypt(Uid_Num, ConfigUrl.DEFALUT_KEY1);
            String entryusr = encrypt(VOLUNTEER_UIA, ConfigUrl.DEFALUT_KEY1);
            String age = ageedittxt.getText().toString().trim();
            String plGender = genderedittxt.getText().toString().trim();
            String phCaste = phcasteedittxt.getText().toString().trim();
            String phCasteCategory = phcastecategoryedittxt.getText().toString().trim();
            String phsubCast = phsubcasteedittxt.getText().toString().trim();

            String fathername = phfathertxt.getText().toString().trim();
            String citizenname = phnametxt.getText().toString().trim();
            String Sec_id = sec_code;
            String Mandal_id = Mnd_Code;
            String District_id = Dis_code;
            String Sec_name = sec_name;
            String Mandal_name = Mnd_Name;
            String District_name = Dis_Name;
            String mobile_number = phmobileedittxt.getText().toString();

            // Fused-location values from onLocationChanged take precedence over GPSTracker's when
            // present. An address is looked up here only if no update has already produced one.
            String latit = String.valueOf(gps.getLatitude());
            String longit = String.valueOf(gps.getLongitude());
            if (latitude != null) {
                latit = latitude;
            }
            if (longitude != null) {
                longit = longitude;
            }
            String getAddress1 = getAddress;
            if (getAddress1 == null) {
                getAddress1 = gps.getAddress(Double.valueOf(latit), Double.valueOf(longit));
            }
            // A null value, such as an id whose popup never matched, removes that key from the
            // JSON rather than sending null.
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Entry_User", entryusr);
            jsonObject.put("Latitude", latit);
            jsonObject.put("Longitude", longit);
            jsonObject.put("MapAddress", getAddress1);
            jsonObject.put("Name", citizenname);
            jsonObject.put("Father_Husband_Name", fathername);
            jsonObject.put("Dob", dob);
            jsonObject.put("Gender", plGender);
            // The mobile number is sent twice, under mobile and Mobile_Number.
            jsonObject.put("mobile", mobile_number);
            jsonObject.put("Caste", phCaste);
            jsonObject.put("Caste_Category", phCasteCategory);

            jsonObject.put("SubCaste", phsubCast);
            jsonObject.put("Activity", actvityId);
            jsonObject.put("LoanType", Loantype_ID);
            jsonObject.put("Age", age);
            jsonObject.put("Secretariat_Code", Sec_id);
            jsonObject.put("Secretariat_Name", Sec_name);
            jsonObject.put("Mandal_Name", Mandal_name);
            jsonObject.put("Mandal_Code", Mandal_id);
            jsonObject.put("District_Code", District_id);
            jsonObject.put("District_Name", District_name);
            // Uid_Num carries the encrypted Base64 form, never the raw number read from the
            // record.
            jsonObject.put("Uid_Num", uid_number);
            jsonObject.put("Bank", memberBankName);
            jsonObject.put("Branch", memberBranchName);
            jsonObject.put("Ifsc", ifscCode);
            jsonObject.put("Account_Number", memberAccount);
            jsonObject.put("Religion",ReligiousId);
            jsonObject.put("Marital_Status", MarriedStatusId);
            jsonObject.put("Mobile_Number",mobile_number);
            url = ConfigUrl.SaveBeneficiaryData;
        } catch (Exception e) {
            // Any failure while building the payload, from date parsing, encryption or location,
            // hides the dialog, shows the exception text and returns before anything is sent.
            Log.e("Exception", "Exception-->" + e.toString());
            e.printStackTrace();
            utility.HideProgressDialog();
            utility.showErrorAlert(BenificiaryDetailsActivity.this, e.toString());
            return;
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryDetailsActivity.this)) {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                utility.HideProgressDialog();
                                JSONObject obj = new JSONObject(response.toString());
                                // On Android, org.json's getBoolean also accepts the strings true
                                // and false, so this works for either form of status.
                                boolean status = obj.getBoolean("status");
                                if (status) {
                                    Log.e("aa", "aa--> " + status);
                                    Msg = obj.getString("Msg");
                                    // ImageId must be present in the success answer; without it
                                    // getString throws, the catch hides the dialog, and neither
                                    // the upload nor any alert follows.
                                    ImageId = obj.getString("ImageId");
                                    Log.e("Msg", "Msg--> " + Msg);
                                    // The upload starts only after a true save status and needs
                                    // ImageId, so the image is always sent after the record, never
                                    // with it.
                                    new UploadFileToServer().execute();
                                } else {
                                    String Msg = obj.getString("Msg");
                                    utility.showErrorAlert(BenificiaryDetailsActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(BenificiaryDetailsActivity.this);
            // 1800000 ms is thirty minutes per attempt, ten times the timeout used by the list
            // look-ups.
            int socketTiming = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTiming, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue.toString());
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Used for both outcomes of the upload. It cannot be cancelled by back or an outside tap, and
     * its button is the only way out, returning to AadhaarActivity the same way onBackPressed
     * does.
     */
    private void sucessAlert(String msg) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(R.layout.sucess_dialog, null);
        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create();
        builder.setView(deleteDialogView);
        Textview text_dialog = deleteDialogView.findViewById(R.id.text_dialog);
        Textview btn_dialog = deleteDialogView.findViewById(R.id.btn_dialog);
        text_dialog.setText(msg);
        builder.setCancelable(false);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                Intent it = new Intent(BenificiaryDetailsActivity.this, AadhaarActivity.class);
                startActivity(it);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                finish();
            }
        });
        builder.show();
    }

    private String getAge1(String age) {
        String[] datefomat = age.split("/");
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob.set(Integer.valueOf(datefomat[2]),
                Integer.valueOf(datefomat[1]),
                Integer.valueOf(datefomat[0]));
        int ageNew = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            ageNew--;
        }
        return String.valueOf(ageNew + 1);
    }


    /**
     * Location work starts only once the client has connected, since getMyLocation does nothing
     * unless isConnected is true.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        checkPermissions();
    }

    /**
     * Reconnects at once; the next onConnected restarts updates through checkPermissions.
     */
    @Override
    public void onConnectionSuspended(int i) {
        googleApiClient.connect();
    }

    /**
     * Only logs the error code. No updates are requested in that case, so saveData falls back to
     * GPSTracker's coordinates.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("Connection failed", "Connection failed ---> " + connectionResult.getErrorCode());
    }

    /**
     * Requests fine location under REQUEST_ID_MULTIPLE_PERMISSIONS when it has not been granted;
     * when it is already granted it goes straight to getMyLocation.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }

    /**
     * Returns without effect unless the client is connected and fine location is granted. It takes
     * the last known fix, requests high-accuracy updates every 3000 ms delivered to
     * onLocationChanged, and checks the device's location settings.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback() {
                        @Override
                        public void onResult(Result result1) {
                            final com.google.android.gms.common.api.Status status = result1.getStatus();
                            // SUCCESS refreshes the last known fix and RESOLUTION_REQUIRED shows
                            // the system dialog to turn location on; any other status code is
                            // ignored.
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // All location settings are satisfied. The client can initialize location requests here.
                                    int permissionLocation = ContextCompat
                                            .checkSelfPermission(BenificiaryDetailsActivity.this,
                                                    Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                                    try {
                                        // Ask to turn on GPS automatically
                                        status.startResolutionForResult(BenificiaryDetailsActivity.this,
                                                REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
                                        // Ignore the error.
                                    }
                                    break;
                                }
                        }
                    });
                }
            }
        }
    }

    /**
     * Each update overwrites the coordinate strings that saveData sends, using String.valueOf of
     * the reported doubles.
     */
    @Override
    public void onLocationChanged(Location location) {
        mylocation = location;
        if (mylocation != null) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(mylocation.getLongitude());
            if (latitude != null && longitude != null) {
                // The address is recomputed through GPSTracker on every update, so it tracks the
                // newest fix at the 3000 ms interval requested.
                getAddress = gps.getAddress(Double.valueOf(latitude), Double.valueOf(longitude));
            }
        }
    }


    /** Returns byte-array for the string-key. */
    private byte[] getKeyBytes(final String key) throws
            UnsupportedEncodingException {
        // The key is fixed at 16 bytes: a longer key is cut to its first 16 bytes and a shorter
        // one is padded with zero bytes. For example, a 20-byte key keeps bytes 0 to 15, and a
        // 12-byte key leaves bytes 12 to 15 as zero. Bytes are counted after encoding with
        // ConfigUrl.characterEncoding, so multi-byte characters use more than one slot.
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = (key).getBytes(ConfigUrl.characterEncoding);
        System.arraycopy(
                parameterKeyBytes,
                0,
                keyBytes,
                0,
                Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    /**
     * Decrypt cipherText returned from HTTPS Request
     */
    public byte[] decrypt(
            byte[] cipherText, byte[] key, byte[] initialVector)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpecy = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpecy, ivParameterSpec);
        cipherText = cipher.doFinal(cipherText);
        return cipherText;
    }

    /**
     * Decrypts encrypted byte array using the key used for encryption.
     */
    public String decrypt(
            String encryptedText,
            String key)
            throws KeyException, GeneralSecurityException, GeneralSecurityException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        byte[] cipheredBytes = android.util.Base64.decode(encryptedText, android.util.Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        byte[] decrypt = decrypt(cipheredBytes, keyBytes, keyBytes);
        String decrptyStr = new String(decrypt, ConfigUrl.characterEncoding);
        return decrptyStr;
    }

    /**
     * Encrypts plainText in with the given key.
     */
    public String encrypt(
            String plainText,
            String key)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        // The text is encoded with ConfigUrl.characterEncoding, and the same 16 bytes from
        // getKeyBytes are passed as both the key and the initial vector.
        byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        byte[] keyBytes = getKeyBytes(key);
        byte[] encrypt = encrypt(plainTextbytes, keyBytes, keyBytes);
        // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, and that
        // text is exactly what saveData places in the JSON.
        return android.util.Base64.encodeToString(encrypt, android.util.Base64.DEFAULT);
    }

    /**
     * Encrypt data
     */
    public byte[] encrypt(
            byte[] plainText, byte[] key, byte[] initialVector)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        // The transformation and algorithm names come from ConfigUrl. The IV array must match the
        // cipher's block size, which the 16 bytes from getKeyBytes meet for a cipher with a
        // 16-byte block; otherwise init throws InvalidAlgorithmParameterException.
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        plainText = cipher.doFinal(plainText);
        return plainText;
    }


    /**
     * Opens on today and caps selection at the current time, so a future birth date cannot be
     * chosen.
     */
    private void setDate(final EditText text) {
        //get the current date
        final Calendar newCalendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat fmt_Date_yyyymm = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                SimpleDateFormat fmt_Date = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                Date startDate = newDate.getTime();
                // monthOfYear from the picker is zero-based and the formatter adds one, so day 5
                // of monthOfYear 7 is written as 05/08 followed by the year, the form saveData
                // parses.
                String fdate = sd.format(startDate);
                text.setText(fdate);
                try {
                    Date c = Calendar.getInstance().getTime();
                    Date date1 = sd.parse(text.getText().toString());
                    String currentDate =sd.format(c);  //format to only date
                    Date date2=sd.parse(currentDate);
                    long diffInMs = Math.abs(date1.getTime() - date2.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();
    }

    // Uploads the passbook image to the server
    public class UploadFileToServer extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opened here is closed again in onPostExecute once the upload returns.
            utility.ShowProgressDialog(BenificiaryDetailsActivity.this);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected String doInBackground(String... id) {
            return uploadFile();
        }

        /**
         * Builds a multipart POST with the downscaled image, the Key, and ImageId from the save
         * answer as Doc_Id. It returns the response body on HTTP 200, an error text with the
         * status code otherwise, or the exception text on a transport failure.
         */
        private String uploadFile() {
            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(ConfigUrl.Image_upload);
            Log.e("ImageUpload","ImageUpload--->"+ConfigUrl.Image_upload);
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                            }
                        });
                // Adding file data to http body
                File image = saveBitmapToFile(PhotoFile);
                if (image == null) {
                    return "Image Not Saved";
                }
                entity.addPart("Image", new FileBody(image));
                entity.addPart("Key", new StringBody(ConfigUrl.Key));
                entity.addPart("Doc_Id", new StringBody(ImageId));
                entity.addPart("Doc_Type", new StringBody("Img"));
                entity.addPart("Doc_User", new StringBody("New"));
                httppost.setEntity(entity);
                Log.e("entity","entity--->"+entity);
                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("statusCode","statusCode--->"+statusCode);
                if (statusCode == HttpStatus.SC_OK) {
                    // Server response
                    utility.HideProgressDialog();
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                    Log.e("statusCodeError","statusCodeError--->"+responseString);
                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }
            // Releases the client's connections after a completed or failed request.
            httpclient.getConnectionManager().shutdown();

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            utility.HideProgressDialog();
            Log.e("response","response---->"+result);
            JSONObject response = null;
            try {
                // Any result that is not a JSON object with a status, including the non-200 and
                // exception strings from uploadFile, lands in the catch and shows Image Not Saved.
                // Only a true status shows the save message Msg.
                response = new JSONObject(result);
                boolean status = response.getBoolean("status");
                if (status) {
                    sucessAlert(Msg);
                } else {
                    sucessAlert("Image Not Saved");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                sucessAlert("Image Not Saved");
            }
        }
    }

}
