/*
 * Shows a doctor's verification result, picked by the Doctor.Approval value that the starting
 * Intent carries under EXTRA_STATUS. onCreate reads that value into the status field, records
 * whether approval is still awaited, and fills the image, texts, button and particle view for that
 * case. The single button then acts on the same status field: a denied doctor goes back to
 * VerifyActivity, a waiting one opens the tutorial in WebActivity, and an approved one has their
 * own profile fetched with Volley before OwnDoctorActivity opens. Fetch failures and network
 * errors are posted as events on defaultBus. The options menu offers a sign-out that leaves this
 * screen.
 */
package co.melmevo.verify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.doctor.OwnDoctorActivity;
import co.melmevo.login.SignoutActivity;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;
import co.melmevo.sync.DoctorRequest;
import co.melmevo.sync.DoctorResponse;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Preferences;
import co.melmevo.web.WebActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class VerifyingActivity extends BaseActivity {

    /**
     * Intent extra key whose value must be a serializable Doctor.Approval, since onCreate casts it
     * and switches on it.
     */
    public static final String EXTRA_STATUS = "Status";

    @InjectView(R.id.verifying_image) ImageView imageView;
    @InjectView(R.id.verifying_title) TextView titleView;
    @InjectView(R.id.verifying_text) TextView textView;
    @InjectView(R.id.verifying_button) TextView buttonView;
    @InjectView(R.id.verifying_toolbar) Toolbar toolbar;
    @InjectView(R.id.verifying_loading) View loadingView;
    @InjectView(R.id.verifying_success_particle) ImageView particleView;

    /**
     * Set once in onCreate and read by onClick, so the button always acts on the same state the
     * screen shows.
     */
    private Doctor.Approval status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifying_activity);
        // Views are found in the layout set just above, so binding has to come after
        // setContentView.
        ButterKnife.inject(this);

        // Set up the toolbar
        setSupportActionBar(toolbar);
        // An empty title keeps the toolbar from showing any text.
        setTitle("");

        // Get status
        status = (Doctor.Approval)getIntent().getSerializableExtra(EXTRA_STATUS);
        // The approved page is shown once after a waiting or denied one (see SigninActivity).
        Preferences.saveApprovalAwaited(status != Doctor.Approval.APPROVED);

        // Determine the view to show
        switch (status) {
            case DENIED:
                imageView.setImageResource(R.drawable.verifying_denied);
                titleView.setText(R.string.there_was_an_issue);
                // The reason that the sign-in carried, else the general text.
                final String reason = Preferences.rejectMessage();
                // An empty stored reason falls back to the general message, so a denial with no
                // reason still shows text.
                textView.setText(reason.isEmpty() ? getString(R.string.we_couldnt_verify) : reason);
                buttonView.setText(R.string.resubmit_credentials);
                // The particle view is hidden in the denied and waiting cases and shown only for
                // approval; INVISIBLE keeps its layout space.
                particleView.setVisibility(View.INVISIBLE);
                break;

            case WAITING:
                imageView.setImageResource(R.drawable.verifying_waiting);
                titleView.setText(R.string.verification_in_progress);
                textView.setText(R.string.we_are_verifying);
                buttonView.setText(R.string.lets_check_a_tutorial);
                particleView.setVisibility(View.INVISIBLE);
                break;

            case APPROVED:
                imageView.setImageResource(R.drawable.verifying_success);
                titleView.setText(R.string.verification_successful);
                textView.setText(R.string.your_credentials_have_been_verified);
                buttonView.setText(R.string.lets_get_started);
                particleView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local holds the menu-handling result and is unrelated to the approval field of the
        // same name.
        boolean status;

        switch (item.getItemId()) {
            case R.id.account_signout:
                // Launch the sign out activity
                Intent intent = new Intent(this, SignoutActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so going back from the sign-out screen does not
                // return here.
                finish();
                status = true;
                break;

            default:
                status = super.onOptionsItemSelected(item);
                break;
        }

        return status;
    }

    @OnClick(R.id.verifying_button)
    void onClick() {
        // Act based on the status
        if (status == Doctor.Approval.DENIED) {
            // Go back to the verify activity
            Intent intent = new Intent(this, VerifyActivity.class);
            startActivity(intent);
            // Finishing here makes VerifyActivity replace this screen rather than sit on top of
            // it.
            finish();
        } else if (status == Doctor.Approval.WAITING) {
            // Show the tutorial
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("co.kured.web.extra.URL", Preferences.tutorialUrl());
            intent.putExtra("co.kured.web.extra.Title", R.string.tutorial);
            // Unlike the other two cases this does not finish, so going back from the tutorial
            // returns to this screen.
            startActivity(intent);
        } else if (status == Doctor.Approval.APPROVED) {
            // Move to the doctor activity
            AnimationUtils.loadingShow(loadingView);
            requestOwnProfile();
        }
    }

    // --------------------------------------------------------------------------------------------
    // Networking
    // --------------------------------------------------------------------------------------------

    private void requestOwnProfile() {
        // Fetches the profile for the stored user id as a doctor; a successful reply is saved to
        // Preferences before OwnDoctorActivity starts, so the next screen can read it.
        Request request = DoctorRequest.fetch(Preferences.userId(), User.Type.DOCTOR, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                DoctorResponse.Fetch response = new DoctorResponse.Fetch(jsonResponse);
                if (response.success) {
                    Preferences.saveProfile(response.doctor);

                    Intent intent = new Intent(VerifyingActivity.this, OwnDoctorActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // A reply that parsed but reports failure is posted as a FailureEvent for
                    // whatever subscribes on defaultBus.
                    defaultBus.post(new FailureEvent(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                defaultBus.post(new ErrorEvent(error));
            }
        });

        // Nothing is sent until the request is added to the queue.
        volley.addToRequestQueue(request);
    }
}
