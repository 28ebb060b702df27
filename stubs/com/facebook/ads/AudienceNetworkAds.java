/*
 * Stand-in for Facebook Audience Network's start-up (outside code): initializing marks the SDK
 * ready and reports it to an init listener after a post to the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitListener {
        void onInitialized(InitResult initResult);
    }

    public static class InitResult {
        public boolean isSuccess() {
            return true;
        }

        public String getMessage() {
            return "initialized";
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                final InitListener target = listener;
                new Handler(Looper.getMainLooper()).post(() -> target.onInitialized(new InitResult()));
            }
        }
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }
}
