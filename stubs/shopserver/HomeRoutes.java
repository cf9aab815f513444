/* Part of the stand-in shop server (see ShopServer): the routes of the home screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class HomeRoutes {

    static void register(ShopServer server) {
        JsonObject root = server.data.root;
        // the home header: the categories (cid, name) and the hot search words
        server.route("home/categories", params -> {
            JsonArray categories = new JsonArray();
            for (JsonElement element : root.getAsJsonArray("categories")) {
                JsonObject category = new JsonObject();
                category.add("cid", element.getAsJsonObject().get("cid"));
                category.add("name", element.getAsJsonObject().get("name"));
                categories.add(category);
            }
            JsonObject data = new JsonObject();
            data.add("categories", categories);
            data.add("hot_words", root.get("hot_words"));
            return ShopServer.ok(data);
        });
        // the picked goods: the best sellers, page (from 1) of size
        server.route("home/pick-goods", params -> {
            Map<String, String> query = copy(params, "page", "size");
            query.put("sort", "sales");
            JsonObject data = new JsonObject();
            data.add("list", server.data.goodsPage(query).get("list"));
            return ShopServer.ok(data);
        });
        // a category's goods: cid, sort, page, size
        server.route("home/category-goods", params -> {
            if (params.get("cid") == null || params.get("cid").isEmpty()) {
                throw new IllegalArgumentException("cid is required");
            }
            return ShopServer.ok(server.data.goodsPage(copy(params, "cid", "sort", "page", "size")));
        });
        server.route("home/float-ad", params -> ShopServer.ok(root.get("float_ad")));
    }

    private static Map<String, String> copy(Map<String, String> params, String... keys) {
        Map<String, String> query = new HashMap<>();
        for (String key : keys) {
            if (params.containsKey(key)) {
                query.put(key, params.get(key));
            }
        }
        return query;
    }
}
