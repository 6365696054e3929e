/*
 * Runs a spin-the-wheel reward screen whose counters live in preferences read and written through
 * PrefMethods. The wheel is started from imgSpinButton; when it stops, the rotation listener
 * either refuses the spin or credits the landed value to several counters and shows a result
 * dialog. A spin counts only when spins remain and tvTime reads exactly "Time Left: 00", and a
 * counted spin starts MainAppController.timerSpin(). A separate watch-video row shows an
 * interstitial through AdsUtils, starts another timer and credits 20 points through addCoins.
 * onResume re-reads the point total, so any path that writes points can refresh the label by
 * calling it.
 */
package com.teldaren.network.calldetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teldaren.network.calldetails.Utils.AdsUtils;
import com.teldaren.network.calldetails.Utils.PrefMethods;

public class SpinAndWinActivity extends AppCompatActivity {
    ImageView imgBack,imgSpinButton;
    Intent intent;
    /**
     * These labels and llWatchVideoAds are static, so they can be reached without this instance;
     * tvTime's text is the gate onStopRotation checks before it counts a spin.
     */
    public static TextView tvPoints,tvSpin,tvTime,tvWatchVideoAd;
    SpinningWheelView wheelSpin;
    public static LinearLayout llWatchVideoAds;
    int colors[] = new int[] {R.color.colorAccent,R.color.colorAccentLight,R.color.colorAccent,R.color.colorAccentLight,R.color.colorAccent,R.color.colorAccentLight,
            R.color.colorAccent,R.color.colorAccentLight,R.color.colorAccent,R.color.colorAccentLight,R.color.colorAccent,R.color.colorAccentLight};
    LinearLayout linerBannerAds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, and Android throws
        // if this runs afterwards, so it has to stay ahead of setContentView below.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_spin_and_win);
        imgBack=findViewById(R.id.imgBack);
        tvPoints=findViewById(R.id.tvPoints);
        wheelSpin=findViewById(R.id.wheelSpin);
        imgSpinButton=findViewById(R.id.imgSpinButton);
        tvTime=findViewById(R.id.tvTime);
        tvSpin=findViewById(R.id.tvSpin);
        llWatchVideoAds=findViewById(R.id.llWatchVideo);
        tvWatchVideoAd=findViewById(R.id.tvWatchVideo);
        linerBannerAds=findViewById(R.id.linerBannerAds);
        AdsUtils.nativeAds(SpinAndWinActivity.this,linerBannerAds);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        /*array*/
        wheelSpin.setItems(R.array.dummy1);
        // Initial spins-left label; it is rewritten after each counted spin and after the watch
        // button in the out-of-spins dialog.
        tvSpin.setText("Spin Left: "+PrefMethods.getSpin());
        // Replaces the back listener set just above with an equivalent one; both route to
        // onBackPressed.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        /*OnRotation Listener*/
        wheelSpin.setOnRotationListener(new SpinningWheelView.OnRotationListener<String>() {
            @Override
            public void onRotation() {
                Log.d("XXXX","On Rotation");

            }

            @Override
            public void onStopRotation(String item) {
                // The spin button is disabled while the outcome is handled and re-enabled at the
                // end of both branches, before bounceContinue runs on it.
                imgSpinButton.setEnabled(false);
                // Zero spins left: nothing is credited, and which dialog appears depends on
                // whether the cooldown label has reached zero.
                if (Integer.parseInt(PrefMethods.getSpin()) == 0) {
                    PrefMethods.musicPlayer(R.raw.error);
                    // matches requires the whole text to fit the pattern, so only the exact text
                    // "Time Left: 00" passes; any other text, including a differently formatted
                    // zero, takes the wait branch.
                    if (tvTime.getText().toString().matches("Time Left: 00")){
                        Dialog mydialog;
                        mydialog = new Dialog(SpinAndWinActivity.this, R.style.PopupDialog);
                        mydialog.setContentView(R.layout.dialog_out_of_slotspin);
                        mydialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mydialog.show();
                        // btnWatch restores the spin allowance; btnLetter only closes the dialog.
                        final TextView btnWatch=mydialog.findViewById(R.id.btnWatch);
                        final TextView btnLetter=mydialog.findViewById(R.id.btnLetter);
                        LinearLayout linerBannerAds=mydialog.findViewById(R.id.linerBannerAds);
                        AdsUtils.nativeBannerAds(SpinAndWinActivity.this,linerBannerAds);

                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PrefMethods.bounceClick(btnWatch);
                                Dialog dialog = new Dialog(SpinAndWinActivity.this);
                                dialog.setContentView(R.layout.layout_dialog_ad_load);
                                dialog.setCancelable(false);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                RequestOptions requestOptions=new RequestOptions().centerCrop();
                                ImageView progress;
                                progress = dialog.findViewById(R.id.imgLoading);
                                Glide.with(SpinAndWinActivity.this)
                                        .load(R.drawable.ic_loading_gif_transparant)
                                        .apply(requestOptions)
                                        .into(progress);
                                dialog.show();
                                // The loading dialog is shown and then dismissed within this same
                                // click, right after spin and spinCount are both set to "3", so
                                // three spins are available again at once.
                                PrefMethods.editor("spin","3");
                                PrefMethods.editor("spinCount","3");
                                dialog.dismiss();
                                mydialog.dismiss();
                                tvSpin.setText("Spin Left: "+ PrefMethods.getSpin());
                            }
                        });
                        btnLetter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PrefMethods.bounceClick(btnLetter);
                                mydialog.dismiss();
                            }
                        });
                    }else {
                        // Spins are zero and the cooldown label has not reached zero: an
                        // informational dialog only, with nothing written to preferences.
                        Dialog mydialog = new Dialog(SpinAndWinActivity.this, R.style.PopupDialog);
                        mydialog.setContentView(R.layout.layout_dialog_spin_timer);
                        mydialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mydialog.show();
                        LinearLayout linerBannerAds = mydialog.findViewById(R.id.linerBannerAds);
                        AdsUtils.nativeBannerAds(SpinAndWinActivity.this, linerBannerAds);
                        TextView tvDescription = mydialog.findViewById(R.id.tvDescription);
                        tvDescription.setText("Please wait until 30 seconds to finish.");
                        Button btnOk = mydialog.findViewById(R.id.btnOk);
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mydialog.dismiss();
                            }
                        });
                    }
                    imgSpinButton.setEnabled(true);
                }
                else {
                    PrefMethods.bounceClick(imgSpinButton);
                    if (tvTime.getText().toString().matches("Time Left: 00")) {

                        // Worked example of a counted spin: with spin "3", point "100", tempPoint
                        // "40" and the wheel landing on "50", point becomes 150, tempPoint 90 and
                        // spin 2, while spintemp grows by 50, spinCount rises by 1 and
                        // scratchBySpin drops by 1.
                        int spin = Integer.parseInt(PrefMethods.getSpin());
                        // The landed item and each stored counter go through Integer.parseInt, so
                        // every wheel entry and preference value must be plain integer text or
                        // NumberFormatException is thrown here.
                        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt(item)));
                        PrefMethods.editor("tempPoint", String.valueOf(Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt(item)));
                        PrefMethods.editor("spin", String.valueOf(spin - 1));
                        PrefMethods.editor("spintemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("spintemp")) + Integer.parseInt(item)));
                        PrefMethods.editor("spinCount", String.valueOf(Integer.parseInt(PrefMethods.getSpinCount()) + 1));
                        // The equals check below awards one scratch card only on the spin that
                        // brings this counter to exactly "0", for example from "1" to "0".
                        PrefMethods.editor("scratchBySpin", String.valueOf(Integer.parseInt(PrefMethods.getScratchBySpin()) - 1));
                        tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
                        tvPoints.setText(PrefMethods.getPoints());
                        PrefMethods.musicPlayer(R.raw.dialog);
                        final Dialog dialog = new Dialog(SpinAndWinActivity.this, R.style.PopupDialog);
                        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();
                        final TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        final Button btnOk = dialog.findViewById(R.id.btnOk);
                        LinearLayout linerBannerAds = dialog.findViewById(R.id.linerBannerAds);
                        AdsUtils.nativeBannerAds(SpinAndWinActivity.this, linerBannerAds);
                        if (PrefMethods.getScratchBySpin().equals("0")) {
                            tvDescription.setText("You won " + Integer.parseInt(item) + " points, and get 1 scratch card!");
                            PrefMethods.editor("scratch", String.valueOf(Integer.parseInt(PrefMethods.getScratch()) + 1));
                        } else {
                            tvDescription.setText("You won " + Integer.parseInt(item) + " points!");
                        }
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PrefMethods.musicPlayer(R.raw.click);
                                PrefMethods.bounceClick(btnOk);
                                dialog.dismiss();
                            }
                        });
                        // Starts the shared spin cooldown held by MainAppController; the next spin
                        // is counted only once tvTime reads "Time Left: 00" again.
                        MainAppController.timerSpin().start();
                    } else {
                        // Spins remain but the cooldown label has not reached zero: the spin is
                        // refused with a wait message and nothing is written.
                        PrefMethods.musicPlayer(R.raw.error);
                        Dialog mydialog;
                        mydialog = new Dialog(SpinAndWinActivity.this, R.style.PopupDialog);
                        mydialog.setContentView(R.layout.layout_dialog_spin_timer);
                        mydialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mydialog.show();
                        LinearLayout linerBannerAds = mydialog.findViewById(R.id.linerBannerAds);
                        AdsUtils.nativeBannerAds(SpinAndWinActivity.this, linerBannerAds);
                        TextView tvDescription = mydialog.findViewById(R.id.tvDescription);
                        tvDescription.setText("Please wait until 30 seconds to finish.");
                        Button btnOk = mydialog.findViewById(R.id.btnOk);
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefMethods.musicPlayer(R.raw.click);
                                mydialog.dismiss();
                            }
                        });
                    }
                    imgSpinButton.setEnabled(true);
                }
                // Runs after either branch, on the button that has just been re-enabled.
                PrefMethods.bounceContinue(imgSpinButton);
            }
        });
        // The wheel view itself is disabled; spins are started from imgSpinButton through rotate.
        wheelSpin.setEnabled(false);
        imgSpinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.musicPlayer(R.raw.spin_wheel);
                wheelSpin .rotate(50,3000,50);

            }
        });
        wheelSpin.setWheelTextSize(R.dimen.wheel_text_size);
        llWatchVideoAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(llWatchVideoAds);
                PrefMethods.musicPlayer(R.raw.click);
                final ProgressDialog dialog = new ProgressDialog(SpinAndWinActivity.this, R.style.AppCompatAlertDialogStyle);
                dialog.setMessage("Loading Advertisement....");
                AdsUtils.interstitialAds(SpinAndWinActivity.this, dialog);
                MainAppController.timerVideoAd_spin().start();
                // Credits 20 points as soon as the row is tapped, in the same handler that
                // requests the interstitial and starts timerVideoAd_spin, not from a later ad
                // callback.
                addCoins(20);
            }
        });
    }

    /**
     * Adds credit to both point and tempPoint, then calls onResume directly so tvPoints shows the
     * new total; with point "150" and credit 20 the stored point becomes "170".
     */
    public void addCoins(int credit) {

        int creditTemp = Integer.parseInt(PrefMethods.getTempPoint());
        creditTemp = creditTemp + credit;
        PrefMethods.editor("point",String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + credit));
        PrefMethods.editor("tempPoint", String.valueOf(creditTemp));
        onResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored total each time the screen resumes, which also picks up points
        // written while another screen was in front.
        tvPoints.setText(PrefMethods.getPoints());
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this one instead of running the default back
        // handling.
        intent = new Intent(SpinAndWinActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
