/*
 * Null-tolerant string checks built on String.matches, which must match the whole string.
 */
package com.valratro.bigapple.lib.utils;

/**
 * 字符串校验
 */
public class Validators {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 只含字母和数字
     */
    public static boolean isAlphanumeric(String str) {
        // The * lets the empty string pass.
        return str != null && str.matches("[a-zA-Z0-9]*");
    }

    /**
     * 非负数，小数位不超过 scale 位
     */
    public static boolean isNumeric(String str, int scale) {
        // With scale 2, "12", "12." and "12.34" pass, while "12.345", ".5" and "-1" fail.
        return str != null && str.matches("\\d+(\\.\\d{0," + scale + "})?");
    }
}
