// Stand-in for the AppsFlyer SDK (attribution analytics over the network): keeps its settings and sends
// nothing; every logged event is reported back as not sent.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;
    private String appId;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * This and the two setCollect calls below are ignored here, while the AppsFlyer SDK applies
     * each to its logging or data collection.
     */
    public void setDebugLog(boolean enabled) {
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void setCollectAndroidID(boolean collect) {
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void start(Context context) {
        started = devKey != null;
    }

    public void stop(boolean stop, Context context) {
        started = !stop && started;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        if (listener != null) listener.onError(started ? 40 : 41, started ? "events are not sent from this build" : "SDK not started");
    }
}
