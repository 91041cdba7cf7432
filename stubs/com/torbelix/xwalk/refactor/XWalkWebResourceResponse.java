// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkWebResourceResponse (named as a type only).
package com.torbelix.xwalk.refactor;

public class XWalkWebResourceResponse {
}
