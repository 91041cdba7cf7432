package com.torbelix.android.grpc.vpncenter;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import java.util.List;

/** Protobuf-lite message {@code protobuf.Location} of the VPN center service: a VPN location and its mimics. */
public final class Location extends GeneratedMessageLite<Location, Location.Builder> {
  private Location() {
    country_ = "";
    countryShort_ = "";
    city_ = "";
    countryFlag_ = "";
    mimics_ = emptyProtobufList();
  }
  public static final int ID_FIELD_NUMBER = 1;
  private long id_;
  public long getId() {
    return id_;
  }
  public static final int COUNTRY_FIELD_NUMBER = 2;
  private String country_;
  public String getCountry() {
    return country_;
  }
  public static final int COUNTRY_SHORT_FIELD_NUMBER = 3;
  private String countryShort_;
  public String getCountryShort() {
    return countryShort_;
  }
  public static final int CITY_FIELD_NUMBER = 4;
  private String city_;
  public String getCity() {
    return city_;
  }
  public static final int COUNTRY_FLAG_FIELD_NUMBER = 5;
  private String countryFlag_;
  public String getCountryFlag() {
    return countryFlag_;
  }
  public static final int MIMICS_FIELD_NUMBER = 6;
  private Internal.ProtobufList<Mimic> mimics_;
  public List<Mimic> getMimicsList() {
    return mimics_;
  }
  public int getMimicsCount() {
    return mimics_.size();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Location, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Location();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {"id_", "country_", "countryShort_", "city_", "countryFlag_", "mimics_", Mimic.class};
        String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<Location> parser = PARSER;
        if (parser == null) {
          synchronized (Location.class) {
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

  private static final Location DEFAULT_INSTANCE;

  static {
    Location defaultInstance = new Location();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(Location.class, defaultInstance);
  }

  public static Location getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Location> PARSER;

  public static Parser<Location> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
