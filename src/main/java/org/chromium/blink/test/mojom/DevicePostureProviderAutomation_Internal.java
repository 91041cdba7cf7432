/*
 * Carries two posture-override calls across a message pipe. Proxy turns each call into a params
 * struct, serializes it with a header holding the call's ordinal, and hands it to the message
 * receiver. Stub takes incoming messages, validates the header, decodes the matching params struct
 * and then invokes the implementation. The ordinal constants are the contract shared by both
 * sides, so the number written when sending must match a case in the stub's switch. MANAGER builds
 * proxies and stubs and gives the name and version that the control-message helpers use.
 */
package org.chromium.blink.test.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.blink.mojom.DevicePostureType;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class DevicePostureProviderAutomation_Internal {
    /**
     * The name string and version 0 identify the interface to the control-message helpers that the
     * stub calls, and buildArray lets generic code create typed arrays.
     */
    public static final Interface.Manager<DevicePostureProviderAutomation, DevicePostureProviderAutomation.Proxy> MANAGER =
            new Interface.Manager<DevicePostureProviderAutomation,
                    DevicePostureProviderAutomation.Proxy>() {
                @Override
                public String getName() {
                    return "blink.test.mojom.DevicePostureProviderAutomation";
                }
                @Override
                public int getVersion() {
                    return 0;
                }

                @Override
                public Proxy buildProxy(
                        Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, DevicePostureProviderAutomation impl) {
                    return new Stub(core, impl);
                }

                @Override
                public DevicePostureProviderAutomation[] buildArray(int size) {
                    return new DevicePostureProviderAutomation[size];
                }
            };

    /**
     * The proxy writes these ordinals into each message header and the stub switches on them, so
     * changing one side alone would send calls to the wrong method or have them rejected.
     */
    private static final int SET_POSTURE_OVERRIDE_ORDINAL = 0;
    private static final int CLEAR_POSTURE_OVERRIDE_ORDINAL = 1;

    @SuppressWarnings("unused")
    public static final class Proxy extends Interface.AbstractProxy implements DevicePostureProviderAutomation.Proxy  {
        public Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void setPostureOverride(@DevicePostureType.EnumType int posture) {
            DevicePostureProviderAutomationSetPostureOverrideParams _message = new DevicePostureProviderAutomationSetPostureOverrideParams();
            _message.posture = posture;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(SET_POSTURE_OVERRIDE_ORDINAL)));
        }

        @Override
        public void clearPostureOverride() {
            // The params struct has no fields, so the message is only the header plus an empty
            // 8-byte struct body, and the ordinal alone tells the stub which call this is.
            DevicePostureProviderAutomationClearPostureOverrideParams _message = new DevicePostureProviderAutomationClearPostureOverrideParams();

        getProxyHandler().getMessageReceiver().accept(
                _message.serializeWithHeader(
                        getProxyHandler().getCore(),
                        new MessageHeader(CLEAR_POSTURE_OVERRIDE_ORDINAL)));
    }
    }

    public static final class Stub extends Interface.Stub<DevicePostureProviderAutomation> {
        public Stub(Core core, DevicePostureProviderAutomation impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Flag 4 marks a sync message; it is the only flag allowed here.
                if (!header.validateHeader(
                        header.hasFlag(4) ? 4 : 0)){
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    // For example, a header of type 0 lands here. The payload is decoded and its
                    // posture checked before the implementation runs, so if decoding throws,
                    // setPostureOverride is never called.
                    case SET_POSTURE_OVERRIDE_ORDINAL: {

                        DevicePostureProviderAutomationSetPostureOverrideParams data =
                                DevicePostureProviderAutomationSetPostureOverrideParams.deserialize(messageWithHeader.getPayload());
                        getImpl().setPostureOverride(data.posture);
                        return true;
                    }
                    case CLEAR_POSTURE_OVERRIDE_ORDINAL: {

                        // The decoded struct is discarded, but decoding still validates the data
                        // header, so a malformed payload is rejected before clearPostureOverride
                        // runs.
                        DevicePostureProviderAutomationClearPostureOverrideParams.deserialize(messageWithHeader.getPayload());
                        getImpl().clearPostureOverride();
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode errors are printed to stderr and reported as false instead of propagating
                // to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Flag 1 means a response is expected; flag 4 marks a sync message.
                if (!header.validateHeader(header.hasFlag(4) ? 5
                                  : 1)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(), MANAGER, messageWithHeader, responder);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    public DevicePostureProviderAutomation_Internal() {}

    public static final class DevicePostureProviderAutomationSetPostureOverrideParams extends Struct {

        /**
         * The 16 bytes are the 8-byte data header followed by the posture int at offset 8, padded
         * out to an 8-byte boundary.
         */
        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 with size 16 is listed, and readAndValidateDataHeader checks the incoming
         * header against this table.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    
        @DevicePostureType.EnumType public int posture;

        private DevicePostureProviderAutomationSetPostureOverrideParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DevicePostureProviderAutomationSetPostureOverrideParams() {
            this(0);
        }

        public static DevicePostureProviderAutomationSetPostureOverrideParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        @SuppressWarnings("unchecked")
        public static DevicePostureProviderAutomationSetPostureOverrideParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
        

        /**
         * A null decoder yields null. The stack-depth increase is paired with a decrease in
         * finally, so the depth is restored even when header or enum validation throws.
         */
        public static DevicePostureProviderAutomationSetPostureOverrideParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            DevicePostureProviderAutomationSetPostureOverrideParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new DevicePostureProviderAutomationSetPostureOverrideParams(mainDataHeader.elementsOrVersion);
                
                // The posture is read at offset 8, just past the data header, which matches the
                // offset used in encode. Validation runs before toKnownValue, so a rejected value
                // throws rather than being stored.
                result.posture  = decoder0.readInt(8);
                DevicePostureType.validate(result.posture);
                result.posture  = DevicePostureType.toKnownValue(result.posture);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }
        
        @Override
        public final void encode(Encoder encoder) {
            // The returned encoder is positioned at this struct's data, so offset 8 here is the
            // same offset that decode reads.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.posture, 8);
        }
    }

    public static final class DevicePostureProviderAutomationClearPostureOverrideParams extends Struct {

        /**
         * Eight bytes is the data header alone, because this struct has no fields.
         */
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    
        private DevicePostureProviderAutomationClearPostureOverrideParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DevicePostureProviderAutomationClearPostureOverrideParams() {
            this(0);
        }

        public static DevicePostureProviderAutomationClearPostureOverrideParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        @SuppressWarnings("unchecked")
        public static DevicePostureProviderAutomationClearPostureOverrideParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
        

        public static DevicePostureProviderAutomationClearPostureOverrideParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            DevicePostureProviderAutomationClearPostureOverrideParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new DevicePostureProviderAutomationClearPostureOverrideParams(mainDataHeader.elementsOrVersion);
                
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }
        
        @Override
        public final void encode(Encoder encoder) {
            // Only the data header is written, since there are no fields to follow it.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }
    }
}
