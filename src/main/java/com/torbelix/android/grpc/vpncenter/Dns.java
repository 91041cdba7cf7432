package com.torbelix.android.grpc.vpncenter;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import java.util.List;

/** Protobuf-lite message {@code protobuf.Dns} of the VPN center service: a DNS server offered by the VPN center. */
public final class Dns extends GeneratedMessageLite<Dns, Dns.Builder> {
  private Dns() {
    name_ = "";
    iPv4_ = emptyProtobufList();
    iPv6_ = emptyProtobufList();
    tLSHostname_ = emptyProtobufList();
  }
  public static final int ID_FIELD_NUMBER = 1;
  private long id_;
  public long getId() {
    return id_;
  }
  public static final int NAME_FIELD_NUMBER = 2;
  private String name_;
  public String getName() {
    return name_;
  }
  public static final int TLSENABLED_FIELD_NUMBER = 3;
  private boolean tLSEnabled_;
  public boolean getTLSEnabled() {
    return tLSEnabled_;
  }
  public static final int IPV4_FIELD_NUMBER = 4;
  private Internal.ProtobufList<String> iPv4_;
  public List<String> getIPv4List() {
    return iPv4_;
  }
  public int getIPv4Count() {
    return iPv4_.size();
  }
  public static final int IPV6_FIELD_NUMBER = 5;
  private Internal.ProtobufList<String> iPv6_;
  public List<String> getIPv6List() {
    return iPv6_;
  }
  public int getIPv6Count() {
    return iPv6_.size();
  }
  public static final int TLSHOSTNAME_FIELD_NUMBER = 6;
  private Internal.ProtobufList<String> tLSHostname_;
  public List<String> getTLSHostnameList() {
    return tLSHostname_;
  }
  public int getTLSHostnameCount() {
    return tLSHostname_.size();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Dns, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Dns();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {"id_", "name_", "tLSEnabled_", "iPv4_", "iPv6_", "tLSHostname_"};
        String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0003\u0000\u0001\u0002\u0002\u0208\u0003\u0007\u0004\u021a\u0005\u021a\u0006\u021a";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<Dns> parser = PARSER;
        if (parser == null) {
          synchronized (Dns.class) {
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

  private static final Dns DEFAULT_INSTANCE;

  static {
    Dns defaultInstance = new Dns();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(Dns.class, defaultInstance);
  }

  public static Dns getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Dns> PARSER;

  public static Parser<Dns> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
