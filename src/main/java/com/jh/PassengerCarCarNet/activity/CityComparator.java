/*
 * Orders CityItem objects by sort keys parsed as integers. For example, keys "3" and "10" give -7,
 * so "3" sorts first.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.Comparator;

import com.jh.PassengerCarCarNet.entity.CityItem;
import app.util.CommonUtils;

class CityComparator implements Comparator<Object>
{
	@Override
	public int compare(Object obj0, Object obj1)
	{
		CityItem first = (CityItem) obj0;
		CityItem second = (CityItem) obj1;
		return CommonUtils.parseIntSafe(first.getSortKey()) - CommonUtils.parseIntSafe(second.getSortKey());
	}
}
