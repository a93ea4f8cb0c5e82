// Stand-in for the analytics service (request_auth and the access, watch and download log URLs) and its geoip lookup.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsApi implements StandInServer.Api {

    /** The instance made last (the one StandInServer.shared() mounts), whose records tests read. */
    public static volatile AnalyticsApi last;

    /** Every log accepted, in order, by log kind: "access", "watch" or "download". */
    public final Map<String, List<JsonObject>> logs = new ConcurrentHashMap<>();
    /** Every auth request and log refused, in order. */
    public final List<JsonObject> refused = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final JsonObject data;

    public AnalyticsApi() throws IOException {
        data = StandInServer.readData("analytics.json");
        for (String kind : new String[] {"access", "watch", "download"}) {
            logs.put(kind, Collections.synchronizedList(new ArrayList<>()));
        }
        last = this;
    }

    /** The logs of one kind with the given action_type. */
    public List<JsonObject> logs(String kind, String actionType) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (logs.get(kind)) {
            for (JsonObject log : logs.get(kind)) {
                if (actionType.equals(log.get("action_type").getAsString())) found.add(log);
            }
        }
        return found;
    }

    @Override
    public Object handle(StandInServer.Request request) {
        String path = request.path.endsWith("/") ? request.path.substring(0, request.path.length() - 1) : request.path;
        if (path.equals("common/request_auth")) return auth(request);
        if (path.startsWith("log/") && logs.containsKey(path.substring(4))) return log(path.substring(4), request);
        return null;
    }

    private Object auth(StandInServer.Request request) {
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            JsonObject a = account.getAsJsonObject();
            if (a.get("service").getAsString().equals(request.param("service"))
                    && a.get("admin_id").getAsString().equals(request.param("admin_id"))
                    && a.get("admin_password").getAsString().equals(request.param("admin_password"))
                    && request.param("device_id") != null) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                String base = System.getProperty("cytarix.analytics.api") + "log/";
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("access_log_url", base + "access");
                item.put("watch_log_url", base + "watch");
                item.put("download_log_url", base + "download");
                item.put("request_method", "POST");
                item.put("check_interval_sec", data.get("check_interval_sec").getAsInt());
                item.put("auth_token", token);
                Map<String, Object> answer = answer("success", "");
                answer.put("data", Collections.singletonList(item));
                return answer;
            }
        }
        return refuse(request, "unknown service, admin id or password");
    }

    private Object log(String kind, StandInServer.Request request) {
        if (request.json == null || request.param("auth_token") == null || !tokens.contains(request.param("auth_token"))) {
            return refuse(request, "invalid auth_token");
        }
        if (request.param("action_type") == null || request.param("timestamp") == null) {
            return refuse(request, "missing action_type or timestamp");
        }
        Map<String, Object> answer = answer("success", "");
        String access = request.param("access_session");
        answer.put("access_session", access != null ? access : newSession());
        if (kind.equals("watch")) {
            String watch = request.param("watch_session");
            answer.put("watch_session", watch != null ? watch : newSession());
        } else if (kind.equals("download")) {
            answer.put("download_session", newSession());
        }
        logs.get(kind).add(request.json);
        return answer;
    }

    private Map<String, Object> refuse(StandInServer.Request request, String message) {
        if (request.json != null) refused.add(request.json);
        return answer("failure", message);
    }

    private static String newSession() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Map<String, Object> answer(String result, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", result);
        answer.put("message", message);
        return answer;
    }

    /** The geoip lookup: the caller's ip, with the place that the data file gives for it. */
    public static class Geoip implements StandInServer.Api {
        private final JsonObject table;

        public Geoip() throws IOException {
            table = StandInServer.readData("analytics.json").getAsJsonObject("geoip");
        }

        @Override
        public Object handle(StandInServer.Request request) {
            if (!request.path.isEmpty()) return null;
            JsonObject place = table.getAsJsonObject(request.remoteIp);
            JsonObject answer = new JsonObject();
            answer.addProperty("return code", place == null ? "failure" : "success");
            answer.addProperty("request_ip", request.remoteIp);
            if (place == null) return answer;
            for (Map.Entry<String, JsonElement> field : place.entrySet()) answer.add(field.getKey(), field.getValue());
            return answer;
        }
    }
}
