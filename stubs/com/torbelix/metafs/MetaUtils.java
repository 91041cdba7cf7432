// Stand-in for the MetaFS Go binding's MetaUtils: the registrable domain (eTLD+1) of a host.
package com.torbelix.metafs;

import com.google.common.net.InternetDomainName;

public final class MetaUtils {
    private MetaUtils() {}

    /** E.g. "a.b.example.co.uk" gives "example.co.uk"; null when the host has none. */
    public static String getEffectiveDomain(String domain) {
        try {
            InternetDomainName name = InternetDomainName.from(domain);
            return name.isUnderPublicSuffix() ? name.topPrivateDomain().toString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
