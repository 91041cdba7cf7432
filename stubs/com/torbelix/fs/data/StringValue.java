// Stand-in for the MetaFS Go binding (gomobile): holder of a string result.
package com.torbelix.fs.data;

public class StringValue {
    private String value;

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }
}
