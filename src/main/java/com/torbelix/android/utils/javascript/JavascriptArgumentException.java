/*
 * Unchecked exception for argument JSON that cannot be parsed or written, optionally wrapping the
 * cause.
 */
package com.torbelix.android.utils.javascript;

public class JavascriptArgumentException extends RuntimeException
{
    public JavascriptArgumentException(final String message)
    {
        super(message);
    }

    public JavascriptArgumentException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
