package com.torbelix.android.repo.main.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelix.android.repo.data.SimpleParcelable;
import com.torbelix.android.utils.HashUtils;

import java.util.Date;

/**
 * Bookmark view model class.<br>
 * This is used to display bookmarks for several data accesses.<br>
 */
public class BookmarkModel extends Bookmark implements SimpleParcelable {

    /**
     * Must be non-null when the model is parcelled, since writeToParcel reads its epoch millis.
     */
    protected Date creationTime;
    private String token, redirectUrl, instantClientId, note;


    /**
     * Bookmark constructor from persistent database.
     *
     * @param id           Bookmark ID.
     * @param categoryId   Bookmark category ID.
     * @param url          Bookmark URL.
     * @param title        Bookmark title.
     * @param faviconId    Bookmark favicon ID.
     * @param categoryName Bookmark category name.
     * @param favicon      Favicon of this bookmark.
     * @param token        Token used to sign the instant login URL.
     * @param redirectUrl  Redirect URL to be used to open instant login in browser.
     * @param instantClientId  Client ID used for instant login.
     * @param note          The note for the bookmark.
     * @param creationTime  Bookmark creation time.
     */
    public BookmarkModel(final long id,
                         final long categoryId,
                         final String url,
                         final String title,
                         final long faviconId,
                         final String categoryName,
                         final String favicon,
                         final String token,
                         final String redirectUrl,
                         final String instantClientId,
                         final String note,
                         final Date creationTime) {
        super(id, categoryId, url, title, faviconId, categoryName, favicon);
        this.token = token;
        this.redirectUrl = redirectUrl;
        this.instantClientId = instantClientId;
        this.note = note;
        this.creationTime = creationTime;
    }

    public String getToken() {
        return token;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getInstantClientId() {
        return instantClientId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    /**
     * Without a token, the plain URL is returned. With one, the placeholders in redirectUrl are
     * filled with the client id, the current millis and an HMAC-SHA256 of timestamp + client id
     * keyed by the token. Each call therefore yields a different URL.
     */
    public String getBrowserUrl() {
        if (!isInstantLogin())
            return url;
        else {
            // With a token set, redirectUrl and instantClientId must also be set, because
            // String.replace rejects null arguments.
            String timestamp = String.valueOf(System.currentTimeMillis());
            String signature = HashUtils.HmacSHA256(token, timestamp + getInstantClientId());
            return redirectUrl
                    .replace("{tenta_client_id}", getInstantClientId())
                    .replace("{tenta_signature}", signature)
                    .replace("{tenta_timestamp}", timestamp);
        }
    }

    /**
     * An empty token counts as no instant login.
     */
    public boolean isInstantLogin() {
        return token != null && !token.isEmpty();
    }


    /**
     * The read sequence here must stay in step with the write sequence in writeToParcel; any
     * reorder shifts every later field.
     */
    public static final Parcelable.Creator<BookmarkModel> CREATOR = new Parcelable.Creator<BookmarkModel>() {
        @Override
        public BookmarkModel createFromParcel(Parcel in) {
            return new BookmarkModel(in.readLong(), in.readLong(), in.readString(), in.readString(), in.readLong(),
                    in.readString(),
                    in.readByte() == 1 ? in.readString() : null,
                    in.readByte() == 1 ? in.readString() : null,
                    in.readByte() == 1 ? in.readString() : null,
                    in.readByte() == 1 ? in.readString() : null,
                    in.readByte() == 1 ? in.readString() : null,
                    new Date(in.readLong()));
        }

        @Override
        public BookmarkModel[] newArray(int size) {
            return new BookmarkModel[size];
        }
    };

    /**
     * @see Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * @see Parcelable#writeToParcel(Parcel, int)
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // id and url are written from the fields directly; the rest go through getters.
        dest.writeLong(id);
        dest.writeLong(getCategoryId());
        dest.writeString(url);
        dest.writeString(getTitle());
        dest.writeLong(getFaviconId());
        dest.writeString(getCategoryName());
        dest.writeByte((byte) (getFavicon() == null ? 0 : 1));
        if (getFavicon() != null) dest.writeString(getFavicon());
        dest.writeByte((byte) (token == null ? 0 : 1));
        if (token != null) dest.writeString(token);
        dest.writeByte((byte) (redirectUrl == null ? 0 : 1));
        if (redirectUrl != null) dest.writeString(redirectUrl);
        dest.writeByte((byte) (instantClientId == null ? 0 : 1));
        if (instantClientId != null) dest.writeString(instantClientId);
        dest.writeByte((byte) (note == null ? 0 : 1));
        if (note != null) dest.writeString(note);
        dest.writeLong(creationTime.getTime());
    }
}
