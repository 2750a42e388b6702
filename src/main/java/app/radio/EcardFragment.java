/*
 * Builds greeting cards from the signed-in Facebook user's profile picture and name, then offers
 * them to other apps through a share chooser. onCreateView finds the views, attaches the login
 * callback and listens on the card images only once a profile is known. A tap on a card image
 * makes onClick set the shared fields (slot, background resource, target view, picture frame and
 * name position) and call createCard, which checks connectivity and starts CardLoadTask. The task
 * downloads the picture off the main thread, and onPostExecute reads those same fields to compose
 * the card, store it in cardBitmaps and open the chooser. Share buttons reuse a built card or fall
 * back to the plain background.
 */
package app.radio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cytarix.MainActivity;
import com.cytarix.R;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * One listener serves all sixteen views (eight card images and eight share buttons), and onClick
 * tells them apart by view id.
 */
public class EcardFragment extends Fragment implements View.OnClickListener{

    /**
     * Inflated once in onCreateView, and its context is used for every MediaStore insert and
     * raw-resource lookup.
     */
    public View rootView;
    public AccessToken accessToken;
    /**
     * Set only when a current profile exists, at creation or on login success, and read later by
     * onClick (getId) and onPostExecute (getName).
     */
    public Profile profile;
    public TextView welcomeText;
    public ImageView fbImage1,fbImage2,fbImage3,fbImage4;
    public ImageView dashainImage1,dashainImage2;
    public ImageView tiharImage1,tiharImage2;
    public Button shareButton1,shareButton2,shareButton3,shareButton4,shareButton5,shareButton6,shareButton7,shareButton8;
    public LinearLayout showHideLayout;
    public CallbackManager callbackManager;
    public ProfileTracker profileTracker;
    /**
     * Eight slots, one per card, which stay null until that card is built. A share button reads
     * the slot whose index it sets, so each image case must write the slot whose share fallback
     * uses the same background.
     */
    public Bitmap cardBitmaps[] = new Bitmap[8];
    /**
     * Written by onClick before createCard and read by onPostExecute, so the task uses the value
     * current when the download finishes, not when it started.
     */
    public int selectedIndex = 0;
    /**
     * Raw resource id of the card background, 0 until a card image is tapped.
     */
    public  Integer rawResId = 0;
    public ImageView targetView = null;
    public ProgressDialog progressDialog;
    /**
     * Picture frame and name baseline, in the background bitmap's own pixels. The defaults match
     * fb_image1. Every image case sets all four rect fields, but only some set textX or textY, so
     * those two are put back to 11 and 283 after each build and on a failed connectivity check.
     */
    public int rectLeft =0, rectTop = 62, rectRight =187, rectBottom = 235,textY = 283,textX = 11;

    /**
     * Takes one URL string and yields the decoded picture, or null. The download runs on a
     * background thread and onPostExecute runs on the main thread.
     */
    public final class CardLoadTask extends AsyncTask<String,Void,Bitmap> {

        @Override
        public final Bitmap doInBackground(String... params) {
            String url = params[0];
            Log.e("url99",url);
            // Stays null if opening or reading fails, and decodeStream also returns null when the
            // bytes are not a decodable image.
            Bitmap ICON = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                InputStream stream = connection.getInputStream();
                ICON = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException e) {
                Log.e("eku",e.toString());
                e.printStackTrace();
            }

            return ICON;
        }

        @Override
        public final void onPostExecute(Bitmap pp) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Turns off density scaling so the resources decode at their stored pixel size and the
            // hard-coded frame and text coordinates line up with the background on every screen
            // density.
            options.inScaled = false;
            // A failed download does not stop the build, because the blankpp raw image stands in
            // for the picture.
            if(!(pp != null)) {pp =   BitmapFactory.decodeResource(getResources(), R.raw.blankpp,options);progressDialog.dismiss();}
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), rawResId,options);
            // Bitmaps decoded from resources are immutable and a Canvas needs a mutable one, so
            // the background is copied as a mutable ARGB_8888 bitmap before anything is drawn on
            // it.
            Bitmap rawbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap infobitmap = pp.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(rawbitmap);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(30.0f);
            // drawText treats textY as the text baseline, so with defaults the name's left edge
            // sits at x 11 and its baseline at y 283, in 30 px white text. profile must be
            // non-null here.
            canvas.drawText(profile.getName(), textX, textY, paint);

            // Makes the target image view fill its parent so the finished card replaces the
            // thumbnail at full width.
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            targetView.setLayoutParams(params);
            Log.e("info image:", "Width:" + rawbitmap.getWidth() + "Height:" + rawbitmap.getHeight());
            Log.e("img image:", "Width:" + infobitmap.getWidth() + "Height:" + infobitmap.getHeight());
            // Profile picture goes into its frame first, the card is drawn over it
            Bitmap newBmp = Bitmap.createBitmap(rawbitmap.getWidth(), rawbitmap.getHeight(), rawbitmap.getConfig());
            // The output has the background's size and config, so the composed card keeps the
            // background's dimensions.
            Canvas cardCanvas = new Canvas(newBmp);
            // With src null, drawBitmap stretches the whole picture to this rectangle and ignores
            // its aspect ratio. For fb_image1, 0,62 to 187,235 gives 187 by 173, so the 250 by 250
            // picture shrinks unevenly. For dashain_image1, 0,0 to 350,350 scales it up to 350
            // square.
            Rect rect = new Rect(rectLeft, rectTop, rectRight, rectBottom);//for showing picture
            cardCanvas.drawBitmap(infobitmap, null, rect, null);
            // Drawn with an identity matrix at the origin over the picture, so the picture stays
            // visible only where the background's pixels are transparent or translucent.
            cardCanvas.drawBitmap(rawbitmap,new Matrix(),null);
            // The name is already drawn, so the defaults are restored now. Without this, a
            // dashain_image2 build (61, 355) would shift the name on a later fb_image1 build.
            textY = 283;//reset
            textX = 11;//reset
            cardBitmaps[selectedIndex] = newBmp;
            targetView.setImageBitmap(cardBitmaps[selectedIndex]);
            // The listener is removed so a second tap does not download and build this card again.
            // Its share button then reuses the stored slot.
            targetView.setOnClickListener(null);
            progressDialog.dismiss();
            Uri bmpUri = null;
            try {
                // bitmapToUri throws NullPointerException when the MediaStore insert returns null,
                // which is caught here. The chooser still opens, with a null stream extra.
                bmpUri = bitmapToUri(rootView.getContext(), cardBitmaps[selectedIndex]);
            } catch (NullPointerException npe) {
                bmpUri = null;
            }
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // Every successful build opens the share chooser immediately.
            startActivity(Intent.createChooser(intent, "Share"));
            super.onPostExecute(pp);
        }
    }

    /**
     * Expects the caller to have set selectedIndex, rawResId, targetView and the frame fields
     * first, because the task reads them only when the download finishes.
     */
    public final void createCard(String profileId){
        ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);


        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline.
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            // No card is built, so the text place resets here as it does after a build.
            textY = 283;//reset
            textX = 11;//reset
        } else {
            // The dialog is kept in a field so onPostExecute can dismiss it when the task
            // completes.
            progressDialog = ProgressDialog.show(getActivity(), "", "Creating Card...Please Wait...");
            CardLoadTask cardLoadTask = new CardLoadTask();
            // profileId is put into the URL path as given; the picture is requested at 250x250.
            cardLoadTask.execute("https://graph.facebook.com/"+profileId+"/picture?height=250&width=250");
        }
    }

    /**
     * Inserts the bitmap into the device's shared image collection under the title "Title" and
     * returns the content URI that insertImage reports. Each call adds a new entry, even for the
     * same bitmap.
     */
    public static Uri bitmapToUri(Context inContext, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns null on failure, and Uri.parse(null) then throws
        // NullPointerException, which every caller catches.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Image cases load card state and start a build. Share cases pick a slot and share either the
     * built card or the plain background.
     */
    @Override
    public final void onClick(View v) {

        switch (v.getId()){
            case R.id.fb_image1:
                selectedIndex = 0;
                rawResId = R.raw.hny1background32;
                targetView = fbImage1;
                rectLeft = 0;
                rectTop = 62;
                rectRight = 187;
                rectBottom = 235;
                // Image listeners are attached only after profile is set, so profile is non-null
                // on these paths.
                createCard(profile.getId());
                break;
            case R.id.fb_image2:
                selectedIndex = 1;
                rawResId = R.raw.hny2background32;
                targetView = fbImage2;
                // A 150 by 150 frame placed to the right, with the name baseline lowered to 315
                // while textX keeps its default 11.
                rectLeft = 151;
                rectTop = 98;
                rectRight = 301;
                rectBottom = 248;
                textY = 315;
                createCard(profile.getId());
                break;
            case R.id.fb_image3:
                selectedIndex = 2;
                rawResId = R.raw.subhaprabhatbackground32;
                targetView = fbImage3;
                rectLeft = 0;
                rectTop = 62;
                rectRight = 187;
                rectBottom = 235;
                createCard(profile.getId());
                break;
            case R.id.fb_image4:
                // Slot 7, not 3, so share8, whose fallback is subharatribackground32, shares this
                // card.
                selectedIndex = 7;
                rawResId = R.raw.subharatribackground32;
                targetView = fbImage4;
                rectLeft = 0;
                rectTop = 62;
                rectRight = 187;
                rectBottom = 235;
                createCard(profile.getId());
                break;
            case R.id.dashain_image1:
                selectedIndex = 3;
                rawResId = R.raw.happydashaintiharbackground32;
                targetView = dashainImage1;
                rectLeft = 0;
                rectTop = 0;
                rectRight = 350;
                rectBottom = 350;
                createCard(profile.getId());
                break;
            case R.id.dashain_image2:
                selectedIndex = 4;
                rawResId = R.raw.dashainbackground32 ;
                targetView = dashainImage2;
                // A 168 by 162 frame. Both text coordinates move, to x 61 and baseline 355.
                rectLeft = 67;
                rectTop = 124;
                rectRight = 235;
                rectBottom = 286;
                textY = 355;
                textX = 61;
                createCard(profile.getId());
            break;
        //this is for tihar images
            case R.id.tihar_image1:
                // Slot 6 pairs with share7, whose fallback is tiharbackground32, and tihar_image2
                // takes slot 5 to match share6.
                selectedIndex = 6;
                rawResId = R.raw.tiharbackground32 ;
                targetView = tiharImage1;
                rectLeft = 67;
                rectTop = 124;
                rectRight = 235;
                rectBottom = 286;
                textY = 355;
                textX = 61;
                createCard(profile.getId());
                break;
            case R.id.tihar_image2:
                selectedIndex = 5;
                rawResId = R.raw.happytiharbackground32;
                targetView = tiharImage2;
                rectLeft = 0;
                rectTop = 0;
                rectRight = 350;
                rectBottom = 350;
                createCard(profile.getId());
                break;
            // A built card in slot 0 is inserted and shared. Otherwise the plain background is
            // decoded by resource name and shared without picture or name. The remaining share
            // cases repeat this for their own slot and background.
            case R.id.share1:
                Uri bmpUri = null;
                selectedIndex = 0;
                try {
                    if (cardBitmaps[selectedIndex] != null) {
                        bmpUri = bitmapToUri(rootView.getContext(), cardBitmaps[selectedIndex]);
                    } else {
                        // getIdentifier looks the raw resource up by name at run time, so this
                        // string must match the background that fills the same slot in the image
                        // cases.
                        Bitmap bitmap_sh1 = BitmapFactory.decodeStream(getResources().openRawResource(getResources().getIdentifier("hny1background32", "raw", rootView.getContext().getPackageName())));
                        bmpUri = bitmapToUri(rootView.getContext(), bitmap_sh1);
                    }
                } catch (NullPointerException npe) {
                    bmpUri = null;
                }
                final Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("image/*");
                intent1.putExtra(Intent.EXTRA_STREAM, bmpUri);
                startActivity(Intent.createChooser(intent1, "Share"));
                break;
            case R.id.share2:
                Uri bmpUri2 = null;
                selectedIndex = 1;
                try {
                    if (cardBitmaps[selectedIndex] != null) {
                        bmpUri2 = bitmapToUri(rootView.getContext(), cardBitmaps[selectedIndex]);
                    } else {
                        Bitmap bitmap_sh2 = BitmapFactory.decodeStream(getResources().openRawResource(getResources().getIdentifier("hny2background32", "raw", rootView.getContext().getPackageName())));
                        bmpUri2 = bitmapToUri(rootView.getContext(), bitmap_sh2);
                    }
                } catch (NullPointerException npe) {
                    bmpUri2 = null;
                }
                final Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("image/*");
                intent2.putExtra(Intent.EXTRA_STREAM, bmpUri2);
                startActivity(Intent.createChooser(intent2, "Share"));
                break;
            case R.id.share3:
                Uri bmpUri3 = null;
                selectedIndex = 2;
                try {
                    if (cardBitmaps[selectedIndex] != null) {
                        bmpUri3 = bitmapToUri(rootView.getContext(), cardBitmaps[selectedIndex]);
                    } else {
                        Bitmap bitmap_sh3 = BitmapFactory.decodeStream(getResources().openRawResource(getResources().getIdentifier("subhaprabhatbackground32", "raw", rootView.getContext().getPackageName())));
                        bmpUri3 = bitmapToUri(rootView.getContext(), bitmap_sh3);
                    }
                } catch (NullPointerException npe) {
                    bmpUri3 = null;
                }
                final Intent intent3 = new Intent(Intent.ACTION_SEND);
                intent3.setType("image/*");
                intent3.putExtra(Intent.EXTRA_STREAM, bmpUri3);
                startActivity(Intent.createChooser(intent3, "Share"));
                break;
            case R.id.share4:
                Uri bmpUri4 = null;
                selectedIndex = 3;
                try {
                    if (cardBitmaps[selectedIndex] != null) {
                        bmpUri4 = bitmapToUri(rootView.getContext(), cardBitmaps[selectedIndex]);
                    } else {
                        Bitmap bitmap_sh4 = BitmapFactory.decodeStream(getResources().openRawResource(getResources().getIdentifier("happydashaintiharbackground32", "raw", rootView.getContext().getPackageName())));
                        bmpUri4 = bitmapToUri(rootView.getContext(), bitmap_sh4);
                    }
                } catch (NullPointerException npe) {
                    bmpUri4 = null;
                }
                final Intent intent4 = new Intent(Intent.ACTION_SEND);
                intent4.setType("image/*");
                intent4.putExtra(Intent.EXTRA_STREAM, bmpUri4);
                startActivity(Intent.createChooser(intent4, "Share"));
                break;
            case R.id.share5:
                Uri bmpUri5 = null;
                selectedIndex = 4;
                try {
                    if (cardBitmaps[selectedIndex] != null) {
                        bmpUri5 = bitmapToUri(rootView.getContext(), cardBitmaps[selectedIndex]);
                    } else {
                        Bitmap bitmap_sh5 = BitmapFactory.decodeStream(getResources().openRawResource(getResources().getIdentifier("dashainbackground32", "raw", rootView.getContext().getPackageName())));
                        bmpUri5 = bitmapToUri(rootView.getContext(), bitmap_sh5);
                    }
                } catch (NullPointerException npe) {
                    bmpUri5 = null;
                }
                final Intent intent5 = new Intent(Intent.ACTION_SEND);
                intent5.setType("image/*");
                intent5.putExtra(Intent.EXTRA_STREAM, bmpUri5);
                startActivity(Intent.createChooser(intent5, "Share"));
                break;
            case R.id.share6:
                Uri bmpUri6 = null;
                selectedIndex = 5;
                try {
                    if (cardBitmaps[selectedIndex] != null) {
                        bmpUri6 = bitmapToUri(rootView.getContext(), cardBitmaps[selectedIndex]);
                    } else {
                        Bitmap bitmap_sh6 = BitmapFactory.decodeStream(getResources().openRawResource(getResources().getIdentifier("happytiharbackground32", "raw", rootView.getContext().getPackageName())));
                        bmpUri6 = bitmapToUri(rootView.getContext(), bitmap_sh6);
                    }
                } catch (NullPointerException npe) {
                    bmpUri6 = null;
                }
                final Intent intent6 = new Intent(Intent.ACTION_SEND);
                intent6.setType("image/*");
                intent6.putExtra(Intent.EXTRA_STREAM, bmpUri6);
                startActivity(Intent.createChooser(intent6, "Share"));
                break;
            // Same steps for slot 6, whose card comes from tihar_image1.
            case R.id.share7:
                Uri d = null;
                selectedIndex = 6;
                try {
                    if (cardBitmaps[selectedIndex] != null) {
                        d = bitmapToUri(rootView.getContext(), cardBitmaps[selectedIndex]);
                    } else {
                        Bitmap bitmap_sh7 = BitmapFactory.decodeStream(getResources().openRawResource(getResources().getIdentifier("tiharbackground32", "raw", rootView.getContext().getPackageName())));
                        d = bitmapToUri(rootView.getContext(), bitmap_sh7);
                    }
                } catch (NullPointerException npe) {
                    d = null;
                }
                final Intent intent7 = new Intent(Intent.ACTION_SEND);
                intent7.setType("image/*");
                intent7.putExtra(Intent.EXTRA_STREAM, d);
                startActivity(Intent.createChooser(intent7, "Share"));
                break;
            // Slot 7 holds the card built by fb_image4.
            case R.id.share8:
                Uri bmpUri8 = null;
                selectedIndex = 7;
                try {
                    if (cardBitmaps[selectedIndex] != null) {
                        bmpUri8 = bitmapToUri(rootView.getContext(), cardBitmaps[selectedIndex]);
                    } else {
                        Bitmap bitmap_sh8 = BitmapFactory.decodeStream(getResources().openRawResource(getResources().getIdentifier("subharatribackground32", "raw", rootView.getContext().getPackageName())));
                        bmpUri8 = bitmapToUri(rootView.getContext(), bitmap_sh8);
                    }
                } catch (NullPointerException npe) {
                    bmpUri8 = null;
                }
                final Intent intent8 = new Intent(Intent.ACTION_SEND);
                intent8.setType("image/*");
                intent8.putExtra(Intent.EXTRA_STREAM, bmpUri8);
                startActivity(Intent.createChooser(intent8, "Share"));
                break;
        }



    }

    /**
     * Forwards activity results to the callback manager. Without this, the login button's result
     * never reaches onSuccess, onCancel or onError.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        callbackManager.onActivityResult(requestCode, resultCode, intent);

    }
    /**
     * Share buttons always get listeners, because they can share plain backgrounds. Card images
     * get them only when a profile is known.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must exist before loginButton.registerCallback registers its callback with it.
        callbackManager = CallbackManager.Factory.create();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ecards,container,false);
        getActivity().setTitle("Bengali Ecards");
        MainActivity.isFragmentTodayShown=false;

        showHideLayout = (LinearLayout)rootView.findViewById(R.id.showHide);

        fbImage1 = (ImageView)rootView.findViewById(R.id.fb_image1);
        fbImage2 = (ImageView)rootView.findViewById(R.id.fb_image2);
        fbImage3 = (ImageView)rootView.findViewById(R.id.fb_image3);
        fbImage4 = (ImageView)rootView.findViewById(R.id.fb_image4);
        dashainImage1 = (ImageView)rootView.findViewById(R.id.dashain_image1);
        dashainImage2 = (ImageView)rootView.findViewById(R.id.dashain_image2);
        tiharImage1 = (ImageView)rootView.findViewById(R.id.tihar_image1);
        tiharImage2 = (ImageView)rootView.findViewById(R.id.tihar_image2);
        shareButton1 = (Button)rootView.findViewById(R.id.share1);
        shareButton2 = (Button)rootView.findViewById(R.id.share2);
        shareButton3 = (Button)rootView.findViewById(R.id.share3);
        shareButton4 = (Button)rootView.findViewById(R.id.share4);
        shareButton5 = (Button)rootView.findViewById(R.id.share5);
        shareButton6 = (Button)rootView.findViewById(R.id.share6);
        shareButton7 = (Button)rootView.findViewById(R.id.share7);
        shareButton8 = (Button)rootView.findViewById(R.id.share8);
        // These are attached before the login check, so sharing works while logged out.
        shareButton1.setOnClickListener(this);
        shareButton2.setOnClickListener(this);
        shareButton3.setOnClickListener(this);
        shareButton4.setOnClickListener(this);
        shareButton5.setOnClickListener(this);
        shareButton6.setOnClickListener(this);
        shareButton7.setOnClickListener(this);
        shareButton8.setOnClickListener(this);

        // Read once at creation, and later changes reach the fragment only through the tracker
        // below.
        accessToken = AccessToken.getCurrentAccessToken();
        welcomeText = (TextView)rootView.findViewById(R.id.welcometext);
        LoginButton loginButton = (LoginButton) rootView.findViewById(R.id.login_facebook_button1);
        // Without a token no image gets a listener, so onClick never calls createCard while
        // profile is null.
        if(accessToken==null){
            welcomeText.setText("Click \"Continue with Facebook\" to create cards!!! ");
            Toast.makeText(getActivity(),"Not Logged in!!! Please login to continue!!!", Toast.LENGTH_LONG).show();
        }else{
            // Needs a current profile whenever a token exists, because profile.getName() is read
            // at once.
            profile = Profile.getCurrentProfile();
            welcomeText.setText("Welcome "+profile.getName()+",");
            loginButton.setVisibility(View.INVISIBLE);
            fbImage1.setOnClickListener(this);
            fbImage2.setOnClickListener(this);
            fbImage3.setOnClickListener(this);
            fbImage4.setOnClickListener(this);
            dashainImage1.setOnClickListener(this);
            dashainImage2.setOnClickListener(this);
            tiharImage1.setOnClickListener(this);
            tiharImage2.setOnClickListener(this);
        }

        // Login started from this button returns its result to this fragment's onActivityResult,
        // which passes it to callbackManager.
        loginButton.setFragment(this);
        loginButton.registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // If the profile has not loaded yet, only a tracker with an empty callback is
                // created. The welcome text, image listeners and layout are left unchanged in that
                // branch.
                if (Profile.getCurrentProfile() == null) {
                    profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                        }
                    };
                }
                else {
                    profile = Profile.getCurrentProfile();
                    welcomeText.setText("Welcome "+profile.getName()+",");
                    fbImage1.setOnClickListener(EcardFragment.this);
                    fbImage2.setOnClickListener(EcardFragment.this);
                    fbImage3.setOnClickListener(EcardFragment.this);
                    fbImage4.setOnClickListener(EcardFragment.this);
                    dashainImage1.setOnClickListener(EcardFragment.this);
                    dashainImage2.setOnClickListener(EcardFragment.this);
                    tiharImage1.setOnClickListener(EcardFragment.this);
                    tiharImage2.setOnClickListener(EcardFragment.this);
                    // Reveals the card area that the token tracker hides on logout.
                    showHideLayout.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged, and the screen stays in its logged-out state.
                Log.e("asdf1","asdf1");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("asdf2","asdf2"+error.toString());
            }
        });
        // Reacts to sign-in changes while it tracks. A null new token means logout, which restores
        // the prompt and hides the card area.
        new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken accessToken) {
                if (accessToken == null){
                    Log.d("FB", "User Logged Out.");
                    welcomeText.setText("Click \"Continue with Facebook\" to create cards!!!");
                    showHideLayout.setVisibility(View.GONE);
                }
                else{
                    showHideLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        return rootView;

    }
}
