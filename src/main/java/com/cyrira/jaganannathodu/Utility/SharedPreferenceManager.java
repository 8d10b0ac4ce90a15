/*
 * Stores the logged-in user's details as string entries in a private preferences file named
 * VolunteerDetails, and reads them back as a map.
 */
package com.cyrira.jaganannathodu.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferenceManager {

    private static final String PREF_NAME = "VolunteerDetails";

    private final SharedPreferences pref;

    public SharedPreferenceManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // Replaces the stored details with every entry of the given map.
    public void setvolunteerdetails(HashMap<String, String> details) {
        SharedPreferences.Editor editor = pref.edit();
        // In a SharedPreferences editor the clear takes effect before the puts, whatever their
        // order. Keys absent from the new map are therefore removed.
        editor.clear();
        for (Map.Entry<String, String> entry : details.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public HashMap<String, String> getvolunteerdetails() {
        Map<String, ?> stored = pref.getAll();
        // Returns null, not an empty map, when nothing is stored, so callers must handle null.
        if (stored.isEmpty()) {
            return null;
        }
        HashMap<String, String> details = new HashMap<>();
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            // String.valueOf turns any non-string value stored under this file into its text form.
            details.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return details;
    }
}
