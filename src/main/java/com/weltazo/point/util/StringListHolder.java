/*
 * Declares a private count and a private list of strings, with no constructors or accessors.
 */
package com.weltazo.point.util;

import java.util.List;

public class StringListHolder  {

    private int count;
    private List<String> items;


}
