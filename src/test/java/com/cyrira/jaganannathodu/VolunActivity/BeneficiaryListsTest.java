/*
 * Checks that each of the volunteer's three home-screen lists (beneficiary, renewal and rejected)
 * shows its two rows in order, and that the search box filters them by Aadhaar digits, using the
 * fromHome and rows helpers from VolunteerTest.
 */
package com.cyrira.jaganannathodu.VolunActivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.SearchView;

import com.cyrira.jaganannathodu.R;

import org.junit.Test;

import java.util.Arrays;

public class BeneficiaryListsTest extends VolunteerTest {

    /**
     * The digits must appear in the second number only. A query with an extra "0" matches neither
     * number, yet the previous row stays shown after a relayout. A one-digit query that both
     * numbers contain brings both rows back.
     */
    private static void listsAndFilters(int card, String first, String second, String digits) throws Exception {
        Activity list = fromHome(card);
        assertEquals(Arrays.asList(first, second), rows(list));
        SearchView search = list.findViewById(R.id.searchView);
        search.setQuery(digits, false);
        assertEquals(Arrays.asList(second), rows(list));
        search.setQuery(digits + "0", false);
        list.findViewById(R.id.ricecard_rec_view).requestLayout();
        assertEquals(Arrays.asList(second), rows(list));
        search.setQuery(digits.substring(0, 1), false);
        assertEquals(Arrays.asList(first, second), rows(list));
    }

    @Test
    public void eachListShowsTheSecretariatsBeneficiariesAndTheSearchFiltersByAadhaarDigits() throws Exception {
        listsAndFilters(R.id.beneficiarylistlayout, "725361048293", "736482019574", "8201");
        listsAndFilters(R.id.renewallistlayout, "913572046819", "924683157920", "4683");
        listsAndFilters(R.id.rejectedlistlayout, "341295860731", "352306971842", "2306");
    }
}
