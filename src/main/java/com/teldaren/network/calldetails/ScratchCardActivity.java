/*
 * Shows a scratch card that awards a random 1–20 point prize, keeping the user's point and scratch
 * balances as strings in preferences through PrefMethods. onCreate binds the views, picks between
 * the card and the "no scratches left" message from the stored scratch count, and draws the first
 * prize into rand with loadRandomNumber. onResume makes the same choice again and refreshes the
 * points label. Scratching past 20% credits rand to several stored counters, lowers the scratch
 * count and opens a result dialog whose OK button leads back to MainActivity. The views sit in
 * static fields shared by all instances, so each onCreate overwrites them.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.teldaren.network.calldetails.Utils.AdsUtils;
import com.teldaren.network.calldetails.Utils.PrefMethods;

import in.myinnos.androidscratchcard.ScratchCard;

import java.util.Random;

public class ScratchCardActivity extends AppCompatActivity {
    /**
     * Current prize as a decimal string, assigned at the end of onCreate, before the user can
     * scratch, and parsed to int each time it is credited.
     */
    public String rand;
    ImageView imgBack;
    /**
     * Static, so these references outlive the activity that set them until the next onCreate
     * replaces them.
     */
    public static TextView tvPoints,tvPointsTo,tvScratch,tvTimeScratch,tvMessage,tvWatchVideo;
    Intent intent;
    public static ScratchCard scratchCard;
    public static LinearLayout llMessage;
    public static Button btnWatch;
    LinearLayout linerBannerAds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this runs first.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if(Build.VERSION.SDK_INT >= 21) {
            getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
        }
        // The translucent-status flag is cleared and the draws-system-bar-backgrounds flag is set
        // so that setStatusBarColor below takes effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if(Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_scratch_card);

        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        scratchCard = findViewById(R.id.scratchCard);
        tvPointsTo = findViewById(R.id.tvPointsTo);
        tvScratch = findViewById(R.id.tvScratch);
        tvTimeScratch = findViewById(R.id.tvTimeScratch);
        llMessage = findViewById(R.id.llMessage);
        tvMessage = findViewById(R.id.tvMessage);
        btnWatch = findViewById(R.id.btnWatch);
        tvWatchVideo = findViewById(R.id.tvWatchVideo);
        linerBannerAds=findViewById(R.id.linerBannerAds);
        AdsUtils.nativeBannerAds(ScratchCardActivity.this,linerBannerAds);

        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the stored balance as "2", then re-reads it so the label shows what was
                // actually stored. It also hides the message and brings the card back.
                PrefMethods.editor("scratch", "2");
                String scratch = PrefMethods.getScratch();
                tvScratch.setText("Scratch Left: "+scratch);
                ProgressDialog progDailog = new ProgressDialog(ScratchCardActivity.this, R.style.AppCompatAlertDialogStyle);
                progDailog.setMessage("Loading Advertisement....");
                tvScratch.setTextColor(getResources().getColor(R.color.white));
                llMessage.setVisibility(View.GONE);
                scratchCard.setVisibility(View.VISIBLE);
            }
        });
        tvWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the click sound and starts the video-ad scratch timer from
                // MainAppController. It then adds 15 to the stored points, for example "120"
                // becomes "135".
                PrefMethods.musicPlayer(R.raw.click);
                ProgressDialog progDailog = new ProgressDialog(ScratchCardActivity.this, R.style.AppCompatAlertDialogStyle);
                progDailog.setMessage("Loading Advertisement....");
                PrefMethods.bounceClick(tvWatchVideo);
                MainAppController.timerVideoAd_scratch().start();
                int pts=Integer.parseInt(PrefMethods.getPoints())+15;
                PrefMethods.editor("point", String.valueOf(pts));
            }
        });

        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(final ScratchCard scratchCard, float visibilePercent) {
                // Reward is granted once a fifth of the card has been scratched off
                if (visibilePercent > 0.2) {
                    try {
                        scratchCard.setVisibility(View.GONE);
                        llMessage.setVisibility(View.VISIBLE);
                        // rand is added to points, tempPoint and scratchcardTemp, scratchCount
                        // rises by one and scratch falls by one. Each value is read, parsed,
                        // changed and written back as a string; for example, rand "7" with points
                        // "100" and scratch "3" leaves points "107" and scratch "2".
                        int tempPoint=Integer.parseInt(PrefMethods.getTempPoint())+Integer.parseInt(rand);
                        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints())+Integer.parseInt(rand)));
                        PrefMethods.editor("tempPoint", String.valueOf(tempPoint));
                        PrefMethods.editor("scratchCount", String.valueOf(Integer.parseInt(PrefMethods.getScratchCount())+1));
                        PrefMethods.editor("scratch", String.valueOf(Integer.parseInt(PrefMethods.getScratch())-1));
                        PrefMethods.editor("scratchcardTemp",String.valueOf(Integer.parseInt(PrefMethods.getPoints("scratchcardTemp"))+ Integer.parseInt(rand)));
                        tvScratch.setText("Scratch Left: "+PrefMethods.getScratch());
                        PrefMethods.musicPlayer(R.raw.dialog);
                        // The dialog cannot be cancelled, so its OK button is the only way to
                        // close it.
                        final Dialog dialog=new Dialog(ScratchCardActivity.this,R.style.PopupDialog);
                        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();
                        TextView tvDescription=dialog.findViewById(R.id.tvDescription);
                        final Button button=dialog.findViewById(R.id.btnOk);
                        LinearLayout linerBannerAds=dialog.findViewById(R.id.linerBannerAds);
                        AdsUtils.nativeBannerAds(ScratchCardActivity.this,linerBannerAds);
                        tvDescription.setText("You won " + rand + " points!");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    PrefMethods.bounceClick(button);
                                    dialog.dismiss();
                                    scratchCard.clearFocus();
                                    // loadRandomNumber puts a new prize in the label, the onResume
                                    // call reapplies the card or message visibility for the new
                                    // balance, and onBackPressed then leaves for MainActivity.
                                    loadRandomNumber();
                                    ScratchCardActivity.this.onResume();
                                    ScratchCardActivity.this.onBackPressed();
                                }catch (Exception e){}
                            }
                        });
                        // The scratch timer starts once the reward has been stored and the dialog
                        // is showing.
                        MainAppController.timerScratch().start();
                    } catch (Exception e) {
                    }
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The check is an exact string match, so only a stored "0" shows the out-of-scratches
        // message.
        if (PrefMethods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);
            scratchCard.setVisibility(View.GONE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            llMessage.setVisibility(View.GONE);
            scratchCard.setVisibility(View.VISIBLE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        rand = loadRandomNumber();
        tvScratch.setText("Scratch Left: "+PrefMethods.getScratch());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the activity comes to the front, then repeats onCreate's
        // card-or-message choice.
        tvPoints.setText(PrefMethods.getPoints());
        if (PrefMethods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);
            scratchCard.setVisibility(View.GONE);
        } else {
            llMessage.setVisibility(View.GONE);
            scratchCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * nextInt(20) gives 0 to 19, and adding 1 gives 1 to 20; a draw of 0 shows "1 Pt". The label
     * is updated and the same string is returned.
     */
    public String loadRandomNumber() {
        Random r = new Random();
        String n = String.valueOf(r.nextInt(20) + 1);
        tvPointsTo.setText(n + " Pt");
        return n;
    }

    @Override
    public void onBackPressed() {
        // Every exit from this screen, including imgBack and the dialog's OK, starts MainActivity
        // and finishes this one instead of only returning to the previous screen.
        intent=new Intent(ScratchCardActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
