/*
 * Parses the category list for one doctor type. Each entry's specialty codes become Code objects
 * taken from the specialty list that Preferences holds for that type. Parsing runs only when the
 * inherited success flag is set.
 */
package co.melmevo.sync;

import co.melmevo.model.Category;
import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryResponse extends SimpleResponse
{
	public List<Category> categories = new ArrayList<>();

	public CategoryResponse(JSONObject response, Doctor.Type doctorType)
	{
		super(response);
		if (success)
		{
			List<Code> specialties = Preferences.specialties().get(doctorType);
			JSONArray categoriesJson = response.optJSONArray("list");
			for (int i = 0, l = categoriesJson.length(); i < l; i++)
			{
				JSONObject categoryJson = categoriesJson.optJSONObject(i);
				Category category = new Category();
				category.title = categoryJson.optString("title");
				// A JSON null subtitle becomes an empty string, while a JSON null code stays null.
				category.subtitle = !categoryJson.isNull("subTitle") ? categoryJson.optString("subTitle") : "";
				category.code = !categoryJson.isNull("danielaCode") ? categoryJson.optString("danielaCode") : null;
				category.imageUrl = categoryJson.optString("imageUrl");
				JSONArray specialtiesJson = categoryJson.optJSONArray("specialties");
				for (int j = 0, l2 = specialtiesJson.length(); j < l2; j++)
				{
					String specialtyCode = specialtiesJson.optString(j);
					// Each code string is resolved through Code.find in the stored list for
					// doctorType, and the results are added in the order the codes arrive.
					Code specialty = Code.find(specialtyCode, specialties);
					category.specialties.add(specialty);
				}
				categories.add(category);
			}
		}
	}
}
