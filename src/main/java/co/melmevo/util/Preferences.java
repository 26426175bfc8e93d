/*
 * Persists the app's settings, session data and server-supplied lookup lists in the package's
 * default SharedPreferences, with one static getter and setter pair per stored value. Simple
 * values go straight through the typed getString/getInt/getLong/getBoolean readers and save
 * overloads at the bottom, which supply fixed defaults when a key is absent. Structured values are
 * turned into JSON with Gson on save and parsed back on read, and most readers return an empty
 * object or collection instead of null. A few keys are chosen at run time from the user type, so
 * those values depend on what saveUserType last stored.
 */
package co.melmevo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import co.melmevo.MelmevoApplication;
import co.melmevo.model.Code;
import co.melmevo.model.DeepLink;
import co.melmevo.model.Doctor;
import co.melmevo.model.GlobalPrice;
import co.melmevo.model.Price;
import co.melmevo.model.StaticPages;
import co.melmevo.model.User;
import co.melmevo.welcome.WelcomeFragment;

import com.fatboyindustrial.gsonjodatime.Converters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Storage of app preferences
 */
@SuppressWarnings({"ConstantConditions", "NullableProblems"})
public class Preferences {

    // Each constant is a storage key, not a value. Changing a key's string leaves anything saved
    // under the old string unreadable, and the getter then returns its default.
    public static final String DEVICE_LOCALE       = "Locale";
    public static final String REG_TOKEN           = "RegistrationId";
    public static final String COUNT_HEADER        = "co.melmevo.HeaderCount";
    public static final String COUNT_UNREAD        = "co.melmevo.UnreadCount";
    public static final String REG_VERSION         = "RegistrationVersion";
    public static final String SPECIALTIES         = "co.melmevo.Specialties";
    public static final String SPECIALTIESOTHER    = "co.melmevo.SpecialtiesOther";
    public static final String LANGUAGES           = "co.melmevo.Languages";
    public static final String COUNTRIES_ALL       = "co.melmevo.AllCountries";
    public static final String COUNTRIES_DOCTOR    = "co.melmevo.DoctorCountries";
    public static final String LICENSE_TYPES       = "co.melmevo.LicenseTypes";
    public static final String LANGUAGES_FILTER    = "co.melmevo.FilterLanguages";
    public static final String COUNTRIES_FILTER    = "co.melmevo.FilterCountries";
    public static final String PROFILE             = "co.melmevo.Profile";
    public static final String RANGE_MAIL          = "co.melmevo.MailRange";

    // One JSON list of Code per pairing of topic category and audience. Each list has its own
    // getter and setter further down.
    public static final String TOPIC_MD_EXPERT = "co.melmevo.TopicsMdByExpert";
    public static final String TOPIC_CAM_EXPERT = "co.melmevo.TopicsCamByExpert";
    public static final String TOPIC_DEN_EXPERT = "co.melmevo.TopicsDenByExpert";
    public static final String TOPIC_MD_CONSUMER = "co.melmevo.TopicsMdByConsumer";
    public static final String TOPIC_CAM_CONSUMER = "co.melmevo.TopicsCamByConsumer";
    public static final String TOPIC_DEN_CONSUMER = "co.melmevo.TopicsDenByConsumer";
    public static final String TOPIC_MIXED_CONSUMER = "co.melmevo.TopicsMixedByConsumer";

    // Flags, server text and JSON blobs for mailbox state, deep links and account status. The
    // getters and setters below read and write them.
    public static final String MAILBOX_REFRESH     = "co.melmevo.MailboxFresh";
    public static final String MAILBOX_STATUS      = "co.melmevo.MailboxStatus";
    public static final String DEEPLINK           = "Deeplink";
    public static final String EMAIL_VERIFIED      = "co.melmevo.EmailVerified";
    public static final String SMS_ENABLED         = "co.melmevo.SMSEnabled";
    public static final String STATIC_PAGE         = "StaticPage";
    public static final String URL_TUTORIAL         = "co.melmevo.Tutorial";
    public static final String REJECT_MESSAGE      = "co.melmevo.RejectMessage";
    public static final String APPROVAL_AWAITED    = "co.melmevo.ApprovalAwaited";
    public static final String GLOBAL_PRICE        = "co.melmevo.GlobalPrice";
    public static final String UNLOCK_TOKEN        = "Unlock.Token";

    // USERTYPE holds the enum's ordinal, not its name, so userType() depends on the declaration
    // order of User.Type.
    public static final String USERNAME    = "Username";
    public static final String PASSWORD    = "Password";
    public static final String PASSKEY     = "PassKey";
    public static final String USERID      = "UserID";
    public static final String COOKIETOKEN = "CookieToken";
    public static final String FACEBOOK    = "FacebookToken";
    public static final String USERTYPE    = "UserType";
    public static final String WELCOME_SCREENS = "co.melmevo.WelcomeScreens";
    // Only one of these two keys is used per call. seenWelcome and saveSeenWelcome pick it from
    // the stored user type.
    public static final String WELCOME_SEEN_CONSUMER = "co.melmevo.ConsumerSeenDisclaimer";
    public static final String WELCOME_SEEN_DOCTOR   = "co.melmevo.DoctorSeenDisclaimer";

    //Greeting and Disclaimers
    public static final String GREETING_SEEN       = "co.melmevo.Greeting";
    public static final String GREETING_PUNCHLINE = "co.melmevo.GreetingPunchline";
    public static final String GREETING_TEXTLIST  = "co.melmevo.GreetingTextList";
    // These keys are picked from the User.Type argument given to disclaimerBullets and
    // saveDisclaimerBullets, not from the stored user type.
    public static final String DISCLAIMER_BULLETS_DOCTOR   = "DoctorDisclaimer";
    public static final String DISCLAIMER_BULLETS_CONSUMER = "ConsumerDisclaimer";

    //Verification process
    public static final String VERIFYING        = "Verifying";

    //Tutorial
    public static final String TUTORIAL_VERIFY = "VerifyTutorial";
    public static final String TUTORIAL_PRICING = "PricingTutorial";
    public static final String TUTORIAL_AVAILABILITY = "AvailabilityTutorial";

    //Temporary user data
    public static final String USERTEMPTYPE    = "UserTempType";
    // Kept apart from USERNAME, USERTYPE and the other account keys, so writing temporary values
    // never overwrites them.
    public static final String USERTEMPPHONE   = "UserTempPhone";
    public static final String USERTEMPCODE    = "UserTempCode";
    public static final String USERTEMPEMAIL    = "UserEmailCode";

    // Looks up the default preferences on every call through the application context.
    // MelmevoApplication.context must therefore already be set before any method below that goes
    // through this accessor runs.
    public static SharedPreferences preferences() {
       return PreferenceManager.getDefaultSharedPreferences(MelmevoApplication.context);
    }

    // Uses the caller's Context instead of preferences(). Default preferences are per package, so
    // this still writes the same file that isVerifying and the other accessors read. apply()
    // updates memory at once and writes to disk in the background.
    public static void setVerifying(Context context, boolean verifying) {

        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(VERIFYING, verifying);
        editor.apply();
    }

    public static boolean isVerifying(Context context) {

        // Returns false when the flag has never been saved.
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(VERIFYING, false);
    }

    public static String username() {

        return getString(USERNAME);
    }

    public static void setUsername(String username) {

        save(USERNAME, username);
    }

    public static String getPassword(Context context) {

        // Reads through the caller's Context with the same "" default that getString uses, so an
        // unset password and an empty one look the same.
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(PASSWORD, "");
    }

    public static void setPassword(Context context, String password) {
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PASSWORD, password);
        editor.apply();
    }

    public static String locale() {
        return getString(DEVICE_LOCALE);
    }

    public static void setLocale(String locale) {
        save(DEVICE_LOCALE, locale);
    }

    public static String registrationId() {
        return getString(REG_TOKEN);
    }

    public static void saveRegistrationId(String regId) {
        save(REG_TOKEN, regId);
    }

    public static String facebookToken() {
        return getString(FACEBOOK);
    }

    public static long userId() {
        // Returns 0 when no id has been saved, because getLong defaults to 0.
        return getLong(USERID);
    }

    public static void saveUserId(long id) {
        save(USERID, id);
    }

    public static String passKey() {
        return getString(PASSKEY);
    }

    public static void savePassKey(String passKey) {
        save(PASSKEY, passKey);
    }

    public static String cookieToken() {
        return getString(COOKIETOKEN);
    }

    public static void saveCookieToken(String token) {
        save(COOKIETOKEN, token);
    }

    public static User.Type userType() {
        // An unset key reads as 0, so this returns the first declared constant. Reordering
        // User.Type changes what every stored number means. A stored number at or beyond
        // values().length makes the array index throw ArrayIndexOutOfBoundsException.
        int type = getInt(USERTYPE);
        return User.Type.values()[type];
    }

    public static void saveUserType(User.Type type) {
        // Stored as ordinal() through the int overload. For example, the constant declared third
        // is saved as 2 and read back as values()[2].
        save(USERTYPE, type.ordinal());
    }

    public static Doctor profile() {
        // Registers the Joda date-time converters so the Doctor's date fields survive the round
        // trip. The reader and saveProfile must share this configuration or dates will not parse.
        Gson gson = Converters.registerDateTime(new GsonBuilder()).create();

        Doctor out = gson.fromJson(getString(PROFILE), Doctor.class);
        // Gson gives null when nothing is stored, so callers always get a Doctor, at worst a
        // freshly constructed one.
        return (out != null) ? out : new Doctor();
    }

    public static void saveProfile(Doctor doctor) {

        Gson gson = Converters.registerDateTime(new GsonBuilder()).create();
        String profile = gson.toJson(doctor);
        // Logs the whole serialized profile at debug level before writing it.
        Timber.d("Saving doctor: " + profile);
        save(PROFILE, profile);
    }

    public static StaticPages staticPages() {

        // A plain Gson is enough here, because no date-time adapter is registered for this type.
        // Missing data falls back to a new StaticPages.
        Gson gson = new Gson();

        StaticPages out = gson.fromJson(getString(STATIC_PAGE), StaticPages.class);
        return (out != null) ? out : new StaticPages();
    }

    public static void saveStaticPages(StaticPages staticPages) {
        Gson gson = new Gson();
        String sp = gson.toJson(staticPages);
        Timber.d("Saving staticPages: " + sp);
        save(STATIC_PAGE, sp);
    }

    public static GlobalPrice globalPrice()
    {
        // Same pattern as staticPages: parse the stored JSON, and substitute a new GlobalPrice
        // when nothing is stored.
        Gson gson = new Gson();

        GlobalPrice out = gson.fromJson(getString(GLOBAL_PRICE), GlobalPrice.class);
        return (out != null) ? out : new GlobalPrice();
    }

    public static void saveGlobalPrice(GlobalPrice globalPrice)
    {
        Gson gson = new Gson();
        String gp = gson.toJson(globalPrice);
        Timber.d("Saving globalPrice: " + gp);
        save(GLOBAL_PRICE, gp);
    }

    public static String tutorialUrl() {
        return getString(URL_TUTORIAL);
    }

    public static void saveTutorialUrl(String url) {
        save(URL_TUTORIAL, url);
    }

    public static String rejectMessage() {
        return getString(REJECT_MESSAGE);
    }

    public static void saveRejectMessage(String message) {
        save(REJECT_MESSAGE, message);
    }

    /** Whether this device showed the doctor's waiting or denied page since the approved one. */
    public static boolean approvalAwaited() {
        return getBoolean(APPROVAL_AWAITED);
    }

    public static void saveApprovalAwaited(boolean awaited) {
        save(APPROVAL_AWAITED, awaited);
    }

    public static Map<Doctor.Type, List<Code>> specialties() {

        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the full generic type, which erasure would
        // otherwise lose. Without it Gson could not rebuild Doctor.Type keys and Code elements and
        // would return generic maps instead.
        Type listType = new TypeToken<Map<Doctor.Type, List<Code>>>(){}.getType();

        Map<Doctor.Type, List<Code>> out = gson.fromJson(getString(SPECIALTIES), listType);
        return (out != null) ? out : new HashMap<>();
    }

    public static void saveSpecialties(Map<Doctor.Type, List<Code>> specialties) {

        Gson gson = new Gson();
        // The same type token is used for writing, so the stored JSON matches exactly what
        // specialties() expects to read.
        Type listType = new TypeToken<Map<Doctor.Type, List<Code>>>(){}.getType();

        String list = gson.toJson(specialties, listType);
        Timber.d("Saving specialties: " + list);
        save(SPECIALTIES, list);
    }

    public static Map<Doctor.Type, List<Code>> specialtiesOther() {

        Gson gson = new Gson();
        Type listType = new TypeToken<Map<Doctor.Type, List<Code>>>(){}.getType();

        // Kept under a separate key from specialties(), so saving one map never replaces the
        // other.
        Map<Doctor.Type, List<Code>> out = gson.fromJson(getString(SPECIALTIESOTHER), listType);
        return (out != null) ? out : new HashMap<>();
    }

    public static void saveSpecialtiesOther(Map<Doctor.Type, List<Code>> specialties) {

        Gson gson = new Gson();
        Type listType = new TypeToken<Map<Doctor.Type, List<Code>>>(){}.getType();

        String list = gson.toJson(specialties, listType);
        Timber.d("Saving specialties other: " + list);
        save(SPECIALTIESOTHER, list);
    }

    public static List<Code> languages() {

        Gson gson = new Gson();
        // Every List<Code> reader from here down follows this pattern. A missing key yields a new
        // empty ArrayList, never null, so callers can iterate without checking.
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(LANGUAGES), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    // Serializes with the list type token and logs the result. The other List<Code> setters below
    // do the same, apart from the few that skip the log line.
    public static void saveLanguages(List<Code> languages) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(languages, listType);
        Timber.d("Saving languages: " + list);
        save(LANGUAGES, list);
    }

    public static List<Code> allCountries() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        // The full country list, separate from the doctor and filter country lists stored under
        // their own keys.
        List<Code> out = gson.fromJson(getString(COUNTRIES_ALL), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveAllCountries(List<Code> countries) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(countries, listType);
        Timber.d("Saving countries: " + list);
        save(COUNTRIES_ALL, list);
    }

    public static List<Code> doctorCountries() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(COUNTRIES_DOCTOR), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    // Same as saveAllCountries, but without the debug log and under the doctor-specific key.
    public static void saveDoctorCountries(List<Code> countries) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(countries, listType);
        save(COUNTRIES_DOCTOR, list);
    }

    public static List<Code> licenseTypes() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(LICENSE_TYPES), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    // The parameter is a list of license types despite its name, and it is stored under
    // LICENSE_TYPES.
    public static void saveLicenseTypes(List<Code> status) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(status, listType);
        save(LICENSE_TYPES, list);
    }

    public static Price.Range priceRange() {
        Gson gson = new Gson();

        // A missing entry yields a fresh Price.Range, so callers never receive null.
        Price.Range out = gson.fromJson(getString(RANGE_MAIL), Price.Range.class);
        return (out != null) ? out : new Price.Range();
    }

    public static void savePriceRange(Price.Range mailRange) {

        Gson gson = new Gson();
        String mr = gson.toJson(mailRange);
        Timber.d("Saving ranges: " + mr);
        save(RANGE_MAIL, mr);
    }

    // Kept under its own key, so the filter selection is stored apart from the full languages
    // list.
    public static List<Code> filterLanguages() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(LANGUAGES_FILTER), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveFilterLanguages(List<Code> languages) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(languages, listType);
        Timber.d("Saving filter languages: " + list);
        save(LANGUAGES_FILTER, list);
    }

    // The filter country selection, stored apart from allCountries and doctorCountries.
    public static List<Code> filterCountries() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(COUNTRIES_FILTER), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveFilterCountries(List<Code> countries) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(countries, listType);
        Timber.d("Saving filter countries: " + list);
        save(COUNTRIES_FILTER, list);
    }

    // This and the following topic readers differ only in their key. Each returns an empty list
    // until its setter has been called.
    public static List<Code> topicsMDByExpert() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(TOPIC_MD_EXPERT), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveTopicsMDByExpert(List<Code> helpedWith) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(helpedWith, listType);
        Timber.d("Saving TOPIC_MD_EXPERT: " + list);
        save(TOPIC_MD_EXPERT, list);
    }

    public static List<Code> topicsCAMByExpert() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(TOPIC_CAM_EXPERT), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveTopicsCAMByExpert(List<Code> helpedWith) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(helpedWith, listType);
        Timber.d("Saving TOPIC_CAM_EXPERT: " + list);
        save(TOPIC_CAM_EXPERT, list);
    }

    public static List<Code> topicsDENByExpert() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(TOPIC_DEN_EXPERT), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveTopicsDENByExpert(List<Code> helpedWith) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(helpedWith, listType);
        Timber.d("Saving TOPIC_DEN_EXPERT: " + list);
        save(TOPIC_DEN_EXPERT, list);
    }

    public static List<Code> topicsMDByConsumer() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(TOPIC_MD_CONSUMER), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveTopicsMDByConsumer(List<Code> helpedWith) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(helpedWith, listType);
        Timber.d("Saving TOPIC MD Consumer: " + list);
        save(TOPIC_MD_CONSUMER, list);
    }

    public static List<Code> topicsCAMByConsumer() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(TOPIC_CAM_CONSUMER), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveTopicsCAMByConsumer(List<Code> helpedWith) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(helpedWith, listType);
        Timber.d("Saving TOPIC CAM Consumer: " + list);
        save(TOPIC_CAM_CONSUMER, list);
    }

    public static List<Code> topicsDENByConsumer() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(TOPIC_DEN_CONSUMER), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveTopicsDENByConsumer(List<Code> helpedWith) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(helpedWith, listType);
        Timber.d("Saving TOPIC DEN Consumer: " + list);
        save(TOPIC_DEN_CONSUMER, list);
    }

    // The mixed topic list for consumers, stored under its own key like the other topic lists.
    public static List<Code> topicsMixedByConsumer() {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        List<Code> out = gson.fromJson(getString(TOPIC_MIXED_CONSUMER), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    // Unlike the other setters, this name starts with a lowercase "topics" after "save".
    public static void savetopicsMixedByConsumer(List<Code> topicsMixedByConsumer) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Code>>(){}.getType();

        String list = gson.toJson(topicsMixedByConsumer, listType);
        Timber.d("Saving TOPIC Mixed by Consumer: " + list);
        save(TOPIC_MIXED_CONSUMER, list);
    }


    public static int headerCount() {
        // Returns 0 until something has been saved under COUNT_HEADER.
        return getInt(COUNT_HEADER);
    }

    public static void addHeaderCount() {
        // Reads the current count and writes it back plus one. On a fresh install 0 becomes 1, and
        // a stored 3 becomes 4.
        save(COUNT_HEADER, headerCount() + 1);
    }

    public static int unreadCount() {
        return getInt(COUNT_UNREAD);
    }

    public static void saveUnreadCount(int unread) {
        // Replaces the stored count outright rather than adding to it.
        save(COUNT_UNREAD, unread);
    }

    public static boolean seenWelcome() {
        // Every user type except DOCTOR shares the consumer key. With no type stored, userType()
        // returns the first constant, and the consumer key is used unless that constant is DOCTOR.
        return getBoolean((userType() != User.Type.DOCTOR) ? WELCOME_SEEN_CONSUMER : WELCOME_SEEN_DOCTOR);
    }

    public static void saveSeenWelcome(boolean seen) {
        // Must pick the key the same way seenWelcome does, or a saved flag would never be read
        // back.
        save((userType() != User.Type.DOCTOR) ? WELCOME_SEEN_CONSUMER : WELCOME_SEEN_DOCTOR, seen);
    }

    public static List<String> disclaimerBullets(User.Type userType) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<String>>(){}.getType();

        // The key comes from the argument, so a caller can read the other audience's bullets no
        // matter which user type is stored.
        List<String> out = gson.fromJson(getString((userType != User.Type.DOCTOR) ? DISCLAIMER_BULLETS_CONSUMER:DISCLAIMER_BULLETS_DOCTOR), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveDisclaimerBullets(User.Type userType, List<String> list) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<String>>(){}.getType();

        String bullets = gson.toJson(list, listType);
        // Writes under the same key that disclaimerBullets picks for the same userType.
        save((userType != User.Type.DOCTOR) ? DISCLAIMER_BULLETS_CONSUMER : DISCLAIMER_BULLETS_DOCTOR, bullets);
    }

    public static Map<WelcomeFragment.Screen, WelcomeFragment.WelcomeText> welcomeScreens() {
        Gson gson = new Gson();
        // The map keys are WelcomeFragment.Screen values. The type token lets Gson rebuild them as
        // that type instead of as plain strings.
        Type mapType = new TypeToken<Map<WelcomeFragment.Screen, WelcomeFragment.WelcomeText>>(){}.getType();

        Map<WelcomeFragment.Screen, WelcomeFragment.WelcomeText> out = gson.fromJson(getString(WELCOME_SCREENS), mapType);
        // Falls back to an empty HashMap, so looking up any screen then returns null.
        return (out != null) ? out : new HashMap<>();
    }

    public static void saveWelcomeScreens(Map<WelcomeFragment.Screen, WelcomeFragment.WelcomeText> welcomeText) {
        Gson gson = new Gson();
        Type mapType = new TypeToken<Map<WelcomeFragment.Screen, WelcomeFragment.WelcomeText>>(){}.getType();

        String screens = gson.toJson(welcomeText, mapType);
        save(WELCOME_SCREENS, screens);
    }

    //Greeting
    public static boolean seenGreeting() {
        // Returns false until saveSeenGreeting(true) has been called.
        return getBoolean(GREETING_SEEN);
    }

    public static void saveSeenGreeting(boolean seen) {
        save(GREETING_SEEN, seen);
    }

    public static List<String> greetingsTextList()  {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<String>>(){}.getType();

        // A missing key yields an empty list rather than null.
        List<String> out = gson.fromJson(getString(GREETING_TEXTLIST), listType);
        return (out != null) ? out : new ArrayList<>();
    }

    public static void saveGreetingsTextList(List<String> greetingTextList) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<String>>(){}.getType();

        String list = gson.toJson(greetingTextList, listType);
        save(GREETING_TEXTLIST, list);
    }

    public static String greetingsPunchline()
    {
        // Returns "" when no punchline has been saved.
        return getString(GREETING_PUNCHLINE);
    }

    public static void saveGreetingsPunchline(String greetingPunchline)
    {
        save(GREETING_PUNCHLINE, greetingPunchline);
    }

    public static DeepLink getDeepLink() {
        Gson gson = Converters.registerDateTime(new GsonBuilder()).create();

        // Unlike the other JSON readers, this has no fallback and returns null when nothing is
        // stored, so callers must check the result.
        return gson.fromJson(getString(DEEPLINK), DeepLink.class);
    }

    public static void setDeeplink(DeepLink deeplink) {
        // Uses the same Joda-aware Gson as getDeepLink, so any date fields parse back.
        Gson gson = Converters.registerDateTime(new GsonBuilder()).create();
        save(DEEPLINK, gson.toJson(deeplink));
    }

    public static String getUnlockToken() {
        // Reads through preferences() directly, with the same "" default that getString applies.
        return preferences().getString(UNLOCK_TOKEN, "");
    }

    public static void setUnlockToken(String unlockToken) {
        save(UNLOCK_TOKEN, unlockToken);
    }

    public static boolean emailVerified() {
        return getBoolean(EMAIL_VERIFIED);
    }

    public static void saveEmailVerified(boolean verified) {
        save(EMAIL_VERIFIED, verified);
    }

    public static boolean smsEnabled() {
        return getBoolean(SMS_ENABLED);
    }

    public static void saveSmsEnabled(boolean enableFlag) {
        save(SMS_ENABLED, enableFlag);
    }

    public static boolean refreshTrigger() {
        // Both mailbox flags read as false until saved.
        return getBoolean(MAILBOX_REFRESH);
    }

    public static void saveRefreshTrigger(boolean triggerFlag) {
        save(MAILBOX_REFRESH, triggerFlag);
    }

    public static boolean refreshStatus() {
        return getBoolean(MAILBOX_STATUS);
    }

    // Writes MAILBOX_STATUS, the key that refreshStatus reads.
    public static void saveStatusTrigger(boolean triggerFlag) {
        save(MAILBOX_STATUS, triggerFlag);
    }

    public static boolean seenVerifyTutorial() {
        // Each tutorial has its own seen flag, and each starts as false.
        return getBoolean(TUTORIAL_VERIFY);
    }

    public static void saveSeenVerifyTutorial(boolean seen) {
        save(TUTORIAL_VERIFY, seen);
    }

    public static boolean seenPricingTutorial() {
        return getBoolean(TUTORIAL_PRICING);
    }

    public static void saveSeenPricingTutorial(boolean seen) {
        save(TUTORIAL_PRICING, seen);
    }

    public static boolean seenAvailabilityTutorial() {
        return getBoolean(TUTORIAL_AVAILABILITY);
    }

    public static void saveSeenAvailabilityTutorial(boolean seen) {
        save(TUTORIAL_AVAILABILITY, seen);
    }

    public static User.Type userTempType() {
        // Decoded like userType() but from a separate key, so a stored User.Type ordinal is needed
        // here too. An unset key gives the first declared constant.
        int type = getInt(USERTEMPTYPE);
        return User.Type.values()[type];
    }

    public static void saveUserTempType(User.Type type) {
        save(USERTEMPTYPE, type.ordinal());
    }

    public static String userTempPhone() {
        // All temporary readers return "" until their setter has run.
        return preferences().getString(USERTEMPPHONE, "");
    }

    public static void saveUserTempPhone(String phoneNum) {
        save(USERTEMPPHONE, phoneNum);
    }

    public static String userTempCode() {
        return preferences().getString(USERTEMPCODE, "");
    }

    public static void saveUserTempCode(String code) {
        save(USERTEMPCODE, code);
    }

    public static String userTempEmail() {
        return preferences().getString(USERTEMPEMAIL, "");
    }

    public static void saveUserTempEmail(String email) {
        save(USERTEMPEMAIL, email);
    }

    public static boolean getBoolean(String key) {
        // These typed readers fix the defaults used across the class: false, 0 and "". Reading a
        // key with a type other than the one it was saved with throws ClassCastException.
        return preferences().getBoolean(key, false);
    }

    public static long getLong(String key) {
        return preferences().getLong(key, 0);
    }

    public static int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void save(String key, boolean value) {

        // Each save opens its own editor and applies it. Several consecutive saves are therefore
        // separate commits, not one atomic change.
        SharedPreferences.Editor editor = preferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void save(String key, long value) {

        SharedPreferences.Editor editor = preferences().edit();
        // Overload resolution follows the argument's static type. saveUserId passes a long, so
        // USERID must be read with getLong, not getInt.
        editor.putLong(key, value);
        editor.apply();
    }

    public static void save(String key, int value) {

        SharedPreferences.Editor editor = preferences().edit();
        // Used for counts and enum ordinals, which are read back with getInt.
        editor.putInt(key, value);
        editor.apply();
    }

    public static void save(String key, String value) {

        SharedPreferences.Editor editor = preferences().edit();
        // Every JSON setter ends up here, storing its serialized text as a plain string.
        editor.putString(key, value);
        editor.apply();
    }
}
