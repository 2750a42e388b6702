/*
 * Shows one news website inside a WebView, chosen by the "grpNo" string argument. onCreateView
 * first checks for an active network. Without one, it only shows a toast and returns the bare
 * layout, with no page loaded and no refresh handler. With one, it picks the site from a fixed URL
 * list, loads it, drives a progress bar from the load progress, keeps link taps inside the
 * WebView, forces dark rendering in dark mode and lets a swipe-down reload the site. The back key
 * steps back through the WebView's history before the activity gets it.
 */
package app.radio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.cytarix.R;

public class NewsFragment extends Fragment
{
    public View rootView;



    public WebView webView;

    public NestedScrollView scrollView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public SharedPreferences prefs;
    /**
     * Kept as the raw argument string and parsed again on every refresh.
     */
    public String groupNumber ;
    public CalendarUtils helper = new CalendarUtils();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_fragment, container, false);

        swipeRefreshLayout = rootView.findViewById(R.id.first_fragment);
        scrollView = rootView.findViewById(R.id.nestedScrollView);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.setMax(100);
        // getActiveNetworkInfo returns null when no network is active, so both null and a
        // disconnected network count as offline.
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (!isConnected)
            Toast.makeText(getActivity(), "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
        else

        {
            // The arguments must hold "grpNo" as a whole number from 1 to the number of URLs. "1"
            // selects the first URL; other values throw when parsed or used as an index.
            groupNumber = getArguments().getString("grpNo");

             prefs= getActivity().getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
            // Defaults to 1 when no "language" key is stored.
            int languageValue=1;
            if (prefs.contains("language"))
            {
                languageValue = prefs.getInt("language", 1);
            }


            final String websites[]={ //Array for Hyperlinks of WebPages
                    "https://www.anandabazar.com/",
                    "https://bartamanpatrika.com/",
                    "https://www.telegraphindia.com/states/west-bengal",
                    "https://timesofindia.indiatimes.com/india/west-bengal",
                    "https://eisamay.indiatimes.com/",
                    "https://www.indiatoday.in/india/east/west-bengal",
                    "https://www.ndtv.com/topic/west-bengal-news",
                    "https://bengali.abplive.com/",
                    "http://ganashakti.com/bengali/",
                    "http://dainikjugasankha.in/",
                    "https://www.sangbadpratidin.in/",
                   "https://www.aajkaal.in/",
                    "http://www.dainiksambad.net/",
                    "https://www.bbc.com/hindi"
            };
            webView = rootView.findViewById(R.id.webview);
            webView.loadUrl(websites[Integer.parseInt(groupNumber)-1]);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new NewsWebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                // This is called many times as a page loads, and each call shows the bar again. At
                // 100 it hides the bar and stops the swipe-refresh spinner, which is how a
                // pull-to-refresh ends.
                public void onProgressChanged(WebView view, int progress) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    super.onProgressChanged(view, progress);
                }
            });
            webView.setWebViewClient(new NewsWebViewClient()); // Turn off the ability to open the device’s default web browser.
            webView.getSettings().setJavaScriptEnabled(true);
            Context context = getContext();
            boolean isDarkTheme=helper.isDarkModeEnabled(context);
            // Force dark is applied only when the app is in dark mode and the WebView supports
            // FORCE_DARK.
            if (isDarkTheme && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
            // Key events reach this listener only while the WebView has focus.
            webView.setOnKeyListener(new WebViewBackKeyListener());

            // Loads the listed URL again, not the current page, so a refresh after following links
            // returns to the site's starting URL.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    webView.loadUrl(websites[Integer.parseInt(groupNumber)-1]);
                }
            });


        }
        return rootView;
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    @Override
    public void onPause() {
        getActivity();
        super.onPause();
    }
    @Override
    public void onResume() {
        getActivity();
        super.onResume();
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Keeps every link inside this fragment's WebView and resets the scroll position for each new
     * page.
     */
    public final class NewsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL in the same view means the WebView does not
            // handle the request a second time. The progress bar shown here is hidden again when
            // onProgressChanged reaches 100.
            view.loadUrl(url); // to load the URL inside your app
            progressBar.setVisibility(View.VISIBLE);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new page starts at the top of the outer scroll view instead of at the previous
            // page's offset.
            scrollView.scrollTo(0,0);
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    public static final class WebViewBackKeyListener  implements  View.OnKeyListener{
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is acted on; the matching ACTION_UP falls through to false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) view;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // With history, the WebView goes back and the key is consumed. With none,
                        // false is returned so the activity's own back handling runs.
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }
            }
            return false;
        }
    }
}
