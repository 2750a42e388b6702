/*
 * Drives the app's content pages under Robolectric from a launched MainActivity: composing and
 * sharing e-cards, the notice board WebView, the map asset, the about page's tap counter and the
 * land unit converter. Before each test, every image the app inserts into MediaStore is routed to
 * an in-memory stream registered under its content URI. That lets share decode exactly what the
 * chooser's send intent points at. Network state is swapped through the shadow
 * ConnectivityManager, pixels are compared with a per-channel tolerance, and the SDK sign-in is
 * cleared after each test.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytarix.AppLaunch;
import com.cytarix.MainActivity;
import com.cytarix.R;
import com.facebook.AccessToken;
import com.facebook.Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Issue 11: e-cards, notice board, map, about and land conversion, from the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesJobsTest {

    /**
     * Mid grey expected inside a card's picture frame when no profile picture can be fetched; the
     * tests always match it through near, never exactly.
     */
    private static final int BLANKPP = Color.rgb(128, 128, 128);
    /**
     * Keyed by content URI, so share can find the written bytes from the EXTRA_STREAM URI of the
     * send intent alone.
     */
    private final Map<Uri, ByteArrayOutputStream> mediaImages = new HashMap<>();

    /** The images that MediaStore inserts (ids 1, 2, ...) are written here. */
    @Before
    public void keepMediaImages() {
        // Only ids 1 to 20 get a stream, so a test whose shares produce a higher id would find no
        // entry in share.
        for (int id = 1; id <= 20; id++) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            mediaImages.put(uri, new ByteArrayOutputStream());
            // Makes the shadow resolver hand this buffer to whoever opens an output stream on the
            // URI, so the app's encoded image ends up here.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(uri, mediaImages.get(uri));
        }
    }

    @After
    public void signOut() {
        // The SDK keeps the current token and profile as process-wide state, so clearing them
        // keeps one test's sign-in from carrying into the next.
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private static void idle() {
        // Runs the main-looper tasks that are already due, such as UI updates the app has posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the previous active network so a test can restore it; passing null makes the app see
     * no connection at all.
     */
    private static NetworkInfo setNetwork(MainActivity main, NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo old = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return old;
    }

    /** The Ecards page from the home tile, signed in through the stand-in's button. */
    private static EcardFragment signedInEcards(MainActivity main) {
        // The page is fetched before the sign-in tap so the returned fragment is the one whose
        // cardBitmaps the tests inspect.
        main.findViewById(R.id.llnepaliecards).performClick();
        EcardFragment page = (EcardFragment) AppLaunch.page(main);
        main.findViewById(R.id.login_facebook_button1).performClick();
        return page;
    }

    /** Taps the view, waits (bounded) for the share chooser and returns the image it shares. */
    private Bitmap share(MainActivity main, int viewId) throws InterruptedException {
        main.findViewById(viewId).performClick();
        // Polls up to 400 rounds of 25 ms, about ten seconds, because the chooser is started
        // asynchronously after the card is made. Idling each round lets the posted work reach the
        // main thread.
        for (int i = 0; i < 400 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        // On timeout this is null and the next assertion fails with a NullPointerException rather
        // than a clean assertion message.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream URI is one of the MediaStore URIs registered in keepMediaImages, and its
        // buffer holds the image exactly as the app encoded it.
        ByteArrayOutputStream image = mediaImages.get(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        return BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size());
    }

    /**
     * Each channel must differ by less than 16. For example, expected grey 128 accepts 140/120/130
     * but rejects a red of 144, since 16 is not below 16.
     */
    private static boolean near(int expected, int pixel) {
        return Math.abs(Color.red(expected) - Color.red(pixel)) < 16 && Math.abs(Color.green(expected) - Color.green(pixel)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(pixel)) < 16;
    }

    /** Whether the name starts at (x, y): white text in the 20x22 box whose lower left is there. */
    private static boolean nameAt(Bitmap card, int x, int y) {
        // Scans 20 columns from x rightwards and the 22 rows above y, with y itself excluded; one
        // near-white pixel is enough. So nameAt(card, 11, 283) looks at x 11..30, y 261..282.
        for (int px = x; px < x + 20; px++) {
            for (int py = y - 22; py < y; py++) {
                if (near(Color.WHITE, card.getPixel(px, py))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Signed out the templates do nothing; signed in, a tap composes the card, shows it in place and shares it. */
    @Test
    public void ecardsComposeAndShareACardAfterSignIn() throws Exception {
        // Same flow as signedInEcards, but the welcome text and template are checked while still
        // signed out.
        MainActivity main = AppLaunch.launch();
        main.findViewById(R.id.llnepaliecards).performClick();
        EcardFragment page = (EcardFragment) AppLaunch.page(main);
        TextView welcome = main.findViewById(R.id.welcometext);
        assertEquals("Click \"Continue with Facebook\" to create cards!!! ", welcome.getText().toString());
        // performClick returns false when no click listener is attached, so signed out the
        // template is inert.
        assertFalse(main.findViewById(R.id.fb_image1).performClick());

        main.findViewById(R.id.login_facebook_button1).performClick();
        assertEquals("Welcome Local User,", welcome.getText().toString());
        // The shared image is decoded from MediaStore, while slot 0 of cardBitmaps holds the
        // in-memory card it came from.
        Bitmap shared = share(main, R.id.fb_image1);
        Bitmap card = page.cardBitmaps[0];
        // The ImageView shows the very bitmap object kept in slot 0, not a copy.
        assertSame(card, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.fb_image1)).getDrawable()).getBitmap());
        // One point inside the picture frame and one template pixel are checked on the decoded
        // image, so both the photo and the template survive encoding.
        assertTrue(near(BLANKPP, shared.getPixel(93, 148)));
        assertTrue(near(Color.rgb(0x8b, 0x1a, 0x1a), shared.getPixel(355, 10)));
    }

    /** The picture (blankpp when it can't be fetched) fills the template's frame and the name sits at the template's place, also after another template moved it; offline only a toast. */
    @Test
    public void cardsTakeEachTemplatesFrameAndTextPlace() throws Exception {
        MainActivity main = AppLaunch.launch();
        EcardFragment page = signedInEcards(main);
        // The online info is kept so it can be restored after the offline tap.
        NetworkInfo online = setNetwork(main, null);
        main.findViewById(R.id.dashain_image2).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, the tap only toasts; no chooser is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        setNetwork(main, online);

        share(main, R.id.dashain_image2);
        // dashain_image2 fills slot 4 of cardBitmaps.
        Bitmap dashain = page.cardBitmaps[4];
        assertTrue(near(BLANKPP, dashain.getPixel(151, 205)));
        // The name is at this template's place and absent from slot 0's place, so each template
        // positions its own text.
        assertTrue(nameAt(dashain, 61, 355));
        assertFalse(nameAt(dashain, 11, 283));
        // Slot 0 is composed after slot 4 moved the name, showing the position is reset per
        // template rather than left from the last card.
        share(main, R.id.fb_image1);
        Bitmap newYear = page.cardBitmaps[0];
        assertTrue(near(BLANKPP, newYear.getPixel(93, 148)));
        assertTrue(nameAt(newYear, 11, 283));
        assertFalse(nameAt(newYear, 61, 355));
        // Once its card exists the template loses its click listener, so a later tap does not
        // compose again.
        assertFalse(main.findViewById(R.id.fb_image1).hasOnClickListeners());
    }

    /** share8 belongs to fb_image4 (slot 7): the plain template before its card exists, then the card. */
    @Test
    public void shareButtonsShareTheirCardOrThePlainTemplate() throws Exception {
        MainActivity main = AppLaunch.launch();
        signedInEcards(main);
        int night = Color.rgb(0x2e, 0x1a, 0x66);
        // Before slot 7 has a card, share8 sends the plain template: the template colour is
        // present but the frame is not grey.
        Bitmap plain = share(main, R.id.share8);
        assertTrue(near(night, plain.getPixel(355, 10)));
        assertFalse(near(BLANKPP, plain.getPixel(93, 148)));
        // Composing through fb_image4 fills slot 7, which share8 then shares instead of the
        // template.
        share(main, R.id.fb_image4);
        Bitmap card = share(main, R.id.share8);
        assertTrue(near(night, card.getPixel(355, 10)));
        assertTrue(near(BLANKPP, card.getPixel(93, 148)));
    }

    /** The notice page loads online; offline only the toast shows. */
    @Test
    public void noticeBoardLoadsOnlineAndToastsOffline() {
        MainActivity main = AppLaunch.launch();
        // Opening the page from the options menu shows the loading toast and points the WebView at
        // the notice address.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.notice));
        assertTrue(AppLaunch.page(main) instanceof NoticeBoardFragment);
        assertEquals("Loading Notice... Please wait...", ShadowToast.getTextOfLatestToast());
        assertEquals("http://notices.example/nbNOBO.php?ref=android",
                shadowOf((WebView) main.findViewById(R.id.webview1)).getLastLoadedUrl());

        // The connection is not restored, since nothing after this needs it.
        setNetwork(main, null);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.notice));
        AppLaunch.page(main);
        assertEquals("No Internet Connection!!!", ShadowToast.getTextOfLatestToast());
        // The WebView found after the offline open has loaded nothing, so only the toast reacts.
        assertNull(shadowOf((WebView) main.findViewById(R.id.webview1)).getLastLoadedUrl());
    }

    /** The map loads its asset, also when the activity is rebuilt from saved state. */
    @Test
    public void mapLoadsItsAsset() {
        // Built through a controller rather than AppLaunch.launch so the activity can be recreated
        // later in this test.
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = activity.get();
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_bengali_map));
        assertTrue(AppLaunch.page(main) instanceof MapFragment);
        assertEquals("file:///android_asset/map.html",
                shadowOf((WebView) main.findViewById(R.id.imgBengaliMap)).getLastLoadedUrl());
        // recreate saves state, destroys the activity and builds a new instance, which must
        // restore the map page and load the asset again.
        main = activity.recreate().get();
        assertTrue(AppLaunch.page(main) instanceof MapFragment);
        assertEquals("file:///android_asset/map.html",
                shadowOf((WebView) main.findViewById(R.id.imgBengaliMap)).getLastLoadedUrl());
    }

    /** Only the 32nd tap shows the toast. */
    @Test
    public void aboutShowsAToastOnThe32ndTap() {
        MainActivity main = AppLaunch.launch();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.about_us));
        assertTrue(AppLaunch.page(main) instanceof AboutUsFragment);
        TextView text = main.findViewById(R.id.textViewClick);
        // Thirty-one taps pass without the toast; the 32nd shows it; a 33rd adds no toast, so it
        // fires on that count alone.
        for (int i = 0; i < 31; i++) {
            text.performClick();
        }
        assertFalse(ShadowToast.showedToast("32 Times Clicked"));
        text.performClick();
        assertEquals("32 Times Clicked", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        text.performClick();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    /**
     * Spinner positions are indices into the unit list, so the meaning of from and to follows the
     * spinner's order.
     */
    private static String convert(MainActivity main, String value, int from, int to) {
        ((EditText) main.findViewById(R.id.textFrom)).setText(value);
        ((Spinner) main.findViewById(R.id.spinnerFrom)).setSelection(from);
        ((Spinner) main.findViewById(R.id.spinnerTo)).setSelection(to);
        main.findViewById(R.id.calculate).performClick();
        return ((EditText) main.findViewById(R.id.textTo)).getText().toString();
    }

    /** 2 Katha is 2 x 720 / 435.6 Cent; a Pole (square rod) is 272.25 square feet. */
    @Test
    public void landConversionConvertsKathaToCentAndPoleToSquareFeet() {
        MainActivity main = AppLaunch.launch();
        main.findViewById(R.id.llunitconversion).performClick();
        assertTrue(AppLaunch.page(main) instanceof UnitConversionFragment);
        // Position 2 to 0 with 2: 2 × 720 / 435.6 = 1440 / 435.6 ≈ 3.305785.
        assertEquals(3.305785, Double.parseDouble(convert(main, "2", 2, 0)), 1e-6);
        assertEquals(272.25, Double.parseDouble(convert(main, "1", 39, 25)), 1e-6);
    }

    /** Each of the 41 spinner units is one the code knows; no number (empty or a lone ".") only toasts. */
    @Test
    public void landConversionKnowsEveryUnitAndNeedsANumber() {
        MainActivity main = AppLaunch.launch();
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_land_conversion));
        AppLaunch.page(main);
        Spinner units = main.findViewById(R.id.spinnerFrom);
        // The converter offers 41 units.
        assertEquals(41, units.getCount());
        for (int i = 0; i < 41; i++) {
            // Converting 1 from a unit to itself must give 1.0, which only holds if every listed
            // unit has a factor; the unit name is the failure message.
            assertEquals(units.getItemAtPosition(i).toString(), "1.0", convert(main, "1", i, i));
        }
        for (String none : new String[] {"", "."}) {
            // Cleared so each round sees the toast from its own tap only.
            ShadowToast.reset();
            // textTo still shows the 1.0 from the previous conversion, so without a number
            // calculate writes nothing new.
            assertEquals("1.0", convert(main, none, 2, 0));
            assertEquals("Type some number to Convert!!!", ShadowToast.getTextOfLatestToast());
        }
    }
}
