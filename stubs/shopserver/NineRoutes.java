/* Part of the stand-in shop server (see ShopServer): the routes of the 9.9 tab screens. */
package shopserver;

import java.util.HashMap;
import java.util.Map;

class NineRoutes {

    static void register(ShopServer server) {
        // the navigation grid and the category tabs
        server.route("home/nine-point-nine", params -> ShopServer.ok(server.data.root.getAsJsonObject("nine")));
        // a tab's goods: cid (0 = all), page and size, priced 9.9 or less after the coupon
        server.route("home/nine-point-nine-goods", params -> {
            Map<String, String> query = new HashMap<>(params);
            query.put("max_price", "9.9");
            return ShopServer.ok(server.data.goodsPage(query));
        });
    }
}
