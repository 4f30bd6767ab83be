package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see StandInServer).
 * Online study (courses by type, their files), micro-lectures with browse counts, likes and
 * comments, and the evaluations of a training class's courses (评教).
 * Seed keys: onlineClasses, microlectures, microlectureComments, courseComments.
 */
class OnlineStudy {

    /** The sort tabs of StudyClassesActivity, "category0".."category3": 最热, 最新, 学时, 学习人数. */
    private static final String[] SORT_KEYS = {"heat", "datetimes", "hours", "num"};

    static void register(StandInServer s) {
        // 在线学习
        s.route("GET", "/app/ecspCasedev/[^/]+/ecspCasedevListTopTwoByType/([^/]+)",
                r -> topTwo(s, r.path.group(1)));
        s.route("GET", "/app/ecspCasedev/[^/]+/ecspCasedevListByType/([^/]+)",
                r -> byType(s, r.path.group(1)));
        // the player fetches the file itself, with no token
        s.open("GET", "/upload/([^/]+)\\.([^/.]+)", r -> upload(s, r.path.group(1), r.path.group(2)));

        // 微课
        s.route("GET", "/app/user/[^/]+/pageNum/(\\d+)/pageSize/(\\d+)/list",
                r -> lessons(s, r.path.group(1), r.path.group(2)));
        s.route("GET", "/app/user/[^/]+/lessonId/([^/]+)/detail", r -> lessonDetail(s, r));
        s.route("POST", "/app/user/[^/]+/lessonId/([^/]+)/browsing", r -> browse(s, r.path.group(1)));
        s.route("POST", "/app/user/[^/]+/lessonId/([^/]+)/browsing/commentContent/(.*)/commentDate/([^/]+)",
                r -> comment(s, r));
        // the image loader fetches the pictures with no token; the app's address starts the path
        // with "//", which the JDK server refuses (400) before any route is looked up
        s.open("GET", "/app/user/[^/]+/lessonId/([^/]+)/fileName/([^/]+)/enclosure",
                r -> enclosure(s, r.path.group(1), r.path.group(2)));

        // 课程评价
        s.route("GET", "/app/user/[^/]+/pxkc/getPingJiaJg/([^/]+)", r -> rating(s, r.path.group(1)));
        s.route("POST", "/app/user/[^/]+/pxkc/setPingJia", r -> evaluate(s, r));
        // the path puts the page size before the page
        s.route("GET", "/app/user/[^/]+/pxkc/getPingJia/([^/]+)/(\\d+)/(\\d+)", r -> evaluations(s, r));
    }

    // ---- 在线学习 ----

    /** The two hottest courses of a type. */
    private static List<JsonObject> topTwo(StandInServer s, String type) {
        List<JsonObject> courses = courses(s, c -> c.get("type").getAsString().equals(type));
        courses.sort(descending("heat"));
        return courses.subList(0, Math.min(2, courses.size()));
    }

    /** "0".."3": the courses of a type; "categoryN": all courses sorted; "classifyN": all, 电工类, 非电工类. */
    private static List<JsonObject> byType(StandInServer s, String tab) throws StandInServer.ApiError {
        if (tab.matches("category[0-3]")) {
            List<JsonObject> courses = courses(s, c -> true);
            courses.sort(descending(SORT_KEYS[tab.charAt(8) - '0']));
            return courses;
        }
        if (tab.matches("classify[0-2]")) {
            int classify = tab.charAt(8) - '0';
            return courses(s, c -> classify == 0 || c.get("electric").getAsBoolean() == (classify == 1));
        }
        if (tab.matches("[0-3]")) {
            return courses(s, c -> c.get("type").getAsString().equals(tab));
        }
        throw new StandInServer.ApiError(500, "参数错误");
    }

    /** The course file: URL_WATCH_VIDEO + id + "." + filestype. */
    private static byte[] upload(StandInServer s, String id, String filestype) throws StandInServer.ApiError {
        JsonObject course = s.find("onlineClasses", "id", id);
        if (course == null || !course.get("filestype").getAsString().equals(filestype)) {
            throw new StandInServer.ApiError(404, "文件不存在");
        }
        return Base64.getDecoder().decode(course.get("file").getAsString());
    }

    /** The matching courses as the app reads them (OnlineClass), without the file. */
    private static List<JsonObject> courses(StandInServer s, Predicate<JsonObject> filter) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("onlineClasses")) {
            if (filter.test(e.getAsJsonObject())) {
                JsonObject course = e.getAsJsonObject().deepCopy();
                course.remove("file");
                courses.add(course);
            }
        }
        return courses;
    }

    private static Comparator<JsonObject> descending(String key) {
        return Comparator.comparingLong((JsonObject c) -> c.get(key).getAsLong()).reversed();
    }

    // ---- 微课 ----

    private static JsonObject lesson(StandInServer s, String lessonId) throws StandInServer.ApiError {
        JsonObject lesson = s.find("microlectures", "lessonId", lessonId);
        if (lesson == null) {
            throw new StandInServer.ApiError(500, "微课不存在");
        }
        return lesson;
    }

    /** A page of lessons (MicrolectureListBean). */
    private static JsonArray lessons(StandInServer s, String page, String size) {
        JsonArray rows = new JsonArray();
        for (JsonElement lesson : page(s.db.getAsJsonArray("microlectures"), page, size)) {
            rows.add(row(s, lesson.getAsJsonObject()));
        }
        return rows;
    }

    /** A lesson as the app reads it, with its comment count. */
    private static JsonObject row(StandInServer s, JsonObject lesson) {
        JsonObject row = lesson.deepCopy();
        row.remove("praisedBy");
        row.remove("files");
        row.addProperty("commentNum", lessonComments(s, lesson.get("lessonId").getAsString()));
        return row;
    }

    /** MicrolectureDetail: the lesson, its pictures' names, and whether the caller likes it. */
    private static JsonObject lessonDetail(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject lesson = lesson(s, r.path.group(1));
        JsonArray fileName = new JsonArray();
        for (JsonElement file : lesson.getAsJsonArray("files")) {
            fileName.add(file.getAsJsonObject().get("fileName"));
        }
        JsonObject detail = new JsonObject();
        detail.add("eatLesson", row(s, lesson));
        detail.add("fileName", fileName);
        detail.addProperty("praiseFlag", lesson.getAsJsonArray("praisedBy").contains(r.user.get("pernr")) ? 1 : 0);
        return detail;
    }

    /** One more view; the answer is the new count. */
    private static String browse(StandInServer s, String lessonId) throws StandInServer.ApiError {
        JsonObject lesson = lesson(s, lessonId);
        int count = lesson.get("browsingNum").getAsInt() + 1;
        lesson.addProperty("browsingNum", count);
        return String.valueOf(count);
    }

    private static String comment(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject lesson = lesson(s, r.path.group(1));
        JsonObject comment = new JsonObject();
        comment.add("lessonId", lesson.get("lessonId"));
        comment.add("pernr", r.user.get("pernr"));
        comment.addProperty("commentContent", r.path.group(2));
        comment.addProperty("commentDate", r.path.group(3));
        s.db.getAsJsonArray("microlectureComments").add(comment);
        return "";
    }

    private static int lessonComments(StandInServer s, String lessonId) {
        int n = 0;
        for (JsonElement c : s.db.getAsJsonArray("microlectureComments")) {
            if (c.getAsJsonObject().get("lessonId").getAsString().equals(lessonId)) {
                n++;
            }
        }
        return n;
    }

    private static byte[] enclosure(StandInServer s, String lessonId, String fileName) throws StandInServer.ApiError {
        for (JsonElement file : lesson(s, lessonId).getAsJsonArray("files")) {
            if (file.getAsJsonObject().get("fileName").getAsString().equals(fileName)) {
                return Base64.getDecoder().decode(file.getAsJsonObject().get("data").getAsString());
            }
        }
        throw new StandInServer.ApiError(404, "文件不存在");
    }

    // ---- 课程评价 ----

    /** CommentNumBean: the average score (0-100) and the number of evaluations. */
    private static JsonObject rating(StandInServer s, String kcid) {
        List<JsonObject> all = evaluationsOf(s, kcid);
        double sum = 0;
        for (JsonObject e : all) {
            sum += e.get("pjfs").getAsDouble();
        }
        JsonObject result = new JsonObject();
        result.addProperty("fs", all.isEmpty() ? 0 : Math.round(sum / all.size() * 10) / 10.0);
        result.addProperty("pls", String.valueOf(all.size()));
        return result;
    }

    /** Stores the caller's evaluation {kcid, pjnr, pjfs}. */
    private static String evaluate(StandInServer s, StandInServer.Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject evaluation = new JsonObject();
        evaluation.add("kcid", body.get("kcid"));
        evaluation.add("pernr", r.user.get("pernr"));
        evaluation.add("pjnr", body.get("pjnr"));
        evaluation.addProperty("pjfs", body.get("pjfs").getAsString());
        s.db.getAsJsonArray("courseComments").add(evaluation);
        return "";
    }

    /** A page of a course's evaluations, newest first, as {records: [CommentBean], total}. */
    private static JsonObject evaluations(StandInServer s, StandInServer.Request r) {
        List<JsonObject> all = evaluationsOf(s, r.path.group(1));
        Collections.reverse(all);
        JsonArray records = new JsonArray();
        for (JsonElement e : page(toArray(all), r.path.group(3), r.path.group(2))) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            JsonObject user = s.find("users", "pernr", record.get("pernr").getAsString());
            record.addProperty("uname", user == null ? "" : user.get("name").getAsString());
            records.add(record);
        }
        JsonObject result = new JsonObject();
        result.add("records", records);
        result.addProperty("total", all.size());
        return result;
    }

    private static List<JsonObject> evaluationsOf(StandInServer s, String kcid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("courseComments")) {
            if (e.getAsJsonObject().get("kcid").getAsString().equals(kcid)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** Page {@code page} (from 1) of {@code size} items. */
    private static JsonArray page(JsonArray items, String page, String size) {
        int n = Integer.parseInt(size);
        int from = (Integer.parseInt(page) - 1) * n;
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(items.size(), from + n); i++) {
            result.add(items.get(i));
        }
        return result;
    }
}
