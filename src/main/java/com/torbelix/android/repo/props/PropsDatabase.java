package com.torbelix.android.repo.props;

import com.torbelix.android.repo.TentaDatabase;
import com.torbelix.android.repo.props.dao.GlobalPropsDao;
import com.torbelix.android.repo.props.dao.MessagingDao;
import com.torbelix.android.repo.props.dao.PrefPropsDao;
import com.torbelix.android.repo.props.dao.VpnPropsDao;

/**
 * The props database (tprefs.db): global, preference and VPN properties; PropsDatabase_Impl
 * supplies the DAOs.
 */
abstract class PropsDatabase extends TentaDatabase {
    abstract GlobalPropsDao global();

    abstract PrefPropsDao pref();

    abstract VpnPropsDao vpn();

    abstract MessagingDao messaging();
}
