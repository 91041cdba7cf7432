/*
 * Seeds a newly created main database and supplies its schema migrations through IDatabaseSetup.
 * onCreate runs every seed insert and then creates the triggers inside one transaction. The rows
 * that depend on resource data are written only when the AppSetup installed by addAppSetup is
 * valid: favicons, the first tab and its address, initial bookmarks and speed dials. AppSetup
 * reads parallel string arrays from resources into InitialBookmarkSetup rows and renders them as
 * SQL VALUES lists that onCreate splices into its statements. getMigrations rebuilds the zones
 * table in place and patches seeded rows for later schema versions.
 */
package com.torbelix.android.repo.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torbelix.android.repo.IDatabaseSetup;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.SearchEngine;
import com.torbelix.android.utils.HashUtils;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import static com.torbelix.android.repo.main.models.ZoneSecurityPreset.CUSTOM;
import static com.torbelix.android.repo.main.models.ZoneSecurityPreset.SECURE;
import static com.torbelix.android.repo.main.models.ZoneSecurityPreset.SECURE_PRIVATE;

class MainDatabaseSetup extends RoomDatabase.Callback implements IDatabaseSetup {

    /**
     * Starts as an empty setup whose isValid is false, so without addAppSetup onCreate seeds only
     * the resource-independent rows.
     */
    private AppSetup appSetup = new AppSetup();

    /**
     * Must be called before the database is first created for the resource-based seeds to be
     * written; returns this for chaining.
     */
    MainDatabaseSetup addAppSetup (final Context context) {
        appSetup = new AppSetup(context);
        return this;
    }

    /**
     * Runs when the database file is created. All statements share one transaction: if any throws,
     * the catch only logs, setTransactionSuccessful is skipped, and endTransaction rolls back
     * every seed row.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // One timestamp shared by the seed rows built here, so zones, tabs, addresses and the
        // location get the same cr_time.
        long now = System.currentTimeMillis();
        db.beginTransaction();
        db.execSQL("PRAGMA foreign_keys=0;");
        try {
            String insertFaviconSql = "INSERT INTO favicons(_id,icon_url,file_name) VALUES " +
                    appSetup.getFaviconSetups();
            // Seeds one location row at id 2147483647, Integer.MAX_VALUE, labelled as the local
            // network with zero latency.
            String insertLocationSql = "INSERT INTO locations(_id, country, country_short, city, " +
                    "flag, latency, cr_time) VALUES (2147483647, 'Direct', 'L', 'Local Network', 'placeholder', 0, " + now + ");";
            // Address 1 belongs to tab 1 and favicon 1 and shows the app name and the first seed
            // bookmark's URL; favicon 1 and tab 1 are both inserted before it below.
            String insertAppSetupAddressesSql = "INSERT INTO addresses(_id, tab_id, favicon_id," +
                    " title, url, cr_time) VALUES (1, 1, 1, '" + appSetup.appName + "', '" +
                    appSetup.getFirstBookmarkUrl() +  "', " + now + ");";
            // Tab 1 opens in zone 1 with desktopuseragent off and lastaccess equal to its creation
            // time.
            String insertTabsSql = "INSERT INTO tabs(_id, zone_id, desktopuseragent, lastaccess, " +
                    "cr_time) VALUES (1, 1, 0, " + now + ", " + now + ");";

            // Seven fixed resolver rows with ids 1 to 7; rows with tls_enabled 1 also fill
            // hostname_1 and hostname_2, the others leave every hostname null.
            String insertDnsSql = "INSERT INTO dnses(_id, name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, cr_time) VALUES" +
                    "(1, 'Tenta Secure DNS - Beta', '99.192.182.100', '99.192.182.101', null, null, null, null, 'dns.tenta.io', 'dns.tenta.io', null, 1, " + now + "), " +
                    "(2, 'Google', '8.8.8.8', '8.8.4.4', null, '2001:4860:4860::8888', '2001:4860:4860::8844', null, null, null, null, 0, " + now + "), " +
                    "(3, 'OpenNIC', '185.190.82.182', '185.121.177.177', '185.121.177.53', '2a0b:1904:0:53::', '2a05:dfc7:5::53', '2a05:dfc7:5::5353', null, null, null, 0, " + now + "), " +
                    "(4, 'Level3', '209.244.0.3', '209.244.0.4', null, null, null, null, null, null, null, 0, " + now + "), " +
                    "(5, 'OpenDNS', '208.67.222.222', '208.67.220.220', null, '2620:0:ccc::2', '2620:0:ccd::2', null, null, null, null, 0, " + now + "), " +
                    "(6, 'Cloudflare', '1.0.0.1', '1.1.1.1', null, '2606:4700:4700::1001', '2606:4700:4700::1111', null, 'cloudflare-dns.com', 'cloudflare-dns.com', null, 1, " + now + "), " +
                    "(7, 'Quad9', '9.9.9.9', '9.9.9.10', null, '2620:fe::fe', '2620:fe::10', null, 'dns.quad9.net', 'dns.quad9.net', null, 1, " + now + ")";

            // v53: the seed bookmarks go under the root folder (_id 1), so their ids move up by one.
            String insertInitialBookmarks = "INSERT INTO bookmarks(_id, title, url, favicon_id, cr_time, id_string) SELECT column1 + 1, column2, column3, column4, column5, lower(hex(randomblob(16))) FROM (VALUES " + StringUtils.removeEnd(appSetup.getBookmarkSetups(), ";") + ")";
            // Reverses the bookmark shift: each seed bookmark above the root folder gets
            // speed-dial id _id - 1 and the icon_url of its favicon. Example: setup id 2 becomes
            // bookmark 3 with favicon_id 2, then speed dial 2 with favicon 2's icon_url. The LEFT
            // JOIN keeps a bookmark whose favicon row is absent, giving a null image_url.
            String insertInitialSpeedDial = "INSERT INTO speed_dial(_id, name, click_url, image_url, favicon_id, cr_time) SELECT B._id - 1, B.title, B.url, F.icon_url, B.favicon_id, B.cr_time FROM bookmarks B LEFT OUTER JOIN favicons F ON (F._id = B.favicon_id) WHERE B._id > 1";

            StringBuilder searchEngineSetupSql = new StringBuilder("INSERT INTO search_engines(_id, name, search_url, icon_url, secure) VALUES \n");

            int counter = 0;
            for (SearchEngine se : SearchEngine.BUILTIN) {
                // Locale.US keeps %d output in ASCII digits whatever the device locale; text
                // values go inside single quotes exactly as the constants hold them.
                searchEngineSetupSql.append(String.format(Locale.US, "    (%d, '%s', '%s', '%s', %d)", se.getId(), se.getName(), se.getSearchUrl(), se.getIconUrl(), se.isSecure() ? 1 : 0));
                // The counter is compared before its increment, so only index length - 1 gets ';'
                // and every earlier tuple gets ','; three engines give ',', ',', ';'. An empty
                // BUILTIN list leaves no tuples, the statement fails, and the catch path rolls
                // everything back.
                searchEngineSetupSql.append(counter++ == SearchEngine.BUILTIN.length - 1 ? ';' : ',');
            }

            // Resolver and location rows are written first; the zones, the root folder and the
            // resource seeds follow.
            db.execSQL(insertDnsSql);
            db.execSQL(insertLocationSql);
            // Zone 1 takes the SECURE preset and zone 2 SECURE_PRIVATE; each gets its preset's
            // do-not-track and delete-tabs flags and preset id through bind arguments, and the
            // other columns take table defaults.
            db.execSQL("INSERT INTO zones(_id, name, cr_time, dntrack, delete_tabs, preset_id) VALUES (1, '', ?, ?, ?, ?), (2, '', ?, ?, ?, ?)", new Object[]{now, SECURE.doNotTrack, SECURE.deleteTabs, SECURE.id, now, SECURE_PRIVATE.doNotTrack, SECURE_PRIVATE.deleteTabs, SECURE_PRIVATE.id});
            // Root bookmark folder: _id 1, parent_id -1, is_folder 1, empty url, and a random UUID
            // as id_string.
            db.execSQL("INSERT INTO bookmarks(_id, parent_id, is_folder, url, title, id_string, cr_time) VALUES (1, -1, 1, '', ?, ?, ?)",
                    new Object[]{"Android", java.util.UUID.randomUUID().toString(), now});
            // Resource seeds run only when appName is non-blank and every setup row is complete;
            // otherwise no tab 1 or address 1 exists. Favicons precede addresses and bookmarks,
            // and bookmarks precede the speed dial, which reads them.
            if (appSetup.isValid()) {
                db.execSQL(insertFaviconSql);
                db.execSQL(insertAppSetupAddressesSql);
                db.execSQL(insertTabsSql);
                db.execSQL(insertInitialBookmarks);
                db.execSQL(insertInitialSpeedDial);
            }

            // The triggers are created only after this, so inserting tab 1 above did not fire
            // on_tab_inserted, which would have added a second address for tab 1 next to address
            // 1.
            db.execSQL(searchEngineSetupSql.toString());

            // create triggers; CAST((JULIANDAY('NOW') - 2440587.5) * 86400000 AS INTEGER) is the current epoch time in ms
            db.execSQL("CREATE TRIGGER on_zone_deleted AFTER DELETE ON zones WHEN (SELECT COUNT(*) FROM zones WHERE active = 1) = 0 BEGIN   INSERT INTO zones(_id, name, cr_time) VALUES (1, '', CAST((JULIANDAY('NOW') - 2440587.5) * 86400000 AS INTEGER));END;");
            // Each tab inserted from now on gets an address row with only tab_id set, which
            // on_address_updated later reacts to.
            db.execSQL("CREATE TRIGGER on_tab_inserted AFTER INSERT ON tabs FOR EACH ROW BEGIN   INSERT INTO addresses(tab_id) VALUES (new._id); END;");
            // On each address update, stamps the owning tab's lastaccess. For URLs starting with
            // http, https included, it also upserts one zone_history row per (zone_id, url) in
            // that tab's zone. On conflict, title keeps its old value when the new one is null,
            // and favicon_id keeps its old value when the new one is null or 0. last_access_time
            // is refreshed while cr_time stays as first inserted.
            db.execSQL("CREATE TRIGGER on_address_updated AFTER UPDATE ON addresses FOR EACH ROW BEGIN   UPDATE tabs set lastaccess = CAST((JULIANDAY('NOW') - 2440587.5) * 86400000 AS INTEGER) WHERE _id = new.tab_id;  INSERT INTO zone_history(zone_id, url, title, favicon_id, last_access_time, cr_time)    SELECT T.zone_id, new.url, new.title, COALESCE(new.favicon_id, 0), CAST((JULIANDAY('NOW') - 2440587.5) * 86400000 AS INTEGER), CAST((JULIANDAY('NOW') - 2440587.5) * 86400000 AS INTEGER)        FROM tabs T WHERE new.url IS NOT NULL AND new.url LIKE 'http%' AND T._id = new.tab_id    ON CONFLICT(zone_id, url) DO UPDATE SET        url = COALESCE(excluded.url, url),        title = COALESCE(excluded.title, title),        favicon_id = (CASE WHEN COALESCE(excluded.favicon_id, 0) = 0 THEN favicon_id ELSE COALESCE(excluded.favicon_id, 0) END),        last_access_time = CAST((JULIANDAY('NOW') - 2440587.5) * 86400000 AS INTEGER); END;");
            // Reached only if every statement succeeded; without it endTransaction discards the
            // seed rows.
            db.setTransactionSuccessful();
        }
        catch (Exception e) {
            // The failure is logged, not rethrown, so onCreate returns normally with no seed rows
            // kept.
            Log.e("MainDatabaseSetup", "Seeding the new database failed", e);
        }
        db.endTransaction();
        // Turns foreign-key enforcement on for this connection once the transaction has ended.
        db.execSQL("PRAGMA foreign_keys=1;");
    }

    /**
     * One resource-provided seed bookmark. Its 1-based id is both the favicon _id and the
     * bookmark's favicon_id; that id plus one becomes the bookmark _id.
     */
    private static final class InitialBookmarkSetup {
        private final int id;
        private final String title;
        private final String url;
        private final String iconUrl;

        private InitialBookmarkSetup(int id, String title, String url, String iconUrl) {
            this.id = id;
            this.title = title;
            this.url = url;
            this.iconUrl = iconUrl;
        }

        /**
         * Valid when id is positive and title, url and iconUrl are all non-null and non-blank.
         */
        private boolean isValid() {
            return id > 0 && StringUtils.isNoneBlank(title, url, iconUrl);
        }

        /**
         * False for a null or empty array and as soon as any entry fails isValid; true only if
         * every entry passes.
         */
        private static boolean areValids (InitialBookmarkSetup[] initialBookmarksSetups) {
            if (initialBookmarksSetups == null || initialBookmarksSetups.length <= 0) {
                return false;
            }
            for (InitialBookmarkSetup initialBookmarkSetup : initialBookmarksSetups) {
                if (!initialBookmarkSetup.isValid()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Resource snapshot used by onCreate: the app name plus the seed bookmark rows, built once and
     * rendered into SQL by its getters.
     */
    static final class AppSetup {
        final String appName;
        final InitialBookmarkSetup[] bookmarkSetups;

        /**
         * Empty setup with a blank name and no rows, so isValid is false.
         */
        private AppSetup () {
            appName = "";
            bookmarkSetups = new InitialBookmarkSetup[0];
        }

        AppSetup (Context context) {
            appName = context.getString(R.string.app_name);
            String[] titles = context.getResources().getStringArray(R.array.init_bookmark_titles);
            String[] urls = context.getResources().getStringArray(R.array.init_bookmark_urls);
            String[] iconUrls = context.getResources().getStringArray(R.array.init_bookmark_icons);

            // Takes titles.length only when neither other array is shorter, otherwise 0. Example:
            // 3 titles, 3 urls and 2 icons give 0, so isValid fails and no resource seeds are
            // written. Extra urls or icons beyond titles.length are ignored.
            int initialBookmarksLength = titles.length <= urls.length && titles.length <= iconUrls.length ?
                    titles.length : 0;

            bookmarkSetups = new InitialBookmarkSetup[initialBookmarksLength];
            for (int i = 0; i < initialBookmarksLength; i ++) {
                // Ids start at 1, matching the favicon _id values written by getFaviconSetups.
                bookmarkSetups[i] = new InitialBookmarkSetup(i + 1, titles[i], urls[i], iconUrls[i]);
            }
        }

        private String getFirstBookmarkUrl () {
            // Empty string when the setup is invalid; a valid setup has at least one row, so index
            // 0 exists.
            return isValid() ? bookmarkSetups[0].url : "";
        }



        /**
         * Renders one tuple per setup holding the id, the quoted icon URL and a quoted file name.
         * The file name is '/' followed by HashUtils.SHA256 of the icon URL. Tuples are
         * comma-separated and end in ';', giving favicon rows whose _id equals the setup id.
         */
        private String getFaviconSetups () {
            StringBuilder out = new StringBuilder();

            for (InitialBookmarkSetup initialBookmarkSetup : bookmarkSetups) {
                if (out.length() > 0) {
                    out.append(',');
                }

                out.append('(');
                out.append(initialBookmarkSetup.id);
                out.append(", '");
                out.append(initialBookmarkSetup.iconUrl);
                out.append("', ");
                out.append("'/");
                out.append(HashUtils.SHA256(initialBookmarkSetup.iconUrl));
                out.append("')");
            }

            out.append(';');

            return out.toString();
        }

        /**
         * Renders tuples of id, quoted title, quoted url, id again as the favicon id, and a
         * timestamp. Each row reads the clock on its own, so times can differ slightly from
         * onCreate's now. onCreate strips the trailing ';' because the list is embedded in a
         * subquery, where SQLite names the columns column1 to column5.
         */
        private String getBookmarkSetups () {
            StringBuilder out = new StringBuilder();

            for (InitialBookmarkSetup initialBookmarkSetup : bookmarkSetups) {
                if (out.length() > 0) {
                    out.append(',');
                }

                out.append('(');
                out.append(initialBookmarkSetup.id);
                out.append(", '");
                out.append(initialBookmarkSetup.title);
                out.append("', '");
                out.append(initialBookmarkSetup.url);
                out.append("', ");
                out.append(initialBookmarkSetup.id);
                out.append(", ");
                out.append(System.currentTimeMillis());
                out.append(')');
            }

            out.append(';');

            return out.toString();
        }

        private String getSpeedDialSetups () {
            StringBuilder out = new StringBuilder();

            for (InitialBookmarkSetup initialBookmarkSetup : bookmarkSetups) {
                if (out.length() > 0) {
                    out.append(',');
                }

                out.append('(');
                out.append(initialBookmarkSetup.id);
                out.append(", ");
                out.append(initialBookmarkSetup.id);
                out.append(", 0, ");
                out.append(System.currentTimeMillis());
                out.append(')');
            }

            out.append(';');

            return out.toString();
        }

        private boolean isValid () {
            return StringUtils.isNotBlank(appName) && InitialBookmarkSetup.areValids(bookmarkSetups);
        }
    }

    /**
     * Each Migration moves the schema from its first version number to its second; the 0 to 1 step
     * does nothing.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public Migration[] getMigrations() {
        return new Migration[]{
                new Migration(0, 1) {
                    @Override
                    public void migrate(@NonNull final SupportSQLiteDatabase database) {

                    }
                },
                new Migration(45, 46) {
                    @Override
                    public void migrate(@NonNull final SupportSQLiteDatabase database) {
                        final String ZONE_VIEW = "CREATE VIEW `zones_view` AS " +
                                "SELECT " +
                                "Z._id, Z.active, Z.location_id, Z.name, Z.vpn, Z.dntrack, Z.delete_tabs, Z.ads, Z.se_id, Z.dns_id, Z.cr_time, " +
                                "count(T._id) as tab_count, max(T.lastaccess) as lastaccess, " +
                                "L.active as location_active, L.country, L.country_short, L.city, L.flag, " +
                                "S.name as se_name, S.search_url as se_url, S.icon_url as se_icon_url, S.secure as se_secure " +
                                "FROM zones Z " +
                                "LEFT OUTER JOIN tabs T ON (T.zone_id = Z._id  AND T.active = 1) " +
                                "LEFT OUTER JOIN locations L ON (L._id = Z.location_id) " +
                                "LEFT OUTER JOIN search_engines S ON (S._id = Z.se_id) " +
                                "WHERE Z.active = 1 " +
                                "GROUP BY Z._id";

                        // The view and indexes on zones are dropped first so the table can be
                        // dropped and replaced, then recreated against the new table at the end.
                        database.execSQL("DROP VIEW IF EXISTS `zones_view`");
                        database.execSQL("DROP INDEX IF EXISTS `index_zones_location_id`");
                        database.execSQL("DROP INDEX IF EXISTS `index_zones_se_id`");
                        database.execSQL("DROP INDEX IF EXISTS `index_zones_dns_id`");
                        // The new table declares the column defaults; copying by an explicit
                        // column list keeps every zone _id, so rows that refer to zones by id
                        // still match.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `new_zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `vpn` INTEGER NOT NULL DEFAULT false, `dntrack` INTEGER NOT NULL DEFAULT true, `delete_tabs` INTEGER NOT NULL DEFAULT false, `ads` INTEGER NOT NULL DEFAULT true, `se_id` INTEGER NOT NULL DEFAULT 11, `dns_id` INTEGER NOT NULL DEFAULT 6, FOREIGN KEY(`location_id`) REFERENCES `locations`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`se_id`) REFERENCES `search_engines`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`dns_id`) REFERENCES `dnses`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        database.execSQL("INSERT INTO new_zones (_id, active, cr_time, location_id, name, vpn, dntrack, delete_tabs, ads, se_id, dns_id) SELECT _id, active, cr_time, location_id, name, vpn, dntrack, delete_tabs, ads, se_id, dns_id FROM zones");
                        database.execSQL("DROP TABLE zones");
                        database.execSQL("ALTER TABLE new_zones RENAME TO zones");
                        database.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_location_id` ON `zones` (`location_id`)");
                        database.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_se_id` ON `zones` (`se_id`)");
                        database.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_dns_id` ON `zones` (`dns_id`)");
                        database.execSQL(ZONE_VIEW);
                    }
                },
                new Migration(46, 47) {
                    @Override
                    public void migrate(@NonNull final SupportSQLiteDatabase database) {
                        // Rewrites the stored search URL of one built-in engine, found by its
                        // SearchEngine constant id, to that constant's current value.
                        database.execSQL("UPDATE search_engines SET search_url = '" + SearchEngine.YAHOO.getSearchUrl() + "' WHERE _id = " + SearchEngine.YAHOO.getId());
                    }
                },
                new Migration(47, 48) {
                    @Override
                    public void migrate(@NonNull final SupportSQLiteDatabase database) {
                        long now = System.currentTimeMillis();
                        // Same view as in the 45 to 46 step, plus Z.preset_id.
                        final String ZONE_VIEW = "CREATE VIEW `zones_view` AS " +
                                "SELECT " +
                                "Z._id, Z.active, Z.location_id, Z.name, Z.vpn, Z.dntrack, Z.delete_tabs, Z.ads, Z.se_id, Z.dns_id, Z.preset_id, Z.cr_time, " +
                                "count(T._id) as tab_count, max(T.lastaccess) as lastaccess, " +
                                "L.active as location_active, L.country, L.country_short, L.city, L.flag, " +
                                "S.name as se_name, S.search_url as se_url, S.icon_url as se_icon_url, S.secure as se_secure " +
                                "FROM zones Z " +
                                "LEFT OUTER JOIN tabs T ON (T.zone_id = Z._id  AND T.active = 1) " +
                                "LEFT OUTER JOIN locations L ON (L._id = Z.location_id) " +
                                "LEFT OUTER JOIN search_engines S ON (S._id = Z.se_id) " +
                                "WHERE Z.active = 1 " +
                                "GROUP BY Z._id";

                        database.execSQL("DROP VIEW IF EXISTS `zones_view`");
                        database.execSQL("DROP INDEX IF EXISTS `index_zones_location_id`");
                        database.execSQL("DROP INDEX IF EXISTS `index_zones_se_id`");
                        database.execSQL("DROP INDEX IF EXISTS `index_zones_dns_id`");
                        database.execSQL("CREATE TABLE IF NOT EXISTS `new_zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `vpn` INTEGER NOT NULL DEFAULT false, `dntrack` INTEGER NOT NULL DEFAULT true, `delete_tabs` INTEGER NOT NULL DEFAULT false, `ads` INTEGER NOT NULL DEFAULT true, `se_id` INTEGER NOT NULL DEFAULT 11, `dns_id` INTEGER NOT NULL DEFAULT 6, `preset_id` INTEGER NOT NULL DEFAULT " + CUSTOM.id + ", FOREIGN KEY(`location_id`) REFERENCES `locations`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`se_id`) REFERENCES `search_engines`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`dns_id`) REFERENCES `dnses`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        // Existing zones are copied with preset_id set to CUSTOM, keeping their
                        // own settings.
                        database.execSQL("INSERT INTO new_zones (_id, active, cr_time, location_id, name, vpn, dntrack, delete_tabs, ads, se_id, dns_id, preset_id) SELECT _id, active, cr_time, location_id, name, vpn, dntrack, delete_tabs, ads, se_id, dns_id, " + CUSTOM.id + " FROM zones");
                        // Two new zones are appended with SECURE and SECURE_PRIVATE preset values,
                        // and their ids are assigned after the copied rows. Each takes location_id
                        // from the first row of the old zones table, or
                        // Location.DEFAULT_LOCATION_ID if that is null. This must run before zones
                        // is dropped because it reads from it.
                        database.execSQL("INSERT INTO new_zones(location_id, name, cr_time, vpn, dntrack, delete_tabs, ads, preset_id) VALUES ((SELECT COALESCE(location_id, " + Location.DEFAULT_LOCATION_ID +
                                ") FROM zones LIMIT 1), '', " + now + ", " + SECURE.vpnOn + ", " + SECURE.doNotTrack + ", " + SECURE.deleteTabs + ", " + SECURE.adBlock + ", " + SECURE.id
                                + ")," + "((SELECT COALESCE(location_id, " + Location.DEFAULT_LOCATION_ID +
                                ") FROM zones LIMIT 1), '', " + now + ", " + SECURE_PRIVATE.vpnOn + ", " + SECURE_PRIVATE.doNotTrack + ", " + SECURE_PRIVATE.deleteTabs + ", " + SECURE_PRIVATE.adBlock + ", " + SECURE_PRIVATE.id
                                + ");");
                        database.execSQL("DROP TABLE zones");
                        database.execSQL("ALTER TABLE new_zones RENAME TO zones");
                        database.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_location_id` ON `zones` (`location_id`)");
                        database.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_se_id` ON `zones` (`se_id`)");
                        database.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_dns_id` ON `zones` (`dns_id`)");
                        database.execSQL(ZONE_VIEW);
                    }
                },
                new Migration(48, 49) {
                    @Override
                    public void migrate(@NonNull final SupportSQLiteDatabase database) {
                        // Changes only seed bookmarks 2 and 3, and only while they still hold the
                        // old URL, so bookmarks the user has changed stay as they are.
                        database.execSQL("UPDATE bookmarks SET url = 'https://partner.example/amazon?sub1=tile&sub2=amazon&sub3=us&sub4=android' WHERE _id IN (2, 3) AND url = 'https://amazon.com/' ");
                    }
                }
        };
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase db) {

    }

    @Override
    public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {

    }
}
