/*
 * Drives the whole app under Robolectric. Each test starts MainActivity and reaches the gallery,
 * preview, dialogs and banners by clicking views as a user would. It checks results through
 * shadows, shared preferences and started intents. Wallpapers are told apart by the colour of
 * their top-left pixel, so colourOf links a gallery index to what an ImageView shows. Work posted
 * to the main looper runs only when idle or idleFor drains it, so each step that scrolls or shows
 * something is followed by one before its views are read.
 */
package com.seasons.spring.wallpapers.backgrounds.hd.main.app;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.seasons.spring.wallpapers.backgrounds.hd.main.data.ImageIdHelper;
import com.seasons.spring.wallpapers.backgrounds.hd.main.data.rating.RateHelper;
import com.wallpapers.and.backgrounds.spring.wallpapers.hd.R;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shadow applies to every test, so WallpaperManager.getInstance gives an object whose
 * recording shadow can be extracted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.RecordingWallpaperManager.class)
public class AppTest {

    /** Robolectric 4.18.1's own shadow needs a class that SDK 35 lacks; this one records. */
    @Implements(WallpaperManager.class)
    public static class RecordingWallpaperManager {

        /**
         * Last resource id passed to setResource; 0 until set is tapped.
         */
        int resource;

        /**
         * Catches the two-argument form that the app's setResource call reaches; which is ignored,
         * the return value is fixed at 1 and no wallpaper changes.
         */
        @Implementation
        protected int setResource(int resid, int which) {
            resource = resid;
            return 1;
        }
    }

    private MainActivity main;
    private RecyclerView rows;

    @Before
    public void start() {
        // setup runs the activity through create, start, resume and visible, so the gallery
        // fragment is attached and its list can be found.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rows = main.findViewById(R.id.rv_images);
    }

    /**
     * Runs every task queued on the main looper, such as RecyclerView layout after a scroll or a
     * dialog being shown; otherwise that work stays pending.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Decodes wallpaper_<index> and takes its top-left pixel as its identity;
     * imageIdHelperGivesFiftyDistinctWallpapers checks this pixel differs across all 50.
     */
    private int colourOf(int index) {
        return BitmapFactory.decodeResource(main.getResources(), ImageIdHelper.getImageId(main, index)).getPixel(0, 0);
    }

    /**
     * The cast holds only when the view shows a bitmap drawable, as setImageResource gives for
     * these drawables.
     */
    private static int colourOf(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Scrolls to the row and checks its two wallpapers. */
    private View assertRow(int row, int first, int second) {
        // scrollToPosition only requests layout; idle lets it happen, and
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        rows.scrollToPosition(row);
        idle();
        View view = rows.findViewHolderForAdapterPosition(row).itemView;
        assertEquals(colourOf(first), colourOf((ImageView) view.findViewById(R.id.image1)));
        assertEquals(colourOf(second), colourOf((ImageView) view.findViewById(R.id.image2)));
        return view;
    }

    @Test
    public void startsOnGalleryOf25RowsCoveringImages0To49() {
        // Fifty wallpapers at two per row give 25 rows; checking rows 0 and 24 pins both ends, 0
        // and 1 to 48 and 49.
        assertEquals(25, rows.getAdapter().getItemCount());
        assertRow(0, 0, 1);
        assertRow(24, 48, 49);
    }

    @Test
    public void imageIdHelperGivesFiftyDistinctWallpapers() {
        // The set keeps one entry per distinct colour, so 50 entries means no two indices share a
        // first pixel; an index with no drawable fails the decode before reaching the set.
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            colours.add(colourOf(i));
        }
        assertEquals(50, colours.size());
    }

    /** Opens wallpaper 7's preview from gallery row 3. */
    private PreviewActivity openPreviewOf7() {
        // image2 of row 3 is wallpaper 7. The click only records the start intent on the shadow,
        // so the preview is built from that intent with the adapter's imageId extra.
        assertRow(3, 6, 7).findViewById(R.id.image2).performClick();
        return Robolectric.buildActivity(PreviewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static ImageView imageOf(PreviewActivity preview) {
        // The content frame holds the ImageView from setContentView first and the controls
        // fragment after it, so child 0 is the wallpaper image.
        return (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void tapOnGalleryImageOpensItsPreviewWithBanner() {
        PreviewActivity preview = openPreviewOf7();
        assertEquals(colourOf(7), colourOf(imageOf(preview)));
        assertTrue(preview.findViewById(R.id.btnSetPF).isShown());
        // 320 x 50 is the size expected at the default screen width; the sw600dp test expects 500
        // x 80 instead.
        assertBanner(preview, R.id.PWF_ad_container, 320, 50);
    }

    @Test
    public void shareSendsThePreviewedImageThroughAChooser() throws Exception {
        PreviewActivity preview = openPreviewOf7();
        preview.findViewById(R.id.btnShareImgPF).performClick();
        // The chooser wraps the send intent in EXTRA_INTENT. Decoding the stream it names through
        // the content resolver proves the android.resource Uri built from imageId reaches
        // wallpaper 7's pixels.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(colourOf(7), BitmapFactory.decodeStream(preview.getContentResolver()
                .openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))).getPixel(0, 0));
    }

    @Test
    public void fullScreenShowsOnlyTheImageUntilItIsTapped() {
        PreviewActivity preview = openPreviewOf7();
        preview.findViewById(R.id.btnFullScreenPF).performClick();
        assertFalse(preview.findViewById(R.id.btnSetPF).isShown());
        assertFalse(preview.getSupportActionBar().isShowing());

        imageOf(preview).performClick();
        // idleFor lets main-thread work posted with a delay of up to one second run before the
        // controls and action bar are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(preview.findViewById(R.id.btnSetPF).isShown());
        assertTrue(preview.getSupportActionBar().isShowing());
    }

    /** Taps set and waits for the success screen. */
    private PreviewActivity setWallpaper7() throws InterruptedException {
        PreviewActivity preview = openPreviewOf7();
        // The preview banner is kept from before the tap; the stub AdView is GONE only before
        // loadAd and after destroy, so the later check shows it was destroyed.
        View banner = ((ViewGroup) preview.findViewById(R.id.PWF_ad_container)).getChildAt(0);
        preview.findViewById(R.id.btnSetPF).performClick();
        // onSet works on its own thread and posts the result back, so the loop sleeps in 10 ms
        // steps, idling each time, until the success fragment's banner container appears; 500
        // tries cap the wait near 5 seconds, after which later asserts fail.
        for (int i = 0; i < 500 && preview.findViewById(R.id.bannerAdmobSuccessContainer) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(View.GONE, banner.getVisibility());
        return preview;
    }

    @Test
    public void setMakesTheImageTheWallpaperThenConfirmsWithBanner() throws Exception {
        PreviewActivity preview = setWallpaper7();
        // The recorded id must equal wallpaper 7's id as getImageId resolves it.
        RecordingWallpaperManager wallpaper = Shadow.extract(WallpaperManager.getInstance(preview));
        assertEquals(ImageIdHelper.getImageId(preview, 7), wallpaper.resource);
        // The wait dialog must be closed once the success screen shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View banner = assertBanner(preview, R.id.bannerAdmobSuccessContainer, 300, 250);
        // Recreating tears down the success fragment; the banner taken before must then be GONE,
        // which with the stub AdView means destroy was called.
        preview.recreate();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * The sw600dp qualifier selects other resources, under which both banners are expected at 500
     * x 80 rather than 320 x 50 and 300 x 250.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void bannersTakeTheConfiguredSizeWhenItsWidthIs500() throws Exception {
        assertBanner(openPreviewOf7(), R.id.PWF_ad_container, 500, 80);
        assertBanner(setWallpaper7(), R.id.bannerAdmobSuccessContainer, 500, 80);
    }

    private static AdView assertBanner(PreviewActivity preview, int container, int width, int height) {
        // Each banner is its container's first child. It must be shown, which the stub allows only
        // after loadAd, and carry the unit id and the given dp size from getAdSize rather than
        // measured pixels.
        AdView ad = (AdView) ((ViewGroup) preview.findViewById(container)).getChildAt(0);
        assertTrue(ad.isShown());
        assertEquals("YOUR_BANNER_AD_UNIT_ID", ad.getAdUnitId());
        assertEquals(width, ad.getAdSize().getWidth());
        assertEquals(height, ad.getAdSize().getHeight());
        return ad;
    }

    /** Picks the item from the main screen's options menu and returns the dialog it shows. */
    private AlertDialog open(int item) {
        // A fresh RoboMenu is fed through the activity's own menu callbacks, so the item ids are
        // MainActivity's constants; idle lets the dialog fragment's show commit before the latest
        // dialog is read.
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(item));
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Opens a fresh rate dialog and clicks one of its three buttons; idle lets any preference
     * write or start request that follows run.
     */
    private void rate(int button) {
        open(MainActivity.MENU_RATE).getButton(button).performClick();
        idle();
    }

    private float rating() {
        // Gives 0 when no rating was stored; mode 0 is MODE_PRIVATE.
        return main.getSharedPreferences(RateHelper.PREFS, 0).getFloat(RateHelper.KEY_RATING, 0);
    }

    @Test
    public void positiveRateRecords5AndOpensTheStoreApp() {
        // Positive stores 5 and first tries the store app through a market: link.
        rate(BUTTON_POSITIVE);
        assertEquals(5f, rating(), 0);
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void positiveRateOpensTheStorePageWhenNoAppTakesTheLink() {
        // Only the web page gets a resolving activity, and with checkActivities on, a start intent
        // no activity takes throws; so the market: link fails and the https page is the expected
        // fallback.
        String page = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(main.getApplication()).checkActivities(true);

        rate(BUTTON_POSITIVE);
        assertEquals(page, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void negativeRecordsNothingAndNeutralRecords5WithoutTheStore() {
        // Negative leaves the rating at its unset 0; neutral stores 5 but starts nothing, so no
        // next started activity exists.
        rate(BUTTON_NEGATIVE);
        assertEquals(0f, rating(), 0);
        rate(BUTTON_NEUTRAL);
        assertEquals(5f, rating(), 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void consentIsWithdrawnOnlyOnceItsBoxIsChecked() {
        AlertDialog dialog = open(MainActivity.MENU_PRIVACY);
        // The title joins the app name and the GDPR title string with one space. The policy text
        // must hold exactly one link and use LinkMovementMethod so the link takes taps, and a
        // touch outside must not close the dialog.
        assertEquals(main.getString(R.string.app_name) + " " + main.getString(R.string.text_dialog_gdpr_title),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        TextView policy = dialog.findViewById(R.id.privacyPolicy);
        assertEquals(1, ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class).length);
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        View row = dialog.findViewById(R.id.container_check_box_withdraw_consent);
        CheckBox box = dialog.findViewById(R.id.view_check_box_withdraw_consent);
        View withdraw = dialog.findViewById(R.id.button_ok_withdraw_consent);
        // Clicking the row, not the box, toggles the box, and withdraw is enabled exactly while
        // the box is checked: off, on, off, then on again before withdraw is clicked.
        assertFalse(withdraw.isEnabled());
        row.performClick();
        assertTrue(box.isChecked() && withdraw.isEnabled());
        row.performClick();
        assertFalse(box.isChecked() || withdraw.isEnabled());
        row.performClick();
        withdraw.performClick();

        // The flag checked is the one MainActivity.onConsentWithdrawn writes; withdrawing also
        // closes the dialog.
        assertTrue(main.getSharedPreferences(MainActivity.PREFS_CONSENT, 0)
                .getBoolean(MainActivity.KEY_CONSENT_WITHDRAWN, false));
        assertFalse(dialog.isShowing());
    }
}
