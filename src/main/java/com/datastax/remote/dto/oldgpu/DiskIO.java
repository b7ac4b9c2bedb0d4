/*
 * Holds the cumulative disk I/O counters for a node, read from the snake_case keys of the
 * monitoring JSON. Every counter is a primitive long, so a key missing from the payload reads as 0
 * rather than null.
 */
package com.datastax.remote.dto.oldgpu;

import com.alibaba.fastjson.annotation.JSONField;

class DiskIO {

    /**
     * The annotation names fix the binding to the payload: renaming a Java field is harmless, but
     * editing a name string here silently leaves that counter at 0.
     */
    @JSONField(name="busy_time")
    private long busyTime;

    @JSONField(name="read_bytes")
    private long readBytes;

    @JSONField(name="read_count")
    private long readCount;

    /**
     * The JSON key says merged while the field and accessors say Merge; the mapping depends on the
     * annotation, not on the field name.
     */
    @JSONField(name="read_merged_count")
    private long readMergeCount;

    /**
     * Read and write times sit next to the read and write counts, so a caller dividing readTime by
     * readCount gets a per-operation figure; a zero count must be handled there.
     */
    @JSONField(name="read_time")
    private long readTime;

    /**
     * Byte totals are kept as long because cumulative byte counters exceed the int range quickly.
     */
    @JSONField(name="write_bytes")
    private long writeBytes;

    @JSONField(name="write_count")
    private long writeCount;

    @JSONField(name="write_merged_count")
    private long writeMergeCount;

    @JSONField(name="write_time")
    private long writeTime;

    public long getBusyTime() {
        return busyTime;
    }

    public void setBusyTime(long busyTime) {
        this.busyTime = busyTime;
    }

    public long getReadBytes() {
        return readBytes;
    }

    public void setReadBytes(long readBytes) {
        this.readBytes = readBytes;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public long getReadMergeCount() {
        return readMergeCount;
    }

    public void setReadMergeCount(long readMergeCount) {
        this.readMergeCount = readMergeCount;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public long getWriteBytes() {
        return writeBytes;
    }

    public void setWriteBytes(long writeBytes) {
        this.writeBytes = writeBytes;
    }

    public long getWriteCount() {
        return writeCount;
    }

    public void setWriteCount(long writeCount) {
        this.writeCount = writeCount;
    }

    public long getWriteMergeCount() {
        return writeMergeCount;
    }

    public void setWriteMergeCount(long writeMergeCount) {
        this.writeMergeCount = writeMergeCount;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }
}
