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

public final class ClientVariationsOuterClass {

    public interface ClientVariationsOrBuilder extends MessageLiteOrBuilder {
        int getTriggerVariationId(int i);

        int getTriggerVariationIdCount();

        List<Integer> getTriggerVariationIdList();

        int getVariationId(int i);

        int getVariationIdCount();

        List<Integer> getVariationIdList();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    private ClientVariationsOuterClass() {
    }

    public static final class ClientVariations extends GeneratedMessageLite<ClientVariations, ClientVariations.Builder> implements ClientVariationsOrBuilder {
        private static final ClientVariations DEFAULT_INSTANCE;
        private static volatile Parser<ClientVariations> PARSER = null;
        public static final int TRIGGER_VARIATION_ID_FIELD_NUMBER = 3;
        public static final int VARIATION_ID_FIELD_NUMBER = 1;
        private Internal.IntList variationId_ = GeneratedMessageLite.emptyIntList();
        private Internal.IntList triggerVariationId_ = GeneratedMessageLite.emptyIntList();

        private ClientVariations() {
        }

        @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
        public List<Integer> getVariationIdList() {
            return this.variationId_;
        }

        @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
        public int getVariationIdCount() {
            return this.variationId_.size();
        }

        @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
        public int getVariationId(int i) {
            return this.variationId_.getInt(i);
        }

        private void ensureVariationIdIsMutable() {
            Internal.IntList intList = this.variationId_;
            if (!intList.isModifiable()) {
                this.variationId_ = GeneratedMessageLite.mutableCopy(intList);
            }
        }

        private void setVariationId(int i, int i2) {
            ensureVariationIdIsMutable();
            this.variationId_.setInt(i, i2);
        }

        private void addVariationId(int i) {
            ensureVariationIdIsMutable();
            this.variationId_.addInt(i);
        }

        private void addAllVariationId(Iterable<? extends Integer> iterable) {
            ensureVariationIdIsMutable();
            AbstractMessageLite.addAll(iterable, this.variationId_);
        }

        private void clearVariationId() {
            this.variationId_ = GeneratedMessageLite.emptyIntList();
        }

        @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
        public List<Integer> getTriggerVariationIdList() {
            return this.triggerVariationId_;
        }

        @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
        public int getTriggerVariationIdCount() {
            return this.triggerVariationId_.size();
        }

        @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
        public int getTriggerVariationId(int i) {
            return this.triggerVariationId_.getInt(i);
        }

        private void ensureTriggerVariationIdIsMutable() {
            Internal.IntList intList = this.triggerVariationId_;
            if (!intList.isModifiable()) {
                this.triggerVariationId_ = GeneratedMessageLite.mutableCopy(intList);
            }
        }

        private void setTriggerVariationId(int i, int i2) {
            ensureTriggerVariationIdIsMutable();
            this.triggerVariationId_.setInt(i, i2);
        }

        private void addTriggerVariationId(int i) {
            ensureTriggerVariationIdIsMutable();
            this.triggerVariationId_.addInt(i);
        }

        private void addAllTriggerVariationId(Iterable<? extends Integer> iterable) {
            ensureTriggerVariationIdIsMutable();
            AbstractMessageLite.addAll(iterable, this.triggerVariationId_);
        }

        private void clearTriggerVariationId() {
            this.triggerVariationId_ = GeneratedMessageLite.emptyIntList();
        }

        public static ClientVariations parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (ClientVariations) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static ClientVariations parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ClientVariations) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static ClientVariations parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (ClientVariations) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ClientVariations parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ClientVariations) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ClientVariations parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (ClientVariations) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ClientVariations parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ClientVariations) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static ClientVariations parseFrom(InputStream inputStream) throws IOException {
            return (ClientVariations) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ClientVariations parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ClientVariations) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ClientVariations parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (ClientVariations) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ClientVariations parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ClientVariations) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ClientVariations parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (ClientVariations) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ClientVariations parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ClientVariations) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ClientVariations clientVariations) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(clientVariations);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ClientVariations, Builder> implements ClientVariationsOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(ClientVariations.DEFAULT_INSTANCE);
            }

            @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
            public List<Integer> getVariationIdList() {
                return Collections.unmodifiableList(((ClientVariations) this.instance).getVariationIdList());
            }

            @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
            public int getVariationIdCount() {
                return ((ClientVariations) this.instance).getVariationIdCount();
            }

            @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
            public int getVariationId(int i) {
                return ((ClientVariations) this.instance).getVariationId(i);
            }

            public Builder setVariationId(int i, int i2) {
                copyOnWrite();
                ((ClientVariations) this.instance).setVariationId(i, i2);
                return this;
            }

            public Builder addVariationId(int i) {
                copyOnWrite();
                ((ClientVariations) this.instance).addVariationId(i);
                return this;
            }

            public Builder addAllVariationId(Iterable<? extends Integer> iterable) {
                copyOnWrite();
                ((ClientVariations) this.instance).addAllVariationId(iterable);
                return this;
            }

            public Builder clearVariationId() {
                copyOnWrite();
                ((ClientVariations) this.instance).clearVariationId();
                return this;
            }

            @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
            public List<Integer> getTriggerVariationIdList() {
                return Collections.unmodifiableList(((ClientVariations) this.instance).getTriggerVariationIdList());
            }

            @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
            public int getTriggerVariationIdCount() {
                return ((ClientVariations) this.instance).getTriggerVariationIdCount();
            }

            @Override // org.chromium.components.variations.ClientVariationsOuterClass.ClientVariationsOrBuilder
            public int getTriggerVariationId(int i) {
                return ((ClientVariations) this.instance).getTriggerVariationId(i);
            }

            public Builder setTriggerVariationId(int i, int i2) {
                copyOnWrite();
                ((ClientVariations) this.instance).setTriggerVariationId(i, i2);
                return this;
            }

            public Builder addTriggerVariationId(int i) {
                copyOnWrite();
                ((ClientVariations) this.instance).addTriggerVariationId(i);
                return this;
            }

            public Builder addAllTriggerVariationId(Iterable<? extends Integer> iterable) {
                copyOnWrite();
                ((ClientVariations) this.instance).addAllTriggerVariationId(iterable);
                return this;
            }

            public Builder clearTriggerVariationId() {
                copyOnWrite();
                ((ClientVariations) this.instance).clearTriggerVariationId();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ClientVariations();
                case NEW_BUILDER:
                    return new Builder(0);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0000\u0001\u0003\u0002\u0000\u0002\u0000\u0001\u0016\u0003\u0016", new Object[]{"variationId_", "triggerVariationId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ClientVariations> parser = PARSER;
                    if (parser == null) {
                        synchronized (ClientVariations.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            ClientVariations clientVariations = new ClientVariations();
            DEFAULT_INSTANCE = clientVariations;
            GeneratedMessageLite.registerDefaultInstance(ClientVariations.class, clientVariations);
        }

        public static ClientVariations getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClientVariations> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
