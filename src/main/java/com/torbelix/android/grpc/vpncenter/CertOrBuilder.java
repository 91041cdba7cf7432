package com.torbelix.android.grpc.vpncenter;

/** Read access shared by {@link Cert} and its builder. */
public interface CertOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  String getCA();

  com.google.protobuf.ByteString getCABytes();
}
