/*
 * Records one file download request: when it was made, the URL, cookie, zone id, origin, expected
 * total size, a validator string and a MetaFsLog entry for the saved file. createFor builds a new
 * request with id 0 and a log whose file name comes from the save path. The public constructor
 * takes stored values as given. Instances travel through Android Parcels: writeToParcel and the
 * Parcel constructor share one field order, and CREATOR links the two.
 */
package com.torbelix.android.repo.main.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.repo.data.IModel;
import com.torbelix.android.repo.data.SimpleParcelable;

import java.io.File;
import java.util.Date;

/**
 * MetaFs Download Model
 * <br/>
 * Describes one file download request
 */
public class MetaFsDownload implements IModel, SimpleParcelable {

    protected long id;

    private Date downloadTime;
    private String url;
    private String cookie;
    private long zoneId;
    private String origin;
    private long totalSize;
    private String validator;

    /**
     * Written to and read from the Parcel as a nested Parcelable, so MetaFsLog must stay
     * Parcelable for this class to serialize.
     */
    private MetaFsLog log;

    public MetaFsDownload(final long id, final Date downloadTime, final String url, final String cookie,
                          final long zoneId, final String origin, final long totalSize, final String validator,
                          final MetaFsLog log) {
        this.id = id;
        this.downloadTime = downloadTime;
        this.url = url;
        this.cookie = cookie;
        this.zoneId = zoneId;
        this.origin = origin;
        this.totalSize = totalSize;
        this.validator = validator;
        this.log = log;
    }


    @Override
    public long getId() {
        return id;
    }

    public Date getDownloadTime() {
        return downloadTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(final String cookie) {
        this.cookie = cookie;
    }

    public long getZoneId() {
        return zoneId;
    }

    /**
     * Takes an int and widens it into the long field, so only ids in int range can be set here,
     * while the constructor accepts any long.
     */
    public void setZoneId(final int zoneId) {
        this.zoneId = zoneId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(final String origin) {
        this.origin = origin;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(final long totalSize) {
        this.totalSize = totalSize;
    }

    public String getValidator() {
        return validator;
    }

    public void setValidator(final String validator) {
        this.validator = validator;
    }

    public MetaFsLog getLog() {
        return log;
    }


    /**
     * Factory method for new instantiation of this class
     * @param remoteUrl URL
     * @param cookie Cookie
     * @param zoneId Zone ID
     * @param origin Origin
     * @param totalSize Total size
     * @param validator Validator
     * @param savedTo Registered file path
     * @param preserved True if file is preserved only accessible to this document (local) or public
     * @param savedSize Downloaded size
     * @param status Task (download operation) status
     * @return New instance of MetaFsDownload
     */
    public static MetaFsDownload createFor(final String remoteUrl, final String cookie, final long zoneId,
                                           final String origin, long totalSize, String validator,
                                           String savedTo, final boolean preserved, long savedSize,
                                           IMetaFsOperation.Status status){

        // One Date serves as both the request time and the log time, so the two values match
        // exactly.
        Date now = new Date();
        // The log name is the last part of savedTo, so "/data/files/report.pdf" gives
        // "report.pdf". The status is stored by its ordinal, so reordering the Status constants
        // changes what stored numbers mean. The request itself gets id 0.
        return new MetaFsDownload(0, now, remoteUrl, cookie, zoneId, origin, totalSize,
                validator, new MetaFsLog(0, new File(savedTo).getName(), savedTo, preserved,
                        savedSize, status.ordinal(), 2, now));
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor field by field; the Date goes through Java
        // serialization and the log as a nested Parcelable.
        dest.writeLong(this.id);
        dest.writeSerializable(this.downloadTime);
        dest.writeString(this.url);
        dest.writeString(this.cookie);
        dest.writeLong(this.zoneId);
        dest.writeString(this.origin);
        dest.writeLong(this.totalSize);
        dest.writeString(this.validator);
        dest.writeParcelable(this.log, 0);
    }

    protected MetaFsDownload(final Parcel parcel) {
        this.id = parcel.readLong();
        this.downloadTime = (Date) parcel.readSerializable();
        this.url = parcel.readString();
        this.cookie = parcel.readString();
        this.zoneId = parcel.readLong();
        this.origin = parcel.readString();
        this.totalSize = parcel.readLong();
        this.validator = parcel.readString();
        // Uses this class's class loader to resolve MetaFsLog when reading the nested Parcelable.
        this.log = parcel.readParcelable(getClass().getClassLoader());
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor and allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<MetaFsDownload> CREATOR = new Parcelable.Creator<MetaFsDownload>() {
        @Override
        public MetaFsDownload createFromParcel(Parcel source) {
            return new MetaFsDownload(source);
        }

        @Override
        public MetaFsDownload[] newArray(int size) {
            return new MetaFsDownload[size];
        }
    };
}
