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
import java.util.List;

public final class StudyOuterClass {

    public interface StudyOrBuilder extends MessageLiteOrBuilder {
        Study.ActivationType getActivationType();

        Study.Consistency getConsistency();

        String getDefaultExperimentName();

        ByteString getDefaultExperimentNameBytes();

        Study.Experiment getExperiment(int index);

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

    public static final class Study extends
            GeneratedMessageLite<Study, Study.Builder> implements
            StudyOrBuilder {
        private static volatile Parser<Study> PARSER;
        private String name_ = "";

        public static final class Experiment extends
                GeneratedMessageLite<
                    Experiment, Experiment.Builder> implements
                ExperimentOrBuilder {
            private static volatile Parser<Experiment> PARSER;
            private String name_ = "";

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

            public interface ParamOrBuilder extends
                    MessageLiteOrBuilder {

                /**
                 * <code>optional string name = 1;</code>
                 */
                boolean hasName();
                /**
                 * <code>optional string name = 1;</code>
                 */
                String getName();
                /**
                 * <code>optional string name = 1;</code>
                 */
                ByteString
                    getNameBytes();

                /**
                 * <code>optional string value = 2;</code>
                 */
                boolean hasValue();
                /**
                 * <code>optional string value = 2;</code>
                 */
                String getValue();
                /**
                 * <code>optional string value = 2;</code>
                 */
                ByteString
                    getValueBytes();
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

            public interface OverrideUIStringOrBuilder extends
                    MessageLiteOrBuilder {

                /**
                 * <code>optional fixed32 name_hash = 1;</code>
                 */
                boolean hasNameHash();
                /**
                 * <code>optional fixed32 name_hash = 1;</code>
                 */
                int getNameHash();

                /**
                 * <code>optional string value = 2;</code>
                 */
                boolean hasValue();
                /**
                 * <code>optional string value = 2;</code>
                 */
                String getValue();
                /**
                 * <code>optional string value = 2;</code>
                 */
                ByteString
                    getValueBytes();
            }
        }
    }
}
