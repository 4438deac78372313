/* Stand-in for the view injector's @OnViewClick (an unknown library that no registry serves):
 * Injector.inject makes the method(View) handle clicks on the view of this id. */
package com.inject.core.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnViewClick {
    int id();
}
