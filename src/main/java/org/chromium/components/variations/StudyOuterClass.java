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
        }
    }
}
