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

public final class CertsRequest extends
        GeneratedMessageLite<CertsRequest, CertsRequest.Builder> implements
        CertsRequestOrBuilder {
    private CertsRequest() {
    }

    @NonNull
    public static CertsRequest parseFrom(
            @NonNull ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    @NonNull
    public static CertsRequest parseFrom(
            @NonNull ByteBuffer data,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    @NonNull
    public static CertsRequest parseFrom(
            @NonNull ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    @NonNull
    public static CertsRequest parseFrom(
            @NonNull ByteString data,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    @NonNull
    public static CertsRequest parseFrom(
            @NonNull byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    @NonNull
    public static CertsRequest parseFrom(
            @NonNull byte[] data,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    @NonNull
    public static CertsRequest parseFrom(
            @NonNull InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    @NonNull
    public static CertsRequest parseFrom(
            @NonNull InputStream input,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    @NonNull
    public static CertsRequest parseDelimitedFrom(@NonNull InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    @NonNull
    public static CertsRequest parseDelimitedFrom(
            @NonNull InputStream input,
            @NonNull ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    @NonNull
    public static CertsRequest parseFrom(
            @NonNull CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    @NonNull
    public static CertsRequest parseFrom(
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
    public static Builder newBuilder(@NonNull CertsRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CertsRequest, Builder> implements
            CertsRequestOrBuilder {
        // Construct using com.torbelix.android.grpc.vpncenter.CertsRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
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
                return new CertsRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = null;
                String info =
                        "\u0000\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CertsRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (CertsRequest.class) {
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


    private static final CertsRequest DEFAULT_INSTANCE;
    static {
        CertsRequest defaultInstance = new CertsRequest();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                CertsRequest.class, defaultInstance);
    }

    @NonNull
    public static CertsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CertsRequest> PARSER;

    @NonNull
    public static Parser<CertsRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
