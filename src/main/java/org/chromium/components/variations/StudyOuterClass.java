package org.chromium.components.variations;

import com.google.protobuf.AbstractMessageLite;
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

// Protobuf message types for studies and their experiments.
public final class StudyOuterClass {

    public interface StudyOrBuilder extends MessageLiteOrBuilder {

        public Study.ActivationType getActivationType();
        public Study.Consistency getConsistency();
        public String getDefaultExperimentName();
        public ByteString getDefaultExperimentNameBytes();
        public Study.Experiment getExperiment(int index);
        public int getExperimentCount();
        public List<Study.Experiment> getExperimentList();
        public long getExpiryDate();
        public Study.Filter getFilter();
        public LayerOuterClass.LayerMemberReference getLayer();
        public String getName();
        public ByteString getNameBytes();
        public int getRandomizationSeed();
        public boolean hasActivationType();
        public boolean hasConsistency();
        public boolean hasDefaultExperimentName();
        public boolean hasExpiryDate();
        public boolean hasFilter();
        public boolean hasLayer();
        public boolean hasName();
        public boolean hasRandomizationSeed();
    }

    public static final class Study extends GeneratedMessageLite<Study, Study.Builder> implements StudyOrBuilder {
        private static volatile Parser<Study> PARSER;
        private static final Study DEFAULT_INSTANCE = new Study();
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        private String name_ = "";

        public static final class Experiment extends GeneratedMessageLite<Experiment, Experiment.Builder> implements ExperimentOrBuilder {

            public interface ParamOrBuilder extends MessageLiteOrBuilder {

                public String getName();
                public ByteString getNameBytes();
                public String getValue();
                public ByteString getValueBytes();
                public boolean hasName();
                public boolean hasValue();
            }

            public interface OverrideUIStringOrBuilder extends MessageLiteOrBuilder {

                public int getNameHash();
                public String getValue();
                public ByteString getValueBytes();
                public boolean hasNameHash();
                public boolean hasValue();
            }

            private int bitField0_;
            private long googleAppExperimentId_;
            private long chromeSyncExperimentId_;
            private long googleWebExperimentId_;
            private long googleWebTriggerExperimentId_;
            private FeatureAssociation featureAssociation_;
            private int probabilityWeight_;
            private int googleWebVisibility_;
            private int type_;
            private String name_ = "";
            private Internal.ProtobufList<Param> param_ = emptyProtobufList();
            private String forcingFlag_ = "";
            private Internal.ProtobufList<OverrideUIString> overrideUiString_ = emptyProtobufList();
            private byte memoizedIsInitialized = 2;
            private static final Experiment DEFAULT_INSTANCE = new Experiment();
            private static volatile Parser<Experiment> PARSER;

            public static Experiment getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Experiment defaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<Experiment> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            private Experiment() {
            }

            public static Experiment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Experiment)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Experiment parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (Experiment)parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Experiment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Experiment)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Experiment parseFrom(InputStream input) throws IOException {
                return (Experiment)parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Experiment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Experiment)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Experiment parseFrom(CodedInputStream input) throws IOException {
                return (Experiment)parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Experiment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Experiment)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            private void setName(String value) {
                value.getClass();
                bitField0_ |= 1;
                name_ = value;
            }



            private void setNameBytes(ByteString value) {
                name_ = value.toStringUtf8();
                bitField0_ |= 1;
            }



            @Override
            public boolean hasProbabilityWeight() {
                return (bitField0_ & 2) != 0;
            }

            private void setProbabilityWeight(int value) {
                bitField0_ |= 2;
                probabilityWeight_ = value;
            }



            @Override
            public boolean hasGoogleWebExperimentId() {
                return (bitField0_ & 4) != 0;
            }

            private void setGoogleWebExperimentId(long value) {
                bitField0_ |= 4;
                googleWebExperimentId_ = value;
            }



            @Override
            public boolean hasGoogleWebTriggerExperimentId() {
                return (bitField0_ & 8) != 0;
            }

            private void setGoogleWebTriggerExperimentId(long value) {
                bitField0_ |= 8;
                googleWebTriggerExperimentId_ = value;
            }



            @Override
            public boolean hasGoogleAppExperimentId() {
                return (bitField0_ & 64) != 0;
            }

            private void setGoogleAppExperimentId(long value) {
                bitField0_ |= 64;
                googleAppExperimentId_ = value;
            }



            @Override
            public boolean hasChromeSyncExperimentId() {
                return (bitField0_ & 32) != 0;
            }

            private void setChromeSyncExperimentId(long value) {
                bitField0_ |= 32;
                chromeSyncExperimentId_ = value;
            }



            @Override
            public boolean hasGoogleWebVisibility() {
                return (bitField0_ & 16) != 0;
            }

            private void setGoogleWebVisibility(GoogleWebVisibility value) {
                googleWebVisibility_ = value.getNumber();
                bitField0_ |= 16;
            }



            private void addAllOverrideUiString(Iterable<? extends OverrideUIString> values) {
                ensureOverrideUiStringIsMutable();
                AbstractMessageLite.addAll(values, overrideUiString_);
            }

            private void setOverrideUiString(int index, OverrideUIString value) {
                value.getClass();
                ensureOverrideUiStringIsMutable();
                overrideUiString_.set(index, value);
            }



            private void addOverrideUiString(int index, OverrideUIString value) {
                value.getClass();
                ensureOverrideUiStringIsMutable();
                overrideUiString_.add(index, value);
            }



            private void removeOverrideUiString(int index) {
                ensureOverrideUiStringIsMutable();
                overrideUiString_.remove(index);
            }



            @Override
            public boolean hasForcingFlag() {
                return (bitField0_ & 256) != 0;
            }

            private void setForcingFlag(String value) {
                value.getClass();
                bitField0_ |= 256;
                forcingFlag_ = value;
            }



            private void setForcingFlagBytes(ByteString value) {
                forcingFlag_ = value.toStringUtf8();
                bitField0_ |= 256;
            }



            private void addAllParam(Iterable<? extends Param> values) {
                ensureParamIsMutable();
                AbstractMessageLite.addAll(values, param_);
            }

            private void setParam(int index, Param value) {
                value.getClass();
                ensureParamIsMutable();
                param_.set(index, value);
            }



            private void addParam(int index, Param value) {
                value.getClass();
                ensureParamIsMutable();
                param_.add(index, value);
            }



            private void removeParam(int index) {
                ensureParamIsMutable();
                param_.remove(index);
            }



            @Override
            public boolean hasType() {
                return (bitField0_ & 512) != 0;
            }

            private void setType(Type value) {
                type_ = value.getNumber();
                bitField0_ |= 512;
            }



            @Override
            public boolean hasFeatureAssociation() {
                return (bitField0_ & 128) != 0;
            }

            private void setFeatureAssociation(FeatureAssociation value) {
                value.getClass();
                featureAssociation_ = value;
                bitField0_ |= 128;
            }



            // Static entry points through which other classes reach the private mutators.
            public static void applyName(Experiment obj, String value) {
                obj.setName(value);
            }

            public static void applyNameBytes(Experiment obj, ByteString value) {
                obj.setNameBytes(value);
            }

            public static void applyGoogleWebExperimentId(Experiment obj, long value) {
                obj.setGoogleWebExperimentId(value);
            }

            public static void applyGoogleWebTriggerExperimentId(Experiment obj, long value) {
                obj.setGoogleWebTriggerExperimentId(value);
            }

            public static void applyGoogleAppExperimentId(Experiment obj, long value) {
                obj.setGoogleAppExperimentId(value);
            }

            public static void applyChromeSyncExperimentId(Experiment obj, long value) {
                obj.setChromeSyncExperimentId(value);
            }

            public static void applyGoogleWebVisibility(Experiment obj, GoogleWebVisibility value) {
                obj.setGoogleWebVisibility(value);
            }

            public static void applyForcingFlag(Experiment obj, String value) {
                obj.setForcingFlag(value);
            }

            public static void applyForcingFlagBytes(Experiment obj, ByteString value) {
                obj.setForcingFlagBytes(value);
            }

            public static void applyProbabilityWeight(int value, Experiment obj) {
                obj.setProbabilityWeight(value);
            }

            public static void applyType(Experiment obj, Type value) {
                obj.setType(value);
            }

            public static void applyFeatureAssociation(Experiment obj, FeatureAssociation value) {
                obj.setFeatureAssociation(value);
            }


            public static void applyClearName(Experiment obj) {
                obj.clearName();
            }

            public static void applyClearProbabilityWeight(Experiment obj) {
                obj.clearProbabilityWeight();
            }

            public static void applyClearGoogleWebExperimentId(Experiment obj) {
                obj.clearGoogleWebExperimentId();
            }

            public static void applyClearGoogleWebTriggerExperimentId(Experiment obj) {
                obj.clearGoogleWebTriggerExperimentId();
            }

            public static void applyClearGoogleAppExperimentId(Experiment obj) {
                obj.clearGoogleAppExperimentId();
            }

            public static void applyClearChromeSyncExperimentId(Experiment obj) {
                obj.clearChromeSyncExperimentId();
            }

            public static void applyClearGoogleWebVisibility(Experiment obj) {
                obj.clearGoogleWebVisibility();
            }

            public static void applyAddOverrideUiString(Experiment obj, OverrideUIString value) {
                obj.addOverrideUiString(value);
            }

            public static void applyInsertOverrideUiString(Experiment obj, int index, OverrideUIString value) {
                obj.addOverrideUiString(index, value);
            }

            public static void applySetOverrideUiString(Experiment obj, int index, OverrideUIString value) {
                obj.setOverrideUiString(index, value);
            }

            public static void applyAddAllOverrideUiString(Experiment obj, Iterable values) {
                obj.addAllOverrideUiString(values);
            }

            public static void applyClearOverrideUiString(Experiment obj) {
                obj.clearOverrideUiString();
            }

            public static void applyRemoveOverrideUiString(int index, Experiment obj) {
                obj.removeOverrideUiString(index);
            }

            public static void applyClearForcingFlag(Experiment obj) {
                obj.clearForcingFlag();
            }


            public static void applyAddParam(Experiment obj, Param value) {
                obj.addParam(value);
            }

            public static void applyInsertParam(Experiment obj, int index, Param value) {
                obj.addParam(index, value);
            }

            public static void applySetParam(Experiment obj, int index, Param value) {
                obj.setParam(index, value);
            }

            public static void applyAddAllParam(Experiment obj, Iterable values) {
                obj.addAllParam(values);
            }

            public static void applyClearParam(Experiment obj) {
                obj.clearParam();
            }

            public static void applyRemoveParam(int index, Experiment obj) {
                obj.removeParam(index);
            }

            public static void applyClearType(Experiment obj) {
                obj.clearType();
            }

            public static void applyClearFeatureAssociation(Experiment obj) {
                obj.clearFeatureAssociation();
            }

            public static void applyMergeFeatureAssociation(Experiment obj, FeatureAssociation value) {
                obj.mergeFeatureAssociation(value);
            }

            private void clearChromeSyncExperimentId() {
                bitField0_ &= -33;
                chromeSyncExperimentId_ = 0L;
            }

            private void clearFeatureAssociation() {
                featureAssociation_ = null;
                bitField0_ &= -129;
            }

            private void mergeFeatureAssociation(FeatureAssociation value) {
                value.getClass();
                FeatureAssociation featureAssociation_ = this.featureAssociation_;
                if (featureAssociation_ != null && featureAssociation_ != FeatureAssociation.getDefaultInstance()) {
                    this.featureAssociation_ = FeatureAssociation.newBuilder(this.featureAssociation_).mergeFrom(value).buildPartial();
                } else {
                    this.featureAssociation_ = value;
                }
                bitField0_ |= 128;
            }

            private void clearGoogleAppExperimentId() {
                bitField0_ &= -65;
                googleAppExperimentId_ = 0L;
            }

            private void clearGoogleWebExperimentId() {
                bitField0_ &= -5;
                googleWebExperimentId_ = 0L;
            }

            private void clearGoogleWebTriggerExperimentId() {
                bitField0_ &= -9;
                googleWebTriggerExperimentId_ = 0L;
            }

            private void clearName() {
                bitField0_ &= -2;
                name_ = getDefaultInstance().getName();
            }

            private void clearOverrideUiString() {
                overrideUiString_ = emptyProtobufList();
            }


            private void clearParam() {
                param_ = emptyProtobufList();
            }

            private void clearProbabilityWeight() {
                bitField0_ &= -3;
                probabilityWeight_ = 0;
            }

            private void clearGoogleWebVisibility() {
                bitField0_ &= -17;
                googleWebVisibility_ = 0;
            }

            private void ensureOverrideUiStringIsMutable() {
                Internal.ProtobufList tmp = overrideUiString_;
                if (!tmp.isModifiable()) {
                    overrideUiString_ = GeneratedMessageLite.mutableCopy(tmp);
                }
            }

            public List<? extends OverrideUIStringOrBuilder> getOverrideUiStringOrBuilderList() {
                return overrideUiString_;
            }

            private void ensureParamIsMutable() {
                Internal.ProtobufList tmp = param_;
                if (!tmp.isModifiable()) {
                    param_ = GeneratedMessageLite.mutableCopy(tmp);
                }
            }

            public List<? extends ParamOrBuilder> getParamOrBuilderList() {
                return param_;
            }

            private void clearForcingFlag() {
                bitField0_ &= -257;
                forcingFlag_ = getDefaultInstance().getForcingFlag();
            }

            private void clearType() {
                bitField0_ &= -513;
                type_ = 0;
            }

            @Override
            public boolean hasName() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public String getName() {
                return name_;
            }

            @Override
            public ByteString getNameBytes() {
                return ByteString.copyFromUtf8(name_);
            }

            @Override
            public long getGoogleWebExperimentId() {
                return googleWebExperimentId_;
            }

            @Override
            public long getGoogleWebTriggerExperimentId() {
                return googleWebTriggerExperimentId_;
            }

            @Override
            public long getGoogleAppExperimentId() {
                return googleAppExperimentId_;
            }

            @Override
            public long getChromeSyncExperimentId() {
                return chromeSyncExperimentId_;
            }

            @Override
            public GoogleWebVisibility getGoogleWebVisibility() {
                GoogleWebVisibility result = GoogleWebVisibility.forNumber(googleWebVisibility_);
                return result == null ? GoogleWebVisibility.ANY : result;
            }

            @Override
            public List<OverrideUIString> getOverrideUiStringList() {
                return overrideUiString_;
            }

            @Override
            public int getOverrideUiStringCount() {
                return overrideUiString_.size();
            }

            @Override
            public OverrideUIString getOverrideUiString(int index) {
                return (OverrideUIString)overrideUiString_.get(index);
            }

            public OverrideUIStringOrBuilder getOverrideUiStringOrBuilder(int index) {
                return (OverrideUIStringOrBuilder)overrideUiString_.get(index);
            }

            @Override
            public String getForcingFlag() {
                return forcingFlag_;
            }

            @Override
            public ByteString getForcingFlagBytes() {
                return ByteString.copyFromUtf8(forcingFlag_);
            }

            @Override
            public List<Param> getParamList() {
                return param_;
            }

            @Override
            public int getParamCount() {
                return param_.size();
            }

            @Override
            public Param getParam(int index) {
                return (Param)param_.get(index);
            }

            public ParamOrBuilder getParamOrBuilder(int index) {
                return (ParamOrBuilder)param_.get(index);
            }

            @Override
            public Type getType() {
                Type result = Type.forNumber(type_);
                return result == null ? Type.NORMAL : result;
            }

            @Override
            public FeatureAssociation getFeatureAssociation() {
                FeatureAssociation featureAssociation_ = this.featureAssociation_;
                return featureAssociation_ == null ? FeatureAssociation.getDefaultInstance() : featureAssociation_;
            }

            @Override
            public int getProbabilityWeight() {
                return probabilityWeight_;
            }

            @Override
            public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new Experiment();
                    }
                    case NEW_BUILDER: {
                        return new Builder(0);
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "bitField0_",
                                "name_",
                                "probabilityWeight_",
                                "googleWebExperimentId_",
                                "forcingFlag_",
                                "param_",
                                Param.class,
                                "type_",
                                Type.internalGetVerifier(),
                                "googleWebTriggerExperimentId_",
                                "overrideUiString_",
                                OverrideUIString.class,
                                "chromeSyncExperimentId_",
                                "featureAssociation_",
                                "googleAppExperimentId_",
                                "googleWebVisibility_",
                                GoogleWebVisibility.internalGetVerifier()
                        };
                        return newMessageInfo(DEFAULT_INSTANCE, "\u0001\f\0\u0001\u0001\u0010\f\0\u0002\u0002\u0001\u1508\0\u0002\u150b\u0001\u0003\u1003\u0002\u0005\u1008\b\u0006\u001b\u0007\u100c\t\b\u1003\u0003\t\u001b\n\u1003\u0005\f\u1009\u0007\u000f\u1003\u0006\u0010\u100c\u0004", objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<Experiment> parser = PARSER;
                        if (parser == null) {
                            synchronized (Experiment.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return memoizedIsInitialized;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        memoizedIsInitialized = ((byte)(((arg0) != null) ? 1 : 0));
                        return null;
                    }
                    default: {
                        throw new UnsupportedOperationException();
                    }
                }
            }

      public static final class FeatureAssociation extends
          com.google.protobuf.GeneratedMessageLite<
              FeatureAssociation, FeatureAssociation.Builder> implements
          FeatureAssociationOrBuilder {
        public static final int ENABLE_FEATURE_FIELD_NUMBER = 1;
        public static final int DISABLE_FEATURE_FIELD_NUMBER = 2;
        public static final int FORCING_FEATURE_ON_FIELD_NUMBER = 3;
        public static final int FORCING_FEATURE_OFF_FIELD_NUMBER = 4;

        // Presence bits: 0x1 for forcingFeatureOn_, 0x2 for forcingFeatureOff_.
        private int bitField0_;
        private com.google.protobuf.Internal.ProtobufList<java.lang.String> enableFeature_ =
            emptyProtobufList();
        private com.google.protobuf.Internal.ProtobufList<java.lang.String> disableFeature_ =
            emptyProtobufList();
        private java.lang.String forcingFeatureOn_ = "";
        private java.lang.String forcingFeatureOff_ = "";

        private FeatureAssociation() {
        }

        /**
         * <code>repeated string enable_feature = 1;</code>
         * @return A list containing the enableFeature.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
            getEnableFeatureList() {
          return enableFeature_;
        }
        /**
         * <code>repeated string enable_feature = 1;</code>
         * @return The count of enableFeature.
         */
        @java.lang.Override
        public int getEnableFeatureCount() {
          return enableFeature_.size();
        }
        /**
         * <code>repeated string enable_feature = 1;</code>
         * @param index The index of the element to return.
         * @return The enableFeature at the given index.
         */
        @java.lang.Override
        public java.lang.String getEnableFeature(int index) {
          return enableFeature_.get(index);
        }
        /**
         * <code>repeated string enable_feature = 1;</code>
         * @param index The index of the value to return.
         * @return The bytes of the enableFeature at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getEnableFeatureBytes(int index) {
          return com.google.protobuf.ByteString.copyFromUtf8(
              enableFeature_.get(index));
        }

        /**
         * <code>repeated string disable_feature = 2;</code>
         * @return A list containing the disableFeature.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
            getDisableFeatureList() {
          return disableFeature_;
        }
        /**
         * <code>repeated string disable_feature = 2;</code>
         * @return The count of disableFeature.
         */
        @java.lang.Override
        public int getDisableFeatureCount() {
          return disableFeature_.size();
        }
        /**
         * <code>repeated string disable_feature = 2;</code>
         * @param index The index of the element to return.
         * @return The disableFeature at the given index.
         */
        @java.lang.Override
        public java.lang.String getDisableFeature(int index) {
          return disableFeature_.get(index);
        }
        /**
         * <code>repeated string disable_feature = 2;</code>
         * @param index The index of the value to return.
         * @return The bytes of the disableFeature at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getDisableFeatureBytes(int index) {
          return com.google.protobuf.ByteString.copyFromUtf8(
              disableFeature_.get(index));
        }

        /**
         * <code>optional string forcing_feature_on = 3;</code>
         * @return Whether the forcingFeatureOn field is set.
         */
        @java.lang.Override
        public boolean hasForcingFeatureOn() {
          return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional string forcing_feature_on = 3;</code>
         * @return The forcingFeatureOn.
         */
        @java.lang.Override
        public java.lang.String getForcingFeatureOn() {
          return forcingFeatureOn_;
        }
        /**
         * <code>optional string forcing_feature_on = 3;</code>
         * @return The bytes for forcingFeatureOn.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getForcingFeatureOnBytes() {
          return com.google.protobuf.ByteString.copyFromUtf8(forcingFeatureOn_);
        }

        /**
         * <code>optional string forcing_feature_off = 4;</code>
         * @return Whether the forcingFeatureOff field is set.
         */
        @java.lang.Override
        public boolean hasForcingFeatureOff() {
          return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>optional string forcing_feature_off = 4;</code>
         * @return The forcingFeatureOff.
         */
        @java.lang.Override
        public java.lang.String getForcingFeatureOff() {
          return forcingFeatureOff_;
        }
        /**
         * <code>optional string forcing_feature_off = 4;</code>
         * @return The bytes for forcingFeatureOff.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getForcingFeatureOffBytes() {
          return com.google.protobuf.ByteString.copyFromUtf8(forcingFeatureOff_);
        }

        private void setEnableFeature(
            int index, java.lang.String value) {
          value.getClass();
          ensureEnableFeatureIsMutable();
          enableFeature_.set(index, value);
        }
        private void addEnableFeature(
            java.lang.String value) {
          value.getClass();
          ensureEnableFeatureIsMutable();
          enableFeature_.add(value);
        }

        private void addAllEnableFeature(
            java.lang.Iterable<java.lang.String> values) {
          ensureEnableFeatureIsMutable();
          com.google.protobuf.AbstractMessageLite.addAll(
              values, enableFeature_);
        }
        private void clearEnableFeature() {
          enableFeature_ = emptyProtobufList();
        }
        private void addEnableFeatureBytes(
            com.google.protobuf.ByteString value) {
          ensureEnableFeatureIsMutable();
          enableFeature_.add(value.toStringUtf8());
        }
        @SuppressWarnings("unchecked")
        private void ensureEnableFeatureIsMutable() {
          com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp =
              enableFeature_;
          if (!tmp.isModifiable()) {
            enableFeature_ =
                com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
           }
        }

        private void setDisableFeature(
            int index, java.lang.String value) {
          value.getClass();
          ensureDisableFeatureIsMutable();
          disableFeature_.set(index, value);
        }
        private void addDisableFeature(
            java.lang.String value) {
          value.getClass();
          ensureDisableFeatureIsMutable();
          disableFeature_.add(value);
        }

        private void addAllDisableFeature(
            java.lang.Iterable<java.lang.String> values) {
          ensureDisableFeatureIsMutable();
          com.google.protobuf.AbstractMessageLite.addAll(
              values, disableFeature_);
        }
        private void clearDisableFeature() {
          disableFeature_ = emptyProtobufList();
        }
        private void addDisableFeatureBytes(
            com.google.protobuf.ByteString value) {
          ensureDisableFeatureIsMutable();
          disableFeature_.add(value.toStringUtf8());
        }
        @SuppressWarnings("unchecked")
        private void ensureDisableFeatureIsMutable() {
          com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp =
              disableFeature_;
          if (!tmp.isModifiable()) {
            disableFeature_ =
                com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
           }
        }

        private void setForcingFeatureOn(
            java.lang.String value) {
          value.getClass();
          bitField0_ |= 0x00000001;
          forcingFeatureOn_ = value;
        }
        private void clearForcingFeatureOn() {
          bitField0_ = (bitField0_ & ~0x00000001);
          forcingFeatureOn_ = getDefaultInstance().getForcingFeatureOn();
        }
        private void setForcingFeatureOnBytes(
            com.google.protobuf.ByteString value) {
          forcingFeatureOn_ = value.toStringUtf8();
          bitField0_ |= 0x00000001;
        }

        private void setForcingFeatureOff(
            java.lang.String value) {
          value.getClass();
          bitField0_ |= 0x00000002;
          forcingFeatureOff_ = value;
        }
        private void clearForcingFeatureOff() {
          bitField0_ = (bitField0_ & ~0x00000002);
          forcingFeatureOff_ = getDefaultInstance().getForcingFeatureOff();
        }
        private void setForcingFeatureOffBytes(
            com.google.protobuf.ByteString value) {
          forcingFeatureOff_ = value.toStringUtf8();
          bitField0_ |= 0x00000002;
        }

        public static FeatureAssociation parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static FeatureAssociation parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FeatureAssociation parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static FeatureAssociation parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FeatureAssociation parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static FeatureAssociation parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FeatureAssociation parseFrom(java.io.InputStream input)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
        }
        public static FeatureAssociation parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FeatureAssociation parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
              DEFAULT_INSTANCE, input);
        }
        public static FeatureAssociation parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FeatureAssociation parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
        }
        public static FeatureAssociation parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
          return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(FeatureAssociation prototype) {
          return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
              FeatureAssociation, Builder> implements
            FeatureAssociationOrBuilder {
          // Construct using org.chromium.components.variations.StudyOuterClass.Study.Experiment.FeatureAssociation.newBuilder()
          private Builder() {
            super(DEFAULT_INSTANCE);
          }


          /**
           * <code>repeated string enable_feature = 1;</code>
           * @return A list containing the enableFeature.
           */
          @java.lang.Override
          public java.util.List<java.lang.String>
              getEnableFeatureList() {
            return java.util.Collections.unmodifiableList(
                instance.getEnableFeatureList());
          }
          /**
           * <code>repeated string enable_feature = 1;</code>
           * @return The count of enableFeature.
           */
          @java.lang.Override
          public int getEnableFeatureCount() {
            return instance.getEnableFeatureCount();
          }
          /**
           * <code>repeated string enable_feature = 1;</code>
           * @param index The index of the element to return.
           * @return The enableFeature at the given index.
           */
          @java.lang.Override
          public java.lang.String getEnableFeature(int index) {
            return instance.getEnableFeature(index);
          }
          /**
           * <code>repeated string enable_feature = 1;</code>
           * @param index The index of the value to return.
           * @return The bytes of the enableFeature at the given index.
           */
          @java.lang.Override
          public com.google.protobuf.ByteString
              getEnableFeatureBytes(int index) {
            return instance.getEnableFeatureBytes(index);
          }
          /**
           * <code>repeated string enable_feature = 1;</code>
           * @param index The index to set the value at.
           * @param value The enableFeature to set.
           * @return This builder for chaining.
           */
          public Builder setEnableFeature(
              int index, java.lang.String value) {
            copyOnWrite();
            instance.setEnableFeature(index, value);
            return this;
          }
          /**
           * <code>repeated string enable_feature = 1;</code>
           * @param value The enableFeature to add.
           * @return This builder for chaining.
           */
          public Builder addEnableFeature(
              java.lang.String value) {
            copyOnWrite();
            instance.addEnableFeature(value);
            return this;
          }
          /**
           * <code>repeated string enable_feature = 1;</code>
           * @param values The enableFeature to add.
           * @return This builder for chaining.
           */
          public Builder addAllEnableFeature(
              java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllEnableFeature(values);
            return this;
          }
          /**
           * <code>repeated string enable_feature = 1;</code>
           * @return This builder for chaining.
           */
          public Builder clearEnableFeature() {
            copyOnWrite();
            instance.clearEnableFeature();
            return this;
          }
          /**
           * <code>repeated string enable_feature = 1;</code>
           * @param value The bytes of the enableFeature to add.
           * @return This builder for chaining.
           */
          public Builder addEnableFeatureBytes(
              com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addEnableFeatureBytes(value);
            return this;
          }

          /**
           * <code>repeated string disable_feature = 2;</code>
           * @return A list containing the disableFeature.
           */
          @java.lang.Override
          public java.util.List<java.lang.String>
              getDisableFeatureList() {
            return java.util.Collections.unmodifiableList(
                instance.getDisableFeatureList());
          }
          /**
           * <code>repeated string disable_feature = 2;</code>
           * @return The count of disableFeature.
           */
          @java.lang.Override
          public int getDisableFeatureCount() {
            return instance.getDisableFeatureCount();
          }
          /**
           * <code>repeated string disable_feature = 2;</code>
           * @param index The index of the element to return.
           * @return The disableFeature at the given index.
           */
          @java.lang.Override
          public java.lang.String getDisableFeature(int index) {
            return instance.getDisableFeature(index);
          }
          /**
           * <code>repeated string disable_feature = 2;</code>
           * @param index The index of the value to return.
           * @return The bytes of the disableFeature at the given index.
           */
          @java.lang.Override
          public com.google.protobuf.ByteString
              getDisableFeatureBytes(int index) {
            return instance.getDisableFeatureBytes(index);
          }
          /**
           * <code>repeated string disable_feature = 2;</code>
           * @param index The index to set the value at.
           * @param value The disableFeature to set.
           * @return This builder for chaining.
           */
          public Builder setDisableFeature(
              int index, java.lang.String value) {
            copyOnWrite();
            instance.setDisableFeature(index, value);
            return this;
          }
          /**
           * <code>repeated string disable_feature = 2;</code>
           * @param value The disableFeature to add.
           * @return This builder for chaining.
           */
          public Builder addDisableFeature(
              java.lang.String value) {
            copyOnWrite();
            instance.addDisableFeature(value);
            return this;
          }
          /**
           * <code>repeated string disable_feature = 2;</code>
           * @param values The disableFeature to add.
           * @return This builder for chaining.
           */
          public Builder addAllDisableFeature(
              java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllDisableFeature(values);
            return this;
          }
          /**
           * <code>repeated string disable_feature = 2;</code>
           * @return This builder for chaining.
           */
          public Builder clearDisableFeature() {
            copyOnWrite();
            instance.clearDisableFeature();
            return this;
          }
          /**
           * <code>repeated string disable_feature = 2;</code>
           * @param value The bytes of the disableFeature to add.
           * @return This builder for chaining.
           */
          public Builder addDisableFeatureBytes(
              com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addDisableFeatureBytes(value);
            return this;
          }

          /**
           * <code>optional string forcing_feature_on = 3;</code>
           * @return Whether the forcingFeatureOn field is set.
           */
          @java.lang.Override
          public boolean hasForcingFeatureOn() {
            return instance.hasForcingFeatureOn();
          }
          /**
           * <code>optional string forcing_feature_on = 3;</code>
           * @return The forcingFeatureOn.
           */
          @java.lang.Override
          public java.lang.String getForcingFeatureOn() {
            return instance.getForcingFeatureOn();
          }
          /**
           * <code>optional string forcing_feature_on = 3;</code>
           * @return The bytes for forcingFeatureOn.
           */
          @java.lang.Override
          public com.google.protobuf.ByteString
              getForcingFeatureOnBytes() {
            return instance.getForcingFeatureOnBytes();
          }
          /**
           * <code>optional string forcing_feature_on = 3;</code>
           * @param value The forcingFeatureOn to set.
           * @return This builder for chaining.
           */
          public Builder setForcingFeatureOn(
              java.lang.String value) {
            copyOnWrite();
            instance.setForcingFeatureOn(value);
            return this;
          }
          /**
           * <code>optional string forcing_feature_on = 3;</code>
           * @return This builder for chaining.
           */
          public Builder clearForcingFeatureOn() {
            copyOnWrite();
            instance.clearForcingFeatureOn();
            return this;
          }
          /**
           * <code>optional string forcing_feature_on = 3;</code>
           * @param value The bytes for forcingFeatureOn to set.
           * @return This builder for chaining.
           */
          public Builder setForcingFeatureOnBytes(
              com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setForcingFeatureOnBytes(value);
            return this;
          }

          /**
           * <code>optional string forcing_feature_off = 4;</code>
           * @return Whether the forcingFeatureOff field is set.
           */
          @java.lang.Override
          public boolean hasForcingFeatureOff() {
            return instance.hasForcingFeatureOff();
          }
          /**
           * <code>optional string forcing_feature_off = 4;</code>
           * @return The forcingFeatureOff.
           */
          @java.lang.Override
          public java.lang.String getForcingFeatureOff() {
            return instance.getForcingFeatureOff();
          }
          /**
           * <code>optional string forcing_feature_off = 4;</code>
           * @return The bytes for forcingFeatureOff.
           */
          @java.lang.Override
          public com.google.protobuf.ByteString
              getForcingFeatureOffBytes() {
            return instance.getForcingFeatureOffBytes();
          }
          /**
           * <code>optional string forcing_feature_off = 4;</code>
           * @param value The forcingFeatureOff to set.
           * @return This builder for chaining.
           */
          public Builder setForcingFeatureOff(
              java.lang.String value) {
            copyOnWrite();
            instance.setForcingFeatureOff(value);
            return this;
          }
          /**
           * <code>optional string forcing_feature_off = 4;</code>
           * @return This builder for chaining.
           */
          public Builder clearForcingFeatureOff() {
            copyOnWrite();
            instance.clearForcingFeatureOff();
            return this;
          }
          /**
           * <code>optional string forcing_feature_off = 4;</code>
           * @param value The bytes for forcingFeatureOff to set.
           * @return This builder for chaining.
           */
          public Builder setForcingFeatureOffBytes(
              com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setForcingFeatureOffBytes(value);
            return this;
          }
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
          switch (method) {
            case NEW_MUTABLE_INSTANCE: {
              return new org.chromium.components.variations.StudyOuterClass.Study.Experiment.FeatureAssociation();
            }
            case NEW_BUILDER: {
              return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "enableFeature_",
                "disableFeature_",
                "forcingFeatureOn_",
                "forcingFeatureOff_",
              };
              java.lang.String info =
                  "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0002\u0000\u0001\u001a\u0002" +
                  "\u001a\u0003\u1008\u0000\u0004\u1008\u0001";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
              return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
              // Lazily created with double-checked locking.
              com.google.protobuf.Parser<org.chromium.components.variations.StudyOuterClass.Study.Experiment.FeatureAssociation> parser = PARSER;
              if (parser == null) {
                synchronized (org.chromium.components.variations.StudyOuterClass.Study.Experiment.FeatureAssociation.class) {
                  parser = PARSER;
                  if (parser == null) {
                    parser =
                        new DefaultInstanceBasedParser<org.chromium.components.variations.StudyOuterClass.Study.Experiment.FeatureAssociation>(
                            DEFAULT_INSTANCE);
                    PARSER = parser;
                  }
                }
              }
              return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
              return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
              return null;
            }
        }
        throw new UnsupportedOperationException();
        }


        private static final org.chromium.components.variations.StudyOuterClass.Study.Experiment.FeatureAssociation DEFAULT_INSTANCE;
        static {
          FeatureAssociation defaultInstance = new FeatureAssociation();
          // New instances are implicitly immutable so no need to make
          // immutable.
          DEFAULT_INSTANCE = defaultInstance;
          com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            FeatureAssociation.class, defaultInstance);
        }

        public static org.chromium.components.variations.StudyOuterClass.Study.Experiment.FeatureAssociation getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<FeatureAssociation> PARSER;

        public static com.google.protobuf.Parser<FeatureAssociation> parser() {
          return DEFAULT_INSTANCE.getParserForType();
        }
      }

      public interface FeatureAssociationOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>repeated string enable_feature = 1;</code>
         * @return A list containing the enableFeature.
         */
        java.util.List<java.lang.String>
            getEnableFeatureList();
        /**
         * <code>repeated string enable_feature = 1;</code>
         * @return The count of enableFeature.
         */
        int getEnableFeatureCount();
        /**
         * <code>repeated string enable_feature = 1;</code>
         * @param index The index of the element to return.
         * @return The enableFeature at the given index.
         */
        java.lang.String getEnableFeature(int index);
        /**
         * <code>repeated string enable_feature = 1;</code>
         * @param index The index of the value to return.
         * @return The bytes of the enableFeature at the given index.
         */
        com.google.protobuf.ByteString
            getEnableFeatureBytes(int index);

        /**
         * <code>repeated string disable_feature = 2;</code>
         * @return A list containing the disableFeature.
         */
        java.util.List<java.lang.String>
            getDisableFeatureList();
        /**
         * <code>repeated string disable_feature = 2;</code>
         * @return The count of disableFeature.
         */
        int getDisableFeatureCount();
        /**
         * <code>repeated string disable_feature = 2;</code>
         * @param index The index of the element to return.
         * @return The disableFeature at the given index.
         */
        java.lang.String getDisableFeature(int index);
        /**
         * <code>repeated string disable_feature = 2;</code>
         * @param index The index of the value to return.
         * @return The bytes of the disableFeature at the given index.
         */
        com.google.protobuf.ByteString
            getDisableFeatureBytes(int index);

        /**
         * <code>optional string forcing_feature_on = 3;</code>
         * @return Whether the forcingFeatureOn field is set.
         */
        boolean hasForcingFeatureOn();
        /**
         * <code>optional string forcing_feature_on = 3;</code>
         * @return The forcingFeatureOn.
         */
        java.lang.String getForcingFeatureOn();
        /**
         * <code>optional string forcing_feature_on = 3;</code>
         * @return The bytes for forcingFeatureOn.
         */
        com.google.protobuf.ByteString
            getForcingFeatureOnBytes();

        /**
         * <code>optional string forcing_feature_off = 4;</code>
         * @return Whether the forcingFeatureOff field is set.
         */
        boolean hasForcingFeatureOff();
        /**
         * <code>optional string forcing_feature_off = 4;</code>
         * @return The forcingFeatureOff.
         */
        java.lang.String getForcingFeatureOff();
        /**
         * <code>optional string forcing_feature_off = 4;</code>
         * @return The bytes for forcingFeatureOff.
         */
        com.google.protobuf.ByteString
            getForcingFeatureOffBytes();
      }

            public enum Type
                    implements Internal.EnumLite {
                NORMAL(0),
                IGNORE_CHANGE(1),
                KILL_BEST_EFFORT(2),
                KILL_CRITICAL(3),
                ;

                public static final int NORMAL_VALUE = 0;
                public static final int IGNORE_CHANGE_VALUE = 1;
                public static final int KILL_BEST_EFFORT_VALUE = 2;
                public static final int KILL_CRITICAL_VALUE = 3;

                @Override
                public final int getNumber() {
                    return value;
                }

                /** @deprecated Use {@link #forNumber(int)} instead. */
                @Deprecated
                public static Type valueOf(int value) {
                    return forNumber(value);
                }

                public static Type forNumber(int value) {
                    switch (value) {
                        case 0: return NORMAL;
                        case 1: return IGNORE_CHANGE;
                        case 2: return KILL_BEST_EFFORT;
                        case 3: return KILL_CRITICAL;
                        default: return null;
                    }
                }

                public static Internal.EnumLiteMap<Type>
                        internalGetValueMap() {
                    return internalValueMap;
                }
                private static final Internal.EnumLiteMap<
                        Type> internalValueMap =
                    new Internal.EnumLiteMap<Type>() {
                        @Override
                        public Type findValueByNumber(int number) {
                            return Type.forNumber(number);
                        }
                    };

                public static Internal.EnumVerifier 
                        internalGetVerifier() {
                    return TypeVerifier.INSTANCE;
                }

                public static final class TypeVerifier implements
                         Internal.EnumVerifier {
                    static final Internal.EnumVerifier 
                        INSTANCE = new TypeVerifier();

                    private TypeVerifier() {}

                    @Override
                    public boolean isInRange(int number) {
                        return Type.forNumber(number) != null;
                    }
                };

                private final int value;
                Type(int value) {
                    this.value = value;
                }
            }

            public static final class Param extends
                    GeneratedMessageLite<
                        Param, Param.Builder> implements
                    ParamOrBuilder {
                private Param() {
                    name_ = "";
                    value_ = "";
                }
                private int bitField0_;
                public static final int NAME_FIELD_NUMBER = 1;
                private String name_;
                /**
                 * <code>optional string name = 1;</code>
                 */
                @Override
                public boolean hasName() {
                    return ((bitField0_ & 0x00000001) != 0);
                }
                /**
                 * <code>optional string name = 1;</code>
                 */
                @Override
                public String getName() {
                    return name_;
                }
                /**
                 * <code>optional string name = 1;</code>
                 */
                @Override
                public ByteString
                        getNameBytes() {
                    return ByteString.copyFromUtf8(name_);
                }
                /**
                 * <code>optional string name = 1;</code>
                 */
                private void setName(
                        String value) {
                    value.getClass();
                    bitField0_ |= 0x00000001;
                    name_ = value;
                }
                /**
                 * <code>optional string name = 1;</code>
                 */
                private void clearName() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    name_ = getDefaultInstance().getName();
                }
                /**
                 * <code>optional string name = 1;</code>
                 */
                private void setNameBytes(
                        ByteString value) {
                    name_ = value.toStringUtf8();
                    bitField0_ |= 0x00000001;
                }

                public static final int VALUE_FIELD_NUMBER = 2;
                private String value_;
                /**
                 * <code>optional string value = 2;</code>
                 */
                @Override
                public boolean hasValue() {
                    return ((bitField0_ & 0x00000002) != 0);
                }
                /**
                 * <code>optional string value = 2;</code>
                 */
                @Override
                public String getValue() {
                    return value_;
                }
                /**
                 * <code>optional string value = 2;</code>
                 */
                @Override
                public ByteString
                        getValueBytes() {
                    return ByteString.copyFromUtf8(value_);
                }
                /**
                 * <code>optional string value = 2;</code>
                 */
                private void setValue(
                        String value) {
                    value.getClass();
                    bitField0_ |= 0x00000002;
                    value_ = value;
                }
                /**
                 * <code>optional string value = 2;</code>
                 */
                private void clearValue() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    value_ = getDefaultInstance().getValue();
                }
                /**
                 * <code>optional string value = 2;</code>
                 */
                private void setValueBytes(
                        ByteString value) {
                    value_ = value.toStringUtf8();
                    bitField0_ |= 0x00000002;
                }

                public static Param parseFrom(
                        ByteString data)
                        throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data);
                }
                public static Param parseFrom(
                        ByteString data,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }
                public static Param parseFrom(byte[] data)
                        throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data);
                }
                public static Param parseFrom(
                        byte[] data,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static Param parseFrom(InputStream input)
                        throws IOException {
                    return parseFrom(DEFAULT_INSTANCE, input);
                }
                public static Param parseFrom(
                        InputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return parseFrom(
                            DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static Param parseFrom(CodedInputStream input)
                        throws IOException {
                    return parseFrom(DEFAULT_INSTANCE, input);
                }
                public static Param parseFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return parseFrom(
                            DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static Param parseDelimitedFrom(InputStream input)
                        throws IOException {
                    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
                }
                public static Param parseDelimitedFrom(
                        InputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return parseDelimitedFrom(
                            DEFAULT_INSTANCE, input, extensionRegistry);
                }
                public static Param parseFrom(ByteBuffer data)
                        throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data);
                }
                public static Param parseFrom(
                        ByteBuffer data,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
                }
                public static Builder newBuilder(Param prototype) {
                    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
                }

                public static final class Builder extends
                        GeneratedMessageLite.Builder<
                            Param, Builder> implements
                        ParamOrBuilder {
                    private Builder() {
                        super(DEFAULT_INSTANCE);
                    }


                    /**
                     * <code>optional string name = 1;</code>
                     */
                    @Override
                    public boolean hasName() {
                        return instance.hasName();
                    }
                    /**
                     * <code>optional string name = 1;</code>
                     */
                    @Override
                    public String getName() {
                        return instance.getName();
                    }
                    /**
                     * <code>optional string name = 1;</code>
                     */
                    @Override
                    public ByteString
                        getNameBytes() {
                        return instance.getNameBytes();
                    }
                    /**
                     * <code>optional string name = 1;</code>
                     */
                    public Builder setName(
                            String value) {
                        copyOnWrite();
                        instance.setName(value);
                        return this;
                    }
                    /**
                     * <code>optional string name = 1;</code>
                     */
                    public Builder clearName() {
                        copyOnWrite();
                        instance.clearName();
                        return this;
                    }
                    /**
                     * <code>optional string name = 1;</code>
                     */
                    public Builder setNameBytes(
                            ByteString value) {
                        copyOnWrite();
                        instance.setNameBytes(value);
                        return this;
                    }

                    /**
                     * <code>optional string value = 2;</code>
                     */
                    @Override
                    public boolean hasValue() {
                        return instance.hasValue();
                    }
                    /**
                     * <code>optional string value = 2;</code>
                     */
                    @Override
                    public String getValue() {
                        return instance.getValue();
                    }
                    /**
                     * <code>optional string value = 2;</code>
                     */
                    @Override
                    public ByteString
                        getValueBytes() {
                        return instance.getValueBytes();
                    }
                    /**
                     * <code>optional string value = 2;</code>
                     */
                    public Builder setValue(
                            String value) {
                        copyOnWrite();
                        instance.setValue(value);
                        return this;
                    }
                    /**
                     * <code>optional string value = 2;</code>
                     */
                    public Builder clearValue() {
                        copyOnWrite();
                        instance.clearValue();
                        return this;
                    }
                    /**
                     * <code>optional string value = 2;</code>
                     */
                    public Builder setValueBytes(
                            ByteString value) {
                        copyOnWrite();
                        instance.setValueBytes(value);
                        return this;
                    }
                }
                @Override
                @SuppressWarnings({"unchecked", "fallthrough"})
                public final Object dynamicMethod(
                        MethodToInvoke method,
                        Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE: {
                            return new Param();
                        }
                        case NEW_BUILDER: {
                            return new Builder();
                        }
                        case BUILD_MESSAGE_INFO: {
                            Object[] objects = new Object[] {
                                "bitField0_",
                                "name_",
                                "value_",
                            };
                            String info =
                                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008" +
                                "\u0000\u0002\u1008\u0001";
                            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                        }
                        case GET_DEFAULT_INSTANCE: {
                            return DEFAULT_INSTANCE;
                        }
                        case GET_PARSER: {
                            Parser<Param> parser = PARSER;
                            if (parser == null) {
                              synchronized (Param.class) {
                                parser = PARSER;
                                if (parser == null) {
                                  parser =
                                      new DefaultInstanceBasedParser<Param>(
                                          DEFAULT_INSTANCE);
                                  PARSER = parser;
                                }
                              }
                            }
                            return parser;
                        }
                        case GET_MEMOIZED_IS_INITIALIZED: {
                            return (byte) 1;
                        }
                        case SET_MEMOIZED_IS_INITIALIZED: {
                            return null;
                        }
                    }
                    throw new UnsupportedOperationException();
                }


                private static final Param DEFAULT_INSTANCE;
                static {
                    Param defaultInstance = new Param();
                    DEFAULT_INSTANCE = defaultInstance;
                    GeneratedMessageLite.registerDefaultInstance(
                      Param.class, defaultInstance);
                }

                public static Param getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                private static volatile Parser<Param> PARSER;

                public static Parser<Param> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }

            public static final class OverrideUIString extends
                    GeneratedMessageLite<
                        OverrideUIString, OverrideUIString.Builder> implements
                    OverrideUIStringOrBuilder {
                private OverrideUIString() {
                    value_ = "";
                }
                private int bitField0_;
                public static final int NAME_HASH_FIELD_NUMBER = 1;
                private int nameHash_;
                /**
                 * <code>optional fixed32 name_hash = 1;</code>
                 */
                @Override
                public boolean hasNameHash() {
                    return ((bitField0_ & 0x00000001) != 0);
                }
                /**
                 * <code>optional fixed32 name_hash = 1;</code>
                 */
                @Override
                public int getNameHash() {
                    return nameHash_;
                }
                /**
                 * <code>optional fixed32 name_hash = 1;</code>
                 */
                private void setNameHash(int value) {
                    bitField0_ |= 0x00000001;
                    nameHash_ = value;
                }
                /**
                 * <code>optional fixed32 name_hash = 1;</code>
                 */
                private void clearNameHash() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    nameHash_ = 0;
                }

                public static final int VALUE_FIELD_NUMBER = 2;
                private String value_;
                /**
                 * <code>optional string value = 2;</code>
                 */
                @Override
                public boolean hasValue() {
                    return ((bitField0_ & 0x00000002) != 0);
                }
                /**
                 * <code>optional string value = 2;</code>
                 */
                @Override
                public String getValue() {
                    return value_;
                }
                /**
                 * <code>optional string value = 2;</code>
                 */
                @Override
                public ByteString
                        getValueBytes() {
                    return ByteString.copyFromUtf8(value_);
                }
                /**
                 * <code>optional string value = 2;</code>
                 */
                private void setValue(
                        String value) {
                    value.getClass();
                    bitField0_ |= 0x00000002;
                    value_ = value;
                }
                /**
                 * <code>optional string value = 2;</code>
                 */
                private void clearValue() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    value_ = getDefaultInstance().getValue();
                }
                /**
                 * <code>optional string value = 2;</code>
                 */
                private void setValueBytes(
                        ByteString value) {
                    value_ = value.toStringUtf8();
                    bitField0_ |= 0x00000002;
                }

                public static OverrideUIString parseFrom(
                        ByteString data)
                        throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data);
                }
                public static OverrideUIString parseFrom(
                        ByteString data,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }
                public static OverrideUIString parseFrom(byte[] data)
                        throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data);
                }
                public static OverrideUIString parseFrom(
                        byte[] data,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static OverrideUIString parseFrom(InputStream input)
                        throws IOException {
                    return parseFrom(DEFAULT_INSTANCE, input);
                }
                public static OverrideUIString parseFrom(
                        InputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return parseFrom(
                            DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static OverrideUIString parseFrom(CodedInputStream input)
                        throws IOException {
                    return parseFrom(DEFAULT_INSTANCE, input);
                }
                public static OverrideUIString parseFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return parseFrom(
                            DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static OverrideUIString parseDelimitedFrom(InputStream input)
                        throws IOException {
                    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
                }
                public static OverrideUIString parseDelimitedFrom(
                        InputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return parseDelimitedFrom(
                            DEFAULT_INSTANCE, input, extensionRegistry);
                }
                public static OverrideUIString parseFrom(ByteBuffer data)
                        throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data);
                }
                public static OverrideUIString parseFrom(
                        ByteBuffer data,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
                }
                public static Builder newBuilder(OverrideUIString prototype) {
                    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
                }

                public static final class Builder extends
                        GeneratedMessageLite.Builder<
                            OverrideUIString, Builder> implements
                        OverrideUIStringOrBuilder {
                    private Builder() {
                        super(DEFAULT_INSTANCE);
                    }


                    /**
                     * <code>optional fixed32 name_hash = 1;</code>
                     */
                    @Override
                    public boolean hasNameHash() {
                        return instance.hasNameHash();
                    }
                    /**
                     * <code>optional fixed32 name_hash = 1;</code>
                     */
                    @Override
                    public int getNameHash() {
                        return instance.getNameHash();
                    }
                    /**
                     * <code>optional fixed32 name_hash = 1;</code>
                     */
                    public Builder setNameHash(int value) {
                        copyOnWrite();
                        instance.setNameHash(value);
                        return this;
                    }
                    /**
                     * <code>optional fixed32 name_hash = 1;</code>
                     */
                    public Builder clearNameHash() {
                        copyOnWrite();
                        instance.clearNameHash();
                        return this;
                    }

                    /**
                     * <code>optional string value = 2;</code>
                     */
                    @Override
                    public boolean hasValue() {
                        return instance.hasValue();
                    }
                    /**
                     * <code>optional string value = 2;</code>
                     */
                    @Override
                    public String getValue() {
                        return instance.getValue();
                    }
                    /**
                     * <code>optional string value = 2;</code>
                     */
                    @Override
                    public ByteString
                        getValueBytes() {
                        return instance.getValueBytes();
                    }
                    /**
                     * <code>optional string value = 2;</code>
                     */
                    public Builder setValue(
                            String value) {
                        copyOnWrite();
                        instance.setValue(value);
                        return this;
                    }
                    /**
                     * <code>optional string value = 2;</code>
                     */
                    public Builder clearValue() {
                        copyOnWrite();
                        instance.clearValue();
                        return this;
                    }
                    /**
                     * <code>optional string value = 2;</code>
                     */
                    public Builder setValueBytes(
                            ByteString value) {
                        copyOnWrite();
                        instance.setValueBytes(value);
                        return this;
                    }
                }
                @Override
                @SuppressWarnings({"unchecked", "fallthrough"})
                public final Object dynamicMethod(
                        MethodToInvoke method,
                        Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE: {
                            return new OverrideUIString();
                        }
                        case NEW_BUILDER: {
                            return new Builder();
                        }
                        case BUILD_MESSAGE_INFO: {
                            Object[] objects = new Object[] {
                                "bitField0_",
                                "nameHash_",
                                "value_",
                            };
                            String info =
                                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1006" +
                                "\u0000\u0002\u1008\u0001";
                            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                        }
                        case GET_DEFAULT_INSTANCE: {
                            return DEFAULT_INSTANCE;
                        }
                        case GET_PARSER: {
                            Parser<OverrideUIString> parser = PARSER;
                            if (parser == null) {
                              synchronized (OverrideUIString.class) {
                                parser = PARSER;
                                if (parser == null) {
                                  parser =
                                      new DefaultInstanceBasedParser<OverrideUIString>(
                                          DEFAULT_INSTANCE);
                                  PARSER = parser;
                                }
                              }
                            }
                            return parser;
                        }
                        case GET_MEMOIZED_IS_INITIALIZED: {
                            return (byte) 1;
                        }
                        case SET_MEMOIZED_IS_INITIALIZED: {
                            return null;
                        }
                    }
                    throw new UnsupportedOperationException();
                }


                private static final OverrideUIString DEFAULT_INSTANCE;
                static {
                    OverrideUIString defaultInstance = new OverrideUIString();
                    DEFAULT_INSTANCE = defaultInstance;
                    GeneratedMessageLite.registerDefaultInstance(
                      OverrideUIString.class, defaultInstance);
                }

                public static OverrideUIString getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                private static volatile Parser<OverrideUIString> PARSER;

                public static Parser<OverrideUIString> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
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

            /**
             * The default instance serves as the parsing prototype. Malformed input surfaces as an
             * IOException, and absent fields keep the initial values set below.
             */
            public static Filter parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Private, so instances come only from parsing, the builder, or DEFAULT_INSTANCE.
             * Field initializers give empty strings and empty lists rather than nulls.
             */
            private Filter() {}

            public static Filter getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            // Static wrappers around the private mutators.

            public static void accessAddExcludeGoogleGroup(Filter filter, long value) {
                // These wrappers are the only route from outside the class to the private
                // mutators. They add no checks of their own, so each wrapper inherits the null and
                // type rules of the method it calls.
                filter.addExcludeGoogleGroup(value);
            }

            public static void accessSetMaxOsVersionBytes(Filter filter, ByteString value) {
                filter.setMaxOsVersionBytes(value);
            }

            public static void accessAddExcludeHardwareClass(Filter filter, String value) {
                filter.addExcludeHardwareClass(value);
            }

            public static void accessSetMaxVersion(Filter filter, String value) {
                filter.setMaxVersion(value);
            }

            public static void accessAddExcludeHardwareClassBytes(Filter filter, ByteString value) {
                filter.addExcludeHardwareClassBytes(value);
            }

            public static void accessSetMaxVersionBytes(Filter filter, ByteString value) {
                filter.setMaxVersionBytes(value);
            }

            public static void accessAddExcludeLocale(Filter filter, String value) {
                filter.addExcludeLocale(value);
            }

            public static void accessSetMinOsVersion(Filter filter, String value) {
                filter.setMinOsVersion(value);
            }

            public static void accessAddExcludeLocaleBytes(Filter filter, ByteString value) {
                filter.addExcludeLocaleBytes(value);
            }

            public static void accessSetMinOsVersionBytes(Filter filter, ByteString value) {
                filter.setMinOsVersionBytes(value);
            }

            public static void accessAddFormFactor(Filter filter, FormFactor value) {
                filter.addFormFactor(value);
            }

            public static void accessSetMinVersion(Filter filter, String value) {
                filter.setMinVersion(value);
            }

            public static void accessAddGoogleGroup(Filter filter, long value) {
                filter.addGoogleGroup(value);
            }

            public static void accessSetMinVersionBytes(Filter filter, ByteString value) {
                filter.setMinVersionBytes(value);
            }

            public static void accessAddHardwareClass(Filter filter, String value) {
                filter.addHardwareClass(value);
            }

            public static void accessSetPlatform(Filter filter, int index, Platform value) {
                filter.setPlatform(index, value);
            }

            public static void accessAddHardwareClassBytes(Filter filter, ByteString value) {
                filter.addHardwareClassBytes(value);
            }

            public static void accessSetPolicyRestriction(Filter filter, PolicyRestriction value) {
                filter.setPolicyRestriction(value);
            }

            public static void accessAddLocale(Filter filter, String value) {
                filter.addLocale(value);
            }

            public static void accessSetStartDate(Filter filter, long value) {
                filter.setStartDate(value);
            }

            public static void accessAddLocaleBytes(Filter filter, ByteString value) {
                filter.addLocaleBytes(value);
            }

            /**
             * Returns the one shared instance that every clear*Version call reads from. Passing it
             * to the access* mutators would change the defaults seen everywhere.
             */
            public static Filter accessDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static void accessAddPlatform(Filter filter, Platform value) {
                filter.addPlatform(value);
            }

            public static void accessClearChannel(Filter filter) {
                filter.clearChannel();
            }

            public static void accessClearCountry(Filter filter) {
                filter.clearCountry();
            }

            public static void accessClearCpuArchitecture(Filter filter) {
                filter.clearCpuArchitecture();
            }

            public static void accessClearEndDate(Filter filter) {
                filter.clearEndDate();
            }

            public static void accessClearExcludeCountry(Filter filter) {
                filter.clearExcludeCountry();
            }

            public static void accessClearExcludeCpuArchitecture(Filter filter) {
                filter.clearExcludeCpuArchitecture();
            }

            public static void accessClearExcludeFormFactor(Filter filter) {
                filter.clearExcludeFormFactor();
            }

            public static void accessClearExcludeGoogleGroup(Filter filter) {
                filter.clearExcludeGoogleGroup();
            }

            public static void accessClearExcludeHardwareClass(Filter filter) {
                filter.clearExcludeHardwareClass();
            }

            public static void accessClearExcludeLocale(Filter filter) {
                filter.clearExcludeLocale();
            }

            public static void accessClearFormFactor(Filter filter) {
                filter.clearFormFactor();
            }

            public static void accessClearGoogleGroup(Filter filter) {
                filter.clearGoogleGroup();
            }

            public static void accessClearHardwareClass(Filter filter) {
                filter.clearHardwareClass();
            }

            public static void accessClearIsEnterprise(Filter filter) {
                filter.clearIsEnterprise();
            }

            public static void accessClearIsLowEndDevice(Filter filter) {
                filter.clearIsLowEndDevice();
            }

            public static void accessClearLocale(Filter filter) {
                filter.clearLocale();
            }

            public static void accessClearMaxOsVersion(Filter filter) {
                filter.clearMaxOsVersion();
            }

            public static void accessClearMaxVersion(Filter filter) {
                filter.clearMaxVersion();
            }

            /**
             * The Iterable is raw, so element type is not checked at compile time. Callers must
             * pass the element type the private adder iterates over, Channel here, or iteration
             * throws ClassCastException.
             */
            public static void accessAddAllChannel(Filter filter, Iterable iterable) {
                filter.addAllChannel(iterable);
            }

            public static void accessClearMinOsVersion(Filter filter) {
                filter.clearMinOsVersion();
            }

            public static void accessAddAllCountry(Filter filter, Iterable iterable) {
                filter.addAllCountry(iterable);
            }

            public static void accessClearMinVersion(Filter filter) {
                filter.clearMinVersion();
            }

            public static void accessAddAllCpuArchitecture(Filter filter, Iterable iterable) {
                filter.addAllCpuArchitecture(iterable);
            }

            public static void accessClearPlatform(Filter filter) {
                filter.clearPlatform();
            }

            public static void accessAddAllExcludeCountry(Filter filter, Iterable iterable) {
                filter.addAllExcludeCountry(iterable);
            }

            public static void accessClearPolicyRestriction(Filter filter) {
                filter.clearPolicyRestriction();
            }

            public static void accessAddAllExcludeCpuArchitecture(Filter filter, Iterable iterable) {
                filter.addAllExcludeCpuArchitecture(iterable);
            }

            public static void accessClearStartDate(Filter filter) {
                filter.clearStartDate();
            }

            public static void accessAddAllExcludeFormFactor(Filter filter, Iterable iterable) {
                filter.addAllExcludeFormFactor(iterable);
            }

            public static void accessSetChannel(Filter filter, int index, Channel value) {
                filter.setChannel(index, value);
            }

            public static void accessAddAllExcludeGoogleGroup(Filter filter, Iterable iterable) {
                filter.addAllExcludeGoogleGroup(iterable);
            }

            public static void accessSetCountry(Filter filter, int index, String value) {
                filter.setCountry(index, value);
            }

            public static void accessAddAllExcludeHardwareClass(Filter filter, Iterable iterable) {
                filter.addAllExcludeHardwareClass(iterable);
            }

            public static void accessSetCpuArchitecture(Filter filter, int index, CpuArchitecture value) {
                filter.setCpuArchitecture(index, value);
            }

            public static void accessAddAllExcludeLocale(Filter filter, Iterable iterable) {
                filter.addAllExcludeLocale(iterable);
            }

            public static void accessSetEndDate(Filter filter, long value) {
                filter.setEndDate(value);
            }

            private void clearStartDate() {
                // The mask -2 is ~1, so this clears bit 0, the start-date presence bit, and leaves
                // every other bit alone. For example, bitField0_ = 0b101 becomes 0b100.
                bitField0_ &= -2;
                startDate_ = 0;
            }

            private void clearEndDate() {
                // -3 is ~2, which clears bit 1 (end date). Resetting the value alone would leave
                // hasEndDate-style checks reporting a set field holding 0.
                bitField0_ &= -3;
                endDate_ = 0;
            }

            private void clearMinVersion() {
                // -5 is ~4, which clears bit 2 (min version).
                bitField0_ &= -5;
                // Resets to whatever the shared default instance holds, "" from the field
                // initializer. That holds only as long as the default instance is never mutated.
                minVersion_ = getDefaultInstance().getMinVersion();
            }

            private void clearMaxVersion() {
                // -9 is ~8, which clears bit 3 (max version).
                bitField0_ &= -9;
                maxVersion_ = getDefaultInstance().getMaxVersion();
            }

            private void clearMinOsVersion() {
                // -17 is ~16, which clears bit 4 (min OS version).
                bitField0_ &= -17;
                minOsVersion_ = getDefaultInstance().getMinOsVersion();
            }

            private void clearMaxOsVersion() {
                // -33 is ~32, which clears bit 5 (max OS version).
                bitField0_ &= -33;
                maxOsVersion_ = getDefaultInstance().getMaxOsVersion();
            }

            /**
             * Repeated fields have no presence bit. Clearing replaces the reference with the empty
             * list instead of emptying in place, so a list this message shared with another stays
             * intact.
             */
            private void clearChannel() {
                channel_ = emptyIntList();
            }

            private void clearPlatform() {
                platform_ = emptyIntList();
            }

            private void clearLocale() {
                locale_ = emptyProtobufList();
            }

            private void clearExcludeLocale() {
                excludeLocale_ = emptyProtobufList();
            }

            private void clearFormFactor() {
                formFactor_ = emptyIntList();
            }

            private void clearExcludeFormFactor() {
                excludeFormFactor_ = emptyIntList();
            }

            private void clearHardwareClass() {
                hardwareClass_ = emptyProtobufList();
            }

            private void clearExcludeHardwareClass() {
                excludeHardwareClass_ = emptyProtobufList();
            }

            private void clearIsEnterprise() {
                // -129 is ~128, which clears bit 7 (enterprise flag).
                bitField0_ &= -129;
                isEnterprise_ = false;
            }

            private void clearCountry() {
                country_ = emptyProtobufList();
            }

            private void clearExcludeCountry() {
                excludeCountry_ = emptyProtobufList();
            }

            private void clearCpuArchitecture() {
                cpuArchitecture_ = emptyIntList();
            }

            private void clearExcludeCpuArchitecture() {
                excludeCpuArchitecture_ = emptyIntList();
            }

            private void clearGoogleGroup() {
                googleGroup_ = emptyLongList();
            }

            private void clearExcludeGoogleGroup() {
                excludeGoogleGroup_ = emptyLongList();
            }

            private void clearIsLowEndDevice() {
                // -65 is ~64, which clears bit 6. The low-end-device flag sits below the
                // enterprise flag in the bit order even though its clear method appears later.
                bitField0_ &= -65;
                isLowEndDevice_ = false;
            }

            private void clearPolicyRestriction() {
                // -257 is ~256, which clears bit 8 (policy restriction). The stored 0 is the
                // enum's wire number, not an enum object.
                bitField0_ &= -257;
                policyRestriction_ = 0;
            }

            /**
             * Every list field starts as the shared immutable empty list and may be frozen. Each
             * writer calls its ensure method first, so the first write swaps in a private mutable
             * copy instead of writing into a shared list.
             */
            private final void ensureChannelIsMutable() {
                Internal.IntList tmp = channel_;
                if (!tmp.isModifiable()) {
                    channel_ = mutableCopy(tmp);
                }
            }

            private final void ensurePlatformIsMutable() {
                Internal.IntList tmp = platform_;
                if (!tmp.isModifiable()) {
                    platform_ = mutableCopy(tmp);
                }
            }

            private final void ensureLocaleIsMutable() {
                Internal.ProtobufList<String> tmp = locale_;
                if (!tmp.isModifiable()) {
                    locale_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeLocaleIsMutable() {
                Internal.ProtobufList<String> tmp = excludeLocale_;
                if (!tmp.isModifiable()) {
                    excludeLocale_ = mutableCopy(tmp);
                }
            }

            private final void ensureFormFactorIsMutable() {
                Internal.IntList tmp = formFactor_;
                if (!tmp.isModifiable()) {
                    formFactor_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeFormFactorIsMutable() {
                Internal.IntList tmp = excludeFormFactor_;
                if (!tmp.isModifiable()) {
                    excludeFormFactor_ = mutableCopy(tmp);
                }
            }

            private final void ensureHardwareClassIsMutable() {
                Internal.ProtobufList<String> tmp = hardwareClass_;
                if (!tmp.isModifiable()) {
                    hardwareClass_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeHardwareClassIsMutable() {
                Internal.ProtobufList<String> tmp = excludeHardwareClass_;
                if (!tmp.isModifiable()) {
                    excludeHardwareClass_ = mutableCopy(tmp);
                }
            }

            private final void ensureCountryIsMutable() {
                Internal.ProtobufList<String> tmp = country_;
                if (!tmp.isModifiable()) {
                    country_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeCountryIsMutable() {
                Internal.ProtobufList<String> tmp = excludeCountry_;
                if (!tmp.isModifiable()) {
                    excludeCountry_ = mutableCopy(tmp);
                }
            }

            private final void ensureCpuArchitectureIsMutable() {
                Internal.IntList tmp = cpuArchitecture_;
                if (!tmp.isModifiable()) {
                    cpuArchitecture_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeCpuArchitectureIsMutable() {
                Internal.IntList tmp = excludeCpuArchitecture_;
                if (!tmp.isModifiable()) {
                    excludeCpuArchitecture_ = mutableCopy(tmp);
                }
            }

            /**
             * Same copy-on-first-write rule for the primitive long list. Elements stay unboxed
             * longs.
             */
            private final void ensureGoogleGroupIsMutable() {
                Internal.LongList tmp = googleGroup_;
                if (!tmp.isModifiable()) {
                    googleGroup_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeGoogleGroupIsMutable() {
                Internal.LongList tmp = excludeGoogleGroup_;
                if (!tmp.isModifiable()) {
                    excludeGoogleGroup_ = mutableCopy(tmp);
                }
            }

            private void addAllChannel(Iterable<? extends Channel> iterable) {
                ensureChannelIsMutable();
                // Elements are appended one at a time. A null element throws on getNumber() after
                // the earlier ones were already added, leaving a partial append.
                for (Channel value : iterable) {
                    // Enum lists hold wire numbers rather than enum objects. Readers must map each
                    // int back through the enum.
                    channel_.addInt(value.getNumber());
                }
            }

            private void addAllPlatform(Iterable<? extends Platform> iterable) {
                ensurePlatformIsMutable();
                for (Platform value : iterable) {
                    platform_.addInt(value.getNumber());
                }
            }

            private void addAllLocale(Iterable<String> iterable) {
                ensureLocaleIsMutable();
                // String lists delegate element copying to the protobuf helper. The list must
                // already be mutable, which is why the ensure call comes first.
                AbstractMessageLite.addAll(iterable, this.locale_);
            }

            private void addAllExcludeLocale(Iterable<String> iterable) {
                ensureExcludeLocaleIsMutable();
                AbstractMessageLite.addAll(iterable, this.excludeLocale_);
            }

            private void addAllFormFactor(Iterable<? extends FormFactor> iterable) {
                ensureFormFactorIsMutable();
                for (FormFactor value : iterable) {
                    formFactor_.addInt(value.getNumber());
                }
            }

            private void addAllExcludeFormFactor(Iterable<? extends FormFactor> iterable) {
                ensureExcludeFormFactorIsMutable();
                for (FormFactor value : iterable) {
                    excludeFormFactor_.addInt(value.getNumber());
                }
            }

            private void addAllHardwareClass(Iterable<String> iterable) {
                ensureHardwareClassIsMutable();
                AbstractMessageLite.addAll(iterable, this.hardwareClass_);
            }

            private void addAllExcludeHardwareClass(Iterable<String> iterable) {
                ensureExcludeHardwareClassIsMutable();
                AbstractMessageLite.addAll(iterable, this.excludeHardwareClass_);
            }

            private void addAllCountry(Iterable<String> iterable) {
                ensureCountryIsMutable();
                AbstractMessageLite.addAll(iterable, this.country_);
            }

            private void addAllExcludeCountry(Iterable<String> iterable) {
                ensureExcludeCountryIsMutable();
                AbstractMessageLite.addAll(iterable, this.excludeCountry_);
            }

            private void addAllCpuArchitecture(Iterable<? extends CpuArchitecture> iterable) {
                ensureCpuArchitectureIsMutable();
                for (CpuArchitecture value : iterable) {
                    cpuArchitecture_.addInt(value.getNumber());
                }
            }

            private void addAllExcludeCpuArchitecture(Iterable<? extends CpuArchitecture> iterable) {
                ensureExcludeCpuArchitectureIsMutable();
                for (CpuArchitecture value : iterable) {
                    excludeCpuArchitecture_.addInt(value.getNumber());
                }
            }

            /**
             * The Long elements are unboxed into the primitive list.
             */
            private void addAllGoogleGroup(Iterable<? extends Long> iterable) {
                ensureGoogleGroupIsMutable();
                AbstractMessageLite.addAll(iterable, this.googleGroup_);
            }

            private void addAllExcludeGoogleGroup(Iterable<? extends Long> iterable) {
                ensureExcludeGoogleGroupIsMutable();
                AbstractMessageLite.addAll(iterable, this.excludeGoogleGroup_);
            }

            private void addChannel(Channel value) {
                // getClass() acts as the null check. A null throws NullPointerException before the
                // list is copied or changed, so nothing is half-applied.
                value.getClass();
                ensureChannelIsMutable();
                channel_.addInt(value.getNumber());
            }

            private void addPlatform(Platform value) {
                value.getClass();
                ensurePlatformIsMutable();
                platform_.addInt(value.getNumber());
            }

            private void addLocale(String value) {
                value.getClass();
                ensureLocaleIsMutable();
                locale_.add(value);
            }

            private void addLocaleBytes(ByteString value) {
                // There is no explicit null check here. A null fails at toStringUtf8, after the
                // list may already have been made mutable but before anything is added. The bytes
                // are decoded and stored as a String, so the list never holds ByteStrings.
                ensureLocaleIsMutable();
                locale_.add(value.toStringUtf8());
            }

            private void addExcludeLocale(String value) {
                value.getClass();
                ensureExcludeLocaleIsMutable();
                excludeLocale_.add(value);
            }

            private void addExcludeLocaleBytes(ByteString value) {
                ensureExcludeLocaleIsMutable();
                excludeLocale_.add(value.toStringUtf8());
            }

            private void addFormFactor(FormFactor value) {
                value.getClass();
                ensureFormFactorIsMutable();
                formFactor_.addInt(value.getNumber());
            }

            private void addExcludeFormFactor(FormFactor value) {
                value.getClass();
                ensureExcludeFormFactorIsMutable();
                excludeFormFactor_.addInt(value.getNumber());
            }

            private void addHardwareClass(String value) {
                value.getClass();
                ensureHardwareClassIsMutable();
                hardwareClass_.add(value);
            }

            private void addHardwareClassBytes(ByteString value) {
                ensureHardwareClassIsMutable();
                hardwareClass_.add(value.toStringUtf8());
            }

            private void addExcludeHardwareClass(String value) {
                value.getClass();
                ensureExcludeHardwareClassIsMutable();
                excludeHardwareClass_.add(value);
            }

            private void addExcludeHardwareClassBytes(ByteString value) {
                ensureExcludeHardwareClassIsMutable();
                excludeHardwareClass_.add(value.toStringUtf8());
            }

            private void addCountry(String value) {
                value.getClass();
                ensureCountryIsMutable();
                country_.add(value);
            }

            private void addCountryBytes(ByteString value) {
                ensureCountryIsMutable();
                country_.add(value.toStringUtf8());
            }

            private void addExcludeCountry(String value) {
                value.getClass();
                ensureExcludeCountryIsMutable();
                excludeCountry_.add(value);
            }

            private void addExcludeCountryBytes(ByteString value) {
                ensureExcludeCountryIsMutable();
                excludeCountry_.add(value.toStringUtf8());
            }

            private void addCpuArchitecture(CpuArchitecture value) {
                value.getClass();
                ensureCpuArchitectureIsMutable();
                cpuArchitecture_.addInt(value.getNumber());
            }

            private void addExcludeCpuArchitecture(CpuArchitecture value) {
                value.getClass();
                ensureExcludeCpuArchitectureIsMutable();
                excludeCpuArchitecture_.addInt(value.getNumber());
            }

            /**
             * A primitive long cannot be null, so unlike the String and enum adders there is no
             * null check.
             */
            private void addGoogleGroup(long value) {
                ensureGoogleGroupIsMutable();
                googleGroup_.addLong(value);
            }

            private void addExcludeGoogleGroup(long value) {
                ensureExcludeGoogleGroupIsMutable();
                excludeGoogleGroup_.addLong(value);
            }

            /**
             * Mutable builder for Filter. Each mutator returns this builder so calls can be
             * chained. Each reader delegates to the instance being built, so a read sees every
             * change made so far through this builder.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<Filter, Builder> implements FilterOrBuilder {

                private Builder() {
                    // Starts from the shared default Filter. Every mutator below calls copyOnWrite
                    // before writing, so this builder never edits that shared default in place.
                    super(Filter.getDefaultFilterInstance());
                }

                /**
                 * copyOnWrite runs whether or not values has any elements. A call with an empty
                 * iterable still gives this builder its own copy of the instance.
                 */
                public Builder addAllChannel(Iterable<? extends Channel> values) {
                    // copyOnWrite must run before the instance is touched. If build() has already
                    // handed this instance out, it is swapped for a private copy here, so the
                    // built Filter does not change. Every mutator in this builder makes the same
                    // call first for the same reason. A mutator that skipped it could alter a
                    // message some other caller already holds.
                    copyOnWrite();
                    addAllChannel2(instance, values);
                    return this;
                }

                /**
                 * Appends every string from values after copyOnWrite. The exclude country list is
                 * a separate field, and this call does not change it.
                 */
                public Builder addAllCountry(Iterable<String> values) {
                    copyOnWrite();
                    addAllCountry2(instance, values);
                    return this;
                }

                public Builder addAllCpuArchitecture(Iterable<? extends CpuArchitecture> values) {
                    copyOnWrite();
                    addAllCpuArchitecture2(instance, values);
                    return this;
                }

                /**
                 * Appends to the exclude country list only. The include list filled by
                 * addAllCountry is not changed by this call.
                 */
                public Builder addAllExcludeCountry(Iterable<String> values) {
                    copyOnWrite();
                    addAllExcludeCountry2(instance, values);
                    return this;
                }

                public Builder addAllExcludeCpuArchitecture(Iterable<? extends CpuArchitecture> values) {
                    copyOnWrite();
                    addAllExcludeCpuArchitecture2(instance, values);
                    return this;
                }

                public Builder addAllExcludeFormFactor(Iterable<? extends FormFactor> values) {
                    copyOnWrite();
                    addAllExcludeFormFactor2(instance, values);
                    return this;
                }

                /**
                 * The elements are boxed Longs, unlike the primitive parameter of
                 * addExcludeGoogleGroup.
                 */
                public Builder addAllExcludeGoogleGroup(Iterable<? extends Long> values) {
                    copyOnWrite();
                    addAllExcludeGoogleGroup2(instance, values);
                    return this;
                }

                public Builder addAllExcludeHardwareClass(Iterable<String> values) {
                    copyOnWrite();
                    addAllExcludeHardwareClass2(instance, values);
                    return this;
                }

                public Builder addAllExcludeLocale(Iterable<String> values) {
                    copyOnWrite();
                    addAllExcludeLocale2(instance, values);
                    return this;
                }

                public Builder addAllFormFactor(Iterable<? extends FormFactor> values) {
                    copyOnWrite();

                    addFormFactorsFrom(instance, values);

                    return this;
                }

                /**
                 * The elements are boxed Longs, unlike the primitive parameter of addGoogleGroup.
                 */
                public Builder addAllGoogleGroup(Iterable<? extends Long> values) {
                    copyOnWrite();

                    addGoogleGroupsFrom(instance, values);

                    return this;
                }

                public Builder addAllHardwareClass(Iterable<String> values) {
                    copyOnWrite();

                    addHardwareClassesFrom(instance, values);

                    return this;
                }

                public Builder addAllLocale(Iterable<String> values) {
                    copyOnWrite();

                    addLocalesFrom(instance, values);

                    return this;
                }

                public Builder addAllPlatform(Iterable<? extends Platform> values) {
                    copyOnWrite();

                    addPlatformsFrom(instance, values);

                    return this;
                }

                /**
                 * Appends one element. This method does no duplicate check of its own, so adding
                 * the same channel twice is not rejected here.
                 */
                public Builder addChannel(Channel value) {
                    copyOnWrite();

                    addChannelTo(instance, value);

                    return this;
                }

                public Builder addCountry(String value) {
                    copyOnWrite();

                    addCountryTo(instance, value);

                    return this;
                }

                /**
                 * ByteString form of addCountry. It also calls copyOnWrite first, so like the
                 * String form it leaves an already built Filter unchanged.
                 */
                public Builder addCountryBytes(ByteString value) {
                    copyOnWrite();

                    addCountryBytesTo(instance, value);

                    return this;
                }

                public Builder addCpuArchitecture(CpuArchitecture value) {
                    copyOnWrite();

                    addCpuArchitectureTo(instance, value);

                    return this;
                }

                public Builder addExcludeCountry(String value) {
                    copyOnWrite();

                    addExcludeCountryTo(instance, value);

                    return this;
                }

                public Builder addExcludeCountryBytes(ByteString value) {
                    copyOnWrite();

                    addExcludeCountryBytesTo(instance, value);

                    return this;
                }

                public Builder addExcludeCpuArchitecture(CpuArchitecture value) {
                    copyOnWrite();

                    addExcludeCpuArchitectureTo(instance, value);

                    return this;
                }

                public Builder addExcludeFormFactor(FormFactor value) {
                    copyOnWrite();

                    addExcludeFormFactorTo(instance, value);

                    return this;
                }

                /**
                 * The parameter is a primitive long, so a null cannot reach the list through this
                 * method. The elements accepted by addAllExcludeGoogleGroup are boxed Longs and
                 * carry no such guarantee at the type level.
                 */
                public Builder addExcludeGoogleGroup(long value) {
                    copyOnWrite();

                    addExcludeGoogleGroup2(instance, value);

                    return this;
                }

                public Builder addExcludeHardwareClass(String value) {
                    copyOnWrite();

                    addExcludeHardwareClass2(instance, value);

                    return this;
                }

                public Builder addExcludeHardwareClassBytes(ByteString value) {
                    copyOnWrite();

                    addExcludeHardwareClassBytes2(instance, value);

                    return this;
                }

                public Builder addExcludeLocale(String value) {
                    copyOnWrite();

                    addExcludeLocale2(instance, value);

                    return this;
                }

                public Builder addExcludeLocaleBytes(ByteString value) {
                    copyOnWrite();

                    addExcludeLocaleBytes2(instance, value);

                    return this;
                }

                public Builder addFormFactor(FormFactor value) {
                    copyOnWrite();

                    addFormFactor2(instance, value);

                    return this;
                }

                /**
                 * Primitive long, as with addExcludeGoogleGroup, so this path cannot pass a null
                 * element.
                 */
                public Builder addGoogleGroup(long value) {
                    copyOnWrite();

                    addGoogleGroup2(instance, value);

                    return this;
                }

                public Builder addHardwareClass(String value) {
                    copyOnWrite();

                    addHardwareClass2(instance, value);

                    return this;
                }

                public Builder addHardwareClassBytes(ByteString value) {
                    copyOnWrite();

                    addHardwareClassBytes2(instance, value);

                    return this;
                }

                public Builder addLocale(String value) {
                    copyOnWrite();

                    addLocale2(instance, value);

                    return this;
                }

                public Builder addLocaleBytes(ByteString value) {
                    copyOnWrite();

                    addLocaleBytes2(instance, value);

                    return this;
                }

                public Builder addPlatform(Platform value) {
                    copyOnWrite();

                    addPlatform2(instance, value);

                    return this;
                }

                /**
                 * Clears only the channel list. Every other list, including the exclude lists, has
                 * its own clear method and is left as it is.
                 */
                public Builder clearChannel() {
                    copyOnWrite();

                    clearChannel2(instance);

                    return this;
                }

                public Builder clearCountry() {
                    copyOnWrite();

                    clearCountry2(instance);

                    return this;
                }

                public Builder clearCpuArchitecture() {
                    copyOnWrite();

                    clearCpuArchitecture2(instance);

                    return this;
                }

                /**
                 * Clears only the end date. The start date is a separate field with its own
                 * clearStartDate.
                 */
                public Builder clearEndDate() {
                    copyOnWrite();

                    clearEndDate2(instance);

                    return this;
                }

                /**
                 * Independent of clearCountry: the include and exclude country lists are cleared
                 * by separate calls, and clearing one leaves the other intact.
                 */
                public Builder clearExcludeCountry() {
                    copyOnWrite();

                    clearExcludeCountry2(instance);

                    return this;
                }

                public Builder clearExcludeCpuArchitecture() {
                    copyOnWrite();

                    clearExcludeCpuArchitecture2(instance);

                    return this;
                }

                public Builder clearExcludeFormFactor() {
                    copyOnWrite();

                    clearExcludeFormFactor2(instance);

                    return this;
                }

                /**
                 * Clears only the exclude group list. The include list is handled by
                 * clearGoogleGroup.
                 */
                public Builder clearExcludeGoogleGroup() {
                    copyOnWrite();

                    clearExcludeGoogleGroup2(instance);

                    return this;
                }

                public Builder clearExcludeHardwareClass() {
                    copyOnWrite();

                    clearExcludeHardwareClass2(instance);

                    return this;
                }

                public Builder clearExcludeLocale() {
                    copyOnWrite();

                    clearExcludeLocale2(instance);

                    return this;
                }

                public Builder clearFormFactor() {
                    copyOnWrite();

                    clearFormFactor2(instance);

                    return this;
                }

                public Builder clearGoogleGroup() {
                    copyOnWrite();

                    clearGoogleGroup2(instance);

                    return this;
                }

                public Builder clearHardwareClass() {
                    copyOnWrite();

                    clearHardwareClass2(instance);

                    return this;
                }

                /**
                 * Clears only the enterprise field. The low end device field is cleared by its own
                 * method.
                 */
                public Builder clearIsEnterprise() {
                    copyOnWrite();

                    clearIsEnterprise2(instance);

                    return this;
                }

                public Builder clearIsLowEndDevice() {
                    copyOnWrite();

                    clearIsLowEndDevice2(instance);

                    return this;
                }

                public Builder clearLocale() {
                    copyOnWrite();

                    clearLocale2(instance);

                    return this;
                }

                public Builder clearMaxOsVersion() {
                    copyOnWrite();

                    clearMaxOsVersion2(instance);

                    return this;
                }

                public Builder clearMaxVersion() {
                    copyOnWrite();

                    clearMaxVersion2(instance);

                    return this;
                }

                public Builder clearMinOsVersion() {
                    copyOnWrite();

                    clearMinOsVersion2(instance);

                    return this;
                }

                public Builder clearMinVersion() {
                    copyOnWrite();

                    clearMinVersion2(instance);

                    return this;
                }

                public Builder clearPlatform() {
                    copyOnWrite();

                    clearPlatform2(instance);

                    return this;
                }

                public Builder clearPolicyRestriction() {
                    copyOnWrite();

                    clearPolicyRestriction2(instance);

                    return this;
                }

                public Builder clearStartDate() {
                    copyOnWrite();

                    clearStartDate2(instance);

                    return this;
                }

                /**
                 * Reads go straight to the current instance and never call copyOnWrite. Reading
                 * does not need a private copy, and skipping the call avoids copying a message
                 * that was already built.
                 */
                @Override
                public Channel getChannel(int i) {
                    return instance.getChannel(i);
                }

                @Override
                public int getChannelCount() {
                    return instance.getChannelCount();
                }

                @Override
                public List<Channel> getChannelList() {
                    // Unlike the String and Long lists, this result gets no wrapper here. Any
                    // read-only guarantee it has comes from the Filter getter itself.
                    return ((Filter) this.instance).getChannelList();
                }

                @Override
                public String getCountry(int index) {
                    return instance.getCountry(index);
                }

                @Override
                public ByteString getCountryBytes(int index) {
                    return instance.getCountryBytes(index);
                }

                @Override
                public int getCountryCount() {
                    return instance.getCountryCount();
                }

                @Override
                public List<String> getCountryList() {
                    // Wrapped so that callers cannot add to or remove from the list directly and
                    // so go around copyOnWrite. The wrapper is a view of the list the current
                    // instance holds, not a snapshot. Do not rely on it tracking later changes
                    // made through this builder, because copyOnWrite may have replaced the
                    // instance by then.
                    return Collections.unmodifiableList(((Filter) this.instance).getCountryList());
                }

                @Override
                public CpuArchitecture getCpuArchitecture(int i) {
                    return instance.getCpuArchitecture(i);
                }

                @Override
                public int getCpuArchitectureCount() {
                    return instance.getCpuArchitectureCount();
                }

                @Override
                public List<CpuArchitecture> getCpuArchitectureList() {
                    return ((Filter) this.instance).getCpuArchitectureList();
                }

                @Override
                public long getEndDate() {
                    return instance.getEndDate();
                }

                @Override
                public String getExcludeCountry(int index) {
                    return instance.getExcludeCountry(index);
                }

                @Override
                public ByteString getExcludeCountryBytes(int index) {
                    return instance.getExcludeCountryBytes(index);
                }

                @Override
                public int getExcludeCountryCount() {
                    return instance.getExcludeCountryCount();
                }

                @Override
                public List<String> getExcludeCountryList() {
                    return Collections.unmodifiableList(((Filter) this.instance).getExcludeCountryList());
                }

                @Override
                public CpuArchitecture getExcludeCpuArchitecture(int i) {
                    return instance.getExcludeCpuArchitecture(i);
                }

                @Override
                public int getExcludeCpuArchitectureCount() {
                    return instance.getExcludeCpuArchitectureCount();
                }

                @Override
                public List<CpuArchitecture> getExcludeCpuArchitectureList() {
                    return ((Filter) this.instance).getExcludeCpuArchitectureList();
                }

                @Override
                public FormFactor getExcludeFormFactor(int i) {
                    return instance.getExcludeFormFactor(i);
                }

                @Override
                public int getExcludeFormFactorCount() {
                    return instance.getExcludeFormFactorCount();
                }

                @Override
                public List<FormFactor> getExcludeFormFactorList() {
                    return ((Filter) this.instance).getExcludeFormFactorList();
                }

                @Override
                public long getExcludeGoogleGroup(int i) {
                    return instance.getExcludeGoogleGroup(i);
                }

                @Override
                public int getExcludeGoogleGroupCount() {
                    return instance.getExcludeGoogleGroupCount();
                }

                @Override
                public List<Long> getExcludeGoogleGroupList() {
                    // Wrapped read-only, as the String lists are. Callers get boxed Longs even
                    // though the single-element reader returns a primitive.
                    return Collections.unmodifiableList(((Filter) this.instance).getExcludeGoogleGroupList());
                }

                @Override
                public String getExcludeHardwareClass(int index) {
                    return instance.getExcludeHardwareClass(index);
                }

                @Override
                public ByteString getExcludeHardwareClassBytes(int index) {
                    return instance.getExcludeHardwareClassBytes(index);
                }

                @Override
                public int getExcludeHardwareClassCount() {
                    return instance.getExcludeHardwareClassCount();
                }

                @Override
                public List<String> getExcludeHardwareClassList() {
                    return Collections.unmodifiableList(((Filter) this.instance).getExcludeHardwareClassList());
                }

                @Override
                public String getExcludeLocale(int index) {
                    return instance.getExcludeLocale(index);
                }

                @Override
                public ByteString getExcludeLocaleBytes(int index) {
                    return instance.getExcludeLocaleBytes(index);
                }

                @Override
                public int getExcludeLocaleCount() {
                    return instance.getExcludeLocaleCount();
                }

                @Override
                public List<String> getExcludeLocaleList() {
                    return Collections.unmodifiableList(((Filter) this.instance).getExcludeLocaleList());
                }

                @Override
                public FormFactor getFormFactor(int i) {
                    return instance.getFormFactor(i);
                }

                @Override
                public int getFormFactorCount() {
                    return instance.getFormFactorCount();
                }

                @Override
                public List<FormFactor> getFormFactorList() {
                    return ((Filter) this.instance).getFormFactorList();
                }

                @Override
                public long getGoogleGroup(int i) {
                    return instance.getGoogleGroup(i);
                }

                @Override
                public int getGoogleGroupCount() {
                    return instance.getGoogleGroupCount();
                }

                @Override
                public List<Long> getGoogleGroupList() {
                    // Wrapped read-only, as the String lists are. Callers get boxed Longs even
                    // though the single-element reader returns a primitive.
                    return Collections.unmodifiableList(((Filter) this.instance).getGoogleGroupList());
                }

                @Override
                public String getHardwareClass(int index) {
                    return instance.getHardwareClass(index);
                }

                @Override
                public ByteString getHardwareClassBytes(int index) {
                    return instance.getHardwareClassBytes(index);
                }

                @Override
                public int getHardwareClassCount() {
                    return instance.getHardwareClassCount();
                }

                @Override
                public List<String> getHardwareClassList() {
                    return Collections.unmodifiableList(((Filter) this.instance).getHardwareClassList());
                }

                @Override
                public boolean getIsEnterprise() {
                    return instance.getIsEnterprise();
                }

                @Override
                public boolean getIsLowEndDevice() {
                    return instance.getIsLowEndDevice();
                }

                @Override
                public String getLocale(int index) {
                    return instance.getLocale(index);
                }

                @Override
                public ByteString getLocaleBytes(int index) {
                    return instance.getLocaleBytes(index);
                }

                @Override
                public int getLocaleCount() {
                    return instance.getLocaleCount();
                }

                @Override
                public List<String> getLocaleList() {
                    return Collections.unmodifiableList(((Filter) this.instance).getLocaleList());
                }

                @Override
                public String getMaxOsVersion() {
                    return instance.getMaxOsVersion();
                }

                @Override
                public ByteString getMaxOsVersionBytes() {
                    return instance.getMaxOsVersionBytes();
                }

                @Override
                public String getMaxVersion() {
                    return instance.getMaxVersion();
                }

                @Override
                public ByteString getMaxVersionBytes() {
                    return instance.getMaxVersionBytes();
                }

                @Override
                public String getMinOsVersion() {
                    return instance.getMinOsVersion();
                }

                @Override
                public ByteString getMinOsVersionBytes() {
                    return instance.getMinOsVersionBytes();
                }

                @Override
                public String getMinVersion() {
                    return instance.getMinVersion();
                }

                @Override
                public ByteString getMinVersionBytes() {
                    return instance.getMinVersionBytes();
                }

                @Override
                public Platform getPlatform(int i) {
                    return instance.getPlatform(i);
                }

                @Override
                public int getPlatformCount() {
                    return instance.getPlatformCount();
                }

                @Override
                public List<Platform> getPlatformList() {
                    return ((Filter) this.instance).getPlatformList();
                }

                @Override
                public PolicyRestriction getPolicyRestriction() {
                    return instance.getPolicyRestriction();
                }

                @Override
                public long getStartDate() {
                    return instance.getStartDate();
                }

                /**
                 * Presence is reported by the instance. For a singular field the get reader alone
                 * cannot tell an unset field from one set to its default value, so check has first
                 * when that difference matters.
                 */
                @Override
                public boolean hasEndDate() {
                    return instance.hasEndDate();
                }

                @Override
                public boolean hasIsEnterprise() {
                    return instance.hasIsEnterprise();
                }

                @Override
                public boolean hasIsLowEndDevice() {
                    return instance.hasIsLowEndDevice();
                }

                @Override
                public boolean hasMaxOsVersion() {
                    return instance.hasMaxOsVersion();
                }

                @Override
                public boolean hasMaxVersion() {
                    return instance.hasMaxVersion();
                }

                @Override
                public boolean hasMinOsVersion() {
                    return instance.hasMinOsVersion();
                }

                @Override
                public boolean hasMinVersion() {
                    return instance.hasMinVersion();
                }

                @Override
                public boolean hasPolicyRestriction() {
                    return instance.hasPolicyRestriction();
                }

                @Override
                public boolean hasStartDate() {
                    return instance.hasStartDate();
                }

                /**
                 * index refers to the channel list as this builder currently holds it, counting
                 * from 0. The list is not resized here; the element at that position is replaced.
                 */
                public Builder setChannel(int index, Channel value) {
                    copyOnWrite();

                    setChannel2(instance, index, value);
                    return this;
                }

                public Builder setCountry(int index, String value) {
                    copyOnWrite();

                    setCountry2(instance, index, value);

                    return this;
                }

                public Builder setCpuArchitecture(int index, CpuArchitecture value) {
                    copyOnWrite();

                    setCpuArchitecture2(instance, index, value);

                    return this;
                }

                /**
                 * Nothing here compares the end date with the start date. Any ordering between the
                 * two is up to whoever sets them.
                 */
                public Builder setEndDate(long value) {
                    copyOnWrite();

                    setEndDate2(instance, value);

                    return this;
                }

                /**
                 * index refers to the exclude country list as this builder currently holds it,
                 * counting from 0. The include list has its own setCountry.
                 */
                public Builder setExcludeCountry(int index, String value) {
                    copyOnWrite();

                    setExcludeCountryAt(instance, index, value);

                    return this;
                }

                public Builder setExcludeCpuArchitecture(int index, CpuArchitecture value) {
                    copyOnWrite();

                    setExcludeCpuArchitectureAt(instance, index, value);

                    return this;
                }

                public Builder setExcludeFormFactor(int index, FormFactor value) {
                    copyOnWrite();

                    setExcludeFormFactorAt(instance, index, value);

                    return this;
                }

                /**
                 * Takes a primitive long for the replacement value, so a null cannot be placed at
                 * index through this method.
                 */
                public Builder setExcludeGoogleGroup(int index, long value) {
                    copyOnWrite();

                    setExcludeGoogleGroupAt(instance, index, value);

                    return this;
                }

                public Builder setExcludeHardwareClass(int index, String value) {
                    copyOnWrite();

                    setExcludeHardwareClassAt(instance, index, value);

                    return this;
                }

                public Builder setExcludeLocale(int index, String value) {
                    copyOnWrite();

                    setExcludeLocaleAt(instance, index, value);

                    return this;
                }

                public Builder setFormFactor(int index, FormFactor value) {
                    copyOnWrite();

                    setFormFactorAt(instance, index, value);

                    return this;
                }

                /**
                 * Takes a primitive long for the replacement value, so a null cannot be placed at
                 * index through this method.
                 */
                public Builder setGoogleGroup(int index, long value) {
                    copyOnWrite();

                    setGoogleGroupAt(instance, index, value);

                    return this;
                }

                public Builder setHardwareClass(int index, String value) {
                    copyOnWrite();

                    setHardwareClassAt(instance, index, value);

                    return this;
                }

                /**
                 * Takes a primitive boolean, so a value always reaches the instance. Use
                 * clearIsEnterprise, not a false argument, to undo the call.
                 */
                public Builder setIsEnterprise(boolean value) {
                    copyOnWrite();

                    setIsEnterpriseTo(instance, value);

                    return this;
                }

                /**
                 * Takes a primitive boolean, so a value always reaches the instance. Use
                 * clearIsLowEndDevice, not a false argument, to undo the call.
                 */
                public Builder setIsLowEndDevice(boolean value) {
                    copyOnWrite();

                    setIsLowEndDeviceTo(instance, value);

                    return this;
                }

                public Builder setLocale(int index, String value) {
                    copyOnWrite();

                    setLocaleAt(instance, index, value);

                    return this;
                }

                /**
                 * No comparison with the min OS version is made here. This method does not check
                 * the order of the two bounds.
                 */
                public Builder setMaxOsVersion(String value) {
                    copyOnWrite();

                    setMaxOsVersionTo(instance, value);

                    return this;
                }

                public Builder setMaxOsVersionBytes(ByteString value) {
                    copyOnWrite();

                    setMaxOsVersionBytes2(instance, value);

                    return this;
                }

                /**
                 * No comparison with the min version is made here. A min above the max is not
                 * rejected by this method.
                 */
                public Builder setMaxVersion(String value) {
                    copyOnWrite();

                    setMaxVersion2(instance, value);

                    return this;
                }

                public Builder setMaxVersionBytes(ByteString value) {
                    copyOnWrite();

                    setMaxVersionBytes2(instance, value);

                    return this;
                }

                public Builder setMinOsVersion(String value) {
                    copyOnWrite();

                    setMinOsVersion2(instance, value);

                    return this;
                }

                public Builder setMinOsVersionBytes(ByteString value) {
                    copyOnWrite();

                    setMinOsVersionBytes2(instance, value);

                    return this;
                }

                public Builder setMinVersion(String value) {
                    copyOnWrite();

                    setMinVersion2(instance, value);

                    return this;
                }

                public Builder setMinVersionBytes(ByteString value) {
                    copyOnWrite();

                    setMinVersionBytes2(instance, value);

                    return this;
                }

                public Builder setPlatform(int index, Platform value) {
                    copyOnWrite();

                    setPlatform2(instance, index, value);

                    return this;
                }

                /**
                 * Replaces the whole policy restriction value. Like every other mutator, it copies
                 * first so a built message keeps its previous value.
                 */
                public Builder setPolicyRestriction(PolicyRestriction value) {
                    copyOnWrite();

                    setPolicyRestriction2(instance, value);

                    return this;
                }

                /**
                 * Nothing here compares the start date with the end date. This method accepts any
                 * long.
                 */
                public Builder setStartDate(long value) {
                    copyOnWrite();

                    setStartDate2(instance, value);

                    return this;
                }

                public Builder(int dummy) {
                    // Public route to the same starting state as the private constructor: a
                    // builder over the default Filter.
                    this();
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
}
