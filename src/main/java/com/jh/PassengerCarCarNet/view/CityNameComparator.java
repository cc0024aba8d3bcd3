/*
 * Sorts CityItem entries ascending by the integers CommonUtils.parseIntSafe reads from their
 * codes, by subtracting the second from the first.
 */
package com.jh.PassengerCarCarNet.view;

import com.jh.PassengerCarCarNet.entity.CityItem;
import app.util.CommonUtils;

import java.util.Comparator;

// Orders entries by their numeric code
class CityNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        CityItem a = (CityItem) o1;
        return CommonUtils.parseIntSafe(a.getCode()) - CommonUtils.parseIntSafe(((CityItem) o2).getCode());
    }
}
