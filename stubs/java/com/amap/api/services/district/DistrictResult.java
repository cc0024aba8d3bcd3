package com.amap.api.services.district;

import java.util.ArrayList;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): the districts a district search found.
 */
public class DistrictResult {
    private final ArrayList<DistrictItem> districts;

    DistrictResult(ArrayList<DistrictItem> districts) {
        this.districts = districts;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return districts;
    }
}
