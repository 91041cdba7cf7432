/*
 * Routes four Fido2CredentialRequest native calls through static GEN_JNI entry points: two turn
 * option buffers into JSON strings, and two turn JSON responses into byte arrays. Callers obtain
 * an implementation through get(), which picks between a registered test instance and a new
 * forwarding instance based on GEN_JNI testing flags.
 */
package org.chromium.components.webauthn;

import java.nio.ByteBuffer;

import org.jni_zero.CheckDiscard;
import org.jni_zero.GEN_JNI;
import org.jni_zero.JniStaticTestMocker;
import org.jni_zero.NativeLibraryLoadedStatus;

@CheckDiscard("crbug.com/993421")
public class Fido2CredentialRequestJni implements Fido2CredentialRequest.Natives {
    public static final JniStaticTestMocker<Fido2CredentialRequest.Natives> TEST_HOOKS =
            new JniStaticTestMocker<Fido2CredentialRequest.Natives>() {
                @Override
                public void setInstanceForTesting(Fido2CredentialRequest.Natives instance) {
                    // Registering a mock is refused outright unless testing is enabled, so
                    // production code cannot swap the native implementation.
                    if (!GEN_JNI.TESTING_ENABLED) {
                        throw new RuntimeException("Tried to set a JNI mock when mocks aren't"
                                + " enabled!");
                    }
                    Fido2CredentialRequestJni.setTestInstance(instance);
                }
            };
    /**
     * Shared by every get() call; it stays in effect until replaced, and passing null restores the
     * normal path.
     */
    private static Fido2CredentialRequest.Natives testInstance;

public static void setTestInstance(Fido2CredentialRequest.Natives instance) {
    testInstance = instance;
}

public static Fido2CredentialRequest.Natives get() {
    if (GEN_JNI.TESTING_ENABLED) {
        if (testInstance != null) {
            return testInstance;
        }
        // With mocks required and none set, the call fails here instead of silently reaching the
        // real native library.
        if (GEN_JNI.REQUIRE_MOCK) {
            throw new UnsupportedOperationException("No mock found for the native implementation"
                    + " of Fido2CredentialRequest.Natives. The"
                    + " current configuration requires implementations be mocked.");
        }
    }
    // Checks that the native library is loaded before handing out an instance whose methods call
    // into it.
    NativeLibraryLoadedStatus.checkLoaded();
    return new Fido2CredentialRequestJni();
}

@Override
public String createOptionsToJson(ByteBuffer optionsByteBuffer) {
    // Each method forwards its argument unchanged and returns the native result as is.
    return GEN_JNI.org_chromium_components_webauthn_Fido2CredentialRequest_createOptionsToJson(optionsByteBuffer);
}

@Override
public byte[] getCredentialResponseFromJson(String jsonResponseBytes) {
    return GEN_JNI.org_chromium_components_webauthn_Fido2CredentialRequest_getCredentialResponseFromJson(jsonResponseBytes);
}

@Override
public String getOptionsToJson(ByteBuffer optionsByteBuffer) {
    return GEN_JNI.org_chromium_components_webauthn_Fido2CredentialRequest_getOptionsToJson(optionsByteBuffer);
}

@Override
public byte[] makeCredentialResponseFromJson(String jsonResponseBytes) {
    return GEN_JNI.org_chromium_components_webauthn_Fido2CredentialRequest_makeCredentialResponseFromJson(jsonResponseBytes);
}
}
