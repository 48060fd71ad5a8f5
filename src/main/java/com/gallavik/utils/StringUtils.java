package com.gallavik.utils;

public class StringUtils {

    /**
     * 字符 c 在 str 中第 n 次出现的位置，不足 n 次时返回 -1
     */
    public static int getIndex(String str, char c, int n) {
        int index = -1;
        for (int i = 0; i < n; i++) {
            index = str.indexOf(c, index + 1);
            if (index < 0) {
                break;
            }
        }
        return index;
    }
}
