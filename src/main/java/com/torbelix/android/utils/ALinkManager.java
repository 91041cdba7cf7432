package com.torbelix.android.utils;

/**
 * Abstract linker class
 *
 */
abstract class ALinkManager {

  /* Links */
  public final String deeplinkScheme;
  public final String apiHost;
  public final String AUTH_API;
  public final String GET_API;
  public final String BILLING_API;
  public final String VPNCENTER_API;
  /** The browser's brand name, as the user agent names it. */
  public final String USER_AGENT_BRAND = Brand.Companion.invoke().getBrowserBrand();

  /**
   * C'tor
   */
  protected ALinkManager(final String deeplinkScheme, final String apiHost) {
    this.deeplinkScheme = deeplinkScheme;
    this.apiHost = apiHost;
    this.AUTH_API = "https://auth" + apiHost + "/";
    this.GET_API = "https://get" + apiHost + "/";
    this.BILLING_API = "https://billing" + apiHost + "/";
    // Unlike the others, this does not depend on apiHost and carries no scheme.
    this.VPNCENTER_API = "vpncenter.app.example";
  }

  /**
   * Get support email address
   *
   * @return email address string
   */
  public abstract String getSupportEmailAddress();

  public abstract String getProEmailAddress();

}
