package server;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Call.fail;
import static server.Call.map;

/**
 * Service stations, maintenance and repair reservations with their free times, and parts.
 */
final class Stations {

    /** The hours a station takes reservations, one an hour. */
    private static final int FIRST_HOUR = 9;
    private static final int LAST_HOUR = 17;

    private Stations() {
    }

    static boolean route(Call c) throws IOException {
        Store s = c.store;
        if (c.is("GET", "repairstations")) {
            String city = c.query("cityCode");
            String name = c.query("name");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> station : s.stations) {
                // A district code (340104) falls in its city (340100).
                boolean inCity = city == null || city.length() < 4
                        || ((String) station.get("cityCode")).startsWith(city.substring(0, 4));
                if (inCity && (name == null || ((String) station.get("stationName")).contains(name))) {
                    list.add(listed(station));
                }
            }
            c.send(200, map("_embedded", map("repairStationResponses", list)));
        } else if (c.is("GET", "repairstations/geo")) {
            double lat = Double.parseDouble(c.query("lat"));
            double lon = Double.parseDouble(c.query("lon"));
            List<Map<String, Object>> sorted = new ArrayList<>(s.stations);
            sorted.sort(Comparator.comparingDouble(st -> Cars.distance(lat, lon,
                    (Double) st.get("latitude"), (Double) st.get("longitude"))));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> station : sorted.subList(0, Math.min(10, sorted.size()))) {
                list.add(listed(station));
            }
            c.send(200, map("_embedded", map("repairStationResponses", list)));
        } else if (c.is("GET", "repairstations/*")) {
            c.send(200, Cars.station(c, c.seg(1)));
        } else if (c.is("GET", "repairstations/*/times")) {
            Map<String, Object> station = Cars.station(c, c.seg(1));
            List<Object> free = new ArrayList<>();
            LocalDate date = LocalDate.parse(c.query("date"));
            for (int hour = FIRST_HOUR; hour < LAST_HOUR && !date.isBefore(LocalDate.now()); hour++) {
                String timeId = "t" + hour;
                if (booking(s, station.get("stationid"), c.query("date"), timeId) == null) {
                    free.add(map("revervationTime", String.format("%02d:00~%02d:00", hour, hour + 1), "timeId", timeId));
                }
            }
            c.send(200, free);
        } else if (c.is("POST", "psgcars/*/reservations")) {
            Store.Car car = Cars.car(c, c.seg(1));
            Map<String, Object> station = Cars.station(c, c.need("stationid"));
            String date = c.need("reservationDate");
            String timeId = c.need("timeId");
            if (LocalDate.parse(date).isBefore(LocalDate.now()) || !timeId.matches("t\\d+")) {
                throw fail(400, "time.invalid", "预约时间无效");
            }
            if (booking(s, station.get("stationid"), date, timeId) != null) {
                throw fail(400, "time.taken", "该时段已约满，请选择其他时段");
            }
            Map<String, Object> reservation = reservation(car, station, c.need("type"));
            reservation.putAll(map("reservationDate", date, "timeId", timeId, "reservationTime", c.str("reservationTime"),
                    "licenseNumber", c.str("licenseNumber"), "mileage", c.str("mileage"),
                    "userMobile", c.str("userMobile"), "userName", c.str("userName")));
            s.reservations.add(reservation);
            c.send(200, map());
        } else if (c.is("POST", "psgcars/*/repairs")) {
            Store.Car car = Cars.car(c, c.seg(1));
            Map<String, Object> reservation = reservation(car, Cars.station(c, c.need("stationid")), "2");
            // A repair is booked for when it is asked.
            reservation.putAll(map("reservationDate", LocalDate.now().toString(),
                    "reservationTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")),
                    "licenseNumber", car.plateNumber, "userMobile", c.need("phone"), "description", c.need("description"),
                    "userName", c.user().name, "mileage", car.state.get("mileage").getAsString()));
            s.reservations.add(reservation);
            // The repair screen takes only an empty 200 as success.
            c.send(200, null);
        } else if (c.is("GET", "psgcars/*/reservations")) {
            Store.Car car = Cars.car(c, c.seg(1));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : s.reservations) {
                if (r.get("vin").equals(car.vin)) {
                    list.add(r);
                }
            }
            c.send(200, list);
        } else if (c.is("DELETE", "reservations/*")) {
            for (Map<String, Object> r : s.reservations) {
                if (r.get("reservationId").equals(c.seg(1))) {
                    Cars.car(c, (String) r.get("vin"));
                    s.reservations.remove(r);
                    c.send(200, r);
                    return true;
                }
            }
            throw fail(404, "reservation.not.found", "预约不存在");
        } else if (c.is("GET", "parts/*")) {
            String key = c.seg(1);
            for (Map<String, Object> part : s.parts.values()) {
                if (part.get("partCode").equals(key) || ((String) part.get("partName")).contains(key)) {
                    c.send(200, part);
                    return true;
                }
            }
            throw fail(404, "part.not.found", "未找到该配件");
        } else {
            return false;
        }
        return true;
    }

    /** A station as the station lists give it. */
    private static Map<String, Object> listed(Map<String, Object> station) {
        return map("stationid", station.get("stationid"), "dealerid", station.get("dealerid"),
                "stationName", station.get("stationName"), "phone", station.get("phone"), "address", station.get("address"),
                "coordinate", map("lat", station.get("latitude"), "lon", station.get("longitude")));
    }

    private static Map<String, Object> booking(Store s, Object stationId, String date, String timeId) {
        for (Map<String, Object> r : s.reservations) {
            if (r.get("stationid").equals(stationId) && date.equals(r.get("reservationDate")) && timeId.equals(r.get("timeId"))) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> reservation(Store.Car car, Map<String, Object> station, String type) {
        return map("reservationId", "r-" + UUID.randomUUID().toString().substring(0, 8), "reservationType", type,
                "time", System.currentTimeMillis(), "vin", car.vin, "stationid", station.get("stationid"),
                "dealerCode", station.get("dealerid"), "dealerName", station.get("stationName"),
                "dealerCity", station.get("city"), "longitude", station.get("longitude"), "latitude", station.get("latitude"));
    }
}
