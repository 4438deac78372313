// Stand-in for the Point app's server (no real server can be had): the HTTP side of the Point API
// on com.sun.net.httpserver. It answers GET /point/key, the calls under /point/... (dispatched by
// path and the "event" query parameter, see Api), the multipart photo upload, and GET /img/<name>
// for every image URL it hands out. Run: java com.weltazo.point.server.PointServer [port [data.json]]
package com.weltazo.point.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PointServer {

	private static final String JSON_TYPE = "application/json; charset=utf-8";
	private static final boolean LOG = Boolean.getBoolean("point.server.log");

	static {
		// The JDK server writes the headers and the body of a reply apart; without TCP_NODELAY the
		// body waits for the client's delayed ACK (about 40 ms a call). Read once, when the JDK's
		// server config loads, so this only helps if no HttpServer ran before in this JVM.
		if (System.getProperty("sun.net.httpserver.nodelay") == null)
			System.setProperty("sun.net.httpserver.nodelay", "true");
	}

	private final HttpServer http;
	private final ExecutorService pool;
	private final String baseUrl;
	private final Api api;

	private PointServer(HttpServer http, String baseUrl, Store store) {
		this.http = http;
		this.baseUrl = baseUrl;
		this.api = new Api(store);
		this.pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "point-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", ex -> {
			try {
				handle(ex, store);
			} catch (Exception e) {
				e.printStackTrace();
				send(ex, 500, JSON_TYPE, Json.write(Api.fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8));
			} finally {
				ex.close();
			}
		});
	}

	/**
	 * Starts a server on host:port (port 0 = a free port) with the state of dataFile (null = empty
	 * state: no users, photos or templates; only the gender tags 2 and 3).
	 */
	public static PointServer start(String host, int port, String dataFile) throws IOException {
		HttpServer http = listen(host, port);
		Store store = new Store(root(host, http));
		try {
			if (dataFile != null)
				store.load(Paths.get(dataFile));
		} catch (IOException | RuntimeException e) {
			http.stop(0);
			throw e instanceof IOException ? (IOException) e : new IOException("data file " + dataFile + ": " + e, e);
		}
		PointServer server = new PointServer(http, store.baseUrl, store);
		http.start();
		return server;
	}

	/** The root of every URL, e.g. "http://127.0.0.1:8080" (no trailing slash). */
	public String baseUrl() {
		return baseUrl;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** An HTTP server on host:port (port 0 = a free port), with the setting above; not started. */
	static HttpServer listen(String host, int port) throws IOException {
		return HttpServer.create(new InetSocketAddress(host, port), 0);
	}

	/** "http://host:port" of the server, e.g. "http://127.0.0.1:8080". */
	static String root(String host, HttpServer http) {
		return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		PointServer server = start("127.0.0.1", port, args.length > 1 ? args[1] : null);
		System.out.println(server.baseUrl());
	}

	// ---- requests ------------------------------------------------------------------------------

	private void handle(HttpExchange ex, Store store) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		byte[] body = ex.getRequestBody().readAllBytes();
		if (LOG)
			System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " (" + body.length + " bytes)");
		if (path.startsWith("/img/")) {
			Store.Image img = store.images.get(path.substring(5));
			if (img == null)
				notFound(ex);
			else
				send(ex, 200, img.type(), img.bytes());
			return;
		}
		if (path.equals("/point/key")) {
			send(ex, 200, "text/plain; charset=utf-8", todayKey().getBytes(StandardCharsets.US_ASCII));
			return;
		}
		if (!path.startsWith("/point/")) {
			notFound(ex);
			return;
		}
		String area = path.substring("/point/".length());
		Map<String, String> params = new LinkedHashMap<>();
		addParams(params, ex.getRequestURI().getRawQuery());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		boolean multipart = type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/");
		if (!multipart)
			addParams(params, new String(body, StandardCharsets.UTF_8));
		Map<String, Object> reply;
		if (area.equals("clientDayPhoto")) {
			if (!"doSentPhotoByClient_step1".equals(params.get("event")))
				reply = Api.fail("Unknown call: clientDayPhoto event=" + params.get("event"));
			else if (!multipart)
				reply = Api.fail("A multipart/form-data body is needed");
			else
				reply = upload(body, type);
		} else {
			reply = api.call(area, params.get("event"), params);
		}
		if (reply == null)
			notFound(ex);
		else
			send(ex, 200, JSON_TYPE, Json.write(reply).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Adds name=value pairs of a query or form body. Values are URL-decoded, or kept as sent when
	 * they don't decode (the comment list GET sends them unencoded). A bare name has a null value,
	 * which doesn't replace a value already there.
	 */
	static void addParams(Map<String, String> params, String text) {
		if (text == null || text.isEmpty())
			return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? null : decode(pair.substring(eq + 1));
			if (value != null || !params.containsKey(name))
				params.put(name, value);
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	// ---- the multipart upload ------------------------------------------------------------------

	private static final Pattern PARAM = Pattern.compile("(\\w+)\\s*=\\s*(\"([^\"]*)\"|[^;\\s]+)");
	private static final Pattern BLANK_LINE = Pattern.compile("\r?\n\r?\n");
	private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type\\s*:\\s*([^;\\s]*)");

	/**
	 * Step 1 of a post: takes the first part with a filename (else the first non-empty part). Header
	 * spacing is lax: "name=..;filename=..", "Content-Type:image/jpeg; charset=utf-8".
	 */
	private Map<String, Object> upload(byte[] body, String contentType) {
		List<Part> parts = parts(body, contentType);
		if (parts == null)
			return Api.fail("No multipart boundary");
		Part file = null;
		for (Part part : parts) {
			boolean named = part.headers().toLowerCase(Locale.ROOT).contains("filename");
			if (part.data().length > 0 && (named || file == null)) {
				file = part;
				if (named)
					break;
			}
		}
		return api.upload(file == null ? null : file.data(), file == null ? null : file.type());
	}

	/** A part of a multipart body: its headers as sent, and its bytes. */
	record Part(String headers, byte[] data) {

		/** A parameter of the headers (name, filename, charset); null when absent. */
		String param(String key) {
			return PointServer.param(headers, key);
		}

		/** The part's Content-Type without parameters; null when it has none. */
		String type() {
			Matcher t = PART_TYPE.matcher(headers);
			return t.find() ? t.group(1) : null;
		}
	}

	/** The parts of a multipart body, in order, or null when contentType names no boundary. */
	static List<Part> parts(byte[] body, String contentType) {
		String boundary = param(contentType, "boundary");
		if (boundary == null)
			return null;
		// ISO-8859-1 maps every byte to one char and back. The CRLF before a boundary is part of it.
		String all = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "\r\n--" + boundary;
		List<Part> parts = new ArrayList<>();
		for (int at = all.indexOf(delimiter); at >= 0 && !all.startsWith("--", at + delimiter.length());) {
			int next = all.indexOf(delimiter, at + delimiter.length());
			String part = all.substring(at + delimiter.length(), next < 0 ? all.length() : next);
			Matcher gap = BLANK_LINE.matcher(part);
			if (gap.find())
				parts.add(new Part(part.substring(0, gap.start()), part.substring(gap.end()).getBytes(StandardCharsets.ISO_8859_1)));
			at = next;
		}
		return parts;
	}

	/** The value of key=value or key="value" in a header; null when absent. */
	private static String param(String header, String key) {
		Matcher m = PARAM.matcher(header);
		while (m.find())
			if (m.group(1).equalsIgnoreCase(key))
				return m.group(3) != null ? m.group(3) : m.group(2);
		return null;
	}

	// ---- replies -------------------------------------------------------------------------------

	/**
	 * The body of GET /point/key: Base64 of DES/CBC/PKCS5Padding (key "CHANGEME", IV 1..8) of
	 * today's "yyyy-MM-dd", with every '+' sent as '-'.
	 */
	static String todayKey() {
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("CHANGEME".getBytes(StandardCharsets.US_ASCII), "DES"),
					new IvParameterSpec(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
			byte[] out = cipher.doFinal(LocalDate.now().format(Store.DAY).getBytes(StandardCharsets.US_ASCII));
			return Base64.getEncoder().encodeToString(out).replace('+', '-');
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	static void notFound(HttpExchange ex) throws IOException {
		send(ex, 404, "text/plain; charset=utf-8", ("Not found: " + ex.getRequestURI().getRawPath())
				.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0)
			ex.getResponseBody().write(body);
	}
}
