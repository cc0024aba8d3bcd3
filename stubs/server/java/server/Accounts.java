package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Call.fail;
import static server.Call.map;

/**
 * Accounts: image and SMS codes, register, login (password, and after a wrong password a checked
 * image code), token refresh, logout, profile, avatar, mobile, emergency contact, password and
 * safe key, the user's cars and default car, push subscriptions and unread counts.
 */
final class Accounts {

    private Accounts() {
    }

    static boolean route(Call c) throws IOException {
        Store s = c.store;
        if (c.is("GET", "checkcode/img")) {
            String uuid = s.issueCaptcha();
            c.send(200, map("uuid", uuid,
                    "code", Base64.getEncoder().encodeToString(Store.png(s.captchas.get(uuid), 120, 48))));
        } else if (c.is("POST", "checkcode/img")) {
            String uuid = c.need("uuid");
            String code = s.captchas.remove(uuid);
            if (code == null || !code.equals(c.str("code"))) {
                throw fail(400, "captcha.wrong", "图片验证码错误");
            }
            s.checkedCaptchas.add(uuid);
            c.send(200, map());
        } else if (c.is("POST", "checkcode/sms")) {
            String mobile = c.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw fail(400, "mobile.invalid", "手机号格式不正确");
            }
            s.issueSmsCode(mobile);
            c.send(200, map("code", "0", "message", "验证码已发送"));
        } else if (c.is("POST", "users/login") || c.is("POST", "v2/users/login")) {
            Store.User user = s.findUser(c.need("username"));
            if (user == null) {
                throw fail(400, "user.not.found", "用户不存在");
            }
            String captcha = c.str("captcha");
            if (user.failedLogins > 0 && (captcha == null || !s.checkedCaptchas.remove(captcha))) {
                // The login screen opens its image-code field on this text.
                throw fail(400, "captcha.required", "密码不正确次数过多，请输入图片验证码");
            }
            if (!user.password.equals(c.str("password"))) {
                user.failedLogins++;
                throw fail(400, "password.wrong", "密码不正确");
            }
            user.failedLogins = 0;
            c.send(200, s.issueTokens(user, "client-" + UUID.randomUUID()));
        } else if (c.is("POST", "users/login/refresh/token")) {
            Store.Session old = s.refreshTokens.get(c.str("refresh_token"));
            if (old == null || !old.clientId.equals(c.query("clientId"))) {
                throw fail(401, "token.invalid", "登录已失效，请重新登录");
            }
            s.refreshTokens.remove(c.str("refresh_token"));
            c.send(200, s.issueTokens(s.users.get(old.userId), old.clientId));
        } else if (c.is("POST", "users/logout")) {
            c.user();
            s.sessions.remove(c.header("Authorization").substring(7));
            c.send(200, map());
        } else if (c.is("POST", "v2/users/register")) {
            String username = c.need("username");
            String mobile = c.need("mobile");
            String password = c.need("password");
            checkSms(c, mobile);
            if (s.findUser(username) != null || s.findUser(mobile) != null) {
                throw fail(400, "user.exists", "用户名或手机号已注册");
            }
            s.addUser(username, mobile, checkPassword(password), "", username);
            c.send(200, map());
        } else if (c.is("POST", "users/password/reset")) {
            String mobile = c.need("mobile");
            Store.User user = s.findUser(mobile);
            if (user == null) {
                throw fail(400, "user.not.found", "该手机号未注册");
            }
            checkSms(c, mobile);
            user.password = checkPassword(c.need("password"));
            user.failedLogins = 0;
            c.send(200, map());
        } else if (c.is("PATCH", "users/password")) {
            Store.User user = s.findUser(c.need("mobile"));
            if (user == null) {
                throw fail(400, "user.not.found", "用户不存在");
            }
            checkSms(c, user.mobile);
            user.password = checkPassword(c.need("password"));
            c.send(200, map());
        } else if (c.is("PATCH", "v2/my/safekey")) {
            Store.User user = c.user();
            checkSms(c, user.mobile);
            user.safekey = checkSafekey(c.need("safekey"));
            c.send(200, map());
        } else if (c.is("POST", "my/safekey/apply")) {
            Store.User user = c.user();
            checkSms(c, user.mobile);
            List<String> photos = new ArrayList<>();
            for (String id : (c.need("tag") + "," + c.need("setting")).split(",")) {
                if (!s.files.containsKey(id)) {
                    throw fail(400, "photo.missing", "证件照片未上传");
                }
                photos.add(id);
            }
            s.safekeyApplications.add(map("userid", user.id, "mobile", c.str("mobile"), "photos", photos,
                    "time", System.currentTimeMillis(), "status", "待审核"));
            c.send(200, map());
        } else if (c.is("POST", "my/safekey/verification")) {
            Store.User user = c.user();
            if (c.str("vin") != null) {
                Cars.car(c, c.str("vin"));
            }
            checkSafekey(user, c.str("safekey"));
            c.send(200, map());
        } else if (c.is("GET", "my/profiles")) {
            Store.User user = c.user();
            c.send(200, map("userid", user.id, "mobile", user.mobile, "name", user.name, "avatar", user.avatar,
                    "emergencyContact", user.emergencyContact, "emergencyContactName", user.emergencyContactName,
                    "defaultVin", user.defaultVin, "defaultCar", user.defaultVin, "isTuser", !carsOf(s, user).isEmpty()));
        } else if (c.is("PATCH", "my/mobile")) {
            Store.User user = c.user();
            String mobile = c.need("mobile");
            if (!user.mobile.equals(c.str("oldMobile"))) {
                throw fail(400, "mobile.wrong", "原手机号不正确");
            }
            if (s.findUser(mobile) != null) {
                throw fail(400, "mobile.exists", "该手机号已注册");
            }
            checkSms(c, mobile);
            user.mobile = mobile;
            c.send(200, map("mobile", mobile));
        } else if (c.is("PATCH", "users/contact")) {
            Store.User user = c.user();
            user.emergencyContactName = c.need("emergencyContactName");
            user.emergencyContact = c.need("emergencyContact");
            c.send(200, map());
        } else if (c.is("PATCH", "my/avatar")) {
            Store.User user = c.user();
            user.avatar = c.need("avatar");
            c.send(200, map());
        } else if (c.is("GET", "my/psgcars")) {
            List<Object> list = new ArrayList<>();
            for (Store.Car car : carsOf(s, c.user())) {
                list.add(Cars.json(c, car));
            }
            Map<String, Object> page = c.page("userPassengerCarResponses", list);
            page.put("_links", map("self", map("href", c.host() + "/psgcarapp/my/psgcars")));
            c.send(200, page);
        } else if (c.is("PATCH", "my/defaultcar")) {
            Store.User user = c.user();
            user.defaultVin = Cars.car(c, c.need("defaultCarid")).vin;
            c.send(200, map("defaultCarid", user.defaultVin));
        } else if (c.is("GET", "my/subscription")) {
            c.send(200, c.user().subscription);
        } else if (c.is("PATCH", "my/subscription")) {
            Store.User user = c.user();
            for (String kind : user.subscription.keySet()) {
                String value = c.str(kind);
                if (value != null) {
                    user.subscription.put(kind, "1".equals(value) ? "1" : "0");
                }
            }
            if (c.str("channelid") != null) {
                user.channelId = "true".equals(c.str("enabled")) ? c.str("channelid") : "";
            }
            c.send(200, user.subscription);
        } else if (c.is("GET", "my/tips")) {
            tips(c, c.user());
        } else if (c.is("POST", "my/feedback")) {
            Map<String, Object> entry = map("userid", c.user().id, "content", c.need("content"),
                    "time", System.currentTimeMillis());
            s.feedback.add(entry);
            c.send(200, entry);
        } else {
            return false;
        }
        return true;
    }

    /** Counts what is newer than the times the user last looked at each list. */
    private static void tips(Call c, Store.User user) throws IOException {
        Map<String, Object> reply = map();
        List<Map<String, Object>> alarms = new ArrayList<>();
        List<Map<String, Object>> fires = new ArrayList<>();
        String vin = c.query("vin");
        if (vin != null && !vin.isEmpty()) {
            Store.Car car = Cars.car(c, vin);
            alarms = car.alarms;
            fires = Cars.fireRecords(car);
        }
        count(reply, "alarm", alarms, "creatTime", c.queryLong("alarmSince", 0), "description");
        count(reply, "fireState", fires, "creatTime", c.queryLong("fireStateSince", 0), "description");
        count(reply, "ques", c.store.questionnaires, "publishTime", c.queryLong("quesSince", 0), "name");
        count(reply, "activity", c.store.activities, "releasetime", c.queryLong("activitySince", 0), "description");
        c.send(200, reply);
    }

    /** Puts "<kind>Count" and, when there are new records, "<kind>Content" naming the newest. */
    private static void count(Map<String, Object> reply, String kind, List<Map<String, Object>> records,
                              String timeKey, long since, String textKey) {
        int count = 0;
        Map<String, Object> newest = null;
        for (Map<String, Object> r : records) {
            long time = ((Number) r.get(timeKey)).longValue();
            if (time > since) {
                count++;
                if (newest == null || time > ((Number) newest.get(timeKey)).longValue()) {
                    newest = r;
                }
            }
        }
        reply.put(kind + "Count", count);
        if (newest != null) {
            reply.put(kind + "Content", map("desciption", String.valueOf(newest.get(textKey))));
        }
    }

    static List<Store.Car> carsOf(Store s, Store.User user) {
        List<Store.Car> list = new ArrayList<>();
        for (Store.Car car : s.cars.values()) {
            if (car.owner.equals(user.id)) {
                list.add(car);
            }
        }
        return list;
    }

    private static void checkSms(Call c, String mobile) {
        if (!c.store.useSmsCode(mobile, c.str("checkcode"))) {
            throw fail(400, "checkcode.wrong", "短信验证码错误");
        }
    }

    private static String checkPassword(String password) {
        if (password.length() < 6 || password.length() > 15) {
            throw fail(400, "password.invalid", "密码长度应为6-15位");
        }
        return password;
    }

    private static String checkSafekey(String safekey) {
        if (!safekey.matches("\\d{6}")) {
            throw fail(400, "safekey.invalid", "安防密码应为6位数字");
        }
        return safekey;
    }

    /** The safe key every remote command and rescue call is checked against. */
    static void checkSafekey(Store.User user, String safekey) {
        if (user.safekey.isEmpty() || !user.safekey.equals(safekey)) {
            throw fail(400, "safekey.wrong", "安防密码错误");
        }
    }
}
