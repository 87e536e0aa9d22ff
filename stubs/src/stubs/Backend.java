// The work of the stand-in back end (see BackendServer): data from stubs/data.json, state kept in
// memory, one method per service method of the app's Retrofit interfaces.
package stubs;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** State and service methods of the stand-in; every reply is computed from the data and the request. */
public final class Backend {

    /** A failed call: the reply is {"status":status,"response":message}. */
    public static final class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // Status codes: success, MwException codes (MwException.fromCode) and SmsException codes (SmsException.fromCode).
    public static final int OK = 1;
    public static final int GENERAL = 26, UNAUTHORIZED = 103;
    public static final int CHANNEL_UNKNOWN = 900, CHANNEL_STREAM_UNAVAILABLE = 902, CHANNEL_UNAUTHORIZED = 903;
    public static final int VOD_UNKNOWN = 1000, VOD_UNAUTHORIZED = 1001;
    public static final int RECORDING_EXCEEDED_LENGTH = 1400, RECORDING_UNKNOWN = 1401;
    public static final int DEVICE_COUNT_EXCEEDED = 1500, DEVICE_CONCURRENT_COUNT_EXCEEDED = 1502;
    public static final int DRM_UNAUTHORIZED = 2602, DRM_INVALID_REQUEST = 2603, DRM_NO_LICENSE = 2605, DRM_NO_SERVER = 2606;
    public static final int RECOMMENDATION_ENGINE_DISABLED = 3000, UNKNOWN_PROVIDER = 4100, UNKNOWN_MAC = 4102;
    public static final int SMS_UNKNOWN_PORTAL = 201, SMS_UNKNOWN_LOGIN = 202, SMS_VALIDATION = 206, SMS_INCORRECT_LOGIN_PASSWORD = 211;

    /** Which check a method's caller must pass: none, a Bearer token (103), or a token on the DRM proxy (2602). */
    private enum Access { OPEN, SESSION, DRM_SESSION }

    private static final Map<String, Access> METHODS = new LinkedHashMap<>();

    static {
        String[] open = {"sms/login", "sms/loginWithMacAddress", "sms/getPortal", "provider/getProvider",
                "providerSearch/findByName", "vendor/getVendor", "customer/requestLoginQrCode", "customer/getQrCodeData",
                "customer/confirmLoginQrCode"};
        String[] session = {"channel/getChannels", "channel/getById", "channel/getStartupChannel", "channel/getStream",
                "channel/getDvbRegions", "channelCategory/getAll", "epg/getEvents", "recording/addRecording",
                "recording/removeRecording", "recording/fetchRecording", "recording/getRecommendations", "recording/getStream",
                "vod/getVod", "vod/getStream", "vod/getRecommendationRows", "vod/getRecommendationRow",
                "recommendationEngine/getHomepage", "recommendationEngine/getRecommendation",
                "recommendationEngine/getAtvHomepageRows", "recommendationEngine/getCategory",
                "recommendationEngine/getEventRecommendations", "recommendationEngine/getPreview",
                "recommendationEngine/getNextPlaybackItems", "recommendationEngine/search", "recommendationEngine/getMyList",
                "recommendationEngine/addToMyList", "recommendationEngine/removeFromMyList", "rating/fetchRating",
                "vendor/getLockedChannelPlaceholder", "vendor/getLockedVodPlaceholder", "customer/getCustomer",
                "device/findCurrent", "device/update", "device/postMwRequest", "edge/findAll", "profile/getProfiles",
                "profile/findAll", "heartbeat/send", "trackChange/setAudioTrack", "trackChange/setSubtitleTrack",
                "messaging/unregisterFirebaseId", "messaging/getNotifications", "account/packageNames"};
        for (String m : open) METHODS.put(m, Access.OPEN);
        for (String m : session) METHODS.put(m, Access.SESSION);
        METHODS.put("proxy/widevineLicense", Access.DRM_SESSION);
    }

    private static final Map<String, String> LANGUAGES = Map.of("cs", "Czech", "en", "English", "de", "German", "sk", "Slovak");
    private static final Duration QR_CODE_LIFETIME = Duration.ofMinutes(10);
    private static final Duration HEARTBEAT_VALIDITY = Duration.ofSeconds(150);

    private final Map<String, Object> data;
    private final Instant started;
    private final List<Event> events = new ArrayList<>();
    private final Map<Long, Event> eventsById = new HashMap<>();
    private final Map<Long, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Long, QrCode> qrCodes = new HashMap<>();
    private final List<MulticastSender> senders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextRecordingId = 5001;

    /** One programme of the generated EPG. */
    static final class Event {
        final long id, channel;
        final Instant start, end;
        final String title;

        Event(long id, long channel, Instant start, Instant end, String title) {
            this.id = id;
            this.channel = channel;
            this.start = start;
            this.end = end;
            this.title = title;
        }
    }

    static final class Recording {
        final long id;
        final Event event;

        Recording(long id, Event event) {
            this.id = id;
            this.event = event;
        }
    }

    static final class Device {
        final String hash;
        String identification, googleToken;
        final Map<String, Long> regions = new HashMap<>();

        Device(String hash) {
            this.hash = hash;
        }
    }

    static final class Customer {
        final Map<String, Object> data;
        final long id;
        final List<Recording> recordings = new ArrayList<>();
        final List<Map<String, Object>> myList = new ArrayList<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final Map<String, Instant> heartbeats = new HashMap<>();
        final Map<String, String> trackPreferences = new HashMap<>();

        Customer(Map<String, Object> data) {
            this.data = data;
            this.id = num(data.get("id"));
        }
    }

    static final class QrCode {
        final Instant created;
        Long customer;
        String token;

        QrCode(Instant created) {
            this.created = created;
        }
    }

    public Backend(Map<String, Object> data) {
        this.data = data;
        this.started = Instant.now();
        // Hourly programmes per channel from 36 h before to 48 h after the current hour (so the
        // guide's day pages, today and the next day from midnight to midnight, are covered at any
        // hour); the event of channel c at hour offset h has the id c * 1000 + h + 12.
        Instant hour = started.truncatedTo(ChronoUnit.HOURS);
        int index = 0;
        for (Map<String, Object> channel : list("channels")) {
            long channelId = num(channel.get("id"));
            List<Object> programmes = listOf(channel.get("programmes"));
            for (int h = -36; h < 48; h++) {
                Instant start = hour.plus(Duration.ofHours(h));
                String title = String.valueOf(programmes.get(Math.floorMod(h + 12 + index, programmes.size())));
                Event event = new Event(channelId * 1000 + h + 12, channelId, start, start.plus(Duration.ofHours(1)), title);
                events.add(event);
                eventsById.put(event.id, event);
            }
            index++;
        }
        for (Map<String, Object> c : list("customers")) {
            Customer customer = new Customer(c);
            for (Object item : listOf(c.get("myList"))) {
                Map<String, Object> m = map(item);
                customer.myList.add(obj("id", num(m.get("id")), "type", String.valueOf(m.get("type"))));
            }
            for (Object seed : listOf(c.get("recordings"))) {
                Map<String, Object> m = map(seed);
                Event event = eventsById.get(num(m.get("channel")) * 1000 + num(m.get("hour")) + 12);
                if (event != null) customer.recordings.add(new Recording(nextRecordingId++, event));
            }
            customers.put(customer.id, customer);
        }
    }

    boolean knows(String service, String method) {
        return METHODS.containsKey(service + "/" + method);
    }

    /** The token of a new session of the customer with this login (for tests). */
    public synchronized String openSession(String login) {
        for (Customer c : customers.values()) if (c.data.get("login").equals(login)) return newSession(c);
        throw new IllegalArgumentException("No customer " + login);
    }

    /** Registers a device's MAC address with the customer of this login, as an operator provisions a device. */
    public synchronized void provision(String mac, String login) {
        for (Customer c : customers.values()) {
            if (c.data.get("login").equals(login)) {
                c.data.put("mac", mac);
                return;
            }
        }
        throw new IllegalArgumentException("No customer " + login);
    }

    /** Confirms the newest open QR sign-in code for the customer of this login, as their phone does; returns the code. */
    public synchronized long confirmQrCode(String login) {
        Long code = qrCodes.entrySet().stream().filter(e -> e.getValue().customer == null)
                .max(Comparator.comparing(e -> e.getValue().created)).map(Map.Entry::getKey).orElse(null);
        if (code == null) throw new IllegalStateException("No QR code issued");
        for (Customer c : customers.values()) {
            if (c.data.get("login").equals(login)) {
                confirmQrCode(new Request(obj("code", code), c, ""));
                return code;
            }
        }
        throw new IllegalArgumentException("No customer " + login);
    }

    /** Runs one service method; throws {@link Fail} for a failed status. */
    synchronized Object call(String service, String method, Map<String, Object> args, String token, String base) {
        String name = service + "/" + method;
        Access access = METHODS.get(name);
        Customer customer = token == null ? null : customers.get(sessions.get(token));
        if (customer == null && access == Access.SESSION) throw new Fail(UNAUTHORIZED, "Missing or unknown session token");
        if (customer == null && access == Access.DRM_SESSION) throw new Fail(DRM_UNAUTHORIZED, "Missing or unknown session token");
        Request r = new Request(args, customer, base);
        switch (name) {
            // SMS: sign-in and portal
            case "sms/login": return smsLogin(r);
            case "sms/loginWithMacAddress": return smsLoginWithMac(r);
            case "sms/getPortal": return portal(r);
            // Provider lookup
            case "provider/getProvider": return providerByMac(r);
            case "providerSearch/findByName": return providerByName(r);
            // Channels and EPG
            case "channel/getChannels": return channels(r);
            case "channel/getById": return channelDto(r, channel(r.longArg("channels_id")));
            case "channel/getStartupChannel": return startupChannel(r);
            case "channel/getStream": return channelStream(r);
            case "channel/getDvbRegions": return dvbRegions(r);
            case "channelCategory/getAll": return channelCategories(r);
            case "epg/getEvents": return epgEvents(r);
            // Recordings
            case "recording/addRecording": return addRecording(r);
            case "recording/removeRecording": return removeRecording(r);
            case "recording/fetchRecording": return recordingDto(r, recording(r));
            case "recording/getRecommendations": return recordingRows(r);
            case "recording/getStream": return recordingStream(r);
            // VOD
            case "vod/getVod": return vodDto(r, vod(r.longArg("vodsId")));
            case "vod/getStream": return vodStream(r);
            case "vod/getRecommendationRows": return vodRows(r);
            case "vod/getRecommendationRow": return vodRow(r);
            // Recommendation engine
            case "recommendationEngine/getHomepage": return homepage(r, false);
            case "recommendationEngine/getRecommendation": return homepageRow(r, homepageRowData(r.longArg("id")));
            case "recommendationEngine/getAtvHomepageRows": return homepage(r, true);
            case "recommendationEngine/getCategory": return category(r);
            case "recommendationEngine/getEventRecommendations": return eventRecommendations(r);
            case "recommendationEngine/getPreview": return preview(r);
            case "recommendationEngine/getNextPlaybackItems": return nextPlaybackItems(r);
            case "recommendationEngine/search": return search(r);
            case "recommendationEngine/getMyList": return r.customer.myList;
            case "recommendationEngine/addToMyList": return addToMyList(r);
            case "recommendationEngine/removeFromMyList": return removeFromMyList(r);
            // Rating, vendor, customer, devices, edges, profiles
            case "rating/fetchRating": return rating(r);
            case "vendor/getVendor": return vendor(r);
            case "vendor/getLockedChannelPlaceholder": return lockedChannelPlaceholder(r);
            case "vendor/getLockedVodPlaceholder": return lockedVodPlaceholder(r);
            case "customer/getCustomer": return customerDto(r.customer);
            case "customer/requestLoginQrCode": return requestQrCode(r);
            case "customer/getQrCodeData": return qrCodeData(r);
            case "customer/confirmLoginQrCode": return confirmQrCode(r);
            case "device/findCurrent": return findCurrentDevice(r);
            case "device/update": return updateDevice(r);
            case "device/postMwRequest": return provisioning(r);
            case "edge/findAll": return edges(r);
            case "profile/getProfiles":
            case "profile/findAll": return profiles(r);
            case "heartbeat/send": return heartbeat(r);
            case "trackChange/setAudioTrack": return trackChange(r, "audio");
            case "trackChange/setSubtitleTrack": return trackChange(r, "subtitles");
            case "messaging/unregisterFirebaseId": return unregisterFirebaseId(r);
            case "messaging/getNotifications": return listOf(r.customer.data.get("notifications"));
            case "account/packageNames": return listOf(r.customer.data.get("apps"));
            case "proxy/widevineLicense": return widevineLicense(r);
            default: throw new Fail(GENERAL, "No method " + name);
        }
    }

    /** The arguments of one call, the customer of its session (or null) and the server's base URL. */
    static final class Request {
        final Map<String, Object> args;
        final Customer customer;
        final String base;

        Request(Map<String, Object> args, Customer customer, String base) {
            this.args = args;
            this.customer = customer;
            this.base = base;
        }

        boolean has(String key) {
            return args.get(key) != null;
        }

        String string(String key) {
            Object v = args.get(key);
            if (v == null) throw new Fail(GENERAL, "Missing " + key);
            return v instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : String.valueOf(v);
        }

        long longArg(String key) {
            Object v = args.get(key);
            if (v == null) throw new Fail(GENERAL, "Missing " + key);
            try {
                return num(v);
            } catch (NumberFormatException e) {
                throw new Fail(GENERAL, "Not a number: " + key);
            }
        }

        boolean bool(String key) {
            Object v = args.get(key);
            return v instanceof Boolean b ? b : v instanceof Number n ? n.intValue() != 0 : "true".equals(v) || "1".equals(v);
        }

        List<Long> longs(String key) {
            List<Long> out = new ArrayList<>();
            for (Object o : listOf(args.get(key))) out.add(num(o));
            return out;
        }

        /** A date sent as RFC 3339 text or as epoch seconds. */
        Instant date(String key) {
            Object v = args.get(key);
            if (v == null) return null;
            if (v instanceof Number n) return Instant.ofEpochSecond(n.longValue());
            try {
                return Instant.parse(String.valueOf(v));
            } catch (RuntimeException e) {
                throw new Fail(GENERAL, "Not a date: " + key);
            }
        }

        String url(Object path) {
            if (path == null) return null;
            String p = String.valueOf(path);
            return p.startsWith("http://") || p.startsWith("https://") ? p : base + p;
        }
    }

    // ---------------------------------------------------------------- SMS

    private Object smsLogin(Request r) {
        checkSmsVendor(r);
        if (!r.has("login") || !r.has("password")) throw new Fail(SMS_VALIDATION, "login and password are required");
        String login = r.string("login");
        for (Customer c : customers.values()) {
            if (c.data.get("login").equals(login)) {
                if (!c.data.get("password").equals(r.string("password"))) throw new Fail(SMS_INCORRECT_LOGIN_PASSWORD, "Incorrect login or password");
                return loginResponse(c);
            }
        }
        throw new Fail(SMS_UNKNOWN_LOGIN, "No customer with login " + login);
    }

    private Object smsLoginWithMac(Request r) {
        checkSmsVendor(r);
        Customer c = customerByMac(r.has("mac_address") ? r.string("mac_address") : null);
        if (c == null) throw new Fail(SMS_INCORRECT_LOGIN_PASSWORD, "No customer for this MAC address");
        return loginResponse(c);
    }

    private void checkSmsVendor(Request r) {
        if (r.has("vendors_id") && r.longArg("vendors_id") != num(section("vendor").get("id"))) {
            throw new Fail(SMS_UNKNOWN_PORTAL, "Unknown vendor " + r.string("vendors_id"));
        }
    }

    private Object loginResponse(Customer c) {
        return obj("customers_id", c.id, "customers_token", newSession(c));
    }

    private String newSession(Customer c) {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(token, c.id);
        return token;
    }

    private Object portal(Request r) {
        Map<String, Object> portal = section("portal");
        if (r.longArg("motvPortalsId") != num(portal.get("id"))) throw new Fail(SMS_UNKNOWN_PORTAL, "Unknown portal " + r.string("motvPortalsId"));
        Map<String, Object> sections = map(portal.get("sections"));
        return obj("motv_portals_sections", obj("apps", sections.get("apps"), "homepage", sections.get("homepage"),
                        "live", sections.get("live"), "radio", sections.get("radio"), "recordings", sections.get("recordings"),
                        "vod", sections.get("vod")),
                "motv_portals_section_live_url", r.url(portal.get("liveUrl")),
                "motv_portals_section_homepage_url", r.url(portal.get("homepageUrl")),
                "motv_portals_section_recordings_url", r.url(portal.get("recordingsUrl")),
                "motv_portals_section_vod_url", r.url(portal.get("vodUrl")));
    }

    // ---------------------------------------------------------------- Provider lookup

    private Object providerByMac(Request r) {
        if (!r.has("mac") || customerByMac(r.string("mac")) == null) throw new Fail(UNKNOWN_MAC, "No provider for this MAC address");
        return providerDto(r);
    }

    private Object providerByName(Request r) {
        Map<String, Object> p = section("provider");
        String name = r.has("name") ? r.string("name").trim() : "";
        if (!name.equalsIgnoreCase(String.valueOf(p.get("name"))) && !name.equalsIgnoreCase(String.valueOf(p.get("code")))) {
            throw new Fail(UNKNOWN_PROVIDER, "No provider named " + name);
        }
        return providerDto(r);
    }

    private Object providerDto(Request r) {
        Map<String, Object> p = section("provider");
        return obj("name", p.get("name"), "color", p.get("color"), "image", r.url(p.get("image")),
                "loginImageCenterCrop", p.get("loginImageCenterCrop"), "mw", r.base + "mw/", "api", r.base + "sms/",
                "portal", num(p.get("portal")), "vendor", num(p.get("vendor")));
    }

    private Customer customerByMac(String mac) {
        if (mac == null) return null;
        String wanted = normalizeMac(mac);
        for (Customer c : customers.values()) if (normalizeMac(String.valueOf(c.data.get("mac"))).equals(wanted)) return c;
        return null;
    }

    private static String normalizeMac(String mac) {
        return mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------- Channels and EPG

    private Map<String, Object> channel(long id) {
        for (Map<String, Object> ch : list("channels")) if (num(ch.get("id")) == id) return ch;
        throw new Fail(CHANNEL_UNKNOWN, "Unknown channel " + id);
    }

    private boolean subscribed(Customer c, long channelId) {
        for (Object o : listOf(c.data.get("channels"))) if (num(o) == channelId) return true;
        return false;
    }

    /**
     * Channels that can be watched over IP; bcastOnly / mcastOnly add those that only reach the
     * device by DVB broadcast / by multicast.
     */
    private Object channels(Request r) {
        boolean bcastOnly = r.bool("bcastOnly"), mcastOnly = r.bool("mcastOnly");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> ch : list("channels")) {
            if (bool(ch.get("ucast")) || (bcastOnly && bool(ch.get("bcast"))) || (mcastOnly && bool(ch.get("mcast")))) {
                out.add(channelDto(r, ch));
            }
        }
        return out;
    }

    private Map<String, Object> channelDto(Request r, Map<String, Object> ch) {
        long id = num(ch.get("id"));
        List<Long> categories = new ArrayList<>();
        for (Object o : listOf(ch.get("categories"))) categories.add(num(o));
        return obj("channels_id", id, "channels_number", num(ch.get("number")), "channels_name", ch.get("name"),
                "channels_type", ch.get("type"), "channels_categories", categories,
                "channels_logo", r.base + "media/logo/" + id + ".png", "channels_order", num(ch.get("number")),
                "channels_locked", subscribed(r.customer, id) ? 0 : 1, "channels_forced_pin", bool(ch.get("forcedPin")) ? 1 : 0,
                "allowed_recordings", bool(ch.get("recordings")), "channels_recording_length", num(ch.get("catchupMin")),
                "customers_recording_length", num(r.customer.data.get("recordingLengthMin")),
                "bcast", bool(ch.get("bcast")), "mcast", bool(ch.get("mcast")), "ucast", bool(ch.get("ucast")),
                "channels_rating", ch.get("rating") == null ? null : num(ch.get("rating")));
    }

    private Object startupChannel(Request r) {
        Object id = r.customer.data.get("startupChannel");
        if (id == null || !subscribed(r.customer, num(id))) return null;
        return channelDto(r, channel(num(id)));
    }

    /**
     * Live or (with timestamp, epoch seconds) time-shifted stream: BCAST or MCAST when asked for
     * and offered by the channel, else IP; subscription and catch-up window are checked.
     */
    private Object channelStream(Request r) {
        Map<String, Object> ch = channel(r.longArg("channelsId"));
        long id = num(ch.get("id"));
        if (!subscribed(r.customer, id)) throw new Fail(CHANNEL_UNAUTHORIZED, "Channel " + id + " is not subscribed");
        Instant at = r.has("timestamp") ? Instant.ofEpochSecond(r.longArg("timestamp")) : null;
        Instant now = Instant.now();
        if (at != null && (at.isAfter(now) || Duration.between(at, now).toMinutes() > num(ch.get("catchupMin")))) {
            throw new Fail(CHANNEL_STREAM_UNAVAILABLE, "No catch-up of channel " + id + " at " + at);
        }
        String delivery;
        if (at == null && r.bool("bcast") && bool(ch.get("bcast"))) delivery = "BCAST";
        else if (at == null && r.bool("mcast") && bool(ch.get("mcast"))) delivery = "MCAST";
        else if (bool(ch.get("ucast"))) delivery = "IP";
        else throw new Fail(CHANNEL_STREAM_UNAVAILABLE, "Channel " + id + " has no stream for this device");
        Map<String, Object> edge = chooseEdge(r);
        String format = manifest(r);
        Map<String, Object> stream = stream(r, "live", delivery, format, edge, delivery.equals("MCAST") ? multicast(id)
                : edgeUrl(r, edge) + "live/" + id + (at != null ? "/" + at.getEpochSecond() : "") + manifestFile(format),
                "channel:" + id, ch);
        stream.put("allowSeek", num(ch.get("catchupMin")) > 0);
        stream.put("isPinProtected", bool(ch.get("forcedPin")));
        // How far behind live the stream starts, in seconds: 0 for live.
        stream.put("offset", at != null ? Duration.between(at, now).getSeconds() : 0L);
        if (delivery.equals("BCAST")) {
            Map<String, Object> b = map(ch.get("broadcast"));
            stream.put("broadcast_parameters", obj("channels_broadcast_type", b.get("type"),
                    "channels_broadcast_frequency", num(b.get("frequency")), "channels_broadcast_original_network_id", num(b.get("originalNetworkId")),
                    "channels_broadcast_service_id", num(b.get("serviceId")), "channels_broadcast_transport_stream_id", num(b.get("transportStreamId")),
                    "channels_broadcast_bandwidth", b.get("bandwidth") == null ? null : num(b.get("bandwidth")),
                    "channels_broadcast_plp", b.get("plp") == null ? null : num(b.get("plp"))));
        }
        return stream;
    }

    /** An MCAST stream: the channel sent as MPEG-TS to a free UDP port on this machine while the app reads it. */
    private String multicast(long channelId) {
        senders.removeIf(MulticastSender::stopped);
        MulticastSender sender = MulticastSender.start(channelId);
        senders.add(sender);
        return sender.url();
    }

    /** The stand-in stops: so do its multicast senders. */
    synchronized void stop() {
        senders.forEach(MulticastSender::stop);
    }

    private Object dvbRegions(Request r) {
        Map<String, Object> all = section("dvbRegions");
        String network = r.string("dvbRegionsNetwork");
        if (!all.containsKey(network)) throw new Fail(GENERAL, "Unknown DVB network " + network);
        return all.get(network);
    }

    private Object channelCategories(Request r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("channelCategories")) {
            out.add(obj("channels_categories_id", num(c.get("id")), "channels_categories_name", c.get("name"),
                    "channels_categories_description", c.get("description"),
                    "channels_categories_image", r.base + "media/category/" + num(c.get("id")) + ".png", "order", num(c.get("order"))));
        }
        return out;
    }

    /**
     * Events filtered by ids, channels and the time range [from, to] (events overlapping it; a
     * single instant gives the event running then). timestamp is accepted and not used.
     */
    private Object epgEvents(Request r) {
        List<Long> ids = r.longs("ids"), channelIds = r.longs("channels");
        Instant from = r.date("from"), to = r.date("to");
        List<Object> out = new ArrayList<>();
        for (Event e : events) {
            if (!ids.isEmpty() && !ids.contains(e.id)) continue;
            if (!channelIds.isEmpty() && !channelIds.contains(e.channel)) continue;
            if (to != null && !e.start.isBefore(to) && !(from != null && from.equals(to) && e.start.equals(to))) continue;
            if (from != null && !e.end.isAfter(from)) continue;
            out.add(eventDto(r, e));
        }
        return out;
    }

    private Map<String, Object> eventDto(Request r, Event e) {
        Map<String, Object> ch = channel(e.channel);
        long categoryId = num(listOf(ch.get("categories")).get(0));
        return obj("epg_events_id", e.id, "channels_id", e.channel, "epg_events_title", e.title,
                "epg_events_start", e.start.toString(), "epg_events_end", e.end.toString(),
                "epg_events_desc", e.title + " on " + ch.get("name") + ".", "epg_events_categories_id", categoryId,
                "epg_events_categories", categoryName(categoryId), "epg_events_icon", r.base + "media/epg/" + e.id + ".jpg",
                "epg_events_icon_width", 640L, "epg_events_icon_height", 360L,
                "epg_events_rating", ch.get("rating") == null ? null : num(ch.get("rating")));
    }

    private String categoryName(long id) {
        for (Map<String, Object> c : list("channelCategories")) if (num(c.get("id")) == id) return String.valueOf(c.get("name"));
        return null;
    }

    private Event event(long id) {
        Event e = eventsById.get(id);
        if (e == null) throw new Fail(GENERAL, "Unknown event " + id);
        return e;
    }

    // ---------------------------------------------------------------- Recordings

    private Object addRecording(Request r) {
        Event e = event(r.longArg("epg_events_id"));
        for (Recording rec : r.customer.recordings) if (rec.event.id == e.id) return recordingDto(r, rec);
        Map<String, Object> ch = channel(e.channel);
        if (!subscribed(r.customer, e.channel)) throw new Fail(CHANNEL_UNAUTHORIZED, "Channel " + e.channel + " is not subscribed");
        if (!bool(ch.get("recordings"))) throw new Fail(GENERAL, "Channel " + ch.get("name") + " cannot be recorded");
        if (!e.end.isAfter(Instant.now().minus(Duration.ofMinutes(num(ch.get("catchupMin")))))) {
            throw new Fail(GENERAL, "The programme is no longer available for recording");
        }
        if (recordingUsed(r.customer) + minutes(e) > num(r.customer.data.get("recordingLengthMin"))) {
            throw new Fail(RECORDING_EXCEEDED_LENGTH, "Not enough recording space left");
        }
        Recording rec = new Recording(nextRecordingId++, e);
        r.customer.recordings.add(rec);
        return recordingDto(r, rec);
    }

    private Object removeRecording(Request r) {
        Recording rec = recording(r);
        r.customer.recordings.remove(rec);
        return null;
    }

    private Recording recording(Request r) {
        long eventId = r.longArg("epg_events_id");
        for (Recording rec : r.customer.recordings) if (rec.event.id == eventId) return rec;
        throw new Fail(RECORDING_UNKNOWN, "No recording of event " + eventId);
    }

    private static long minutes(Event e) {
        return Duration.between(e.start, e.end).toMinutes();
    }

    private static long recordingUsed(Customer c) {
        long used = 0;
        for (Recording rec : c.recordings) used += minutes(rec.event);
        return used;
    }

    private Object recordingDto(Request r, Recording rec) {
        Map<String, Object> dto = eventDto(r, rec.event);
        dto.put("recordings_id", rec.id);
        dto.put("devices_type_allowed", true);
        dto.put("playable", !rec.event.end.isAfter(Instant.now()));
        return dto;
    }

    /** The recordings screen: the finished recordings, then the planned ones. */
    private Object recordingRows(Request r) {
        List<Object> done = new ArrayList<>(), planned = new ArrayList<>();
        Instant now = Instant.now();
        // Newest finished recording first, soonest planned one first.
        for (Recording rec : sortedRecordings(r.customer)) {
            if (rec.event.end.isAfter(now)) planned.add(0, eventRecommendation(r, rec.event, "Recording"));
            else done.add(eventRecommendation(r, rec.event, "Recording"));
        }
        List<Object> rows = new ArrayList<>();
        if (!done.isEmpty()) rows.add(row(1, "Recorded", null, done));
        if (!planned.isEmpty()) rows.add(row(2, "Planned", null, planned));
        return rows;
    }

    private List<Recording> sortedRecordings(Customer c) {
        List<Recording> sorted = new ArrayList<>(c.recordings);
        sorted.sort(Comparator.comparing((Recording rec) -> rec.event.start).reversed());
        return sorted;
    }

    private Object recordingStream(Request r) {
        Recording rec = recording(r);
        if (rec.event.start.isAfter(Instant.now())) throw new Fail(RECORDING_UNKNOWN, "The recording has not started yet");
        Map<String, Object> edge = chooseEdge(r);
        String format = manifest(r);
        Map<String, Object> stream = stream(r, "recording", "IP", format, edge,
                edgeUrl(r, edge) + "recordings/" + rec.id + manifestFile(format), "channel:" + rec.event.channel, channel(rec.event.channel));
        stream.put("allowSeek", true);
        stream.put("thumbnails", thumbnails(edgeUrl(r, edge) + "recordings/" + rec.id));
        stream.put("isPinProtected", bool(channel(rec.event.channel).get("forcedPin")));
        return stream;
    }

    // ---------------------------------------------------------------- VOD

    private Map<String, Object> vod(long id) {
        for (Map<String, Object> v : list("vods")) if (num(v.get("id")) == id) return v;
        throw new Fail(VOD_UNKNOWN, "Unknown VOD " + id);
    }

    private boolean vodLocked(Customer c, Map<String, Object> vod) {
        return !listOf(c.data.get("vodPackages")).contains(vod.get("package"));
    }

    private Object vodDto(Request r, Map<String, Object> v) {
        long id = num(v.get("id"));
        List<Object> genres = new ArrayList<>();
        for (Object g : listOf(v.get("genres"))) genres.add(obj("genres_id", num(g), "genres_name", genreName(num(g))));
        long firstGenre = num(listOf(v.get("genres")).get(0));
        return obj("vods_id", id, "vods_name", v.get("name"), "vods_duration", num(v.get("durationSec")),
                "vods_locked", vodLocked(r.customer, v) ? 1 : 0, "vods_description", v.get("description"),
                "vods_image", r.base + "media/vod/" + id + ".jpg", "vods_image_width", 1280L, "vods_image_height", 720L,
                "vods_rating", v.get("rating") == null ? null : num(v.get("rating")), "vods_imdb_rating", v.get("imdbRating"),
                "vods_released", v.get("released"), "vods_season", v.get("season") == null ? null : num(v.get("season")),
                "vods_episode", v.get("episode") == null ? null : num(v.get("episode")),
                "vods_categories_id", firstGenre, "categories_name", genreName(firstGenre), "genres", genres,
                "vods_actors", persons(v.get("actors"), "actor"), "vods_directors", persons(v.get("directors"), "director"));
    }

    private static List<Object> persons(Object list, String type) {
        List<Object> out = new ArrayList<>();
        for (Object o : listOf(list)) {
            Map<String, Object> p = map(o);
            out.add(obj("persons_id", num(p.get("id")), "persons_name", p.get("name"), "persons_type", type));
        }
        return out;
    }

    private Object vodStream(Request r) {
        Map<String, Object> v = vod(r.longArg("vodsId"));
        if (vodLocked(r.customer, v)) throw new Fail(VOD_UNAUTHORIZED, "VOD " + num(v.get("id")) + " is not part of the subscription");
        return vodStreamOf(r, v, null);
    }

    private Map<String, Object> vodStreamOf(Request r, Map<String, Object> v, Long previewSeconds) {
        Map<String, Object> edge = chooseEdge(r);
        String format = manifest(r);
        long id = num(v.get("id"));
        Map<String, Object> stream = stream(r, "vod", "IP", format, edge, edgeUrl(r, edge) + "vod/" + id + manifestFile(format), "vod:" + id, v);
        stream.put("allowSeek", true);
        stream.put("thumbnails", thumbnails(edgeUrl(r, edge) + "vod/" + id));
        for (Object item : listOf(r.customer.data.get("continueWatching"))) {
            Map<String, Object> m = map(item);
            if ("VOD".equals(m.get("type")) && num(m.get("id")) == id) stream.put("offset", num(m.get("offset")));
        }
        if (previewSeconds != null) stream.put("previewDuration", previewSeconds);
        return stream;
    }

    private Map<String, Object> genre(long id) {
        for (Map<String, Object> g : list("genres")) {
            if (num(g.get("id")) == id) return g;
            for (Object s : listOf(g.get("sub"))) if (num(map(s).get("id")) == id) return map(s);
        }
        throw new Fail(GENERAL, "Unknown genre " + id);
    }

    private String genreName(long id) {
        return String.valueOf(genre(id).get("name"));
    }

    private List<Map<String, Object>> vodsInGenres(long... genreIds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : list("vods")) {
            List<Long> genres = new ArrayList<>();
            for (Object g : listOf(v.get("genres"))) genres.add(num(g));
            boolean all = true;
            for (long g : genreIds) all &= genres.contains(g);
            if (all) out.add(v);
        }
        return out;
    }

    /** Without genresId one row per genre; with it one row per sub-genre (or the genre itself). */
    private Object vodRows(Request r) {
        List<Object> rows = new ArrayList<>();
        if (!r.has("genresId")) {
            for (Map<String, Object> g : list("genres")) rows.add(row(num(g.get("id")), String.valueOf(g.get("name")), null, null));
            return rows;
        }
        Map<String, Object> g = genre(r.longArg("genresId"));
        for (Object s : listOf(g.get("sub"))) rows.add(row(num(map(s).get("id")), String.valueOf(map(s).get("name")), null, null));
        if (rows.isEmpty()) rows.add(row(num(g.get("id")), String.valueOf(g.get("name")), null, null));
        return rows;
    }

    /** all=false: the VODs of genre genresId; all=true: those also in sub-genre subGenresId. */
    private Object vodRow(Request r) {
        long genreId = r.longArg("genresId");
        long rowId = r.bool("all") && r.has("subGenresId") ? r.longArg("subGenresId") : genreId;
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> v : vodsInGenres(genreId, rowId)) items.add(vodRecommendation(r, v));
        return row(rowId, genreName(rowId), null, items);
    }

    // ---------------------------------------------------------------- Recommendation engine

    /** Refuses a customer without the engine; the app asks only after checking the flag (event recommendations), the rest answers everyone. */
    private Customer engine(Request r) {
        if (!bool(r.customer.data.get("recommendationEngine"))) throw new Fail(RECOMMENDATION_ENGINE_DISABLED, "The recommendation engine is off for this customer");
        return r.customer;
    }

    private Object homepage(Request r, boolean withItems) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> def : list("homepageRows")) {
            rows.add(withItems ? homepageRow(r, def) : row(num(def.get("id")), String.valueOf(def.get("title")), rowType(def), null));
        }
        return rows;
    }

    private Map<String, Object> homepageRowData(long id) {
        for (Map<String, Object> def : list("homepageRows")) if (num(def.get("id")) == id) return def;
        throw new Fail(GENERAL, "Unknown row " + id);
    }

    private static String rowType(Map<String, Object> def) {
        return "continue".equals(def.get("kind")) ? "continue watching" : String.valueOf(def.get("kind"));
    }

    /** One homepage row with its items, computed from its kind. */
    private Object homepageRow(Request r, Map<String, Object> def) {
        Customer c = r.customer;
        Instant now = Instant.now();
        List<Object> items = new ArrayList<>();
        switch (String.valueOf(def.get("kind"))) {
            case "live" -> {
                for (Event e : events) {
                    if (subscribed(c, e.channel) && !e.start.isAfter(now) && e.end.isAfter(now)) items.add(eventRecommendation(r, e, "TV"));
                }
            }
            case "continue" -> {
                for (Object o : listOf(c.data.get("continueWatching"))) {
                    Map<String, Object> m = map(o);
                    Map<String, Object> rec = vodRecommendation(r, vod(num(m.get("id"))));
                    rec.put("preferred_offset", num(m.get("offset")));
                    items.add(rec);
                }
            }
            case "mylist" -> {
                for (Map<String, Object> item : c.myList) {
                    Object rec = itemRecommendation(r, num(item.get("id")), String.valueOf(item.get("type")));
                    if (rec != null) items.add(rec);
                }
            }
            case "genre" -> {
                for (Map<String, Object> v : vodsInGenres(num(def.get("genre")))) items.add(vodRecommendation(r, v));
            }
            case "recordings" -> {
                for (Recording rec : sortedRecordings(c)) if (!rec.event.end.isAfter(now)) items.add(eventRecommendation(r, rec.event, "Recording"));
            }
            case "youtube" -> {
                for (Map<String, Object> v : list("youtubeVideos")) items.add(youtubeRecommendation(r, v));
            }
            case "images" -> {
                // An image that enlarges (its click: enlarge) or opens its page in the web view (url).
                for (Object o : listOf(def.get("images"))) {
                    Map<String, Object> m = map(o);
                    items.add(obj("id", num(m.get("id")), "type", "Image", "title", m.get("title"), "image", r.url(m.get("image")),
                            "image_width", 1280L, "image_height", 720L, "action_type", m.get("click"), "action", r.url(m.get("url")), "locked", 0));
                }
            }
            default -> throw new Fail(GENERAL, "Unknown row kind " + def.get("kind"));
        }
        return row(num(def.get("id")), String.valueOf(def.get("title")), rowType(def), items);
    }

    /** A VOD genre as a category: one row per sub-genre (or the genre's own row). */
    private Object category(Request r) {
        long id = r.longArg("categoriesId");
        Map<String, Object> g = null;
        for (Map<String, Object> top : list("genres")) if (num(top.get("id")) == id) g = top;
        if (g == null) throw new Fail(GENERAL, "Unknown category " + id);
        List<Object> rows = new ArrayList<>();
        List<Object> subs = listOf(g.get("sub"));
        for (Object s : subs.isEmpty() ? List.of((Object) g) : subs) {
            long rowId = num(map(s).get("id"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> v : vodsInGenres(id, rowId)) items.add(vodRecommendation(r, v));
            rows.add(row(rowId, String.valueOf(map(s).get("name")), null, items));
        }
        return obj("category", obj("categories_id", id, "categories_name", g.get("name"),
                "categories_image", r.base + "media/genre/" + id + ".jpg"), "rows", rows);
    }

    /** "More like this": VODs sharing a genre, upcoming programmes of the same channel, or YouTube videos sharing a tag. */
    private Object eventRecommendations(Request r) {
        engine(r);
        long id = r.longArg("id");
        String type = r.string("type");
        List<Object> items = new ArrayList<>();
        String title;
        switch (type) {
            case "VOD" -> {
                Map<String, Object> v = vod(id);
                for (Object g : listOf(v.get("genres"))) {
                    for (Map<String, Object> other : vodsInGenres(num(g))) {
                        Map<String, Object> rec = vodRecommendation(r, other);
                        if (num(other.get("id")) != id && !items.contains(rec)) items.add(rec);
                    }
                }
                title = "More like this";
            }
            case "TV", "Recording", "Channel" -> {
                long channelId = type.equals("Channel") ? num(channel(id).get("id")) : event(id).channel;
                for (Event e : upcoming(channelId, type.equals("Channel") ? null : event(id), 6)) items.add(eventRecommendation(r, e, "TV"));
                title = "Coming up on " + channel(channelId).get("name");
            }
            case "Youtube" -> {
                items.addAll(relatedVideos(r, id));
                title = "Related videos";
            }
            default -> throw new Fail(GENERAL, "No recommendations for type " + type);
        }
        List<Object> rows = new ArrayList<>();
        if (!items.isEmpty()) rows.add(row(1, title, null, items));
        return rows;
    }

    private List<Event> upcoming(long channelId, Event after, int limit) {
        Instant from = after != null ? after.end : Instant.now();
        List<Event> out = new ArrayList<>();
        for (Event e : events) {
            if (e.channel == channelId && (after != null ? !e.start.isBefore(from) : e.end.isAfter(from)) && (after == null || e.id != after.id)) out.add(e);
            if (out.size() == limit) break;
        }
        return out;
    }

    /** A preview stream: two minutes of a VOD (locked or not), or the live channel of a programme. */
    private Object preview(Request r) {
        long id = r.longArg("id");
        String type = r.string("type");
        switch (type) {
            case "VOD":
                return vodStreamOf(r, vod(id), 120L);
            case "TV":
            case "Channel": {
                Map<String, Object> ch = channel(type.equals("TV") ? event(id).channel : id);
                Map<String, Object> edge = chooseEdge(r);
                String format = manifest(r);
                long channelId = num(ch.get("id"));
                Map<String, Object> stream = stream(r, "live", "IP", format, edge, edgeUrl(r, edge) + "live/" + channelId + manifestFile(format), "channel:" + channelId, ch);
                stream.put("allowSeek", false);
                stream.put("previewDuration", 60L);
                return stream;
            }
            default:
                throw new Fail(GENERAL, "No preview for type " + type);
        }
    }

    /** What to play next: the next episodes or the VODs of the same top genre, the following programmes, or related videos. */
    private Object nextPlaybackItems(Request r) {
        long id = r.longArg("id");
        String type = r.string("type");
        List<Object> items = new ArrayList<>();
        switch (type) {
            case "VOD" -> {
                Map<String, Object> v = vod(id);
                List<Map<String, Object>> same = vodsInGenres(num(listOf(v.get("genres")).get(0)));
                same.sort(Comparator.comparing((Map<String, Object> o) -> !Objects.equals(o.get("name"), v.get("name")))
                        .thenComparing(o -> o.get("season") == null ? 0L : num(o.get("season")))
                        .thenComparing(o -> o.get("episode") == null ? 0L : num(o.get("episode"))));
                boolean afterCurrent = false;
                for (Map<String, Object> other : same) {
                    if (num(other.get("id")) == id) { afterCurrent = true; continue; }
                    boolean sameSeries = Objects.equals(other.get("name"), v.get("name"));
                    if (!sameSeries || afterCurrent) items.add(vodRecommendation(r, other));
                }
            }
            case "TV", "Recording" -> {
                Event e = event(id);
                for (Event next : upcoming(e.channel, e, 5)) items.add(eventRecommendation(r, next, "TV"));
            }
            case "Channel" -> {
                for (Event next : upcoming(num(channel(id).get("id")), null, 5)) items.add(eventRecommendation(r, next, "TV"));
            }
            case "Youtube" -> items.addAll(relatedVideos(r, id));
            default -> throw new Fail(GENERAL, "Nothing to play after type " + type);
        }
        return items;
    }

    /** Case-insensitive search in channel names, titles of current and coming programmes, and VOD names. */
    private Object search(Request r) {
        String q = r.string("search").trim().toLowerCase(Locale.ROOT);
        if (q.length() < 2) throw new Fail(GENERAL, "The search needs at least two characters");
        List<Object> channels = new ArrayList<>(), programmes = new ArrayList<>(), vods = new ArrayList<>();
        for (Map<String, Object> ch : list("channels")) {
            if (String.valueOf(ch.get("name")).toLowerCase(Locale.ROOT).contains(q)) channels.add(channelRecommendation(r, ch));
        }
        Set<String> seen = new LinkedHashSet<>();
        Instant now = Instant.now();
        for (Event e : events) {
            if (e.end.isAfter(now) && e.title.toLowerCase(Locale.ROOT).contains(q) && seen.add(e.channel + "/" + e.title)) {
                programmes.add(eventRecommendation(r, e, "TV"));
            }
        }
        for (Map<String, Object> v : list("vods")) {
            if (String.valueOf(v.get("name")).toLowerCase(Locale.ROOT).contains(q)) vods.add(vodRecommendation(r, v));
        }
        List<Object> rows = new ArrayList<>();
        if (!channels.isEmpty()) rows.add(row(1, "Channels", null, channels));
        if (!programmes.isEmpty()) rows.add(row(2, "TV programmes", null, programmes));
        if (!vods.isEmpty()) rows.add(row(3, "Movies and series", null, vods));
        return rows;
    }

    private Object addToMyList(Request r) {
        Customer c = r.customer;
        long id = r.longArg("id");
        String type = r.string("type");
        if (itemRecommendation(r, id, type) == null) throw new Fail(GENERAL, "Type " + type + " cannot be put on the list");
        Map<String, Object> item = obj("id", id, "type", type);
        if (!c.myList.contains(item)) c.myList.add(item);
        return c.myList;
    }

    /** Removes the item; a programme counts the same as TV or Recording, as in the app. */
    private Object removeFromMyList(Request r) {
        Customer c = r.customer;
        long id = r.longArg("id");
        String type = r.string("type");
        Collection<String> types = type.equals("TV") || type.equals("Recording") ? List.of("TV", "Recording") : List.of(type);
        if (!c.myList.removeIf(item -> num(item.get("id")) == id && types.contains(String.valueOf(item.get("type"))))) {
            throw new Fail(GENERAL, type + " " + id + " is not on the list");
        }
        return c.myList;
    }

    private Map<String, Object> itemRecommendation(Request r, long id, String type) {
        return switch (type) {
            case "VOD" -> vodRecommendation(r, vod(id));
            case "TV", "Recording" -> eventRecommendation(r, event(id), type);
            case "Channel" -> channelRecommendation(r, channel(id));
            default -> null;
        };
    }

    private Map<String, Object> vodRecommendation(Request r, Map<String, Object> v) {
        long id = num(v.get("id"));
        return obj("id", id, "type", "VOD", "title", v.get("name"), "description", v.get("description"),
                "subtitle", v.get("episode") == null ? null : "S" + num(v.get("season")) + " E" + num(v.get("episode")),
                "episode", v.get("episode") == null ? null : String.valueOf(num(v.get("episode"))),
                "image", r.base + "media/vod/" + id + ".jpg", "image_width", 1280L, "image_height", 720L,
                "duration", num(v.get("durationSec")), "locked", vodLocked(r.customer, v) ? 1 : 0,
                "rating", v.get("rating") == null ? null : num(v.get("rating")));
    }

    /** The other YouTube videos that share a tag with the given one. */
    private List<Object> relatedVideos(Request r, long id) {
        List<Object> tags = null;
        for (Map<String, Object> v : list("youtubeVideos")) if (num(v.get("id")) == id) tags = listOf(v.get("tags"));
        if (tags == null) throw new Fail(GENERAL, "Unknown video " + id);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> other : list("youtubeVideos")) {
            if (num(other.get("id")) != id && !Collections.disjoint(tags, listOf(other.get("tags")))) items.add(youtubeRecommendation(r, other));
        }
        return items;
    }

    private Map<String, Object> youtubeRecommendation(Request r, Map<String, Object> v) {
        long id = num(v.get("id"));
        return obj("id", id, "type", "Youtube", "title", v.get("title"), "youtube_id", v.get("youtubeId"),
                "image", r.base + "media/youtube/" + id + ".jpg", "image_width", 1280L, "image_height", 720L,
                "duration", num(v.get("durationSec")), "locked", 0);
    }

    private Map<String, Object> eventRecommendation(Request r, Event e, String type) {
        Map<String, Object> ch = channel(e.channel);
        return obj("id", e.id, "type", type, "title", e.title, "description", e.title + " on " + ch.get("name") + ".",
                "channels_id", e.channel, "channels_name", ch.get("name"), "channels_logo", r.base + "media/logo/" + e.channel + ".png",
                "start", e.start.toString(), "end", e.end.toString(), "duration", Duration.between(e.start, e.end).getSeconds(),
                "image", r.base + "media/epg/" + e.id + ".jpg", "image_width", 640L, "image_height", 360L,
                "locked", subscribed(r.customer, e.channel) ? 0 : 1, "rating", ch.get("rating") == null ? null : num(ch.get("rating")));
    }

    private Map<String, Object> channelRecommendation(Request r, Map<String, Object> ch) {
        long id = num(ch.get("id"));
        return obj("id", id, "type", "Channel", "title", ch.get("name"), "channels_id", id, "channels_name", ch.get("name"),
                "channels_logo", r.base + "media/logo/" + id + ".png", "image", r.base + "media/logo/" + id + ".png",
                "locked", subscribed(r.customer, id) ? 0 : 1);
    }

    private static Map<String, Object> row(long id, String title, String type, List<Object> items) {
        return obj("id", id, "title", title, "type", type, "data", items);
    }

    // ---------------------------------------------------------------- Rating, vendor, customer

    private Object rating(Request r) {
        long age = r.longArg("rating");
        for (Object o : values("ratings")) if (num(o) == age) return r.base + "media/rating/" + age + ".png";
        throw new Fail(GENERAL, "No rating badge for age " + age);
    }

    private Object vendor(Request r) {
        Map<String, Object> v = section("vendor");
        if (r.has("vendors_id") && r.longArg("vendors_id") != num(v.get("id"))) throw new Fail(GENERAL, "Unknown vendor " + r.string("vendors_id"));
        return obj("vendors_mac_login", bool(v.get("macLogin")) ? 1 : 0, "vendors_qr_code", bool(v.get("qrLogin")) ? 1 : 0,
                "vendors_androidtv_player", v.get("player"), "vendors_androidtv_player_auto", bool(v.get("playerAuto")) ? 1 : 0,
                "vendors_outage_image", r.url(v.get("outageImage")), "vendors_playback_inactivity_timeout", num(v.get("inactivityTimeoutMin")),
                "vendors_rcu_number_invocation_delay", num(v.get("rcuDelayMs")), "vendors_dvb_networks", v.get("dvbNetworks"),
                "vendors_phone", v.get("phone"), "vendors_player_watermark_image", r.url(v.get("watermarkImage")));
    }

    private Object lockedChannelPlaceholder(Request r) {
        Map<String, Object> ch = channel(r.longArg("channelsId"));
        Map<String, Object> v = section("vendor");
        return obj("vendors_locked_item_type", "text",
                "vendors_locked_item_text", String.format(String.valueOf(v.get("lockedChannelText")), ch.get("name"), v.get("phone")),
                "vendors_locked_item_url", r.base + "shop/channel/" + num(ch.get("id")));
    }

    private Object lockedVodPlaceholder(Request r) {
        Map<String, Object> vod = vod(r.longArg("vodsId"));
        return obj("vendors_locked_item_type", "image", "vendors_locked_item_image", r.url(section("vendor").get("lockedVodImage")),
                "vendors_locked_item_url", r.base + "shop/vod/" + num(vod.get("id")), "vendors_locked_item_url_close", r.base + "shop/close");
    }

    private Object customerDto(Customer c) {
        return obj("customers_id", c.id, "customers_login", c.data.get("login"),
                "customers_recommendation_engine_enabled", bool(c.data.get("recommendationEngine")),
                "customers_recording_length", num(c.data.get("recordingLengthMin")), "customers_recording_used", recordingUsed(c));
    }

    /** QR sign-in, step 1: a new eight-digit code for the TV to show. */
    private Object requestQrCode(Request r) {
        if (r.has("vendorsId") && r.longArg("vendorsId") != num(section("vendor").get("id"))) throw new Fail(GENERAL, "Unknown vendor " + r.string("vendorsId"));
        if (!bool(section("vendor").get("qrLogin"))) throw new Fail(GENERAL, "QR sign-in is off for this vendor");
        Instant now = Instant.now();
        qrCodes.values().removeIf(q -> q.created.plus(QR_CODE_LIFETIME).isBefore(now));
        long code;
        do code = 10_000_000L + random.nextInt(90_000_000); while (qrCodes.containsKey(code));
        qrCodes.put(code, new QrCode(now));
        return code;
    }

    /**
     * QR sign-in, step 2 (stand-in only; it stands for the phone): confirms the code for the
     * customer of the Bearer token, or of login and password.
     */
    private Object confirmQrCode(Request r) {
        QrCode q = liveQrCode(r.longArg("code"));
        Customer c = r.customer;
        if (c == null) {
            for (Customer candidate : customers.values()) {
                if (r.has("login") && candidate.data.get("login").equals(r.string("login"))
                        && r.has("password") && candidate.data.get("password").equals(r.string("password"))) c = candidate;
            }
        }
        if (c == null) throw new Fail(GENERAL, "Incorrect login or password");
        q.customer = c.id;
        return obj("customers_id", c.id, "code", r.longArg("code"));
    }

    /** QR sign-in, step 3: the TV polls the code; once confirmed it gets the session token, the same one while the code lives. */
    private Object qrCodeData(Request r) {
        long code = r.longArg("code");
        QrCode q = liveQrCode(code);
        if (q.customer == null) throw new Fail(GENERAL, "The code has not been confirmed yet");
        if (q.token == null) q.token = newSession(customers.get(q.customer));
        return obj("login_qr_token", q.token);
    }

    private QrCode liveQrCode(long code) {
        QrCode q = qrCodes.get(code);
        if (q == null || q.created.plus(QR_CODE_LIFETIME).isBefore(Instant.now())) throw new Fail(GENERAL, "Unknown or expired code " + code);
        return q;
    }

    // ---------------------------------------------------------------- Devices, edges, profiles

    private Device device(Request r, boolean create) {
        String hash = r.string("devicesHash");
        Device d = r.customer.devices.get(hash);
        if (d == null) {
            if (!create) throw new Fail(GENERAL, "Unknown device " + hash);
            if (r.customer.devices.size() >= num(section("vendor").get("maxDevices"))) throw new Fail(DEVICE_COUNT_EXCEEDED, "Too many devices");
            d = new Device(hash);
            r.customer.devices.put(hash, d);
        }
        if (r.has("devicesIdentification")) d.identification = r.string("devicesIdentification");
        return d;
    }

    private Object findCurrentDevice(Request r) {
        Device d = device(r, true);
        if (r.has("googleToken")) d.googleToken = r.string("googleToken");
        return deviceDto(d);
    }

    /** Sets the DVB regions given; each must be a region of its network. */
    private Object updateDevice(Request r) {
        Device d = device(r, true);
        String[][] keys = {{"devicesDvbCRegionsId", "TYPE_DVB_C"}, {"devicesDvbSRegionsId", "TYPE_DVB_S"},
                {"devicesDvbTRegionsId", "TYPE_DVB_T"}, {"devicesDvbT2RegionsId", "TYPE_DVB_T2"}};
        for (String[] k : keys) {
            if (!r.has(k[0])) continue;
            long region = r.longArg(k[0]);
            if (!map(section("dvbRegions").get(k[1])).containsKey(String.valueOf(region))) throw new Fail(GENERAL, "No region " + region + " in " + k[1]);
            d.regions.put(k[1], region);
        }
        return deviceDto(d);
    }

    private static Object deviceDto(Device d) {
        return obj("devices_dvb_c_regions_id", d.regions.get("TYPE_DVB_C"), "devices_dvb_s_regions_id", d.regions.get("TYPE_DVB_S"),
                "devices_dvb_t_regions_id", d.regions.get("TYPE_DVB_T"), "devices_dvb_t2_regions_id", d.regions.get("TYPE_DVB_T2"));
    }

    private Object provisioning(Request r) {
        if (!r.has("key") || !r.has("signedRequest")) throw new Fail(DRM_INVALID_REQUEST, "key and signedRequest are required");
        throw new Fail(DRM_NO_SERVER, "DRM is off on the stand-in: there is no Widevine provisioning server");
    }

    private Object widevineLicense(Request r) {
        try {
            if (r.string("rawLicense").isEmpty()) throw new IllegalArgumentException();
            Base64.getUrlDecoder().decode(r.string("rawLicense").trim().replace('+', '-').replace('/', '_').replace("\n", ""));
        } catch (RuntimeException e) {
            throw new Fail(DRM_INVALID_REQUEST, "rawLicense must be a base64 key request");
        }
        throw new Fail(DRM_NO_LICENSE, "DRM is off on the stand-in: its streams need no license");
    }

    private Object edges(Request r) {
        if (r.has("vendors_id") && r.longArg("vendors_id") != num(section("vendor").get("id"))) throw new Fail(GENERAL, "Unknown vendor " + r.string("vendors_id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : list("edges")) {
            out.add(obj("edges_id", num(e.get("id")), "edges_url", edgeUrl(r, e), "edges_speed_check_url", edgeUrl(r, e) + "speedcheck"));
        }
        return out;
    }

    private static String edgeUrl(Request r, Map<String, Object> edge) {
        return r.base + "edges/" + num(edge.get("id")) + "/";
    }

    /** The first preferred edge that exists, else the first edge not marked non-preferred, else the first edge. */
    private Map<String, Object> chooseEdge(Request r) {
        List<Map<String, Object>> edges = list("edges");
        for (long id : r.longs("preferredEdgesIds")) for (Map<String, Object> e : edges) if (num(e.get("id")) == id) return e;
        List<Long> avoid = r.longs("nonpreferredEdgesIds");
        for (Map<String, Object> e : edges) if (!avoid.contains(num(e.get("id")))) return e;
        return edges.get(0);
    }

    private Object profiles(Request r) {
        List<Object> out = new ArrayList<>();
        for (Object o : listOf(r.customer.data.get("profiles"))) {
            Map<String, Object> p = map(o);
            out.add(obj("profiles_id", num(p.get("id")), "profiles_name", p.get("name"), "image", r.url(p.get("image")),
                    "profiles_login_requires_pin", bool(p.get("pinRequired")), "profiles_pin", p.get("pin")));
        }
        return out;
    }

    /** Playback heartbeat: checks the channel and how many other devices of the customer are playing. */
    private Object heartbeat(Request r) {
        long channelId = r.longArg("channelsId");
        channel(channelId);
        if (!subscribed(r.customer, channelId)) throw new Fail(CHANNEL_UNAUTHORIZED, "Channel " + channelId + " is not subscribed");
        String hash = r.string("devices_hash");
        Instant now = Instant.now();
        r.customer.heartbeats.values().removeIf(t -> t.plus(HEARTBEAT_VALIDITY).isBefore(now));
        long others = r.customer.heartbeats.keySet().stream().filter(h -> !h.equals(hash)).count();
        if (others >= num(section("vendor").get("maxConcurrentStreams"))) throw new Fail(DEVICE_CONCURRENT_COUNT_EXCEEDED, "Too many devices playing at once");
        r.customer.heartbeats.put(hash, now);
        return obj("playing", r.customer.heartbeats.size());
    }

    /** Remembers the audio or subtitle language of a channel or VOD; it becomes the default track of its streams. */
    private Object trackChange(Request r, String kind) {
        Map<String, Object> target;
        String key;
        if (r.has("channels_id")) {
            target = channel(r.longArg("channels_id"));
            key = "channel:" + num(target.get("id"));
        } else if (r.has("vods_id")) {
            target = vod(r.longArg("vods_id"));
            key = "vod:" + num(target.get("id"));
        } else {
            throw new Fail(GENERAL, "channels_id or vods_id is required");
        }
        String language = r.has("language") ? r.string("language") : null;
        List<Object> offered = listOf(target.get(kind.equals("audio") ? "audio" : "subtitles"));
        if (language != null && !offered.contains(language)) throw new Fail(GENERAL, "No " + kind + " track in " + language);
        if (language == null) r.customer.trackPreferences.remove(kind + "/" + key);
        else r.customer.trackPreferences.put(kind + "/" + key, language);
        return obj("language", language);
    }

    private Object unregisterFirebaseId(Request r) {
        String token = r.string("googleToken");
        boolean removed = false;
        for (Device d : r.customer.devices.values()) {
            if (token.equals(d.googleToken)) {
                d.googleToken = null;
                removed = true;
            }
        }
        return removed;
    }

    // ---------------------------------------------------------------- Streams

    private static String manifest(Request r) {
        return "hls".equals(r.args.get("type")) ? "hls" : "dash";
    }

    private static String manifestFile(String format) {
        return format.equals("hls") ? "/index.m3u8" : "/manifest.mpd";
    }

    /** A stream on the chosen edge, DRM off, with the asset's tracks (the remembered language first). */
    private Map<String, Object> stream(Request r, String type, String delivery, String format, Map<String, Object> edge,
                                       String url, String trackKey, Map<String, Object> asset) {
        List<Object> profiles = new ArrayList<>();
        for (Map<String, Object> p : list("videoProfiles")) {
            profiles.add(obj("templates_profile_label", p.get("label"), "templates_profile_width", num(p.get("width")),
                    "templates_profile_height", num(p.get("height")), "templates_profile_bitrate", num(p.get("bitrate"))));
        }
        return obj("url", url, "type", type, "streamType", delivery, "manifestType", format, "drms", new LinkedHashMap<>(),
                "edgesId", num(edge.get("id")), "videoProfiles", profiles, "vendors_multicast_unicast_fallback", 5L,
                "audio", tracks(listOf(asset.get("audio")), r.customer.trackPreferences.get("audio/" + trackKey), true),
                "subtitle", tracks(listOf(asset.get("subtitles")), r.customer.trackPreferences.get("subtitles/" + trackKey), false));
    }

    /**
     * The DASH manifest of a stream (GET edges/EDGE/KIND/ID/.../manifest.mpd): one hour-long period with the video
     * profiles (none for a radio), and the audio and subtitle languages of the channel, VOD or recorded channel. The
     * stand-in serves no media: each representation's file is empty (a WebVTT header for subtitles).
     */
    public synchronized String manifest(String kind, long id) {
        Map<String, Object> asset = kind.equals("vod") ? vod(id) : channel(kind.equals("recordings") ? recordingWithId(id).event.channel : id);
        StringBuilder mpd = new StringBuilder("<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                + " mediaPresentationDuration=\"PT1H\" minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\"><Period id=\"0\">");
        if (!"radio".equals(asset.get("type"))) {
            mpd.append("<AdaptationSet contentType=\"video\" mimeType=\"video/mp4\" codecs=\"avc1.64001f\">");
            for (Map<String, Object> p : list("videoProfiles")) {
                mpd.append(String.format("<Representation id=\"%s\" bandwidth=\"%d\" width=\"%d\" height=\"%d\"><BaseURL>video/%1$s.mp4</BaseURL></Representation>",
                        p.get("label"), num(p.get("bitrate")), num(p.get("width")), num(p.get("height"))));
            }
            mpd.append("</AdaptationSet>");
        }
        for (Object language : listOf(asset.get("audio"))) {
            mpd.append(String.format("<AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\" codecs=\"mp4a.40.2\" lang=\"%s\">"
                    + "<Representation id=\"audio-%1$s\" bandwidth=\"128000\" audioSamplingRate=\"48000\"><BaseURL>audio/%1$s.mp4</BaseURL></Representation></AdaptationSet>", language));
        }
        for (Object language : listOf(asset.get("subtitles"))) {
            mpd.append(String.format("<AdaptationSet contentType=\"text\" mimeType=\"text/vtt\" lang=\"%s\">"
                    + "<Representation id=\"subtitles-%1$s\" bandwidth=\"1000\"><BaseURL>subtitles/%1$s.vtt</BaseURL></Representation></AdaptationSet>", language));
        }
        return mpd.append("</Period></MPD>").toString();
    }

    /**
     * The seek bar's thumbnails of a stream (its hour): one every 36 s, 10 x 10 to an image, so the folder's t1.jpg
     * holds them all (BackendServer serves a plain placeholder for it).
     */
    private static Map<String, Object> thumbnails(String streamUrl) {
        return obj("url", streamUrl + "/thumbnails", "formula", obj("frequency", 36_000L, "w", 10L, "h", 10L));
    }

    private Recording recordingWithId(long id) {
        for (Customer c : customers.values()) for (Recording rec : c.recordings) if (rec.id == id) return rec;
        throw new Fail(RECORDING_UNKNOWN, "Unknown recording " + id);
    }

    private static List<Object> tracks(List<Object> languages, String preferred, boolean firstIsDefault) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < languages.size(); i++) {
            String language = String.valueOf(languages.get(i));
            boolean isDefault = preferred != null ? language.equals(preferred) : firstIsDefault && i == 0;
            out.add(obj("default", isDefault, "label", LANGUAGES.getOrDefault(language, language), "role", language, "order", (long) i));
        }
        return out;
    }

    // ---------------------------------------------------------------- Data helpers

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    @SuppressWarnings("unchecked")
    private List<Object> values(String key) {
        return (List<Object>) data.get(key);
    }

    private Map<String, Object> section(String key) {
        return map(data.get(key));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o == null ? Map.of() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> listOf(Object o) {
        return o == null ? List.of() : (List<Object>) o;
    }

    static long num(Object o) {
        if (o instanceof Number n) return n.longValue();
        return Long.parseLong(String.valueOf(o).trim());
    }

    static boolean bool(Object o) {
        return o instanceof Boolean b ? b : o instanceof Number n && n.intValue() != 0;
    }

    /** A JSON object of key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) if (keyValues[i + 1] != null) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }
}
