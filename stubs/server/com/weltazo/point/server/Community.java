// Stand-in for the server of the community SDK (com.umeng.comm.*), which can't be had: its state in
// memory (users, follows, topics and who focuses them, feeds with their images, comments and likes,
// places, spam reports, image bytes), the calls under v1/... keyed by method and path, the JSON
// shapes the SDK parses, and the loading of the optional data file. A logical failure is
// {"err_code": n, "err_msg": "..."} (HTTP 200 either way); a success has no err_code.
package com.weltazo.point.server;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Community {

	/**
	 * The err_code of a failure: an unknown call, a call that needs a caller and has none, a missing
	 * or wrong parameter, something named that doesn't exist, a follow, focus or like that is there
	 * already (or not there to undo).
	 */
	static final int UNKNOWN_CALL = 10001, NO_CALLER = 10002, BAD_PARAM = 10003, NOT_FOUND = 10004, CONFLICT = 10005;
	static final List<String> SOURCES = Arrays.asList("SINA", "QQ", "WEIXIN", "OTHER");
	/** How far places are looked for around a point, in metres. */
	static final double NEAR = 5000;

	static final class User {
		String id, name = "", icon = "", custom = "", source = "OTHER", sourceUid = "";
		int gender, age, level;
		boolean admin;
	}

	static final class Feed {
		String id, creator, content = "", custom = "", place = "", origin;
		int type;
		boolean top;
		long created;
		/** {lng, lat}; null when the feed has no point */
		double[] point;
		/** image URLs, topic ids, the ids of the users it names */
		final List<String> images = new ArrayList<>(), topics = new ArrayList<>(), related = new ArrayList<>();
		final List<Comment> comments = new ArrayList<>();
		/** {like id, user id}, oldest first */
		final List<String[]> likes = new ArrayList<>();
	}

	record Comment(String id, String feedId, String creator, String content, String custom, String replyTo) {
	}

	record Place(String name, String addr, double lng, double lat) {
	}

	/**
	 * A call as the server got it: its path (e.g. "v1/user/profile"), its parameters (a repeated
	 * name keeps its last value there, all of them in lists), its file parts and the caller's id
	 * (null: none).
	 */
	record Request(String path, Map<String, String> params, Map<String, List<String>> lists,
			List<PointServer.Part> files, String callerId) {

		String s(String name) {
			return Api.s(params, name);
		}

		int n(String name, int dflt) {
			return Api.n(params, name, dflt);
		}

		List<String> list(String name) {
			return lists.getOrDefault(name, List.of());
		}
	}

	interface Call {
		Map<String, Object> run(Request r);
	}

	/** A logical failure: the call answers err_code and err_msg. */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Fail(int code, String msg) {
			super(msg, null, false, false);
			this.code = code;
		}
	}

	static void check(boolean ok, int code, String msg) {
		if (!ok)
			throw new Fail(code, msg);
	}

	/** Newest first; equal times by id, newest first. */
	static final Comparator<Feed> NEWEST = Comparator.comparingLong((Feed f) -> f.created)
			.thenComparingLong(f -> Long.parseLong(f.id)).reversed();
	/** Most likes and comments first, then newest. */
	static final Comparator<Feed> HOTTEST = Comparator.comparingInt((Feed f) -> -f.likes.size() - f.comments.size())
			.thenComparing(NEWEST);

	final String baseUrl;
	final Map<String, Store.Image> images = new ConcurrentHashMap<>();
	final Map<String, User> users = new LinkedHashMap<>();
	/** topic names by id */
	final Map<String, String> topics = new LinkedHashMap<>();
	final Map<String, Feed> feeds = new LinkedHashMap<>();
	/** {follower, followee} and {user, topic}, oldest first */
	final List<String[]> follows = new ArrayList<>(), focus = new ArrayList<>();
	final List<Place> places = new ArrayList<>();
	/** {report id, reporter, feed id} */
	final List<String[]> reports = new ArrayList<>();
	private final Map<String, Call> calls = new HashMap<>();
	private int seq;

	Community(String baseUrl) {
		this.baseUrl = baseUrl;
		calls.put("POST v1/user/", this::login);
		calls.put("GET v1/user/profile", this::profile);
		calls.put("PUT v1/user/profile", this::updateProfile);
		calls.put("PUT v1/user/icon", this::icon);
		calls.put("POST v1/user/follow", r -> follow(r, true));
		calls.put("DELETE v1/user/follow", r -> follow(r, false));
		calls.put("GET v1/user/followings", r -> people(r, false));
		calls.put("GET v1/user/fans", r -> people(r, true));
		calls.put("POST v1/feed/", this::post);
		calls.put("POST v1/feed/forward", this::forward);
		calls.put("POST v1/feed/comment", this::comment);
		calls.put("POST v1/feed/like", this::like);
		calls.put("DELETE v1/feed/like", this::unlike);
		calls.put("GET v1/feed/search", r -> {
			String k = keywords(r);
			return page(r, feeds(f -> contains(f.content, k), NEWEST), this::json);
		});
		calls.put("GET v1/user/feeds", r -> {
			String me = me(r).id;
			return page(r, feeds(f -> f.creator.equals(me), NEWEST), this::json);
		});
		calls.put("GET v1/topic/feeds", r -> {
			String t = topicOf(r.s("topic_id"));
			return page(r, feeds(f -> f.topics.contains(t), NEWEST), this::json);
		});
		calls.put("GET v1/user/recommended_feed", r -> {
			User me = caller(r);
			return page(r, feeds(f -> me == null || !f.creator.equals(me.id), HOTTEST), this::json);
		});
		calls.put("GET v1/topics/", r -> page(r, topicsWhere(t -> true), this::topicJson));
		calls.put("POST v1/topic/focus", r -> focus(r, true));
		calls.put("DELETE v1/topic/focus", r -> focus(r, false));
		calls.put("GET v1/user/topics", r -> {
			User u = fuid(r);
			return page(r, topicsWhere(t -> has(focus, u.id, t)), this::topicJson);
		});
		calls.put("GET v1/topic/search", r -> {
			String k = keywords(r);
			return page(r, topicsWhere(t -> contains(topics.get(t), k)), this::topicJson);
		});
		calls.put("GET v1/user/recommended_topic", this::recommendedTopics);
		calls.put("GET v1/topic/recommended_user", this::activeUsers);
		calls.put("GET v1/user/search", r -> {
			String k = keywords(r);
			return page(r, users(u -> contains(u.name, k)), this::json);
		});
		calls.put("GET v1/user/recommended_user", this::recommendedUsers);
		calls.put("POST v1/feed/location", this::places);
		calls.put("POST v1/spammer/feed", this::report);
	}

	/** The reply of a call (method and path); an unknown one fails. */
	Map<String, Object> call(String method, Request r) {
		Call c = calls.get(method + " " + r.path());
		synchronized (this) {
			try {
				check(c != null, UNKNOWN_CALL, "Unknown call: " + method + " " + r.path());
				return c.run(r);
			} catch (Fail f) {
				return Store.map("err_code", f.code, "err_msg", f.getMessage());
			}
		}
	}

	String nextId() {
		return String.valueOf(++seq);
	}

	// ---- lookups -------------------------------------------------------------------------------

	/** The caller, or null when the request names none that exists. */
	private User caller(Request r) {
		return r.callerId() == null ? null : users.get(r.callerId());
	}

	/** The caller; fails when there is none. */
	private User me(Request r) {
		User u = caller(r);
		check(u != null, NO_CALLER, "Log in first");
		return u;
	}

	private User userOf(String id) {
		User u = users.get(id);
		check(u != null, NOT_FOUND, "No user " + id);
		return u;
	}

	/** The user fuid names, else the caller. */
	private User fuid(Request r) {
		return r.s("fuid").isEmpty() ? me(r) : userOf(r.s("fuid"));
	}

	private Feed feedOf(String id) {
		Feed f = feeds.get(id);
		check(f != null, NOT_FOUND, "No feed " + id);
		return f;
	}

	private String topicOf(String id) {
		check(topics.containsKey(id), NOT_FOUND, "No topic " + id);
		return id;
	}

	private static String keywords(Request r) {
		check(!r.s("keywords").isEmpty(), BAD_PARAM, "keywords is missing");
		return r.s("keywords");
	}

	private static boolean contains(String text, String part) {
		return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
	}

	/** Whether pairs holds {a, b}. */
	private static boolean has(List<String[]> pairs, String a, String b) {
		return pairs.stream().anyMatch(p -> p[0].equals(a) && p[1].equals(b));
	}

	/** How many pairs hold id at index i. */
	private static int count(List<String[]> pairs, int i, String id) {
		return (int) pairs.stream().filter(p -> p[i].equals(id)).count();
	}

	/** Adds or removes {a, b}; fails when it is there already, or not there. */
	private static void toggle(List<String[]> pairs, String a, String b, boolean on, String what) {
		check(has(pairs, a, b) != on, CONFLICT, (on ? "Already " : "Not ") + what);
		if (on)
			pairs.add(new String[] { a, b });
		else
			pairs.removeIf(p -> p[0].equals(a) && p[1].equals(b));
	}

	private List<User> users(Predicate<User> keep) {
		return users.values().stream().filter(keep).collect(Collectors.toList());
	}

	private List<Feed> feeds(Predicate<Feed> keep, Comparator<Feed> order) {
		return feeds.values().stream().filter(keep).sorted(order).collect(Collectors.toList());
	}

	private List<String> topicsWhere(Predicate<String> keep) {
		return topics.keySet().stream().filter(keep).collect(Collectors.toList());
	}

	private long posts(String userId, String topicId) {
		return feeds.values().stream().filter(f -> f.creator.equals(userId) && f.topics.contains(topicId)).count();
	}

	// ---- users ---------------------------------------------------------------------------------

	/** Logs in the account of source + source_uid, made from user_info when there is none yet. */
	private Map<String, Object> login(Request r) {
		String source = r.s("source"), uid = r.s("source_uid");
		check(SOURCES.contains(source), BAD_PARAM, "Unknown source " + source);
		check(!uid.isEmpty(), BAD_PARAM, "source_uid is missing");
		Map<String, Object> info;
		try {
			info = r.s("user_info").isEmpty() ? Map.of() : asObject(Json.parse(r.s("user_info")));
		} catch (IllegalArgumentException | IOException e) {
			throw new Fail(BAD_PARAM, "user_info: " + e.getMessage());
		}
		User u = users(x -> x.source.equals(source) && x.sourceUid.equals(uid)).stream().findFirst().orElse(null);
		boolean made = u == null;
		if (made) {
			u = newUser(Json.str(info, "name"), source, uid);
			u.icon = Json.str(info, "icon_url");
			u.custom = Json.str(info, "custom");
			u.level = integer(Json.str(info, "level"));
			u.gender = Json.str(info, "gender").equals("1") ? 1 : 0;
			u.age = integer(Json.str(info, "age"));
		}
		Map<String, Object> m = json(u);
		m.put("registered", made ? 1 : 0);
		return m;
	}

	User newUser(String name, String source, String sourceUid) {
		User u = new User();
		u.id = nextId();
		u.name = name.isEmpty() ? "User " + u.id : name;
		u.source = source;
		u.sourceUid = sourceUid;
		users.put(u.id, u);
		return u;
	}

	/** fuid (else the caller) with their counts, and whether the caller follows them. */
	private Map<String, Object> profile(Request r) {
		User me = caller(r), u = fuid(r);
		Map<String, Object> m = json(u);
		m.put("feed_count", (int) feeds.values().stream().filter(f -> f.creator.equals(u.id)).count());
		m.put("following_count", count(follows, 0, u.id));
		m.put("fans_count", count(follows, 1, u.id));
		m.put("has_followed", me != null && has(follows, me.id, u.id));
		return m;
	}

	private Map<String, Object> updateProfile(Request r) {
		User u = me(r);
		String name = r.s("name"), gender = r.s("gender");
		check(!name.isEmpty(), BAD_PARAM, "name is missing");
		check(gender.equals("0") || gender.equals("1"), BAD_PARAM, "gender is 0 or 1");
		u.name = name;
		u.gender = Integer.parseInt(gender);
		if (r.params().containsKey("custom"))
			u.custom = r.s("custom");
		return json(u);
	}

	/** Keeps the file part icon as the caller's picture; "240" is its URL. */
	private Map<String, Object> icon(Request r) {
		User u = me(r);
		List<byte[]> icon = files(r, "icon");
		check(!icon.isEmpty(), BAD_PARAM, "The image part icon is missing");
		u.icon = save(icon.get(0));
		return Store.map("240", u.icon);
	}

	private Map<String, Object> follow(Request r, boolean on) {
		User me = me(r), other = userOf(r.s("fuid"));
		check(!me.id.equals(other.id), BAD_PARAM, "One can't follow oneself");
		toggle(follows, me.id, other.id, on, "following " + other.name);
		return json(other);
	}

	/** Whom fuid (else the caller) follows, or their fans. */
	private Map<String, Object> people(Request r, boolean fans) {
		String id = fuid(r).id;
		return page(r, users(x -> fans ? has(follows, x.id, id) : has(follows, id, x.id)), this::json);
	}

	/** Users the caller (if any) isn't and doesn't follow, most fans first. */
	private Map<String, Object> recommendedUsers(Request r) {
		User me = caller(r);
		List<User> list = users(u -> me == null || !u.id.equals(me.id) && !has(follows, me.id, u.id));
		list.sort(Comparator.comparingInt(u -> -count(follows, 1, u.id)));
		return page(r, list, this::json);
	}

	/** The users who posted in topic_id, most posts there first. */
	private Map<String, Object> activeUsers(Request r) {
		String t = topicOf(r.s("topic_id"));
		List<User> list = users(u -> posts(u.id, t) > 0);
		list.sort(Comparator.comparingLong(u -> -posts(u.id, t)));
		return page(r, list, this::json);
	}

	// ---- feeds ---------------------------------------------------------------------------------

	/** A new feed of the caller with content, custom, location and related_uids; not kept yet. */
	private Feed newFeed(User me, Request r) {
		Feed f = new Feed();
		f.id = nextId();
		f.creator = me.id;
		f.created = System.currentTimeMillis();
		f.content = r.s("content");
		f.custom = r.s("custom");
		f.place = r.s("location");
		for (String id : r.list("related_uids"))
			f.related.add(userOf(id).id);
		return f;
	}

	/** type is a number, or "ADMIN" (admins only) for an announcement, type 1. */
	private Map<String, Object> post(Request r) {
		User me = me(r);
		Feed f = newFeed(me, r);
		check(!r.s("type").equals("ADMIN") || me.admin, BAD_PARAM, "Only admins post type ADMIN");
		f.type = r.s("type").equals("ADMIN") ? 1 : r.n("type", 0);
		if (!r.s("lat").isEmpty() || !r.s("lng").isEmpty())
			f.point = new double[] { number(r, "lng"), number(r, "lat") };
		for (String id : r.list("topic_ids"))
			f.topics.add(topicOf(id));
		List<byte[]> files = files(r, "images");
		check(!f.content.isEmpty() || !files.isEmpty(), BAD_PARAM, "A feed needs content or images");
		for (byte[] image : files)
			f.images.add(save(image));
		feeds.put(f.id, f);
		return json(f);
	}

	/** A new feed of the caller that forwards feed_id. */
	private Map<String, Object> forward(Request r) {
		User me = me(r);
		Feed origin = feedOf(r.s("feed_id"));
		Feed f = newFeed(me, r);
		f.origin = origin.id;
		f.type = r.n("type", 0);
		feeds.put(f.id, f);
		return json(f);
	}

	/** cid, when sent, is the caller: the author of the comment. */
	private Map<String, Object> comment(Request r) {
		User me = me(r);
		Feed f = feedOf(r.s("feed_id"));
		check(!r.s("content").isEmpty(), BAD_PARAM, "content is missing");
		check(r.s("cid").isEmpty() || r.s("cid").equals(me.id), BAD_PARAM, "cid is not the caller");
		String replyTo = r.s("reply_uid").isEmpty() ? null : userOf(r.s("reply_uid")).id;
		Comment c = new Comment(nextId(), f.id, me.id, r.s("content"), r.s("custom"), replyTo);
		f.comments.add(c);
		return Store.map("id", c.id());
	}

	private Map<String, Object> like(Request r) {
		User me = me(r);
		Feed f = feedOf(r.s("feed_id"));
		check(f.likes.stream().noneMatch(l -> l[1].equals(me.id)), CONFLICT, "Already liked feed " + f.id);
		String[] like = { nextId(), me.id };
		f.likes.add(like);
		return Store.map("id", like[0]);
	}

	/** Removes the caller's like like_id (or their like, when none is named) of feed_id. */
	private Map<String, Object> unlike(Request r) {
		User me = me(r);
		Feed f = feedOf(r.s("feed_id"));
		String id = r.s("like_id");
		String[] like = f.likes.stream().filter(l -> l[1].equals(me.id) && (id.isEmpty() || l[0].equals(id)))
				.findFirst().orElse(null);
		check(like != null, NOT_FOUND, "No such like of the caller on feed " + f.id);
		f.likes.remove(like);
		return Store.map("id", like[0]);
	}

	private Map<String, Object> report(Request r) {
		User me = me(r);
		Feed f = feedOf(r.s("target_id"));
		String[] report = { nextId(), me.id, f.id };
		reports.add(report);
		return Store.map("id", report[0]);
	}

	// ---- topics --------------------------------------------------------------------------------

	private Map<String, Object> focus(Request r, boolean on) {
		User me = me(r);
		String t = topicOf(r.s("topic_id"));
		toggle(focus, me.id, t, on, "focused on " + topics.get(t));
		return topicJson(t);
	}

	/** Topics the caller (if any) doesn't focus on, most feeds first. */
	private Map<String, Object> recommendedTopics(Request r) {
		User me = caller(r);
		List<String> list = topicsWhere(t -> me == null || !has(focus, me.id, t));
		list.sort(Comparator.comparingLong(t -> -feeds.values().stream().filter(f -> f.topics.contains(t)).count()));
		return page(r, list, this::topicJson);
	}

	// ---- places --------------------------------------------------------------------------------

	/** The places within NEAR of lat, lng, nearest first: the nearest as location, the others as pois. */
	private Map<String, Object> places(Request r) {
		double lat = number(r, "lat"), lng = number(r, "lng");
		List<Object> near = places.stream().filter(p -> metres(p, lat, lng) <= NEAR)
				.sorted(Comparator.comparingDouble(p -> metres(p, lat, lng)))
				.map(p -> Store.map("name", p.name(), "addr", p.addr(), "distance", String.valueOf(Math.round(metres(p, lat, lng))),
						"point", Store.map("x", p.lng(), "y", p.lat())))
				.collect(Collectors.toList());
		Map<String, Object> m = Store.map();
		if (!near.isEmpty())
			m.put("location", near.remove(0));
		m.put("pois", near);
		return m;
	}

	/** The great-circle distance from the place to lat, lng. */
	private static double metres(Place p, double lat, double lng) {
		double dLat = Math.toRadians(p.lat() - lat), dLng = Math.toRadians(p.lng() - lng);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.lat())) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
	}

	/** The number, or 0 when it isn't one. */
	private static int integer(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static double number(Request r, String name) {
		try {
			return Double.parseDouble(r.s(name));
		} catch (NumberFormatException e) {
			throw new Fail(BAD_PARAM, name + " is not a number: " + r.s(name));
		}
	}

	// ---- images --------------------------------------------------------------------------------

	/** The bytes of the non-empty file parts with this name. */
	private static List<byte[]> files(Request r, String name) {
		return r.files().stream().filter(p -> name.equals(p.param("name")) && p.data().length > 0)
				.map(PointServer.Part::data).collect(Collectors.toList());
	}

	/** Keeps an uploaded image; its URL. */
	private String save(byte[] bytes) {
		String name = "upload-" + nextId();
		images.put(name, new Store.Image(Store.sniff(bytes, "application/octet-stream"), bytes));
		return baseUrl + "img/" + name;
	}

	// ---- shapes --------------------------------------------------------------------------------

	/**
	 * {items, navigator}: count items (default 20, at most 100) from start (default 0); navigator
	 * is the path and query of the next page, null after the last.
	 */
	private <T> Map<String, Object> page(Request r, List<T> all, Function<T, Object> shape) {
		int count = Math.min(Math.max(1, r.n("count", 20)), 100), start = Math.max(0, r.n("start", 0));
		List<Object> items = all.stream().skip(start).limit(count).map(shape).collect(Collectors.toList());
		String next = null;
		if (start + count < all.size()) {
			Map<String, String> query = new LinkedHashMap<>(r.params());
			query.put("start", String.valueOf(start + count));
			next = r.path() + "?" + query.entrySet().stream().map(e -> encode(e.getKey()) + "=" + encode(e.getValue()))
					.collect(Collectors.joining("&"));
		}
		return Store.map("items", items, "navigator", next);
	}

	private static String encode(String s) {
		return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
	}

	Map<String, Object> json(User u) {
		Map<String, Object> m = Store.map("id", u.id, "name", u.name, "icon_url", u.icon, "gender", u.gender, "age", u.age,
				"level", u.level, "custom", u.custom, "source", u.source);
		if (u.admin)
			m.put("permission", "ADMIN");
		return m;
	}

	Map<String, Object> topicJson(String id) {
		return Store.map("id", id, "name", topics.get(id));
	}

	Map<String, Object> json(Feed f) {
		Map<String, Object> m = Store.map("id", f.id, "content", f.content, "status", 0, "is_top", f.top ? 1 : 0,
				"create_time", Store.format(f.created), "type", f.type, "custom", f.custom, "creator", json(users.get(f.creator)));
		if (f.origin != null)
			m.put("origin_feed", json(feeds.get(f.origin)));
		m.put("image_urls", f.images.stream().map(url -> Store.map("360", url, "750", url, "origin", url))
				.collect(Collectors.toList()));
		if (f.point != null || !f.place.isEmpty())
			m.put("location", Store.map("geo_point", f.point == null ? List.of() : List.of(f.point[0], f.point[1]),
					"name", f.place));
		m.put("topics", f.topics.stream().map(this::topicJson).collect(Collectors.toList()));
		m.put("comments", Store.map("count", f.comments.size(), "items",
				f.comments.stream().map(this::json).collect(Collectors.toList()), "navigator", null));
		m.put("likes", Store.map("count", f.likes.size(), "items", f.likes.stream()
				.map(l -> Store.map("id", l[0], "creator", json(users.get(l[1])))).collect(Collectors.toList())));
		m.put("related_user", f.related.stream().map(id -> json(users.get(id))).collect(Collectors.toList()));
		return m;
	}

	Map<String, Object> json(Comment c) {
		return Store.map("id", c.id(), "feed_id", c.feedId(), "content", c.content(), "custom", c.custom(),
				"creator", json(users.get(c.creator())), "reply_user", c.replyTo() == null ? null : json(users.get(c.replyTo())));
	}

	// ---- data file -----------------------------------------------------------------------------

	/**
	 * Loads topics, users (with whom they follow and the topics they focus on), feeds (with images,
	 * topics, place, comments and likes; "minutesAgo" before the start) and places from the JSON
	 * data file. Users are named by name, topics by name; images are files beside it.
	 */
	void load(Path file) throws IOException {
		Map<String, Object> root = asObject(Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
		Path dir = file.toAbsolutePath().getParent();
		long now = System.currentTimeMillis();
		for (String name : Json.strings(root, "topics"))
			topics.put(nextId(), name);
		for (Map<String, Object> o : Json.objects(root, "users")) {
			if (!SOURCES.contains(Json.str(o, "source")))
				throw new IOException("data file: bad source of " + Json.str(o, "name"));
			User u = newUser(Json.str(o, "name"), Json.str(o, "source"), Json.str(o, "source_uid"));
			u.gender = Json.str(o, "gender").equals("1") ? 1 : 0;
			u.age = integer(Json.str(o, "age"));
			u.level = integer(Json.str(o, "level"));
			u.admin = Boolean.TRUE.equals(o.get("admin"));
			if (!Json.str(o, "icon").isEmpty())
				u.icon = image(dir, Json.str(o, "icon"));
		}
		for (Map<String, Object> o : Json.objects(root, "users")) {
			for (String other : Json.strings(o, "follows"))
				follows.add(new String[] { named(Json.str(o, "name")).id, named(other).id });
			for (String topic : Json.strings(o, "topics"))
				focus.add(new String[] { named(Json.str(o, "name")).id, topicNamed(topic) });
		}
		for (Map<String, Object> o : Json.objects(root, "feeds")) {
			Feed f = new Feed();
			f.id = nextId();
			f.creator = named(Json.str(o, "by")).id;
			f.content = Json.str(o, "content");
			f.type = integer(Json.str(o, "type"));
			f.top = Boolean.TRUE.equals(o.get("top"));
			f.created = now - 60_000L * Long.parseLong(Json.str(o, "minutesAgo"));
			f.place = Json.str(o, "place");
			if (o.containsKey("lng"))
				f.point = new double[] { Double.parseDouble(Json.str(o, "lng")), Double.parseDouble(Json.str(o, "lat")) };
			for (String name : Json.strings(o, "images"))
				f.images.add(image(dir, name));
			for (String topic : Json.strings(o, "topics"))
				f.topics.add(topicNamed(topic));
			for (Map<String, Object> c : Json.objects(o, "comments"))
				f.comments.add(new Comment(nextId(), f.id, named(Json.str(c, "by")).id, Json.str(c, "content"), "", null));
			for (String liker : Json.strings(o, "likes"))
				f.likes.add(new String[] { nextId(), named(liker).id });
			feeds.put(f.id, f);
		}
		for (Map<String, Object> o : Json.objects(root, "places"))
			places.add(new Place(Json.str(o, "name"), Json.str(o, "addr"), Double.parseDouble(Json.str(o, "lng")),
					Double.parseDouble(Json.str(o, "lat"))));
	}

	private User named(String name) throws IOException {
		for (User u : users.values())
			if (u.name.equals(name))
				return u;
		throw new IOException("data file: no user named " + name);
	}

	private String topicNamed(String name) throws IOException {
		for (Map.Entry<String, String> t : topics.entrySet())
			if (t.getValue().equals(name))
				return t.getKey();
		throw new IOException("data file: no topic named " + name);
	}

	private String image(Path dir, String name) throws IOException {
		if (name.contains("/") || name.contains("\\"))
			throw new IOException("data file: bad image name '" + name + "'");
		byte[] bytes = Files.readAllBytes(dir.resolve(name));
		images.put(name, new Store.Image(Store.sniff(bytes, "application/octet-stream"), bytes));
		return baseUrl + "img/" + name;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> asObject(Object o) throws IOException {
		if (!(o instanceof Map))
			throw new IOException("a JSON object expected");
		return (Map<String, Object>) o;
	}
}
