/*
 * Does division and multiplication through BigDecimal built from each number's decimal string, so
 * 0.1 is taken as exactly 0.1 rather than its binary approximation.
 */
package app.lifecycle;

import java.math.BigDecimal;

public class DecimalMath {
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Truncates toward zero at scale digits: div(1, 3, 2) gives 0.33; a zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static float div(float v1, float v2, int scale) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).floatValue();
    }
}
