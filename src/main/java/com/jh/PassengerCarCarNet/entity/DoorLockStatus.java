/*
 * Turns the doorState JSON object of a vehicle reply into door, tailgate, hood and key readings
 * held as ints. The four door values sit behind getters and setters, while the other four are
 * public fields; toString reports only the four doors.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class DoorLockStatus {
	private int flDoorLockStatus;
	private int frDoorLockStatus;
	private int rlDoorLockStatus;
	private int rrDoorLockStatus;
	public int drvUnlockState; // 主驾驶门解锁状态
	public int tailgateStatus; // 车后盖状态
	public int hoodStatus; // 前发动罩盖状态
	public int keyState; // 钥匙状态

	/**
	 * A null object is accepted and yields an instance whose eight values are all 0. optInt also
	 * maps a missing key, or a value it cannot read as a number, to 0, so 0 here cannot tell an
	 * absent reading from a real 0.
	 */
	public static DoorLockStatus fromJson(JSONObject obj) {
		DoorLockStatus lockStatus = new DoorLockStatus();
		if(obj!=null){
			// The front doors come from drvDoorStatusLsc (front-left) and psgDoorStatus
			// (front-right), whose key names do not follow the fl/fr pattern of the rear keys
			// rlDoorStatus and rrDoorStatus.
			lockStatus.setFlDoorLockStatus(obj.optInt("drvDoorStatusLsc"));
			lockStatus.drvUnlockState = obj.optInt("drvUnlockState");
			lockStatus.setFrDoorLockStatus(obj.optInt("psgDoorStatus"));
			lockStatus.setRlDoorLockStatus(obj.optInt("rlDoorStatus"));
			lockStatus.setRrDoorLockStatus(obj.optInt("rrDoorStatus"));

			lockStatus.tailgateStatus = obj.optInt("tailgateStatus");
			lockStatus.hoodStatus = obj.optInt("hoodStatus");
			lockStatus.keyState = obj.optInt("keyState");
		}
		return lockStatus;
	}

	/**
	 * @return the flDoorLockStatus
	 */
	public int getFlDoorLockStatus() {
		return flDoorLockStatus;
	}

	/**
	 * @param flDoorLockStatus the flDoorLockStatus to set
	 */
	public void setFlDoorLockStatus(int flDoorLockStatus) {
		this.flDoorLockStatus = flDoorLockStatus;
	}

	/**
	 * @return the frDoorLockStatus
	 */
	public int getFrDoorLockStatus() {
		return frDoorLockStatus;
	}

	/**
	 * @param frDoorLockStatus the frDoorLockStatus to set
	 */
	public void setFrDoorLockStatus(int frDoorLockStatus) {
		this.frDoorLockStatus = frDoorLockStatus;
	}

	/**
	 * @return the rLDoorLockStatus
	 */
	public int getRlDoorLockStatus() {
		return rlDoorLockStatus;
	}

	/**
	 * @param rLDoorLockStatus the rLDoorLockStatus to set
	 */
	public void setRlDoorLockStatus(int rLDoorLockStatus) {
		this.rlDoorLockStatus = rLDoorLockStatus;
	}

	/**
	 * @return the rrDoorLockStatus
	 */
	public int getRrDoorLockStatus() {
		return rrDoorLockStatus;
	}

	/**
	 * @param rrDoorLockStatus the rrDoorLockStatus to set
	 */
	public void setRrDoorLockStatus(int rrDoorLockStatus) {
		this.rrDoorLockStatus = rrDoorLockStatus;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "DoorLockStatus [flDoorLockStatus=" + flDoorLockStatus
				+ ", frDoorLockStatus=" + frDoorLockStatus
				+ ", rLDoorLockStatus=" + rlDoorLockStatus
				+ ", rrDoorLockStatus=" + rrDoorLockStatus + "]";
	}

}
