/*
 * Drives the home activity under Robolectric to check ads, page loading, link routing, back
 * handling and the menu against the ad classes under stubs. Each test builds a fresh activity,
 * calls the installed WebViewClient's callbacks directly as a WebView would, and idles the main
 * looper so posted work runs before asserting. Where setDate is used it comes before open(), since
 * interstitialEnabled is checked straight after the activity opens.
 */
package ellania.jengamjinindugu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import digitalesmomento.gce_cambridge.past_papers.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class GceppOLALActivityHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String site = app.getString(R.string.website);
    private ActivityController<GceppOLALActivityHome> controller;

    /** Sets the host's clock to noon of the given day, in the local time zone. */
    private static void setDate(int year, int month, int day) {
        // Noon keeps the date the same for any zone offset under twelve hours; months are
        // zero-based, so callers pass Calendar constants.
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(year, month, day, 12, 0).getTimeInMillis());
    }

    /** Opens the home screen and runs what its start posted. */
    private GceppOLALActivityHome open() {
        // setup() covers create through resume; the stub ad classes post their start and load
        // callbacks to the main looper, so without idle() no ad would exist yet.
        controller = Robolectric.buildActivity(GceppOLALActivityHome.class).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private static WebViewClient client(GceppOLALActivityHome activity) {
        // The shadow returns the client the activity installed, so tests call its callbacks
        // without a real page load.
        return shadowOf(activity.webView).getWebViewClient();
    }

    private static WebResourceRequest request(String url) {
        // Every method of the proxy returns the parsed URL, so only getUrl() answers with the
        // right type; the client under test must ask for nothing else.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void appStartStoresAppOpenUnitAndStartsAds() {
        assertTrue(app instanceof MyApplication);
        assertEquals(app.getString(R.string.admob_appopn_id), AppOpenManager.adUnitId);
        assertTrue(MyApplication.adsReady);
        // The stub's status stays null until initialize() runs, so non-null means the application
        // started the SDK.
        assertNotNull(MobileAds.getInitializationStatus());
    }

    /** The README's start command runs this one: it prints the address that the home screen loads. */
    @Test
    public void launcherOpensHomeScreenOnSite() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        GceppOLALActivityHome activity = (GceppOLALActivityHome) Robolectric.buildActivity(home, launch).setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(site, shadowOf(activity.webView).getLastLoadedUrl());
        // Robolectric reports a connected network by default, so the default cache mode is
        // expected; the offline test covers the other branch.
        assertEquals(WebSettings.LOAD_DEFAULT, activity.webView.getSettings().getCacheMode());
        System.out.println("Home screen loads " + shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void bannerShowsInItsContainerAndFollowsTheScreen() {
        GceppOLALActivityHome activity = open();
        assertSame(activity.bannerAd, activity.adContainer.getChildAt(0));
        // The placeholder's height is the ad size's height times density; at the default density
        // of 1 this is 50 px for a 50dp ad.
        assertEquals(50, activity.bannerAd.getChildAt(0).getLayoutParams().height);
        controller.pause();
        assertTrue(activity.bannerAd.paused);
        controller.resume();
        assertFalse(activity.bannerAd.paused);
        controller.pause().stop().destroy();
        // The stub's destroy() removes the placeholder, so no children shows the activity
        // destroyed the banner.
        assertEquals(0, activity.bannerAd.getChildCount());
    }

    @Test
    public void bannerHeightFollowsWidthRuleCapAndFloor() {
        String[] screens = {"w800dp-h900dp", "w700dp-h900dp", "w640dp-h900dp", "w600dp-h900dp",
                "w500dp-h900dp", "w411dp-h900dp", "w640dp-h400dp", "w411dp-h300dp"};
        // Matched by index: 800dp wide reaches the 90 cap, 411dp by 300dp falls to the 50 floor,
        // and 640dp gives 81 on a tall screen but 60 on a 400dp one, so screen height also limits
        // the banner.
        int[] heights = {90, 87, 81, 77, 68, 64, 60, 50};
        for (int i = 0; i < screens.length; i++) {
            RuntimeEnvironment.setQualifiers(screens[i]);
            assertEquals(screens[i], heights[i], open().bannerAd.getChildAt(0).getLayoutParams().height);
        }
    }

    @Test
    public void interstitialLoadsShowsOnLaterPagesAndOnResumeThenReloads() {
        setDate(2024, Calendar.MARCH, 1);
        GceppOLALActivityHome activity = open();
        InterstitialAd first = activity.interstitialAd;
        // The first finished page leaves the ad unshown and the second shows it, so showing waits
        // for a later page.
        client(activity).onPageFinished(activity.webView, site);
        assertFalse(first.shown);
        client(activity).onPageFinished(activity.webView, site);
        assertTrue(first.shown);
        // After the stub's immediate dismissal, this page and the idle lead to a new load, so the
        // ad object changes.
        client(activity).onPageFinished(activity.webView, site);
        shadowOf(getMainLooper()).idle();
        InterstitialAd second = activity.interstitialAd;
        assertNotSame(first, second);
        controller.pause().resume();
        assertTrue(second.shown);
    }

    @Test
    public void interstitialLoadsAfterAdsStartWhenTheAppHasNotStartedThem() {
        setDate(2024, Calendar.MARCH, 1);
        // With adsReady false the activity has to start the SDK itself and load after the start
        // callback; both are posted and run during open()'s idle.
        MyApplication.adsReady = false;
        assertNotNull(open().interstitialAd);
    }

    @Test
    public void interstitialsStartFromDay211Of2023() {
        // July 30 is still off and July 31 is on, so the switch falls between them; the new-year
        // date checks a later year stays on.
        setDate(2023, Calendar.JULY, 30);
        assertFalse(open().interstitialEnabled);
        setDate(2023, Calendar.JULY, 31);
        assertTrue(open().interstitialEnabled);
        setDate(2024, Calendar.JANUARY, 1);
        assertTrue(open().interstitialEnabled);
    }

    @Test
    public void offlinePrefersCacheAndRetriesAFailedInterstitial14Times() {
        setDate(2024, Calendar.MARCH, 1);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        GceppOLALActivityHome activity = open();
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, activity.webView.getSettings().getCacheMode());
        // 15 is the first load plus 14 retries; each stub failure is posted, so open()'s idle runs
        // the whole chain before this check.
        assertEquals(15, activity.loadAttempts);
        assertNull(activity.interstitialAd);
    }

    @Test
    public void listedAdHostsGetAnEmptyResponse() throws Exception {
        GceppOLALActivityHome activity = open();
        // The host must be on the activity's ad list; an empty text/plain body replaces the
        // resource.
        WebResourceResponse blocked = client(activity).shouldInterceptRequest(activity.webView,
                request("https://ads.example.com/banner.js"));
        assertEquals("text/plain", blocked.getMimeType());
        assertEquals(-1, blocked.getData().read());
        assertNull(client(activity).shouldInterceptRequest(activity.webView, request(site)));
        // ads.example.co is a string prefix of a listed host yet passes, so hosts are not matched
        // by prefix.
        assertNull(client(activity).shouldInterceptRequest(activity.webView, request("https://ads.example.co/")));
    }

    @Test
    public void pageLoadShowsSpinnerInjectsStylesheetAndRevealsPageAfterTwoSeconds() throws Exception {
        GceppOLALActivityHome activity = open();
        // The expected text is the bundled asset in base64 without line breaks, so it can be found
        // unbroken inside the loaded URL.
        String css = Base64.encodeToString(activity.getAssets().open("offline_pdf_preview.pdf").readAllBytes(),
                Base64.NO_WRAP);
        client(activity).onPageStarted(activity.webView, site, null);
        assertTrue(activity.swipeRefresh.isRefreshing());
        client(activity).onLoadResource(activity.webView, site);
        // Injection goes through loadUrl, so the last loaded URL carries the encoded asset.
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains(css));
        // Loading the site again clears the earlier injection from the last URL, so the next check
        // proves onPageFinished injects as well.
        activity.webView.loadUrl(site);
        client(activity).onPageFinished(activity.webView, site);
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains(css));
        // The page stays hidden after finishing and appears only once two seconds of looper time
        // pass, when the spinner also stops.
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertFalse(activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void loadErrorShowsTheBundledErrorPage() throws Exception {
        GceppOLALActivityHome activity = open();
        client(activity).onReceivedError(activity.webView, -2, "offline", site);
        // The error swaps the page for this bundled asset; the next line checks the asset ships
        // with the build.
        assertEquals("file:///android_asset/error.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull(activity.getAssets().open("error.html"));
    }

    @Test
    public void linksOpenOutsideShowAnInterstitialOrLoadInPlace() {
        setDate(2024, Calendar.MARCH, 1);
        GceppOLALActivityHome activity = open();
        // The link, whether it opens outside, whether it shows an interstitial.
        Object[][] links = {
                {"https://x.org/p.pdf", true, false}, {"https://x.org/a.zip", true, false},
                {"https://x.org/a.docx", true, false}, {"https://x.org/a.doc", true, false},
                {"market://details?id=x", true, true}, {"https://chat.whatsapp.com/x", true, true},
                {"whatsapp://send?text=x", true, false}, {"https://www.facebook.com/x", false, true},
                {"https://www.linkedin.com/x", false, true}, {"https://twitter.com/x", true, true},
                {"mailto:a@x.org", true, true}, {"https://www.pinterest.com/x", true, true},
                {"https://x.org/p.pdf?page=2", false, false}};
        for (Object[] link : links) {
            String url = (String) link[0];
            boolean outside = (boolean) link[1], interstitial = (boolean) link[2];
            InterstitialAd ad = activity.interstitialAd;
            boolean shownBefore = ad.shown;
            // Every link is taken over, whether it leaves the app, loads in place or only shows an
            // ad.
            assertTrue(client(activity).shouldOverrideUrlLoading(activity.webView, url));
            shadowOf(getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(url, outside, started != null && url.equals(started.getDataString()));
            // A loaded ad is shown; a spent one is replaced by a new load.
            assertEquals(url, interstitial, ad.shown != shownBefore || ad != activity.interstitialAd);
            // Only links that neither leave nor show an ad load in the WebView: p.pdf?page=2 loads
            // in place while p.pdf opens outside, so the file rule reads the end of the URL.
            assertEquals(url, !outside && !interstitial, url.equals(shadowOf(activity.webView).getLastLoadedUrl()));
        }
    }

    @Test
    public void backGoesBackInHistoryThenAsksBeforeExit() {
        GceppOLALActivityHome activity = open();
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.swipeRefresh.isRefreshing());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit now?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuRatesFiltersSharesRefreshesAndNavigates() {
        GceppOLALActivityHome activity = open();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=" + activity.getPackageName(), shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.share);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
        shadowOf(activity.webView).pushEntryToHistory(site);
        shadowOf(activity.webView).pushEntryToHistory(site + "next");
        for (int item : new int[] {R.id.filter1, R.id.refresh, R.id.back, R.id.foward}) {
            // Reset first so each item must start the spinner itself rather than pass on an
            // earlier one.
            activity.swipeRefresh.setRefreshing(false);
            shadow.clickMenuItem(item);
            if (item == R.id.filter1) {
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                // filter1 only opens a popup; picking f6 from it is what loads, so its listener is
                // called directly.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.f6));
            }
            assertTrue(activity.swipeRefresh.isRefreshing());
        }
        // Counts over all four items: back and forward each call the WebView once, and the two
        // other items add two reloads.
        assertEquals(2, shadowOf(activity.webView).getReloadInvocations());
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertEquals(1, shadowOf(activity.webView).getGoForwardInvocations());
    }
}
