package co.melmevo.availability;

import android.support.v4.app.Fragment;

/**
 * Mail availability of the signed-in doctor. The profile screen switches it and posts
 * AvailabilityChangedEvent with the state that now holds.
 */
public class AvailabilityFragment extends Fragment {

    /**
     * Carries whether the doctor now takes mail; subscribers receive it through the default
     * EventBus.
     */
    public static class AvailabilityChangedEvent {
        public boolean online;

        public AvailabilityChangedEvent(boolean online) {
            this.online = online;
        }
    }
}
