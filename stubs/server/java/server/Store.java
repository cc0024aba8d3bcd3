package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import javax.imageio.ImageIO;

import static server.Call.map;

/**
 * The stand-in's in-memory records: users and their sessions, the codes it has issued, cars with
 * their state and history, stations, reservations, parts, published content and stored files.
 * A new Store is seeded with the demo data listed in the README.
 */
public final class Store {

    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;
    static final long TOKEN_LIFE_SECONDS = 7200;

    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Set<String> checkedCaptchas = new HashSet<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Map<String, Object>> stations = new ArrayList<>();
    final List<Map<String, Object>> reservations = new ArrayList<>();
    final List<Map<String, Object>> safekeyApplications = new ArrayList<>();
    final Map<String, Map<String, Object>> parts = new LinkedHashMap<>();
    final List<Map<String, Object>> activities = new ArrayList<>();
    final List<Map<String, Object>> questionnaires = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Every request served, as "METHOD path", for tests that check what the app sent. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    final List<String> ads = new ArrayList<>();
    final Map<String, String> modelPictures = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** The app builds the update server offers: by package, then by version code, the apk. */
    final Map<String, TreeMap<Integer, byte[]>> builds = new HashMap<>();
    final String hotline = "400-000-0000";

    static final class User {
        String id;
        String mobile;
        String password;
        String safekey = "";
        String name;
        String avatar = "";
        String emergencyContact = "";
        String emergencyContactName = "";
        String defaultVin = "";
        String channelId = "";
        int failedLogins;
        /** The alarm pushes the user takes ("1" on); "secunity" is the app's spelling. */
        final Map<String, String> subscription = new LinkedHashMap<>();

        {
            for (String kind : new String[] {"collision", "fence", "lowBattery", "secunity", "trailCar"}) {
                subscription.put(kind, "1");
            }
        }
    }

    static final class Session {
        final String userId;
        final String clientId;
        final long expires;

        Session(String userId, String clientId, long expires) {
            this.userId = userId;
            this.clientId = clientId;
            this.expires = expires;
        }
    }

    static final class Car {
        String vin;
        String owner;
        String plateNumber;
        String series;
        String plateColor = "蓝";
        String modelCode;
        /** The trim level; "qjb" has seat heating, seat ventilation and the air purifier. */
        String configCode = "";
        String repairStationId;
        String sim;
        /** Litres per 100 km, for the fuel of a trip. */
        double ratedFuel;
        /** New price in yuan, for valuations. */
        double newPrice;
        long registered;
        boolean online = true;
        /** Location reports left before a called car stands at the pick-up point. */
        int callReports;
        /** The T-box power level: "1" normal, "3" car off, "5" too low to send. */
        String powerLevel = "1";
        JsonObject state;
        final Map<String, String> params = new TreeMap<>();
        final List<Map<String, Object>> fences = new ArrayList<>();
        final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
        /** The state the car reported for each status request, by the request's uuid. */
        final Map<String, JsonObject> statusReports = new HashMap<>();
        final List<Map<String, Object>> checkups = new ArrayList<>();
        final Set<String> faults = new HashSet<>();
        /** Track points: time (ms), latitude, longitude. */
        final List<double[]> track = new ArrayList<>();
        final List<Map<String, Object>> alarms = new ArrayList<>();
        final List<Map<String, Object>> valuations = new ArrayList<>();
        Map<String, Object> destination;
    }

    static final class StoredFile {
        final String type;
        final byte[] bytes;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    Store() {
        long now = System.currentTimeMillis();
        User u1 = addUser("demo01", "13800000001", "demo123", "123456", "张三");
        User u2 = addUser("demo02", "13800000002", "demo456", "654321", "李四");
        addUser("demo03", "13800000003", "demo789", "", "王五");
        addStation("st-1", "D001", "合肥包河服务站", "0551-63000001", "安徽省合肥市包河区紫云路100号", "340100", "合肥", 31.78, 117.30);
        addStation("st-2", "D002", "合肥蜀山服务站", "0551-63000002", "安徽省合肥市蜀山区长江西路200号", "340100", "合肥", 31.85, 117.22);
        addStation("st-3", "D003", "芜湖镜湖服务站", "0553-3000003", "安徽省芜湖市镜湖区中山路300号", "340200", "芜湖", 31.35, 118.38);
        Car c1 = addCar(u1, "LJTEST00000000001", "皖A12345", "S3", "S3_2017", "st-1", 7.2, 79800, now - 2 * 365 * DAY, 31.82, 117.23);
        Car c2 = addCar(u1, "LJTEST00000000002", "皖A67890", "M4", "M4_2016", "st-2", 8.5, 109800, now - 3 * 365 * DAY, 31.86, 117.28);
        addCar(u2, "LJTEST00000000003", "皖B24680", "S7", "S7_2018", "st-3", 7.8, 129800, now - 365 * DAY, 31.34, 118.37).configCode = "qjb";
        c1.faults.add("ESC");
        c2.online = false;
        c2.powerLevel = "3";
        // Two trips yesterday (the local day, as the app pages days), one point a minute along a straight road.
        long yesterday = java.time.LocalDate.now().minusDays(1).atStartOfDay(java.time.ZoneId.systemDefault())
                .toInstant().toEpochMilli();
        addTrip(c1, yesterday + 8 * HOUR, 25, 31.82, 117.23, 0.002, 0.0015);
        addTrip(c1, yesterday + 18 * HOUR, 30, 31.87, 117.27, -0.0017, -0.0013);
        c1.alarms.add(map("id", "a-1", "vin", c1.vin, "alarmType", "4", "description", "蓄电池电量低",
                "creatTime", now - 2 * HOUR, "lastModifyTime", now - 2 * HOUR));
        addPart("P001", "机油滤清器", 120.5, "S3");
        addPart("P002", "空气滤清器", 85.0, "S3");
        addPart("P003", "前刹车片", 320.0, "M4");
        activities.add(map("description", "春季免费检测活动", "fileid", addFile("image/png", png("SPRING", 320, 160)),
                "releasetime", now - DAY, "id", "1"));
        activities.add(map("description", "车主积分兑换", "fileid", addFile("image/png", png("POINTS", 320, 160)),
                "releasetime", now - 5 * DAY, "id", "2"));
        questionnaires.add(map("name", "用车满意度调查", "publishTime", now - 3 * DAY, "queid", "q-1"));
        ads.add(addFile("image/png", png("AD 1", 720, 300)));
        ads.add(addFile("image/png", png("AD 2", 720, 300)));
        // The first three ids are the ones the car list shows before queryModel answers.
        modelPictures.put("S3", addFile("551db30f-7265-4563-920a-43643d857e62", "image/png", png("S3", 300, 200)));
        modelPictures.put("S7", addFile("656e176b-2ba0-4a9b-9bbb-0ef9a125527d", "image/png", png("S7", 300, 200)));
        modelPictures.put("M4", addFile("8470070a-46a7-44c9-b5e1-558fc3d479f2", "image/png", png("M4", 300, 200)));
        modelPictures.put("S2", addFile("image/png", png("S2", 300, 200)));
        modelPictures.put("M6", addFile("image/png", png("M6", 300, 200)));
        addFile("qrcode", "image/png", png("APP QR", 240, 240));
    }

    User addUser(String id, String mobile, String password, String safekey, String name) {
        User u = new User();
        u.id = id;
        u.mobile = mobile;
        u.password = password;
        u.safekey = safekey;
        u.name = name;
        users.put(id, u);
        return u;
    }

    private void addStation(String id, String dealerId, String name, String phone, String address, String cityCode,
                            String city, double lat, double lon) {
        stations.add(map("stationid", id, "dealerid", dealerId, "stationName", name, "phone", phone, "address", address,
                "cityCode", cityCode, "city", city, "latitude", lat, "longitude", lon));
    }

    private Car addCar(User owner, String vin, String plate, String series, String modelCode, String station,
                       double ratedFuel, double newPrice, long registered, double lat, double lon) {
        Car c = new Car();
        c.vin = vin;
        c.owner = owner.id;
        c.plateNumber = plate;
        c.series = series;
        c.modelCode = modelCode;
        c.repairStationId = station;
        c.sim = "1440" + vin.substring(vin.length() - 9);
        c.ratedFuel = ratedFuel;
        c.newPrice = newPrice;
        c.registered = registered;
        c.params.putAll(Map.of("0010", series + "-tbox", "0011", "11111111", "0012", "0"));
        c.state = Call.GSON.toJsonTree(map("vin", vin, "uuid", "", "time", System.currentTimeMillis(),
                "latitude", lat, "longitude", lon, "heading", 90, "mileage", 12000, "drivingMileage", 300,
                "residueFuel", 35.5, "engSpd", 0, "useDays", (System.currentTimeMillis() - registered) / DAY, "defectTotal", 0,
                "doorState", map("drvDoorStatusLsc", 0, "drvUnlockState", 0, "psgDoorStatus", 0, "rlDoorStatus", 0,
                        "rrDoorStatus", 0, "tailgateStatus", 0, "hoodStatus", 0, "keyState", 0),
                "winState", map("Win_Position_RSD_FL", 0, "Win_Position_RSD_FR", 0, "Win_Position_RSD_RL", 0, "Win_Position_RSD_RR", 0),
                "acState", map("frontAirConditionerStatus", "1", "compressorPullRequest", "0", "lfrontTempDisplay", "22",
                        "frontBlowerGear", "1", "loopStatus", "0"),
                "tirePressure", map("flTirePres", 240, "frTirePres", 240, "rlTirePres", 230, "rrTirePres", 240),
                "tempState", map("inTemp", 22, "extTemp", 18, "flTireTemp", 25, "frTireTemp", 25, "rlTireTemp", 25, "rrTireTemp", 25),
                "otherState", map("skylightStatus", "0", "airCleanerStatus", "0", "airPurificationModel", "0", "pmValue", "35",
                        "leftSeatHeatingIns", "0", "leftSeatVentilationIns", "0", "rightSeatHeatingIns", "0",
                        "rightSeatVentilationIns", "0", "remoteBootStatus", "0", "carWorkingModel", "2",
                        "carLongitude", String.valueOf(lon), "carLatitude", String.valueOf(lat),
                        "endpointVerification", "1", "lastDistanceRecordFireState", "1"))).getAsJsonObject();
        cars.put(vin, c);
        if (owner.defaultVin.isEmpty()) {
            owner.defaultVin = vin;
        }
        return c;
    }

    private static void addTrip(Car car, long start, int minutes, double lat, double lon, double dLat, double dLon) {
        for (int i = 0; i <= minutes; i++) {
            car.track.add(new double[] {start + i * 60_000L, Math.round((lat + i * dLat) * 1e6) / 1e6,
                    Math.round((lon + i * dLon) * 1e6) / 1e6});
        }
    }

    private void addPart(String code, String name, double price, String series) {
        parts.put(code, map("partCode", code, "partName", name, "sunPrice", price, "series", series));
    }

    String addFile(String type, byte[] bytes) {
        return addFile(UUID.randomUUID().toString(), type, bytes);
    }

    private String addFile(String id, String type, byte[] bytes) {
        files.put(id, new StoredFile(type, bytes));
        return id;
    }

    // ---- codes and sessions

    /** Issues a random 4-digit SMS code for a mobile and "texts" it: prints it on stdout. */
    String issueSmsCode(String mobile) {
        String code = digits(4);
        smsCodes.put(mobile, code);
        System.out.println("[stand-in] SMS to " + mobile + ": 验证码 " + code);
        return code;
    }

    /** Checks an SMS code; a matching code is used up. */
    boolean useSmsCode(String mobile, String code) {
        if (code != null && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    String issueCaptcha() {
        String uuid = UUID.randomUUID().toString();
        String code = digits(4);
        captchas.put(uuid, code);
        System.out.println("[stand-in] image code " + uuid + ": " + code);
        return uuid;
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Logs a user in: new access and refresh tokens for a client. */
    Map<String, Object> issueTokens(User user, String clientId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        sessions.put(access, new Session(user.id, clientId, System.currentTimeMillis() + TOKEN_LIFE_SECONDS * 1000));
        refreshTokens.put(refresh, new Session(user.id, clientId, Long.MAX_VALUE));
        return map("access_token", access, "refresh_token", refresh, "client_id", clientId, "uuid", user.id,
                "token_type", "bearer", "expires_in", TOKEN_LIFE_SECONDS);
    }

    User userOfToken(String token) {
        Session s = sessions.get(token);
        return s == null || s.expires < System.currentTimeMillis() ? null : users.get(s.userId);
    }

    /** A user by login name or mobile. */
    User findUser(String account) {
        for (User u : users.values()) {
            if (u.id.equals(account) || u.mobile.equals(account)) {
                return u;
            }
        }
        return null;
    }

    Map<String, Object> station(String id) {
        for (Map<String, Object> s : stations) {
            if (s.get("stationid").equals(id) || s.get("dealerid").equals(id)) {
                return s;
            }
        }
        return null;
    }

    // ---- for tests

    /** The SMS code last issued for a mobile and not used yet. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The code of an image captcha not checked yet. */
    public synchronized String captchaCode(String uuid) {
        return captchas.get(uuid);
    }

    /** Marks a car's T-box on- or offline (offline: car off, power level "3"). */
    public synchronized void setOnline(String vin, boolean online) {
        cars.get(vin).online = online;
        cars.get(vin).powerLevel = online ? "1" : "3";
    }

    /** Publishes a build of an app, which the update server then offers to older versions. */
    public synchronized void publishBuild(String packageName, int versionCode, byte[] apk) {
        builds.computeIfAbsent(packageName, p -> new TreeMap<>()).put(versionCode, apk);
    }

    /** The avatar a user uploaded, as the app sent it (base64), or "". */
    public synchronized String avatar(String user) {
        return users.get(user).avatar;
    }

    /** The car's T-box reports a low battery now: an alarm of type "4". */
    public synchronized void reportLowBattery(String vin) {
        long now = System.currentTimeMillis();
        cars.get(vin).alarms.add(map("id", UUID.randomUUID().toString(), "vin", vin, "alarmType", "4",
                "description", "蓄电池电量低", "creatTime", now, "lastModifyTime", now));
    }

    /** The car makes short trips, one every 20 minutes up to now; each is an ignition on and off. */
    public synchronized void drive(String vin, int trips) {
        Car car = cars.get(vin);
        double[] last = car.track.get(car.track.size() - 1);
        long now = System.currentTimeMillis();
        for (int i = trips; i > 0; i--) {
            addTrip(car, now - i * 20 * 60_000L, 5, last[1], last[2], 0.001, 0.001);
        }
        car.track.sort((a, b) -> Double.compare(a[0], b[0]));
    }

    /** Where the app last sent a car (cityCode, latitude, longitude, address, time), or null. */
    public synchronized Map<String, Object> destination(String vin) {
        return cars.get(vin).destination;
    }

    /** The bytes of a stored file as they were uploaded, or null. */
    public synchronized byte[] file(String id) {
        StoredFile file = files.get(id);
        return file == null ? null : file.bytes;
    }

    /** The reservations and repairs booked, as the app sent them. */
    public synchronized List<Map<String, Object>> reservations() {
        return new ArrayList<>(reservations);
    }

    /** A car's fences, their fenceSettings as FenceInfo.toJson sent them (radius in metres). */
    public synchronized List<Map<String, Object>> fences(String vin) {
        return cars.get(vin).fences;
    }

    /** Gives a car a circular fence, as if the app had set it earlier; returns its id. */
    public synchronized String addFence(String vin, String name, boolean quick, boolean useable, double lat, double lon,
                                        double radiusMetres) {
        String id = "f-" + UUID.randomUUID().toString().substring(0, 8);
        cars.get(vin).fences.add(map("id", id, "vin", vin, "name", name, "quickCreat", quick, "useable", useable,
                "time", System.currentTimeMillis(), "fenceSettings", Call.GSON.toJsonTree(List.of(map("fenceType", 0,
                        "areaList", List.of(map("areaId", System.currentTimeMillis(), "lat", lat, "lon", lon,
                                "radius", radiusMetres, "attributes", map("3", 1, "5", 1))))))));
        return id;
    }

    /** Drives a car to a point: its state reports the new position (GPS degrees) from now on. */
    public synchronized void moveCar(String vin, double lat, double lon) {
        JsonObject state = cars.get(vin).state;
        state.addProperty("latitude", lat);
        state.addProperty("longitude", lon);
        state.addProperty("time", System.currentTimeMillis());
        state.getAsJsonObject("otherState").addProperty("carLatitude", String.valueOf(lat));
        state.getAsJsonObject("otherState").addProperty("carLongitude", String.valueOf(lon));
    }

    /** Renders a short text as a PNG (captcha images and the demo pictures). */
    static byte[] png(String text, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0x2B4C7E));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, height / 2));
        g.drawString(text, (width - g.getFontMetrics().stringWidth(text)) / 2, height * 2 / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
