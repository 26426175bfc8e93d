/*
 * Collects the payment card for a message checkout, either by showing a saved card or through an
 * entry form. onCreateView reads the Message argument and starts an empty Card, and for consumer
 * users it fetches saved cards; the text handlers and the date watcher copy form input into that
 * Card. An OnCheckOutEvent on the default bus triggers onAddPay, which either uses the default
 * saved card or validates the entered one, sending it to the server first for consumers. Outcomes
 * go out as MailPayDialogFragment events on the default bus. A per-fragment local bus carries
 * card-loaded and card-added results back here, and both buses deliver only between onStart and
 * onStop.
 */
package co.melmevo.mail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.CheckOutEvent;
import co.melmevo.model.Card;
import co.melmevo.model.Message;
import co.melmevo.model.User;
import co.melmevo.payment.CreditCardFragment;
import co.melmevo.sync.CardRequest;
import co.melmevo.sync.CardResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcels;

public class MailPayCreditFrament extends Fragment {

  public static final String ARG_MESSAGE = "co.melmevo.Message";

  @InjectView(R.id.mail_pay_card_new_number_view) EditText numberView;
  @InjectView(R.id.mail_pay_card_new_code_view) EditText codeView;
  @InjectView(R.id.mail_pay_card_new_date_view) EditText expView;
  @InjectView(R.id.mail_pay_card_new_zip_view) EditText zipView;
  @InjectView(R.id.mail_pay_card_new_address_view) EditText addressView;
  @InjectView(R.id.mail_pay_card_new_view) View cardInputView;
  @InjectView(R.id.mail_pay_card_existed_view) View cardView;
  @InjectView(R.id.mail_pay_card_existed_type_view) TextView cardTypeView;
  @InjectView(R.id.mail_pay_card_existed_number_view) TextView cardNumView;

  private EventBus defaultBus;
  /**
   * Created fresh in onAttach, so events posted on it reach only this fragment instance.
   */
  private EventBus localBus;
  private Volley volley;
  /**
   * Saved cards, filled only for consumer users and replaced on each successful fetch; while it is
   * empty, checkout validates and uses the form card instead.
   */
  private List<CreditCardFragment.Item> items = new ArrayList<>();
  private Message message;
  /**
   * Built from form input; onAddPay overwrites it with the saved card when one exists.
   */
  private Card card;

  //an edit text watcher that listens to edits to the expiration date input
  //and fills in a '/' after the second character
  private TextWatcher mDateEntryWatcher = new TextWatcher() {

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    // For example, typing "1" then "2" gives "12", which is an insertion (before == 0) in 1..12,
    // so "/" is appended and the cursor moved to the end; setText re-enters this method with the
    // new text. Typing on to "12/27" stores month "12" and year "27" in card. Any other length,
    // including deleting back to two characters, shows the error.
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      boolean isValid = true;
      String working = s.toString();
      if (working.length() == 2 && before == 0) {
        if (Integer.parseInt(working) < 1 || Integer.parseInt(working) > 12) {
          isValid = false;
        } else {
          working += "/";
          expView.setText(working);
          expView.setSelection(working.length());
        }
      } else if (working.length() == 5 && before == 0) {
        String enteredMonth = working.substring(0, 2);
        String enteredYear = working.substring(3); // year is after "MM/"
        card.expiryMonth = enteredMonth;
        card.expiryYear = enteredYear;
      } else if(working.length() != 5) {
        isValid = false;
      }

      if (!isValid) {
        expView.setError("Enter a valid date: MM/YY");
      }else {
        expView.setError(null);
      }
    }
    public void afterTextChanged(Editable s) {}
  };

  /**
   * The message is wrapped with Parceler under ARG_MESSAGE, and onCreateView unwraps it with the
   * same key, so the fragment should be created here.
   */
  public static MailPayCreditFrament newInstance(Message message) {
    Bundle args = new Bundle();
    args.putParcelable(ARG_MESSAGE, Parcels.wrap(message));
    MailPayCreditFrament fragment = new MailPayCreditFrament();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Volley and both buses are set up here because onCreateView may immediately call
    // requestCards, which uses them.
    volley = Volley.getInstance(activity);
    defaultBus = EventBus.getDefault();
    localBus = new EventBus();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mail_pay_credit, container, false);
    ButterKnife.inject(this, view);
    message  = Parcels.unwrap(getArguments().getParcelable(ARG_MESSAGE));
    expView.addTextChangedListener(mDateEntryWatcher);
    // A new Card on every view creation, so input from an earlier view is dropped.
    card = new Card();
    // Non-consumer users never fetch cards, so items stays empty and they always use the form.
    if (Preferences.userType() == User.Type.CONSUMER) {
      requestCards();
    }
    CheckOutEvent.Tag("Credit Card Added", "N/A", false);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration subscribes each onEventMainThread method on both buses, so the fragment
    // receives OnCheckOutEvent and its own local events only while started.
    defaultBus.register(this);
    localBus.register(this);
  }

  @Override
  public void onStop() {
    localBus.unregister(this);
    defaultBus.unregister(this);
    super.onStop();
  }

  @OnTextChanged(value = R.id.mail_pay_card_new_number_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onNumberChanged(Editable sequence) {
    // Stores raw text without checking it; checks happen later in card.validate() during onAddPay.
    card.number = sequence.toString();
  }

  @OnTextChanged(value = R.id.mail_pay_card_new_code_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onCodeChanged(Editable sequence) {
    card.code = sequence.toString();
  }

  @OnTextChanged(value = R.id.mail_pay_card_new_address_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onAddressChanged(Editable sequence) {
    card.address = sequence.toString();
  }

  @OnTextChanged(value = R.id.mail_pay_card_new_zip_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onZipChanged(Editable sequence) {
    card.zip = sequence.toString();
  }

  public void onEventMainThread(OnCheckOutEvent ignored) {
    onAddPay();
  }

  /**
   * With no saved cards, the form card is validated. On OK it is added on the server for consumers
   * or passed directly to the dialog otherwise. Each invalid case posts the same generic failure
   * message, and some also focus the offending field; YEAR_EMPTY and EXPIRED move no focus. A
   * result not named in the switch posts neither success nor failure.
   */
  private void onAddPay() {
    HideKeyboard();
    if (items.size() == 0) {
      boolean isValid = true;
      switch (card.validate()) {
        case OK:
          // Sets the window's soft input mode so the keyboard stays hidden while the card is
          // submitted.
          keepKeyboardHidden();
          if (Preferences.userType() == User.Type.CONSUMER) {
            requestAdd(card);
          } else {
            defaultBus.post(new MailPayDialogFragment.PayCardEvent(card));
          }
          break;
        case NUMBER_EMPTY:
          numberView.requestFocus();
          isValid = false;
          break;
        case NUMBER_INVALID:
          numberView.requestFocus();
          isValid = false;
          break;
        case CODE_EMPTY:
          codeView.requestFocus();
          isValid = false;
          break;
        case CODE_SHORT:
          codeView.requestFocus();
          isValid = false;
          break;
        case MONTH_EMPTY:
        case MONTH_INVALID:
          expView.requestFocus();
          isValid = false;
          break;
        case YEAR_EMPTY:
          isValid = false;
          break;
        case EXPIRED:
          isValid = false;
          break;
      }
      if(!isValid) {
        String erroMsg = getString(R.string.mailbox_pay_payment_invalid_message);
        defaultBus.post(new MailPayDialogFragment.CardAddFailureEvent(erroMsg));
      }
    } else {
      // If no saved card has isDefault set, the first saved card is used.
      CreditCardFragment.Item item = defaultItem();
      // The saved card replaces the form card, so nothing typed into the form is used.
      card = item.card;
      defaultBus.post(new MailPayDialogFragment.PayCardEvent(card));
    }
  }
  private void HideKeyboard() {
    // Nothing is hidden when no view has focus, since the window token comes from the focused
    // view.
    View view = getActivity().getCurrentFocus();
    if(view != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
  private void keepKeyboardHidden() {
    Window window = getActivity().getWindow();
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  /**
   * The request is queued and a LoadingEvent is posted straight away. On success the dialog gets
   * CardAddedEvent and this fragment gets its local CardAddedEvent to switch to the saved-card
   * display; on failure the server's message is posted as a failure event.
   */
  private void requestAdd(Card card) {
    Request request = CardRequest.add(card, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject jsonObject) {
        CardResponse.Add response = new CardResponse.Add(jsonObject);
        if (response.success) {
          Card card = response.card;
          defaultBus.post(new MailPayDialogFragment.CardAddedEvent());
          localBus.post(new CardAddedEvent(card));
          CheckOutEvent.Tag("Credit Card Added", "Yes", false);
        } else {
          defaultBus.post(new MailPayDialogFragment.CardAddFailureEvent(response.message));
          CheckOutEvent.Tag("Credit Card Added", "Error", false);
        }
      }
    });
    volley.addToRequestQueue(request);
    defaultBus.post(new MailPayDialogFragment.LoadingEvent());
  }

  public void onEventMainThread(CardAddedEvent event) {
    cardView.setVisibility(View.VISIBLE);
    cardInputView.setVisibility(View.GONE);
    cardTypeView.setText(event.card.issuer.nameRes);
    cardNumView.setText(event.card.formatEnding());
    // Posts the card field, which is the card that was submitted, while the display above uses the
    // server's returned event.card.
    defaultBus.post(new MailPayDialogFragment.PayCardEvent(card));
  }

  /**
   * Fetches saved cards and rebuilds items in Card's natural order, then moves the default card to
   * the front. Both branches post LoadingSuccessEvent to end the loading state, but only success
   * posts CardsLoadedEvent, which updates the display.
   */
  private void requestCards() {
    Request request = CardRequest.cards(new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject jsonObject) {
        CardResponse.Cards response = new CardResponse.Cards(jsonObject);
        if (response.success) {
          List<Card> list = response.cards;
          items = new ArrayList<>();
          // An empty list leaves items empty, so CardsLoadedEvent shows the entry form.
          if (list.size() > 0) {
            Collections.sort(list);
            for (Card card : list) {
              items.add(new CreditCardFragment.Item(CreditCardFragment.ItemType.VIEW, card));
            }
            CreditCardFragment.Item item = defaultItem();
            if (item != null) {
              items.remove(item);
              items.add(0, item);
            }
          }
          localBus.post(new CardsLoadedEvent());
          defaultBus.post(new MailPayDialogFragment.LoadingSuccessEvent());
        } else {
          defaultBus.post(new BaseActivity.FailureEvent(response));
          defaultBus.post(new MailPayDialogFragment.LoadingSuccessEvent());
        }
      }
    });
    volley.addToRequestQueue(request);
    defaultBus.post(new MailPayDialogFragment.LoadingEvent());
  }

  /**
   * Returns the first card flagged as default, else the first card, or null if the list is empty.
   */
  private CreditCardFragment.Item defaultItem() {
    for (CreditCardFragment.Item item : items)
      if(item.card.isDefault)
        return item;

    return items.isEmpty() ? null : items.get(0);
  }

  /**
   * Shows the saved-card summary for the default card when any card is loaded, otherwise the entry
   * form.
   */
  public void onEventMainThread(CardsLoadedEvent ignored) {
    if(items.size() > 0) {
      // Shows the default card, or the first saved card if none is default.
      CreditCardFragment.Item item = defaultItem();
      cardView.setVisibility(View.VISIBLE);
      cardInputView.setVisibility(View.GONE);
      cardTypeView.setText(item.card.issuer.nameRes);
      cardNumView.setText(item.card.formatEnding());
    } else {
      cardView.setVisibility(View.GONE);
      cardInputView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Posted only on the local bus after a successful add; it carries the card returned by the
   * server.
   */
  public static class CardAddedEvent { Card card; public CardAddedEvent(Card card) { this.card = card; }}
  public static class CardsLoadedEvent {}
  public static class OnCheckOutEvent {}
}
