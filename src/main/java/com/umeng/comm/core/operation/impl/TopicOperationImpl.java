/*
 * Stores topics and the links between users and the topics they follow. Each call becomes a task
 * on the shared worker thread. Queries answer through the callback on the main thread, while saves
 * and deletes run later in posting order.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.operation.TopicOperation;

import java.util.ArrayList;
import java.util.List;

class TopicOperationImpl extends BaseOperation<List<Topic>> implements TopicOperation {

    @Override
    public void queryAllTopics(final ResultCallback<List<Topic>> callback) {
        postToWorker(new TopicQueryAllTask(this, callback));
    }

    @Override
    public void queryUserTopics(String userId, final ResultCallback<List<Topic>> callback) {
        postToWorker(new TopicQueryUserTask(this, userId, callback));
    }

    @Override
    public void saveTopics(final List<Topic> topics) {
        postToWorker(new TopicSaveTask(this, topics));
    }

    /**
     * Removes the topics that userId follows.
     */
    @Override
    public void deleteUserTopics(String userId) {
        postToWorker(new TopicDeleteUserTask(this, userId));
    }

    @Override
    public void saveUserTopics(String userId, final List<Topic> topics) {
        // Unlike saveFans, this hands over the caller's list without copying it, so edits made to
        // that list before the task runs are seen by the task.
        postToWorker(new TopicSaveUserTask(this, topics, userId));
    }

    @Override
    public void saveUserTopic(String userId, Topic topic) {
        // The single topic is wrapped in a one-element list so it takes the same path as
        // saveUserTopics, writing both its relation to userId and the topic row.
        List<Topic> topics = new ArrayList<Topic>();
        topics.add(topic);
        saveUserTopics(userId, topics);
    }

}
