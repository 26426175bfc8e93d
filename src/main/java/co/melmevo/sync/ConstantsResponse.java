/*
 * Turns the server's constants JSON into typed lists and values, and also pushes several text
 * blocks into Preferences as a side effect of parsing. Each nested response class hands its
 * JSONObject to SimpleResponse first and reads further only when the inherited success flag is
 * set, so on failure its fields keep their initial values. The shared helper parseCodeMap turns a
 * flat key-to-name object into Code entries and is reused for languages, countries, license types
 * and topic lists. ConstantResponse reads the stored user type before parsing specialties, so the
 * display names it keeps depend on that stored value at construction time.
 */
package co.melmevo.sync;

import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.GlobalPrice;
import co.melmevo.model.Price;
import co.melmevo.model.StaticPages;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;
import co.melmevo.welcome.WelcomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConstantsResponse {
    /**
     * Builds one Code per key of the object, with the key as code and the value's string form from
     * optString as name; for example {"en":"English"} gives a single Code with code "en" and name
     * "English". An empty object yields an empty list, and entries follow the order the keys
     * iterator yields them.
     */
    private static List<Code> parseCodeMap(JSONObject codesJson) {
        List<Code> codes = new ArrayList<>();

        for (Iterator<String> keys = codesJson.keys(); keys.hasNext(); ) {
            String key = keys.next();

            Code code = new Code();
            code.code = key;
            code.name = codesJson.optString(key);
            codes.add(code);
        }

        return codes;
    }

    /**
     * Carries only the consumer-facing mixed topic list, which stays null when the response is not
     * successful.
     */
    public static class TopicResponse extends SimpleResponse {
        public List<Code> topicsMixedByConsumer;

        public TopicResponse(JSONObject jsonObject) {
            super(jsonObject);
            if (success) {
                topicsMixedByConsumer = parseCodeMap(jsonObject.optJSONObject("topicsMixedByConsumer"));
            }
        }
    }

    public static class PriceResponse extends SimpleResponse {

        /**
         * Created up front, so it is never null even when success is false; in that case its
         * fields keep whatever GlobalPrice sets by default.
         */
        public GlobalPrice globalPrice = new GlobalPrice();

        public PriceResponse(JSONObject jsonObject) {
            super(jsonObject);

            if (success) {
                globalPrice.country = jsonObject.optString("country");
                // Every price below comes from this nested object via optInt, so a missing or
                // non-numeric entry becomes 0 and a fractional one is cut to its integer part,
                // e.g. 9.9 reads as 9.
                JSONObject priceJson = jsonObject.optJSONObject("prices");
                globalPrice.expert1Price = priceJson.optInt("expert1Price");
                globalPrice.expert1DiscountPrice = priceJson.optInt("expert1DiscountPrice");
                globalPrice.expert2Price = priceJson.optInt("expert2Price");
                globalPrice.expert2DiscountPrice = priceJson.optInt("expert2DiscountPrice");
                globalPrice.expert3Price = priceJson.optInt("expert3Price");
                globalPrice.expert3DiscountPrice = priceJson.optInt("expert3DiscountPrice");
                globalPrice.shareDiscountPrice = priceJson.optInt("shareDiscountPrice");
            }
        }
    }

    public static class ConstantResponse extends SimpleResponse {
        public List<Code> languages;

        public List<Code> allCountries;
        public List<Code> doctorCountries;
        public List<Code> licenseTypes;
        /**
         * The only collection in this class created up front; on success it receives exactly three
         * entries, one per doctor type.
         */
        public Map<Doctor.Type, List<Code>> specialties = new HashMap<>();

        public List<Code> topicsMdByExpert;
        public List<Code> topicsMdByConsumer;
        public List<Code> topicsCamByExpert;
        public List<Code> topicsCamByConsumer;
        public List<Code> topicsDenByExpert;
        public List<Code> topicsDenByConsumer;

        /**
         * Bounds for mail session prices, read with optDouble, so a missing min or max becomes
         * NaN.
         */
        public Price.Range mailPriceRange;

        public StaticPages staticPages;

        public String tutorialUrl;

        public boolean smsInvitationEnable;

        public ConstantResponse(JSONObject jsonObject) {
            super(jsonObject);

            if (success) {
                languages = parseCodeMap(jsonObject.optJSONObject("languages"));

                allCountries = parseCodeMap(jsonObject.optJSONObject("countries"));
                doctorCountries = parseCodeMap(jsonObject.optJSONObject("registeredCountries"));

                licenseTypes = parseCodeMap(jsonObject.optJSONObject("licenseTypes"));

                topicsMdByExpert = parseCodeMap(jsonObject.optJSONObject("topicsMdByExpert"));
                topicsMdByConsumer = parseCodeMap(jsonObject.optJSONObject("topicsMdByConsumer"));
                topicsCamByExpert = parseCodeMap(jsonObject.optJSONObject("topicsCamByExpert"));
                topicsCamByConsumer = parseCodeMap(jsonObject.optJSONObject("topicsCamByConsumer"));
                topicsDenByExpert = parseCodeMap(jsonObject.optJSONObject("topicsDenByExpert"));
                topicsDenByConsumer = parseCodeMap(jsonObject.optJSONObject("topicsDenByConsumer"));

                // Read once and passed to all three loadSpecialties calls, so every specialty list
                // uses the same display field.
                User.Type userType = Preferences.userType();

                // All three doctor types read their arrays from this one object; a type whose
                // array is absent gets an empty list rather than null.
                JSONObject specialtiesJson = jsonObject.optJSONObject("specialties");
                List<Code> doctorSpecialties = loadSpecialties(specialtiesJson, Doctor.Type.MEDICAL, userType);
                List<Code> alternativeSpecialties = loadSpecialties(specialtiesJson, Doctor.Type.ALTERNATIVE, userType);
                List<Code> dentistSpecialties = loadSpecialties(specialtiesJson, Doctor.Type.DENTISTRY, userType);

                specialties.put(Doctor.Type.MEDICAL, doctorSpecialties);
                specialties.put(Doctor.Type.ALTERNATIVE, alternativeSpecialties);
                specialties.put(Doctor.Type.DENTISTRY, dentistSpecialties);

                JSONObject jsonRanges = jsonObject.optJSONObject("sessionPriceRanges");
                JSONObject jsonMailRanges = jsonRanges.optJSONObject("mail");
                mailPriceRange = new Price.Range(
                        jsonMailRanges.optDouble("min"),
                        jsonMailRanges.optDouble("max"));

                JSONObject staticTextJson = jsonObject.optJSONObject("staticText");
                JSONObject disclaimerJson = staticTextJson.optJSONObject("disclaimer");
                // Bullets are handed to Preferences and not kept on this object; consumer and
                // doctor lists come from sibling arrays under staticText.disclaimer.
                List<String> consumerBullets = parseBullets("consumer", disclaimerJson);
                List<String> doctorBullets = parseBullets("doctor", disclaimerJson);

                Preferences.saveDisclaimerBullets(User.Type.CONSUMER, consumerBullets);
                Preferences.saveDisclaimerBullets(User.Type.DOCTOR, doctorBullets);

                JSONObject greetingsJson = staticTextJson.optJSONObject("preWelcome");
                List<String> greetingsTextList = new ArrayList<>();
                // Always produces six greeting lines keyed "1" to "6"; a missing key contributes
                // an empty string so positions stay aligned, e.g. only keys 1, 2 and 4 present
                // gives ["a","b","","d","",""].
                for (int i = 1; i <= 6; i++) {
                    greetingsTextList.add(greetingsJson.optString(String.valueOf(i), ""));
                }
                // Key "7" is kept apart as the punchline instead of being appended to the list.
                String greetingsPunchline = greetingsJson.optString("7", "");
                Preferences.saveGreetingsTextList(greetingsTextList);
                Preferences.saveGreetingsPunchline(greetingsPunchline);

                JSONObject welcomeJson = staticTextJson.optJSONObject("welcomeScreen");
                JSONObject consumerWelcomeJson = welcomeJson.optJSONObject("consumer");
                JSONObject doctorWelcomeJson = welcomeJson.optJSONObject("doctor");

                // The intro screen text comes from its own signUpSignIn object, not from the
                // consumer or doctor welcome blocks.
                JSONObject introWelcomeJson = staticTextJson.optJSONObject("signUpSignIn");
                String boldText = introWelcomeJson.optString("bold");
                String regularText = introWelcomeJson.optString("regular");
                WelcomeFragment.WelcomeText introText = new WelcomeFragment.WelcomeText(boldText, regularText);

                Map<WelcomeFragment.Screen, WelcomeFragment.WelcomeText> welcomeScreens = new HashMap<>();
                welcomeScreens.put(WelcomeFragment.Screen.WELCOME_CONSUMER_1, parseWelcomeString(consumerWelcomeJson, 1));
                welcomeScreens.put(WelcomeFragment.Screen.WELCOME_CONSUMER_2, parseWelcomeString(consumerWelcomeJson, 2));
                welcomeScreens.put(WelcomeFragment.Screen.WELCOME_CONSUMER_3, parseWelcomeString(consumerWelcomeJson, 3));
                // The consumer block's fourth entry feeds the verify screen, while the doctor
                // block supplies only three screens.
                welcomeScreens.put(WelcomeFragment.Screen.WELCOME_VERIFY, parseWelcomeString(consumerWelcomeJson, 4));

                welcomeScreens.put(WelcomeFragment.Screen.WELCOME_DOCTOR_1, parseWelcomeString(doctorWelcomeJson, 1));
                welcomeScreens.put(WelcomeFragment.Screen.WELCOME_DOCTOR_2, parseWelcomeString(doctorWelcomeJson, 2));
                welcomeScreens.put(WelcomeFragment.Screen.WELCOME_DOCTOR_3, parseWelcomeString(doctorWelcomeJson, 3));

                welcomeScreens.put(WelcomeFragment.Screen.WELCOME_INTRO, introText);
                // The map passed on holds eight screens: four from the consumer block, three from
                // the doctor block, and the intro.
                Preferences.saveWelcomeScreens(welcomeScreens);

                JSONObject staticPageJson = jsonObject.optJSONObject("staticPage");
                JSONObject consumerJson = staticPageJson.optJSONObject("consumer");
                JSONObject doctorJson = staticPageJson.optJSONObject("doctor");

                // Consumer and doctor pages read different key sets: only consumer has refund,
                // only doctor has gamification and payout; a missing key becomes an empty string.
                staticPages = new StaticPages();
                staticPages.consumer.help = consumerJson.optString("help");
                staticPages.consumer.privacy = consumerJson.optString("privacy");
                staticPages.consumer.refund = consumerJson.optString("refund");
                staticPages.consumer.tou = consumerJson.optString("tou");
                staticPages.consumer.disclaimer = consumerJson.optString("disclaimer");
                staticPages.doctor.help = doctorJson.optString("help");
                staticPages.doctor.gamification = doctorJson.optString("gamification");
                staticPages.doctor.payout = doctorJson.optString("payout");
                staticPages.doctor.privacy = doctorJson.optString("privacy");
                staticPages.doctor.tou = doctorJson.optString("tou");
                staticPages.doctor.disclaimer = doctorJson.optString("disclaimer");

                JSONObject staticWebJson = jsonObject.optJSONObject("staticPageOnWeb");
                JSONObject doctorStaticWebJson = staticWebJson.optJSONObject("doctor");
                // Only the doctor tutorial key is read from staticPageOnWeb.
                tutorialUrl = doctorStaticWebJson.optString("andTutorial");

                // A missing field defaults to 0; any value other than 1, such as 2, leaves the
                // flag false.
                int smsInviteJson = jsonObject.optInt("smsInvitationEnable", 0);
                smsInvitationEnable = smsInviteJson == 1;
            }
        }

        /**
         * Looks up the array named by the lowercased code of the doctor type and turns each
         * element into a Code. The name comes from doctorDisplay when the user type is DOCTOR and
         * from consumerDisplay for every other user type, including ANONYMITY. A missing array
         * gives an empty list.
         */
        private List<Code> loadSpecialties(JSONObject specialtiesJson, Doctor.Type doctorType, User.Type userType) {
            List<Code> specialties = new ArrayList<>();

            JSONArray typeSpecialtiesJson = specialtiesJson.optJSONArray(doctorType.code.toLowerCase());
            if (typeSpecialtiesJson != null) {
                final int length = typeSpecialtiesJson.length();
                for (int i = 0; i < length; i++) {
                    JSONObject specialtyJson = typeSpecialtiesJson.optJSONObject(i);
                    Code specialty = new Code();
                    specialty.code = specialtyJson.optString("code");
                    specialty.name = specialtyJson.optString(
                            userType == User.Type.DOCTOR ? "doctorDisplay" : "consumerDisplay");

                    specialties.add(specialty);
                }
            }

            return specialties;
        }

        /**
         * Copies every element of the named array in order; a non-string element is stored in its
         * string form by optString.
         */
        private static List<String> parseBullets(String key, JSONObject disclaimerJson) {
            JSONArray bulletsJson = disclaimerJson.optJSONArray(key);
            List<String> bullets = new ArrayList<>();

            for (int i = 0; i < bulletsJson.length(); i++) {
                String bullet = bulletsJson.optString(i);
                bullets.add(bullet);
            }

            return bullets;
        }

        /**
         * Reads the object stored under the screen number as a string key, e.g. screen 2 reads key
         * "2", and pairs its bold and regular texts; a missing text field becomes an empty string.
         */
        private static WelcomeFragment.WelcomeText parseWelcomeString(JSONObject userJson, int screen) {
            JSONObject screenJson = userJson.optJSONObject(String.valueOf(screen));
            String boldText = screenJson.optString("bold");
            String regularText = screenJson.optString("regular");

            return new WelcomeFragment.WelcomeText(boldText, regularText);
        }
    }
}
