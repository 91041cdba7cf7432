package com.torbelix.android.grpc.vpncenter;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** Protobuf-lite message {@code protobuf.DnsRequest} of the VPN center service: asks for the stream of DNS servers. */
public final class DnsRequest extends GeneratedMessageLite<DnsRequest, DnsRequest.Builder> {
  private DnsRequest() {}

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<DnsRequest, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DnsRequest();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {};
        String info = "\u0000\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<DnsRequest> parser = PARSER;
        if (parser == null) {
          synchronized (DnsRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  private static final DnsRequest DEFAULT_INSTANCE;

  static {
    DnsRequest defaultInstance = new DnsRequest();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(DnsRequest.class, defaultInstance);
  }

  public static DnsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DnsRequest> PARSER;

  public static Parser<DnsRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
