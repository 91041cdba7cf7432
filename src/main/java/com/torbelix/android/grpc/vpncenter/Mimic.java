package com.torbelix.android.grpc.vpncenter;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** Protobuf-lite message {@code protobuf.Mimic} of the VPN center service: one mimic proxy of a location. */
public final class Mimic extends GeneratedMessageLite<Mimic, Mimic.Builder> {
  private Mimic() {
    ipAddress_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private long id_;
  public long getId() {
    return id_;
  }
  public static final int IP_VERSION_FIELD_NUMBER = 2;
  private int ipVersion_;
  public int getIpVersion() {
    return ipVersion_;
  }
  public static final int IP_ADDRESS_FIELD_NUMBER = 3;
  private String ipAddress_;
  public String getIpAddress() {
    return ipAddress_;
  }
  public static final int PORT_FIELD_NUMBER = 4;
  private int port_;
  public int getPort() {
    return port_;
  }
  public static final int FRISKY_PORT_FIELD_NUMBER = 5;
  private int friskyPort_;
  public int getFriskyPort() {
    return friskyPort_;
  }
  public static final int FRISKY_WEIGHT_FIELD_NUMBER = 6;
  private double friskyWeight_;
  public double getFriskyWeight() {
    return friskyWeight_;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Mimic, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Mimic();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {"id_", "ipVersion_", "ipAddress_", "port_", "friskyPort_", "friskyWeight_"};
        String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0002\u0002\u0004\u0003\u0208\u0004\u0004\u0005\u0004\u0006\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<Mimic> parser = PARSER;
        if (parser == null) {
          synchronized (Mimic.class) {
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

  private static final Mimic DEFAULT_INSTANCE;

  static {
    Mimic defaultInstance = new Mimic();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(Mimic.class, defaultInstance);
  }

  public static Mimic getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Mimic> PARSER;

  public static Parser<Mimic> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
