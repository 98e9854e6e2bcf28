// Part of the stand-in for the app's server: the messages' paths: system messages and their details.
package standin.server;

class MessageRoutes {
    static void register(StandInServer server, Store store) {
    }
}
