/*
 * Clickable text span that passes each click, together with the URLSpan it was built from, to a
 * handler; with a null handler a click does nothing.
 */
package com.torbelix.android.utils;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {

    final URLSpan urlSpan;
    final LinkSpanHandler handler;

    public LinkSpan(URLSpan urlSpan, LinkSpanHandler handler) {
        this.urlSpan = urlSpan;
        this.handler = handler;
    }

    @Override
    public final void onClick(View widget) {
        if (handler != null)
            handler.onClick(widget, urlSpan);
    }

    @FunctionalInterface
    public interface LinkSpanHandler {
        void onClick(final View widget, final URLSpan span);
    }
}
