/*
 * Static helpers that keep one shared SharedPreferences handle and also play sounds, run view
 * animations, check connectivity and show a blocking progress dialog. sharedPreferences(name)
 * opens a private preferences file and stores it in _sharedPreferences. editor, editorClear,
 * getLong and putLong then act on whichever file was opened last, so one of them before any open
 * finds the field null. Every getter and the day-flag methods reopen "UserData", which leaves the
 * shared handle pointing there afterwards. progressDialogShow and progressDialogClose share one
 * static dialog field and must be called in that order.
 */
package com.teldaren.network.calldetails.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.teldaren.network.calldetails.MainAppController;
import com.teldaren.network.calldetails.R;

public class PrefMethods {
    /**
     * The preferences file opened most recently by sharedPreferences(); null until that method has
     * run once.
     */
    public static SharedPreferences _sharedPreferences;

    /**
     * Loads the bounce_click animation and replaces its interpolator with a MyBounceInterpolator
     * built from 0.1 and 10 before starting it on the view.
     */
    public static void bounceClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(MainAppController.getContext(), R.anim.bounce_click);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 10);
        anim.setInterpolator(interpolator);
        view.startAnimation(anim);
    }

    public PrefMethods(Activity activity) {

    }

    /**
     * Opening a file also overwrites the shared field, so later editor, editorClear, getLong and
     * putLong calls target this file.
     */
    public static SharedPreferences sharedPreferences(String PrefName) {
        _sharedPreferences = MainAppController.getContext().getSharedPreferences(PrefName, Context.MODE_PRIVATE);
        return _sharedPreferences;
    }

    /**
     * commit() writes synchronously before returning. The returned editor has already been
     * committed, so further puts on it need another commit.
     */
    public static SharedPreferences.Editor editor(String PrefKey, String PrefValue) {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putString(PrefKey, PrefValue);
        editor.commit();
        return editor;
    }

    /**
     * Multiplies by the screen density without rounding, e.g. 16dp at density 2.0 gives 32.0px.
     */
    public static float dipToPx(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dipValue * metrics.density;
    }

    /**
     * Removes every key in the last opened file, not only "UserData".
     */
    public static SharedPreferences.Editor editorClear() {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.clear();
        editor.commit();
        return editor;
    }

    public static long getLong(String key, long defaultValue) {
        return _sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * apply() writes in the background, unlike the commit() used by editor and editorClear.
     */
    public static void putLong(String key, long defaultValue) {
        _sharedPreferences.edit().putLong(key, defaultValue).apply();
    }

    /**
     * Reads any string key of "UserData", falling back to "0" when it is absent.
     */
    public static String getPoints(String PrefKey) {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString(PrefKey, "0");
        return strReturn;
    }

    public static String getPoints() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("point", "0");
        return strReturn;
    }

    public static String getSpin() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("spin", "0");
        return strReturn;
    }

    /**
     * Unlike the other counters, a missing "slot" reads as "5" rather than "0".
     */
    public static String getSlot() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("slot", "5");
        return strReturn;
    }

    public static String getbirthDate() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("birthDate", "0");
        return strReturn;
    }


    public static String getRateUs() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("rateus", "0");
        return strReturn;
    }

    public static String getSpinCount() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("spinCount", "0");
        return strReturn;
    }


    public static String getVideoCount() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("videoCount", "0");
        return strReturn;
    }

    public static String getNumber() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("mobile", "0");
        return strReturn;
    }

    /**
     * Email and referral code default to an empty string rather than "0".
     */
    public static String getEmail() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("email", "");
        return strReturn;
    }

    public static String getRefCode() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("refCode", "");
        return strReturn;
    }

    public static String getName() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("name", "0");
        return strReturn;
    }

    /**
     * The photo is stored as a Base64 string. An empty or missing value returns null before
     * decoding, and BitmapFactory also returns null when the decoded bytes are not an image.
     */
    public static Bitmap getPhoto() {
        SharedPreferences pref = sharedPreferences("UserData");
        String encodedImage = pref.getString("photo", "");
        if (encodedImage.equalsIgnoreCase("")) {
            return null;
        } else {
            byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            return decodedByte;
        }

    }

    public static String getScratch() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("scratch", "0");
        return strReturn;
    }


    public static String getScratchCount() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("scratchCount", "0");
        return strReturn;
    }

    public static String getScratchBySpin() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("scratchBySpin", "0");
        return strReturn;
    }

    public static String getSlotCount() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("slotCount", "0");
        return strReturn;
    }

    /**
     * Stores a boolean flag under a caller-chosen key in "UserData" and commits it synchronously.
     */
    public static void setDay(String PrefKey, boolean value) {
        SharedPreferences pref = sharedPreferences("UserData");
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PrefKey, value);
        editor.commit();
    }

    /**
     * A key never set, or removed by removeDay, reads as false.
     */
    public static boolean getDay(String PrefKey) {
        SharedPreferences pref = sharedPreferences("UserData");
        boolean strReturn = pref.getBoolean(PrefKey, false);
        return strReturn;
    }

    public static void removeDay(String PrefKey) {
        SharedPreferences pref = sharedPreferences("UserData");
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(PrefKey);
        editor.commit();
    }


    public static String getCheckInDate() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("checkInDate", "0");
        return strReturn;
    }

    public static String getTempPoint() {
        SharedPreferences pref = sharedPreferences("UserData");
        String strReturn = pref.getString("tempPoint", "0");
        return strReturn;
    }


    /**
     * Each call creates a new MediaPlayer, so overlapping calls play at once. Every player is
     * stopped and released in its own completion listener.
     */
    public static void musicPlayer(int soundResId) {
        final MediaPlayer player = MediaPlayer.create(MainAppController.getContext(), soundResId);
        player.setLooping(false);
        player.setVolume(100.0f, 100.0f);
        player.start();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                player.stop();
                player.release();
            }
        });
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the
     * connectivity service is unavailable or no network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] infos = cm.getAllNetworkInfo();

            for (NetworkInfo ni : infos) {

                if (ni.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One static dialog serves the whole app. A second show replaces the reference, so close then
     * dismisses only the newest dialog.
     */
    static ProgressDialog progressDialog;

    /**
     * Back and outside touches cannot cancel the dialog, so it stays up until progressDialogClose
     * runs. Any exception while building or showing it is printed and ignored.
     */
    public static void progressDialogShow(Activity activity) {
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * If show was never called, the null field throws here; the exception is caught and printed.
     */
    public static void progressDialogClose() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Unlike bounceClick, the animation keeps the interpolator defined in its resource.
     */
    public static void bounceContinue(View view) {
        Animation anim = AnimationUtils.loadAnimation(MainAppController.getContext(), R.anim.bounce_click_continue);
        view.startAnimation(anim);

    }

}
