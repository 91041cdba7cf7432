/*
 * Carries the single-method CallStackGenerator mojo interface across a message pipe. A caller's
 * Proxy sends an empty request struct marked with flags 1 and passes a ForwardToCallback receiver
 * along with it. On the other side, Stub checks the header, decodes the request and hands the
 * implementation a ProxyToResponder bound to the request id; its call serializes the call-stack
 * string and frame token into a response marked with flags 2. ForwardToCallback then checks that
 * ordinal and flag, decodes the response struct and invokes the caller's callback. MANAGER ties
 * these together and is also passed to the control-message helpers.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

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

class CallStackGenerator_Internal {
    /**
     * Names the interface "blink.mojom.CallStackGenerator" at version 0 and builds proxies, stubs
     * and arrays for the bindings runtime.
     */
    public static final Interface.Manager<CallStackGenerator, CallStackGenerator.Proxy> MANAGER =
            new Interface.Manager<CallStackGenerator, CallStackGenerator.Proxy>() {
        @Override
        public String getName() {
            return "blink.mojom.CallStackGenerator";
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(org.chromium.mojo.system.Core core, MessageReceiverWithResponder receiver) {
            return new Proxy(core, receiver);
        }

        @Override
        public Stub buildStub(
                org.chromium.mojo.system.Core core, CallStackGenerator serviceImpl) {
            return new Stub(core, serviceImpl);
        }

        @Override
        public CallStackGenerator[] buildArray(int size) {
            return new CallStackGenerator[size]; }
    };

    /**
     * Message type shared by the request, the response and both header checks; the stub dispatches
     * on it.
     */
    private static final int COLLECT_JAVA_SCRIPT_CALL_STACK_ORDINAL = 0;

    public static final class Proxy extends Interface.AbstractProxy implements CallStackGenerator.Proxy {
        public Proxy(org.chromium.mojo.system.Core core, MessageReceiverWithResponder receiver) {
            super(core, receiver);
        }

        @Override
        public void collectJavaScriptCallStack(CallStackGenerator.CollectJavaScriptCallStack_Response callback) {

            // The request has no fields, so the params struct is just its 8-byte header.
            Struct _message = new CallStackGeneratorCollectJavaScriptCallStackParams();

            // The header is built with flags 1 and request id 0L, and the ForwardToCallback object
            // is passed alongside as the receiver meant for the reply.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    COLLECT_JAVA_SCRIPT_CALL_STACK_ORDINAL,
                                    1,
                                    0L)),
                            new CallStackGeneratorCollectJavaScriptCallStackResponseParamsForwardToCallback(callback));
        }
    }

    public static final class Stub extends Interface.Stub<CallStackGenerator> {
        public Stub(org.chromium.mojo.system.Core core, CallStackGenerator impl) {
            super(core, impl);
        }

        /**
         * Handles messages that arrive without a responder; only the type -2 pipe control message
         * is accepted, so a CollectJavaScriptCallStack request delivered this way returns false.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The expected flags are 0, or 4 when the header carries bit 4, so both forms
                // pass; any other flag combination fails validation and the message is refused.
                if (!header.validateHeader(header.hasFlag(4)
                        ? 4
                        : 0)) {
                    return false;
                }
                switch(header.getType()) {
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decoding failures are printed to standard error and reported as false instead of
                // being thrown to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(header.hasFlag(4)
                        ? 5
                        : 1)) {
                    return false;
                }
                switch(header.getType()) {
                    case COLLECT_JAVA_SCRIPT_CALL_STACK_ORDINAL:
                    {
                        // The decoded params are discarded because they hold nothing, but decoding
                        // still runs, so a malformed payload throws DeserializationException and
                        // the method returns false before the implementation is reached.
                        CallStackGeneratorCollectJavaScriptCallStackParams.deserialize(messageWithHeader.getPayload());
                        // The implementation answers later through this responder, which keeps the
                        // request id so the reply can be tied to this request.
                        getImpl().collectJavaScriptCallStack(
                                new CallStackGeneratorCollectJavaScriptCallStackResponseParamsProxyToResponder(
                                        getCore(),
                                        receiver,
                                        header.getRequestId()));
                        return true;
                    }
                    // Type -1 is the run control message, answered through the same receiver.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(),
                                                                        MANAGER, messageWithHeader,
                                                                        receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    public static final class CallStackGeneratorCollectJavaScriptCallStackParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        /**
         * Only version 0 at 8 bytes is listed, and readAndValidateDataHeader checks the incoming
         * header against this table.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{
                new DataHeader(8, 0)
        };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private CallStackGeneratorCollectJavaScriptCallStackParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CallStackGeneratorCollectJavaScriptCallStackParams() {
            this(0);
        }

        public static CallStackGeneratorCollectJavaScriptCallStackParams deserialize(ByteBuffer data) {
            // The bytes are wrapped in a Message, with an empty list as its second argument,
            // before decoding.
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static CallStackGeneratorCollectJavaScriptCallStackParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CallStackGeneratorCollectJavaScriptCallStackParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Depth is raised before reading and lowered in finally, so the counter returns to its
            // earlier level even when header validation throws.
            decoder0.increaseStackDepth();
            CallStackGeneratorCollectJavaScriptCallStackParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new CallStackGeneratorCollectJavaScriptCallStackParams(mainDataHeader.elementsOrVersion);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void encode(Encoder encoder) {
            // Writing only the header is enough because the struct has no fields.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }
    }

    /**
     * Given to the implementation as its callback; each call produces one response message.
     */
    public static class CallStackGeneratorCollectJavaScriptCallStackResponseParamsProxyToResponder implements CallStackGenerator.CollectJavaScriptCallStack_Response {
        private final org.chromium.mojo.system.Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        public CallStackGeneratorCollectJavaScriptCallStackResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(String javascriptCallStack, LocalFrameToken frameToken) {

            CallStackGeneratorCollectJavaScriptCallStackResponseParams _response = new CallStackGeneratorCollectJavaScriptCallStackResponseParams();
            _response.javascriptCallStack = javascriptCallStack;
            _response.frameToken = frameToken;
            // The ordinal, flags 2 and the saved request id form the header that ForwardToCallback
            // validates on the caller side.
            ServiceMessage _result = _response.serializeWithHeader(mCore,
                                                                   new MessageHeader(
                                                                           COLLECT_JAVA_SCRIPT_CALL_STACK_ORDINAL,
                                                                           2,
                                                                           mRequestId));
            mMessageReceiver.accept(_result);
        }
    }

    /**
     * Receives the response on the caller side and unpacks it for the callback that was supplied
     * to Proxy.
     */
    public static class CallStackGeneratorCollectJavaScriptCallStackResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable implements MessageReceiver {
        private final CallStackGenerator.CollectJavaScriptCallStack_Response mCallback;

        public CallStackGeneratorCollectJavaScriptCallStackResponseParamsForwardToCallback(
                CallStackGenerator.CollectJavaScriptCallStack_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Rejects any message that does not carry this ordinal with flags 2, the values
                // the responder writes.
                if (!messageWithHeader.getHeader().validateHeader(COLLECT_JAVA_SCRIPT_CALL_STACK_ORDINAL,
                                                                  2)) {
                    return false;
                }
                CallStackGeneratorCollectJavaScriptCallStackResponseParams response = CallStackGeneratorCollectJavaScriptCallStackResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.javascriptCallStack, response.frameToken);
                return true;
            } catch (DeserializationException e) {
                // Unlike Stub, this path returns false on decoding failure without printing
                // anything.
                return false;
            }
        }
    }

    public static final class CallStackGeneratorCollectJavaScriptCallStackResponseParams extends Struct {

        /**
         * 24 bytes: an 8-byte header, then a string pointer at offset 8 and a frame-token pointer
         * at offset 16.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{
                new DataHeader(24, 0)
        };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String javascriptCallStack;
        public LocalFrameToken frameToken;

        private CallStackGeneratorCollectJavaScriptCallStackResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CallStackGeneratorCollectJavaScriptCallStackResponseParams() {
            this(0);
        }

        public static CallStackGeneratorCollectJavaScriptCallStackResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static CallStackGeneratorCollectJavaScriptCallStackResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CallStackGeneratorCollectJavaScriptCallStackResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CallStackGeneratorCollectJavaScriptCallStackResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new CallStackGeneratorCollectJavaScriptCallStackResponseParams(mainDataHeader.elementsOrVersion);

                // The call-stack string is read with nullable false, while the frame-token pointer
                // at 16 is read with nullable true.
                result.javascriptCallStack = decoder0.readString(8, false);

                result.frameToken = LocalFrameToken.decode(decoder0.readPointer(16, true));

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Offsets and nullability mirror decode: the string at 8 is non-nullable and the token
            // at 16 is nullable.
            encoder0.encode(this.javascriptCallStack, 8, false);

            encoder0.encode(this.frameToken, 16, true);

        }
    }
}
