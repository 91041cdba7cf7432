/*
 * Serializes one bridge method description to JSON, first checking that a name and a return type
 * are set. Arguments are written in array order, each through its own toJSON, and a null array
 * gives an empty list. JSON errors are rethrown as JavascriptMethodException.
 */
package com.torbelix.android.utils.javascript;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge method as listed to pages: {"name", "return", "arguments", "version"}.
 */
public class JavascriptMethod
{
    public static final int VERSION_1 = 1;

    public String mName;
    public JavascriptType mReturn;
    public JavascriptArgument[] mArguments;
    public int mVersion = VERSION_1;

    public JSONObject toJSON() throws JavascriptMethodException, JavascriptArgumentException, JavascriptTypeException
    {
        if (mName == null) {
            throw new JavascriptMethodException("Missing name");
        }
        if (mReturn == null) {
            throw new JavascriptMethodException("Missing return type");
        }
        try {
            // For a method named "getTitle" with no arguments, the result is
            // {"name":"getTitle","return":…,"arguments":[],"version":1}.
            final JSONObject json = new JSONObject();
            json.put("name", mName);
            json.put("return", mReturn.toJSON());
            final JSONArray arguments = new JSONArray();
            if (mArguments != null) {
                for (final JavascriptArgument argument : mArguments) {
                    arguments.put(argument.toJSON());
                }
            }
            json.put("arguments", arguments);
            // mVersion starts at VERSION_1 but is public, so whatever value a caller assigned is
            // written.
            json.put("version", mVersion);
            return json;
        } catch (JSONException ex) {
            throw new JavascriptMethodException("Unable to write method", ex);
        }
    }
}
