/*
 * Gives DoctorsTabActivity the settings for the tabbed expert list through its hooks: the drawer
 * item, the title, the ALL list type, categories shown, and a new Empty on each call. It also adds
 * a search menu item that opens SearchActivity for the type of the tab currently shown.
 */
package co.melmevo.doctor;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import co.melmevo.R;
import co.melmevo.model.Doctor;
import co.melmevo.model.Empty;
import co.melmevo.search.SearchActivity;

public class AllDoctorsTabActivity extends DoctorsTabActivity {
  public AllDoctorsTabActivity() {
  }

  @Override protected int identifier() {
    return R.id.drawer_experts;
  }

  @Override protected int title() {
    return R.string.experts;
  }

  @Override protected Doctor.ListType listType() {
    return Doctor.ListType.ALL;
  }

  @Override protected boolean showCategories() {
    return true;
  }

  @Override protected Empty empty() {
    return new Empty();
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
    // The pager's current index picks the type, so search follows the tab the user is on.
    int position = viewPager.getCurrentItem();
    Intent intent = new Intent(this, SearchActivity.class);
    intent.setAction(Intent.ACTION_VIEW);
    intent.putExtra("co.melmevo.DoctorType", getType(position));
    startActivity(intent);
  }
}
