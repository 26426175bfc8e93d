/*
 * Loads a URL and a title passed by the starting intent into the shared web layout, with an up
 * arrow that closes the screen.
 */
package co.melmevo.web;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.melmevo.BaseActivity;
import co.melmevo.R;

/**
 * Shows the web page of EXTRA_URL under the title of EXTRA_TITLE, a string resource id.
 */
public class WebActivity extends BaseActivity {

  public static final String EXTRA_URL = "co.kured.web.extra.URL";
  public static final String EXTRA_TITLE = "co.kured.web.extra.Title";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_activity);

    Toolbar toolbar = (Toolbar) findViewById(R.id.web_toolbar);
    setSupportActionBar(toolbar);
    // The title extra is a string resource id, not text; without it the app's name is shown.
    setTitle(getIntent().getIntExtra(EXTRA_TITLE, R.string.app_name));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    WebView webView = (WebView) findViewById(R.id.web_view);
    webView.setWebViewClient(new WebViewClient());
    webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Up only finishes this activity, returning to whichever screen started it.
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
