package com.avast.android.utils.common;

/**
 * Shared configuration data (entered by a host application) after library initialization.
 */
public class AvastCommonConfig {

    public String guid;
    public String partnerId;

    /**
     * Creates a fresh Builder for AvastCommonConfig class.
     *
     * @return New Builder instance.
     */
    public static Builder newBuilder() {
        // Each call gives an independent builder whose fields start as null.
        return new Builder();
    }


    public String getGuid() {
        return guid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    /**
     * Fluent builder for AvastCommonConfig instances.
     */
    public static class Builder {
        public String guid;
        public String partnerId;

        /**
         * Copies the builder's current values into a new instance, so the builder can be changed
         * and reused afterwards. Fields never set stay null.
         */
        public AvastCommonConfig build() {
            AvastCommonConfig avastCommonConfig = new AvastCommonConfig();
            avastCommonConfig.guid = this.guid;
            avastCommonConfig.partnerId = this.partnerId;
            return avastCommonConfig;
        }

        public Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }
    }
}
