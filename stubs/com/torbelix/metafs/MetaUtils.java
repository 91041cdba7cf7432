// Stand-in for the MetaFS Go binding's MetaUtils: the registrable domain (eTLD+1) of a host or of a URL's host.
package com.torbelix.metafs;

import com.google.common.net.InternetDomainName;

import java.net.URI;

public final class MetaUtils {
    private MetaUtils() {}

    /** E.g. "a.b.example.co.uk" or "https://a.b.example.co.uk/x" gives "example.co.uk"; null when the host has none. */
    public static String getEffectiveDomain(String domain) {
        try {
            String host = URI.create(domain).getHost();
            InternetDomainName name = InternetDomainName.from(host != null ? host : domain);
            return name.isUnderPublicSuffix() ? name.topPrivateDomain().toString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
