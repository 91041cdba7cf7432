/*
 * Unchecked exception carrying a message and, optionally, the cause it wraps, so callers need not
 * declare it.
 */
package com.torbelix.android.utils.javascript;

public class JavascriptMethodException extends RuntimeException
{
    public JavascriptMethodException(final String message)
    {
        super(message);
    }

    public JavascriptMethodException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
