/*
 * Maps each supported model or screen-state class to a factory that wraps an instance of that
 * class in its matching $$Parcelable class. The constructor fills one HashMap with one factory per
 * class and stores it in the final field, and get hands out that same map. Lookups therefore go by
 * the exact Class of the object being wrapped. Each nested factory holds no state: buildParcelable
 * passes its input straight to the wrapper's constructor and returns a new wrapper on every call.
 * Keys and factories must be paired by type, because the raw map types leave that pairing
 * unchecked by the compiler.
 */
package org.parceler;

import co.melmevo.board.BoardFilterActivity;
import co.melmevo.board.BoardFilterActivity$Item$$Parcelable;
import co.melmevo.board.BoardQAFragment;
import co.melmevo.board.BoardQAFragment$Item$$Parcelable;
import co.melmevo.board.BoardQuestionAnswerActivity;
import co.melmevo.board.BoardQuestionAnswerActivity$Type$$Parcelable;
import co.melmevo.doctor.DoctorAnswerFragment;
import co.melmevo.doctor.DoctorAnswerFragment$Item$$Parcelable;
import co.melmevo.doctor.DoctorReviewFragment;
import co.melmevo.doctor.DoctorReviewFragment$Item$$Parcelable;
import co.melmevo.doctor.DoctorsFragment;
import co.melmevo.doctor.DoctorsFragment$Item$$Parcelable;
import co.melmevo.earnings.EarningsMonthFragment;
import co.melmevo.earnings.EarningsMonthFragment$Item$$Parcelable;
import co.melmevo.mail.MailBoxConFragment;
import co.melmevo.mail.MailBoxConFragment$Item$$Parcelable;
import co.melmevo.mail.MailBoxDocFragment;
import co.melmevo.mail.MailBoxDocFragment$Item$$Parcelable;
import co.melmevo.mail.MailDetailFragment;
import co.melmevo.mail.MailDetailFragment$Item$$Parcelable;
import co.melmevo.mail.MailDetailFragment$Item$MediaItem$$Parcelable;
import co.melmevo.mail.MailFollowActivity;
import co.melmevo.mail.MailFollowActivity$Type$$Parcelable;
import co.melmevo.mail.MailSubConListFragment;
import co.melmevo.mail.MailSubConListFragment$Item$$Parcelable;
import co.melmevo.mail.MailSubListFragment;
import co.melmevo.mail.MailSubListFragment$Item$$Parcelable;
import co.melmevo.model.AnnexFile;
import co.melmevo.model.AnnexFile$$Parcelable;
import co.melmevo.model.AnnexFile$Type$$Parcelable;
import co.melmevo.model.Answer;
import co.melmevo.model.Answer$$Parcelable;
import co.melmevo.model.BoardFilter;
import co.melmevo.model.BoardFilter$$Parcelable;
import co.melmevo.model.BoardMessage;
import co.melmevo.model.BoardMessage$$Parcelable;
import co.melmevo.model.Category;
import co.melmevo.model.Category$$Parcelable;
import co.melmevo.model.ChartValue;
import co.melmevo.model.ChartValue$$Parcelable;
import co.melmevo.model.Code;
import co.melmevo.model.Code$$Parcelable;
import co.melmevo.model.ConsumerTransaction;
import co.melmevo.model.ConsumerTransaction$$Parcelable;
import co.melmevo.model.Cover;
import co.melmevo.model.Cover$$Parcelable;
import co.melmevo.model.Doctor;
import co.melmevo.model.Doctor$$Parcelable;
import co.melmevo.model.DoctorProfile;
import co.melmevo.model.DoctorProfile$$Parcelable;
import co.melmevo.model.DoctorTransaction;
import co.melmevo.model.DoctorTransaction$$Parcelable;
import co.melmevo.model.Empty;
import co.melmevo.model.Empty$$Parcelable;
import co.melmevo.model.Filter;
import co.melmevo.model.Filter$$Parcelable;
import co.melmevo.model.FollowItem;
import co.melmevo.model.FollowItem$$Parcelable;
import co.melmevo.model.Message;
import co.melmevo.model.Message$$Parcelable;
import co.melmevo.model.Payment;
import co.melmevo.model.Payment$$Parcelable;
import co.melmevo.model.Payout;
import co.melmevo.model.Payout$$Parcelable;
import co.melmevo.model.Price;
import co.melmevo.model.Price$Range$$Parcelable;
import co.melmevo.model.Product;
import co.melmevo.model.Product$$Parcelable;
import co.melmevo.model.QAList;
import co.melmevo.model.QAList$$Parcelable;
import co.melmevo.model.Question;
import co.melmevo.model.Question$$Parcelable;
import co.melmevo.model.Rank;
import co.melmevo.model.Rank$$Parcelable;
import co.melmevo.model.Review;
import co.melmevo.model.Review$$Parcelable;
import co.melmevo.model.Specialty;
import co.melmevo.model.Specialty$$Parcelable;
import co.melmevo.model.Thread$$Parcelable;
import co.melmevo.model.Thread$History$$Parcelable;
import co.melmevo.model.Thread$Mail$$Parcelable;
import co.melmevo.model.Thread$Symptoms$$Parcelable;
import co.melmevo.model.WatsonTag;
import co.melmevo.model.WatsonTag$$Parcelable;
import co.melmevo.model.WatsonTag$Infographic$$Parcelable;
import co.melmevo.model.WatsonTag$Type$$Parcelable;
import co.melmevo.payment.CreditCardFragment;
import co.melmevo.payment.CreditCardFragment$Item$$Parcelable;
import co.melmevo.payment.PurchaseFragment;
import co.melmevo.payment.PurchaseFragment$Item$$Parcelable;
import co.melmevo.performance.PerformanceActivity;
import co.melmevo.performance.PerformanceActivity$PriceFormatter$$Parcelable;
import co.melmevo.performance.PerformanceActivity$SessionFormatter$$Parcelable;
import co.melmevo.question.QASectionFragment;
import co.melmevo.question.QASectionFragment$Item$$Parcelable;
import co.melmevo.question.QuestionAudioFragment;
import co.melmevo.question.QuestionAudioFragment$Item$$Parcelable;
import co.melmevo.question.QuestionBoardDetailFragment;
import co.melmevo.question.QuestionBoardDetailFragment$Item$$Parcelable;
import co.melmevo.question.QuestionBoardDetailFragment$Item$MediaItem$$Parcelable;
import co.melmevo.question.QuestionMediaFragment;
import co.melmevo.question.QuestionMediaFragment$Item$$Parcelable;
import co.melmevo.question.QuestionSubCategoryActivity;
import co.melmevo.question.QuestionSubCategoryActivity$Item$$Parcelable;
import co.melmevo.review.ReviewsActivity;
import co.melmevo.review.ReviewsActivity$Item$$Parcelable;
import co.melmevo.watson.WatsonActivity;
import co.melmevo.watson.WatsonActivity$Item$$Parcelable;
import co.melmevo.welcome.WelcomeFragment;
import co.melmevo.welcome.WelcomeFragment$Screen$$Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the library's Repository with ParcelableFactory as the value type. The only thing
 * exposed is the map built in the constructor, so adding support for a new class means adding both
 * a put call and a nested factory here.
 */
public class Parceler$$Parcels implements org.parceler.Repository<Parcels.ParcelableFactory> {
    /**
     * Keyed by exact Class objects, so a HashMap lookup for a subclass, or for an outer type when
     * only a nested type is listed, finds nothing unless that class has its own entry. Raw Class
     * and raw factory types let any key and factory pairing compile, even a mismatched one.
     */
    private final Map<Class, Parcels.ParcelableFactory> map;

    /**
     * Builds the whole table at once, so every factory object exists as soon as the repository is
     * constructed. The factories keep no fields, so one instance of each serves all later wraps.
     */
    public Parceler$$Parcels() {
        // Filled in a local variable and published to the final field only at the end. HashMap
        // does not keep insertion order, so the order of the put calls has no effect on lookups. A
        // repeated key would keep only the factory from its last put.
        Map<Class, Parcels.ParcelableFactory> map = new HashMap<>();
        // A nested class such as WelcomeFragment.Screen is keyed by its own Class, separate from
        // the enclosing WelcomeFragment, which has no entry of its own here.
        map.put(WelcomeFragment.Screen.class, new WelcomeFragmentScreenFactory());
        map.put(DoctorProfile.class, new DoctorProfileFactory());
        map.put(Doctor.class, new DoctorFactory());
        map.put(Rank.class, new RankFactory());
        // Item and Item.MediaItem of QuestionBoardDetailFragment are distinct keys. Registering
        // Item does nothing for MediaItem, which gets its own entry further down.
        map.put(QuestionBoardDetailFragment.Item.class, new QuestionBoardDetailFragmentItemFactory());
        map.put(Review.class, new ReviewFactory());
        map.put(Product.class, new ProductFactory());
        map.put(Answer.class, new AnswerFactory());
        map.put(FollowItem.class, new FollowItemFactory());
        map.put(BoardFilter.class, new BoardFilterFactory());
        map.put(Empty.class, new EmptyFactory());
        map.put(ChartValue.class, new ChartValueFactory());
        map.put(DoctorReviewFragment.Item.class, new DoctorReviewFragmentItemFactory());
        map.put(QAList.class, new QAListFactory());
        // WatsonTag.Type, WatsonTag.Infographic and WatsonTag itself each need a separate entry,
        // because lookups never walk from a nested class to its outer class or back.
        map.put(WatsonTag.Type.class, new WatsonTagTypeFactory());
        map.put(QASectionFragment.Item.class, new QASectionFragmentItemFactory());
        map.put(Question.class, new QuestionFactory());
        map.put(WatsonTag.Infographic.class, new WatsonTagInfographicFactory());
        map.put(Code.class, new CodeFactory());
        map.put(Payout.class, new PayoutFactory());
        map.put(Payment.class, new PaymentFactory());
        map.put(BoardMessage.class, new BoardMessageFactory());
        map.put(Cover.class, new CoverFactory());
        map.put(Category.class, new CategoryFactory());
        map.put(QuestionBoardDetailFragment.Item.MediaItem.class, new QuestionBoardDetailFragmentItemMediaItemFactory());
        map.put(BoardQuestionAnswerActivity.Type.class, new BoardQuestionAnswerActivityTypeFactory());
        map.put(PerformanceActivity.SessionFormatter.class, new PerformanceActivitySessionFormatterFactory());
        map.put(BoardFilterActivity.Item.class, new BoardFilterActivityItemFactory());
        map.put(ReviewsActivity.Item.class, new ReviewsActivityItemFactory());
        map.put(MailBoxConFragment.Item.class, new MailBoxConFragmentItemFactory());
        // Written fully qualified because only Thread$$Parcelable and its nested wrappers are
        // imported, not co.melmevo.model.Thread itself. A bare Thread would therefore not name the
        // model class, and the entry would be registered under the wrong key.
        map.put(co.melmevo.model.Thread.History.class, new ThreadHistoryFactory());
        map.put(QuestionMediaFragment.Item.class, new QuestionMediaFragmentItemFactory());
        map.put(DoctorTransaction.class, new DoctorTransactionFactory());
        map.put(co.melmevo.model.Thread.Symptoms.class, new ThreadSymptomsFactory());
        map.put(WatsonTag.class, new WatsonTagFactory());
        map.put(QuestionSubCategoryActivity.Item.class, new QuestionSubCategoryActivityItemFactory());
        map.put(BoardQAFragment.Item.class, new BoardQAFragmentItemFactory());
        map.put(AnnexFile.Type.class, new AnnexFileTypeFactory());
        map.put(Message.class, new MessageFactory());
        map.put(ConsumerTransaction.class, new ConsumerTransactionFactory());
        map.put(CreditCardFragment.Item.class, new CreditCardFragmentItemFactory());
        map.put(co.melmevo.model.Thread.Mail.class, new ThreadMailFactory());
        map.put(QuestionAudioFragment.Item.class, new QuestionAudioFragmentItemFactory());
        map.put(Price.Range.class, new PriceRangeFactory());
        map.put(WatsonActivity.Item.class, new WatsonActivityItemFactory());
        map.put(MailSubConListFragment.Item.class, new MailSubConListFragmentItemFactory());
        map.put(EarningsMonthFragment.Item.class, new EarningsMonthFragmentItemFactory());
        // MediaItem is listed before its enclosing Item here, and the reverse order appears for
        // QuestionBoardDetailFragment above. Either order works, since HashMap lookups do not
        // depend on put order.
        map.put(MailDetailFragment.Item.MediaItem.class, new MailDetailFragmentItemMediaItemFactory());
        map.put(MailDetailFragment.Item.class, new MailDetailFragmentItemFactory());
        map.put(AnnexFile.class, new AnnexFileFactory());
        map.put(Filter.class, new FilterFactory());
        map.put(PurchaseFragment.Item.class, new PurchaseFragmentItemFactory());
        // Outer Thread key. The History, Symptoms and Mail entries above are separate keys, so
        // each nested type is found only through its own Class.
        map.put(co.melmevo.model.Thread.class, new ThreadFactory());
        map.put(Specialty.class, new SpecialtyFactory());
        map.put(DoctorsFragment.Item.class, new DoctorsFragmentItemFactory());
        map.put(MailFollowActivity.Type.class, new MailFollowActivityTypeFactory());
        map.put(MailSubListFragment.Item.class, new MailSubListFragmentItemFactory());
        map.put(MailBoxDocFragment.Item.class, new MailBoxDocFragmentItemFactory());
        map.put(DoctorAnswerFragment.Item.class, new DoctorAnswerFragmentItemFactory());
        map.put(PerformanceActivity.PriceFormatter.class, new PerformanceActivityPriceFormatterFactory());
        // Assigned once here. Because the field is final, the map object never changes, though its
        // contents can still be changed by anyone holding the reference that get returns.
        this.map = map;
    }

    /**
     * Returns the live map, not a copy, so a caller that adds or removes entries changes what this
     * repository resolves from then on.
     */
    public Map<Class, Parcels.ParcelableFactory> get() {
        return map;
    }

    /**
     * Registered under WelcomeFragment.Screen.class in the constructor. The return type is
     * narrowed to the concrete wrapper, so direct callers get WelcomeFragment$Screen$$Parcelable
     * without a cast.
     */
    private static final class WelcomeFragmentScreenFactory implements Parcels.ParcelableFactory<WelcomeFragment.Screen> {
        public WelcomeFragment$Screen$$Parcelable buildParcelable(WelcomeFragment.Screen input) {
            return new WelcomeFragment$Screen$$Parcelable(input);
        }
    }

    /**
     * Pairs DoctorProfile with DoctorProfile$$Parcelable. Every call builds a fresh wrapper around
     * the given object, and nothing is cached between calls.
     */
    private static final class DoctorProfileFactory implements Parcels.ParcelableFactory<DoctorProfile> {
        public DoctorProfile$$Parcelable buildParcelable(DoctorProfile input) {
            return new DoctorProfile$$Parcelable(input);
        }
    }

    /**
     * Wraps a Doctor. The input reference goes straight to the wrapper constructor, and this class
     * does no checking of its own, null included.
     */
    private static final class DoctorFactory implements Parcels.ParcelableFactory<Doctor> {
        public Doctor$$Parcelable buildParcelable(Doctor input) {
            return new Doctor$$Parcelable(input);
        }
    }

    /**
     * Factory stored under Rank.class. It holds no state, so the single instance created in the
     * constructor can be shared by every wrap.
     */
    private static final class RankFactory implements Parcels.ParcelableFactory<Rank> {
        public Rank$$Parcelable buildParcelable(Rank input) {
            return new Rank$$Parcelable(input);
        }
    }

    /**
     * Covers only QuestionBoardDetailFragment.Item. Its nested MediaItem has its own factory
     * below.
     */
    private static final class QuestionBoardDetailFragmentItemFactory implements Parcels.ParcelableFactory<QuestionBoardDetailFragment.Item> {
        public QuestionBoardDetailFragment$Item$$Parcelable buildParcelable(QuestionBoardDetailFragment.Item input) {
            return new QuestionBoardDetailFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Wraps a Review in Review$$Parcelable. The type parameter matches the Review.class key, which
     * keeps the raw map lookup consistent.
     */
    private static final class ReviewFactory implements Parcels.ParcelableFactory<Review> {
        public Review$$Parcelable buildParcelable(Review input) {
            return new Review$$Parcelable(input);
        }
    }

    /**
     * Stored under Product.class. Like the others, it creates a new Product$$Parcelable on each
     * call.
     */
    private static final class ProductFactory implements Parcels.ParcelableFactory<Product> {
        public Product$$Parcelable buildParcelable(Product input) {
            return new Product$$Parcelable(input);
        }
    }

    /**
     * Factory for Answer. The wrapper receives the Answer exactly as passed in.
     */
    private static final class AnswerFactory implements Parcels.ParcelableFactory<Answer> {
        public Answer$$Parcelable buildParcelable(Answer input) {
            return new Answer$$Parcelable(input);
        }
    }

    /**
     * Registered for FollowItem.class. It returns FollowItem$$Parcelable directly rather than a
     * broader type.
     */
    private static final class FollowItemFactory implements Parcels.ParcelableFactory<FollowItem> {
        public FollowItem$$Parcelable buildParcelable(FollowItem input) {
            return new FollowItem$$Parcelable(input);
        }
    }

    /**
     * Wraps a BoardFilter. It is unrelated to the BoardFilterActivity.Item factory further down,
     * which has a key of its own.
     */
    private static final class BoardFilterFactory implements Parcels.ParcelableFactory<BoardFilter> {
        public BoardFilter$$Parcelable buildParcelable(BoardFilter input) {
            return new BoardFilter$$Parcelable(input);
        }
    }

    /**
     * Factory for Empty, built the same way as the rest: one constructor call, with no fields read
     * or changed here.
     */
    private static final class EmptyFactory implements Parcels.ParcelableFactory<Empty> {
        public Empty$$Parcelable buildParcelable(Empty input) {
            return new Empty$$Parcelable(input);
        }
    }

    /**
     * Stored under ChartValue.class, and it returns a new ChartValue$$Parcelable per call.
     */
    private static final class ChartValueFactory implements Parcels.ParcelableFactory<ChartValue> {
        public ChartValue$$Parcelable buildParcelable(ChartValue input) {
            return new ChartValue$$Parcelable(input);
        }
    }

    /**
     * Covers DoctorReviewFragment.Item only. The outer fragment class itself has no entry in the
     * map.
     */
    private static final class DoctorReviewFragmentItemFactory implements Parcels.ParcelableFactory<DoctorReviewFragment.Item> {
        public DoctorReviewFragment$Item$$Parcelable buildParcelable(DoctorReviewFragment.Item input) {
            return new DoctorReviewFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Wraps a QAList. A lookup with a subclass of QAList would not reach this factory, since keys
     * are matched by exact Class.
     */
    private static final class QAListFactory implements Parcels.ParcelableFactory<QAList> {
        public QAList$$Parcelable buildParcelable(QAList input) {
            return new QAList$$Parcelable(input);
        }
    }

    /**
     * Registered for WatsonTag.Type, which is a key separate from WatsonTag.
     */
    private static final class WatsonTagTypeFactory implements Parcels.ParcelableFactory<WatsonTag.Type> {
        public WatsonTag$Type$$Parcelable buildParcelable(WatsonTag.Type input) {
            return new WatsonTag$Type$$Parcelable(input);
        }
    }

    /**
     * Factory for QASectionFragment.Item, and it builds the matching Item wrapper on each call.
     */
    private static final class QASectionFragmentItemFactory implements Parcels.ParcelableFactory<QASectionFragment.Item> {
        public QASectionFragment$Item$$Parcelable buildParcelable(QASectionFragment.Item input) {
            return new QASectionFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Stored under Question.class, and it passes the Question through unchanged to
     * Question$$Parcelable.
     */
    private static final class QuestionFactory implements Parcels.ParcelableFactory<Question> {
        public Question$$Parcelable buildParcelable(Question input) {
            return new Question$$Parcelable(input);
        }
    }

    /**
     * Handles WatsonTag.Infographic, one of the three WatsonTag-related keys in the map.
     */
    private static final class WatsonTagInfographicFactory implements Parcels.ParcelableFactory<WatsonTag.Infographic> {
        public WatsonTag$Infographic$$Parcelable buildParcelable(WatsonTag.Infographic input) {
            return new WatsonTag$Infographic$$Parcelable(input);
        }
    }

    /**
     * Wraps a Code in Code$$Parcelable. The type parameter must stay Code to match its key,
     * because the raw map would not catch a mismatch at compile time.
     */
    private static final class CodeFactory implements Parcels.ParcelableFactory<Code> {
        public Code$$Parcelable buildParcelable(Code input) {
            return new Code$$Parcelable(input);
        }
    }

    /**
     * Factory for Payout. Payment has a separate entry directly below.
     */
    private static final class PayoutFactory implements Parcels.ParcelableFactory<Payout> {
        public Payout$$Parcelable buildParcelable(Payout input) {
            return new Payout$$Parcelable(input);
        }
    }

    /**
     * Registered under Payment.class, and it returns a fresh Payment$$Parcelable each time.
     */
    private static final class PaymentFactory implements Parcels.ParcelableFactory<Payment> {
        public Payment$$Parcelable buildParcelable(Payment input) {
            return new Payment$$Parcelable(input);
        }
    }

    /**
     * Wraps a BoardMessage. It is distinct from the Message factory further down, since each class
     * has its own key.
     */
    private static final class BoardMessageFactory implements Parcels.ParcelableFactory<BoardMessage> {
        public BoardMessage$$Parcelable buildParcelable(BoardMessage input) {
            return new BoardMessage$$Parcelable(input);
        }
    }

    /**
     * Stored under Cover.class, and it keeps no state between calls.
     */
    private static final class CoverFactory implements Parcels.ParcelableFactory<Cover> {
        public Cover$$Parcelable buildParcelable(Cover input) {
            return new Cover$$Parcelable(input);
        }
    }

    /**
     * Factory for Category, which builds Category$$Parcelable from the given object.
     */
    private static final class CategoryFactory implements Parcels.ParcelableFactory<Category> {
        public Category$$Parcelable buildParcelable(Category input) {
            return new Category$$Parcelable(input);
        }
    }

    /**
     * Covers the doubly nested QuestionBoardDetailFragment.Item.MediaItem, whose Class key differs
     * from that of its enclosing Item.
     */
    private static final class QuestionBoardDetailFragmentItemMediaItemFactory implements Parcels.ParcelableFactory<QuestionBoardDetailFragment.Item.MediaItem> {
        public QuestionBoardDetailFragment$Item$MediaItem$$Parcelable buildParcelable(QuestionBoardDetailFragment.Item.MediaItem input) {
            return new QuestionBoardDetailFragment$Item$MediaItem$$Parcelable(input);
        }
    }

    /**
     * Handles BoardQuestionAnswerActivity.Type, and it returns the concrete Type wrapper.
     */
    private static final class BoardQuestionAnswerActivityTypeFactory implements Parcels.ParcelableFactory<BoardQuestionAnswerActivity.Type> {
        public BoardQuestionAnswerActivity$Type$$Parcelable buildParcelable(BoardQuestionAnswerActivity.Type input) {
            return new BoardQuestionAnswerActivity$Type$$Parcelable(input);
        }
    }

    /**
     * Wraps PerformanceActivity.SessionFormatter. PriceFormatter from the same activity is handled
     * by the last factory in the class.
     */
    private static final class PerformanceActivitySessionFormatterFactory implements Parcels.ParcelableFactory<PerformanceActivity.SessionFormatter> {
        public PerformanceActivity$SessionFormatter$$Parcelable buildParcelable(PerformanceActivity.SessionFormatter input) {
            return new PerformanceActivity$SessionFormatter$$Parcelable(input);
        }
    }

    /**
     * Registered for BoardFilterActivity.Item, a key separate from the BoardFilter model class.
     */
    private static final class BoardFilterActivityItemFactory implements Parcels.ParcelableFactory<BoardFilterActivity.Item> {
        public BoardFilterActivity$Item$$Parcelable buildParcelable(BoardFilterActivity.Item input) {
            return new BoardFilterActivity$Item$$Parcelable(input);
        }
    }

    /**
     * Factory for ReviewsActivity.Item. The Review model class has its own factory above.
     */
    private static final class ReviewsActivityItemFactory implements Parcels.ParcelableFactory<ReviewsActivity.Item> {
        public ReviewsActivity$Item$$Parcelable buildParcelable(ReviewsActivity.Item input) {
            return new ReviewsActivity$Item$$Parcelable(input);
        }
    }

    /**
     * Handles MailBoxConFragment.Item, and it creates a new wrapper for every call.
     */
    private static final class MailBoxConFragmentItemFactory implements Parcels.ParcelableFactory<MailBoxConFragment.Item> {
        public MailBoxConFragment$Item$$Parcelable buildParcelable(MailBoxConFragment.Item input) {
            return new MailBoxConFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Uses the fully qualified Thread.History for the same reason as the map entry: a bare Thread
     * would not name the model class, which is not imported.
     */
    private static final class ThreadHistoryFactory implements Parcels.ParcelableFactory<co.melmevo.model.Thread.History> {
        public Thread$History$$Parcelable buildParcelable(co.melmevo.model.Thread.History input) {
            return new Thread$History$$Parcelable(input);
        }
    }

    /**
     * Wraps QuestionMediaFragment.Item, passing it to the wrapper unchanged.
     */
    private static final class QuestionMediaFragmentItemFactory implements Parcels.ParcelableFactory<QuestionMediaFragment.Item> {
        public QuestionMediaFragment$Item$$Parcelable buildParcelable(QuestionMediaFragment.Item input) {
            return new QuestionMediaFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Stored under DoctorTransaction.class. ConsumerTransaction has a separate factory.
     */
    private static final class DoctorTransactionFactory implements Parcels.ParcelableFactory<DoctorTransaction> {
        public DoctorTransaction$$Parcelable buildParcelable(DoctorTransaction input) {
            return new DoctorTransaction$$Parcelable(input);
        }
    }

    /**
     * Handles co.melmevo.model.Thread.Symptoms, again written fully qualified to avoid the
     * unimported simple name Thread.
     */
    private static final class ThreadSymptomsFactory implements Parcels.ParcelableFactory<co.melmevo.model.Thread.Symptoms> {
        public Thread$Symptoms$$Parcelable buildParcelable(co.melmevo.model.Thread.Symptoms input) {
            return new Thread$Symptoms$$Parcelable(input);
        }
    }

    /**
     * Factory for the outer WatsonTag class. Its Type and Infographic nested classes are not
     * covered by this entry.
     */
    private static final class WatsonTagFactory implements Parcels.ParcelableFactory<WatsonTag> {
        public WatsonTag$$Parcelable buildParcelable(WatsonTag input) {
            return new WatsonTag$$Parcelable(input);
        }
    }

    /**
     * Registered for QuestionSubCategoryActivity.Item, and it returns its Item wrapper.
     */
    private static final class QuestionSubCategoryActivityItemFactory implements Parcels.ParcelableFactory<QuestionSubCategoryActivity.Item> {
        public QuestionSubCategoryActivity$Item$$Parcelable buildParcelable(QuestionSubCategoryActivity.Item input) {
            return new QuestionSubCategoryActivity$Item$$Parcelable(input);
        }
    }

    /**
     * Wraps BoardQAFragment.Item in a new wrapper each call.
     */
    private static final class BoardQAFragmentItemFactory implements Parcels.ParcelableFactory<BoardQAFragment.Item> {
        public BoardQAFragment$Item$$Parcelable buildParcelable(BoardQAFragment.Item input) {
            return new BoardQAFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Handles AnnexFile.Type. The outer AnnexFile class has its own factory further down.
     */
    private static final class AnnexFileTypeFactory implements Parcels.ParcelableFactory<AnnexFile.Type> {
        public AnnexFile$Type$$Parcelable buildParcelable(AnnexFile.Type input) {
            return new AnnexFile$Type$$Parcelable(input);
        }
    }

    /**
     * Factory for Message, which is distinct from BoardMessage.
     */
    private static final class MessageFactory implements Parcels.ParcelableFactory<Message> {
        public Message$$Parcelable buildParcelable(Message input) {
            return new Message$$Parcelable(input);
        }
    }

    /**
     * Stored under ConsumerTransaction.class, and it builds ConsumerTransaction$$Parcelable.
     */
    private static final class ConsumerTransactionFactory implements Parcels.ParcelableFactory<ConsumerTransaction> {
        public ConsumerTransaction$$Parcelable buildParcelable(ConsumerTransaction input) {
            return new ConsumerTransaction$$Parcelable(input);
        }
    }

    /**
     * Handles CreditCardFragment.Item, and its input goes unchanged to the wrapper constructor.
     */
    private static final class CreditCardFragmentItemFactory implements Parcels.ParcelableFactory<CreditCardFragment.Item> {
        public CreditCardFragment$Item$$Parcelable buildParcelable(CreditCardFragment.Item input) {
            return new CreditCardFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Wraps co.melmevo.model.Thread.Mail, fully qualified like the other Thread entries.
     */
    private static final class ThreadMailFactory implements Parcels.ParcelableFactory<co.melmevo.model.Thread.Mail> {
        public Thread$Mail$$Parcelable buildParcelable(co.melmevo.model.Thread.Mail input) {
            return new Thread$Mail$$Parcelable(input);
        }
    }

    /**
     * Registered for QuestionAudioFragment.Item, and it creates a fresh Item wrapper each time.
     */
    private static final class QuestionAudioFragmentItemFactory implements Parcels.ParcelableFactory<QuestionAudioFragment.Item> {
        public QuestionAudioFragment$Item$$Parcelable buildParcelable(QuestionAudioFragment.Item input) {
            return new QuestionAudioFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Handles Price.Range. Price itself has no key here, so only Range instances resolve.
     */
    private static final class PriceRangeFactory implements Parcels.ParcelableFactory<Price.Range> {
        public Price$Range$$Parcelable buildParcelable(Price.Range input) {
            return new Price$Range$$Parcelable(input);
        }
    }

    /**
     * Factory for WatsonActivity.Item, which is separate from the WatsonTag entries.
     */
    private static final class WatsonActivityItemFactory implements Parcels.ParcelableFactory<WatsonActivity.Item> {
        public WatsonActivity$Item$$Parcelable buildParcelable(WatsonActivity.Item input) {
            return new WatsonActivity$Item$$Parcelable(input);
        }
    }

    /**
     * Wraps MailSubConListFragment.Item. MailSubListFragment.Item has its own factory below.
     */
    private static final class MailSubConListFragmentItemFactory implements Parcels.ParcelableFactory<MailSubConListFragment.Item> {
        public MailSubConListFragment$Item$$Parcelable buildParcelable(MailSubConListFragment.Item input) {
            return new MailSubConListFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Registered under EarningsMonthFragment.Item.class, and it returns its concrete wrapper.
     */
    private static final class EarningsMonthFragmentItemFactory implements Parcels.ParcelableFactory<EarningsMonthFragment.Item> {
        public EarningsMonthFragment$Item$$Parcelable buildParcelable(EarningsMonthFragment.Item input) {
            return new EarningsMonthFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Covers MailDetailFragment.Item.MediaItem, a key distinct from the MailDetailFragment.Item
     * handled next.
     */
    private static final class MailDetailFragmentItemMediaItemFactory implements Parcels.ParcelableFactory<MailDetailFragment.Item.MediaItem> {
        public MailDetailFragment$Item$MediaItem$$Parcelable buildParcelable(MailDetailFragment.Item.MediaItem input) {
            return new MailDetailFragment$Item$MediaItem$$Parcelable(input);
        }
    }

    /**
     * Handles the enclosing MailDetailFragment.Item only. Its MediaItem is resolved through the
     * factory above.
     */
    private static final class MailDetailFragmentItemFactory implements Parcels.ParcelableFactory<MailDetailFragment.Item> {
        public MailDetailFragment$Item$$Parcelable buildParcelable(MailDetailFragment.Item input) {
            return new MailDetailFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Factory for the outer AnnexFile class, which pairs with the AnnexFile.Type entry above.
     */
    private static final class AnnexFileFactory implements Parcels.ParcelableFactory<AnnexFile> {
        public AnnexFile$$Parcelable buildParcelable(AnnexFile input) {
            return new AnnexFile$$Parcelable(input);
        }
    }

    /**
     * Wraps Filter. BoardFilter is a separate key with its own factory.
     */
    private static final class FilterFactory implements Parcels.ParcelableFactory<Filter> {
        public Filter$$Parcelable buildParcelable(Filter input) {
            return new Filter$$Parcelable(input);
        }
    }

    /**
     * Registered for PurchaseFragment.Item, and it builds a new wrapper per call.
     */
    private static final class PurchaseFragmentItemFactory implements Parcels.ParcelableFactory<PurchaseFragment.Item> {
        public PurchaseFragment$Item$$Parcelable buildParcelable(PurchaseFragment.Item input) {
            return new PurchaseFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Outer Thread model class, written fully qualified so the type parameter and argument do not
     * name a different Thread.
     */
    private static final class ThreadFactory implements Parcels.ParcelableFactory<co.melmevo.model.Thread> {
        public Thread$$Parcelable buildParcelable(co.melmevo.model.Thread input) {
            return new Thread$$Parcelable(input);
        }
    }

    /**
     * Stored under Specialty.class, and it builds Specialty$$Parcelable from the input.
     */
    private static final class SpecialtyFactory implements Parcels.ParcelableFactory<Specialty> {
        public Specialty$$Parcelable buildParcelable(Specialty input) {
            return new Specialty$$Parcelable(input);
        }
    }

    /**
     * Handles DoctorsFragment.Item. The Doctor model class has its own factory near the top.
     */
    private static final class DoctorsFragmentItemFactory implements Parcels.ParcelableFactory<DoctorsFragment.Item> {
        public DoctorsFragment$Item$$Parcelable buildParcelable(DoctorsFragment.Item input) {
            return new DoctorsFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Wraps MailFollowActivity.Type, a key separate from BoardQuestionAnswerActivity.Type despite
     * the shared simple name.
     */
    private static final class MailFollowActivityTypeFactory implements Parcels.ParcelableFactory<MailFollowActivity.Type> {
        public MailFollowActivity$Type$$Parcelable buildParcelable(MailFollowActivity.Type input) {
            return new MailFollowActivity$Type$$Parcelable(input);
        }
    }

    /**
     * Factory for MailSubListFragment.Item, which is distinct from the MailSubConListFragment.Item
     * entry.
     */
    private static final class MailSubListFragmentItemFactory implements Parcels.ParcelableFactory<MailSubListFragment.Item> {
        public MailSubListFragment$Item$$Parcelable buildParcelable(MailSubListFragment.Item input) {
            return new MailSubListFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Handles MailBoxDocFragment.Item, and it returns a new wrapper on each call.
     */
    private static final class MailBoxDocFragmentItemFactory implements Parcels.ParcelableFactory<MailBoxDocFragment.Item> {
        public MailBoxDocFragment$Item$$Parcelable buildParcelable(MailBoxDocFragment.Item input) {
            return new MailBoxDocFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Registered for DoctorAnswerFragment.Item. The Answer model class is keyed separately.
     */
    private static final class DoctorAnswerFragmentItemFactory implements Parcels.ParcelableFactory<DoctorAnswerFragment.Item> {
        public DoctorAnswerFragment$Item$$Parcelable buildParcelable(DoctorAnswerFragment.Item input) {
            return new DoctorAnswerFragment$Item$$Parcelable(input);
        }
    }

    /**
     * Wraps PerformanceActivity.PriceFormatter, the second PerformanceActivity key alongside
     * SessionFormatter.
     */
    private static final class PerformanceActivityPriceFormatterFactory implements Parcels.ParcelableFactory<PerformanceActivity.PriceFormatter> {
        public PerformanceActivity$PriceFormatter$$Parcelable buildParcelable(PerformanceActivity.PriceFormatter input) {
            return new PerformanceActivity$PriceFormatter$$Parcelable(input);
        }
    }
}
