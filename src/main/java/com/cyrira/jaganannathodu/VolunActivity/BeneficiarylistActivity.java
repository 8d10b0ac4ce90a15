/*
 * Loads the beneficiaries of the volunteer's secretariat from a web service and shows them in a
 * searchable, tappable list. onCreate reads the volunteer's codes from shared preferences, and
 * getBeneficiaryData posts the secretariat code to fill surveylistmodallist. The search box builds
 * filtered copies of that list. Every refresh replaces the RecyclerView's adapter with a new
 * surveylist over whichever list is current. Tapping a row opens the old-application screen for
 * that beneficiary and closes this one. Every resume checks that at least one location provider is
 * on.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import com.cyrira.jaganannathodu.ModalClass.surveylistModal;
import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.cyrira.jaganannathodu.Utility.SharedPreferenceManager;
import com.cyrira.jaganannathodu.Utility.Textview;
import com.cyrira.jaganannathodu.Utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeneficiarylistActivity extends AppCompatActivity {

    Toolbar toolbar;
    SearchView searchView;
    Textview  subtitle,versiontxt;
    LinearLayout searchlayout,secrariatlayout;
    EditText villagesecspinredtxt  ;
    /**
     * Full result of the last successful fetch. Every search filters this list, and the unfiltered
     * view shows it again.
     */
    ArrayList<surveylistModal> surveylistmodallist;
    /**
     * Holds only the rows that match the current search text. It is rebuilt on each qualifying
     * keystroke.
     */
    ArrayList<surveylistModal> search_modalarraylist;
    RecyclerView ricecard_rec_view;
    Utility utility;
    SharedPreferenceManager pref;
    HashMap<String, String> map;
    /**
     * These values are filled from the volunteer map and stay null if no details are stored. In
     * that case the request sends a null Secretariat.
     */
    String dis_id, mnd_id,sec_code,EntryUser;
    PackageInfo pInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiarylist);

        toolbar = findViewById(R.id.toolbar);

        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        setSupportActionBar(toolbar);
        subtitle.setText("Beneficiary List");

        ricecard_rec_view = findViewById(R.id.ricecard_rec_view);

        searchlayout = findViewById(R.id.searchlayout);

        searchView = findViewById(R.id.searchView);

        surveylistmodallist = new ArrayList<>();
        search_modalarraylist = new ArrayList<>();

        utility=new Utility();
        pref = new SharedPreferenceManager(this);
        // Keys read below are DISTRICT_CODE, mandal_code, SECRETARIAT_CODE and Mobile. Only
        // sec_code is used in this class.
        map = pref.getvolunteerdetails();


        if (map != null) {

            dis_id = map.get("DISTRICT_CODE");
            mnd_id = map.get("mandal_code");
            sec_code= map.get("SECRETARIAT_CODE");
            EntryUser=map.get("Mobile");
            Log.e("Mobile", "Mobile-->" + mnd_id + "--->" + sec_code);
        }

        // The request is asynchronous through Volley, so the list appears only after onResponse
        // runs. Until then the RecyclerView has no adapter.
        getBeneficiaryData();

        // Turns off StrictMode thread-policy checks for this thread on any API level above 9.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // If the package lookup fails, version stays null and the toolbar reads "Ver - null".
        String version = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        versiontxt.setText("Ver - "+version);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering starts at two characters. For example, typing "12" keeps every row
                // whose Aadhaar string contains "12" anywhere. A single character or an empty box
                // restores the full list.
                if (newText.length() > 1) {
                    // A new list, not a clear(): the adapter on screen keeps its rows when nothing
                    // matches.
                    search_modalarraylist = new ArrayList<>();
                    String filterPattern = newText;
                    for (surveylistModal item : surveylistmodallist) {
                        if (item.getBeneficiaryAadhaarNo().contains(filterPattern)) {
                            search_modalarraylist.add(item);
                        }
                    }
                    // When nothing matches, the adapter is left alone, so the previous rows stay
                    // visible.
                    if (search_modalarraylist.size() > 0) {
                        adapter = new surveylist(BeneficiarylistActivity.this, search_modalarraylist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(BeneficiarylistActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }


                } else {
                    if (surveylistmodallist.size() > 0) {
                        adapter = new surveylist(BeneficiarylistActivity.this, surveylistmodallist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(BeneficiarylistActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                }

                // Returning false leaves the SearchView's default handling of the change in place.
                return false;
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so returning from the location settings screen re-checks the
        // providers straight away.
        checkGPSStatus();
    }
    private void checkGPSStatus() {
        LocationManager locationManager = null;
        boolean gps_enabled = false;
        boolean network_enabled = false;
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(
                    Context.LOCATION_SERVICE);
        }
        // Each provider is queried in its own try block. A lookup that throws leaves that flag
        // false, which counts as disabled.
        try {
            gps_enabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ignored) {

        }
        try {
            network_enabled=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ignored) {
        }
        // The prompt appears only when both GPS and network location are off. Either one being on
        // is enough to skip it.
        if(!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("GPS not enabled");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system location settings. The check repeats in onResume when the
                    // user comes back.
                    Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                    startActivity(myIntent);
                    dialog.dismiss();
                }
            });
            AlertDialog alert = dialog.create();

            alert.show();
        }
    }

    /**
     * Replaced, not updated, each time the list changes. It always wraps either the full list or
     * the latest search result.
     */
    private surveylist adapter;
    public void getBeneficiaryData() {
        // The progress dialog shown here is hidden on every path below: success, a false status, a
        // JSON error, a Volley error, and no connection.
        utility.ShowProgressDialog(this);
        JSONObject jsonObject = new JSONObject();
        String url= ConfigUrl.GetOldDataList;
        try {
            jsonObject.put("Key",ConfigUrl.Key);
            jsonObject.put("Secretariat", sec_code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                utility.HideProgressDialog();
                                String s = response.toString();
                                JSONObject obj = new JSONObject(s);

                                // The status comparison ignores case, so "True" also counts as
                                // success.
                                if (obj.getString("status").equalsIgnoreCase("true")) {

                                    // Clearing before refilling keeps a repeated call from
                                    // duplicating rows. An adapter built on this same list sees
                                    // the change.
                                    surveylistmodallist.clear();

                                    // Data is read as a string and parsed again as an array. A
                                    // missing key or a non-array value throws JSONException and
                                    // goes to the catch below.
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject object = (JSONObject) js.get(i);
                                        surveylistModal ss = new surveylistModal();

                                        // Each element must carry UID_NUM and NAME. A missing key
                                        // aborts the whole loop through JSONException.
                                        ss.setBeneficiaryAadhaarNo(object.getString("UID_NUM"));
                                        ss.setBeneficiaryName(object.getString("NAME"));

                                        surveylistmodallist.add(ss);
                                    }
                                    // An empty Data array leaves any earlier adapter and rows in
                                    // place.
                                    if (surveylistmodallist.size() > 0) {
                                        adapter = new surveylist(BeneficiarylistActivity.this, surveylistmodallist);
                                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(BeneficiarylistActivity.this));
                                        ricecard_rec_view.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                }else{
                                    String Msg= obj.getString("Msg");
                                    Log.e("Msg", "Msg---->>" + Msg);

                                    utility.showErrorAlert(BeneficiarylistActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }


                            } catch (JSONException e) {
                                utility.showErrorAlert(BeneficiarylistActivity.this, e.toString());
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error){
                            utility.HideProgressDialog();
                            error.printStackTrace();
                            Log.e("error", "error--->" + error.toString());
                            // The error kind is chosen by matching class names inside
                            // error.toString(). A ServerError is reported to the user as a bad
                            // request.
                            if (error.toString().contains("NoConnectionError")) {
                                Toast.makeText(BeneficiarylistActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                            } else if (error.toString().contains("ServerError")) {
                                Toast.makeText(BeneficiarylistActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                            } else if (error.toString().contains("TimeoutError")) {
                                Toast.makeText(BeneficiarylistActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(BeneficiarylistActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
            // A new request queue is created on every call to this method.
            RequestQueue requestQueue = Volley.newRequestQueue(this);

            // 30 × 60000 gives 1,800,000 ms, a 30-minute timeout per attempt. Retries and backoff
            // use Volley's defaults.
            int socketTimeout = 30 * 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            // With no connection, the dialog is hidden and the list stays empty, with no message
            // shown to the user.
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Caches the row's text views and its card, so binding can avoid repeated findViewById calls.
     */
    private class Myholder extends RecyclerView.ViewHolder {

        TextView idtxt, nametxt;

        CardView layout;

        public Myholder(View itemView) {
            super(itemView);
            idtxt =  itemView.findViewById(R.id.idtxt);
            nametxt =  itemView.findViewById(R.id.nametxt);

            layout =  itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Keeps a reference to the list it is given, not a copy. Later changes to surveylistmodallist
     * show through an adapter built on it.
     */
    private class surveylist extends RecyclerView.Adapter<Myholder> {
        private ArrayList<surveylistModal> list;
        Context context;

        public surveylist(Context activity, ArrayList<surveylistModal> beneficiaryList) {
            context = activity;
            list = beneficiaryList;
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_recycle, viewGroup, false);
            return new Myholder(view);
        }

        @Override
        public void onBindViewHolder(Myholder myholder, final int i) {
            final surveylistModal ss = list.get(i);
            // The real number is set as the text. Only its on-screen display is masked by the
            // transformation below.
            myholder.idtxt.setText(ss.getBeneficiaryAadhaarNo());
            myholder.nametxt.setText(ss.getBeneficiaryName());
            // Masks the Aadhaar number on screen
            myholder.idtxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
            myholder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the beneficiary's Aadhaar number, name and the volunteer's
                    // secretariat code to the next screen. This activity then finishes, so it is
                    // not left in the back stack.
                    Intent inten = new Intent(BeneficiarylistActivity.this, BenificiaryOldApplicationActivity.class);
                    inten.putExtra("beneficiaryAadhaarNo",  ss.getBeneficiaryAadhaarNo());
                    inten.putExtra("Name",  ss.getBeneficiaryName());
                    inten.putExtra("sec_code", sec_code);
                    startActivity(inten);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The position stands in as the item id. An id therefore follows the row's place, not the
         * beneficiary.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every position reports its own view type, so RecyclerView only recycles a holder for the
         * position that created it.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to HomeActivity, with a left-slide animation, and closes this screen.
        // super.onBackPressed runs after finish.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }

}
