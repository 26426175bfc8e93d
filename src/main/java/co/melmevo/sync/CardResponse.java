/*
 * Turns card endpoint responses into Card models, copying fields only when the inherited success
 * flag is set. Cards parses the "data" array and Add parses the single "data" object, both with
 * the same field mapping. Delete and SetDefault carry only the base success parse.
 */
package co.melmevo.sync;

import co.melmevo.model.Card;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CardResponse
{
	public static class Cards extends SimpleResponse
	{
		public List<Card> cards = new ArrayList<>();

		public Cards(JSONObject response)
		{
			super(response);
			if (success)
			{
				JSONArray cardsJson = response.optJSONArray("data");
				for (int i = 0, l = cardsJson.length(); i < l; i++)
				{
					JSONObject cardJson = cardsJson.optJSONObject(i);
					Card card = new Card();
					card.id = cardJson.optInt("id");
					card.issuer = Card.Issuer.fromCode(cardJson.optString("ccType"));
					card.ending = cardJson.optString("ccLastFour");
					// ccExpired is split by position into a two-digit month and a two-digit year,
					// so "0931" gives month "09" and year "31". isDefault is true only for 1.
					String expiry = cardJson.optString("ccExpired");
					card.expiryMonth = expiry.substring(0, 2);
					card.expiryYear = expiry.substring(2, 4);
					card.isDefault = cardJson.optInt("isDefault") == 1;
					String creationDateString = cardJson.optString("dateCreated");
					card.creationDate = new DateTime(creationDateString);
					cards.add(card);
				}
			}
		}
	}

	public static class Add extends SimpleResponse
	{
		public Card card;

		public Add(JSONObject response)
		{
			super(response);
			if (success)
			{
				JSONObject cardJson = response.optJSONObject("data");
				card = new Card();
				card.id = cardJson.optInt("id");
				card.issuer = Card.Issuer.fromCode(cardJson.optString("ccType"));
				card.ending = cardJson.optString("ccLastFour");
				// Same position-based expiry split as in Cards, applied to the single returned
				// card.
				String expiry = cardJson.optString("ccExpired");
				card.expiryMonth = expiry.substring(0, 2);
				card.expiryYear = expiry.substring(2, 4);
				card.isDefault = cardJson.optInt("isDefault") == 1;
				card.creationDate = new DateTime(cardJson.optString("dateCreated"));
			}
		}
	}

	public static class Delete extends SimpleResponse
	{
		public Delete(JSONObject response)
		{
			super(response);
		}
	}

	public static class SetDefault extends SimpleResponse
	{
		public SetDefault(JSONObject response)
		{
			super(response);
		}
	}
}
