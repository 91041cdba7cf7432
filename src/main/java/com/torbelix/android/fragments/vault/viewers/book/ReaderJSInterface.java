package com.torbelix.android.fragments.vault.viewers.book;

import androidx.annotation.Nullable;

import com.torbelix.android.fragments.vault.viewers.utils.SpineItem;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;

/** <p> Generic JS interface. Contract with the JavaScript layer.
  */
class ReaderJSInterface implements JavascriptInterface {
  
  interface ReaderClient {
    String lastPageRead();
    void setCurrentPage(final int page);
  
    void onTocLoaded(final ArrayList<SpineItem> toc);
    void onPagesLoaded(final ArrayList<SpineItem> pages);
    @Deprecated void onPageContent(final String htmlContent);
    void searchCallback(final ArrayList<SpineItem> results);
    void getBookmarkCallback(final SpineItem bookmark);
    
  }
  
  private final String path;
  private       ReaderClient  client;
  
  ReaderJSInterface(final String path) { this.path = path; }
  
  public void setClient(final ReaderClient client) { this.client = client; }
  
  //region -------------------- Contract methods
  
  /**
   * @return The path of the current book.
   */
  @JavascriptInterface
  public String getPath() {
    return path;
  }
  
  /**
   * @return The last page read.
   */
  @JavascriptInterface
  public String getLastReadPage() {
    // With no client yet, JavaScript receives null.
    if (null == client) return null;
    return client.lastPageRead();
  }
  
  /** @deprecated
    * @param htmlContent The page content.
    */
  @Deprecated
  @JavascriptInterface
  public void getPageContentCallback(final String htmlContent) {
    if (null == client) return;
    client.onPageContent(htmlContent);
  }
  
  /**
   * Table of content loaded callback.
   * @param tocString JSONArray of SpineItem.
   */
  @JavascriptInterface
  public void onTocLoaded(final String tocString) {
    // A null string, an empty array or a parse failure all skip the client call, so the client
    // never receives a null or empty list.
    if (null == client || null == tocString) return;
    ArrayList<SpineItem> toc = parseItems(tocString);
    if (null != toc) client.onTocLoaded(toc);
  }
  
  /** <p> Spine items/ pages loaded callback.
    * @param pagesString JSONArray of SpineItem
    */
  @JavascriptInterface
  public void onPagesLoaded(final String pagesString) {
    if (null == client || null == pagesString) return;
    ArrayList<SpineItem> pages = parseItems(pagesString);
    if (null != pages) client.onPagesLoaded(pages);
  }
  
  /** <p> Update the current page from the JavaScript layer.
    * @param pageNr String with the 1-based page number. */
  @JavascriptInterface
  public void setCurrentPage(final String pageNr) {
    if (null == client) return;
    if (null != pageNr) {
      try {
        // Converts the 1-based JavaScript number to the 0-based client page. "1" gives 0. "0" and
        // negative numbers give below 0 and are dropped.
        final int temp = Integer.parseInt(pageNr) - 1;
        if (temp >= 0) client.setCurrentPage(temp);
      } catch (NumberFormatException ignored) {
        // ignore error. don't change the current page
      }
    }
  }
  
  /** <p> Called when search results are returned.
    * <p> JSON SpineItem Array String.
    */
  @JavascriptInterface
  public void searchCallback(final String retval) {
    if (null == client) return;
    // Unlike the toc and pages callbacks, the client is always called here. It gets null for a
    // null string, an empty array or unparsable JSON.
    ArrayList<SpineItem> results = null;
    if (null != retval) {
      results = parseItems(retval);
    }
    client.searchCallback(results);
  }
  
  /** <p> Bookmark callback.
    * <p> JSON SpineItem Object String.
    */
  @JavascriptInterface
  public void getBookmarkCallback(final String result) {
    if (null == client) return;
    if (null == result || result.trim().isEmpty()) return;
    // Malformed JSON is dropped silently, and the client is then not called.
    try {
      final SpineItem bookmark = SpineItem.parse(new JSONObject(result));
      if (null != bookmark) client.getBookmarkCallback(bookmark);
    } catch (JSONException ignored) { }
  }
  
  /** <p> Parse a String value containing a JSONArray of SpineItem values to a ArrayList of SpineItem
    * @param jsonArray The String value to parse.
    * @return The parsed list of SpineItem values or null on error/empty list.
    * */
  @Nullable
  private ArrayList<SpineItem> parseItems(final String jsonArray) {
    try {
      final JSONArray array = new JSONArray(jsonArray);
      // An empty array returns null, the same result as a parse error.
      if (array.length() <= 0) return null;
      final ArrayList<SpineItem> results = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        final JSONObject obj = array.getJSONObject(i);
        if (null == obj) continue; // skip empty objects. they are not supposed to happen
        SpineItem spine = SpineItem.parse(obj);
        if (null != spine) results.add(spine);
      }
      return results;
    } catch (Exception error) {
      return null;
    }
  }
  
  @Override
  public Class<? extends Annotation> annotationType() {
    // Reports JavascriptInterface as the annotation type, because this class implements that
    // annotation interface directly.
    return JavascriptInterface.class;
  }
}
