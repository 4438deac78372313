/*
 * Stand-in for the Umeng social SDK's share entity (what a share was about).
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
