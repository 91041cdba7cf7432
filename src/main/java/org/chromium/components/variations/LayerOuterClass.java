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

public final class LayerOuterClass {
    private LayerOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {}

    public static final class Layer extends GeneratedMessageLite<Layer, Layer.Builder> implements LayerOrBuilder {
        private static volatile Parser<Layer> PARSER;
        private static final Layer DEFAULT_INSTANCE;
        public static final int ENTROPY_MODE_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int MEMBERS_FIELD_NUMBER = 3;
        public static final int NUM_SLOTS_FIELD_NUMBER = 2;
        public static final int SALT_FIELD_NUMBER = 4;
        private int bitField0_;
        private int entropyMode_;
        private int id_;
        private Internal.ProtobufList<LayerMember> members_ = GeneratedMessageLite.emptyProtobufList();
        private int numSlots_;
        private int salt_;

        private Layer() {
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public boolean hasId() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public int getId() {
            return this.id_;
        }

        private void setId(int value) {
            this.bitField0_ |= 1;
            this.id_ = value;
        }

        private void clearId() {
            this.bitField0_ &= -2;
            this.id_ = 0;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public boolean hasNumSlots() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public int getNumSlots() {
            return this.numSlots_;
        }

        private void setNumSlots(int value) {
            this.bitField0_ |= 2;
            this.numSlots_ = value;
        }

        private void clearNumSlots() {
            this.bitField0_ &= -3;
            this.numSlots_ = 0;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public List<LayerMember> getMembersList() {
            return this.members_;
        }

        public List<? extends LayerMemberOrBuilder> getMembersOrBuilderList() {
            return this.members_;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public int getMembersCount() {
            return this.members_.size();
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public LayerMember getMembers(int index) {
            return this.members_.get(index);
        }

        public LayerMemberOrBuilder getMembersOrBuilder(int index) {
            return this.members_.get(index);
        }

        private void ensureMembersIsMutable() {
            Internal.ProtobufList<LayerMember> tmp = this.members_;
            if (!tmp.isModifiable()) {
                this.members_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setMembers(int index, LayerMember value) {
            value.getClass();
            ensureMembersIsMutable();
            this.members_.set(index, value);
        }

        private void addMembers(LayerMember value) {
            value.getClass();
            ensureMembersIsMutable();
            this.members_.add(value);
        }

        private void addMembers(int index, LayerMember value) {
            value.getClass();
            ensureMembersIsMutable();
            this.members_.add(index, value);
        }

        private void addAllMembers(Iterable<? extends LayerMember> values) {
            ensureMembersIsMutable();
            AbstractMessageLite.addAll(values, this.members_);
        }

        private void clearMembers() {
            this.members_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeMembers(int index) {
            ensureMembersIsMutable();
            this.members_.remove(index);
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public boolean hasSalt() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public int getSalt() {
            return this.salt_;
        }

        private void setSalt(int value) {
            this.bitField0_ |= 4;
            this.salt_ = value;
        }

        private void clearSalt() {
            this.bitField0_ &= -5;
            this.salt_ = 0;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public boolean hasEntropyMode() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
        public EntropyMode getEntropyMode() {
            EntropyMode result = EntropyMode.forNumber(this.entropyMode_);
            return result == null ? EntropyMode.DEFAULT : result;
        }

        private void setEntropyMode(EntropyMode value) {
            this.entropyMode_ = value.getNumber();
            this.bitField0_ |= 8;
        }

        private void clearEntropyMode() {
            this.bitField0_ &= -9;
            this.entropyMode_ = 0;
        }

        public static void addAllMembersOf(Layer layer, Iterable iterable) {
            layer.addAllMembers(iterable);
        }

        public static void addMembersAt(Layer layer, int index, LayerMember member) {
            layer.addMembers(index, member);
        }

        public static void addMembersOf(Layer layer, LayerMember member) {
            layer.addMembers(member);
        }

        public static void clearEntropyModeOf(Layer layer) {
            layer.clearEntropyMode();
        }

        public static void clearIdOf(Layer layer) {
            layer.clearId();
        }

        public static void clearMembersOf(Layer layer) {
            layer.clearMembers();
        }

        public static void clearNumSlotsOf(Layer layer) {
            layer.clearNumSlots();
        }

        public static void clearSaltOf(Layer layer) {
            layer.clearSalt();
        }

        public static void removeMembersAt(int index, Layer layer) {
            layer.removeMembers(index);
        }

        public static void setEntropyModeOf(Layer layer, EntropyMode mode) {
            layer.setEntropyMode(mode);
        }

        public static void setIdOf(int value, Layer layer) {
            layer.setId(value);
        }

        public static void setMembersAt(Layer layer, int index, LayerMember member) {
            layer.setMembers(index, member);
        }

        public static void setNumSlotsOf(int value, Layer layer) {
            layer.setNumSlots(value);
        }

        public static void setSaltOf(int value, Layer layer) {
            layer.setSalt(value);
        }

        public static Layer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Layer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Layer parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Layer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Layer parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Layer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Layer parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Layer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Layer parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Layer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Layer parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Layer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Layer prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Layer, Builder> implements LayerOrBuilder {
            private Builder() {
                super(Layer.DEFAULT_INSTANCE);
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public boolean hasId() {
                return this.instance.hasId();
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public int getId() {
                return this.instance.getId();
            }

            public Builder setId(int value) {
                copyOnWrite();
                Layer.setIdOf(value, this.instance);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                Layer.clearIdOf(this.instance);
                return this;
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public boolean hasNumSlots() {
                return this.instance.hasNumSlots();
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public int getNumSlots() {
                return this.instance.getNumSlots();
            }

            public Builder setNumSlots(int value) {
                copyOnWrite();
                Layer.setNumSlotsOf(value, this.instance);
                return this;
            }

            public Builder clearNumSlots() {
                copyOnWrite();
                Layer.clearNumSlotsOf(this.instance);
                return this;
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public List<LayerMember> getMembersList() {
                return Collections.unmodifiableList(((Layer) this.instance).getMembersList());
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public int getMembersCount() {
                return this.instance.getMembersCount();
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public LayerMember getMembers(int index) {
                return this.instance.getMembers(index);
            }

            public Builder setMembers(int index, LayerMember value) {
                copyOnWrite();
                Layer.setMembersAt(this.instance, index, value);
                return this;
            }

            public Builder setMembers(int index, LayerMember.Builder builderForValue) {
                copyOnWrite();
                Layer.setMembersAt(this.instance, index, builderForValue.build());
                return this;
            }

            public Builder addMembers(LayerMember value) {
                copyOnWrite();
                Layer.addMembersOf(this.instance, value);
                return this;
            }

            public Builder addMembers(int index, LayerMember value) {
                copyOnWrite();
                Layer.addMembersAt(this.instance, index, value);
                return this;
            }

            public Builder addMembers(LayerMember.Builder builderForValue) {
                copyOnWrite();
                Layer.addMembersOf(this.instance, builderForValue.build());
                return this;
            }

            public Builder addMembers(int index, LayerMember.Builder builderForValue) {
                copyOnWrite();
                Layer.addMembersAt(this.instance, index, builderForValue.build());
                return this;
            }

            public Builder addAllMembers(Iterable<? extends LayerMember> values) {
                copyOnWrite();
                Layer.addAllMembersOf(this.instance, values);
                return this;
            }

            public Builder clearMembers() {
                copyOnWrite();
                Layer.clearMembersOf(this.instance);
                return this;
            }

            public Builder removeMembers(int index) {
                copyOnWrite();
                Layer.removeMembersAt(index, this.instance);
                return this;
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public boolean hasSalt() {
                return this.instance.hasSalt();
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public int getSalt() {
                return this.instance.getSalt();
            }

            public Builder setSalt(int value) {
                copyOnWrite();
                Layer.setSaltOf(value, this.instance);
                return this;
            }

            public Builder clearSalt() {
                copyOnWrite();
                Layer.clearSaltOf(this.instance);
                return this;
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public boolean hasEntropyMode() {
                return this.instance.hasEntropyMode();
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerOrBuilder
            public EntropyMode getEntropyMode() {
                return this.instance.getEntropyMode();
            }

            public Builder setEntropyMode(EntropyMode value) {
                copyOnWrite();
                Layer.setEntropyModeOf(this.instance, value);
                return this;
            }

            public Builder clearEntropyMode() {
                copyOnWrite();
                Layer.clearEntropyModeOf(this.instance);
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Layer();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u100b\u0000\u0002\u100b\u0001\u0003\u001b\u0004\u100b\u0002\u0005\u100c\u0003", new Object[]{"bitField0_", "id_", "numSlots_", "members_", LayerMember.class, "salt_", "entropyMode_", EntropyMode.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Layer> parser = PARSER;
                    if (parser == null) {
                        synchronized (Layer.class) {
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
            Layer defaultInstance = new Layer();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Layer.class, defaultInstance);
        }

        public static Layer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Layer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class LayerMember extends GeneratedMessageLite<LayerMember, LayerMember.Builder> implements LayerMemberOrBuilder {
            private static volatile Parser<LayerMember> PARSER;
            private static final LayerMember DEFAULT_INSTANCE;
            public static final int ID_FIELD_NUMBER = 1;
            public static final int SLOTS_FIELD_NUMBER = 2;
            private int bitField0_;
            private int id_;
            private Internal.ProtobufList<SlotRange> slots_ = GeneratedMessageLite.emptyProtobufList();

            private LayerMember() {
            }

            @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMemberOrBuilder
            public boolean hasId() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMemberOrBuilder
            public int getId() {
                return this.id_;
            }

            private void setId(int value) {
                this.bitField0_ |= 1;
                this.id_ = value;
            }

            private void clearId() {
                this.bitField0_ &= -2;
                this.id_ = 0;
            }

            @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMemberOrBuilder
            public List<SlotRange> getSlotsList() {
                return this.slots_;
            }

            public List<? extends SlotRangeOrBuilder> getSlotsOrBuilderList() {
                return this.slots_;
            }

            @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMemberOrBuilder
            public int getSlotsCount() {
                return this.slots_.size();
            }

            @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMemberOrBuilder
            public SlotRange getSlots(int index) {
                return this.slots_.get(index);
            }

            public SlotRangeOrBuilder getSlotsOrBuilder(int index) {
                return this.slots_.get(index);
            }

            private void ensureSlotsIsMutable() {
                Internal.ProtobufList<SlotRange> tmp = this.slots_;
                if (!tmp.isModifiable()) {
                    this.slots_ = GeneratedMessageLite.mutableCopy(tmp);
                }
            }

            private void setSlots(int index, SlotRange value) {
                value.getClass();
                ensureSlotsIsMutable();
                this.slots_.set(index, value);
            }

            private void addSlots(SlotRange value) {
                value.getClass();
                ensureSlotsIsMutable();
                this.slots_.add(value);
            }

            private void addSlots(int index, SlotRange value) {
                value.getClass();
                ensureSlotsIsMutable();
                this.slots_.add(index, value);
            }

            private void addAllSlots(Iterable<? extends SlotRange> values) {
                ensureSlotsIsMutable();
                AbstractMessageLite.addAll(values, this.slots_);
            }

            private void clearSlots() {
                this.slots_ = GeneratedMessageLite.emptyProtobufList();
            }

            private void removeSlots(int index) {
                ensureSlotsIsMutable();
                this.slots_.remove(index);
            }

            public static void addAllSlotsOf(LayerMember member, Iterable iterable) {
                member.addAllSlots(iterable);
            }

            public static void addSlotsAt(LayerMember member, int index, SlotRange range) {
                member.addSlots(index, range);
            }

            public static void addSlotsOf(LayerMember member, SlotRange range) {
                member.addSlots(range);
            }

            public static void clearIdOf(LayerMember member) {
                member.clearId();
            }

            public static void clearSlotsOf(LayerMember member) {
                member.clearSlots();
            }

            public static void removeSlotsAt(int index, LayerMember member) {
                member.removeSlots(index);
            }

            public static void setIdOf(int value, LayerMember member) {
                member.setId(value);
            }

            public static void setSlotsAt(LayerMember member, int index, SlotRange range) {
                member.setSlots(index, range);
            }

            public static LayerMember parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static LayerMember parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static LayerMember parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static LayerMember parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static LayerMember parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static LayerMember parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static LayerMember parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static LayerMember parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static LayerMember parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static LayerMember parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static LayerMember parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static LayerMember parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(LayerMember prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<LayerMember, Builder> implements LayerMemberOrBuilder {
                private Builder() {
                    super(LayerMember.DEFAULT_INSTANCE);
                }

                @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMemberOrBuilder
                public boolean hasId() {
                    return this.instance.hasId();
                }

                @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMemberOrBuilder
                public int getId() {
                    return this.instance.getId();
                }

                public Builder setId(int value) {
                    copyOnWrite();
                    LayerMember.setIdOf(value, this.instance);
                    return this;
                }

                public Builder clearId() {
                    copyOnWrite();
                    LayerMember.clearIdOf(this.instance);
                    return this;
                }

                @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMemberOrBuilder
                public List<SlotRange> getSlotsList() {
                    return Collections.unmodifiableList(((LayerMember) this.instance).getSlotsList());
                }

                @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMemberOrBuilder
                public int getSlotsCount() {
                    return this.instance.getSlotsCount();
                }

                @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMemberOrBuilder
                public SlotRange getSlots(int index) {
                    return this.instance.getSlots(index);
                }

                public Builder setSlots(int index, SlotRange value) {
                    copyOnWrite();
                    LayerMember.setSlotsAt(this.instance, index, value);
                    return this;
                }

                public Builder setSlots(int index, SlotRange.Builder builderForValue) {
                    copyOnWrite();
                    LayerMember.setSlotsAt(this.instance, index, builderForValue.build());
                    return this;
                }

                public Builder addSlots(SlotRange value) {
                    copyOnWrite();
                    LayerMember.addSlotsOf(this.instance, value);
                    return this;
                }

                public Builder addSlots(int index, SlotRange value) {
                    copyOnWrite();
                    LayerMember.addSlotsAt(this.instance, index, value);
                    return this;
                }

                public Builder addSlots(SlotRange.Builder builderForValue) {
                    copyOnWrite();
                    LayerMember.addSlotsOf(this.instance, builderForValue.build());
                    return this;
                }

                public Builder addSlots(int index, SlotRange.Builder builderForValue) {
                    copyOnWrite();
                    LayerMember.addSlotsAt(this.instance, index, builderForValue.build());
                    return this;
                }

                public Builder addAllSlots(Iterable<? extends SlotRange> values) {
                    copyOnWrite();
                    LayerMember.addAllSlotsOf(this.instance, values);
                    return this;
                }

                public Builder clearSlots() {
                    copyOnWrite();
                    LayerMember.clearSlotsOf(this.instance);
                    return this;
                }

                public Builder removeSlots(int index) {
                    copyOnWrite();
                    LayerMember.removeSlotsAt(index, this.instance);
                    return this;
                }
            }

            @Override // com.google.protobuf.GeneratedMessageLite
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new LayerMember();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100b\u0000\u0002\u001b", new Object[]{"bitField0_", "id_", "slots_", SlotRange.class});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<LayerMember> parser = PARSER;
                        if (parser == null) {
                            synchronized (LayerMember.class) {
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
                LayerMember defaultInstance = new LayerMember();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(LayerMember.class, defaultInstance);
            }

            public static LayerMember getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<LayerMember> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public static final class SlotRange extends GeneratedMessageLite<SlotRange, SlotRange.Builder> implements SlotRangeOrBuilder {
                private static volatile Parser<SlotRange> PARSER;
                private static final SlotRange DEFAULT_INSTANCE;
                public static final int END_FIELD_NUMBER = 2;
                public static final int START_FIELD_NUMBER = 1;
                private int bitField0_;
                private int end_;
                private int start_;

                private SlotRange() {
                }

                @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMember.SlotRangeOrBuilder
                public boolean hasStart() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMember.SlotRangeOrBuilder
                public int getStart() {
                    return this.start_;
                }

                private void setStart(int value) {
                    this.bitField0_ |= 1;
                    this.start_ = value;
                }

                private void clearStart() {
                    this.bitField0_ &= -2;
                    this.start_ = 0;
                }

                @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMember.SlotRangeOrBuilder
                public boolean hasEnd() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMember.SlotRangeOrBuilder
                public int getEnd() {
                    return this.end_;
                }

                private void setEnd(int value) {
                    this.bitField0_ |= 2;
                    this.end_ = value;
                }

                private void clearEnd() {
                    this.bitField0_ &= -3;
                    this.end_ = 0;
                }

                public static void clearEndOf(SlotRange range) {
                    range.clearEnd();
                }

                public static void clearStartOf(SlotRange range) {
                    range.clearStart();
                }

                public static void setEndOf(int value, SlotRange range) {
                    range.setEnd(value);
                }

                public static void setStartOf(int value, SlotRange range) {
                    range.setStart(value);
                }

                public static SlotRange parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static SlotRange parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static SlotRange parseFrom(ByteString data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static SlotRange parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static SlotRange parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static SlotRange parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static SlotRange parseFrom(InputStream input) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
                }

                public static SlotRange parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static SlotRange parseDelimitedFrom(InputStream input) throws IOException {
                    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
                }

                public static SlotRange parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static SlotRange parseFrom(CodedInputStream input) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
                }

                public static SlotRange parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
                }

                public static Builder newBuilder(SlotRange prototype) {
                    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
                }

                public static final class Builder extends GeneratedMessageLite.Builder<SlotRange, Builder> implements SlotRangeOrBuilder {
                    private Builder() {
                        super(SlotRange.DEFAULT_INSTANCE);
                    }

                    @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMember.SlotRangeOrBuilder
                    public boolean hasStart() {
                        return this.instance.hasStart();
                    }

                    @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMember.SlotRangeOrBuilder
                    public int getStart() {
                        return this.instance.getStart();
                    }

                    public Builder setStart(int value) {
                        copyOnWrite();
                        SlotRange.setStartOf(value, this.instance);
                        return this;
                    }

                    public Builder clearStart() {
                        copyOnWrite();
                        SlotRange.clearStartOf(this.instance);
                        return this;
                    }

                    @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMember.SlotRangeOrBuilder
                    public boolean hasEnd() {
                        return this.instance.hasEnd();
                    }

                    @Override // org.chromium.components.variations.LayerOuterClass.Layer.LayerMember.SlotRangeOrBuilder
                    public int getEnd() {
                        return this.instance.getEnd();
                    }

                    public Builder setEnd(int value) {
                        copyOnWrite();
                        SlotRange.setEndOf(value, this.instance);
                        return this;
                    }

                    public Builder clearEnd() {
                        copyOnWrite();
                        SlotRange.clearEndOf(this.instance);
                        return this;
                    }
                }

                @Override // com.google.protobuf.GeneratedMessageLite
                public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new SlotRange();
                        case NEW_BUILDER:
                            return new Builder();
                        case BUILD_MESSAGE_INFO:
                            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u100b\u0001", new Object[]{"bitField0_", "start_", "end_"});
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            Parser<SlotRange> parser = PARSER;
                            if (parser == null) {
                                synchronized (SlotRange.class) {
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
                    SlotRange defaultInstance = new SlotRange();
                    DEFAULT_INSTANCE = defaultInstance;
                    GeneratedMessageLite.registerDefaultInstance(SlotRange.class, defaultInstance);
                }

                public static SlotRange getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static Parser<SlotRange> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }

            public interface SlotRangeOrBuilder extends MessageLiteOrBuilder {
                int getEnd();

                int getStart();

                boolean hasEnd();

                boolean hasStart();
            }
        }

        public interface LayerMemberOrBuilder extends MessageLiteOrBuilder {
            int getId();

            LayerMember.SlotRange getSlots(int i);

            int getSlotsCount();

            List<LayerMember.SlotRange> getSlotsList();

            boolean hasId();
        }

        public enum EntropyMode implements Internal.EnumLite {
            DEFAULT(0),
            LOW(1),
            LIMITED(2);
            
            public static final int DEFAULT_VALUE = 0;
            public static final int LIMITED_VALUE = 2;
            public static final int LOW_VALUE = 1;
            private static final Internal.EnumLiteMap<EntropyMode> internalValueMap = new Internal.EnumLiteMap<EntropyMode>() {
                @Override
                public EntropyMode findValueByNumber(int number) {
                    return EntropyMode.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static EntropyMode valueOf(int value2) {
                return forNumber(value2);
            }

            public static EntropyMode forNumber(int value2) {
                if (value2 == 0) {
                    return DEFAULT;
                }
                if (value2 == 1) {
                    return LOW;
                }
                if (value2 != 2) {
                    return null;
                }
                return LIMITED;
            }

            public static Internal.EnumLiteMap<EntropyMode> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return EntropyModeVerifier.INSTANCE;
            }

            public static final class EntropyModeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new EntropyModeVerifier();

                private EntropyModeVerifier() {
                }

                @Override // com.google.protobuf.Internal.EnumVerifier
                public boolean isInRange(int number) {
                    return EntropyMode.forNumber(number) != null;
                }
            }

            private EntropyMode(int value2) {
                this.value = value2;
            }
        }
    }

    public interface LayerOrBuilder extends MessageLiteOrBuilder {
        Layer.EntropyMode getEntropyMode();

        int getId();

        Layer.LayerMember getMembers(int i);

        int getMembersCount();

        List<Layer.LayerMember> getMembersList();

        int getNumSlots();

        int getSalt();

        boolean hasEntropyMode();

        boolean hasId();

        boolean hasNumSlots();

        boolean hasSalt();
    }

    public static final class LayerMemberReference extends GeneratedMessageLite<LayerMemberReference, LayerMemberReference.Builder> implements LayerMemberReferenceOrBuilder {
        private static volatile Parser<LayerMemberReference> PARSER;
        private static final LayerMemberReference DEFAULT_INSTANCE;
        public static final int LAYER_ID_FIELD_NUMBER = 1;
        public static final int LAYER_MEMBER_ID_FIELD_NUMBER = 2;
        private int bitField0_;
        private int layerId_;
        private int layerMemberId_;

        private LayerMemberReference() {
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerMemberReferenceOrBuilder
        public boolean hasLayerId() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerMemberReferenceOrBuilder
        public int getLayerId() {
            return this.layerId_;
        }

        private void setLayerId(int value) {
            this.bitField0_ |= 1;
            this.layerId_ = value;
        }

        private void clearLayerId() {
            this.bitField0_ &= -2;
            this.layerId_ = 0;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerMemberReferenceOrBuilder
        public boolean hasLayerMemberId() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // org.chromium.components.variations.LayerOuterClass.LayerMemberReferenceOrBuilder
        public int getLayerMemberId() {
            return this.layerMemberId_;
        }

        private void setLayerMemberId(int value) {
            this.bitField0_ |= 2;
            this.layerMemberId_ = value;
        }

        private void clearLayerMemberId() {
            this.bitField0_ &= -3;
            this.layerMemberId_ = 0;
        }

        public static void clearLayerIdOf(LayerMemberReference reference) {
            reference.clearLayerId();
        }

        public static void clearLayerMemberIdOf(LayerMemberReference reference) {
            reference.clearLayerMemberId();
        }

        public static void setLayerIdOf(LayerMemberReference reference, int value) {
            reference.setLayerId(value);
        }

        public static void setLayerMemberIdOf(LayerMemberReference reference, int value) {
            reference.setLayerMemberId(value);
        }

        public static LayerMemberReference parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LayerMemberReference parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LayerMemberReference parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LayerMemberReference parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LayerMemberReference parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LayerMemberReference parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LayerMemberReference parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LayerMemberReference parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LayerMemberReference parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LayerMemberReference parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LayerMemberReference parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LayerMemberReference parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(LayerMemberReference prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<LayerMemberReference, Builder> implements LayerMemberReferenceOrBuilder {
            private Builder() {
                super(LayerMemberReference.DEFAULT_INSTANCE);
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerMemberReferenceOrBuilder
            public boolean hasLayerId() {
                return this.instance.hasLayerId();
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerMemberReferenceOrBuilder
            public int getLayerId() {
                return this.instance.getLayerId();
            }

            public Builder setLayerId(int value) {
                copyOnWrite();
                LayerMemberReference.setLayerIdOf(this.instance, value);
                return this;
            }

            public Builder clearLayerId() {
                copyOnWrite();
                LayerMemberReference.clearLayerIdOf(this.instance);
                return this;
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerMemberReferenceOrBuilder
            public boolean hasLayerMemberId() {
                return this.instance.hasLayerMemberId();
            }

            @Override // org.chromium.components.variations.LayerOuterClass.LayerMemberReferenceOrBuilder
            public int getLayerMemberId() {
                return this.instance.getLayerMemberId();
            }

            public Builder setLayerMemberId(int value) {
                copyOnWrite();
                LayerMemberReference.setLayerMemberIdOf(this.instance, value);
                return this;
            }

            public Builder clearLayerMemberId() {
                copyOnWrite();
                LayerMemberReference.clearLayerMemberIdOf(this.instance);
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LayerMemberReference();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u100b\u0001", new Object[]{"bitField0_", "layerId_", "layerMemberId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<LayerMemberReference> parser = PARSER;
                    if (parser == null) {
                        synchronized (LayerMemberReference.class) {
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
            LayerMemberReference defaultInstance = new LayerMemberReference();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(LayerMemberReference.class, defaultInstance);
        }

        public static LayerMemberReference getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LayerMemberReference> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface LayerMemberReferenceOrBuilder extends MessageLiteOrBuilder {
        int getLayerId();

        int getLayerMemberId();

        boolean hasLayerId();

        boolean hasLayerMemberId();
    }
}
