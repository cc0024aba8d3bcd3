/*
 * Mutable track result: raw lists of points, alarms and segments, plus speed and mileage totals.
 */
package com.jh.PassengerCarCarNet.entity;

import java.util.List;

public class TrackSummary {
	//轨迹点列表
	public List points;
	//报警列表
	public List events;
	//分段统计
	public List segments;
	public double averageSpeed;
	public double maxSpeed;
	public double totalMileage;
}
