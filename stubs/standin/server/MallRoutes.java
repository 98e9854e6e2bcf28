// Part of the stand-in for the app's server: the mall's paths: banners, products, categories, search, details, comments, collecting.
package standin.server;

class MallRoutes {
    static void register(StandInServer server, Store store) {
    }
}
