/*
 * Collects bank details for a beneficiary whose Aadhaar number and name arrive as intent extras,
 * then posts them with the device location to the SaveRejectedData endpoint. The bank, branch and
 * IFSC pickers are chained. Choosing a bank fetches branches for that bank and the volunteer's
 * district, and choosing a branch fetches IFSC codes; each reply refills the list that the next
 * popup shows. A GoogleApiClient rebuilt on every resume feeds fused location updates into
 * latitude, longitude and getAddress, which saveData prefers over GPSTracker readings. Only a form
 * that passes validations reaches saveData, which encrypts the Aadhaar number and volunteer id
 * before sending.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.cyrira.jaganannathodu.ModalClass.DistrictModal;
import com.cyrira.jaganannathodu.ModalClass.IfscCodeModal;
import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.cyrira.jaganannathodu.Utility.GPSTracker;
import com.cyrira.jaganannathodu.Utility.ListPopupWindowAdapter;
import com.cyrira.jaganannathodu.Utility.SharedPreferenceManager;
import com.cyrira.jaganannathodu.Utility.Textview;
import com.cyrira.jaganannathodu.Utility.Utility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, connection and location listener, so `this` is what gets
 * registered with the views, the GoogleApiClient builder and
 * FusedLocationApi.requestLocationUpdates.
 */
public class RejectedDetailsActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
Toolbar toolbar;
Textview subtitle,versiontxt,aadhaartxt,phnametxt;
/**
 * The bank, branch and IFSC fields are filled only by the popups, and the account fields are typed
 * by the user. Validations reads all of them as text.
 */
EditText ageedittxt,dateedittxt,phactivityedittxt,phfathertxt,phmobileedittxt,genderedittxt,phcasteedittxt,phcastecategoryedittxt,phsubcasteedittxt,distxt,mndtxt,villsectxt,banknameedittxt,branchnameedittxt,ifscedittxt,accountedittxt,reaccountedittxt;
CardView submitlayout;
    SharedPreferenceManager pref;
    /**
     * This is the volunteer record from SharedPreferenceManager. It is null when nothing is
     * stored, and then every code and name field below stays null.
     */
    HashMap<String, String> map;
    ArrayList<DistrictModal> dismodal = new ArrayList<>();
    ArrayList<BranchModal> branchmodal = new ArrayList<>();
    /**
     * bankmodal and banklist are filled side by side from the same reply. The popup shows
     * banklist, and a chosen name is matched back against bankmodal to find its id. The same
     * pairing holds for branchmodal and branchlist.
     */
    ArrayList<BankModal> bankmodal = new ArrayList<>();
    ArrayList<IfscCodeModal> ifscmodal = new ArrayList<>();
    ArrayList<ActivityMpdalClass> activitymodal = new ArrayList<>();
    ArrayList<String> dislist = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<>();
    ArrayList<String> branchlist = new ArrayList<>();
    ArrayList<String> ifsclist = new ArrayList<>();
    ArrayList<String> activitylist = new ArrayList<>();
    ArrayList<String> castlist = new ArrayList<>();
    ArrayList<String> castCategorylist = new ArrayList<>();
    ArrayList<String> subCastlist = new ArrayList<>();
    /**
     * bankId and branchId are set only by popup selections. getBranchdata sends bankId, and
     * getIfscata sends both, so each depends on the earlier pick having matched a model entry.
     */
    String sec_code, Mnd_Code, Dis_code, EntryUser, Dis_Name, Mnd_Name, sec_name, Uid_Num, VOLUNTEER_UIA,bankId,branchId,Ifsccode,Msg;
    Utility utility = new Utility();
    String actvityId;
    JSONArray js = null;
    /**
     * These are request codes for the location settings resolution dialog and the permission
     * request. They must differ so their results can be told apart.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x2;
    /**
     * A new client is built and connected on every onResume. onPause hands the current one to
     * Utility.releaseLocation.
     */
    GoogleApiClient googleApiClient;
    private Location mylocation;
    /**
     * These are written by onLocationChanged. They stay null until the first fused update arrives,
     * and saveData then falls back to GPSTracker values.
     */
    String latitude, longitude, getAddress;
    GPSTracker gps;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rejected_details);

        // subtitle and versiontxt live inside the toolbar layout, so they are looked up on the
        // toolbar rather than on the activity.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);

        subtitle.setText("లబ్ధి దారుని వివరాలు");

        // If the package lookup fails, version stays null and the label reads "Ver - null".
        String version = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - "+version);


        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // gps is assigned only on API 23 and later. saveData and onLocationChanged call methods on
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gps = new GPSTracker(RejectedDetailsActivity.this, RejectedDetailsActivity.this);
        }


        pref = new SharedPreferenceManager(RejectedDetailsActivity.this);
        // These keys must match what the login flow stored. A missing key yields null, and
        // JSONObject.put with a null value drops that key from the request body.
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
            Log.e("Mobile","Mobile-->"+EntryUser + "--->" + sec_code);
        }



         // Every view referenced later by validations and saveData is bound here, before any click
         // can reach them.
         aadhaartxt= findViewById(R.id.aadhaartxt);
        phnametxt= findViewById(R.id.phnametxt);
        dateedittxt= findViewById(R.id.dateedittxt);
        ageedittxt= findViewById(R.id.ageedittxt);
        phactivityedittxt= findViewById(R.id.phactivityedittxt);
        phfathertxt= findViewById(R.id.phfathertxt);
        phmobileedittxt= findViewById(R.id.phmobileedittxt);
        genderedittxt= findViewById(R.id.genderedittxt);
        phcasteedittxt= findViewById(R.id.phcasteedittxt);
        phcastecategoryedittxt= findViewById(R.id.phcastecategoryedittxt);
        phsubcasteedittxt= findViewById(R.id.phsubcasteedittxt);
        distxt= findViewById(R.id.distxt);
        mndtxt= findViewById(R.id.mndtxt);
        villsectxt= findViewById(R.id.villsectxt);
        banknameedittxt= findViewById(R.id.banknameedittxt);
        branchnameedittxt= findViewById(R.id.branchnameedittxt);
        ifscedittxt= findViewById(R.id.ifscedittxt);
        accountedittxt= findViewById(R.id.accountedittxt);
        reaccountedittxt= findViewById(R.id.reaccountedittxt);


        submitlayout = findViewById(R.id.submitlayout);

        // One onClick handles all four views and branches on the view id.
        submitlayout.setOnClickListener(this);
        banknameedittxt.setOnClickListener(this);
        branchnameedittxt.setOnClickListener(this);
        ifscedittxt.setOnClickListener(this);



        // This runs after Dis_code is read from preferences, because the bank request is filtered
        // by district. Only the bank list is fetched up front; branches and IFSC codes wait for
        // the user's choices.
        getBankdata();


        // The transformation only changes how the Aadhaar number is drawn. getText still returns
        // the raw value, which saveData encrypts.
        aadhaartxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
        // getExtras() must be non-null here, so the launching intent has to carry both the
        // beneficiaryAadhaarNo and Name extras.
        aadhaartxt.setText(getIntent().getExtras().getString("beneficiaryAadhaarNo"));
        phnametxt.setText(getIntent().getExtras().getString("Name"));

    }
    @Override
    public void onBackPressed() {
        // Back always returns to RejectedListActivity with a slide animation and finishes this
        // screen, rather than relying on the back stack.
        Intent intent = new Intent(RejectedDetailsActivity.this, RejectedListActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds and connects a fresh client. Location work starts only once
        // onConnected fires.
        setUpGClient();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here pairs with setUpGClient in onResume, so updates are not delivered while
        // the screen is paused.
        Utility.releaseLocation(googleApiClient, RejectedDetailsActivity.this);
    }
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(RejectedDetailsActivity.this)
                .addConnectionCallbacks(RejectedDetailsActivity.this)
                .addOnConnectionFailedListener(RejectedDetailsActivity.this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

    }

    /**
     * Shows banklist in a popup anchored under the tapped field. Picking an entry resolves its id
     * and starts the branch fetch.
     */
    private void showBankListPopupWindow(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ListView has to be anchored to some view. Here, the anchor parameter is the view from which listview will be displayed.
        listPopupWindow.setAnchorView(view); // anchor is the view from which listview should be displayed
        // The adapter reports the tapped string through its onClickDeleteButton callback, which
        // this screen uses as the selection event.
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(RejectedDetailsActivity.this, banklist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas","meas--->"+item);
                editText.setText(item);
                // The name is matched back to its code. The loop does not break, so with duplicate
                // names the last match wins. If nothing matches, bankId keeps its earlier value.
                for (int i=0;i<bankmodal.size();i++)
                {
                    if (editText.getText().toString().equals(bankmodal.get(i).getBankname()))
                    {
                        Log.e("bankId","bankId--->"+bankmodal.get(i).getId());
                        bankId=bankmodal.get(i).getId();
                    }
                }
                // The branch request is asynchronous, so the branch and IFSC fields are cleared at
                // once. This stops a branch or code from the previous bank staying in the form
                // while the new list loads.
                getBranchdata();
                branchnameedittxt.setText("");
                ifscedittxt.setText("");
                // listPopupWindow is a final local assigned before the adapter is built, so this
                // check always passes.
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }


    /**
     * Mirrors the bank popup over branchlist and branchmodal. It sets branchId and then fetches
     * IFSC codes for the chosen bank and branch.
     */
    private void showBranchListPopupWindow(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ListView has to be anchored to some view. Here, the anchor parameter is the view from which listview will be displayed.
        listPopupWindow.setAnchorView(view); // anchor is the view from which listview should be displayed
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(RejectedDetailsActivity.this, branchlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas","meas--->"+item);
                editText.setText(item);
                for (int i=0;i<branchmodal.size();i++)
                {
                    if (editText.getText().toString().equals(branchmodal.get(i).getBranchname()))
                    {
                        Log.e("branchId","branchId--->"+branchmodal.get(i).getId());
                        branchId=branchmodal.get(i).getId();
                    }
                }
                // Clearing the IFSC field forces a new pick from the list that getIfscata is about
                // to load.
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
     * The IFSC popup ends the chain. It only copies the chosen code into the field, with no id
     * lookup and no further request.
     */
    private void showIfscListPopupWindow(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ListView has to be anchored to some view. Here, the anchor parameter is the view from which listview will be displayed.
        listPopupWindow.setAnchorView(view); // anchor is the view from which listview should be displayed
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(RejectedDetailsActivity.this, ifsclist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas","meas--->"+item);
                editText.setText(item);
                if (listPopupWindow != null)
                    listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }


    /**
     * POSTs Key and District to GetBanks and rebuilds bankmodal and banklist from the Data array.
     * A reply with status other than "true" clears the visible bank and branch lists and shows the
     * server's Msg.
     */
    public void getBankdata() {
        String url = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("District", Dis_code);
            url = ConfigUrl.GetBanks;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The progress dialog opened here is hidden on every exit: success, status failure, JSON
        // failure, Volley error and the no-internet branch.
        utility.ShowProgressDialog(RejectedDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        // Without a connection nothing is sent and only a log line is written, so the bank list
        // stays as it was.
        if (Utility.isInternetConnection(RejectedDetailsActivity.this) == true) {
            JsonObjectRequest jsonObjectRequest =
                    new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // The reply is re-parsed from its string form. status is
                                        // read as text and compared case-insensitively, so both
                                        // true and "TRUE" pass.
                                        JSONObject obj = new JSONObject(response.toString());
                                        String status = obj.getString("status");
                                        if (status.equalsIgnoreCase("true")) {
                                            utility.HideProgressDialog();
                                            // Both lists are cleared before refilling, so a
                                            // repeated fetch replaces entries instead of appending
                                            // duplicates.
                                            bankmodal.clear();
                                            banklist.clear();
                                            Log.e("aa", "aa--> " + status);

                                            // Android's getString turns any value into text, so
                                            // this works whether Data arrives as an array or as a
                                            // string holding one.
                                            String Data = obj.getString("Data");
                                            JSONArray js = new JSONArray(Data);
                                            for (int i = 0; i < js.length(); i++) {
                                                JSONObject jsonobject = js.getJSONObject(i);

                                                // Each entry must carry bankcode and bank_name. A
                                                // missing key throws JSONException, which abandons
                                                // the loop and leaves the lists partly filled.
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
                                            // On failure the visible bank and branch lists are
                                            // emptied, but bankmodal keeps its old entries.
                                            banklist.clear();
                                             branchlist.clear();
                                            String Msg = obj.getString("Msg");
                                            utility.showErrorAlert(RejectedDetailsActivity.this,Msg);

                                            utility.HideProgressDialog();
                                            Log.e("progelse", "progelse===> prog");
                                        }

                                    } catch (JSONException e1) {
                                        utility.HideProgressDialog();
                                        Log.e("progcatch", "progcatch===> prog");
                                        e1.printStackTrace();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                    utility.HideProgressDialog();
                                    // The error is classified by its toString text, which begins
                                    // with the Volley exception class name. NoConnectionError,
                                    // ServerError and TimeoutError each get their own toast, and
                                    // anything else gets a generic one.
                                    if (error.toString().contains("NoConnectionError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                                    } else if (error.toString().contains("ServerError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                                    } else if (error.toString().contains("TimeoutError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                                    } else {

                                        Toast.makeText(RejectedDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                                    }

                                }
                            })
                    ;
            // A new queue is created for every call instead of being shared across the activity.
            RequestQueue requestQueue = Volley.newRequestQueue(RejectedDetailsActivity.this);
            // The timeout is 1000 × 180 = 180000 ms, so each attempt waits up to three minutes.
            // Volley's default retry count and backoff multiplier apply on top of this.
            int socketTimeout = 1000 * 180;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * POSTs Key, Bank (the selected bankId) and District to GetBranch, then rebuilds branchmodal
     * and branchlist for the branch popup.
     */
    public void getBranchdata() {
        String url = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            // bankId comes from the last bank selection. If no name ever matched, it is null and
            // the Bank key is left out of the body.
            jsonObject.put("Bank", bankId);
            jsonObject.put("District", Dis_code);
            url = ConfigUrl.GetBranch;
        } catch (Exception e) {
            e.printStackTrace();
        }

        utility.ShowProgressDialog(RejectedDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(RejectedDetailsActivity.this) == true) {
            JsonObjectRequest jsonObjectRequest =
                    new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        JSONObject obj = new JSONObject(response.toString());
                                        String status = obj.getString("status");
                                        if (status.equalsIgnoreCase("true")) {
                                            utility.HideProgressDialog();
                                            // Old branches are dropped first, so the popup never
                                            // mixes branches from two banks.
                                            branchmodal.clear();
                                            branchlist.clear();

                                            Log.e("aa", "aa--> " + status);

                                            String Data = obj.getString("Data");
                                            JSONArray js = new JSONArray(Data);
                                            for (int i = 0; i < js.length(); i++) {
                                                JSONObject jsonobject = js.getJSONObject(i);

                                                // Branch entries use id and branch_name, unlike the
                                                // bankcode and bank_name keys of the bank reply.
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
                                            String Msg = obj.getString("Msg");
                                            // Only the visible branchlist is cleared on failure,
                                            // not branchmodal.
                                            branchlist.clear();
                                            utility.showErrorAlert(RejectedDetailsActivity.this,Msg);
                                            utility.HideProgressDialog();
                                            Log.e("progelse", "progelse===> prog");
                                        }

                                    } catch (JSONException e1) {
                                        utility.HideProgressDialog();
                                        Log.e("progcatch", "progcatch===> prog");
                                        e1.printStackTrace();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                    utility.HideProgressDialog();
                                    if (error.toString().contains("NoConnectionError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                                    } else if (error.toString().contains("ServerError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                                    } else if (error.toString().contains("TimeoutError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                                    } else {

                                        Toast.makeText(RejectedDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                                    }

                                }
                            })
                    ;
            // The queue, timeout and retry setup are the same as in getBankdata.
            RequestQueue requestQueue = Volley.newRequestQueue(RejectedDetailsActivity.this);
            int socketTimeout = 1000 * 180;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * POSTs Key, Bank, Branch and District to GetIFSC and fills ifsclist with each entry's ifsc
     * string for the IFSC popup.
     */
    public void getIfscata() {
        String url = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Bank", bankId);
            jsonObject.put("Branch", branchId);
            jsonObject.put("District", Dis_code);
            url = ConfigUrl.GetIFSC;
        } catch (Exception e) {
            e.printStackTrace();
        }

        utility.ShowProgressDialog(RejectedDetailsActivity.this);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(RejectedDetailsActivity.this) == true) {
            JsonObjectRequest jsonObjectRequest =
                    new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        JSONObject obj = new JSONObject(response.toString());
                                        String status = obj.getString("status");
                                        if (status.equalsIgnoreCase("true")) {
                                            utility.HideProgressDialog();
                                            // Only the string list is filled below. Ifsccode is
                                            // overwritten on each pass and ends up holding the
                                            // last entry's code.
                                            ifscmodal.clear();
                                            ifsclist.clear();
                                            Log.e("aa", "aa--> " + status);

                                            String Data = obj.getString("Data");
                                            JSONArray js = new JSONArray(Data);
                                            for (int i = 0; i < js.length(); i++) {
                                                JSONObject jsonobject = js.getJSONObject(i);

                                                // An entry without an ifsc key throws JSONException,
                                                // which stops the loop with ifsclist holding only
                                                // the entries before it.
                                                Ifsccode = jsonobject.getString("ifsc");


                                                ifsclist.add(Ifsccode);
                                            }
                                            utility.HideProgressDialog();

                                        } else {
                                            // Unlike the bank and branch fetches, a failure here
                                            // leaves ifsclist unchanged, so the popup can still
                                            // show the previous branch's codes.
                                            String Msg = obj.getString("Msg");
                                            utility.showErrorAlert(RejectedDetailsActivity.this,Msg);
                                            utility.HideProgressDialog();
                                            Log.e("progelse", "progelse===> prog");
                                        }

                                    } catch (JSONException e1) {
                                        utility.HideProgressDialog();
                                        Log.e("progcatch", "progcatch===> prog");
                                        e1.printStackTrace();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                    utility.HideProgressDialog();
                                    if (error.toString().contains("NoConnectionError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                                    } else if (error.toString().contains("ServerError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                                    } else if (error.toString().contains("TimeoutError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                                    } else {

                                        Toast.makeText(RejectedDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                                    }

                                }
                            })
                    ;
            RequestQueue requestQueue = Volley.newRequestQueue(RejectedDetailsActivity.this);
            int socketTimeout = 1000 * 180;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }




    @Override
    public void onClick(View v) {
        // The case labels are R.id constants. Any other view id falls through with no action.
        switch (v.getId()) {



            case R.id.banknameedittxt:
                showBankListPopupWindow(v, banknameedittxt);
                break;
            case R.id.branchnameedittxt:
                showBranchListPopupWindow(v, branchnameedittxt);
                break;
            case R.id.ifscedittxt:
                showIfscListPopupWindow(v, ifscedittxt);
                break;



            // Tapping the submit card only validates. saveData runs only when every check passes.
            case R.id.submitlayout:
                validations();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own alert. The
     * order is: account present, account at least five characters, confirmation present, the two
     * values equal, then bank, branch and IFSC all chosen.
     */
    private void validations() {
        if (accountedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(RejectedDetailsActivity.this, "అకౌంట్  నెంబర్ ను నమోదు చేయండి");
        } else if (accountedittxt.getText().toString().length() < 5) {
            utility.showErrorAlert(RejectedDetailsActivity.this, "అకౌంట్  నెంబర్ ను నమోదు చేయండి  9 అంకెలు ఉండాలి");
        } else if (reaccountedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(RejectedDetailsActivity.this, "మరల  అకౌంట్  నెంబర్ ను నమోదు చేయండి ");
        } else if (!accountedittxt.getText().toString().equals(reaccountedittxt.getText().toString().trim())) {
            utility.showErrorAlert(RejectedDetailsActivity.this, "అకౌంట్  నెంబర్ మరియు  మరల  అకౌంట్  నెంబర్ సమానం గా  ఉండాలి ");
        } else if (banknameedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(RejectedDetailsActivity.this, "బ్యాంకు ను ఎంచుకోండి");
        } else if (branchnameedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(RejectedDetailsActivity.this, "బ్రాంచ్ ను ఎంచుకోండి");
        } else if (ifscedittxt.getText().toString().isEmpty()) {
            utility.showErrorAlert(RejectedDetailsActivity.this, "IFSC కోడ్ ను  ఎంచుకోండి");
        }else
        {
            saveData();
        }
    }

    /**
     * Builds the request body from the form, the encrypted identifiers and the best available
     * location, then POSTs it to SaveRejectedData. A true status opens the success dialog, and
     * anything else shows the server's Msg.
     */
    public void saveData() {
        utility.ShowProgressDialog(RejectedDetailsActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = null;

        // Any exception while building the body, including encryption failures and number parsing,
        // is caught below and shown as an alert before any request is sent.
        try {
            String memberAccount = accountedittxt.getText().toString().trim();
            String memberBankName = banknameedittxt.getText().toString().trim();
            String memberBranchName = branchnameedittxt.getText().toString().trim();
            String ifscCode = ifscedittxt.getText().toString().trim();

            // The Aadhaar text is encrypted as is, without trimming, and then Base64-encoded.
            // Android's Base64.DEFAULT output ends with a line break, which becomes part of the
            // sent value.
            String uid_number =encrypt(aadhaartxt.getText().toString(),ConfigUrl.DEFALUT_KEY1);
            // If VOLUNTEER_UIA was not in preferences, encrypt throws here and the catch shows
            // that exception.
            String entryusr =encrypt(VOLUNTEER_UIA,ConfigUrl.DEFALUT_KEY1);
            String citizenname = phnametxt.getText().toString().trim();
            // GPSTracker readings are the default. They are replaced below when onLocationChanged
            // has already produced fused values.
            String latitudeNew =String.valueOf(gps.getLatitude());
            String longitudeNew =String.valueOf(gps.getLongitude());
            String address =getAddress;
            // This is the override step. For example, if the last fused update gave 16.5 and 80.6,
            // those strings replace the GPSTracker pair.
            if (latitude!=null)
                 latitudeNew = latitude;
            if (longitude!=null)
                 longitudeNew = longitude;
            // The address from the latest fused update is used when present. Otherwise it is
            // looked up from the chosen coordinates, which Double.valueOf must be able to parse.
            if (address==null)
                address = gps.getAddress(Double.valueOf(latitudeNew), Double.valueOf(longitudeNew));

            // Bank and Branch are sent as display names taken from the fields, not as the bankId
            // or branchId codes used by the lookups.
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Entry_User", entryusr);
            jsonObject.put("Latitude", latitudeNew);
            jsonObject.put("Longitude", longitudeNew);
            jsonObject.put("MapAddress", address);

            jsonObject.put("Name", citizenname);
            jsonObject.put("Uid_Num", uid_number);
            jsonObject.put("Bank", memberBankName);
            jsonObject.put("Branch",memberBranchName);
            jsonObject.put("Ifsc", ifscCode);
            jsonObject.put("Account_Number",memberAccount);
            url = ConfigUrl.SaveRejectedData;
        } catch (Exception e) {
            Log.e("Exception", "Exception-->" + e.toString());
            e.printStackTrace();
            utility.HideProgressDialog();
            utility.showErrorAlert(RejectedDetailsActivity.this, e.toString());
            return;
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        // With no connection, the dialog is hidden and nothing is sent or shown to the user beyond
        // a log line.
        if (Utility.isInternetConnection(RejectedDetailsActivity.this) == true) {
            JsonObjectRequest jsonObjectRequest =
                    new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.e("response", "response===> " + response);
                                    try {
                                        // The dialog is hidden before parsing, so every reply path
                                        // starts with it closed.
                                        utility.HideProgressDialog();

                                        JSONObject obj = new JSONObject(response.toString());
                                        // getBoolean accepts a JSON boolean or the strings "true"
                                        // and "false" in any case. A missing or other value throws
                                        // JSONException into the catch.
                                        boolean status = obj.getBoolean("status");
                                        if (status == true) {

                                            Log.e("aa", "aa--> " + status);

                                            // The success message is kept in the Msg field and
                                            // passed on to sucessAlert.
                                            Msg = obj.getString("Msg");
                                            Log.e("Msg", "Msg--> " + Msg);
                                            sucessAlert(Msg);
                                        } else {

                                            String Msg = obj.getString("Msg");
                                            utility.showErrorAlert(RejectedDetailsActivity.this, Msg);
                                            utility.HideProgressDialog();

                                            Log.e("progelse", "progelse===> prog");
                                        }

                                    } catch (JSONException e1) {
                                        utility.HideProgressDialog();
                                        Log.e("progcatch", "progcatch===> prog");
                                        e1.printStackTrace();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                    utility.HideProgressDialog();
                                    if (error.toString().contains("NoConnectionError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                                    } else if (error.toString().contains("ServerError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                                    } else if (error.toString().contains("TimeoutError")) {
                                        Toast.makeText(RejectedDetailsActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                                    } else {

                                        Toast.makeText(RejectedDetailsActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                                    }

                                }
                            })
                    ;
            RequestQueue requestQueue = Volley.newRequestQueue(RejectedDetailsActivity.this);
            // This is 1000 × 1800 = 1,800,000 ms, about thirty minutes per attempt, ten times the
            // lookup timeout.
            int socketTimeout = 1000 * 1800;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue.toString());
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Shows the server's message in a custom dialog that cannot be cancelled. Its only button
     * closes the dialog, returns to RejectedListActivity and finishes this screen.
     */
    private void sucessAlert(String msg) {
        LayoutInflater inflater = LayoutInflater.from(RejectedDetailsActivity.this);
        final View deleteDialogView = inflater.inflate(R.layout.sucess_dialog, null);

        final AlertDialog builder = new AlertDialog.Builder(RejectedDetailsActivity.this, R.style.MyAlertDialogStyle).create();
        builder.setView(deleteDialogView);
        Textview text_dialog = deleteDialogView.findViewById(R.id.text_dialog);
        Textview btn_dialog = deleteDialogView.findViewById(R.id.btn_dialog);
        text_dialog.setText(msg);
        // Because the dialog cannot be cancelled, the button is the only way out, which guarantees
        // the navigation back to the list.
        builder.setCancelable(false);
        btn_dialog.setOnClickListener(view -> {
            builder.dismiss();

            Intent intent = new Intent(RejectedDetailsActivity.this, RejectedListActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        });
        builder.show();

    }

    /**
     * Location work waits for the client to connect, and then starts with the permission check.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        checkPermissions();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The same client is reconnected. onConnected then repeats the permission check and
        // location setup.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("Connection failed", "Connection failed ---> " + connectionResult.getErrorCode());
    }

    /**
     * Asks for fine location if it is missing, and otherwise goes straight to getMyLocation. The
     * permission result is delivered under REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(RejectedDetailsActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            // The list holds exactly one entry at this point, so this check always passes.
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(RejectedDetailsActivity.this, listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }


    }


    /**
     * Does nothing unless the client exists, is connected and fine location is granted. It then
     * reads the last known fix, subscribes to updates and checks the device location settings.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(RejectedDetailsActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    // getLastLocation can return null when no fix is cached yet. Coordinates
                    // actually reach the form only through onLocationChanged.
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    // Updates are requested every 3000 ms at high accuracy, and the fastest
                    // interval is the same 3000 ms.
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    // setAlwaysShow asks for the settings dialog to be shown whenever settings
                    // fall short of the request.
                    builder.setAlwaysShow(true);
                    // Updates go to this activity's onLocationChanged until onPause releases the
                    // client.
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, RejectedDetailsActivity.this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                // When settings already satisfy the request, the permission is
                                // checked again before the last known location is re-read.
                                case LocationSettingsStatusCodes.SUCCESS:
                                    //All location settings are satisfied. The client can initialize location
                                    int permissionLocation = ContextCompat.checkSelfPermission(RejectedDetailsActivity.this,
                                            Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                                    }

                                    break;
                                // When settings need changing, the system dialog is launched under
                                // REQUEST_CHECK_SETTINGS_GPS. A failure to launch it is swallowed.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // Show the dialog by calling startResolutionForResult(), and check the result
                                        status.startResolutionForResult(RejectedDetailsActivity.this, REQUEST_CHECK_SETTINGS_GPS);


                                    } catch (IntentSender.SendIntentException e) {
                                        //failed to show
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
     * Each fix overwrites latitude, longitude and getAddress, so saveData always sends the most
     * recent update.
     */
    @Override
    public void onLocationChanged(Location location) {
        mylocation = location;
        if (mylocation != null) {
            // String.valueOf on a double never returns null, so the check below always passes once
            // a location arrives.
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(mylocation.getLongitude());
            if (latitude != null && longitude != null) {
                // The address is resolved through gps on every update, which keeps it matched to
                // the coordinates saved beside it.
                getAddress = gps.getAddress(Double.valueOf(latitude), Double.valueOf(longitude));
            }
        }

    }

    /**
     * Derives a fixed 16-byte array from the key text. Shorter keys are padded with zero bytes and
     * longer ones are cut off.
     */
    private byte[] getKeyBytes(final String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        // For example, a 10-byte key fills positions 0 to 9 and leaves 10 to 15 as zero, while a
        // 20-byte key contributes only its first 16 bytes.
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;

    }

    /**
     * Decrypts raw bytes with the transformation and algorithm named in ConfigUrl. Padding or key
     * mismatches surface as the declared exceptions.
     */
    public byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpecy = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpecy, ivParameterSpec);
        cipherText = cipher.doFinal(cipherText);
        return cipherText;

    }

    /**
     * Reverses the String encrypt below. The input is Base64-decoded, the key bytes are derived
     * the same way, and the result is read back with ConfigUrl.characterEncoding.
     */
    public String decrypt(String encryptedText, String key) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        byte[] cipheredBytes = Base64.decode(encryptedText, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        return new String(decrypt(cipheredBytes, keyBytes, keyBytes), ConfigUrl.characterEncoding);

    }


    /**
     * Encodes the text with ConfigUrl.characterEncoding, derives the key bytes with getKeyBytes,
     * encrypts, and returns the result as Base64. The server must apply the same derivation to
     * read it.
     */
    public String encrypt(String plainText, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        byte[] keyBytes = getKeyBytes(key);
        return Base64.encodeToString(encrypt(plainTextbytes, keyBytes, keyBytes), Base64.DEFAULT);

    }

    /**
     * Runs a single doFinal over the whole input. The parameter is reassigned to hold the output,
     * and the caller's array is not modified.
     */
    public byte[] encrypt(byte[] plainText, byte[] key, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        plainText = cipher.doFinal(plainText);
        return plainText;
    }

}
