/*
 * Runs a card game that adds coins to the stored points and then locks for two hours. Each tap on
 * one of six card images counts toward a limit of three. Each of the first three taps flips the
 * tapped card, shows a random 5 to 50 coin value, adds it to total_coins and flips one of three
 * small option markers. On the third tap the current time is stored under "get_extra_time", and
 * display_dialog credits total_coins to both "point" and "Extratemp". If onCreate finds that
 * timestamp less than 120 minutes old, it opens the same dialog at once in its "Sorry" form, with
 * a countdown to when the game unlocks.
 */
package com.teldaren.network.calldetails;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.teldaren.network.calldetails.Utils.AdsUtils;
import com.teldaren.network.calldetails.Utils.PrefMethods;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ExtraCoinActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgBack;
    /**
     * These static labels are rewritten by onResume and by the dialog; they point at the views of
     * the latest instance.
     */
    public static TextView tvPoints;
    LinearLayout linerBannerAds;
    Intent intent;

    public static TextView txt_rotate, txt_rotate1, txt_rotate2, txt_rotate3, txt_rotate4, txt_rotate5, reward_text, dialog_title, dialog_wait_message;
    ImageView img_rotate, option1, option2, option3, img_rotate1, img_rotate2, img_rotate3, img_rotate4, img_rotate5, dialog_image;
    LinearLayout dialog_btn;

    /**
     * Set only when onCreate finds the lock still running; it switches display_dialog into the
     * wait-message form and starts the countdown.
     */
    Boolean Display_Timer = false;


    /**
     * Milliseconds left on the two-hour lock, set by CheckTime and handed to startTimer.
     */
    long time;
    /**
     * Counts every card tap, including repeat taps on a card that is already flipped; only taps 1
     * to 3 take effect.
     */
    int counter = 0;
    /**
     * Bounds for the coin value of one card, inclusive at both ends.
     */
    final int max = 50;
    final int min = 5;
    /**
     * Sum of the values shown during this visit; it starts at 0, so a dialog shown on the lock
     * path credits nothing.
     */
    int total_coins = 0;
    Dialog dialog;
    /**
     * Kept so onDestroy can stop the countdown, which would otherwise keep writing to reward_text
     * after the screen is gone.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade(Fade.OUT);
            getWindow().setExitTransition(fade);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_extra_coin);

        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        AdsUtils.nativeAds(ExtraCoinActivity.this, linerBannerAds);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // CheckTime runs before the cards are wired, so when the lock is active the non-cancelable
        // dialog covers the screen immediately.
        if (CheckTime("get_extra_time")) {
            Display_Timer = true;
            display_dialog();
        }

        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);

        img_rotate = findViewById(R.id.img_rotate);
        img_rotate.setOnClickListener(this);

        img_rotate1 = findViewById(R.id.img_rotate1);
        img_rotate1.setOnClickListener(this);

        img_rotate2 = findViewById(R.id.img_rotate2);
        img_rotate2.setOnClickListener(this);

        img_rotate3 = findViewById(R.id.img_rotate3);
        img_rotate3.setOnClickListener(this);

        img_rotate4 = findViewById(R.id.img_rotate4);
        img_rotate4.setOnClickListener(this);

        img_rotate5 = findViewById(R.id.img_rotate5);
        img_rotate5.setOnClickListener(this);

        txt_rotate = findViewById(R.id.txt_rotate);
        txt_rotate1 = findViewById(R.id.txt_rotate1);
        txt_rotate2 = findViewById(R.id.txt_rotate2);
        txt_rotate3 = findViewById(R.id.txt_rotate3);
        txt_rotate4 = findViewById(R.id.txt_rotate4);
        txt_rotate5 = findViewById(R.id.txt_rotate5);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // display_dialog also calls this directly right after crediting coins, to refresh the
        // label.
        tvPoints.setText(PrefMethods.getPoints());
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen.
        intent = new Intent(ExtraCoinActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true while the stored timestamp is less than two hours old. A stored value of 0 or
     * below, including the 0L default when nothing is saved, means the game was never finished, so
     * it returns false. Example: finishing 30 minutes ago gives 7,200,000 − 1,800,000 = 5,400,000
     * ms left, stored in time, and true. After 130 minutes time becomes −600,000 and the result is
     * false.
     */
    private boolean CheckTime(String Key) {
        long diff = PrefMethods.getLong(Key, 0L);
        if (diff <= 0) {
            return false;
        }

        time = TimeUnit.MINUTES.toMillis(120) - (getCurrentTime() - diff);
        return (time >= 0);
    }

    private long getCurrentTime() {
        return new Date().getTime();
    }


    private void display_dialog() {
        // The dialog fills the screen and cannot be cancelled by back or by outside taps, so its
        // button is the only way out.
        Dialog dialog = new Dialog(ExtraCoinActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.bjp_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog_image = dialog.findViewById(R.id.dialog_image);
        reward_text = dialog.findViewById(R.id.reward_text);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message = dialog.findViewById(R.id.dialog_wait_message);
        dialog_btn = dialog.findViewById(R.id.dialog_btn);

        LinearLayout linerBannerAds = dialog.findViewById(R.id.linerBannerAds);
        AdsUtils.nativeBannerAds(ExtraCoinActivity.this, linerBannerAds);



        // Credit step: total_coins is added to the stored "point" value and then to "Extratemp",
        // so both totals grow by the same amount. Both stored strings must hold integers for
        // parseInt. Example: a stored point of "120" and three cards of 12, 30 and 7 store "169".
        reward_text.setText("You have earned " + total_coins + " Coins");
        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + total_coins));
        onResume();
        /////////////// add the earned coins to the extra total /////////////////////
        PrefMethods.editor("Extratemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("Extratemp")) + total_coins));

        ///////// still locked: show the remaining wait time //////////////////////
        if (Display_Timer) {
            // Lock form: the title, message and image switch to the wait version, and the
            // countdown takes over reward_text, replacing the earned line.
            dialog_title.setText("Sorry");
            dialog_wait_message.setVisibility(View.VISIBLE);
            dialog_wait_message.setText("Please try after");
            dialog_image.setImageResource(R.drawable.ic_sorry_emoji);
            startTimer(time, 1000);
        }

        /////////////////////////// button on click listener ///////////////////////////////////////////////////////////////////////////////////
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then onBackPressed leaves for MainActivity.
                dialog.dismiss();
                onBackPressed();
            }
        });

        dialog.show();
    }

    // counts down the remaining wait time in reward_text
    public void startTimer(long timeleft, long interval) {
        countDownTimer = new CountDownTimer(timeleft, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                //calculate hours minute seconds from milliseconds
                int time_sec = (int) (millisUntilFinished / 1000);
                int hours, minutes, seconds;

                // Splits the seconds into hours, minutes and seconds without zero padding. For
                // 5,400,000 ms: 5400 s gives 1 h, the remaining 1800 s give 30 min and 0 s, shown
                // as "1:30:0".
                hours = time_sec / 3600;
                time_sec -= hours * 3600;

                minutes = time_sec / 60;

                seconds = time_sec - minutes * 60;

                reward_text.setText(hours + ":" + minutes + ":" + seconds);


            }

            @Override
            public void onFinish() {
                // At the end the text is fixed at "00:00:00"; the dialog stays until its button is
                // pressed.
                reward_text.setText("00:00:00");
                cancel();
            }
        }.start();
    }


    @Override
    public void onClick(View view) {
        // counter is incremented before the check, so the fourth and later taps do nothing.
        counter++;

        // Each case reveals the matching label with a fresh random value, then flips that card;
        // the flip reads counter to choose which marker to turn and whether the game is over.
        if (counter < 4)
            switch (view.getId()) {
                case R.id.img_rotate:
                    txt_rotate.setVisibility(View.VISIBLE);
                    txt_rotate.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate);
                    break;
                case R.id.img_rotate1:
                    txt_rotate1.setVisibility(View.VISIBLE);
                    txt_rotate1.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate1);
                    break;
                case R.id.img_rotate2:
                    txt_rotate2.setVisibility(View.VISIBLE);
                    txt_rotate2.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate2);
                    break;
                case R.id.img_rotate3:
                    txt_rotate3.setVisibility(View.VISIBLE);
                    txt_rotate3.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate3);
                    break;
                case R.id.img_rotate4:
                    txt_rotate4.setVisibility(View.VISIBLE);
                    txt_rotate4.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate4);
                    break;
                case R.id.img_rotate5:
                    txt_rotate5.setVisibility(View.VISIBLE);
                    txt_rotate5.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate5);
                    break;
                default:
                    break;
            }
    }

    private int generate_random_number() {
        Random rand = new Random();
        // nextInt(46) gives 0 to 45, and adding 5 gives 5 to 50; the value is added to total_coins
        // before it is returned, so the label and the credit agree.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        total_coins += randomNum;

        return randomNum;
    }

    private void rotate_animation(final ImageView imageView) {
        // The flip squashes the card to zero width and back. oa2 starts only when oa1 ends, after
        // the face is swapped to the opened image, so the swap happens at the narrow point.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());

        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setImageResource(R.drawable.ic_card_opened);
                oa2.start();
            }
        });
        oa1.start();


        // counter values 1 and 2 flip option1 and option2. Any other value, here only 3 because
        // onClick ignores later taps, flips option3, stores the lock timestamp and shows the
        // reward dialog while the card animation is still running.
        if (counter == 1) {

            rotate_small_animation(option1);

        } else if (counter == 2) {


            rotate_small_animation(option2);

        } else {

            rotate_small_animation(option3);
            PrefMethods.putLong("get_extra_time", getCurrentTime());

            display_dialog();

        }
    }

    /**
     * Uses the same squash-and-restore flip as rotate_animation, applied to the small option
     * markers with their own revealed image.
     */
    private void rotate_small_animation(final ImageView imageView) {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());

        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setImageResource(R.drawable.ectra1);
                oa2.start();
            }
        });
        oa1.start();
    }

}
