package com.prirara.lib.adboost.model;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.adboost.AdType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

/**
 * The promotion data: the promoted apps as a JSON array (see {@link #load(String)}). Unless
 * load was called first, the first use reads the asset adboost.json.
 */
public class DataAdapter {

    public static final String ASSET = "adboost.json";

    /**
     * One promoted app. Without a link, the store page of its package is the link; task is
     * install unless given (offers: install or follow).
     */
    public static class Entry {
        public final String id, title, description, pkg, link, task;
        final Set<String> types = new HashSet<>();

        Entry(JSONObject json) throws JSONException {
            id = json.getString("id");
            title = json.optString("title");
            description = json.optString("description");
            pkg = json.optString("package");
            String url = json.optString("link");
            link = url.isEmpty() ? "market://details?id=" + pkg : url;
            task = json.optString("task", AdType.TASK_TYPE_INSTALL);
            JSONArray array = json.optJSONArray("types");
            for (int i = 0; array != null && i < array.length(); i++) types.add(array.getString(i));
        }

        public boolean isFollow() {
            return AdType.TASK_TYPE_FOLLOW.equals(task);
        }
    }

    private static List<Entry> entries;

    /**
     * Replaces the data with the apps of a JSON array of objects with the keys id, title,
     * description, package, link, task and types (the ad types the app serves). An app that
     * can't be read, and those after it, are left out.
     */
    public static void load(String json) {
        List<Entry> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) list.add(new Entry(array.getJSONObject(i)));
        } catch (JSONException e) {
            DLog.e("adboost data", e);
        }
        entries = list;
    }

    private static List<Entry> entries() {
        if (entries == null) {
            try (InputStream in = AppStart.mApp.getAssets().open(ASSET)) {
                load(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                DLog.e("adboost asset", e);
                entries = new ArrayList<>();
            }
        }
        return entries;
    }

    /** The apps that serve the ad type, in data order. */
    public static List<Entry> getEntries(String type) {
        List<Entry> list = new ArrayList<>();
        for (Entry entry : entries()) if (entry.types.contains(type)) list.add(entry);
        return list;
    }

    /** The first app that serves the ad type, or null. */
    public static Entry getEntry(String type) {
        List<Entry> list = getEntries(type);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The app with this id, or null. */
    public static Entry find(String id) {
        for (Entry entry : entries()) if (entry.id.equals(id)) return entry;
        return null;
    }

    /** Whether an app serves the ad type; every app serves every page. */
    public static boolean hasSelfAd(String type, String page) {
        return getEntry(type) != null;
    }
}
