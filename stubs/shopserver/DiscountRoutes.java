/* Part of the stand-in shop server (see ShopServer): the routes of the discount, snap-up ranking and half fare screens. */
package shopserver;

class DiscountRoutes {

    static void register(ShopServer server) {
    }
}
