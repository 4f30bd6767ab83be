package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.UUID;

/**
 * Part of the backend stand-in (see StandInServer).
 * Training evaluation: the class the user is checked in to, a class's level-1 survey and level-2
 * test, the survey's questions and answers, the test's questions, its scoring, the answer sheet,
 * the wrong answers and adding them to the wrong-answer book. State: {@code pg1Infos} and
 * {@code pg2Infos} (one of each per class, by {@code pxbid}; none means not published),
 * {@code pg1Pgtypes} (the survey's sections), {@code pg1Questions} and {@code pg2Questions} (by
 * {@code pgid}), {@code pg1Results} (a user's survey, with its {@code answers} and {@code jy}),
 * {@code pg2Results} and {@code pg2Answers} (a user's test and its answers, by {@code rid}) and
 * {@code wrongBooks} (a user's mistake sets; a level-2 set has {@code mstype} "01" and the ids of
 * its answers in {@code aids}). A result without {@code endda} is opened but not yet submitted.
 */
class Assessments {

    private static final Gson GSON = new Gson();
    private static final String USER = "/app/user/([^/]+)";

    static void register(StandInServer s) {
        s.route("GET", USER + "/pxb/dqpxb/?", r -> currentClass(s, r.path.group(1)));
        s.route("GET", USER + "/pg1/baseInfo/findBy/pxbid/([^/]+)", r -> pg1Detail(s, r.path.group(1), r.path.group(2)));
        s.route("GET", USER + "/pg1/pg2Questions/findBy/pgid/([^/]+)", r -> pg1Questions(s, r.path.group(1), r.path.group(2)));
        s.route("POST", USER + "/pg1/userAnswers/push/userResultId/([^/]+)/jy/?(.*)",
                r -> submit1(s, r.path.group(1), r.path.group(2), r.path.group(3).replace('+', ' '), r.params.get("jsonAnswer")));
        s.route("GET", USER + "/pg2/baseInfo/findBy/pxbid/([^/]+)", r -> pg2Detail(s, r.path.group(1), r.path.group(2)));
        s.route("GET", USER + "/pg2/pg2Questions/findBy/pgid/([^/]+)", r -> pg2Questions(s, r.path.group(1), r.path.group(2)));
        s.route("POST", USER + "/pg2/userAnswers/push/userResultId/([^/]+)",
                r -> submit2(s, r.path.group(1), r.path.group(2), r.params.get("jsonAnswer")));
        s.route("GET", USER + "/pg2/userAnswersHistory/findBy/pgid/([^/]+)", r -> sheet(s, r.path.group(1), r.path.group(2), false));
        s.route("GET", USER + "/mistake/pg2/mistakeUserAnswer/findBy/pgid/([^/]+)", r -> sheet(s, r.path.group(1), r.path.group(2), true));
        s.route("POST", USER + "/mistake/pg2/mistakeQuestions/push/userResultId/([^/]+)",
                r -> addWrong(s, r.path.group(1), r.path.group(2), r.params.get("mistakes")));
    }

    /** The class not yet ended that the user is checked in to (CurrentTrainningBean). */
    private static JsonObject currentClass(StandInServer s, String pernr) throws StandInServer.ApiError {
        for (JsonObject signup : s.where("signups", "pernr", pernr)) {
            JsonObject c = s.find("classes", "pxbid", signup.get("pxbid").getAsString());
            if (signup.get("checkIn").getAsBoolean() && c.get("endda").getAsLong() >= System.currentTimeMillis()) {
                JsonObject bean = new JsonObject();
                bean.add("id", c.get("pxbid"));
                for (String key : new String[]{"pxbName", "pxddId", "pxddName", "cbDeptname", "bzr", "bzrPhone", "pxdx", "pxbxxdz"}) {
                    bean.add(key, c.get(key));
                }
                bean.addProperty("begda", c.get("begda").getAsLong());
                bean.addProperty("endda", c.get("endda").getAsLong());
                return bean;
            }
        }
        throw new StandInServer.ApiError(500, "当前没有签到的培训班");
    }

    // ---- level 1: the survey ----

    private static JsonObject pg1Detail(StandInServer s, String pernr, String pxbid) throws StandInServer.ApiError {
        JsonObject info = published(s, "pg1Infos", pxbid).deepCopy();
        info.add("pxbname", s.find("classes", "pxbid", pxbid).get("pxbName"));
        JsonObject data = new JsonObject();
        data.add("pgLevel1Baseinfo", info);
        data.add("pgLevel1UserResult", submitted(result(s, "pg1Results", info.get("id").getAsString(), pernr)));
        return data;
    }

    /** The survey's questions and sections, with the user's result, opened now if there is none. */
    private static JsonObject pg1Questions(StandInServer s, String pernr, String pgid) throws StandInServer.ApiError {
        JsonObject info = s.find("pg1Infos", "id", pgid);
        if (info == null || !"01".equals(info.get("pgstatus").getAsString())) {
            throw new StandInServer.ApiError(500, "该评估不在进行中");
        }
        JsonArray questions = new JsonArray();
        for (JsonObject q : s.where("pg1Questions", "pgid", pgid)) {
            questions.add(pick(q, "id", "content", "pgtype"));
        }
        JsonObject result = open(s, "pg1Results", pgid, pernr).deepCopy();
        result.remove("answers");
        JsonObject data = new JsonObject();
        data.add("PgLevel1Questions", questions);
        data.add("PgLevel1UserResult", result);
        data.add("pgLevel1Pgtype", s.db.get("pg1Pgtypes"));
        return data;
    }

    /** Keeps the user's answers ({qid, pgtype, pj}) and suggestion; a second submit replaces them. */
    private static String submit1(StandInServer s, String pernr, String resultId, String jy, String jsonAnswer)
            throws StandInServer.ApiError {
        JsonObject result = own(s, "pg1Results", resultId, pernr);
        JsonArray answers = new JsonArray();
        for (JsonElement item : GSON.fromJson(jsonAnswer, JsonArray.class)) {
            answers.add(pick(item.getAsJsonObject(), "qid", "pgtype", "pj"));
        }
        result.add("answers", answers);
        result.addProperty("jy", jy);
        result.addProperty("endda", System.currentTimeMillis());
        return "";
    }

    // ---- level 2: the test ----

    private static JsonObject pg2Detail(StandInServer s, String pernr, String pxbid) throws StandInServer.ApiError {
        JsonObject info = published(s, "pg2Infos", pxbid).deepCopy();
        info.add("pxbname", s.find("classes", "pxbid", pxbid).get("pxbName"));
        JsonObject data = new JsonObject();
        data.add("pgLevel2Baseinfo", info);
        data.add("pgLevel2UserResult", submitted(result(s, "pg2Results", info.get("id").getAsString(), pernr)));
        return data;
    }

    /** The test's questions, with their answers and marks, and the user's result, opened now. */
    private static JsonObject pg2Questions(StandInServer s, String pernr, String pgid) throws StandInServer.ApiError {
        JsonObject info = s.find("pg2Infos", "id", pgid);
        if (info == null || "00".equals(info.get("estatus").getAsString())) {
            throw new StandInServer.ApiError(400, "暂未发布该评估");
        }
        if (submitted(result(s, "pg2Results", pgid, pernr)) != null) {
            throw new StandInServer.ApiError(500, "已参加过该评估");
        }
        JsonObject data = new JsonObject();
        data.add("PgLevel2UserResult", open(s, "pg2Results", pgid, pernr));
        data.add("PgLevel2Questions", GSON.toJsonTree(s.where("pg2Questions", "pgid", pgid)));
        return data;
    }

    /** Keeps the answers ({pqid, useranswer}) and scores them from the questions' answers and marks. */
    private static String submit2(StandInServer s, String pernr, String resultId, String jsonAnswer)
            throws StandInServer.ApiError {
        JsonObject result = own(s, "pg2Results", resultId, pernr);
        if (result.has("endda")) {
            throw new StandInServer.ApiError(500, "评估已提交");
        }
        int total = 0;
        for (JsonElement item : GSON.fromJson(jsonAnswer, JsonArray.class)) {
            JsonObject given = item.getAsJsonObject();
            JsonObject question = s.find("pg2Questions", "id", given.get("pqid").getAsString());
            JsonElement useranswer = given.get("useranswer");
            boolean right = useranswer != null && !useranswer.isJsonNull() && useranswer.getAsString().equals(question.get("answers").getAsString());
            int score = right ? question.get("fz").getAsInt() : 0;
            total += score;
            JsonObject answer = new JsonObject();
            answer.addProperty("id", "PA-" + UUID.randomUUID().toString().substring(0, 8));
            answer.addProperty("rid", resultId);
            answer.add("pqid", question.get("id"));
            answer.add("useranswer", useranswer);
            answer.add("answer", question.get("answers"));
            answer.addProperty("score", score);
            s.db.getAsJsonArray("pg2Answers").add(answer);
        }
        result.addProperty("endda", System.currentTimeMillis());
        result.addProperty("pystatus", "02");
        result.addProperty("score", total);
        return "";
    }

    /** The user's answer sheet of the test (HistroyDetailBean), or only its wrong answers. */
    private static JsonObject sheet(StandInServer s, String pernr, String pgid, boolean wrongOnly) throws StandInServer.ApiError {
        JsonObject result = submitted(result(s, "pg2Results", pgid, pernr));
        if (result == null) {
            throw new StandInServer.ApiError(500, "尚未参加该评估");
        }
        JsonArray questions = new JsonArray();
        JsonArray answers = new JsonArray();
        for (JsonObject answer : s.where("pg2Answers", "rid", result.get("id").getAsString())) {
            if (!wrongOnly || wrong(answer)) {
                answers.add(pick(answer, "id", "pqid", "useranswer"));
            }
        }
        for (JsonObject q : s.where("pg2Questions", "pgid", pgid)) {
            for (JsonElement answer : answers) {
                if (answer.getAsJsonObject().get("pqid").getAsString().equals(q.get("id").getAsString())) {
                    questions.add(q);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        data.add("answers", answers);
        return data;
    }

    /** A new level-2 set in the user's wrong-answer book, of the result's answers named in mistakes. */
    private static String addWrong(StandInServer s, String pernr, String resultId, String mistakes) throws StandInServer.ApiError {
        JsonObject result = own(s, "pg2Results", resultId, pernr);
        JsonArray aids = new JsonArray();
        for (String aid : Arrays.asList(String.valueOf(mistakes).split(","))) {
            JsonObject answer = s.find("pg2Answers", "id", aid);
            if (answer != null && answer.get("rid").getAsString().equals(resultId)) {
                aids.add(aid);
            }
        }
        if (aids.size() == 0) {
            throw new StandInServer.ApiError(500, "没有可加入的错题");
        }
        JsonObject set = new JsonObject();
        set.addProperty("id", "WB" + UUID.randomUUID().toString().substring(0, 8));
        set.addProperty("pernr", pernr);
        set.addProperty("setname", s.find("pg2Infos", "id", result.get("pgid").getAsString()).get("etitle").getAsString() + "错题");
        set.addProperty("createdate", System.currentTimeMillis());
        set.addProperty("wcount", String.valueOf(aids.size()));
        set.addProperty("mstype", "01");
        set.addProperty("delflag", "0");
        set.addProperty("userresultid", resultId);
        set.add("aids", aids);
        s.db.getAsJsonArray("wrongBooks").add(set);
        return "";
    }

    // ---- state ----

    /** The class's survey or test; code 400 where the class has none (not published). */
    private static JsonObject published(StandInServer s, String list, String pxbid) throws StandInServer.ApiError {
        JsonObject info = s.find(list, "pxbid", pxbid);
        if (info == null) {
            throw new StandInServer.ApiError(400, "暂未发布该评估");
        }
        return info;
    }

    private static JsonObject result(StandInServer s, String list, String pgid, String pernr) {
        for (JsonObject r : s.where(list, "pgid", pgid)) {
            if (r.get("pernr").getAsString().equals(pernr)) {
                return r;
            }
        }
        return null;
    }

    /** The result if it was submitted, else null. */
    private static JsonObject submitted(JsonObject result) {
        return result != null && result.has("endda") ? result : null;
    }

    /** The user's result of this survey or test, a new one if there is none. */
    private static JsonObject open(StandInServer s, String list, String pgid, String pernr) {
        JsonObject r = result(s, list, pgid, pernr);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("id", "PR-" + UUID.randomUUID().toString().substring(0, 8));
            r.addProperty("pgid", pgid);
            r.addProperty("pernr", pernr);
            r.addProperty("begda", System.currentTimeMillis());
            s.db.getAsJsonArray(list).add(r);
        }
        return r;
    }

    /** The result with this id, if it is the user's. */
    private static JsonObject own(StandInServer s, String list, String resultId, String pernr) throws StandInServer.ApiError {
        JsonObject r = s.find(list, "id", resultId);
        if (r == null || !r.get("pernr").getAsString().equals(pernr)) {
            throw new StandInServer.ApiError(500, "评估记录不存在");
        }
        return r;
    }

    private static boolean wrong(JsonObject answer) {
        JsonElement given = answer.get("useranswer");
        return given == null || given.isJsonNull() || !given.getAsString().equals(answer.get("answer").getAsString());
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }
}
