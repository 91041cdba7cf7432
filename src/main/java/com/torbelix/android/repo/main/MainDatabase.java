/*
 * Declares the main database's data access points: one abstract accessor for each DAO, covering
 * zones, MetaFs, bookmarks, cards, notification sites, notifications and the VPN center. Callers
 * obtain every DAO through these methods, and the subclass that implements them supplies the
 * instances.
 */
package com.torbelix.android.repo.main;

import com.torbelix.android.repo.TentaDatabase;
import com.torbelix.android.repo.main.dao.BookmarkDao;
import com.torbelix.android.repo.main.dao.CardsDao;
import com.torbelix.android.repo.main.dao.MetaFsDao;
import com.torbelix.android.repo.main.dao.NotificationDao;
import com.torbelix.android.repo.main.dao.NotificationSiteDao;
import com.torbelix.android.repo.main.dao.VpnCenterDao;
import com.torbelix.android.repo.main.dao.ZoneDao;

abstract public class MainDatabase extends TentaDatabase {

    abstract public ZoneDao zoneDao();

    abstract public MetaFsDao metaFsDao();

    abstract public BookmarkDao bookmarkDao();

    abstract public CardsDao cardsDao();

    abstract public NotificationSiteDao notificationSiteDao();

    abstract public NotificationDao notificationDao();
    
    abstract public VpnCenterDao vpnCenterDao();
}
