/*
 * Turns a FeedItem into the multipart POST parameters for publishing a feed. prepareParams first
 * writes the text, type, location and custom field. It then appends each local image as a decoded,
 * size-limited and compressed file. Topic ids and mentioned user ids are added last.
 */
package com.umeng.comm.core.request.write;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.constants.CommConstants;
import com.umeng.comm.core.image.decoder.BitmapDecoder;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.RequestParams.FileParam;
import com.umeng.comm.core.response.FeedItemResponse;
import com.umeng.comm.core.utils.BitmapUtils;
import com.umeng.comm.core.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表feed的请求
 * Request that posts a feed.
 */
public class PostFeedRequest extends ApiRequest<FeedItemResponse>{

    /**
     * Set once in the constructor; a null feed makes prepareParams add nothing.
     */
    FeedItem feed;
    
    public PostFeedRequest(FeedItem feed, ApiCallbacks.Callback<FeedItemResponse> callbacks) {
        super(HttpMethod.POST, "v1/feed/", callbacks);
        this.feed = feed;
    }
    
    private BitmapDecoder createImageDecoder(String path) {
        BitmapDecoder decoder = new FileBitmapDecoder(this, path);
        return decoder;
    }
    
    /**
     * 压缩图片，并把结果传入{@link #params}
     * we compress bitmaps and append them to {@link #params}
     */
    private void compressImages() {
        // feed.imageUrls must be non-null; an empty list skips both decoding and the timing log.
        if (feed.imageUrls.size() > 0) {
            long begin = System.currentTimeMillis();
            for (ImageItem item : feed.imageUrls) {
                String path = Uri.parse(item.originImageUrl).getPath();
                
                /**
                 * 加载图片时限定最大的宽度和高度
                 * Limit the bitmap's size so that it will not exceed the maximum width and height.
                 */
                BitmapDecoder decoder = createImageDecoder(path);
                Bitmap bitmap = decoder.decode(CommConstants.IMAGE_MAX_WIDTH, CommConstants.IMAGE_MAX_HEIGHT);
                
                byte[] compressedFileData = BitmapUtils.compressBitmap(bitmap, CommConstants.DENSITY_THRESHOLD);
                // An empty compression result is dropped, so that image is not uploaded; every
                // kept image is added under the same "images" key.
                if (compressedFileData.length > 0) {
                    params.addFile("images", new FileParam(path, compressedFileData));
                }
                // Each bitmap is recycled before the next loop pass decodes another, so decoded
                // bitmaps are not held across iterations.
                recycleBitmap(bitmap);
            }
            long end = System.currentTimeMillis();
            // Integer division reports whole seconds: 1500 ms logs as 1 s.
            Logger.info(tag, "### 图片压缩耗时 : " + (end - begin) / 1000L + " s");
        }
    }
    
    /**
     * 抽取方法, 回收bitmap
     * @param bitmap
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
    
    private void addTopicIds() {
        List<Topic> topics = feed.topics;
            if (topics != null && topics.size() > 0) {
                List<String> ids = new ArrayList<String>();
                for(Topic topic : topics){
                    ids.add(topic.id);
                }
            params.put("topic_ids", ids);
        }
    }
    
    private void addRelatedUids() {
        List<CommUser> users = feed.atFriends;
        if (users != null && users.size() > 0) {
            List<String> ids = new ArrayList<String>();
            for(CommUser user : users){
                ids.add(user.id);
            }
            params.put("related_uids", ids);
        }
    }

    @Override
    protected void prepareParams() {
        if(feed == null){
            Logger.info(tag, "@@@ 2 mFeed == null ");
            return;
        }
        params.put("content", feed.text);
        params.put("type", Integer.valueOf(feed.type));
        // Coordinates and place name are sent together, and only when both a location and a
        // non-empty address exist.
        if(feed.location != null && !TextUtils.isEmpty(feed.locationAddr)){
            params.put("lat", Double.valueOf(feed.location.getLatitude()));
            params.put("lng", Double.valueOf(feed.location.getLongitude()));
            params.put("location", feed.locationAddr);
        }
        
        if(!TextUtils.isEmpty(feed.customField)){
            params.put("custom", feed.customField);
        }
        
        // 判断权限
        CommUser.Permisson permisson = CommConfig.getConfig().loginedUser.permisson;
        // For an admin user, the numeric type put above is overwritten by the permission's string
        // form; loginedUser in the global config must be non-null.
        if (permisson == CommUser.Permisson.ADMIN) {
            params.put("type", permisson.toString());
        }
        // Images, topic ids and related uids are appended after the scalar fields; each id list is
        // sent only when its source list is non-empty, and it keeps list order.
        compressImages();
        addTopicIds();
        addRelatedUids();
    }
}
