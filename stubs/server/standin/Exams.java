package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static standin.StandInServer.str;

/**
 * Part of the backend stand-in (see StandInServer).
 * Answering papers, their results, hand-made and random papers, and the wrong-question book.
 * The state: {@code questions} (each of one paper or bank by paperid),
 * {@code userAnswers} (the answers of a result: rid, qid, useranswer, score), {@code wrongSets}
 * (a user's sets of wrong answers, by answer id), {@code faultReports}, the random draws waiting to
 * be saved ({@code randomDraws}); papers and banks are in {@code papers}, the user's results in
 * {@code answerRecords}, the level-2 wrong sets in {@code wrongBooks} (their answers in
 * {@code pg2Answers}, questions in {@code pg2Questions}).
 */
final class Exams {

    private static final String USER = "/app/user/[^/]+";
    private static final List<String> TYPES = Arrays.asList("01", "02", "03", "04", "05");

    private final StandInServer s;

    private Exams(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        Exams e = new Exams(s);
        // answering and results
        s.route("GET", USER + "/exam/paper/findBy/paperId/([^/]+)/([^/]+)", r -> e.start(r, r.path.group(1), r.path.group(2)));
        s.route("POST", USER + "/exam/userAnswersForLX/push/userResultId/([^/]+)/moveTo/doUpdate/(true|false)",
                r -> e.saveOne(r, r.path.group(1), Boolean.parseBoolean(r.path.group(2))));
        s.route("POST", USER + "/exam/userAnswers/push/userResultId/([^/]+)/moveTo/doUpdate/(true|false)", r -> e.submit(r, r.path.group(1)));
        s.route("GET", USER + "/exam/question/findBy/userResultId/([^/]+)", r -> e.resultQuestions(r, r.path.group(1)));
        s.route("GET", USER + "/exam/questions/findBy/userResultId/([^/]+)/pager/(\\d+)/(\\d+)",
                r -> e.resultPage(r, r.path.group(1), false, r.path.group(2), r.path.group(3)));
        s.route("GET", USER + "/mistake/exam/mistakeUserAnswer/findBy/userResultId/([^/]+)/pager/(\\d+)/(\\d+)",
                r -> e.resultPage(r, r.path.group(1), true, r.path.group(2), r.path.group(3)));
        s.route("POST", USER + "/exam/paper/saveQuestionYCFK/?", e::report);
        // the wrong-question book
        s.route("POST", USER + "/mistake/exam/mistakeQuestions/push/userResultId/([^/]+)", r -> e.addWrongSet(r, r.path.group(1)));
        s.route("GET", USER + "/mistake/mistakeSet/findBy/pernr", e::wrongSets);
        s.route("GET", USER + "/mistake/exam/mistakeUserAnswer/findBy/mistakeSetId/([^/]+)/pager/?", r -> e.wrongSet(r, r.path.group(1)));
        s.route("GET", USER + "/([^/]+)/exam/deleteMistakeById", r -> e.deleteWrongSet(r, r.path.group(1)));
        s.route("GET", USER + "/mistake/pg2/mistakeUserAnswer/findBy/mistakeSetId/([^/]+)", r -> e.levelTwoSet(r, r.path.group(1)));
        // papers made by hand
        s.route("POST", USER + "/exam/paper/savePaperInfoForZDY", e::createPaper);
        s.route("POST", USER + "/exam/paper/saveQuestionForApp", e::addQuestion);
        s.route("GET", USER + "/([^/]+)/exam/showPaperInfo_show", r -> e.counts(r.path.group(1)));
        s.route("GET", USER + "/([^/]+)/exam/showPaperInfoForZDYSJ", r -> e.questionsOf(e.paper(r.path.group(1)).get("id").getAsString()));
        s.route("GET", USER + "/([^/]+)/exam/(Q\\d+)", r -> e.deleteQuestion(r, r.path.group(1), r.path.group(2)));
        // random papers
        s.route("GET", USER + "/exam/paper/findPaper", r -> e.banks());
        s.route("GET", USER + "/([^/]+)/exam/paper/findQusInfo", r -> e.typeCounts(r.path.group(1)));
        s.route("POST", USER + "/exam/paper/showPaperInfo/?", e::draw);
        s.route("POST", USER + "/exam/paper/savePaperInfo/?", e::saveRandomPaper);
    }

    // ---- answering ----

    /** A new result of the caller for this paper, with the paper's questions. */
    private Object start(StandInServer.Request r, String paperId, String examType) throws StandInServer.ApiError {
        JsonObject paper = paper(paperId);
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId("answerRecords", "R"));
        record.addProperty("paperid", paper.get("id").getAsString());
        record.addProperty("pernr", pernr(r));
        record.addProperty("examType", examType);
        record.addProperty("begda", System.currentTimeMillis());
        record.addProperty("endda", 0);
        record.addProperty("totalcount", questionsOf(paperId).size());
        record.addProperty("currentcount", 0);
        record.addProperty("wrongcount", 0);
        record.addProperty("score", 0);
        list("answerRecords").add(record);
        JsonObject data = new JsonObject();
        data.add("userResult", record);
        data.add("questions", questionsOf(paperId));
        return data;
    }

    /** Practice: saves (doUpdate) or only looks up the answer to one question. */
    private Object saveOne(StandInServer.Request r, String rid, boolean doUpdate) throws StandInServer.ApiError {
        JsonObject record = record(r, rid);
        JsonObject given = JsonParser.parseString(r.params.get("jsonAnswer")).getAsJsonObject();
        JsonObject answer = doUpdate ? store(record, given) : findAnswer(rid, str(given, "qid"));
        if (answer == null) {
            answer = new JsonObject();
            answer.addProperty("rid", rid);
            answer.addProperty("qid", str(given, "qid"));
            answer.addProperty("useranswer", "");
        }
        count(record);
        JsonObject data = new JsonObject();
        data.add("answer", answer);
        return data;
    }

    /** Exam: stores all answers, scores them from the questions and closes the result. */
    private Object submit(StandInServer.Request r, String rid) throws StandInServer.ApiError {
        JsonObject record = record(r, rid);
        for (JsonElement given : JsonParser.parseString(r.params.get("jsonAnswer")).getAsJsonArray()) {
            store(record, given.getAsJsonObject());
        }
        count(record);
        return record;
    }

    /**
     * Stores the answer to given.qid in this result, scored from the question's answer: into the
     * answer given.id when the result has it, else into the result's answer to that question, else
     * as a new answer.
     */
    private JsonObject store(JsonObject record, JsonObject given) throws StandInServer.ApiError {
        String rid = record.get("id").getAsString();
        JsonObject question = find("questions", "id", str(given, "qid"));
        if (question == null || !str(question, "paperid").equals(str(record, "paperid"))) {
            throw new StandInServer.ApiError(500, "试题不存在");
        }
        JsonObject answer = find("userAnswers", "id", str(given, "id"));
        if (answer == null || !str(answer, "rid").equals(rid)) {
            answer = findAnswer(rid, str(question, "id"));
        }
        if (answer == null) {
            answer = new JsonObject();
            answer.addProperty("id", nextId("userAnswers", "A"));
            answer.addProperty("rid", rid);
            list("userAnswers").add(answer);
        }
        String useranswer = str(given, "useranswer");
        answer.addProperty("qid", str(question, "id"));
        answer.addProperty("useranswer", useranswer);
        answer.addProperty("answer", str(question, "answers"));
        answer.addProperty("score", right(question, useranswer) ? question.get("fz").getAsInt() : 0);
        return answer;
    }

    /** The result's counts and score from its answers; its end is now. */
    private void count(JsonObject record) {
        int current = 0;
        int wrong = 0;
        int score = 0;
        for (JsonObject answer : answersOf(str(record, "id"))) {
            current += str(answer, "useranswer").isEmpty() ? 0 : 1;
            wrong += wrong(answer) ? 1 : 0;
            score += answer.get("score").getAsInt();
        }
        record.addProperty("totalcount", questionsOf(str(record, "paperid")).size());
        record.addProperty("currentcount", current);
        record.addProperty("wrongcount", wrong);
        record.addProperty("score", score);
        record.addProperty("endda", System.currentTimeMillis());
    }

    private static boolean right(JsonObject question, String useranswer) {
        String answers = str(question, "answers").trim();
        String given = useranswer.trim();
        if ("02".equals(str(question, "qtype"))) {
            answers = sorted(answers);
            given = sorted(given);
        }
        return !given.isEmpty() && given.equals(answers);
    }

    private static String sorted(String letters) {
        char[] c = letters.toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** Wrong: not right, including a question left empty. */
    private boolean wrong(JsonObject answer) {
        JsonObject question = find("questions", "id", str(answer, "qid"));
        return question != null && !right(question, str(answer, "useranswer"));
    }

    /** The result's paper questions and its answers (to go on answering or to review it). */
    private Object resultQuestions(StandInServer.Request r, String rid) throws StandInServer.ApiError {
        JsonObject record = record(r, rid);
        JsonObject data = new JsonObject();
        data.add("questions", questionsOf(str(record, "paperid")));
        data.add("answers", toArray(answersOf(rid)));
        return data;
    }

    /** A page of the result's questions (or of the wrongly answered ones) with its answers. */
    private Object resultPage(StandInServer.Request r, String rid, boolean wrongOnly, String cpage, String pagesize)
            throws StandInServer.ApiError {
        JsonObject record = record(r, rid);
        List<JsonObject> answers = answersOf(rid);
        List<JsonObject> questions = new ArrayList<>();
        if (wrongOnly) {
            answers.removeIf(a -> !wrong(a));
            for (JsonObject answer : answers) {
                questions.add(find("questions", "id", str(answer, "qid")));
            }
        } else {
            for (JsonElement q : questionsOf(str(record, "paperid"))) {
                questions.add(q.getAsJsonObject());
            }
        }
        int size = Integer.parseInt(pagesize);
        int from = Math.min((Integer.parseInt(cpage) - 1) * size, questions.size());
        JsonObject page = new JsonObject();
        page.add("records", toArray(questions.subList(from, Math.min(from + size, questions.size()))));
        page.addProperty("total", questions.size());
        JsonObject data = new JsonObject();
        data.add("questions", page);
        data.add("answers", toArray(answers));
        return data;
    }

    /** A report of a faulty question. */
    private Object report(StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject report = JsonParser.parseString(r.body).getAsJsonObject();
        if (find("questions", "id", str(report, "questionid")) == null) {
            throw new StandInServer.ApiError(500, "试题不存在");
        }
        if (str(report, "remarkf").trim().isEmpty()) {
            throw new StandInServer.ApiError(500, "反馈内容不能为空");
        }
        report.addProperty("id", nextId("faultReports", "F"));
        report.addProperty("pernr", pernr(r));
        list("faultReports").add(report);
        return "";
    }

    // ---- the wrong-question book ----

    /** A new set of the result's wrong answers in the caller's book. */
    private Object addWrongSet(StandInServer.Request r, String rid) throws StandInServer.ApiError {
        JsonObject record = record(r, rid);
        JsonArray aids = new JsonArray();
        for (JsonObject answer : answersOf(rid)) {
            if (wrong(answer)) {
                aids.add(str(answer, "id"));
            }
        }
        if (aids.size() == 0) {
            throw new StandInServer.ApiError(500, "没有错题");
        }
        JsonObject paper = find("papers", "id", str(record, "paperid"));
        JsonObject set = new JsonObject();
        set.addProperty("id", nextId("wrongSets", "W"));
        set.addProperty("pernr", pernr(r));
        set.addProperty("setname", (paper == null ? "" : str(paper, "pname")) + ("0".equals(str(record, "examType")) ? " 练习错题" : " 考试错题"));
        set.addProperty("createdate", System.currentTimeMillis());
        set.addProperty("mstype", "02");
        set.addProperty("delflag", "0");
        set.addProperty("userresultid", rid);
        set.add("aids", aids);
        list("wrongSets").add(set);
        return "";
    }

    /** The caller's sets: those of papers and the level-2 ones (mstype 01). */
    private Object wrongSets(StandInServer.Request r) {
        JsonArray sets = new JsonArray();
        for (JsonElement e : list("wrongSets")) {
            JsonObject set = e.getAsJsonObject();
            if (str(set, "pernr").equals(pernr(r))) {
                JsonObject row = set.deepCopy();
                row.remove("aids");
                row.addProperty("wcount", String.valueOf(set.getAsJsonArray("aids").size()));
                sets.add(row);
            }
        }
        for (JsonElement e : list("wrongBooks")) {
            JsonObject set = e.getAsJsonObject();
            if (str(set, "pernr").equals(pernr(r))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(set, "id"));
                row.addProperty("pernr", str(set, "pernr"));
                row.addProperty("setname", str(set, "setname"));
                row.add("createdate", set.get("createdate"));
                row.addProperty("mstype", "01");
                row.addProperty("delflag", "0");
                row.addProperty("userresultid", str(set, "userresultid"));
                row.addProperty("wcount", String.valueOf(set.getAsJsonArray("aids").size()));
                sets.add(row);
            }
        }
        return sets;
    }

    /** The questions of one of the caller's sets, a level-2 one as well, with the wrong answers given. */
    private Object wrongSet(StandInServer.Request r, String id) throws StandInServer.ApiError {
        JsonObject set = find("wrongSets", "id", id);
        if (set == null && find("wrongBooks", "id", id) != null) {
            // a level-2 set: its answers name their question by qid, as a paper's do
            JsonObject data = levelTwoSet(r, id);
            for (JsonElement answer : data.getAsJsonArray("answers")) {
                answer.getAsJsonObject().add("qid", answer.getAsJsonObject().get("pqid"));
            }
            return data;
        }
        if (set == null || !str(set, "pernr").equals(pernr(r))) {
            throw new StandInServer.ApiError(500, "错题集不存在");
        }
        JsonArray questions = new JsonArray();
        JsonArray answers = new JsonArray();
        for (JsonElement aid : set.getAsJsonArray("aids")) {
            JsonObject answer = find("userAnswers", "id", aid.getAsString());
            questions.add(find("questions", "id", str(answer, "qid")));
            answers.add(answer);
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        data.add("answers", answers);
        return data;
    }

    /** The questions of one of the caller's level-2 sets with the wrong answers (HistroyDetailBean). */
    private JsonObject levelTwoSet(StandInServer.Request r, String id) throws StandInServer.ApiError {
        JsonObject set = find("wrongBooks", "id", id);
        if (set == null || !str(set, "pernr").equals(pernr(r))) {
            throw new StandInServer.ApiError(500, "错题集不存在");
        }
        JsonArray questions = new JsonArray();
        JsonArray answers = new JsonArray();
        for (JsonElement aid : set.getAsJsonArray("aids")) {
            JsonObject answer = find("pg2Answers", "id", aid.getAsString());
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "pqid", "useranswer"}) {
                row.addProperty(field, str(answer, field));
            }
            answers.add(row);
            questions.add(find("pg2Questions", "id", str(answer, "pqid")));
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        data.add("answers", answers);
        return data;
    }

    private Object deleteWrongSet(StandInServer.Request r, String id) throws StandInServer.ApiError {
        for (String key : new String[]{"wrongSets", "wrongBooks"}) {
            JsonObject set = find(key, "id", id);
            if (set != null && str(set, "pernr").equals(pernr(r))) {
                list(key).remove(set);
                return "";
            }
        }
        throw new StandInServer.ApiError(500, "错题集不存在");
    }

    // ---- papers made by hand ----

    /** A new, empty paper of the caller (type 1). */
    private Object createPaper(StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject given = JsonParser.parseString(r.body).getAsJsonObject();
        if (str(given, "pname").trim().isEmpty()) {
            throw new StandInServer.ApiError(500, "标题不能为空");
        }
        JsonObject paper = newPaper(r, given, "1");
        JsonObject data = new JsonObject();
        data.addProperty("id", str(paper, "id"));
        return data;
    }

    private JsonObject newPaper(StandInServer.Request r, JsonObject given, String type) {
        JsonObject paper = new JsonObject();
        paper.addProperty("id", nextId("papers", "P"));
        paper.addProperty("pname", str(given, "pname"));
        paper.addProperty("remark", str(given, "remark"));
        paper.addProperty("examtime", str(given, "examtime"));
        paper.addProperty("type", type);
        paper.addProperty("createby", pernr(r));
        paper.addProperty("createdate", System.currentTimeMillis());
        list("papers").add(paper);
        return paper;
    }

    /** A question added to one of the caller's papers. */
    private Object addQuestion(StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject given = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject paper = ownPaper(r, str(given, "paperid"));
        if (!TYPES.contains(str(given, "qtype")) || str(given, "content").trim().isEmpty()
                || str(given, "answers").trim().isEmpty()) {
            throw new StandInServer.ApiError(500, "试题内容不完整");
        }
        JsonObject question = new JsonObject();
        question.addProperty("id", nextId("questions", "Q"));
        question.addProperty("paperid", str(paper, "id"));
        for (String field : new String[]{"qtype", "content", "selections", "answers", "rightkeyExplain"}) {
            question.addProperty(field, str(given, field));
        }
        question.addProperty("fz", given.has("fz") ? given.get("fz").getAsInt() : 0);
        question.addProperty("createdate", System.currentTimeMillis());
        list("questions").add(question);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(question, "id"));
        return data;
    }

    private Object deleteQuestion(StandInServer.Request r, String paperId, String questionId) throws StandInServer.ApiError {
        ownPaper(r, paperId);
        JsonObject question = find("questions", "id", questionId);
        if (question == null || !str(question, "paperid").equals(paperId)) {
            throw new StandInServer.ApiError(500, "试题不存在");
        }
        list("questions").remove(question);
        return "";
    }

    /** The paper's number of questions per type and its total score. */
    private Object counts(String paperId) throws StandInServer.ApiError {
        JsonObject data = new JsonObject();
        int[] n = new int[TYPES.size()];
        int total = 0;
        for (JsonElement q : questionsOf(paper(paperId).get("id").getAsString())) {
            n[TYPES.indexOf(str(q.getAsJsonObject(), "qtype"))]++;
            total += q.getAsJsonObject().get("fz").getAsInt();
        }
        data.addProperty("dxsl", n[0]);
        data.addProperty("duoxsl", n[1]);
        data.addProperty("pandsl", n[2]);
        data.addProperty("totalFZ", total);
        return data;
    }

    // ---- random papers ----

    /** The question banks: papers that are neither hand-made (1) nor random (0). */
    private Object banks() {
        JsonArray banks = new JsonArray();
        for (JsonElement p : list("papers")) {
            if (isBank(p.getAsJsonObject())) {
                banks.add(p);
            }
        }
        return banks;
    }

    private static boolean isBank(JsonObject paper) {
        String type = str(paper, "type");
        return !"0".equals(type) && !"1".equals(type);
    }

    /** Per type (single, multiple, true/false) of a bank: how many questions, and their score. */
    private Object typeCounts(String bankId) throws StandInServer.ApiError {
        JsonArray counts = new JsonArray();
        for (String type : TYPES.subList(0, 3)) {
            int count = 0;
            int fz = 0;
            for (JsonElement q : questionsOf(bank(bankId).get("id").getAsString())) {
                if (type.equals(str(q.getAsJsonObject(), "qtype"))) {
                    count++;
                    fz += q.getAsJsonObject().get("fz").getAsInt();
                }
            }
            if (count > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("qtype", type);
                c.addProperty("count", count);
                c.addProperty("fz", fz);
                counts.add(c);
            }
        }
        return counts;
    }

    /** Draws the asked numbers of each type from the bank, kept under tmpid until saved. */
    private Object draw(StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject given = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject draw = new JsonObject();
        draw.addProperty("tmpid", str(given, "tmpid"));
        draw.add("qids", drawIds(given));
        list("randomDraws").add(draw);
        return questionsById(draw.getAsJsonArray("qids"));
    }

    private JsonArray drawIds(JsonObject given) throws StandInServer.ApiError {
        String bankId = bank(str(given, "questionK")).get("id").getAsString();
        String[] asked = {"danxNum", "duoxNum", "pandNum"};
        String[] names = {"单选题", "多选题", "判断题"};
        JsonArray qids = new JsonArray();
        for (int i = 0; i < asked.length; i++) {
            int n = number(str(given, asked[i]));
            List<String> ids = new ArrayList<>();
            for (JsonElement q : questionsOf(bankId)) {
                if (TYPES.get(i).equals(str(q.getAsJsonObject(), "qtype"))) {
                    ids.add(str(q.getAsJsonObject(), "id"));
                }
            }
            if (n > ids.size()) {
                throw new StandInServer.ApiError(500, names[i] + "数量不足");
            }
            Collections.shuffle(ids);
            for (String id : ids.subList(0, n)) {
                qids.add(id);
            }
        }
        if (qids.size() == 0) {
            throw new StandInServer.ApiError(500, "题目数量不能为0");
        }
        return qids;
    }

    /** A new paper of the caller (type 0) with copies of the drawn questions at the given scores. */
    private Object saveRandomPaper(StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject given = JsonParser.parseString(r.body).getAsJsonObject();
        if (str(given, "pname").trim().isEmpty()) {
            throw new StandInServer.ApiError(500, "标题不能为空");
        }
        JsonObject draw = find("randomDraws", "tmpid", str(given, "tmpid"));
        JsonArray qids = draw != null && given.has("tmpid") ? draw.getAsJsonArray("qids") : drawIds(given);
        list("randomDraws").remove(draw);
        JsonObject paper = newPaper(r, given, "0");
        for (String field : new String[]{"questionK", "danxNum", "danxfz", "duoxNum", "duoxfz", "pandNum", "pandfz", "examscore"}) {
            paper.addProperty(field, str(given, field));
        }
        String[] scores = {"danxfz", "duoxfz", "pandfz"};
        for (JsonElement q : questionsById(qids)) {
            JsonObject copy = q.getAsJsonObject().deepCopy();
            copy.addProperty("id", nextId("questions", "Q"));
            copy.addProperty("paperid", str(paper, "id"));
            copy.addProperty("fz", Math.round(Double.parseDouble("0" + str(given, scores[TYPES.indexOf(str(copy, "qtype"))]))));
            list("questions").add(copy);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(paper, "id"));
        return data;
    }

    // ---- state ----

    /** The first item of the list {@code key} (made when absent) whose {@code field} is {@code value}. */
    private JsonObject find(String key, String field, String value) {
        for (JsonElement item : list(key)) {
            if (str(item.getAsJsonObject(), field).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray list(String key) {
        if (!s.db.has(key)) {
            s.db.add(key, new JsonArray());
        }
        return s.db.getAsJsonArray(key);
    }

    /** The next id of the form prefix + number in the list. */
    private String nextId(String key, String prefix) {
        int max = 0;
        for (JsonElement e : list(key)) {
            String id = str(e.getAsJsonObject(), "id");
            if (id.matches(prefix + "\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return prefix + (max + 1);
    }

    private static String pernr(StandInServer.Request r) {
        return r.user.get("pernr").getAsString();
    }

    private JsonObject paper(String id) throws StandInServer.ApiError {
        JsonObject paper = find("papers", "id", id);
        if (paper == null) {
            throw new StandInServer.ApiError(500, "试卷不存在");
        }
        return paper;
    }

    private JsonObject bank(String id) throws StandInServer.ApiError {
        JsonObject paper = find("papers", "id", id);
        if (paper == null || !isBank(paper)) {
            throw new StandInServer.ApiError(500, "题库不存在");
        }
        return paper;
    }

    /** A paper that the caller made (only its maker changes its questions). */
    private JsonObject ownPaper(StandInServer.Request r, String id) throws StandInServer.ApiError {
        JsonObject paper = paper(id);
        if (!str(paper, "createby").equals(pernr(r))) {
            throw new StandInServer.ApiError(500, "只能修改自己创建的试卷");
        }
        return paper;
    }

    /** One of the caller's results. */
    private JsonObject record(StandInServer.Request r, String rid) throws StandInServer.ApiError {
        JsonObject record = find("answerRecords", "id", rid);
        if (record == null || !str(record, "pernr").equals(pernr(r))) {
            throw new StandInServer.ApiError(500, "答题记录不存在");
        }
        return record;
    }

    private JsonArray questionsOf(String paperId) {
        JsonArray questions = new JsonArray();
        for (JsonElement q : list("questions")) {
            if (str(q.getAsJsonObject(), "paperid").equals(paperId)) {
                questions.add(q);
            }
        }
        return questions;
    }

    private JsonArray questionsById(JsonArray ids) {
        JsonArray questions = new JsonArray();
        for (JsonElement id : ids) {
            questions.add(find("questions", "id", id.getAsString()));
        }
        return questions;
    }

    private List<JsonObject> answersOf(String rid) {
        List<JsonObject> answers = new ArrayList<>();
        for (JsonElement a : list("userAnswers")) {
            if (str(a.getAsJsonObject(), "rid").equals(rid)) {
                answers.add(a.getAsJsonObject());
            }
        }
        return answers;
    }

    private JsonObject findAnswer(String rid, String qid) {
        for (JsonObject answer : answersOf(rid)) {
            if (str(answer, "qid").equals(qid)) {
                return answer;
            }
        }
        return null;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static int number(String s) {
        return s.trim().isEmpty() ? 0 : Integer.parseInt(s.trim());
    }
}
