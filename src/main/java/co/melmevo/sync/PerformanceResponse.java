/*
 * Turns replies from the performance, rank and earnings endpoints into typed fields. Each nested
 * class calls SimpleResponse first, creates its lists so they are never null, and returns early
 * when success is false, leaving numbers at their defaults. PerformanceList builds paired chart
 * series of an average against the doctor's own value. RankList reads the doctor's earnings and
 * ranks plus a top list. EarningsList reads a paging flag, a total and one DoctorTransaction per
 * element. Date strings are passed straight to Joda's DateTime constructor.
 */
package co.melmevo.sync;

import co.melmevo.model.ChartValue;
import co.melmevo.model.DoctorTransaction;
import co.melmevo.model.Rank;
import co.melmevo.model.Transaction;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PerformanceResponse {

    public static class PerformanceList extends SimpleResponse {
        public List<ChartValue> chatSessions;
        public List<ChartValue> chatPrices;
        public List<ChartValue> mailSessions;
        public List<ChartValue> mailPrices;

        public PerformanceList(JSONObject response) {
            super(response);

            chatSessions = new ArrayList<>();
            chatPrices = new ArrayList<>();
            mailSessions = new ArrayList<>();
            mailPrices = new ArrayList<>();

            if (!success) {
                return;
            }

            JSONArray mailJsonArray = response.optJSONArray("mailData");
            // Each element of "mailData" adds one entry to both mailSessions and mailPrices, so
            // the two lists stay the same length and index-aligned.
            for (int x = 0, len = mailJsonArray.length(); x < len; x++) {
                JSONObject chatJson = mailJsonArray.optJSONObject(x);

                ChartValue count = new ChartValue();
                // optDouble gives NaN, not 0, when a key is missing.
                count.average = chatJson.optDouble("avgMailCount");
                count.mine = chatJson.optDouble("myMailCount");
                mailSessions.add(count);

                ChartValue price = new ChartValue();
                price.average = chatJson.optDouble("avgMailPrice");
                price.mine = chatJson.optDouble("myMailPrice");
                mailPrices.add(price);
            }
        }
    }

    public static class RankList extends SimpleResponse {
        public double earnings;
        public double rewardRate;
        public int monthRank;
        public int recentRank;
        public DateTime recentRankDate;
        public List<Rank> doctorRank;

        public RankList(JSONObject response) {
            super(response);

            doctorRank = new ArrayList<>();

            if (!success) {
                return;
            }

            // Earnings and reward rate come from the nested "doctor" object, while the ranks and
            // the rank date are top-level keys.
            JSONObject doctorJson = response.optJSONObject("doctor");
            earnings = doctorJson.optDouble("earnings");
            rewardRate = doctorJson.optDouble("rewardRate");

            monthRank = response.optInt("overallRank");
            recentRank = response.optInt("todayRank");
            // A missing key gives an empty string, which Joda cannot parse, so a successful reply
            // must carry an ISO timestamp here.
            recentRankDate = new DateTime(response.optString("dateRank"));

            JSONArray rankJsonArray = response.optJSONArray("topRankList");
            for (int x = 0, len = rankJsonArray.length(); x < len; x++) {
                JSONObject rankJson = rankJsonArray.optJSONObject(x);

                Rank rank = new Rank();
                rank.doctorName = rankJson.optString("doctorName");
                // A rank's points are read from the "reputation" key.
                rank.points = rankJson.optInt("reputation");

                doctorRank.add(rank);
            }
        }

    }

    public static class EarningsList extends SimpleResponse {
        public boolean hasMore;
        public double total;
        public List<DoctorTransaction> transactions;

        public EarningsList(JSONObject response) {
            super(response);

            transactions = new ArrayList<>();

            if (!success) {
                return;
            }

            // The server signals another page with nextPage equal to 1; any other value or a
            // missing key means this is the last page.
            hasMore = response.optInt("nextPage") == 1;
            // isNull is true for both an absent key and a JSON null, so either case gives a total
            // of 0 instead of optDouble's NaN.
            total = response.isNull("sumAmount") ? 0 : response.optDouble("sumAmount");

            JSONArray earningJasonList = response.optJSONArray("list");
            for (int x = 0, len = earningJasonList.length(); x < len; x++) {
                JSONObject transJson = earningJasonList.optJSONObject(x);

                DoctorTransaction trans = new DoctorTransaction();
                trans.id = transJson.optLong("id");
                trans.creationTime = new DateTime(transJson.optString("dateCreated"));
                // Only the value 1 marks the transaction as canceled.
                trans.canceled = transJson.optInt("isCanceled") == 1;

                trans.type = Transaction.Type.fromValue(transJson.optString("billType"));
                trans.typeDisplay = transJson.optString("billTypeDisplay");
                trans.status = transJson.optString("billStatus");
                trans.statusDisplay = transJson.optString("billStatusDisplay");
                trans.details = transJson.optString("billDetail");
                trans.sessionId = transJson.optString("serviceId");

                // The amounts are read as doubles: gross, base profit with its rate, reward with
                // its rate, and net; any missing key becomes NaN.
                trans.gross = transJson.optDouble("gross");
                trans.profit = transJson.optDouble("profitBase");
                trans.profitRate = transJson.optDouble("doctorRate");
                trans.reward = transJson.optDouble("profitReward");
                trans.rewardRate = transJson.optDouble("doctorRateDiscount");
                trans.net = transJson.optDouble("netAmount");

                transactions.add(trans);
            }
        }
    }
}
