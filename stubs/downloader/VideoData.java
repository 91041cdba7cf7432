// Stand-in for the gomobile binding downloader.VideoData (Go video downloader library).
package downloader;

public final class VideoData {
    private final String url;
    private final String filename;

    VideoData(String url, String filename) {
        this.url = url;
        this.filename = filename;
    }

    public String getURL() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    @Override
    public String toString() {
        return "VideoData{URL:" + url + ",Filename:" + filename + "}";
    }
}
