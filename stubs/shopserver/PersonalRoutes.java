/* Part of the stand-in shop server (see ShopServer): the routes of the me, editor says and favourites screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PersonalRoutes {

    static void register(ShopServer server) {
        JsonObject users = server.data.root.getAsJsonObject("users");
        // each user's favourites ({id, expired}), kept in memory, seeded from the data file
        Map<String, List<JsonObject>> favourites = new HashMap<>();
        server.route("personal/user", params -> {
            JsonObject user = users.getAsJsonObject(user(params));
            JsonObject data = new JsonObject();
            data.addProperty("saved", user == null ? 0 : user.get("saved").getAsDouble());
            return ShopServer.ok(data);
        });
        server.route("personal/version", params -> ShopServer.ok(server.data.root.get("version").deepCopy()));
        server.route("editor/page", params -> editorPage(server.data));
        server.route("favorite/list", params -> {
            synchronized (favourites) {
                return ShopServer.ok(list(server.data, favourites(users, favourites, user(params))));
            }
        });
        server.route("favorite/delete", params -> {
            String ids = params.get("ids");
            if (ids == null || ids.isEmpty()) {
                throw new IllegalArgumentException("no ids to delete");
            }
            List<String> deleted = Arrays.asList(ids.split(","));
            synchronized (favourites) {
                List<JsonObject> own = favourites(users, favourites, user(params));
                own.removeIf(item -> deleted.contains(item.get("id").getAsString()));
                return ShopServer.ok(list(server.data, own));
            }
        });
    }

    private static String user(Map<String, String> params) {
        String user = params.get("user");
        if (user == null || user.isEmpty()) {
            throw new IllegalArgumentException("not signed in");
        }
        return user;
    }

    private static List<JsonObject> favourites(JsonObject users, Map<String, List<JsonObject>> favourites, String user) {
        List<JsonObject> own = favourites.get(user);
        if (own == null) {
            own = new ArrayList<>();
            if (users.has(user)) {
                for (JsonElement item : users.getAsJsonObject(user).getAsJsonArray("favourites")) {
                    own.add(item.getAsJsonObject().deepCopy());
                }
            }
            favourites.put(user, own);
        }
        return own;
    }

    /** Each favourite as {id, title, price, expired}. */
    private static JsonArray list(ShopData data, List<JsonObject> own) {
        JsonArray list = new JsonArray();
        for (JsonObject item : own) {
            JsonObject goods = data.goodsById(item.get("id").getAsString());
            JsonObject entry = new JsonObject();
            entry.add("id", item.get("id"));
            entry.add("title", goods.get("title"));
            entry.add("price", goods.get("price"));
            entry.add("expired", item.get("expired"));
            list.add(entry);
        }
        return list;
    }

    /** The editors' picked goods as a plain HTML list: title, price after coupon, what the editor says. */
    private static String editorPage(ShopData data) {
        JsonObject editor = data.root.getAsJsonObject("editor");
        String title = html(editor.get("title").getAsString());
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1><ul>");
        for (JsonElement element : editor.getAsJsonArray("picks")) {
            JsonObject pick = element.getAsJsonObject();
            JsonObject goods = data.goodsById(pick.get("id").getAsString());
            page.append("<li><b>").append(html(goods.get("title").getAsString())).append("</b> ¥")
                    .append(goods.get("price").getAsString()).append("<p>")
                    .append(html(pick.get("say").getAsString())).append("</p></li>");
        }
        return page.append("</ul></body></html>").toString();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
