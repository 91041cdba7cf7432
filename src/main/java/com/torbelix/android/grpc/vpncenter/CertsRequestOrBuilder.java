package com.torbelix.android.grpc.vpncenter;

/** Read access shared by {@link CertsRequest} and its builder. */
public interface CertsRequestOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
