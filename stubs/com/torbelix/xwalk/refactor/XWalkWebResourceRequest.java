// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkWebResourceRequest (named as a type only).
package com.torbelix.xwalk.refactor;

public interface XWalkWebResourceRequest {
}
