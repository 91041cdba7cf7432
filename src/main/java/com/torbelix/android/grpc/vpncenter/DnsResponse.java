package com.torbelix.android.grpc.vpncenter;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** Protobuf-lite message {@code protobuf.DnsResponse} of the VPN center service: one streamed DNS server. */
public final class DnsResponse extends GeneratedMessageLite<DnsResponse, DnsResponse.Builder> {
  private DnsResponse() {}
  public static final int DNS_FIELD_NUMBER = 1;
  private Dns dns_;
  public boolean hasDns() {
    return dns_ != null;
  }
  public Dns getDns() {
    return dns_ == null ? Dns.getDefaultInstance() : dns_;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<DnsResponse, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DnsResponse();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {"dns_"};
        String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<DnsResponse> parser = PARSER;
        if (parser == null) {
          synchronized (DnsResponse.class) {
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

  private static final DnsResponse DEFAULT_INSTANCE;

  static {
    DnsResponse defaultInstance = new DnsResponse();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(DnsResponse.class, defaultInstance);
  }

  public static DnsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DnsResponse> PARSER;

  public static Parser<DnsResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
