/* Part of the stand-in shop server (see ShopServer): the routes of the category tab and search screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

class CategoryRoutes {

    static void register(ShopServer server) {
        ShopData data = server.data;
        // the category tree: each category with its banner and jump (where the data has them) and its sub classes
        server.route("home/agg-class", params -> {
            String type = ShopServer.decode(params.get("type"));
            if (!"0".equals(type)) {
                throw new IllegalArgumentException("no category tree of type " + type);
            }
            JsonArray tree = new JsonArray();
            for (JsonObject category : objects(data.root.getAsJsonArray("categories"))) {
                JsonObject item = new JsonObject();
                item.add("cid", category.get("cid"));
                item.add("name", category.get("name"));
                item.addProperty("banner", category.has("banner") ? category.get("banner").getAsString() : "");
                item.addProperty("jump_type", category.has("jump_type") ? category.get("jump_type").getAsInt() : 0);
                item.addProperty("jump_value", category.has("jump_value") ? category.get("jump_value").getAsString() : "");
                JsonArray subs = new JsonArray();
                for (JsonObject sub : objects(category.getAsJsonArray("sub"))) {
                    JsonObject subItem = sub.deepCopy();
                    subItem.add("icon", subItem.remove("image"));
                    subs.add(subItem);
                }
                item.add("sub_class", subs);
                tree.add(item);
            }
            return ShopServer.ok(tree);
        });
        // the hot words, and as hot categories the 6 sub classes whose goods (by title) sell best
        server.route("search/hot", params -> {
            Map<String, Integer> sales = new HashMap<>();
            for (String name : subNames(data)) {
                Map<String, String> query = new HashMap<>();
                query.put("keyword", name);
                query.put("size", "1000");
                sales.put(name, objects(data.goodsPage(query).getAsJsonArray("list")).stream()
                        .mapToInt(goods -> goods.get("sell_num").getAsInt()).sum());
            }
            JsonArray categories = new JsonArray();
            subNames(data).stream().filter(name -> sales.get(name) > 0)
                    .sorted(Comparator.comparing(sales::get).reversed()).limit(6).forEach(name -> {
                        JsonObject word = new JsonObject();
                        word.addProperty("name", name);
                        word.addProperty("describe", name);
                        categories.add(word);
                    });
            JsonObject hot = new JsonObject();
            hot.add("hot_words", data.root.getAsJsonArray("hot_words"));
            hot.add("hot_categories", categories);
            return ShopServer.ok(hot);
        });
        // up to 10 sub class names, hot words and goods titles that contain the keyword
        server.route("search/related", params -> {
            String keyword = keyword(params).toLowerCase(Locale.ROOT);
            JsonArray words = new JsonArray();
            Stream.of(subNames(data), names(data.root.getAsJsonArray("hot_words"), "name"),
                    names(data.root.getAsJsonArray("goods"), "title"))
                    .flatMap(List::stream).filter(word -> word.toLowerCase(Locale.ROOT).contains(keyword))
                    .distinct().limit(10).forEach(words::add);
            return ShopServer.ok(words);
        });
        // the goods whose titles contain the keyword, sorted and paged
        server.route("search/goods", params -> {
            Map<String, String> query = new HashMap<>(params);
            query.keySet().retainAll(java.util.Arrays.asList("sort", "page", "size"));
            query.put("keyword", keyword(params));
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

    private static List<JsonObject> objects(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject)
                .collect(Collectors.toList());
    }

    private static List<String> names(JsonArray array, String field) {
        return objects(array).stream().map(item -> item.get(field).getAsString()).collect(Collectors.toList());
    }

    private static List<String> subNames(ShopData data) {
        List<String> names = new ArrayList<>();
        for (JsonObject category : objects(data.root.getAsJsonArray("categories"))) {
            names.addAll(names(category.getAsJsonArray("sub"), "name"));
        }
        return names;
    }
}
