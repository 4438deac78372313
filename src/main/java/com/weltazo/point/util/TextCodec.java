package com.weltazo.point.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TextCodec {

    public static void main(String args[]) {
        System.out.println(TextCodec.decode("我[br]是[dq]中国人[dq]啊[zxg]"));
        System.out.println("a[dq]b".replace("[dq]", "\""));
    }


    /**
     * Replaces the [dq], [zxg], [br], [lt] and [gt] placeholders with the characters they stand for.
     */
    public static String decode(String target) {
        // No replacement produces '[', so one placeholder never creates another and the order
        // gives the same result. Input that StringUtil.isEmpty rejects returns "" rather than
        // null.
        return StringUtil.isEmpty(target) ? "" : unescapeGreaterThan(unescapeLessThan(unescapeNewline(unescapeBackslash(unescapeQuotes(target)))));
    }

    private static String unescapeQuotes(String target) {
        return StringUtil.isEmpty(target) ? "" : (target.contains("[dq]") ? target.replace("[dq]", "\"") : target);
    }

    private static String unescapeBackslash(String target) {
        return StringUtil.isEmpty(target) ? "" : (target.contains("[zxg]") ? target.replace("[zxg]", "\\") : target);
    }

    private static String unescapeNewline(String target) {
        // One [br] becomes the two characters carriage return and line feed.
        return StringUtil.isEmpty(target) ? "" : (target.contains("[br]") ? target.replace("[br]", "\r\n") : target);
    }

    private static String unescapeLessThan(String target) {
        return StringUtil.isEmpty(target) ? "" : ( target.contains("[lt]") ? target.replace("[lt]", "<"): target);
    }

    private static String unescapeGreaterThan(String target) {
        return StringUtil.isEmpty(target) ? "" : (target.contains("[gt]") ? target.replace("[gt]", ">"): target);
    }


    /**
     * Builds a JSON-like string with single-quoted keys and values.
     */
    public static String toJsonString(HashMap params) {
        String returnStr = "{";
        Iterator iter = params.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            returnStr += "'" + key + "':";
            returnStr += "'" + val + "',";
        }
        // The trailing separator is always the last comma. An empty map has none and returns "{}".
        // For example, {a=1} gives "{'a':'1'}".
        int last = returnStr.lastIndexOf(",");
        if (last < 0) {
            return returnStr + "}";
        }
        returnStr = returnStr.substring(0, last) + "}";
        return returnStr;
    }
}
