/*
 * Extends the light tab record with a title, favicon, tabshot and desktop user agent flag, and
 * picks the text shown for a tab.
 */
package com.torbelix.android.repo.main.models;

import android.content.Context;

import com.torbelix.android.repo.main.R;

import org.apache.commons.lang3.StringUtils;

public class Tab extends TabLite {

    // Model Members

    protected String title;
    protected String favicon;
    protected String tabshot;
    protected boolean desktopUserAgent;

	// Constructor

	public Tab(final long id, final long zoneId, final String url, final String title, final String favicon, final String tabshot, final boolean desktopUserAgent) {

        super(id, zoneId, url);

        this.title = title;
        this.favicon = favicon;
        this.tabshot = tabshot;
        this.desktopUserAgent = desktopUserAgent;
	}

	// Public Accessors

	public String getTitle() { return title; }
	public String getFavicon() { return favicon; }
	public String getTabshot() { return tabshot; }
	public boolean isDesktopUserAgent() { return desktopUserAgent; }
	public void setDesktopUserAgent(final boolean desktopUserAgent) { this.desktopUserAgent = desktopUserAgent; }

	// Business Logic

    public String getDisplayTitle(final Context context) {
        // A blank URL (null, empty or whitespace) means the home page, so the localized home
        // string is shown; otherwise a blank title falls back to the URL, so a whitespace-only
        // title shows the URL instead.
        if (isBlank()) return context.getString(R.string.tenta_home);
        return StringUtils.isBlank(title) ? this.url : this.title;

	}
}
