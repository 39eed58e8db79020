/*
 * A mutable bean describing one queued entry, with getters, setters and value equality over all
 * five fields. Every reference field may be null, and Objects.equals treats two nulls as equal.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Command queued for the service: a topic (see CommunicationQueueTopic), the row id
 * it concerns and an optional extra text.
 */
public class CommunicationQueue implements Serializable {
    private Long id;
    private Date timestamp;
    private String topic;
    /**
     * Boxed Long, so an entry can be queued with no row id at all.
     */
    private Long topicId;
    private String extra;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommunicationQueue that = (CommunicationQueue) o;
        // The timestamp is part of equality, so two entries with the same topic and topicId but
        // different times count as distinct, and the same holds for the id.
        return Objects.equals(id, that.id)
                && Objects.equals(timestamp, that.timestamp)
                && Objects.equals(topic, that.topic)
                && Objects.equals(topicId, that.topicId)
                && Objects.equals(extra, that.extra);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, timestamp, topic, topicId, extra);
    }
}
