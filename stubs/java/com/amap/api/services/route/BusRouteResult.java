package com.amap.api.services.route;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): the type of a bus route answer, which
 * the app's route listener declares. The stand-in plans no bus routes, so none is ever made.
 */
public class BusRouteResult {
    private BusRouteResult() {
    }
}
