/*
 * Describes a gRPC service with four calls: three server-streaming calls (Locations, Dnses,
 * LocationUpdate) and one unary call (CertAuthority). It supplies client stubs and a server base
 * class for that service. Each call's method descriptor is built on first use and cached in a
 * volatile static field, and the service descriptor gathers all four. Client stubs in async,
 * blocking and future styles open calls on a channel using those descriptors, and the future stub
 * covers only the unary call. On the server side, bindService wraps the implementation in
 * MethodHandlers objects keyed by an integer id, and each incoming request is routed by that id to
 * the matching overridable method.
 */
package com.torbelix.android.grpc.vpncenter;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncServerStreamingCall;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingServerStreamingCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncServerStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public final class VpnCenterGrpc {

  private VpnCenterGrpc() {}

  /**
   * Prefix of every full method name. generateFullMethodName joins it with a call name as
   * "service/method", so the Locations call becomes "protobuf.VpnCenter/Locations".
   */
  public static final String SERVICE_NAME = "protobuf.VpnCenter";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.LocationRequest,
      com.torbelix.android.grpc.vpncenter.LocationResponse> getLocationsMethod;

  /**
   * Uses double-checked locking. The first read of the volatile field skips the lock once the
   * descriptor exists, and the second read inside the lock stops two racing threads from both
   * building one. The descriptor marks the call as server-streaming and samples it for local
   * tracing. It marshals both messages with protobuf-lite, using each type's default instance as
   * the parser prototype.
   */
  public static io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.LocationRequest,
      com.torbelix.android.grpc.vpncenter.LocationResponse> getLocationsMethod() {
    io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.LocationRequest, com.torbelix.android.grpc.vpncenter.LocationResponse> getLocationsMethod;
    // Reads the volatile field into a local once, so the fast path costs a single volatile read
    // and returns that same reference.
    if ((getLocationsMethod = VpnCenterGrpc.getLocationsMethod) == null) {
      synchronized (VpnCenterGrpc.class) {
        if ((getLocationsMethod = VpnCenterGrpc.getLocationsMethod) == null) {
          VpnCenterGrpc.getLocationsMethod = getLocationsMethod =
              io.grpc.MethodDescriptor.<com.torbelix.android.grpc.vpncenter.LocationRequest, com.torbelix.android.grpc.vpncenter.LocationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Locations"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.torbelix.android.grpc.vpncenter.LocationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.torbelix.android.grpc.vpncenter.LocationResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getLocationsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.DnsRequest,
      com.torbelix.android.grpc.vpncenter.DnsResponse> getDnsesMethod;

  /**
   * Same lazy, locked construction as getLocationsMethod, here for the server-streaming Dnses
   * call.
   */
  public static io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.DnsRequest,
      com.torbelix.android.grpc.vpncenter.DnsResponse> getDnsesMethod() {
    io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.DnsRequest, com.torbelix.android.grpc.vpncenter.DnsResponse> getDnsesMethod;
    if ((getDnsesMethod = VpnCenterGrpc.getDnsesMethod) == null) {
      synchronized (VpnCenterGrpc.class) {
        if ((getDnsesMethod = VpnCenterGrpc.getDnsesMethod) == null) {
          VpnCenterGrpc.getDnsesMethod = getDnsesMethod =
              io.grpc.MethodDescriptor.<com.torbelix.android.grpc.vpncenter.DnsRequest, com.torbelix.android.grpc.vpncenter.DnsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Dnses"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.torbelix.android.grpc.vpncenter.DnsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.torbelix.android.grpc.vpncenter.DnsResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDnsesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.CertsRequest,
      com.torbelix.android.grpc.vpncenter.CertsResponse> getCertAuthorityMethod;

  /**
   * Same lazy, locked construction, but typed UNARY, so one CertsRequest yields exactly one
   * CertsResponse or an error.
   */
  public static io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.CertsRequest,
      com.torbelix.android.grpc.vpncenter.CertsResponse> getCertAuthorityMethod() {
    io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.CertsRequest, com.torbelix.android.grpc.vpncenter.CertsResponse> getCertAuthorityMethod;
    if ((getCertAuthorityMethod = VpnCenterGrpc.getCertAuthorityMethod) == null) {
      synchronized (VpnCenterGrpc.class) {
        if ((getCertAuthorityMethod = VpnCenterGrpc.getCertAuthorityMethod) == null) {
          VpnCenterGrpc.getCertAuthorityMethod = getCertAuthorityMethod =
              io.grpc.MethodDescriptor.<com.torbelix.android.grpc.vpncenter.CertsRequest, com.torbelix.android.grpc.vpncenter.CertsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CertAuthority"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.torbelix.android.grpc.vpncenter.CertsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.torbelix.android.grpc.vpncenter.CertsResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCertAuthorityMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.LocationUpdateRequest,
      com.torbelix.android.grpc.vpncenter.LocationUpdateResponse> getLocationUpdateMethod;

  /**
   * Same lazy, locked construction, for the server-streaming LocationUpdate call.
   */
  public static io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.LocationUpdateRequest,
      com.torbelix.android.grpc.vpncenter.LocationUpdateResponse> getLocationUpdateMethod() {
    io.grpc.MethodDescriptor<com.torbelix.android.grpc.vpncenter.LocationUpdateRequest, com.torbelix.android.grpc.vpncenter.LocationUpdateResponse> getLocationUpdateMethod;
    if ((getLocationUpdateMethod = VpnCenterGrpc.getLocationUpdateMethod) == null) {
      synchronized (VpnCenterGrpc.class) {
        if ((getLocationUpdateMethod = VpnCenterGrpc.getLocationUpdateMethod) == null) {
          VpnCenterGrpc.getLocationUpdateMethod = getLocationUpdateMethod =
              io.grpc.MethodDescriptor.<com.torbelix.android.grpc.vpncenter.LocationUpdateRequest, com.torbelix.android.grpc.vpncenter.LocationUpdateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "LocationUpdate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.torbelix.android.grpc.vpncenter.LocationUpdateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.torbelix.android.grpc.vpncenter.LocationUpdateResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getLocationUpdateMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static VpnCenterStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create this stub type now and again later, for copies with
    // changed CallOptions. The first stub starts with default call options.
    io.grpc.stub.AbstractStub.StubFactory<VpnCenterStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<VpnCenterStub>() {
        @java.lang.Override
        public VpnCenterStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new VpnCenterStub(channel, callOptions);
        }
      };
    return VpnCenterStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static VpnCenterBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing blocking stubs that share the given channel.
    io.grpc.stub.AbstractStub.StubFactory<VpnCenterBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<VpnCenterBlockingStub>() {
        @java.lang.Override
        public VpnCenterBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new VpnCenterBlockingStub(channel, callOptions);
        }
      };
    return VpnCenterBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static VpnCenterFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing future stubs that share the given channel.
    io.grpc.stub.AbstractStub.StubFactory<VpnCenterFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<VpnCenterFutureStub>() {
        @java.lang.Override
        public VpnCenterFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new VpnCenterFutureStub(channel, callOptions);
        }
      };
    return VpnCenterFutureStub.newStub(factory, channel);
  }

  /**
   * Cached descriptor listing all four calls. Like the method descriptors, it is built once on
   * first request under the class lock.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Calls each method getter while holding the class lock. Those getters lock the same monitor
   * again, which works because Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (VpnCenterGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getLocationsMethod())
              .addMethod(getDnsesMethod())
              .addMethod(getCertAuthorityMethod())
              .addMethod(getLocationUpdateMethod())
              .build();
        }
      }
    }
    return result;
  }

  /**
   * Server base class. Each of the four call methods answers with an UNIMPLEMENTED status until a
   * subclass overrides it.
   */
  public static abstract class VpnCenterImplBase implements io.grpc.BindableService {

    public void locations(com.torbelix.android.grpc.vpncenter.LocationRequest request,
        io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.LocationResponse> responseObserver) {
      // asyncUnimplementedUnaryCall only closes the observer with an error, so it serves streaming
      // calls here as well; no responses are sent.
      asyncUnimplementedUnaryCall(getLocationsMethod(), responseObserver);
    }

    public void dnses(com.torbelix.android.grpc.vpncenter.DnsRequest request,
        io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.DnsResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getDnsesMethod(), responseObserver);
    }

    public void certAuthority(com.torbelix.android.grpc.vpncenter.CertsRequest request,
        io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.CertsResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getCertAuthorityMethod(), responseObserver);
    }

    public void locationUpdate(com.torbelix.android.grpc.vpncenter.LocationUpdateRequest request,
        io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.LocationUpdateResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getLocationUpdateMethod(), responseObserver);
    }

    /**
     * Final, so the wiring cannot be replaced by a subclass. Each call is registered with its
     * descriptor and a MethodHandlers holding this instance and the call's id. That handler is
     * wrapped in the adapter for its call type: server streaming for three calls, unary for
     * CertAuthority. The adapter chosen must match the type set in the descriptor.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getLocationsMethod(),
            asyncServerStreamingCall(
              new MethodHandlers<
                com.torbelix.android.grpc.vpncenter.LocationRequest,
                com.torbelix.android.grpc.vpncenter.LocationResponse>(
                  this, METHODID_LOCATIONS)))
          .addMethod(
            getDnsesMethod(),
            asyncServerStreamingCall(
              new MethodHandlers<
                com.torbelix.android.grpc.vpncenter.DnsRequest,
                com.torbelix.android.grpc.vpncenter.DnsResponse>(
                  this, METHODID_DNSES)))
          .addMethod(
            getCertAuthorityMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.torbelix.android.grpc.vpncenter.CertsRequest,
                com.torbelix.android.grpc.vpncenter.CertsResponse>(
                  this, METHODID_CERT_AUTHORITY)))
          .addMethod(
            getLocationUpdateMethod(),
            asyncServerStreamingCall(
              new MethodHandlers<
                com.torbelix.android.grpc.vpncenter.LocationUpdateRequest,
                com.torbelix.android.grpc.vpncenter.LocationUpdateResponse>(
                  this, METHODID_LOCATION_UPDATE)))
          .build();
    }
  }

  /**
   * Async client stub. Each method starts a call and returns at once; responses, completion or an
   * error arrive later through the given observer.
   */
  public static final class VpnCenterStub extends io.grpc.stub.AbstractAsyncStub<VpnCenterStub> {
    private VpnCenterStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when it derives a stub with new options, for example a deadline, so
     * the copy keeps this concrete type.
     */
    @java.lang.Override
    protected VpnCenterStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new VpnCenterStub(channel, callOptions);
    }

    public void locations(com.torbelix.android.grpc.vpncenter.LocationRequest request,
        io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.LocationResponse> responseObserver) {
      // Opens a fresh ClientCall for each invocation, with this stub's channel and call options.
      // It then sends the single request and half-closes.
      asyncServerStreamingCall(
          getChannel().newCall(getLocationsMethod(), getCallOptions()), request, responseObserver);
    }

    public void dnses(com.torbelix.android.grpc.vpncenter.DnsRequest request,
        io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.DnsResponse> responseObserver) {
      asyncServerStreamingCall(
          getChannel().newCall(getDnsesMethod(), getCallOptions()), request, responseObserver);
    }

    public void certAuthority(com.torbelix.android.grpc.vpncenter.CertsRequest request,
        io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.CertsResponse> responseObserver) {
      // For this unary call the observer gets one onNext followed by onCompleted, or only onError.
      asyncUnaryCall(
          getChannel().newCall(getCertAuthorityMethod(), getCallOptions()), request, responseObserver);
    }

    public void locationUpdate(com.torbelix.android.grpc.vpncenter.LocationUpdateRequest request,
        io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.LocationUpdateResponse> responseObserver) {
      asyncServerStreamingCall(
          getChannel().newCall(getLocationUpdateMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. The unary method waits for its single response. The streaming methods
   * return an Iterator whose hasNext blocks until the next message or the end of the stream.
   */
  public static final class VpnCenterBlockingStub extends io.grpc.stub.AbstractBlockingStub<VpnCenterBlockingStub> {
    private VpnCenterBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected VpnCenterBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new VpnCenterBlockingStub(channel, callOptions);
    }

    public java.util.Iterator<com.torbelix.android.grpc.vpncenter.LocationResponse> locations(
        com.torbelix.android.grpc.vpncenter.LocationRequest request) {
      // Call failures surface as StatusRuntimeException, thrown while iterating with hasNext or
      // next.
      return blockingServerStreamingCall(
          getChannel(), getLocationsMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<com.torbelix.android.grpc.vpncenter.DnsResponse> dnses(
        com.torbelix.android.grpc.vpncenter.DnsRequest request) {
      return blockingServerStreamingCall(
          getChannel(), getDnsesMethod(), getCallOptions(), request);
    }

    public com.torbelix.android.grpc.vpncenter.CertsResponse certAuthority(com.torbelix.android.grpc.vpncenter.CertsRequest request) {
      // Blocks the calling thread until the response arrives. If the call fails, it throws
      // StatusRuntimeException.
      return blockingUnaryCall(
          getChannel(), getCertAuthorityMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<com.torbelix.android.grpc.vpncenter.LocationUpdateResponse> locationUpdate(
        com.torbelix.android.grpc.vpncenter.LocationUpdateRequest request) {
      return blockingServerStreamingCall(
          getChannel(), getLocationUpdateMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub. Only CertAuthority is offered, because a ListenableFuture holds one result and
   * the other three calls stream.
   */
  public static final class VpnCenterFutureStub extends io.grpc.stub.AbstractFutureStub<VpnCenterFutureStub> {
    private VpnCenterFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected VpnCenterFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new VpnCenterFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.torbelix.android.grpc.vpncenter.CertsResponse> certAuthority(
        com.torbelix.android.grpc.vpncenter.CertsRequest request) {
      // The future completes with the response, or fails with the call's status wrapped in a
      // StatusRuntimeException.
      return futureUnaryCall(
          getChannel().newCall(getCertAuthorityMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that bindService stores in each MethodHandlers and that invoke switches on. Each must be
   * distinct and have a matching case there.
   */
  private static final int METHODID_LOCATIONS = 0;
  private static final int METHODID_DNSES = 1;
  private static final int METHODID_CERT_AUTHORITY = 2;
  private static final int METHODID_LOCATION_UPDATE = 3;

  /**
   * One adapter class covers every call shape. gRPC calls the single-request invoke for unary and
   * server-streaming methods, and the observer-returning invoke for client and bidi streaming.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final VpnCenterImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(VpnCenterImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs each id with the descriptor whose
      // request and response types match the target method.
      switch (methodId) {
        case METHODID_LOCATIONS:
          serviceImpl.locations((com.torbelix.android.grpc.vpncenter.LocationRequest) request,
              (io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.LocationResponse>) responseObserver);
          break;
        case METHODID_DNSES:
          serviceImpl.dnses((com.torbelix.android.grpc.vpncenter.DnsRequest) request,
              (io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.DnsResponse>) responseObserver);
          break;
        case METHODID_CERT_AUTHORITY:
          serviceImpl.certAuthority((com.torbelix.android.grpc.vpncenter.CertsRequest) request,
              (io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.CertsResponse>) responseObserver);
          break;
        case METHODID_LOCATION_UPDATE:
          serviceImpl.locationUpdate((com.torbelix.android.grpc.vpncenter.LocationUpdateRequest) request,
              (io.grpc.stub.StreamObserver<com.torbelix.android.grpc.vpncenter.LocationUpdateResponse>) responseObserver);
          break;
        default:
          // Reached only if an id was registered without a matching case here.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No call in this service streams requests, so every id falls to the error. The registered
      // unary and server-streaming calls never take this path.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

}
