package com.amap.api.services.district;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): the name of the district to look
 * for. Whether boundaries are asked for makes no difference, because the stand-in has none to give.
 */
public class DistrictSearchQuery {
    String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
    }
}
