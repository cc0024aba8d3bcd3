package com.jh.PassengerCarCarNet.entity;

public final class AcStatus {

	private int acTemp;// 温度
	private int acStatus;// 空调状态
	private int inTemp;// 车内温度
	private int extTemp;// 车外温度

	/**
	 * @param acStatus
	 *            the acStatus to set
	 */
	public void setAcStatus(int acStatus) {
		this.acStatus = acStatus;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// No setters exist for the temperatures, so they print 0 unless set elsewhere.
		return "AcStatus [acStatus=" + acStatus + ", acTemp=" + acTemp
				+ ", extTemp=" + extTemp + ", inTemp=" + inTemp + "]";
	}

}
