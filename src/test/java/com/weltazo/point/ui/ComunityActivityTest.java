/*
 * Checks the community screen with an empty CommUser set as the logged-in user, reading its
 * results back from what its callbacks write to the log. It checks four things: the recommended
 * feed, the topic list, the feed of the last topic, and the active users. Every assertion depends
 * on asynchronous callbacks. So the test first waits until each of the four prefixes has logged at
 * least one line, and only then reads the lists.
 */
package com.weltazo.point.ui;

import static com.weltazo.point.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The community screen, logged out, against the stand-in community server. */
@RunWith(RobolectricTestRunner.class)
public class ComunityActivityTest {

	/** What the community callbacks logged after the prefix, in order. */
	private static List<String> logged(String prefix) {
		// Takes every message logged under the empty tag, keeps those that start with the prefix
		// and cuts the prefix off. A prefix nobody has logged under gives an empty list.
		return ShadowLog.getLogsForTag("").stream().map(item -> item.msg).filter(msg -> msg.startsWith(prefix))
				.map(msg -> msg.substring(prefix.length())).collect(Collectors.toList());
	}

	@Test
	public void itGetsRecommendationsThenTheListedTopicsFeedsAndActiveUsers() throws Exception {
		Screens.app();
		CommConfig.getConfig().loginedUser = new CommUser();
		ComunityActivity activity = Robolectric.buildActivity(ComunityActivity.class).setup().get();
		waitFor(() -> !logged("### 推荐feed id : ").isEmpty() && !logged("### 话题 : ").isEmpty()
				&& !logged("### topic feed id : ").isEmpty() && !logged("### 活跃用户 : ").isEmpty());
		List<String> topics = logged("### topic id : ");
		List<String> topicFeeds = logged("### topic feed id : ");

		assertTrue(logged("### 推荐feed id : ").get(0).endsWith("name = 猫咪今天学会了开门"));
		assertEquals(Arrays.asList("旅行", "摄影", "美食", "宠物"), logged("### 话题 : "));
		// The last topic logged must be the one whose feed the activity asked for, so its id has
		// to match activity.topicId.
		assertEquals(activity.topicId + ", name = 宠物", topics.get(topics.size() - 1));
		assertEquals(1, topicFeeds.size());
		assertTrue(topicFeeds.get(0).endsWith("name = 猫咪今天学会了开门"));
		assertEquals(Arrays.asList("小雨"), logged("### 活跃用户 : "));
	}
}
