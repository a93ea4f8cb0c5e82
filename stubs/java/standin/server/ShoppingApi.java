// Stand-in for the live shopping API (ShoppingApiInterface): streams, products, chat, like and
// subscription, and the sync and log URLs, from stubs/data/shopping.json and state kept while it runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShoppingApi implements StandInServer.Api {
    public static final String OK = "0000";
    static final int CHAT_PAGE_SIZE = 20;

    private final StandInServer server;
    private final JsonObject data;
    private final long startedAt = System.currentTimeMillis();
    private final Map<String, List<Map<String, Object>>> chats = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    private final Map<String, Integer> viewers = new HashMap<>();
    /** Every log received: "name stream_id cuid ucn", in order. */
    public final List<String> logs = new ArrayList<>();
    private int chatSeq;

    public ShoppingApi(StandInServer server) throws IOException {
        this.server = server;
        data = StandInServer.readData("shopping.json");
        for (JsonElement element : data.getAsJsonArray("streams")) {
            JsonObject stream = element.getAsJsonObject();
            List<Map<String, Object>> list = new ArrayList<>();
            if (stream.has("chats")) {
                for (JsonElement chat : stream.getAsJsonArray("chats")) {
                    JsonObject c = chat.getAsJsonObject();
                    list.add(chat(c.get("type").getAsString(), c.get("nickname").getAsString(), c.get("text").getAsString()));
                }
            }
            chats.put(stream.get("stream_id").getAsString(), list);
        }
    }

    @Override
    public synchronized Object handle(StandInServer.Request request) throws IOException {
        String path = request.path;
        String cuid = request.param("cuid");
        String ucn = request.param("ucn");
        String streamId = request.param("stream_id");
        switch (path) {
            case "SetInitialize.asp":
                if (cuid == null) return fail("9001", "cuid is missing");
                if (streamId != null) {
                    if (stream(streamId) == null) return fail("9002", "unknown stream: " + streamId);
                    viewers.merge(streamId, 1, Integer::sum);
                }
                return ok(ads());
            case "GetStreamList.asp":
            case "SyncStream.asp":
                if (cuid == null) return fail("9001", "cuid is missing");
                return streamList(streamId, ucn);
            case "GetProductList.asp":
                if (cuid == null) return fail("9001", "cuid is missing");
                if (stream(streamId) == null) return fail("9002", "unknown stream: " + streamId);
                JsonObject products = stream(streamId).getAsJsonObject("products").deepCopy();
                for (String key : new String[]{"product_page_url", "main_product_image_url"}) {
                    products.addProperty(key, url(products.get(key).getAsString()));
                }
                return ok(products);
            case "GetChattingList.asp":
                if (stream(streamId) == null) return fail("9002", "unknown stream: " + streamId);
                return chatList(streamId, request.param("chatting_seq"));
            case "SetChatting.asp": {
                String error = checkUser(cuid, ucn, streamId);
                if (error != null) return fail("9003", error);
                String type = request.param("chatting_type");
                String text = request.param("chatting_text");
                if (text == null || !("message".equals(type) || "question".equals(type))) {
                    return fail("9004", "chatting_type or chatting_text is invalid");
                }
                chats.get(streamId).add(chat(type, nickname(ucn), text));
                return ok(null);
            }
            case "SetLike.asp":
                return toggle(likes, cuid, ucn, streamId, request.param("like_yn"));
            case "SetSubscription.asp":
                return toggle(subscriptions, cuid, ucn, streamId, request.param("subscription_yn"));
            case "SetPlayLog.asp":
            case "SetAdLog.asp":
                if (cuid == null || stream(streamId) == null) return fail("9002", "unknown stream: " + streamId);
                logs.add(path + " " + streamId + " " + cuid + " " + ucn);
                return ok(null);
            default:
                return null;
        }
    }

    private Object streamList(String streamId, String ucn) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("streams")) {
            JsonObject stream = element.getAsJsonObject();
            String id = stream.get("stream_id").getAsString();
            if (streamId == null || streamId.equals(id)) list.add(describe(stream, ucn));
        }
        if (list.size() == 0) return fail("9002", "unknown stream: " + streamId);
        JsonObject answer = new JsonObject();
        answer.add("stream_list", list);
        return ok(answer);
    }

    /** The stream as it stands now: prepare before its start (a late one until live_offset_sec), live until its end, then review or finish. */
    private JsonObject describe(JsonObject stream, String ucn) {
        String id = stream.get("stream_id").getAsString();
        long now = System.currentTimeMillis();
        long start = startedAt + stream.get("start_offset_sec").getAsLong() * 1000;
        long end = startedAt + stream.get("end_offset_sec").getAsLong() * 1000;
        long live = stream.has("live_offset_sec") ? startedAt + stream.get("live_offset_sec").getAsLong() * 1000 : start;
        String review = stream.has("review_url") ? url(stream.get("review_url").getAsString()) : null;
        JsonObject out = new JsonObject();
        out.addProperty("stream_id", id);
        if (now < live) {
            out.addProperty("stream_type", "prepare");
        } else if (now < end) {
            out.addProperty("stream_type", "live");
            out.addProperty("stream_url", url(stream.get("live_url").getAsString()));
        } else {
            out.addProperty("stream_type", review != null ? "review" : "finish");
            out.addProperty("stream_url", review);
        }
        for (String key : new String[]{"stream_title", "channel_name"}) {
            out.add(key, stream.get(key));
        }
        out.addProperty("splash_image_url", url("shop/image/splash_" + id + ".png"));
        out.addProperty("channel_image_url", url("shop/image/channel_" + id + ".png"));
        out.addProperty("start_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start)));
        out.addProperty("view_count", viewers.getOrDefault(id, 0));
        out.addProperty("like_yn", ucn != null && users(likes, id).contains(ucn) ? "y" : "n");
        out.addProperty("like_count", users(likes, id).size());
        out.addProperty("subscription_yn", ucn != null && users(subscriptions, id).contains(ucn) ? "y" : "n");
        out.addProperty("share_url", url("shop/share?stream_id=" + id));
        out.addProperty("log_url", url("shop/SetPlayLog.asp"));
        if (stream.has("sync") && stream.get("sync").getAsBoolean()) {
            out.addProperty("sync_url", url("shop/SyncStream.asp"));
        }
        return out;
    }

    /** The newest page when chatting_seq is empty, else the page just older than it; oldest first. */
    private Object chatList(String streamId, String before) {
        List<Map<String, Object>> all = chats.get(streamId);
        int end = all.size();
        if (before != null) {
            if (!before.matches("\\d+")) return fail("9004", "chatting_seq is invalid");
            end = 0;
            while (end < all.size() && Integer.parseInt((String) all.get(end).get("chatting_seq")) < Integer.parseInt(before)) end++;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("chatting_sync_interval", data.get("chatting_sync_interval_ms").getAsLong());
        answer.put("notice_list_name", data.get("notice_list_name").getAsString());
        answer.put("notice_list", stream(streamId).get("notices"));
        answer.put("chatting_list", new ArrayList<>(all.subList(Math.max(0, end - CHAT_PAGE_SIZE), end)));
        return ok(answer);
    }

    private Object toggle(Map<String, Set<String>> state, String cuid, String ucn, String streamId, String yn) {
        String error = checkUser(cuid, ucn, streamId);
        if (error != null) return fail("9003", error);
        if ("y".equals(yn)) {
            users(state, streamId).add(ucn);
        } else if ("n".equals(yn)) {
            users(state, streamId).remove(ucn);
        } else {
            return fail("9004", "y or n expected");
        }
        return ok(null);
    }

    private String checkUser(String cuid, String ucn, String streamId) {
        if (cuid == null || ucn == null) return "login required";
        if (stream(streamId) == null) return "unknown stream: " + streamId;
        if (nickname(ucn) == null) return "unknown user: " + ucn;
        return null;
    }

    private String nickname(String ucn) {
        JsonElement name = data.getAsJsonObject("users").get(ucn);
        return name == null ? null : name.getAsString();
    }

    private Set<String> users(Map<String, Set<String>> state, String streamId) {
        return state.computeIfAbsent(streamId, k -> new HashSet<>());
    }

    private JsonObject stream(String streamId) {
        for (JsonElement element : data.getAsJsonArray("streams")) {
            if (element.getAsJsonObject().get("stream_id").getAsString().equals(streamId)) return element.getAsJsonObject();
        }
        return null;
    }

    private Map<String, Object> chat(String type, String nickname, String text) {
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("chatting_seq", String.valueOf(++chatSeq));
        chat.put("chatting_type", type);
        chat.put("user_nickname", nickname);
        chat.put("chatting_text", text);
        return chat;
    }

    private String url(String path) {
        return path.startsWith("http") ? path : server.url(path);
    }

    /** The ad lists of the data file, with the ad log URL and the ad images on this server. */
    private JsonObject ads() {
        JsonObject ads = data.getAsJsonObject("ads").deepCopy();
        ads.addProperty("ad_log_url", url("shop/SetAdLog.asp"));
        for (JsonElement group : ads.getAsJsonArray("ad_list")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("ad_items")) {
                JsonObject ad = item.getAsJsonObject();
                ad.addProperty("ad_url", url(ad.get("ad_url").getAsString()));
            }
        }
        return ads;
    }

    private static Map<String, Object> ok(Object payload) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result_code", OK);
        answer.put("message", "");
        answer.put("data", payload);
        return answer;
    }

    private static Map<String, Object> fail(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result_code", code);
        answer.put("message", message);
        return answer;
    }
}
