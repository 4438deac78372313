/*
 * Stand-in for the Umeng push SDK's message: the fields the app reads.
 */
package com.umeng.message.a;

public class a_2 {
    /** custom content */
    public String r;
    /** builder id; 1 selects the app's own notification layout */
    public int x;
    /** title */
    public String k;
    /** text */
    public String l;
}
