/*
 * This is the second step of asking a question: it shows the doctor type of a question passed in
 * the intent, collects subcategories, age and gender, and forwards the completed question to the
 * confirmation screen. The question unwrapped in onCreate is the shared state that the subcategory
 * result, the gender listener and the finish handler all write into. Subcategories come back
 * through onActivityResult after onSubCateory launches the picker, and are drawn as disabled
 * bubbles. finishAdditionalInfo validates the inputs in a fixed order and stops at the first
 * failure with a toast.
 */
package co.melmevo.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Code;
import co.melmevo.model.Question;
import co.melmevo.util.SpinnerGuideAdapter;

import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class QuestionInfoActivity extends BaseActivity {

	/**
	 * Request code for the subcategory picker; onActivityResult ignores results carrying any other
	 * code.
	 */
	public static final int		REQUEST_SUBCATEGORY	= 100;
	public static final String	EXTRA_DOCTOR_TYPE	= "co.melmevo.DOCTOR_TYPE";

	private static final String SCREEN_NAME			= "Ask Question 2";//Screen ID

	@InjectView(R.id.question_add_toolbar)
	Toolbar						toolbar;

	@InjectView(R.id.question_subcategory_label)
	TextView					subCategoryView;
	@InjectView(R.id.question_age_label)
	TextView					ageLabel;
	@InjectView(R.id.question_age_view)
	EditText					ageView;
	@InjectView(R.id.question_gender_label)
	TextView					genderLabel;
	@InjectView(R.id.question_gender_view)
	Spinner						genderView;
	@InjectView(R.id.question_apply_bubbles_layout)
	FlowLayout					bubblesLayout;
	@InjectView(R.id.question_subcategory_text_hint)
	TextView					subCategoryHintView;

	@InjectView(R.id.question_medical_type_view)
	TextView					medicalTypeView;

	// Variables
	private List<String>		genderList;
	private SpinnerAdapter		genderAdapter;
	/**
	 * Last selection returned by the subcategory picker; it is null until the first successful
	 * result and is sent back to the picker on each launch.
	 */
	private List<Code>			categoryItems;

	private Question			tempQuestion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_info_activity);

		// Must follow setContentView, because the views are looked up in the content just set.
		ButterKnife.inject(this);

		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.question_additional_title);
		}

		String subCategory = getString(R.string.question_additional_sub_category_dot);
		subCategoryView.setText(Html.fromHtml(subCategory));

		String ageDot = getString(R.string.question_additional_age_dot);
		ageLabel.setText(Html.fromHtml(ageDot));

		String genderDot = getString(R.string.question_additional_gender_dot);
		genderLabel.setText(Html.fromHtml(genderDot));

		genderList = new ArrayList<String>();
		genderList.add(getString(R.string.female));
		genderList.add(getString(R.string.male));
		genderList.add(getString(R.string.other));

		SpinnerAdapter adapter = new ArrayAdapter<String>(this, R.layout.question_gender_spinner, genderList);
		// Wrapping shifts the three gender names one position down, so female, male and other sit
		// at adapter positions 1 to 3.
		genderAdapter = new SpinnerGuideAdapter(adapter, R.layout.question_gender_guide, this);

		genderView.setAdapter(genderAdapter);
		// Starts on the guide row and is set before the listener is attached; finishAdditionalInfo
		// treats position 0 as no gender chosen.
		genderView.setSelection(0, false);
		genderView.setOnItemSelectedListener(new GenderSelectedListener());

		Intent intent = getIntent();
		if (intent != null) {
			tempQuestion = Parcels.unwrap(intent.getParcelableExtra("co.melmevo.TempQuestion"));

			onShowMedicalType();
			LocalyticsService.tagScreen(SCREEN_NAME);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void onShowMedicalType() {
		// Sets the label and left-hand icon for the three known doctor types; any other value
		// leaves the view as laid out.
		switch (tempQuestion.doctorType) {
			case MEDICAL:
				medicalTypeView.setText(R.string.medical);
				medicalTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_medical, 0, 0, 0);
				break;
			case ALTERNATIVE:
				medicalTypeView.setText(R.string.alternative);
				medicalTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alternative, 0, 0, 0);
				break;
			case DENTISTRY:
				medicalTypeView.setText(R.string.dentistry);
				medicalTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dentistry, 0, 0, 0);
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.question_subcategory_group)
	public void onSubCateory() {
		Intent intent = new Intent(this, QuestionSubCategoryActivity.class);
		intent.putExtra(EXTRA_DOCTOR_TYPE, tempQuestion.doctorType);
		intent.putExtra("co.melmevo.Categories", Parcels.wrap(categoryItems));

		startActivityForResult(intent, REQUEST_SUBCATEGORY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker or a null category list leaves the earlier selection and bubbles as
		// they were.
		if (requestCode == REQUEST_SUBCATEGORY && resultCode == RESULT_OK) {
			categoryItems = Parcels.unwrap(data.getParcelableExtra("co.melmevo.ResultCategories"));

			if (categoryItems != null) {
				drawSelectedCategories();
			}
		}
	}

	private void drawSelectedCategories() {
		tempQuestion.doctorCategory.clear();

		bubblesLayout.removeAllViews();

		// The hint shows only when the picker returned an empty list, and that empty list also
		// makes finishAdditionalInfo stop on missing categories.
		subCategoryHintView.setVisibility(categoryItems.isEmpty() ? View.VISIBLE : View.GONE);

		CheckBox code;

		for (Code itemCode : categoryItems) {
			code = (CheckBox) getLayoutInflater().inflate(R.layout.category_bubbles_item, bubblesLayout, false);
			code.setText(itemCode.name);
			code.setTag(itemCode);
			code.setChecked(true);
			// Checked and disabled, so each bubble only displays a chosen Code, which is kept in
			// its tag, and cannot be toggled here.
			code.setEnabled(false);
			bubblesLayout.addView(code);
		}

		tempQuestion.doctorCategory = categoryItems;
	}

	@OnClick(R.id.question_finish_additional_info)
	public void finishAdditionalInfo() {
		String age;
		// Stays 0 when the field is empty, so the blank-age check below, not the range check,
		// catches that case.
		int ageNum = 0;

		if (ageView.getText().length() != 0) {
			age = ageView.getText().toString();
			try {
				// parseInt rejects surrounding spaces and letters, so " 30" or "3a" shows the age
				// warning and returns before any other check.
				ageNum = Integer.parseInt(age);
			} catch (NumberFormatException e) {
				Toast.makeText(getBaseContext(), R.string.question_warning_age, Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// Checks run in order: categories, blank age, age above 150, then gender. For example, age
		// "200" with categories chosen yields ageNum 200 and the wrong-age warning.
		if (tempQuestion.doctorCategory.isEmpty()) {
			subCategoryHintView.requestFocus();
			Toast.makeText(getBaseContext(), R.string.question_warning_categories, Toast.LENGTH_SHORT).show();
		} else if (ageView.getText().toString().trim().length() == 0) {
			Toast.makeText(getBaseContext(), R.string.question_warning_age, Toast.LENGTH_SHORT).show();
		} else if (ageNum > 150 || ageView.getText().toString().trim().isEmpty()) {
			ageView.requestFocus();
			Toast.makeText(getBaseContext(), R.string.question_warning_age_wrong, Toast.LENGTH_SHORT).show();
		} else if (genderView.getSelectedItemPosition() <= 0) {
			HideKeyboard();
			genderView.requestFocus();
			// performClick opens the spinner's dropdown so a gender can be picked straight away.
			genderView.performClick();
			Toast.makeText(getBaseContext(), R.string.question_warning_gender, Toast.LENGTH_SHORT).show();
		} else {
			// Stores the trimmed text rather than ageNum, so the question keeps the age as typed.
			tempQuestion.age = ageView.getText().toString().trim();

			Intent intent = new Intent(this, QuestionConfirmActivity.class);
			intent.putExtra("co.melmevo.TempQuestion", Parcels.wrap(tempQuestion));

			startActivity(intent);
		}
	}

	private class GenderSelectedListener implements AdapterView.OnItemSelectedListener {

		/**
		 * Subtracts one to skip the guide row, so adapter position 2 maps to Sex.values()[1].
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
			// Position 0 is the guide row of the adapter
			tempQuestion.sex = Question.Sex.values()[index - 1];
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

}
