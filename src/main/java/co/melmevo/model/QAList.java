/*
 * Holds no data of its own and only defines QAType, whose constants each pair a category with the
 * string resource id used as its label.
 */
package co.melmevo.model;

import android.support.annotation.StringRes;

import co.melmevo.R;

import org.parceler.Parcel;

@Parcel
public class QAList {

    public enum QAType {
        LATEST(R.string.qa_latest),
        TREND(R.string.qa_trend),
        MUST(R.string.qa_must),
        ;

        @StringRes
        public int shortRes;

        QAType(@StringRes int stringRes) {
            shortRes = stringRes;
        }
    }
}
