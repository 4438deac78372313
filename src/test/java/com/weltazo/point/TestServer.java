package com.weltazo.point;

import com.weltazo.point.server.PointServer;

/**
 * The stand-in server of the tests: one per JVM, with the data file, on 127.0.0.1 and a free
 * port. ApiClient reads its address once, so it is started before the app's first call and kept.
 */
public class TestServer {

	public static synchronized void start() throws Exception {
		if (System.getProperty("point.server") == null) {
			PointServer server = PointServer.start("127.0.0.1", 0, "stubs/server/data/point.json");
			System.setProperty("point.server", server.baseUrl());
		}
	}
}
