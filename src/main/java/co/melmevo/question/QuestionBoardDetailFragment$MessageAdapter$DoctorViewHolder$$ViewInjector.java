/*
 * Binds the views of a doctor card in the question board message list onto its view holder and
 * clears them in reset. The contents view doubles as the click target: its listener forwards taps
 * to the holder's onContentsClick, so that method must exist and take no arguments. Every other id
 * is looked up, cast to the field's type and stored. A missing id or a wrong view type fails with
 * an exception naming the field.
 */
package co.melmevo.question;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class QuestionBoardDetailFragment$MessageAdapter$DoctorViewHolder$$ViewInjector<T extends QuestionBoardDetailFragment.MessageAdapter.DoctorViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.doctor_contents, "field 'contentsView' and method 'onContentsClick'");
        target.contentsView = view;
        // The debouncing listener drops taps that arrive before the previous tap's re-enable has
        // run on the main thread, so a quick double tap calls onContentsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onContentsClick();
            }
        });
        // The photo view is cast to the field's declared type, so the element at this id must be
        // that type or a subclass.
        view = finder.findRequiredView(source, R.id.doctor_photo, "field 'photoView'");
        target.photoView = finder.castView(view, R.id.doctor_photo, "field 'photoView'");
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.doctor_name, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.doctor_specialty, "field 'specialtyView'");
        target.specialtyView = finder.castView(view, R.id.doctor_specialty, "field 'specialtyView'");
        view = finder.findRequiredView(source, R.id.doctor_price_mail, "field 'mailPriceView'");
        target.mailPriceView = finder.castView(view, R.id.doctor_price_mail, "field 'mailPriceView'");
        view = finder.findRequiredView(source, R.id.doctor_intro, "field 'introductionView'");
        target.introductionView = finder.castView(view, R.id.doctor_intro, "field 'introductionView'");
        view = finder.findRequiredView(source, R.id.doctor_rating, "field 'ratingView'");
        target.ratingView = finder.castView(view, R.id.doctor_rating, "field 'ratingView'");
        view = finder.findRequiredView(source, R.id.doctor_rating_count, "field 'ratingCountView'");
        target.ratingCountView = finder.castView(view, R.id.doctor_rating_count, "field 'ratingCountView'");
        view = finder.findRequiredView(source, R.id.doctor_country, "field 'countryView'");
        target.countryView = finder.castView(view, R.id.doctor_country, "field 'countryView'");
        view = finder.findRequiredView(source, R.id.doctor_language, "field 'languageView'");
        target.languageView = finder.castView(view, R.id.doctor_language, "field 'languageView'");
    }

    /**
     * Nulls the fields only; the click listener set during inject stays attached to the contents
     * view.
     */
    @Override public void reset(T target) {
        target.contentsView = null;
        target.photoView = null;
        target.nameView = null;
        target.specialtyView = null;
        target.mailPriceView = null;
        target.introductionView = null;
        target.ratingView = null;
        target.ratingCountView = null;
        target.countryView = null;
        target.languageView = null;
    }
}
