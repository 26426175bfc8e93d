package co.melmevo.watson;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.media.MediaPlayerActivity;
import co.melmevo.model.WatsonTag;
import co.melmevo.sync.Sync;
import co.melmevo.sync.ThreadRequest;
import co.melmevo.sync.ThreadResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;
import org.parceler.Parcels;

import timber.log.Timber;

public class InfographicDialog extends DialogFragment {

	/**
	 * Argument key for the Parceler-wrapped item.
	 */
	public static final String ARG_WATSON = "co.kured.Watson";
	/**
	 * Argument key for isFasten.
	 */
	public static final String ARG_WATSON_STATUS = "co.kured.Watson_status";

	@InjectView(R.id.infographic_web) WebView webView;
	@InjectView(R.id.infographic_loading) View loadingView;
	@InjectView(R.id.infographic_check) CheckBox checkView;
	@InjectView(R.id.infographic_title) TextView titleView;
	@InjectView(R.id.viewmedica_view) View viewmedicaView;
	@InjectView(R.id.viewmedica_description_text) TextView descriptionView;
	@InjectView(R.id.viewmedica_copyright) TextView copyrightView;
	@InjectView(R.id.infographic_type) TextView typeView;

	private WatsonTag.Infographic watsonItem;
	private OnInfographicDialogListener callback;
	private Volley volley;
	/**
	 * Value passed to the host on dismiss; false until onChecked runs.
	 */
	private boolean itemChecked;
	private boolean isFasten;
	/**
	 * Set after the one allowed reload of an empty page, so a page that keeps rendering empty is
	 * not reloaded again.
	 */
	private boolean webReloaded;


	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for viewSubmit, which queues its request here.
		volley = Volley.getInstance(activity);

		try {
			callback = (OnInfographicDialogListener) activity;
		} catch (ClassCastException e) {
			// Rethrown with the activity's name so a host lacking the interface fails on attach
			// instead of on dismiss.
			throw new ClassCastException(activity.toString() + " must implement OnInfographicDialogListener");
		}
	}

	public static InfographicDialog newInstance(WatsonTag.Infographic item, boolean isFasten) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_WATSON, Parcels.wrap(item));
		args.putBoolean(ARG_WATSON_STATUS, isFasten);
		InfographicDialog fragment = new InfographicDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@Override @NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = getActivity();
		LayoutInflater inflater = activity.getLayoutInflater();
		View rootView = inflater.inflate(R.layout.watson_infographic_dialog, null, false);
		ButterKnife.inject(this, rootView);

		Bundle args = getArguments();
		watsonItem = Parcels.unwrap(args.getParcelable(ARG_WATSON));
		// A missing flag defaults to true, which locks the checkbox.
		isFasten = args.getBoolean(ARG_WATSON_STATUS, true);

		// Injection already attached the change listener, so a checked item calls onChecked(true)
		// here and itemChecked starts true.
		checkView.setChecked(watsonItem.checked);
		checkView.setEnabled(!isFasten);
		titleView.setText(watsonItem.title);
		typeView.setText(watsonItem.type.value);

		if (watsonItem.type == WatsonTag.Type.INFOGRAPHIC) {
			// Initial scale 1 with overview mode and a wide viewport lays the page out fully
			// zoomed out to fit the dialog width.
			webView.setInitialScale(1);
			WebSettings webSettings = webView.getSettings();
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
					loadingView.setVisibility(View.VISIBLE);
					super.onPageStarted(view, url, favicon);
				}

				@Override public void onPageFinished(WebView view, String url) {
					loadingView.setVisibility(View.GONE);
					// Reloading on zero content height happens at most once, even if the page keeps
					// rendering empty.
					if (webView.getContentHeight() == 0 && !webReloaded) {
						webReloaded = true;
						// Reload when the page rendered no content.
						webView.reload();
					}
					// After each load the WebView is stretched to fill its parent.
					ViewGroup.LayoutParams lp = webView.getLayoutParams();
					lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
					lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
					webView.setLayoutParams(lp);
					super.onPageFinished(view, url);
				}
			});
			// Loading is asynchronous; the client above toggles the loading view as pages start
			// and finish.
			webView.loadUrl(watsonItem.url);
		} else {
			// Non-infographic items use the video panel in place of the WebView.
			webView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			viewmedicaView.setVisibility(View.VISIBLE);
			descriptionView.setText(watsonItem.description);
			copyrightView.setText(watsonItem.copyright);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(rootView);
		return builder.create();
	}

	@OnClick(R.id.infographic_close) public void onCloseClick() {
		dismiss();
	}

	@OnCheckedChanged(R.id.infographic_check) public void onChecked(boolean checked) {
		itemChecked = checked;
		// A toast confirms the change only when the checkbox is editable.
		if (!isFasten) Toast.makeText(getActivity(), checked ? R.string.attached : R.string.removed, Toast.LENGTH_SHORT).show();
	}

	@Override public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The host receives the final itemChecked whenever the dialog closes, by the close button
		// or otherwise.
		callback.handleDialogClose(dialog, itemChecked);
	}

	@OnClick(R.id.viewmedica_play) public void onVideoClick() {
		Intent videoView = new Intent(getActivity(), MediaPlayerActivity.class);
		// The player receives the item's url under RemoteUrl and false under Remove.
		videoView.putExtra("RemoteUrl", watsonItem.url);
		videoView.putExtra("Remove", false);
		startActivity(videoView);
		// The view is reported right after launching the player, without waiting for playback.
		viewSubmit();
	}

	public interface OnInfographicDialogListener {
		void handleDialogClose(DialogInterface dialog, boolean isChecked);
	}

	private void viewSubmit() {
		// Parses the reply; success is logged, a multilogin flag shows the multiple-login dialog,
		// and any other failure is only logged.
		Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
			@Override public void onResponse(JSONObject rawResponse) {
				ThreadResponse.InforgrpahicView response = new ThreadResponse.InforgrpahicView(rawResponse);
				if (response.success) {
					Timber.e("Successful: Infographic Update Count View ");
				} else {
					if (response.multilogin) {
						Dialog dialog = Sync.multiloginDialog(getContext());
						dialog.show();
						Timber.d("Multiple logins detected");
					} else {
						Timber.e("Unsuccessful: Infographic Update Count View ");
					}
				}
			}
		};
		// The request carries the user type and item id and runs asynchronously on Volley's queue.
		Request request = ThreadRequest.viewInfographic(Preferences.userType(), watsonItem.id, success);
		volley.addToRequestQueue(request);
	}
}
