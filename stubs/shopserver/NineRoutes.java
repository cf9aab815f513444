/* Part of the stand-in shop server (see ShopServer): the routes of the 9.9 tab screens. */
package shopserver;

class NineRoutes {

    static void register(ShopServer server) {
    }
}
