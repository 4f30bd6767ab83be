package standin;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static standin.StandInServer.str;

/**
 * Part of the backend stand-in (see StandInServer).
 * Class centre of a class: its base, letter to trainees, schedule, rules, roster,
 * warm prompt and courseware, from the seed's classes, signups, users, bases, guides and schedule.
 */
class ClassCentre {

    static void register(StandInServer s) {
        s.route("GET", "/app/user/[^/]+/pxb/([^/]+)/pxjdInfo", r -> {
            JsonObject base = s.find("bases", "id", str(classOf(s, r), "pxddId"));
            if (base == null) {
                throw new StandInServer.ApiError(500, "暂无基地信息");
            }
            JsonObject data = new JsonObject();
            data.add("id", base.get("id"));
            data.add("xcjj", base.get("xcjj"));
            return data;
        });
        s.route("GET", "/app/user/[^/]+/pxzn/([^/]+)/zxy", r -> str(guideOf(s, r), "zxy"));
        s.route("GET", "/app/user/[^/]+/pxb/([^/]+)/rc", r -> s.where("schedule", "pxbid", str(classOf(s, r), "pxbid")));
        s.route("GET", "/app/user/[^/]+/pxzn/([^/]+)/pxglgd", r -> pick(guideOf(s, r), "bzrzz", "jxglgd", "qjglgd", "shglgd"));
        s.route("GET", "/app/user/[^/]+/pxzn/([^/]+)/wxts", r -> {
            JsonObject pxb = classOf(s, r);
            JsonObject data = pick(guideOf(s, r), "bwcy", "fwdh", "jcdd", "zxsj");
            data.addProperty("lxr", str(pxb, "bzrName") + " " + str(pxb, "bzrPhone"));
            data.addProperty("pxdd", str(pxb, "pxddName") + "（" + str(pxb, "pxbxxdz") + "）");
            return data;
        });
        s.route("GET", "/app/user/[^/]+/pxzn/([^/]+)/xymd", r -> {
            List<JsonObject> roster = new ArrayList<>();
            for (JsonObject signup : s.where("signups", "pxbid", str(classOf(s, r), "pxbid"))) {
                JsonObject user = s.find("users", "pernr", str(signup, "pernr"));
                JsonObject row = new JsonObject();
                row.addProperty("sname", str(user, "name"));
                // a user with no sex on record has none in the roster either
                row.add("sex", user.get("sex"));
                row.addProperty("dwmc", str(user, "dwmc"));
                row.addProperty("fj", str(signup, "fj"));
                roster.add(row);
            }
            return roster;
        });
        s.route("GET", "/app/user/[^/]+/pxzn/([^/]+)/seatsOrderFileInfo", r -> str(guideOf(s, r), "courseware"));
        s.route("GET", "/app/user/[^/]+/pxzn/([^/]+)/seatsOrder", r -> {
            JsonObject guide = guideOf(s, r);
            if (str(guide, "courseware").isEmpty()) {
                throw new StandInServer.ApiError(500, "本班没有课件");
            }
            return str(guide, "coursewareText").getBytes(StandardCharsets.UTF_8);
        });
        // The image loader asks for this picture without a token (MyCollectActivity), so it is open.
        s.open("GET", "/app/user/[^/]+/pxb/getJgImg/([^/]+)", r -> {
            JsonObject base = s.find("bases", "id", r.path.group(1));
            if (base == null) {
                throw new StandInServer.ApiError(500, "基地不存在");
            }
            return picture(str(base, "id"));
        });
    }

    /** The class named by the path's first group. */
    static JsonObject classOf(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject pxb = s.find("classes", "pxbid", r.path.group(1));
        if (pxb == null) {
            throw new StandInServer.ApiError(500, "培训班不存在");
        }
        return pxb;
    }

    private static JsonObject guideOf(StandInServer s, StandInServer.Request r) throws StandInServer.ApiError {
        JsonObject guide = s.find("guides", "pxbid", str(classOf(s, r), "pxbid"));
        if (guide == null) {
            throw new StandInServer.ApiError(500, "暂无培训指南");
        }
        return guide;
    }

    /** These fields of {@code from}, as text. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, str(from, key));
        }
        return o;
    }

    /** A PNG of the base: a band in a colour of its own, so that two bases differ. */
    private static byte[] picture(String id) {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(id.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 160, 90);
        g.setColor(Color.WHITE);
        g.fillRect(0, 60, 160, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
