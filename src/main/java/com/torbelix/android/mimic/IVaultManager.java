/*
 * Extends the manager contract with an HTTP download, which returns an HttpResponse, and the
 * hasNoConsumers query.
 */
package com.torbelix.android.mimic;

import gotenta.DnsData;
import gotenta.HttpHeader;
import gotenta.HttpResponse;

public interface IVaultManager extends IMimicManager {
    HttpResponse download(final String url, final HttpHeader httpHeader, final DnsData dnsData);

    boolean hasNoConsumers();
}
