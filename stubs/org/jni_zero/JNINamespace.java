// Stand-in for Chromium's jni_zero annotation org.jni_zero.JNINamespace (C++ namespace of the native side).
package org.jni_zero;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface JNINamespace {
    String value();
}
