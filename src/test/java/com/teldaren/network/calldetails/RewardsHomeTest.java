/*
 * Covers the home screen and the screens it opens. The cases check the referral code made on first
 * launch, the user's name and points, tile and back navigation, profile editing that writes name,
 * number and photo back to preferences and shows them in the wallet, and the invite screen sharing
 * the code. Values are seeded into "UserData" through put before each activity is set up. Each
 * navigation is checked on the intent that started returns for the launching activity.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldaren.network.calldetails.Utils.PrefMethods;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RewardsHomeTest extends AppTestCase {

    /**
     * Selects the "UserData" store and writes one value, the way each case seeds what a screen
     * will show.
     */
    private static void put(String key, String value) {
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor(key, value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeCreatesReferralCodeOnceAndShowsUser() {
        put("name", "Asha");
        put("point", "120");
        // The first home launch creates a referral code of six uppercase letters or digits.
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        String code = PrefMethods.getRefCode();
        assertTrue(code, code.matches("[A-Z0-9]{6}"));
        assertEquals("Asha", text(first, R.id.tvUserName));
        assertEquals("120", text(first, R.id.tvPoints));

        // A second launch keeps the stored code instead of making a new one.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(code, PrefMethods.getRefCode());
    }

    @Test
    public void homeTilesOpenTheirScreensAndBackOpensStart() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.linerWallet).performClick();
        // Idling runs any work the tap posted before the started intent is read.
        idle();
        assertEquals(MyWalletActivity.class.getName(), started(main).getComponent().getClassName());
        main.findViewById(R.id.linerInviteApp).performClick();
        idle();
        assertEquals(InviteEarnAppActivity.class.getName(), started(main).getComponent().getClassName());

        // Back from home opens StartActivity and finishes home.
        main.findViewById(R.id.imgBack).performClick();
        assertEquals(StartActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedProfileIsStoredAndShownInWallet() {
        // A 5×3 bitmap is stored, encoded, as the photo. Its width of 5 later identifies it after
        // the save.
        put("photo", EditProfileActivity.encodeTobase64(Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888)));
        // The email is never typed on the edit screen, so it has to survive the save unchanged.
        put("email", "ravi@example.com");
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        wallet.findViewById(R.id.tvEditProfile).performClick();
        assertEquals(EditProfileActivity.class.getName(), started(wallet).getComponent().getClassName());

        EditProfileActivity edit = Robolectric.setupActivity(EditProfileActivity.class);
        edit.findViewById(R.id.relativeChooseImage).performClick();
        // Choosing an image asks for a result through an ACTION_PICK intent.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());

        // The shown photo must be written back on save.
        put("photo", "");
        ((EditText) edit.findViewById(R.id.txtUseName)).setText("Ravi");
        ((EditText) edit.findViewById(R.id.txtPhoneNumber)).setText("9876543210");
        // Saving opens the wallet and finishes the edit screen.
        edit.findViewById(R.id.tvEditProfile).performClick();
        assertEquals(MyWalletActivity.class.getName(), started(edit).getComponent().getClassName());
        assertTrue(edit.isFinishing());
        assertEquals("Ravi", PrefMethods.getName());
        assertEquals("9876543210", PrefMethods.getNumber());
        assertEquals("ravi@example.com", PrefMethods.getEmail());
        // The stored photo had been blanked, so a width of 5 means the bitmap shown on the edit
        // screen was encoded and saved again.
        assertEquals(5, PrefMethods.getPhoto().getWidth());

        // A freshly created wallet reads the saved profile back.
        wallet = Robolectric.setupActivity(MyWalletActivity.class);
        assertEquals("Ravi", text(wallet, R.id.tvUserName));
        assertEquals("9876543210", text(wallet, R.id.tvMobileNo));
        ImageView shown = wallet.findViewById(R.id.imgProfile);
        assertEquals(5, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void inviteShowsCodeAndSharesItWithStoreLink() {
        put("refCode", "AB12CD");
        put("point", "40");
        InviteEarnAppActivity invite = Robolectric.setupActivity(InviteEarnAppActivity.class);
        assertEquals("AB12CD", text(invite, R.id.refer_code));
        // The invite screen shows the stored code and points as they are.
        assertEquals("40", text(invite, R.id.tvPoints));

        invite.findViewById(R.id.share_app).performClick();
        // Sharing wraps an ACTION_SEND text intent in a chooser.
        Intent chooser = started(invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String message = send.getStringExtra(Intent.EXTRA_TEXT);
        // The code appears as a separate word between spaces, and the text ends with the store
        // link for the app's package.
        assertTrue(message, message.contains(" AB12CD "));
        assertTrue(message, message.endsWith("details?id=com.teldaren.network.calldetails"));
    }
}
