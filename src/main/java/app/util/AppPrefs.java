/*
 * Stores the app's settings and per-car or per-user state in one private SharedPreferences file,
 * reached through a lazily created shared instance. Each setter opens an editor, writes one key or
 * a group of keys and commits before returning. Many keys are scoped by joining an identifier to a
 * fixed name. Some use the saved car id from the application object (default car, unread summary,
 * refresh times, descriptions), some the current car plate (function id lists), and some a car id
 * passed by the caller (air conditioning, gesture password). A reader and a writer for the same
 * data therefore reach the same key only while the application reports the same id or plate. Lists
 * are kept either as string sets or as one delimited string.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.response.CarApi;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.entity.StatusCodes;
import com.jh.PassengerCarCarNet.entity.TimeStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppPrefs {
    /**
     * Backing store opened once in the constructor; every getter and setter goes through it.
     */
    private SharedPreferences preferences;
    /**
     * Shared instance built on the first getInstance call and reused after that.
     */
    private static AppPrefs instance;

    /**
     * Name of the single preferences file; all keys below live in it, so renaming it leaves values
     * already saved under the old name unreachable.
     */
    private static final String PREFERENCE_NAME = "app_config";
    private static final String PREFERENCE_SEARCH_PARTS = "search_parts";
    private static final String PREFERENCE_HISTORY_USERS = "history_users";
    private static final String PREFERENCE_DEFAULT_CAR = "default_car";
    private static final String PREFERENCE_LOCATION = "location";
    private static final String PREFERENCE_IS_FIRST_TIME = "is_first_time";
    /**
     * The count, description and refresh-time keys are never stored as they stand: each is used as
     * a prefix with the saved car id appended.
     */
    private static final String PREFERENCE_ACTIVITY_UNREAD_COUNT = "activity_count";
    private static final String PREFERENCE_ALARM_UNREAD_COUNT = "alarm_count";
    private static final String PREFERENCE_FIRESTATE_UNREAD_COUNT = "firestate_count";
    private static final String PREFERENCE_QUES_UNREAD_COUNT = "ques_count";
    private static final String PREFERENCE_ACTIVITY_DESCRIPTION = "activity_description";
    private static final String PREFERENCE_ALARM_DESCRIPTION = "alarm_description";
    private static final String PREFERENCE_FIRESTATE_DESCRIPTION = "firestate_description";
    private static final String PREFERENCE_QUES_DESCRIPTION = "ques_description";
    private static final String PREFERENCE_ACTIVITY_REFRESHTIME = "activity_refreshtime";
    private static final String PREFERENCE_ALARM_REFRESHTIME = "alarm_refreshtime";
    private static final String PREFERENCE_FIRESTATE_REFRESHTIME = "firestate_refreshtime";
    private static final String PREFERENCE_QUES_REFRESHTIME = "ques_refreshtime";
    private static final String PREFERENCE_TOKEN = "Token";
    private static final String PREFERENCE_REFRESH_TOKEN = "refresh_token";
    private static final String PREFERENCE_CLIENT_ID = "client_id";
    private static final String PREFERENCE_USER_ID = "userid";
    private static final String PREFERENCE_TOKEN_JSON = "tokenjson";
    /**
     * Function id keys get the current car plate appended; the version key below is global.
     */
    private static final String PREFERENCE_FUNCTION_IDS = "fuction_ids";
    private static final String PREFERENCE_FUNCTION_VERSION = "function_version";
    private static final String PREFERENCE_UNSELECTED_FUNCTION_IDS = "unselected_function_ids";
    private static final String PREFERENCE_VEHICLE_TRACKING_FREQUENCY = "vehicletracking_frequency";
    /**
     * Air-conditioning keys are appended to a caller-given car id, e.g. car id "A1" keeps the
     * switch state under "A1aircondition_switch".
     */
    private static final String PREFERENCE_AIRCONDITION_SWITCH = "aircondition_switch";
    private static final String PREFERENCE_AIRCONDITION_WINDSPEED = "aircondition_windspeed";
    private static final String PREFERENCE_AIRCONDITION_TEMPRETURE = "aircondition_tempreture";
    private static final String PREFERENCE_AIRCONDITION_CIRCLEMODE = "aircondition_circlemode";
    private static final String PREFERENCE_AIRCONDITION_AC = "aircondition_ac";
    private static final String PREFERENCE_DONOTSHOWTIPS = "donotshowtips";
    private static final String PREFERENCE_IS_QA = "is_qa";
    private static final String PREFERENCE_LOGOUT = "logout";
    private static final String PREFERENCE_CITY_SEARCH_HISTORY = "city_search_history";
    private static final String PREFERENCE_GESTURE_PASSWORD = "gesture_password";

    /**
     * Opens the file in MODE_PRIVATE; the constructor is public, so extra instances can exist
     * beside the shared one, but all of them read and write the same named file.
     */
    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the context passed on the first call is used to open the store; context arguments on
     * later calls are ignored.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) instance = new AppPrefs(context);
        return instance;
    }

    /**
     * Returns an empty string, not null, when no token has been saved; the other string getters
     * follow the same rule.
     */
    public String getToken() {
        return preferences.getString(PREFERENCE_TOKEN, "");
    }

    /**
     * commit writes the change before returning, so the token is persisted once this setter ends;
     * every setter in this class uses commit the same way.
     */
    public void setToken(String token) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_TOKEN, token);
        editor.commit();
    }

    public String getRefreshToken() {
        return preferences.getString(PREFERENCE_REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String refresh_token) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_REFRESH_TOKEN, refresh_token);
        editor.commit();
    }

    public String getClientId() {
        return preferences.getString(PREFERENCE_CLIENT_ID, "");
    }

    public void setClientId(String clientId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_CLIENT_ID, clientId);
        editor.commit();
    }

    public String getUserId() {
        return preferences.getString(PREFERENCE_USER_ID, "");
    }

    public void setUserId(String userId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_USER_ID, userId);
        editor.commit();
    }


    /**
     * The token JSON is kept as a raw string; no parsing happens here.
     */
    public String getTokenJson() {
        return preferences.getString(PREFERENCE_TOKEN_JSON, "");
    }

    public void setTokenJson(String json) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_TOKEN_JSON, json);
        editor.commit();
    }

    public void setLocation(String city) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_LOCATION, city);
        editor.commit();
    }

    /**
     * Falls back to the fixed city string shown here when no location has been saved.
     */
    public String getLocation() {
        return preferences.getString(PREFERENCE_LOCATION, "合肥");
    }

    public void setFirstTime(boolean b) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREFERENCE_IS_FIRST_TIME, b);
        editor.commit();
    }


    /**
     * Defaults to true, so a fresh install reports a first run until setFirstTime(false) is
     * called.
     */
    public boolean isFirstTime() {
        return preferences.getBoolean(PREFERENCE_IS_FIRST_TIME, true);
    }

    /**
     * Key is default_car followed by the saved car id, e.g. saved id "7" reads "default_car7".
     */
    public String getDefaultCar() {
        return preferences.getString(PREFERENCE_DEFAULT_CAR + PassengerCarApplication.getInstance().getSavedCarId(), "");
    }

    /**
     * Besides saving the licence, this setter has a side effect: after the commit it looks up the
     * application's current car and may send a CarApi request.
     */
    public void setDefaultCar(String licence) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_DEFAULT_CAR + PassengerCarApplication.getInstance().getSavedCarId(), licence);
        editor.commit();
        CarInfo currentCar = PassengerCarApplication.getInstance().getCurrentCarInfo();

        // With no current car, or a current car whose repair station id is empty, no request is
        // sent.
        if (currentCar != null && !TextUtils.isEmpty(currentCar.getRepairStationId())) {
            CarApi.getInstance().requestHelp(currentCar.getRepairStationId());
        }
    }

    /**
     * Maps StatusCodes onto per-car keys: typeCode and typeName go to the activity pair, count and
     * countName to alarm, status and statusName to firestate, level and levelName to ques; userId
     * here holds the saved car id.
     */
    public void saveUnreadSummary(StatusCodes unreadSummary) {
        String userId = PassengerCarApplication.getInstance().getSavedCarId();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PREFERENCE_ACTIVITY_UNREAD_COUNT + userId, unreadSummary.getTypeCode());
        editor.putString(PREFERENCE_ACTIVITY_DESCRIPTION + userId, unreadSummary.getTypeName());
        editor.putInt(PREFERENCE_ALARM_UNREAD_COUNT + userId, unreadSummary.getCount());
        editor.putString(PREFERENCE_ALARM_DESCRIPTION + userId, unreadSummary.getCountName());
        editor.putInt(PREFERENCE_FIRESTATE_UNREAD_COUNT + userId, unreadSummary.getStatus());
        editor.putString(PREFERENCE_FIRESTATE_DESCRIPTION + userId, unreadSummary.getStatusName());
        editor.putInt(PREFERENCE_QUES_UNREAD_COUNT + userId, unreadSummary.getLevel());
        editor.putString(PREFERENCE_QUES_DESCRIPTION + userId, unreadSummary.getLevelName());
        editor.commit();
    }

    /**
     * Reads back with the same field-to-key mapping as saveUnreadSummary; a car with nothing saved
     * yields zero numbers and empty names.
     */
    public StatusCodes getUnreadSummary() {
        String userId = PassengerCarApplication.getInstance().getSavedCarId();
        StatusCodes unreadSummary = new StatusCodes();

        unreadSummary.setTypeCode(preferences.getInt(PREFERENCE_ACTIVITY_UNREAD_COUNT + userId, 0));
        unreadSummary.setTypeName(preferences.getString(PREFERENCE_ACTIVITY_DESCRIPTION + userId, ""));
        unreadSummary.setCount(preferences.getInt(PREFERENCE_ALARM_UNREAD_COUNT + userId, 0));
        unreadSummary.setCountName(preferences.getString(PREFERENCE_ALARM_DESCRIPTION + userId, ""));
        unreadSummary.setStatus(preferences.getInt(PREFERENCE_FIRESTATE_UNREAD_COUNT + userId, 0));
        unreadSummary.setStatusName(preferences.getString(PREFERENCE_FIRESTATE_DESCRIPTION + userId, ""));
        unreadSummary.setLevel(preferences.getInt(PREFERENCE_QUES_UNREAD_COUNT + userId, 0));
        unreadSummary.setLevelName(preferences.getString(PREFERENCE_QUES_DESCRIPTION + userId, ""));

        return unreadSummary;
    }

    /**
     * Maps TimeStats onto per-car long keys: startTime to activity, endTime to alarm, maxValue to
     * ques and totalTime to firestate.
     */
    public void saveRefreshTimes(TimeStats stats) {
        String userId = PassengerCarApplication.getInstance().getSavedCarId();
        SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(PREFERENCE_ACTIVITY_REFRESHTIME + userId, stats.startTime);//活动刷新时间
        editor.putLong(PREFERENCE_ALARM_REFRESHTIME + userId, stats.endTime);//提醒刷新时间
        editor.putLong(PREFERENCE_QUES_REFRESHTIME + userId, stats.maxValue);//疑问刷新时间
        editor.putLong(PREFERENCE_FIRESTATE_REFRESHTIME + userId, stats.totalTime);//火警刷新时间

        editor.commit();
    }

    /**
     * Fields are read in a different order from the save, but each one comes back from the key it
     * was written to; a missing key gives 0L.
     */
    public TimeStats getRefreshTimes() {
        String userId = PassengerCarApplication.getInstance().getSavedCarId();
        TimeStats stats = new TimeStats();

        stats.startTime = preferences.getLong(PREFERENCE_ACTIVITY_REFRESHTIME + userId, 0L);//活动刷新时间
        stats.totalTime = preferences.getLong(PREFERENCE_FIRESTATE_REFRESHTIME + userId, 0L);//火警刷新时间
        stats.maxValue = preferences.getLong(PREFERENCE_QUES_REFRESHTIME + userId, 0L);//疑问刷新时间
        stats.endTime = preferences.getLong(PREFERENCE_ALARM_REFRESHTIME + userId, 0L);//提醒刷新时间

        return stats;
    }

    /**
     * Overwrites only the activity description for the saved car and leaves the count from
     * saveUnreadSummary as it was; the next three setters do the same for alarm, firestate and
     * ques.
     */
    public void setActivityDescription(String activityDescription) {
        String userId = PassengerCarApplication.getInstance().getSavedCarId();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_ACTIVITY_DESCRIPTION + userId, activityDescription);
        editor.commit();
    }

    public void setAlarmDescription(String alarmDescription) {
        String userId = PassengerCarApplication.getInstance().getSavedCarId();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_ALARM_DESCRIPTION + userId, alarmDescription);
        editor.commit();
    }

    public void setFirestateDescription(String firestateDescription) {
        String userId = PassengerCarApplication.getInstance().getSavedCarId();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_FIRESTATE_DESCRIPTION + userId, firestateDescription);
        editor.commit();
    }

    public void setQuesDescription(String quesDescription) {
        String userId = PassengerCarApplication.getInstance().getSavedCarId();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_QUES_DESCRIPTION + userId, quesDescription);
        editor.commit();
    }

    /**
     * The car id comes from the caller rather than from the application object, and it is placed
     * before the suffix.
     */
    public void setAirconditionSwitch(String carId, boolean isOn) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(carId + PREFERENCE_AIRCONDITION_SWITCH, isOn);
        editor.commit();
    }

    public boolean isAirconditionSwitch(String carId) {
        return preferences.getBoolean(carId + PREFERENCE_AIRCONDITION_SWITCH, false);
    }

    public void setAirconditionWindspeed(String carId, int windspeed) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(carId + PREFERENCE_AIRCONDITION_WINDSPEED, windspeed);
        editor.commit();
    }

    public int getAirconditionWindspeed(String carId) {
        return preferences.getInt(carId + PREFERENCE_AIRCONDITION_WINDSPEED, 0);
    }

    public void setAirconditionTemperature(String carId, int temperature) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(carId + PREFERENCE_AIRCONDITION_TEMPRETURE, temperature);
        editor.commit();
    }

    public int getAirconditionTemperature(String carId) {
        // An unset temperature reads as 8, while the other air-conditioning getters default to 0
        // or false.
        return preferences.getInt(carId + PREFERENCE_AIRCONDITION_TEMPRETURE, 8);
    }

    public void setAirconditionCircleMode(String carId, boolean isOn) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(carId + PREFERENCE_AIRCONDITION_CIRCLEMODE, isOn);
        editor.commit();
    }

    public boolean isAirconditionCircleMode(String carId) {
        return preferences.getBoolean(carId + PREFERENCE_AIRCONDITION_CIRCLEMODE, false);
    }

    public void setAirconditionAc(String carId, boolean isOn) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(carId + PREFERENCE_AIRCONDITION_AC, isOn);
        editor.commit();
    }

    public boolean isAirconditionAc(String carId) {
        return preferences.getBoolean(carId + PREFERENCE_AIRCONDITION_AC, false);
    }

    /**
     * Global rather than per car; the getter returns 30 until a value is saved.
     */
    public void setVehicleTrackingFrequency(int seconds) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PREFERENCE_VEHICLE_TRACKING_FREQUENCY, seconds);
        editor.commit();
    }

    public int getVehicleTrackingFrequency() {
        return preferences.getInt(PREFERENCE_VEHICLE_TRACKING_FREQUENCY, 30);
    }

    /**
     * Splits the space-separated ids saved for the current plate, e.g. "3 5 9" gives {"3","5","9"}
     * and "3  5" gives {"3","","5"}; returns null rather than an empty array when nothing is
     * stored, so callers must check for null.
     */
    public String[] getFunctionIds() {
        String carPlate = PassengerCarApplication.getInstance().getCurrentCarPlate();
        String functionIds = preferences.getString(PREFERENCE_FUNCTION_IDS + carPlate, "");
        if (!TextUtils.isEmpty(functionIds)) {
            String[] ids = functionIds.split(" ");
            return ids;
        }
        return null;
    }

    /**
     * The caller passes the already space-joined string; nothing is checked or split on the way
     * in.
     */
    public void setFunctionIds(String functionIds) {
        String carPlate = PassengerCarApplication.getInstance().getCurrentCarPlate();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_FUNCTION_IDS + carPlate, functionIds);
        editor.commit();
    }

    public void setFunctionVersion(String version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_FUNCTION_VERSION, version);
        editor.commit();
    }

    public String getFunctionVersion() {
        return preferences.getString(PREFERENCE_FUNCTION_VERSION, "");
    }

    /**
     * Same storage and null rule as getFunctionIds, under the unselected-ids key for the current
     * plate.
     */
    public String[] getUnselectedFunctionIds() {
        String carPlate = PassengerCarApplication.getInstance().getCurrentCarPlate();
        String functionIds = preferences.getString(PREFERENCE_UNSELECTED_FUNCTION_IDS + carPlate, "");
        if (!TextUtils.isEmpty(functionIds)) {
            String[] ids = functionIds.split(" ");
            return ids;
        }
        return null;
    }

    public void setUnselectedFunctionIds(String unselectedFunctionIds) {
        String carPlate = PassengerCarApplication.getInstance().getCurrentCarPlate();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_UNSELECTED_FUNCTION_IDS + carPlate, unselectedFunctionIds);
        editor.commit();
    }

    public void setDoNotShowTips(boolean isNotShow) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREFERENCE_DONOTSHOWTIPS, isNotShow);
        editor.commit();
    }

    public boolean isDoNotShowTips() {
        return preferences.getBoolean(PREFERENCE_DONOTSHOWTIPS, false);
    }

    public void setQa(boolean isQa) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREFERENCE_IS_QA, isQa);
        editor.commit();
    }

    public boolean isQa() {
        return preferences.getBoolean(PREFERENCE_IS_QA, false);
    }


    /**
     * Global logout flag; isLogout returns false until it is set.
     */
    public void setLogout(boolean isLogout) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREFERENCE_LOGOUT, isLogout);
        editor.commit();
    }

    public boolean isLogout() {
        return preferences.getBoolean(PREFERENCE_LOGOUT, false);
    }

    /**
     * @param historyCitys 超过30则调用时用list.remove 删除多余记录
     */
    public void saveCitySearchHistory(ArrayList historyCitys) {
        // When the list holds more than 30 entries, the element at index 5 is removed from the
        // caller's own list before saving, so the argument is changed by this call.
        if (historyCitys.size() > 30) historyCitys.remove(5);
        // Turning the list into a HashSet drops duplicates and the list's order; the getter
        // returns entries in the set's iteration order.
        HashSet hashSet = new HashSet(historyCitys);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(PREFERENCE_CITY_SEARCH_HISTORY, hashSet);
        editor.commit();
    }

    public ArrayList getCitySearchHistory() {
        ArrayList citylist = new ArrayList();
        // A missing key gives an empty list rather than null.
        Set<String> citys = (Set<String>) preferences.getStringSet(PREFERENCE_CITY_SEARCH_HISTORY, null);
        if (citys != null) {
            citylist.addAll(citys);
        }
        return citylist;
    }

    public void saveSearchParts(ArrayList items) {
        // Stored as a set, so duplicate parts collapse to one entry.
        Set<String> set = new HashSet<String>(items);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(PREFERENCE_SEARCH_PARTS, set);
        editor.commit();
    }

    public ArrayList getSearchParts() {
        ArrayList parts = new ArrayList();
        Set<String> partSet = preferences.getStringSet(PREFERENCE_SEARCH_PARTS, null);
        if (partSet != null) {
            parts.addAll(partSet);
            // Reverses whatever order the stored set iterates in; with no saved set the empty list
            // is returned unchanged.
            Collections.reverse(parts);
        }
        return parts;
    }

    /**
     * Joins at most the first four users with "; ", e.g. [a, b, c, d, e] becomes "a; b; c; d"; a
     * null list saves an empty string.
     */
    public void saveHistoryUsers(List<String> users) {
        StringBuffer stringBuffer = new StringBuffer();
        if (users != null) {
            int length = users.size() > 4 ? 4 : users.size();

            for (int i = 0; i < length; i++) {
                stringBuffer.append(users.get(i));
                // The separator is added only between items, so the string never ends with "; ".
                if (i < length - 1) stringBuffer.append("; ");
            }
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_HISTORY_USERS, stringBuffer.toString());
        editor.commit();
    }

    public List<String> getHistoryUsers() {
        List<String> users = new ArrayList<String>();
        String usersString = preferences.getString(PREFERENCE_HISTORY_USERS, "");
        // When nothing is stored, "".split("; ") yields one empty string, so the returned list
        // then holds a single "" rather than being empty.
        String[] userArray = usersString.split("; ");
        if (userArray != null) {
            for (int i = 0; i < userArray.length; i++) {
                users.add(userArray[i]);
            }
        } else {
            return users;
        }

        return users;
    }

    /**
     * Stores the password string exactly as passed, under the car id followed by the suffix;
     * getGesturePassword returns "" when none has been saved.
     */
    public void setGesturePassword(String carId, String password) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(carId + PREFERENCE_GESTURE_PASSWORD, password);
        editor.commit();
    }

    public String getGesturePassword(String carId) {
        return preferences.getString(carId + PREFERENCE_GESTURE_PASSWORD, "");
    }

}
