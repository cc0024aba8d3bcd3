package com.amap.api.services.help;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): one tip for a typed word.
 */
public class Tip {
    private final String name;

    Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
