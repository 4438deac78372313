/*
 * Stand-in for the Umeng social SDK's config of one service: its type (a name, such as a login
 * type) and its kind.
 */
package com.umeng.socialize.model;

public class ServiceConfig {

    public final String type;
    public final ServiceType serviceType;

    public ServiceConfig(String type, ServiceType serviceType) {
        this.type = type;
        this.serviceType = serviceType;
    }
}
