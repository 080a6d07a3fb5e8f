/*
 * Null-tolerant string helpers: a case-insensitive substring test and a null-to-empty conversion.
 */
package com.fenvevo.base.common.util;

public class StringUtils {
  public static final String EMPTY_STRING = "";
  
  public static boolean containsIgnoreCase(String str, String searchStr) {
    if (str == null || searchStr == null) {
      return false;
    } 
    int searchLength = searchStr.length();
    if (searchLength == 0) {
      return true;
    } 
    // Tries start positions from the last possible one down to 0. For example, "abcd" with "CD"
    // matches at 2. A search string longer than str makes start negative, which gives false.
    int start = str.length() - searchLength;
    while (start >= 0) {
      if (str.regionMatches(true, start, searchStr, 0, searchLength)) {
        return true;
      } 
      start--;
    } 
    return false;
  }
  
  public static String getSafeString(String value) {
    if (value == null) {
      value = "";
    } 
    return value;
  }
}
