/*
 * Derives PIN-based encryption keys, keeps their random inputs in default SharedPreferences, and
 * rekeys registered repositories and MetaFS helpers when the PIN is enrolled or changed. A master
 * key is PBKDF output over the PIN and a stored random salt. Each purpose key is the 512-bit hash
 * of the master key concatenated with a stored random usage suffix, so one master key yields
 * separate DB and per-database MetaFS keys. Salt, suffixes and challenge are created on first read
 * and stored Base64-encoded. registerRepository and setMetaFsHelpers must run before
 * onEnrollUpgrade, because rekeying walks those static holders.
 */
package com.torbelix.android.repo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import com.torbelix.android.utils.TentaUtils;

import gotentacrypto.Gotentacrypto;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("WeakerAccess")
public final class AuthenticationUtils {

    private static final String                   TENTA_AUTHENTICATION_HASH_ALGORITHM = "SHA-512";
    /**
     * 512 bits gives the 64-byte HASH_SIZE derived below, which also sizes the challenge and the
     * usage suffixes.
     */
    private static final int                      TENTA_AUTHENTICATION_HASH_BITS      = 512;
    private static final String                   TENTA_AUTHENTICATION_PBKDF_ALGORITHM = "PBKDF2withHmacSHA1";
    private static final int                      TENTA_AUTHENTICATION_PBKDF_ITERATION = 1024;
    /**
     * Given in bits; KEY_LENGTH_BYTES divides by 8, so the native PBKDF call asks for 64 bytes.
     */
    private static final int                      TENTA_AUTHENTICATION_KEY_LENGTH = 512;
    private static final String                   TENTA_AUTHENTICATION_PRNG_ALGORITHM = "NativePRNGNonBlocking";
    private static final String                   TENTA_AUTHENTICATION_HMAC_ALGORITHM = "HmacSHA256";

    /**
     * Every preference key this class owns starts with this prefix, except the literal
     * "Tenta.Key.*" entries used in the methods.
     */
    private static final String                   PREFIX = "Tenta.Authentication";

    private static final String                   TENTA_AUTHENTICATION_DATABASE_USAGE_SUFFIX = PREFIX+".database_usage_suffix";
    private static final String                   TENTA_AUTHENTICATION_PBKDF_SALT = PREFIX+".pbkdf_salt";
    private static final String                   TENTA_AUTHENTICATION_MASTER_CHALLENGE = PREFIX+".master_challenge";
    private static final String                   TENTA_AUTHENTICATION_MASTER_CHALLENGE_ENCODED = PREFIX+".master_challenge_encoded";
    private static final String                   TENTA_AUTHENTICATION_UNLOCK_USAGE_SUFFIX = PREFIX+".unlock_usage_suffix";
    /**
     * The trailing dot lets a database name be appended, e.g. name "notes" gives PREFIX +
     * ".metafs_usage_suffix.notes", one suffix per database.
     */
    private static final String                   TENTA_AUTHENTICATION_METAFS_USAGE_SUFFIX = PREFIX+".metafs_usage_suffix.";

    /**
     * onEnrollUpgrade always leaves this at SECOND_CHALLENGE, whatever value it starts from;
     * DEFAULT is what a missing entry reads as.
     */
    public static final String TENTA_AUTHENTICATION_PIN_VERSION = PREFIX+".pin_version";
    private static final int    TENTA_AUTHENTICATION_PIN_VERSION_DEFAULT = 0;
    private static final int    TENTA_AUTHENTICATION_PIN_VERSION_FIRST_CHALLENGE = 1;
    private static final int    TENTA_AUTHENTICATION_PIN_VERSION_SECOND_CHALLENGE = 2;

    /**
     * Salt length in bytes, separate from the 64-byte hash-derived sizes even though the value
     * matches.
     */
    private static final int                      TENTA_AUTHENTICATION_PBKDF_SALT_SIZE = 64;
    private static final int                      TENTA_AUTHENTICATION_HASH_SIZE = TENTA_AUTHENTICATION_HASH_BITS/8;
    private static final int                      TENTA_AUTHENTICATION_MASTER_CHALLENGE_SIZE = TENTA_AUTHENTICATION_HASH_SIZE;
    private static final int                      TENTA_AUTHENTICATION_USAGE_SUFFIX = TENTA_AUTHENTICATION_HASH_SIZE;
    private static final int                      TENTA_AUTHENTICATION_KEY_LENGTH_BYTES = TENTA_AUTHENTICATION_KEY_LENGTH / 8;
    /**
     * Stays null until setMetaFsHelpers runs; rekeyMetaFs dereferences it with no null check.
     */
    private static       IMetaFsHelper.All        metaFsHelpers;

    /**
     * Iteration in the rekey, reload and reset methods locks on this list itself; addAll does not
     * remove duplicates, so a repository registered twice is rekeyed and reloaded twice.
     */
    private final static ArrayList<Repository>    repositories = new ArrayList<>();

    static void registerRepository(final List<Repository> repos) { repositories.addAll(repos); }
    static void setMetaFsHelpers(final IMetaFsHelper.All helpers) { metaFsHelpers = helpers; }

    /**
     * Returns null when the native generator gives nothing, and every lazy getter then skips
     * persisting, so the next call tries again.
     */
    private static ByteBlob getRandomBytes(final int n)
    {
        final byte[] randomBytes = Gotentacrypto.getRandomBytes(n);
        return randomBytes == null ? null : new ByteBlob(randomBytes);
    }

    /**
     * pinBytes must be non-null and is changed in place, so the caller's array no longer holds the
     * PIN it passed. The salt is read from preferences, or created and stored on the first call,
     * before the native PBKDF runs.
     */
    private static byte[] calculatePBKDF(final Context context,
                                         final byte[]  pinBytes)
    {
        // Sets the high nibble of every PIN byte in place before derivation
        for (int i=0; i<pinBytes.length; i++) { pinBytes[i] |= 0xF0; }

        return Gotentacrypto.calculatePBKDF(pinBytes,
                                            getSalt(context).byteForm(),
                                            TENTA_AUTHENTICATION_PBKDF_ITERATION,
                                            TENTA_AUTHENTICATION_KEY_LENGTH_BYTES);
    }

    /**
     * A null input passes straight through as null; otherwise the native digest of 512 bits comes
     * back as 64 bytes.
     */
    private static byte[] calculateHash(final byte[] in)
    {
        return in != null ? Gotentacrypto.calculateHash(in, TENTA_AUTHENTICATION_HASH_BITS) : null;
    }

    /**
     * Reads the Base64 master key stored under "Tenta.Key.Pin"; the entry must exist, since a
     * missing one hands null to the Base64 decoder.
     */
    public static ByteBlob getMasterKey(final Context ctx)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return new ByteBlob(prefs.getString("Tenta.Key.Pin", null));
    }

    /**
     * The suffix is created once and then reused, which keeps the DB key stable across launches
     * for an unchanged master key. commit writes synchronously so the suffix is on disk before any
     * key derived from it is used.
     */
    private static ByteBlob getDBUsageKey(final Context ctx)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        if (prefs.contains(TENTA_AUTHENTICATION_DATABASE_USAGE_SUFFIX)) {
            return new ByteBlob(prefs.getString(TENTA_AUTHENTICATION_DATABASE_USAGE_SUFFIX, null));
        } else {
            ByteBlob rand = getRandomBytes(TENTA_AUTHENTICATION_USAGE_SUFFIX);
            if (rand != null) {
                prefs.edit().putString(TENTA_AUTHENTICATION_DATABASE_USAGE_SUFFIX,rand.stringForm()).commit();
            }
            return rand;
        }
    }

    /**
     * Each database name gets its own stored random suffix, so two MetaFS databases never share a
     * derived key for the same master key.
     */
    private static ByteBlob getMetaFSUsageKey(final Context ctx, final String name)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String key = TENTA_AUTHENTICATION_METAFS_USAGE_SUFFIX + name;
        if (prefs.contains(key)){
            return new ByteBlob(prefs.getString(key, null));
        } else {
            ByteBlob rand = getRandomBytes(TENTA_AUTHENTICATION_USAGE_SUFFIX);
            if (rand != null) {
                prefs.edit().putString(key,rand.stringForm()).commit();
            }
            return rand;
        }
    }


    private static ByteBlob getUnlockUsageKey(final Context ctx)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        if (prefs.contains(TENTA_AUTHENTICATION_UNLOCK_USAGE_SUFFIX)) {
            return new ByteBlob(prefs.getString(TENTA_AUTHENTICATION_UNLOCK_USAGE_SUFFIX, null));
        } else {
            ByteBlob rand = getRandomBytes(TENTA_AUTHENTICATION_USAGE_SUFFIX);
            if (rand != null) {
                prefs.edit().putString(TENTA_AUTHENTICATION_UNLOCK_USAGE_SUFFIX,rand.stringForm()).commit();
            }
            return rand;
        }
    }

    @SuppressWarnings("unused")
    @Deprecated
    private static ByteBlob getUnlockKey(final Context ctx)
    {
        return deriveKey(getMasterKey(ctx),getUnlockUsageKey(ctx));
    }

    /**
     * Hash of master key and DB suffix; charForm gives Base64 chars, 88 for the 64-byte result
     * (ceil(64/3)*4).
     */
    static ByteBlob getDBKey(final Context ctx)
    {
        return deriveKey(getMasterKey(ctx),getDBUsageKey(ctx));
    }

    static ByteBlob getMetaFSKey(final Context ctx,final String dbName)
    {
        return deriveKey(getMasterKey(ctx),getMetaFSUsageKey(ctx,dbName));
    }

    /**
     * Both blobs must be non-null. Example: a 64-byte master key joined with a 64-byte suffix is
     * hashed as 128 bytes into a 64-byte key.
     */
    private static ByteBlob deriveKey(final ByteBlob masterKey,final ByteBlob usageKey)
    {
        return new ByteBlob(calculateHash(TentaUtils.concatByteArrays(masterKey.byteForm(),usageKey.byteForm())));
    }

    /**
     * Once stored, the salt must not change: a new salt would make the same PIN produce a
     * different master key and so different derived keys.
     */
    private static ByteBlob getSalt(final Context ctx)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        if (prefs.contains(TENTA_AUTHENTICATION_PBKDF_SALT)) {
            return new ByteBlob(prefs.getString(TENTA_AUTHENTICATION_PBKDF_SALT, null));
        } else {
            ByteBlob rand = getRandomBytes(TENTA_AUTHENTICATION_PBKDF_SALT_SIZE);
            if (rand != null) {
                prefs.edit().putString(TENTA_AUTHENTICATION_PBKDF_SALT,rand.stringForm()).commit();
            }
            return rand;
        }
    }

    private static ByteBlob getChallenge(final Context ctx)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        if (prefs.contains(TENTA_AUTHENTICATION_MASTER_CHALLENGE)) {
            return new ByteBlob(prefs.getString(TENTA_AUTHENTICATION_MASTER_CHALLENGE, null));
        } else {
            ByteBlob rand = getRandomBytes(TENTA_AUTHENTICATION_MASTER_CHALLENGE_SIZE);
            if (rand != null) {
                prefs.edit().putString(TENTA_AUTHENTICATION_MASTER_CHALLENGE, rand.stringForm()).commit();
            }
            return rand;
        }
    }

    /**
     * Returns the stored encoded challenge if present; otherwise computes it as the hash of the
     * master key concatenated with the challenge.
     */
    private static ByteBlob getChallengeEncoded(final Context ctx)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        if (prefs.contains(TENTA_AUTHENTICATION_MASTER_CHALLENGE_ENCODED)) {
            return new ByteBlob(prefs.getString(TENTA_AUTHENTICATION_MASTER_CHALLENGE_ENCODED,null));
        } else {
            final ByteBlob masterKey = getMasterKey(ctx);
            final ByteBlob challengeEncoded = new ByteBlob(calculateHash(TentaUtils.concatByteArrays(masterKey.byteForm(),getChallenge(ctx).byteForm())));
            prefs.edit().putString(TENTA_AUTHENTICATION_MASTER_CHALLENGE,challengeEncoded.stringForm()).commit();
            return challengeEncoded;
        }
    }

    /**
     * do/while(false) lets the null and length check break out to the single return. Null or
     * unequal lengths give false; otherwise the loop stops at the first differing byte, e.g.
     * 64-byte arrays differing at index 3 fail after four comparisons.
     */
    private static boolean compareByteArraysInternal(final byte[] a, final byte[] b)
    {
        boolean match = false;

        do {
            if (a == null || b == null || a.length != b.length) {
                break;
            }
            match = true;
            for (int i = 0; i < a.length; i++) {
                if (a[i] != b[i]) {
                    match = false;
                    break;
                }
            }
        } while (false);

        return match;
    }

    /**
     * Runs the PIN through PBKDF, hashes that candidate master with the stored challenge and
     * compares with the encoded challenge. It matches only if the encoded value came from the same
     * master key. The PBKDF step also rewrites pinBytes.
     */
    public static boolean calculateAndVerifyNewChallengeEncoded(final Context ctx,final byte[] pinBytes)
    {
        final byte[] candidateKey = calculatePBKDF(ctx, pinBytes);
        final byte[] candidatePass = calculateHash(TentaUtils.concatByteArrays(candidateKey,getChallenge(ctx).byteForm()));
        final byte[] currentPass = getChallengeEncoded(ctx).byteForm();
        return compareByteArraysInternal(candidatePass,currentPass);
    }

    /**
     * Writes a PBKDF master key from pinBytes, rekeys repositories and MetaFS from the previous or
     * pending master, and then marks the PIN version final. A pending change in
     * "Tenta.Key.Pin.Changing" wins over the current master as the rekey source.
     */
    public static void onEnrollUpgrade(final Context ctx,final byte[] pinBytes)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        final int pinVersion = prefs.getInt(TENTA_AUTHENTICATION_PIN_VERSION, TENTA_AUTHENTICATION_PIN_VERSION_DEFAULT);

        ByteBlob newDbKey;
        final ByteBlob newMasterKey;

        switch(pinVersion) {
            // Default value: PIN enrollement.
            case TENTA_AUTHENTICATION_PIN_VERSION_DEFAULT:
                // Master Key (w/ PBKDF)
                newMasterKey = new ByteBlob(calculatePBKDF(ctx, pinBytes));

                // Derived keys
                newDbKey = deriveKey(newMasterKey, getDBUsageKey(ctx));
                // commit is synchronous, so getDBKey below already reads the new master key.
                prefs.edit().putString("Tenta.Key.Pin", newMasterKey.stringForm())
                            .remove("Tenta.Key.Pin.Default")
                            .commit();

                if (PinUtils.noPinChangeUnderway(ctx)) {
                    rekeyRepositories(getDBKey(ctx).charForm(),newDbKey.charForm());
                } else {
                    // Rekey from the PIN being changed
                    final ByteBlob oldMasterKey = new ByteBlob(prefs.getString("Tenta.Key.Pin.Changing",null));
                    // The old DB key is rebuilt from the pending master and the same DB suffix;
                    // only the master part changes.
                    final ByteBlob oldDbKey = deriveKey(oldMasterKey,getDBUsageKey(ctx));
                    rekeyRepositories(oldDbKey.charForm(),newDbKey.charForm());
                    rekeyMetaFs(ctx,prefs,newMasterKey,oldMasterKey);
                    // With the encoded challenge gone, the next getChallengeEncoded call
                    // recomputes it from the current master key.
                    prefs.edit().remove(TENTA_AUTHENTICATION_MASTER_CHALLENGE_ENCODED).apply();
                }
                break;
            // Both challenge versions fall through to one path.
            case TENTA_AUTHENTICATION_PIN_VERSION_FIRST_CHALLENGE:
            case TENTA_AUTHENTICATION_PIN_VERSION_SECOND_CHALLENGE:
                // Master Key (w/ PBKDF)
                final ByteBlob oldMasterKey = getMasterKey(ctx);
                newMasterKey = new ByteBlob(calculatePBKDF(ctx, pinBytes));

                // Derived keys
                newDbKey = deriveKey(newMasterKey, getDBUsageKey(ctx));
                // apply updates the in-memory preferences at once and writes to disk later;
                // getDBKey below reads that updated value.
                prefs.edit().putString("Tenta.Key.Pin", newMasterKey.stringForm())
                            .remove("Tenta.Key.Pin.Default")
                            .apply();

                if (PinUtils.noPinChangeUnderway(ctx)) {
                    rekeyRepositories(getDBKey(ctx).charForm(),newDbKey.charForm());
                    rekeyMetaFs(ctx,prefs,newMasterKey,oldMasterKey);
                } else {
                    // Rekey from the PIN being changed
                    final ByteBlob changingMasterKey = new ByteBlob(prefs.getString("Tenta.Key.Pin.Changing",null));
                    final ByteBlob oldDbKey = deriveKey(changingMasterKey,getDBUsageKey(ctx));
                    rekeyRepositories(oldDbKey.charForm(),newDbKey.charForm());
                    rekeyMetaFs(ctx,prefs,newMasterKey,changingMasterKey);
                    prefs.edit().remove(TENTA_AUTHENTICATION_MASTER_CHALLENGE_ENCODED).apply();
                }
                break;
        }

        // Runs for every starting version, including values no case matches, so it always ends at
        // SECOND_CHALLENGE.
        prefs.edit().putInt(TENTA_AUTHENTICATION_PIN_VERSION,TENTA_AUTHENTICATION_PIN_VERSION_SECOND_CHALLENGE).commit();
        // Reload follows the rekey so each repository reopens with the key it was just given.
        reloadRepositories();
    }

    private static void rekeyRepositories(final char[] oldDbKey, final char[] newDbKey)
    {
        synchronized (repositories) {
            // Each repository gets a provider lambda that captures the new key array; oldDbKey
            // takes no part in the rekey.
            for (Repository r : repositories) { r.changeEncryptionKey(() -> newDbKey); }
        }
    }

    private static void reloadRepositories()
    {
        synchronized (repositories) {
            for (Repository r : repositories) { r.reload(); }
        }
    }

    static void resetRepositories()
    {
        synchronized (repositories) {
            for (Repository r : repositories) { r.reset(); }
        }
    }

    /**
     * Old and new keys share one usage suffix per database, so only the master key differs;
     * helpers receive both as Base64 strings.
     */
    private static void rekeyMetaFs(final Context ctx,final SharedPreferences prefs,final ByteBlob newMasterKey, final ByteBlob oldMasterKey)
    {
        for(IMetaFsHelper helper: metaFsHelpers.getAll()){
            ByteBlob usageKey = getMetaFSUsageKey(ctx,helper.getDbName());
            ByteBlob oldKey = deriveKey(oldMasterKey, usageKey);
            ByteBlob newKey = deriveKey(newMasterKey, usageKey);
            helper.reKey(oldKey.stringForm(),newKey.stringForm());
        }
    }

    /**
     * Runs backOffPinChange only when no master key is stored. Any Throwable is swallowed, so
     * callers carry on even if recovery fails.
     */
    public static void ensurePIN(final Context context) {
        // If we get the PIN then everything is fine...
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            if (!prefs.contains("Tenta.Key.Pin")) {
                AuthenticationUtils.backOffPinChange(context);
            }
        }
        catch(Throwable e) {
        }
    }

    /**
     * Clears a pending PIN change. If none is pending, the default PIN is enrolled and flagged as
     * default. If a pending value exists, both branches adopt it as master key and set the PIN
     * version to SECOND_CHALLENGE. Every path removes the pending entry and records a check
     * timestamp.
     */
    public static void backOffPinChange(final Context ctx) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        final SharedPreferences.Editor edit = prefs.edit();

        String pinNewHashed = prefs.getString("Tenta.Key.Pin.Changing", null);
        prefs.getString("Tenta.Key.Pin", null);
        boolean pinDefault = prefs.getBoolean("Tenta.Key.Pin.Default",false);
        if (pinDefault || pinNewHashed == null) {
            if (pinNewHashed == null) {
                // onEnrollUpgrade commits its own edits; this editor's changes land only at the
                // apply below.
                AuthenticationUtils.onEnrollUpgrade(ctx, AuthenticationUtils.getDefaultPinBytes());
                edit.remove("Tenta.Key.AuthenticationBlocked")
                    .putBoolean("Tenta.Key.Pin.Default", true);
            } else {
                edit.putString("Tenta.Key.Pin",pinNewHashed).putInt(TENTA_AUTHENTICATION_PIN_VERSION,TENTA_AUTHENTICATION_PIN_VERSION_SECOND_CHALLENGE);
            }
        } else {
            edit.putString("Tenta.Key.Pin",pinNewHashed).putInt(TENTA_AUTHENTICATION_PIN_VERSION,TENTA_AUTHENTICATION_PIN_VERSION_SECOND_CHALLENGE);
        }
        // The pending entry is removed on every path, so a later call takes the no-pending branch.
        edit .remove("Tenta.Key.Pin.Changing")
             .putLong("Tenta.KEY.CheckedTimestamp", System.currentTimeMillis())
             .apply();
    }

    /**
     * Each call builds a fresh array, which matters because calculatePBKDF overwrites the bytes it
     * is given.
     */
    public static byte[] getDefaultPinBytes() {
        CharBuffer chars = CharBuffer.wrap("T198199".toCharArray());
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(chars);
        // UTF-8 encode may return a backing array larger than its content, so only position to
        // limit is copied.
        final byte[] pinBytes = Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
        // Wipe buffered PIN
        Arrays.fill(chars.array(), (char)0);
        // Both intermediate buffers are zeroed so only the returned copy holds the encoded PIN.
        Arrays.fill(buffer.array(), (byte)0);
        return pinBytes;
    }

    @Deprecated
    private static class VPNAuthenticationToken {
        private final int tokenId;
        private final String tokenString;

        public VPNAuthenticationToken (final String ts,final int ti) {
            tokenId = ti;
            tokenString = ts;
        }
    }

    @Deprecated
    private static int getPinVersion(final Context ctx)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getInt(TENTA_AUTHENTICATION_PIN_VERSION,TENTA_AUTHENTICATION_PIN_VERSION_DEFAULT);
    }

    /**
     * True only when the version is below SECOND_CHALLENGE, a master key is stored and no PIN
     * change is underway.
     */
    @Deprecated
    private static boolean needsPinUpgrade(final Context ctx)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        final int pinVersion = prefs.getInt(TENTA_AUTHENTICATION_PIN_VERSION,TENTA_AUTHENTICATION_PIN_VERSION_DEFAULT);
        return (pinVersion < TENTA_AUTHENTICATION_PIN_VERSION_SECOND_CHALLENGE) && prefs.contains("Tenta.Key.Pin") && PinUtils.noPinChangeUnderway(ctx);
    }


    @SuppressWarnings("UnusedReturnValue")
    @Deprecated
    private static boolean onEntryUpgrade(final Context ctx, final Object ... upgradeArguments) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        final int pinVersion = prefs.getInt(TENTA_AUTHENTICATION_PIN_VERSION,TENTA_AUTHENTICATION_PIN_VERSION_DEFAULT);
        final ByteBlob newMasterKey;
        ByteBlob newDbKey;

        switch (pinVersion) {
            case TENTA_AUTHENTICATION_PIN_VERSION_DEFAULT:
                // Master Keys (w/ PBKDF)
                newMasterKey = calculateMasterKey(ctx, (byte[])upgradeArguments[0]);

                // Derived key
                newDbKey = new ByteBlob(calculateHash(TentaUtils.concatByteArrays(newMasterKey.byteForm(),getDBUsageKey(ctx).byteForm())));

                rekeyRepositories(getDBKey(ctx).charForm(),newDbKey.charForm());
                ctx.getSharedPreferences("tenta-enc",Context.MODE_PRIVATE).edit().remove("encryption.pin").commit();
                prefs.edit().putString("Tenta.Key.Pin",newMasterKey.stringForm()).remove("Tenta.Key.Pin.Default").commit();
                break;
            case TENTA_AUTHENTICATION_PIN_VERSION_FIRST_CHALLENGE:
                newMasterKey = new ByteBlob(calculatePBKDF(ctx,(byte[]) upgradeArguments[0]));

                // Derived key
                newDbKey = new ByteBlob(calculateHash(TentaUtils.concatByteArrays(newMasterKey.byteForm(),getDBUsageKey(ctx).byteForm())));
                rekeyRepositories(getDBKey(ctx).charForm(), newDbKey.charForm());
                ctx.getSharedPreferences("tenta-enc",Context.MODE_PRIVATE).edit().remove("encryption.pin").commit();
                prefs.edit().putString("Tenta.Key.Pin",newMasterKey.stringForm()).commit();
                break;
        }
        prefs.edit().putInt(TENTA_AUTHENTICATION_PIN_VERSION,TENTA_AUTHENTICATION_PIN_VERSION_SECOND_CHALLENGE).commit();
        return true;
    }

    private static ByteBlob calculateMasterKey(final Context ctx,final byte[] pinBytes)
    {
        return new ByteBlob(calculatePBKDF(ctx,pinBytes));
    }

    @Deprecated
    private static byte[] calculatePBKDFOld(final Context context,
                                            final byte[]   pinBytes)
    {
        final char[] pinData = new char[pinBytes.length];

        // Adds 0x30 to each byte to get a character, e.g. byte 5 becomes '5' (0x35).
        for (int i=0; i<pinBytes.length; i++) { pinData[i] = (char)(pinBytes[i]+0x30); }

        try {
            PBEKeySpec keySpec = new PBEKeySpec(pinData,
                    getSalt(context).byteForm(),
                    TENTA_AUTHENTICATION_PBKDF_ITERATION,
                    TENTA_AUTHENTICATION_KEY_LENGTH);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(TENTA_AUTHENTICATION_PBKDF_ALGORITHM);
            SecretKey key = keyFactory.generateSecret(keySpec);

            // Clears the spec's copy of the password once the key is generated; any exception
            // returns null.
            keySpec.clearPassword();

            return key.getEncoded();
        }
        catch (Exception e) {
            return null;
        }
    }

    private static final String TENTA_AUTHENTICATION_PKI_ALGORITHM          = "RSA";
    private static final String TENTA_AUTHENTICATION_PKI_ENCRYPTION_SCHEME  = TENTA_AUTHENTICATION_PKI_ALGORITHM+"/ECB/PKCS1Padding";
    /**
     * Takes an X.509-encoded RSA public key and encrypts with PKCS#1 padding; any failure returns
     * null.
     */
    @SuppressWarnings("unused")
    private static byte[] encryptWithPublicKey(final byte[] publicKeyBytes, final byte[] dataForEncryption)
    {
        byte[] encryptedBytes = null;

        try {
            KeyFactory factory = KeyFactory.getInstance(TENTA_AUTHENTICATION_PKI_ALGORITHM);
            PublicKey publicKey = factory.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Cipher cipher = Cipher.getInstance(TENTA_AUTHENTICATION_PKI_ENCRYPTION_SCHEME);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptedBytes = cipher.doFinal(dataForEncryption);
        }
        catch(Exception e) {

        }

        return encryptedBytes;
    }

    @SuppressWarnings("unused")
    private static byte[] calculateHMAC(final byte[] messageBytes, final byte[] secretKeyBytes)
    {
        byte[] digestBytes = null;

        try {
            Key hmacKey = new SecretKeySpec(secretKeyBytes,TENTA_AUTHENTICATION_HMAC_ALGORITHM);
            Mac mac = Mac.getInstance(hmacKey.getAlgorithm());
            mac.init(hmacKey);
            digestBytes = mac.doFinal(messageBytes);
        }
        catch (Exception e) {

        }

        return digestBytes;
    }

    /**
     * Holds raw key bytes and converts them to and from Base64 without line wrapping, the format
     * every stored preference value uses.
     */
    public static class ByteBlob {
        private byte[]   mBytes;
        public ByteBlob(final int n) { mBytes = new byte[n]; }
        private ByteBlob(final byte[] in)
        {
            // A null input yields an empty blob, not a null field.
            final int numBytes = in == null ? 0 : in.length;
            mBytes = new byte[numBytes];
            if (in != null) { System.arraycopy(in,0,mBytes,0,numBytes); }
        }
        private ByteBlob(final String in)
        {
            // Decodes with NO_WRAP, matching stringForm, so values written by stringForm
            // round-trip.
            final byte[] copyBytes = Base64.decode(in,Base64.NO_WRAP);
            final int numBytes = copyBytes.length;
            mBytes = new byte[numBytes];
            System.arraycopy(copyBytes,0,mBytes,0,numBytes);
        }
        /**
         * Returns the internal array itself, so changes made through it change the blob.
         */
        private byte[] byteForm()        { return mBytes; }
        public String stringForm()       { return Base64.encodeToString(mBytes,Base64.NO_WRAP); }
        /**
         * Goes through stringForm, so the chars are Base64 text, not raw bytes.
         */
        public char[] charForm()         { return stringForm().toCharArray(); }
    }

}
