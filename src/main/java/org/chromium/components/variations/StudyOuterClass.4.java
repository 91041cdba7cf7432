package org.chromium.components.variations;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class StudyOuterClass {

    /**
     * Read-only view shared by Study and its builder. Each has*() reports presence, which a get*()
     * returning a default cannot show.
     */
    public interface StudyOrBuilder extends MessageLiteOrBuilder {
        Study.ActivationType getActivationType();

        Study.Consistency getConsistency();

        String getDefaultExperimentName();

        ByteString getDefaultExperimentNameBytes();

        Study.Experiment getExperiment(int p0);

        int getExperimentCount();

        List<Study.Experiment> getExperimentList();

        long getExpiryDate();

        Study.Filter getFilter();

        LayerOuterClass.LayerMemberReference getLayer();

        String getName();

        ByteString getNameBytes();

        int getRandomizationSeed();

        boolean hasActivationType();

        boolean hasConsistency();

        boolean hasDefaultExperimentName();

        boolean hasExpiryDate();

        boolean hasFilter();

        boolean hasLayer();

        boolean hasName();

        boolean hasRandomizationSeed();
    }

    /**
     * Immutable study message. Build changed copies through its Builder.
     */
    public static final class Study extends GeneratedMessageLite<Study, Study.Builder> implements StudyOrBuilder {
        /**
         * Shared immutable default. Every static parse and newBuilder call below uses it as the
         * prototype.
         */
        private static final Study DEFAULT_INSTANCE = new Study();
        /**
         * Created lazily. It is volatile so a parser built on one thread is seen fully constructed
         * by other threads.
         */
        private static volatile Parser<Study> PARSER;

        /**
         * Immutable filter message. Singular fields use presence bits and default values, and
         * repeated enum fields keep numbers that are converted on read.
         */
        public static final class Filter extends GeneratedMessageLite<Filter, Filter.Builder> implements FilterOrBuilder {
            /**
             * These constants are the field tags on the wire. Changing any of them makes earlier
             * serialized data unreadable or read into the wrong field.
             */
            public static final int CHANNEL_FIELD_NUMBER = 4;
            public static final int COUNTRY_FIELD_NUMBER = 10;
            public static final int CPU_ARCHITECTURE_FIELD_NUMBER = 20;
            public static final int END_DATE_FIELD_NUMBER = 13;
            public static final int EXCLUDE_COUNTRY_FIELD_NUMBER = 11;
            public static final int EXCLUDE_CPU_ARCHITECTURE_FIELD_NUMBER = 21;
            public static final int EXCLUDE_FORM_FACTOR_FIELD_NUMBER = 14;
            public static final int EXCLUDE_GOOGLE_GROUP_FIELD_NUMBER = 23;
            public static final int EXCLUDE_HARDWARE_CLASS_FIELD_NUMBER = 9;
            public static final int EXCLUDE_LOCALE_FIELD_NUMBER = 12;
            public static final int FORM_FACTOR_FIELD_NUMBER = 7;
            public static final int GOOGLE_GROUP_FIELD_NUMBER = 22;
            public static final int HARDWARE_CLASS_FIELD_NUMBER = 8;
            public static final int IS_ENTERPRISE_FIELD_NUMBER = 18;
            public static final int IS_LOW_END_DEVICE_FIELD_NUMBER = 15;
            public static final int LOCALE_FIELD_NUMBER = 6;
            public static final int MAX_OS_VERSION_FIELD_NUMBER = 17;
            public static final int MAX_VERSION_FIELD_NUMBER = 3;
            public static final int MIN_OS_VERSION_FIELD_NUMBER = 16;
            public static final int MIN_VERSION_FIELD_NUMBER = 2;
            private static volatile Parser<Filter> PARSER;
            public static final int PLATFORM_FIELD_NUMBER = 5;
            public static final int POLICY_RESTRICTION_FIELD_NUMBER = 19;
            public static final int START_DATE_FIELD_NUMBER = 1;
            // The converters map stored enum numbers to values, falling back to a default for unknown numbers.
            private static final Internal.ListAdapter.Converter<Integer, Channel> channel_converter_ = new Internal.ListAdapter.Converter<Integer, Channel>() {
                @Override
                public Channel convert(Integer id) {
                    Channel result = Channel.forNumber(id.intValue());
                    // With this fallback, a list view built on this converter never yields null,
                    // and an unknown channel looks the same as an explicit UNKNOWN.
                    return result == null ? Channel.UNKNOWN : result;
                }
            };
            private static final Internal.ListAdapter.Converter<Integer, CpuArchitecture> cpuArchitecture_converter_ = new Internal.ListAdapter.Converter<Integer, CpuArchitecture>() {
                @Override
                public CpuArchitecture convert(Integer id) {
                    CpuArchitecture result = CpuArchitecture.forNumber(id.intValue());
                    // An unrecognized architecture number reads back as X86_64, so callers cannot
                    // tell it apart from a stored X86_64.
                    return result == null ? CpuArchitecture.X86_64 : result;
                }
            };
            private static final Internal.ListAdapter.Converter<Integer, CpuArchitecture> excludeCpuArchitecture_converter_ = new Internal.ListAdapter.Converter<Integer, CpuArchitecture>() {
                @Override
                public CpuArchitecture convert(Integer id) {
                    CpuArchitecture result = CpuArchitecture.forNumber(id.intValue());
                    // Same mapping as cpuArchitecture_converter_, so an unknown number in the
                    // exclude list reads back as X86_64 too.
                    return result == null ? CpuArchitecture.X86_64 : result;
                }
            };
            private static final Internal.ListAdapter.Converter<Integer, FormFactor> excludeFormFactor_converter_ = new Internal.ListAdapter.Converter<Integer, FormFactor>() {
                @Override
                public FormFactor convert(Integer id) {
                    FormFactor result = FormFactor.forNumber(id.intValue());
                    // An unrecognized form factor reads back as DESKTOP, the same as a stored
                    // DESKTOP.
                    return result == null ? FormFactor.DESKTOP : result;
                }
            };
            private static final Internal.ListAdapter.Converter<Integer, FormFactor> formFactor_converter_ = new Internal.ListAdapter.Converter<Integer, FormFactor>() {
                @Override
                public FormFactor convert(Integer id) {
                    FormFactor result = FormFactor.forNumber(id.intValue());
                    // Kept identical to excludeFormFactor_converter_ so both lists map unknown
                    // numbers to the same value.
                    return result == null ? FormFactor.DESKTOP : result;
                }
            };
            private static final Internal.ListAdapter.Converter<Integer, Platform> platform_converter_ = new Internal.ListAdapter.Converter<Integer, Platform>() {
                @Override
                public Platform convert(Integer id) {
                    Platform result = Platform.forNumber(id.intValue());
                    // An unrecognized platform number reads back as PLATFORM_WINDOWS.
                    return result == null ? Platform.PLATFORM_WINDOWS : result;
                }
            };
            private static final Filter DEFAULT_INSTANCE = new Filter();
            /**
             * Presence bits for the optional singular fields. They let has*() tell an explicitly
             * stored zero, false or empty string from an unset field.
             */
            private int bitField0_;
            /**
             * Repeated fields start as the library's shared empty lists, which are immutable. A
             * mutable copy must replace one before anything is added.
             */
            private Internal.LongList excludeGoogleGroup_ = GeneratedMessageLite.emptyLongList();
            /**
             * Enum lists hold the enum numbers as ints and turn them into enum values only when
             * read, through the matching converter above.
             */
            private Internal.IntList excludeCpuArchitecture_ = GeneratedMessageLite.emptyIntList();
            /**
             * -1 means the packed size of googleGroup_ has not been computed yet. It is cached
             * because writing a packed field needs its byte length before the elements.
             */
            private int googleGroupMemoizedSerializedSize = -1;
            private Internal.LongList googleGroup_ = GeneratedMessageLite.emptyLongList();
            private Internal.IntList cpuArchitecture_ = GeneratedMessageLite.emptyIntList();
            private boolean isEnterprise_;
            private Internal.ProtobufList<String> country_ = GeneratedMessageLite.emptyProtobufList();
            private int policyRestriction_;
            private Internal.ProtobufList<String> hardwareClass_ = GeneratedMessageLite.emptyProtobufList();
            private long endDate_;
            private boolean isLowEndDevice_;
            private Internal.IntList formFactor_ = GeneratedMessageLite.emptyIntList();
            /**
             * Same -1 "not yet computed" marker, here for the packed size of excludeGoogleGroup_.
             */
            private int excludeGoogleGroupMemoizedSerializedSize = -1;
            private Internal.ProtobufList<String> locale_ = GeneratedMessageLite.emptyProtobufList();
            /**
             * String fields default to "" rather than null, so their getters do not return null
             * when unset.
             */
            private String maxOsVersion_ = "";
            private String minVersion_ = "";
            private long startDate_;
            private String maxVersion_ = "";
            private String minOsVersion_ = "";
            private Internal.IntList excludeFormFactor_ = GeneratedMessageLite.emptyIntList();
            private Internal.IntList channel_ = GeneratedMessageLite.emptyIntList();
            private Internal.ProtobufList<String> excludeHardwareClass_ = GeneratedMessageLite.emptyProtobufList();
            private Internal.ProtobufList<String> excludeCountry_ = GeneratedMessageLite.emptyProtobufList();
            private Internal.ProtobufList<String> excludeLocale_ = GeneratedMessageLite.emptyProtobufList();
            private Internal.IntList platform_ = GeneratedMessageLite.emptyIntList();

            static {
                GeneratedMessageLite.registerDefaultInstance(Filter.class, DEFAULT_INSTANCE);
            }

            /**
             * The builder starts with every field unset.
             */
            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            /**
             * Reads a varint length prefix, then exactly that many bytes, so several messages can
             * share one stream. Returns null if the stream is already at its end.
             */
            public static Filter parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            /**
             * Throws InvalidProtocolBufferException on malformed bytes instead of returning a
             * partial message.
             */
            public static Filter parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            /**
             * The builder starts with the fields of prototype, and later builder changes do not
             * alter prototype.
             */
            public static Builder newBuilder(Filter prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static Filter parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Filter parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Filter parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Filter parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Filter parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Filter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            /**
             * Consumes the whole remaining stream as one message. For several messages on one
             * stream, use parseDelimitedFrom.
             */
            public static Filter parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Filter parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Reads from the stream's current position to its end.
             */
            public static Filter parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }
        }

        public static final class Experiment extends GeneratedMessageLite<Experiment, Experiment.Builder> implements ExperimentOrBuilder {

            /**
             * Read-only view of a feature association. Feature lists are read by index or as a
             * whole, and the two forcing features are single optional strings with their own
             * presence checks.
             */
            public interface FeatureAssociationOrBuilder extends MessageLiteOrBuilder {
                String getDisableFeature(int p0);

                ByteString getDisableFeatureBytes(int p0);

                int getDisableFeatureCount();

                List<String> getDisableFeatureList();

                String getEnableFeature(int p0);

                ByteString getEnableFeatureBytes(int p0);

                int getEnableFeatureCount();

                List<String> getEnableFeatureList();

                String getForcingFeatureOff();

                ByteString getForcingFeatureOffBytes();

                String getForcingFeatureOn();

                ByteString getForcingFeatureOnBytes();

                boolean hasForcingFeatureOff();

                boolean hasForcingFeatureOn();
            }

            /**
             * Every mutator calls copyOnWrite() before touching instance, so a message already
             * returned by build() is never changed afterwards.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<Experiment, Experiment.Builder> implements ExperimentOrBuilder {
                /**
                 * The argument is not used. This constructor behaves exactly like the private
                 * no-argument one.
                 */
                public Builder(int ignored) {
                    this();
                }

                private Builder() {
                    super(Experiment.defaultInstance());
                }

                @Override
                public Param getParam(int index) {
                    return instance.getParam(index);
                }

                @Override
                public int getParamCount() {
                    return instance.getParamCount();
                }

                @Override
                public List<Param> getParamList() {
                    // Read-only view: changes must go through the add, set and remove methods so
                    // the copy-on-write step runs.
                    return Collections.unmodifiableList(instance.getParamList());
                }

                public Builder setParam(int index, Param value) {
                    copyOnWrite();
                    Experiment.setParam(instance, index, value);
                    return this;
                }

                public Builder setParam(int index, Param.Builder builderForValue) {
                    copyOnWrite();
                    // builderForValue is built at this call, so later changes to that builder do
                    // not reach this experiment.
                    Experiment.setParam(instance, index, builderForValue.build());
                    return this;
                }

                public Builder addParam(Param value) {
                    copyOnWrite();
                    Experiment.addParam(instance, value);
                    return this;
                }

                public Builder addParam(int index, Param value) {
                    copyOnWrite();
                    Experiment.addParamAt(instance, index, value);
                    return this;
                }

                public Builder addParam(Param.Builder builderForValue) {
                    copyOnWrite();
                    Experiment.addParam(instance, builderForValue.build());
                    return this;
                }

                public Builder addParam(int index, Param.Builder builderForValue) {
                    copyOnWrite();
                    Experiment.addParamAt(instance, index, builderForValue.build());
                    return this;
                }

                public Builder addAllParam(Iterable<? extends Param> values) {
                    copyOnWrite();
                    Experiment.addAllParam(instance, values);
                    return this;
                }

                public Builder clearParam() {
                    copyOnWrite();
                    Experiment.clearParam(instance);
                    return this;
                }

                public Builder removeParam(int index) {
                    copyOnWrite();
                    // The index comes first in this call, unlike in setParam, so keep the argument
                    // order when editing.
                    Experiment.removeParam(index, instance);
                    return this;
                }

                @Override
                public String getForcingFlag() {
                    return instance.getForcingFlag();
                }

                @Override
                public ByteString getForcingFlagBytes() {
                    return instance.getForcingFlagBytes();
                }

                public Builder setForcingFlag(String value) {
                    copyOnWrite();
                    Experiment.setForcingFlag(instance, value);
                    return this;
                }

                public Builder setForcingFlagBytes(ByteString value) {
                    copyOnWrite();
                    Experiment.setForcingFlagBytes(instance, value);
                    return this;
                }

                @Override
                public String getName() {
                    return instance.getName();
                }

                @Override
                public ByteString getNameBytes() {
                    return instance.getNameBytes();
                }

                public Builder setName(String value) {
                    copyOnWrite();
                    Experiment.setName(instance, value);
                    return this;
                }

                public Builder setNameBytes(ByteString value) {
                    copyOnWrite();
                    Experiment.setNameBytes(instance, value);
                    return this;
                }

                @Override
                public OverrideUIString getOverrideUiString(int index) {
                    return instance.getOverrideUiString(index);
                }

                @Override
                public int getOverrideUiStringCount() {
                    return instance.getOverrideUiStringCount();
                }

                @Override
                public List<OverrideUIString> getOverrideUiStringList() {
                    return Collections.unmodifiableList(instance.getOverrideUiStringList());
                }

                public Builder setOverrideUiString(int index, OverrideUIString value) {
                    copyOnWrite();
                    Experiment.setOverrideUiString(instance, index, value);
                    return this;
                }

                public Builder setOverrideUiString(int index, OverrideUIString.Builder builderForValue) {
                    copyOnWrite();
                    Experiment.setOverrideUiString(instance, index, builderForValue.build());
                    return this;
                }

                public Builder addOverrideUiString(OverrideUIString value) {
                    copyOnWrite();
                    Experiment.addOverrideUiString(instance, value);
                    return this;
                }

                public Builder addOverrideUiString(int index, OverrideUIString value) {
                    copyOnWrite();
                    Experiment.addOverrideUiStringAt(instance, index, value);
                    return this;
                }

                public Builder addOverrideUiString(OverrideUIString.Builder builderForValue) {
                    copyOnWrite();
                    Experiment.addOverrideUiString(instance, builderForValue.build());
                    return this;
                }

                public Builder addOverrideUiString(int index, OverrideUIString.Builder builderForValue) {
                    copyOnWrite();
                    Experiment.addOverrideUiStringAt(instance, index, builderForValue.build());
                    return this;
                }

                public Builder addAllOverrideUiString(Iterable<? extends OverrideUIString> values) {
                    copyOnWrite();
                    Experiment.addAllOverrideUiString(instance, values);
                    return this;
                }

                public Builder clearOverrideUiString() {
                    copyOnWrite();
                    Experiment.clearOverrideUiString(instance);
                    return this;
                }

                public Builder removeOverrideUiString(int index) {
                    copyOnWrite();
                    // Index-first order here too, matching removeParam.
                    Experiment.removeOverrideUiString(index, instance);
                    return this;
                }

                @Override
                public boolean hasProbabilityWeight() {
                    return instance.hasProbabilityWeight();
                }

                @Override
                public int getProbabilityWeight() {
                    return instance.getProbabilityWeight();
                }

                public Builder setProbabilityWeight(int value) {
                    copyOnWrite();
                    // Value-first order here, the reverse of the other setters, which take
                    // instance first.
                    Experiment.setProbabilityWeight(value, instance);
                    return this;
                }

                /**
                 * After this, hasProbabilityWeight() returns false again.
                 */
                public Builder clearProbabilityWeight() {
                    copyOnWrite();
                    Experiment.clearProbabilityWeight(instance);
                    return this;
                }

                @Override
                public boolean hasForcingFlag() {
                    return instance.hasForcingFlag();
                }

                public Builder clearForcingFlag() {
                    copyOnWrite();
                    Experiment.clearForcingFlag(instance);
                    return this;
                }

                @Override
                public boolean hasGoogleWebExperimentId() {
                    return instance.hasGoogleWebExperimentId();
                }

                @Override
                public long getGoogleWebExperimentId() {
                    return instance.getGoogleWebExperimentId();
                }

                public Builder setGoogleWebExperimentId(long value) {
                    copyOnWrite();
                    Experiment.setGoogleWebExperimentId(instance, value);
                    return this;
                }

                public Builder clearGoogleWebExperimentId() {
                    copyOnWrite();
                    Experiment.clearGoogleWebExperimentId(instance);
                    return this;
                }

                @Override
                public boolean hasGoogleWebVisibility() {
                    return instance.hasGoogleWebVisibility();
                }

                @Override
                public GoogleWebVisibility getGoogleWebVisibility() {
                    return instance.getGoogleWebVisibility();
                }

                public Builder setGoogleWebVisibility(GoogleWebVisibility value) {
                    copyOnWrite();
                    Experiment.setGoogleWebVisibility(instance, value);
                    return this;
                }

                public Builder clearGoogleWebVisibility() {
                    copyOnWrite();
                    Experiment.clearGoogleWebVisibility(instance);
                    return this;
                }

                @Override
                public boolean hasGoogleWebTriggerExperimentId() {
                    return instance.hasGoogleWebTriggerExperimentId();
                }

                @Override
                public long getGoogleWebTriggerExperimentId() {
                    return instance.getGoogleWebTriggerExperimentId();
                }

                public Builder setGoogleWebTriggerExperimentId(long value) {
                    copyOnWrite();
                    Experiment.setGoogleWebTriggerExperimentId(instance, value);
                    return this;
                }

                public Builder clearGoogleWebTriggerExperimentId() {
                    copyOnWrite();
                    Experiment.clearGoogleWebTriggerExperimentId(instance);
                    return this;
                }

                @Override
                public boolean hasName() {
                    return instance.hasName();
                }

                public Builder clearName() {
                    copyOnWrite();
                    Experiment.clearName(instance);
                    return this;
                }

                @Override
                public boolean hasType() {
                    return instance.hasType();
                }

                @Override
                public Type getType() {
                    return instance.getType();
                }

                public Builder setType(Type value) {
                    copyOnWrite();
                    Experiment.setType(instance, value);
                    return this;
                }

                public Builder clearType() {
                    copyOnWrite();
                    Experiment.clearType(instance);
                    return this;
                }

                @Override
                public boolean hasFeatureAssociation() {
                    return instance.hasFeatureAssociation();
                }

                @Override
                public FeatureAssociation getFeatureAssociation() {
                    return instance.getFeatureAssociation();
                }

                public Builder setFeatureAssociation(FeatureAssociation value) {
                    copyOnWrite();
                    Experiment.setFeatureAssociation(instance, value);
                    return this;
                }

                public Builder setFeatureAssociation(FeatureAssociation.Builder builderForValue) {
                    copyOnWrite();
                    Experiment.setFeatureAssociation(instance, builderForValue.build());
                    return this;
                }

                /**
                 * Merges into any existing feature association instead of replacing it. Fields set
                 * in value overwrite and repeated entries are appended, whereas
                 * setFeatureAssociation replaces the whole message.
                 */
                public Builder mergeFeatureAssociation(FeatureAssociation value) {
                    copyOnWrite();
                    Experiment.mergeFeatureAssociation(instance, value);
                    return this;
                }

                /**
                 * After this, hasFeatureAssociation() returns false.
                 */
                public Builder clearFeatureAssociation() {
                    copyOnWrite();
                    Experiment.clearFeatureAssociation(instance);
                    return this;
                }

                @Override
                public boolean hasChromeSyncExperimentId() {
                    return instance.hasChromeSyncExperimentId();
                }

                @Override
                public long getChromeSyncExperimentId() {
                    return instance.getChromeSyncExperimentId();
                }

                public Builder setChromeSyncExperimentId(long value) {
                    copyOnWrite();
                    Experiment.setChromeSyncExperimentId(instance, value);
                    return this;
                }

                public Builder clearChromeSyncExperimentId() {
                    copyOnWrite();
                    Experiment.clearChromeSyncExperimentId(instance);
                    return this;
                }

                @Override
                public boolean hasGoogleAppExperimentId() {
                    return instance.hasGoogleAppExperimentId();
                }

                @Override
                public long getGoogleAppExperimentId() {
                    return instance.getGoogleAppExperimentId();
                }

                public Builder setGoogleAppExperimentId(long value) {
                    copyOnWrite();
                    Experiment.setGoogleAppExperimentId(instance, value);
                    return this;
                }

                public Builder clearGoogleAppExperimentId() {
                    copyOnWrite();
                    Experiment.clearGoogleAppExperimentId(instance);
                    return this;
                }
            }
        }

        /**
         * Read-only view shared by Experiment and Experiment.Builder. The builder answers each
         * getter from its current instance.
         */
        public interface ExperimentOrBuilder extends MessageLiteOrBuilder {
            long getChromeSyncExperimentId();

            Experiment.FeatureAssociation getFeatureAssociation();

            String getForcingFlag();

            ByteString getForcingFlagBytes();

            long getGoogleAppExperimentId();

            long getGoogleWebExperimentId();

            long getGoogleWebTriggerExperimentId();

            GoogleWebVisibility getGoogleWebVisibility();

            String getName();

            ByteString getNameBytes();

            Experiment.OverrideUIString getOverrideUiString(int p0);

            int getOverrideUiStringCount();

            List<Experiment.OverrideUIString> getOverrideUiStringList();

            Experiment.Param getParam(int p0);

            int getParamCount();

            List<Experiment.Param> getParamList();

            int getProbabilityWeight();

            Experiment.Type getType();

            boolean hasChromeSyncExperimentId();

            boolean hasFeatureAssociation();

            boolean hasForcingFlag();

            boolean hasGoogleAppExperimentId();

            boolean hasGoogleWebExperimentId();

            boolean hasGoogleWebTriggerExperimentId();

            boolean hasGoogleWebVisibility();

            boolean hasName();

            boolean hasProbabilityWeight();

            boolean hasType();
        }
    }
}
