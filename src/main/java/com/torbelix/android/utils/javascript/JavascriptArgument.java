/*
 * Describes one named, typed argument and converts it to and from a JSON object with name, type
 * and version fields. The type part is delegated to JavascriptType. JSON errors are wrapped in
 * JavascriptArgumentException, and JavascriptTypeException from the type parse passes through
 * unchanged.
 */
package com.torbelix.android.utils.javascript;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptArgument
{
    public static final int VERSION_1 = 1;

    public String mName;
    public JavascriptType mType;
    /**
     * fromJSON never reads a version, so parsed arguments keep this default of 1.
     */
    public int mVersion = VERSION_1;

    public static JavascriptArgument fromJSON(JSONObject json) throws JavascriptArgumentException, JavascriptTypeException
    {
        try {
            final JavascriptArgument arg = new JavascriptArgument();
            arg.mName = json.getString("name");
            // A missing name or type object throws JSONException and is wrapped below. Errors
            // inside the type object come out as JavascriptTypeException instead.
            arg.mType = JavascriptType.fromJSON(json.getJSONObject("type"));
            return arg;
        } catch (JSONException ex) {
            throw new JavascriptArgumentException("Unable to parse argument", ex);
        }
    }

    public static JavascriptArgument fromString(final String jsonstr) throws JavascriptArgumentException, JavascriptTypeException
    {
        try {
            final JSONObject json = new JSONObject(jsonstr);
            // A JavascriptArgumentException from fromJSON is not a JSONException, so it passes
            // straight through this catch.
            return JavascriptArgument.fromJSON(json);
        } catch (JSONException ex) {
            throw new JavascriptArgumentException("Unable to parse argument", ex);
        }
    }

    public JSONObject toJSON() throws JavascriptArgumentException, JavascriptTypeException
    {
        try {
            final JSONObject json = new JSONObject();
            // The null checks stop the write before anything is returned, so a partly filled
            // argument never yields JSON.
            if (mName == null) {
                throw new JavascriptArgumentException("Missing name");
            }
            json.put("name", mName);
            if (mType == null) {
                throw new JavascriptArgumentException("Missing type");
            }
            json.put("type", mType.toJSON());
            // version is written on output even though fromJSON ignores it on input.
            json.put("version", mVersion);
            return json;
        } catch (JSONException ex) {
            throw new JavascriptArgumentException("Unable to write argument", ex);
        }
    }
}
