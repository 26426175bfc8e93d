/*
 * Shows the doctors of one type, taken from the launching intent, on a drawer screen with its own
 * toolbar and a search menu item. onCreate injects views, sets the toolbar and drawer fields
 * inherited from DrawerActivity, adds a DoctorsFragment only on first creation, and tags the
 * screen for analytics. The search item passes the same type on to SearchActivity.
 */
package co.melmevo.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Doctor;
import co.melmevo.model.Empty;
import co.melmevo.search.SearchActivity;

public class AllDoctorsActivity extends DrawerActivity {
  public static final String EXTRA_TYPE = "co.melmevo.Type";
  public static final String EXTRA_CATEGORIES = "co.melmevo.Categories";

  @InjectView(R.id.doctors_toolbar) Toolbar toolbar;

  Doctor.Type type;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.doctors_activity);
    // Must follow setContentView, so the toolbar view exists when it is looked up.
    ButterKnife.inject(this);

    Intent intent = getIntent();
    // Callers must always supply EXTRA_TYPE, since type is used below without a null check.
    type = (Doctor.Type) intent.getSerializableExtra(EXTRA_TYPE);
    boolean showCategories = intent.getBooleanExtra(EXTRA_CATEGORIES, false);

    setSupportActionBar(toolbar);
    baseToolbar = toolbar;
    identifier = R.id.drawer_experts;
    setTitle(type.longRes);

    // On recreation the fragment manager restores the existing fragment, so adding one again would
    // stack a duplicate list.
    if (savedInstanceState == null) {
      DoctorsFragment fragment = DoctorsFragment.newInstance(type, Doctor.ListType.ALL, showCategories, new Empty());
      getSupportFragmentManager().beginTransaction().add(R.id.doctors_contents, fragment).commit();
    }
    String screenName = "Doctor Doctor List - " + type.code;
    LocalyticsService.tagScreen(screenName);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.doctors, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.doctors_search:
        onSearchClick();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void onSearchClick() {
    Intent intent = new Intent(this, SearchActivity.class);
    intent.setAction(Intent.ACTION_VIEW);
    // SearchActivity receives the same type this screen lists, under its own extra key.
    intent.putExtra("co.melmevo.DoctorType", type);
    startActivity(intent);
  }
}
