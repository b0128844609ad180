// Stand-in for the quiz backend (a server that can't be had here): a small server of the project's own that
// answers every call of the app's ApiService from its in-memory state and resources/stubs/quiz-backend.json, and
// serves its own placeholder images. Start it alone with  mvn -B test-compile exec:java [-Dexec.args=PORT]
package stubs;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class QuizBackend {

    /** Turned away with HTTP 400 and {"field": ["message"]}, as the app reads errors. */
    static class Refusal extends Exception {
        final int status;
        final String field;

        Refusal(int status, String field, String message) {
            super(message);
            this.status = status;
            this.field = field;
        }
    }

    static class User {
        int id;
        String username;
        String password;
        String email;
        String country;
        String language;
        int score;
        boolean external;
        int quizzes;
        int perfectQuizzes;
        Set<Integer> badges = new LinkedHashSet<>();
    }

    static class Quiz {
        int id;
        User user;
        int questionCount;
        boolean uploaded;
    }

    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Integer, Quiz> quizzes = new HashMap<>();
    private HttpServer server;

    public QuizBackend() {
        data = gson.fromJson(new InputStreamReader(QuizBackend.class.getResourceAsStream("quiz-backend.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement seed : data.getAsJsonArray("users")) {
            JsonObject s = seed.getAsJsonObject();
            User user = addUser(s.get("username").getAsString(), s.get("password").getAsString(), s.get("email").getAsString(),
                    s.get("country").getAsString(), s.get("language").getAsString(), false);
            user.score = s.get("score").getAsInt();
        }
    }

    public static void main(String[] args) throws IOException {
        QuizBackend backend = new QuizBackend();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println("Quiz backend stand-in at " + backend.getUrl());
    }

    /** Serves on the loopback address; port 0 takes a free one. The state outlives stop(), so a restart keeps it. */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app's RestClient. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Makes a user that can log in, as a sign-up would, and gives back its token. */
    public synchronized String addAccount(String username, String password, String country, int score) {
        User user = addUser(username, password, username + "@example.org", country, "EN", false);
        user.score = score;
        return newToken(user);
    }

    //region Requests

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String contentType = "application/json";
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                contentType = "image/png";
                body = placeholderPng(path.substring("/images/".length()));
            } else {
                Object answer;
                synchronized (this) {
                    answer = route(exchange.getRequestMethod(), path, exchange);
                }
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            JsonObject error = new JsonObject();
            JsonArray messages = new JsonArray();
            messages.add(refusal.getMessage());
            error.add(refusal.field, messages);
            body = error.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String method, String path, HttpExchange exchange) throws IOException, Refusal {
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String route = method + " " + path;
        switch (route) {
            case "POST /profile/signup/":
                return signUp(form, base);
            case "POST /profile/login/":
                return login(form, base);
            case "POST /profile/login/facebook/":
                return facebookLogin(form, base);
            case "GET /countries/":
                return countries(query, base);
        }
        User user = authenticate(exchange);
        switch (route) {
            case "POST /profile/logout/":
                tokens.values().remove(user);
                return new JsonObject();
            case "PATCH /profile/":
                updateProfile(user, form);
                return new JsonObject();
            case "GET /profile/":
                return userJson(user, base);
            case "GET /main/":
                JsonObject main = new JsonObject();
                main.add("user", userJson(user, base));
                main.add("belts", beltsJson(base));
                main.add("ads", campaignJson(base));
                return main;
            case "GET /belts/":
                return beltsJson(base);
            case "GET /badges/":
                return badgesJson(user, base, null);
            case "POST /quiz/":
                return newQuiz(user, form, base);
            case "GET /ranking/":
                return ranking(user, query.get("country"), base);
        }
        if (method.equals("PATCH") && path.matches("/quiz/\\d+/")) {
            return uploadQuiz(user, Integer.parseInt(path.split("/")[2]), form, base);
        }
        throw new Refusal(404, "detail", "Not found.");
    }

    //endregion

    //region Accounts

    private User addUser(String username, String password, String email, String country, String language, boolean external) {
        User user = new User();
        user.id = users.size() + 1;
        user.username = username;
        user.password = password;
        user.email = email;
        user.country = country;
        user.language = language;
        user.external = external;
        users.put(username, user);
        return user;
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    private JsonObject loginJson(User user, String base) {
        JsonObject answer = new JsonObject();
        answer.add("user", userJson(user, base));
        answer.addProperty("token", newToken(user));
        return answer;
    }

    private JsonObject signUp(Map<String, String> form, String base) throws Refusal {
        String username = required(form, "username", "Choose a username.");
        if (users.containsKey(username)) {
            throw new Refusal(400, "username", "That username is already taken.");
        }
        String password = required(form, "password", "Choose a password.");
        String email = required(form, "email", "Give an email address.");
        String country = required(form, "country", "Choose a country.");
        if (findCountry(country) == null) {
            throw new Refusal(400, "country", "Unknown country.");
        }
        return loginJson(addUser(username, password, email, country, form.get("quiz_language"), false), base);
    }

    private JsonObject login(Map<String, String> form, String base) throws Refusal {
        User user = users.get(form.get("username"));
        if (user == null || user.external || !user.password.equals(form.get("password"))) {
            throw new Refusal(400, "password", "Wrong username or password.");
        }
        return loginJson(user, base);
    }

    /** The access token names the Facebook account; its user is made on the first login, in the first country. */
    private JsonObject facebookLogin(Map<String, String> form, String base) throws Refusal {
        String accessToken = required(form, "access_token", "No Facebook access token.");
        String account = accessToken.replace("-", "");
        String username = "fb_" + account.substring(0, Math.min(8, account.length()));
        User user = users.get(username);
        if (user == null) {
            String country = countriesJson().get(0).getAsJsonObject().get("code").getAsString();
            user = addUser(username, null, null, country, "EN", true);
        }
        return loginJson(user, base);
    }

    private User authenticate(HttpExchange exchange) throws Refusal {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        User user = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring("Bearer ".length())) : null;
        if (user == null) {
            throw new Refusal(401, "detail", "Log in first.");
        }
        return user;
    }

    private void updateProfile(User user, Map<String, String> form) throws Refusal {
        String newPassword = form.get("new_password");
        if (newPassword != null && !newPassword.isEmpty()) {
            if (user.external || !user.password.equals(form.get("old_password"))) {
                throw new Refusal(400, "password", "The current password is wrong.");
            }
        }
        String country = form.get("country");
        if (country != null && findCountry(country) == null) {
            throw new Refusal(400, "country", "Unknown country.");
        }
        if (newPassword != null && !newPassword.isEmpty()) {
            user.password = newPassword;
        }
        if (country != null) {
            user.country = country;
        }
        if (form.get("quiz_language") != null) {
            user.language = form.get("quiz_language");
        }
    }

    private static String required(Map<String, String> form, String field, String message) throws Refusal {
        String value = form.get(field);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(400, field, message);
        }
        return value.trim();
    }

    //endregion

    //region Quizzes

    private JsonObject newQuiz(User user, Map<String, String> form, String base) throws Refusal {
        JsonObject belt = belt(Integer.parseInt(required(form, "belt_id", "Choose a belt.")));
        if (belt.get("score").getAsInt() > user.score) {
            throw new Refusal(400, "belt_id", "That belt is not reached yet.");
        }
        JsonArray pool = data.getAsJsonArray("questions");
        int count = data.get("questions_per_quiz").getAsInt();
        Quiz quiz = new Quiz();
        quiz.id = quizzes.size() + 1;
        quiz.user = user;
        quiz.questionCount = count;
        quizzes.put(quiz.id, quiz);

        // Each belt starts at its own place in the pool; the right answer (listed first) moves from button to button.
        JsonArray questions = new JsonArray();
        int first = belt.get("id").getAsInt() * count;
        for (int i = 0; i < count; i++) {
            int index = (first + i) % pool.size();
            JsonObject source = pool.get(index).getAsJsonObject();
            JsonObject question = new JsonObject();
            question.addProperty("id", index + 1);
            question.addProperty("text", source.get("text").getAsString());
            if (source.has("image")) {
                question.addProperty("image", base + "images/" + source.get("image").getAsString() + ".png");
            }
            JsonArray texts = source.getAsJsonArray("answers");
            JsonArray answers = new JsonArray();
            for (int a = 0; a < texts.size(); a++) {
                int listed = (a - i % texts.size() + texts.size()) % texts.size();
                JsonObject answer = new JsonObject();
                answer.addProperty("id", (index + 1) * 10 + listed);
                answer.addProperty("text", texts.get(listed).getAsString());
                answer.addProperty("true", listed == 0);
                answers.add(answer);
            }
            question.add("answers", answers);
            questions.add(question);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", quiz.id);
        answer.add("questions", questions);
        return answer;
    }

    /**
     * Adds the quiz's score to its user. When every answer was right the last round counts double, taken as
     * the quiz's average round. Answers the final score, the user, whether the belt changed and the badges
     * earned by it.
     */
    private JsonObject uploadQuiz(User user, int quizId, Map<String, String> form, String base) throws Refusal {
        Quiz quiz = quizzes.get(quizId);
        if (quiz == null || quiz.user != user) {
            throw new Refusal(404, "detail", "Not found.");
        }
        if (quiz.uploaded) {
            throw new Refusal(400, "detail", "This quiz was already uploaded.");
        }
        int score = Integer.parseInt(required(form, "score", "No score."));
        int right = Integer.parseInt(required(form, "right_count", "No count of right answers."));
        int wrong = Integer.parseInt(required(form, "wrong_count", "No count of wrong answers."));
        if (score < 0 || right < 0 || wrong < 0 || right + wrong != quiz.questionCount || score > right * 15) {
            throw new Refusal(400, "score", "That result can't come from this quiz.");
        }
        boolean perfect = right == quiz.questionCount;
        int finalScore = perfect ? score + score / quiz.questionCount : score;
        quiz.uploaded = true;

        int beltBefore = beltOf(user).get("id").getAsInt();
        user.score += finalScore;
        user.quizzes++;
        if (perfect) {
            user.perfectQuizzes++;
        }
        Set<Integer> newBadges = new LinkedHashSet<>();
        for (JsonElement element : data.getAsJsonArray("badges")) {
            JsonObject badge = element.getAsJsonObject();
            int id = badge.get("id").getAsInt();
            if (!user.badges.contains(id) && earned(user, badge)) {
                user.badges.add(id);
                newBadges.add(id);
            }
        }

        JsonObject results = new JsonObject();
        results.addProperty("id", quiz.id);
        results.addProperty("final_score", finalScore);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.add("user", userJson(user, base));
        answer.addProperty("new_belt", beltOf(user).get("id").getAsInt() != beltBefore);
        answer.add("new_badges", badgesJson(user, base, newBadges));
        return answer;
    }

    private static boolean earned(User user, JsonObject badge) {
        int value = badge.get("value").getAsInt();
        switch (badge.get("rule").getAsString()) {
            case "quizzes":
                return user.quizzes >= value;
            case "perfect":
                return user.perfectQuizzes >= value;
            default:
                return user.score >= value;
        }
    }

    //endregion

    //region Rankings and countries

    private JsonObject ranking(User self, String country, String base) {
        List<User> ranked = new ArrayList<>();
        for (User user : users.values()) {
            if (country == null || country.equals(user.country)) {
                ranked.add(user);
            }
        }
        ranked.sort(Comparator.comparingInt((User user) -> -user.score).thenComparingInt(user -> user.id));
        JsonArray top = new JsonArray();
        for (User user : ranked.subList(0, Math.min(20, ranked.size()))) {
            top.add(userJson(user, base));
        }
        JsonObject answer = new JsonObject();
        answer.add("top", top);
        int position = ranked.indexOf(self);
        if (position >= 0) {
            answer.addProperty("self", position + 1);
        }
        return answer;
    }

    private JsonObject countries(Map<String, String> query, String base) throws Refusal {
        JsonArray all = countriesJson();
        int size = data.get("page_size").getAsInt();
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int from = (page - 1) * size;
        if (page < 1 || (from >= all.size() && page > 1)) {
            throw new Refusal(404, "detail", "Invalid page.");
        }
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            results.add(countryJson(all.get(i).getAsJsonObject(), base));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", all.size());
        answer.addProperty("next", from + size < all.size() ? base + "countries/?page=" + (page + 1) : null);
        answer.addProperty("previous", page > 1 ? base + "countries/?page=" + (page - 1) : null);
        answer.add("results", results);
        return answer;
    }

    //endregion

    //region JSON the app reads

    private JsonArray countriesJson() {
        return data.getAsJsonArray("countries");
    }

    private JsonObject findCountry(String code) {
        for (JsonElement country : countriesJson()) {
            if (country.getAsJsonObject().get("code").getAsString().equals(code)) {
                return country.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject countryJson(JsonObject country, String base) {
        JsonObject answer = country.deepCopy();
        answer.addProperty("flag", base + "images/flag_" + country.get("code").getAsString().toLowerCase() + ".png");
        return answer;
    }

    private JsonObject belt(int id) throws Refusal {
        for (JsonElement belt : data.getAsJsonArray("belts")) {
            if (belt.getAsJsonObject().get("id").getAsInt() == id) {
                return belt.getAsJsonObject();
            }
        }
        throw new Refusal(400, "belt_id", "Unknown belt.");
    }

    /** The highest belt whose score the user has reached. */
    private JsonObject beltOf(User user) {
        JsonObject reached = null;
        for (JsonElement belt : data.getAsJsonArray("belts")) {
            if (belt.getAsJsonObject().get("score").getAsInt() <= user.score) {
                reached = belt.getAsJsonObject();
            }
        }
        return reached;
    }

    private JsonObject withImage(JsonObject source, String base) {
        JsonObject answer = source.deepCopy();
        answer.addProperty("image", base + "images/" + source.get("image").getAsString() + ".png");
        return answer;
    }

    private JsonArray beltsJson(String base) {
        JsonArray belts = new JsonArray();
        for (JsonElement belt : data.getAsJsonArray("belts")) {
            belts.add(withImage(belt.getAsJsonObject(), base));
        }
        return belts;
    }

    /** Every badge, or only those with the given ids, each with whether this user reached it. */
    private JsonArray badgesJson(User user, String base, Set<Integer> only) {
        JsonArray badges = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("badges")) {
            int id = element.getAsJsonObject().get("id").getAsInt();
            if (only == null || only.contains(id)) {
                JsonObject badge = withImage(element.getAsJsonObject(), base);
                badge.remove("rule");
                badge.remove("value");
                badge.addProperty("reached", user.badges.contains(id));
                badges.add(badge);
            }
        }
        return badges;
    }

    private JsonObject campaignJson(String base) {
        JsonObject campaign = new JsonObject();
        for (Map.Entry<String, JsonElement> ad : data.getAsJsonObject("campaign").entrySet()) {
            campaign.add(ad.getKey(), withImage(ad.getValue().getAsJsonObject(), base));
        }
        return campaign;
    }

    private JsonObject userJson(User user, String base) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("username", user.username);
        json.addProperty("language", user.language);
        json.addProperty("score", user.score);
        json.addProperty("is_external", user.external);
        json.add("belt", withImage(beltOf(user), base));
        json.add("country", countryJson(findCountry(user.country), base));
        json.add("badges", badgesJson(user, base, user.badges));
        return json;
    }

    //endregion

    //region Helpers

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            values.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    /** A 32 x 32 PNG of one colour, taken from the image's name, so different images look different. */
    static byte[] placeholderPng(String name) throws IOException {
        int colour = name.hashCode() & 0xFFFFFF;
        byte[] raw = new byte[32 * (1 + 32 * 3)];
        for (int row = 0; row < 32; row++) {
            for (int x = 0; x < 32; x++) {
                int at = row * (1 + 32 * 3) + 1 + x * 3;
                raw[at] = (byte) (colour >> 16);
                raw[at + 1] = (byte) (colour >> 8);
                raw[at + 2] = (byte) colour;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] compressed = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = {0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(intBytes(content.length));
        png.write(typeBytes);
        png.write(content);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        png.write(intBytes((int) crc.getValue()));
    }

    private static byte[] intBytes(int value) {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    //endregion
}
