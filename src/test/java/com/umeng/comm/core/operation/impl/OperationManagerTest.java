/*
 * Drives the store singleton through its operations for feeds, comments, likes, follows, fans and
 * topics. Writes return nothing, and queries answer through a ResultCallback. answer waits for
 * that callback, so each check sees the writes issued before it; the tests rely on the store
 * running queued work in order. Users, topics and feeds come from small helpers whose names derive
 * from their ids, so a read-back name shows which record returned.
 */
package com.umeng.comm.core.operation.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community SDK's local store, as its callers use it once the app has started. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class OperationManagerTest {

	private final OperationManager store = OperationManager.getInstance();

	/** What the store answers on the main thread, after the work queued before the query. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static <T> T answer(Consumer<ResultCallback> query) throws Exception {
		// One-element arrays let the callback, an inner class, store its result.
		Object[] answer = new Object[1];
		boolean[] answered = new boolean[1];
		query.accept(new ResultCallback<Object>() {
			@Override
			public void onSuccess(Object t) {
				answer[0] = t;
				answered[0] = true;
			}
		});
		// Up to 200 rounds of 10 ms, running main-looper messages until the callback fires. The
		// assertTrue below fails the test after 2 s without an answer.
		for (int i = 0; i < 200 && !answered[0]; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("answered", answered[0]);
		// Unchecked: the caller's variable type decides what the answer is cast to.
		return (T) answer[0];
	}

	private static CommUser user(String id) {
		CommUser user = new CommUser(id);
		user.name = "name of " + id;
		return user;
	}

	private static Topic topic(String id) {
		Topic topic = new Topic();
		topic.id = id;
		topic.name = "topic " + id;
		return topic;
	}

	private static FeedItem feed(String id, CommUser creator) {
		FeedItem feed = new FeedItem();
		feed.id = id;
		feed.text = "text of " + id;
		feed.creator = creator;
		return feed;
	}

	private static List<String> ids(List<CommUser> users) {
		List<String> ids = new ArrayList<>();
		for (CommUser user : users)
			ids.add(user.id);
		return ids;
	}

	@Test
	public void feedsAreSavedWithTheirPartsReadBackCountedByCreatorAndDeleted() throws Exception {
		CommUser ann = user("ann");
		FeedItem first = feed("f1", ann);
		first.topics.add(topic("t1"));
		Like like = new Like();
		like.id = "l1";
		first.likes.add(like);
		Comment comment = new Comment();
		comment.id = "c1";
		comment.text = "nice";
		first.comments.add(comment);
		first.imageUrls.add(new ImageItem("s.png", "m.png", "o.png"));
		// Three feeds, two of them by ann. f1 also carries a topic, a like, a comment and an
		// image.
		store.getFeedOperation().saveFeeds(Arrays.asList(first, feed("f2", user("bo")), feed("f3", ann)));

		List<FeedItem> anns = answer(c -> store.getFeedOperation().queryFeedsOf("ann", c));
		assertEquals(2, anns.size());
		// The order of ann's feeds is not fixed, so f1 is picked by its id.
		FeedItem read = anns.get(0).id.equals("f1") ? anns.get(0) : anns.get(1);
		assertEquals("text of f1", read.text);
		// The creator, topics, likes, comments and image URLs all come back with f1, not only its
		// text.
		assertEquals("name of ann", read.creator.name);
		assertEquals("topic t1", read.topics.get(0).name);
		assertEquals("l1", read.likes.get(0).id);
		assertEquals("nice", read.comments.get(0).text);
		assertEquals("o.png", read.imageUrls.get(0).originImageUrl);
		assertEquals(2, (int) answer(c -> store.getFeedOperation().countFeeds("ann", c)));
		assertEquals(1, ((List<Comment>) answer(c -> store.getCommentOperation().queryComments("f1", c))).size());
		assertEquals(1, ((List<Like>) answer(c -> store.getLikeOperation().queryLikes(first, c))).size());

		// A like is deleted by its feed id and its own id; a comment by its own id alone.
		store.getLikeOperation().deleteLike("f1", "l1");
		store.getCommentOperation().deleteComment("c1");
		assertTrue(((List<Like>) answer(c -> store.getLikeOperation().queryLikes(first, c))).isEmpty());
		assertTrue(((List<Comment>) answer(c -> store.getCommentOperation().queryComments("f1", c))).isEmpty());
		// Deleting f1 leaves f3, so ann keeps one feed and a count of one.
		store.getFeedOperation().deleteFeed("f1");
		assertEquals(1, ((List<FeedItem>) answer(c -> store.getFeedOperation().queryFeedsOf("ann", c))).size());
		assertEquals(1, (int) answer(c -> store.getFeedOperation().countFeeds("ann", c)));
	}

	@Test
	public void followingsAreSavedQueriedCountedAndOneUnfollowed() throws Exception {
		// saveFollowings takes no owner; the assertions count the follows for the logged-in user
		// set here.
		CommConfig.getConfig().loginedUser = user("amy");
		store.getFollowOperation().saveFollowings(Arrays.asList(user("zed")));
		assertEquals(1, (int) answer(c -> store.getFollowOperation().countFollowing("amy", c)));
		CommConfig.getConfig().loginedUser = user("me");
		store.getFollowOperation().saveFollowings(Arrays.asList(user("amy"), user("ben")));

		List<CommUser> mine = answer(c -> store.getFollowOperation().queryFollowing("me", c));
		// Expected in the order they were saved.
		assertEquals(Arrays.asList("amy", "ben"), ids(mine));
		assertEquals("name of amy", mine.get(0).name);
		assertEquals(2, (int) answer(c -> store.getFollowOperation().countFollowing("me", c)));

		// deleteFollowing takes only the followed user and removes amy from the list of me, the
		// logged-in user at this point.
		store.getFollowOperation().deleteFollowing(user("amy"));
		assertEquals(Arrays.asList("ben"), ids(answer(c -> store.getFollowOperation().queryFollowing("me", c))));
		assertEquals(1, (int) answer(c -> store.getFollowOperation().countFollowing("amy", c))); // amy's own stay
	}

	@Test
	public void fansAreSavedCountedAndDeleted() throws Exception {
		store.getUserFansOperation().saveFans("me", Arrays.asList(user("fay"), user("gil")));
		store.getUserFansOperation().saveFan("me", user("hal"));
		// Here me is saved as a fan of fay, and the counts below must not give that fan to me.
		store.getUserFansOperation().saveFan("fay", user("me"));

		assertEquals(Arrays.asList("fay", "gil", "hal"), ids(answer(c -> store.getUserFansOperation().queryFans("me", c))));
		assertEquals(3, (int) answer(c -> store.getUserFansOperation().queryFansCount("me", c)));
		// queryFollowers of me returns the same three users that were saved as fans.
		assertEquals(3, ((List<CommUser>) answer(c -> store.getFollowOperation().queryFollowers("me", c))).size());

		store.getUserFansOperation().deleteFans("me");
		assertEquals(0, (int) answer(c -> store.getUserFansOperation().queryFansCount("me", c)));
		// deleteFans clears only the fans of me; fay's one fan stays.
		assertEquals(1, (int) answer(c -> store.getUserFansOperation().queryFansCount("fay", c)));
	}

	@Test
	public void aUsersTopicsAreDeletedAndClearAllTablesEmptiesTheStore() throws Exception {
		CommConfig.getConfig().loginedUser = user("other");
		// t1 is saved twice, here and as a topic of me. queryAllTopics later expects three, t1, t2
		// and t3, so t1 is not counted twice.
		store.getTopicOperation().saveTopics(Arrays.asList(topic("t1"), topic("t2")));
		store.getTopicOperation().saveUserTopics("me", Arrays.asList(topic("t1"), topic("t3")));
		store.getTopicOperation().saveUserTopic("other", topic("t2"));
		assertEquals(2, ((List<Topic>) answer(c -> store.getTopicOperation().queryUserTopics("me", c))).size());
		assertEquals(3, ((List<Topic>) answer(c -> store.getTopicOperation().queryAllTopics(c))).size());

		store.getTopicOperation().deleteUserTopics("me");
		assertTrue(((List<Topic>) answer(c -> store.getTopicOperation().queryUserTopics("me", c))).isEmpty());
		// Deleting the topics of me leaves t2 with other.
		assertEquals(1, ((List<Topic>) answer(c -> store.getTopicOperation().queryUserTopics("other", c))).size());

		store.getFeedOperation().saveFeeds(Arrays.asList(feed("f9", user("ivy"))));
		assertEquals(1, (int) answer(c -> store.getFeedOperation().countFeeds("ivy", c)));
		// clearAllTables empties feeds, topics and user topics alike.
		store.clearAllTables();
		assertTrue(((List<Topic>) answer(c -> store.getTopicOperation().queryAllTopics(c))).isEmpty());
		assertEquals(0, (int) answer(c -> store.getFeedOperation().countFeeds("ivy", c)));
		assertTrue(((List<Topic>) answer(c -> store.getTopicOperation().queryUserTopics("other", c))).isEmpty());
	}
}
