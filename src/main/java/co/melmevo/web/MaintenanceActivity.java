/*
 * Loads the maintenance URL passed in the intent into the shared web layout, with a fixed title;
 * links stay inside the WebView.
 */
package co.melmevo.web;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.melmevo.BaseActivity;
import co.melmevo.R;

/**
 * Shows the page that the status check names while the service is under maintenance. Back
 * returns to the splash, whose retry checks again.
 */
public class MaintenanceActivity extends BaseActivity {

  public static final String EXTRA_URL = "maintenanceInfoUrl";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_activity);

    Toolbar toolbar = (Toolbar) findViewById(R.id.web_toolbar);
    setSupportActionBar(toolbar);
    // Unlike WebActivity, this screen sets no up arrow, so only the system back key leaves it.
    setTitle(R.string.nav_maintenance);

    WebView webView = (WebView) findViewById(R.id.web_view);
    webView.setWebViewClient(new WebViewClient());
    webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
  }
}
