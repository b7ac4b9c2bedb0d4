/*
 * One host of the older cluster summary, read from the host's monitoring snapshot (Host.devices)
 * rather than over SSH. A host whose snapshot is missing or unreadable counts as ill.
 */
package com.datastax.remote.dto.oldgpu;

import com.alibaba.fastjson.JSON;
import com.datastax.remote.domain.Host;
import com.datastax.remote.dto.CPU;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GPUHostDTO {
    private static final Logger logger = LoggerFactory.getLogger(GPUHostDTO.class);

    private Long            id;
    private String          hostName;
    private List<CPU>       cpus;
    private GPUS            gpus;
    private double          memUsage;
    /**
     * Starts false and is set true only at the end of the try block, so any failure part-way
     * leaves the host counted as ill.
     */
    private Boolean         status = false;

    public GPUHostDTO(Host host) {
        this.id = host.getId();
        this.hostName = host.getHostName();
        try {
            // The snapshot's top-level "gpus" key holds the whole node, with cpus, gpus and mems
            // inside it, as the tests' snapshot helper builds it.
            Node node = JSON.parseObject(host.getDevices(), NodeWrapper.class).getGpus();
            this.cpus = node.getCpus();
            this.gpus = node.getGpus();
            // A missing mems or virtual section throws here; cpus and gpus are already set by
            // then, yet status stays false.
            this.memUsage = node.getMems().getVirtual().getPercent();
            // A null host status also gives false, so a host is healthy only if the whole snapshot
            // reads and its stored status is TRUE.
            this.status = Boolean.TRUE.equals(host.getStatus());
        } catch (Exception e) {
            // Logged and not rethrown, so the constructor always returns; id and hostName are kept
            // for display.
            logger.error("no readable monitoring snapshot for host " + host.getHostName(), e);
        }
    }

    public Long getId() {
        return id;
    }

    public String getHostName() {
        return hostName;
    }

    public List<CPU> getCpus() {
        return cpus;
    }

    public GPUS getGpus() {
        return gpus;
    }

    public double getMemUsage() {
        return memUsage;
    }

    public Boolean getStatus() {
        return status;
    }
}
