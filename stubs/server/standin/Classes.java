package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see StandInServer).
 * Training classes: the lists of a user's classes, search, a class's details, sign-up and its
 * feedback, the reporting and traffic guides, forwarding the class notice through the org tree,
 * reporting in (报到) and the QR sign-ins (签到). State: the seed's {@code classes} and
 * {@code signups} (a user's {@code applyed} and {@code checkIn} for a class), {@code orgNodes},
 * {@code reportGuides} and {@code signIns} (one record a day, with up to three sign-in times,
 * newest first); feedback and forwards are kept in {@code classFeedback} and {@code classForwards}.
 */
class Classes {

    private static final Gson GSON = new Gson();
    private static final String USER = "/app/user/([^/]+)";

    static void register(StandInServer s) {
        // the lists: all current classes, the ones signed up to, the ones approved for reporting in
        s.route("GET", USER + "/currentAllPxb", r -> list(s, r.path.group(1), false, false));
        s.route("GET", USER + "/currentAllApplyedPxb", r -> list(s, r.path.group(1), true, false));
        s.route("GET", USER + "/pxb/dbd", r -> list(s, r.path.group(1), true, true));
        s.route("GET", USER + "/findPxb/([^/]+)", r -> search(s, r.path.group(1), r.path.group(2).replace('+', ' ').trim()));
        s.route("GET", USER + "/pxb/([^/]+)/info", r -> info(s, r.path.group(1), r.path.group(2)));
        s.route("POST", USER + "/pxb/([^/]+)/signup", r -> signUp(s, r.path.group(1), r.path.group(2)));
        s.route("POST", USER + "/pxb/savePxbBackInfo", r -> feedback(s, r.body));
        s.route("GET", USER + "/pxzn/([^/]+)/bdzn", r -> guide(s, r.path.group(2)));
        s.route("GET", USER + "/pxb/([^/]+)/jtzn", r -> traffic(s, r.path.group(2)));
        s.route("GET", USER + "/dept/([^/]+)/deptOrPersonTreeNode", r -> orgNodes(s, r.path.group(2)));
        s.route("POST", USER + "/forwarded/pxb/([^/]+)/([^/]+)/([^/]+)",
                r -> forward(s, r.path.group(1), r.path.group(2), r.path.group(3), r.path.group(4)));
        s.route("POST", USER + "/bdqd/setBaoDao", r -> reportIn(s, r.params.get("jsonAnswer")));
        s.route("POST", USER + "/bdqd/setQianDao/([^/]+)", r -> signIn(s, r.path.group(1), r.path.group(2)));
        s.route("GET", USER + "/bdqd/getQianDaoList/([^/]+)", r -> signIns(s, r.path.group(1), r.path.group(2)));
        // the cover, loaded by the image loader, which sends no token
        s.open("GET", "/file/pxb/([^/]+)/localImg", r -> cover(classOf(s, r.path.group(1))));
    }

    // ---- the lists ----

    /** The classes not yet ended, as list rows for this user; only signed-up (and approved) ones if asked. */
    private static List<JsonObject> list(StandInServer s, String pernr, boolean signedUp, boolean approved) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : s.db.getAsJsonArray("classes")) {
            JsonObject c = item.getAsJsonObject();
            JsonObject signup = signup(s, pernr, c.get("pxbid").getAsString());
            if (!ended(c) && (!signedUp || signup != null)
                    && (!approved || "01".equals(signup.get("applyed").getAsString()))) {
                rows.add(row(c, signup));
            }
        }
        return rows;
    }

    /** Every class whose name holds the text. */
    private static List<JsonObject> search(StandInServer s, String pernr, String text) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : s.db.getAsJsonArray("classes")) {
            JsonObject c = item.getAsJsonObject();
            if (c.get("pxbName").getAsString().contains(text)) {
                rows.add(row(c, signup(s, pernr, c.get("pxbid").getAsString())));
            }
        }
        return rows;
    }

    /** A list row (TrainClassBean): the dates as the list shows them, the user's state. */
    private static JsonObject row(JsonObject c, JsonObject signup) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"pxbid", "pxbName", "cbDeptname", "pxddId", "pxlx"}) {
            row.add(key, c.get(key));
        }
        row.addProperty("begda", day(c.get("begda").getAsString()));
        row.addProperty("endda", day(c.get("endda").getAsString()));
        state(row, signup);
        return row;
    }

    // ---- one class ----

    private static JsonObject info(StandInServer s, String pernr, String pxbid) throws StandInServer.ApiError {
        JsonObject info = classOf(s, pxbid).deepCopy();
        int count = 0;
        for (JsonElement item : s.db.getAsJsonArray("signups")) {
            if (item.getAsJsonObject().get("pxbid").getAsString().equals(pxbid)) {
                count++;
            }
        }
        info.addProperty("personCount", count);
        info.add("logoUrl", info.get("pxddId"));
        state(info, signup(s, pernr, pxbid));
        return info;
    }

    private static String signUp(StandInServer s, String pernr, String pxbid) throws StandInServer.ApiError {
        classOf(s, pxbid);
        JsonObject signup = signup(s, pernr, pxbid);
        if (signup == null) {
            signup = new JsonObject();
            signup.addProperty("pxbid", pxbid);
            signup.addProperty("pernr", pernr);
            signup.addProperty("checkIn", false);
            s.db.getAsJsonArray("signups").add(signup);
        }
        signup.addProperty("applyed", "01");
        return "";
    }

    /** Feedback of a sign-up: {"backcontent", "pernr", "pxbid"}. */
    private static String feedback(StandInServer s, String body) throws StandInServer.ApiError {
        JsonObject feedback = GSON.fromJson(body, JsonObject.class);
        classOf(s, feedback.get("pxbid").getAsString());
        kept(s, "classFeedback").add(feedback);
        return "";
    }

    private static JsonObject guide(StandInServer s, String pxbid) throws StandInServer.ApiError {
        classOf(s, pxbid);
        JsonObject guide = s.find("reportGuides", "pxbid", pxbid);
        return guide != null ? guide : new JsonObject();
    }

    /** The traffic guide (TrafficInfoBean): the base, its address and the head teacher's phone. */
    private static JsonObject traffic(StandInServer s, String pxbid) throws StandInServer.ApiError {
        JsonObject c = classOf(s, pxbid);
        JsonObject traffic = new JsonObject();
        traffic.add("pxdd", c.get("pxddName"));
        traffic.add("xxdz", c.get("pxbxxdz"));
        traffic.add("lxdh", c.get("bzrPhone"));
        return traffic;
    }

    // ---- forwarding the class notice ----

    /** The children of an org node: "01" units, "02" people. */
    private static List<JsonObject> orgNodes(StandInServer s, String id) {
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonElement item : s.db.getAsJsonArray("orgNodes")) {
            JsonObject node = item.getAsJsonObject();
            if (node.get("parent").getAsString().equals(id)) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    private static String forward(StandInServer s, String pernr, String pxbid, String type, String ids)
            throws StandInServer.ApiError {
        classOf(s, pxbid);
        for (String id : ids.split(",")) {
            JsonObject forward = new JsonObject();
            forward.addProperty("pxbid", pxbid);
            forward.addProperty("from", pernr);
            forward.addProperty("type", type);
            forward.addProperty("to", id);
            kept(s, "classForwards").add(forward);
        }
        return "";
    }

    // ---- reporting in and signing in ----

    /** 报到: {"pxbid", "pernr"} of an approved sign-up. */
    private static String reportIn(StandInServer s, String json) throws StandInServer.ApiError {
        JsonObject pxbUser = GSON.fromJson(json, JsonObject.class);
        JsonObject signup = signup(s, pxbUser.get("pernr").getAsString(), pxbUser.get("pxbid").getAsString());
        if (signup == null || !"01".equals(signup.get("applyed").getAsString())) {
            throw new StandInServer.ApiError(500, "未报名该培训班");
        }
        signup.addProperty("checkIn", true);
        return "";
    }

    /** 签到: a time in today's record of a user who has reported in; three a day. */
    private static String signIn(StandInServer s, String pernr, String pxbid) throws StandInServer.ApiError {
        classOf(s, pxbid);
        JsonObject signup = signup(s, pernr, pxbid);
        if (signup == null || !signup.get("checkIn").getAsBoolean()) {
            throw new StandInServer.ApiError(500, "未报到，不能签到");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject record = null;
        for (JsonObject r : records(s, pernr, pxbid)) {
            if (r.get("kqdate").getAsString().equals(today)) {
                record = r;
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", pxbid + "-" + pernr + "-" + today);
            record.addProperty("kqdate", today);
            record.addProperty("pernr", pernr);
            record.addProperty("pxbid", pxbid);
            record.add("sname", s.find("users", "pernr", pernr).get("name"));
            s.db.getAsJsonArray("signIns").add(record);
        }
        if (record.has("sign3time")) {
            throw new StandInServer.ApiError(500, "今天已签到三次");
        }
        // the day's times newest first, as the record screen reads them: the earlier ones move down
        for (int i = 3; i > 1; i--) {
            if (record.has("sign" + (i - 1) + "time")) {
                record.add("sign" + i, record.get("sign" + (i - 1)));
                record.add("sign" + i + "time", record.get("sign" + (i - 1) + "time"));
            }
        }
        record.addProperty("sign1", "1");
        record.addProperty("sign1time", String.valueOf(System.currentTimeMillis()));
        return "";
    }

    /** The user's records of the class, the latest day first. */
    private static List<JsonObject> signIns(StandInServer s, String pernr, String pxbid) {
        List<JsonObject> records = records(s, pernr, pxbid);
        records.sort((a, b) -> b.get("kqdate").getAsString().compareTo(a.get("kqdate").getAsString()));
        return records;
    }

    private static List<JsonObject> records(StandInServer s, String pernr, String pxbid) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement item : s.db.getAsJsonArray("signIns")) {
            JsonObject r = item.getAsJsonObject();
            if (r.get("pernr").getAsString().equals(pernr) && r.get("pxbid").getAsString().equals(pxbid)) {
                records.add(r);
            }
        }
        return records;
    }

    // ---- state ----

    private static JsonObject classOf(StandInServer s, String pxbid) throws StandInServer.ApiError {
        JsonObject c = s.find("classes", "pxbid", pxbid);
        if (c == null) {
            throw new StandInServer.ApiError(500, "培训班不存在");
        }
        return c;
    }

    /** This user's sign-up to the class, or null. */
    private static JsonObject signup(StandInServer s, String pernr, String pxbid) {
        for (JsonElement item : s.db.getAsJsonArray("signups")) {
            JsonObject signup = item.getAsJsonObject();
            if (signup.get("pernr").getAsString().equals(pernr) && signup.get("pxbid").getAsString().equals(pxbid)) {
                return signup;
            }
        }
        return null;
    }

    /** The user's state of a class: {@code applyed} ("" when not signed up) and {@code checkIn}. */
    private static void state(JsonObject into, JsonObject signup) {
        into.addProperty("applyed", signup == null ? "" : signup.get("applyed").getAsString());
        into.addProperty("checkIn", signup != null && signup.get("checkIn").getAsBoolean());
    }

    private static boolean ended(JsonObject c) {
        return Long.parseLong(c.get("endda").getAsString()) < System.currentTimeMillis();
    }

    private static String day(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(millis)));
    }

    /** A list of the state that the seed needn't hold, made on first use. */
    private static JsonArray kept(StandInServer s, String key) {
        if (!s.db.has(key)) {
            s.db.add(key, new JsonArray());
        }
        return s.db.getAsJsonArray(key);
    }

    /** A JPEG in a colour of the class's own. */
    private static byte[] cover(JsonObject c) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(c.get("pxbName").getAsString().hashCode() & 0x7F7F7F));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
