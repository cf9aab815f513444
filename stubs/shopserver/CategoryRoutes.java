/* Part of the stand-in shop server (see ShopServer): the routes of the category tab and search screens. */
package shopserver;

class CategoryRoutes {

    static void register(ShopServer server) {
    }
}
