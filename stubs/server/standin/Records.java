package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.str;

/**
 * Part of the backend stand-in (see StandInServer).
 * The caller's records: training archive, favourites, the classes they run as head
 * teacher, and the provincial and unit plans, from the seed's classes, signups, results,
 * favourites and plans.
 */
class Records {

    /** What the archive detail shows of a class, from the caller's results there ("" if none yet). */
    private static final String[] RESULT = {"content", "xs", "xf", "kqOk", "kqNook", "kqKk", "kqCd",
            "xxtd", "zzsjqk", "llkscj", "sckscj", "zhpdcj"};

    static void register(StandInServer s) {
        // The classes the caller checked in to.
        s.route("GET", "/app/user/[^/]+/wd/wdpxda", r -> {
            List<JsonObject> archive = new ArrayList<>();
            for (JsonObject signup : s.where("signups", "pernr", str(r.user, "pernr"))) {
                if (signup.get("checkIn").getAsBoolean()) {
                    archive.add(entry(s, r.user, str(signup, "pxbid"), null));
                }
            }
            return archive;
        });
        s.route("GET", "/app/user/[^/]+/wd/wdsc", r -> {
            List<JsonObject> favourites = new ArrayList<>();
            for (JsonObject favourite : s.where("favourites", "pernr", str(r.user, "pernr"))) {
                favourites.add(entry(s, r.user, str(favourite, "pxbid"), str(favourite, "content")));
            }
            return favourites;
        });
        // The classes whose head teacher is the caller.
        s.route("GET", "/app/user/[^/]+/bzr/currentAllPxb", r -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject pxb : s.where("classes", "bzr", str(r.user, "pernr"))) {
                JsonObject row = pxb.deepCopy();
                row.addProperty("id", str(pxb, "pxbid"));
                row.addProperty("begda", Long.parseLong(str(pxb, "begda")));
                row.addProperty("endda", Long.parseLong(str(pxb, "endda")));
                row.addProperty("personCount", s.where("signups", "pxbid", str(pxb, "pxbid")).size());
                open.add(row);
            }
            return open;
        });
        // Type "0": the provincial plans; any other: the plans of the caller's unit.
        s.route("GET", "/app/pm/[^/]+/([^/]+)/currentAllJH", r -> {
            List<JsonObject> plans = new ArrayList<>();
            for (JsonObject plan : s.where("plans", "type", "0".equals(r.path.group(1)) ? "0" : "1")) {
                if ("0".equals(r.path.group(1)) || str(plan, "dwmc").equals(str(r.user, "dwmc"))) {
                    plans.add(plan);
                }
            }
            return plans;
        });
        s.route("GET", "/app/pm/([^/]+)/currentAllJH", r -> {
            JsonObject plan = s.find("plans", "id", r.path.group(1));
            if (plan == null) {
                throw new StandInServer.ApiError(500, "计划不存在");
            }
            return plan;
        });
    }

    /**
     * An archive entry (CollectClassBean) of a class for the user: the class's dates, base and
     * level, the unit that sent the user, and the user's results; {@code content} replaces the
     * result's when given (a favourite's own title).
     */
    private static JsonObject entry(StandInServer s, JsonObject user, String pxbid, String content) {
        JsonObject pxb = s.find("classes", "pxbid", pxbid);
        JsonObject result = null;
        for (JsonObject one : s.where("results", "pxbid", pxbid)) {
            if (str(one, "pernr").equals(str(user, "pernr"))) {
                result = one;
            }
        }
        JsonObject e = ClassCentre.pick(result, RESULT);
        e.addProperty("deptname", str(user, "dwmc"));
        if (content != null) {
            e.addProperty("content", content);
        }
        for (String key : new String[]{"pxbid", "pxbName", "pxddId", "pxddName"}) {
            e.addProperty(key, str(pxb, key));
        }
        e.addProperty("xmLevelLable", str(pxb, "xmLevelLabel"));
        e.addProperty("begda", Long.parseLong(str(pxb, "begda")));
        e.addProperty("endda", Long.parseLong(str(pxb, "endda")));
        return e;
    }
}
