/*
 * Defines the notification channels for XWalk: a single media playback channel placed in a single
 * general group. Both are kept in unmodifiable maps keyed by id. Lookups by id read from those
 * maps, so an unregistered id returns null, and the id sets come straight from the map key sets.
 * The shared instance is created when LazyHolder is first initialized, normally on the first
 * getInstance call.
 */
package com.torbelix.xwalk.refactor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.components.browser_ui.notifications.channels.ChannelDefinitions;

public class XWalkChannelDefinitions extends ChannelDefinitions {
    public static XWalkChannelDefinitions getInstance() {
        return XWalkChannelDefinitions.LazyHolder.get();
    }

    /**
     * SOURCE retention means these annotations are not kept in class files; here they serve as
     * holders for compile-time string constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelId {
        String MEDIA_PLAYBACK = "media";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelGroupId {
        String GENERAL = "general";
    }

    @Override
    public Set<String> getStartupChannelIds() {
        // No channel ids are reported for startup or as legacy; both getters return shared empty
        // collections.
        return Collections.emptySet();
    }

    @Override
    public List<String> getLegacyChannelIds() {
        return Collections.emptyList();
    }

    @Override
    public Set<String> getAllChannelGroupIds() {
        // Returns the unmodifiable map's key view, so callers cannot add or remove ids through it.
        return XWalkChannelDefinitions.PredefinedChannelGroups.MAP.keySet();
    }

    @Override
    public ChannelDefinitions.PredefinedChannelGroup getChannelGroup(String channelGroupId) {
        return XWalkChannelDefinitions.PredefinedChannelGroups.MAP.get(
            channelGroupId);
    }

    @Override
    public Set<String> getAllChannelIds() {
        return XWalkChannelDefinitions.PredefinedChannels.MAP.keySet();
    }

    @Override
    public ChannelDefinitions.PredefinedChannel getChannelFromId(String id) {
        return XWalkChannelDefinitions.PredefinedChannels.MAP.get(
            id);
    }


    public static class PredefinedChannels {
        static final Map<String, ChannelDefinitions.PredefinedChannel> MAP;

        private PredefinedChannels() {
        }

        static {
            HashMap<String, ChannelDefinitions.PredefinedChannel> channelMapTmp =
                new HashMap<String, ChannelDefinitions.PredefinedChannel>();
            // The channel's group id must match a key registered in PredefinedChannelGroups; here
            // both use ChannelGroupId.GENERAL.
            channelMapTmp.put(
                XWalkChannelDefinitions.ChannelId.MEDIA_PLAYBACK,
                ChannelDefinitions.PredefinedChannel.create(
                    XWalkChannelDefinitions.ChannelId.MEDIA_PLAYBACK, gen._xwalk._runtime._android._core_refactor._xwalk_refactor_java__assetres.srcjar.R.string.notification_category_media_playback, 2,
                    XWalkChannelDefinitions.ChannelGroupId.GENERAL));
            // Wrapped after filling, so the shared map cannot be changed once class initialization
            // finishes.
            MAP = Collections.unmodifiableMap(channelMapTmp);
        }
    }

    public static class PredefinedChannelGroups {
        static final Map<String, ChannelDefinitions.PredefinedChannelGroup> MAP;

        private PredefinedChannelGroups() {
        }

        static {
            HashMap<String, ChannelDefinitions.PredefinedChannelGroup> groupMapTmp =
                new HashMap<String, ChannelDefinitions.PredefinedChannelGroup>();
            groupMapTmp.put(
                XWalkChannelDefinitions.ChannelGroupId.GENERAL,
                new ChannelDefinitions.PredefinedChannelGroup(
                    XWalkChannelDefinitions.ChannelGroupId.GENERAL, gen._xwalk._runtime._android._core_refactor._xwalk_refactor_java__assetres.srcjar.R.string.notification_category_group_general));
            MAP = Collections.unmodifiableMap(groupMapTmp);
        }
    }

    public static class LazyHolder {
        /**
         * Built during LazyHolder's class initialization, which the JVM runs once, giving a single
         * shared instance without explicit locking.
         */
        private static XWalkChannelDefinitions sInstance =
            new XWalkChannelDefinitions();

        private LazyHolder() {
        }

        public static XWalkChannelDefinitions get() {
            return sInstance;
        }
    }
}
