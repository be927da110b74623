/*
 * Shows a fixed web page in a WebView with JavaScript and multiple windows enabled, under a
 * toolbar with an up arrow. A banner ad is paused, resumed and destroyed with the activity, and a
 * progress dialog covers each page load.
 */
package net.jalrovia.camerasettings;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.ActivityUtils;
import app.util.SettingsStore;

import com.google.android.gms.ads.AdView;

public class WebviewActivity extends AppCompatActivity {
    private WebView webView;
    private View adContainer;
    private AdView adView;
    private ProgressDialog progressDialog;

    /**
     * The dialog is created before the client is set and before loadUrl, so it exists when
     * onPageStarted first shows it. The page address is fixed and nothing from the intent changes
     * it.
     */
    private void setupWebView(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        progressDialog = new ProgressDialog(this);
        webView.setWebViewClient(new WebViewClient(){
            // The activity's one dialog. It is shown on every page start and dismissed once the
            // page is visible, or on destroy. It cannot be cancelled, so the user waits for each
            // load.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.setTitle("Loading...");
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
            }
        });
        String url = "http://apnsettings.example/camerasettings?showHeader=false";
        webView.loadUrl(url);
    }

    /**
     * Runs the default back handling, then ActivityUtils.onBackExit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityUtils.onBackExit(this);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SettingsStore.init(this);
        adContainer = findViewById(R.id.adContainer);
        adView = findViewById(R.id.adView);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        webView = findViewById(R.id.item_list);
        setupWebView();
    }

    /**
     * setupWebView, called from onCreate, always sets progressDialog, so it is non-null here.
     */
    @Override
    public void onDestroy() {
        // A dialog still showing from an unfinished load would outlive the window.
        progressDialog.dismiss();
        if(adView!=null){
            adView.destroy();

        }
        super.onDestroy();
    }

    /**
     * The toolbar's up arrow behaves exactly like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ad is paused before the superclass pause and resumed after the superclass resume. Each
     * call is skipped when findViewById found no ad view.
     */
    @Override
    public void onPause() {
        if(adView!=null){
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView!=null){
            adView.resume();
        }
    }
}
