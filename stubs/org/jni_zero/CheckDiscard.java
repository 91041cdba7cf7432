// Stand-in for Chromium's jni_zero annotation org.jni_zero.CheckDiscard.
package org.jni_zero;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface CheckDiscard {
    String value();
}
