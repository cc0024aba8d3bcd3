/*
 * Holds integer position values for the four side windows, parsed from a JSON object, with
 * getters, setters and a toString for logging. fromJson starts from all zeros and overwrites only
 * the windows whose keys are present.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public final class WindowStatus {

    /**
     * Each value is the raw integer from the payload; this class applies no range or meaning to
     * it.
     */
    private int flWindowStatus;
    private int frWindowStatus;
    private int rlWindowStatus;
    private int rrWindowStatus;
    private int topWindowStatus;


    public WindowStatus() {
    }

    /**
     * The first parameter, flWindowStatusLsc, is stored in flWindowStatus.
     */
    public WindowStatus(int flWindowStatusLsc, int frWindowStatus, int rlWindowStatus, int rrWindowStatus) {
        this.flWindowStatus = flWindowStatusLsc;
        this.frWindowStatus = frWindowStatus;
        this.rlWindowStatus = rlWindowStatus;
        this.rrWindowStatus = rrWindowStatus;
    }

    public static WindowStatus fromJson(JSONObject jsonObject) {
        WindowStatus windowStatus = new WindowStatus(0, 0, 0, 0);
        // The has() check keeps the constructor's 0 when a key is missing, and a present but
        // non-numeric value still becomes 0 through optInt. Example: {"Win_Position_RSD_FR": 3}
        // gives fr 3 and the other three windows 0.
        if (jsonObject.has("Win_Position_RSD_FL")) {
            windowStatus.setFlWindowStatus(jsonObject.optInt("Win_Position_RSD_FL"));
        }
        if (jsonObject.has("Win_Position_RSD_FR")) {
            windowStatus.setFrWindowStatus(jsonObject.optInt("Win_Position_RSD_FR"));
        }
        if (jsonObject.has("Win_Position_RSD_RL")) {
            windowStatus.setRlWindowStatus(jsonObject.optInt("Win_Position_RSD_RL"));
        }
        if (jsonObject.has("Win_Position_RSD_RR")) {
            windowStatus.setRrWindowStatus(jsonObject.optInt("Win_Position_RSD_RR"));
        }
        return windowStatus;
    }

    public int getFlWindowStatus() {
        return flWindowStatus;
    }

    public void setFlWindowStatus(int flWindowStatusLsc) {
        this.flWindowStatus = flWindowStatusLsc;
    }

    public int getFrWindowStatus() {
        return frWindowStatus;
    }

    public void setFrWindowStatus(int frWindowStatus) {
        this.frWindowStatus = frWindowStatus;
    }

    public int getRlWindowStatus() {
        return rlWindowStatus;
    }

    public void setRlWindowStatus(int rlWindowStatus) {
        this.rlWindowStatus = rlWindowStatus;
    }

    public int getRrWindowStatus() {
        return rrWindowStatus;
    }

    public void setRrWindowStatus(int rrWindowStatus) {
        this.rrWindowStatus = rrWindowStatus;
    }

    @Override
    public String toString() {
        // The front-left value is printed under the label flWindowStatusLsc, and topWindowStatus
        // is included as the fifth entry.
        return "WindowStatus [flWindowStatusLsc=" + flWindowStatus
                + ", frWindowStatus=" + frWindowStatus + ", rlWindowStatus="
                + rlWindowStatus + ", rrWindowStatus=" + rrWindowStatus
                + ", topWindowStatus=" + topWindowStatus + "]";
    }

}
