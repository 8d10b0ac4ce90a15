/*
 * Shows the beneficiaries of one secretariat in a scrolling list and opens an application screen
 * for the row that is tapped. onCreate reads the volunteer's ids from shared preferences and lets
 * the launching intent override the secretariat code. It then posts that code with a key to the
 * list endpoint through Volley. The response fills surveylistmodallist, which backs a new
 * surveylist adapter; the search box swaps in another adapter over rows whose number contains the
 * typed text. Each resume checks that location is on, and both a row tap and the back button start
 * another activity and finish this one.
 */
package com.cyrira.jaganannathodu.WEAActivity;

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

public class WEABeneficiarylistActivity extends AppCompatActivity {
    Toolbar toolbar;
    Textview subtitle,versiontxt;
    LinearLayout secrariatlayout,searchlayout;
    SearchView searchView;
    EditText villagesecspinredtxt;
    SharedPreferenceManager pref;
    //recycle view
    RecyclerView ricecard_rec_view;
    /**
     * Replaced rather than updated whenever the shown rows change: the response handler and the
     * search listener each build a new surveylist and attach it again.
     */
    private surveylist adapter;
    HashMap<String, String> map;
    /**
     * Read from the stored volunteer details; sec_code may then be replaced by the launching
     * intent, and it is both sent to the server and forwarded when a row is tapped.
     */
    String dis_id,mnd_id,sec_code,EntryUser;
    /**
     * surveylistmodallist holds every row from the last successful response and is cleared and
     * refilled in place; search_modalarraylist is rebuilt on each qualifying search keystroke.
     */
    ArrayList<surveylistModal> surveylistmodallist,search_modalarraylist;
    Utility utility;
    PackageInfo pInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weabeneficiarylist);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        setSupportActionBar(toolbar);
        subtitle.setText("Beneficiary List [ WEA ] ");
        ricecard_rec_view =  findViewById(R.id.ricecard_rec_view);
        searchlayout = findViewById(R.id.searchlayout);
        searchView = findViewById(R.id.searchView);
        surveylistmodallist = new ArrayList<>();
        search_modalarraylist = new ArrayList<>();
        utility = new Utility();

        //shared prefrence
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        // When no details are stored, all four ids stay null and only an intent extra can supply
        // the secretariat code.
        if (map != null){
            dis_id = map.get("DISTRICT_CODE");
            mnd_id = map.get("mandal_code");
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Log.e("Mobile","Mobile-->"+mnd_id+"--->"+sec_code);
        }

        // Any extras at all switch to the extra's sec_code; if extras exist but lack that key,
        // Bundle.getString gives null and that null replaces the stored code. Both branches then
        // load the list.
        if (getIntent().getExtras() != null) {
            sec_code = getIntent().getExtras().getString("sec_code");
            // The request runs asynchronously, so the rest of onCreate, including the search
            // listener, is set up before any response arrives.
            getBeneficiaryData();
        } else {

            getBeneficiaryData();

        }

        // On any release above API 9, this thread gets a policy that permits everything, so its
        // StrictMode checks are off from here on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        //Version name
        String version = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If the package lookup fails, version stays null and the label reads "Ver - null".
        versiontxt.setText("Ver - " + version);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering starts at two characters; with zero or one character the full list
                // comes back. Example: with rows 123456789012 and 987654321098, the query 45 keeps
                // only the first, and deleting back to 4 shows both again.
                if(newText.length() > 1){
                    // A new list, not a clear(): the adapter on screen keeps its rows when nothing
                    // matches.
                    search_modalarraylist = new ArrayList<>();
                    String filterPattern = newText;
                    for (surveylistModal temp: surveylistmodallist) {
                        // This is a plain substring match on the number, so a query can match
                        // anywhere in it, not just at the start.
                        if (  temp.getBeneficiaryAadhaarNo().contains(filterPattern)) {
                            search_modalarraylist.add(temp);
                        }
                    }
                    if (search_modalarraylist.size() > 0){
                        // This is the same list object, not a copy. The next keystroke fills a
                        // new list, so the rows this adapter shows stay as they are.
                        adapter = new surveylist(WEABeneficiarylistActivity.this,search_modalarraylist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(WEABeneficiarylistActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                else{
                    // Nothing happens when no data has loaded yet, so clearing the search before a
                    // response leaves the view as it is.
                    if (surveylistmodallist.size() > 0){
                        adapter = new surveylist(WEABeneficiarylistActivity.this,surveylistmodallist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(WEABeneficiarylistActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }

                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the location settings screen, so the
        // prompt shows again while both providers stay off.
        checkGPSStatus();
    }

    private void checkGPSStatus(){
        LocationManager locationManager = null;
        boolean gps_enabled = false;
        boolean network_enabled = false;

        if(locationManager ==null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        try {
            // A provider check that throws counts as disabled, because the flag keeps its false
            // default.
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        catch (Exception ex){
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        catch (Exception ex){
        }

        // The prompt appears only when GPS and network location are both off; one enabled provider
        // is enough to skip it.
        if(!gps_enabled && !network_enabled){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("GPS not enabled");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ok is the dialog's only button, and it sends the user to the system location
                    // settings.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            AlertDialog alert = dialog.create();
            alert.show();
        }
    }

    public void getBeneficiaryData(){
        // The dialog is hidden on every outcome: success, a status other than true, a parse error,
        // a Volley error and the no-connection branch.
        utility.ShowProgressDialog(this);

        JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetKycDataList;
        try {
            jsonObject.put("Key",ConfigUrl.Key);
            // The request body carries the shared key and the secretariat code settled in
            // onCreate.
            jsonObject.put("Secretariat",sec_code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject","jsonObject--> Secretariat "+sec_code);
        Log.e("url","url-->"+url);
        // Without a connection nothing is sent and the list keeps whatever it already holds; only
        // a log line records it.
        if (Utility.isInternetConnection(WEABeneficiarylistActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                utility.HideProgressDialog();
                                String s = response.toString();
                                JSONObject obj = new JSONObject(s);

                                // The status field is compared as text ignoring case, so "true"
                                // and "TRUE" both count; any other value shows the server's Msg in
                                // an alert.
                                if (obj.getString("status").equalsIgnoreCase("true")) {
                                    // Cleared in place so a reload does not append to the earlier
                                    // rows; any adapter built on this same list sees the change.
                                    surveylistmodallist.clear();
                                    // Data is read as text and parsed again as an array. Each
                                    // element must be an object with UID_NUM and NAME, and a
                                    // missing field throws and ends in the catch below.
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data);
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject object = (JSONObject) js.get(i);
                                        surveylistModal ss = new surveylistModal();
                                        ss.setBeneficiaryAadhaarNo(object.getString("UID_NUM"));
                                        ss.setBeneficiaryName(object.getString("NAME"));
                                        surveylistmodallist.add(ss);

                                    }
                                    // An empty Data array leaves the adapter that is already
                                    // attached in place.
                                    if (surveylistmodallist.size() > 0){
                                        adapter = new surveylist(WEABeneficiarylistActivity.this,surveylistmodallist);
                                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(WEABeneficiarylistActivity.this));
                                        ricecard_rec_view.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }



                                }
                                else{
                                    String Msg = obj.getString("Msg");
                                    Log.e("Msg","Msg---->>"+Msg);
                                    utility.showErrorAlert(WEABeneficiarylistActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse","progelse===> prog");
                                }
                            } catch (JSONException e) {
                                // A parse failure is shown to the user as the exception's own
                                // text.
                                utility.showErrorAlert(WEABeneficiarylistActivity.this, e.toString());
                                utility.HideProgressDialog();
                                Log.e("progcatch","progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    Log.e("error","error--->"+error.toString());

                    // Errors are told apart by the VolleyError's text, which includes its class
                    // name. The checks run in this order, and anything unmatched gets the generic
                    // message.
                    if (error.toString().contains("NoConnectionError")){
                        Toast.makeText(WEABeneficiarylistActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    }
                    else if(error.toString().contains("ServerError")){
                        Toast.makeText(WEABeneficiarylistActivity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    }
                    else if(error.toString().contains("TimeoutError")){
                        Toast.makeText(WEABeneficiarylistActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    }
                    else{
                        Toast.makeText(WEABeneficiarylistActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // A new queue is created for every call of this method.
            RequestQueue requestQueue = Volley.newRequestQueue(WEABeneficiarylistActivity.this);
            int socketTimeout = 1800000;//30 minutes
            // DefaultRetryPolicy uses this value as the initial timeout in milliseconds, together
            // with Volley's default retry count and backoff multiplier.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue","requestQueue--> "+requestQueue);
        }
        else {
            utility.HideProgressDialog();
            Log.e("No Network","No Network-->");
        }

    }

    /**
     * Holds the three views of one list_recycle row, so binding does not have to look them up
     * again.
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

    /**
     * Keeps the list reference it is given rather than a copy, so changes to that list appear
     * after a notify.
     */
    private class surveylist extends RecyclerView.Adapter<Myholder> {

        Context context;
        private ArrayList<surveylistModal> list;

        public surveylist(Context activity, ArrayList<surveylistModal> beneficiaryList) {
            context = activity;
            list = beneficiaryList;
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_recycle, viewGroup, false);
            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(Myholder myholder, int i) {
            // ss is final so the click listener below can still reach this row's data.
            final surveylistModal ss = list.get(i);
            myholder.idtxt.setText(ss.getBeneficiaryAadhaarNo());
            myholder.nametxt.setText(ss.getBeneficiaryName());
            // The displayed id goes through Utility's custom password transformation, while the
            // model and the extra sent on click keep the full number.
            myholder.idtxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
            myholder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Opens the application screen for this beneficiary, passing its number, the
                    // current secretariat code and a marker extra. It then finishes, so this list
                    // leaves the back stack.
                    Intent inten = new Intent(WEABeneficiarylistActivity.this, WEABenificiaryApplicationActivity.class);
                    inten.putExtra("beneficiaryAadhaarNo", ss.getBeneficiaryAadhaarNo());
                    inten.putExtra("sec_code", sec_code);
                    inten.putExtra("ekycActivty","Activity");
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
            // Both the item id and the view type are simply the row position.
            return position;
        }
        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always starts WEAHomeActivity and finishes this screen, rather than only popping
        // the stack.
        Intent i = new Intent(WEABeneficiarylistActivity.this, WEAHomeActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
}
