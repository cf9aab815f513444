/* Part of the stand-in shop server (see ShopServer): the routes of the me, editor says and favourites screens. */
package shopserver;

class PersonalRoutes {

    static void register(ShopServer server) {
    }
}
