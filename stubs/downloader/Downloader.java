// Stand-in for the gomobile binding downloader.Downloader (Go video downloader library): it recognises
// direct links to video files (by extension, or by a video/* content type when extracting).
package downloader;

import java.net.URI;
import java.util.Locale;

import gotenta.HttpResponse;

public abstract class Downloader {
    private Downloader() {}

    private static final String[] EXTENSIONS = {".mp4", ".m4v", ".webm", ".mkv", ".mov", ".avi", ".3gp", ".flv", ".mpg", ".mpeg", ".ts"};

    public static void init() throws Exception {}

    public static boolean check(String url) throws Exception {
        return videoFileName(url) != null;
    }

    public static VideoData extract(String url, Connector connector) throws Exception {
        final HttpResponse response = connector.open(url);
        try {
            final long code = response.getStatusCode();
            final String type = response.getHeaderValue("Content-Type").toLowerCase(Locale.ROOT);
            String name = videoFileName(url);
            if ((code != 200 && code != 206) || (name == null && !type.startsWith("video/"))) {
                throw new Exception("no video found at " + url);
            }
            if (name == null) {
                final String path = URI.create(url).getPath();
                name = path == null || path.endsWith("/") ? "video" : path.substring(path.lastIndexOf('/') + 1);
            }
            return new VideoData(url, name);
        } finally {
            response.close();
        }
    }

    private static String videoFileName(String url) {
        final String path;
        try {
            path = URI.create(url.trim()).getPath();
        } catch (Exception e) {
            return null;
        }
        if (path == null) return null;
        final String name = path.substring(path.lastIndexOf('/') + 1);
        for (String ext : EXTENSIONS) if (name.toLowerCase(Locale.ROOT).endsWith(ext)) return name;
        return null;
    }
}
