/*
 * Gathers one host's monitoring snapshot as read by fastjson: a list of CPU entries plus single
 * disk, GPU, memory and network sections. Every member maps to the key in its annotation, and any
 * section absent from the JSON stays null.
 */
package com.datastax.remote.dto.oldgpu;

import com.alibaba.fastjson.annotation.JSONField;
import com.datastax.remote.dto.CPU;

import java.util.List;

class Node {
    @JSONField(name="cpus")
    private List<CPU> cpus;

    /**
     * The key is plural, but it binds to one Disk object rather than a list.
     */
    @JSONField(name="disks")
    private Disk disks;

    @JSONField(name="gpus")
    private GPUS gpus;

    @JSONField(name="mems")
    private Memeory mems;

    @JSONField(name="nets")
    private Network nets;

    public List<CPU> getCpus() {
        return cpus;
    }

    public void setCpus(List<CPU> cpus) {
        this.cpus = cpus;
    }

    public Disk getDisks() {
        return disks;
    }

    public void setDisks(Disk disks) {
        this.disks = disks;
    }

    public GPUS getGpus() {
        return gpus;
    }

    public void setGpus(GPUS gpus) {
        this.gpus = gpus;
    }

    public Memeory getMems() {
        return mems;
    }

    public void setMems(Memeory mems) {
        this.mems = mems;
    }

    public Network getNets() {
        return nets;
    }

    public void setNets(Network nets) {
        this.nets = nets;
    }
}
