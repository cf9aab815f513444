/* Part of the stand-in shop server (see ShopServer): the routes of the rush-buy screens. */
package shopserver;

class DdqRoutes {

    static void register(ShopServer server) {
    }
}
