/*
 * Describes a value type (void, integer, number or string) together with nullability and required
 * flags and a format version. It converts between that description and JSON with version, type,
 * nullable and required fields, and can also build one from a Java class. fromJSON maps type
 * strings to TYPE_ codes and turns each boolean into exactly one flag of its pair. toJSON reverses
 * this but reads only the NULLABLE and REQUIRED bits. All failures surface as
 * JavascriptTypeException.
 */
package com.torbelix.android.utils.javascript;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptType
{
    public static final int VERSION_1 = 1;

    public static final int TYPE_VOID = 1;
    public static final int TYPE_INT = 2;
    public static final int TYPE_NUMBER = 3;
    public static final int TYPE_STRING = 4;

    public static final String TSTR_VOID = "void";
    public static final String TSTR_INT = "integer";
    public static final String TSTR_NUMBER = "number";
    public static final String TSTR_STRING = "string";

    /**
     * These are single-bit flags combined with OR. fromJSON sets exactly one of REQUIRED/OPTIONAL
     * and one of NOT_NULL/NULLABLE. FLAG_RETURN is only ever set by a caller through fromClass.
     */
    public static final int FLAG_REQUIRED = 0x00000001;
    public static final int FLAG_OPTIONAL = 0x00000002;
    public static final int FLAG_NOT_NULL = 0x00000004;
    public static final int FLAG_NULLABLE = 0x00000008;
    public static final int FLAG_RETURN = 0x00000010;

    /**
     * 0 matches no TYPE_ code, so toJSON throws on an instance until mType is set.
     */
    public int mType = 0;
    public int mFlags = 0;
    public int mVersion = 0;

    public static JavascriptType fromJSON(JSONObject json) throws JavascriptTypeException
    {
        try {
            final JavascriptType ret = new JavascriptType();
            ret.mVersion = json.getInt("version");
            // Only version 1 is accepted. A missing version throws JSONException and is wrapped
            // below.
            if (ret.mVersion != VERSION_1) {
                throw new JavascriptTypeException("Unsupported version");
            }
            final String tstr = json.getString("type");
            // Matching is exact and case-sensitive, so "Integer" is rejected as an unknown type.
            switch (tstr) {
                case TSTR_VOID:
                    ret.mType = TYPE_VOID;
                    break;
                case TSTR_INT:
                    ret.mType = TYPE_INT;
                    break;
                case TSTR_NUMBER:
                    ret.mType = TYPE_NUMBER;
                    break;
                case TSTR_STRING:
                    ret.mType = TYPE_STRING;
                    break;
                default:
                    throw new JavascriptTypeException("Unknown type '" + tstr + "'");
            }
            // An absent nullable counts as false. For example, {"version":1,"type":"string"} gives
            // mType 4 and mFlags NOT_NULL|REQUIRED = 4|1 = 5.
            boolean nullable = json.optBoolean("nullable", false) == true;
            if (nullable) {
                ret.mFlags |= FLAG_NULLABLE;
            } else {
                ret.mFlags |= FLAG_NOT_NULL;
            }
            // An absent required counts as true, so arguments are required unless the JSON says
            // otherwise.
            boolean required = json.optBoolean("required", true) == true;
            if (required) {
                ret.mFlags |= FLAG_REQUIRED;
            } else {
                ret.mFlags |= FLAG_OPTIONAL;
            }
            return ret;
        } catch (JSONException ex) {
            throw new JavascriptTypeException("Unable to parse json type", ex);
        }
    }

    public static JavascriptType fromString(final String jsonstr) throws JavascriptTypeException
    {
        try {
            final JSONObject json = new JSONObject(jsonstr);
            return JavascriptType.fromJSON(json);
        } catch (JSONException ex) {
            throw new JavascriptTypeException("Unable to parse json type", ex);
        }
    }

    public JSONObject toJSON() throws JavascriptTypeException {
        try {
            final JSONObject json = new JSONObject();
            // mVersion is written as stored, so an instance built directly with version 0 produces
            // JSON that fromJSON rejects.
            json.put("version", mVersion);
            String tstr = null;
            switch (mType) {
                case TYPE_VOID:
                    tstr = TSTR_VOID;
                    break;
                case TYPE_INT:
                    tstr = TSTR_INT;
                    break;
                case TYPE_NUMBER:
                    tstr = TSTR_NUMBER;
                    break;
                case TYPE_STRING:
                    tstr = TSTR_STRING;
                    break;
                default:
                    throw new JavascriptTypeException("Unknown type offset");
            }
            json.put("type", tstr);
            // Bits that are not set are written as false. For example, mFlags 0 produces nullable
            // false and required false, which fromJSON reads back as NOT_NULL|OPTIONAL = 4|2 = 6,
            // so the flags do not round-trip exactly.
            json.put("nullable", (mFlags & FLAG_NULLABLE) > 0);
            json.put("required", (mFlags & FLAG_REQUIRED) > 0);
            return json;
        } catch (JSONException ex) {
            throw new JavascriptTypeException("Unable to write json type", ex);
        }
    }

    /**
     * Only these four classes are recognised. Others, such as Integer.class or long.class, leave
     * mType 0, and toJSON then throws.
     */
    public static JavascriptType fromClass(final Class<?> cls, final int flags)
    {
        final JavascriptType ret = new JavascriptType();
        if (void.class.equals(cls)) {
            ret.mType = JavascriptType.TYPE_VOID;
        } else if (int.class.equals(cls)) {
            ret.mType = JavascriptType.TYPE_INT;
        } else if (double.class.equals(cls)) {
            ret.mType = JavascriptType.TYPE_NUMBER;
        } else if (String.class.equals(cls)) {
            ret.mType = JavascriptType.TYPE_STRING;
        }
        ret.mVersion = VERSION_1;
        // Caller flags are copied as given, with no defaults added. For example,
        // fromClass(int.class, FLAG_REQUIRED) gives mType 2 and mFlags 1, which toJSON writes as
        // nullable false and required true.
        ret.mFlags |= flags;
        return ret;
    }
}
