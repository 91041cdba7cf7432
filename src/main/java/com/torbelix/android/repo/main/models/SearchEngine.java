/*
 * Defines search providers as an id, display name, query URL template, icon URL and secure flag,
 * plus a fixed set of built-in providers. getUrl fills a provider's template with a query,
 * getDefault picks the built-in whose id equals DEFAULT_SE_ID, and getIconResource maps an id to a
 * drawable. Instances travel between Android components as Parcels, with writeToParcel and the
 * Parcel constructor sharing one field order.
 */
package com.torbelix.android.repo.main.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelix.android.repo.data.IModel;
import com.torbelix.android.repo.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

@SuppressWarnings("unused")
public class SearchEngine implements IModel, Parcelable {

    /**
     * Must match the id of a BUILTIN entry for getDefault to find it by search; the value 11
     * selects ONESEARCH.
     */
    public static final long DEFAULT_SE_ID = 11; // OneSearch
    public static final String KEY_CATEGORY = "tenta.searchengine";

    // Model

    private long id;
    private String name;
    /**
     * A format template containing one %s where the query goes.
     */
    private String searchUrl;
    private String iconUrl;
    private boolean secure;

    // Constructors

    public SearchEngine(final long id, final String name, final String searchUrl,
                        final String iconUrl, final boolean secure) {
        this.id = id;
        this.name = name;
        this.searchUrl = searchUrl;
        this.iconUrl = iconUrl;
        this.secure = secure;
    }

    @Override
    public long getId() { return id; }
    public String getName() { return name; }
    public String getSearchUrl() { return searchUrl; }
    public String getIconUrl() { return iconUrl; }
    public boolean isSecure() { return secure; }

    // Business Logic

    public String getUrl(final String query) {
        // String.format puts the query where %s sits, unchanged and unencoded; for example, a
        // template ending q=%s with the query cats ends q=cats. Any other % in the template is
        // also read as a format specifier and must be valid.
        return String.format(searchUrl, query);
    }

    // Built-in Search Engines Implementation

    public static final SearchEngine GOOGLE = new SearchEngine(
            1,
            "Google",
            "https://www.google.com/search?q=%s",
            "placeholder",
            false
        );
    /**
     * The URL is assembled once when the class loads, embedding a fresh random UUID and the
     * current date in yyMMdd form, so both stay fixed for the life of the process and differ
     * between runs.
     */
    public static final SearchEngine YAHOO = new SearchEngine(
            2,
            "Yahoo!",
            "https://search.yahoo.com/yhs/search?hspart=avg&hsimp=yhs-securebrowser&type=21001" +
                    "&param1=" + UUID.randomUUID().toString() +
                    "&param2=" + new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()) +
                    "&param3=AVG Secure Browser|4.2.1" +
                    "&param4=1|xx|0|0" +
                    "&p=%s",
            "placeholder",
            false
        );
    public static final SearchEngine BING = new SearchEngine(
            3,
            "Bing",
            "https://www.bing.com/search?q=%s",
            "placeholder",
            false
        );
    public static final SearchEngine DUCKDUCKGO = new SearchEngine(
            4,
            "DuckduckGo",
            "https://duckduckgo.com/?q=%s",
            "placeholder",
            true
        );
    public static final SearchEngine AMAZON = new SearchEngine(
            5,
            "Amazon",
            "https://www.amazon.com/s?k=%s",
            "placeholder",
            false
        );
    public static final SearchEngine EBAY = new SearchEngine(
            6,
            "Ebay",
            "https://www.ebay.com/sch/i.html?_nkw=%s",
            "placeholder",
            false
        );
    public static final SearchEngine VIMEO = new SearchEngine(
            7,
            "Vimeo",
            "https://vimeo.com/search?q=%s",
            "placeholder",
            false
        );
    public static final SearchEngine IMDB = new SearchEngine(
            8,
            "IMDb",
            "https://www.imdb.com/find?q=%s",
            "placeholder",
            false
        );
    public static final SearchEngine WIKIPEDIA = new SearchEngine(
            9,
            "Wikipedia",
            "https://en.wikipedia.org/wiki/Special:Search?search=%s",
            "placeholder",
            false
        );
    public static final SearchEngine YOUTUBE = new SearchEngine(
            10,
            "Youtube",
            "https://www.youtube.com/results?search_query=%s",
            "placeholder",
            false
    );
    public static final SearchEngine ONESEARCH = new SearchEngine(
            11,
            "OneSearch",
            "https://www.onesearch.com/yhs/search?p=%s",
            "placeholder",
            true
    );
    public static final SearchEngine STARTPAGE = new SearchEngine(
            12,
            "StartPage",
            "https://www.startpage.com/do/search?query=%s",
            "placeholder",
            true
    );

    /**
     * Static fields initialise in source order, so this array must stay below every constant it
     * lists, or those entries would be null; it lists them in ascending id order from 1 to 12.
     */
    public static SearchEngine[] BUILTIN = new SearchEngine[]{
            GOOGLE, YAHOO, BING, DUCKDUCKGO,
            AMAZON, EBAY, VIMEO, IMDB, WIKIPEDIA, YOUTUBE, ONESEARCH, STARTPAGE
    };

    // Helpers

    public static SearchEngine getDefault() {
        // Linear scan of BUILTIN; ONESEARCH is returned only if no entry carries DEFAULT_SE_ID.
        for (SearchEngine t : BUILTIN) if (t.getId() == DEFAULT_SE_ID) return t;
        return ONESEARCH;
    }

    public static Integer getIconResource(final long searchEngineId, final Integer defaultIcon) {
        // Compares against each built-in's id in turn; any other id returns defaultIcon unchanged,
        // which may be null.
        if (searchEngineId == GOOGLE.id) return R.drawable.ic_google;
        if (searchEngineId == YAHOO.id) return R.drawable.ic_yahoo;
        if (searchEngineId == BING.id) return R.drawable.ic_bing;
        if (searchEngineId == DUCKDUCKGO.id) return R.drawable.ic_duckduckgo;
        if (searchEngineId == AMAZON.id) return R.drawable.ic_amazon;
        if (searchEngineId == EBAY.id) return R.drawable.ic_ebay;
        if (searchEngineId == VIMEO.id) return R.drawable.ic_vimeo;
        if (searchEngineId == IMDB.id) return R.drawable.ic_imdb;
        if (searchEngineId == WIKIPEDIA.id) return R.drawable.ic_wikipedia;
        if (searchEngineId == YOUTUBE.id) return R.drawable.ic_youtube;
        if (searchEngineId == ONESEARCH.id) return R.drawable.ic_onesearch;
        if (searchEngineId == STARTPAGE.id) return R.drawable.ic_startpage;
        return defaultIcon;
    }

    // Parcelable Implementation

    protected SearchEngine(Parcel in) {
        // Fields are read in the order writeToParcel writes them: id, name, search URL, icon URL,
        // secure.
        id = in.readLong();
        name = in.readString();
        searchUrl = in.readString();
        iconUrl = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
        secure = in.readByte() != 0;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(searchUrl);
        dest.writeString(iconUrl);
        dest.writeByte((byte) (secure ? 1 : 0));
    }

    /**
     * Static CREATOR required by Android to rebuild SearchEngine objects from a Parcel.
     */
    public static final Creator<SearchEngine> CREATOR = new Creator<SearchEngine>() {
        @Override
        public SearchEngine createFromParcel(final Parcel in) {
            return new SearchEngine(in);
        }

        @Override
        public SearchEngine[] newArray(final int size) {
            return new SearchEngine[size];
        }
    };
}
