/*
 * Names a bookmark category by ID and trimmed name, with a shared DEFAULT instance fixed at ID 1.
 * Sorting follows the ID, while equality and hashing follow only the name. Two categories with
 * different IDs but the same name therefore count as equal, yet they sort apart.
 */
package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.data.IModel;

import org.apache.commons.lang3.StringUtils;

/**
 * Bookmark category model descriptor.
 */
public class Category implements IModel, Comparable<Category> {

    public static final String KEY_CATEGORY = "tenta.bookmarkcategory";
    public static final Category DEFAULT = new Category("Default");

    static {
        // The name-only constructor leaves the ID at 0, so DEFAULT gets its ID here.
        DEFAULT.id = 1;
    }

    protected long id;
    private String name = "";

    /**
     * Bookmark category empty constructor.
     */
    public Category() {
    }

    /**
     * Bookmark category model constructor.
     *
     * @param id   Category ID.
     * @param name Category name.
     */
    public Category(final long id, final String name) {
        this.id = id;
        // StringUtils.trim passes null through and turns " Work " into "Work".
        this.name = StringUtils.trim(name);
    }

    /**
     * Bookmark category model constructor (+name).
     *
     * @param name Category name.
     */
    public Category(final String name) {
        this(0, name);
    }


    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Unlike the constructor, this stores the name untrimmed.
     */
    public void setName(final String name_) {
        this.name = name_;
    }

    @Override
    public int compareTo(final Category category) {
        // Maps the sign of the long difference to -1, 0 or 1 instead of casting it to int.
        long d = this.id - category.id;
        return d == 0 ? 0 : d < 0 ? -1 : 1;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof Category
                && ( ((Category)obj).name.equals(this.name) );
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return "Category("+id+"): "+ name;
    }
}
