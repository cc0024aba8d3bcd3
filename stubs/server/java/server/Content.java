package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Call.fail;
import static server.Call.map;

/**
 * Published content and files: home-page ads, the app's QR code, hotline and series pictures,
 * activities and questionnaires, weather and the car-wash index, file upload and download.
 */
final class Content {

    private static final String[] WEATHERS = {"晴", "多云", "小雨", "晴", "大雨", "雾", "多云", "小雪"};

    private Content() {
    }

    static boolean route(Call c) throws IOException {
        Store s = c.store;
        String files = c.host() + "/filemanager/download";
        if (c.is("GET", "clients/psgcar_app_android/ads")) {
            List<Object> items = new ArrayList<>();
            for (String id : s.ads) {
                items.add(map("fileid", id, "url", files + "/" + id, "clientid", "psgcar_app_android"));
            }
            c.send(200, map("filePrefix", files, "items", items));
        } else if (c.is("GET", "extra/qrcode")) {
            c.send(200, map("android", files + "/qrcode"));
        } else if (c.is("GET", "extra/telephone")) {
            c.send(200, map("telephone", s.hotline));
        } else if (c.is("GET", "extra/picture")) {
            String id = s.modelPictures.get(c.query("name"));
            if (id == null) {
                throw fail(404, "picture.not.found", "没有该车系的图片");
            }
            c.send(200, List.of(map("name", c.query("name"), "url", files + "/" + id)));
        } else if (c.is("GET", "activities") || c.is("GET", "questionnaires")) {
            // The app shows an activity's picture from uri + fileid and opens its url; it opens a
            // questionnaire at uri + queid.
            c.user();
            boolean activities = c.seg(0).equals("activities");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> record : activities ? newestFirst(s.activities, "releasetime")
                    : newestFirst(s.questionnaires, "publishTime")) {
                Map<String, Object> item = new LinkedHashMap<>(record);
                item.put("uri", activities ? files + "/" : c.host() + "/psgcarapp/questionnaires/");
                if (activities) {
                    item.put("url", c.host() + "/psgcarapp/activities/" + record.get("id"));
                }
                list.add(item);
            }
            c.send(200, c.page(activities ? "activityResponses" : "questionnaireResponses", list));
        } else if (c.is("GET", "weather")) {
            c.send(200, map("city", city(c), "data", map("forecast", forecast(city(c)))));
        } else if (c.is("GET", "weather/carwash")) {
            boolean wet = false;
            for (Map<String, Object> day : forecast(city(c)).subList(1, 4)) {
                wet |= ((String) day.get("weather")).matches(".*[雨雪].*");
            }
            c.send(200, map("data", map("list", List.of(map("level", wet ? "不宜" : "适宜")))));
        } else if (c.is("POST", "filemanager/upload")) {
            c.send(200, map("id", upload(c)));
        } else if (c.is("GET", "filemanager/download/*")) {
            Store.StoredFile file = s.files.get(c.seg(2));
            if (file == null) {
                throw fail(404, "file.not.found", "文件不存在");
            }
            c.send(200, file.type, file.bytes);
        } else {
            return false;
        }
        return true;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records, String timeKey) {
        List<Map<String, Object>> list = new ArrayList<>(records);
        list.sort((a, b) -> Long.compare((Long) b.get(timeKey), (Long) a.get(timeKey)));
        return list;
    }

    private static String city(Call c) {
        String city = c.query("city");
        if (city == null || city.isEmpty()) {
            throw fail(400, "param.missing", "缺少参数 city");
        }
        return city;
    }

    /**
     * Yesterday to the day after tomorrow. With no weather service here, each day's weather follows
     * from the city and the date, and the temperatures from the season.
     */
    private static List<Map<String, Object>> forecast(String city) {
        List<Map<String, Object>> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = -1; i <= 2; i++) {
            LocalDate date = today.plusDays(i);
            int hash = Math.abs((city + date).hashCode());
            int mean = (int) Math.round(16 - 12 * Math.cos(2 * Math.PI * (date.getDayOfYear() - 15) / 365.0)) + hash % 5 - 2;
            days.add(map("date", date.toString(), "weather", WEATHERS[hash % WEATHERS.length],
                    "temperature", (mean - 4) + "~" + (mean + 4) + "℃", "temp", mean));
        }
        return days;
    }

    /** Stores the first part of a multipart/form-data body and returns its id. */
    private static String upload(Call c) {
        String type = c.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw fail(400, "upload.invalid", "需要 multipart/form-data 上传");
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(c.body, StandardCharsets.ISO_8859_1);
        int head = raw.indexOf(boundary);
        int start = raw.indexOf("\r\n\r\n", head) + 4;
        int end = raw.indexOf("\r\n" + boundary, start);
        if (head < 0 || start < 4 || end < 0) {
            throw fail(400, "upload.invalid", "上传内容不完整");
        }
        String headers = raw.substring(head, start).toLowerCase();
        int at = headers.indexOf("content-type:");
        String partType = at < 0 ? "application/octet-stream" : headers.substring(at + 13).split("\r\n")[0].trim();
        return c.store.addFile(partType, raw.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
    }
}
