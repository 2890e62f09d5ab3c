/*
 * Member-less marker for types or methods, retained at runtime; any effect depends on code that
 * checks for it.
 */
package com.telrivia.qw.store;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Writer {

}
