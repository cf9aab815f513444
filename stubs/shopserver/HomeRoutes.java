/* Part of the stand-in shop server (see ShopServer): the routes of the home screens. */
package shopserver;

class HomeRoutes {

    static void register(ShopServer server) {
    }
}
