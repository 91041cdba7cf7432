package com.torbelix.android.fragments.vault.viewers.book;

import com.torbelix.xwalk.refactor.XWalkView;

/** <p> Utility for evaluating JavaScript scripts on a {@link XWalkView}.
  * <p> Returned values are not passed back to the caller.
  */
abstract class JSScriptCaller {
  
  protected final XWalkView view;
  
  /**
   * The private constructor means only the nested subclasses can extend this class. Use create()
   * to get an instance.
   */
  private JSScriptCaller(final XWalkView view) {
    this.view = view;
  }
  
  /** <p> Static factory method for getting a caller bound to the given view.
    * */
  public static JSScriptCaller create(final XWalkView view) {
    return new NewCaller(view);
  }
  
  /** <p> Calls the script represented via it's String value.
    * */
  protected abstract void call(final String script);
  
  /** <p> Caller based on {@link XWalkView#evaluateJavascript}. */
  private static final class NewCaller extends JSScriptCaller {
  
    private NewCaller(final XWalkView view) { super(view); }
  
    /**
     * The null callback drops the script's return value.
     */
    @Override protected void call(final String script) { view.evaluateJavascript(script, null); }
  }
}
