/*
 * Forwards page-load, navigation and title events from the XWalk web view to an optional
 * BrowserListener. The load-stop status is mapped to cancelled, failed or finished. Each callback
 * returns early when no listener is set. Apart from onPageLoadStarted, each one calls super before
 * forwarding.
 */
package com.torbelix.android.fragments.vault.viewers.book;

import android.view.KeyEvent;

import com.torbelix.android.logic.browser.BrowserListener;
import com.torbelix.xwalk.refactor.XWalkUIClient;
import com.torbelix.xwalk.refactor.XWalkView;

class ReaderUIClient extends XWalkUIClient {
  
  private BrowserListener browserListener;
  
  ReaderUIClient(BookReader web) { super(web); }
  
  void setBrowserListener( final BrowserListener listener) { browserListener = listener; }
  
  /**
   * Returns false for every key event.
   */
  @Override public boolean shouldOverrideKeyEvent(XWalkView view, KeyEvent event) { return false; }
  @Override
  public void onPageLoadStarted( final XWalkView view, final String url) {
    if( null == browserListener) return;
    browserListener.onPageStarted(view, url, true, false, false);
  }
  
  @Override
  public void onNavigationStarted(XWalkView view, String url, boolean isInMainFrame, boolean isSameDocument, boolean isErrorPage) {
    super.onNavigationStarted(view, url, isInMainFrame, isSameDocument, isErrorPage);
    if( null == browserListener) return;
    browserListener.onPageStarted( view, url, isInMainFrame, isSameDocument, isErrorPage);
  }
  
  @Override
  public void onPageLoadStopped(XWalkView view, String url, LoadStatusInternal status) {
    super.onPageLoadStopped(view, url, status);
    if( null == browserListener) return;
    // Any status other than CANCELLED or FAILED counts as finished.
    switch( status ) {
      case CANCELLED:
        browserListener.onPageCancelled(view, url);
        break;
      case FAILED:
        browserListener.onPageFailed(view, url);
        break;
      default:
        browserListener.onPageFinished(view, url);
        break;
    }
  }
  
  @Override
  public void onReceivedTitle(XWalkView view, String title) {
    super.onReceivedTitle(view, title);
    if( null == browserListener) return;
    // The URL is read from the view when the title arrives, because this callback receives no URL.
    browserListener.onTitleReceived(view, view.getUrl(), title);
  }
}
