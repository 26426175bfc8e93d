/*
 * Template activity. onCreate builds the shared web layout, takes the drawer item and the title
 * from the subclass, and loads the subclass's URL last.
 */
package co.melmevo.web;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.melmevo.DrawerActivity;
import co.melmevo.R;

/**
 * A web page reached from the drawer. Subclasses give the page's URL, its drawer item and its
 * title.
 */
public abstract class DrawerWebActivity extends DrawerActivity {

  protected abstract String url();

  @IdRes protected abstract int identifier();

  @StringRes protected abstract int title();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_activity);

    Toolbar toolbar = (Toolbar) findViewById(R.id.web_toolbar);
    setSupportActionBar(toolbar);
    // DrawerActivity's fields receive the toolbar and this screen's drawer item before the page
    // starts loading.
    baseToolbar = toolbar;
    identifier = identifier();
    setTitle(title());

    WebView webView = (WebView) findViewById(R.id.web_view);
    // Links open in the page itself rather than in a browser.
    webView.setWebViewClient(new WebViewClient());
    webView.loadUrl(url());
  }
}
