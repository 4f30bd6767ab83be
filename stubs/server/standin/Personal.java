package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in (see StandInServer).
 * The personal centre: binding or changing the account's phone number with a check code sent to
 * it, the messages, the news, the app's latest version, the app's rating and the feedback. State:
 * the seed's {@code messages} (each of one user; read and deleted ones stay so), {@code news},
 * {@code appVersions} (the last of a platform is its latest), {@code ratings} (one per user; the
 * average is computed from them), {@code feedbackTypes} and {@code feedbacks}; the check codes
 * sent are kept in {@code checkCodes}, each good for one change.
 */
public class Personal {

    private static final Gson GSON = new Gson();
    private static final String USER = "/app/user/([^/]+)";

    static void register(StandInServer s) {
        // the phone number: a check code to the new number, then binding or changing to it
        s.route("GET", USER + "/phone/([^/]+)/checkCode", r -> sendCheckCode(s, r.path.group(1), r.path.group(2)));
        s.route("POST", USER + "/bindingPhoneNum", r -> changePhone(s, r.path.group(1), r.body));
        s.route("POST", USER + "/modifPhoneNum", r -> changePhone(s, r.path.group(1), r.body));
        // messages, and the class a message is about
        s.route("GET", USER + "/allMsg", r -> messages(s, r.path.group(1)));
        s.route("POST", USER + "/msg/([^/]+)/read", r -> read(s, r.path.group(1), r.path.group(2)));
        s.route("DELETE", USER + "/msg/([^/]+)", r -> delete(s, r.path.group(1), r.path.group(2)));
        // news
        s.route("GET", USER + "/news/(\\d+)/(\\d+)/PageNews",
                r -> news(s, Integer.parseInt(r.path.group(2)), Integer.parseInt(r.path.group(3))));
        s.route("GET", USER + "/news/([^/]+)/newsInfo", r -> article(s, r.path.group(2)));
        // the app: latest version, rating, feedback
        s.route("GET", "/app/appVer/[^/]+/appNewVersion/([^/]+)", r -> latestVersion(s, r.path.group(1)));
        s.route("POST", USER + "/personal/average", r -> average(s));
        s.route("POST", USER + "/personal/[^/]+/(\\d+)", r -> rate(s, r.path.group(1), Integer.parseInt(r.path.group(2))));
        s.route("POST", USER + "/personal/getFeedBackType", r -> feedbackTypes(s));
        s.route("POST", USER + "/personal/[^/]+/saveFeedBack", r -> feedback(s, r.path.group(1), r.body));
    }

    /** The check code last sent to this phone for this user, as the SMS shows it (for tests). */
    public static String checkCode(StandInServer s, String pernr, String phone) {
        JsonObject sent = lastCheckCode(s, pernr, phone);
        return sent == null ? null : sent.get("code").getAsString();
    }

    // ---- phone ----

    /** "Sends" a check code to the phone; the answer is its sequence number. */
    private static String sendCheckCode(StandInServer s, String pernr, String phone) throws StandInServer.ApiError {
        user(s, pernr);
        JsonObject owner = s.find("users", "phone", phone);
        if (owner != null && !owner.get("pernr").getAsString().equals(pernr)) {
            throw new StandInServer.ApiError(500, "该手机号已被其他用户绑定");
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("pernr", pernr);
        sent.addProperty("phone", phone);
        sent.addProperty("code", s.digits(6));
        kept(s, "checkCodes").add(sent);
        System.out.println("[stand-in] SMS to " + phone + ": 验证码 " + sent.get("code").getAsString());
        return String.valueOf(kept(s, "checkCodes").size());
    }

    /** Binds or changes to {"phoneNum"} when {"checkCode"} is the code last sent there. */
    private static String changePhone(StandInServer s, String pernr, String body) throws StandInServer.ApiError {
        JsonObject user = user(s, pernr);
        JsonObject change = GSON.fromJson(body, JsonObject.class);
        String phone = change.get("phoneNum").getAsString();
        JsonObject sent = lastCheckCode(s, pernr, phone);
        if (sent == null || sent.has("used") || !sent.get("code").getAsString().equals(change.get("checkCode").getAsString())) {
            throw new StandInServer.ApiError(500, "验证码错误");
        }
        sent.addProperty("used", true);
        user.addProperty("phone", phone);
        return "";
    }

    private static JsonObject lastCheckCode(StandInServer s, String pernr, String phone) {
        JsonObject last = null;
        for (JsonElement e : kept(s, "checkCodes")) {
            JsonObject sent = e.getAsJsonObject();
            if (sent.get("pernr").getAsString().equals(pernr) && sent.get("phone").getAsString().equals(phone)) {
                last = sent;
            }
        }
        return last;
    }

    // ---- messages ----

    private static List<JsonObject> messages(StandInServer s, String pernr) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("pernr").getAsString().equals(pernr)) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    private static String read(StandInServer s, String pernr, String msgId) throws StandInServer.ApiError {
        message(s, pernr, msgId).addProperty("read", true);
        return "";
    }

    private static String delete(StandInServer s, String pernr, String msgId) throws StandInServer.ApiError {
        s.db.getAsJsonArray("messages").remove(message(s, pernr, msgId));
        return "";
    }

    private static JsonObject message(StandInServer s, String pernr, String msgId) throws StandInServer.ApiError {
        for (JsonObject m : messages(s, pernr)) {
            if (m.get("msgId").getAsString().equals(msgId)) {
                return m;
            }
        }
        throw new StandInServer.ApiError(500, "消息不存在");
    }

    // ---- news ----

    /** A page (from 1) of the news, newest first, without their content. */
    private static List<JsonObject> news(StandInServer s, int page, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("news")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.remove("newcontent");
            all.add(row);
        }
        all.sort(Comparator.comparingLong((JsonObject n) -> n.get("publishdate").getAsLong()).reversed());
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject article(StandInServer s, String newid) throws StandInServer.ApiError {
        JsonObject article = s.find("news", "newid", newid);
        if (article == null) {
            throw new StandInServer.ApiError(500, "资讯不存在");
        }
        return article;
    }

    // ---- the app ----

    /** The platform's latest version {appversion, uplog, filename}, or "" when it has none. */
    private static Object latestVersion(StandInServer s, String platform) {
        Object latest = "";
        for (JsonElement e : s.db.getAsJsonArray("appVersions")) {
            if (e.getAsJsonObject().get("platform").getAsString().equals(platform)) {
                latest = e;
            }
        }
        return latest;
    }

    /** The mean of the ratings given, 0 to 100 (0 while there are none). */
    private static double average(StandInServer s) {
        JsonArray ratings = s.db.getAsJsonArray("ratings");
        double sum = 0;
        for (JsonElement e : ratings) {
            sum += e.getAsJsonObject().get("score").getAsInt();
        }
        return ratings.size() == 0 ? 0 : sum / ratings.size();
    }

    /** A user's rating replaces the one given before. */
    private static String rate(StandInServer s, String pernr, int score) throws StandInServer.ApiError {
        user(s, pernr);
        JsonObject rating = s.find("ratings", "pernr", pernr);
        if (rating == null) {
            rating = new JsonObject();
            rating.addProperty("pernr", pernr);
            s.db.getAsJsonArray("ratings").add(rating);
        }
        rating.addProperty("score", score);
        return "";
    }

    private static JsonObject feedbackTypes(StandInServer s) {
        JsonObject dict = new JsonObject();
        dict.add("subItems", s.db.getAsJsonArray("feedbackTypes"));
        return dict;
    }

    /** Keeps {"problemType", "questionOption"} when the type is one of the feedback types. */
    private static String feedback(StandInServer s, String pernr, String body) throws StandInServer.ApiError {
        user(s, pernr);
        JsonObject feedback = GSON.fromJson(body, JsonObject.class);
        if (s.find("feedbackTypes", "value", feedback.get("problemType").getAsString()) == null) {
            throw new StandInServer.ApiError(500, "问题类型不存在");
        }
        feedback.addProperty("pernr", pernr);
        s.db.getAsJsonArray("feedbacks").add(feedback);
        return "";
    }

    // ---- state ----

    private static JsonObject user(StandInServer s, String pernr) throws StandInServer.ApiError {
        JsonObject user = s.find("users", "pernr", pernr);
        if (user == null) {
            throw new StandInServer.ApiError(500, "用户不存在");
        }
        return user;
    }

    /** A list of the state that the calls make, not in the seed. */
    private static JsonArray kept(StandInServer s, String list) {
        if (!s.db.has(list)) {
            s.db.add(list, new JsonArray());
        }
        return s.db.getAsJsonArray(list);
    }
}
