/*
 * Stand-in for the Umeng push SDK's message: the fields the app reads.
 */
package com.umeng.message.entity;

public class UMessage {
    /** custom content */
    public String custom;
    /** builder id; 1 selects the app's own notification layout */
    public int builder_id;
    /** title */
    public String title;
    /** text */
    public String text;
}
