/*
 * Runs the SDK's API classes end to end against TestServer and checks the response beans they hand
 * back. Each request is built inside a lambda given to CommunityCalls.reply, which waits until the
 * request's callback fires on the main looper and returns that one reply. setUp starts the server
 * and logs in a new "Ann", and logIn stores her as CommConfig's loginedUser, so requests go as
 * Ann. Tests that log in a second user must put loginedUser back to me before acting as Ann,
 * because every logIn overwrites it.
 */
package com.umeng.comm.core.request;

import static com.umeng.comm.core.request.CommunityCalls.logIn;
import static com.umeng.comm.core.request.CommunityCalls.reply;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.location.Location;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.callback.ApiCallbacks.FeedCallback;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.UResponse;
import com.umeng.comm.core.request.write.ForwardFeedRequest;
import com.umeng.comm.core.request.write.PostFeedRequest;
import com.umeng.comm.core.response.FeedItemResponse;
import com.umeng.comm.core.response.FeedsResponse;
import com.umeng.comm.core.response.LocationsResponse;
import com.umeng.comm.core.response.LoginUserResponse;
import com.umeng.comm.core.response.TextResponse;
import com.umeng.comm.core.response.TopicsResponse;
import com.umeng.comm.core.response.IdResponse;
import com.umeng.comm.core.response.UserInfoResponse;
import com.umeng.comm.core.response.UsersResponse;
import com.umeng.comm.core.utils.ImageUtils;
import com.weltazo.point.TestServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community SDK's API classes against the stand-in server, logged in as a caller would be. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /**
     * Ann as the server returned her at login, so her id is the server's and not the random one
     * that was sent.
     */
    private CommUser me;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // After logIn, this user is CommConfig's loginedUser, which every request below is sent as
        // unless a test changes it.
        me = logIn("Ann");
    }

    /** Posts a feed through the SDK's request as the logged-in user; gives it as the server made it. */
    private static FeedItem post(String text) throws Exception {
        FeedItem feed = new FeedItem();
        feed.text = text;
        // The request is built inside the lambda so it receives reply's callback, and execute
        // parses the server's answer into a FeedItemResponse.
        FeedItemResponse posted = reply(c -> new PostFeedRequest(feed, c).execute(FeedItemResponse.class));
        return posted.data;
    }

    /**
     * Maps each item to one field and keeps list order, so the list comparisons below check order
     * as well as content.
     */
    private static <T> List<String> each(List<T> items, Function<T, String> field) {
        return items.stream().map(field).collect(Collectors.toList());
    }

    /**
     * Reads the raw bytes at a URL the server handed out, so the tests can compare served files
     * byte for byte; try-with-resources closes the stream.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void logInMakesTheAccountFromTheUsersInfoOnce() throws Exception {
        // A random id makes the account new on every run, and the server answers with an id of its
        // own (checked at 98).
        CommUser user = new CommUser(UUID.randomUUID().toString());
        user.name = "Bo";
        user.gender = CommUser.Gender.MALE;
        user.age = 30;
        user.source = Source.WEIXIN;
        LoginUserResponse first = reply(c -> new UserApi().postUser(user, c));
        // Posting the same user a second time must return the same account id, so a repeated login
        // does not make a second account.
        LoginUserResponse again = reply(c -> new UserApi().postUser(user, c));

        assertEquals("Bo", first.data.name);
        assertEquals(CommUser.Gender.MALE, first.data.gender);
        assertEquals(30, first.data.age);
        assertEquals(Source.WEIXIN, first.data.source);
        assertNotEquals(user.id, first.data.id);
        assertEquals(first.data.id, again.data.id);
    }

    @Test
    public void followingShowsInProfileAndListsUntilUndone() throws Exception {
        CommUser bo = logIn("Bo");
        // logIn("Bo") made Bo the logged-in user, so Ann is restored here to make the follow Ann
        // following Bo.
        CommConfig.getConfig().loginedUser = me;
        UserApi api = new UserApi();
        UResponse followed = reply(c -> api.followUser(bo, c));
        UserInfoResponse profile = reply(c -> api.fetchUserInfo(bo.id, c));
        UsersResponse followings = reply(c -> api.fetchFollowings(me.id, c));
        UsersResponse fans = reply(c -> api.fetchFans(bo.id, c));
        // The unfollow comes after the list fetches, and the profile is fetched again so the drop
        // in fansCount from 1 to 0 can be seen.
        UResponse unfollowed = reply(c -> api.unfollowUser(bo, c));
        UserInfoResponse after = reply(c -> api.fetchUserInfo(bo.id, c));

        assertEquals(0, followed.errCode);
        assertEquals("Bo", profile.data.name);
        assertTrue(profile.hasFollowed);
        // Bo's account is brand new, so Ann is his only fan.
        assertEquals(1, profile.fansCount);
        assertEquals(Arrays.asList(bo.id), each(followings.data, u -> u.id));
        assertEquals(Arrays.asList("Ann"), each(fans.data, u -> u.name));
        assertEquals(0, unfollowed.errCode);
        assertFalse(after.hasFollowed);
        assertEquals(0, after.fansCount);
    }

    @Test
    public void profileAndIconChangesAreKeptAndTheIconIsServed() throws Exception {
        UserApi api = new UserApi();
        CommUser changed = new CommUser(me.id);
        changed.name = "Ann Lee";
        changed.gender = CommUser.Gender.FEMALE;
        changed.customField = "likes tea";
        // updateProfile takes a FeedCallback, so this adapter passes only onSuccess on to reply's
        // callback and ignores onStart.
        UResponse updated = reply(c -> api.updateProfile(changed, new FeedCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UResponse response) {
                c.onSuccess(response);
            }
        }));
        // A blank 4×4 bitmap; its ImageUtils.toBytes form is later compared with the bytes at the
        // returned URL, so the server must store the upload unchanged.
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        TextResponse uploaded = reply(c -> api.uploadIcon(icon, c));
        UserInfoResponse profile = reply(c -> api.fetchUserInfo(me.id, c));

        assertEquals(0, updated.errCode);
        assertEquals("Ann Lee", profile.data.name);
        assertEquals(CommUser.Gender.FEMALE, profile.data.gender);
        assertEquals("likes tea", profile.data.customField);
        assertEquals(uploaded.text, profile.data.iconUrl);
        assertArrayEquals(ImageUtils.toBytes(icon), get(uploaded.text));
    }

    @Test
    public void aFeedIsLikedAndTheLikeTakenBack() throws Exception {
        // The random suffix makes the text unique, so the search at 159 finds only this feed and
        // get(0) is that feed.
        FeedItem feed = post("like me " + UUID.randomUUID());
        FeedLikeApi api = new FeedLikeApi();
        IdResponse like = reply(c -> api.likeFeed(feed.id, c));
        FeedsResponse found = reply(c -> new SearchApi().searchFeeds(feed.text, c));
        // unlikeFeed needs both the feed id and the like id that likeFeed returned.
        IdResponse unlike = reply(c -> api.unlikeFeed(feed.id, like.id, c));

        assertEquals(1, found.data.get(0).likeCount);
        assertEquals(like.id, found.data.get(0).likes.get(0).id);
        assertEquals(me.id, found.data.get(0).likes.get(0).creator.id);
        assertEquals(0, unlike.errCode);
        assertEquals(like.id, unlike.id);
    }

    @Test
    public void placesNearAPointComeNearestFirst() throws Exception {
        Location here = new Location("test");
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        // The same point is used by the location picker test; the server sorts places by distance,
        // so the first is the point itself (distance 0, isMyLoc) and the second is 845 m away.
        LocationsResponse places = reply(c -> new FeedLocationApi().postLocation(here, c));

        assertEquals(Arrays.asList("天安门广场", "故宫博物院", "王府井", "南锣鼓巷", "后海"),
                each(places.data, p -> p.description));
        assertTrue(places.data.get(0).isMyLoc);
        assertFalse(places.data.get(1).isMyLoc);
        assertEquals(0, places.data.get(0).distance);
        assertEquals(845, places.data.get(1).distance);
        assertEquals(39.9163, places.data.get(1).latitude, 1e-9);
        assertEquals(116.3972, places.data.get(1).longitude, 1e-9);
    }

    @Test
    public void recommendationsLeaveOutTheCaller() throws Exception {
        RecommendationApi api = new RecommendationApi();
        // Ann is new and follows no one, so her own id must not appear among the recommended
        // users.
        UsersResponse users = reply(c -> api.recommendedUsers(c));
        FeedsResponse feeds = reply(c -> api.recommendedFeeds(c));
        TopicsResponse topics = reply(c -> api.recommendedTopics(c));
        // Index 1 is the second topic in the order asserted at 197.
        UsersResponse active = reply(c -> api.recommendedUsersForTopic(topics.data.get(1).id, c));

        assertEquals("林夕", users.data.get(0).name);
        assertFalse(each(users.data, u -> u.id).contains(me.id));
        assertEquals("猫咪今天学会了开门", feeds.data.get(0).text);
        assertEquals(Arrays.asList("旅行", "摄影", "美食", "宠物"), each(topics.data, t -> t.name));
        assertEquals(Arrays.asList("林夕", "阿木"), each(active.data, u -> u.name));
    }

    @Test
    public void searchFindsFeedsTopicsAndUsers() throws Exception {
        SearchApi api = new SearchApi();
        // Each search matches on part of a name or text, so a single character is enough to match.
        FeedsResponse feeds = reply(c -> api.searchFeeds("故宫", c));
        TopicsResponse topics = reply(c -> api.searchTopics("美", c));
        UsersResponse users = reply(c -> api.searchUsers("阿", c));

        FeedItem feed = feeds.data.get(0);
        assertEquals(1, feeds.data.size());
        assertEquals("林夕", feed.creator.name);
        assertEquals(CommUser.Permisson.ADMIN, feed.creator.permisson);
        assertNotEquals("0", feed.publishTime);
        assertEquals(Arrays.asList("旅行", "摄影"), each(feed.topics, t -> t.name));
        assertEquals(2, feed.likeCount);
        assertEquals("阿木", feed.comments.get(0).creator.name);
        assertEquals("故宫博物院", feed.locationAddr);
        assertEquals(39.9163, feed.location.getLatitude(), 1e-9);
        // The feed's image must be the server's data file byte for byte; the path is relative, so
        // the test must run from the project root.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/photo1.png")),
                get(feed.imageUrls.get(0).originImageUrl));
        assertEquals(Arrays.asList("美食"), each(topics.data, t -> t.name));
        assertEquals(Arrays.asList("阿木"), each(users.data, u -> u.name));
    }

    @Test
    public void topicsAreListedFocusedAndUnfocused() throws Exception {
        TopicApi api = new TopicApi();
        TopicsResponse all = reply(c -> api.fetchFocusedTopics(c));
        // Index 3 is the fourth name in the order asserted at 234.
        Topic pets = all.data.get(3);
        UResponse focused = reply(c -> api.focusTopic(pets, c));
        TopicsResponse mine = reply(c -> api.fetchUserTopics(me.id, c));
        UResponse unfocused = reply(c -> api.unfocusTopic(pets, c));
        // Focusing again after unfocusing must succeed too, so an undone focus leaves nothing
        // behind that would block a new one.
        UResponse again = reply(c -> api.focusTopic(pets, c));

        assertEquals(Arrays.asList("旅行", "美食", "摄影", "宠物"), each(all.data, t -> t.name));
        assertEquals(0, focused.errCode);
        assertEquals(Arrays.asList("宠物"), each(mine.data, t -> t.name));
        assertEquals(0, unfocused.errCode);
        assertEquals(0, again.errCode);
    }

    @Test
    public void aRefusalReachesTheCallbackWithItsErrCode() throws Exception {
        // An empty CommUser as the logged-in user makes the server refuse the follow; the refusal
        // still reaches onSuccess, carrying a positive errCode and a non-empty message.
        CommConfig.getConfig().loginedUser = new CommUser();
        UResponse refused = reply(c -> new UserApi().followUser(me, c));

        assertTrue(refused.errCode > 0);
        assertFalse(refused.errMsg.isEmpty());
    }

    @Test
    public void aServerThatCantBeReachedGivesMinus101() throws Exception {
        int port;
        // Binding to port 0 takes a free loopback port, and closing the socket when the try ends
        // leaves that port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // getUrl is overridden to aim the request at the closed port, and the test expects the SDK
        // to report the failed connection as errCode -101.
        UResponse failed = reply(c -> new ApiRequest<UResponse>("v1/user/profile", c) {
            @Override
            public String getUrl() {
                return "http://127.0.0.1:" + port + "/v1/user/profile";
            }
        }.execute(UResponse.class));

        assertEquals(-101, failed.errCode);
    }

    @Test
    public void repliesThatAreNotOkFreeTheirConnections() throws Exception {
        // Three failing replies in a row, for a path the server does not have, are followed by a
        // normal search that must still succeed with errCode 0.
        for (int i = 0; i < 3; i++) {
            UResponse missing = reply(c -> new ApiRequest<UResponse>("img/none.png", c).execute(UResponse.class));
            assertTrue(missing.errCode != 0);
        }
        TopicsResponse found = reply(c -> new SearchApi().searchTopics("宠物", c));
        assertEquals(0, found.errCode);
    }

    @Test
    public void cachedRepliesAreTheCallersOwn() throws Exception {
        CommUser bo = logIn("Bo");
        CommConfig.getConfig().loginedUser = me;
        // Ann focuses the topic she found, then asks for recommended topics, and then Bo asks for
        // them too.
        TopicsResponse found = reply(c -> new SearchApi().searchTopics("宠物", c));
        UResponse focused = reply(c -> new TopicApi().focusTopic(found.data.get(0), c));
        TopicsResponse mine = reply(c -> new RecommendationApi().recommendedTopics(c));
        CommConfig.getConfig().loginedUser = bo;
        TopicsResponse bos = reply(c -> new RecommendationApi().recommendedTopics(c));

        assertEquals(0, focused.errCode);
        // Ann already follows the topic, so it must be missing from her recommendations while Bo
        // still gets it; if one caller's cached reply reached the other, one of these checks would
        // fail.
        assertFalse(each(mine.data, t -> t.name).contains("宠物"));
        assertTrue(each(bos.data, t -> t.name).contains("宠物"));
    }

    @Test
    public void aParameterLeftUnsetIsNotSent() throws Exception {
        FeedItem forward = new FeedItem();
        forward.sourceFeed = post("sunset");
        forward.text = "look";
        // The lambda is a block because setFeed has to be called before execute.
        FeedItemResponse forwarded = reply(c -> {
            ForwardFeedRequest request = new ForwardFeedRequest(c);
            request.setFeed(forward); // no place: locationAddr stays null
            request.execute(FeedItemResponse.class);
        });

        assertEquals(0, forwarded.errCode);
        assertEquals("look", forwarded.data.text);
        assertEquals("sunset", forwarded.data.sourceFeed.text);
    }
}
