/*
 * Stand-in for ActiveAndroid's @Column (see com.activeandroid.ActiveAndroid): a model field's
 * column; a unique column's row is replaced by a new one with the same value.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();

    boolean unique() default false;
}
