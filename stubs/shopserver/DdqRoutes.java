/* Part of the stand-in shop server (see ShopServer): the routes of the rush-buy screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.TreeSet;

class DdqRoutes {

    static void register(ShopServer server) {
        server.route("ddq/rounds", params -> ShopServer.ok(rounds(server.data)));
        // one round's goods: {current_round, is_started, list}
        server.route("ddq/goods", params -> {
            String round = params.get("round");
            for (JsonElement element : rounds(server.data)) {
                JsonObject found = element.getAsJsonObject();
                if (found.get("round").getAsString().equals(round)) {
                    JsonObject data = new JsonObject();
                    data.addProperty("current_round", round);
                    data.add("is_started", found.get("is_started"));
                    data.add("list", server.data.goodsPage(params).get("list"));
                    return ShopServer.ok(data);
                }
            }
            throw new IllegalArgumentException("no such round: " + round);
        });
    }

    /**
     * The day's rounds: each start time of the goods once, in time order, started or coming against
     * the current time; the last started one is labelled as the one on now.
     */
    static JsonArray rounds(ShopData data) {
        TreeSet<String> times = new TreeSet<>();
        for (JsonElement goods : data.root.getAsJsonArray("goods")) {
            times.add(goods.getAsJsonObject().get("round").getAsString());
        }
        LocalTime now = LocalTime.now();
        String current = null;
        for (String time : times) {
            if (!LocalTime.parse(time).isAfter(now)) {
                current = time;
            }
        }
        JsonArray rounds = new JsonArray();
        for (String time : times) {
            boolean started = !LocalTime.parse(time).isAfter(now);
            JsonObject round = new JsonObject();
            round.addProperty("round", time);
            round.addProperty("round_show", time.equals(current) ? "抢购中" : started ? "已开抢" : "即将开抢");
            round.addProperty("is_started", started ? 1 : 0);
            rounds.add(round);
        }
        return rounds;
    }
}
