/*
 * Holds disk IO counters as longs, each read by fastjson from a snake_case JSON key; a missing key
 * leaves its field at 0.
 */
package com.datastax.remote.dto;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
class DiskIO {

    @JSONField(name = "busy_time")
    private long busyTime;

    @JSONField(name = "read_bytes")
    private long readBytes;

    @JSONField(name = "read_count")
    private long readCount;

    /**
     * The JSON key is read_merged_count while the field is readMergeCount; the annotation keeps
     * them linked.
     */
    @JSONField(name = "read_merged_count")
    private long readMergeCount;

    @JSONField(name = "read_time")
    private long readTime;

    @JSONField(name = "write_bytes")
    private long writeBytes;

    @JSONField(name = "write_count")
    private long writeCount;

    @JSONField(name = "write_merged_count")
    private long writeMergeCount;

    @JSONField(name = "write_time")
    private long writeTime;
}
