/*
 * Part of the stand-in shop server (see ShopServer): the data file and the one goods query that
 * every goods list is served from.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopData {

    /** The whole data file; each route reads its own section. */
    public final JsonObject root;
    private final List<JsonObject> goods = new ArrayList<>();

    ShopData(JsonObject root) {
        this.root = root;
        for (JsonElement element : root.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            // price is the price after the coupon
            double price = item.get("original_price").getAsDouble() - item.get("coupon_value").getAsDouble();
            item.addProperty("price", Math.round(price * 100) / 100.0);
            goods.add(item);
        }
    }

    public static ShopData load(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new ShopData(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    public JsonObject goodsById(String id) {
        for (JsonObject item : goods) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The goods that match the query: cid (category), keyword (in the title), max_price (price
     * after coupon at most), round (start time "HH:mm"), sorted by sort (sales, price_asc,
     * price_desc, coupon; else the data file's order), then page (from 1) of size. Answers
     * {"total", "page", "size", "list"}.
     */
    public JsonObject goodsPage(Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        String cid = query.get("cid");
        String keyword = query.get("keyword");
        String maxPrice = query.get("max_price");
        String round = query.get("round");
        for (JsonObject item : goods) {
            if (cid != null && !cid.isEmpty() && !cid.equals("0") && !item.get("cid").getAsString().equals(cid)) {
                continue;
            }
            if (keyword != null && !item.get("title").getAsString().toLowerCase(Locale.ROOT)
                    .contains(keyword.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (maxPrice != null && item.get("price").getAsDouble() > number(maxPrice, "max_price")) {
                continue;
            }
            if (round != null && !round.equals(item.get("round").getAsString())) {
                continue;
            }
            found.add(item);
        }
        String sort = query.get("sort");
        if ("sales".equals(sort)) {
            found.sort(Comparator.comparingInt((JsonObject g) -> g.get("sell_num").getAsInt()).reversed());
        } else if ("price_asc".equals(sort)) {
            found.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
        } else if ("price_desc".equals(sort)) {
            found.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()).reversed());
        } else if ("coupon".equals(sort)) {
            found.sort(Comparator.comparingDouble((JsonObject g) -> g.get("coupon_value").getAsDouble()).reversed());
        } else if (sort != null && !sort.isEmpty() && !"default".equals(sort)) {
            throw new IllegalArgumentException("unknown sort: " + sort);
        }
        int page = (int) number(query.containsKey("page") ? query.get("page") : "1", "page");
        int size = (int) number(query.containsKey("size") ? query.get("size") : "20", "size");
        if (page < 1 || size < 1) {
            throw new IllegalArgumentException("page and size start at 1");
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i).deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.addProperty("page", page);
        answer.addProperty("size", size);
        answer.add("list", list);
        return answer;
    }

    static double number(String value, String name) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + name + "=" + value);
        }
    }
}
