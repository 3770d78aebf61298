// Stand-in for the app's remote servers (fuel prices and states, celebrities, registration
// details, driving licences, RTO offices, vehicle registrations), which can't be reached here.
// It answers from stubs/server/data.json by the request's values; an unknown value gets 404 or,
// for a licence, status 0. Start it from the project's root: mvn -q test-compile exec:java
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class StubServer {

    /** The port of ApiManager.SERVER_URL. */
    public static final int PORT = 8089;
    private static final String DIR = "stubs/server/";

    private final JsonObject data;

    private StubServer() throws IOException {
        try (Reader reader = new FileReader(DIR + "data.json")) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stand-in server on http://localhost:" + PORT + "/");
    }

    public static HttpServer start() throws IOException {
        StubServer stub = new StubServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
        JsonElement answer;
        switch (path) {
            case "/fuel/price":
                answer = price(query.get("city"));
                break;
            case "/fuel/states":
                answer = states();
                break;
            case "/fuel/celebs":
                answer = celebs(host);
                break;
            case "/fuel/celeb":
                answer = celebVehicles(query.get("id"), host);
                break;
            case "/celeb/rc":
                answer = registration(query.get("prefix") + query.get("suffix"));
                break;
            case "/rto/dl":
                answer = licence(query.get("dl_no"), query.get("dob"));
                break;
            case "/rto/offices":
                answer = offices();
                break;
            case "/vahan/rc":
                answer = data.getAsJsonObject("vehicles").get(String.valueOf(query.get("reg_no")).toUpperCase());
                break;
            default:
                answer = null;
                for (JsonElement e : list("celebs")) {
                    if (path.equals("/img/" + image(e))) {
                        send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(DIR + "placeholder.png")));
                        return;
                    }
                }
        }
        if (answer == null) {
            send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Iterable<JsonElement> list(String name) {
        return data.getAsJsonArray(name);
    }

    /** Petrol ("p") and diesel ("d") prices of a city, with its state's name. */
    private JsonElement price(String city) {
        for (JsonElement e : list("states")) {
            JsonObject state = e.getAsJsonObject();
            JsonObject prices = state.getAsJsonObject("cities").getAsJsonObject(city);
            if (prices != null) {
                JsonArray answer = new JsonArray();
                for (String type : new String[]{"p", "d"}) {
                    JsonObject price = new JsonObject();
                    price.addProperty("type", type);
                    price.add("price", prices.get(type));
                    price.add("state_name", state.get("state"));
                    answer.add(price);
                }
                return wrap("prices", answer);
            }
        }
        return null;
    }

    /** Every state with the names of its cities. */
    private JsonElement states() {
        JsonArray answer = new JsonArray();
        for (JsonElement e : list("states")) {
            JsonObject state = new JsonObject();
            state.add("title", e.getAsJsonObject().get("state"));
            JsonArray cities = new JsonArray();
            for (String city : e.getAsJsonObject().getAsJsonObject("cities").keySet()) {
                cities.add(city);
            }
            state.add("data", cities);
            answer.add(state);
        }
        return wrap("prices", answer);
    }

    private JsonArray celebs(String host) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : list("celebs")) {
            JsonObject celeb = new JsonObject();
            celeb.add("id", e.getAsJsonObject().get("id"));
            celeb.add("name", e.getAsJsonObject().get("name"));
            celeb.addProperty("image_path", host + image(e));
            answer.add(celeb);
        }
        return answer;
    }

    /** One celebrity's vehicles, each with the celebrity's name and image. */
    private JsonElement celebVehicles(String id, String host) {
        for (JsonElement e : list("celebs")) {
            JsonObject celeb = e.getAsJsonObject();
            if (celeb.get("id").getAsString().equals(id)) {
                JsonArray answer = new JsonArray();
                for (JsonElement number : celeb.getAsJsonArray("vehicles")) {
                    JsonObject vehicle = new JsonObject();
                    vehicle.add("name", celeb.get("name"));
                    vehicle.add("vehicle_no", number);
                    vehicle.addProperty("image_path", host + image(celeb));
                    answer.add(vehicle);
                }
                return wrap("celeb", answer);
            }
        }
        return null;
    }

    /** Registration details of a vehicle, by its number. */
    private JsonElement registration(String number) {
        JsonObject vehicle = data.getAsJsonObject("vehicles").getAsJsonObject(number);
        if (vehicle == null) {
            return null;
        }
        JsonObject rc = new JsonObject();
        rc.add("owner_name", vehicle.get("ownerName"));
        rc.addProperty("reg_prefix", number.substring(0, number.length() - 4));
        rc.addProperty("reg_suffix", number.substring(number.length() - 4));
        rc.add("maker_model", vehicle.get("makerName"));
        rc.add("reg_date", vehicle.get("regDate"));
        rc.add("fuel_type", vehicle.get("fuelType"));
        rc.add("vehicle_class", vehicle.get("vehicleClass"));
        rc.add("reg_authority", vehicle.get("rtoName"));
        rc.add("engine_no", vehicle.get("engineNo"));
        rc.add("chassis_no", vehicle.get("chassisNo"));
        return wrap("rc", rc);
    }

    /** A licence when number and date of birth both match; status 0 and the reason when not. */
    private JsonElement licence(String dlNo, String dob) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("msg", "No licence found with this number");
        for (JsonElement e : list("licences")) {
            JsonObject dl = e.getAsJsonObject();
            if (dl.get("dl_no").getAsString().equalsIgnoreCase(String.valueOf(dlNo).trim())) {
                if (!dl.get("dob").getAsString().equals(dob)) {
                    answer.addProperty("msg", "Date of birth does not match");
                } else {
                    answer.addProperty("status", 1);
                    answer.addProperty("msg", "Success");
                    answer.add("dl", dl);
                }
            }
        }
        return answer;
    }

    /** Offices ordered by code, so that the offices of one state stand together, with the state's name. */
    private JsonElement offices() {
        Map<String, String> stateOf = new HashMap<>();
        for (JsonElement e : list("states")) {
            stateOf.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().get("state").getAsString());
        }
        TreeMap<String, JsonObject> sorted = new TreeMap<>();
        for (JsonElement e : list("offices")) {
            JsonObject office = e.getAsJsonObject().deepCopy();
            office.addProperty("state", stateOf.get(office.get("code").getAsString().split(" ")[0]));
            sorted.put(office.get("code").getAsString(), office);
        }
        JsonArray answer = new JsonArray();
        sorted.values().forEach(answer::add);
        return wrap("rto_offices", answer);
    }

    /** The file name of a celebrity's image. */
    private static String image(JsonElement celeb) {
        return celeb.getAsJsonObject().get("image").getAsString() + ".png";
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }
}
