// Robolectric shadow standing in for the native (Go) side of the gomobile class ublock.Ublock.
// Its filter form is plain UTF-8 text (see ShadowUBlockHelper); binary rule data is refused.
package com.torbelix.stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ublock.UBlockHelper;
import ublock.Ublock;

@Implements(value = Ublock.class, isInAndroidSdk = false)
public class ShadowUblock {
    @Implementation
    protected static void _init() {}

    @Implementation
    protected static void setLoggingEnabled(boolean enabled) {}

    @Implementation
    protected static UBlockHelper deserialize(byte[] data) throws Exception {
        final ShadowUBlockHelper.Rules rules = ShadowUBlockHelper.Rules.parse(data);
        final UBlockHelper helper = new UBlockHelper();
        ShadowUBlockHelper.attach(helper.incRefnum(), rules);
        return helper;
    }
}
