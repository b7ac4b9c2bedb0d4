/*
 * Holds the disk section of a node's monitoring JSON as fastjson reads it: I/O counters, a list of
 * partitions and a usage summary, each taken from the key named in its annotation.
 */
package com.datastax.remote.dto.oldgpu;

import com.alibaba.fastjson.annotation.JSONField;
import com.datastax.remote.dto.DiskPartition;
import com.datastax.remote.dto.DiskUsage;

import java.util.List;

class Disk {
    @JSONField(name="io")
    private DiskIO io;


    /**
     * Stays null when the JSON has no partitions key, so callers must check before iterating.
     */
    @JSONField(name="partitions")
    private List<DiskPartition> partitions;


    @JSONField(name="usage")
    private DiskUsage usage;

    public DiskIO getIo() {
        return io;
    }

    public void setIo(DiskIO io) {
        this.io = io;
    }

    public List<DiskPartition> getPartitions() {
        return partitions;
    }

    public void setPartitions(List<DiskPartition> partitions) {
        this.partitions = partitions;
    }

    public DiskUsage getUsage() {
        return usage;
    }

    public void setUsage(DiskUsage usage) {
        this.usage = usage;
    }
}
