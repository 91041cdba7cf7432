/*
 * Record pairing a title with a domain. Equality and hashing use only the domain, so a hash-based
 * set of these holds at most one entry per domain.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

public class NeverSaveEntity extends ATentaData
{
    private String title;
    private String domain;

    public NeverSaveEntity(final long id, final String title, final String domain)
    {
        this(id, ACTIVE, new Date(), title, domain);
    }

    public NeverSaveEntity(final long id, final @State byte state,
                           final Date creationTime, final String title,
                           final String domain)
    {
        super(id, state, creationTime);
        this.title = title;
        this.domain = domain;
    }

    public String getTitle() { return title; }

    public String getDomain() { return domain; }

    @Override
    public String toString() { return "NeverSave " + domain + " :: " + title;}

    /**
     * Ids are ignored, so entries with different ids but the same domain are equal. The other
     * entity's domain must be non-null.
     */
    @Override
    public boolean equals(Object o)
    {
        if(!(o instanceof NeverSaveEntity)) { return false; }
        return ((NeverSaveEntity) o).getDomain().equals(getDomain());
    }

    @Override
    public int hashCode()
    {
        // Matches equals, which compares only domains.
        return domain == null ? 0 : domain.hashCode();
    }
}
