package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (see StandInServer).
 * Question-bank centre: the category dictionary, question banks (paged, by name and category)
 * and their questions (paged),
 * the user's answer history and the user's own papers.
 *
 * Seed: {@code zylb} is the category dictionary [{name, value}]. {@code papers} holds the banks and
 * the users' papers alike: a bank has a category ({@code zylb}) and no {@code type}; a paper a user
 * made has {@code type} ("0" random, "1" by hand, as the app sends it when making one) and
 * {@code createby}, its maker. {@code answerRecords} are the users' answer records (user results:
 * id, paperid, pernr, examType, begda, endda, counts, score).
 */
class QuestionBanks {

    static void register(StandInServer s) {
        // Fetched with a plain request, no token and no envelope: the dictionary itself, as raw
        // bytes (the app reads them as UTF-8 text whatever the content type).
        s.open("GET", "/sysDataDict/DICT_TYPE_PG_L2_ZYLB", r -> {
            JsonObject dict = new JsonObject();
            dict.add("subItems", s.db.getAsJsonArray("zylb"));
            return dict.toString().getBytes(StandardCharsets.UTF_8);
        });
        s.route("GET", "/app/user/([^/]+)/exam/paper/findBy/pname/zylb/cpage/pagesize", r -> {
            String pname = r.params.getOrDefault("pname", "");
            String zylb = r.params.getOrDefault("zylb", "");
            List<JsonObject> banks = new ArrayList<>();
            for (JsonElement e : s.db.getAsJsonArray("papers")) {
                JsonObject paper = e.getAsJsonObject();
                if (!paper.has("type") && paper.get("pname").getAsString().contains(pname)
                        && (zylb.isEmpty() || zylb.equals(paper.get("zylb").getAsString()))) {
                    banks.add(paper);
                }
            }
            return page(banks, r.params.get("cpage"), r.params.get("pagesize"));
        });
        // a page of one bank's questions
        s.route("GET", "/app/user/[^/]+/([^/]+)/exam/showAllQuestionsByTkid/(\\d+)/(\\d+)",
                r -> page(s.where("questions", "paperid", r.path.group(1)), r.path.group(2), r.path.group(3)));
        s.route("GET", "/app/user/([^/]+)/exam/userResultHistory/findBy", r -> {
            List<JsonObject> history = new ArrayList<>();
            for (JsonElement e : s.db.getAsJsonArray("answerRecords")) {
                JsonObject record = e.getAsJsonObject();
                if (record.get("pernr").getAsString().equals(pernr(r))) {
                    JsonObject item = new JsonObject();
                    item.add("paper", s.find("papers", "id", record.get("paperid").getAsString()));
                    item.add("userResult", record);
                    history.add(item);
                }
            }
            // newest first
            history.sort((a, b) -> Long.compare(endda(b), endda(a)));
            return history;
        });
        s.route("GET", "/app/user/([^/]+)/([^/]+)/exam/deleteUserReultById",
                r -> remove(s, "answerRecords", "pernr", pernr(r), r.path.group(2), "答题记录不存在"));
        s.route("GET", "/app/user/([^/]+)/exam/showZdyPaperlb/(\\d+)/(\\d+)", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.db.getAsJsonArray("papers")) {
                JsonObject paper = e.getAsJsonObject();
                if (paper.has("type") && paper.get("createby").getAsString().equals(pernr(r))) {
                    mine.add(paper);
                }
            }
            return page(mine, r.path.group(2), r.path.group(3));
        });
        s.route("GET", "/app/user/([^/]+)/([^/]+)/exam/showZdyPaperinfo", r -> {
            JsonObject paper = s.find("papers", "id", r.path.group(2));
            if (paper == null) {
                throw new StandInServer.ApiError(500, "试卷不存在");
            }
            JsonObject detail = paper.deepCopy();
            JsonObject maker = s.find("users", "pernr", paper.get("createby").getAsString());
            detail.addProperty("sname", maker == null ? "" : maker.get("name").getAsString());
            return detail;
        });
        s.route("GET", "/app/user/([^/]+)/([^/]+)/exam/deletePaperById",
                r -> remove(s, "papers", "createby", pernr(r), r.path.group(2), "试卷不存在"));
    }

    private static String pernr(StandInServer.Request r) {
        return r.user.get("pernr").getAsString();
    }

    /** When the attempt ended; 0 while it is not finished. */
    private static long endda(JsonObject item) {
        JsonElement endda = item.getAsJsonObject("userResult").get("endda");
        return endda == null || endda.isJsonNull() ? 0 : endda.getAsLong();
    }

    /** Page {@code cpage} (from 1) of {@code pagesize} items, with the count of all. */
    private static JsonObject page(List<JsonObject> items, String cpage, String pagesize) {
        int size = Integer.parseInt(pagesize);
        int from = Math.min(items.size(), (Integer.parseInt(cpage) - 1) * size);
        JsonArray records = new JsonArray();
        for (JsonObject item : items.subList(from, Math.min(items.size(), from + size))) {
            records.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", items.size());
        return page;
    }

    /** Removes the item {@code id} of {@code list} that belongs to {@code owner}. */
    private static String remove(StandInServer s, String list, String ownerKey, String owner, String id,
                                 String missing) throws StandInServer.ApiError {
        JsonObject item = s.find(list, "id", id);
        if (item == null || !owner.equals(item.get(ownerKey).getAsString())) {
            throw new StandInServer.ApiError(500, missing);
        }
        s.db.getAsJsonArray(list).remove(item);
        return "";
    }
}
