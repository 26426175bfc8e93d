/*
 * Base for item viewers. A subclass sets its content view, then calls initialize(), which reads
 * the extras into the protected fields and adds the toolbar. The options menu then depends on
 * remove, and choosing remove hands the stored id back to the caller.
 */
package co.melmevo.viewer;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.melmevo.R;

/**
 * Base of the full-screen viewers. The caller hands the item's position ("Id"), its local URI
 * ("LocalUrl"), its remote URL ("RemoteUrl") and whether it may be removed ("Remove"); removing
 * ends the viewer with result 1000 and the same "Id", which the caller drops from its list.
 */
public abstract class ViewerActivity extends AppCompatActivity {

	/**
	 * Differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a removal from a
	 * normal close.
	 */
	public static final int RESULT_REMOVE = 1000;

	protected int id;
	protected Uri localUri;
	protected String remoteUrl;
	protected boolean remove;

	/**
	 * Reads the extras and lays a toolbar over the content set by the subclass, with a back
	 * arrow and, when the item may be removed, the remove action.
	 */
	protected void initialize() {
		Intent intent = getIntent();
		// Defaults to -1 when the caller gave no position; that value is then returned on removal.
		id = intent.getIntExtra("Id", -1);
		localUri = intent.getParcelableExtra("LocalUrl");
		remoteUrl = intent.getStringExtra("RemoteUrl");
		remove = intent.getBooleanExtra("Remove", false);

		Toolbar toolbar = new Toolbar(new ContextThemeWrapper(this, R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
		// The toolbar is added to the content FrameLayout after the subclass's views, so it is
		// drawn on top of them; initialize must therefore run after setContentView.
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		content.addView(toolbar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		if (remove) {
			getMenuInflater().inflate(R.menu.viewer_activity, menu);
		}
		// Returning true lets the menu show, even when nothing was inflated into it.
		return true;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Leaving through the toolbar sets no result, so the caller receives
				// RESULT_CANCELED.
				finish();
				return true;
			case R.id.viewer_remove:
				Intent data = new Intent();
				data.putExtra("Id", id);
				setResult(RESULT_REMOVE, data);
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
