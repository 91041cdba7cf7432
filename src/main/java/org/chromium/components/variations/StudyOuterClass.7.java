package org.chromium.components.variations;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public final class StudyOuterClass {

    /**
     * Holds three wire enums, Channel, Platform and GoogleWebVisibility, each with its own number
     * map and verifier.
     */
    public static final class Study extends
            GeneratedMessageLite<
                Study, Study.Builder> implements
            StudyOrBuilder {
        /**
         * Defines the different release channels.
         */
        public enum Channel
            implements Internal.EnumLite {
            /**
             * Unknown release channel.
             */
            UNKNOWN(-1),
            /**
             * Canary channel.
             */
            CANARY(0),
            /**
             * Dev channel.
             */
            DEV(1),
            /**
             * Beta channel.
             */
            BETA(2),
            /**
             * Stable channel.
             */
            STABLE(3),
            ;

            /**
             * Unknown release channel.
             */
            public static final int UNKNOWN_VALUE = -1;
            /**
             * Canary channel.
             */
            public static final int CANARY_VALUE = 0;
            /**
             * Dev channel.
             */
            public static final int DEV_VALUE = 1;
            /**
             * Beta channel.
             */
            public static final int BETA_VALUE = 2;
            /**
             * Stable channel.
             */
            public static final int STABLE_VALUE = 3;


            /**
             * Returns the number written to the wire, not the declaration position; for Channel,
             * CANARY is number 0 even though it is declared second.
             */
            @Override
            public final int getNumber() {
              return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static Channel valueOf(int value) {
              return forNumber(value);
            }

            /**
             * Maps a wire number to its constant, for example 2 to BETA. The switch, the *_VALUE
             * constants and the constructor argument must all agree, or parsing and serializing
             * would disagree for that channel.
             */
            public static Channel forNumber(int value) {
              switch (value) {
                // UNKNOWN is the only negative number in these enums; protobuf writes a negative
                // int32 enum as a ten-byte varint, so -1 costs more on the wire than the other
                // channels.
                case -1: return UNKNOWN;
                case 0: return CANARY;
                case 1: return DEV;
                case 2: return BETA;
                case 3: return STABLE;
                // Any number outside -1 to 3 yields null rather than an exception, so every caller
                // must handle null for values it does not recognize.
                default: return null;
              }
            }

            public static Internal.EnumLiteMap<Channel>
                internalGetValueMap() {
              return internalValueMap;
            }
            /**
             * Built once and shared. It only delegates to forNumber, so it returns null for the
             * same numbers forNumber does.
             */
            private static final Internal.EnumLiteMap<
                Channel> internalValueMap =
                  new Internal.EnumLiteMap<Channel>() {
                    @Override
                    public Channel findValueByNumber(int number) {
                      return Channel.forNumber(number);
                    }
                  };

            public static Internal.EnumVerifier 
                internalGetVerifier() {
              return ChannelVerifier.INSTANCE;
            }

            public static final class ChannelVerifier implements 
                 Internal.EnumVerifier { 
                    static final Internal.EnumVerifier           INSTANCE = new ChannelVerifier();

                    private ChannelVerifier() {}

                    @Override
                    public boolean isInRange(int number) {
                      // True exactly when forNumber maps the number, so -1 passes here while 4 is
                      // rejected. Adding a channel to forNumber widens this check too.
                      return Channel.forNumber(number) != null;
                    }
                  };

            /**
             * Fixed per constant. Renumbering an existing constant would change how earlier
             * serialized studies read back.
             */
            private final int value;

            private Channel(int value) {
              this.value = value;
            }
        }

        /**
         * Defines which platforms this study can be used on.
         */
        public enum Platform
            implements Internal.EnumLite {
            /**
             * Numbers run from 0 to 9 with no gaps, and each is tied to its PLATFORM_*_VALUE
             * constant below.
             */
            PLATFORM_WINDOWS(0),
            PLATFORM_MAC(1),
            PLATFORM_LINUX(2),
            PLATFORM_CHROMEOS(3),
            PLATFORM_ANDROID(4),
            PLATFORM_IOS(5),
            PLATFORM_ANDROID_WEBVIEW(6),
            PLATFORM_FUCHSIA(7),
            PLATFORM_ANDROID_WEBLAYER(8),
            PLATFORM_CHROMEOS_LACROS(9),
            ;

            public static final int PLATFORM_WINDOWS_VALUE = 0;
            public static final int PLATFORM_MAC_VALUE = 1;
            public static final int PLATFORM_LINUX_VALUE = 2;
            public static final int PLATFORM_CHROMEOS_VALUE = 3;
            public static final int PLATFORM_ANDROID_VALUE = 4;
            public static final int PLATFORM_IOS_VALUE = 5;
            public static final int PLATFORM_ANDROID_WEBVIEW_VALUE = 6;
            public static final int PLATFORM_FUCHSIA_VALUE = 7;
            public static final int PLATFORM_ANDROID_WEBLAYER_VALUE = 8;
            public static final int PLATFORM_CHROMEOS_LACROS_VALUE = 9;


            @Override
            public final int getNumber() {
              return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static Platform valueOf(int value) {
              return forNumber(value);
            }

            /**
             * Keep this switch aligned with the constants above when a platform is added; a number
             * missing here reads back as null and fails the verifier.
             */
            public static Platform forNumber(int value) {
              switch (value) {
                case 0: return PLATFORM_WINDOWS;
                case 1: return PLATFORM_MAC;
                case 2: return PLATFORM_LINUX;
                case 3: return PLATFORM_CHROMEOS;
                case 4: return PLATFORM_ANDROID;
                case 5: return PLATFORM_IOS;
                case 6: return PLATFORM_ANDROID_WEBVIEW;
                case 7: return PLATFORM_FUCHSIA;
                case 8: return PLATFORM_ANDROID_WEBLAYER;
                case 9: return PLATFORM_CHROMEOS_LACROS;
                // Numbers from 10 up, and all negatives, return null, so
                // PlatformVerifier.isInRange(10) is false.
                default: return null;
              }
            }

            public static Internal.EnumLiteMap<Platform>
                internalGetValueMap() {
              return internalValueMap;
            }
            private static final Internal.EnumLiteMap<
                Platform> internalValueMap =
                  new Internal.EnumLiteMap<Platform>() {
                    @Override
                    public Platform findValueByNumber(int number) {
                      return Platform.forNumber(number);
                    }
                  };

            public static Internal.EnumVerifier 
                internalGetVerifier() {
              return PlatformVerifier.INSTANCE;
            }

            public static final class PlatformVerifier implements 
                 Internal.EnumVerifier { 
                    static final Internal.EnumVerifier           INSTANCE = new PlatformVerifier();

                    private PlatformVerifier() {}

                    @Override
                    public boolean isInRange(int number) {
                      // Same rule as ChannelVerifier: a number is in range only when forNumber
                      // maps it.
                      return Platform.forNumber(number) != null;
                    }
                  };

            private final int value;

            private Platform(int value) {
              this.value = value;
            }
        }

        public enum GoogleWebVisibility
            implements Internal.EnumLite {
            ANY(0),
            FIRST_PARTY(1),
            ;

            public static final int ANY_VALUE = 0;
            public static final int FIRST_PARTY_VALUE = 1;


            @Override
            public final int getNumber() {
              return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static GoogleWebVisibility valueOf(int value) {
              return forNumber(value);
            }

            public static GoogleWebVisibility forNumber(int value) {
              switch (value) {
                case 0: return ANY;
                case 1: return FIRST_PARTY;
                // Only 0 and 1 are mapped; any other number gives null.
                default: return null;
              }
            }

            public static Internal.EnumLiteMap<GoogleWebVisibility>
                internalGetValueMap() {
              return internalValueMap;
            }
            private static final Internal.EnumLiteMap<
                GoogleWebVisibility> internalValueMap =
                  new Internal.EnumLiteMap<GoogleWebVisibility>() {
                    @Override
                    public GoogleWebVisibility findValueByNumber(int number) {
                      return GoogleWebVisibility.forNumber(number);
                    }
                  };

            public static Internal.EnumVerifier 
                internalGetVerifier() {
              return GoogleWebVisibilityVerifier.INSTANCE;
            }

            public static final class GoogleWebVisibilityVerifier implements 
                 Internal.EnumVerifier { 
                    static final Internal.EnumVerifier           INSTANCE = new GoogleWebVisibilityVerifier();

                    private GoogleWebVisibilityVerifier() {}

                    @Override
                    public boolean isInRange(int number) {
                      return GoogleWebVisibility.forNumber(number) != null;
                    }
                  };

            private final int value;

            private GoogleWebVisibility(int value) {
              this.value = value;
            }
        }
    }

      /**
       * Read-only view shared by the message and its builder. The has* methods tell an unset field
       * apart from one explicitly set to its default value.
       */
      public interface StudyOrBuilder extends
              MessageLiteOrBuilder {

          /**
           * The study name.
           */
          boolean hasName();
          String getName();

          /**
           * The same name as raw bytes. For a protobuf string field these bytes are UTF-8.
           */
          ByteString
              getNameBytes();

          /**
           * The default experiment name.
           */
          boolean hasDefaultExperimentName();
          String getDefaultExperimentName();

          ByteString
              getDefaultExperimentNameBytes();

          /**
           * The study's filter.
           */
          boolean hasFilter();
          Study.Filter getFilter();

          /**
           * The experiments in this study.
           */
          List<Study.Experiment>
              getExperimentList();
          /**
           * Index must be from 0 to getExperimentCount() - 1.
           */
          Study.Experiment getExperiment(int index);
          int getExperimentCount();

          /**
           * The expiry date of this study.
           */
          boolean hasExpiryDate();
          long getExpiryDate();

          /**
           * The activation type.
           */
          boolean hasActivationType();
          Study.ActivationType getActivationType();

          /**
           * The variations consistency.
           */
          boolean hasConsistency();
          Study.Consistency getConsistency();

          /**
           * The randomization seed.
           */
          boolean hasRandomizationSeed();
          /**
           * Use hasRandomizationSeed to tell an unset seed from one set to 0, since
           * getRandomizationSeed returns 0 in both cases.
           */
          int getRandomizationSeed();

          /**
           * The layer this study belongs to.
           */
          boolean hasLayer();
          LayerOuterClass.LayerMemberReference getLayer();
      }

}
