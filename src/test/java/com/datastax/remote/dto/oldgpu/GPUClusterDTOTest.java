/*
 * Builds an older-style cluster summary from Host records whose devices field holds a monitoring
 * snapshot, with no SSH involved. It checks that down hosts still count toward GPU totals but not
 * usage. It also checks that usage figures are means of per-host means, that a host with empty CPU
 * and GPU lists counts as zero, and that a host without a snapshot is ill.
 */
package com.datastax.remote.dto.oldgpu;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.datastax.remote.domain.Cluster;
import com.datastax.remote.domain.Host;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class GPUClusterDTOTest {

    /**
     * Every host gets id 1 and the name "node"; only status and snapshot differ between cases.
     */
    private static Host host(boolean status, String devices) {
        Host host = new Host();
        host.setId(1L);
        host.setHostName("node");
        host.setStatus(status);
        host.setDevices(devices);
        return host;
    }

    /**
     * The node sits under the top-level "gpus" key; swap, disks and nets are kept minimal so only
     * cpus, gpus and memory percent drive the figures.
     */
    private static String snapshot(String cpus, String gpus, double memPercent) {
        return "{\"gpus\":{\"cpus\":[" + cpus + "],\"gpus\":[" + gpus + "],"
                + "\"mems\":{\"virtual\":{\"total\":16000000,\"percent\":" + memPercent + "},\"swap\":{\"total\":0}},"
                + "\"disks\":{},\"nets\":{}}}";
    }

    /**
     * All CPUs share index 0 and physical id "0"; only usage varies.
     */
    private static String cpu(double usage) {
        return "{\"index\":0,\"usage\":" + usage + ",\"model\":\"Xeon\",\"physical_id\":\"0\"}";
    }

    /**
     * Values are strings, like the fields of the oldgpu GPU class.
     */
    private static String gpu(String usage, String used, String total) {
        return "{\"usage\":\"" + usage + "\",\"memory_used\":\"" + used + "\",\"memory_total\":\"" + total + "\"}";
    }

    @Test
    public void summarisesHealthyHostsFromTheirSnapshots() {
        Cluster cluster = JSON.parseObject("{\"id\":3,\"name\":\"gpu\",\"owner\":7,\"sharingUsers\":\"ann,bob\","
                + "\"sharingGroups\":\"ml\",\"isPublic\":true}", Cluster.class);
        // Per host, first: CPU (20+40)/2 = 30, GPU (50+70)/2 = 60, GPU memory 6144/16384 = 37.5%,
        // memory 40. Second: 10, 30, 1024/4096 = 25%, 60.
        Host first = host(true, snapshot(cpu(20) + "," + cpu(40), gpu("50", "4096", "8192") + "," + gpu("70", "2048", "8192"), 40));
        Host second = host(true, snapshot(cpu(10), gpu("30", "1024", "4096"), 60));
        // Down, so its single GPU shows up in the GPU and ill-GPU counts while its 90% readings
        // are left out of every usage figure.
        Host down = host(false, snapshot(cpu(90), gpu("100", "8192", "8192"), 90));

        GPUClusterDTO summary = new GPUClusterDTO(cluster, Arrays.asList(first, second, down));

        assertEquals(3, summary.getHostCount());
        assertEquals(2, summary.getHealthHostCount());
        assertEquals(1, summary.getIllHostCount());
        assertEquals(4, summary.getGpuCount());
        assertEquals(3, summary.getHealthGpuCount());
        assertEquals(1, summary.getIllGpuCount());
        // These are means of the per-host values, not of all devices: CPU (30+10)/2 = 20, GPU
        // (60+30)/2 = 45, GPU memory (37.5+25)/2 = 31.25, memory (40+60)/2 = 50.
        assertEquals(20, summary.getCpuUsage(), 1e-9);
        assertEquals(45, summary.getGpuUsage(), 1e-9);
        assertEquals(31.25, summary.getGpuMemUsage(), 1e-9);
        assertEquals(50, summary.getMemUsage(), 1e-9);
        // 36.5625 = (20 + 45 + 31.25 + 50) / 4, the mean of the four usage figures.
        assertEquals(36.5625, summary.getUsage(), 1e-9);
        assertEquals(Long.valueOf(7), summary.getOwner());
        assertEquals("ann,bob", summary.getSharingUsers());
        assertEquals("ml", summary.getSharingGroups());
        assertEquals(true, summary.getIsPublic());
        JSONObject shown = JSON.parseObject(JSON.toJSONString(summary));
        assertEquals(36.5625, shown.getDoubleValue("usage"), 1e-9);
        // Hosts keep their list order when serialised, so index 0 is the first host with its two
        // GPUs.
        assertEquals(2, shown.getJSONArray("hosts").getJSONObject(0).getJSONArray("gpus").size());
    }

    @Test
    public void healthyHostWithEmptyCpuAndGpuListsCountsAsZero() {
        Cluster cluster = new Cluster();
        cluster.setId(1L);
        Host gpuNode = host(true, snapshot(cpu(20), gpu("50", "4096", "8192"), 40));
        Host cpuOnly = host(true, snapshot("", "", 60));

        GPUClusterDTO summary = new GPUClusterDTO(cluster, Arrays.asList(gpuNode, cpuOnly));

        assertEquals(2, summary.getHealthHostCount());
        assertEquals(1, summary.getGpuCount());
        // The CPU-only host counts as 0 in each mean: CPU (20+0)/2 = 10, GPU (50+0)/2 = 25, GPU
        // memory (4096/8192 = 50% + 0)/2 = 25.
        assertEquals(10, summary.getCpuUsage(), 1e-9);
        assertEquals(25, summary.getGpuUsage(), 1e-9);
        assertEquals(25, summary.getGpuMemUsage(), 1e-9);
    }

    @Test
    public void hostWithoutSnapshotIsIll() {
        Cluster cluster = new Cluster();
        cluster.setId(1L);
        // A stored status of true is not enough; with no snapshot the host is ill.
        GPUClusterDTO summary = new GPUClusterDTO(cluster, Collections.singletonList(host(true, null)));

        assertEquals(0, summary.getHealthHostCount());
        assertEquals(1, summary.getIllHostCount());
    }
}
