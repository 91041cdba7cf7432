/*
 * Unchecked exception for type JSON that cannot be parsed or written, optionally wrapping the
 * cause.
 */
package com.torbelix.android.utils.javascript;

public class JavascriptTypeException extends RuntimeException
{
    public JavascriptTypeException(final String message)
    {
        super(message);
    }

    public JavascriptTypeException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
