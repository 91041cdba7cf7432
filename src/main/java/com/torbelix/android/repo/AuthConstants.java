/*
 * Holds a PEM-encoded public key as a string constant, together with the key name it is stored
 * under. The interface carries only these two constants and has no behaviour.
 */
package com.torbelix.android.repo;

public interface AuthConstants {

    String AUTH_CERT_KEY = "account.auth_access.pem";
    /**
     * The lines are joined with \n, keeping the PEM layout of a header, base64 body lines and a
     * footer.
     */
    String AUTH_CERT =
            "-----BEGIN PUBLIC KEY-----\n" +
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsIQui+j9akCoEY6hp2x6\n" +
                    "e3yMs5hcWMsVr8IbiEyj9DOIGxxTiVUKzxoWokEd9V1i1HxL8uw0hT+AO9YmORXW\n" +
                    "Eo9y/JwOZ+5ppzChkO1uNWbthldK+DbarJLzR9htGFI306Jf/SCGpdQDygi5VGv+\n" +
                    "Dey/OJmgc/DaWOjKOLOakGC6N5tw64SL13JFDNDXJlPBCSRhGmcqnsIptiBPwnQC\n" +
                    "TLGwd+eA1YOvhIsagMRTxayvnT6AT3EAvfWu2xInynvMpVL8tsFDhfesn1DVnaQe\n" +
                    "xc7+Fowd7geqU0T1zTXXKEhVH6KF/6TCf142WtvXzhMrCrq+hPvJckKW6eRqwyV6\n" +
                    "xQIDAQAB\n" +
                    "-----END PUBLIC KEY-----";
}
