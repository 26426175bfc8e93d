/*
 * Builds authenticated requests for listing credit products and for paying for one, and parses the
 * product-list reply. Both requests report errors through BaseActivity.BaseErrorListener, so
 * callers supply only a success callback. ProductsResponse reads an optional "special" product as
 * the banner and an optional "list" of products, mapping both through loadProduct. Unlike most
 * response types here, it parses whether or not success is set.
 */
package co.melmevo.sync;

import co.melmevo.BaseActivity;
import co.melmevo.model.Product;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PurchaseSync {
    public static JsonObjectRequest productsRequest(Response.Listener<JSONObject> callback) {
        return new SimpleAuthRequest("https://ws.api-host.example/api/v5/product/creditItem",
                null, callback, new BaseActivity.BaseErrorListener());
    }

    public static JsonObjectRequest purchaseRequest(long id, double amount, Response.Listener<JSONObject> callback) {
        JSONObject obj = new JSONObject();

        // put throws JSONException for a NaN or infinite amount; the error is only logged and the
        // request is still sent, without billAmount.
        try {
            obj.put("creditId", id);
            obj.put("billAmount", amount);
        } catch (JSONException e) {
            Timber.e(e, "Error creating purchase request JSON");
        }

        return new SimpleAuthRequest(Request.Method.POST, "https://ws.api-host.example/api/v5/product/payCreditItem",
                obj, callback, new BaseActivity.BaseErrorListener());
    }

    public static class ProductsResponse extends SimpleResponse {
        public List<Product> products;
        public Product banner;

        public ProductsResponse(JSONObject json) {
            super(json);

            products = new ArrayList<>();

            // isNull is true for a missing key as well as a JSON null, so banner stays null unless
            // a special product is present.
            if (!json.isNull("special")) {
                JSONObject specialJson = json.optJSONObject("special");
                banner = loadProduct(specialJson);
            }

            // With no "list" value the products list stays empty rather than null.
            if (!json.isNull("list")) {
                JSONArray list = json.optJSONArray("list");

                for (int x = 0, len = list.length(); x < len; x++) {
                    JSONObject productJson = list.optJSONObject(x);
                    Product product = loadProduct(productJson);

                    products.add(product);
                }
            }
        }

        /**
         * The "" defaults keep the string fields non-null for absent keys; price and credits
         * become NaN when missing, and each flag is true only for the value 1.
         */
        private Product loadProduct(JSONObject productJson) {
            Product product = new Product();
            product.id = productJson.optInt("creditId");
            product.name = productJson.optString("creditName", "");
            product.gain = productJson.optString("creditBonus", "");
            product.price = productJson.optDouble("billAmount");
            product.credits = productJson.optDouble("chargeCredit");
            product.bestValue = productJson.optInt("isBestValue") == 1;
            product.mostPopular = productJson.optInt("isMostPopular") == 1;
            product.bannerUrl = productJson.optString("creditImg", "");
            return product;
        }
    }

    public static class PurchaseResponse extends SimpleResponse {
        public PurchaseResponse(JSONObject obj) {
            super(obj);
        }
    }
}
