/*
 * One GPU of a node's monitoring snapshot: usage in percent and memory used and total, all as text.
 */
package com.datastax.remote.dto.oldgpu;

import com.alibaba.fastjson.annotation.JSONField;

public class GPU {

    @JSONField(name="usage")
    private String usage;

    @JSONField(name="memory_used")
    private String memoryUsed;

    @JSONField(name="memory_total")
    private String memoryTotal;

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getMemoryUsed() {
        return memoryUsed;
    }

    public void setMemoryUsed(String memoryUsed) {
        this.memoryUsed = memoryUsed;
    }

    public String getMemoryTotal() {
        return memoryTotal;
    }

    public void setMemoryTotal(String memoryTotal) {
        this.memoryTotal = memoryTotal;
    }
}
