package org.chromium.components.variations;

// Protocol Buffer Java Lite Generated Classes.
public final class StudyOuterClass {
  public interface StudyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    Study.ActivationType getActivationType();

    Study.Consistency getConsistency();

    java.lang.String getDefaultExperimentName();

    com.google.protobuf.ByteString
        getDefaultExperimentNameBytes();

    Study.Experiment getExperiment(int index);

    int getExperimentCount();

    java.util.List<Study.Experiment>
        getExperimentList();

    long getExpiryDate();

    Study.Filter getFilter();

    LayerOuterClass.LayerMemberReference getLayer();

    java.lang.String getName();

    com.google.protobuf.ByteString
        getNameBytes();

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
      com.google.protobuf.GeneratedMessageLite<
          Study, Study.Builder> implements
      StudyOrBuilder {
    private static volatile com.google.protobuf.Parser<Study> PARSER;

    public static final class Experiment extends
        com.google.protobuf.GeneratedMessageLite<
            Experiment, Experiment.Builder> implements
        ExperimentOrBuilder {
      private static volatile com.google.protobuf.Parser<Experiment> PARSER;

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
    }
  }
}
