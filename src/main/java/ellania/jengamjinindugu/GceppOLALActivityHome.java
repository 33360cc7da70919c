/*
 * Shows the site named by R.string.website in one WebView, with a pull-to-refresh spinner, an
 * adaptive banner ad and interstitial ads. onCreate starts ad setup, reads the raw blocklist into
 * blockList, configures the WebView and starts the first load. HomeWebClient then answers blocked
 * hosts with empty responses, sends document, store and social links to other apps, and shows the
 * bundled error page on failure. Interstitial state lives in interstitialAd, interstitialLoaded,
 * interstitialLoading and firstLoad: loadInterstitial's callback writes it, and showInterstitial,
 * onResume and the page callbacks read it. Navigation calls start the spinner, and within this
 * class only the delayed task posted from onPageFinished stops it.
 */
package ellania.jengamjinindugu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import callbacks.ExitConfirmListener;
import callbacks.InterstitialInitListener;
import callbacks.RefreshListener;

import digitalesmomento.gce_cambridge.past_papers.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

public class GceppOLALActivityHome extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance of this activity; it is set true when an
     * interstitial loads and false when a load fails.
     */
    public static boolean interstitialLoaded;
    public WebView webView;
    public FrameLayout adContainer;
    public Handler handler;
    /**
     * Whole text of the raw blocklist, each line followed by "\n"; shouldInterceptRequest searches
     * it for every request.
     */
    public StringBuilder blockList;

    /**
     * firstLoad stays true until the first onPageFinished or showInterstitial call, so the first
     * finished page never triggers an interstitial; the other two are recomputed from the date in
     * onCreate.
     */
    public Boolean isEarlyYear, interstitialEnabled, firstLoad;
    public Time currentTime;
    public Integer retryLimit = 30;
    /**
     * Counts failed interstitial loads for this activity and is only ever increased, so once it
     * reaches 15 no further automatic retries happen.
     */
    public int loadAttempts = 0;
    public Boolean pendingFlag = false;
    /**
     * Copied from interstitialEnabled in onCreate; it only decides whether onCreate starts the
     * first interstitial load.
     */
    public Boolean adsAllowed = true;
    public SwipeRefreshLayout swipeRefresh;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    /**
     * True once an interstitial has loaded and false after a failed load; onResume uses it to show
     * a waiting ad.
     */
    public boolean interstitialLoading = false;


    @Override
    public void onBackPressed() {
        // Back goes through WebView history first and starts the spinner for the page it returns
        // to; only with no history left does the exit dialog appear, where No just closes it.
        final WebView webView = this.findViewById(R.id.webViewer);
        if (webView.canGoBack()) {
            webView.goBack();
            swipeRefresh.setRefreshing(true);
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Exit now?");
            alert.setPositiveButton("Yes", new ExitConfirmListener(this));
            alert.setNegativeButton("No", null);
            alert.create().show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ADMOB INITIALIZATION
        isEarlyYear = true;
        interstitialEnabled = false;
        firstLoad = true;
        currentTime = new Time(Time.getCurrentTimezone());
        currentTime.setToNow();
        handler = new Handler();
        // First initialization, whose result InterstitListener ignores; a second initialize may
        // follow below when MyApplication has not set adsReady.
        MobileAds.initialize(this, new InitListener());
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // The configuration built from the test device list replaces the previous one.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // LOADING BANNER ADS USING ADMOB AD UNIT ID

        adContainer = findViewById(R.id.ad_view_container);
        // Posted so it runs after the container has been laid out; a width still reported as 0
        // falls back to the full screen width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                bannerAd = new AdView(GceppOLALActivityHome.this);
                bannerAd.setAdUnitId(getString(R.string.admob_banner_id));
                adContainer.removeAllViews();
                adContainer.addView(bannerAd);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Width in dp; for example, 1080 px at density 2.75 gives 392.
                int adWidth = (int) (adWidthPixels / density);
                Context context = getApplicationContext() != null ? getApplicationContext() : GceppOLALActivityHome.this;
                Resources resources = context.getResources();
                DisplayMetrics displayMetrics;
                int screenHeight;
                // Screen height in dp, or -1 when resources or metrics are missing, which selects
                // the fixed BANNER size.
                if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                        && resources.getConfiguration() != null) {
                    screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                } else {
                    screenHeight = -1;
                }
                AdSize adSize;
                if (screenHeight == -1) {
                    adSize = AdSize.BANNER;
                } else {
                    // Anchored adaptive banner height, capped at 15% of the screen height
                    int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                    int adHeight;
                    // Height steps by width: 392 dp falls to the last case, round(392 / 320 * 50)
                    // = 61, while 700 dp takes the first, round(700 / 728 * 90) = 87.
                    if (adWidth > 655) {
                        adHeight = Math.round(adWidth / 728.0F * 90.0F);
                    } else if (adWidth > 632) {
                        adHeight = 81;
                    } else if (adWidth > 526) {
                        adHeight = Math.round(adWidth / 468.0F * 60.0F);
                    } else if (adWidth > 432) {
                        adHeight = 68;
                    } else {
                        adHeight = Math.round(adWidth / 320.0F * 50.0F);
                    }
                    // Height is capped by maxHeight and then raised to at least 50. A 2340 px
                    // screen at density 2.75 (851 dp) gives maxHeight min(90, 128) = 90, so 61
                    // stays 61. A 300 dp screen gives maxHeight 45, and the result is still 50.
                    adSize = new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
                }
                adSize.anchoredAdaptive = true;
                bannerAd.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
            }
        });
        // yearDay counts from 0. With the check below, interstitials are on from day 211 of 2023
        // and on every day of later years: 2023 day 100 gives false and 2024 day 5 gives true.
        if (currentTime.yearDay < 211) {
            isEarlyYear = true;
        } else {
            isEarlyYear = false;
        }
        if (currentTime.year > 2023 || (currentTime.year == 2023 && !isEarlyYear)) {
            interstitialEnabled = true;
        } else {
            interstitialEnabled = false;
        }
        if (interstitialEnabled) {
            adsAllowed = true;
        } else {
            adsAllowed = false;
        }
        // When MyApplication has already started initialization (adsReady), the first interstitial
        // loads now; otherwise initialization is started again with InterstitialInitListener,
        // which receives this activity.
        if (adsAllowed) {
            if (MyApplication.adsReady) {
                loadInterstitial();
            } else {
                MobileAds.initialize(this, new InterstitialInitListener(this));
            }
        }
        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.getDelegate().setSupportActionBar(toolbar);
        // Every line is appended with a trailing "\n" so the last entry can match too; on an
        // IOException the lines read so far are kept and the reader is still closed.
        blockList = new StringBuilder();
        InputStream ins = getResources().openRawResource(R.raw.adblockserverlist);
        BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
        if (ins != null) {
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    blockList.append(line).append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Also stored in webView; onBackPressed and the menu handlers fetch the same view again by
        // id.
        webView = this.findViewById(R.id.webViewer);
        webView.setWebViewClient(new HomeWebClient());
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setLongClickable(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        registerForContextMenu(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // This later call replaces the true set above, so scrollbars do not fade.
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        CookieManager.getInstance().acceptCookie();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, or one that is not connected, pages come from cache first;
        // otherwise normal cache rules apply.
        if (!(networkInfo != null && networkInfo.isConnected())) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // First load; its onPageFinished sees firstLoad true and shows no interstitial.
        webView.loadUrl(getString(R.string.website));

        // HomeWebClient's callbacks use swipeRefresh; they run on the main thread after onCreate
        // returns, by which time it is set.
        swipeRefresh = findViewById(R.id.srl);
        swipeRefresh.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int itemId = item.getItemId();
        // Each handled item returns true to consume the click, and unknown ids go to the
        // superclass.
        if (itemId == R.id.action_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens this package's store page through the market: scheme.
            intent.setData(Uri.parse("market://details?id=" + this.getPackageName()));
            this.startActivity(intent);
            return true;
        } else if (itemId == R.id.filter1) {
            // The popup is anchored to the toolbar view whose id matches the tapped item.
            PopupMenu popup = new PopupMenu(GceppOLALActivityHome.this, this.findViewById(R.id.filter1));
            popup.inflate(R.menu.popup_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {

                    // Only f6 reacts: it starts the spinner and reloads the page, whose
                    // onPageFinished clears it. Other popup items are consumed with no effect.
                    if (item.getItemId() == R.id.f6) {
                        swipeRefresh.setRefreshing(true);
                        webView.reload();
                    }

                    return true;
                }
            });
            popup.show();
            return true;
        } else if (itemId == R.id.share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares the app name and a store link built from this package name as plain text.
            sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "DOWNLOAD "
                            + this.getString(R.string.app_name)
                            + " from this Link \nhttp://play.google.com/store/apps/details?id="
                            + this.getPackageName());
            sendIntent.setType("text/plain");
            this.startActivity(sendIntent);
            return true;
        } else if (itemId == R.id.refresh) {
            WebView wv = this.findViewById(R.id.webViewer);
            // The spinner goes on before the reload; the delayed task from onPageFinished turns it
            // off.
            swipeRefresh.setRefreshing(true);
            wv.reload();
            return true;
        } else if (itemId == R.id.back) {
            WebView wv = this.findViewById(R.id.webViewer);
            // The spinner starts only when there is a page to go to, as nothing else clears it.
            if (wv.canGoBack()) {
                swipeRefresh.setRefreshing(true);
            }
            // goBack and goForward do nothing when there is no history in that direction.
            wv.goBack();
            return true;
        } else if (itemId == R.id.foward) {
            WebView wv = this.findViewById(R.id.webViewer);
            if (wv.canGoForward()) {
                swipeRefresh.setRefreshing(true);
            }
            wv.goForward();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // bannerAd stays null until the posted banner task runs, so each lifecycle hook checks it
        // before forwarding.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // A loaded interstitial is shown when the user returns; showInterstitial starts a new load
        // instead when interstitials are disabled or none has loaded.
        if (interstitialLoading) {
            showInterstitial();
        }
        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
    }

    public void loadInterstitial() {
        // Each call starts one asynchronous load. A failure retries at once until loadAttempts
        // reaches 15, so the 15th failure stops. Because the retry's result arrives later,
        // clearing the ad and flag afterwards does not undo it. A success stores the ad and sets
        // both flags.
        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(GceppOLALActivityHome.this, getString(R.string.admob_inters_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialLoading = false;
                        loadAttempts++;
                        if (loadAttempts < 15) {
                            loadInterstitial();
                        }
                        interstitialAd = null;
                        interstitialLoaded = false;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        interstitialAd = loadedAd;
                        interstitialLoaded = true;
                        interstitialLoading = true;

                        // Here this is the anonymous load callback, not the activity.
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
                    }
                });
    }

    // Injects the bundled asset into the page head as a stylesheet
    public static void injectPdfPreview(GceppOLALActivityHome activity) {
        // Reads the whole asset in one call sized by available() and encodes it without line
        // breaks so it fits in one JavaScript string literal; the page decodes it with atob. Each
        // call appends another style element, and it runs from both onLoadResource and
        // onPageFinished. Any exception is printed and nothing is injected.
        try {
            InputStream inputStream = activity.getAssets().open("offline_pdf_preview.pdf");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            WebView webView = activity.findViewById(R.id.webViewer);
            webView.loadUrl(
                    "javascript:(function() {"
                            + "var parent = document.getElementsByTagName('head').item(0);"
                            + "var style = document.createElement('style');"
                            + "style.type = 'text/css';"
                            + "style.innerHTML = window.atob('" + encoded + "');"
                            + "parent.appendChild(style)"
                            + "})()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInterstitial() {
        // Shows only when interstitials are enabled by date and one has loaded; otherwise it
        // starts a new load. Either way firstLoad becomes false, so every later finished page
        // calls this again.
        if (interstitialEnabled && interstitialLoaded) {
            interstitialAd.show(GceppOLALActivityHome.this);
        } else {
            loadInterstitial();
        }
        firstLoad = false;
    }

    /**
     * WebViewClient for the main view: it filters requests, drives the spinner and interstitials,
     * and decides where each clicked link opens.
     */
    public final class HomeWebClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // A blocked request gets an empty text/plain body, so the resource loads as nothing.
            ByteArrayInputStream EMPTY = new ByteArrayInputStream("".getBytes());
            // A host is blocked when the list holds a line of five colons followed by that whole
            // host. A request without a host is tested as the text "null".
            if (blockList.toString().contains(":::::" + request.getUrl().getHost() + "\n")) {
                return new WebResourceResponse("text/plain", "utf-8", EMPTY);
            }
            // Unlisted hosts load normally. The whole host must sit between the colons and the
            // line end, so a subdomain of a listed host is not blocked unless it is listed itself.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error replaces the page with the bundled error.html; a failure while
            // stopping the current load is ignored so the error page still loads.
            final WebView mainWebView = findViewById(R.id.webViewer);
            try {
                mainWebView.stopLoading();
            } catch (Exception e) {
            }
            mainWebView.loadUrl("file:///android_asset/error.html");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every page start turns the spinner on; the delayed task posted from onPageFinished
            // turns it off.
            swipeRefresh.setRefreshing(true);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Runs the style injection for each resource the page requests, before the default
            // handling.
            injectPdfPreview(GceppOLALActivityHome.this);
            super.onLoadResource(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            injectPdfPreview(GceppOLALActivityHome.this);
            // The page is kept hidden, with the spinner showing, for 2000 ms, then shown and the
            // spinner stopped; a page that finishes within that time posts its own task.
            swipeRefresh.setRefreshing(true);
            swipeRefresh.setSize(20);
            webView.setVisibility(View.INVISIBLE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                }
            }, 2000);
            // The first finished page is skipped, and every later one calls showInterstitial.
            if (firstLoad) {

            } else {
                showInterstitial();
            }

            firstLoad = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in order and the first match wins. The suffix tests see the full URL, so
            // a link ending in .pdf opens in another app without an interstitial whatever its
            // host, while "file.pdf?x=1" does not match and falls through.
            if (url.endsWith(".pdf") || url.endsWith(".zip")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.endsWith(".docx")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.endsWith(".doc")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            } else if (url.startsWith("market://")) {


                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                // Several branches below likewise call showInterstitial after handing the link to
                // another app.
                showInterstitial();
            } else if ((url.contains("whatsapp.com"))) {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                showInterstitial();
            } else if (url.startsWith("whatsapp://")) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else if (url.contains("api.whatsapp.com")) {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            } else if (url.contains("facebook")) {


                showInterstitial();
            } else if (url.contains("linkedin")) {


                showInterstitial();
            } else if (url.contains("twitter")) {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                showInterstitial();
            } else if (url.startsWith("mailto:")) {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                showInterstitial();
            } else if (url.contains("pinterest.com")) {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                showInterstitial();
            } else {

                // Any other URL loads in this WebView; because every path returns true, the
                // WebView never follows a link on its own.
                view.loadUrl(url);
            }
            return true;
        }
    }
}
