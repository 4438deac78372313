package com.weltazo.point;

import com.weltazo.point.server.CommunityServer;
import com.weltazo.point.server.PointServer;

import java.net.URI;
import java.util.concurrent.Callable;

/**
 * The stand-in servers of the tests: one of each per JVM, with their data files, on 127.0.0.1 and
 * free ports. ApiClient and the community SDK's ApiEndpoints read their addresses once, so they
 * are started before the first call and kept.
 */
public class TestServer {

	private static final String POINT_DATA = "stubs/server/data/point.json";
	private static PointServer point;

	public static synchronized void start() throws Exception {
		// The property, not the field, records that a server runs, so later calls keep the first
		// address that clients have already read.
		if (System.getProperty("point.server") == null) {
			point = PointServer.start("127.0.0.1", 0, POINT_DATA);
			System.setProperty("point.server", point.baseUrl());
		}
		if (System.getProperty("point.community.server") == null) {
			CommunityServer community = CommunityServer.start("127.0.0.1", 0, "stubs/server/data/community.json");
			System.setProperty("point.community.server", community.baseUrl());
		}
	}

	/**
	 * Runs offline with the Point server down, so the app's calls fail as with no network; then
	 * starts it again on its address, fresh from its data file. Returns what offline returns.
	 */
	public static synchronized <T> T whileDown(Callable<T> offline) throws Exception {
		// start must have run first, or point is still null here.
		point.stop();
		try {
			return offline.call();
		} finally {
			// Port 0 lets the OS choose only at first start; the restart parses the old port back
			// out of the base URL so the published address stays valid.
			point = PointServer.start("127.0.0.1", URI.create(point.baseUrl()).getPort(), POINT_DATA);
		}
	}
}
