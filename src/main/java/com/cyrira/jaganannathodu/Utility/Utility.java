/*
 * Groups helpers the screens share: dialogs, connectivity and permission checks, toolbar setup,
 * location release and web calls. postJson shows this instance's progress dialog and queues a
 * Volley request. Its error listener hides the dialog, but the caller's response listener must
 * hide it too. Because the dialog lives in a field, showing and hiding must go through the same
 * Utility instance.
 */
package com.cyrira.jaganannathodu.Utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cyrira.jaganannathodu.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import org.json.JSONObject;

public class Utility {

    /**
     * Request code passed to requestPermissions; the activity's permission-result callback
     * receives 123.
     */
    private static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * One dialog per Utility instance, replaced on each new show.
     */
    private ProgressDialog progressDialog;

    public Utility() {
    }

    public void ShowProgressDialog(Context context) {
        // A dialog already showing is kept, so two quick calls show one dialog and a single
        // HideProgressDialog closes it.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    // Also called from worker threads: Dialog.dismiss() is the only call made here.
    public void HideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showErrorAlert(Context context, String message) {
        // Each call builds a new dialog, so several errors stack up. Each must be closed with OK
        // because it cannot be cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns false when there is no connectivity service, no active network, or a network that is
     * not connected. Connected only means the link is up, not that a server answers.
     */
    public static boolean isInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // The screens' toolbar: the screen's title in subtitle and the app's version in versiontxt.
    public static void setToolbar(AppCompatActivity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        ((Textview) toolbar.findViewById(R.id.subtitle)).setText(title);
        // If the package lookup fails, version stays null and the label reads "Ver - null".
        String version = null;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((Textview) toolbar.findViewById(R.id.versiontxt)).setText("Ver - " + version);
    }

    // A form's location client on pause: its updates removed and the client disconnected; the
    // form's onResume builds and connects a new one.
    public static void releaseLocation(GoogleApiClient googleApiClient, LocationListener listener) {
        // Removing updates needs a connected client, so a disconnected or null client skips this
        // step.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, listener);
        }
        // Disconnects whether or not updates were removed.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    // The screens' web call: progress dialog up, POST the JSON body, and on a failed request the
    // dialog hidden and the kind of error told in a toast. The listener hides the dialog itself.
    public void postJson(final Context context, String url, JSONObject body, Response.Listener<JSONObject> listener) {
        ShowProgressDialog(context);
        // When offline, the dialog is hidden and nothing is sent. The listener never runs and no
        // message is shown.
        if (!isInternetConnection(context)) {
            HideProgressDialog();
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        HideProgressDialog();
                        // Picks the message by the error class name in toString. For example, a
                        // TimeoutError gives "Webservice not responding!Time out"; a class
                        // matching none of the three names gives the last message.
                        String kind = error.toString();
                        String message = kind.contains("NoConnectionError") ? "Internet Not Available!"
                                : kind.contains("ServerError") ? "Bad Request !"
                                : kind.contains("TimeoutError") ? "Webservice not responding!Time out"
                                : "Webservice not responding!";
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
        // 30 × 60000 = 1 800 000 ms, a thirty-minute timeout per attempt. Retries use Volley's
        // default count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Creates and starts a new RequestQueue for every call, each with its own dispatcher
        // threads.
        Volley.newRequestQueue(context).add(request);
    }

    public static boolean checkPermission(Context context) {
        // Below API 23 permissions are granted at install time, so no check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Only an Activity can show the request; a plain Context just gets false. The answer
        // arrives later through the activity's permission-result callback with code 123, so a
        // false here does not mean denied.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
        }
        return false;
    }

    // Masks all but the last 4 characters on screen; getText() still returns the full number.
    public static class CustomPasswordTransformationMethod extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        private static class MaskedCharSequence implements CharSequence {
            private final CharSequence source;

            MaskedCharSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public char charAt(int index) {
                // For example, "9876543210" (length 10) shows positions 0–5 as X, giving
                // "XXXXXX3210". A source of 4 characters or fewer shows unchanged, because length
                // − 4 ≤ 0.
                return index < source.length() - 4 ? 'X' : source.charAt(index);
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // Built from the masked text, so any slice is masked as well.
                return toString().subSequence(start, end);
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder(length());
                for (int i = 0; i < length(); i++) {
                    builder.append(charAt(i));
                }
                return builder.toString();
            }
        }
    }
}
