package com.jh.PassengerCarCarNet.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city with its region code and its districts.
 */
public class CityItem {
	private final String name;
	private final String code;
	/**
	 * Starts empty and never null; because the field is public, it is filled from outside.
	 */
	public List<AreaItem> areaList = new ArrayList<AreaItem>();

	public CityItem(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	/** Cities are listed in the order of their codes. */
	public String getSortKey() {
		return code;
	}
}
