/*
 * Matches a JSON object whose gpus key holds a whole Node of host metrics.
 */
package com.datastax.remote.dto.oldgpu;

import com.alibaba.fastjson.annotation.JSONField;

class NodeWrapper {

    @JSONField(name="gpus")
    private Node gpus;

    public Node getGpus() {
        return gpus;
    }

    public void setGpus(Node gpus) {
        this.gpus = gpus;
    }


}
