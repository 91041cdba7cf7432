// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkContentsClientBridge (named as a type only, by XWalkContentJni).
package com.torbelix.xwalk.refactor;

public class XWalkContentsClientBridge {
}
