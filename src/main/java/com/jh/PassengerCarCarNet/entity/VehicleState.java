/*
 * Turns one vehicle-state JSON reply into a VehicleState, combining top-level numbers and strings
 * with nested objects parsed by DoorLockStatus, WindowStatus, AcState, TirePressure and TempState.
 * The otherState object is read in several separate blocks that fill the skylight, air cleaner,
 * seat heating, remote start and location-related fields. roundValue is shared with TempState,
 * which uses it to cut tire temperatures to one decimal. Absent nested objects leave their fields
 * null, except doors, which always get an instance, and windows, which start from an all-zero
 * default.
 */
package com.jh.PassengerCarCarNet.entity;

import java.math.BigDecimal;

import org.json.JSONObject;

import app.util.Logger;

public class VehicleState {
    private double residueFuel;
    private String vin;
    private String uuid;
    private double longitude;
    private double latitude;
    private double heading;
    private int engineSpeed;
    private long time;
    private int mileage;
    private int defectTotal;

    /**
     * 车机总共行驶的里程
     */
    private int drivingMileage;
    private DoorLockStatus doorState;
    private WindowStatus winState;

    private String backupVin;
    private AcStatus acStatus;
    private int useDays;
    /**
     * These are strings taken from otherState, kept apart from the double longitude and latitude
     * read at the top level.
     */
    private String carLongitude;
    private String carLatitude;
    private String endpointVerification;
    private String workingModel;
    private String skylightStatus;
    private String lastDistanceRecordFireState;

    private TirePressure tirePressure;
    private TempState tempState;
    private AcState acState;

    private AirCleanerInfo airCleaner;
    private SeatHeatingInfo seatHeating;
    private String remoteBootStatus;

    /**
     * @return the lastDistanceRecordFireState
     */
    public String getLastDistanceRecordFireState() {
        return lastDistanceRecordFireState;
    }

    /**
     * @param lastDistanceRecordFireState
     *          the lastDistanceRecordFireState to set
     */
    public void setLastDistanceRecordFireState(String lastDistanceRecordFireState) {
        this.lastDistanceRecordFireState = lastDistanceRecordFireState;
    }

    /**
     * 按指定小数位数和舍入模式取值
     */
    public static double roundValue(double value, int num, int mode) {
        // Builds the BigDecimal from the exact binary value of the double, so a decimal tie may
        // not round as it looks. For example, 2.675 is held as 2.67499…, so it gives 2.67 with num
        // 2 and ROUND_HALF_UP. num is the number of decimal places kept, mode is one of the
        // BigDecimal ROUND_ constants, and value must be finite.
        BigDecimal bg = new BigDecimal(value);
        return bg.setScale(num, mode).doubleValue();
    }

    /**
     * Top-level keys fall back to org.json defaults when missing: "" for strings, 0 for the int
     * and long readers, and NaN for the double readers. A reply without longitude therefore yields
     * NaN, not 0.
     */
    public static VehicleState fromJson(JSONObject jsonObj) {

        VehicleState state = new VehicleState();
        state.setVin(jsonObj.optString("vin"));
        state.setDefectTotal(jsonObj.optInt("defectTotal"));
        state.setDrivingMileage(jsonObj.optInt("drivingMileage"));
        state.setEngineSpeed(jsonObj.optInt("engSpd"));
        // 经度
        state.setLongitude(jsonObj.optDouble("longitude"));
        // 纬度
        state.setLatitude(jsonObj.optDouble("latitude"));
        // 总里程
        state.setMileage(jsonObj.optInt("mileage"));
        // 剩余油量
        state.setResidueFuel(jsonObj.optDouble("residueFuel"));
        state.setTime(jsonObj.optLong("time"));
        state.setUseDays(jsonObj.optInt("useDays"));
        state.setUuid(jsonObj.optString("uuid"));
        // backupVin reads the same vin key as setVin above, so both start out equal.
        state.setBackupVin(jsonObj.optString("vin"));
        state.setHeading(jsonObj.optDouble("heading"));
        // DoorLockStatus.fromJson accepts null, so a missing or non-object doorState still yields
        // a door state of all zeros.
        DoorLockStatus doorState = DoorLockStatus.fromJson(jsonObj.optJSONObject("doorState"));

        // This all-zero window state stays in place unless winState further down is a non-empty
        // object.
        WindowStatus winState = new WindowStatus(0, 0, 0, 0);

        // 空调状态
        if (!jsonObj.has("acState") || jsonObj.isNull("acState")) {
        } else {
            // acState, tirePressure and tempState are parsed only when the key exists with a
            // non-null value. Otherwise the field stays null and its getter returns null.
            state.acState = AcState.fromJson(jsonObj.optJSONObject("acState"));
        }

        // 胎压
        if (!jsonObj.has("tirePressure") || jsonObj.isNull("tirePressure")) {
        } else {
            state.tirePressure = TirePressure.fromJson(jsonObj.optJSONObject("tirePressure"));
        }

        // 温度
        if (!jsonObj.has("tempState") || jsonObj.isNull("tempState")) {
        } else {
            state.tempState = TempState.fromJson(jsonObj.optJSONObject("tempState"));
        }
        // isNull is true both for a missing key and for JSON null, so either one keeps the
        // default. The "{}" comparison also keeps it for an empty object, so "winState":{} leaves
        // the WindowStatus(0, 0, 0, 0) default.
        if (jsonObj.isNull("winState") || jsonObj.optJSONObject("winState").toString().equals("{}")) {

        } else {
            winState = WindowStatus.fromJson(jsonObj.optJSONObject("winState"));
        }

        state.setDoorState(doorState);
        state.setWinState(winState);
        // 天窗状态
        if (jsonObj.isNull("otherState") || jsonObj.optJSONObject("otherState").toString().equals("{}")) {
        } else {
            // Each otherState block repeats the same guard against a missing, null or empty object
            // before reading. skylightStatus uses optString, so an otherState that exists but
            // lacks the key gives an empty string, not null.
            state.skylightStatus = jsonObj.optJSONObject("otherState").optString("skylightStatus");
        }
        // 空气净化器
        if (jsonObj.isNull("otherState") || jsonObj.optJSONObject("otherState").toString().equals("{}")) {
        } else {
            // The air cleaner is built only when airCleanerStatus is present, and AirCleanerInfo
            // then reads its other keys from the same otherState object. If the key is absent,
            // airCleaner stays null.
            if (jsonObj.optJSONObject("otherState").has("airCleanerStatus")) {
                state.setAirCleaner(AirCleanerInfo.fromJson(jsonObj.optJSONObject("otherState")));
            }
        }
        // 座椅加热
        if (jsonObj.isNull("otherState") || jsonObj.optJSONObject("otherState").toString().equals("{}")) {
        } else {
            // Seat heating depends on leftSeatHeatingIns alone, so a reply carrying only
            // right-seat or ventilation keys leaves seatHeating null.
            if (jsonObj.optJSONObject("otherState").has("leftSeatHeatingIns")) {
                state.seatHeating = SeatHeatingInfo
                        .fromJson(jsonObj.optJSONObject("otherState"));
            }
        }

        // 远程启动状态
        if (jsonObj.isNull("otherState") || jsonObj.optJSONObject("otherState").toString().equals("{}")) {
        } else {
            // Unlike the location keys below, remoteBootStatus is read without a has check, so it
            // becomes "" instead of staying null when the key is absent.
            state.remoteBootStatus = jsonObj.optJSONObject("otherState").optString("remoteBootStatus");
            Logger.debug("devuser", "远程启动模式:" + state.remoteBootStatus);
        }

        if (jsonObj.isNull("otherState") || jsonObj.optJSONObject("otherState").toString().equals("{}")) {
        } else {
            JSONObject jObjother = jsonObj.optJSONObject("otherState");
            // Each of these five keys is copied only when present and the field stays null
            // otherwise; the setters store the string as it is, with no conversion.
            if (jObjother.has("carWorkingModel")) {
                state.setWorkingModel(jObjother.optString("carWorkingModel"));
            }
            if (jObjother.has("carLongitude")) {
                state.setCarLongitude(jObjother.optString("carLongitude"));
            }
            if (jObjother.has("carLatitude")) {
                state.setCarLatitude(jObjother.optString("carLatitude"));
            }
            if (jObjother.has("endpointVerification")) {
                state.setEndpointVerification(jObjother.optString("endpointVerification"));
            }
            if (jObjother.has("lastDistanceRecordFireState")) {
                state.setLastDistanceRecordFireState((jObjother.optString("lastDistanceRecordFireState")));
            }
        }
        return state;
    }

    /**
     * @return the vin
     */
    public String getVin() {
        return vin;
    }

    /**
     * @param longitude the longitude to set
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * @param defectTotal
     *            the defectTotal to set
     */
    public void setDefectTotal(int defectTotal) {
        this.defectTotal = defectTotal;
    }

    /**
     * @param time
     *            the time to set
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * @param airCleaner
     *            the airCleaner to set
     */
    public void setAirCleaner(AirCleanerInfo airCleaner) {
        this.airCleaner = airCleaner;
    }

    /**
     * @param doorState
     *            the doorState to set
     */
    public void setDoorState(DoorLockStatus doorState) {
        this.doorState = doorState;
    }

    /**
     * @param winState
     *            the winState to set
     */
    public void setWinState(WindowStatus winState) {
        this.winState = winState;
    }

    /**
     * @param vin
     *            the vin to set
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * @return the defectTotal
     */
    public int getDefectTotal() {
        return defectTotal;
    }

    /**
     * @param uuid
     *            the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @param latitude
     *            the latitude to set
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * @param drivingMileage the drivingMileage to set
     */
    public void setDrivingMileage(int drivingMileage) {
        this.drivingMileage = drivingMileage;
    }

    public int getDrivingMileage() {
        return drivingMileage;
    }

    /**
     * @param backupVin
     *            the backupVin to set
     */
    public void setBackupVin(String backupVin) {
        this.backupVin = backupVin;
    }

    /**
     * @param residueFuel
     *            the residueFuel to set
     */
    public void setResidueFuel(double residueFuel) {
        this.residueFuel = residueFuel;
    }

    /**
     * @param engineSpeed
     *            the engineSpeed to set
     */
    public void setEngineSpeed(int engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    /**
     * @return the longitude
     */
    public double getLongitude() {
        // NaN when the reply had no numeric longitude, because optDouble defaults to NaN.
        return longitude;
    }

    /**
     * @param workingModel the workingModel to set
     */
    public void setWorkingModel(String workingModel) {
        this.workingModel = workingModel;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    /**
     * @param mileage
     *            the mileage to set
     */
    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    /**
     * @return the latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * @param endpointVerification
     *            the endpointVerification to set
     */
    public void setEndpointVerification(String endpointVerification) {
        this.endpointVerification = endpointVerification;
    }

    /**
     * @param useDays
     *            the useDays to set
     */
    public void setUseDays(int useDays) {
        this.useDays = useDays;
    }

    /**
     * @return the mileage
     */
    public int getMileage() {
        // Read from the mileage key, separately from drivingMileage, which has a key of its own.
        return mileage;
    }

    /**
     * @param carLongitude the carLongitude to set
     */
    public void setCarLongitude(String carLongitude) {
        this.carLongitude = carLongitude;
    }

    /**
     * @return the residueFuel
     */
    public double getResidueFuel() {
        // NaN when residueFuel was missing from the reply.
        return residueFuel;
    }

    /**
     * @param carLatitude
     *            the carLatitude to set
     */
    public void setCarLatitude(String carLatitude) {
        this.carLatitude = carLatitude;
    }

    /**
     * @return the time
     */
    public long getTime() {
        return time;
    }

    /**
     * @return the doorState
     */
    public DoorLockStatus getDoorState() {
        // Returns an instance after fromJson, because DoorLockStatus.fromJson always returns one,
        // even for null input.
        return doorState;
    }

    /**
     * @return the winState
     */
    public WindowStatus getWinState() {
        return winState;
    }

    /**
     * @return the acStatus
     */
    public AcStatus getAcStatus() {
        return acStatus;
    }

    /**
     * @return the backupVin
     */
    public String getBackupVin() {
        return backupVin;
    }

    /**
     * @return the seatHeating
     */
    public SeatHeatingInfo getSeatHeating() {
        // Null unless the reply's otherState held leftSeatHeatingIns.
        return seatHeating;
    }

    /**
     * @return the airCleaner
     */
    public AirCleanerInfo getAirCleaner() {
        // Null unless otherState held airCleanerStatus.
        return airCleaner;
    }

    /**
     * @return the acState
     */
    public AcState getAcState() {
        // Null when the reply lacked acState or sent it as JSON null.
        return acState;
    }

    /**
     * @return the tirePressure
     */
    public TirePressure getTirePressure() {
        return tirePressure;
    }

    /**
     * @return the tempState
     */
    public TempState getTempState() {
        return tempState;
    }

    /**
     * @return the skylightStatus
     */
    public String getSkylightStatus() {
        // Null when otherState was missing, null or {}, and "" when otherState existed without
        // skylightStatus.
        return skylightStatus;
    }

    public double getHeading() {
        // NaN when heading was absent from the reply.
        return heading;
    }


    /**
     * @return the remoteBootStatus
     */
    public String getRemoteBootStatus() {
        return remoteBootStatus;
    }


}
