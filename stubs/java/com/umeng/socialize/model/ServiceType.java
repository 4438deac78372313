/*
 * Stand-in for the Umeng social SDK's kinds of service.
 */
package com.umeng.socialize.model;

public enum ServiceType {
    LOGIN
}
