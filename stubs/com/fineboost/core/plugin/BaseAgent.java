/*
 * Stand-in for the fineboost SDK's agent (outside code): the resumed activity, kept by
 * BaseApplication, and the consent question, asked once in a plain dialog; the answer is kept and
 * given to the listener at every later start.
 */
package com.fineboost.core.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.prirara.lib.R;

public class BaseAgent {
    private static final String CONSENT = "gdpr_consent";

    public static Activity currentActivity;

    public static void askConsent(Activity activity, final GDPRListener listener) {
        final SharedPreferences preferences = activity.getSharedPreferences("fineboost", Activity.MODE_PRIVATE);
        if (preferences.contains(CONSENT)) {
            answer(listener, preferences.getBoolean(CONSENT, false));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.fineboost_privacy_title)
                .setMessage(R.string.fineboost_privacy_tips)
                .setCancelable(false)
                .setPositiveButton(R.string.fineboost_agree, (dialog, which) -> {
                    preferences.edit().putBoolean(CONSENT, true).apply();
                    answer(listener, true);
                })
                .setNegativeButton(R.string.fineboost_disagree, (dialog, which) -> {
                    preferences.edit().putBoolean(CONSENT, false).apply();
                    answer(listener, false);
                })
                .show();
    }

    private static void answer(GDPRListener listener, boolean agreed) {
        if (listener == null) return;
        if (agreed) listener.agree();
        else listener.disagree();
    }
}
