/*
 * Common base for bridges whose DAO type is a main-repository DAO.
 */
package com.torbelix.android.repo.main;

import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.main.dao.IMainDao;

abstract class AMainBridge<D extends IMainDao> extends ABridge<D> {
}
