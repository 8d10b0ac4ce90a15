/*
 * Collects a beneficiary's personal, caste and address details, validates them, and then either
 * hands them to WeaKYCActivity (loan answer Yes) or posts them to the SaveAckData endpoint (loan
 * answer No). On creation the form is filled either from intent extras, when the ekycActivty
 * marker is present, or from a GetKycData lookup keyed by the beneficiaryAadhaarNo extra, and the
 * caste list is fetched. Choosing a caste and then a category fetches the options for the next
 * dropdown, and the bank, branch and IFSC lookups chain the same way through bankId and branchId.
 * Location comes from the fused provider while the activity is resumed, with the GPS tracker as
 * the fallback when the form is submitted. Camera and cropper results supply a passbook image and
 * loan-statement pages, which createPdf and the UploadFileToServer task turn into a two-step
 * multipart upload.
 */
package com.cyrira.jaganannathodu.WEAActivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.cyrira.jaganannathodu.ModalClass.ActivityMpdalClass;
import com.cyrira.jaganannathodu.ModalClass.BankModal;
import com.cyrira.jaganannathodu.ModalClass.BranchModal;
import com.cyrira.jaganannathodu.ModalClass.IfscCodeModal;
import com.cyrira.jaganannathodu.ModalClass.InstallmentModal;
import com.cyrira.jaganannathodu.ModalClass.LoanTypeModal;
import com.cyrira.jaganannathodu.ModalClass.PdfModal;
import com.cyrira.jaganannathodu.ModalClass.ReligionModal;
import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.AndroidMultiPartEntity;
import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.cyrira.jaganannathodu.Utility.EditText;
import com.cyrira.jaganannathodu.Utility.GPSTracker;
import com.cyrira.jaganannathodu.Utility.ListPopupWindowAdapter;
import com.cyrira.jaganannathodu.Utility.SharedPreferenceManager;
import com.cyrira.jaganannathodu.Utility.Textview;
import com.cyrira.jaganannathodu.Utility.Utility;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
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
 * Implements the click listener for its own form fields and the location client's connection and
 * update callbacks, so all of them work on this instance's shared fields.
 */
public class WEABenificiaryApplicationActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Request code for the runtime CAMERA permission asked for in captureSaveBankPassbookImage;
     * onRequestPermissionsResult handles every request code the same way.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    /**
     * Request code for the fine-location permission asked for in checkPermissions.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    /**
     * Used only by requestPermission when it asks for CAMERA.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Passed to startResolutionForResult when location settings need changing; the dialog's result
     * is not read in onActivityResult, and location arrives later through onLocationChanged.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    /**
     * Request code for the camera intent; onActivityResult sends a RESULT_OK with this code to
     * setPic.
     */
    private static final int CAMERA_PIC_REQUEST = 1888;
    Textview subtitle;
    Toolbar toolbar;
    /**
     * Instance helper holding the progress dialog that the request methods show and hide; static
     * helpers such as isInternetConnection are called on the class instead.
     */
    Utility utility = new Utility();
    EditText dateedittxt, phfathertxt, phmobileedittxt, phcastecategoryedittxt, phcasteedittxt, phsubcasteedittxt;
    EditText doornoedittxt, ageedittxt, genderedittxt, addressedittxt, banknameedittxt, branchnameedittxt, ifscedittxt, accountedittxt, reaccountedittxt;
    EditText businesfixedplaceedit, businesnonfixedplaceedit, businessfixedplaclandmarkedit, businesnonfixedplacelandmarkedit, monthlyincomeedittxt, businesoccupationedittxt;
    CardView submitlayout;
    private DatePickerDialog mDatePickerDialog;
    /**
     * Fixed options for the gender popup; showgenderList wraps them with Arrays.asList, so no
     * server call is needed.
     */
    String[] genderlist = {"Male", "Female", "Other"};

    /**
     * Option lists for the caste, category and subcaste popups, each replaced by getCast,
     * getCastCategory and getSubCast respectively.
     */
    ArrayList<String> castlist = new ArrayList<>();
    ArrayList<String> castCategorylist = new ArrayList<>();
    ArrayList<String> subCastlist = new ArrayList<>();
    /**
     * Each modal list pairs with a string list below. The string list feeds a popup, and the modal
     * list is filled in the same loop and order so the chosen text can be mapped back to its id.
     */
    ArrayList<ReligionModal> religionModalArrayList = new ArrayList<>();
    ArrayList<BranchModal> branchmodal = new ArrayList<>();
    ArrayList<BankModal> bankmodal = new ArrayList<>();
    ArrayList<IfscCodeModal> ifscmodal = new ArrayList<>();
    ArrayList<ActivityMpdalClass> activitymodal = new ArrayList<>();
    ArrayList<LoanTypeModal> loanTypeModalArrayList = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<>();
    ArrayList<String> branchlist = new ArrayList<>();
    ArrayList<String> ifsclist = new ArrayList<>();
    ArrayList<String> activitylist = new ArrayList<>();
    ArrayList<String> loantypelist = new ArrayList<>();
    /**
     * Source of the volunteer details map that onCreate reads once.
     */
    SharedPreferenceManager pref;
    HashMap<String, String> map;
    /**
     * Location codes and names copied from the volunteer map. saveData sends them, and Dis_code
     * also scopes the bank, branch and IFSC lookups.
     */
    String sec_code;
    String Mnd_Code;
    String Mnd_Name;
    String Dis_code;
    String Dis_Name;
    String ReligiousId;
    String sec_name;
    /**
     * Ids chosen in the bank and branch popups. getBranchdata needs bankId and getIfscata needs
     * both, so the popups must be used in that order.
     */
    String branchId;
    String bankId;
    /**
     * Holds the last IFSC code parsed in getIfscata's loop.
     */
    String Ifsccode;
    String occupationId;
    String Loantype_ID;
    RecyclerView rec_view;
    /**
     * Message from a successful saveData response, kept so the final upload step can show it again
     * in sucessAlert.
     */
    String Msg;
    JSONArray js = null;
    LinearLayout recycleviewlayout;
    LinearLayout addInstallmetlayout;
    EditText noofinstallmentstxt;
    /**
     * Row count of the installment list as text, set by loadInstallmentData.
     */
    String installmentDatasize;
    /**
     * Installment rows edited through the installmentdetails adapter and serialised by
     * loadJSONAData.
     */
    ArrayList<InstallmentModal> installmentmodallist = new ArrayList<>();
    private installmentdetails adapter;
    /**
     * Installment rows as JSON objects, rebuilt from scratch by each loadJSONAData call.
     */
    JSONArray serverJsonArray;
    RadioGroup loanRadioGroup;
    RadioButton loanyesbt, loannobt;
    LinearLayout loanstatemanetimagelayout;
    ImageView loanstatementImage;
    RecyclerView loan_recycle;
    private Uri mCropImageUri;
    /**
     * Most recent cropped statement page; createPdf reuses the same field for each scaled page it
     * draws.
     */
    Bitmap loanstatementbitmap;
    EditText loantypeedittxt, loanaccountedittxt, loanreaccountedittxt, loanifscedittxt, loanbanknameedittxt, loanbranchnameedittxt, loansensiondateedittxt;
    private LoanStatementsAdapter loanstatementsadapter;
    /**
     * Loan-statement PDF written by createPdf; UploadFileToServer sends nothing unless both this
     * and PhotoFile are non-null.
     */
    File PdfFile;
    String directory_path;
    String targetPdf;
    /**
     * Set once createPdf has written the file, so the upload task asks for the PDF to be built
     * only while this is false.
     */
    boolean pdfCreated = false;
    /**
     * Answer of the loan radio group, Yes until the No button is checked; validations uses it to
     * choose between the KYC hand-off and saveData.
     */
    String loanstatus = "Yes";
    Textview versiontxt;
    /**
     * Cropped statement pages in capture order. The grid adapter holds this same list, and
     * createPdf emits one page per entry.
     */
    ArrayList<PdfModal> pdfModals = new ArrayList<>();
    String ImageId;
    /**
     * Filled by onLocationChanged; while null, saveData falls back to the GPS tracker for
     * coordinates and address.
     */
    private Location mylocation;
    String getAddress;
    String latitude, longitude;
    /**
     * Rebuilt by setUpGClient on every onResume and released in onPause.
     */
    GoogleApiClient googleApiClient;
    /**
     * Created in onCreate only on API 23 and above; saveData and onLocationChanged read
     * coordinates and addresses from it.
     */
    GPSTracker gps;
    /**
     * Volunteer's mobile number from the saved map; it is encrypted before being sent as
     * Entry_User.
     */
    String EntryUser;
    /**
     * aadhaartxt shows the UID and phnametxt the name; both are filled from GetKycData or from
     * extras, and saveData reads the UID from aadhaartxt's text.
     */
    Textview aadhaartxt, phnametxt;
    /**
     * Preview target for the passbook photo; setPic sizes the decode to this view's laid-out width
     * and height.
     */
    ImageView savingBankbookimageview;

    private static final int SELECT_FILE = 2;
    /**
     * Uid_Num is the UID returned by GetKycData; VOLUNTEER_UIA is read from the volunteer map.
     */
    String Uid_Num, VOLUNTEER_UIA;
    /**
     * Absolute path of the file most recently created by createImageFile or createPdfImageFile.
     * setPic decodes it, and createPdf builds the PDF name from it.
     */
    String mCurrentPhotoPath;

    /**
     * Upload phase flag. While false the task sends the passbook image; once true it sends the
     * PDF. onPostExecute sets it after the first success.
     */
    boolean savepassbookimage = false;
    /**
     * Passbook bitmap as shown by setPic, later replaced by the downsized decode in
     * saveBitmapToFile.
     */
    Bitmap savepassbookbitmap;
    /**
     * Full-size camera output target, passed as EXTRA_OUTPUT so the camera app writes the picture
     * there.
     */
    File PhotoFile;
    String actvityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weabenificiary_application);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        aadhaartxt = findViewById(R.id.aadhaartxt);
        phnametxt = findViewById(R.id.phnametxt);
        phfathertxt = findViewById(R.id.phfathertxt);
        dateedittxt = findViewById(R.id.dateedittxt);
        ageedittxt = findViewById(R.id.ageedittxt);
        genderedittxt = findViewById(R.id.genderedittxt);
        doornoedittxt = findViewById(R.id.doornoedittxt);
        phcasteedittxt = findViewById(R.id.phcasteedittxt);
        phcastecategoryedittxt = findViewById(R.id.phcastecategoryedittxt);
        phsubcasteedittxt = findViewById(R.id.phsubcasteedittxt);
        addressedittxt = findViewById(R.id.addressedittxt);
        phmobileedittxt = findViewById(R.id.phmobileedittxt);
        banknameedittxt = findViewById(R.id.banknameedittxt);
        branchnameedittxt = findViewById(R.id.branchnameedittxt);
        ifscedittxt = findViewById(R.id.ifscedittxt);
        accountedittxt = findViewById(R.id.accountedittxt);
        reaccountedittxt = findViewById(R.id.reaccountedittxt);
        submitlayout = findViewById(R.id.submitlayout);
        loanRadioGroup = findViewById(R.id.loanRadioGroup);
        loanyesbt = findViewById(R.id.loanyesbt);
        loannobt = findViewById(R.id.loannobt);
        savingBankbookimageview = findViewById(R.id.savingBankbookimageview);
        loan_recycle = findViewById(R.id.loan_recycle);

        subtitle.setText("లబ్ధిదారుని  వివరాలు [ WEA ]");
        // Stays null if the package lookup fails, in which case the label reads "Ver - null".
        String version = null;
        try {
            // The version name comes from the package manager and is shown in the toolbar label.
            PackageInfo pInfo = WEABenificiaryApplicationActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);
        // Permits every operation on the main thread under StrictMode; every SDK above Gingerbread
        // takes this path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // The tracker is created only from API 23 onward.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gps = new GPSTracker(WEABenificiaryApplicationActivity.this, WEABenificiaryApplicationActivity.this);
        }
        // religionlist is declared further down, next to getReligion, and has to exist before
        // getReligion's response clears it.
        religionlist = new ArrayList<>();
        pref = new SharedPreferenceManager(WEABenificiaryApplicationActivity.this);
        // A null map leaves every location and user field null. JSONObject.put with a null value
        // drops the key, so later requests would omit those fields.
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

        // Each registered view is routed through onClick; the popup fields show whatever lists the
        // request methods have filled by the time of the tap.
        dateedittxt.setOnClickListener(this);
        genderedittxt.setOnClickListener(this);
        doornoedittxt.setOnClickListener(this);
        phcasteedittxt.setOnClickListener(this);
        phcastecategoryedittxt.setOnClickListener(this);
        phsubcasteedittxt.setOnClickListener(this);
        addressedittxt.setOnClickListener(this);
        submitlayout.setOnClickListener(this);
        // Masks the displayed UID with the utility's transformation, while the full number stays
        // in the view text that saveData encrypts.
        aadhaartxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());

        // The caste list is loaded up front because castPopup shows whatever castlist holds at tap
        // time, which is empty until this response arrives.
        getCast();
        // getExtras() is dereferenced directly, so the activity must always be launched with
        // extras. The ekycActivty marker is the same one goToEkycActivity writes, so a round trip
        // through the KYC screen refills the form from extras instead of calling the server.
        if (getIntent().getExtras().getString("ekycActivty") != null && getIntent().getExtras().getString("ekycActivty").equals("ekycActivty")) {
            loadEkycData();
        } else {
            getBeneficiaryData();
        }
        loanRadiogroup(loanRadioGroup);
    }


    /**
     * Builds and connects a fresh client on every resume; a successful connection leads to
     * onConnected, the permission check and location updates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setUpGClient();
    }

    /**
     * Releases the client that onResume built, through Utility.releaseLocation.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Utility.releaseLocation(googleApiClient, this);
    }

    /**
     * Back navigation goes explicitly to the beneficiary list, forwarding the sec_code extra this
     * activity was opened with, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(WEABenificiaryApplicationActivity.this, WEABeneficiarylistActivity.class);
        intent.putExtra("sec_code", getIntent().getExtras().getString("sec_code"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }

    /**
     * Keeps loanstatus and the two button colours in step with the checked radio button;
     * loanstatus starts as Yes before any change event arrives.
     */
    private void loanRadiogroup(RadioGroup group) {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id instead of the checkedId argument; both name the
                // same button when this fires.
                int selectedId = group.getCheckedRadioButtonId();

                if (selectedId == R.id.loanyesbt) {
                    loanstatus = "Yes";
                    Log.e("loanstatus", "loanstatus--->" + loanstatus);
                    loanyesbt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    loannobt.setTextColor(getResources().getColor(R.color.colorGrey));
                }
                if (selectedId == R.id.loannobt) {
                    loanstatus = "No";
                    Log.e("loanstatus", "loanstatus--->" + loanstatus);
                    loanyesbt.setTextColor(getResources().getColor(R.color.colorGrey));
                    loannobt.setTextColor(getResources().getColor(R.color.colorPrimary));
                }

            }
        });
    }

    /**
     * Copies the first GetKycData record into the form. optString returns an empty string for
     * missing keys, so the length checks skip absent fields; autoText also skips NA and null, and
     * gender additionally skips NOT CAPTURED.
     */
    private void loadExistingData(JSONObject response) {
        // The UID is kept in a field as well as being shown.
        Uid_Num = response.optString("UID_NUM");
        autoText(Uid_Num, aadhaartxt);
        String name = response.optString("NAME");
        autoText(name, phnametxt);
        String ph_gender = response.optString("GENDER");
        if (ph_gender != null && ph_gender.length() > 0 && !ph_gender.equals("NOT CAPTURED") && !ph_gender.equalsIgnoreCase("NA") && !ph_gender.equalsIgnoreCase("null")) {
            autoText(ph_gender, genderedittxt);
        }
        String dob = response.optString("DOB");
        if (dob != null && dob.length() > 0) {
            // A usable DOB from the server locks both the date and age fields; otherwise
            // autoDateText leaves them editable through setDate.
            autoDateText(dob, dateedittxt);
        }
        String age = response.optString("AGE");
        if (age != null && age.length() > 0) {
            autoText(age, ageedittxt);
        }
    }

    /**
     * Reads each field from the intent extras under the same keys goToEkycActivity writes; a
     * missing key yields null, which setText shows as empty text.
     */
    private void loadEkycData() {
        phnametxt.setText(getIntent().getExtras().getString("Name"));
        phfathertxt.setText(getIntent().getExtras().getString("Father_Husband_Name"));
        dateedittxt.setText(getIntent().getExtras().getString("Dob"));
        ageedittxt.setText(getIntent().getExtras().getString("Age"));
        aadhaartxt.setText(getIntent().getExtras().getString("Uid_Num"));
        genderedittxt.setText(getIntent().getExtras().getString("Gender"));
        phcasteedittxt.setText(getIntent().getExtras().getString("Caste"));
        phcastecategoryedittxt.setText(getIntent().getExtras().getString("CasteCategory"));
        phsubcasteedittxt.setText(getIntent().getExtras().getString("SubCaste"));
        phmobileedittxt.setText(getIntent().getExtras().getString("Mobilenumber"));
        doornoedittxt.setText(getIntent().getExtras().getString("Doorno"));
        addressedittxt.setText(getIntent().getExtras().getString("Address"));
    }

    /**
     * Writes the value only when it is non-empty and is not the literal NA or null in any letter
     * case, so placeholder values from the server never overwrite the field.
     */
    public void autoText(String name, TextView editText) {
        if (name != null && name.length() > 0 && !name.equalsIgnoreCase("NA") && !name.equalsIgnoreCase("null")) {
            editText.setText(name);
        }
    }

    /**
     * Works like autoText, but a usable date also disables editing of the date and age fields. An
     * unusable one clears the age and re-enables both fields for manual entry through setDate.
     */
    public void autoDateText(String name, TextView editText) {
        if (name != null && name.length() > 0 && !name.equalsIgnoreCase("NA") && !name.equalsIgnoreCase("null")) {
            editText.setText(name);
            editText.setEnabled(false);
            ageedittxt.setEnabled(false);
        } else {
            ageedittxt.setText("");
            editText.setEnabled(true);
            ageedittxt.setEnabled(true);
        }
    }

    /**
     * Builds a client with this activity as both the connection and the failure callback, adds the
     * location API, then connects; onConnected continues the flow.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(WEABenificiaryApplicationActivity.this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Posts the key to GetCaste and replaces castlist with the Caste field of each Data entry. The
     * status field is compared as text, case-insensitively, and any other value shows the server's
     * Msg. With no network the method only hides the dialog and logs, leaving castlist as it was.
     */
    public void getCast() {

        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            url = ConfigUrl.GetCaste;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is shown before the connectivity check, so the no-network branch has to hide
        // it again.
        utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(WEABenificiaryApplicationActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                // The response is re-parsed from its text. If Data is a nested
                                // array, getString returns that array's JSON text, so the
                                // JSONArray parse below works whether the server sends an array or
                                // a string holding one.
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    // Clearing before the loop keeps only the latest response. An
                                    // entry without Caste throws JSONException partway through the
                                    // loop, leaving only the entries parsed up to that point.
                                    castlist.clear();
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        String Caste = js.getJSONObject(i).getString("Caste");
                                        castlist.add(Caste);
                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    // A missing Msg key also throws, and the catch then only hides
                                    // the dialog.
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, msg);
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
                    // Any Volley failure, including a timeout after retries, ends here with a
                    // fixed message.
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, "Server Error .. Please try again after some time");
                    Log.e("error", "error--> " + error);
                }
            });
            // Each call creates its own queue. The policy's timeout is in milliseconds and uses
            // Volley's default retry count and backoff multiplier.
            RequestQueue requestQueue = Volley.newRequestQueue(WEABenificiaryApplicationActivity.this);
            int socketTimeout = 180000;//3 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }

    }

    /**
     * Asks GetCasteCategory for the categories of the caste currently in phcasteedittxt and
     * replaces castCategorylist. castPopup calls it after setting the caste text, so the request
     * carries the new choice.
     */
    public void getCastCategory() {

        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            // Reads the field at call time, so the caste must already be set when this runs.
            jsonObject.put("Caste", phcasteedittxt.getText().toString().trim());
            url = ConfigUrl.GetCasteCategory;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any dialog still open from an earlier lookup is closed first, so the new one replaces
        // it.
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(WEABenificiaryApplicationActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    // Only the category list is replaced; the category and
                                    // subcaste texts already in their fields are left unchanged.
                                    castCategorylist.clear();
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        String Category = js.getJSONObject(i).getString("Category");
                                        castCategorylist.add(Category);
                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, "Server Error .. Please try again after some time");
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(WEABenificiaryApplicationActivity.this);
            int socketTimeout = 180000;//3 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }

    }

    /**
     * Sends both the caste and category texts to GetSubCaste and replaces subCastlist.
     * castCategoryPopup calls it after writing the category, which completes the caste, then
     * category, then subcaste chain.
     */
    public void getSubCast() {

        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Caste", phcasteedittxt.getText().toString().trim());
            jsonObject.put("CasteCategory", phcastecategoryedittxt.getText().toString().trim());
            url = ConfigUrl.GetSubCaste;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(WEABenificiaryApplicationActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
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
                                    // Here the list is cleared only after Data has parsed, so a
                                    // malformed Data string leaves the old subcastes in place.
                                    subCastlist.clear();
                                    for (int i = 0; i < js.length(); i++) {
                                        String SubCaste = js.getJSONObject(i).getString("SubCaste");
                                        subCastlist.add(SubCaste);
                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, "Server Error .. Please try again after some time");
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(WEABenificiaryApplicationActivity.this);
            int socketTimeout = 180000;//3 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }

    }

    /**
     * Filled by getReligion alongside religionModalArrayList; onCreate initialises it.
     */
    ArrayList<String> religionlist;

    /**
     * Fetches religions into religionModalArrayList and religionlist in matching order. Unlike the
     * other lookups it shows no progress dialog, but its no-network branch still calls
     * HideProgressDialog.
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
        if (Utility.isInternetConnection(WEABenificiaryApplicationActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Both lists are cleared before the status check, so a false
                                // status or a parse error leaves them empty.
                                religionModalArrayList.clear();
                                religionlist.clear();
                                JSONObject obj = new JSONObject(response.toString());

                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {

                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        String id = jsonobject.getString("Id");
                                        String name = jsonobject.getString("Religion");
                                        ReligionModal model = new ReligionModal();
                                        model.setId(id);
                                        model.setReligion(name);
                                        religionModalArrayList.add(model);
                                        religionlist.add(name);

                                    }

                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, msg);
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
                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, "Server Error .. Please try again after some time");
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(WEABenificiaryApplicationActivity.this);
            int socketTimeout = 180000;//3 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Looks up the beneficiary at GetKycData by the beneficiaryAadhaarNo extra and passes the
     * first Data record to loadExistingData. Volley failures are told apart by the error text:
     * NoConnectionError, ServerError and TimeoutError each get their own toast, and anything else
     * gets a generic one.
     */
    public void getBeneficiaryData() {
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);
        final JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetKycData;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            // The UID sent here comes straight from the launching intent.
            jsonObject.put("Uid_Num", getIntent().getExtras().getString("beneficiaryAadhaarNo"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(WEABenificiaryApplicationActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("gettingresponse", "gettingresponse===> " + response);
                            try {
                                utility.HideProgressDialog();
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    // Only the first record is used; an empty array makes get(0)
                                    // throw, and the catch below shows the exception text in an
                                    // alert.
                                    loadExistingData((JSONObject) js.get(0));

                                } else {
                                    String Msg = obj.getString("Msg");
                                    Log.e("Msg", "Msg---->>" + Msg);
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.showErrorAlert(WEABenificiaryApplicationActivity.this, e.toString());
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    utility.HideProgressDialog();
                    Log.e("error", "error--->" + error.toString());
                    // The check looks for the Volley error class name inside toString, so the
                    // order of the tests matters only for texts that contain more than one of
                    // these names.
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(WEABenificiaryApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else {
                        if (error.toString().contains("ServerError")) {
                            Toast.makeText(WEABenificiaryApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                        } else if (error.toString().contains("TimeoutError")) {
                            Toast.makeText(WEABenificiaryApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WEABenificiaryApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(WEABenificiaryApplicationActivity.this);
            int socketTimeout = 1800000;//30 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);

        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Fills loanTypeModalArrayList and loantypelist together from GetLoanType; a false status
     * empties both, so the popup cannot show stale types.
     */
    public void getLoantype() {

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
        utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(WEABenificiaryApplicationActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    loanTypeModalArrayList.clear();
                                    loantypelist.clear();
                                    // The Id and LoanType fields of each entry become one modal
                                    // and one popup entry at the same index.
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        String id = jsonobject.getString("Id");
                                        String name = jsonobject.getString("LoanType");
                                        LoanTypeModal model = new LoanTypeModal();
                                        model.setId(id);
                                        model.setName(name);
                                        loanTypeModalArrayList.add(model);
                                        loantypelist.add(name);

                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    loantypelist.clear();
                                    loanTypeModalArrayList.clear();
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, "Server Error .. Please try again after some time");
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(WEABenificiaryApplicationActivity.this);
            int socketTimeout = 180000;//3 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Lists the banks for the volunteer's district into bankmodal and banklist, using the bankcode
     * and bank_name fields.
     */
    public void getBankdata() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            // Banks are scoped to the district code from the volunteer map.
            jsonObject.put("District", Dis_code);
            url = ConfigUrl.GetBanks;

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }

        utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(WEABenificiaryApplicationActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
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
                                        String id = jsonobject.getString("bankcode");
                                        String name = jsonobject.getString("bank_name");
                                        BankModal model = new BankModal();
                                        model.setId(id);
                                        model.setBankname(name);
                                        bankmodal.add(model);
                                        banklist.add(name);

                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    // A false status clears the bank and branch name lists, so
                                    // neither popup shows entries from an earlier response.
                                    banklist.clear();
                                    branchlist.clear();
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, "Server Error .. Please try again after some time");
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(WEABenificiaryApplicationActivity.this);
            int socketTimeout = 180000;//3 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Lists the branches of the bank in bankId within Dis_code. The bank popup starts this call
     * after setting bankId; a name that matched no modal leaves bankId at its previous value,
     * which is null at first, and a null value drops the key from the request.
     */
    public void getBranchdata() {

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

        utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(WEABenificiaryApplicationActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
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
                                        // Branch entries use a lower-case id key, unlike the
                                        // bankcode key used for banks.
                                        String id = jsonobject.getString("id");
                                        String name = jsonobject.getString("branch_name");
                                        BranchModal model = new BranchModal();
                                        model.setId(id);
                                        model.setBranchname(name);
                                        branchmodal.add(model);
                                        branchlist.add(name);

                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    String msg = obj.getString("Msg");
                                    branchlist.clear();
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    // Errors here show Volley's own error text instead of the fixed server message
                    // used elsewhere.
                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, error.toString());
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(WEABenificiaryApplicationActivity.this);
            int socketTimeout = 180000;//3 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Lists the IFSC codes for the bankId and branchId pair in the district. Each code is stored
     * as plain text in ifsclist; ifscmodal is cleared but not refilled.
     */
    public void getIfscata() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Bank", bankId);
            jsonObject.put("Branch", branchId);
            jsonObject.put("District", Dis_code);
            url = ConfigUrl.GetIFSC;

        } catch (Exception e) {
            e.printStackTrace();
        }

        utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(WEABenificiaryApplicationActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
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
                                        // Ifsccode is overwritten on each pass and ends as the
                                        // last code in the response.
                                        Ifsccode = jsonobject.getString("ifsc");
                                        ifsclist.add(Ifsccode);

                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, "Server Error .. Please try again after some time");
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(WEABenificiaryApplicationActivity.this);
            int socketTimeout = 180000;//3 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }

    }

    /**
     * Fetches activity options from GetActivity; the ID and DESCRIPTION fields go into
     * activitymodal and activitylist in the same order.
     */
    public void getBusinessOccupation() {

        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            url = ConfigUrl.GetActivity;

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(WEABenificiaryApplicationActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    activitylist.clear();
                                    activitymodal.clear();
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        String id = jsonobject.getString("ID");
                                        String DESCRIPTION = jsonobject.getString("DESCRIPTION");
                                        ActivityMpdalClass model = new ActivityMpdalClass();
                                        model.setId(id);
                                        model.setDescription(DESCRIPTION);
                                        activitymodal.add(model);
                                        activitylist.add(DESCRIPTION);

                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    String msg = obj.getString("Msg");
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, "Server Error .. Please try again after some time");
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(WEABenificiaryApplicationActivity.this);
            int socketTimeout = 180000;//3 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }

    }

    /**
     * Shows banklist as it stands, anchored to the tapped view. On a pick it writes the name,
     * finds the id by exact name match against bankmodal (with duplicate names the last match
     * wins), fetches branches, and clears the branch and IFSC fields because they belonged to the
     * previous bank.
     */
    private void showBankListPopupWindow(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, banklist,
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(String item) {
                        Log.e("meas", "meas--->" + item);
                        editText.setText(item);
                        for (int i = 0; i < bankmodal.size(); i++) {
                            if (editText.getText().toString().equals(bankmodal.get(i).getBankname())) {
                                Log.e("bankId", "bankId--->" + bankmodal.get(i).getId());
                                bankId = bankmodal.get(i).getId();
                            }
                        }
                        // getBranchdata reads bankId, so the id lookup above has to finish first.
                        getBranchdata();
                        branchnameedittxt.setText("");
                        ifscedittxt.setText("");
                        if (listPopupWindow != null) {
                            listPopupWindow.dismiss();
                        }
                    }
                });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * Follows the same pattern for branches: branchId is set by exact name match, the last match
     * winning, then getIfscata runs and the IFSC field is cleared.
     */
    private void showBranchListPopupWindow(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, branchlist,
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(String item) {
                        Log.e("meas", "meas--->" + item);
                        editText.setText(item);
                        for (int i = 0; i < branchmodal.size(); i++) {
                            if (editText.getText().toString().equals(branchmodal.get(i).getBranchname())) {
                                Log.e("branchId", "branchId--->" + branchmodal.get(i).getId());
                                branchId = branchmodal.get(i).getId();
                            }
                        }
                        // getIfscata sends both bankId and the branchId just set.
                        getIfscata();
                        ifscedittxt.setText("");
                        if (listPopupWindow != null) {
                            listPopupWindow.dismiss();
                        }
                    }
                });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * Only writes the chosen code; no id lookup is needed because the list holds the codes
     * themselves.
     */
    private void showIfscListPopupWindow(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, ifsclist,
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(String item) {
                        Log.e("meas", "meas--->" + item);
                        editText.setText(item);
                        if (listPopupWindow != null) {
                            listPopupWindow.dismiss();
                        }
                    }
                });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * Sets Loantype_ID by matching the chosen name against loanTypeModalArrayList; a name with no
     * match keeps the previous id.
     */
    private void showLoanTypePopupWindow(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, loantypelist,
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(String item) {
                        Log.e("meas", "meas--->" + item);
                        editText.setText(item);
                        for (int i = 0; i < loanTypeModalArrayList.size(); i++) {
                            if (editText.getText().toString().equals(loanTypeModalArrayList.get(i).getName())) {
                                Log.e("Loantype_ID", "Loantype_ID--->" + loanTypeModalArrayList.get(i).getId());
                                Loantype_ID = loanTypeModalArrayList.get(i).getId();
                            }
                        }
                        if (listPopupWindow != null) {
                            listPopupWindow.dismiss();
                        }
                    }
                });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * Writes the chosen gender text and closes the popup.
     */
    private void showgenderList(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, Arrays.asList(genderlist),
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(String item) {
                        Log.e("meas", "meas--->" + item);
                        editText.setText(item);
                        listPopupWindow.dismiss();
                    }
                });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * After the pick, getCastCategory runs with the new caste text; the category and subcaste
     * texts already in their fields are left as they were.
     */
    private void castPopup(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, castlist,
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(String item) {
                        Log.e("meas", "meas--->" + item);
                        editText.setText(item);
                        getCastCategory();
                        if (listPopupWindow != null) {
                            listPopupWindow.dismiss();
                        }
                    }
                });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * Picking a category triggers getSubCast with the current caste and this category.
     */
    private void castCategoryPopup(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, castCategorylist,
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(String item) {
                        Log.e("meas", "meas--->" + item);
                        editText.setText(item);
                        getSubCast();
                        if (listPopupWindow != null) {
                            listPopupWindow.dismiss();
                        }
                    }
                });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * Last step of the caste chain; it only writes the chosen text.
     */
    private void subCastPopup(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, subCastlist,
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(String item) {
                        Log.e("meas", "meas--->" + item);
                        editText.setText(item);
                        if (listPopupWindow != null) {
                            listPopupWindow.dismiss();
                        }
                    }
                });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * Shows religionlist and sets ReligiousId by exact name match against religionModalArrayList,
     * the last match winning.
     */
    private void showReligionList(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, religionlist,
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(String item) {
                        Log.e("meas", "meas--->" + item);
                        editText.setText(item);
                        for (int i = 0; i < religionModalArrayList.size(); i++) {
                            if (editText.getText().toString().equals(religionModalArrayList.get(i).getReligion())) {
                                ReligiousId = religionModalArrayList.get(i).getId();
                                Log.e("ReligiousId", "actvityId--->" + ReligiousId);
                            }
                        }
                        listPopupWindow.dismiss();

                    }
                });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * Dispatches on the view id. onCreate registers the date, gender, door-number, caste,
     * category, subcaste, address and submit views; the address view has no case here, so its taps
     * do nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.dateedittxt:
                // Opens the picker; the age field is recalculated once a date is chosen.
                setDate(dateedittxt);
                break;
            case R.id.genderedittxt:
                showgenderList(view, genderedittxt);
                break;
            case R.id.doornoedittxt:
                showReligionList(view, doornoedittxt);
                break;
            case R.id.phcasteedittxt:
                castPopup(view, phcasteedittxt);
                break;
            case R.id.phsubcasteedittxt:
                subCastPopup(view, phsubcasteedittxt);
                break;
            case R.id.phcastecategoryedittxt:
                castCategoryPopup(view, phcastecategoryedittxt);
                break;
            case R.id.submitlayout:
                // Submission always goes through validations, which decides between the KYC screen
                // and saveData.
                validations();
                break;
            case R.id.savingBankbookimageview:
                // Utility.checkPermission decides first, and captureSaveBankPassbookImage then
                // checks CAMERA itself as well.
                boolean hasPermission = Utility.checkPermission(WEABenificiaryApplicationActivity.this);
                if (hasPermission) {
                    captureSaveBankPassbookImage();
                }
                break;

        }

    }

    /**
     * On API 23 and above, asks for CAMERA if it is missing, in which case the user has to tap
     * again after granting. Otherwise it starts the camera with a new file in the public Downloads
     * folder as output. Below API 23 nothing happens.
     */
    private void captureSaveBankPassbookImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no camera app can handle the intent, and then
                // nothing starts.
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
                        // The result comes back to onActivityResult under CAMERA_PIC_REQUEST and
                        // is read from mCurrentPhotoPath, not from the returned intent.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PhotoFile));
                        startActivityForResult(takePictureIntent, CAMERA_PIC_REQUEST);
                    }
                }
            }
        }

    }


    /**
     * Creates an empty, uniquely named JPEG in the public Downloads folder; createTempFile adds a
     * random part between the passbookImage_ timestamp prefix and the .jpg suffix. The path is
     * stored for setPic.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HHmmss").format(new Date());
        String imageFileName = "passbookImage_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        Log.e("Getpath", "Cool" + mCurrentPhotoPath);
        return image;
    }

    /**
     * Works like createImageFile but uses the LoanStatement_ prefix and a bare "." suffix, so the
     * temp file's name ends in a dot. createPdf appends "pdf" to that path to get a sibling file
     * ending in .pdf. This also overwrites mCurrentPhotoPath, so after a PDF is built the field no
     * longer points at the passbook photo.
     */
    private File createPdfImageFile() throws IOException {
        // Create a file name for the loan statement
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HHmmss").format(new Date());
        String imageFileName = "LoanStatement_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        Log.e("Getpath", "Cool" + mCurrentPhotoPath);
        return image;
    }

    /**
     * Decodes only the bounds first, then chooses a sample size from the whole-number ratios of
     * photo size to view size, taking the smaller ratio so the image still covers the view. The
     * view must already be laid out, because its width and height are divisors here.
     */
    private void setPic() {
        int targetW = savingBankbookimageview.getWidth();
        int targetH = savingBankbookimageview.getHeight();

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Example: a 4000x3000 photo for a 400x250 view gives min(10, 12) = 10. The decoder rounds
        // this down to a power of two, 8, and decodes a 500x375 bitmap.
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        savepassbookbitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        savingBankbookimageview.setImageBitmap(savepassbookbitmap);


    }

    //Reduce bitmap size to upload into server lighter version to upload
    public File saveBitmapToFile(File file) {
        // Shrinks the photo before upload. Bounds are read first, and the inSampleSize set on that
        // bounds-only decode has no effect. The sample scale is then chosen, the result is written
        // back over the same file as PNG (whose quality argument is ignored), and any exception
        // returns null, which the upload reports as Image Not Saved.
        try {

            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The smallest side to keep, so the passbook stays readable
            final int REQUIRED_SIZE = 800;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // The scale doubles while both halved sides are still at least 800. Example: 3000x4000
            // gives scale 2, since 1500 and 2000 pass but 750 fails, so the decode is 1500x2000.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            savepassbookbitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            // overwrite the original image file
            file.createNewFile();
            // Opening the output stream truncates the existing file, so the PNG replaces the
            // original camera JPEG bytes.
            FileOutputStream outputStream = new FileOutputStream(file);

            savepassbookbitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();

            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The data intent is not needed because the camera wrote to the EXTRA_OUTPUT file.
     */
    private void oncaptureSaveBankPassbookImageResult(Intent data) {
        setPic();
    }

    /**
     * Starts the cropper library's pick-image chooser; its result comes back under
     * PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    public void onSelectImageClick(View view) {
        CropImage.startPickImageActivity(this);
    }

    /**
     * Handles three flows with independent checks. A camera capture shows the passbook. A picked
     * image goes to the cropper, after a storage permission request if the library says one is
     * needed. A successful crop is appended to pdfModals as a new statement page and the grid is
     * rebuilt; a failed crop shows the library's error in a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {
                oncaptureSaveBankPassbookImageResult(data);
            }
        }
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {

                // request permissions and handle the result in onRequestPermissionsResult()
                mCropImageUri = imageUri;
                Log.e("data11", "data11--->");
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                // no permissions required or already granted, can start crop image activity
                Log.e("startCropImage", "startCropImage--->");
                startCropImageActivity(imageUri);
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Log.e("Cropp", "Cropp--->");
                // If loading the cropped bitmap fails, loanstatementbitmap keeps its earlier
                // value, and that value is what the new page holds.
                try {
                    //  getting bitmap object from uri
                    loanstatementbitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), result.getUri());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Each successful crop adds one page, and the order of crops becomes the page
                // order in the PDF.
                PdfModal ss = new PdfModal();
                ss.setBitmap(loanstatementbitmap);
                pdfModals.add(ss);
                loadImages();

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Shared by every permission request; it reports only the first result as a toast and starts
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Granted", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when CAMERA is granted.
     */
    private boolean checkPermission() {

        return ContextCompat.checkSelfPermission(WEABenificiaryApplicationActivity.this,
                Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Asks for CAMERA under PERMISSION_REQUEST_CODE and always returns false, because the grant
     * arrives later in onRequestPermissionsResult.
     */
    public boolean requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        return false;
    }

    /**
     * Opens the cropper with guidelines and multi-touch enabled; its result returns under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    /**
     * Builds a new three-column grid adapter over pdfModals each time instead of notifying the old
     * one, and hides the grid once the last page has been removed.
     */
    public void loadImages() {
        if (pdfModals.size() > 0) {
            loan_recycle.setVisibility(View.VISIBLE);
            loan_recycle.setLayoutManager(new GridLayoutManager(this, 3));
            loanstatementsadapter = new LoanStatementsAdapter(pdfModals);
            loan_recycle.setAdapter(loanstatementsadapter);
        } else {
            loan_recycle.setVisibility(View.GONE);
        }
    }

    /**
     * Renders every page in pdfModals into a PdfDocument, one page each, numbered from 1. Each
     * bitmap is stretched to exactly 1240x1754 with filtering, ignoring its aspect ratio, and
     * drawn at the origin. The document is written next to a freshly created LoanStatement_ temp
     * file; success sets PdfFile and pdfCreated.
     */
    private void createPdf() {

        int pageHeight = 1754;
        int pagewidth = 1240;

        PdfDocument pdfDocument = new PdfDocument();

        for (int j = 0; j < pdfModals.size(); j++) {

            // one page per statement image
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pagewidth, pageHeight, j + 1).create();

            PdfDocument.Page myPage = pdfDocument.startPage(pageInfo);


            Canvas canvas = myPage.getCanvas();
            Paint paint = new Paint();

            // Each page replaces loanstatementbitmap with its scaled copy, so after the loop the
            // field holds the last page.
            loanstatementbitmap = Bitmap.createScaledBitmap(pdfModals.get(j).getBitmap(), pagewidth, pageHeight, true);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            loanstatementbitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);


            paint.setColor(Color.WHITE);
            canvas.drawBitmap(loanstatementbitmap, 0, 0, null);


            pdfDocument.finishPage(myPage);
        }
        File file = null;
        try {
            // Creating the temp file also sets mCurrentPhotoPath, from which the PDF name is built
            // below. If creation fails, the document is closed and nothing is written.
            file = createPdfImageFile();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Pdf Not Created", Toast.LENGTH_LONG).show();
            pdfDocument.close();
            return;
        }
        // The temp file has just been created, so exists() is true and mkdirs does not run.
        if (!file.exists())
            file.mkdirs();

        directory_path = mCurrentPhotoPath;
        // Example: a temp path ending in LoanStatement_<stamp>_<random>. becomes one ending in
        // LoanStatement_<stamp>_<random>.pdf.
        targetPdf = directory_path + "pdf";
        PdfFile = new File(targetPdf);

        try {

            FileOutputStream pdfOutputStream = new FileOutputStream(PdfFile);
            // If writing fails, pdfCreated stays false, so a later UploadFileToServer run will ask
            // createPdf to build the file again.
            pdfDocument.writeTo(pdfOutputStream);
            pdfOutputStream.close();
            pdfCreated = true;
            Toast.makeText(this, "Pdf Created", Toast.LENGTH_LONG).show();
        } catch (IOException e) {

            Log.e("main", "error " + e.toString());
            Toast.makeText(this, "Pdf Not Created", Toast.LENGTH_LONG).show();

        }

        pdfDocument.close();


    }

    /**
     * Opens a date picker that starts at today and blocks future dates. The chosen date is written
     * as dd/MM/yyyy into the given field and the age field is recalculated from it. The write
     * happens later, in onDateSet, not when setDate returns.
     */
    private void setDate(final android.widget.EditText text) {
        Calendar newCalendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // This format has to match what getAge splits and what saveData and loadJSONAData
                // parse.
                SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
                Date startDate = newDate.getTime();
                String fdate = sd.format(startDate);
                text.setText(fdate);
                ageedittxt.setText(getAge(text.getText().toString().trim()));

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();

    }

    /**
     * Splits dd/MM/yyyy on slashes, subtracts the years, and takes one off if this year's birthday
     * has not come yet. Example: a year difference of 30 with a birth month of eight and a current
     * month of three gives 29, and the same month with a later birth day also gives 29. Text
     * without three numeric parts throws.
     */
    private String getAge(String date) {
        String[] datefomat = date.split("/");
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one.
        dob.set(Integer.valueOf(datefomat[2]), Integer.valueOf(datefomat[1]) - 1, Integer.valueOf(datefomat[0]));
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);

    }

    /**
     * Submits only when every required field is filled and the mobile number is exactly ten
     * characters. Otherwise the else-if chain shows the message for the first failing field,
     * checked in the same order. With loan Yes the form goes to the KYC screen; with No it is
     * saved directly.
     */
    private void validations() {
        if ((!phfathertxt.getText().toString().isEmpty() && !dateedittxt.getText().toString().isEmpty() && !genderedittxt.getText().toString().isEmpty() &&
                !phcasteedittxt.getText().toString().isEmpty() && !phcastecategoryedittxt.getText().toString().isEmpty()) && !phsubcasteedittxt.getText().toString().isEmpty() && !addressedittxt.getText().toString().isEmpty() &&
                !phmobileedittxt.getText().toString().isEmpty() && phmobileedittxt.getText().toString().length() == 10 && !doornoedittxt.getText().toString().isEmpty() && !addressedittxt.getText().toString().isEmpty()) {
            if (loanstatus.equals("Yes")) {
                goToEkycActivity();
            } else {
                saveData();
            }

        } else if (phfathertxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని తండ్రి/భర్త పేరు నమోదు చేయండి");
        } else if (dateedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని పుట్టిన తేదీని  ఎంచుకోండి");
        } else if (genderedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, "లబ్ధిదారుని   లింగం ఎంచుకోండి");
        } else if (phcasteedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని కులము ఎంచుకోండి");
        } else if (phcastecategoryedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని  కులము వర్గం ఎంచుకోండి");
        } else if (phsubcasteedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని ఉప  కులము ఎంచుకోండి");
        } else if (phmobileedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని మొబైల్ నెంబర్ నమోదు చేయండి");
        } else if (phmobileedittxt.getText().toString().length() != 10) {
            utility.showErrorAlert(this, " సరైన  లబ్ధిదారుని మొబైల్ నెంబర్ నమోదు చేయండి");
        } else if (doornoedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " Door No నమోదు చేయండి");
        } else if (addressedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(this, " లబ్ధిదారుని Address నమోదు చేయండి");
        }

    }

    /**
     * Builds the SaveAckData payload from the form, the volunteer map and the location, encrypting
     * the UID and the entry user. Any exception while building it, such as a date that is not
     * dd/MM/yyyy, hides the dialog, shows the exception text and returns before any request. A
     * true status stores Msg and shows the success dialog.
     */
    public void saveData() {
        utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {

            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy");
            // Day and month swap places: a date with day 5 and month 11 is sent as 11/05/yyyy.
            String dob = format2.format(format1.parse(dateedittxt.getText().toString().trim()));

            // Both values go through encrypt(String, String) with ConfigUrl.DEFALUT_KEY1, which
            // returns Base64 text of the cipher output.
            String uid_number = encrypt(aadhaartxt.getText().toString().trim(), ConfigUrl.DEFALUT_KEY1);
            String entryusr = encrypt(EntryUser, ConfigUrl.DEFALUT_KEY1);
            String age = ageedittxt.getText().toString().trim();
            String plGender = genderedittxt.getText().toString().trim();
            String phCaste = phcasteedittxt.getText().toString().trim();
            String phCasteCategory = phcastecategoryedittxt.getText().toString().trim();
            String phsubCast = phsubcasteedittxt.getText().toString().trim();
            String fathername = phfathertxt.getText().toString().trim();
            String citizenname = phnametxt.getText().toString().trim();
            String Mobile = phmobileedittxt.getText().toString().trim();
            String Doorno = doornoedittxt.getText().toString().trim();
            String Address = addressedittxt.getText().toString().trim();
            // The same fixed amount is sent with every record.
            String LoanAmount_Ack = "10000";
            String Sec_id = sec_code;
            String Mandal_id = Mnd_Code;
            String District_id = Dis_code;
            String Sec_name = sec_name;
            String Mandal_name = Mnd_Name;
            String District_name = Dis_Name;

            // The tracker's coordinates are read up front even when fused values exist; they are
            // used only as the fallback below.
            String latitudeNew = String.valueOf(gps.getLatitude());
            String longitudeNew = String.valueOf(gps.getLongitude());
            String latitudeNew1;
            String longitudeNew1;
            String address;
            String loantype = loanstatus;
            // Prefer the fused location; fall back to the GPS tracker
            if (latitude == null) {
                latitudeNew1 = latitudeNew;
            } else {
                latitudeNew1 = latitude;
            }

            if (longitude == null) {
                longitudeNew1 = longitudeNew;
            } else {
                longitudeNew1 = longitude;
            }
            // Reverse geocoding runs here only if onLocationChanged has not produced an address
            // yet; Double.valueOf parses whichever coordinates were chosen above.
            if (getAddress == null) {
                address = gps.getAddress(Double.valueOf(latitudeNew1), Double.valueOf(longitudeNew1));
            } else {
                address = getAddress;
            }

            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("District_Code", District_id);
            jsonObject.put("District_Name", District_name);
            jsonObject.put("Mandal_Name", Mandal_name);
            jsonObject.put("Mandal_Code", Mandal_id);
            jsonObject.put("Secretariat_Code", Sec_id);
            jsonObject.put("Secretariat_Name", Sec_name);
            jsonObject.put("Name", citizenname);
            jsonObject.put("Father_Husband_Name", fathername);
            jsonObject.put("Dob", dob);
            jsonObject.put("Age", age);
            jsonObject.put("Uid_Num", uid_number);
            jsonObject.put("Gender", plGender);
            jsonObject.put("Caste", phCaste);
            jsonObject.put("Caste_Category", phCasteCategory);
            jsonObject.put("SubCaste", phsubCast);
            jsonObject.put("Mobile", Mobile);
            jsonObject.put("Door_No", Doorno);
            jsonObject.put("Address", Address);
            jsonObject.put("LoanAmount_Ack", LoanAmount_Ack);
            jsonObject.put("LoanType", loantype);
            jsonObject.put("Entry_User", entryusr);
            jsonObject.put("Latitude", latitudeNew1);
            jsonObject.put("Longitude", longitudeNew1);
            jsonObject.put("MapAddress", address);
            url = ConfigUrl.SaveAckData;

        } catch (Exception e) {
            Log.e("Exception", "Exception-->" + e.toString());
            e.printStackTrace();
            utility.HideProgressDialog();
            utility.showErrorAlert(WEABenificiaryApplicationActivity.this, e.toString());
            return;
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        // Without a network the dialog is hidden and nothing is sent or shown to the user.
        if (Utility.isInternetConnection(this)) {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                utility.HideProgressDialog();
                                JSONObject obj = new JSONObject(response.toString());
                                // This response's status is read as a boolean, not compared as
                                // text as in the lookup methods.
                                boolean status = obj.getBoolean("status");
                                if (status) {
                                    Log.e("aa", "aa--> " + status);
                                    Msg = obj.getString("Msg");
                                    Log.e("Msg", "Msg--> " + Msg);
                                    // Msg is kept in the field as well, for the upload task's
                                    // final alert.
                                    sucessAlert(Msg);

                                } else {

                                    String Msg = obj.getString("Msg");
                                    utility.showErrorAlert(WEABenificiaryApplicationActivity.this, Msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    Log.e("error", "error--->" + error.toString());
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(WEABenificiaryApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else {
                        if (error.toString().contains("ServerError")) {
                            Toast.makeText(WEABenificiaryApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                        } else if (error.toString().contains("TimeoutError")) {
                            Toast.makeText(WEABenificiaryApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WEABenificiaryApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 1800000;//30 minute
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            //Adding request to the queue
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue.toString());
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Hands every form value, plus loanstatus, the ekycActivty marker and sec_code, to
     * WeaKYCActivity under the keys loadEkycData reads, then finishes this screen. The date and
     * age go across as the displayed text, not in the server format.
     */
    private void goToEkycActivity() {
        Intent intent = new Intent(this, WeaKYCActivity.class);
        intent.putExtra("Name", phnametxt.getText().toString().trim());
        intent.putExtra("Father_Husband_Name", phfathertxt.getText().toString().trim());
        intent.putExtra("Dob", dateedittxt.getText().toString().trim());
        intent.putExtra("Age", ageedittxt.getText().toString().trim());
        intent.putExtra("Uid_Num", aadhaartxt.getText().toString().trim());
        intent.putExtra("Gender", genderedittxt.getText().toString().trim());
        intent.putExtra("Caste", phcasteedittxt.getText().toString().trim());
        intent.putExtra("CasteCategory", phcastecategoryedittxt.getText().toString().trim());
        intent.putExtra("SubCaste", phsubcasteedittxt.getText().toString().trim());
        intent.putExtra("Mobilenumber", phmobileedittxt.getText().toString().trim());
        intent.putExtra("Doorno", doornoedittxt.getText().toString().trim());
        intent.putExtra("Address", addressedittxt.getText().toString().trim());
        intent.putExtra("loanstatus", loanstatus);
        intent.putExtra("ekycActivty", "ekycActivty");
        intent.putExtra("sec_code", getIntent().getExtras().getString("sec_code"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * Location work starts only after the client connects.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        checkPermissions();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects the same client when the connection is suspended.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("Connection failed", "Connection failed ---> " + connectionResult.getErrorCode());
    }

    /**
     * Each update replaces the stored fix and reverse-geocodes it through gps, so getAddress
     * follows the latest position.
     */
    @Override
    public void onLocationChanged(Location location) {
        mylocation = location;
        if (mylocation != null) {
            latitude = String.valueOf(mylocation.getLatitude());
            longitude = String.valueOf(mylocation.getLongitude());
            if (latitude != null && longitude != null) {
                getAddress = gps.getAddress(Double.valueOf(latitude), Double.valueOf(longitude));
            }

        }
    }

    //get current location
    private void checkPermissions() {
        // Without fine-location permission it asks for it and stops; since the permission result
        // only shows a toast, updates begin at the next connection after a grant. With the
        // permission, location updates start immediately.
        int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }

    /**
     * Requires a connected client and the permission. It takes the last known fix, requests
     * high-accuracy updates every three seconds to this listener, and checks the device's location
     * settings. If settings need changing, the system resolution dialog is shown; a failure to
     * show it is ignored, and SETTINGS_CHANGE_UNAVAILABLE does nothing.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    // getLastLocation can return null when no fix is cached; onLocationChanged
                    // later replaces the value.
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3 * 1000);
                    locationRequest.setFastestInterval(3 * 1000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    // setAlwaysShow removes the never option from the settings dialog.
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // All location settings are satisfied.
                                    int permissionLocation3 = ContextCompat.checkSelfPermission(WEABenificiaryApplicationActivity.this,
                                            Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation3 == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied; ask the user to change them.
                                    try {
                                        // The dialog's outcome returns to onActivityResult under
                                        // REQUEST_CHECK_SETTINGS_GPS.
                                        status.startResolutionForResult(WEABenificiaryApplicationActivity.this, REQUEST_CHECK_SETTINGS_GPS);

                                    } catch (IntentSender.SendIntentException e) {
                                        // Ignore the error.
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Fits the key into 16 bytes: shorter keys are padded with zero bytes on the right and longer
     * ones are cut. Example: a 10-byte key fills bytes 0 to 9 and leaves 6 zero bytes; a 20-byte
     * key keeps its first 16.
     */
    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    // Function to decrypt data
    public byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector) throws
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        // The transformation and algorithm names come from ConfigUrl; the IV is whatever the
        // caller passes.
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpecy = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpecy, ivParameterSpec);
        cipherText = cipher.doFinal(cipherText);

        return cipherText;
    }

    /**
     * Reverses encrypt(String, String): it Base64-decodes the text, decrypts using the fitted key
     * bytes as both key and IV, and decodes the result with ConfigUrl.characterEncoding.
     */
    public String decrypt(String encryptedText, String key) throws KeyException,
            GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, IOException {
        // Keys are padded or cut to 16 bytes
        // Decode into raw encrypted bytes
        byte[] cipheredBytes = Base64.decode(encryptedText, Base64.DEFAULT);
        //character Encoding Using to Convert into Bytes
        byte[] keyBytes = getKeyBytes(key);
        // Pass raw bytes to decrypt method
        cipheredBytes = decrypt(cipheredBytes, keyBytes, keyBytes);
        String str = new String(cipheredBytes, ConfigUrl.characterEncoding);
        // Return the plaintext after decoding to string
        return str;
    }

    /**
     * Function to Encrypt a String using AES algorithm
     *
     * @param plainText  the string that has to be encrypted
     * @param key        the key, also used as the initial vector
     * @return
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public String encrypt(String plainText, String key)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        // The same fitted key bytes serve as both key and IV, matching what decrypt expects.
        byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        byte[] keyBytes = getKeyBytes(key);
        // Base64.DEFAULT wraps long lines and ends with a newline, and that text is exactly what
        // saveData sends.
        return Base64.encodeToString(encrypt(plainTextbytes, keyBytes, keyBytes),
                Base64.DEFAULT);
    }

    /**
     * Encrypt the array of bytes using a specified AES key
     *
     * @param plainText The bytes to encrypt
     * @param key       The encryption key
     * @return The encrypted array of bytes
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public byte[] encrypt(byte[] plainText, byte[] key, byte[] initialVector)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        // Only the ciphertext is returned, with no IV attached, so decryption has to rebuild the
        // IV from the same key.
        Cipher cipher = Cipher
                .getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        plainText = cipher.doFinal(plainText);
        return plainText;
    }

    /**
     * Shows msg in a non-cancelable custom dialog. Its only button dismisses the dialog, opens
     * WEAHomeActivity and finishes this screen, so each call ends there once the button is
     * pressed.
     */
    private void sucessAlert(String msg) {
        LayoutInflater inflater = LayoutInflater.from(WEABenificiaryApplicationActivity.this);
        View deleteDialogView = inflater.inflate(R.layout.sucess_dialog, null);
        final AlertDialog builder = new AlertDialog.Builder(this,
                R.style.MyAlertDialogStyle).create();
        builder.setView(deleteDialogView);

        // Textview is the app's own view type; both ids come from the sucess_dialog layout.
        Textview text_dialog = deleteDialogView.findViewById(R.id.text_dialog);

        Textview btn_dialog = deleteDialogView.findViewById(R.id.btn_dialog);

        text_dialog.setText(msg);
        builder.setCancelable(false);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                Intent intent = new Intent(WEABenificiaryApplicationActivity.this, WEAHomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

            }
        });

        builder.show();

    }

    /**
     * Uploads the passbook image and the statement PDF as two multipart POSTs, one per execution,
     * on a background thread; onPostExecute starts the second run. Both PhotoFile and PdfFile must
     * exist before either upload is sent.
     */
    public class UploadFileToServer extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces any dialog still open with a fresh one.
            if (utility.isShowing()) {
                utility.HideProgressDialog();
            }
            utility.ShowProgressDialog(WEABenificiaryApplicationActivity.this);

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Runs uploadFile off the main thread; its return value goes to onPostExecute.
         */
        @Override
        protected String doInBackground(String... id) {
            return uploadFile();
        }

        /**
         * Chooses the part by savepassbookimage: first the downsized passbook image as Img, then
         * the PDF as Pdf, each sent with the key, ImageId and Doc_User Old. It returns the body on
         * HTTP 200 and a plain message otherwise; neither the error text nor the missing-file text
         * is JSON, so onPostExecute treats them as failures.
         */
        private String uploadFile() {
            String responseString = null;

            // The blocking POST runs here on the worker thread through the multipart entity.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(ConfigUrl.Image_upload);

            Log.e("ImageUpload", "ImageUpload--->" + ConfigUrl.Image_upload);
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                            }
                        });
                // If either file is missing and no PDF has been built yet, createPdf is posted to
                // the UI thread, because it shows toasts, and this run ends without sending; the
                // task has to be executed again afterwards.
                if (PhotoFile != null && PdfFile != null) {
                    // First upload the passbook image, then the loan statement pdf
                    if (!savepassbookimage) {
                        // The photo is shrunk and rewritten in place before it is attached.
                        File passbookFile = saveBitmapToFile(PhotoFile);
                        if (passbookFile == null) {
                            return "Image Not Saved";
                        }
                        entity.addPart("Image", new FileBody(passbookFile));
                        entity.addPart("Key", new StringBody(ConfigUrl.Key));
                        entity.addPart("Doc_Id", new StringBody(ImageId));
                        entity.addPart("Doc_Type", new StringBody("Img"));
                        entity.addPart("Doc_User", new StringBody("Old"));
                        httppost.setEntity(entity);
                    } else {
                        entity.addPart("Image", new FileBody(PdfFile));
                        entity.addPart("Key", new StringBody(ConfigUrl.Key));
                        entity.addPart("Doc_Id", new StringBody(ImageId));
                        entity.addPart("Doc_Type", new StringBody("Pdf"));
                        entity.addPart("Doc_User", new StringBody("Old"));
                        httppost.setEntity(entity);
                    }
                } else {
                    if (!pdfCreated)
                        runOnUiThread(WEABenificiaryApplicationActivity.this::createPdf);
                    Log.e("Pdf File", "Pdf File --->No File");
                    return "Pdf File --->No File";
                }
                Log.e("entity", "entity--->" + entity);
                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("statusCode", "statusCode--->" + statusCode);
                // Only a 200 response returns the body; other codes produce a message that fails
                // JSON parsing later.
                if (statusCode == HttpStatus.SC_OK) {
                    // Server response
                    utility.HideProgressDialog();
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                    Log.e("statusCodeError", "statusCodeError--->" + responseString);
                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }

            return responseString;

        }

        /**
         * A true status after the image phase sets savepassbookimage and starts a new task for the
         * PDF; after the PDF phase it shows the saved Msg. Any false status or non-JSON result
         * shows Image Not Saved.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            utility.HideProgressDialog();
            Log.e("response", "response---->" + result);
            try {
                JSONObject object = new JSONObject(result);
                boolean status = object.getBoolean("status");
                if (status) {
                    if (!savepassbookimage) {
                        savepassbookimage = true;
                        // An AsyncTask instance can be executed only once, so the second phase
                        // needs a new instance.
                        new UploadFileToServer().execute();
                    } else {
                        sucessAlert(Msg);
                    }

                } else {
                    sucessAlert("Image Not Saved");
                }


            } catch (JSONException e) {
                e.printStackTrace();
                sucessAlert("Image Not Saved");
            }
        }

    }


    /*
     * Builds serverJsonArray from the installment list; returns false if an amount is missing
     */
    public boolean loadJSONAData() {
        // Walks installmentmodallist in order and returns false at the first row with an empty
        // amount, leaving serverJsonArray with only the rows before it. Example: three rows with
        // the second amount empty give an array of one object and false. Dates are converted from
        // dd/MM/yyyy to MM/dd/yyyy, an empty date is sent as "-", and an unparseable date leaves
        // the object without InstallmentDate.
        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy");
        serverJsonArray = new JSONArray();
        for (int i = 0; i < installmentmodallist.size(); i++) {
            if (installmentmodallist.get(i).getTotalAmount().isEmpty()) {
                return false;
            } else {

                JSONObject object = new JSONObject();
                try {
                    // InstallmentNum is the 1-based id set by loadInstallmentData.
                    object.put("InstallmentNum", installmentmodallist.get(i).getInstallmentId());
                    object.put("InstallmentAmount", installmentmodallist.get(i).getTotalAmount());
                    if (!installmentmodallist.get(i).getInstallmentDate().isEmpty()) {
                        try {
                            object.put("InstallmentDate", format2.format(format1.parse(installmentmodallist.get(i).getInstallmentDate())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        object.put("InstallmentDate", "-");
                    }

                    serverJsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }

        Log.e("jsonArray", "jsonArray--->" + serverJsonArray);

        return true;
    }

    /*
     * Creates empty installment rows and shows them in the list
     */
    public void loadInstallmentData() {
        // Parses the count from noofinstallmentstxt, where empty or non-numeric text throws
        // NumberFormatException. It appends that many empty rows, numbered from 1, to
        // installmentmodallist without clearing it, then shows the list with a new adapter, or
        // hides it when there are no rows.
        int intallments = Integer.parseInt(noofinstallmentstxt.getText().toString());
        for (int i = 0; i < intallments; i++) {
            InstallmentModal ins = new InstallmentModal();
            ins.setInstallmentId(String.valueOf(i + 1));
            ins.setTotalAmount("");
            ins.setInstallmentDate("");
            installmentmodallist.add(ins);
        }
        if (installmentmodallist.size() > 0) {
            recycleviewlayout.setVisibility(View.VISIBLE);
            rec_view.setVisibility(View.VISIBLE);
            // Resets the JSON array, so earlier loadJSONAData output is discarded whenever the
            // rows change.
            serverJsonArray = new JSONArray();
            installmentDatasize = "0";
            installmentDatasize = String.valueOf(installmentmodallist.size());
            adapter = new installmentdetails(this, installmentmodallist);
            rec_view.setHasFixedSize(true);
            rec_view.setLayoutManager(new LinearLayoutManager(this));
            rec_view.setAdapter(adapter);
        } else {
            recycleviewlayout.setVisibility(View.GONE);
            rec_view.setVisibility(View.GONE);
        }
    }

    /**
     * Binds installment rows to editable amount and date fields and copies edits straight into the
     * shared InstallmentModal objects that loadJSONAData reads.
     */
    private class installmentdetails extends RecyclerView.Adapter<Myholder> {

        Context context;
        private ArrayList<InstallmentModal> list;

        public installmentdetails(Context activity, ArrayList<InstallmentModal> installmentList) {
            context = activity;
            list = installmentList;

        }

        @NonNull
        @Override
        public Myholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Rows use the installment_list1 layout.
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.installment_list1, viewGroup, false);

            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final Myholder myholder, final int postion) {
            final InstallmentModal ss = list.get(postion);
            myholder.idtxt.setText(ss.getInstallmentId());
            myholder.totalamounttxt.setText(ss.getTotalAmount());
            myholder.dateeditxt.setText(ss.getInstallmentDate());
            // Each keystroke writes the amount back into the row's model.
            myholder.totalamounttxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ss.setTotalAmount(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The date reaches the model through this watcher when onDateSet fills the field.
            myholder.dateeditxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s,
                                              int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    ss.setInstallmentDate(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // setDate returns before the user picks a date, so the read right after it stores the
            // field's old text; the watcher above records the chosen date.
            myholder.dateeditxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDate(myholder.dateeditxt);
                    ss.setInstallmentDate(myholder.dateeditxt.getText().toString().trim());
                }
            });

        }


        @Override
        public int getItemCount() {
            return list.size();
        }


    }

    /**
     * Holds the id label and the amount and date fields of one installment row.
     */
    private class Myholder extends RecyclerView.ViewHolder {
        TextView idtxt;
        EditText totalamounttxt, dateeditxt;
        ImageView removeimage;

        public Myholder(View itemView) {
            super(itemView);
            idtxt = itemView.findViewById(R.id.idtxt);
            totalamounttxt = itemView.findViewById(R.id.totalamounttxt);
            dateeditxt = itemView.findViewById(R.id.dateeditxt);

        }
    }

    /**
     * Grid adapter over the same list object as pdfModals, so removing a page here also removes it
     * from the PDF.
     */
    public class LoanStatementsAdapter extends RecyclerView.Adapter<LoanStatementsAdapter.ViewHolder> {
        private ArrayList<PdfModal> listdata;

        public LoanStatementsAdapter(ArrayList<PdfModal> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Each page uses the list_item layout.
            View listItem = layoutInflater.inflate(R.layout.list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final PdfModal myListData = listdata.get(position);

            holder.imageView.setImageBitmap(myListData.getBitmap());
            holder.removeimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Removes the item at the position captured at bind time, then loadImages
                    // builds a fresh adapter and hides the grid once the list is empty.
                    listdata.remove(position);
                    loanstatementsadapter.notifyDataSetChanged();
                    loadImages();

                }
            });
        }


        @Override
        public int getItemCount() {
            return listdata.size();
        }

        /**
         * Binds the page image and its remove button from list_item.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public ImageView imageView;
            public ImageView removeimage;

            public ViewHolder(View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(R.id.image);
                this.removeimage = itemView.findViewById(R.id.removeimage);
            }
        }
    }


}
