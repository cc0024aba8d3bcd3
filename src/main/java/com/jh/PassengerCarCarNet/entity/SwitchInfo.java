package com.jh.PassengerCarCarNet.entity;

public class SwitchInfo {
    private String name;
    /**
     * New switches start enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;
    private int level;

    public SwitchInfo() {
    }

    public SwitchInfo(String name) {
        this.name = name;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param level the level to set
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return the level
     */
    public int getLevel() {
        return level;
    }
}
