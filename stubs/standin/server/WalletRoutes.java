// Part of the stand-in for the app's server: the wallet's and profile's paths: balance, withdrawals, bank cards, coupons, records, services, prescriptions, collections.
package standin.server;

class WalletRoutes {
    static void register(StandInServer server, Store store) {
    }
}
