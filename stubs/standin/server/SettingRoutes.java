// Part of the stand-in for the app's server: the settings' paths: third-party binding, phone, passwords, pay password, addresses, feedback, help.
package standin.server;

class SettingRoutes {
    static void register(StandInServer server, Store store) {
    }
}
