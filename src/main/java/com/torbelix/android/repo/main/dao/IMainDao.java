package com.torbelix.android.repo.main.dao;

import com.torbelix.android.repo.bridge.IDao;

/** A DAO of the main database. */
public interface IMainDao extends IDao {
}
