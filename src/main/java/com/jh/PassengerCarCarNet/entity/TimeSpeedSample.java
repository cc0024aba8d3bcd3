/*
 * Mutable sample pairing a long time value with a speed.
 */
package com.jh.PassengerCarCarNet.entity;

public class TimeSpeedSample {
	public long time;
	public double speed;
}
