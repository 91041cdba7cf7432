/*
 * Adds default constructors and id-based equality to the base entity, so records compare by id
 * whatever their other content.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

public abstract class ATentaData extends ABaseEntity
{
    protected ATentaData()
    {
        // Id 0 makes isValid return false until a real id is set.
        this(0L);
    }

    protected ATentaData(final long id)
    {
        this(id, ACTIVE, new Date());
    }

    public ATentaData(final long id, final @State byte state,
                      final Date creationTime)
    {
        super(id, state, creationTime);
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        try
        {
            // Any two ATentaData subclasses with the same id compare equal here, even when they
            // are different types.
            if(o instanceof ATentaData && ((ATentaData) o).id == id) { result = true; }
        } catch(Exception e) { }
        return result;
    }

    @Override
    public int hashCode()
    {
        // Folds the high and low 32 bits of the id, which keeps the hash consistent with equality
        // by id.
        return (int) (id ^ (id >>> 32));
    }
}
