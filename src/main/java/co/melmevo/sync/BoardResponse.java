/*
 * Groups the parsers for the message board endpoints. Each nested class extends SimpleResponse and
 * passes the raw JSONObject to its constructor first. Most then copy fields into model objects
 * only when the inherited success flag is set; SaveDraft reads its id either way. List and Fetch
 * build BoardMessage objects, and Fetch also builds the follow-up thread with its attachments and
 * keyword strings. FilterList and Watson turn "data" arrays into BoardFilter and WatsonTag lists,
 * while Send, SendAnswer, SendReview and Delete add nothing beyond the base parse.
 */
package co.melmevo.sync;

import co.melmevo.model.AnnexFile;
import co.melmevo.model.BoardFilter;
import co.melmevo.model.BoardMessage;
import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.FollowItem;
import co.melmevo.model.Question;
import co.melmevo.model.WatsonTag;
import co.melmevo.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class BoardResponse
{
	/**
	 * Parses one page of board messages: totalCnt holds the "total" value and hasNext tells
	 * whether the response flags a further page.
	 */
	public static class List extends SimpleResponse
	{
		/**
		 * Starts empty and stays empty when the call fails, so callers can iterate it without a
		 * null check.
		 */
		public java.util.List<BoardMessage> mailList = new ArrayList<>();
		public int totalCnt;
		public boolean hasNext;

		public List(JSONObject response)
		{
			super(response);
			if (success)
			{
				totalCnt = response.optInt("total");

				JSONArray boardMessageJsons = response.optJSONArray("list");
				for (int i = 0, l = boardMessageJsons.length(); i < l; i++)
				{
					JSONObject boardMessageJson = boardMessageJsons.optJSONObject(i);
					BoardMessage boardMessage = new BoardMessage();
					boardMessage.id = boardMessageJson.optLong("id");
					boardMessage.groupId = boardMessageJson.optLong("groupId");
					boardMessage.isPrivate = boardMessageJson.optInt("isPrivate");
					boardMessage.askMore = boardMessageJson.optInt("askMore");
					boardMessage.amount = boardMessageJson.optDouble("amount");
					boardMessage.availableMailCount = boardMessageJson.optInt("availableMailCount");
					boardMessage.doctorType = Doctor.Type.fromCode(boardMessageJson.optString("doctorType"));
					boardMessage.title = boardMessageJson.optString("title");
					boardMessage.concern = boardMessageJson.optString("concern");
					// Joda parses the "dateCreated" string as an ISO 8601 value, and the display
					// string is derived from that parsed date, so the date must be set first.
					boardMessage.date = new DateTime(boardMessageJson.optString("dateCreated"));
					boardMessage.dateString = DateFormatUtils.setDateString(boardMessage.date);
					// doctorCategory arrives as an object mapping codes to names, and each key
					// becomes one Code: {"a1":"Cardiology"} adds a Code with code a1 and name
					// Cardiology. A JSON null leaves the message's list untouched.
					if (!boardMessageJson.isNull("doctorCategory"))
					{
						JSONObject specialtyOtherJson = boardMessageJson.optJSONObject("doctorCategory");
						for (Iterator<String> iterator = specialtyOtherJson.keys(); iterator.hasNext(); )
						{
							String specialtyOtherCode = iterator.next();
							Code specialtyOther = new Code();
							specialtyOther.code = specialtyOtherCode;
							specialtyOther.name = specialtyOtherJson.optString(specialtyOtherCode);
							boardMessage.doctorCategory.add(specialtyOther);
						}
					}

					mailList.add(boardMessage);
				}

				// Only an explicit nextPage of 1 means more pages. A missing key defaults to 0,
				// and any other number, such as 2, also gives false.
				int nextPage = response.optInt("nextPage", 0);
				hasNext = nextPage == 1;
			}
		}

	}

	public static class Fetch extends SimpleResponse
	{
		/**
		 * Stays null unless the call succeeded and "data" is present and not JSON null.
		 */
		public BoardMessage boardMessage;

		public Fetch(JSONObject response)
		{
			super(response);
			if (success && !response.isNull("data"))
			{
				JSONObject jsonMail = response.optJSONObject("data");
				boardMessage = new BoardMessage();
				boardMessage.id = jsonMail.optLong("id");
				boardMessage.groupId = jsonMail.optLong("groupId");
				// A missing or JSON null nickname becomes an empty string rather than being read
				// through optString; age is treated the same way below.
				boardMessage.nickname = jsonMail.isNull("nickname") ? "" : jsonMail.optString("nickname");
				boardMessage.isPrivate = jsonMail.optInt("isPrivate");
				boardMessage.askMore = jsonMail.optInt("askMore");
				boardMessage.amount = jsonMail.optDouble("amount");
				boardMessage.availableMailCount = jsonMail.optInt("availableMailCount");
				boardMessage.doctorType = Doctor.Type.fromCode(jsonMail.optString("doctorType"));
				boardMessage.title = jsonMail.optString("title");
				boardMessage.age = jsonMail.isNull("age") ? "" : jsonMail.optString("age");
				boardMessage.sex = Question.Sex.fromCode(jsonMail.optString("sex"));
				boardMessage.date = new DateTime(jsonMail.optString("dateCreated"));
				boardMessage.setDateString();
				if (!jsonMail.isNull("doctorCategory"))
				{
					JSONObject specialtyOtherJson = jsonMail.optJSONObject("doctorCategory");
					for (Iterator<String> iterator = specialtyOtherJson.keys(); iterator.hasNext(); )
					{
						String specialtyOtherCode = iterator.next();
						Code specialtyOther = new Code();
						specialtyOther.code = specialtyOtherCode;
						specialtyOther.name = specialtyOtherJson.optString(specialtyOtherCode);
						boardMessage.doctorCategory.add(specialtyOther);
					}
				}
				// followItems is replaced with a fresh list before parsing, so after a successful
				// fetch it is never null, even when followList is absent.
				boardMessage.followItems = new ArrayList<>();
				if (!jsonMail.isNull("followList"))
				{
					JSONArray followListJsons = jsonMail.optJSONArray("followList");
					for (int i = 0, l = followListJsons.length(); i < l; i++)
					{
						JSONObject followItemJson = followListJsons.optJSONObject(i);
						FollowItem followItem = new FollowItem();
						followItem.id = followItemJson.optLong("id");
						followItem.followId = followItemJson.optLong("followId");
						followItem.inboxId = followItemJson.optLong("inboxId");
						followItem.userId = followItemJson.optLong("userId");
						followItem.doctorId = followItemJson.optLong("doctorId");
						followItem.makerId = followItemJson.optLong("makerId");
						// isMadeByDoctor is true only for the integer 1; 0, a missing key or any
						// other number gives false.
						followItem.isMadeByDoctor = followItemJson.optInt("isMadeByDoctor") == 1;
						followItem.followMessage = followItemJson.optString("followMessage");
						// Reads "dateCreated" from followItemJson, so each follow item gets its
						// own date.
						followItem.date = new DateTime(followItemJson.optString("dateCreated"));
						followItem.dateString = DateFormatUtils.setDateString(followItem.date);
						// Each attachment keeps only its type, mapped through
						// AnnexFile.Type.fromCode, and its file name. Because the list is created
						// first, a null attachfiles still leaves an empty, usable list.
						followItem.attachfiles = new ArrayList<>();
						if (!followItemJson.isNull("attachfiles"))
						{
							JSONArray jsonArray = followItemJson.optJSONArray("attachfiles");
							for (int x = 0, l2 = jsonArray.length(); x < l2; x++)
							{
								JSONObject attachItemJson = jsonArray.optJSONObject(x);
								AnnexFile file = new AnnexFile();
								file.fileType = AnnexFile.Type.fromCode(attachItemJson.optString("fileType"));
								file.fileName = attachItemJson.optString("fileName");
								followItem.attachfiles.add(file);
							}
						}
						// Keywords arrive as a plain array of strings and are copied in order into
						// a list that is always created, even when the key is null.
						followItem.watsonKeywordsArray = new ArrayList<>();
						if (!followItemJson.isNull("watsonKeywordsArray"))
						{
							JSONArray watsonJsons = followItemJson.optJSONArray("watsonKeywordsArray");
							for (int x = 0, l2 = watsonJsons.length(); x < l2; x++)
							{
								String watsonItemJson = watsonJsons.optString(x);
								followItem.watsonKeywordsArray.add(watsonItemJson);
							}
						}
						boardMessage.followItems.add(followItem);
					}
				}
			}
		}

	}

	public static class Send extends SimpleResponse
	{
		public Send(JSONObject response)
		{
			super(response);
		}
	}

	public static class SaveDraft extends SimpleResponse
	{
		/**
		 * Read from "groupId" whether or not the call succeeded, and set to 0 when the key is
		 * absent.
		 */
		public int id;

		public SaveDraft(JSONObject response)
		{
			super(response);
			id = response.optInt("groupId", 0);
		}
	}

	public static class SendAnswer extends SimpleResponse
	{
		public SendAnswer(JSONObject response)
		{
			super(response);
		}
	}

	public static class SendReview extends SimpleResponse
	{
		public SendReview(JSONObject response)
		{
			super(response);
		}
	}

	public static class Delete extends SimpleResponse
	{
		public Delete(JSONObject response)
		{
			super(response);
		}
	}

	public static class Hold extends SimpleResponse
	{
		/**
		 * Left at 0 unless the call succeeded.
		 */
		public long inboxId;

		public Hold(JSONObject response)
		{
			super(response);

			if (success)
			{
				inboxId = response.optLong("inboxId");
			}
		}
	}

	public static class FilterList extends SimpleResponse
	{
		/**
		 * Each "data" entry becomes a BoardFilter holding its code, its display name and the count
		 * from "cnt".
		 */
		public java.util.List<BoardFilter> filterList = new ArrayList<>();

		public FilterList(JSONObject response)
		{
			super(response);
			if (success)
			{
				JSONArray jsonArray = response.optJSONArray("data");
				for (int i = 0, l = jsonArray.length(); i < l; i++)
				{
					JSONObject codeJson = jsonArray.optJSONObject(i);
					BoardFilter boardFilter = new BoardFilter();
					boardFilter.code = codeJson.optString("code");
					boardFilter.name = codeJson.optString("name");
					boardFilter.cnt = codeJson.optInt("cnt");
					filterList.add(boardFilter);
				}
			}
		}
	}

	public static class Watson extends SimpleResponse
	{
		/**
		 * Created only on success, so it remains null when the call failed, unlike the lists above
		 * that start empty.
		 */
		public java.util.List<WatsonTag> watsonTags;

		public Watson(JSONObject response)
		{
			super(response);

			if (success)
			{
				watsonTags = new ArrayList<>();

				JSONArray array = response.optJSONArray("data");
				for (int index = 0, limit = array.length(); index < limit; index++)
				{
					JSONObject json = array.optJSONObject(index);

					WatsonTag tag = new WatsonTag();

					// Puts the tag in sentence case: "HEAD PAIN" becomes "head pain" and then
					// "Head pain".
					String symptom = Sync.optString(json, "tag").toLowerCase();
					symptom = symptom.substring(0, 1).toUpperCase() + symptom.substring(1);

					tag.tag = symptom;
					tag.infographics = new ArrayList<>();
					if (!json.isNull("infographics"))
					{
						JSONArray images = json.optJSONArray("infographics");
						for (int j = 0; j < images.length(); j++)
						{
							JSONObject imageJson = images.optJSONObject(j);
							WatsonTag.Infographic imageItem = new WatsonTag.Infographic();
							imageItem.id = imageJson.optInt("id");
							imageItem.author = Sync.optString(imageJson, "author");
							imageItem.title = Sync.optString(imageJson, "title");
							imageItem.url = Sync.optString(imageJson, "url");
							imageItem.checked = imageJson.optInt("isChecked", 0) == 1;
							imageItem.copyright = "";
							imageItem.description = "";
							imageItem.type = WatsonTag.Type.INFOGRAPHIC;
							tag.infographics.add(imageItem);
						}
					}
					if (!json.isNull("vm"))
					{
						JSONArray images = json.optJSONArray("vm");
						for (int j = 0; j < images.length(); j++)
						{
							JSONObject imageJson = images.optJSONObject(j);
							WatsonTag.Infographic imageItem = new WatsonTag.Infographic();
							imageItem.id = imageJson.optInt("id");
							imageItem.author = Sync.optString(imageJson, "author");
							imageItem.title = Sync.optString(imageJson, "title");
							imageItem.url = Sync.optString(imageJson, "url");
							imageItem.checked = imageJson.optInt("isChecked", 0) == 1;
							imageItem.copyright = Sync.optString(imageJson, "copyright");
							imageItem.description = Sync.optString(imageJson, "description");
							imageItem.type = WatsonTag.Type.VIEWMEDICA;
							tag.infographics.add(imageItem);
						}
					}

					watsonTags.add(tag);
				}
			}
		}
	}
}
