// Stand-in for the Point app's server (no real server can be had): the in-memory state (users,
// photos, comments, likes, follows, messages, tags, templates, image bytes), the JSON shapes the
// client parses, and the loading of the optional data file.
package com.weltazo.point.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

final class Store {

	/** The one format of every date-time the server sends or reads. */
	static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final String DEFAULT_AVATAR = "avatar.png";

	record Image(String type, byte[] bytes) {
	}

	static final class User {
		String id, email = "", password = "", nickname = "", picUrl = "", description = "";
		String openKey = "", device = "", tagprimes = "", selfTagprimes = "", lastDevices = "";
		boolean system;
		long regDate;
	}

	static final class Photo {
		String id, userId, title = "", firstComments = "", content = "", tags = "";
		String bigUrl = "", sUrl = "", bigSize = "", sSize = "";
		long created;
		int shares;
		final Set<String> admirers = new LinkedHashSet<>();
		/** the optional links of the photo's article, under their keys (LINKS) */
		final Map<String, Object> links = new LinkedHashMap<>();
	}

	/** The optional article keys: param ("1" shows the links), the about and buy pages, the app. */
	static final String[] LINKS = { "param", "weburl_about", "weburl_buy", "android_url" };

	static final class Comment {
		String id, photoId, userId, text = "", replyTo = "";
		/** the author's first words on their photo, pinned first */
		boolean top;
		long created;
		int reports;
		final Set<String> admirers = new LinkedHashSet<>();
	}

	static final class Message {
		String id, from, to, photoId = "", comments = "", replyComments = "", admireComments = "";
		String commentId = "", replyCommentId = "";
		int type;
		long time;
	}

	final String baseUrl;
	final Map<String, Image> images = new ConcurrentHashMap<>();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Photo> photos = new LinkedHashMap<>();
	final Map<String, Comment> comments = new LinkedHashMap<>();
	final List<Message> messages = new ArrayList<>();
	/** {follower id, followee id}, oldest first. */
	final List<String[]> follows = new ArrayList<>();
	/** {actor key, photo id} of every share, for the tag recommendation. */
	final List<String[]> shares = new ArrayList<>();
	final TreeMap<Integer, String> tags = new TreeMap<>();
	final List<Map<String, Object>> templates = new ArrayList<>();
	private int seq;
	private long lastMessageSec, issuedSec;

	Store(String baseUrl) {
		this.baseUrl = baseUrl;
		tags.put(2, "男");
		tags.put(3, "女");
		images.put(DEFAULT_AVATAR, new Image("image/png", solidPng(48, 48, new Color(0x9e9e9e))));
	}

	String nextId() {
		return String.valueOf(++seq);
	}

	/** Pins the photo's first words, by its author, as its first comment. */
	void firstComment(Photo p) {
		if (p.firstComments.isEmpty())
			return;
		Comment c = new Comment();
		c.id = nextId();
		c.photoId = p.id;
		c.userId = p.userId;
		c.text = p.firstComments;
		c.top = true;
		c.created = p.created;
		comments.put(c.id, c);
	}

	String imageUrl(String name) {
		return baseUrl + "/img/" + name;
	}

	// ---- time ----------------------------------------------------------------------------------

	static LocalDateTime at(long millis) {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
	}

	static String format(long millis) {
		return at(millis).format(DATE_TIME);
	}

	/** Parses "yyyy-MM-dd HH:mm:ss" (or a bare "yyyy-MM-dd" as its midnight); null when unreadable. */
	static Long parse(String text) {
		if (text == null || text.trim().isEmpty())
			return null;
		String t = text.trim();
		try {
			LocalDateTime dt = t.length() <= 10 ? LocalDate.parse(t, DAY).atStartOfDay()
					: LocalDateTime.parse(t.length() > 19 ? t.substring(0, 19) : t, DATE_TIME);
			return dt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		} catch (RuntimeException e) {
			return null;
		}
	}

	static LocalDate dayOf(long millis) {
		return at(millis).toLocalDate();
	}

	/**
	 * The time of a new message. Message dates are cursors at one-second precision (afterDate,
	 * beforeMinDate), so each message gets its own second, later than every "nowDate" already
	 * handed out: a burst of n messages may run up to n seconds ahead of the wall clock.
	 */
	long messageTime() {
		long sec = Math.max(System.currentTimeMillis() / 1000, Math.max(lastMessageSec, issuedSec) + 1);
		lastMessageSec = sec;
		return sec * 1000;
	}

	/** The "nowDate" of a reply: the server time, never before the newest message. */
	String issueNow() {
		long sec = Math.max(System.currentTimeMillis() / 1000, lastMessageSec);
		issuedSec = Math.max(issuedSec, sec);
		return format(sec * 1000);
	}

	// ---- lookups and counts --------------------------------------------------------------------

	/** The first user that matches, or null. */
	User find(Predicate<User> test) {
		for (User u : users.values())
			if (test.test(u))
				return u;
		return null;
	}

	User userByEmail(String email) {
		return find(u -> !u.email.isEmpty() && u.email.equalsIgnoreCase(email.trim()));
	}

	User newUser(String nickname) {
		User u = new User();
		u.id = nextId();
		u.nickname = nickname;
		u.regDate = System.currentTimeMillis();
		users.put(u.id, u);
		return u;
	}

	boolean cares(String follower, String followee) {
		return follows.stream().anyMatch(f -> f[0].equals(follower) && f[1].equals(followee));
	}

	int admireAmount(String userId) {
		return photos.values().stream().filter(p -> p.userId.equals(userId)).mapToInt(p -> p.admirers.size()).sum();
	}

	long commentCount(String photoId) {
		return comments.values().stream().filter(c -> c.photoId.equals(photoId)).count();
	}

	/** A comment is "good" once someone admired it. */
	static boolean isGood(Comment c) {
		return !c.admirers.isEmpty();
	}

	// ---- shapes (every number as a String, except the int keys the client reads with getInt) ----

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	String picOf(User u) {
		return u == null || u.picUrl.isEmpty() ? imageUrl(DEFAULT_AVATAR) : u.picUrl;
	}

	String nameOf(User u) {
		return u == null ? "" : u.nickname;
	}

	Map<String, Object> article(Photo p) {
		User u = users.get(p.userId);
		Map<String, Object> m = map("id", p.id, "title", p.title, "firstComments", p.firstComments,
				"admireCount", String.valueOf(p.admirers.size()), "commentCount", String.valueOf(commentCount(p.id)),
				"pic_big_url", p.bigUrl, "pic_m_url", p.bigUrl, "pic_s_url", p.sUrl,
				"pic_big_size", p.bigSize, "pic_s_size", p.sSize, "createDateTime", format(p.created),
				"uId", p.userId, "userName", nameOf(u), "userPicUrl", picOf(u),
				"shareAmount", String.valueOf(p.shares), "author_tags", p.tags);
		m.putAll(p.links);
		return m;
	}

	Map<String, Object> comment(Comment c) {
		User u = users.get(c.userId);
		return map("id", c.id, "photoId", c.photoId, "uId", c.userId, "userName", nameOf(u), "userPicUrl", picOf(u),
				"comment", c.text, "isTop", c.top ? "1" : "0", "isGood", isGood(c) ? "1" : "0",
				"admire", String.valueOf(c.admirers.size()), "dateTime", format(c.created),
				"isSystemUser", u != null && u.system ? "1" : "0");
	}

	/** The User shape (author lists); isCare is relative to viewer (may be null). */
	Map<String, Object> user(User u, String viewer) {
		return map("id", u.id, "nickName", u.nickname, "userPicUrl", picOf(u), "regDate", format(u.regDate),
				"isCare", viewer != null && cares(viewer, u.id) ? "1" : "0");
	}

	/** The UserStatus shape; isCare = viewer follows u, bothCare = and u follows viewer. */
	Map<String, Object> userStatus(User u, String viewer) {
		boolean care = viewer != null && cares(viewer, u.id);
		boolean back = viewer != null && cares(u.id, viewer);
		return map("id", u.id, "nickName", u.nickname, "description", u.description, "userPicUrl", picOf(u),
				"admireAmount", String.valueOf(admireAmount(u.id)), "isCare", care ? "1" : "0",
				"tagprimes", u.tagprimes, "bothCare", care && back ? "1" : "0");
	}

	Map<String, Object> message(Message m) {
		User from = users.get(m.from);
		User to = users.get(m.to);
		Photo p = photos.get(m.photoId);
		return map("id", m.id, "fromUserId", m.from, "toUserId", m.to, "fromUserNickName", nameOf(from),
				"fromUserPicUrl", picOf(from), "toUserNickName", nameOf(to), "messageType", m.type,
				"photoId", m.photoId, "photoUrl", p == null ? "" : p.bigUrl, "photo_Small_Url", p == null ? "" : p.sUrl,
				"comments", m.comments, "replyComments", m.replyComments, "dateTime", format(m.time),
				"commentId", m.commentId, "replyCommentId", m.replyCommentId, "admireComments", m.admireComments);
	}

	// ---- images --------------------------------------------------------------------------------

	/** The image type from the first bytes, else the fallback. */
	static String sniff(byte[] b, String fallback) {
		if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
			return "image/png";
		if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8)
			return "image/jpeg";
		if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F')
			return "image/gif";
		if (b.length > 11 && new String(b, 8, 4, StandardCharsets.ISO_8859_1).equals("WEBP"))
			return "image/webp";
		return fallback;
	}

	/** {width, height}, or {0, 0} when the bytes aren't an image ImageIO reads. */
	static int[] size(byte[] bytes) {
		try {
			BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
			return img == null ? new int[2] : new int[] { img.getWidth(), img.getHeight() };
		} catch (IOException | RuntimeException e) {
			return new int[2];
		}
	}

	static byte[] solidPng(int w, int h, Color color) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	// ---- data file -----------------------------------------------------------------------------

	/**
	 * Loads users, follows, photos (with likes, shares and comments), tags and templates from the
	 * JSON data file; image names are files beside it. Dates are relative to today ("daysAgo",
	 * optional "time" HH:mm), and never later than now.
	 */
	void load(Path file) throws IOException {
		Map<String, Object> root = asObject(Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
		Path dir = file.toAbsolutePath().getParent();
		long now = System.currentTimeMillis();
		for (Map<String, Object> t : Json.objects(root, "tags"))
			tags.put(Integer.parseInt(Json.str(t, "prime")), Json.str(t, "tagName"));
		for (Map<String, Object> o : Json.objects(root, "users")) {
			User u = newUser(Json.str(o, "nickname"));
			u.email = Json.str(o, "email").toLowerCase();
			u.password = Json.str(o, "password");
			u.description = Json.str(o, "description");
			u.tagprimes = Json.str(o, "tagprimes");
			u.selfTagprimes = Json.str(o, "self_tagprimes");
			u.system = Boolean.TRUE.equals(o.get("system"));
			u.regDate = now - 86_400_000L * (30 + users.size());
			if (!Json.str(o, "picture").isEmpty())
				u.picUrl = imageUrl(loadImage(dir, Json.str(o, "picture")));
		}
		for (Map<String, Object> o : Json.objects(root, "users"))
			for (String other : Json.strings(o, "follows"))
				follows.add(new String[] { seedUser(Json.str(o, "email")).id, seedUser(other).id });
		int index = 0;
		for (Map<String, Object> o : Json.objects(root, "photos")) {
			Photo p = new Photo();
			p.id = nextId();
			User author = seedUser(Json.str(o, "author"));
			p.userId = author.id;
			p.title = Json.str(o, "title");
			p.firstComments = Json.str(o, "firstComments");
			p.content = Json.str(o, "content");
			p.tags = o.containsKey("tags") ? Json.str(o, "tags") : author.tagprimes;
			String name = loadImage(dir, Json.str(o, "image"));
			p.bigUrl = p.sUrl = imageUrl(name);
			p.bigSize = p.sSize = String.valueOf(images.get(name).bytes().length);
			String time = Json.str(o, "time");
			LocalDate day = LocalDate.now().minusDays(Long.parseLong(Json.str(o, "daysAgo").isEmpty() ? "0" : Json.str(o, "daysAgo")));
			LocalTime at = time.isEmpty() ? LocalTime.of(8, 0).plusMinutes(47L * index) : LocalTime.parse(time);
			p.created = day.atTime(at).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
			if (p.created > now)
				p.created = Math.max(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
						now - 60_000L * (index + 1));
			for (String liker : Json.strings(o, "likes"))
				p.admirers.add(seedUser(liker).id);
			p.shares = o.containsKey("shares") ? Integer.parseInt(Json.str(o, "shares")) : 0;
			for (String key : LINKS)
				if (o.containsKey(key))
					p.links.put(key, Json.str(o, key));
			photos.put(p.id, p);
			firstComment(p);
			int k = 0;
			for (Map<String, Object> co : Json.objects(o, "comments")) {
				Comment c = new Comment();
				c.id = nextId();
				c.photoId = p.id;
				c.userId = seedUser(Json.str(co, "by")).id;
				c.text = Json.str(co, "text");
				c.created = Math.min(p.created + 60_000L * ++k * 7, now - 1000L * k);
				for (String liker : Json.strings(co, "likes"))
					c.admirers.add(seedUser(liker).id);
				comments.put(c.id, c);
			}
			index++;
		}
		for (Map<String, Object> o : Json.objects(root, "templates")) {
			Map<String, Object> t = new LinkedHashMap<>();
			String name = loadImage(dir, Json.str(o, "image"));
			int[] wh = size(images.get(name).bytes());
			t.put("id", nextId());
			t.put("pic_big_url", imageUrl(name));
			t.put("pic_s_url", imageUrl(name));
			t.put("pic_big_width", String.valueOf(wh[0]));
			t.put("pic_big_height", String.valueOf(wh[1]));
			for (Map.Entry<String, Object> e : o.entrySet())
				if (!e.getKey().equals("image"))
					t.put(e.getKey(), Json.str(o, e.getKey()));
			templates.add(t);
		}
	}

	private User seedUser(String email) throws IOException {
		User u = userByEmail(email);
		if (u == null)
			throw new IOException("data file: no user with email " + email);
		return u;
	}

	private String loadImage(Path dir, String name) throws IOException {
		if (name.isEmpty() || name.contains("/") || name.contains("\\"))
			throw new IOException("data file: bad image name '" + name + "'");
		if (!images.containsKey(name)) {
			byte[] bytes = Files.readAllBytes(dir.resolve(name));
			images.put(name, new Image(sniff(bytes, "application/octet-stream"), bytes));
		}
		return name;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> asObject(Object o) throws IOException {
		if (!(o instanceof Map))
			throw new IOException("data file: a JSON object expected");
		return (Map<String, Object>) o;
	}
}
