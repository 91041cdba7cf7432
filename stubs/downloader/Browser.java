// Stand-in for the gomobile binding downloader.Browser (Go video downloader library); callers pass null.
package downloader;

public interface Browser {
}
