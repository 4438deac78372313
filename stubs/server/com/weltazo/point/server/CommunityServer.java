// Stand-in for the server of the community SDK (com.umeng.comm.*), which can't be had: the HTTP
// side of its API under /v1/... on com.sun.net.httpserver, with PointServer's helpers. GET and
// DELETE carry their parameters in the query, POST and PUT in a multipart body (string parts, a
// repeated name for a list, files) or a form; the caller is "Authorization: token <user id>". The
// calls are Community's; GET /img/<name> serves every image URL it hands out.
// Run: java com.weltazo.point.server.CommunityServer [port [data.json]]
package com.weltazo.point.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CommunityServer {

	private static final String JSON_TYPE = "application/json; charset=utf-8";
	private static final String TOKEN = "token ";

	private final HttpServer http;
	private final ExecutorService pool;
	private final String baseUrl;

	private CommunityServer(HttpServer http, Community community) {
		this.http = http;
		this.baseUrl = community.baseUrl;
		this.pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "community-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", ex -> {
			try {
				handle(ex, community);
			} catch (Exception e) {
				e.printStackTrace();
				PointServer.send(ex, 500, JSON_TYPE, Json.write(Store.map("err_code", 500, "err_msg", "Server error: " + e))
						.getBytes(StandardCharsets.UTF_8));
			} finally {
				ex.close();
			}
		});
	}

	/**
	 * Starts a server on host:port (port 0 = a free port) with the state of dataFile (null = empty
	 * state: no users, topics, feeds or places).
	 */
	public static CommunityServer start(String host, int port, String dataFile) throws IOException {
		HttpServer http = PointServer.listen(host, port);
		Community community = new Community(PointServer.root(host, http) + "/");
		try {
			if (dataFile != null)
				community.load(Paths.get(dataFile));
		} catch (IOException | RuntimeException e) {
			http.stop(0);
			throw e instanceof IOException ? (IOException) e : new IOException("data file " + dataFile + ": " + e, e);
		}
		CommunityServer server = new CommunityServer(http, community);
		http.start();
		return server;
	}

	/** The base URL of the API, e.g. "http://127.0.0.1:8080/" (with the trailing slash). */
	public String baseUrl() {
		return baseUrl;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		CommunityServer server = start("127.0.0.1", port, args.length > 1 ? args[1] : null);
		System.out.println(server.baseUrl());
	}

	private static void handle(HttpExchange ex, Community community) throws IOException {
		String path = ex.getRequestURI().getRawPath().substring(1);
		byte[] body = ex.getRequestBody().readAllBytes();
		if (path.startsWith("img/")) {
			Store.Image img = community.images.get(path.substring(4));
			if (img == null)
				PointServer.notFound(ex);
			else
				PointServer.send(ex, 200, img.type(), img.bytes());
			return;
		}
		Map<String, String> params = new LinkedHashMap<>();
		Map<String, List<String>> lists = new HashMap<>();
		List<PointServer.Part> files = new ArrayList<>();
		PointServer.addParams(params, ex.getRequestURI().getRawQuery());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		List<PointServer.Part> parts = type == null ? null : PointServer.parts(body, type);
		if (parts == null)
			PointServer.addParams(params, new String(body, StandardCharsets.UTF_8));
		else
			for (PointServer.Part part : parts) {
				if (part.param("filename") != null) {
					files.add(part);
					continue;
				}
				String value = new String(part.data(), charset(part));
				params.put(part.param("name"), value);
				lists.computeIfAbsent(part.param("name"), k -> new ArrayList<>()).add(value);
			}
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		String caller = auth != null && auth.startsWith(TOKEN) ? auth.substring(TOKEN.length()).trim() : null;
		Map<String, Object> reply = community.call(ex.getRequestMethod(),
				new Community.Request(path, params, lists, files, caller));
		PointServer.send(ex, 200, JSON_TYPE, Json.write(reply).getBytes(StandardCharsets.UTF_8));
	}

	/** The charset a string part names (UTF-8 when it names none or an unknown one). */
	private static Charset charset(PointServer.Part part) {
		try {
			return Charset.forName(part.param("charset"));
		} catch (RuntimeException e) {
			return StandardCharsets.UTF_8;
		}
	}
}
