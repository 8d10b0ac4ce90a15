package com.cyrira.jaganannathodu.VolunActivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrira.jaganannathodu.R;
import com.cyrira.jaganannathodu.StandInTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The volunteer's screens as a signed-in volunteer goes through them. */
public abstract class VolunteerTest extends StandInTest {

    /** Opens the screen the activity started last, with the intent it gave. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call gives the next screen
        // started. The intent must name its class, or getComponent is null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a list from the volunteer's home screen and waits for its rows. */
    static <T extends Activity> T fromHome(int card) throws Exception {
        signedInAs(VOLUNTEER, "Volunteer");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(card).performClick();
        T list = next(home);
        // Rows load asynchronously; this waits until at least one is laid out.
        waitFor(() -> !rows(list).isEmpty());
        return list;
    }

    /** The Aadhaar numbers of the list's rows, laid out as on screen. */
    static List<String> rows(Activity list) {
        RecyclerView view = list.findViewById(R.id.ricecard_rec_view);
        // Views are not laid out on their own here, so the list is measured and placed at
        // 1080x4000. Only rows that fit that height are counted.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        List<String> uids = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            uids.add(((TextView) view.getChildAt(i).findViewById(R.id.idtxt)).getText().toString());
        }
        return uids;
    }

    /** Waits for the screen's success dialog and gives its OK button. */
    static View successButton() throws Exception {
        // The success dialog is the one holding a btn_dialog view; other dialogs shown meanwhile
        // do not match.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_dialog) != null);
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_dialog);
    }
}
