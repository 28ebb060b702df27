package com.prirara.lib.nads;

/**
 * The ad library's engine.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * 0 resume, 1 pause, 2 destroy every adapter.
     */
    public void doAdLifeCycle(int state) {
    }
}
