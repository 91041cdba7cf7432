/*
 * Abstract notification DAO base declaring only a private page size of 20.
 */
package com.torbelix.android.repo.main.dao;

public abstract class NotificationDao {

    private static final int PAGE_SIZE = 20;
}
