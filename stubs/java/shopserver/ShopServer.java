/**
 * Stand-in for the shop's server: an in-memory server over a JSON data file,
 * for runs and tests on this machine.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ShopServer {
    private static final Pattern TIME = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d");
    private static final String[] CUSTOMER_FIELDS = {"document", "phoneNumber", "name", "email", "birthDate"};
    private static final String[] SESSION_FIELDS = {"client", "address", "order", "cart", "appearance"};
    private static final String DUPLICATE = "Documento já cadastrado para outro cliente";

    public final JSONObject data;
    private final HttpServer server;

    private record Reply(int status, Object body) {}

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private ShopServer(JSONObject data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    public static ShopServer start(int port, String dataFile) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(Files.readString(Path.of(dataFile), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Invalid data file " + dataFile + ": " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ShopServer shop = new ShopServer(data, http);
        http.createContext("/", shop::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return shop;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : "stubs/java/shopserver/shop.json";
        ShopServer shop = start(port, file);
        System.out.println("ShopServer on http://127.0.0.1:" + shop.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            List<String> path = new ArrayList<>();
            for (String s : ex.getRequestURI().getPath().split("/")) {
                if (!s.isEmpty()) path.add(s);
            }
            synchronized (data) {
                reply = route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), raw);
            }
        } catch (Fail f) {
            reply = new Reply(f.status, error(f.getMessage()));
        } catch (JSONException | RuntimeException e) {
            reply = new Reply(500, error("Erro interno do servidor"));
        }
        byte[] bytes = String.valueOf(reply.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(String method, List<String> p, Map<String, String> query, String raw)
            throws JSONException {
        int n = p.size();
        String head = n > 0 ? p.get(0) : "";
        String tail = n == 3 ? p.get(2) : "";
        boolean get = method.equals("GET"), post = method.equals("POST"), put = method.equals("PUT");
        if (get && n == 1 && head.equals("session")) return ok(session());
        if (get && n == 1 && head.equals("products")) return ok(data.getJSONArray("products"));
        if (head.equals("customers")) {
            if (get && n == 1) return ok(customersByDocument(query.get("document")));
            if (post && n == 1) return new Reply(201, saveCustomer(null, object(raw)));
            if (put && n == 2) {
                return ok(saveCustomer(find("customers", p.get(1), "Cliente não encontrado"), object(raw)));
            }
        }
        if (head.equals("lists") && tail.equals("reminder") && (get || put)) {
            JSONObject list = find("lists", p.get(1), "Lista não encontrada");
            if (get) return ok(list.isNull("reminder") ? JSONObject.NULL : list.get("reminder"));
            return ok(setReminder(list, object(raw)));
        }
        if (head.equals("orders") && ((get && tail.equals("items")) || (post && tail.equals("cancel"))
                || (put && tail.equals("delivery-time")))) {
            JSONObject order = find("orders", p.get(1), "Pedido não encontrado");
            if (get) return ok(order.optJSONArray("items") != null ? order.getJSONArray("items") : new JSONArray());
            if (post) {
                if ("cancelled".equals(order.optString("status"))) throw new Fail(409, "Pedido já cancelado");
                return ok(order.put("status", "cancelled"));
            }
            return ok(order.put("deliveryTime", time(object(raw).opt("time"))));
        }
        if (post && n == 1 && head.equals("payments")) {
            JSONObject payment = object(raw);
            JSONArray payments = array("payments");
            payment.put("id", payments.length() + 1);
            payments.put(payment);
            return new Reply(201, payment);
        }
        if (get && n == 2 && head.equals("addresses")) {
            JSONObject addresses = data.optJSONObject("addresses");
            JSONObject address = addresses == null ? null : addresses.optJSONObject(p.get(1).replaceAll("\\D", ""));
            if (address == null) throw new Fail(404, "CEP não encontrado");
            return ok(address);
        }
        throw new Fail(404, "Não encontrado");
    }

    private JSONObject session() throws JSONException {
        JSONObject s = data.optJSONObject("session") != null ? data.getJSONObject("session") : new JSONObject();
        JSONObject customer = null;
        if (!s.isNull("customerId")) customer = byId(array("customers"), s.optLong("customerId"));
        JSONObject out = new JSONObject().put("customer", customer == null ? JSONObject.NULL : customer);
        for (String k : SESSION_FIELDS) out.put(k, s.isNull(k) ? JSONObject.NULL : s.get(k));
        return out;
    }

    private JSONArray customersByDocument(String document) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray customers = array("customers");
        for (int i = 0; document != null && !document.isEmpty() && i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            if (document.equals(str(c, "document"))) out.put(c);
        }
        return out;
    }

    // Creates a customer when target is null, otherwise replaces target's fields.
    private JSONObject saveCustomer(JSONObject target, JSONObject body) throws JSONException {
        JSONArray customers = array("customers");
        String document = str(body, "document");
        long maxId = 0;
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            maxId = Math.max(maxId, c.optLong("id"));
            if (c != target && document != null && document.equals(str(c, "document"))) {
                throw new Fail(409, DUPLICATE);
            }
        }
        if (target == null) {
            target = new JSONObject().put("id", maxId + 1);
            customers.put(target);
        }
        for (String k : CUSTOMER_FIELDS) target.put(k, body.isNull(k) ? JSONObject.NULL : body.get(k));
        return target;
    }

    private JSONObject setReminder(JSONObject list, JSONObject body) throws JSONException {
        Object weekday = body.isNull("weekday") ? JSONObject.NULL : body.get("weekday");
        Object interval = body.isNull("intervalDays") ? JSONObject.NULL : body.get("intervalDays");
        if ((weekday == JSONObject.NULL) == (interval == JSONObject.NULL)) {
            throw new Fail(400, "Informe o dia da semana ou o intervalo");
        }
        if (weekday != JSONObject.NULL) {
            if (!(weekday instanceof Integer d) || d < 1 || d > 7) throw new Fail(400, "Dia da semana inválido");
        } else if (!(interval instanceof Integer d) || d < 1) {
            throw new Fail(400, "Intervalo inválido");
        }
        JSONObject reminder = new JSONObject().put("weekday", weekday).put("intervalDays", interval)
                .put("time", time(body.opt("time")));
        list.put("reminder", reminder);
        return reminder;
    }

    private static String time(Object value) {
        if (value instanceof String s && TIME.matcher(s).matches()) return s;
        throw new Fail(400, "Horário inválido");
    }

    private JSONObject find(String key, String id, String notFound) throws JSONException {
        JSONObject found = null;
        try {
            found = byId(array(key), Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (found == null) throw new Fail(404, notFound);
        return found;
    }

    private static JSONObject byId(JSONArray items, long id) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject o = items.optJSONObject(i);
            if (o != null && o.has("id") && o.optLong("id") == id) return o;
        }
        return null;
    }

    private JSONArray array(String key) throws JSONException {
        if (data.optJSONArray(key) == null) data.put(key, new JSONArray());
        return data.getJSONArray(key);
    }

    private static String str(JSONObject o, String key) {
        return o.isNull(key) ? null : String.valueOf(o.opt(key));
    }

    private static JSONObject object(String raw) {
        try {
            if (new JSONTokener(raw).nextValue() instanceof JSONObject o) return o;
        } catch (JSONException ignored) {
        }
        throw new Fail(400, "JSON inválido");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            out.putIfAbsent(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String error(String message) {
        return "{\"error\":" + JSONObject.quote(message) + "}";
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }
}
