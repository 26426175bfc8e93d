/*
 * Shows the user's saved credit cards in a RecyclerView and lets the user add a card, set one as
 * default or remove one. All rows come from the items list: VIEW rows show a stored card, and an
 * ADD row inserted at index 0 holds the form for a new card. Each server call is queued through
 * Volley. Its listener edits items and posts an event on the default EventBus, and the matching
 * onEventMainThread handler, active between onStart and onStop, hides the loading view and updates
 * the adapter where needed. showActionButton stores a flag and posts ReloadButtonEvent. The list
 * and that flag survive recreation through the saved-state Bundle.
 */
package co.melmevo.payment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Card;
import co.melmevo.sync.CardRequest;
import co.melmevo.sync.CardResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.AnimationUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.cocosw.bottomsheet.BottomSheet;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

public class CreditCardFragment extends Fragment {
    /**
     * Created in onCreateView, so it is null until the view exists. The inner adapter reads items
     * directly rather than keeping its own copy.
     */
    private CreditCardAdapter adapter;

    private Volley volley;
    private EventBus defaultBus;
    private InputMethodManager inputMethodManager;
    /**
     * The rows the adapter shows. Response handlers replace or change this list and then tell the
     * adapter which positions changed.
     */
    private List<Item> items = new ArrayList<>();

    @InjectView(R.id.list_recycler) RecyclerView recyclerView;
    @InjectView(R.id.list_swipe) SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.list_loading) View loadingView;

    /**
     * Bundle keys for the wrapped item list and the action button flag; onCreateView reads the
     * values back under the same keys.
     */
    public static final String STATE_ITEMS = "co.kured.Items";
    public static final String STATE_ACTION = "co.kured.Action";

    /**
     * Whether the add action should be offered. showActionButton sets it and posts
     * ReloadButtonEvent, and it is saved across recreation.
     */
    public boolean showActionButton;

    public CreditCardFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the fragment take part in its activity's options menu callbacks.
        setHasOptionsMenu(true);

        Context context = getActivity();
        volley = Volley.getInstance(context);
        defaultBus = EventBus.getDefault();
        // Kept for onSaveClick, which hides the soft keyboard before sending a new card.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list_fragment, container, false);
        ButterKnife.inject(this, view);

        Context context = getActivity();
        adapter = new CreditCardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Pull to refresh is disabled, so the list reloads only when code calls requestCards.
        refreshLayout.setEnabled(false);

        // A fresh start shows the loading view, hides the action and loads from the server. After
        // recreation the saved list and flag are restored, and no request is made.
        if (savedInstanceState == null) {
            loadingView.setVisibility(View.VISIBLE);
            showActionButton(false);
            requestCards();
        } else {
            loadingView.setVisibility(View.GONE);
            // The adapter already reads this fragment's items field, so replacing the list and
            // calling notifyDataSetChanged is enough to show it.
            items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
            showActionButton = savedInstanceState.getBoolean(STATE_ACTION);
            adapter.notifyDataSetChanged();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop. An event posted while the fragment is stopped is
        // not delivered to these handlers.
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The whole list is saved, including an open ADD form and the values typed into it, so
        // onCreateView can restore it.
        outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
        outState.putBoolean(STATE_ACTION, showActionButton);
        super.onSaveInstanceState(outState);
    }

    /**
     * Posts ReloadButtonEvent even when the value has not changed, so the receiver sees repeats.
     */
    private void showActionButton(boolean show) {
        showActionButton = show;
        defaultBus.post(new ReloadButtonEvent());
    }

    /**
     * Called for the action button: opens the add form at the top of the list.
     */
    public void onActionClicked() {
        addCard();
    }

    /**
     * On success the list is rebuilt from scratch: the cards are sorted, wrapped as VIEW items,
     * and the default card is moved to index 0. With no cards the list becomes a single ADD form
     * and the action stays hidden. On failure items is left unchanged and a
     * BaseActivity.FailureEvent is posted.
     */
    private void requestCards() {
        final Request request = CardRequest.cards(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                CardResponse.Cards response = new CardResponse.Cards(jsonObject);
                if (response.success) {
                    List<Card> cards = response.cards;
                    items = new ArrayList<>();
                    if (cards.size() > 0) {
                        // Sorting uses Card's own compareTo, so Card must implement Comparable.
                        Collections.sort(cards);
                        for (Card c : cards) {
                            items.add(new Item(ItemType.VIEW, c));
                        }

                        // The default card is always listed first
                        Item defaultItem = defaultItem();
                        if (defaultItem != null) {
                            // Removing by reference and reinserting at 0 shifts the earlier rows
                            // down by one; for example, sorted [A, B(default), C] becomes [B, A,
                            // C].
                            items.remove(defaultItem);
                            items.add(0, defaultItem);
                        }

                        showActionButton(true);
                    } else {
                        items.add(0, new Item(ItemType.ADD, new Card()));
                        showActionButton(false);
                        showActionButton = false;
                    }
                    // The adapter is refreshed in the CardsLoadedEvent handler on the main thread,
                    // not here.
                    defaultBus.post(new CardsLoadedEvent());
                } else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        });
        volley.addToRequestQueue(request);
    }

    /**
     * The whole list is refreshed because requestCards replaces items with a new list.
     */
    public void onEventMainThread(CardsLoadedEvent event) {
        adapter.notifyDataSetChanged();
        AnimationUtils.loadingHide(loadingView);
    }

    /**
     * Returns the first item whose card is flagged default, or null if there is none. An ADD
     * item's blank card is checked like any other.
     */
    private Item defaultItem() {
        Item item = null;
        for (Item i : items) {
            if (i.card.isDefault) {
                item = i;
                break;
            }
        }
        return item;
    }

    /**
     * Expects the ADD form at index 0. On success the form is removed and the server's card is
     * appended as a VIEW item at the end, so it is neither sorted nor moved to the top. On failure
     * items is untouched and the form keeps its values.
     */
    private void requestAdd(Card card) {
        final Request request = CardRequest.add(card, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                final CardResponse.Add response = new CardResponse.Add(jsonObject);
                if (response.success) {
                    Card card = response.card;
                    Item item  = new Item(ItemType.VIEW, card);
                    items.remove(0);
                    items.add(item);
                    defaultBus.post(new CardAddedEvent());
                    showActionButton(true);
                } else {
                    defaultBus.post(new CardAddFailureEvent());
                }
            }
        });
        volley.addToRequestQueue(request);
    }

    public void onEventMainThread(CardAddedEvent event) {
        // The positions match requestAdd: the form left index 0 and the new card took the last
        // index. For example, [ADD, A, B] becomes [A, B, C]: removed at 0, inserted at 2.
        adapter.notifyItemRemoved(0);
        adapter.notifyItemInserted(items.size() - 1);
        AnimationUtils.loadingHide(loadingView);
    }

    /**
     * The dialog offers only an OK button, and the form stays in the list with its values.
     */
    public void onEventMainThread(CardAddFailureEvent event) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.cant_add_creditcard)
                .setPositiveButton(R.string.ok, null)
                .create().show();
        AnimationUtils.loadingHide(loadingView);
    }

    /**
     * Inserts a blank form at the top and scrolls to it so it is visible. The action button is
     * hidden while the form is open.
     */
    private void addCard() {
        items.add(0, new Item(ItemType.ADD, new Card()));
        adapter.notifyItemInserted(0);
        recyclerView.scrollToPosition(0);
        showActionButton(false);
    }

    /**
     * On success the old default card is cleared and redrawn. The chosen card is then flagged and
     * moved to the top, or just below an open ADD form. For example, [ADD, A(default), B] with B
     * chosen gives [ADD, B(default), A] and a move from 2 to 1. The action button comes back only
     * when no form sits at index 0.
     */
    private void requestDefault(final Item item) {
        final Request request = CardRequest.setDefault(item.card, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                final CardResponse.SetDefault response = new CardResponse.SetDefault(jsonObject);
                // The index is taken before any change so notifyItemMoved can report where the
                // item came from.
                int index = items.indexOf(item);
                if (response.success) {
                    Item defaultItem = defaultItem();
                    if (defaultItem != null) {
                        defaultItem.card.isDefault = false;
                        int defaultIndex = items.indexOf(defaultItem);
                        adapter.notifyItemChanged(defaultIndex);
                    }
                    item.card.isDefault = true;
                    adapter.notifyItemChanged(index);
                    items.remove(item);
                    // top is 1 when an ADD form occupies index 0, otherwise 0.
                    int top = !items.isEmpty() && items.get(0).type == ItemType.ADD ? 1 : 0;
                    items.add(top, item);
                    adapter.notifyItemMoved(index, top);
                    recyclerView.scrollToPosition(0);
                    showActionButton(top == 0);
                    defaultBus.post(new DefaultEvent());
                } else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        });
        volley.addToRequestQueue(request);
    }

    public void onEventMainThread(DefaultEvent event) {
        AnimationUtils.loadingHide(loadingView);
    }

    private void requestDelete(final Item item) {
        final Request request = CardRequest.delete(item.card, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                final CardResponse.Delete response = new CardResponse.Delete(jsonObject);
                // index is -1 if the item is no longer in the list. Then nothing is removed, but
                // the branches below still run.
                int index = items.indexOf(item);
                if (response.success) {
                    if (index >= 0) {
                        items.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                    // With the last card gone, a fresh ADD form is opened so the list does not
                    // show empty.
                    if (items.size() == 0) {
                        addCard();
                        defaultBus.post(new CardDeleteEvent());
                    } else if (item.card.isDefault) {
                        // The server picks a new default card, so reload the list
                        requestCards();
                    } else {
                        showActionButton(true);
                        defaultBus.post(new CardDeleteEvent());
                    }
                } else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        });
        volley.addToRequestQueue(request);
    }

    public void onEventMainThread(CardDeleteEvent event) {
        AnimationUtils.loadingHide(loadingView);
    }

    /**
     * The ordinals serve as RecyclerView view types and are decoded in onCreateViewHolder, so
     * reordering these constants changes which layout each type gets.
     */
    public enum ItemType { ADD, VIEW }

    @Parcel
    public static class Item {
        public ItemType type;
        public Card card;

        public Item(ItemType type, Card card) {
            this.type = type;
            this.card = card;
        }

        /**
         * Used by the Parcel wrapper's readItem, which sets the fields afterwards.
         */
        public Item() {}
    }

    /**
     * These events carry no data; each one only signals which step finished so that the matching
     * onEventMainThread handler runs.
     */
    public static class ReloadButtonEvent {}
    public static class CardsLoadedEvent {}
    public static class CardAddedEvent {}
    public static class CardAddFailureEvent {}
    public static class DefaultEvent {}
    public static class CardDeleteEvent {}

    /**
     * An inner class, so it can read the fragment's items list and call its request methods; it
     * holds no rows of its own.
     */
    public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type i is an ItemType ordinal returned by getItemViewType.
            LayoutInflater layoutInflater = getLayoutInflater(null);
            // values()[i] reverses getItemViewType; for example, view type 1 gives VIEW and the
            // card row layout.
            ItemType itemType = ItemType.values()[i];
            ViewHolder viewHolder = null;
            switch (itemType) {
                case ADD:
                    View editView = layoutInflater.inflate(R.layout.creditcards_new, viewGroup, false);
                    viewHolder = new EditViewHolder(editView);
                    break;
                case VIEW:
                    View cardView = layoutInflater.inflate(R.layout.creditcards_item, viewGroup, false);
                    viewHolder = new CardViewHolder(cardView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Binding stores the item as the row's tag, and the click and text handlers read it
            // back later.
            Item item = items.get(i);
            viewHolder.bindView(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Item item = items.get(position);
            return item.type.ordinal();
        }

        /**
         * The private constructor means only classes inside CreditCardFragment can extend this
         * holder.
         */
        public abstract class ViewHolder extends RecyclerView.ViewHolder {

            private ViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bindView(Item item);
        }

        /**
         * Row for a saved card. Its click opens a bottom sheet, and the chosen option comes back
         * through onMenuItemClick.
         */
        public class CardViewHolder extends ViewHolder implements MenuItem.OnMenuItemClickListener {
            @InjectView(R.id.creditcard_issuer) TextView issuerView;
            @InjectView(R.id.creditcard_default) TextView defaultView;
            @InjectView(R.id.creditcard_number) TextView numberView;

            public CardViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindView(Item item) {
                Card card = item.card;
                // The tag links the row back to its Item and is replaced each time the holder is
                // bound to another position.
                itemView.setTag(item);
                issuerView.setText(card.issuer.nameRes);
                defaultView.setVisibility(card.isDefault ? View.VISIBLE : View.GONE);
                numberView.setText(card.formatEnding());
            }

            @OnClick(R.id.creditcard_item)
            void onCardClick() {
                final Item item = (Item) itemView.getTag();

                BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());

                // The set-as-default option is offered only for cards that are not already
                // default; remove is always offered.
                if (!item.card.isDefault) {
                    builder.sheet(R.id.creditcard_default, R.drawable.ic_credit_card_default_card_24dp, R.string.set_as_default);
                }

                builder.sheet(R.id.creditcard_remove, R.drawable.ic_credit_card_remove_24dp, R.string.remove);

                // The holder itself handles the chosen sheet option in onMenuItemClick.
                builder.listener(this);

                BottomSheet bottomSheet = builder.build();

                bottomSheet.show();
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                boolean consumed;

                // The item is read from the tag at click time, so it is the one the row is bound
                // to now.
                Item item = (Item) itemView.getTag();

                switch (menuItem.getItemId()) {
                    case R.id.creditcard_default:
                        consumed = true;
                        // Both actions show the loading view and hide the action button before
                        // sending the request; the success events hide the loading view again.
                        AnimationUtils.loadingShow(loadingView);
                        showActionButton(false);
                        requestDefault(item);
                        break;
                    case R.id.creditcard_remove:
                        consumed = true;
                        AnimationUtils.loadingShow(loadingView);
                        showActionButton(false);
                        requestDelete(item);
                        break;
                    // Returning false for any other id leaves the click unhandled.
                    default:
                        consumed = false;
                        break;
                }

                return consumed;
            }

        }

        /**
         * Form row for a new card. Every edit writes straight into the tagged Item's Card, so the
         * typed values survive rebinding and state saving.
         */
        public class EditViewHolder extends ViewHolder {
            @InjectView(R.id.creditcard_new_number_layout) TextInputLayout numberLayout;
            @InjectView(R.id.creditcard_new_number) EditText numberView;
            @InjectView(R.id.creditcard_new_code_layout) TextInputLayout codeLayout;
            @InjectView(R.id.creditcard_new_code) EditText codeView;
            @InjectView(R.id.creditcard_new_month_layout) TextInputLayout monthLayout;
            @InjectView(R.id.creditcard_new_month) EditText monthView;
            @InjectView(R.id.creditcard_new_year_layout) TextInputLayout yearLayout;
            @InjectView(R.id.creditcard_new_year) EditText yearView;
            @InjectView(R.id.creditcard_new_address) EditText addressView;
            @InjectView(R.id.creditcard_new_zip_layout) TextInputLayout zipLayout;
            @InjectView(R.id.creditcard_new_zip) EditText zipView;
            @InjectView(R.id.creditcard_new_save) View saveView;
            @InjectView(R.id.creditcard_new_cancel) View cancelView;

            public EditViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindView(Item item) {
                Card card = item.card;

                // Set before the setText calls below, because setText fires the text watchers, and
                // those read the tag to find the card.
                itemView.setTag(item);

                numberView.setText(card.number);
                // Each cursor is placed at the end of its text. number, code, address and zip must
                // not be null here, since length() is called on them.
                numberView.setSelection(card.number.length());
                codeView.setText(card.code);
                codeView.setSelection(card.code.length());
                // Concatenation turns the value into text; a null value would show as the word
                // null.
                String month = "" + card.expiryMonth;
                monthView.setText(month);
                monthView.setSelection(month.length());
                String year = "" + card.expiryYear;
                yearView.setText(year);
                yearView.setSelection(year.length());
                addressView.setText(card.address);
                addressView.setSelection(card.address.length());
                zipView.setText(card.zip);
                zipView.setSelection(card.zip.length());

                // Cancel is offered only when other rows exist besides this form.
                cancelView.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
            }

            /**
             * Each change handler copies the text into the card and clears that field's error
             * message and tint, so an old error disappears as the user types.
             */
            @OnTextChanged(value = R.id.creditcard_new_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
            void onNumberChanged(Editable e) {
                Item item = (Item) itemView.getTag();
                item.card.number = e.toString();
                numberLayout.setError("");
                clearErrorColor(numberView);
            }

            @OnTextChanged(value = R.id.creditcard_new_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
            void onCodeChanged(Editable e) {
                Item item = (Item) itemView.getTag();
                item.card.code = e.toString();
                codeLayout.setError("");
                clearErrorColor(codeView);
            }

            @OnTextChanged(value = R.id.creditcard_new_month, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
            void onMonthChanged(Editable e) {
                Item item = (Item) itemView.getTag();
                // Month and year errors are cleared together because the EXPIRED result marks both
                // fields.
                item.card.expiryMonth = e.toString();
                monthLayout.setError("");
                yearLayout.setError("");
                clearErrorColor(monthView);
                clearErrorColor(yearView);
            }

            @OnTextChanged(value = R.id.creditcard_new_year, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
            void onYearChanged(Editable e) {
                Item item = (Item) itemView.getTag();
                item.card.expiryYear = e.toString();
                yearLayout.setError("");
                monthLayout.setError("");
                clearErrorColor(monthView);
                clearErrorColor(yearView);
            }

            @OnTextChanged(value = R.id.creditcard_new_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
            void onAddressChanged(Editable e) {
                Item item = (Item) itemView.getTag();
                // The address has no error display, so only the card is updated.
                item.card.address = e.toString();
            }

            @OnTextChanged(value = R.id.creditcard_new_zip, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
            void onZipChanged(Editable e) {
                Item item = (Item) itemView.getTag();
                item.card.zip = e.toString();
                zipLayout.setError("");
                clearErrorColor(zipView);
            }

            /**
             * Tints the field's background with the error colour using SRC_ATOP, and
             * clearErrorColor removes the filter. Both expect the view to have a background
             * drawable.
             */
            private void setErrorColor(View view) {
                int color = getResources().getColor(R.color.body_text_error);
                view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }

            private void clearErrorColor(View view) {
                view.getBackground().clearColorFilter();
            }

            @OnClick(R.id.creditcard_new_save)
            void onSaveClick() {
                Item item = (Item) itemView.getTag();

                // Only OK sends the card. Each other result handled here focuses and tints the
                // field at fault, and some also put a message on its layout.
                switch (item.card.validate()) {
                    case OK:
                        // The keyboard is hidden and the loading view shown before requestAdd; the
                        // add events hide the loading view again.
                        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        AnimationUtils.loadingShow(loadingView);
                        requestAdd(item.card);
                        break;
                    case NUMBER_EMPTY:
                        numberView.requestFocus();
                        setErrorColor(numberView);
                        break;
                    case NUMBER_INVALID:
                        numberLayout.setError(getString(R.string.invalid_card_number));
                        numberView.requestFocus();
                        setErrorColor(numberView);
                        break;
                    case CODE_EMPTY:
                        codeView.requestFocus();
                        setErrorColor(codeView);
                        break;
                    case CODE_SHORT:
                        codeLayout.setError(getString(R.string.invalid_cvv));
                        codeView.requestFocus();
                        setErrorColor(codeView);
                        break;
                    case MONTH_EMPTY:
                        monthView.requestFocus();
                        setErrorColor(monthView);
                        break;
                    case MONTH_INVALID:
                        monthLayout.setError(getString(R.string.invalid_expiry_month));
                        monthView.requestFocus();
                        setErrorColor(monthView);
                        break;
                    case YEAR_EMPTY:
                        yearView.requestFocus();
                        setErrorColor(yearView);
                        break;
                    // An expired date puts the message under month but tints both the month and
                    // year fields.
                    case EXPIRED:
                        monthLayout.setError(getString(R.string.creditcard_expired));
                        monthView.requestFocus();
                        setErrorColor(monthView);
                        setErrorColor(yearView);
                        break;
                    case ZIP_EMPTY:
                        zipView.requestFocus();
                        setErrorColor(zipView);
                        break;
                }
            }

            @OnClick(R.id.creditcard_new_cancel)
            public void onCancelClick() {
                // Expects the form at index 0, which is where addCard inserts it.
                items.remove(0);
                adapter.notifyItemRemoved(0);
                showActionButton(true);
            }
        }
    }
}
