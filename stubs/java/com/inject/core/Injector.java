/* Stand-in for the view injector's Injector (an unknown library that no registry serves):
 * binds an activity's @InjectedView fields and @OnViewClick methods by reflection. */
package com.inject.core;

import android.app.Activity;
import android.view.View;

import com.inject.core.view.annotation.InjectedView;
import com.inject.core.view.annotation.event.OnViewClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Injector {

    /**
     * Sets each @InjectedView field to its view and makes each @OnViewClick method its view's
     * click handler; call after setContentView.
     */
    public static void inject(final Activity activity) {
        try {
            for (Field f : activity.getClass().getDeclaredFields()) {
                InjectedView v = f.getAnnotation(InjectedView.class);
                if (v != null) {
                    f.setAccessible(true);
                    f.set(activity, activity.findViewById(v.id()));
                }
            }
            for (final Method m : activity.getClass().getDeclaredMethods()) {
                OnViewClick c = m.getAnnotation(OnViewClick.class);
                if (c != null) {
                    m.setAccessible(true);
                    activity.findViewById(c.id()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                m.invoke(activity, view);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
