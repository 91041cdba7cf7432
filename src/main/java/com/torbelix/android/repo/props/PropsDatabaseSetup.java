/*
 * Room callback for the props database. It registers no migrations, and when a new database is
 * created at version 0 it seeds the global table with three rows in one transaction.
 */
package com.torbelix.android.repo.props;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torbelix.android.repo.IDatabaseSetup;
import com.torbelix.android.utils.HashUtils;

import java.util.UUID;

class PropsDatabaseSetup extends RoomDatabase.Callback implements IDatabaseSetup {
    @Override
    public Migration[] getMigrations() {
        // An empty array means no migration steps are registered.
        return new Migration[0];
    }

    @Override
    public void onDestructiveMigration(final SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
    }

    @Override
    public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Seeding happens only at version 0, so a database reporting any other version skips the
        // inserts.
        if (db.getVersion() == 0) {
            db.beginTransaction();
            db.execSQL("PRAGMA foreign_keys=0;");
            try {
                // Row 1 holds a fresh installation ID, hashed the same way as
                // Globals.generateInstallationId(). Row 2 sets zone.last.active to '1', and row 3
                // stores a PEM public key under account.auth_access.pem.
                db.execSQL(
                        // Initial global properties
                        "INSERT INTO tentaglobal(_id, name, value) " +
                                "VALUES " +
                                // Installation ID
                                "(1, 'installation_id', " +
                                "'" + HashUtils.SHA256(UUID.randomUUID().toString()) + "')," +
                                // Zone - last active zone
                                "(2, 'zone.last.active', '1')," +
                                // Account auth access public key
                                "(3, 'account.auth_access.pem', " +
                                "'-----BEGIN PUBLIC KEY-----\n" +
                                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsIQui+j9akCoEY6hp2x6\n" +
                                "e3yMs5hcWMsVr8IbiEyj9DOIGxxTiVUKzxoWokEd9V1i1HxL8uw0hT+AO9YmORXW\n" +
                                "Eo9y/JwOZ+5ppzChkO1uNWbthldK+DbarJLzR9htGFI306Jf/SCGpdQDygi5VGv+\n" +
                                "Dey/OJmgc/DaWOjKOLOakGC6N5tw64SL13JFDNDXJlPBCSRhGmcqnsIptiBPwnQC\n" +
                                "TLGwd+eA1YOvhIsagMRTxayvnT6AT3EAvfWu2xInynvMpVL8tsFDhfesn1DVnaQe\n" +
                                "xc7+Fowd7geqU0T1zTXXKEhVH6KF/6TCf142WtvXzhMrCrq+hPvJckKW6eRqwyV6\n" +
                                "xQIDAQAB\n" +
                                "-----END PUBLIC KEY-----" +
                                "');");
                // Marking success is what makes endTransaction commit. If the insert throws, the
                // exception is swallowed, success is never set, and endTransaction rolls back.
                db.setTransactionSuccessful();
            } catch (final Exception ignored) {
            }
            db.endTransaction();
            // Foreign-key checks are switched back on whether or not the insert worked.
            db.execSQL("PRAGMA foreign_keys=1;");
        }
    }
}
