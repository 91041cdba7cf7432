package com.torbelix.android.grpc.vpncenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Cert extends
        GeneratedMessageLite<Cert, Cert.Builder> implements
        CertOrBuilder {
    private Cert() {
        cA_ = "";
    }

    public static final int CA_FIELD_NUMBER = 1;
    private String cA_;
    /**
     * <code>string CA = 1;</code>
     *
     * @return The cA.
     */
    @Override
    @NonNull
    public String getCA() {
        return cA_;
    }
    /**
     * <code>string CA = 1;</code>
     *
     * @return The bytes for cA.
     */
    @Override
    @NonNull
    public ByteString
    getCABytes() {
        return ByteString.copyFromUtf8(cA_);
    }
    /**
     * <code>string CA = 1;</code>
     * @param value The cA to set.
     */
    private void setCA(
            @NonNull String value) {
        value.getClass();
        cA_ = value;
    }
    /**
     * <code>string CA = 1;</code>
     */
    private void clearCA() {

        cA_ = getDefaultInstance().getCA();
    }
    /**
     * <code>string CA = 1;</code>
     * @param value The bytes for cA to set.
     */
    private void setCABytes(
            @NonNull ByteString value) {
        checkByteStringIsUtf8(value);
        cA_ = value.toStringUtf8();

    }

    @NonNull
    public static Cert parseFrom(
            @NonNull ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    @NonNull
    public static Cert parseFrom(
            @NonNull ByteBuffer data,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    @NonNull
    public static Cert parseFrom(
            @NonNull ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    @NonNull
    public static Cert parseFrom(
            @NonNull ByteString data,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    @NonNull
    public static Cert parseFrom(
            @NonNull byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    @NonNull
    public static Cert parseFrom(
            @NonNull byte[] data,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    @NonNull
    public static Cert parseFrom(
            @NonNull InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    @NonNull
    public static Cert parseFrom(
            @NonNull InputStream input,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    @NonNull
    public static Cert parseDelimitedFrom(@NonNull InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    @NonNull
    public static Cert parseDelimitedFrom(
            @NonNull InputStream input,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    @NonNull
    public static Cert parseFrom(
            @NonNull CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    @NonNull
    public static Cert parseFrom(
            @NonNull CodedInputStream input,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @NonNull
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    @NonNull
    public static Builder newBuilder(@NonNull Cert prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Cert, Builder> implements
            CertOrBuilder {
        // Construct using com.torbelix.android.grpc.vpncenter.Cert.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string CA = 1;</code>
         *
         * @return The cA.
         */
        @Override
        @NonNull
        public String getCA() {
            return instance.getCA();
        }
        /**
         * <code>string CA = 1;</code>
         *
         * @return The bytes for cA.
         */
        @Override
        @NonNull
        public ByteString
        getCABytes() {
            return instance.getCABytes();
        }
        /**
         * <code>string CA = 1;</code>
         * @return This builder for chaining.
         * @param value The cA to set.
         */
        @NonNull
        public Builder setCA(
                @NonNull String value) {
            copyOnWrite();
            instance.setCA(value);
            return this;
        }
        /**
         * <code>string CA = 1;</code>
         *
         * @return This builder for chaining.
         */
        @NonNull
        public Builder clearCA() {
            copyOnWrite();
            instance.clearCA();
            return this;
        }
        /**
         * <code>string CA = 1;</code>
         * @return This builder for chaining.
         * @param value The bytes for cA to set.
         */
        @NonNull
        public Builder setCABytes(
                @NonNull ByteString value) {
            copyOnWrite();
            instance.setCABytes(value);
            return this;
        }
    }
    @Override
    @Nullable
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            @NonNull MethodToInvoke method,
            @Nullable Object arg0, @Nullable Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Cert();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "cA_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Cert> parser = PARSER;
                if (parser == null) {
                    synchronized (Cert.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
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


    private static final Cert DEFAULT_INSTANCE;
    static {
        Cert defaultInstance = new Cert();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Cert.class, defaultInstance);
    }

    @NonNull
    public static Cert getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Cert> PARSER;

    @NonNull
    public static Parser<Cert> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
