package com.torbelix.android.grpc.vpncenter;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** Protobuf-lite message {@code protobuf.CertsResponse} of the VPN center service: the certificate authority. */
public final class CertsResponse extends GeneratedMessageLite<CertsResponse, CertsResponse.Builder> {
  private CertsResponse() {}
  public static final int CERT_FIELD_NUMBER = 1;
  private Cert cert_;
  public boolean hasCert() {
    return cert_ != null;
  }
  public Cert getCert() {
    return cert_ == null ? Cert.getDefaultInstance() : cert_;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<CertsResponse, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new CertsResponse();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {"cert_"};
        String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<CertsResponse> parser = PARSER;
        if (parser == null) {
          synchronized (CertsResponse.class) {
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

  private static final CertsResponse DEFAULT_INSTANCE;

  static {
    CertsResponse defaultInstance = new CertsResponse();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(CertsResponse.class, defaultInstance);
  }

  public static CertsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<CertsResponse> PARSER;

  public static Parser<CertsResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
