package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Call.fail;
import static server.Call.map;

/**
 * Cars: their records, state and remote commands. A command is checked (safe key, T-box online),
 * recorded under a uuid, and changes the car's state at once, so the polls that follow find it
 * done. Also checkups, fences, T-box parameters, position, trips and tracks, alarms, ignition
 * records and valuations.
 *
 * Command types, as the app sends them (with their parameters): 1 lock, 2 unlock, 3 find car (no
 * state change), 4 air conditioning on ("13" the temperature), 5 off, 6 close windows, 7 open
 * windows, 8 open trunk, 9 close trunk, 11 air purifier off, 12 start engine, 16 stop engine,
 * 19 sunroof ("20": "1" open, "2" close), 20 call the car to a pick-up point ("21"); parameter
 * "15" runs the purifier at that level, "16"/"17" heat the right/left seat, "18"/"19" ventilate
 * the driver/passenger seat. A called car reports driving ("1") for CALL_DRIVE_REPORTS location
 * reports, then stands at the pick-up point ("2", ready to be called again). The purifier level
 * "9999" means automatic; seat levels are sent as 1 off, 2 low, 3 middle, 4 high. The car reports
 * its A/C as "0" when on, and a seat level as 0 off, 1 low, 2 middle, 4 high.
 */
final class Cars {

    private static final String[] MODULES = {"ICM", "EPS", "TBox", "PDC", "EMS", "ESC", "MP5", "BCM", "ABM", "TCU",
            "AVM", "SLC", "SRS", "EPB", "AEB", "HUD", "RM", "GW", "HU", "VRR", "BSD", "AMP", "LDFC", "SAS", "ESP"};
    /** Ignition records and trips: points further apart than this start a new trip. */
    private static final long TRIP_GAP = 10 * 60_000L;
    private static final int CALL_DRIVE_REPORTS = 6;

    private Cars() {
    }

    static boolean route(Call c) throws IOException {
        if (c.is("GET", "psgcars/*")) {
            c.send(200, json(c, car(c, c.seg(1))));
        } else if (c.is("PATCH", "psgcars/*")) {
            Store.Car car = car(c, c.seg(1));
            if (c.str("plateNumber") != null) {
                if (c.str("plateNumber").length() != 7) {
                    throw fail(400, "plate.invalid", "车牌号应为7位");
                }
                car.plateNumber = c.str("plateNumber");
            }
            if (c.str("repairstationid") != null) {
                car.repairStationId = (String) station(c, c.str("repairstationid")).get("stationid");
            }
            c.send(200, map("plateNumber", car.plateNumber, "brandModel", car.series, "demio", car.series,
                    "plateColor", car.plateColor, "psgcarPicture", c.store.modelPictures.get(car.series),
                    "repairstationid", car.repairStationId, "sim", car.sim, "vehicleNumber", car.vin));
        } else if (c.is("GET", "psgcars/*/valuation") || c.is("POST", "psgcars/*/valuation")) {
            Store.Car car = car(c, c.seg(1));
            if (c.method.equals("POST") || car.valuations.isEmpty()) {
                car.valuations.add(appraise(c, car));
            }
            c.send(200, car.valuations.get(car.valuations.size() - 1));
        } else if (c.is("GET", "cars/*/statuses")) {
            c.send(200, car(c, c.seg(1)).state);
        } else if (c.is("POST", "cars/*/statuses")) {
            Store.Car car = online(car(c, c.seg(1)));
            Map<String, Object> command = command(car, 8, "status");
            car.state.addProperty("uuid", (String) command.get("uuid"));
            car.state.addProperty("time", System.currentTimeMillis());
            car.statusReports.put((String) command.get("uuid"), car.state.deepCopy());
            c.send(200, powerInfo(car, command));
        } else if (c.is("GET", "cars/*/statuses/*")) {
            c.send(200, found(car(c, c.seg(1)).statusReports.get(c.seg(3))));
        } else if (c.is("POST", "cars/*/recovery")) {
            car(c, c.seg(1));
            c.send(200, map());
        } else if (c.is("POST", "cars/*/instructions")) {
            Store.User user = c.user();
            Store.Car car = car(c, c.seg(1));
            Accounts.checkSafekey(user, c.str("safekey"));
            online(car);
            int type = Integer.parseInt(c.need("type"));
            JsonObject params = c.json().has("params") ? c.json().getAsJsonObject("params") : new JsonObject();
            apply(car, type, params);
            c.send(200, powerInfo(car, command(car, type, "instruction")));
        } else if (c.is("GET", "cars/*/instructions/*") || c.is("GET", "cars/*/params/*") || c.is("GET", "cars/*/fences/*")) {
            c.send(200, found(car(c, c.seg(1)).commands.get(c.seg(3))));
        } else if (c.is("POST", "cars/*/checkups")) {
            Store.Car car = online(car(c, c.seg(1)));
            Map<String, Object> command = command(car, 0, "checkup");
            car.checkups.add(checkup(car, (String) command.get("uuid")));
            c.send(200, powerInfo(car, command));
        } else if (c.is("GET", "cars/*/checkups/*")) {
            Map<String, Object> found = null;
            for (Map<String, Object> checkup : car(c, c.seg(1)).checkups) {
                if (c.seg(3).equals("latest") || checkup.get("uuid").equals(c.seg(3))) {
                    found = checkup;
                }
            }
            if (found == null) {
                throw fail(404, "checkup.none", "暂无体检记录");
            }
            c.send(200, found);
        } else if (c.is("GET", "cars/*/fences")) {
            // The quick fence comes first: the app's list keeps its first row for it.
            List<Map<String, Object>> fences = new ArrayList<>(car(c, c.seg(1)).fences);
            fences.sort((a, b) -> Boolean.compare(Boolean.TRUE.equals(b.get("quickCreat")),
                    Boolean.TRUE.equals(a.get("quickCreat"))));
            c.send(200, fences);
        } else if (c.is("POST", "cars/*/fences")) {
            Store.Car car = online(car(c, c.seg(1)));
            Map<String, Object> command = command(car, 0, "fence");
            command.put("fenceSettings", setFence(c, car));
            c.send(200, powerInfo(car, command));
        } else if (c.is("GET", "cars/*/params")) {
            Store.Car car = car(c, c.seg(1));
            c.send(200, map("online", car.online, "tboxConfig", map("vin", car.vin, "uuid", "",
                    "time", System.currentTimeMillis(), "paramResult", car.params)));
        } else if (c.is("POST", "cars/*/params")) {
            Store.Car car = online(car(c, c.seg(1)));
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
                if (!e.getKey().matches("\\d{4}")) {
                    throw fail(400, "param.invalid", "未知的参数 " + e.getKey());
                }
                car.params.put(e.getKey(), e.getValue().getAsString());
            }
            Map<String, Object> command = command(car, 0, "params");
            // A parameter command reports "0" when the T-box took the values (WifiControlResultHandler).
            command.put("result", "0");
            command.put("action", "params");
            command.put("powerLevel", car.powerLevel);
            c.send(200, map("uuid", command.get("uuid"), "vin", car.vin, "action", "params",
                    "time", command.get("time"), "powerLevel", car.powerLevel));
        } else if (c.is("GET", "cars/*/location")) {
            Store.Car car = car(c, c.seg(1));
            JsonObject other = car.state.getAsJsonObject("otherState");
            if ("1".equals(other.get("carWorkingModel").getAsString()) && --car.callReports <= 0) {
                other.addProperty("carWorkingModel", "2");
            }
            c.send(200, map("carLatitude", other.get("carLatitude").getAsString(),
                    "carLongitude", other.get("carLongitude").getAsString(),
                    "carWorkingModel", other.get("carWorkingModel").getAsString(), "confCarLocationSendSucc", "1",
                    "endpointVerification", other.get("endpointVerification").getAsString()));
        } else if (c.is("POST", "cars/*/poi")) {
            car(c, c.seg(1)).destination = map("cityCode", c.str("cityCode"), "latitude", c.need("latitude"),
                    "longitude", c.need("longitude"), "address", c.str("address"), "time", System.currentTimeMillis());
            c.send(200, map());
        } else if (c.is("GET", "cars/*/trips")) {
            Store.Car car = car(c, c.seg(1));
            List<Object> list = new ArrayList<>();
            for (List<double[]> trip : trips(car, c.queryLong("startTime", 0), c.queryLong("endTime", Long.MAX_VALUE))) {
                double[] first = trip.get(0);
                double[] last = trip.get(trip.size() - 1);
                double km = Math.round(length(trip) * 10) / 10.0;
                list.add(map("startTime", (long) first[0], "endTime", (long) last[0], "startLatitude", first[1],
                        "startLongitude", first[2], "endLatitude", last[1], "endLongitude", last[2], "range", km,
                        "fuel", Math.round(km * car.ratedFuel) / 100.0, "avgFuel", car.ratedFuel));
            }
            c.send(200, list);
        } else if (c.is("GET", "cars/*/tracks")) {
            List<Object> points = new ArrayList<>();
            for (double[] p : car(c, c.seg(1)).track) {
                if (p[0] >= c.queryLong("startTime", 0) && p[0] <= c.queryLong("endTime", Long.MAX_VALUE)) {
                    points.add(map("latitude", p[1], "longitude", p[2]));
                }
            }
            c.send(200, points);
        } else if (c.is("GET", "cars/*/alarms")) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> alarm : car(c, c.seg(1)).alarms) {
                if (c.query("alarmType") == null || c.query("alarmType").equals(alarm.get("alarmType"))) {
                    list.add(0, alarm);
                }
            }
            c.send(200, c.page("alarmHistories", list));
        } else if (c.is("GET", "cars/*/firestatus")) {
            c.send(200, c.page("fireStatusHistories", fireRecords(car(c, c.seg(1)))));
        } else {
            return false;
        }
        return true;
    }

    /** One of the caller's cars; 404 for any other vin. */
    static Store.Car car(Call c, String vin) {
        Store.User user = c.user();
        Store.Car car = c.store.cars.get(vin);
        if (car == null || !car.owner.equals(user.id)) {
            throw fail(404, "car.not.found", "车辆不存在");
        }
        return car;
    }

    static Map<String, Object> station(Call c, String id) {
        Map<String, Object> station = c.store.station(id);
        if (station == null) {
            throw fail(404, "station.not.found", "服务站不存在");
        }
        return station;
    }

    private static <T> T found(T record) {
        if (record == null) {
            throw fail(404, "command.not.found", "指令不存在");
        }
        return record;
    }

    /** The car record of the car lists. */
    static Map<String, Object> json(Call c, Store.Car car) {
        return map("carid", car.vin, "vin", car.vin, "plateNumber", car.plateNumber, "brandModel", car.series,
                "demio", car.series, "plateColor", car.plateColor, "modelCode", car.modelCode, "configCode", car.configCode,
                "configName", "", "fallWinFun", "1", "psgcarPicture", c.store.modelPictures.get(car.series),
                "sim", car.sim, "repairstationid", car.repairStationId,
                "psgcarTbox", map("sn", "TB" + car.vin.substring(car.vin.length() - 6), "sim", car.sim,
                        "tboxStatus", car.online ? "1" : "0", "tboxModel", car.series + "-tbox", "createdTime", car.registered,
                        "url", "flow?sim=" + car.sim),
                "_links", map("car", map("href", c.host() + "/psgcarapp/psgcars/" + car.vin)));
    }

    /** Answers 400 "tbox.not.online" with the power level while the car's T-box is off. */
    private static Store.Car online(Store.Car car) {
        if (!car.online) {
            throw fail(400, "tbox.not.online", map("powerLevel", car.powerLevel, "uuid", ""));
        }
        return car;
    }

    /** Records a command the car has carried out; its uuid is what the app polls with. */
    private static Map<String, Object> command(Store.Car car, int type, String kind) {
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> command = map("vin", car.vin, "uuid", uuid, "kind", kind, "type", type, "action", type,
                "result", "1", "time", System.currentTimeMillis());
        car.commands.put(uuid, command);
        return command;
    }

    private static Map<String, Object> powerInfo(Store.Car car, Map<String, Object> command) {
        return map("uuid", command.get("uuid"), "time", command.get("time"), "powerLevel", car.powerLevel);
    }

    private static void apply(Store.Car car, int type, JsonObject params) {
        JsonObject s = car.state;
        JsonObject doors = s.getAsJsonObject("doorState");
        JsonObject windows = s.getAsJsonObject("winState");
        JsonObject other = s.getAsJsonObject("otherState");
        switch (type) {
            case 1:
            case 2:
                doors.addProperty("drvUnlockState", type == 2 ? 1 : 0);
                break;
            case 12:
            case 16:
                // The app reads lastDistanceRecordFireState "0" as running, "1" as off.
                other.addProperty("remoteBootStatus", type == 12 ? "1" : "0");
                other.addProperty("lastDistanceRecordFireState", type == 12 ? "0" : "1");
                s.addProperty("engSpd", type == 12 ? 800 : 0);
                break;
            case 6:
            case 7:
                for (String w : windows.keySet()) {
                    windows.addProperty(w, type == 7 ? 100 : 0);
                }
                break;
            case 8:
            case 9:
                doors.addProperty("tailgateStatus", type == 8 ? 1 : 0);
                break;
            case 19:
                other.addProperty("skylightStatus", "1".equals(params.get("20").getAsString()) ? "1" : "0");
                break;
            case 11:
                other.addProperty("airCleanerStatus", "0");
                break;
            case 4:
            case 5:
                // The app reads frontAirConditionerStatus "0" as on.
                JsonObject ac = s.getAsJsonObject("acState");
                ac.addProperty("frontAirConditionerStatus", type == 4 ? "0" : "1");
                int temperature = params.has("13") ? params.get("13").getAsInt() : 0;
                if (type == 4 && temperature >= 17 && temperature <= 32) {
                    ac.addProperty("lfrontTempDisplay", String.valueOf(temperature));
                }
                break;
            case 20:
                other.addProperty("carWorkingModel", "1");
                car.callReports = CALL_DRIVE_REPORTS;
                break;
            default:
                break;
        }
        String[][] seats = {{"16", "rightSeatHeatingIns"}, {"17", "leftSeatHeatingIns"},
                {"18", "leftSeatVentilationIns"}, {"19", "rightSeatVentilationIns"}};
        for (String[] seat : seats) {
            if (params.has(seat[0])) {
                int level = params.get(seat[0]).getAsInt();
                other.addProperty(seat[1], String.valueOf(level == 4 ? 4 : level - 1));
            }
        }
        if (params.has("15")) {
            String level = params.get("15").getAsString();
            other.addProperty("airPurificationModel", level.equals("9999") ? "0" : level);
            other.addProperty("airCleanerStatus", "1");
        }
        s.addProperty("time", System.currentTimeMillis());
    }

    /** A diagnosis: every module OK but the car's faults; the score drops 10 a fault. */
    private static Map<String, Object> checkup(Store.Car car, String uuid) {
        Map<String, Object> modules = map();
        for (String module : MODULES) {
            modules.put(module, car.faults.contains(module) ? "ERROR" : "OK");
        }
        car.state.addProperty("defectTotal", car.faults.size());
        return map("uuid", uuid, "vin", car.vin, "time", System.currentTimeMillis(),
                "score", 100 - 10 * car.faults.size(), "result", "1", "statusMap", modules);
    }

    /** Applies FenceInfo.toJson: action 1 adds a fence, 2 replaces sourceId's, 3 deletes it, 4 switches it off. */
    private static String setFence(Call c, Store.Car car) {
        JsonObject body = c.json();
        Map<String, Object> fence = null;
        for (Map<String, Object> f : car.fences) {
            if (f.get("id").equals(c.str("sourceId"))) {
                fence = f;
            }
        }
        String action = c.need("action");
        if (action.equals("1")) {
            fence = map("id", "f-" + UUID.randomUUID().toString().substring(0, 8), "vin", car.vin);
            car.fences.add(fence);
        } else if (fence == null) {
            throw fail(404, "fence.not.found", "围栏不存在");
        }
        if (action.equals("3")) {
            car.fences.remove(fence);
        } else if (action.equals("4")) {
            fence.put("useable", false);
        } else {
            JsonElement settings = body.get("fenceSettings");
            if (settings == null) {
                throw fail(400, "param.missing", "缺少参数 fenceSettings");
            }
            for (JsonElement setting : settings.getAsJsonArray()) {
                for (JsonElement area : setting.getAsJsonObject().getAsJsonArray("areaList")) {
                    if (!area.getAsJsonObject().has("attributes")) {
                        area.getAsJsonObject().add("attributes", Call.GSON.toJsonTree(map("0", 0, "1", 0)));
                    }
                }
            }
            fence.put("name", c.str("name"));
            fence.put("quickCreat", body.has("quickCreat") && body.get("quickCreat").getAsBoolean());
            fence.put("useable", !body.has("useable") || body.get("useable").getAsBoolean());
            fence.put("fenceSettings", settings);
            // The car guards one fence at a time: switching one on switches the others off.
            for (Map<String, Object> other : car.fences) {
                if (Boolean.TRUE.equals(fence.get("useable")) && other != fence) {
                    other.put("useable", false);
                }
            }
        }
        fence.put("time", System.currentTimeMillis());
        return (String) fence.get("id");
    }

    private static Map<String, Object> appraise(Call c, Store.Car car) {
        long now = System.currentTimeMillis();
        double years = (now - car.registered) / (365.0 * Store.DAY);
        int mileage = car.state.get("mileage").getAsInt();
        double today = car.newPrice * Math.pow(0.85, years) * Math.max(0.3, 1 - mileage / 500_000.0);
        return map("carid", car.vin, "address", station(c, car.repairStationId).get("city"), "createTime", now,
                "mileage", mileage, "todayPrice", Math.round(today / 100) * 100.0,
                "dealerPrice", Math.round(today * 0.92 / 100) * 100.0);
    }

    /** The car's trips that start between two times. */
    private static List<List<double[]>> trips(Store.Car car, long from, long to) {
        List<List<double[]>> trips = new ArrayList<>();
        List<double[]> trip = null;
        for (double[] p : car.track) {
            if (trip == null || p[0] - trip.get(trip.size() - 1)[0] > TRIP_GAP) {
                trip = new ArrayList<>();
                trips.add(trip);
            }
            trip.add(p);
        }
        trips.removeIf(t -> t.get(0)[0] < from || t.get(0)[0] > to);
        return trips;
    }

    /** Ignition records, newest first: on at the start of each trip, off at its end. */
    static List<Map<String, Object>> fireRecords(Store.Car car) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (List<double[]> trip : trips(car, 0, Long.MAX_VALUE)) {
            for (int i = 0; i < 2; i++) {
                long time = (long) trip.get(i == 0 ? 0 : trip.size() - 1)[0];
                // The app's codes: "3" ignition on, "2" engine off.
                records.add(0, map("id", car.vin + "-" + time, "vin", car.vin, "fireState", i == 0 ? "3" : "2",
                        "description", i == 0 ? "车辆已点火" : "车辆已熄火", "creatTime", time, "lastModifyTime", time));
            }
        }
        return records;
    }

    /** Path length in km. */
    private static double length(List<double[]> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            km += distance(points.get(i - 1)[1], points.get(i - 1)[2], points.get(i)[1], points.get(i)[2]);
        }
        return km;
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
