// Stand-in for Chromium's org.chromium.components.webauthn.Fido2CredentialRequest: only the Natives
// interface that the checked-in Fido2CredentialRequestJni implements.
package org.chromium.components.webauthn;

import java.nio.ByteBuffer;

public class Fido2CredentialRequest {
    public interface Natives {
        String createOptionsToJson(ByteBuffer optionsByteBuffer);
        byte[] getCredentialResponseFromJson(String jsonResponseBytes);
        String getOptionsToJson(ByteBuffer optionsByteBuffer);
        byte[] makeCredentialResponseFromJson(String jsonResponseBytes);
    }
}
