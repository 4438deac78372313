package com.weltazo.point;

import com.weltazo.point.server.CommunityServer;
import com.weltazo.point.server.PointServer;

/**
 * The stand-in servers of the tests: one of each per JVM, with their data files, on 127.0.0.1 and
 * free ports. ApiClient and the community SDK's ApiEndpoints read their addresses once, so they
 * are started before the first call and kept.
 */
public class TestServer {

	public static synchronized void start() throws Exception {
		if (System.getProperty("point.server") == null) {
			PointServer server = PointServer.start("127.0.0.1", 0, "stubs/server/data/point.json");
			System.setProperty("point.server", server.baseUrl());
		}
		if (System.getProperty("point.community.server") == null) {
			CommunityServer community = CommunityServer.start("127.0.0.1", 0, "stubs/server/data/community.json");
			System.setProperty("point.community.server", community.baseUrl());
		}
	}
}
