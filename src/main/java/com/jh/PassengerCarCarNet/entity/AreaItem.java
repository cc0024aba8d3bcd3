package com.jh.PassengerCarCarNet.entity;

import java.io.Serializable;

/**
 * A place with its name and region code (GB/T 2260): a district, a city or a province.
 */
public class AreaItem implements Serializable {
	private final String name;
	private final String code;

	public AreaItem(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	/** The code, as the station searches ask for it. */
	public String getCityCode() {
		return code;
	}

	/**
	 * getCode, getCityCode and getAreaId all return the same code, for callers that ask by either
	 * name.
	 */
	public String getAreaId() {
		return code;
	}
}
