/*
 * Reads the JVM default locale and formats it several ways: dashed, lower-cased dashed, country
 * code, language code, or the Locale itself. Every method calls Locale.getDefault() at call time,
 * so results follow later changes to the default.
 */
package com.fenvevo.base.common.util;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

import javax.inject.Inject;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class LocaleUtils {
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Six slots; the static methods use slots 1 to 4 out of declaration order, and currentLocale
    // uses 5.
    return Offline.getProbes(-3598304190983962419L, "com/fenvevo/base/common/util/LocaleUtils", 6);
  }

  @Inject
  public LocaleUtils() {
    ((boolean[]) LocaleUtilsProbes.get())[0] = true;
  }

  public static String getDashedLocale() {
    boolean[] $jacocoInit = (boolean[]) LocaleUtilsProbes.get();
    // Only the first underscore becomes a dash: en_US gives en-US, while a locale with a variant,
    // such as de_DE_POSIX, gives de-DE_POSIX.
    String replaceFirst = Locale.getDefault().toString().replaceFirst("_", "-");
    $jacocoInit[1] = true;
    return replaceFirst;
  }

  public static String getLocaleCountryCode() {
    boolean[] $jacocoInit = (boolean[]) LocaleUtilsProbes.get();
    // Locale.getCountry returns an empty string when the default locale has no country.
    String country = Locale.getDefault().getCountry();
    $jacocoInit[3] = true;
    return country;
  }

  public static String getLocaleLanguageCode() {
    boolean[] $jacocoInit = (boolean[]) LocaleUtilsProbes.get();
    String language = Locale.getDefault().getLanguage();
    $jacocoInit[4] = true;
    return language;
  }

  public static String getLowerCaseLocale() {
    boolean[] $jacocoInit = (boolean[]) LocaleUtilsProbes.get();
    // Builds on getDashedLocale, so en_US becomes en-us. toLowerCase without an argument applies
    // the default locale's case rules.
    String lowerCase = getDashedLocale().toLowerCase();
    $jacocoInit[2] = true;
    return lowerCase;
  }

  public Locale currentLocale() {
    boolean[] $jacocoInit = (boolean[]) LocaleUtilsProbes.get();
    Locale locale = Locale.getDefault();
    $jacocoInit[5] = true;
    return locale;
  }
}
