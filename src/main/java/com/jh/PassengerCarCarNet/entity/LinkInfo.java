/*
 * Converts a JSON array of objects into a LinkInfo array of the same length, taking each element's
 * name and url strings. After that the values can only be read, through the getters.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONArray;

public class LinkInfo {
	private String name;
	private String url;
	
	public static LinkInfo[] fromJsonArray(JSONArray jsonArray) {
		LinkInfo[] links = new LinkInfo[jsonArray.length()];
		
		for (int i = 0; i < jsonArray.length(); i++) {
			LinkInfo info = new LinkInfo();
			info.name = jsonArray.optJSONObject(i).optString("name");
			info.url = jsonArray.optJSONObject(i).optString("url");
			
			links[i] = info;
		}
		
		return links;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
}
