// Part of the stand-in for the app's server: the home tab's paths: the doctor's consultation, listening and reward orders, prescriptions and patients.
package standin.server;

class HomeRoutes {
    static void register(StandInServer server, Store store) {
    }
}
