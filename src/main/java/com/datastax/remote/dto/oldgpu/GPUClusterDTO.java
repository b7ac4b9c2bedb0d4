/*
 * Builds a per-cluster summary for display from a cluster record and its hosts. The constructor
 * wraps each Host in a GPUHostDTO, counts healthy and unhealthy hosts and GPUs, and averages CPU,
 * GPU, GPU memory and host memory usage over the healthy hosts. An overall usage score is the
 * plain mean of those four figures. The remaining accessors only expose or replace the stored
 * values and never recompute anything.
 */
package com.datastax.remote.dto.oldgpu;

import com.datastax.remote.domain.Cluster;
import com.datastax.remote.domain.Host;
import com.datastax.remote.domain.IShareable;
import com.datastax.remote.domain.IWithPublic;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Exposes owner, sharing lists and the public flag through IWithPublic and IShareable, so sharing
 * checks elsewhere can read this DTO the same way as the cluster it came from.
 */
public class GPUClusterDTO implements IWithPublic, IShareable {
    private long            id;
    private String          name;
    private List<GPUHostDTO> hosts;
    private Long            owner;
    private int             hostCount;
    private int             healthHostCount;
    private int             illHostCount;
    private int             gpuCount;
    private int             healthGpuCount;
    private int             illGpuCount;
    private double          cpuUsage;
    private double          gpuUsage;
    private double          gpuMemUsage;
    private double          memUsage;
    /**
     * Sharing users and groups are copied as the same strings the Cluster returns, with no parsing
     * here.
     */
    private String          sharingUsers;
    private String          sharingGroups;
    private Boolean         isPublic;
    private double usage;

    /**
     * All figures are computed once here; changing hosts later through setHosts leaves the counts
     * and usages unchanged.
     */
    public GPUClusterDTO(Cluster cluster, List<Host> hosts){
        this.id = cluster.getId();
        this.name = cluster.getName();
        this.owner = cluster.getOwner();
        this.sharingGroups = cluster.getSharingGroups();
        this.sharingUsers  = cluster.getSharingUsers();
        this.isPublic = cluster.getIsPublic();
        // A null hosts list throws here, while an empty one gives hostCount 0 and every metric
        // stays 0.
        this.hosts = hosts.stream().map(GPUHostDTO::new).collect(Collectors.toList());
        this.hostCount = this.hosts.size();
        if (this.hostCount > 0){
            // Health is taken from GPUHostDTO.getStatus; a true status counts the host as healthy.
            this.healthHostCount = (int) this.hosts.stream().filter(h-> h.getStatus()).count();
            this.illHostCount = this.hostCount - this.healthHostCount;
            // Only clusters with at least one healthy host get GPU counts and usages, so with
            // every host unhealthy gpuCount stays 0 even if those hosts report GPUs.
            if (this.healthHostCount > 0 ){
                // A host whose GPU list is null adds 0 GPUs; for example hosts with 2, null and 4
                // GPUs give gpuCount 6.
                this.gpuCount = this.hosts.stream().mapToInt(h-> h.getGpus() == null ? 0 : h.getGpus().size()).reduce((l, r)->l + r).getAsInt();
                this.healthGpuCount = this.hosts.stream().filter(h-> h.getStatus()).mapToInt(h-> h.getGpus() == null ? 0 : h.getGpus().size()).reduce((l, r)->l + r).getAsInt();
                this.illGpuCount = this.gpuCount - this.healthGpuCount;
                // Each healthy host with a non-empty CPU list first averages its own CPUs, and those
                // host averages are summed and divided by all healthy hosts, so a healthy host
                // without CPU data counts as 0.
                this.cpuUsage = this.hosts.stream().filter(h-> h.getCpus() != null && !h.getCpus().isEmpty() && h.getStatus() ).mapToDouble(hh -> ((double)hh.getCpus().stream().map(a -> a.getUsage()).reduce((l,r)->l+r).get() / hh.getCpus().size())).reduce((l,r)->l+r).orElse(0) / this.healthHostCount;
                // GPU usage arrives as text and is parsed with Double.parseDouble, which throws on
                // a non-numeric value. Example: host A at 50 and 70 averages 60, host B at 30
                // gives 30, and two healthy hosts give (60 + 30) / 2 = 45. A healthy host without
                // GPUs counts as 0.
                this.gpuUsage = this.hosts.stream().filter(h-> h.getGpus() != null && !h.getGpus().isEmpty() && h.getStatus()).mapToDouble(hh->(hh.getGpus().stream().map(a -> Double.parseDouble(a.getUsage())).reduce((l,r)->l+r).get() / hh.getGpus().size())).reduce((l,r)->l + r).orElse(0) /this.healthHostCount;
                // Each GPU contributes memoryUsed / memoryTotal as a fraction, which is averaged
                // per host and then across healthy hosts before the final * 100. Example: 4 of 8
                // used on one GPU of one healthy host gives 0.5, so gpuMemUsage is 50.
                this.gpuMemUsage = this.hosts.stream().filter(h-> h.getGpus() != null && !h.getGpus().isEmpty() && h.getStatus()).mapToDouble(hh->(hh.getGpus().stream().map(a -> Double.parseDouble(a.getMemoryUsed())/Double.parseDouble(a.getMemoryTotal())).reduce((l,r)->l+r).get() / hh.getGpus().size())).reduce((l,r)->l + r).orElse(0) /this.healthHostCount * 100;
                // Memory usage is taken directly from each healthy host's getMemUsage, already one
                // value per host, and averaged over the healthy hosts.
                this.memUsage = this.hosts.stream().filter(h-> h.getStatus()).mapToDouble(hh -> hh.getMemUsage()).reduce((l,r) -> l + r).orElse(0) / this.healthHostCount;
            }
        }
        // This runs even when no host is healthy, so the four zero metrics give a usage of 0.
        // Example: 40, 45, 60 and 50 give 48.75.
        this.usage = (this.cpuUsage + this.gpuUsage + this.memUsage + this.gpuMemUsage ) / 4;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GPUHostDTO> getHosts() {
        return hosts;
    }

    public void setHosts(List<GPUHostDTO> hosts) {
        this.hosts = hosts;
    }

    @Override
    public Long getOwner() {
        return owner;
    }

    public void setOwner(Long owner) {
        this.owner = owner;
    }

    public int getHostCount() {
        return hostCount;
    }

    public void setHostCount(int hostCount) {
        this.hostCount = hostCount;
    }

    public int getHealthHostCount() {
        return healthHostCount;
    }

    public void setHealthHostCount(int healthHostCount) {
        this.healthHostCount = healthHostCount;
    }

    public int getIllHostCount() {
        return illHostCount;
    }

    public void setIllHostCount(int illHostCount) {
        this.illHostCount = illHostCount;
    }

    public int getGpuCount() {
        return gpuCount;
    }

    public void setGpuCount(int gpuCount) {
        this.gpuCount = gpuCount;
    }

    public int getHealthGpuCount() {
        return healthGpuCount;
    }

    public void setHealthGpuCount(int healthGpuCount) {
        this.healthGpuCount = healthGpuCount;
    }

    public int getIllGpuCount() {
        return illGpuCount;
    }

    public void setIllGpuCount(int illGpuCount) {
        this.illGpuCount = illGpuCount;
    }

    public double getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(double cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public double getGpuUsage() {
        return gpuUsage;
    }

    public void setGpuUsage(double gpuUsage) {
        this.gpuUsage = gpuUsage;
    }

    public double getGpuMemUsage() {
        return gpuMemUsage;
    }

    public void setGpuMemUsage(double gpuMemUsage) {
        this.gpuMemUsage = gpuMemUsage;
    }

    public double getMemUsage() {
        return memUsage;
    }

    public void setMemUsage(double memUsage) {
        this.memUsage = memUsage;
    }

    public double getUsage() {
        return usage;
    }

    @Override
    public String getSharingUsers() {
        return this.sharingUsers;
    }

    @Override
    public void setSharingUsers(String sharingUsers) {
        this.sharingUsers = sharingUsers;
    }

    @Override
    public String getSharingGroups() {
        return this.sharingGroups;
    }

    @Override
    public void setSharingGroups(String sharingGroups) {
        this.sharingGroups = sharingGroups;
    }

    @Override
    public Boolean getIsPublic() {
        return this.isPublic;
    }

    public void setIsPublic(Boolean isPublic) {
    }
}
