/* Part of the stand-in shop server (see ShopServer): the routes of the discount, snap-up ranking and half fare screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

class DiscountRoutes {

    static void register(ShopServer server) {
        ShopData data = server.data;
        server.route("discount/tabs", params -> ShopServer.ok(data.root.getAsJsonArray("discount_tabs")));
        // a discount tab's goods: its category's goods, the biggest coupon first
        server.route("discount/goods", params -> ShopServer.ok(data.goodsPage(query(params, "coupon"))));
        server.route("rank/tabs", params -> ShopServer.ok(data.root.getAsJsonArray("snap_up_tabs")));
        server.route("rank/goods", params -> ShopServer.ok(data.goodsPage(query(params, "sales"))));
        server.route("half-fare/rounds", params -> ShopServer.ok(rounds(data, LocalTime.now())));
        server.route("half-fare/goods", params -> ShopServer.ok(halfFareGoods(data, params)));
    }

    private static Map<String, String> query(Map<String, String> params, String sort) {
        if (!params.containsKey("cid")) {
            throw new IllegalArgumentException("cid is required");
        }
        Map<String, String> query = new HashMap<>();
        query.put("cid", params.get("cid"));
        query.put("sort", sort);
        query.put("page", params.get("page"));
        query.put("size", params.get("size"));
        query.values().removeIf(v -> v == null);
        return query;
    }

    /** The day's half-fare rounds, from the goods' half_round times: round, label, started or coming. */
    static JsonArray rounds(ShopData data, LocalTime now) {
        TreeSet<String> times = new TreeSet<>();
        for (JsonElement item : data.root.getAsJsonArray("goods")) {
            if (item.getAsJsonObject().has("half_round")) {
                times.add(item.getAsJsonObject().get("half_round").getAsString());
            }
        }
        JsonArray rounds = new JsonArray();
        for (String time : times) {
            boolean started = !LocalTime.parse(time).isAfter(now);
            JsonObject round = new JsonObject();
            round.addProperty("round", time);
            round.addProperty("round_show", time + (started ? " 已开抢" : " 即将开抢"));
            round.addProperty("is_started", started ? 1 : 0);
            rounds.add(round);
        }
        return rounds;
    }

    /** A round's goods (page and size) at half their original price. */
    private static JsonObject halfFareGoods(ShopData data, Map<String, String> params) {
        String round = params.get("round");
        if (round == null) {
            throw new IllegalArgumentException("round is required");
        }
        Map<String, String> all = new HashMap<>();
        all.put("size", String.valueOf(Integer.MAX_VALUE));
        JsonArray found = new JsonArray();
        for (JsonElement element : data.goodsPage(all).getAsJsonArray("list")) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("half_round") && item.get("half_round").getAsString().equals(round)) {
                item.addProperty("price", Math.round(item.get("original_price").getAsDouble() * 50) / 100.0);
                found.add(item);
            }
        }
        int page = (int) ShopData.number(params.getOrDefault("page", "1"), "page");
        int size = (int) ShopData.number(params.getOrDefault("size", "20"), "size");
        if (page < 1 || size < 1) {
            throw new IllegalArgumentException("page and size start at 1");
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), (long) page * size); i++) {
            list.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.addProperty("page", page);
        answer.addProperty("size", size);
        answer.add("list", list);
        return answer;
    }
}
