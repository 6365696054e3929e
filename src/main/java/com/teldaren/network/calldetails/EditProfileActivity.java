/*
 * Lets the user change the profile photo, name and mobile number kept in PrefMethods storage.
 * onCreate loads the stored values into the views, the photo area launches the gallery picker, and
 * onActivityResult puts the chosen image into imgCircleUserImage. The save label reads whatever
 * the image view and text fields hold at that moment and writes photo, name, mobile and email
 * back. It then leaves through onBackPressed, which always opens MyWalletActivity rather than
 * returning to the previous screen. tvPoints is refreshed from storage in onResume.
 */
package com.teldaren.network.calldetails;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Fade;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.teldaren.network.calldetails.Utils.AdsUtils;
import com.teldaren.network.calldetails.Utils.PrefMethods;

import java.io.ByteArrayOutputStream;

public class EditProfileActivity extends AppCompatActivity {
    Intent intent;
    ImageView imgBack, imgCircleUserImage;
    public static TextView tvEditProfile, tvPoints;
    RelativeLayout relativeChooseImage;
    LinearLayout linerBannerAds, linerBannerAds2;
    EditText txtUseName, txtPhoneNumber;

    /**
     * Filled only when saving; they hold the values that are then written to storage.
     */
    String userName, userMob, userEmail;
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
        setContentView(R.layout.activity_edit_profile);

        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        imgCircleUserImage = findViewById(R.id.imgCircleUserImage);
        relativeChooseImage = findViewById(R.id.relativeChooseImage);
        txtUseName = findViewById(R.id.txtUseName);
        txtPhoneNumber = findViewById(R.id.txtPhoneNumber);
        tvEditProfile = findViewById(R.id.tvEditProfile);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        linerBannerAds2 = findViewById(R.id.linerBannerAds2);
        AdsUtils.nativeBannerAds (EditProfileActivity.this, linerBannerAds);
        AdsUtils.banner (EditProfileActivity.this, linerBannerAds2);


        // The stored photo is only applied when one exists, so the layout's default image stays in
        // place for a new profile.
        if (PrefMethods.getPhoto()!=null)
            imgCircleUserImage.setImageBitmap(PrefMethods.getPhoto());
        txtUseName.setText(PrefMethods.getName());
        txtPhoneNumber.setText(PrefMethods.getNumber());

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        relativeChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                // Request code 1 is the value onActivityResult matches to put the picked image
                // into the profile view.
                Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPicker, 1);
            }
        });


        tvEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                // Saves whatever image is shown now, whether picked or loaded from storage; the
                // cast requires the view's drawable to be a BitmapDrawable.
                Bitmap imageBit = ((BitmapDrawable) imgCircleUserImage.getDrawable()).getBitmap();
                userName = txtUseName.getText().toString();
                userMob = txtPhoneNumber.getText().toString();
                // Email isn't editable here; the current stored value is read and written back
                // unchanged, so all four keys are saved together.
                userEmail = PrefMethods.getEmail();

                PrefMethods.editor ("photo", encodeTobase64(imageBit));
                PrefMethods.editor ("name", userName);
                PrefMethods.editor ("mobile", userMob);
                PrefMethods.editor ("email", userEmail);

                // After saving, navigation takes the same path as the back arrow.
                onBackPressed();
            }
        });

    }

    // method for bitmap to base64
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect; the whole compressed byte
        // stream becomes one Base64 string.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks, so the stored string contains newlines
        // and needs a decoder that accepts them, such as android.util.Base64.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points are reread on every resume, so the header shows the stored total after returning
        // from another screen.
        tvPoints.setText(PrefMethods.getPoints());
    }



    @Override
    public void onBackPressed() {
        intent = new Intent(EditProfileActivity.this,
                MyWalletActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only RESULT_OK results show the returned Uri; a cancelled pick leaves the current image.
        // Request code 1 is the one the picker uses here.
        switch(requestCode) {
            case 0:
                if(resultCode == RESULT_OK){
                    Uri selectedImage = imageReturnedIntent.getData();
                    imgCircleUserImage.setImageURI(selectedImage);
                }
                break;
            case 1:
                if(resultCode == RESULT_OK){
                    Uri selectedImage = imageReturnedIntent.getData();
                    imgCircleUserImage.setImageURI(selectedImage);
                    break;
                }
        }
    }

}
