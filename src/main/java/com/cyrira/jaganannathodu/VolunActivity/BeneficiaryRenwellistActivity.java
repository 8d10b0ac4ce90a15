/*
 * Shows the renewal list of beneficiaries for the volunteer's secretariat and lets the user open
 * one entry for renewal. onCreate reads the secretariat code from stored volunteer details.
 * getBeneficiaryData then posts that code to the renewal-list service and fills
 * surveylistmodallist from the reply. The inner surveylist adapter binds that list, or the
 * filtered copy built by the search listener, into the RecyclerView through Myholder rows. Tapping
 * a row passes the chosen entry and the secretariat code to the renewal application screen and
 * finishes this one, while each onResume checks that a location provider is on.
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

public class BeneficiaryRenwellistActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView ricecard_rec_view;
    /**
     * Replaced, not refilled, on every load or search: each change builds a new surveylist over
     * the list to show and sets it on the RecyclerView.
     */
    private surveylist adapter;
    /**
     * Full result of the last successful load; the search listener filters from it and falls back
     * to it, and only getBeneficiaryData refills it.
     */
    ArrayList<surveylistModal> surveylistmodallist;
    LinearLayout searchlayout;
    SearchView searchView;
    /**
     * Filtered subset for the current query, rebuilt from scratch on each query of two or more
     * characters.
     */
    ArrayList<surveylistModal> search_modalarraylist;
    Textview subtitle,versiontxt;
    EditText villagesecspinredtxt;
    PackageInfo pInfo = null;
    Utility utility;
    SharedPreferenceManager pref;
    HashMap<String,String> map;
    /**
     * Filled from the stored volunteer details in onCreate; sec_code is both sent with the list
     * request and passed on when a row is opened.
     */
    String dis_id,mnd_id,sec_code,EntryUser;
    LinearLayout secrariatlayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiarylist);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        setSupportActionBar(toolbar);
        subtitle.setText("Beneficiary Renewal List") ;

        ricecard_rec_view = findViewById(R.id.ricecard_rec_view);
        searchlayout = findViewById(R.id.searchlayout);
        searchView = findViewById(R.id.searchView);
        surveylistmodallist = new ArrayList<surveylistModal>();
        search_modalarraylist = new ArrayList<surveylistModal>();

        utility = new Utility();
        pref = new SharedPreferenceManager(BeneficiaryRenwellistActivity.this);
        map = pref.getvolunteerdetails();
        // The volunteer details map may be null, in which case every code field stays null,
        // including the sec_code used by the request below.
        if (map != null) {
            dis_id = map.get("DISTRICT_CODE");
            mnd_id = map.get("mandal_code");
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Log.e("Mobile","Mobile-->"+mnd_id+"--->"+sec_code);
        }
        // The request is asynchronous: this shows the progress dialog and queues the call, so the
        // rest of onCreate runs before any reply fills the list.
        getBeneficiaryData();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // permitAll lifts the thread policy, so StrictMode does not stop network or disk work
            // on this thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        String version = null;
        try {
            // Only the version name is used; if the package lookup fails, version stays null and
            // the label reads "Ver - null".
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {

                // Only queries of two or more characters filter; a shorter or emptied query
                // restores the full list, so clearing the box undoes the search.
                if (newText.length() > 1) {
                    // A new list, not a clear(): the adapter on screen keeps its rows when nothing
                    // matches.
                    search_modalarraylist = new ArrayList<surveylistModal>();
                    String filterPattern = newText;
                    for (surveylistModal ss_modal : surveylistmodallist) {
                        // Plain, case-sensitive substring match on the getBeneficiaryAadhaarNo
                        // value: the query "45" keeps an entry whose value is "1234567" and drops
                        // one whose value is "9876".
                        if (ss_modal.getBeneficiaryAadhaarNo().contains(filterPattern) ) {
                            search_modalarraylist.add(ss_modal);
                        }
                    }
                    if (search_modalarraylist.size() > 0) {
                        adapter = new surveylist(BeneficiaryRenwellistActivity.this, search_modalarraylist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(BeneficiaryRenwellistActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Skipped when the load returned nothing, so the view is left as it is.
                    if (surveylistmodallist.size() > 0) {
                        adapter = new surveylist(BeneficiaryRenwellistActivity.this, surveylistmodallist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(BeneficiaryRenwellistActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Returning false lets the SearchView apply its default handling after this
                // listener.
                return false;
            }

        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from the location settings
        // opened by the dialog, so the prompt shows again until a provider is on.
        checkGPSStatus();
    }
    private void checkGPSStatus() {

        // The null check below always passes, so a fresh LocationManager is fetched on each call.
        LocationManager locationManager = null;
        boolean gps_enabled = false,network_enabled = false;
        if(locationManager ==null)
        {
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        }
        // Any exception from a provider lookup leaves its flag false, so a provider that cannot be
        // queried counts as switched off.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }catch(Exception ex) {}
        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }catch(Exception ex) {}
        // The prompt appears only when both GPS and network location are off; either one being on
        // is enough to skip it.
        if (!gps_enabled && !network_enabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("GPS not enabled");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

//                this will navigate user to the device location settings screen
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Settings opens on top of this screen, which is not finished, so returning
                    // brings onResume and a fresh check.
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            AlertDialog alert = dialog.create();
            alert.show();

        }
    }

    public void getBeneficiaryData()
    {
        // The dialog is hidden on every outcome below: success, a false status, a parse failure, a
        // Volley error, or no connection.
        utility.ShowProgressDialog(BeneficiaryRenwellistActivity.this);

        JSONObject jsonObject = new JSONObject();

        String url = ConfigUrl.GetRenewelList;
        try {
            // The request body is a JSON object with the service key and the secretariat code,
            // posted to ConfigUrl.GetRenewelList.
            jsonObject.put("Key",ConfigUrl.Key);
            jsonObject.put("Secretariat",sec_code);


        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "Secretariat-->" + sec_code);
        Log.e("url", "url-->" + url);

        // Without a connection nothing is sent and the dialog is hidden again, so the list stays
        // empty.
        if (Utility.isInternetConnection(BeneficiaryRenwellistActivity.this))
        {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            String Msg="";
                            try {
                                // Hiding the dialog first keeps it closed even if the parsing
                                // below throws.
                                utility.HideProgressDialog();
                                String output = response.toString();

                                JSONObject jsonRootObject = new JSONObject(output);
                                // status is compared as text, ignoring case, so a boolean true and
                                // the string "True" both count; anything else goes to the message
                                // branch.
                                if (jsonRootObject.getString("status").equalsIgnoreCase("true")) {
                                    // The same list object is cleared and refilled, so earlier
                                    // results never mix with the new ones.
                                    surveylistmodallist.clear();
                                    // Data is read as a string and reparsed, so it works whether
                                    // the service sends an array or the array's JSON text.
                                    String Data = jsonRootObject.getString("Data");
                                    JSONArray jsonArray = new JSONArray(Data);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element must be an object with uid_Num and Name; a
                                        // missing key throws JSONException, and the catch below
                                        // shows the exception text and ends the whole load.
                                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);


                                        surveylistModal ss = new surveylistModal();
                                        ss.setBeneficiaryAadhaarNo(jsonObject.getString("uid_Num"));
                                        ss.setBeneficiaryName(jsonObject.getString("Name"));
                                        surveylistmodallist.add(ss);


                                    }
                                    // Rows are shown only for a non-empty result; a true status
                                    // with an empty Data array sets no new adapter.
                                    if (surveylistmodallist.size() > 0) {
                                        adapter = new surveylist(BeneficiaryRenwellistActivity.this, surveylistmodallist);
                                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(BeneficiaryRenwellistActivity.this));
                                        ricecard_rec_view.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                else
                                {
                                    // On a false status the server's Msg text is shown as an error
                                    // alert; if Msg is absent, getString throws and the catch
                                    // shows the exception text instead.
                                    Msg = jsonRootObject.getString("Msg");
                                    Log.e("Msg", "Msg---->>" + Msg);
                                    utility.showErrorAlert(BeneficiaryRenwellistActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.showErrorAlert(BeneficiaryRenwellistActivity.this, e.toString());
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
                    // Error kinds are told apart by the class name inside error.toString(), so
                    // NoConnectionError, ServerError and TimeoutError each get their own toast and
                    // every other failure gets the generic one.
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(BeneficiaryRenwellistActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(BeneficiaryRenwellistActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();

                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(BeneficiaryRenwellistActivity.this, "Webservice not responding!" +
                                "Time out", Toast.LENGTH_LONG).show();
                    } else Toast.makeText(BeneficiaryRenwellistActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                }


            }
            );
            // A new RequestQueue is created on each call.
            RequestQueue requestQueue = Volley.newRequestQueue(BeneficiaryRenwellistActivity.this);
            // 1,800,000 ms is a 30-minute timeout per attempt, with Volley's default retry count
            // and backoff multiplier applied on top.
            int socketTimeout = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue","requestQueue--> "+requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network","No Network-->");
        }

    }

    /**
     * Holds one list_recycle row: idtxt and nametxt show the entry, and the CardView is the tap
     * target.
     */
    private class Myholder extends RecyclerView.ViewHolder {
        TextView idtxt,  nametxt;
        CardView layout;

        public Myholder(View itemView) {
            super(itemView);
            idtxt = itemView.findViewById(R.id.idtxt);
            nametxt = itemView.findViewById(R.id.nametxt);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Keeps the list passed in rather than a copy, so getItemCount and binding follow whatever
     * that list holds when the view asks.
     */
    private class surveylist extends RecyclerView.Adapter<Myholder> {
        private ArrayList<surveylistModal> list;
        Context context;

        public surveylist(Context activity, ArrayList<surveylistModal> beneficiaryList)
        {
            this.context = activity;
            this.list = beneficiaryList;
        }


        @Override
        public Myholder onCreateViewHolder(ViewGroup viewGroup, int i)
        {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_recycle, viewGroup, false);
            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(Myholder myholder, int i)
        {
            // ss is final so the click listener below can capture the entry bound at this
            // position.
            final surveylistModal ss = list.get(i);
            myholder.idtxt.setText(ss.getBeneficiaryAadhaarNo());
            myholder.nametxt.setText(ss.getBeneficiaryName());

            // The transformation changes only how idtxt is drawn; its text still holds the full
            // value, and that full value is what the click passes on.
            myholder.idtxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
            myholder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens BenificiaryRenewalApplicationActivity with the entry's
                    // getBeneficiaryAadhaarNo value, its name and the secretariat code, then
                    // finishes this screen so it is not left beneath the form.
                    Intent inten = new Intent(BeneficiaryRenwellistActivity.this,BenificiaryRenewalApplicationActivity.class);
                    inten.putExtra("beneficiaryAadhaarNo",ss.getBeneficiaryAadhaarNo());
                    inten.putExtra("Name",ss.getBeneficiaryName());
                    inten.putExtra("sec_code",sec_code);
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

        @Override
        public long getItemId(int position) {
            // Ids are simply the row positions.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so RecyclerView never hands
            // one row's holder to a different position.
            return position;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back always opens HomeActivity as a new screen, and this one is finished rather than
        // returned to.
        Intent int_back = new Intent(BeneficiaryRenwellistActivity.this, HomeActivity.class);
        startActivity(int_back);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); // this slide animation work on activity
        finish();
        super.onBackPressed();
    }
}
