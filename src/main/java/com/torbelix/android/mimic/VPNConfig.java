package com.torbelix.android.mimic;

import com.torbelix.android.repo.props.Vpns;

@SuppressWarnings("WeakerAccess")
public final class VPNConfig{
    private static final String CA = "tenta.ca";

    /**
     * @return stored certificate authority, or null if none is set
     */
    public static String getCA(){
        return Vpns.getString(CA, null);
    }

    /**
     * Stores the PEM under the same key that getCA reads.
     */
    public static void updateCertAuthority(final String pem){
        Vpns.set(CA, pem);
    }
}
