package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had. It serves the paths the app calls, from
 * state in memory that it loads from seed.json at start and that the calls change. Answers use
 * the app's envelope {"code":200,"data":...,"message":...}; files are raw bytes. Every path but
 * the log-in ones and the files that the image loader and the video player fetch needs a token
 * from login: a missing or unknown token gets HTTP 401 with "login expired(106)", which the app
 * treats as an expired login. Each feature's paths are in a file of its own in this package.
 *
 * Run alone: java -cp target/test-classes:GSON_JAR standin.StandInServer [port] [seed.json]
 */
public class StandInServer {

    /** Thrown by a handler for an answer with a code other than 200. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: the path's groups, the query and form fields, the body and the caller. */
    static class Request {
        Matcher path;
        final Map<String, String> params = new HashMap<>();
        String body;
        /** The files of a multipart body, by field name. */
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject user;
    }

    interface Handler {
        Object handle(Request request) throws ApiError;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String regex, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.open = open;
            this.handler = handler;
        }
    }

    private static final Gson GSON = new Gson();
    private static final String JSON = "application/json;charset=UTF-8";
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final String seedFile;
    /** The state: the seed's lists, changed by the calls. */
    public JsonObject db;
    private final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private HttpServer http;

    public StandInServer(String seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();

        // Log-in: image code, SMS code, login
        open("GET", "/app/user/([^/]+)/imgCheckCode", r -> newImageCode(r.path.group(1)));
        open("GET", "/app/user/phone/([^/]+)/imgCheckCode/([^/]*)/checkcode",
                r -> sendSms(r.path.group(1), r.path.group(2)));
        open("POST", "/app/user/login/", this::login);
        // The features' paths, each in its own file of this package; all need a token but the files
        // that the image loader and the video player fetch, which send none.
        Leaves.register(this);
        Classes.register(this);
        OnlineStudy.register(this);
        Personal.register(this);
        Assessments.register(this);
        ClassCentre.register(this);
        Records.register(this);
        QuestionBanks.register(this);
        Exams.register(this);
    }

    /** A path that needs no token. */
    void open(String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, true, handler));
    }

    /** A path that needs a token from login: the request's {@code user} is its caller. */
    void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, false, handler));
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Back to the seed's state, with no codes and no logins. */
    public synchronized void reset() throws IOException {
        db = GSON.fromJson(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8),
                JsonObject.class);
        imageCodes.clear();
        smsCodes.clear();
        tokens.clear();
    }

    /** A token for the seed user with this number, as login would give (tests log in with it). */
    public String tokenFor(String pernr) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, find("users", "pernr", pernr));
        return token;
    }

    /** The image code last made for this phone, as the picture shows it. */
    public String imageCode(String phone) {
        return imageCodes.get(phone);
    }

    /** The SMS code last "sent" to this phone. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---- log-in ----

    private byte[] newImageCode(String phone) {
        String code = digits(4);
        imageCodes.put(phone, code);
        return drawCode(code);
    }

    private String sendSms(String phone, String imageCode) throws ApiError {
        check(imageCodes, phone, imageCode, "图片验证码错误");
        String code = digits(6);
        smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS to " + phone + ": 验证码 " + code);
        return "";
    }

    private Object login(Request r) throws ApiError {
        String phone = r.params.get("phone");
        check(imageCodes, phone, r.params.get("imgCheckCode"), "图片验证码错误");
        check(smsCodes, phone, r.params.get("phoneCheckCode"), "短信验证码错误");
        JsonObject user = find("users", "phone", phone);
        if (user == null) {
            throw new ApiError(500, "用户不存在");
        }
        imageCodes.remove(phone);
        smsCodes.remove(phone);
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user);
        return data;
    }

    /** Refuses a code that isn't the one last made for this phone. */
    static void check(Map<String, String> codes, String phone, String given, String message) throws ApiError {
        if (given == null || !given.equals(codes.get(phone))) {
            throw new ApiError(500, message);
        }
    }

    // ---- state ----

    /** The first item of the seed list {@code list} whose {@code key} is {@code value}. */
    JsonObject find(String list, String key, String value) {
        for (JsonElement item : db.getAsJsonArray(list)) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of the seed list {@code list} whose {@code key} is {@code value}. */
    List<JsonObject> where(String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : db.getAsJsonArray(list)) {
            if (value.equals(str(item.getAsJsonObject(), key))) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    /** A field as text, "" when it is missing or null. */
    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    String digits(int n) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < n; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** A JPEG of the code in seven-segment digits, so that it needs no font. */
    private static byte[] drawCode(String code) {
        // segments a..g as {x, y, width, height} in a 20 x 36 cell
        int[][] segments = {{4, 2, 12, 3}, {15, 4, 3, 13}, {15, 19, 3, 13}, {4, 31, 12, 3},
                {2, 19, 3, 13}, {2, 4, 3, 13}, {4, 16, 12, 3}};
        String[] lit = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};
        BufferedImage image = new BufferedImage(24 * code.length() + 8, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1E3A8A));
        for (int i = 0; i < code.length(); i++) {
            for (char s : lit[code.charAt(i) - '0'].toCharArray()) {
                int[] r = segments[s - 'a'];
                g.fillRect(6 + 24 * i + r[0], 4 + r[1], r[2], r[3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Request request = new Request();
            byte[] raw = readBytes(exchange.getRequestBody());
            request.body = new String(raw, StandardCharsets.UTF_8);
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), request);
            } else if (!request.body.startsWith("{") && !request.body.startsWith("[")) {
                parseForm(request.body, request.params);
            }
            Route route = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (m.matches() && r.method.equals(exchange.getRequestMethod())) {
                    route = r;
                    request.path = m;
                    break;
                }
            }
            // Like the real server's filter, the token is checked before the path is looked up.
            if (route == null || !route.open) {
                request.user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
                if (request.user == null) {
                    send(exchange, 401, JSON, envelope(106, JsonNull.INSTANCE, "login expired(106)"));
                    return;
                }
            }
            if (route == null) {
                send(exchange, 404, "text/plain", ("no stand-in for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                Object result = route.handler.handle(request);
                if (result instanceof byte[]) {
                    send(exchange, 200, "image/jpeg", (byte[]) result);
                } else {
                    send(exchange, 200, JSON, envelope(200, GSON.toJsonTree(result), "成功"));
                }
            } catch (ApiError e) {
                send(exchange, 200, JSON, envelope(e.code, JsonNull.INSTANCE, e.getMessage()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] envelope(int code, JsonElement data, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.add("data", data);
        json.addProperty("message", message);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /**
     * The parts of a multipart body: a part with a file name goes to {@code files}, any other to
     * {@code params}.
     */
    private static void parseMultipart(byte[] body, String boundary, Request into) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(body, delimiter, 0), end; start >= 0; start = end) {
            // a part runs from the line break after one delimiter to the line break before the next
            end = indexOf(body, delimiter, start + delimiter.length);
            int headersEnd = indexOf(body, blankLine, start);
            if (end < 0 || headersEnd < 0 || headersEnd > end) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end - 2);
                if (headers.contains("filename=")) {
                    into.files.put(name.group(1), content);
                } else {
                    into.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 28081;
        StandInServer server = new StandInServer(args.length > 1 ? args[1] : "stubs/server/seed.json");
        server.start(port);
        System.out.println("[stand-in] serving on 127.0.0.1:" + port);
    }
}
