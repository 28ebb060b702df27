package com.prirara.lib.ads.model;

/**
 * One ad of a network: its network name, type, id and the page it shows on, with the times of its
 * last load start, load and failure.
 */
public class AdBase {
    public String name;
    public String type;
    public String adId;
    public String page;
    public long adStartLoadTime = 0l;
    public long adLoadedTime = 0l;
    public long lastLoadFailedTime = 0l;

    public AdBase(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
