// Stand-in for the weather service the app calls (network/WeatherApiService.kt): api/post, acs/api/post, wg/api/get,
// api/utilities and api/utilities/mobileSettings.php, on a loopback port. Not the real service: every reply is computed
// from the request by simple formulas of lat/lng/time, audio urls point at short WAV tones served here (audio/*.wav),
// and settings uploads are kept in memory. Tests: WeatherServer.start(port) / stop(); by hand: java ... WeatherServer [port].
package com.valtafen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public final class WeatherServer {
    private static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    private static final Object[][] PLACES = {
        {"Minneapolis", "MN", "United States", "US", 44.98, -93.27}, {"Chicago", "IL", "United States", "US", 41.88, -87.63},
        {"New York", "NY", "United States", "US", 40.71, -74.01}, {"Miami", "FL", "United States", "US", 25.76, -80.19},
        {"Houston", "TX", "United States", "US", 29.76, -95.37}, {"Denver", "CO", "United States", "US", 39.74, -104.99},
        {"Phoenix", "AZ", "United States", "US", 33.45, -112.07}, {"Seattle", "WA", "United States", "US", 47.61, -122.33},
        {"San Francisco", "CA", "United States", "US", 37.77, -122.42}, {"Boston", "MA", "United States", "US", 42.36, -71.06},
        {"Anchorage", "AK", "United States", "US", 61.22, -149.90}, {"Honolulu", "HI", "United States", "US", 21.31, -157.86},
        {"Toronto", "ON", "Canada", "CA", 43.65, -79.38}, {"Mexico City", "CDMX", "Mexico", "MX", 19.43, -99.13},
        {"London", "England", "United Kingdom", "GB", 51.51, -0.13}, {"Sydney", "NSW", "Australia", "AU", -33.87, 151.21}};
    // key, name, icon, hours in force, what, impacts
    private static final String[][] KINDS = {
        {"heat", "Excessive Heat Warning", "heat", "36", "Dangerously hot conditions with highs near 100.", "Heat illness is likely for anyone outdoors."},
        {"hot", "Heat Advisory", "hot", "24", "Highs in the 90s with high humidity.", "Heat illness is possible with long exposure."},
        {"cold", "Extreme Cold Warning", "cold", "24", "Temperatures near or below zero.", "Frostbite on exposed skin within 30 minutes."},
        {"chill", "Wind Chill Advisory", "cold", "18", "Cold wind chills down to 5 below.", "Dress in layers and cover exposed skin."},
        {"winter", "Winter Storm Warning", "snow", "30", "Heavy snow with several inches of accumulation.", "Travel could be very difficult."},
        {"floodwatch", "Flood Watch", "flood", "36", "Heavy rain may cause flooding.", "Low-lying and poor drainage areas may flood."},
        {"wind", "Wind Advisory", "wind", "12", "Gusty winds to 40 mph.", "Loose objects may be blown around."},
        {"ts", "Tropical Storm Warning", "tropical", "48", "Tropical storm conditions are expected.", "Damaging winds, heavy rain and surge."},
        {"tsw", "Tropical Storm Watch", "tropical", "48", "Tropical storm conditions are possible.", "Prepare for wind and heavy rain."},
        {"hu", "Hurricane Warning", "tropical", "48", "Hurricane conditions are expected.", "Life-threatening wind and storm surge."},
        {"huw", "Hurricane Watch", "tropical", "48", "Hurricane conditions are possible.", "Complete preparations now."},
        {"severe", "Severe Thunderstorm Warning", "severe", "1", "A severe thunderstorm with 60 mph gusts and hail.", "Expect damage to roofs, siding and trees."},
        {"tornado", "Tornado Warning", "tornado", "1", "A thunderstorm capable of producing a tornado.", "Flying debris will be dangerous."},
        {"flashflood", "Flash Flood Warning", "flood", "3", "Flash flooding caused by thunderstorms.", "Flooding of small creeks, streets and underpasses."}};
    // id, name, start lat, start lng, lat per hour, lng per hour, hour offset in the 240 h life cycle
    private static final Object[][] STORMS = {{"AL01", "Alberto", 14.0, -45.0, 0.045, -0.13, 0}, {"EP02", "Kiko", 12.0, -100.0, 0.03, -0.11, 96}};
    private static final String[][] ARTICLES = {
        {"How lake-effect snow forms", "Science", "Cold air over warm water builds narrow, intense snow bands."},
        {"Reading a radar loop", "Basics", "Colors, motion and what the loop can and cannot tell you."},
        {"What the dew point tells you", "Basics", "Why the dew point is a better comfort gauge than humidity."},
        {"Heat safety basics", "Safety", "Simple steps to stay safe when the heat index climbs."},
        {"Why hurricanes turn north", "Tropics", "Steering currents and the curve most storms follow."},
        {"Fog on spring mornings", "Science", "Clear nights and light winds set up radiation fog."},
        {"Understanding wind chill", "Safety", "How wind makes cold air feel colder on skin."},
        {"The life cycle of a thunderstorm", "Science", "From towering cumulus to the dissipating stage."},
        {"Flash flood safety", "Safety", "Turn around, don't drown: why moving water is so dangerous."},
        {"Measuring rainfall at home", "Basics", "Choosing and placing a rain gauge."},
        {"How forecasts use ensembles", "Science", "Many model runs give a range of outcomes."},
        {"Cloud types in ten minutes", "Basics", "A quick field guide to the sky."}};
    private static final String[] AUTHORS = {"Dana Reyes", "Sam Okafor", "Lee Marsh"};
    private static final String[] WORDS = {"Graupel", "Derecho", "Haboob", "Virga", "Petrichor", "Sundog", "Mammatus", "Inversion",
        "Chinook", "Microburst", "Squall line", "Polar vortex", "Rime", "Dew point", "Nor'easter"};
    private static final String[] DIRS = "N NNE NE ENE E ESE SE SSE S SSW SW WSW W WNW NW NNW".split(" ");
    private static final String[] DIR_NAMES = {"North", "North-northeast", "Northeast", "East-northeast", "East", "East-southeast",
        "Southeast", "South-southeast", "South", "South-southwest", "Southwest", "West-southwest", "West", "West-northwest",
        "Northwest", "North-northwest"};
    private static final String[] MOON = {"New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous", "Full Moon",
        "Waning Gibbous", "Last Quarter", "Waning Crescent"};

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "weather-stub");
        t.setDaemon(true);
        return t;
    });
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> settings = new ConcurrentHashMap<>();

    private WeatherServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public static WeatherServer start(int port) {
        try {
            return new WeatherServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() { server.stop(0); pool.shutdownNow(); }
    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    /** Every request seen, as path?rawQuery, oldest first. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }
    public void clearRequests() { synchronized (requests) { requests.clear(); } }
    /** Latest full settings upload per messagingToken. */
    public Map<String, String> settings() { return new HashMap<>(settings); }

    public static void main(String[] args) throws InterruptedException {
        WeatherServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("weather stand-in serving " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), raw = ex.getRequestURI().getRawQuery();
        requests.add(raw == null ? path : path + "?" + raw);
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        int code = 200;
        byte[] body;
        try {
            Object reply = path.matches("/audio/[^/]+\\.wav") ? wav(path) : new Req(q, "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/").route(path);
            body = reply instanceof byte[] ? (byte[]) reply : json(reply);
        } catch (NoSuchElementException e) {
            code = 404;
            body = json(o("status", "ERROR", "message", String.valueOf(e.getMessage())));
        } catch (RuntimeException e) {
            code = 400;
            body = json(o("status", "ERROR", "message", "bad request: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".wav") && code == 200 ? "audio/wav" : "application/json");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** One request: its query, the address its audio urls point at, and the time it is answered for. */
    private final class Req {
        final Map<String, String> q;
        final String host;
        final long now = System.currentTimeMillis();

        Req(Map<String, String> q, String host) { this.q = q; this.host = host; }

        String need(String k) { return Optional.ofNullable(q.get(k)).orElseThrow(() -> new IllegalArgumentException("missing " + k)); }

        double d(String k) { return Double.parseDouble(need(k)); }

        Object route(String path) {
            switch (path + q.getOrDefault(path.equals("/wg/api/get/") ? "prod" : "request", "")) {
                case "/api/post/getCurrents": return currents();
                case "/api/post/getForecast": return daily();
                case "/api/post/getHourlyForecast": return hourly();
                case "/api/post/getAlerts": return alertsByLocation();
                case "/api/post/getTropicalSummary": return tropicalSummary();
                case "/api/post/getAlertDetails": return q.containsKey("highlight_id") ? highlightById() : alertDetails();
                case "/api/post/getHighlights": return highlights(false);
                case "/acs/api/post/getForecast": return ok("url", audio("forecast-" + f2(d("lat")) + "_" + f2(d("lng")) + "-" + need("voice") + "-"
                        + Integer.parseInt(need("sounder")) + "-" + need("c_or_f") + "-" + need("mph_or_kph")), "length", "2");
                case "/acs/api/post/getLdAlerts": return durationAlerts(true);
                case "/acs/api/post/getSdAlerts": return durationAlerts(false);
                case "/acs/api/post/getWords": return words();
                case "/acs/api/post/getHistory": return history();
                case "/acs/api/post/getArticles": return articles();
                case "/acs/api/post/getArticle": return ok("trending", o("article", article(need("article_id"))));
                case "/acs/api/post/getHighlights": return highlights(true);
                case "/acs/api/post/getAlertAudioById": return alertAudio();
                case "/wg/api/get/radar-timestamps": return stamps(5, 12);
                case "/wg/api/get/global-satellite-timestamps": return stamps(15, 10);
                case "/wg/api/get/plot-temps": return grid("temp");
                case "/wg/api/get/plot-global-rainfall": return grid("rain_total");
                case "/wg/api/get/plot-all-snowfall": return grid("snow_total");
                case "/wg/api/get/plot-storms": return plotStorms(false);
                case "/wg/api/get/plot-warning-storms": return plotStorms(true);
                case "/wg/api/get/severe-polygons": return polygons(false);
                case "/wg/api/get/flood-polygons": return polygons(true);
                case "/wg/api/get/tropical-storms": return tropicalStorms();
                case "/wg/api/get/point-advisories": return pointAdvisories();
                case "/api/utilities/": return citySearch();
                case "/api/utilities/mobileSettings.php": return saveSettings();
            }
            throw new NoSuchElementException("unknown request " + path + " " + q);
        }

        String audio(String name) { return host + "audio/" + name.replaceAll("[^A-Za-z0-9_.-]", "-") + ".wav"; }

        Map<String, Object> currents() {
            double lat = d("lat"), lng = d("lng");
            W w = new W(lat, lng, now);
            double hi = w.t >= 80 ? w.t + 0.1 * (w.rh - 40) + 2 : Double.NaN;
            double v = Math.pow(Math.max(w.wind, 1), 0.16), wc = 35.74 + 0.6215 * w.t - 35.75 * v + 0.4275 * w.t * v;
            double inHg = 29.92 + 0.35 * Math.sin(lat / 6 - now / (31.0 * HOUR));
            return ok("data", o("current_weather", o(
                    "updated", local("yyyy-MM-dd HH:mm", now, lng), "temperature", r(w.t), "dew_point", r(w.t - (100 - w.rh) * 0.36),
                    "humidity", String.valueOf(w.rh), "wind_speed", w.wind == 0 ? "Calm" : String.valueOf(w.wind), "wind_dir", DIRS[dir16(w.dir)],
                    "wind_gusts", w.wind >= 10 ? String.valueOf(w.wind + 8) : null, "icon", w.icon, "cloud_cover", w.text,
                    "visibility", w.pop >= 60 ? "3" : "10", "precipitation", String.format(Locale.US, "%.2f", w.pop >= 40 ? w.pop / 500 : 0.0),
                    "pressure_in", String.format(Locale.US, "%.2f", inHg), "pressure_mb", String.valueOf(Math.round(inHg * 33.8639)),
                    "heat_index", Double.isNaN(hi) ? null : r(hi), "wind_chill", w.t <= 50 && w.wind > 3 ? r(wc) : null)));
        }

        Map<String, Object> daily() {
            double lat = d("lat"), lng = d("lng");
            long off = offset(lng), loc = now + off, midnight = loc - Math.floorMod(loc, DAY);
            int hr = (int) (Math.floorMod(loc, DAY) / HOUR);
            long today = hr < 6 ? midnight - DAY : midnight;
            Map<String, Object> forecast = new LinkedHashMap<>();
            for (int p = 0, k = hr >= 6 && hr < 18 ? 0 : 1; p < 14; p++, k++) {
                boolean isDay = k % 2 == 0;
                long date = today + (k / 2) * DAY, t = date + (isDay ? 15 : 29) * HOUR - off;
                W w = new W(lat, lng, t);
                int temp = (int) Math.round(w.t), avg = (int) Math.round(normal(lat, lng, t));
                double[] sun = sun(lat, t);
                String desc = k / 2 == 0 ? (isDay ? "Today" : "Tonight") : utc("EEEE", date) + (isDay ? "" : " Night");
                forecast.put("period_" + (p + 1), o("date", utc("yyyy-MM-dd", date), "date_desc", desc, "is_day", isDay ? "yes" : "no",
                        "text", String.format(Locale.US, "%s. %s %d. %s winds %d to %d mph.", w.text, isDay ? "High" : "Low", temp,
                                DIR_NAMES[dir16(w.dir)], w.wind, w.wind + 5),
                        "icon", w.code + (isDay ? "_day" : "_night"), "simple_wx", w.text,
                        "precip_total", String.format(Locale.US, "%.2f", w.pop >= 40 ? w.pop / 120 : 0.0),
                        "precip_possibility_12hr", String.valueOf((int) w.pop), "temp", String.valueOf(temp),
                        "avg_winddir", DIRS[dir16(w.dir)], "avg_winddirdec", DIR_NAMES[dir16(w.dir)], "avg_windspd", String.valueOf(w.wind),
                        "sunrise", clock(sun[0]), "sunset", clock(sun[1]), "moon_phase", moon(t),
                        "avg_temp", String.valueOf(avg), "record_temp", String.valueOf(avg + (isDay ? 25 : -25)),
                        "record_temp_year", String.valueOf(1890 + Math.floorMod(mix(date / DAY + (long) (lat * 100)), 130))));
            }
            List<Object> alerts = new ArrayList<>();
            for (String id : alertIds(lat, lng)) {
                String[] a = alert(id);
                alerts.add(o("name", a[1], "starts", a[6], "ends", a[7], "icon", a[2], "hasAudio", "yes", "details_id", id));
            }
            return ok("data", o("location", location(lat, lng, false), "alerts", idx(alerts), "forecast", forecast));
        }

        Map<String, Object> hourly() {
            double lat = d("lat"), lng = d("lng");
            Map<String, Object> f = new LinkedHashMap<>();
            for (int h = 0; h < 36; h++) {
                long t = now / HOUR * HOUR + h * HOUR;
                W w = new W(lat, lng, t);
                f.put(String.valueOf(h), o("local_date", local("yyyy-MM-dd", t, lng), "local_time", local("h:mma", t, lng).toLowerCase(Locale.US),
                        "raw_date", local("EEE MMM dd yyyy HH:mm", t, lng), "t", r(w.t), "td", r(w.t - (100 - w.rh) * 0.36),
                        "sky", String.valueOf((int) w.cloud), "winddir", DIRS[dir16(w.dir)], "windspd", String.valueOf(w.wind),
                        "icon", w.icon, "wxdec", w.text, "skydec", sky(w.cloud)));
            }
            return ok("data", o("location", location(lat, lng, false), "forecast", f));
        }

        /** Alert ids (kind_lat_lng) in force at a point: from the local weather, the tropical storms and the storm cells. */
        List<String> alertIds(double lat, double lng) {
            List<String> ids = new ArrayList<>();
            String at = "_" + f2(Math.round(lat * 10) / 10.0) + "_" + f2(Math.round(lng * 10) / 10.0);
            double hi = -999, lo = 999, wind = 0;
            boolean snow = false, rain = false;
            for (int h = 0; h < 24; h += 3) {
                W w = new W(lat, lng, now + h * HOUR);
                hi = Math.max(hi, w.t);
                lo = Math.min(lo, w.t);
                wind = Math.max(wind, w.wind);
                snow |= w.pop >= 60 && w.t <= 32;
                rain |= w.pop >= 80 && w.t > 32;
            }
            if (hi >= 95) ids.add("heat" + at); else if (hi >= 90) ids.add("hot" + at);
            if (lo <= 0) ids.add("cold" + at); else if (lo <= 15) ids.add("chill" + at);
            if (snow) ids.add("winter" + at);
            if (rain) ids.add("floodwatch" + at);
            if (wind >= 14) ids.add("wind" + at);
            Object[] s = nearestStorm(lat, lng);
            double[] c = storm(s, cycle(s, now));
            double km = km(lat, lng, c[0], c[1]);
            if (km < 1200) ids.add((c[2] >= 64 ? "hu" : "ts") + (km < 600 ? "" : "w") + at);
            for (double[] cell : cells(now)) if (inCell(cell, lat, lng)) ids.add(cellId(cell));
            return ids;
        }

        /** key, name, icon, hours, what, impacts, starts, ends (from the id, so details match the list) */
        String[] alert(String id) {
            String key = id.split("_")[0];
            for (String[] k : KINDS) if (k[0].equals(key)) {
                int hours = Integer.parseInt(k[3]);
                long start = now / (hours >= 12 ? 6 * HOUR : HOUR) * (hours >= 12 ? 6 * HOUR : HOUR);
                return new String[]{k[0], k[1], k[2], k[3], k[4], k[5], iso(start), iso(start + hours * HOUR)};
            }
            throw new NoSuchElementException("no alert " + id);
        }

        Map<String, Object> details(String id) {
            String[] a = alert(id), p = id.split("_");
            Map<String, Object> where = location(Double.parseDouble(p[1]), Double.parseDouble(p[2]), true);
            return o("hasAudio", "yes", "headlines", o("0", a[1].toUpperCase(Locale.US) + " IN EFFECT UNTIL " + a[7]),
                    "timestamps", o("issued", a[6], "expires", a[7]),
                    "bullets", o("0", o("title", "WHAT", "text", a[4]), "1", o("title", "WHERE", "text", "Near " + where.get("city") + " " + where.get("admin")),
                            "2", o("title", "WHEN", "text", "Until " + a[7] + "."), "3", o("title", "IMPACTS", "text", a[5])));
        }

        Map<String, Object> alertsByLocation() {
            double lat = d("lat"), lng = d("lng");
            List<Object> list = new ArrayList<>();
            for (String id : alertIds(lat, lng)) {
                String[] a = alert(id);
                list.add(o("alert", a[1], "starts", a[6], "ends", a[7], "details_id", id, "icon", a[2], "hasAudio", "yes"));
            }
            return ok("location", location(lat, lng, true), "data", idx(list));
        }

        Map<String, Object> alertDetails() {
            return ok("data", details(need("alert_id")), "location", location(d("lat"), d("lng"), true));
        }

        Map<String, Object> alertAudio() {
            String id = need("alert_id");
            return ok("alerts", o("alert_1", o("url", audio("alert-" + id), "length", "2", "name", alert(id)[1])));
        }

        Map<String, Object> durationAlerts(boolean longer) {
            List<Object> list = new ArrayList<>();
            for (String id : alertIds(d("lat"), d("lng"))) {
                String[] a = alert(id);
                if (Integer.parseInt(a[3]) >= 12 == longer)
                    list.add(o("url", audio("alert-" + id), "length", "2", "starts", a[6], "ends", a[7], "name", a[1], "details_id", id));
            }
            return ok("alerts", idx(list));
        }

        /** Highlight kinds: outlook (with audio), sports (no audio), tropical (storm within 2500 km). */
        Map<String, Object> highlight(String id) {
            String[] p = id.split("_");
            double lat = Double.parseDouble(p[1]), lng = Double.parseDouble(p[2]);
            Object city = location(lat, lng, false).get("city");
            String title, text, type, name = null, url = audio("highlight-" + id);
            if (p[0].equals("outlook")) {
                long[] highs = new long[3];
                for (int i = 0; i < 3; i++) highs[i] = Math.round(new W(lat, lng, now / DAY * DAY + i * DAY + (15 * HOUR - offset(lng))).t);
                title = "3-Day Outlook for " + city;
                text = "Highs of " + highs[0] + ", " + highs[1] + " and " + highs[2] + " over the next three days. "
                        + (highs[2] >= highs[0] ? "A warming trend is ahead." : "A cooling trend is ahead.");
                type = "other";
            } else if (p[0].equals("sports")) {
                W w = new W(lat, lng, now);
                title = "Outdoor Sports Forecast";
                text = "Conditions for outdoor games are " + (w.pop >= 40 || w.wind >= 14 ? "poor" : w.pop >= 20 ? "fair" : "good") + ": "
                        + w.text.toLowerCase(Locale.US) + ", " + r(w.t) + " degrees, wind " + w.wind + " mph.";
                type = "sports";
                url = null;
            } else if (p[0].equals("tropical")) {
                Object[] s = nearestStorm(lat, lng);
                double[] c = storm(s, cycle(s, now));
                name = (String) s[1];
                title = "Tracking " + stormType(c[2]) + " " + name;
                text = name + " is about " + Math.round(km(lat, lng, c[0], c[1]) / 1.609) + " miles " + DIR_NAMES[dir16(bearing(lat, lng, c[0], c[1]))]
                        .toLowerCase(Locale.US) + " of " + city + " with winds of " + Math.round(c[2] * 1.151) + " mph.";
                type = "tropical";
            } else throw new NoSuchElementException("no highlight " + id);
            return o("title", title, "text", text, "event_type", type, "audio", url, "audio_length", url == null ? "0" : "2",
                    "tropical_storm_name", name, "issuedAt", iso(now / (6 * HOUR) * 6 * HOUR), "highlightId", id);
        }

        Map<String, Object> highlights(boolean audioOnly) {
            double lat = d("lat"), lng = d("lng");
            String at = "_" + f2(lat) + "_" + f2(lng);
            Object[] s = nearestStorm(lat, lng);
            double[] c = storm(s, cycle(s, now));
            List<Object> list = new ArrayList<>();
            for (String kind : km(lat, lng, c[0], c[1]) < 2500 ? new String[]{"tropical", "outlook", "sports"} : new String[]{"outlook", "sports"}) {
                Map<String, Object> h = highlight(kind + at);
                if (!audioOnly) list.add(h);
                else if (h.get("audio") != null) list.add(o("title", h.get("title"), "text", h.get("text"), "event_type", h.get("event_type"),
                        "url", h.get("audio"), "length", h.get("audio_length"), "issuedAt", h.get("issuedAt"), "highlightId", h.get("highlightId")));
            }
            return ok(audioOnly ? "highlights" : "data", idx(list));
        }

        Map<String, Object> highlightById() {
            Map<String, Object> h = highlight(need("highlight_id"));
            h.replaceAll((k, v) -> v == null ? "" : v);
            return ok("data", h);
        }

        Map<String, Object> tropicalSummary() {
            double lat = d("lat"), lng = d("lng");
            Object[] s = nearestStorm(lat, lng);
            double h = cycle(s, now);
            double[] c = storm(s, h), n = storm(s, h + 1), later = storm(s, h + 6);
            Map<String, Object> where = location(lat, lng, true);
            String name = (String) s[1], type = stormType(c[2]), stamp = iso(now / (6 * HOUR) * 6 * HOUR);
            String move = DIR_NAMES[dir16(bearing(c[0], c[1], n[0], n[1]))] + " at " + Math.round(km(c[0], c[1], n[0], n[1]) / 1.609) + " mph";
            long miles = Math.round(km(lat, lng, c[0], c[1]) / 1.609), mph = Math.round(c[2] * 1.151);
            String trend = later[2] > c[2] ? "strengthening" : "weakening";
            return ok("data", o("storm_name", name, "storm_type", type,
                    "hls", o("updated", stamp, "timestamp", stamp,
                            "location", "About " + miles + " miles " + DIR_NAMES[dir16(bearing(lat, lng, c[0], c[1]))].toLowerCase(Locale.US) + " of " + where.get("city"),
                            "intensity", "Maximum sustained winds " + mph + " mph", "movement", move,
                            "summary", o("0", o("text", type + " " + name + " is " + trend + " while moving " + move.toLowerCase(Locale.US) + "."),
                                    "1", o("text", miles < 750 ? "Prepare for wind and heavy rain within the next 48 hours." : "No direct impacts are expected within 48 hours."))),
                    "tcu", o("updated", stamp, "timestamp", stamp, "headlines", o("0", name.toUpperCase(Locale.US) + " " + trend.toUpperCase(Locale.US)),
                            "bullets", o("0", o("header", "SUMMARY", "bullet", String.format(Locale.US, "LOCATION...%.1fN %.1fW", c[0], -c[1]),
                                    "summary", "MAXIMUM SUSTAINED WINDS..." + mph + " MPH", "text", "PRESENT MOVEMENT..." + move.toUpperCase(Locale.US))))),
                    "location", where);
        }

        Map<String, Object> tropicalStorms() {
            Map<String, Object> all = new LinkedHashMap<>();
            for (Object[] s : STORMS) {
                double h0 = cycle(s, now);
                double[] c = storm(s, h0), n = storm(s, h0 + 1);
                Map<String, Object> points = new LinkedHashMap<>();
                List<Object> left = new ArrayList<>(), right = new ArrayList<>();
                int[] ahead = {0, 12, 24, 36, 48, 72};
                for (int i = 0; i < ahead.length; i++) {
                    double[] p = storm(s, h0 + ahead[i]), p1 = storm(s, h0 + ahead[i] + 1);
                    int radius = 15 + ahead[i] * 2;
                    double b = Math.toRadians(bearing(p[0], p[1], p1[0], p1[1])), dlat = Math.sin(b) * radius / 60.0,
                            dlng = -Math.cos(b) * radius / 60.0 / Math.cos(Math.toRadians(p[0]));
                    Map<String, Object> l = o("lat", r4(p[0] + dlat), "lng", r4(p[1] + dlng)), rt = o("lat", r4(p[0] - dlat), "lng", r4(p[1] - dlng));
                    left.add(l);
                    right.add(0, rt);
                    List<Object> radii = new ArrayList<>();
                    for (int thr : new int[]{34, 50, 64}) if (p[2] >= thr) {
                        double base = (p[2] - thr) * 1.5 + 20;
                        radii.add(o("quadrants", o("units", "nm", "SW", (int) (base * 0.7), "NE", (int) (base * 1.2), "SE", (int) base, "NW", (int) (base * 0.9)),
                                "max_sustained", o("units", "m/s", "value", r4(thr * 0.5144))));
                    }
                    points.put(String.valueOf(i), o("wind", o("units", "m/s", "gust", r4(p[2] * 1.25 * 0.5144), "radii", radii,
                                    "classification", o("text", stormType(p[2]), "value", p[2] >= 64 ? "HU" : p[2] >= 34 ? "TS" : "TD"), "max_sustained", r4(p[2] * 0.5144)),
                            "cone_radius", o("units", "nm", "endpoints", o("0", l, "1", rt), "value", radius),
                            "coordinates", o("lat", r4(p[0]), "lng", r4(p[1])), "time", iso(now / HOUR * HOUR + ahead[i] * HOUR)));
                }
                left.addAll(right);
                all.put((String) s[0], o("advisory_number", String.valueOf((int) h0 / 6 + 1), "name", s[1], "source", "stand-in", "issuetime",
                        iso(now / (6 * HOUR) * 6 * HOUR), "type", c[2] >= 64 ? "HU" : c[2] >= 34 ? "TS" : "TD",
                        "movement", o("direction", o("units", "deg", "value", (int) bearing(c[0], c[1], n[0], n[1])),
                                "speed", o("units", "m/s", "value", r4(km(c[0], c[1], n[0], n[1]) / 3.6))),
                        "cone_polygon", idx(left), "points", points));
            }
            return all;
        }

        double[] bbox() { return new double[]{d("bbox-min-lat"), d("bbox-max-lat"), d("bbox-min-lng"), d("bbox-max-lng")}; }

        boolean inBox(double[] b, double lat, double lng) { return lat >= b[0] && lat <= b[1] && lng >= b[2] && lng <= b[3]; }

        Map<String, Object> grid(String field) {
            double[] b = bbox();
            int n = 4 + Math.min(Integer.parseInt(need("z")), 8) / 2;
            Map<String, Object> out = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) for (int j = 0; j < n; j++) {
                double lat = b[0] + (i + 0.5) * (b[1] - b[0]) / n, lng = b[2] + (j + 0.5) * (b[3] - b[2]) / n, rain = 0, snow = 0;
                for (int h = 3; h <= 24; h += 3) {
                    W w = new W(lat, lng, now - h * HOUR);
                    double amount = Math.max(0, w.pop - 50) / 50 * 0.15;
                    if (w.t > 33) rain += amount; else snow += amount * 10;
                }
                String v = field.equals("temp") ? r(new W(lat, lng, now).t) : String.format(Locale.US, "%.2f", field.equals("rain_total") ? rain : snow);
                if (field.equals("temp") || Double.parseDouble(v) > 0)
                    out.put(String.valueOf(out.size()), o("lat", f2(lat), "lng", f2(lng), field, v));
            }
            return out;
        }

        Map<String, Object> plotStorms(boolean warnings) {
            double[] b = bbox();
            Map<String, Object> out = new LinkedHashMap<>();
            for (double[] c : cells(now)) {
                if (!inBox(b, c[2], c[3])) continue;
                int from = (int) (c[4] + 180) % 360, hail = (int) (30 + c[6] * 60), tornado = c[6] < 0.15 ? 70 : (int) (c[6] * 20);
                if (warnings) {
                    List<Object> cone = new ArrayList<>();
                    cone.add(o("lat", f2(c[2]), "lng", f2(c[3])));
                    for (double a = -22.5; a <= 22.5; a += 22.5) {
                        double k = c[5] * 1.609 / 111, br = Math.toRadians(c[4] + a);
                        cone.add(o("lat", f2(c[2] + k * Math.cos(br)), "lng", f2(c[3] + k * Math.sin(br) / Math.cos(Math.toRadians(c[2])))));
                    }
                    String[] a = alert(cellId(c));
                    out.put(cellId(c), o("lat", f2(c[2]), "lng", f2(c[3]), "prod1", a[1], "prod2", c[6] < 0.15 ? "Severe Thunderstorm Warning" : "",
                            "cone_fourtyfive", cone, "storm_movement_dir_from", String.valueOf(from), "storm_movement_speed_mph", String.valueOf((int) c[5]),
                            "risk_hail_size_inches", String.format(Locale.US, "%.2f", 0.75 + c[6]), "risk_wind_speed_mph", String.valueOf(50 + (int) (c[6] * 30)),
                            "risk_tornado_type", c[6] < 0.15 ? "radar indicated" : "none", "risk_tornado_damage", c[6] < 0.05 ? "considerable" : "none",
                            "audio", audio("storm-" + cellId(c))));
                } else {
                    out.put(cellId(c), o("lat", f2(c[2]), "lng", f2(c[3]), "dir", String.valueOf((int) c[4]), "speed", String.valueOf((int) c[5]),
                            "hail_chance", String.valueOf(hail), "hail_chance_severe", String.valueOf(hail / 2), "general_storm_threat", String.valueOf(1 + (int) (c[6] * 4)),
                            "has_meso", c[6] < 0.3 ? "yes" : "no", "meso_strength", String.valueOf((int) ((0.3 - Math.min(c[6], 0.3)) * 10)),
                            "has_tvs", c[6] < 0.15 ? "yes" : "no", "tvs_type", c[6] < 0.15 ? "TVS" : "none", "tornado_chance", String.valueOf(tornado)));
                }
            }
            return out;
        }

        Map<String, Object> polygons(boolean flood) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (double[] c : cells(now)) {
                if (flood != c[6] >= 0.7) continue;
                double[] ab = cellSize(c);
                Map<String, Object> lats = new LinkedHashMap<>(), lngs = new LinkedHashMap<>();
                double br = Math.toRadians(c[4]), cos = Math.cos(Math.toRadians(c[2]));
                int[][] corners = {{1, 1}, {1, -1}, {-1, -1}, {-1, 1}};
                for (int[] k : corners) {
                    double along = k[0] * ab[0], across = k[1] * ab[1];
                    lats.put(String.valueOf(lats.size()), f2(c[2] + along * Math.cos(br) - across * Math.sin(br)));
                    lngs.put(String.valueOf(lngs.size()), f2(c[3] + (along * Math.sin(br) + across * Math.cos(br)) / cos));
                }
                Map<String, Object> bounds = o("lats", lats, "lngs", lngs);
                out.put(cellId(c), flood ? o("type", "FF", "bounds", bounds, "alert_id", cellId(c))
                        : o("type", c[6] < 0.15 ? "TO" : "SV", "warning_lat", f2(c[2]), "warning_lng", f2(c[3]), "bounds", bounds, "alert_id", cellId(c)));
            }
            return out;
        }

        Map<String, Object> pointAdvisories() {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String id : alertIds(d("lat"), d("lng"))) {
                String[] a = alert(id);
                out.put(id, o("alert", a[1], "icon", a[2], "starts", a[6], "ends", a[7], "details_id", id, "hasAudio", "yes", "details", details(id)));
            }
            return out;
        }

        Map<String, Object> stamps(int stepMinutes, int count) {
            long step = stepMinutes * MIN, last = now / step * step - step;
            Map<String, Object> out = new LinkedHashMap<>();
            for (int i = 0; i < count; i++) {
                long t = last - i * step;
                out.put(utc("yyyyMMddHHmm", t), o("timestamp", utc("yyyyMMddHHmm", t), "utc", iso(t), "age", String.valueOf((now - t) / MIN)));
            }
            return out;
        }

        Map<String, Object> citySearch() {
            String text = need("query").trim().toLowerCase(Locale.US);
            List<Object> results = new ArrayList<>();
            for (Object[] p : PLACES) {
                if (text.isEmpty()) break;
                List<String> words = Arrays.asList((p[0] + " " + p[1] + " " + p[2]).toLowerCase(Locale.US).split("[\\s,]+"));
                boolean all = true;
                for (String t : text.split("[\\s,]+")) all &= words.stream().anyMatch(w -> w.startsWith(t));
                if (all) results.add(o("site", p[0], "region", p[1], "country", p[2], "temp", r(new W((double) p[4], (double) p[5], now).t),
                        "qt", p[0] + ", " + p[1], "lat", p[4], "lng", p[5]));
            }
            return o("results", results);
        }

        List<Map<String, Object>> articleList() {
            List<Map<String, Object>> list = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (int i = 0; i < ARTICLES.length; i++) {
                String id = String.valueOf(101 + i);
                long updated = now / HOUR * HOUR - (i * 7 + 2) * HOUR;
                list.add(o("article_id", id, "title", ARTICLES[i][0], "updated", f.format(new Date(updated)), "expires", f.format(new Date(updated + 30 * DAY)),
                        "author", AUTHORS[i % 3], "authorImage", host + "images/author-" + i % 3 + ".png", "category", ARTICLES[i][1],
                        "imageurl", host + "images/article-" + id + ".png", "preview_text", ARTICLES[i][2],
                        "html", "<p>" + ARTICLES[i][2] + "</p><p>" + ARTICLES[i][0] + " is part of our " + ARTICLES[i][1].toLowerCase(Locale.US)
                                + " series. See the <a href=\"" + host + "articles/" + id + "\">article page</a>.</p>",
                        "audio", i % 3 == 2 ? null : audio("article-" + id)));
            }
            return list;
        }

        Map<String, Object> articles() {
            List<Map<String, Object>> list = articleList();
            if (need("order").equals("latestThenRandom")) Collections.shuffle(list.subList(3, list.size()), new Random(now / DAY));
            String[] limit = need("limit").split(",");
            int from = limit.length > 1 ? Integer.parseInt(limit[0].trim()) : 0, count = Integer.parseInt(limit[limit.length - 1].trim());
            Map<String, Object> trending = new LinkedHashMap<>();
            for (int i = from; i < Math.min(list.size(), from + count); i++) trending.put(String.valueOf(i), list.get(i));
            return ok("trending", trending);
        }

        Map<String, Object> article(String id) {
            for (Map<String, Object> a : articleList()) if (a.get("article_id").equals(id)) return a;
            throw new NoSuchElementException("no article " + id);
        }

        Map<String, Object> words() {
            List<String> list = new ArrayList<>(Arrays.asList(WORDS));
            if (need("order").equals("random")) Collections.shuffle(list, new Random(now / DAY));
            else Collections.sort(list);
            int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : list.size();
            List<Object> out = new ArrayList<>();
            for (String w : list.subList(0, Math.min(limit, list.size()))) out.add(o("word", w, "url", audio("word-" + w.toLowerCase(Locale.US))));
            return ok("words", idx(out));
        }

        Map<String, Object> history() {
            String start = need("startDate");
            if (!start.matches("\\d{4}")) throw new IllegalArgumentException("startDate must be MMdd");
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            cal.set(Calendar.MONTH, Integer.parseInt(start.substring(0, 2)) - 1);
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(start.substring(2)));
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < Integer.parseInt(q.getOrDefault("limit", "1")); i++, cal.add(Calendar.DAY_OF_MONTH, 1)) {
                String mm = String.format(Locale.US, "%02d", cal.get(Calendar.MONTH) + 1), dd = String.format(Locale.US, "%02d", cal.get(Calendar.DAY_OF_MONTH));
                String year = String.valueOf(1900 + Math.floorMod(mix(Long.parseLong(mm + dd)), 120));
                out.add(o("day", dd, "month", mm, "year", year, "url", audio("history-" + mm + dd + "-" + year)));
            }
            return ok("history", idx(out));
        }

        Map<String, Object> saveSettings() {
            String s = need("settings").trim();
            if (!s.startsWith("{") || !s.endsWith("}")) return o("result", "ERROR", "message", "settings must be a JSON object");
            Matcher m = Pattern.compile("\"messagingToken\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(s);
            String token = m.find() ? m.group(1) : "";
            if (!s.contains("\"savedLocations\"")) {
                settings.remove(token);
                return o("result", "OK", "message", "cleared token");
            }
            settings.put(token, s);
            return o("result", "OK", "message", "saved " + (s.split("\"cityName\"", -1).length - 1) + " locations");
        }
    }

    // ---- weather formulas (°F, mph; time in epoch ms) ----

    /** A weather snapshot at a point and time. */
    private static final class W {
        final double t, cloud, pop;
        final int wind, dir, rh;
        final String code, text, icon;

        W(double lat, double lng, long time) {
            t = normal(lat, lng, time) + 4 * Math.sin(lng / 17 + time / (3.0 * DAY));
            cloud = 50 + 50 * Math.sin(lat / 7 + lng / 11 + time / (19.0 * HOUR));
            pop = Math.max(0, Math.min(100, (cloud - 45) * 1.6 + 20 * Math.sin(lng / 5 - time / (11.0 * HOUR))));
            wind = (int) Math.round(Math.abs(16 * Math.sin(lat / 9 - lng / 13 + time / (23.0 * HOUR))));
            dir = (int) ((Math.toDegrees(Math.atan2(Math.sin(lng / 20 + time / (double) DAY), Math.cos(lat / 15))) + 360) % 360);
            rh = (int) Math.max(10, Math.min(100, 35 + pop * 0.5 + 15 * Math.sin(lng / 8)));
            String[] c = pop >= 60 ? (t <= 32 ? new String[]{"350", "Snow"} : pop >= 85 && t >= 70 ? new String[]{"450", "Thunderstorms"} : new String[]{"250", "Rain"})
                    : pop >= 40 ? (t <= 32 ? new String[]{"330", "Snow Showers"} : new String[]{"230", "Showers"})
                    : new String[]{cloud < 20 ? "100" : cloud < 45 ? "120" : cloud < 70 ? "150" : "170", sky(cloud)};
            code = c[0];
            text = c[1];
            double[] s = sun(lat, time);
            double hr = solarHour(lng, time);
            icon = code + (hr >= s[0] && hr < s[1] ? "_day" : "_night");
        }
    }

    private static double normal(double lat, double lng, long t) {
        double season = Math.cos(2 * Math.PI * (dayOfYear(t) - 196) / 365.0) * (lat < 0 ? -1 : 1), a = Math.min(Math.abs(lat), 60) / 45;
        return 80 - 34 * Math.pow(a, 1.5) + 25 * season * Math.min(1, a * a) + 9 * Math.sin(2 * Math.PI * (solarHour(lng, t) - 9) / 24);
    }

    private static String sky(double cloud) { return cloud < 20 ? "Clear" : cloud < 45 ? "Partly Cloudy" : cloud < 70 ? "Mostly Cloudy" : "Cloudy"; }
    private static int dayOfYear(long t) { return (int) (Math.floorMod(t, 365L * DAY + DAY / 4) / DAY); }
    private static double solarHour(double lng, long t) { return ((t / (double) HOUR + lng / 15) % 24 + 24) % 24; }
    private static long offset(double lng) { return Math.round(lng / 15) * HOUR; }

    /** Sunrise and sunset in local solar hours. */
    private static double[] sun(double lat, long t) {
        double decl = -23.44 * Math.cos(2 * Math.PI * (dayOfYear(t) + 10) / 365.0);
        double c = -Math.tan(Math.toRadians(lat)) * Math.tan(Math.toRadians(decl));
        double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, c)))) / 15;
        return new double[]{12 - h, 12 + h};
    }

    private static String clock(double hours) {
        int m = (int) Math.round(hours * 60) % 1440, h = m / 60;
        return String.format(Locale.US, "%d:%02d%s", h % 12 == 0 ? 12 : h % 12, m % 60, h < 12 ? "am" : "pm");
    }

    private static String moon(long t) {
        double age = ((t - 947182440000L) / (double) DAY) / 29.530588;
        return MOON[(int) Math.floor((age - Math.floor(age)) * 8 + 0.5) % 8];
    }

    private static Map<String, Object> location(double lat, double lng, boolean withLatLng) {
        Object[] best = null;
        for (Object[] p : PLACES) if (km(lat, lng, (double) p[4], (double) p[5]) < 300 && (best == null
                || km(lat, lng, (double) p[4], (double) p[5]) < km(lat, lng, (double) best[4], (double) best[5]))) best = p;
        Map<String, Object> m = best != null ? o("city", best[0], "admin", best[1], "country", best[3])
                : o("city", f2(lat) + ", " + f2(lng), "admin", "", "country", "");
        if (withLatLng) { m.put("lat", f2(lat)); m.put("lng", f2(lng)); }
        return m;
    }

    // ---- tropical storms: each moves along a fixed track in a 240 h cycle ----

    private static double cycle(Object[] s, long t) { return Math.floorMod(t / HOUR + (int) s[6], 240) + (t % HOUR) / (double) HOUR; }

    /** lat, lng, max sustained wind (kt) of a storm h hours into its cycle. */
    private static double[] storm(Object[] s, double h) {
        return new double[]{(double) s[2] + (double) s[4] * h + 0.00006 * h * h, (double) s[3] + (double) s[5] * h + 0.0002 * h * h,
                30 + 90 * Math.sin(Math.PI * Math.min(h, 239) / 240)};
    }

    private static String stormType(double kt) { return kt >= 64 ? "Hurricane" : kt >= 34 ? "Tropical Storm" : "Tropical Depression"; }

    private Object[] nearestStorm(double lat, double lng) {
        Object[] best = STORMS[0];
        long now = System.currentTimeMillis();
        for (Object[] s : STORMS) {
            double[] a = storm(s, cycle(s, now)), b = storm(best, cycle(best, now));
            if (km(lat, lng, a[0], a[1]) < km(lat, lng, b[0], b[1])) best = s;
        }
        return best;
    }

    // ---- storm cells: seeded on a 5° grid every 3 h, moving in a straight line ----

    /** Each cell: start lat, start lng, lat, lng, heading (deg), speed (mph), severity 0..1 (<0.15 tornado, <0.7 severe, else flash flood). */
    private static List<double[]> cells(long now) {
        List<double[]> out = new ArrayList<>();
        long epoch = now / (3 * HOUR);
        double hours = (now - epoch * 3 * HOUR) / (double) HOUR;
        for (int i = -8; i < 11; i++) for (int j = -36; j < 36; j++) {
            long h = mix(i * 1_000_003L + j * 7919L + epoch * 31L);
            if (Math.floorMod(h, 100) >= 12) continue;
            double lat0 = i * 5 + frac(h >>> 8) * 5, lng0 = j * 5 + frac(h >>> 20) * 5, dir = 20 + frac(h >>> 32) * 100, mph = 15 + frac(h >>> 40) * 30;
            double k = mph * 1.609 * hours / 111, br = Math.toRadians(dir);
            out.add(new double[]{lat0, lng0, lat0 + k * Math.cos(br), lng0 + k * Math.sin(br) / Math.cos(Math.toRadians(lat0)), dir, mph, frac(h >>> 48)});
        }
        return out;
    }

    private static String cellId(double[] c) { return (c[6] < 0.15 ? "tornado" : c[6] < 0.7 ? "severe" : "flashflood") + "_" + f2(c[0]) + "_" + f2(c[1]); }
    private static double[] cellSize(double[] c) { return c[6] >= 0.7 ? new double[]{0.5, 0.35} : new double[]{0.35, 0.2}; }

    private static boolean inCell(double[] c, double lat, double lng) {
        double br = Math.toRadians(c[4]), dy = lat - c[2], dx = (lng - c[3]) * Math.cos(Math.toRadians(c[2]));
        double[] ab = cellSize(c);
        return Math.abs(dy * Math.cos(br) + dx * Math.sin(br)) <= ab[0] && Math.abs(-dy * Math.sin(br) + dx * Math.cos(br)) <= ab[1];
    }

    // ---- small helpers ----

    private static long mix(long x) {
        x = (x ^ (x >>> 33)) * 0xff51afd7ed558ccdL;
        x = (x ^ (x >>> 33)) * 0xc4ceb9fe1a85ec53L;
        return x ^ (x >>> 33);
    }

    private static double frac(long x) { return (x & 0xFF) / 256.0; }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
        double b = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2), Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
        return (b + 360) % 360;
    }

    private static int dir16(double deg) { return (int) Math.round(deg / 22.5) % 16; }
    private static String r(double v) { return String.valueOf(Math.round(v)); }
    private static double r4(double v) { return Math.round(v * 10000) / 10000.0; }
    private static String f2(double v) { return String.format(Locale.US, "%.2f", v); }
    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    private static String iso(long t) { return utc("yyyy-MM-dd'T'HH:mm:ss'Z'", t); }
    /** Local (whole-hour solar offset) time at a longitude. */
    private static String local(String pattern, long t, double lng) { return utc(pattern, t + offset(lng)); }

    private static String utc(String pattern, long t) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = o("status", "OK", "message", "");
        m.putAll(o(kv));
        return m;
    }

    private static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A list as an object keyed "0", "1", ... (an empty list gives {}). */
    private static Map<String, Object> idx(List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Object v : list) m.put(String.valueOf(m.size()), v);
        return m;
    }

    private static byte[] json(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void write(StringBuilder b, Object v) {
        if (v == null || v instanceof Number || v instanceof Boolean) b.append(v);
        else if (v instanceof Map) {
            b.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (b.charAt(b.length() - 1) != '{') b.append(',');
                write(b, e.getKey().toString());
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            for (Object e : (List<?>) v) {
                if (b.charAt(b.length() - 1) != '[') b.append(',');
                write(b, e);
            }
            b.append(']');
        } else {
            b.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }

    /** A two-second 8 kHz 8-bit mono WAV: a beeping tone whose pitch comes from the file name. */
    private static byte[] wav(String name) {
        int rate = 8000, n = rate * 2;
        double freq = 330 + Math.floorMod(name.hashCode(), 440);
        byte[] out = new byte[44 + n];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            double env = (i / (rate / 4)) % 2 == 0 ? Math.min(1, Math.min(i % (rate / 4), rate / 4 - i % (rate / 4)) / 200.0) : 0;
            b.put((byte) (128 + 90 * env * Math.sin(2 * Math.PI * freq * i / rate)));
        }
        return out;
    }
}
