/*
 * Stand-in for a MobPush pass-through message (push vendor SDK, not served by any registry): plain data.
 */
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

public class MobPushCustomMessage implements Serializable {
    private final String messageId;
    private final String content;
    private final HashMap<String, String> extrasMap;
    private final long timestamp;

    public MobPushCustomMessage(String messageId, String content, HashMap<String, String> extrasMap) {
        this.messageId = messageId;
        this.content = content;
        this.extrasMap = extrasMap == null ? new HashMap<>() : extrasMap;
        this.timestamp = System.currentTimeMillis();
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage{id=" + messageId + ", content=" + content + ", extras=" + extrasMap + "}";
    }
}
