/*
 * Byte state constants and the accessor contract for entities that are active, inactive or
 * undefined.
 */
package com.torbelix.android.repo.main.entities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IStatefulData
{
    byte ACTIVE = 0x1;
    byte INACTIVE = 0x0;
    byte UNDEFINED = -1;

    /**
     * Source-only marker for state bytes; nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {}

    @State
    byte getState();

    void setState(@State final byte state);
}
