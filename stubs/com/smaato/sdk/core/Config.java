/*
 * Stand-in for the Smaato SDK's start-up settings (outside code).
 */
package com.smaato.sdk.core;

public class Config {
    /**
     * Nothing reads this here; Smaato limits requests to HTTPS.
     */
    private final boolean httpsOnly;

    private Config(boolean httpsOnly) {
        this.httpsOnly = httpsOnly;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static class ConfigBuilder {
        private boolean httpsOnly = true;

        public ConfigBuilder setHttpsOnly(boolean httpsOnly) {
            this.httpsOnly = httpsOnly;
            return this;
        }

        public Config build() {
            return new Config(httpsOnly);
        }
    }
}
