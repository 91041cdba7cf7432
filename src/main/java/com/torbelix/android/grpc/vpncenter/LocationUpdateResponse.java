package com.torbelix.android.grpc.vpncenter;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** Protobuf-lite message {@code protobuf.LocationUpdateResponse} of the VPN center service: answer to a location update. */
public final class LocationUpdateResponse extends GeneratedMessageLite<LocationUpdateResponse, LocationUpdateResponse.Builder> {
  private LocationUpdateResponse() {}

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<LocationUpdateResponse, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new LocationUpdateResponse();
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
        Parser<LocationUpdateResponse> parser = PARSER;
        if (parser == null) {
          synchronized (LocationUpdateResponse.class) {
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

  private static final LocationUpdateResponse DEFAULT_INSTANCE;

  static {
    LocationUpdateResponse defaultInstance = new LocationUpdateResponse();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(LocationUpdateResponse.class, defaultInstance);
  }

  public static LocationUpdateResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<LocationUpdateResponse> PARSER;

  public static Parser<LocationUpdateResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
