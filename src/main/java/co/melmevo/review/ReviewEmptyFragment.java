/*
 * Inflates the empty-state layout as a ReviewFragment that takes no input of its own.
 */
package co.melmevo.review;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.melmevo.R;

/**
 * Shown by ReviewActivity when it is opened without a review: it only says that there is none
 * yet, so there is nothing to send and back is left to the activity.
 */
public class ReviewEmptyFragment extends ReviewFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.review_empty_fragment, container, false);
    }

    @Override
    public void onSend() {
    }

    @Override
    public boolean onBack() {
        // false means the back press was not handled here.
        return false;
    }
}
