/*
 * Shows the rejected beneficiaries of the volunteer's secretariat as a list. On creation, the
 * activity reads the volunteer details saved in preferences and takes the secretariat code from
 * them. It posts that code with the API key through Volley, and the parsed rows fill
 * surveylistmodallist, which the inner adapter binds into the RecyclerView. A search box narrows
 * that same list by the number field without sending another request, and tapping a row opens
 * RejectedDetailsActivity. Each time the screen resumes, it checks the location providers and
 * prompts for settings when both are off.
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

import androidx.annotation.NonNull;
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

public class RejectedListActivity extends AppCompatActivity {

    PackageInfo pInfo = null;

    Toolbar toolbar;
    Textview subtitle;
    LinearLayout searchlayout, secrariatlayout;
    RecyclerView ricecard_rec_view;
    /**
     * Full list from the last successful response. The adapter built from it holds this same
     * object, and the search falls back to it when the query is shorter than two characters.
     */
    ArrayList<surveylistModal> surveylistmodallist;
    EditText villagesecspinredtxt;
    Utility utility;

    SharedPreferenceManager pref;
    HashMap<String, String> map;
    String dis_id, mnd_id, EntryUser, sec_code;
    Textview versiontxt;
    SearchView searchView;
    /**
     * Matches for the current query, replaced by a fresh list on each query of two or more
     * characters.
     */
    ArrayList<surveylistModal> search_modalarraylist;
    /**
     * The adapter currently set on the RecyclerView; every refresh builds a new one rather than
     * updating this one.
     */
    private surveylist adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rejected_list);

        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        setSupportActionBar(toolbar);

        subtitle.setText(" Rejected Beneficiary List");

        ricecard_rec_view = findViewById(R.id.ricecard_rec_view);
        searchlayout = findViewById(R.id.searchlayout);
        searchView = findViewById(R.id.searchView);
        surveylistmodallist = new ArrayList<>();
        search_modalarraylist = new ArrayList<>();
        utility = new Utility();
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        // Without saved details every code stays null, so the request is sent with no secretariat
        // value.
        if (map != null) {
            dis_id = map.get("DISTRICT_CODE");
            mnd_id = map.get("mandal_code");
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Log.e("Mobile", "Mobile-->" + mnd_id + "--->" + sec_code);
        }
        // The request is queued here, before the StrictMode change below; Volley does its network
        // work on its own threads, so this order does not affect it.
        getBeneficiaryData();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // Permits all disk and network operations on the main thread from here on; the check
            // is true on every API level above 9.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // If the package lookup fails, version stays null and the label reads "Ver - null".
        String version = null;
        try {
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
                // Filtering starts at two characters. Typing "12" keeps every row whose number
                // contains "12" anywhere, using case-sensitive String.contains; names are not
                // searched.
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
                    if (search_modalarraylist.size() > 0) {
                        // The adapter gets this same list object, not a copy; the next keystroke
                        // fills a new list, so the data the adapter is showing stays as it is.
                        adapter = new surveylist(RejectedListActivity.this, search_modalarraylist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(RejectedListActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Shortening the query to one character or none rebuilds the adapter over the
                    // full list, undoing any filter.
                    if (surveylistmodallist.size() > 0) {
                        adapter = new surveylist(RejectedListActivity.this, surveylistmodallist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(RejectedListActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Returning false leaves the SearchView's own default handling in place.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from the settings screen with
        // location still off shows the prompt again.
        checkGPSStatus();

    }

    /**
     * Shows a dialog only when neither the GPS nor the network provider is enabled; either one
     * being on is enough to stay quiet.
     */
    private void checkGPSStatus() {
        /** GPS Not Enabled Popup **/

        LocationManager locationManager = null;
        boolean gps_enabled = false, network_enabled = false;
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        // A provider whose check throws counts as disabled, since its flag keeps the false
        // default.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }

        if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("GPS not enabled");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system location settings; this activity stays underneath and
                    // checks again in onResume.
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                    dialog.dismiss();
                }
            });
            AlertDialog alert = dialog.create();
            alert.show();
        }

    }

    /**
     * Posts Key and Secretariat to ConfigUrl.GetRejectedList and, on status "true", rebuilds
     * surveylistmodallist from the Data array. The progress dialog shown first is hidden on every
     * path: no connection, HTTP error, success, error status and malformed JSON.
     */
    public void getBeneficiaryData() {
        utility.ShowProgressDialog(RejectedListActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetRejectedList;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Secretariat", sec_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "Secretariat-->" + sec_code);
        Log.e("url", "url-->" + url);
        // Without a connection nothing is sent and no message is shown, so the list stays empty.
        if (Utility.isInternetConnection(RejectedListActivity.this)) {

            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                utility.HideProgressDialog();
                                String s = response.toString();
                                JSONObject obj = new JSONObject(s);
                                // Status is compared as text ignoring case, so "true" and "TRUE"
                                // both pass; a missing status key throws and lands in the catch
                                // below.
                                if (obj.getString("status").equalsIgnoreCase("true")) {
                                    // Cleared before parsing, so a response that fails partway
                                    // leaves only the rows read before the bad element.
                                    surveylistmodallist.clear();
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        // Each element needs both Uid_Num and Name; a missing key
                                        // throws JSONException, whose text is then shown to the
                                        // user.
                                        JSONObject object = (JSONObject) js.get(i);
                                        surveylistModal ss = new surveylistModal();
                                        ss.setBeneficiaryAadhaarNo(object.getString("Uid_Num"));
                                        ss.setBeneficiaryName(object.getString("Name"));
                                        surveylistmodallist.add(ss);
                                    }
                                    // An empty Data array sets no adapter, so the screen shows
                                    // nothing rather than an empty-state message.
                                    if (surveylistmodallist.size() > 0) {
                                        adapter = new surveylist(RejectedListActivity.this, surveylistmodallist);
                                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(RejectedListActivity.this));
                                        ricecard_rec_view.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // On a non-true status the server's failure text is read from
                                    // Msg; if Msg itself is missing, the catch below shows the
                                    // exception text instead.
                                    String Msg = obj.getString("Msg");
                                    Log.e("Msg", "Msg---->>" + Msg);
                                    utility.showErrorAlert(RejectedListActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.showErrorAlert(RejectedListActivity.this, e.toString());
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
                    // Throwable.toString starts with the class name, so these checks match
                    // Volley's NoConnectionError, ServerError and TimeoutError; any other failure
                    // gets the generic message.
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(RejectedListActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(RejectedListActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(RejectedListActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(RejectedListActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // A new queue is created for each call to this method.
            RequestQueue requestQueue = Volley.newRequestQueue(RejectedListActivity.this);
            // Per-attempt timeout; the retry count and backoff multiplier come from
            // DefaultRetryPolicy's defaults.
            int socketTimeout = 1800000;// 30 minutes
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens a fresh HomeActivity with a left-to-right slide and closes this
        // screen.
        Intent in = new Intent(this, HomeActivity.class);
        startActivity(in);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }


    /**
     * Binds rows from the list object it is given, holding it by reference; changes to that list
     * appear only after a notify call or a rebuild.
     */
    private class surveylist extends RecyclerView.Adapter<Myholder> {

        Context context;
        private ArrayList<surveylistModal> list;

        public surveylist(Context activity, ArrayList<surveylistModal> beneficiaryList) {
            context = activity;
            list = beneficiaryList;
        }

        /**
         * Ids are positions, so the same id can belong to different rows before and after a
         * filter.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every position is its own view type, so RecyclerView reuses a holder only for the same
         * position; onCreateViewHolder ignores the type and inflates list_recycle each time.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public Myholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_recycle, viewGroup, false);
            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull Myholder myholder, int i) {
            final surveylistModal ss = list.get(i);
            myholder.idtxt.setText(ss.getBeneficiaryAadhaarNo());
            myholder.nametxt.setText(ss.getBeneficiaryName());
            // The number is displayed through Utility.CustomPasswordTransformationMethod, while
            // the intent below still carries the value straight from the model.
            myholder.idtxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
            // The listener captures ss at bind time, so a click opens the row most recently bound
            // to this holder.
            myholder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inten = new Intent(RejectedListActivity.this, RejectedDetailsActivity.class);
                    inten.putExtra("beneficiaryAadhaarNo", ss.getBeneficiaryAadhaarNo());
                    inten.putExtra("Name", ss.getBeneficiaryName());
                    inten.putExtra("sec_code", sec_code);
                    startActivity(inten);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // finish() takes this list off the stack, so any later visit starts a new
                    // instance and a new request.
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Holds the three views of a list_recycle row, looked up once when the holder is created.
     */
    private class Myholder extends RecyclerView.ViewHolder {

        TextView idtxt, nametxt;
        CardView layout;

        public Myholder(View itemView) {
            super(itemView);

            idtxt = itemView.findViewById(R.id.idtxt);
            nametxt = itemView.findViewById(R.id.nametxt);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
