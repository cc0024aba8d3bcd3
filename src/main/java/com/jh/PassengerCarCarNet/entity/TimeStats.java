/*
 * Mutable record of start, end and total times plus a maximum, all long.
 */
package com.jh.PassengerCarCarNet.entity;

public class TimeStats {
	public long startTime;
	public long endTime;
	public long totalTime;
	public long maxValue;
}
