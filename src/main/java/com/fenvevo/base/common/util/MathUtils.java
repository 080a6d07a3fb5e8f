/*
 * Converts between percentage strings and decimal rates, and computes powers of ten.
 * percentageToRate parses a string and divides it by 100 through BigDecimalUtils.divide.
 * rateToPercentage multiplies a rate by 100 and rounds half-up to a whole number.
 * rateToPercentageWithSymbol appends a percent sign to that result.
 */
package com.fenvevo.base.common.util;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class MathUtils {
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(7822728443403071879L, "com/fenvevo/base/common/util/MathUtils", 7);
    }

    public MathUtils() {
        ((boolean[]) MathUtilsProbes.get())[0] = true;
    }

    public static double getFactor(int exponent) {
        boolean[] $jacocoInit = (boolean[]) MathUtilsProbes.get();
        // Exponent 3 gives 1000.0, and -2 gives 0.01 as a double, which is not exact in binary.
        double pow = Math.pow(10.0d, exponent);
        $jacocoInit[6] = true;
        return pow;
    }

    public static BigDecimal percentageToRate(String percentage) {
        boolean[] $jacocoInit = (boolean[]) MathUtilsProbes.get();
        // A string that BigDecimal cannot parse, for example "12%", throws NumberFormatException
        // before any division happens.
        BigDecimal divide = BigDecimalUtils.divide(new BigDecimal(percentage), new BigDecimal(100), 2);
        $jacocoInit[4] = true;
        return divide;
    }

    public static String rateToPercentage(BigDecimal bigDecimal) {
        boolean[] $jacocoInit = (boolean[]) MathUtilsProbes.get();
        // A null rate is treated as zero and yields "0".
        if (bigDecimal == null) {
            $jacocoInit[2] = true;
            bigDecimal = BigDecimal.ZERO;
        } else {
            $jacocoInit[1] = true;
        }
        BigDecimal multiply = bigDecimal.multiply(new BigDecimal(100));
        // Example: 0.125 times 100 is 12.500, which rounds half-up at scale 0 to 13; 0.124 gives
        // 12. Scale 0 keeps toString from using exponent notation.
        String valueOf = String.valueOf(multiply.setScale(0, RoundingMode.HALF_UP));
        $jacocoInit[3] = true;
        return valueOf;
    }

    public static String rateToPercentageWithSymbol(BigDecimal bigDecimal) {
        boolean[] $jacocoInit = (boolean[]) MathUtilsProbes.get();
        String rateToPercentage = rateToPercentage(bigDecimal);
        // Example: 0.125 gives "13%".
        String str = rateToPercentage + "%";
        $jacocoInit[5] = true;
        return str;
    }
}
