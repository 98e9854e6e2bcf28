// Part of the stand-in for the app's server: registers every area's paths.
package standin.server;

class Routes {
    static void registerAll(StandInServer server, Store store) {
    }
}
