package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in (see StandInServer).
 * Leave requests (请假) and their approval, and the approval of class registrations (报名审批).
 * A leave request ({@code leaves}) goes to the head teacher (bzr) of its class, who approves it
 * with a picture or rejects it with a reason; a registration task ({@code approvals}) covers the
 * sign-ups of a class whose head teacher is the caller.
 */
class Leaves {

    private static final Gson GSON = new Gson();

    static void register(StandInServer s) {
        // 请假
        s.route("GET", "/app/user/[^/]+/pxb/qj", r -> leaveClasses(s, r));
        s.route("POST", "/app/user/[^/]+/qj", r -> file(s, r));
        s.route("GET", "/app/user/[^/]+/myQjList", r -> leaves(s, "pernr", pernr(r)));
        s.route("GET", "/app/user/[^/]+/spQjList", r -> leaves(s, "stepSpr", pernr(r)));
        s.route("POST", "/app/user/[^/]+/spKqQjBh", r -> reject(s, r));
        s.route("POST", "/app/user/[^/]+/spKqQj", r -> approve(s, r));
        s.route("GET", "/app/user/[^/]+/dowQjd", r -> picture(s, r));
        // 报名审批
        s.route("GET", "/app/user/[^/]+/sp/bm", r -> tasks(s, r));
        s.route("GET", "/app/user/[^/]+/sp/bm/([^/]+)/list", r -> applicants(s, r));
        s.route("POST", "/app/user/[^/]+/sp/bm/([^/]+)", r -> approveTask(s, r));
        s.route("DELETE", "/app/user/[^/]+/sp/bm/pxb/([^/]+)/user/([^/]+)", r -> removeApplicant(s, r));
    }

    private static String pernr(StandInServer.Request r) {
        return r.user.get("pernr").getAsString();
    }

    // ---- leave ----

    /** The classes the caller signed up for, as LeavePxbListBean {id, pxbName}. */
    private static List<JsonObject> leaveClasses(StandInServer s, StandInServer.Request r) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("signups")) {
            JsonObject signup = e.getAsJsonObject();
            if (signup.get("pernr").getAsString().equals(pernr(r))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", signup.get("pxbid").getAsString());
                row.add("pxbName", s.find("classes", "pxbid", signup.get("pxbid").getAsString()).get("pxbName"));
                result.add(row);
            }
        }
        return result;
    }

    /** Files a leave request: pending, to be approved by the class's head teacher. */
    private static String file(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject body = GSON.fromJson(r.body, JsonObject.class);
        JsonObject pxb = s.find("classes", "pxbid", body.get("pxbid").getAsString());
        if (pxb == null) {
            throw new StandInServer.ApiError(500, "培训班不存在");
        }
        JsonArray leaves = s.db.getAsJsonArray("leaves");
        JsonObject leave = new JsonObject();
        leave.addProperty("qjid", String.format("QJ%03d", leaves.size() + 1));
        leave.addProperty("pernr", pernr(r));
        leave.add("sname", r.user.get("name"));
        leave.add("pxbid", pxb.get("pxbid"));
        leave.add("pxbName", pxb.get("pxbName"));
        leave.add("reason", body.get("reason"));
        leave.add("begda", body.get("begda"));
        leave.add("endda", body.get("endda"));
        leave.addProperty("createDate", System.currentTimeMillis());
        leave.add("stepSpr", pxb.get("bzr"));
        leave.addProperty("stepStatus", "00");
        leaves.add(leave);
        return "";
    }

    /** The leave requests whose {@code key} is the caller, as MyLeaveListBean (without the picture). */
    private static List<JsonObject> leaves(StandInServer s, String key, String pernr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("leaves")) {
            JsonObject leave = e.getAsJsonObject();
            if (leave.get(key).getAsString().equals(pernr)) {
                JsonObject row = leave.deepCopy();
                row.remove("picture");
                row.add("id", leave.get("qjid"));
                row.addProperty("kssj", format.format(new Date(leave.get("begda").getAsLong())));
                row.addProperty("jssj", format.format(new Date(leave.get("endda").getAsLong())));
                result.add(row);
            }
        }
        return result;
    }

    /** A pending leave request that the caller approves. */
    private static JsonObject pending(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject leave = s.find("leaves", "qjid", r.params.get("qjid"));
        if (leave == null || !leave.get("stepSpr").getAsString().equals(pernr(r))) {
            throw new StandInServer.ApiError(500, "没有这条请假");
        }
        if (!"00".equals(leave.get("stepStatus").getAsString())) {
            throw new StandInServer.ApiError(500, "这条请假已审批");
        }
        return leave;
    }

    private static String reject(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject leave = pending(s, r);
        leave.addProperty("stepStatus", "02");
        leave.addProperty("remark", r.params.get("remark"));
        return "";
    }

    /** Approves with the uploaded picture, kept (Base64) for qjImg. */
    private static String approve(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject leave = pending(s, r);
        byte[] picture = r.files.get("file");
        if (picture == null || picture.length == 0) {
            throw new StandInServer.ApiError(500, "请先上传附件");
        }
        leave.addProperty("stepStatus", "01");
        leave.addProperty("picture", Base64.getEncoder().encodeToString(picture));
        return "";
    }

    private static byte[] picture(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject leave = s.find("leaves", "qjid", r.params.get("qjid"));
        if (leave == null || !leave.has("picture")) {
            throw new StandInServer.ApiError(500, "没有请假证明");
        }
        return Base64.getDecoder().decode(leave.get("picture").getAsString());
    }

    // ---- registration approval ----

    /** A registration task of a class whose head teacher is the caller. */
    private static JsonObject task(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject task = s.find("approvals", "tid", r.path.group(1));
        if (task == null || !headTeacher(s, task.get("pxbid").getAsString(), r)) {
            throw new StandInServer.ApiError(500, "没有这个审批");
        }
        return task;
    }

    private static boolean headTeacher(StandInServer s, String pxbid, StandInServer.Request r) {
        JsonObject pxb = s.find("classes", "pxbid", pxbid);
        return pxb != null && pxb.get("bzr").getAsString().equals(pernr(r));
    }

    /** The caller's registration tasks, as DspPxbBean. */
    private static List<JsonObject> tasks(StandInServer s, StandInServer.Request r) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("approvals")) {
            JsonObject task = e.getAsJsonObject();
            if (headTeacher(s, task.get("pxbid").getAsString(), r)) {
                JsonObject pxb = s.find("classes", "pxbid", task.get("pxbid").getAsString());
                JsonObject row = task.deepCopy();
                row.add("id", task.get("tid"));
                row.add("pxbName", pxb.get("pxbName"));
                row.add("cbDeptname", pxb.get("cbDeptname"));
                row.addProperty("begda", pxb.get("begda").getAsLong());
                row.add("pxddid", pxb.get("pxddId"));
                result.add(row);
            }
        }
        return result;
    }

    /** The sign-ups of the task's class, as DspNameBean. */
    private static List<JsonObject> applicants(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        String pxbid = task(s, r).get("pxbid").getAsString();
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("signups")) {
            JsonObject signup = e.getAsJsonObject();
            if (signup.get("pxbid").getAsString().equals(pxbid)) {
                JsonObject user = s.find("users", "pernr", signup.get("pernr").getAsString());
                JsonObject row = new JsonObject();
                row.add("pernr", user.get("pernr"));
                row.add("sname", user.get("name"));
                row.add("phone", user.get("phone"));
                row.add("dwmc", user.get("dwmc"));
                row.add("plansname", user.get("plansname"));
                result.add(row);
            }
        }
        return result;
    }

    private static String approveTask(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject task = task(s, r);
        if (!"00".equals(task.get("stepStatus").getAsString())) {
            throw new StandInServer.ApiError(500, "这个报名已审批");
        }
        task.addProperty("stepStatus", "01");
        return "";
    }

    /** Takes the user's sign-up off the class. */
    private static String removeApplicant(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        String pxbid = r.path.group(1);
        JsonArray signups = s.db.getAsJsonArray("signups");
        for (int i = 0; i < signups.size(); i++) {
            JsonObject signup = signups.get(i).getAsJsonObject();
            if (headTeacher(s, pxbid, r) && signup.get("pxbid").getAsString().equals(pxbid)
                    && signup.get("pernr").getAsString().equals(r.path.group(2))) {
                signups.remove(i);
                return "";
            }
        }
        throw new StandInServer.ApiError(500, "没有这个报名");
    }
}
