package com.brivotix.nuanxindengpro.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母
 * Uses the GB2312 order: its first-level characters (the 3755 common ones) are sorted by pinyin,
 * so the code of a character tells the first letter of its pinyin. Rarer characters keep
 * themselves.
 */
public class PinyinUtils {

    /*每个首字母的第一个汉字在GB2312里的编码，没有i、u、v开头的拼音*/
    private static final int[] LETTER_START = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    /*一级汉字的结束编码*/
    private static final int LEVEL_1_END = 0xD7F9;

    /**
     * 把每个汉字换成它拼音的首字母(小写)，其他字符不变，如 "顺丰速运" -> "sfsy"
     */
    public static String getPingYin(String input) {
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            sb.append(getFirstLetter(c));
        }
        return sb.toString();
    }

    private static char getFirstLetter(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < LETTER_START[0] || code > LEVEL_1_END) {
            return c;
        }
        for (int i = LETTER_START.length - 1; i >= 0; i--) {
            if (code >= LETTER_START[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
