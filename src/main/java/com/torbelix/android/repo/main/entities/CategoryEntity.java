/*
 * Named bookmark category with a shared DEFAULT instance. Unlike the other entities, it compares
 * and hashes by name rather than by id.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

public class CategoryEntity extends ATentaData
{
    public static final CategoryEntity DEFAULT = new CategoryEntity("Default");

    /**
     * Runs after DEFAULT is built with id 0 and gives it id 1, so isValid is true. The value 0x1
     * equals ACTIVE.
     */
    static
    {
        DEFAULT.id = 1L;
        DEFAULT.state = 0x1;
        DEFAULT.creationTime = new Date();
    }

    private String name;

    public CategoryEntity(final String name)
    {
        // A null name becomes empty, so equals never meets a null name on entities built this way.
        this(0L, ACTIVE, new Date(), name == null ? "" : name);
    }

    public CategoryEntity(final long id, final @State byte state,
                          final Date creationTime, final String name)
    {
        super(id, state, creationTime);
        this.name = name;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    /**
     * Two categories with different ids but the same name are equal; hashCode uses that same name.
     */
    @Override
    public boolean equals(Object o) { return o instanceof CategoryEntity && ((CategoryEntity) o).name.equals(name); }

    @Override
    public int hashCode() { return name == null ? 0 : name.hashCode(); }

    @Override
    public String toString() { return "Category(" + id + "): " + name;}
}
