/* Stand-in for the view injector's @InjectedView (an unknown library that no registry serves):
 * Injector.inject sets the field to the view of this id. */
package com.inject.core.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectedView {
    int id();
}
