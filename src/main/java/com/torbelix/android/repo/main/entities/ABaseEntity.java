/*
 * Common base for stored records. It holds an id, a byte state and a creation time, and exposes
 * them through the shared data interfaces. A record counts as valid only once it has a positive
 * id.
 */
package com.torbelix.android.repo.main.entities;

import com.torbelix.android.repo.data.IEntity;
import com.torbelix.android.repo.data.ITentaData;

import java.util.Date;

public abstract class ABaseEntity implements ITentaData, IStatefulData, ITimedData, IEntity
{
    protected long id;
    /**
     * The ACTIVE initializer is always replaced by the constructor's argument, because the only
     * constructor assigns state.
     */
    protected @State byte state = IStatefulData.ACTIVE;
    protected Date creationTime;

    public ABaseEntity(final long id, final @State byte state, final Date creationTime)
    {
        this.id = id;
        this.state = state;
        this.creationTime = creationTime;
    }

    @Override public long getId() { return id;}

    /**
     * An id of zero or below marks an unsaved record, so constructors that pass 0L produce invalid
     * entities.
     */
    @Override public boolean isValid() { return getId() > 0L;}

    @Override public @State byte getState() { return state;}

    @Override public void setState(@State final byte state) { this.state = state;}

    @Override public Date getCreationTime() { return creationTime; }

    public boolean isActive() { return state == ACTIVE; }
}
