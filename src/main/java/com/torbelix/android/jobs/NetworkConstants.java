package com.torbelix.android.jobs;

/** Marks the classes that sync over the network (VPN center, fastest-location pings). */
public interface NetworkConstants {
}
