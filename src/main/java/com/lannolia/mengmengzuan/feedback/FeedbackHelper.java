/*
 * Keeps a single lazily created feedback agent in a static field and lets callers attach the
 * current user id to its contact info.
 */
package com.lannolia.mengmengzuan.feedback;

import android.content.Context;

import com.lannolia.mengmengzuan.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理反馈功能初始化
 */
public class FeedbackHelper {
    private static FeedbackAgent feedbackAgent;

    /**
     * The first Context passed in creates the agent and sets its welcome text. Later calls return
     * the same agent and ignore their Context.
     */
    public static FeedbackAgent getFeedbackAgent(Context context) {
        if (feedbackAgent == null) {
            feedbackAgent = new FeedbackAgent(context);
            feedbackAgent.setWelcomeInfo(context.getString(R.string.feedback_welcome_info));
        }
        return feedbackAgent;
    }

    /**
     * 设置UMeng反馈的userId
     */
    public static FeedbackAgent updateUserId(Context context, String userId) {
        // Going through getFeedbackAgent creates the agent if this method runs first.
        FeedbackAgent agent = getFeedbackAgent(context);
        UserInfo info = agent.getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }
        // Existing contact entries are kept, and only the "id" entry is added or replaced.
        Map<String, String> contact = info.getContact();
        if (contact == null) {
            contact = new HashMap<String, String>();
        }
        contact.put("id", userId);
        info.setContact(contact);
        agent.setUserInfo(info);
        agent.updateUserInfo();
        return agent;
    }
}
