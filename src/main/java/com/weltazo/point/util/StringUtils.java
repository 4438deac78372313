/*
 * Checks several strings at once and reports whether any one counts as blank.
 */
package com.weltazo.point.util;

public class StringUtils {
  /**
   * Returns true for a null array, or for any element that is null, empty after trimming, or trims
   * to "null". For example, ("a", " null ") returns true.
   */
  public static boolean isAnyBlank(String...args){
    if(args == null){
      return true;
    }
    for (String string : args) {
      if(string == null){
        return true;
      }
      if(string.trim().length() == 0 || string.trim().equals("null")){
        return true;
      }
    }
    return false;
  }
  

  
}
