// Stand-in for Chromium's org.chromium.components.navigation_interception.InterceptNavigationDelegate
// (named as a type only).
package org.chromium.components.navigation_interception;

public abstract class InterceptNavigationDelegate {
}
