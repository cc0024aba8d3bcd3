package app.response;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jh.PassengerCarCarNet.entity.AppointmentRequest;
import com.jh.PassengerCarCarNet.entity.TimeStats;
import com.jh.PassengerCarCarNet.entity.UserInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.ApiUrls;
import app.util.CachePaths;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * The app's API client: one method per request, each with its route under ApiUrls, its verb and
 * body, handing the reply to the handler it is given. The login token travels in the
 * Authorization header of every request once setToken has it.
 */
public class CarApi {

    private static final String JSON = "application/json";
    private static final CarApi instance = new CarApi();

    private final BaseClient client = new BaseClient();
    private String token;
    private String sessionId;
    /** The captcha last checked by verifyCheckCode; the login after it names it. */
    private String captchaUuid;
    /** Photos written for upload so far; each gets a file of its own. */
    private int uploads;

    public static CarApi getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    /** An empty token logs the client out: the header goes away. */
    public void setToken(String token) {
        this.token = token;
        client.removeHeader("Authorization");
        if (token != null && token.length() > 0) {
            client.addHeader("Authorization", "Bearer " + token);
        }
    }

    /** The user id of the login; it goes with the push channel binding. */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // ---- accounts

    public void login(Context context, String account, String password, LoginResponseHandler handler) {
        post(context, ApiUrls.loginUrl, json("username", account, "password", password, "captcha", captchaUuid), handler);
    }

    public void refreshToken(Context context, String clientId, String refreshToken, LoginResponseHandler handler) {
        post(context, ApiUrls.tokenRefreshUrl + Uri.encode(clientId), json("refresh_token", refreshToken), handler);
    }

    public void logout(Context context, LogoutResponseHandler handler) {
        post(context, ApiUrls.logoutUrl, json(), handler);
    }

    /** Fetches an image captcha. */
    public void getImageCode(Context context, GetAvatarResponseHandler handler) {
        client.get(ApiUrls.imgCodeUrl, null, handler);
    }

    public void verifyCheckCode(Context context, String code, String uuid, VerifyResultHandler handler) {
        captchaUuid = uuid;
        post(context, ApiUrls.imgCodeUrl, json("uuid", uuid, "code", code), handler);
    }

    public void sendSmsCode(Context context, String mobile, CheckCodeResponseHandler handler) {
        post(context, ApiUrls.smsCodeUrl, json("mobile", mobile), handler);
    }

    public void registerUser(Context context, String username, String mobile, String password, String smsCode,
                             StatusResponseHandler handler) {
        post(context, ApiUrls.registerUrl,
                json("username", username, "mobile", mobile, "password", password, "checkcode", smsCode), handler);
    }

    /** With the SMS code checked, the server sets the password sent. */
    public void resetPassword(Context context, String mobile, String smsCode, String password, ResetPasswordResponseHandler handler) {
        post(context, ApiUrls.passwordResetUrl, json("mobile", mobile, "checkcode", smsCode, "password", password), handler);
    }

    public void updatePassword(Context context, String account, String password, String smsCode, String clientId,
                               ModifyPasswordResponseHandler handler) {
        patch(context, ApiUrls.passwordUrl,
                json("mobile", account, "password", password, "checkcode", smsCode, "clientId", clientId), handler);
    }

    public void updateSafeKey(Context context, String account, String safeKey, String smsCode,
                              SafeKeyStatusResponseHandler handler) {
        patch(context, ApiUrls.safekeyUrl, json("mobile", account, "safekey", safeKey, "checkcode", smsCode), handler);
    }

    /** Applies for a safe-key reset with the ids of the uploaded ID photos ("front,back" pairs). */
    public void resetSafeKeyApply(Context context, String tags, String settings, String mobile, String smsCode,
                                  ResetSafeKeyResponseHandler handler) {
        post(context, ApiUrls.safekeyApplyUrl,
                json("tag", tags, "setting", settings, "mobile", mobile, "checkcode", smsCode), handler);
    }

    public void sendFeedback(Context context, String content, FeedbackResponseHandler handler) {
        post(context, ApiUrls.feedbackUrl, json("content", content), handler);
    }

    public void verifySafeKey(Context context, String safeKey, ActivityResponseCallback handler) {
        post(context, ApiUrls.safekeyVerifyUrl, json("safekey", safeKey), handler);
    }

    /** With this handler it polls the result of a remote command, as getInstruction does. */
    public void verifySafeKey(String vin, String uuid, CarCheckupResponseHandler handler) {
        getInstruction(vin, uuid, handler);
    }

    /** The rescue screens check the safe key for a car with their rescue type ("0", "1", "2"). */
    public void verifySafeKeyWithType(Context context, String vin, String safeKey, String type,
                                      ActivityResponseCallback handler) {
        post(context, ApiUrls.safekeyVerifyUrl, json("safekey", safeKey, "vin", vin, "type", type), handler);
    }

    public void verifySecurityPassword(Context context, String vin, String safeKey, String type,
                                       ActivityResponseCallback handler) {
        verifySafeKeyWithType(context, vin, safeKey, type, handler);
    }

    public void requestRoadHelp(Context context, String vin, String safeKey, String type,
                                ActivityResponseCallback handler) {
        verifySafeKeyWithType(context, vin, safeKey, type, handler);
    }

    public void rebindMobile(Context context, String smsCode, String oldMobile, String mobile,
                             ModifyPhoneResponseHandler handler) {
        patch(context, ApiUrls.mobileUrl, json("checkcode", smsCode, "oldMobile", oldMobile, "mobile", mobile), handler);
    }

    public void setEmergencyContact(Context context, String name, String mobile, PatchUrgentContactResponseHandler handler) {
        patch(context, ApiUrls.contactUrl, json("emergencyContactName", name, "emergencyContact", mobile), handler);
    }

    /** The avatar is a base64 JPEG. */
    public void updateAvatar(Context context, String avatar, ModifyAvatarResponseHandler handler) {
        patch(context, ApiUrls.avatarUpdateUrl, json("avatar", avatar), handler);
    }

    /** Fetches the user's profile. */
    public void getUserInfo(Context context, GetUserInfoResponseHandler handler) {
        client.get(ApiUrls.profilesUrl, null, handler);
    }

    /** Fetches the user's cars. */
    public void getMyCars(Context context, GetPassengerCarsResponseHandler handler) {
        client.get(ApiUrls.myCarsUrl, null, handler);
    }

    public void setDefaultCar(Context context, String vin, SetSafeKeyResponseHandler handler) {
        patch(context, ApiUrls.defaultCarUrl, json("defaultCarid", vin), handler);
    }

    /** Binds the push channel to the logged-in user. */
    public void setSubscriptionEnabled(Context context, String channelId, String enabled, PushCallback handler) {
        patch(context, ApiUrls.subscriptionUrl, json("channelid", channelId, "enabled", enabled, "userid", sessionId), handler);
    }

    /** Reads the alarm-push switches. */
    public void subscribePush(WarnPushStatusResponseHandler handler) {
        client.get(ApiUrls.subscriptionUrl, null, handler);
    }

    /** Switch 1 is the trail-car alarm, 2 the collision alarm; value "1" is on. */
    public void setSubscription(Context context, int id, String value, WarnPushStatusResponseHandler handler) {
        patch(context, ApiUrls.subscriptionUrl, json(id == 1 ? "trailCar" : "collision", value), handler);
    }

    // ---- content

    public void getNotices(GetAdvertisementsResponseHandler handler) {
        client.get(ApiUrls.adsUrl, null, handler);
    }

    /** Fetches the address of the app's QR code image. */
    public void getAppConfig(CheckcodeAndroidResponseHandler handler) {
        client.get(ApiUrls.qrcodeUrl, null, handler);
    }

    /** Fetches the service hotline. */
    public void getServiceStations(CheckcodeTelephoneResponseHandler handler) {
        client.get(ApiUrls.telephoneUrl, null, handler);
    }

    /** Fetches the picture of a car series. */
    public void queryModel(String series, GetCarPicResponseHandler handler) {
        client.get(ApiUrls.pictureUrl, params("name", series), handler);
    }

    /** Writes the photo to a file of its own in the cache dir and uploads it on its own thread. */
    public void uploadImageAsync(Bitmap photo, String fileName, PhotoUploadCallback handler) {
        File file = new File(CachePaths.externalCacheDirPath, "photo" + (++uploads) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            handler.sendFailureMessage(0, null, null, e);
            return;
        }
        new PhotoUploadThread(this, handler, file, fileName).start();
    }

    /** Posts the file as the multipart part "file", under the given name. */
    void uploadFile(File file, String name, String url, PhotoUploadCallback handler) {
        RequestParams params = new RequestParams();
        try {
            params.put("file", file, "image/jpeg", name);
            client.post(null, url, params.getEntity(handler), null, handler);
        } catch (IOException e) {
            handler.sendFailureMessage(0, null, null, e);
        }
    }

    public void getWeather(Context context, String city, GetWeatherResponseHandler handler) {
        client.get(ApiUrls.apiRoot + "weather", params("city", city), handler);
    }

    /** Fetches the car-wash index of a city. */
    public void getWeatherXc(Context context, String city, CarWashResponseHandler handler) {
        client.get(ApiUrls.apiRoot + "weather/carwash", params("city", city), handler);
    }

    public void queryActivities(String userId, String page, String size, GetActivitiesResponseHandler handler) {
        client.get(ApiUrls.apiRoot + "activities", params("userid", userId, "page", page, "size", size), handler);
    }

    public void queryQuestionnaires(String token, String page, String size, GetQuestionnairesResponseHandler handler) {
        client.get(ApiUrls.apiRoot + "questionnaires", params("token", token, "page", page, "size", size), handler);
    }

    /**
     * Counts what arrived since the user last opened each list: activities (startTime), alarms
     * (endTime), ignition records (totalTime) and questionnaires (maxValue).
     */
    public void pushTips(Context context, String userId, String vin, TimeStats seen, GetReminderTipsResponseHandler handler) {
        client.get(ApiUrls.apiRoot + "my/tips", params("userid", userId, "vin", vin,
                "activitySince", String.valueOf(seen.startTime), "alarmSince", String.valueOf(seen.endTime),
                "fireStateSince", String.valueOf(seen.totalTime), "quesSince", String.valueOf(seen.maxValue)), handler);
    }

    // ---- cars

    /** Fetches one car's record. */
    public void getVehicleStatus(String vin, CarInfoRequestCallback handler) {
        client.get(ApiUrls.psgcarsUrl + vin, null, handler);
    }

    public void updatePlateNumber(Context context, String carId, String plateNumber, EditPlateNumberResponseHandler handler) {
        patch(context, ApiUrls.psgcarsUrl + carId, json("plateNumber", plateNumber), handler);
    }

    public void setDefaultRepairStation(Context context, String vin, String stationId, SimpleResponseHandler handler) {
        patch(context, ApiUrls.psgcarsUrl + vin, json("repairstationid", stationId), handler);
    }

    /** Looks up a part by its code. */
    public void getPart(String partCode, PartsSearchResponseHandler handler) {
        client.get(ApiUrls.partsUrl + Uri.encode(partCode), null, handler);
    }

    /** Fetches the car's latest used-car valuation. */
    public void getValuation(String carId, CarValuationHandler handler) {
        client.get(valuationUrl(carId), null, handler);
    }

    /** Asks for a new valuation of the car. */
    public void submitAppraisal(String carId, CarValuationHandler handler) {
        post(null, valuationUrl(carId), json(), handler);
    }

    /** The latest vehicle state. */
    public void getStatuses(String vin, GetCarStatusResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/statuses", null, handler);
    }

    /** The vehicle state reported for a status request. */
    public void getStatusesByUuid(String vin, String uuid, GetCarStatusResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/statuses/" + uuid, null, handler);
    }

    /** Asks the car for a fresh state; the reply carries the request's uuid. */
    public void getCarStatus(Context context, String vin, String channelId, InstructionStatusResponseHandler handler) {
        post(context, ApiUrls.carUrl + vin + "/statuses", json("channelid", channelId), handler);
    }

    /** Wakes the car's T-box. */
    public void getRecovery(String vin, CarRecoveryResponseHandler handler) {
        post(null, ApiUrls.carUrl + vin + "/recovery", json(), handler);
    }

    public void sendCarControl(Context context, String vin, int type, String safeKey, CallCarCallback handler) {
        sendCarControlMapWithUser(context, vin, type, new String[0], new String[0], safeKey, handler);
    }

    /** Sends a remote command; keys and values are its parameters, paired by index. */
    public void sendCarControlMapWithUser(Context context, String vin, int type, String[] keys, String[] values,
                                          String safeKey, CallCarCallback handler) {
        JSONObject params = new JSONObject();
        for (int i = 0; i < keys.length; i++) {
            put(params, keys[i], values[i]);
        }
        post(context, ApiUrls.carUrl + vin + "/instructions", json("type", type, "safekey", safeKey, "params", params), handler);
    }

    public void sendCarControlWithValue(Context context, String vin, int type, String key, String safeKey, String value,
                                        CallCarCallback handler) {
        sendCarControlMapWithUser(context, vin, type, new String[] {key}, new String[] {value}, safeKey, handler);
    }

    /** Polls the result of a remote command. */
    public void getInstruction(String vin, String uuid, CarCheckupResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/instructions/" + uuid, null, handler);
    }

    /** Starts a diagnosis of the car. */
    public void checkupCar(Context context, String vin, String channelId, CheckResultCallback handler) {
        post(context, ApiUrls.carUrl + vin + "/checkups", json("channelid", channelId), handler);
    }

    /** Polls the result of a diagnosis. */
    public void runDiagnosisWithUuid(Context context, String vin, String uuid, SendCheckupResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/checkups/" + uuid, null, handler);
    }

    /** The car's last diagnosis. */
    public void getCheckupStatus(Context context, String vin, SendCheckupResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/checkups/latest", null, handler);
    }

    /** Sends a fence (FenceInfo.toJson) to the car. */
    public void setFenceSetting(Context context, String vin, JSONObject fence, FenceSettingResponseHandler handler) {
        post(context, ApiUrls.carUrl + vin + "/fences", fence, handler);
    }

    public void getFenceRecord(String vin, String uuid, QueryFenceSettingResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/fences/" + uuid, null, handler);
    }

    public void getFenceSettingAll(String vin, GetPartsListResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/fences", null, handler);
    }

    /** The T-box parameters (0010 wifi name, 0011 wifi password, 0012 wifi switch...). */
    public void getParamsConfig(String vin, GetTboxParamsResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/params", null, handler);
    }

    /** Each UserInfo carries a parameter code as its user name and the value as its user code. */
    public void modifyCarParams(Context context, String vin, UserInfo[] params, ModifyParamsResponseHandler handler) {
        JSONObject body = new JSONObject();
        for (UserInfo param : params) {
            put(body, param.getUserName(), param.getUserCode());
        }
        post(context, ApiUrls.carUrl + vin + "/params", body, handler);
    }

    /** Polls a parameter command. */
    public void modifyParamsRecord(String vin, String uuid, QueryModifyParamsResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/params/" + uuid, null, handler);
    }

    /** The car's position and call-car working state. */
    public void getDrivingStatus(String vin, CarDrivingStatusHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/location", null, handler);
    }

    /** Sends a destination to the car's navigation. */
    public void sendToCar(Context context, String vin, String cityCode, String latitude, String address, String longitude,
                          JsonHttpResponseHandler handler) {
        post(context, ApiUrls.carUrl + vin + "/poi",
                json("cityCode", cityCode, "latitude", latitude, "longitude", longitude, "address", address), handler);
    }

    /** The trips between two times (ms). */
    public void queryDistance(String vin, long startTime, long endTime, TrackHistoryResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/trips",
                params("startTime", String.valueOf(startTime), "endTime", String.valueOf(endTime)), handler);
    }

    /** The track points between two times (ms). */
    public void queryDistancePoints(String vin, String type, long startTime, long endTime, TrackPointsResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/tracks",
                params("type", type, "startTime", String.valueOf(startTime), "endTime", String.valueOf(endTime)), handler);
    }

    public void queryAlarmHistory(String vin, String alarmType, String page, String size, GetLowpowerAlarmsResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/alarms", params("alarmType", alarmType, "page", page, "size", size), handler);
    }

    /** The car's ignition records. */
    public void queryFireStatus(String vin, String page, String size, GetFireStatusResponseHandler handler) {
        client.get(ApiUrls.carUrl + vin + "/firestatus", params("page", page, "size", size), handler);
    }

    // ---- stations and reservations

    /** The stations of a city, optionally matching a name. */
    public void searchPoi(String cityCode, String keyword, RepairsStationResponseHandler handler) {
        client.get(ApiUrls.repairStationsUrl, params("cityCode", cityCode, "name", keyword), handler);
    }

    /** The stations nearest to a point. */
    public void queryNearbyCars(double lat, double lon, RepairsStationResponseHandler handler) {
        client.get(ApiUrls.repairStationsGeoUrl, params("lat", String.valueOf(lat), "lon", String.valueOf(lon)), handler);
    }

    /** Fetches one station. */
    public void getHelpContent(String stationId, JsonHttpResponseHandler handler) {
        client.get(ApiUrls.repairStationsUrl + "/" + stationId, null, handler);
    }

    /** Loads the default car's station into the application. */
    public void requestHelp(String stationId) {
        getHelpContent(stationId, new GetDefaultRepairStationResponseHandler(new Handler(Looper.getMainLooper())));
    }

    /** The booked time is the free time picked from queryReservationTime (serviceItemId/-Name). */
    public void addCarReservation(Context context, AppointmentRequest req, String vin, SendReservationResponseHandler handler) {
        post(context, ApiUrls.psgcarsUrl + vin + "/reservations", json("type", req.type, "stationid", req.stationId,
                "dealerCode", req.distance, "dealerName", req.stationName, "address", req.address,
                "licenseNumber", req.plateNumber, "mileage", req.mileage, "reservationDate", req.date,
                "timeId", req.serviceItemId, "reservationTime", req.serviceItemName,
                "userMobile", req.phone, "userName", req.name), handler);
    }

    public void addRepairReservation(Context context, String vin, String phone, String description, String stationId,
                                     RepairAppointmentResponseHandler handler) {
        post(context, ApiUrls.psgcarsUrl + vin + "/repairs",
                json("phone", phone, "description", description, "stationid", stationId), handler);
    }

    /** The free reservation times of a station (named by its dealer id) on a day (yyyy-MM-dd). */
    public void queryReservationTime(String vin, String dealerId, String date, GetAvailableTimeResponseHandler handler) {
        client.get(ApiUrls.repairStationsUrl + "/" + dealerId + "/times", params("vin", vin, "date", date), handler);
    }

    public void getReservationRecord(String vin, PartsListResponseHandler handler) {
        client.get(ApiUrls.psgcarsUrl + vin + "/reservations", null, handler);
    }

    public void deleteReservation(String reservationId, CarResponseHandler handler) {
        client.delete(null, ApiUrls.apiRoot + "reservations/" + reservationId, null, handler);
    }

    // ---- helpers

    private static String valuationUrl(String carId) {
        return ApiUrls.psgcarsUrl + carId + "/valuation";
    }

    private void post(Context context, String url, JSONObject body, AsyncHttpResponseHandler handler) {
        client.post(context, url, entity(body), JSON, handler);
    }

    private void patch(Context context, String url, JSONObject body, AsyncHttpResponseHandler handler) {
        client.patch(context, url, entity(body), JSON, handler);
    }

    private static StringEntity entity(JSONObject body) {
        return new StringEntity(body.toString(), ContentType.APPLICATION_JSON);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    private static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            put(object, (String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Query parameters from key/value pairs; null values are left out. */
    private static RequestParams params(String... pairs) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                params.put(pairs[i], pairs[i + 1]);
            }
        }
        return params;
    }
}
