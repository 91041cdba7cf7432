package com.torbelix.android.vault.fileinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelix.android.logic.R;
import com.torbelix.android.metafs.util.MediaUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * FileInfo: Model class for file metadata.
 */
public class FileInfo implements Parcelable {

    /**
     * Enumeration of fine file types.
     */
    public enum Type {
        /**
         * Constants are parcelled by ordinal, so reordering, inserting or removing any of them
         * changes what previously written parcels decode to.
         */
        STANDARD_FOLDER    (R.drawable.ic_folder),
        EMPTY_FOLDER       (R.drawable.ic_folder),
        IMAGE_FILE_FOLDER  (R.drawable.ic_image_library),
        VIDEO_FILE_FOLDER  (R.drawable.ic_video_library),
        APK_FILE_FOLDER    (R.drawable.ic_apk_library),
        DOCUMENT_FILE_FOLDER(R.drawable.ic_document_library),
        COMIC_FILE_FOLDER  (R.drawable.ic_comic_library),
        EBOOK_FILE_FOLDER  (R.drawable.ic_ebook_library),
        AUDIO_FILE_FOLDER  (R.drawable.ic_audio_library),
        OTHER_FILE_FOLDER  (R.drawable.ic_other_file_library),
        GENERIC_FILE       (R.drawable.ic_other_file),
        PDF_FILE           (R.drawable.ic_pdf),
        DOCX_FILE          (R.drawable.ic_docx),
        XLSX_FILE          (R.drawable.ic_xlsx),
        TXT_FILE           (R.drawable.ic_txt),
        CSV_FILE           (R.drawable.ic_csv),
        ZIP_FILE           (R.drawable.ic_zip),
        RAR_FILE           (R.drawable.ic_rar),
        HTML_FILE          (R.drawable.ic_html),
        XML_FILE           (R.drawable.ic_xml),
        PSD_FILE           (R.drawable.ic_psd),
        COMIC_FILE         (R.drawable.ic_comics),
        EBOOK_FILE         (R.drawable.ic_ebook),
        IMAGE_FILE         (R.drawable.ic_image),
        VIDEO_FILE         (R.drawable.ic_video),
        DOCUMENT_FILE      (R.drawable.ic_document),
        AUDIO_FILE         (R.drawable.ic_audio),
        APP_FILE           (R.drawable.ic_apk);

        /**
         * Drawable resource id shown for this fine type; folder kinds share or reuse icons.
         */
        private int iconResource;


        Type(final int iconResource) {
            this.iconResource = iconResource;
        }

        public int getIconResource() {
            return iconResource;
        }
    }


    /**
     * Enumeration of high level file types.
     */
    public enum HighLevelType {
        /**
         * Each constant pairs a display-name string resource with an icon drawable resource.
         */
        IMAGE_FILE   (R.string.hlt_images, R.drawable.ic_image),
        VIDEO_FILE   (R.string.hlt_videos, R.drawable.ic_video),
        APK_FILE     (R.string.hlt_apks, R.drawable.ic_apk),
        DOCUMENT_FILE(R.string.hlt_documents, R.drawable.ic_document),
        COMIC_FILE   (R.string.hlt_comics, R.drawable.ic_comics),
        EBOOK_FILE   (R.string.hlt_ebooks, R.drawable.ic_ebook),
        AUDIO_FILE   (R.string.hlt_audio, R.drawable.ic_audio),
        OTHER_FILE   (R.string.hlt_other, R.drawable.ic_other_file);

        private int nameResource;
        private int iconResource;


        HighLevelType(final int nameResource, final int iconResource) {
            this.nameResource = nameResource;
            this.iconResource = iconResource;
        }

        public int getNameResource() {
            return nameResource;
        }

        public int getIconResource() {
            return iconResource;
        }
    }


    /**
     * The path, type ordinal, name, size and modification time are written to the parcel in that
     * order; see writeToParcel.
     */
    private final String path;
    private final String name;
    private final long size;
    private final Type type;
    private final HighLevelType highLevelType;
    private final Date modificationTime;
    /**
     * Derived from modificationTime and never parcelled; it is recomputed on unparcelling.
     */
    private final long modificationMonth;
    private boolean selected;
    /**
     * Not parcelled and not part of equals or hashCode, so an unparcelled copy always starts with
     * no associated file.
     */
    private FileInfo associatedFile;


    /**
     * Constructor.
     *
     * @param path file path
     * @param type file type
     * @param name file name
     * @param size file size
     * @param modificationTime file modification time
     */
    public FileInfo(final String path, final Type type, final String name, final long size,
                    final Date modificationTime) {
        this.path = path;

        // Set name and type
        this.name = name;
        // GENERIC_FILE means "detect from the name", so name must not be null in that case.
        // Detection can still yield GENERIC_FILE, and any other type is kept as given.
        this.type = type == Type.GENERIC_FILE ? getFileType(name) : type;

        // Set high level type from fine type
        this.highLevelType = getHighLevelFileType(this.type);

        this.size = size;
        this.modificationTime = modificationTime;
        // modificationTime must not be null, because Calendar.setTime needs a Date to read.
        this.modificationMonth = getDateMonth(modificationTime);
        this.selected = false;
    }


    /**
     * Constructor.
     *
     * @param in parcel to be used to initialize the instance
     */
    private FileInfo(final Parcel in) {
        // Read path
        this.path = in.readString();

        // Read type ordinal
        final int typeOrdinal = in.readInt();

        // Set name and type
        this.name = in.readString();
        // The ordinal must be read before the name to match the write order. An ordinal outside
        // Type.values() throws ArrayIndexOutOfBoundsException.
        this.type = Type.values()[typeOrdinal] == Type.GENERIC_FILE ? getFileType(name) : Type.values()[typeOrdinal];
        // Set high level type from fine type
        this.highLevelType = getHighLevelFileType(this.type);

        // Size, time and selection follow in the same order writeToParcel uses. highLevelType and
        // modificationMonth are derived again, not read.
        this.size = in.readLong();
        this.modificationTime = new Date(in.readLong());
        this.modificationMonth = getDateMonth(this.modificationTime);
        this.selected = in.readByte() == 1;
    }


    /**
     * Provides fine file type for the given file name.
     *
     * @param name file name
     *
     * @return fine file type
     */
    public static Type getFileType(final String name) {
        // Explicit extensions are checked first, case-insensitively, so "Report.PDF" gives
        // PDF_FILE without asking MediaUtils. A null name throws here.
        if (name.toLowerCase().endsWith(".pdf")) return Type.PDF_FILE;
        if (name.toLowerCase().endsWith(".docx")) return Type.DOCX_FILE;
        if (name.toLowerCase().endsWith(".xlsx")) return Type.XLSX_FILE;
        if (name.toLowerCase().endsWith(".txt")) return Type.TXT_FILE;
        if (name.toLowerCase().endsWith(".csv")) return Type.CSV_FILE;
        if (name.toLowerCase().endsWith(".zip")) return Type.ZIP_FILE;
        if (name.toLowerCase().endsWith(".rar")) return Type.RAR_FILE;
        if (name.toLowerCase().endsWith(".html")) return Type.HTML_FILE;
        if (name.toLowerCase().endsWith(".xml")) return Type.XML_FILE;
        if (name.toLowerCase().endsWith(".psd")) return Type.PSD_FILE;
        if (name.toLowerCase().endsWith(".apk")) return Type.APP_FILE;
        if (name.toLowerCase().endsWith(".cbz")) return Type.COMIC_FILE;
        if (name.toLowerCase().endsWith(".epub")) return Type.EBOOK_FILE;
        // Image is checked before video and audio, so a name MediaUtils accepts for more than one
        // kind takes the first match.
        if (MediaUtils.isImage(name)) return Type.IMAGE_FILE;
        if (MediaUtils.isVideo(name)) return Type.VIDEO_FILE;
        if (MediaUtils.isAudio(name)) return Type.AUDIO_FILE;
        final String contentType = MediaUtils.guessContentType(name);
        // When no content type can be guessed, the name stays GENERIC_FILE.
        if (contentType == null) return Type.GENERIC_FILE;
        // A content type containing "document" or "msword" counts as a document; any other guessed
        // type falls back to GENERIC_FILE.
        if (contentType.toLowerCase().contains("document")) return Type.DOCUMENT_FILE;
        if (contentType.toLowerCase().contains("msword")) return Type.DOCUMENT_FILE;
        return Type.GENERIC_FILE;
    }


    /**
     * Provides high level file type for the given fine type.
     *
     * @param fileType fine file type
     *
     * @return high level file type
     */
    public static HighLevelType getHighLevelFileType(final Type fileType) {
        // Only PDF, DOCX, TXT and DOCUMENT map to documents. XLSX, CSV, ZIP, RAR, HTML, XML, PSD,
        // GENERIC and every folder type fall to OTHER_FILE.
        switch (fileType) {
            case IMAGE_FILE:
                return HighLevelType.IMAGE_FILE;
            case VIDEO_FILE:
                return HighLevelType.VIDEO_FILE;
            case APP_FILE:
                return HighLevelType.APK_FILE;
            case DOCUMENT_FILE:
            case PDF_FILE:
            case DOCX_FILE:
            case TXT_FILE:
                return HighLevelType.DOCUMENT_FILE;
            case COMIC_FILE:
                return HighLevelType.COMIC_FILE;
            case EBOOK_FILE:
                return HighLevelType.EBOOK_FILE;
            case AUDIO_FILE:
                return HighLevelType.AUDIO_FILE;
            default:
                return HighLevelType.OTHER_FILE;
        }
    }


    /**
     * Provides the folder type that stands for a folder with a given contents type.
     *
     * @param highLevelType requested folder contents type
     *
     * @return folder type
     */
    public static Type getFolderTypeForHighLevelType(final HighLevelType highLevelType) {
        // OTHER_FILE and any unlisted value yield OTHER_FILE_FOLDER.
        switch (highLevelType) {
            case IMAGE_FILE:
                return Type.IMAGE_FILE_FOLDER;
            case VIDEO_FILE:
                return Type.VIDEO_FILE_FOLDER;
            case APK_FILE:
                return Type.APK_FILE_FOLDER;
            case DOCUMENT_FILE:
                return Type.DOCUMENT_FILE_FOLDER;
            case COMIC_FILE:
                return Type.COMIC_FILE_FOLDER;
            case EBOOK_FILE:
                return Type.EBOOK_FILE_FOLDER;
            case AUDIO_FILE:
                return Type.AUDIO_FILE_FOLDER;
            default:
                return Type.OTHER_FILE_FOLDER;
        }
    }


    /**
     * Computes the date of the beginning of the corresponding month.
     *
     * @param date original date
     *
     * @return date of the beginning of the month
     */
    private static long getDateMonth(final Date date) {
        // Uses the default time zone and locale, so the month boundary depends on device settings.
        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Example: the 15th at 14:30:12.345 becomes the 1st of the same month at 00:00:00.000, so
        // every file from one month gets the same key.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTimeInMillis();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(path);
        // Write order must mirror the Parcel constructor exactly. The type goes as an ordinal, so
        // enum order is part of the format.
        out.writeInt(type.ordinal());
        out.writeString(name);
        out.writeLong(size);
        // modificationTime must not be null here.
        out.writeLong(modificationTime.getTime());
        // associatedFile, highLevelType and modificationMonth are not written.
        out.writeByte((byte) (selected ? 1 : 0));
    }


    public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(final Parcel in) {
            return new FileInfo(in);
        }


        @Override
        public FileInfo[] newArray(final int size) {
            return new FileInfo[size];
        }
    };


    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final FileInfo fileInfo = (FileInfo) o;

        // selected takes part in equality, so toggling selection makes two otherwise identical
        // entries unequal.
        if (size != fileInfo.size) return false;
        if (selected != fileInfo.selected) return false;
        if (path != null ? !path.equals(fileInfo.path) : fileInfo.path != null) return false;
        if (type != fileInfo.type) return false;
        if (name != null ? !name.equals(fileInfo.name) : fileInfo.name != null) return false;
        return modificationTime != null ? modificationTime.equals(fileInfo.modificationTime) : fileInfo.modificationTime == null;

    }


    @Override
    public int hashCode() {
        // Includes selected, so mutating selection while the instance sits in a hash-based
        // collection leaves it under a stale hash. associatedFile and derived fields are excluded.
        int result = path != null ? path.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (int) (size ^ (size >>> 32));
        result = 31 * result + (modificationTime != null ? modificationTime.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }


    /**
     * Getter for <b>path</b>.
     *
     * @return the path
     */
    public String getPath() {
        return path;
    }


    /**
     * Getter for <b>type</b>.
     *
     * @return the type
     */
    public Type getType() {
        return type;
    }


    /**
     * Getter for <b>highLevelType</b>.
     *
     * @return the high level type
     */
    public HighLevelType getHighLevelType() {
        return highLevelType;
    }


    /**
     * Getter for <b>folder</b>.
     *
     * @return a value indicating whether the file info represents a folder
     */
    public boolean isFolder() {
        // Every *_FOLDER constant plus STANDARD_FOLDER and EMPTY_FOLDER; a new folder type must be
        // added here too.
        switch (type) {
            case STANDARD_FOLDER:
            case EMPTY_FOLDER:
            case IMAGE_FILE_FOLDER:
            case VIDEO_FILE_FOLDER:
            case APK_FILE_FOLDER:
            case DOCUMENT_FILE_FOLDER:
            case COMIC_FILE_FOLDER:
            case EBOOK_FILE_FOLDER:
            case AUDIO_FILE_FOLDER:
            case OTHER_FILE_FOLDER:
                return true;
            default:
                return false;
        }
    }


    /**
     * Deducts whether a given file type can have a thumbnail.
     *
     * @param type file type to check
     *
     * @return true if the file type may have a thumbnail; false otherwise
     */
    public static boolean hasThumbnail(final Type type) {
        // Only image, video and audio types report a possible thumbnail; everything else, folders
        // included, is false.
        switch (type) {
            case IMAGE_FILE:
            case VIDEO_FILE:
            case AUDIO_FILE:
                return true;
            default:
                return false;
        }
    }


    /**
     * Getter for <b>hasThumbnail</b>.
     *
     * @return a value indicating whether the file may have a thumbnail
     */
    public boolean hasThumbnail() {
        return hasThumbnail(type);
    }


    /**
     * Getter for <b>name</b>.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }


    /**
     * Getter for <b>size</b>.
     *
     * @return the size
     */
    public long getSize() {
        return size;
    }


    /**
     * Getter for <b>modificationTime</b>.
     *
     * @return the modificationTime
     */
    public Date getModificationTime() {
        return modificationTime;
    }


    /**
     * Getter for <b>modificationMonth</b>.
     *
     * @return the modificationMonth
     */
    public long getModificationMonth() {
        return modificationMonth;
    }



    /**
     * Deducts whether the file is visual media.
     *
     * @return true if the file is an image or video; false otherwise
     */
    public boolean isVisualMedia() {
        // Audio is excluded here, unlike hasThumbnail.
        switch (type) {
            case IMAGE_FILE:
            case VIDEO_FILE:
                return true;
            default:
                return false;
        }
    }


    /**
     * Getter for <b>selected</b>.
     *
     * @return the selected state
     */
    public boolean isSelected() {
        return selected;
    }


    /**
     * Setter for <b>selected</b>.
     *
     * @param selected to be set as selected state
     */
    public void setSelected(final boolean selected) {
        this.selected = selected;
    }


    /**
     * Getter for <b>associatedFile</b>.
     *
     * @return the associatedFile
     */
    public FileInfo getAssociatedFile() {
        return associatedFile;
    }


    /**
     * Setter for <b>associatedFile</b>.
     *
     * @param associatedFile to be set as associatedFile
     */
    public void setAssociatedFile(final FileInfo associatedFile) {
        this.associatedFile = associatedFile;
    }

}
