// Stand-in for the Point app's server (no real server can be had): the calls of the Point API
// under /point/..., one method per call, each turning the request parameters into a reply
// computed from the stored state. Success is "status":1; a logical failure is "status":0 with a
// "msg" (HTTP 200 either way).
package com.weltazo.point.server;

import com.weltazo.point.server.Store.Comment;
import com.weltazo.point.server.Store.Message;
import com.weltazo.point.server.Store.Photo;
import com.weltazo.point.server.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Api {

	interface Call {
		Map<String, Object> run(Map<String, String> p);
	}

	/** The first path segment after /point/ of every call; any other path is a 404. */
	static final Set<String> AREAS = new HashSet<>(Arrays.asList("login", "register", "dayPhoto", "photoComment",
			"user", "author", "care", "tags", "clientDayPhoto"));

	/** Newest first; equal times by id, newest first. */
	static final Comparator<Photo> NEWEST = Comparator.comparingLong((Photo x) -> x.created)
			.thenComparingLong(x -> Long.parseLong(x.id)).reversed();

	private final Store st;
	private final Map<String, Call> calls = new HashMap<>();

	Api(Store store) {
		st = store;
		calls.put("login:", this::login);
		calls.put("register:email", this::register);
		calls.put("dayPhoto:getDayPhotosJson", this::dayPhotos);
		calls.put("dayPhoto:getClientAllPhotoJson", this::latestPhotos);
		calls.put("dayPhoto:getHottestPhotosJson", this::hottestPhotos);
		calls.put("dayPhoto:photoDetail", this::photoDetail);
		calls.put("dayPhoto:getPhotoContent", this::photoContent);
		calls.put("dayPhoto:doSentPhotoByClient_step2", this::createPhoto);
		calls.put("dayPhoto:deletePhotoByClient", this::deletePhoto);
		calls.put("dayPhoto:doAdmire", this::admirePhoto);
		calls.put("dayPhoto:doShare", this::sharePhoto);
		calls.put("dayPhoto:getPhotoModelList", p -> page(ok(), "photoModels", st.templates, p, 10, t -> t));
		calls.put("photoComment:getPhotoCommentJson", this::comments);
		calls.put("photoComment:doComment", this::addComment);
		calls.put("photoComment:doAdmire", this::admireComment);
		calls.put("photoComment:deleteComment", this::deleteComment);
		calls.put("photoComment:doCommentReport", this::reportComment);
		calls.put("author:getAuthorListJson", this::authors);
		calls.put("author:getAuthorPhotoJson", this::authorPhotos);
		calls.put("care:doCareAboutSomeone", p -> care(p, true));
		calls.put("care:doCancelCareAboutSomeone", p -> care(p, false));
		calls.put("care:getCareListJson", p -> people(p, false));
		calls.put("care:getFansListJson", p -> people(p, true));
		calls.put("user:getUserDetail", this::userDetail);
		calls.put("user:getAdmireAmount", this::admireAmount);
		calls.put("user:getGoodCommentAmount", this::goodCommentAmount);
		calls.put("user:getMessageList", this::messages);
		calls.put("user:getMessageAmount", this::messageAmount);
		calls.put("user:editUserInfo", this::editUserInfo);
		calls.put("user:getUserTagsRecommend", this::tagsRecommend);
		calls.put("tags:getTagsListJson", this::tags);
	}

	/** The reply of a call, or null when the area is unknown (the server answers 404). */
	Map<String, Object> call(String area, String event, Map<String, String> p) {
		if (!AREAS.contains(area))
			return null;
		Call c = calls.get(area + ":" + (area.equals("login") ? "" : event == null ? "" : event));
		if (c == null)
			return fail("Unknown call: " + area + " event=" + event);
		synchronized (st) {
			try {
				return c.run(p);
			} catch (Fail f) {
				return fail(f.getMessage());
			}
		}
	}

	/** A logical failure: the call answers "status":0 with this message. */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Fail(String msg) {
			super(msg, null, false, false);
		}
	}

	/** The value, or a Fail with msg when it is null. */
	static <T> T need(T value, String msg) {
		if (value == null)
			throw new Fail(msg);
		return value;
	}

	static void check(boolean ok, String msg) {
		if (!ok)
			throw new Fail(msg);
	}

	// ---- helpers -------------------------------------------------------------------------------

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> m = Store.map("status", 1, "msg", "ok");
		m.putAll(Store.map(kv));
		return m;
	}

	static Map<String, Object> fail(String msg) {
		return Store.map("status", 0, "msg", msg);
	}

	/** A parameter, trimmed; "" when absent or sent as a bare name. */
	static String s(Map<String, String> p, String name) {
		return raw(p, name).trim();
	}

	/** A parameter as sent (passwords, texts); "" when absent. */
	static String raw(Map<String, String> p, String name) {
		return Objects.toString(p.get(name), "");
	}

	static int n(Map<String, String> p, String name, int dflt) {
		try {
			return Integer.parseInt(s(p, name));
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	/**
	 * Puts page toPage (1-based; below 1 reads as 1) of count items (default dflt) under key,
	 * and "totalPage" = ceil(size / count) (0 for an empty list).
	 */
	static <T> Map<String, Object> page(Map<String, Object> reply, String key, List<T> all, Map<String, String> p,
			int dflt, Function<T, Object> shape) {
		int count = Math.min(Math.max(1, n(p, "count", dflt)), 1000);
		long from = (long) (Math.max(1, n(p, "toPage", 1)) - 1) * count;
		List<Object> out = new ArrayList<>();
		for (long i = from; i < Math.min(all.size(), from + count); i++)
			out.add(shape.apply(all.get((int) i)));
		reply.put(key, out);
		reply.put("totalPage", (all.size() + count - 1) / count);
		return reply;
	}

	/**
	 * Who acts on a like or share: the user uId, else the user logged in by this device, else
	 * "d:" + the device serial; null when the request names none.
	 */
	private String actor(Map<String, String> p) {
		User u = st.users.get(s(p, "uId"));
		if (u != null)
			return u.id;
		String serial = s(p, "devicesserial").isEmpty() ? s(p, "devicesSerial") : s(p, "devicesserial");
		if (serial.isEmpty())
			return null;
		u = st.find(x -> x.device.equals(serial));
		return u != null ? u.id : "d:" + serial;
	}

	/** Adds a message for "to" about an action of "from", unless from is no user or is "to". */
	private void notify(int type, String from, String to, Consumer<Message> fill) {
		if (from == null || !st.users.containsKey(from) || !st.users.containsKey(to) || from.equals(to))
			return;
		Message m = new Message();
		m.id = st.nextId();
		m.type = type;
		m.from = from;
		m.to = to;
		m.time = st.messageTime();
		fill.accept(m);
		st.messages.add(m);
	}

	private List<Photo> photos(Predicate<Photo> keep, Comparator<Photo> order) {
		return st.photos.values().stream().filter(keep).sorted(order).collect(Collectors.toList());
	}

	/** Adds one to column of every tag prime of the photo (its author_tags, a comma list). */
	private static void count(Map<Integer, int[]> counts, Photo ph, int column) {
		if (ph == null)
			return;
		Set<Integer> seen = new HashSet<>();
		for (String part : ph.tags.split("[,，\\s]+"))
			try {
				int prime = Integer.parseInt(part);
				if (seen.add(prime))
					counts.computeIfAbsent(prime, k -> new int[3])[column]++;
			} catch (NumberFormatException e) {
				// not a number: skipped
			}
	}

	// ---- users ---------------------------------------------------------------------------------

	/** #1: by device (no usertype), Sina (1), QQ (2), WeChat (4) or email (5). */
	private Map<String, Object> login(Map<String, String> p) {
		String type = s(p, "usertype");
		User u;
		if (type.isEmpty()) {
			String serial = s(p, "devicesSerial");
			check(!serial.isEmpty(), "devicesSerial is missing");
			u = st.find(x -> x.device.equals(serial));
			if (u == null) {
				u = st.newUser("");
				u.nickname = "Guest " + u.id;
				u.device = serial;
			}
		} else if (type.equals("5")) {
			u = need(st.userByEmail(s(p, "loginName")), "No account with this email");
			check(u.password.equals(raw(p, "password")), "Wrong password");
		} else if (type.equals("1") || type.equals("2") || type.equals("4")) {
			String openId = s(p, type.equals("1") ? "accountnumber" : "openId");
			String nick = s(p, "nickname");
			String pic = s(p, "userPicUrl");
			if (type.equals("1")) {
				Map<String, Object> show = sinaUser(raw(p, "usershow"));
				if (openId.isEmpty())
					openId = Json.str(show, "idstr").isEmpty() ? Json.str(show, "id") : Json.str(show, "idstr");
				nick = Json.str(show, "screen_name").isEmpty() ? Json.str(show, "name") : Json.str(show, "screen_name");
				pic = Json.str(show, "avatar_large").isEmpty() ? Json.str(show, "profile_image_url")
						: Json.str(show, "avatar_large");
			}
			check(!openId.isEmpty(), "openId is missing");
			String key = type + ":" + openId;
			u = st.find(x -> x.openKey.equals(key));
			if (u == null) {
				u = st.newUser("User " + openId);
				u.openKey = key;
			}
			if (!nick.isEmpty())
				u.nickname = nick;
			if (!pic.isEmpty())
				u.picUrl = pic;
		} else {
			throw new Fail("Unknown usertype " + type);
		}
		String devices = s(p, "devices");
		boolean changed = !u.lastDevices.isEmpty() && !devices.isEmpty() && !devices.equals(u.lastDevices);
		if (!devices.isEmpty())
			u.lastDevices = devices;
		return ok("userId", u.id, "nickname", u.nickname, "userPicUrl", st.picOf(u), "tagprimes", u.tagprimes,
				"self_tagprimes", u.selfTagprimes, "clientChangedSystem", changed ? "1" : "0");
	}

	/** The Sina user JSON as a map (null when it isn't a JSON object). */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> sinaUser(String json) {
		try {
			Object o = Json.parse(json);
			return o instanceof Map ? (Map<String, Object>) o : null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** #2: a new account by email; the same email twice fails. */
	private Map<String, Object> register(Map<String, String> p) {
		String email = s(p, "loginName").toLowerCase();
		String password = raw(p, "password");
		check(email.indexOf('@') > 0, "A valid email is needed");
		check(!password.isEmpty(), "A password is needed");
		check(st.userByEmail(email) == null, "This email is already registered");
		String nick = s(p, "nickname");
		User u = st.newUser(nick.isEmpty() ? email.substring(0, email.indexOf('@')) : nick);
		u.email = email;
		u.password = password;
		return ok("userId", u.id, "nickname", u.nickname);
	}

	/** #21: other_uId (or uId itself when other_uId is empty or isSelf=1) seen by uId. */
	private Map<String, Object> userDetail(Map<String, String> p) {
		String viewer = s(p, "uId");
		String id = s(p, "other_uId").isEmpty() || s(p, "isSelf").equals("1") ? viewer : s(p, "other_uId");
		User u = need(st.users.get(id), "No such user");
		Map<String, Object> r = ok();
		r.putAll(st.userStatus(u, viewer.isEmpty() ? null : viewer));
		return r;
	}

	/** #12: likes on all of the user's photos. */
	private Map<String, Object> admireAmount(Map<String, String> p) {
		User u = st.users.get(s(p, "userId"));
		return u == null ? fail("No such user") : ok("admireAmount", String.valueOf(st.admireAmount(u.id)));
	}

	/** #13: the user's comments that someone admired. */
	private Map<String, Object> goodCommentAmount(Map<String, String> p) {
		User u = need(st.users.get(s(p, "userId")), "No such user");
		long n = st.comments.values().stream().filter(c -> c.userId.equals(u.id) && Store.isGood(c)).count();
		return ok("goodCommentAmount", String.valueOf(n));
	}

	/** #28: stores the user's tags (and nickname/description when sent). */
	private Map<String, Object> editUserInfo(Map<String, String> p) {
		User u = need(st.users.get(s(p, "id")), "No such user");
		if (p.get("tagprimes") != null)
			u.tagprimes = s(p, "tagprimes");
		if (p.get("self_tagprimes") != null)
			u.selfTagprimes = s(p, "self_tagprimes");
		if (!s(p, "nickname").isEmpty())
			u.nickname = s(p, "nickname");
		if (p.get("description") != null)
			u.description = raw(p, "description");
		return ok("tagprimes", u.tagprimes, "self_tagprimes", u.selfTagprimes);
	}

	/** #14: users with at least one photo, the one who posted last first. */
	private Map<String, Object> authors(Map<String, String> p) {
		List<User> list = photos(x -> true, NEWEST).stream().map(ph -> st.users.get(ph.userId))
				.filter(Objects::nonNull).distinct().collect(Collectors.toList());
		String viewer = s(p, "uId").isEmpty() ? null : s(p, "uId");
		return page(ok(), "authors", list, p, 10, u -> st.user(u, viewer));
	}

	// ---- follows -------------------------------------------------------------------------------

	/** #23, #24: uId follows (or stops following) careUid. Both are idempotent. */
	private Map<String, Object> care(Map<String, String> p, boolean on) {
		User me = st.users.get(s(p, "uId"));
		User other = st.users.get(s(p, "careUid"));
		need(me, "Please log in first");
		need(other, "No such user");
		check(me != other, "You can't follow yourself");
		if (on && !st.cares(me.id, other.id))
			st.follows.add(new String[] { me.id, other.id });
		if (!on)
			st.follows.removeIf(f -> f[0].equals(me.id) && f[1].equals(other.id));
		Map<String, Object> r = ok("isCare", on ? "1" : "0");
		r.put("msg", on ? "Followed" : "Unfollowed");
		return r;
	}

	/** #25 (whom uId follows) and #26 (who follows careUid): last followed first, seen by that user. */
	private Map<String, Object> people(Map<String, String> p, boolean fans) {
		User me = need(st.users.get(s(p, fans ? "careUid" : "uId")), fans ? "No such user" : "Please log in first");
		List<User> list = new ArrayList<>();
		for (int i = st.follows.size() - 1; i >= 0; i--) {
			String[] f = st.follows.get(i);
			if (f[fans ? 1 : 0].equals(me.id))
				list.add(st.users.get(f[fans ? 0 : 1]));
		}
		return page(ok(), "users", list, p, 10, u -> st.userStatus(u, me.id));
	}

	// ---- photos --------------------------------------------------------------------------------

	/** Step 1 of a post (multipart): stores the image bytes and answers their URL. */
	Map<String, Object> upload(byte[] bytes, String declaredType) {
		if (bytes == null || bytes.length == 0)
			return fail("No file in the upload");
		synchronized (st) {
			String type = Store.sniff(bytes, declaredType == null || declaredType.isEmpty()
					? "application/octet-stream" : declaredType);
			String ext = type.startsWith("image/") ? type.substring(6).replace("jpeg", "jpg") : "bin";
			String name = "u" + st.nextId() + "." + ext;
			st.images.put(name, new Store.Image(type, bytes));
			String url = st.imageUrl(name);
			String size = String.valueOf(bytes.length);
			return ok("pic_big_url", url, "pic_s_url", url, "pic_big_size", size, "pic_s_size", size);
		}
	}

	/** #32: step 2 of a post: the photo of userId with the step-1 URLs. */
	private Map<String, Object> createPhoto(Map<String, String> p) {
		User u = need(st.users.get(s(p, "userId")), "Please log in to post");
		check(!s(p, "pic_big_url").isEmpty(), "pic_big_url is missing");
		Photo ph = new Photo();
		ph.id = st.nextId();
		ph.userId = u.id;
		ph.title = raw(p, "title");
		ph.firstComments = raw(p, "firstComments");
		ph.bigUrl = s(p, "pic_big_url");
		ph.sUrl = s(p, "pic_s_url").isEmpty() ? ph.bigUrl : s(p, "pic_s_url");
		ph.bigSize = s(p, "pic_big_size");
		ph.sSize = s(p, "pic_s_size").isEmpty() ? ph.bigSize : s(p, "pic_s_size");
		ph.tags = u.tagprimes;
		ph.created = System.currentTimeMillis();
		st.photos.put(ph.id, ph);
		st.firstComment(ph);
		return ok("id", ph.id);
	}

	/** #3: the photos of currentDate (yyyy-MM-dd; today when absent), oldest first. */
	private Map<String, Object> dayPhotos(Map<String, String> p) {
		LocalDate day;
		try {
			day = s(p, "currentDate").isEmpty() ? LocalDate.now() : LocalDate.parse(s(p, "currentDate"), Store.DAY);
		} catch (RuntimeException e) {
			return fail("currentDate must be yyyy-MM-dd");
		}
		List<Object> out = photos(ph -> Store.dayOf(ph.created).equals(day), NEWEST.reversed()).stream()
				.map(st::article).collect(Collectors.toList());
		return ok("dayPhotos", out, "currentDate", day.format(Store.DAY));
	}

	/** #16: all photos, newest first. */
	private Map<String, Object> latestPhotos(Map<String, String> p) {
		return page(ok(), "clientAllPhotos", photos(x -> true, NEWEST), p, 10, st::article);
	}

	/** #17: all photos by likes, then newest first; days, beforeDate, tagprimes are not filters. */
	private Map<String, Object> hottestPhotos(Map<String, String> p) {
		Comparator<Photo> order = Comparator.comparingInt((Photo x) -> -x.admirers.size()).thenComparing(NEWEST);
		Map<String, Object> r = page(ok(), "dayPhotos", photos(x -> true, order), p, 10, st::article);
		LocalDate today = LocalDate.now();
		r.put("todayPhotoCount", String.valueOf(photos(x -> Store.dayOf(x.created).equals(today), NEWEST).size()));
		r.put("nowDate", st.issueNow());
		return r;
	}

	/** #15: the photos of authorId, newest first. */
	private Map<String, Object> authorPhotos(Map<String, String> p) {
		User u = need(st.users.get(s(p, "authorId")), "No such user");
		return page(ok(), "authorPhotos", photos(x -> x.userId.equals(u.id), NEWEST), p, 10, st::article);
	}

	/** #19: the Article fields at the top level. */
	private Map<String, Object> photoDetail(Map<String, String> p) {
		Photo ph = need(st.photos.get(s(p, "id")), "No such photo");
		Map<String, Object> r = ok();
		r.putAll(st.article(ph));
		return r;
	}

	/** #30: the photo's long text (its "content", else its first comment). */
	private Map<String, Object> photoContent(Map<String, String> p) {
		Photo ph = need(st.photos.get(s(p, "photoId")), "No such photo");
		return ok("content", ph.content.isEmpty() ? ph.firstComments : ph.content);
	}

	/** #10: only by its author; its comments, shares and messages go with it. */
	private Map<String, Object> deletePhoto(Map<String, String> p) {
		Photo ph = need(st.photos.get(s(p, "id")), "No such photo");
		check(ph.userId.equals(s(p, "userId")), "Only the author can delete this photo");
		st.photos.remove(ph.id);
		st.comments.values().removeIf(c -> c.photoId.equals(ph.id));
		st.messages.removeIf(m -> m.photoId.equals(ph.id));
		st.shares.removeIf(x -> x[1].equals(ph.id));
		return ok();
	}

	/** #5: like (or with cancelAdmire=1 unlike) photoId; one like per user or device. */
	private Map<String, Object> admirePhoto(Map<String, String> p) {
		Photo ph = st.photos.get(s(p, "photoId"));
		String who = actor(p);
		need(ph, "No such photo");
		need(who, "uId or devicesserial is needed");
		if (s(p, "cancelAdmire").equals("1")) {
			if (ph.admirers.remove(who))
				st.messages.removeIf(m -> m.type == 1 && m.from.equals(who) && m.photoId.equals(ph.id));
		} else if (ph.admirers.add(who)) {
			notify(1, who, ph.userId, m -> m.photoId = ph.id);
		}
		return ok("admireCount", String.valueOf(ph.admirers.size()));
	}

	/** #6: every share counts. */
	private Map<String, Object> sharePhoto(Map<String, String> p) {
		Photo ph = need(st.photos.get(s(p, "id")), "No such photo");
		ph.shares++;
		String who = actor(p);
		if (who != null)
			st.shares.add(new String[] { who, ph.id });
		return ok("shareAmount", String.valueOf(ph.shares));
	}

	// ---- comments ------------------------------------------------------------------------------

	/** #4: the comments of photoId: the author's first words pinned first, then newest first, 20 a page. */
	private Map<String, Object> comments(Map<String, String> p) {
		Photo ph = need(st.photos.get(s(p, "photoId")), "No such photo");
		List<Comment> list = st.comments.values().stream().filter(c -> c.photoId.equals(ph.id))
				.sorted(Comparator.comparing((Comment c) -> !c.top).thenComparing(Comparator
						.comparingLong((Comment c) -> c.created).thenComparingLong(c -> Long.parseLong(c.id)).reversed()))
				.collect(Collectors.toList());
		return page(ok(), "comments", list, p, 20, st::comment);
	}

	/** #8: a comment by uId on photoId; with isReply=1 a reply to currentCommentId by commentUserId. */
	private Map<String, Object> addComment(Map<String, String> p) {
		User u = st.users.get(s(p, "uId"));
		Photo ph = st.photos.get(s(p, "photoId"));
		need(u, "Please log in to comment");
		need(ph, "No such photo");
		check(!raw(p, "comment").trim().isEmpty(), "The comment is empty");
		Comment c = new Comment();
		c.id = st.nextId();
		c.photoId = ph.id;
		c.userId = u.id;
		c.text = raw(p, "comment");
		c.created = System.currentTimeMillis();
		st.comments.put(c.id, c);
		String target = "";
		if (s(p, "isReply").equals("1")) {
			c.replyTo = s(p, "currentCommentId");
			Comment orig = st.comments.get(c.replyTo);
			target = s(p, "commentUserId").isEmpty() && orig != null ? orig.userId : s(p, "commentUserId");
			String words = raw(p, "commentNoReplyWords").isEmpty() && orig != null ? orig.text
					: raw(p, "commentNoReplyWords");
			notify(3, u.id, target, m -> {
				m.photoId = ph.id;
				m.comments = c.text;
				m.replyComments = words;
				m.commentId = c.id;
				m.replyCommentId = c.replyTo;
			});
		}
		if (!ph.userId.equals(target))
			notify(2, u.id, ph.userId, m -> {
				m.photoId = ph.id;
				m.comments = c.text;
				m.commentId = c.id;
			});
		return ok("id", c.id);
	}

	/** #7: like comment id; one like per user or device. */
	private Map<String, Object> admireComment(Map<String, String> p) {
		Comment c = st.comments.get(s(p, "id"));
		String who = actor(p);
		need(c, "No such comment");
		need(who, "uId or devicesserial is needed");
		if (c.admirers.add(who))
			notify(4, who, c.userId, m -> {
				m.photoId = c.photoId;
				m.commentId = c.id;
				m.admireComments = c.text;
			});
		return ok("admire", String.valueOf(c.admirers.size()));
	}

	/** #9: only by its author (userId). */
	private Map<String, Object> deleteComment(Map<String, String> p) {
		Comment c = need(st.comments.get(s(p, "id")), "No such comment");
		check(c.userId.equals(s(p, "userId")), "Only the author can delete this comment");
		st.comments.remove(c.id);
		st.messages.removeIf(m -> m.commentId.equals(c.id));
		return ok();
	}

	/** #11: counts the report. */
	private Map<String, Object> reportComment(Map<String, String> p) {
		Comment c = need(st.comments.get(s(p, "id")), "No such comment");
		c.reports++;
		return ok("reports", String.valueOf(c.reports));
	}

	// ---- messages ------------------------------------------------------------------------------

	private List<Message> messagesOf(String userId, Long after, Long before) {
		return st.messages.stream()
				.filter(m -> m.to.equals(userId) && (after == null || m.time > after) && (before == null || m.time < before))
				.sorted(Comparator.comparingLong((Message m) -> m.time).thenComparingLong(m -> Long.parseLong(m.id))
						.reversed()).collect(Collectors.toList());
	}

	/** #18: the messages to uId, newest first, newer than afterDate / older than beforeMinDate. */
	private Map<String, Object> messages(Map<String, String> p) {
		User u = need(st.users.get(s(p, "uId")), "Please log in first");
		List<Message> list = messagesOf(u.id, Store.parse(s(p, "afterDate")), Store.parse(s(p, "beforeMinDate")));
		Map<String, Object> r = page(ok(), "messages", list, p, 10, st::message);
		r.put("nowDate", st.issueNow());
		return r;
	}

	/** #20: how many messages to uId are newer than afterDate (all when absent). */
	private Map<String, Object> messageAmount(Map<String, String> p) {
		User u = st.users.get(s(p, "uId"));
		int n = u == null ? 0 : messagesOf(u.id, Store.parse(s(p, "afterDate")), null).size();
		return ok("amount", String.valueOf(n));
	}

	// ---- tags ----------------------------------------------------------------------------------

	/** #27: every tag, the gender tags 2 and 3 included. */
	private Map<String, Object> tags(Map<String, String> p) {
		return ok("tags", st.tags.entrySet().stream().map(e -> Store.map("prime", e.getKey(), "tagName", e.getValue()))
				.collect(Collectors.toList()));
	}

	/** #29: per tag prime of the photos uId commented, liked or shared, how often. */
	private Map<String, Object> tagsRecommend(Map<String, String> p) {
		User u = need(st.users.get(s(p, "uId")), "No such user");
		TreeMap<Integer, int[]> counts = new TreeMap<>();
		for (Comment c : st.comments.values())
			if (c.userId.equals(u.id))
				count(counts, st.photos.get(c.photoId), 0);
		for (Photo ph : st.photos.values())
			if (ph.admirers.contains(u.id))
				count(counts, ph, 1);
		for (String[] sh : st.shares)
			if (sh[0].equals(u.id))
				count(counts, st.photos.get(sh[1]), 2);
		List<Object> out = new ArrayList<>();
		for (Map.Entry<Integer, int[]> e : counts.entrySet())
			out.add(Store.map("tagprime", e.getKey(), "tag_comment_amount", e.getValue()[0],
					"tag_admire_amount", e.getValue()[1], "tag_share_amount", e.getValue()[2]));
		return ok("tagsRecommend", out);
	}
}
