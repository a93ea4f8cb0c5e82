// Stand-in for the app's own API server (RestfulAdapter.API_END_POINT, the calls in api/ServiceInterface).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.billing.StoreBilling;

/**
 * Answers from stubs/data/app.json and from what it has been told while it runs: devices and their push settings,
 * resume points, play logs, play sessions and purchases, each checked with the store (StoreBilling) and held by the
 * first user who posted it. Every answer is {"result_code": "200", "data": ...}; a failure is {"result_code": "400"
 * (missing or bad parameter), "404" (unknown id) or "403" (another user's purchase), "message": ...}.
 */
public class AppApi implements StandInServer.Api {

    /** The instance that StandInServer.shared() mounts; tests read what it recorded through it. */
    public static final AppApi SHARED = new AppApi();

    private JsonObject data;
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, String> pushAlarms = new HashMap<>();
    private final Map<String, String> resumePoints = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JsonObject> purchases = new HashMap<>();
    private final Map<String, String> tokenUsers = new HashMap<>();
    private final List<JsonObject> playLogs = new ArrayList<>();
    private int serial;

    private static class Failure extends RuntimeException {
        final String code;
        final JsonElement data;

        Failure(String code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    public synchronized String pushToken(String deviceId) {
        return pushTokens.get(deviceId);
    }

    public synchronized List<JsonObject> playLogs() {
        return new ArrayList<>(playLogs);
    }

    @Override
    public synchronized Object handle(StandInServer.Request r) throws IOException {
        if (data == null) data = StandInServer.readData("app.json");
        try {
            switch (r.path.toLowerCase(Locale.ROOT)) {
                case "setappinitialize.asp": return initialize(r);
                case "gettopmenulist2.0.asp": return ok(menus(r));
                case "setpushalarm.asp": return ok(pushAlarm(r));
                case "getplayvideo2.0.asp": return ok(playVideo(r));
                case "setplayvideo.asp": return ok(playLog(r));
                case "getplayvideoadvertiselist.asp": return ok(midrollAds(r));
                case "getplaysession.asp": return ok(session(r));
                case "setbuyinapp.asp": return ok(buy(r, false));
                case "setbuyinappsubs.asp": return ok(buy(r, true));
                case "getuserinfo2.0.buyauth.asp":
                case "getuserinfo2.0.buyauthsubs.asp": return ok(buyStatus(r));
                default: return null;
            }
        } catch (Failure f) {
            JsonObject answer = new JsonObject();
            answer.addProperty("result_code", f.code);
            answer.addProperty("message", f.getMessage());
            if (f.data != null) answer.add("data", f.data);
            return answer;
        }
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result_code", "200");
        if (payload != null) answer.add("data", payload);
        return answer;
    }

    private static String need(StandInServer.Request r, String name) {
        String value = r.param(name);
        if (value == null) throw new Failure("400", name + " is missing", null);
        return value;
    }

    private static String language(StandInServer.Request r) {
        String lang = need(r, "sitelanguage");
        if (!lang.equals("kor") && !lang.equals("eng")) throw new Failure("404", "unknown sitelanguage: " + lang, null);
        return lang;
    }

    private JsonObject initialize(StandInServer.Request r) {
        String app = need(r, "applicid");
        if (!app.equals(data.get("applicid").getAsString())) throw new Failure("404", "unknown applicid: " + app, null);
        String device = need(r, "device_id");
        if (r.param("push_token") != null) pushTokens.put(device, r.param("push_token"));
        pushAlarms.putIfAbsent(device, "Y");
        JsonObject settings = data.getAsJsonObject("settings").deepCopy();
        settings.addProperty("pushalarm_yn", pushAlarms.get(device));
        return ok(settings);
    }

    private JsonObject menus(StandInServer.Request r) {
        String lang = language(r);
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("menus")) {
            JsonObject menu = element.getAsJsonObject().deepCopy();
            menu.add("title", menu.getAsJsonObject("title").get(lang));
            for (JsonElement module : menu.getAsJsonArray("module")) {
                JsonObject sub = module.getAsJsonObject();
                sub.add("subMenu_title", sub.getAsJsonObject("subMenu_title").get(lang));
            }
            list.add(menu);
        }
        JsonObject menus = new JsonObject();
        menus.add("list", list);
        return menus;
    }

    private JsonElement pushAlarm(StandInServer.Request r) {
        String device = need(r, "device_id");
        String all = need(r, "push_all");
        if (!pushAlarms.containsKey(device)) throw new Failure("404", "unknown device_id: " + device, null);
        if (!all.equals("Y") && !all.equals("N")) throw new Failure("400", "push_all must be Y or N", null);
        pushAlarms.put(device, all);
        return null;
    }

    private JsonObject video(String vodId, JsonElement failureData) {
        JsonObject video = data.getAsJsonObject("videos").getAsJsonObject(vodId);
        if (video == null) throw new Failure("404", "unknown vod_id: " + vodId, failureData);
        return video;
    }

    private static String ucn(StandInServer.Request r) {
        return r.param("ucn") == null ? "" : r.param("ucn");
    }

    /** Fills the ads of a video with the user and a new transaction number each. */
    private JsonArray ads(JsonArray ads, String ucn, String custId) {
        JsonArray out = ads.deepCopy();
        for (JsonElement ad : out) {
            ad.getAsJsonObject().addProperty("ucn", ucn);
            ad.getAsJsonObject().addProperty("cust_id", custId);
            ad.getAsJsonObject().addProperty("transno", "T" + (++serial));
        }
        return out;
    }

    private JsonObject playVideo(StandInServer.Request r) {
        JsonObject failed = new JsonObject();
        failed.addProperty("player_type", "vod");
        String vodId = r.param("vod_id");
        if (vodId == null) throw new Failure("400", "vod_id is missing", failed);
        JsonObject video = video(vodId, failed).deepCopy();
        String ucn = ucn(r);
        String sno = r.param("sno") != null ? r.param("sno") : "S" + (++serial);
        sessions.put(ucn, sno);  // a newer play of the same user ends the session of the earlier one
        video.remove("midroll");
        video.addProperty("vod_id", vodId);
        video.addProperty("sno", sno);
        video.addProperty("ucn_encrypt", Base64.getUrlEncoder().withoutPadding().encodeToString(("u:" + ucn).getBytes(StandardCharsets.UTF_8)));
        video.addProperty("start_time", resumePoints.getOrDefault(ucn + "|" + vodId, "0"));
        video.addProperty("purchased", buyStatus(ucn, "kor").has("prod_id") ? "1" : "0");
        video.add("advertise", ads(video.getAsJsonArray("advertise"), ucn, r.param("cust_id")));
        JsonObject analytics = data.getAsJsonObject("analytics").deepCopy();
        analytics.addProperty("user_id", ucn);
        analytics.addProperty("content_series_name", video.get("prog_title").getAsString());
        analytics.addProperty("content_episode_num", video.get("epis_seq_no").getAsString());
        analytics.addProperty("content_asset_id", vodId);
        JsonArray list = new JsonArray();
        list.add(analytics);
        if (!video.has("analytics")) video.add("analytics", list);  // a video's own list (an empty one) stands
        return video;
    }

    private JsonElement playLog(StandInServer.Request r) {
        String vodId = need(r, "vod_id");
        video(vodId, null);
        String cmd = r.param("cmd");
        String playtime = r.param("playtime");
        if (cmd == null && playtime == null) throw new Failure("400", "playtime or cmd is missing", null);
        if (cmd != null && !cmd.equals("adclick") && !cmd.equals("adskip") && !cmd.equals("err")) {
            throw new Failure("400", "unknown cmd: " + cmd, null);
        }
        if (cmd == null) {
            if (!playtime.matches("\\d+")) throw new Failure("400", "playtime is not a number: " + playtime, null);
            resumePoints.put(ucn(r) + "|" + vodId, playtime);
        }
        JsonObject log = new JsonObject();
        log.addProperty("cmd", cmd == null ? "play" : cmd);
        for (Map.Entry<String, String> param : r.params.entrySet()) {
            if (!param.getValue().isEmpty()) log.addProperty(param.getKey(), param.getValue());
        }
        playLogs.add(log);
        return null;
    }

    private JsonArray midrollAds(StandInServer.Request r) {
        String vodId = need(r, "vod_id");
        String point = need(r, "ad_time_sec");
        JsonObject breaks = video(vodId, null).getAsJsonObject("midroll");
        if (breaks == null || !breaks.has(point)) throw new Failure("404", "no ad break at " + point + " in " + vodId, null);
        return ads(breaks.getAsJsonArray(point), ucn(r), null);
    }

    private JsonPrimitive session(StandInServer.Request r) {
        String encrypted = need(r, "ucn");
        String sno = need(r, "sno");
        String ucn;
        try {
            ucn = new String(Base64.getUrlDecoder().decode(encrypted), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            ucn = "";
        }
        if (!ucn.startsWith("u:") || !sessions.containsKey(ucn.substring(2))) {
            throw new Failure("404", "no play session for this user", null);
        }
        return new JsonPrimitive(sno.equals(sessions.get(ucn.substring(2))) ? "True" : "False");
    }

    private JsonObject buy(StandInServer.Request r, boolean subscription) {
        String ucn = need(r, "ucn");
        String prodId = need(r, "prod_id");
        need(r, "orderid");
        String token = need(r, "purchasetoken");
        JsonObject product = data.getAsJsonObject("products").getAsJsonObject(prodId);
        if (product == null) throw new Failure("404", "unknown prod_id: " + prodId, null);
        // The purchase counts only as the store holds it, from its purchase time for the product's days, and for the
        // first user who posted it.
        StoreBilling.Purchase held = StoreBilling.heldPurchase(prodId, token);
        if (held == null) throw new Failure("404", "the store holds no such purchase of " + prodId, null);
        if (!tokenUsers.computeIfAbsent(token, t -> ucn).equals(ucn)) {
            throw new Failure("403", "this purchase belongs to another user", null);
        }
        LocalDate start = Instant.ofEpochMilli(held.purchaseTime).atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate end = start.plusDays(product.get("days").getAsInt());
        JsonObject purchase = new JsonObject();
        purchase.addProperty("prod_id", prodId);
        purchase.addProperty("subscription", subscription);
        purchase.addProperty("purchase_date", start.toString());
        purchase.addProperty("expires_date", end.toString());
        purchases.put(ucn, purchase);

        JsonObject info = new JsonObject();
        info.addProperty("redirect_url", data.getAsJsonObject("settings").get("service_url").getAsString()
                + "/payment/complete.asp?orderid=" + held.orderId);
        info.addProperty("auto_renew_status", subscription ? "1" : "0");
        info.addProperty("purchase_date", start.toString());
        info.addProperty("expires_date", end.toString());
        return info;
    }

    private JsonObject buyStatus(StandInServer.Request r) {
        return buyStatus(need(r, "ucn"), language(r));
    }

    /** "free" until a purchase that has not yet expired is recorded for the user. */
    private JsonObject buyStatus(String ucn, String lang) {
        JsonObject status = new JsonObject();
        JsonObject purchase = purchases.get(ucn);
        if (purchase == null || LocalDate.parse(purchase.get("expires_date").getAsString()).isBefore(LocalDate.now())) {
            status.addProperty("user_status", "free");
            return status;
        }
        String prodId = purchase.get("prod_id").getAsString();
        status.addProperty("user_status", purchase.get("subscription").getAsBoolean() ? "subs" : "paid");
        status.addProperty("prod_id", prodId);
        status.add("prod_name_header", data.getAsJsonObject("products").getAsJsonObject(prodId).getAsJsonObject("name").get(lang));
        status.addProperty("purchase_date", purchase.get("purchase_date").getAsString());
        status.addProperty("expires_date", purchase.get("expires_date").getAsString());
        status.addProperty("end_dt", purchase.get("expires_date").getAsString());
        return status;
    }
}
