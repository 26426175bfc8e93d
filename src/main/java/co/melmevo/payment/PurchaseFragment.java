/*
 * Shows a list of credit products and takes a purchase through three network steps. On first
 * creation it requests the products; the response fills items (banner first, if present) and posts
 * ProductsLoadedEvent, which this fragment receives on the main thread to refresh the list.
 * Tapping a banner or a product requests the user's cards, and the resulting CardsReceivedEvent
 * opens either a buy confirmation or a prompt to add a payment method; confirming sends the
 * purchase request. Results and failures travel over the default EventBus, to which the fragment
 * is subscribed only between onStart and onStop.
 */
package co.melmevo.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.CreditPurchaseRevenue;
import co.melmevo.model.Price;
import co.melmevo.model.Product;
import co.melmevo.sync.CardRequest;
import co.melmevo.sync.CardResponse;
import co.melmevo.sync.PurchaseSync;
import co.melmevo.sync.Volley;
import co.melmevo.util.AnimationUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

public class PurchaseFragment extends Fragment {

    /**
     * These views are filled by ButterKnife.inject in onCreateView and must not be used before it
     * runs.
     */
    @InjectView(R.id.list_swipe)
    SwipeRefreshLayout refreshView;
    @InjectView(R.id.list_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.list_loading)
    View loadingView;

    /**
     * Bundle key under which items is saved in onSaveInstanceState and restored in onCreateView.
     */
    public static final String STATE_ITEMS = "co.kured.Items";

    private ProductsAdapter adapter;
    /**
     * Backing list for the adapter. loadItems and state restore replace it with a new list rather
     * than changing it in place, and the adapter reads this field on every call, so it always sees
     * the current list.
     */
    private List<Item> items = new ArrayList<>();
	private Volley volley;
    private EventBus defaultBus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        volley = Volley.getInstance(getActivity());
        defaultBus = EventBus.getDefault();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list_fragment, container, false);
        // Must run before any of the injected views are touched below.
        ButterKnife.inject(this, view);

        Context context = getActivity();
        adapter = new ProductsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is switched off, so no gesture reloads the products; they are requested
        // only on first creation.
        refreshView.setEnabled(false);

        // A fresh fragment fetches the products and shows the spinner until ProductsLoadedEvent
        // hides it. A recreated fragment restores items from the Bundle with no network call, and
        // the adapter created above picks up the restored list because it reads the field.
        if (savedInstanceState == null) {
            requestProducts();
            loadingView.setVisibility(View.VISIBLE);
        } else {
            items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keep this paired with the unregister in onStop, so that no event is delivered to this
        // fragment while it is stopped.
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the current items lets a recreated fragment rebuild the list without fetching it
        // again.
        outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
        super.onSaveInstanceState(outState);
    }

    /**
     * Queues the products request. The listener parses the JSON into a ProductsResponse, then
     * either stores the items and posts ProductsLoadedEvent or posts a FailureEvent that carries
     * the response.
     */
    private void requestProducts() {
        Request request = PurchaseSync.productsRequest(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                PurchaseSync.ProductsResponse response = new PurchaseSync.ProductsResponse(jsonResponse);

                if(response.success) {
                    loadItems(response.banner, response.products);
                    // Items are replaced before this event is posted, so the refresh in
                    // onEventMainThread sees the new data.
                    defaultBus.post(new ProductsLoadedEvent());
                } else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        });
        volley.addToRequestQueue(request);
    }

    /**
     * Builds a new list instead of clearing the old one. For example, a banner plus three products
     * gives four rows with the banner at position 0, while a null banner gives three rows.
     * products must not be null, or the loop throws.
     */
    private void loadItems(Product banner, List<Product> products) {
        items = new ArrayList<>();
        if(banner != null) items.add(new Item(banner, ItemType.BANNER));
        for(Product product: products) items.add(new Item(product, ItemType.PRODUCT));
    }

    /**
     * Refreshes all rows, then runs the hide animation only if the spinner is still showing.
     */
    public void onEventMainThread(ProductsLoadedEvent event) {
        adapter.notifyDataSetChanged();

        if(loadingView.getVisibility() == View.VISIBLE) {
            AnimationUtils.loadingHide(loadingView);
        }
    }

    /**
     * Asks the server for the user's saved cards before buying, and reduces the answer to whether
     * at least one card exists; that flag travels with the product in CardsReceivedEvent. The
     * three revenue tags are set right after the request is queued, before any response arrives,
     * while CreditPurchaseRevenue.Send is called only after a successful purchase.
     */
    private void requestCards(final Product product) {
        Request request = CardRequest.cards(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                CardResponse.Cards response = new CardResponse.Cards(jsonObject);
                if (response.success) {
                    defaultBus.post(new CardsReceivedEvent(product, response.cards.size() > 0));
                } else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        });
        volley.addToRequestQueue(request);

        CreditPurchaseRevenue.Tag("Source", "Credit Purchase", false);
        // Numbers are tagged in Java's default string form: a price of 4.99 becomes "4.99", and
        // 100 credits held as a double becomes "100.0".
        CreditPurchaseRevenue.Tag("Credit", product.credits + "", false);
        CreditPurchaseRevenue.Tag("Price", product.price + "", false);
    }

    /**
     * Hides the spinner that the row click showed, before either dialog opens.
     */
    public void onEventMainThread(CardsReceivedEvent event) {
        AnimationUtils.loadingHide(loadingView);

        if (event.hasCards) {
            showConfirmPopup(event.product);
        } else {
            showAddCardPopup();
        }
    }

    /**
     * OK only posts ShowCardsEvent, which this fragment does not handle itself; opening the card
     * screen is left to whichever subscriber receives that event.
     */
    private void showAddCardPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.add_a_payment_method));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                defaultBus.post(new ShowCardsEvent());
            }
        });
        builder.create().show();
    }

    private void showConfirmPopup(final Product product) {
        String price = Price.toString(product.price, true, true);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.do_you_want_to_buy, product.name, price));
        // Buy shows the spinner again and starts the purchase, while Cancel just closes the dialog
        // without sending any request.
        builder.setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                AnimationUtils.loadingShow(loadingView);
                requestPurchase(product);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Sends the product id and price. On success it posts PurchasedEvent and then calls
     * CreditPurchaseRevenue.Send, so the tags set in requestCards are sent only for completed
     * purchases; on failure it posts a FailureEvent.
     */
    private void requestPurchase(final Product product) {
        Request request = PurchaseSync.purchaseRequest(product.id, product.price, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseJson) {
                PurchaseSync.PurchaseResponse response = new PurchaseSync.PurchaseResponse(responseJson);

                if(response.success) {
                    defaultBus.post(new PurchasedEvent(product));
					CreditPurchaseRevenue.Send();
                } else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        });
        volley.addToRequestQueue(request);
    }

    /**
     * Hides the spinner that was shown when Buy was tapped.
     */
    public void onEventMainThread(PurchasedEvent event) {
        AnimationUtils.loadingHide(loadingView);
    }

    /**
     * Rows are typed by ItemType ordinal: getItemViewType returns the ordinal, and
     * onCreateViewHolder maps it back to inflate either a banner layout or a product layout.
     */
    public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewHolder viewHolder = null;

            // Relies on the ordinal that getItemViewType returned: BANNER is 0 and PRODUCT is 1,
            // so reordering the enum swaps the layouts.
            ItemType type = ItemType.values()[viewType];
            switch (type) {
                case BANNER:
                    View banner = inflater.inflate(R.layout.purchase_banner, parent, false);
                    viewHolder = new BannerViewHolder(banner);
                    break;
                case PRODUCT:
                    View item = inflater.inflate(R.layout.purchase_item, parent, false);
                    viewHolder = new ProductViewHolder(item);
                    break;
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, items [banner, product] give view types 0 and then 1.
            return items.get(position).type.ordinal();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindItem(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Shared base type that lets onBindViewHolder bind any row without knowing its type.
         */
        public abstract class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bindItem(Item item);
        }

        public class BannerViewHolder extends ViewHolder {

            @InjectView(R.id.purchase_banner)
            SimpleDraweeView bannerView;

            public BannerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                Product product = item.product;
                // The product is stored as the row's tag, so that onButtonClick acts on whichever
                // product was last bound to this recycled view.
                itemView.setTag(product);

                // bannerUrl must not be null, because Uri.parse rejects a null string.
                Uri uri = Uri.parse(product.bannerUrl);
                bannerView.setImageURI(uri);
            }

            @OnClick(R.id.purchase_banner)
            public void onButtonClick() {
                Product product = (Product) itemView.getTag();
                AnimationUtils.loadingShow(loadingView);
                requestCards(product);
            }
        }

        public class ProductViewHolder extends ViewHolder {

            @InjectView(R.id.purchase_credits)
            TextView creditsView;
            @InjectView(R.id.purchase_bonus)
            TextView bonusView;
            @InjectView(R.id.purchase_button)
            TextView buttonView;
            @InjectView(R.id.purchase_badge)
            ImageView badgeView;

            public ProductViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                Product product = item.product;
                itemView.setTag(product);

                // The credits view shows the product's name, and the button shows its formatted
                // price.
                creditsView.setText(product.name);
                buttonView.setText(Price.toString(product.price, true));

                // The bonus line shows only for non-empty gain text; otherwise it is removed from
                // the layout. Both branches set the visibility, because recycled rows keep
                // whatever state they had.
                if (product.gain != null && !product.gain.isEmpty()) {
                    bonusView.setText(product.gain);
                    bonusView.setVisibility(View.VISIBLE);
                } else {
                    bonusView.setVisibility(View.GONE);
                }

                // mostPopular takes precedence, so a product flagged as both shows only the
                // most-popular badge. With neither flag, the badge is hidden.
                if (product.mostPopular) {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setImageResource(R.drawable.purchase_most_popular);
                } else if (product.bestValue) {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setImageResource(R.drawable.purchase_best_value);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            }

            @OnClick(R.id.purchase_button)
            public void onButtonClick() {
                // Like the banner click, this shows the spinner and checks for cards before any
                // purchase dialog opens.
                Product product = (Product) itemView.getTag();
                AnimationUtils.loadingShow(loadingView);
                requestCards(product);
            }
        }
    }

    /**
     * The declaration order matters, because the ordinals serve as RecyclerView view types.
     */
    public static enum ItemType {
        BANNER, PRODUCT
    }

    @Parcel
    public static class Item {
        Product product;
        ItemType type;

        public Item() {

        }

        public Item(Product product, ItemType type) {
            this.product = product;
            this.type = type;
        }
    }

    /**
     * Carries the tapped product and whether the user has at least one saved card, which decides
     * which dialog opens.
     */
    public class CardsReceivedEvent {
        public Product product;
        public boolean hasCards;
        public CardsReceivedEvent(Product product, boolean hasCards) {
            this.product = product;
            this.hasCards = hasCards;
        }
    }

    /**
     * Data-less event posted right after items has been replaced.
     */
    public static class ProductsLoadedEvent {

    }

    /**
     * Posted with the bought product once the purchase response reports success.
     */
    public static class PurchasedEvent {
        public Product product;
        public PurchasedEvent(Product product) {
            this.product = product;
        }
    }

    /**
     * Data-less event posted when the user accepts the prompt to add a payment method.
     */
    public static class ShowCardsEvent {

    }
}
