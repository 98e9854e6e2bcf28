// Part of the stand-in for the app's server: the mine tab's paths: user info, order counts, mall orders, evaluations and after-sale.
package standin.server;

class MineRoutes {
    static void register(StandInServer server, Store store) {
    }
}
