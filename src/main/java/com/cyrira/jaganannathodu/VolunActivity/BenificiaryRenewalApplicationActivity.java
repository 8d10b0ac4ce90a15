/*
 * Runs the renewal form for one beneficiary: loads the existing loan record by encrypted Aadhaar
 * number, fetches lookup lists over Volley and lets the volunteer pick values from anchored popups
 * whose labels map back to server ids. Bank, branch and IFSC lookups cascade, as do caste,
 * category and sub-caste. Location comes from fused updates started after onResume, with
 * GPSTracker as fallback. Submit validates, posts the record, then uploads the passbook photo
 * under the returned ImageId, and only that upload's success shows the success dialog; a loan
 * status other than id "1" offers a shorter status-only save.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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
import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.ModalClass.ActivityMpdalClass;
import com.cyrira.jaganannathodu.ModalClass.BankModal;
import com.cyrira.jaganannathodu.ModalClass.BranchModal;
import com.cyrira.jaganannathodu.ModalClass.IfscCodeModal;
import com.cyrira.jaganannathodu.ModalClass.InstallmentModal;
import com.cyrira.jaganannathodu.ModalClass.LoanStatusModal;
import com.cyrira.jaganannathodu.ModalClass.LoanTypeModal;
import com.cyrira.jaganannathodu.ModalClass.MarriedStatusModal;
import com.cyrira.jaganannathodu.ModalClass.PdfModal;
import com.cyrira.jaganannathodu.ModalClass.ReligionModal;
import com.cyrira.jaganannathodu.Utility.AndroidMultiPartEntity;
import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.cyrira.jaganannathodu.Utility.EditText;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Acts as the click listener for every form field registered in onCreate, as the connection
 * callback target of the GoogleApiClient built in setUpGClient, and as the LocationListener that
 * receives the periodic fixes requested in getMyLocation, so all three roles share the fields
 * below.
 */
public class BenificiaryRenewalApplicationActivity extends AppCompatActivity  implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,LocationListener {
    /**
     * Latest fused-location fix as text, written only by onLocationChanged. Both stay null until
     * the first update arrives, and saveData and saveNoStatusData then fall back to the GPSTracker
     * reading for the coordinates they send.
     */
    String latitude;
    String longitude;
    Textview versiontxt;
    EditText dateedittxt,genderedittxt,religionedittxt,marriedstatusedittxt,businesoccupationedittxt,banknameedittxt,
            selectloantypeedittxt,branchnameedittxt,ifscedittxt, statusedittxt,phcastecategoryedittxt,phcasteedittxt,phsubcasteedittxt,loantypeedittxt;
    /**
     * Fixed choices for the gender popup; showgenderList wraps them with Arrays.asList, so the
     * popup lists them in this order and the chosen label itself is what gets sent.
     */
    String[] genderlist = {"Male", "Female","Other"};
    /**
     * Caste, category and sub-caste names from the three cascading lookups. Each is cleared and
     * refilled only when its request succeeds, so a popup opened before the response arrives shows
     * the previous list, or an empty one on first use.
     */
    ArrayList<String>castlist=new ArrayList<>();
    ArrayList<String>castCategorylist=new ArrayList<>();
    ArrayList<String>subCastlist=new ArrayList<>();
    /**
     * Religion records keep the id behind each displayed name, while religionlist holds only the
     * names; both are filled in the same loop so a name and its record stay in step.
     */
    ArrayList<ReligionModal>religionModalArrayList=new ArrayList<>();
    private DatePickerDialog mDatePickerDialog;
    /**
     * Married-status pairs built locally by getmarriedstatusdata; marriedstatuslist holds the
     * labels the popup shows and this list turns a picked label back into its id.
     */
    ArrayList<MarriedStatusModal>marriedmodalarray=new ArrayList<>();
    ArrayList<String>marriedstatuslist=new ArrayList<>();
    /**
     * State shared across methods: bankId and branchId are set by the bank and branch popups and
     * sent by the branch and IFSC lookups; statusId comes from the loan-status popup; Loantype_ID,
     * occupationId, ReligiousId and MarriedStatusId come from their popups and are read by
     * saveData; ImageId and Msg come from a successful save and are used by the upload and its
     * success dialog; the district, mandal and secretariat values come from the stored volunteer
     * details.
     */
    String MarriedStatusId,bankId,Dis_Name,Mnd_Name,sec_name,
            branchId,Uid_Num,ImageId,BusinessPlaceStatus="Fixed area",BusinessTimeStatus,
            statusId,Ifsccode,LOAN_ACCOUNT_NUMBER,LoanType,Loantype_ID,Loan_Amount_Paid,sec_code,Msg,Mnd_Code,Dis_code,EntryUser,
            ReligiousId,occupationId,mCurrentPhotoPath,VOLUNTEER_UIA,directory_path;
    /**
     * Each modal list pairs with a name list below: the name list feeds a popup, and the modal
     * list turns the picked name back into an id by exact text comparison, so both must be filled
     * from the same response.
     */
    ArrayList<LoanStatusModal>loanStatusmodal=new ArrayList<>();
    ArrayList<BranchModal>branchmodal=new ArrayList<>();
    ArrayList<BankModal>bankmodal=new ArrayList<>();
    ArrayList<IfscCodeModal>ifscmodal=new ArrayList<>();
    ArrayList<ActivityMpdalClass>activitymodal=new ArrayList<>();
    ArrayList<LoanTypeModal>loanTypeModalArrayList=new ArrayList<>();
    ArrayList<String>loantypelist=new ArrayList<>();
    ArrayList<String>loanreasonlist=new ArrayList<>();
    ArrayList<String>banklist=new ArrayList<>();
    ArrayList<String>branchlist=new ArrayList<>();
    ArrayList<String>ifsclist=new ArrayList<>();
    ArrayList<String>activitylist=new ArrayList<>();
    ArrayList<String> religionlist;
    JSONArray serverJsonArray,js=null;
    private static final int PERMISSION_REQUEST_CODE = 200;
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    SharedPreferenceManager pref;
    /**
     * CAMERA_PIC_REQUEST and SELECT_FILE are the only request codes onActivityResult acts on;
     * REQUEST_CHECK_SETTINGS_GPS is passed when the location-settings resolution dialog is
     * started, and REQUEST_ID_MULTIPLE_PERMISSIONS when fine location is requested.
     */
    private static final int SELECT_FILE = 2;
    private static final int CAMERA_PIC_REQUEST = 1888;
    /**
     * PhotoFile is the passbook image on disk: the camera writes straight into it, or the gallery
     * pick is copied into it through FileUtil, and saveBitmapToFile later rewrites it in place,
     * once after capture and again just before upload.
     */
    File PhotoFile,PdfFile,loanPhotofile;
    Toolbar toolbar;
    /**
     * Volunteer details read from SharedPreferenceManager in onCreate; when the map is null, the
     * district, mandal, secretariat and user fields stay null and are sent that way.
     */
    HashMap<String, String> map;
    GPSTracker gps;
    Textview subtitle,aadhaartxt,phnametxt;
    EditText phfathertxt,phmobileedittxt,noofinstallmentstxt,ageedittxt,monthlyincomeedittxt,
            totalloanamountedittxt,totalinstallmentseditxt,interestrateedittext,accountedittxt,reaccountedittxt,loanaccountedittxt,loanoutstandamounteditxt,loanpaidpercentageeditxt,
            businessexperienceeditxt,loanreaccountedittxt,loansensiondateedittxt,
            loanbanknameedittxt,loanbranchnameedittxt,loanifscedittxt;
    EditText businesfixedplaceedit,businessfixedplaclandmarkedit,businesnonfixedplacelandmarkedit,businesnonfixedplaceedit;
    RadioGroup businesoccupationplaceradiogroup,businessoccupationtimeradiogroup;
    RadioButton businesoccupationplaceyesbt,businesoccupationplacenobt,businessoccupationtimeyesbt,businessoccupationtimenobt;
    LinearLayout businessnonfixedplacelayout,policyholderdetailslayout,businessfixedplacelayout;
    CardView submitlayout;
    GoogleApiClient googleApiClient;
    RecyclerView rec_view,loan_recycle;
    LinearLayout addInstallmetlayout,loanstatemanetimagelayout,loanlayout,recycleviewlayout;
    ImageView loanstatementImage,savingBankbookimageview;
    /**
     * Content URI of the passbook image: the FileProvider URI handed to the camera, or the URI
     * returned by the gallery pick. Both result handlers display the image from this URI rather
     * than from the result intent.
     */
    private Uri mCropImageUri;
    Utility utility=new Utility();
    String installmentDatasize;
    ArrayList<InstallmentModal>installmentmodallist=new ArrayList<>();
    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x2;
    String getAddress;
    /**
     * savepassbookbitmap doubles as the "image present" flag: validations refuses to submit while
     * it is null, and it is set by the gallery handler and by saveBitmapToFile after a camera
     * capture.
     */
    Bitmap loanstatementbitmap,savepassbookbitmap;
    private Location mylocation;
    ArrayList<PdfModal> pdfModals =new ArrayList<>();
    String targetPdf,loanCurrentPhotoPath;

    boolean savepassbookimage=false,pdfCreated=false;

    /**
     * Binds every view, shows the app version, reads volunteer details, registers click and radio
     * handlers, then starts all lookups at once. The launching intent must carry extras:
     * beneficiaryAadhaarNo is read by getBeneficiaryData during this call, and sec_code and Name
     * are read later by onBackPressed and saveNoStatusData, each through getExtras() without a
     * null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benificiary_renewel_application);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle=toolbar.findViewById(R.id.subtitle);
        versiontxt=toolbar.findViewById(R.id.versiontxt);
        aadhaartxt=findViewById(R.id.aadhaartxt);
        phnametxt=findViewById(R.id.phnametxt);
        phfathertxt=findViewById(R.id.phfathertxt);
        noofinstallmentstxt=findViewById(R.id.noofinstalmentstxt);
        dateedittxt=findViewById(R.id.dateedittxt);
        loanstatementImage=findViewById(R.id.loanstatementImage);
        savingBankbookimageview=findViewById(R.id.savingBankbookimageview);
        loansensiondateedittxt=findViewById(R.id.loansensiondateedittxt);
        ageedittxt=findViewById(R.id.ageedittxt);
        genderedittxt=findViewById(R.id.genderedittxt);
        religionedittxt=findViewById(R.id.religionedittxt);
        phcasteedittxt=findViewById(R.id.phcasteedittxt);
        phcastecategoryedittxt=findViewById(R.id.phcastecategoryedittxt);
        phsubcasteedittxt=findViewById(R.id.phsubcasteedittxt);
        marriedstatusedittxt=findViewById(R.id.marriedstatusedittxt);
        phmobileedittxt=findViewById(R.id.phmobileedittxt);
        businesoccupationedittxt=findViewById(R.id.businesoccupationedittxt);
        businesfixedplaceedit=findViewById(R.id.businesfixedplaceedit);
        businessfixedplaclandmarkedit=findViewById(R.id.businessfixedplaclandmarkedit);
        businesnonfixedplaceedit=findViewById(R.id.businesnonfixedplaceedit);
        businesnonfixedplacelandmarkedit=findViewById(R.id.businesnonfixedplacelandmarkedit);
        businessnonfixedplacelayout=findViewById(R.id.businessnonfixedplacelayout);
        policyholderdetailslayout=findViewById(R.id.policyholderdetailslayout);
        businessfixedplacelayout=findViewById(R.id.businessfixedplacelayout);
        businesoccupationplaceradiogroup=findViewById(R.id.businesoccupationplaceradiogroup);
        businesoccupationplaceyesbt=findViewById(R.id.businesoccupationplaceyesbt);
        businesoccupationplacenobt=findViewById(R.id.businesoccupationplacenobt);
        businessoccupationtimeradiogroup=findViewById(R.id.businessoccupationtimeradiogroup);
        businessoccupationtimeyesbt=findViewById(R.id.businessoccupationtimeyesbt);
        businessoccupationtimenobt=findViewById(R.id.businessoccupationtimenobt);
        monthlyincomeedittxt=findViewById(R.id.monthlyincomeedittxt);
        banknameedittxt=findViewById(R.id.banknameedittxt);
        statusedittxt=findViewById(R.id.statusedittxt);
        branchnameedittxt=findViewById(R.id.branchnameedittxt);
        ifscedittxt=findViewById(R.id.ifscedittxt);
        accountedittxt=findViewById(R.id.accountedittxt);
        reaccountedittxt=findViewById(R.id.reaccountedittxt);
        loanaccountedittxt=findViewById(R.id.loanaccountedittxt);
        loanreaccountedittxt=findViewById(R.id.loanreaccountedittxt);
        loanbanknameedittxt=findViewById(R.id.loanbanknameedittxt);
        loanbranchnameedittxt=findViewById(R.id.loanbranchnameedittxt);
        loanifscedittxt=findViewById(R.id.loanifscedittxt);
        loantypeedittxt=findViewById(R.id.loantypeedittxt);
        selectloantypeedittxt=findViewById(R.id.selectloantypeedittxt);
        submitlayout=findViewById(R.id.submitlayout);
        rec_view=findViewById(R.id.rec_view);
        loan_recycle=findViewById(R.id.loan_recycle);
        addInstallmetlayout=findViewById(R.id.addInstallmetlayout);
        loanstatemanetimagelayout=findViewById(R.id.loanstatemanetimagelayout);
        loanlayout=findViewById(R.id.loanlayout);
        recycleviewlayout=findViewById(R.id.recycleviewlayout);
        businessexperienceeditxt=findViewById(R.id.businessexperienceeditxt);
        totalloanamountedittxt=findViewById(R.id.totalloanamountedittxt);
        totalinstallmentseditxt=findViewById(R.id.totalinstallmentseditxt);
        interestrateedittext=findViewById(R.id.interestrateedittext);
        loanoutstandamounteditxt=findViewById(R.id.loanoutstandamounteditxt);
        loanpaidpercentageeditxt=findViewById(R.id.loanpaidpercentageeditxt);
        subtitle.setText("లబ్ధిదారుని వివరాలు (Renewal)");
        // version stays null when the package lookup fails, and string concatenation then shows
        // the text "Ver - null" in the toolbar.
        String version = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - "+version);
        // Relaxes StrictMode for the main thread so blocking disk or network work done there is
        // not penalised; on any device this app can run on, the GINGERBREAD comparison is always
        // true.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // gps is created only from API 23 up; both save methods read its latitude, longitude and
        // address lookup as the fallback location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gps = new GPSTracker(this,this);
        }
        religionlist=new ArrayList<>();
        // Keys such as SECRETARIAT_CODE and mandal_code are read exactly as stored, mixed case
        // included, so a renamed key in the preferences yields null here.
        pref=new SharedPreferenceManager(this);
        map=pref.getvolunteerdetails();
        if(map !=null){
            sec_code=map.get("SECRETARIAT_CODE");
            Mnd_Code=map.get("mandal_code");
            Dis_code=map.get("DISTRICT_CODE");
            EntryUser=map.get("Mobile");
            Dis_Name=map.get("DISTRICT_NAME");
            Mnd_Name=map.get("MANDAL_NAME");
            sec_name=map.get("SECRETARIAT_NAME");
            VOLUNTEER_UIA=map.get("VOLUNTEER_UIA");
            Log.e("Mobile", "Mobile-->" + EntryUser+"--->"+sec_code);
        }
        // Every field registered here is routed through the single onClick switch by view id, so a
        // new clickable field needs both a registration here and a case there.
        dateedittxt.setOnClickListener(this);
        loanstatementImage.setOnClickListener(this);
        savingBankbookimageview.setOnClickListener(this);
        genderedittxt.setOnClickListener(this);
        religionedittxt.setOnClickListener(this);
        phcasteedittxt.setOnClickListener(this);
        phcastecategoryedittxt.setOnClickListener(this);
        phsubcasteedittxt.setOnClickListener(this);
        marriedstatusedittxt.setOnClickListener(this);
        banknameedittxt.setOnClickListener(this);
        statusedittxt.setOnClickListener(this);
        branchnameedittxt.setOnClickListener(this);
        ifscedittxt.setOnClickListener(this);
        businesoccupationedittxt.setOnClickListener(this);
        submitlayout.setOnClickListener(this);
        Log.e("btnclick","btnclick");
        loantypeedittxt.setOnClickListener(this);
        selectloantypeedittxt.setOnClickListener(this);
        loanstatemanetimagelayout.setOnClickListener(this);
        // The radio listeners keep BusinessPlaceStatus and BusinessTimeStatus in step with the
        // buttons and swap the fixed and nomadic layouts; BusinessPlaceStatus starts as "Fixed
        // area" before any choice.
        BusinessplaceGroup(businesoccupationplaceradiogroup);
        BusinesstimeGroup(businessoccupationtimeradiogroup);
        // Seven network requests start together, plus the local married-status list. getBankdata
        // must follow the preference read above because it sends Dis_code. All of them drive the
        // one utility progress dialog, so the order in which replies arrive decides when it
        // closes, and lists filled by slower replies stay empty until then.
        getBeneficiaryData();
        getBankdata();
        getCast();
        getReligion();
        getmarriedstatusdata();
        getBusinessOccupation();
        getLoantype();
        getLoanStatus();
        // A transformation method changes only what is drawn, so the Aadhaar number is masked on
        // screen while getText still returns the full number that saveData encrypts.
        aadhaartxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());

    }

    /**
     * A fresh GoogleApiClient is built on every resume; its connection leads to onConnected, then
     * the permission check and the location updates that fill latitude, longitude and getAddress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setUpGClient();
    }

    /**
     * Hands the client to Utility.releaseLocation when the screen pauses, pairing with the new
     * client built in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Utility.releaseLocation(googleApiClient, this);
    }

    /**
     * Returns to BeneficiaryRenwellistActivity, forwarding the sec_code extra this screen was
     * started with, and finishes so the form does not stay on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this, BeneficiaryRenwellistActivity.class);
        intent.putExtra("sec_code", getIntent().getExtras().getString("sec_code"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();

    }

    /**
     * Copies the existing loan record into the form. optString yields an empty string for a
     * missing key, and autoText skips empty, "NA" and "null" values, so such fields keep whatever
     * text the layout gave them. Uid_Num, LOAN_ACCOUNT_NUMBER, LoanType and Loan_Amount_Paid are
     * also kept in fields because saveData sends them.
     */
    private void loadExistingData(JSONObject jsonObject) {
        Uid_Num=jsonObject.optString("Uid_Num");
        autoText(Uid_Num,aadhaartxt);
        String name =jsonObject.optString("Name");
        autoText(name,phnametxt);
        String BANK_NAME = jsonObject.optString("Bank_Name");
        autoText(BANK_NAME,loanbanknameedittxt);
        String BRANCH_NAME = jsonObject.optString("Branch");
        autoText(BRANCH_NAME,loanbranchnameedittxt);
        String IFSC_CODE = jsonObject.optString("Loan_IFSC");
        autoText(IFSC_CODE,loanifscedittxt);
        LOAN_ACCOUNT_NUMBER = jsonObject.optString("Acc_Num");
        autoText(LOAN_ACCOUNT_NUMBER,loanaccountedittxt);
        LoanType = jsonObject.optString("Loan_Type");
        autoText(LoanType,loantypeedittxt);
        String Interest_Rate = jsonObject.optString("Interest_Rate");
        autoText(Interest_Rate,interestrateedittext);
        Loan_Amount_Paid = jsonObject.optString("Loan_Amount_Paid");
        autoText(Loan_Amount_Paid,loanoutstandamounteditxt);
        String Loan_Amount_Paid_Percentage = jsonObject.optString("Loan_Amount_Paid_Percentage");
        autoText(Loan_Amount_Paid_Percentage,loanpaidpercentageeditxt);
        String Loan_Disbursed_Date = jsonObject.optString("Loan_Disbursed_Date");
        if(Loan_Disbursed_Date !=null && Loan_Disbursed_Date.length() > 0 ){
            autoText(Loan_Disbursed_Date,loansensiondateedittxt);
        }
    }

    /**
     * Sets text only for a meaningful value. The null test comes before length so a null string is
     * never dereferenced, and the comparisons ignore case, so "na", "NA" and "NULL" are all
     * treated as absent and the field keeps its current text.
     */
    public void autoText(String substring,TextView text){
        if(substring !=null && substring.length() > 0 && !substring.equalsIgnoreCase("NA") && !substring.equalsIgnoreCase("null")){
            text.setText(substring);

        }
    }
    /**
     * synchronized guards building and assigning the client; connect is asynchronous and reports
     * back through onConnected or onConnectionFailed.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }
    /**
     * Swaps between the fixed-place and nomadic-place input layouts and highlights the chosen
     * button. The checked id is read back from the group, and an id matching neither button
     * changes nothing.
     */
    private void BusinessplaceGroup(RadioGroup radiogrpid){
        radiogrpid.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int selectedId) {
                int id = group.getCheckedRadioButtonId();
                switch (id){
                    case R.id.businesoccupationplaceyesbt:
                        BusinessPlaceStatus="Fixed area";
                        businessfixedplacelayout.setVisibility(View.VISIBLE);
                        businessnonfixedplacelayout.setVisibility(View.GONE);
                        Log.e("BusinessPlaceStatus","-->"+BusinessPlaceStatus);
                        businesoccupationplaceyesbt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        businesoccupationplacenobt.setTextColor(getResources().getColor(R.color.colorGrey));
                        break;
                    case R.id.businesoccupationplacenobt:
                        BusinessPlaceStatus="Nomadic Area";
                        businessnonfixedplacelayout.setVisibility(View.VISIBLE);
                        businessfixedplacelayout.setVisibility(View.GONE);
                        Log.e("BusinessPlaceStatus","-->"+BusinessPlaceStatus);
                        businesoccupationplaceyesbt.setTextColor(getResources().getColor(R.color.colorGrey));
                        businesoccupationplacenobt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        break;
                }

            }




        });
    }
    /**
     * Records whether business experience is counted in years or months and highlights the chosen
     * button; BusinessTimeStatus stays null until one is picked.
     */
    private void BusinesstimeGroup(RadioGroup radiogrpid){
        radiogrpid.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int selectedId) {
                int permanentId = group.getCheckedRadioButtonId();
                switch (permanentId){
                    case R.id.businessoccupationtimeyesbt:
                        BusinessTimeStatus="Year";
                        Log.e("BusinessTimeStatus","-->"+BusinessTimeStatus);
                        businessoccupationtimeyesbt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        businessoccupationtimenobt.setTextColor(getResources().getColor(R.color.colorGrey));
                        break;
                    case R.id.businessoccupationtimenobt:
                        BusinessTimeStatus="Month";
                        Log.e("BusinessTimeStatus","-->"+BusinessTimeStatus);
                        businessoccupationtimeyesbt.setTextColor(getResources().getColor(R.color.colorGrey));
                        businessoccupationtimenobt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        break;
                }
            }
        });
    }

    /**
     * First step of the caste cascade: fetches all caste names into castlist for castPopup. Like
     * the other lookups it POSTs the Key, treats a case-insensitive "true" status as success, and
     * reads Data with getString before parsing it, which accepts Data sent either as a JSON array
     * or as a string holding one.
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
        // Closes any dialog left open by an earlier request before showing a new one, so dialogs
        // are not stacked while several lookups run.
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        // Without a connection no request is sent; the dialog closes and only a log entry records
        // it, so the list keeps its previous contents.
        if (Utility.isInternetConnection(this)) {
            // JsonObjectRequest sends jsonObject as the POST body and delivers both callbacks on
            // the main thread, so they may update lists and views directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        // getString also returns a JSON boolean true as the text "true", so the
                        // check passes whether the server sends a boolean or a string.
                        String status = obj.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            utility.HideProgressDialog();
                            // Cleared only on success, so a failed or malformed reply leaves the
                            // previous caste list in place.
                            castlist.clear();
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);
                            for (int i = 0; i < js.length(); i++) {
                                String Caste = js.getJSONObject(i).getString("Caste");
                                castlist.add(Caste);
                            }
                            utility.HideProgressDialog();


                        }else {
                            // A non-true reply is expected to carry Msg; if it does not, getString
                            // throws and the catch below only closes the dialog.
                            String msg = obj.getString("Msg");
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    // Volley errors are told apart by the class name inside toString: a
                    // NoConnectionError gives the internet message, a ServerError the bad-request
                    // message, a TimeoutError the time-out message, and anything else the generic
                    // one.
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            // A new RequestQueue is created for each call; 180000 ms is a three-minute initial
            // socket timeout, combined with Volley's default retry count and backoff multiplier.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Second step of the cascade: sends the caste text that castPopup has just written into
     * phcasteedittxt and fills castCategorylist for castCategoryPopup.
     */
    public void getCastCategory() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Caste", phcasteedittxt.getText().toString().trim());
            url = ConfigUrl.GetCasteCategory;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            utility.HideProgressDialog();
                            // Cleared before parsing Data, so a reply whose Data fails to parse
                            // leaves this list empty rather than stale.
                            castCategorylist.clear();
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);
                            for (int i = 0; i < js.length(); i++) {
                                String Category = js.getJSONObject(i).getString("Category");
                                castCategorylist.add(Category);
                            }
                            utility.HideProgressDialog();


                        }else {
                            String msg = obj.getString("Msg");
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Final step of the cascade: sends both the chosen caste and category text and fills
     * subCastlist for subCastPopup.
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
        utility.ShowProgressDialog(this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            utility.HideProgressDialog();
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);
                            // Cleared only after Data parses, so a malformed Data keeps the
                            // previous sub-castes on screen.
                            subCastlist.clear();
                            for (int i = 0; i < js.length(); i++) {
                                String SubCaste = js.getJSONObject(i).getString("SubCaste");
                                subCastlist.add(SubCaste);

                            }
                            utility.HideProgressDialog();

                        }else {
                            String msg = obj.getString("Msg");
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Loads religions without showing the progress dialog, unlike the other lookups; its success
     * path never touches the dialog while its error and offline paths close it, which can close a
     * dialog another request opened.
     */
    public void getReligion(){
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            url = ConfigUrl.GetReligions;
        }catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Both lists are cleared before the status is checked, so a false status
                        // or a parse failure leaves them empty.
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
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, msg);
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(BenificiaryRenewalApplicationActivity.this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Loads the loan-status reasons used by showLoanResonAlert. status is read with getBoolean,
     * which accepts a JSON boolean or the strings "true" and "false", and a parse failure is shown
     * to the user as the exception text.
     */
    public void getLoanStatus() {
        utility.ShowProgressDialog(BenificiaryRenewalApplicationActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetLoanStatusReasons;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryRenewalApplicationActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);
                    try {
                        // The dialog is closed as soon as any reply arrives, before its content is
                        // checked.
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        boolean status = obj.getBoolean("status");
                        if (status) {
                            utility.HideProgressDialog();
                            loanStatusmodal.clear();
                            String id;
                            loanreasonlist.clear();
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);
                            for (int i = 0; i < js.length(); i++) {
                                JSONObject jsonobject = js.getJSONObject(i);
                                id = jsonobject.getString("Id");
                                String name = jsonobject.getString("StatusName");
                                LoanStatusModal model = new LoanStatusModal();
                                model.setId(id);
                                model.setReason(name);
                                loanStatusmodal.add(model);
                                loanreasonlist.add(name);

                            }
                            utility.HideProgressDialog();

                        } else {
                            String Msg = obj.getString("Msg");
                            Log.e("Msg", "Msg---->>" + Msg);
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, e.toString());
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(BenificiaryRenewalApplicationActivity.this);
            // 1800000 ms is a thirty-minute initial timeout, ten times the one used by the list
            // lookups; the record fetch and both saves use the same value.
            int socketTimeout = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Fetches the beneficiary's current record, sending the Aadhaar number from the launching
     * intent encrypted by encrypt. Only the first element of Data is loaded; an empty array makes
     * get(0) throw, and the catch shows that exception as an alert.
     */
    public void getBeneficiaryData() {
        utility.ShowProgressDialog(BenificiaryRenewalApplicationActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetRenewelData;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            // encrypt runs before put, so if it throws the exception is only printed and the
            // request still goes out without Uid_Num.
            jsonObject.put("Uid_Num",encrypt(getIntent().getExtras().getString("beneficiaryAadhaarNo"),ConfigUrl.DEFALUT_KEY1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryRenewalApplicationActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);
                    try {
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        if(obj.getString("status").equalsIgnoreCase("true")){

                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);
                            // The first array element is cast straight to JSONObject and handed to
                            // loadExistingData, which fills the form and keeps the values saveData
                            // needs.
                            loadExistingData((JSONObject)js.get(0));

                        } else {
                            String Msg = obj.getString("Msg");
                            Log.e("Msg", "Msg---->>" + Msg);
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, e.toString());
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(BenificiaryRenewalApplicationActivity.this);
            int socketTimeout = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }
    /**
     * Loads selectable loan types into loantypelist and loanTypeModalArrayList; on a false status
     * both are emptied, so the loan-type popup then shows nothing.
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
        utility.ShowProgressDialog(BenificiaryRenewalApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryRenewalApplicationActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            utility.HideProgressDialog();
                            loanTypeModalArrayList.clear();
                            String id;
                            loantypelist.clear();
                            Log.e("aa", "aa--> " + status);
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);
                            for (int i = 0; i < js.length(); i++) {
                                JSONObject jsonobject = js.getJSONObject(i);
                                id = jsonobject.getString("Id");
                                String name = jsonobject.getString("LoanType");
                                LoanTypeModal model = new LoanTypeModal();
                                model.setId(id);
                                model.setName(name);
                                loanTypeModalArrayList.add(model);
                                loantypelist.add(name);
                            }
                            utility.HideProgressDialog();


                        }else {
                            loantypelist.clear();
                            loanTypeModalArrayList.clear();
                            String msg = obj.getString("Msg");
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Loads the banks for the volunteer's district, sending Dis_code, which onCreate reads from
     * preferences before this call.
     */
    public void getBankdata() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("District", Dis_code);
            url = ConfigUrl.GetBanks;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(BenificiaryRenewalApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryRenewalApplicationActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            utility.HideProgressDialog();
                            bankmodal.clear();
                            String id;
                            banklist.clear();
                            Log.e("aa", "aa--> " + status);
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);
                            for (int i = 0; i < js.length(); i++) {
                                JSONObject jsonobject = js.getJSONObject(i);
                                // The id comes from bankcode and the name from bank_name;
                                // getBranchdata later sends this code as Bank.
                                id = jsonobject.getString("bankcode");
                                String name = jsonobject.getString("bank_name");
                                BankModal model = new BankModal();
                                model.setId(id);
                                model.setBankname(name);
                                bankmodal.add(model);
                                banklist.add(name);
                            }
                            utility.HideProgressDialog();


                        }else {
                            // A false status also clears branchlist, because branches are only
                            // valid for a bank from the current list.
                            banklist.clear();
                            branchlist.clear();
                            String msg = obj.getString("Msg");
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Loads branches of bankId within the district; showBankListPopupWindow sets bankId just
     * before calling this. Unlike the other lookups, no earlier dialog is closed before showing
     * one.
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
        utility.ShowProgressDialog(BenificiaryRenewalApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryRenewalApplicationActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            utility.HideProgressDialog();
                            branchmodal.clear();
                            String id;
                            branchlist.clear();
                            Log.e("aa", "aa--> " + status);
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);
                            for (int i = 0; i < js.length(); i++) {
                                JSONObject jsonobject = js.getJSONObject(i);
                                // Branch records use a lower-case id key, unlike the Id and ID
                                // keys of the other lookups.
                                id = jsonobject.getString("id");
                                String name = jsonobject.getString("branch_name");
                                BranchModal model = new BranchModal();
                                model.setId(id);
                                model.setBranchname(name);
                                branchmodal.add(model);
                                branchlist.add(name);
                            }
                            utility.HideProgressDialog();
                        }else {
                            String msg = obj.getString("Msg");
                            branchlist.clear();
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A Volley error here is shown as an alert with the raw error text instead of
                    // the classified toasts the other lookups use.
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, error.toString());
                    Log.e("error", "error--> " + error);

                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Loads IFSC codes for the bankId and branchId pair within the district; only the code strings
     * are kept, since the chosen code text itself is what gets sent.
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
        utility.ShowProgressDialog(BenificiaryRenewalApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);

        if (Utility.isInternetConnection(BenificiaryRenewalApplicationActivity.this)) {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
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
                                // Ifsccode holds each code in turn, so after the loop it keeps the
                                // last code in the reply.
                                Ifsccode = jsonobject.getString("ifsc");
                                ifsclist.add(Ifsccode);
                            }
                            utility.HideProgressDialog();

                        }else {
                            String msg = obj.getString("Msg");
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }
    /**
     * Loads business occupations; the popup shows DESCRIPTION and OccupationPopup maps the pick
     * back to ID, which saveData sends as Activity.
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
        utility.ShowProgressDialog(BenificiaryRenewalApplicationActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryRenewalApplicationActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            utility.HideProgressDialog();
                            activitylist.clear();
                            activitymodal.clear();
                            String id;
                            String DESCRIPTION;
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);
                            for (int i = 0; i < js.length(); i++) {
                                JSONObject jsonobject = js.getJSONObject(i);
                                // Occupation records use upper-case ID and DESCRIPTION keys;
                                // getString throws on a missing key and the whole list is then
                                // abandoned by the catch.
                                id = jsonobject.getString("ID");
                                DESCRIPTION = jsonobject.getString("DESCRIPTION");
                                ActivityMpdalClass model = new ActivityMpdalClass();
                                model.setId(id);
                                model.setDescription(DESCRIPTION);
                                activitymodal.add(model);
                                activitylist.add(DESCRIPTION);
                            }
                            utility.HideProgressDialog();

                        }else {
                            String msg = obj.getString("Msg");
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Shows loan-status reasons anchored under the field; the adapter's onClickDeleteButton
     * callback is the item-selected hook here. The picked name is matched to loanStatusmodal to
     * set statusId; the loop has no break, so the last match wins on duplicate names, and with no
     * match statusId keeps its earlier value.
     */
    private void showLoanResonAlert(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, loanreasonlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                for (int i =0;i< loanStatusmodal.size();i++){
                    if (editText.getText().toString().equals(loanStatusmodal.get(i).getReason())) {
                        Log.e("statusId", "statusId--->" + loanStatusmodal.get(i).getId());
                        statusId = loanStatusmodal.get(i).getId();
                    }
                }
                // Status id "1", compared as text, reveals the policy-holder section for the full
                // renewal; any other id hides it and asks whether to save only the status.
                if(statusId.equals("1") ){
                    policyholderdetailslayout.setVisibility(View.VISIBLE);
                }else {
                    showStatusAlert();
                    policyholderdetailslayout.setVisibility(View.GONE);
                }
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();

            }


        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }

    /**
     * Confirmation for a non-renewal status: Yes runs saveNoStatusData with the current statusId
     * and closes, No only closes. setCancelable(false) means one of the two buttons must be
     * pressed.
     */
    private void showStatusAlert() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
        builder1.setMessage("Do You Want Update Loan Status.....");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        saveNoStatusData();
                        dialog.cancel();
                    }
                });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }


    /**
     * Bank picker. After mapping the name to bankId it immediately requests that bank's branches
     * and clears the branch and IFSC text, because both depend on the bank; branchId itself keeps
     * its previous value until a branch is picked.
     */
    private void showBankListPopupWindow(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, banklist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                for (int i =0;i< bankmodal.size();i++){
                    if (editText.getText().toString().equals(bankmodal.get(i).getBankname())) {
                        Log.e("bankId", "bankId--->" + bankmodal.get(i).getId());
                        bankId = bankmodal.get(i).getId();
                    }
                }
                getBranchdata();
                branchnameedittxt.setText("");
                ifscedittxt.setText("");
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();
            }


        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }
    /**
     * Branch picker: maps the name to branchId, requests the IFSC codes for the bank and branch
     * pair, and clears the old IFSC text so a code from another branch cannot remain.
     */
    private void showBranchListPopupWindow(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, branchlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                for (int i =0;i< branchmodal.size();i++){
                    if (editText.getText().toString().equals(branchmodal.get(i).getBranchname())) {
                        Log.e("branchId", "branchId--->" + branchmodal.get(i).getId());
                        branchId = branchmodal.get(i).getId();
                    }
                }
                getIfscata();
                ifscedittxt.setText("");
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();
            }


        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }
    /**
     * IFSC picker; no id lookup is needed because saveData sends the code text from the field.
     */
    private void showIfscListPopupWindow(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, ifsclist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();
            }


        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }

    /**
     * Loan-type picker: maps the name to Loantype_ID, which saveData sends under the LoanType key.
     */
    private void showLoanTypePopupWindow(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, loantypelist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                for (int i =0;i< loanTypeModalArrayList.size();i++){
                    if (editText.getText().toString().equals(loanTypeModalArrayList.get(i).getName())) {
                        Log.e("Loantype_ID", "Loantype_ID--->" + loanTypeModalArrayList.get(i).getId());
                        Loantype_ID = loanTypeModalArrayList.get(i).getId();
                    }
                }
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();
            }


        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }
    private void showgenderList(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        // Arrays.asList gives a fixed-size view over genderlist, enough for an adapter that only
        // reads it.
        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, Arrays.asList(genderlist), new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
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
     * Occupation picker: maps the description to occupationId; with no match the id from an
     * earlier pick remains.
     */
    private void OccupationPopup(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, activitylist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                for (int i =0;i< activitymodal.size();i++){
                    if (editText.getText().toString().equals(activitymodal.get(i).getDescription())) {
                        occupationId = activitymodal.get(i).getId();
                        Log.e("actvityId", "actvityId--->" + occupationId);
                    }
                }
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();
            }


        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }
    /**
     * Caste picker. getCastCategory reads the caste from the field, so setText must stay before
     * that call; the category and sub-caste fields are not cleared here.
     */
    private void castPopup(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, castlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                getCastCategory();
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();
            }


        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }
    /**
     * Category picker; getSubCast reads both the caste and category fields, so the text is written
     * first.
     */
    private void castCategoryPopup(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this,castCategorylist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                getSubCast();
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();
            }


        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }
    /**
     * Sub-caste picker; the text itself is sent, so no id is looked up.
     */
    private void subCastPopup(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, subCastlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();
            }


        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }
    /**
     * Religion picker: maps the name to ReligiousId, which saveData sends as Religion.
     */
    private void showReligionList(View dropdownView, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, religionlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                for (int i =0;i< religionModalArrayList.size();i++){
                    if (editText.getText().toString().equals(religionModalArrayList.get(i).getReligion())){
                        ReligiousId= religionModalArrayList.get(i).getId();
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
     * Married-status picker. MarriedStatusId is reset to null before matching, so an unmatched
     * label sends null rather than a stale id; picking the second label sets the id "2".
     */
    private void ShowMarriedData(View dropdownView, final android.widget.EditText edittext) {


        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(dropdownView);

        final ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, marriedstatuslist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                edittext.setText(item);
                MarriedStatusId = null;
                for (int i =0;i< marriedmodalarray.size();i++){
                    if (edittext.getText().toString().equals(marriedmodalarray.get(i).getName())){
                        Log.e("sec_code","sec_code--->"+marriedmodalarray.get(i).getId());
                        MarriedStatusId = marriedmodalarray.get(i).getId();
                    }
                }
                Log.e("MarriedStatusId", "MarriedStatusId--->" + MarriedStatusId);
                listPopupWindow.dismiss();
            }


        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }
    /**
     * Builds the two married-status options locally with ids "1" and "2"; clearing first keeps the
     * lists from doubling if this runs again.
     */
    public void getmarriedstatusdata(){
        marriedstatuslist.clear();
        marriedmodalarray.clear();
        MarriedStatusModal single=new MarriedStatusModal();
        single.setId("1");
        single.setName("ఒంటరి");
        marriedstatuslist.add("ఒంటరి");
        marriedmodalarray.add(single);
        MarriedStatusModal married=new MarriedStatusModal();
        married.setId("2");
        married.setName("వివాహితులు");
        marriedstatuslist.add("వివాహితులు");
        marriedmodalarray.add(married);
    }

    /**
     * Single dispatch by view id. Popup cases pass the clicked view as the anchor and the field to
     * fill, the date field opens the birth-date picker, the passbook image opens the source
     * chooser and the submit card runs validations.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.banknameedittxt:
                showBankListPopupWindow(v,banknameedittxt);
                break;
            case R.id.loanbanknameedittxt:
                showBankListPopupWindow(v,loanbanknameedittxt);
                break;
            case R.id.statusedittxt:
                    showLoanResonAlert(v,statusedittxt);
                break;
            case R.id.branchnameedittxt:
                showBranchListPopupWindow(v,branchnameedittxt);
                break;
            case R.id.loanbranchnameedittxt:
                showBranchListPopupWindow(v,loanbranchnameedittxt);
                break;
            case R.id.ifscedittxt:
                showIfscListPopupWindow(v,ifscedittxt);
                break;
            case R.id.loanifscedittxt:
                showIfscListPopupWindow(v,loanifscedittxt);
                break;
            case R.id.selectloantypeedittxt:
                showLoanTypePopupWindow(v,selectloantypeedittxt);
                break;
            case R.id.genderedittxt:
                showgenderList(v,genderedittxt);
                break;
            case R.id.dateedittxt:
                setDate1(dateedittxt);
                break;
            case R.id.religionedittxt:
                showReligionList(v,religionedittxt);
                break;
            case R.id.phcasteedittxt:
                castPopup(v,phcasteedittxt);
                break;
            case R.id.phcastecategoryedittxt:
                castCategoryPopup(v,phcastecategoryedittxt);
                break;
            case R.id.phsubcasteedittxt:
                subCastPopup(v,phsubcasteedittxt);
                break;
            case R.id.marriedstatusedittxt:
                ShowMarriedData(v,marriedstatusedittxt);
                break;
            case R.id.businesoccupationedittxt:
                OccupationPopup(v,businesoccupationedittxt);
                break;
            case R.id.savingBankbookimageview:
            {
                // selectImage repeats the permission check for each option before acting on it.
                Utility.checkPermission(BenificiaryRenewalApplicationActivity.this);
                selectImage(this);
            }break;
            case R.id.submitlayout:
                validations();
                break;

        }

    }
    /**
     * Camera capture that asks for CAMERA permission on API 23 and up, and otherwise sends the
     * camera a FileProvider URI for a new file in PhotoFile; below API 23 it does nothing.
     */
    private void captureSaveBankPassbookImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    PhotoFile = null;
                    try {
                        PhotoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        ex.printStackTrace();
                    }
                    // Continue only if the File was successfully created
                    if (PhotoFile != null) {
                        Uri photoURI = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                                "com.cyrira.jaganannathodu.provider",
                                PhotoFile);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                    }
                }
            }
        }
    }
    /**
     * Creates an empty .jpg in the public Downloads folder. createTempFile adds a random part
     * after the prefix, so two captures in the same second still get distinct names.
     * mCurrentPhotoPath keeps a URI as text, a content URI from API 24 and a file URI before.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HHmmss").format(new Date());
        String imageFileName = "passbookImage_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mCurrentPhotoPath = String.valueOf(FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.cyrira.jaganannathodu.provider", image));

        } else {
            mCurrentPhotoPath = String.valueOf(Uri.fromFile(image));
        }
        Log.e("Getpath", "Cool" + mCurrentPhotoPath);
        return image;
    }
    /**
     * Offers camera, gallery or exit. Options are matched by their label text, so renaming a label
     * means renaming it in the comparisons below as well.
     */
    private void selectImage(Context context) {
        final CharSequence[] optionsMenu = {"Take Photo",  "Choose from Gallery", "Exit" };
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setItems(optionsMenu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (optionsMenu[i].equals("Take Photo")) {
                    boolean hasPermission = Utility.checkPermission(BenificiaryRenewalApplicationActivity.this);
                    if (hasPermission)
                        consentcameraIntent();
                } else if (optionsMenu[i].equals("Choose from Gallery")) {
                    boolean hasPermission = Utility.checkPermission(BenificiaryRenewalApplicationActivity.this);
                    if (hasPermission)
                        galleryIntent();
                } else if (optionsMenu[i].equals("Exit")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Creates the target file first and passes its FileProvider URI as EXTRA_OUTPUT, so the camera
     * writes the full image into PhotoFile and the result intent carries no image; mCropImageUri
     * keeps the same URI for display. If file creation fails, the camera still starts, but without
     * an output URI.
     */
    private void consentcameraIntent() {
        if (checkCameraPermission()) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PhotoFile = null;
            try {
                PhotoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (PhotoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                        "com.cyrira.jaganannathodu.provider",
                        PhotoFile);
                mCropImageUri = photoURI;
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            }
            startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
        } else { requestCameraPermission(); }
    }

    /**
     * Opens a chooser for any image type; the pick returns to onActivityResult under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropImageUri);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Always returns false; the system reports the user's answer later, using CAMERA_PIC_REQUEST
     * as the request code.
     */
    public boolean requestCameraPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA}, CAMERA_PIC_REQUEST);
        return false;
    }

    private boolean checkCameraPermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Camera result: shows the image from the URI the camera wrote to, then shrinks and rewrites
     * PhotoFile in place. saveBitmapToFile also sets savepassbookbitmap, which lets validations
     * pass; if shrinking fails, PhotoFile becomes null.
     */
    private void onCaptureImageResult(Intent data) {
        savingBankbookimageview.setImageURI(mCropImageUri);
        PhotoFile=saveBitmapToFile(PhotoFile);
    }

    /**
     * Gallery result: keeps the picked URI, decodes the full bitmap into savepassbookbitmap so
     * validations can pass, and copies the content into a local file through FileUtil so the
     * upload has a File to send. A null intent changes nothing.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            try {
                Uri uri = data.getData();
                mCropImageUri=uri;
                savepassbookbitmap = null;
                savepassbookbitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                savingBankbookimageview.setImageURI(mCropImageUri);
                try {
                    PhotoFile = FileUtil.from(this, mCropImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Decodes the file at mCurrentPhotoPath scaled to the view: bounds are read first, then
     * inSampleSize is the smaller of the width and height ratios. A 4000x3000 photo in a 1000x750
     * view gives min(4, 4) = 4 and a decode near 1000x750.
     */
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
        int scaleFactor = Math.min(photoW/targetW, photoH/targetH);

        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        savepassbookbitmap=bitmap;
        savingBankbookimageview.setImageBitmap(bitmap);
    }

    /**
     * Thin wrapper over setPic; the result intent is not read.
     */
    private void oncaptureSaveBankPassbookImageResult(Intent data){
        setPic();
    }

    /**
     * Only RESULT_OK results with SELECT_FILE or CAMERA_PIC_REQUEST are handled; a cancelled pick
     * or the location-settings result falls through and leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            }
            else if (requestCode == CAMERA_PIC_REQUEST){
                onCaptureImageResult(data);
            }

        }
    }

    /**
     * Reports only whether the CAMERA permission is granted, without requesting it.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Shrinks the image and overwrites the same file as a 600x800 JPEG, leaving the decoded result
     * in savepassbookbitmap. The first decode reads only the source dimensions; the final resize
     * ignores aspect ratio, so a landscape source is stretched into portrait size. Any exception,
     * such as a missing file, returns null.
     */
    public File saveBitmapToFile(File file){
        try {

            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The smallest side to keep, so the 600x800 scale below does not blow up a tiny decode
            final int REQUIRED_SIZE=800;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // For 4000x3000: at scale 1 the halves are 2000 and 1500, both at least 800, so scale
            // becomes 2; at scale 2 they are 1000 and 750, and 750 fails, so the decode runs at
            // 2000x1500. A 600x800 file from an earlier pass stays at scale 1.
            while(o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            savepassbookbitmap= BitmapFactory.decodeStream(inputStream, null, o2);
            // The sampled bitmap is replaced by an exact 600x800 copy, so every upload has the
            // same pixel size.
            savepassbookbitmap = Bitmap.createScaledBitmap(savepassbookbitmap, 600, 800, false);

            inputStream.close();

            // overwrite the original image file
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);

            // Quality 100 keeps JPEG loss lowest, and the fixed 600x800 size bounds the file size.
            savepassbookbitmap.compress(Bitmap.CompressFormat.JPEG, 100 , outputStream);
            outputStream.close();

            return file;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Birth-date picker: opens on today, forbids future dates, writes the date as dd/MM/yyyy and
     * fills the age field from that text through getAge.
     */
    private void setDate1(final android.widget.EditText text) {

        final Calendar newCalendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(BenificiaryRenewalApplicationActivity.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
                java.util.Date startDate = newDate.getTime();
                String fdate = sd.format(startDate);
                text.setText(fdate);
                // The age is recomputed from the text just written, so the date and age fields
                // always change together.
                ageedittxt.setText(getAge(text.getText().toString().trim()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Blocking future dates means getAge never gets a birth date after today.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();
    }
    /**
     * Same picker as setDate1, but without the age update.
     */
    private void setDate(final android.widget.EditText text) {

        final Calendar newCalendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(BenificiaryRenewalApplicationActivity.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
                java.util.Date startDate = newDate.getTime();
                String fdate = sd.format(startDate);
                text.setText(fdate);
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();
    }


    /**
     * Submits only when every required field passes; otherwise reports the first failing field, in
     * the same order as the combined condition. Rules: mobile exactly 10 characters, account
     * number at least 5 characters and equal to the trimmed confirmation, and a passbook image
     * present. A 9-digit mobile passes the empty check and fails the length check, so the length
     * alert appears.
     */
    private void validations() {

            if (!phfathertxt.getText().toString().isEmpty() && !dateedittxt.getText().toString().isEmpty() && !genderedittxt.getText().toString().isEmpty() && !religionedittxt.getText().toString().isEmpty() && !phcasteedittxt.getText().toString().isEmpty() &&
                    !phcastecategoryedittxt.getText().toString().isEmpty() && !phsubcasteedittxt.getText().toString().isEmpty() && !marriedstatusedittxt.getText().toString().isEmpty() && !phmobileedittxt.getText().toString().isEmpty() && phmobileedittxt.getText().toString().length() == 10
                    && !businesoccupationedittxt.getText().toString().isEmpty()  && !selectloantypeedittxt.getText().toString().isEmpty() && !accountedittxt.getText().toString().isEmpty() && accountedittxt.getText().toString().length()>=5 && !reaccountedittxt.getText().toString().isEmpty()
                    && accountedittxt.getText().toString().equals(reaccountedittxt.getText().toString().trim()) && !banknameedittxt.getText().toString().isEmpty() && !branchnameedittxt.getText().toString().isEmpty() && !ifscedittxt.getText().toString().isEmpty() && savepassbookbitmap!=null) {

                saveData();
            } else {
                if(phfathertxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this," \u0c1a\u0c3f\u0c30\u0c41\u0c35\u0c4d\u0c2f\u0c3e\u0c2a\u0c3e\u0c30\u0c3f\u0c26\u0c3e\u0c30\u0c41\u0c28\u0c3f \u0c24\u0c02\u0c21\u0c4d\u0c30\u0c3f/\u0c2d\u0c30\u0c4d\u0c24 \u0c2a\u0c47\u0c30\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
                }else if (dateedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this," \u0c1a\u0c3f\u0c30\u0c41\u0c35\u0c4d\u0c2f\u0c3e\u0c2a\u0c3e\u0c30\u0c3f\u0c26\u0c3e\u0c30\u0c41\u0c28\u0c3f \u0c2a\u0c41\u0c1f\u0c4d\u0c1f\u0c3f\u0c28 \u0c24\u0c47\u0c26\u0c40\u0c28\u0c3f  \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (genderedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this,"\u0c1a\u0c3f\u0c30\u0c41\u0c35\u0c4d\u0c2f\u0c3e\u0c2a\u0c3e\u0c30\u0c3f\u0c26\u0c3e\u0c30\u0c41\u0c28\u0c3f   \u0c32\u0c3f\u0c02\u0c17\u0c02 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (religionedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this,"\u0c1a\u0c3f\u0c30\u0c41\u0c35\u0c4d\u0c2f\u0c3e\u0c2a\u0c3e\u0c30\u0c3f\u0c26\u0c3e\u0c30\u0c41\u0c28\u0c3f   Religion \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (phcasteedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this," \u0c1a\u0c3f\u0c30\u0c41\u0c35\u0c4d\u0c2f\u0c3e\u0c2a\u0c3e\u0c30\u0c3f\u0c26\u0c3e\u0c30\u0c41\u0c28\u0c3f \u0c15\u0c41\u0c32\u0c2e\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (phcastecategoryedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this," \u0c1a\u0c3f\u0c30\u0c41\u0c35\u0c4d\u0c2f\u0c3e\u0c2a\u0c3e\u0c30\u0c3f\u0c26\u0c3e\u0c30\u0c41\u0c28\u0c3f  \u0c15\u0c41\u0c32\u0c2e\u0c41 \u0c35\u0c30\u0c4d\u0c17\u0c02 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (phsubcasteedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this," \u0c1a\u0c3f\u0c30\u0c41\u0c35\u0c4d\u0c2f\u0c3e\u0c2a\u0c3e\u0c30\u0c3f\u0c26\u0c3e\u0c30\u0c41\u0c28\u0c3f \u0c09\u0c2a  \u0c15\u0c41\u0c32\u0c2e\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (marriedstatusedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this," \u0c35\u0c3f\u0c35\u0c3e\u0c39\u0c38\u0c4d\u0c25\u0c3f\u0c24\u0c3f \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (phmobileedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this," \u0c1a\u0c3f\u0c30\u0c41\u0c35\u0c4d\u0c2f\u0c3e\u0c2a\u0c3e\u0c30\u0c3f\u0c26\u0c3e\u0c30\u0c41\u0c28\u0c3f \u0c2e\u0c4a\u0c2c\u0c48\u0c32\u0c4d \u0c28\u0c46\u0c02\u0c2c\u0c30\u0c4d \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
                }else if (phmobileedittxt.getText().toString().length() != 10){
                    utility.showErrorAlert(this," \u0c38\u0c30\u0c48\u0c28  \u0c1a\u0c3f\u0c30\u0c41\u0c35\u0c4d\u0c2f\u0c3e\u0c2a\u0c3e\u0c30\u0c3f\u0c26\u0c3e\u0c30\u0c41\u0c28\u0c3f \u0c2e\u0c4a\u0c2c\u0c48\u0c32\u0c4d \u0c28\u0c46\u0c02\u0c2c\u0c30\u0c4d \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
                }else if (businesoccupationedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this," \u0c35\u0c4d\u0c2f\u0c3e\u0c2a\u0c3e\u0c30/\u0c35\u0c43\u0c24\u0c4d\u0c24\u0c3f \u0c2a\u0c47\u0c30\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (selectloantypeedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this," \u0c32\u0c4b\u0c28\u0c4d \u0c1f\u0c48\u0c2a\u0c4d \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (accountedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this,"\u0c05\u0c15\u0c4c\u0c02\u0c1f\u0c4d  \u0c28\u0c46\u0c02\u0c2c\u0c30\u0c4d \u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
                }else if (accountedittxt.getText().toString().length()<5){
                    utility.showErrorAlert(this,"\u0c05\u0c15\u0c4c\u0c02\u0c1f\u0c4d  \u0c28\u0c46\u0c02\u0c2c\u0c30\u0c4d \u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f  9 \u0c05\u0c02\u0c15\u0c46\u0c32\u0c41 \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c3f");
                }else if (reaccountedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this,"\u0c2e\u0c30\u0c32  \u0c05\u0c15\u0c4c\u0c02\u0c1f\u0c4d  \u0c28\u0c46\u0c02\u0c2c\u0c30\u0c4d \u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f ");
                }else if (!accountedittxt.getText().toString().equals(reaccountedittxt.getText().toString().trim())){
                    utility.showErrorAlert(this,"\u0c05\u0c15\u0c4c\u0c02\u0c1f\u0c4d  \u0c28\u0c46\u0c02\u0c2c\u0c30\u0c4d \u0c2e\u0c30\u0c3f\u0c2f\u0c41  \u0c2e\u0c30\u0c32  \u0c05\u0c15\u0c4c\u0c02\u0c1f\u0c4d  \u0c28\u0c46\u0c02\u0c2c\u0c30\u0c4d \u0c38\u0c2e\u0c3e\u0c28\u0c02 \u0c17\u0c3e  \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c3f ");
                }else if (banknameedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this,"\u0c2c\u0c4d\u0c2f\u0c3e\u0c02\u0c15\u0c41 \u0c28\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (branchnameedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this,"\u0c2c\u0c4d\u0c30\u0c3e\u0c02\u0c1a\u0c4d \u0c28\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (ifscedittxt.getText().toString().isEmpty()){
                    utility.showErrorAlert(this,"IFSC \u0c15\u0c4b\u0c21\u0c4d \u0c28\u0c41  \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
                }else if (savepassbookbitmap==null){
                    utility.showErrorAlert(this,"Savings Bank Passbook image capture \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f .");
                }

            }
    }
    /**
     * Posts the full renewal record. The payload is built inside one try, so a date parse,
     * encryption or location failure closes the dialog, shows the exception text and returns
     * before any request. On success the server's Msg and ImageId are kept and UploadFileToServer
     * sends the passbook photo; the success dialog waits for that upload.
     */
    public void saveData() {
        utility.ShowProgressDialog(BenificiaryRenewalApplicationActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            String account=accountedittxt.getText().toString().trim();
            String strbankname = banknameedittxt.getText().toString().trim();
            String strbankid = bankId;
            String branchname=branchnameedittxt.getText().toString().trim();
            String branchid=branchId;
            if (branchId == null){
                branchid = "";
            }
            String ifsccode=ifscedittxt.getText().toString().trim();
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy");
            // Parses the entered day-first text with dd/MM/yyyy and formats it with MM/dd/yyyy, so
            // the day and month fields swap places; an empty or malformed date throws into the
            // catch.
            String dob = format2.format(format1.parse(dateedittxt.getText().toString().trim()));
            // The Aadhaar number and the volunteer id are both encrypted with the same key; a null
            // VOLUNTEER_UIA makes getBytes throw and the save stops in the catch.
            String Uid_NumEN=encrypt(aadhaartxt.getText().toString(),ConfigUrl.DEFALUT_KEY1);
            String entryusr=encrypt(VOLUNTEER_UIA,ConfigUrl.DEFALUT_KEY1);
            String Age=ageedittxt.getText().toString().trim();
            String gender=genderedittxt.getText().toString().trim();
            String Caste=phcasteedittxt.getText().toString().trim();
            String Caste_Category=phcastecategoryedittxt.getText().toString().trim();
            String SubCaste=phsubcasteedittxt.getText().toString().trim();
            String txt_Father_Name=phfathertxt.getText().toString().trim();
            String citizenname=phnametxt.getText().toString().trim();
            String Sec_id=sec_code;
            String Mandla_id=Mnd_Code;
            String Dist_id=Dis_code;
            String Sec_name=sec_name;
            String Mandla_name=Mnd_Name;
            String Dist_name=Dis_Name;
            String phonenumber=phmobileedittxt.getText().toString().trim();
            // Loan_Amount is always sent as 10000, independent of what totalloanamountedittxt
            // shows.
            String TotalLoanAmount="10000";
            // Fused-location values from onLocationChanged take priority; the GPSTracker
            // coordinates are used only while no fused fix has arrived, and the address is looked
            // up from whichever pair was chosen.
            String latitudenew = String.valueOf(gps.getLatitude());
            String longitudenew = String.valueOf(gps.getLongitude());
            String latitudeNew1 = latitude;
            if(latitudeNew1 == null){
                latitudeNew1 = latitudenew;
            }
            String longitudeNew1 = longitude;
            if(longitudeNew1 == null){
                longitudeNew1 = longitudenew;
            }
            String address = getAddress;
            if(address == null){
                // Double.valueOf throws on non-numeric text, and the catch turns that into an
                // alert before anything is sent.
                address = gps.getAddress(Double.valueOf(latitudeNew1),Double.valueOf(longitudeNew1));
            }
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("District_Code",Dist_id);
            jsonObject.put("District_Name",Dist_name);
            jsonObject.put("Mandal_Name",Mandla_name);
            jsonObject.put("Mandal_Code",Mandla_id);
            jsonObject.put("Secretariat_Code",Sec_id);
            jsonObject.put("Secretariat_Name",Sec_name);
            jsonObject.put("Name",citizenname);
            jsonObject.put("Father_Husband_Name",txt_Father_Name);
            jsonObject.put("Uid_Num",Uid_NumEN);
            jsonObject.put("Dob",dob);
            jsonObject.put("Age",Age);
            jsonObject.put("Gender",gender);
            jsonObject.put("Caste",Caste);
            jsonObject.put("Caste_Category",Caste_Category);
            jsonObject.put("SubCaste",SubCaste);
            jsonObject.put("Activity",occupationId);
            jsonObject.put("Religion",ReligiousId);
            jsonObject.put("Marital_Status",MarriedStatusId);
            jsonObject.put("Mobile_Number",phonenumber);
            jsonObject.put("Bank",strbankname);
            jsonObject.put("Branch",branchname);
            jsonObject.put("Ifsc",ifsccode);
            jsonObject.put("Account_Number",account);
            jsonObject.put("Loan_acc_Num",LOAN_ACCOUNT_NUMBER);
            jsonObject.put("Loan_Amount",TotalLoanAmount);
            jsonObject.put("Loan_Paid_Amount",Loan_Amount_Paid);
            // Loan_Status carries the loan-type text loaded from the existing record, while
            // LoanType carries the id picked in the loan-type popup.
            jsonObject.put("Loan_Status",LoanType);
            jsonObject.put("LoanType",Loantype_ID);
            jsonObject.put("Entry_User",entryusr);
            jsonObject.put("Latitude",latitudeNew1);
            jsonObject.put("Longitude",longitudeNew1);
            jsonObject.put("MapAddress",address);
            url = ConfigUrl.SaveBeneficiaryRenewelData;
        } catch (Exception e) {
            Log.e("Exception", "Exception-->" + e.toString());
            e.printStackTrace();
            utility.HideProgressDialog();
            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, e.toString());
            return;
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryRenewalApplicationActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("Saveresponse", "Saveresponse===> " + response);
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        boolean status = obj.getBoolean("status");
                        if (status) {
                            Log.e("aa", "aa--> " + status);
                            Msg = obj.getString("Msg");
                            // ImageId ties the upload to this saved record; starting the upload
                            // from this callback guarantees it only runs once an id exists.
                            ImageId=obj.getString("ImageId");
                            Log.e("Msg", "Msg--> " + Msg);
                            // The dialog is left open here; UploadFileToServer replaces it in
                            // onPreExecute and closes it in onPostExecute.
                            new UploadFileToServer().execute();

                        } else {
                            String Msg = obj.getString("Msg");
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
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
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue.toString());
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Short save for a non-renewal loan status: sends the encrypted Aadhaar number and the name
     * from the launching intent, statusId, the encrypted volunteer id and the location, then shows
     * the success dialog directly since no image is involved.
     */
    public void saveNoStatusData() {
        if(utility.isShowing()){
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(BenificiaryRenewalApplicationActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            String Uid_NumEN=encrypt(getIntent().getExtras().getString("beneficiaryAadhaarNo"),ConfigUrl.DEFALUT_KEY1);
            String entryusr=encrypt(VOLUNTEER_UIA,ConfigUrl.DEFALUT_KEY1);
            String citizenname= getIntent().getExtras().getString("Name");
            String latitudenew = String.valueOf(gps.getLatitude());
            String longitudenew = String.valueOf(gps.getLongitude());
            // Fused-location values replace the GPSTracker defaults when present, the same
            // preference saveData uses.
            if(latitude != null){
                latitudenew=latitude;
            }
            if(longitude != null){
                longitudenew=longitude;
            }
            String address = getAddress;
            if(address == null){
                address = gps.getAddress(Double.valueOf(latitudenew),Double.valueOf(longitudenew));
            }
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Name",citizenname);
            jsonObject.put("Uid_Num",Uid_NumEN);
            jsonObject.put("Loan_Status",statusId);
            jsonObject.put("Entry_User",entryusr);
            jsonObject.put("Latitude",latitudenew);
            jsonObject.put("Longitude",longitudenew);
            jsonObject.put("MapAddress",address);
            url = ConfigUrl.SaveBusinessManNoData;
        } catch (Exception e) {
            Log.e("Exception", "Exception-->" + e.toString());
            e.printStackTrace();
            utility.HideProgressDialog();
            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, e.toString());
            return;
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(BenificiaryRenewalApplicationActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("Saveresponse", "Saveresponse===> " + response);
                    try {
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        boolean status = obj.getBoolean("status");
                        if (status) {
                            Log.e("aa", "aa--> " + status);
                            Msg = obj.getString("Msg");
                            sucessAlert(Msg);
                        } else {
                            String Msg = obj.getString("Msg");
                            utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }

                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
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
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BenificiaryRenewalApplicationActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }


                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue.toString());
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Location work starts only once the client is connected and then only after the permission
     * check.
     */
    @Override
    public void onConnected(Bundle bundle) {
        checkPermissions();
    }

    /**
     * Reconnects the same client after a suspension so updates can resume.
     */
    @Override
    public void onConnectionSuspended(int i) {
        googleApiClient.connect();
    }

    /**
     * Only logs the error code; no fused fixes arrive afterwards, so the save methods use the
     * GPSTracker values.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("Connection failed", "Connection failed ---> " + connectionResult.getErrorCode());
    }

    /**
     * Caches each fix as text and resolves its address at once, so the save methods already hold
     * latitude, longitude and getAddress when the user submits.
     */
    @Override
    public void onLocationChanged(Location location) {
        mylocation=location;
        if (mylocation != null) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(mylocation.getLongitude());
            if(latitude != null && longitude != null)
                getAddress = gps.getAddress(Double.valueOf(latitude),Double.valueOf(longitude));
        }
    }
    /**
     * Splits dd/MM/yyyy on "/" and subtracts the birth year from the current year, taking one off
     * while this year's birthday is still ahead: an earlier month, or the same month with an
     * earlier day. A year gap of 30 with the birthday next month gives 29. Calendar months are
     * zero-based, hence the minus one.
     */
    private String getAge(String date) {
        String datefomat[] = date.split("/");
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob.set(Integer.valueOf(datefomat[2]), Integer.valueOf(datefomat[1]) - 1, Integer.valueOf(datefomat[0]));
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    /**
     * Requests fine location when it is not yet granted; only when it is already granted does it
     * go on to getMyLocation.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }
    /**
     * Needs a connected client and granted permission. It reads the last known location, requests
     * high-accuracy updates every 3000 ms delivered to onLocationChanged, and checks the device
     * location settings: when a change is needed the system resolution dialog starts, and when
     * they already fit the last location is read again.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(this,
                        ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi
                            .getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    // setAlwaysShow asks the settings check to offer the resolution dialog
                    // whenever location settings do not fit the request.
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                            .checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    int permissionLocation = ContextCompat
                                            .checkSelfPermission(BenificiaryRenewalApplicationActivity.this,
                                                    ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // A failure to start the resolution is swallowed, and the
                                        // updates requested above remain active.
                                        status.startResolutionForResult(BenificiaryRenewalApplicationActivity.this, REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {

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
     * Derives a fixed 16-byte key: the key text in ConfigUrl.characterEncoding is copied into a
     * zero-filled array, so a 20-byte key keeps its first 16 bytes and a 10-byte key gets 6
     * trailing zero bytes.
     */
    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }
    /**
     * Decrypts with the transformation and algorithm named in ConfigUrl, using the given key and
     * initial vector.
     */
    public byte[] decrypt(byte[] cipherText, byte[] key, byte [] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpecy = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpecy, ivParameterSpec);
        cipherText = cipher.doFinal(cipherText);
        return cipherText;
    }
    /**
     * Base64-decodes the text and decrypts it with the derived key bytes serving as both key and
     * initial vector, so it only reverses encrypt called with the same key text.
     */
    public String decrypt(String encryptedText, String key) throws
            KeyException, GeneralSecurityException, GeneralSecurityException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        byte[] cipheredBytes = Base64.decode(encryptedText, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        return new String(decrypt(cipheredBytes, keyBytes, keyBytes), ConfigUrl.characterEncoding);
    }
    /**
     * Encrypts the text with the derived 16-byte key, which also serves as the initial vector, and
     * returns Base64 with DEFAULT flags; that encoding wraps long output and ends with a line
     * break, which is sent as part of the value.
     */
    public String encrypt(String plainText, String key) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        byte[] keyBytes = getKeyBytes(key);
        return Base64.encodeToString(encrypt(plainTextbytes, keyBytes, keyBytes), Base64.DEFAULT);
    }
    /**
     * Byte-level counterpart of the byte decrypt: same transformation, key and vector handling, in
     * encrypt mode.
     */
    public byte[] encrypt(byte[] plainText, byte[] key, byte[] initialVector) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        plainText = cipher.doFinal(plainText);
        return plainText;
    }
    /**
     * Shows the server message in a non-cancelable custom dialog; its button dismisses it, opens
     * the beneficiary renewal list and finishes this screen.
     */
    private void sucessAlert(String msg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View deleteDialogView = inflater.inflate(R.layout.sucess_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
        alertDialogBuilder.setView(deleteDialogView);
        final AlertDialog builder = alertDialogBuilder.create();
        Textview text_dialog = deleteDialogView.findViewById(R.id.text_dialog);
        Textview btn_dialog = deleteDialogView.findViewById(R.id.btn_dialog);
        text_dialog.setText(msg);
        builder.setCancelable(false);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                Intent intent=new Intent(BenificiaryRenewalApplicationActivity.this, BeneficiaryRenwellistActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
        builder.show();
    }
    /**
     * Uploads the passbook image after the record save. onPreExecute shows the dialog on the UI
     * thread, doInBackground runs the blocking HTTP post off it, and onPostExecute decides the
     * outcome from the JSON reply.
     */
    public class UploadFileToServer extends AsyncTask<String,Integer,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(utility.isShowing()){
                utility.HideProgressDialog();
            }
            utility.ShowProgressDialog(BenificiaryRenewalApplicationActivity.this);

        }
        @Override
        protected void onProgressUpdate(Integer... progress) {

        }
        @Override
        protected String doInBackground(String... id) {
            return uploadFile();
        }
        /**
         * Posts a multipart form with the image file plus Key, Doc_Id (the ImageId from saveData),
         * Doc_Type "Img" and Doc_User "New". A 200 reply returns its body; any other status or I/O
         * error returns a plain message, which is not JSON, so onPostExecute reports "Image Not
         * Saved".
         */
        private String uploadFile() {
            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(ConfigUrl.Image_upload);
            Log.e("ImageUpload", "ImageUpload--->" + ConfigUrl.Image_upload);
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(new AndroidMultiPartEntity.ProgressListener() {
                    @Override
                    public void transferred(long num) {

                    }
                });
                // The file is shrunk again before sending, which keeps a 600x800 file at that
                // size; if shrinking fails the method returns early with a non-JSON string and the
                // same failure alert follows.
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
                Log.e("entity", "entity--->" + entity);
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();
                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("statusCode", "statusCode--->" + statusCode);
                if (statusCode == HttpStatus.SC_OK) {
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
         * Only a JSON reply whose status is true shows the success dialog with the Msg kept by
         * saveData; any other reply, including the error strings from uploadFile, ends in the
         * "Image Not Saved" alert and leaves the form open.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            utility.HideProgressDialog();
            Log.e("imageresponse", "imageresponse---->" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean obj=jsonObject.getBoolean("status");
                if(obj){
                    sucessAlert(Msg);
                }else {
                    utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, "Image Not Saved");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                utility.showErrorAlert(BenificiaryRenewalApplicationActivity.this, "Image Not Saved");
            }
        }
    }



}
