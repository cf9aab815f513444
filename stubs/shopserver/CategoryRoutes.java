/* Part of the stand-in shop server (see ShopServer): the routes of the category tab and search screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class CategoryRoutes {

    static final int HOT_CATEGORIES = 6;
    static final int RELATED_WORDS = 10;

    static void register(ShopServer server) {
        ShopData data = server.data;
        // the category tree: each category with its banner, its jump and its sub classes
        server.route("home/agg-class", params -> {
            if (!"0".equals(ShopServer.decode(params.get("type")))) {
                throw new IllegalArgumentException("no category tree of type " + ShopServer.decode(params.get("type")));
            }
            JsonArray tree = new JsonArray();
            for (JsonElement element : data.root.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("cid", category.get("cid"));
                item.add("name", category.get("name"));
                item.addProperty("banner", text(category, "banner"));
                item.addProperty("jump_type", category.has("jump_type") ? category.get("jump_type").getAsInt() : 0);
                item.addProperty("jump_value", text(category, "jump_value"));
                JsonArray subs = new JsonArray();
                for (JsonElement subElement : category.getAsJsonArray("sub")) {
                    JsonObject sub = subElement.getAsJsonObject();
                    JsonObject subItem = new JsonObject();
                    subItem.add("name", sub.get("name"));
                    subItem.add("icon", sub.get("image"));
                    subItem.add("jump_type", sub.get("jump_type"));
                    subItem.add("jump_value", sub.get("jump_value"));
                    subs.add(subItem);
                }
                item.add("sub_class", subs);
                tree.add(item);
            }
            return ShopServer.ok(tree);
        });
        // the hot words, and the sub classes whose goods sell best as hot categories
        server.route("search/hot", params -> {
            JsonObject hot = new JsonObject();
            hot.add("hot_words", data.root.getAsJsonArray("hot_words"));
            List<JsonObject> subs = new ArrayList<>();
            Map<JsonObject, Integer> sales = new HashMap<>();
            for (JsonElement element : data.root.getAsJsonArray("categories")) {
                for (JsonElement subElement : element.getAsJsonObject().getAsJsonArray("sub")) {
                    JsonObject sub = subElement.getAsJsonObject();
                    int sold = 0;
                    for (JsonElement goods : matching(data, sub.get("name").getAsString())) {
                        sold += goods.getAsJsonObject().get("sell_num").getAsInt();
                    }
                    if (sold > 0) {
                        subs.add(sub);
                        sales.put(sub, sold);
                    }
                }
            }
            subs.sort((a, b) -> sales.get(b) - sales.get(a));
            JsonArray categories = new JsonArray();
            for (JsonObject sub : subs.subList(0, Math.min(HOT_CATEGORIES, subs.size()))) {
                JsonObject word = new JsonObject();
                word.add("name", sub.get("name"));
                word.add("describe", sub.get("name"));
                categories.add(word);
            }
            hot.add("hot_categories", categories);
            return ShopServer.ok(hot);
        });
        // the sub class names, hot words and goods titles that contain the typed word
        server.route("search/related", params -> {
            String keyword = keyword(params).toLowerCase(Locale.ROOT);
            List<String> candidates = new ArrayList<>();
            for (JsonElement element : data.root.getAsJsonArray("categories")) {
                for (JsonElement sub : element.getAsJsonObject().getAsJsonArray("sub")) {
                    candidates.add(sub.getAsJsonObject().get("name").getAsString());
                }
            }
            for (JsonElement word : data.root.getAsJsonArray("hot_words")) {
                candidates.add(word.getAsJsonObject().get("name").getAsString());
            }
            for (JsonElement goods : data.root.getAsJsonArray("goods")) {
                candidates.add(goods.getAsJsonObject().get("title").getAsString());
            }
            Set<String> related = new LinkedHashSet<>();
            for (String candidate : candidates) {
                if (related.size() < RELATED_WORDS && candidate.toLowerCase(Locale.ROOT).contains(keyword)) {
                    related.add(candidate);
                }
            }
            JsonArray words = new JsonArray();
            related.forEach(words::add);
            return ShopServer.ok(words);
        });
        // the goods whose titles contain the keyword, sorted and paged
        server.route("search/goods", params -> {
            Map<String, String> query = new HashMap<>();
            query.put("keyword", keyword(params));
            for (String name : new String[]{"sort", "page", "size"}) {
                if (params.containsKey(name)) {
                    query.put(name, params.get(name));
                }
            }
            return ShopServer.ok(data.goodsPage(query));
        });
    }

    private static String keyword(Map<String, String> params) {
        String keyword = ShopServer.decode(params.get("keyword"));
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new IllegalArgumentException("keyword is required");
        }
        return keyword.trim();
    }

    private static JsonArray matching(ShopData data, String keyword) {
        Map<String, String> query = new HashMap<>();
        query.put("keyword", keyword);
        query.put("size", "1000");
        return data.goodsPage(query).getAsJsonArray("list");
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }
}
