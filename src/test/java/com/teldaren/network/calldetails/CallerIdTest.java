/*
 * Checks CallerIdActivity's menu routing and SearchUserActivity's number lookup under Robolectric.
 * The helpers fill the number field, press submit and run the main looper, then read the result
 * texts and the logo's resource id. The cases cover full numbers and four-digit series, a changed
 * country, rejected input shown in a dialog, and the close button.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CallerIdTest extends AppTestCase {

    @Test
    public void menuEntriesOpenTheirScreens() {
        CallerIdActivity menu = Robolectric.setupActivity(CallerIdActivity.class);
        int[] ids = {R.id.relativeSearchUser, R.id.linerBankService, R.id.relativeSystemUsages, R.id.relativeDeviceInfo};
        Class<?>[] screens = {SearchUserActivity.class, BankServiceActivity.class, SystemUsesActivity.class, DeviceInfoActivity.class};
        // ids and screens pair by index. Each click is checked against the activity the menu
        // started last.
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), started(menu).getComponent().getClassName());
        }
    }

    private static SearchUserActivity lookup() {
        return Robolectric.setupActivity(SearchUserActivity.class);
    }

    private static void submit(SearchUserActivity activity, String number) {
        EditText field = activity.findViewById(R.id.txtMobileNumber);
        field.setText(number);
        activity.findViewById(R.id.linerSubmit).performClick();
        idle();
    }

    private static String text(SearchUserActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int logo(SearchUserActivity activity) {
        ImageView image = activity.findViewById(R.id.localImageView);
        // getCreatedFromResId gives the drawable's resource id, which can be compared with
        // R.drawable constants.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void numberAndSeriesShowOperatorCircleAndLogo() {
        SearchUserActivity activity = lookup();
        // A 10-digit number and, below, a 4-digit series alone are both found. 9810012345 gives
        // AIRTEL in Delhi, and 9840 gives AIRCEL in Chennai.
        submit(activity, "9810012345");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linerDetails).getVisibility());
        assertEquals("MobileNumber : 9810012345", text(activity, R.id.tvNumber));
        assertEquals("Operator : AIRTEL", text(activity, R.id.tvOperator));
        assertEquals("Circle : Delhi", text(activity, R.id.textViewCallScreen));
        assertEquals(R.drawable.airtel_j, logo(activity));

        submit(activity, "9840");
        assertEquals("Operator : AIRCEL", text(activity, R.id.tvOperator));
        assertEquals("Circle : Chennai", text(activity, R.id.textViewCallScreen));
        assertEquals(R.drawable.aircel_j, logo(activity));
    }

    @Test
    public void otherCountryFindsItsRow() {
        SearchUserActivity activity = lookup();
        Spinner countries = activity.findViewById(R.id.country_code);
        // Position 3 holds a country whose table has this series, which is found with the landline
        // logo.
        countries.setSelection(3);
        idle();
        submit(activity, "3001234567");
        assertEquals("Operator : MOBILINK JAZZ", text(activity, R.id.tvOperator));
        assertEquals(R.drawable.landline, logo(activity));

        // Back to India, the same series is no longer found.
        countries.setSelection(0);
        idle();
        // Close empties the field before the same number is sent again.
        activity.findViewById(R.id.iv_close).performClick();
        submit(activity, "3001234567");
        assertEquals(View.GONE, activity.findViewById(R.id.linerDetails).getVisibility());
    }

    @Test
    public void wrongLengthOrLeadingZeroShowsError() {
        // Submit on the untouched, empty field.
        lookup().findViewById(R.id.linerSubmit).performClick();
        idle();
        assertEquals("Please enter a valid mobile Number",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Reset so that the loop's getLatestDialog sees only the dialog from its own case.
        ShadowDialog.reset();
        // Seven digits, ten digits with a leading zero, and four digits with a leading zero are
        // all refused.
        for (String number : new String[]{"9810012", "0981001234", "0981"}) {
            SearchUserActivity activity = lookup();
            // A valid lookup runs first, so each bad number must also hide details that are
            // already shown.
            submit(activity, "9810012345");
            submit(activity, number);
            assertEquals(number, View.GONE, activity.findViewById(R.id.linerDetails).getVisibility());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(number, "Please enter a valid mobile Number",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.dismiss();
            ShadowDialog.reset();
        }
    }

    @Test
    public void closeHidesResultAndClearsField() {
        SearchUserActivity activity = lookup();
        submit(activity, "9810012345");
        activity.findViewById(R.id.iv_close).performClick();
        // No idle is needed here: close hides the details and clears the field at once.
        assertEquals(View.GONE, activity.findViewById(R.id.linerDetails).getVisibility());
        assertEquals("", text(activity, R.id.txtMobileNumber));
    }
}
