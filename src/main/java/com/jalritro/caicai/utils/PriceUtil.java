package com.jalritro.caicai.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price and quantity text.
 */
public class PriceUtil {

    /**
     * "¥12.50" for a positive price; "¥0.00" for an empty amount (""); 时价 for a price at or
     * below 0 or one that is not a number (null, "时价"). A text that already starts with ¥ is
     * read without it.
     */
    public static String setPrice(String price) {
        if ("".equals(price)) {
            return "¥0.00";
        }
        double value;
        try {
            value = Double.parseDouble(price.replace("¥", ""));
        } catch (RuntimeException e) {
            return "时价";
        }
        if (!(value > 0)) {
            return "时价";
        }
        return "¥" + BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A quantity with at most two decimals and no trailing zeros: 3.5f gives "3.5", 2.0f gives "2".
     */
    public static String setNum(float num) {
        return new BigDecimal(Float.toString(num)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
