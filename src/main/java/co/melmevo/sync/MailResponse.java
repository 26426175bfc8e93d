/*
 * Turns JSON replies from the mail and inbox endpoints into public fields and model objects. Each
 * nested class takes one JSONObject, lets SimpleResponse read the shared status first, and then
 * maps its own payload only if the call succeeded. Most of the classes add nothing to that status.
 * Filter, SubConList, Fetch and List build DoctorProfile and Message objects, and the last three
 * also build follow-ups, attachments and Watson tags. Every object is filled once, in its
 * constructor. List also hands its results and paging flag to callers through MessageListResponse.
 */
package co.melmevo.sync;

import co.melmevo.model.AnnexFile;
import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.DoctorProfile;
import co.melmevo.model.FollowItem;
import co.melmevo.model.Message;
import co.melmevo.model.Question;
import co.melmevo.model.Review;
import co.melmevo.model.WatsonTag;
import co.melmevo.util.DateFormatUtils;
import co.melmevo.util.Preferences;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves only as a namespace for the nested response classes; it declares no fields or methods of
 * its own.
 */
public abstract class MailResponse {

	/**
	 * Carries only what the SimpleResponse constructor reads, as do the other constructor-only
	 * classes such as Pay, Decline, Remove and Send.
	 */
	public static class Access extends SimpleResponse {

		public Access(JSONObject json) {
			super(json);
		}
	}

	public static class Pay extends SimpleResponse {

		public Pay(JSONObject json) {
			super(json);
		}
	}

	public static class Decline extends SimpleResponse {

		public Decline(JSONObject json) {
			super(json);
		}
	}
	
	public static class UpdateAnonymous extends SimpleResponse {

		public UpdateAnonymous(JSONObject json) {
			super(json);
		}
	}

	public static class GetAnonymous extends SimpleResponse {
		
		/**
		 * Stays 0, and email stays null, when the call failed or "data" is null; email becomes the
		 * empty string when "data" exists but has no "email" key.
		 */
		public long inboxId;
		public String email;

		public GetAnonymous(JSONObject json) {
			super(json);
			// isNull is true both for a missing key and for an explicit JSON null, so this check
			// keeps optJSONObject from being used on an absent payload.
			if(success && !json.isNull("data")){
				JSONObject jsonMail = json.optJSONObject("data");
				inboxId = jsonMail.optLong("inboxId", 0);
				email = jsonMail.optString("email");
			}
		}
	}

	public static class Remove extends SimpleResponse {

		public Remove(JSONObject json) {
			super(json);
		}
	}

	public static class Add extends SimpleResponse {

		public Add(JSONObject json) {
			super(json);
		}
	}

	public static class Delete extends SimpleResponse {

		public Delete(JSONObject json) {
			super(json);
		}
	}

	public static class SendReview extends SimpleResponse {

		public SendReview(JSONObject json) {
			super(json);
		}
	}

	public static class SendAnswer extends SimpleResponse {

		public SendAnswer(JSONObject json) {
			super(json);
		}
	}

	public static class SaveDraft extends SimpleResponse {

		public int id;

		public SaveDraft(JSONObject json) {
			super(json);
			// Read from the top level of the reply, not from "data", and even when success is
			// false; it is 0 when "groupId" is missing.
			id = json.optInt("groupId", 0);
		}
	}

	public static class Send extends SimpleResponse {

		public Send(JSONObject json) {
			super(json);
		}
	}

	public static class Filter extends SimpleResponse {

		/**
		 * Created up front, so a failed call or a null "data" leaves an empty list rather than
		 * null.
		 */
		public java.util.List<DoctorProfile> expertList = new ArrayList<DoctorProfile>();

		public Filter(JSONObject json) {
			super(json);
			if (success && !json.isNull("data")) {
				JSONArray itemsJson = json.optJSONArray("data");
				for (int i = 0; i < itemsJson.length(); i++) {
					JSONObject jsonItem = itemsJson.optJSONObject(i);
					DoctorProfile doctorProfile = new DoctorProfile();
					doctorProfile.doctorId = jsonItem.optLong("doctorId");
					doctorProfile.fullNameWithPrefix = jsonItem.optString("doctorFullNameWithPrefix");
					doctorProfile.shortNameWithPrefix = jsonItem.optString("doctorShortNameWithPrefix");
					// A JSON null picture becomes the empty string instead of being passed through
					// optString.
					doctorProfile.profilePicture = jsonItem.isNull("doctorProfilePicture") ? "" : jsonItem.optString("doctorProfilePicture");
					doctorProfile.cntInboxSession = jsonItem.optInt("cntInboxSession", 0);
					// The type has to be set before the specialty loop, because it picks which
					// specialty list Preferences.specialties() supplies to Code.find.
					doctorProfile.type = Doctor.Type.fromCode(jsonItem.optString("doctorType"));
					JSONObject specialtyJson = jsonItem.optJSONObject("doctorSpecialty");
					Iterator<String> keys = specialtyJson.keys();
					// Each key overwrites specialty, so when "doctorSpecialty" has several keys,
					// the one the iterator yields last is kept.
					while (keys.hasNext()) {
						String next = keys.next();
						doctorProfile.specialty = Code.find(next, Preferences.specialties().get(doctorProfile.type));
					}
					expertList.add(doctorProfile);
				}
			}
		}
	}

	public static class SubConList extends SimpleResponse {

		/**
		 * Empty when the call fails or "data" is null; otherwise it holds one Message per array
		 * element, in server order.
		 */
		public java.util.List<Message> itemsList = new ArrayList<Message>();

		public SubConList(JSONObject json) {
			super(json);
			if (success && !json.isNull("data")) {
				JSONArray itemListJson = json.optJSONArray("data");
				for (int i = 0; i < itemListJson.length(); i++) {
					Message mail = new Message();
					JSONObject jsonMail = itemListJson.optJSONObject(i);

					mail.id                         = jsonMail.optLong("inboxId");
					mail.userId                     = jsonMail.optLong("userId");
					mail.groupId                    = jsonMail.optLong("groupId");
					// The isNull guard maps a missing or null nickname to the empty string; the
					// same guard pattern is used for the other optional text fields below.
					mail.nickname                   = jsonMail.isNull("nickname") ? "" : jsonMail.optString("nickname");
					mail.doctorFullNameWithPrefix   = jsonMail.isNull("doctorFullNameWithPrefix") ? "" : jsonMail.optString("doctorFullNameWithPrefix");
					mail.doctorProfilePicture       = jsonMail.optString("doctorProfilePicture");
					mail.doctorType                 = Doctor.Type.fromCode(jsonMail.optString("doctorType"));
					mail.doctorId                   = jsonMail.optLong("doctorId");
					mail.title                      = jsonMail.optString("title");
					mail.concern                    = jsonMail.optString("concern");
					mail.age                        = jsonMail.isNull("age") ? "" : jsonMail.optString("age");
					mail.sex                        = Question.Sex.fromCode(jsonMail.optString("sex"));
					mail.nickname                   = jsonMail.isNull("nickname") ? "" : jsonMail.optString("nickname");
					mail.isDraft                    = jsonMail.optInt("isBad", 0) == 1;
					mail.isPaid                     = jsonMail.optInt("isPaid", 0) == 1;
					// With no fallback given, org.json's optDouble returns NaN when "payAmount" is
					// missing or not numeric.
					mail.payAmount 					= jsonMail.optDouble("payAmount");
					mail.isReadByConsumer           = jsonMail.optInt("isReadByConsumer", 0) == 1;
					mail.isReadByDoctor             = jsonMail.optInt("isReadByDoctor", 0) == 1;
					mail.isAnswered                 = jsonMail.optInt("isAnswered", 0) == 1;
					// optInt without a fallback gives 0 when the count is missing.
					mail.cntFollowByDoctor			= jsonMail.optInt("cntFollowByDoctor");
					mail.isDeny                     = jsonMail.optInt("isDeny", 0) == 1;
					// Each tab, newline or carriage return becomes one space, so "a\r\nb" turns
					// into "a  b" with two spaces.
					mail.denyReason                 = Sync.optString(jsonMail, "denyReason").replaceAll("[\t\n\r]", " ");
					mail.isExpired                  = jsonMail.optInt("isExpired", 0) == 1;
					mail.isDeletedByConsumer        = jsonMail.optInt("isDeletedByConsumer", 0) == 1;
					mail.isDeletedByDoctor          = jsonMail.optInt("isDeletedByDoctor", 0) == 1;
					mail.isRefunded                 = jsonMail.optInt("isRefunded", 0) == 1;
					mail.isBad                      = jsonMail.optInt("isBad", 0) == 1;
					mail.isReview                   = jsonMail.optInt("isReview", 0) == 1;
					mail.status                     = Message.MailStatus.fromCode(jsonMail.optString("statusCode"));
					mail.date                       = new DateTime(jsonMail.optString("dateCreated"));
					mail.dateString                 = DateFormatUtils.setDateString(mail.date);
					// Both dates are null when their key is absent or null, so callers must
					// null-check expiryDate and closedDate before using them.
					mail.expiryDate                 = jsonMail.isNull("dateWillBeExpired") ? null : new DateTime(jsonMail.optString("dateWillBeExpired"));
					mail.closedDate                 = jsonMail.isNull("dateWillBeClosed") ? null : new DateTime(jsonMail.optString("dateWillBeClosed"));
					// Every key of the "doctorCategory" object becomes a Code's code and its value
					// the Code's name; {"c1":"Skin"}, for example, adds a Code with code "c1" and
					// name "Skin".
					if(!jsonMail.isNull("doctorCategory")) {
						JSONObject specialOther = jsonMail.optJSONObject("doctorCategory");
						Iterator<String> keys = specialOther.keys();
						while (keys.hasNext()) {
							String next = keys.next();
							Code code = new Code();
							code.code = next;
							code.name = specialOther.optString(next);
							mail.doctorCategory.add(code);
						}
					}

					// Always assigned, so followItems is an empty list, never null, when
					// "followList" is missing.
					mail.followItems = new ArrayList<>();
					if(!jsonMail.isNull("followList")) {
						JSONArray followJson = jsonMail.optJSONArray("followList");
						for (int y = 0; y < followJson.length(); y++) {
							JSONObject followJsonItem = followJson.optJSONObject(y);
							FollowItem followItem = new FollowItem();
							followItem.id = followJsonItem.optLong("id");
							followItem.followId = followJsonItem.optLong("followId");
							followItem.inboxId = followJsonItem.optLong("inboxId");
							followItem.userId = followJsonItem.optLong("userId");
							followItem.doctorId = followJsonItem.optLong("doctorId");
							followItem.makerId = followJsonItem.optLong("makerId");
							followItem.isMadeByDoctor = followJsonItem.optInt("isMadeByDoctor") == 1;
							followItem.followMessage = followJsonItem.isNull("followMessage") ? "" : followJsonItem.optString("followMessage");
							followItem.doctorQuestion = followJsonItem.isNull("doctorQuestion") ? "" : followJsonItem.optString("doctorQuestion");
							followItem.date = new DateTime(followJsonItem.optString("dateCreated"));
							followItem.dateString = DateFormatUtils.setDateString(followItem.date);

							// An absent "attachfiles" leaves an empty list; each entry keeps only
							// its type and file name.
							followItem.attachfiles = new ArrayList<>();
							if(!followJsonItem.isNull("attachfiles")) {
								JSONArray attachJson = followJsonItem.optJSONArray("attachfiles");
								for (int x = 0; x < attachJson.length(); x++) {
									JSONObject attachItemJson = attachJson.optJSONObject(x);
									AnnexFile file = new AnnexFile();
									file.fileType = AnnexFile.Type.fromCode(attachItemJson.optString("fileType"));
									file.fileName = attachItemJson.optString("fileName");
									followItem.attachfiles.add(file);
								}
							}

							// Keywords are copied as plain strings in array order.
							followItem.watsonKeywordsArray = new ArrayList<>();
							if(!followJsonItem.isNull("watsonKeywordsArray")) {
								JSONArray watsonJson = followJsonItem.optJSONArray("watsonKeywordsArray");
								for (int x = 0; x < watsonJson.length(); x++) {
									String watsonItemJson = watsonJson.optString(x);
									followItem.watsonKeywordsArray.add(watsonItemJson);
								}
							}
							mail.followItems.add(followItem);
						}
					}

					// Built only when the key is present; otherwise followLastOneByDoctor is not
					// assigned here. Unlike the entries of followList, its message is flattened to
					// a single line.
					if(!jsonMail.isNull("followLastOneByDoctor")) {
						JSONObject lastFollow = jsonMail.optJSONObject("followLastOneByDoctor");
						mail.followLastOneByDoctor = new FollowItem();
						mail.followLastOneByDoctor.id = lastFollow.optLong("id");
						mail.followLastOneByDoctor.followId = lastFollow.optLong("followId");
						mail.followLastOneByDoctor.inboxId = lastFollow.optLong("inboxId");
						mail.followLastOneByDoctor.userId = lastFollow.optLong("userId");
						mail.followLastOneByDoctor.doctorId = lastFollow.optLong("doctorId");
						mail.followLastOneByDoctor.makerId = lastFollow.optLong("makerId");
						mail.followLastOneByDoctor.isMadeByDoctor = lastFollow.optInt("isMadeByDoctor") == 1;
						mail.followLastOneByDoctor.followMessage = lastFollow.isNull("followMessage") ? "" : lastFollow.optString("followMessage").replaceAll("[\t\n\r]", " ");
						mail.followLastOneByDoctor.doctorQuestion = lastFollow.isNull("doctorQuestion") ? "" : lastFollow.optString("doctorQuestion");
						mail.followLastOneByDoctor.date = new DateTime(lastFollow.optString("dateCreated"));
						mail.followLastOneByDoctor.dateString = DateFormatUtils.setDateString(mail.followLastOneByDoctor.date);
					}

					itemsList.add(mail);
				}

			}
		}
	}

	public static class Fetch extends SimpleResponse {

		public Message mail;

		public Fetch(JSONObject json) {
			super(json);
			if(success && !json.isNull("data")){
				mail = new Message();
				JSONObject jsonMail = json.optJSONObject("data");

				mail.userId 					= jsonMail.optLong("userId");
				mail.groupId 					= jsonMail.optLong("groupId");
				// Falls back to groupId when "inboxId" is null; with inboxId null and groupId 42,
				// id becomes 42.
				mail.id 						= jsonMail.isNull("inboxId") ? jsonMail.optLong("groupId") : jsonMail.optLong("inboxId");
				mail.nickname 					= jsonMail.isNull("nickname") ? "" : jsonMail.optString("nickname");
				mail.doctorFullNameWithPrefix	= jsonMail.isNull("doctorFullNameWithPrefix") ? "" : jsonMail.optString("doctorFullNameWithPrefix");
				mail.doctorProfilePicture 		= jsonMail.optString("doctorProfilePicture");
				mail.doctorType                 = Doctor.Type.fromCode(jsonMail.optString("doctorType"));
				mail.doctorId 					= jsonMail.optLong("doctorId");
				mail.title 						= jsonMail.optString("title");
				mail.concern 					= jsonMail.optString("concern");
				mail.age 						= jsonMail.isNull("age") ? "" : jsonMail.optString("age");
				mail.sex 						= Question.Sex.fromCode(jsonMail.optString("sex"));
				mail.nickname 					= jsonMail.isNull("nickname") ? "" : jsonMail.optString("nickname");
				mail.isDraft 					= jsonMail.optInt("isBad", 0) == 1;
				mail.isPaid 					= jsonMail.optInt("isPaid", 0) == 1;
				mail.isReadByConsumer 			= jsonMail.optInt("isReadByConsumer", 0) == 1;
				mail.isReadByDoctor 			= jsonMail.optInt("isReadByDoctor", 0) == 1;
				mail.isAnswered 				= jsonMail.optInt("isAnswered", 0) == 1;
				mail.cntFollowByDoctor 			= jsonMail.optInt("cntFollowByDoctor");
				mail.isDeny 					= jsonMail.optInt("isDeny", 0) == 1;
				mail.denyReason 				= Sync.optString(jsonMail, "denyReason");
				mail.isExpired 					= jsonMail.optInt("isExpired", 0) == 1;
				mail.isDeletedByConsumer 		= jsonMail.optInt("isDeletedByConsumer", 0) == 1;
				mail.isDeletedByDoctor 			= jsonMail.optInt("isDeletedByDoctor", 0) == 1;
				mail.isRefunded 				= jsonMail.optInt("isRefunded", 0) == 1;
				mail.isBad 						= jsonMail.optInt("isBad", 0) == 1;
				mail.isValidEmail 				= jsonMail.optInt("isValidEmail", 0) == 1;
				mail.isClosed 					= jsonMail.optInt("isClosed", 0) == 1;
				mail.isDirectMail 				= jsonMail.optInt("isDirectMail", 0) == 1;
				mail.isReview 					= jsonMail.optInt("isReview", 0) == 1;

				// A Review exists only when isReview is 1; otherwise mail.review is not assigned
				// here.
				if(jsonMail.optInt("isReview") == 1) {
					mail.review = new Review();
					mail.review.id 				= jsonMail.optLong("reviewId");
					// The server value is halved into a float, so a reviewRating of 7 becomes 3.5
					// and 10 becomes 5.0.
					mail.review.rating 			= jsonMail.optInt("reviewRating") / 2f;
					mail.review.text 			= Sync.optString(jsonMail,"reviewMessage");
					mail.review.date 			= Sync.optDate(jsonMail,"dateReviewCreated");
					mail.review.commented 		= jsonMail.optInt("isDoctorComment") == 1;
					// Comment text, comment date and the commenting doctor are filled only when
					// isDoctorComment is 1. The doctor's name and photo come from the same
					// top-level fields as the mail's own doctor.
					if(jsonMail.optInt("isDoctorComment") == 1) {
						mail.review.comment 		= Sync.optString(jsonMail,"commentMessage");
						mail.review.commentDate 	= Sync.optDate(jsonMail,"dateCommentCreated");
						mail.review.doctor 			= new Doctor();
						mail.review.doctor.name 	= Sync.optString(jsonMail,"doctorFullNameWithPrefix");
						mail.review.doctor.photo 	= Sync.optString(jsonMail,"doctorProfilePicture");
					}
				}

				mail.status 					= Message.MailStatus.fromCode(jsonMail.optString("statusCode"));
				mail.date 						= new DateTime(jsonMail.optString("dateCreated"));
				mail.dateString 				= DateFormatUtils.setDateString(mail.date);
				mail.expiryDate 				= jsonMail.isNull("dateWillBeExpired") ? null : new DateTime(jsonMail.optString("dateWillBeExpired"));
				mail.closedDate                 = jsonMail.isNull("dateWillBeClosed") ? null : new DateTime(jsonMail.optString("dateWillBeClosed"));
				mail.denyReason					= Sync.optString(jsonMail, "denyReason");
				mail.permLink					= Sync.optString(jsonMail, "permLink");
				mail.shortCutKey				= Sync.optString(jsonMail, "shortCutKey");
				mail.isHolding                  = jsonMail.optInt("isHolding", 0) == 1;
				// Null when the key is absent or null, like the expiry and closing dates above.
				mail.dateHoldableRemainTime     = jsonMail.isNull("dateHoldableRemainTime") ? null : new DateTime(jsonMail.optString("dateHoldableRemainTime"));
				if(!jsonMail.isNull("doctorCategory")) {
					JSONObject specialOther = jsonMail.optJSONObject("doctorCategory");
					Iterator<String> keys = specialOther.keys();
					while (keys.hasNext()) {
						String next = keys.next();
						Code code = new Code();
						code.code = next;
						code.name = specialOther.optString(next);
						mail.doctorCategory.add(code);
					}
				}

				// Always a fresh list, so a missing "followList" gives an empty followItems.
				mail.followItems = new ArrayList<>();
				if(!jsonMail.isNull("followList")) {
					JSONArray followJson = jsonMail.optJSONArray("followList");
					for (int i = 0; i < followJson.length(); i++) {
						JSONObject followJsonItem = followJson.optJSONObject(i);
						FollowItem followItem = new FollowItem();
						followItem.id = followJsonItem.optLong("id");
						followItem.followId = followJsonItem.optLong("followId");
						followItem.inboxId = followJsonItem.optLong("inboxId");
						followItem.userId = followJsonItem.optLong("userId");
						followItem.doctorId = followJsonItem.optLong("doctorId");
						followItem.makerId = followJsonItem.optLong("makerId");
						followItem.isMadeByDoctor = followJsonItem.optInt("isMadeByDoctor") == 1;
						followItem.followMessage = followJsonItem.isNull("followMessage") ? "" : followJsonItem.optString("followMessage");
						followItem.doctorQuestion = followJsonItem.isNull("doctorQuestion") ? "" : followJsonItem.optString("doctorQuestion");
						followItem.date = new DateTime(followJsonItem.optString("dateCreated"));
						followItem.dateString = DateFormatUtils.setDateString(followItem.date);

						followItem.attachfiles = new ArrayList<>();
						if(!followJsonItem.isNull("attachfiles")) {
							JSONArray attachJson = followJsonItem.optJSONArray("attachfiles");
							for (int x = 0; x < attachJson.length(); x++) {
								JSONObject attachItemJson = attachJson.optJSONObject(x);
								AnnexFile file = new AnnexFile();
								file.fileType = AnnexFile.Type.fromCode(attachItemJson.optString("fileType"));
								file.fileName = attachItemJson.optString("fileName");
								followItem.attachfiles.add(file);
							}
						}

						followItem.watsonKeywordsArray = new ArrayList<>();
						if(!followJsonItem.isNull("watsonKeywordsArray")) {
							JSONArray watsonJson = followJsonItem.optJSONArray("watsonKeywordsArray");
							for (int x = 0; x < watsonJson.length(); x++) {
								String watsonItemJson = watsonJson.optString(x);
								followItem.watsonKeywordsArray.add(watsonItemJson);
							}
						}

						// Also always initialised; a "watsons" entry that has neither
						// "infographics" nor "vm" is read but never added to watsonTags.
						followItem.watsonTags = new ArrayList<>();
						if(!followJsonItem.isNull("watsons")) {
							JSONArray watsonJson = followJsonItem.optJSONArray("watsons");
							for (int x = 0; x < watsonJson.length(); x++) {
								JSONObject watsonJsonItem = watsonJson.optJSONObject(x);
								WatsonTag watsonTag = new WatsonTag();
								// Expects a non-empty tag, since substring(0, 1) throws on an
								// empty string; "HEADACHE" becomes "Headache".
								String tag = Sync.optString(watsonJsonItem, "tag").toLowerCase();
								tag = tag.substring(0, 1).toUpperCase() + tag.substring(1);
								watsonTag.tag = tag;
								// Entries from both "infographics" and "vm" go into this one list,
								// and the type field tells them apart.
								watsonTag.infographics = new ArrayList<>();

								if(!watsonJsonItem.isNull("infographics")){
									JSONArray infographicsJson = watsonJsonItem.optJSONArray("infographics");
									for(int i2 = 0; i2 < infographicsJson.length(); i2++){
										JSONObject infographicJson = infographicsJson.optJSONObject(i2);
										WatsonTag.Infographic Infographic = new WatsonTag.Infographic();
										Infographic.id = infographicJson.optInt("id");
										Infographic.author = Sync.optString(infographicJson, "author");
										Infographic.title = Sync.optString(infographicJson, "title");
										Infographic.url = Sync.optString(infographicJson, "url");
										Infographic.checked = infographicJson.optInt("isChecked", 0) == 1;
										Infographic.copyright = "";
										Infographic.description = "";
										Infographic.type = WatsonTag.Type.INFOGRAPHIC;
										watsonTag.infographics.add(Infographic);
									}
									// The tag is added after its infographics are read. If "vm" is
									// also present, its entries join this same infographics list.
									followItem.watsonTags.add(watsonTag);
								}
								if(!watsonJsonItem.isNull("vm")){
									JSONArray viewMedicasJson = watsonJsonItem.optJSONArray("vm");
									for(int i2 = 0; i2 < viewMedicasJson.length(); i2++){
										JSONObject viewMedicaJson = viewMedicasJson.optJSONObject(i2);
										WatsonTag.Infographic Infographic = new WatsonTag.Infographic();
										Infographic.id = viewMedicaJson.optInt("id");
										Infographic.author = Sync.optString(viewMedicaJson, "author");
										Infographic.title = Sync.optString(viewMedicaJson, "title");
										Infographic.url = Sync.optString(viewMedicaJson, "url");
										Infographic.checked = viewMedicaJson.optInt("isChecked", 0) == 1;
										Infographic.copyright = Sync.optString(viewMedicaJson, "copyright");
										Infographic.description = Sync.optString(viewMedicaJson, "description");
										// Marks entries from "vm" so they can be told apart from
										// INFOGRAPHIC entries in the shared list.
										Infographic.type = WatsonTag.Type.VIEWMEDICA;
										watsonTag.infographics.add(Infographic);
									}
									// Adds the tag holding the ViewMedica entries. When
									// "infographics" was also present, the tag was already added.
									if(watsonJsonItem.isNull("infographics")){
										followItem.watsonTags.add(watsonTag);
									}
								}
							}
						}

						mail.followItems.add(followItem);
					}
				}
			}
		}
	}

	/**
	 * Pages through mail summaries and exposes them, along with the status fields from
	 * SimpleResponse, through the MessageListResponse accessors below.
	 */
	public static class List extends SimpleResponse implements MessageListResponse {

		/**
		 * Empty when success is false; otherwise it holds one Message per element of "list".
		 */
		public java.util.List<Message> mailList = new ArrayList<Message>();
		/**
		 * False unless a successful reply has "nextPage" equal to 1.
		 */
		public boolean hasNext;

		public List(JSONObject json) {
			super(json);
			if (success) {
				JSONArray jsonArray = json.optJSONArray("list");
				// The length is read once into l before the loop runs.
				for (int i = 0, l = jsonArray.length(); i < l; i++) {
					Message mail = new Message();
					JSONObject jsonMail = jsonArray.optJSONObject(i);

					mail.groupId 					= jsonMail.optLong("groupId");
					// Same fallback as in Fetch: a null "inboxId" makes id equal groupId.
					mail.id 						= jsonMail.isNull("inboxId") ? jsonMail.optLong("groupId") : jsonMail.optLong("inboxId");
					mail.userId 					= jsonMail.optLong("userId");
					mail.doctorId 					= jsonMail.optLong("doctorId");
					mail.doctorFullNameWithPrefix 	= jsonMail.optString("doctorFullNameWithPrefix");
					mail.title 						= jsonMail.optString("title");
					// The concern text is flattened here, tabs and line breaks becoming spaces,
					// but Fetch keeps it as sent.
					mail.concern 					= jsonMail.optString("concern").replaceAll("[\t\n\r]", " ");
					mail.age 						= jsonMail.optString("age");
					mail.sex 						= Question.Sex.fromCode(jsonMail.optString("sex"));
					mail.nickname                   = jsonMail.isNull("nickname") ? "" : jsonMail.optString("nickname");
					mail.askMore 					= jsonMail.optInt("askMore");

					mail.cntInboxSession 			= jsonMail.optInt("cntInboxSession");
					mail.cntFollowByDoctor 			= jsonMail.optInt("cntFollowByDoctor");

					mail.isDraft 					= jsonMail.optInt("isBad", 0) == 1;
					mail.isPaid 					= jsonMail.optInt("isPaid", 0) == 1;
					mail.payAmount 					= jsonMail.optDouble("payAmount");
					mail.isReadByConsumer 			= jsonMail.optInt("isReadByConsumer", 0) == 1;
					mail.isReadByDoctor 			= jsonMail.optInt("isReadByDoctor", 0) == 1;
					mail.isAnswered 				= jsonMail.optInt("isAnswered", 0) == 1;
					mail.cntFollowByDoctor 			= jsonMail.optInt("cntFollowByDoctor");
					mail.isDeny 					= jsonMail.optInt("isDeny", 0) == 1;
					mail.denyReason 				= Sync.optString(jsonMail, "denyReason").replaceAll("[\t\n\r]", " ");
					mail.isExpired 					= jsonMail.optInt("isExpired", 0) == 1;
					mail.isDeletedByConsumer 		= jsonMail.optInt("isDeletedByConsumer", 0) == 1;
					mail.isDeletedByDoctor 			= jsonMail.optInt("isDeletedByDoctor", 0) == 1;
					mail.isRefunded 				= jsonMail.optInt("isRefunded", 0) == 1;
					mail.isBad 						= jsonMail.optInt("isBad", 0) == 1;
					mail.isReview 					= jsonMail.optInt("isReview", 0) == 1;
					mail.isValidEmail 				= jsonMail.optInt("isValidEmail", 0) == 1;
					mail.isClosed 					= jsonMail.optInt("isClosed", 0) == 1;
					mail.isDirectMail 				= jsonMail.optInt("isDirectMail", 0) == 1;
					mail.status 					= Message.MailStatus.fromCode(jsonMail.optString("statusCode"));
					// List items are dated by "statusDate", while SubConList and Fetch use
					// "dateCreated".
					String dateString 				= jsonMail.optString("statusDate");
					mail.date 						= new DateTime(dateString);
				    mail.dateString = DateFormatUtils.setDateString(mail.date);
					mail.expiryDate 				= jsonMail.isNull("dateWillBeExpired") ? null : new DateTime(jsonMail.optString("dateWillBeExpired"));
                	mail.closedDate                 = jsonMail.isNull("dateWillBeClosed") ? null : new DateTime(jsonMail.optString("dateWillBeClosed"));
					mail.isHolding                  = jsonMail.optInt("isHolding", 0) == 1;
					mail.dateHoldableRemainTime     = jsonMail.isNull("dateHoldableRemainTime") ? null : new DateTime(jsonMail.optString("dateHoldableRemainTime"));
					// 多个医生
					if(!jsonMail.isNull("doctorProfiles")) {
						// Allocated only when the key is present; otherwise doctorProfiles is not
						// assigned here.
						mail.doctorProfiles = new ArrayList<>();
						JSONArray profileJson = jsonMail.optJSONArray("doctorProfiles");
						for (int x = 0; x < profileJson.length(); x++) {
							JSONObject doctorProfileJson = profileJson.optJSONObject(x);
							DoctorProfile doctorProfile = new DoctorProfile();
							doctorProfile.doctorId = doctorProfileJson.optLong("doctorId");
							// These keys have no "doctor" prefix, unlike the ones Filter reads for
							// the same DoctorProfile fields.
							doctorProfile.fullNameWithPrefix = doctorProfileJson.optString("fullNameWithPrefix");
							doctorProfile.shortNameWithPrefix = doctorProfileJson.optString("shortNameWithPrefix");
							doctorProfile.profilePicture = doctorProfileJson.optString("profilePicture");
							mail.doctorProfiles.add(doctorProfile);
						}
					}
					mailList.add(mail);

				}
				// Any value other than exactly 1, including a missing key, means no further page.
				hasNext = json.optInt("nextPage", 0) == 1;
			}
		}

        /**
         * Returns the status flag that SimpleResponse set from the reply.
         */
        @Override
        public boolean success() {
			return success;
        }

        @Override
        public boolean multilogin() {
			return multilogin;
        }

        @Override
        public String message() {
			return message;
        }

        @Override
        public java.util.List<Message> messages() {
	        return mailList;
        }

		/**
		 * Reports the "nextPage" flag read in the constructor.
		 */
		@Override
		public boolean hasMore() {
			return hasNext;
		}
	}
}
