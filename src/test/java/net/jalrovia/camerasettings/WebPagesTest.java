/*
 * Checks the screens the drawer opens for web content, plus the about screen. fromDrawer launches
 * NavigationActivity, taps a drawer row and returns the intent that the tap started, so each
 * screen begins from the same intent a user's tap produces. checkPage then drives a page through
 * its WebViewClient callbacks and lifecycle. The two Add settings tests differ only in the package
 * manager setup. With no browser offering custom tabs, CustomTabActivity falls back to
 * WebviewActivity; with one registered, it sends a view intent pinned to that browser's package.
 */
package net.jalrovia.camerasettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() {
        AppLaunch.reset();
    }

    @Test
    public void whatIsApnLoadsItsPage() {
        // Row 4 is What is APN.
        checkPage(Robolectric.buildActivity(WhatIsAPNActivity.class, fromDrawer(4)), "http://apnsettings.example/camerasettingsintro");
    }

    @Test
    public void addSettingsFallsBackToTheWebviewPageWithoutATabBrowser() {
        // No browser is registered in the shadow package manager, so CustomTabActivity finishes
        // and hands off to WebviewActivity. The fallback URL carries showHeader=false, while the
        // custom tab URL does not.
        Activity tab = Robolectric.buildActivity(CustomTabActivity.class, fromDrawer(3)).setup().get();
        assertTrue(tab.isFinishing());
        Intent page = shadowOf(tab).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        checkPage(Robolectric.buildActivity(WebviewActivity.class, page), "http://apnsettings.example/camerasettings?showHeader=false");
    }

    @Test
    public void addSettingsOpensACustomTabPinnedToTheBrowserThatOffersTabs() {
        // Registers an activity that handles browsable http view intents and a service that
        // answers the custom tabs service action. Both live in the same package, which the started
        // intent must name.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        packages.addActivityIfNotPresent(browser);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, view);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        packages.addServiceIfNotPresent(tabs);
        packages.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));

        Activity tab = Robolectric.buildActivity(CustomTabActivity.class, fromDrawer(3)).setup().get();
        assertTrue(tab.isFinishing());
        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("org.example.browser", started.getPackage());
        assertEquals("http://apnsettings.example/camerasettings", started.getDataString());
        // The session extra is present, so the intent opens as a custom tab and not as a plain
        // browser view.
        assertTrue(started.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        // Row 5 is About.
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, fromDrawer(5)).setup().get();
        assertEquals("Camera Settings", ((TextView) about.findViewById(R.id.name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    private static Intent fromDrawer(int position) {
        // Every call builds a fresh NavigationActivity, so each test starts from the default
        // selection.
        NavigationActivity nav = NavigationActivityTest.launch(new Intent()).get();
        NavigationActivityTest.tap(nav, position);
        return shadowOf(nav).getNextStartedActivity();
    }

    /**
     * The page loads with JavaScript on, the progress dialog spans the load, the page pauses and
     * resumes and home goes back.
     */
    private static void checkPage(ActivityController<? extends Activity> controller, String url) {
        Activity page = controller.setup().get();
        // The web view reuses the item_list id.
        WebView webView = page.findViewById(R.id.item_list);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The callbacks are invoked by hand: onPageStarted must show a progress dialog and
        // onPageCommitVisible must dismiss it.
        client.onPageStarted(webView, url, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        client.onPageCommitVisible(webView, url);
        assertFalse(progress.isShowing());

        // The page must survive a pause and resume, finish on home, and then be torn down through
        // the remaining lifecycle steps.
        controller.pause();
        controller.resume();
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
    }
}
