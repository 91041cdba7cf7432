/*
 * Reads or writes one field of an object, chosen by its declared type instead of its name, through
 * reflection. Both methods scan only the fields declared on the instance's runtime class, not
 * inherited ones, and use the first match. They lift the access check for the single get or set
 * and then restore it.
 */
package com.avast.android.utils.java;

import androidx.annotation.Nullable;

import com.avast.android.utils.LH;

import java.lang.reflect.Field;

public final class ReflectionUtils {

    @Nullable
    public static <T> T getPrivateFieldByType(@Nullable Object instance, @Nullable Class<T> expectedFieldType){

        // A null instance or type gives null rather than an exception.
        if(instance == null || expectedFieldType == null){
            return null;
        }

        Field[] fields = instance.getClass().getDeclaredFields();
        for (Field field: fields) {
            // A field matches when its declared type equals expectedFieldType or is a supertype of
            // it, so a field declared as Object matches any request. getDeclaredFields has no
            // fixed order, so when several fields match, which one wins is not specified.
            if(field.getType().isAssignableFrom(expectedFieldType))
            {
                boolean wasAccessible = field.isAccessible();
                if(!wasAccessible){
                    field.setAccessible(true);
                }

                T fieldValue = null;
                try {
                    // This is an unchecked cast. A failed read leaves null, so null can mean no
                    // match, a null field value or a failed read.
                    fieldValue = (T)field.get(instance);
                }catch (IllegalAccessException e){
                    LH.utils.d(e, "Failed to get private field for " + instance.getClass().getName());
                }

                if(!wasAccessible){
                    field.setAccessible(false);
                }
                return fieldValue;
            }
        }

        return null;
    }

    @SuppressWarnings("unused")
    public static <T> boolean setPrivateFieldByType(@Nullable Object instance, @Nullable Class<T> expectedFieldType, @Nullable T fieldValue){

        if(instance == null || expectedFieldType == null){
            return false;
        }

        Field[] fields = instance.getClass().getDeclaredFields();
        boolean fieldSet = false;
        for (Field field: fields) {
            if(field.getType().isAssignableFrom(expectedFieldType))
            {
                boolean wasAccessible = field.isAccessible();
                if(!wasAccessible){
                    field.setAccessible(true);
                }

                try {
                    field.set(instance, fieldValue);
                    fieldSet = true;
                }catch (IllegalAccessException e){
                    LH.utils.d(e, "Failed to set private field for " + instance.getClass().getName());
                }

                if(!wasAccessible){
                    field.setAccessible(false);
                }
                // Only the first matching field is written. The loop stops here even when set
                // failed, so false covers both no match and a failed write.
                break;
            }
        }

        return fieldSet;
    }
}
