// Part of the stand-in for the app's server: the cart's and checkout's paths: cart rows, specifications, addresses for an order, coupons, fares, orders and their payment.
package standin.server;

class CartRoutes {
    static void register(StandInServer server, Store store) {
    }
}
