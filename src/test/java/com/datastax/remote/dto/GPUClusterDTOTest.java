/*
 * Builds a cluster summary straight from cluster and hosts JSON text. One host points at a port
 * nobody listens on, and two point at the same SSH test host. The test then checks host order,
 * health and GPU counts, the GPU model tally and mean CPU usage, and that the sharing fields are
 * copied.
 */
package com.datastax.remote.dto;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.junit.Test;

public class GPUClusterDTOTest {

    /**
     * Every host is stored with status true, so the ill host can only be told apart by failing
     * SSH; it signs in as the current OS user.
     */
    private static String host(long id, int port) {
        return "{\"id\":" + id + ",\"hostName\":\"node" + id + "\",\"ipAddress\":\"127.0.0.1\",\"port\":" + port
                + ",\"username\":\"" + System.getProperty("user.name") + "\",\"status\":true}";
    }

    @Test
    public void summarisesReachableAndUnreachableHosts() throws IOException {
        String cluster = "{\"id\":5,\"name\":\"gpu\",\"owner\":7,\"sharingUsers\":\"ann\",\"sharingGroups\":\"ml\",\"isPublic\":true}";
        // Hosts 1 and 2 reach the same stub, so its two GPUs (one in use) count twice: 4 GPUs, 2
        // used and 4 Tesla T4 entries.
        String hosts = "[" + host(3, GPUHostDTOTest.freePort()) + "," + host(1, 2222) + "," + host(2, 2222) + "]";
        // Both cores are kept busy so that top reports a CPU usage above 0.
        AtomicBoolean done = new AtomicBoolean();
        // Busy loop with no sleep; done is an AtomicBoolean, so the write in the finally block is
        // seen by both threads.
        Runnable spin = () -> {
            while (!done.get()) {
            }
        };
        new Thread(spin).start();
        new Thread(spin).start();
        GPUClusterDTO summary;
        try {
            summary = new GPUClusterDTO(cluster, hosts);
        } finally {
            // Done in finally so the spinning threads stop even if the constructor throws.
            done.set(true);
        }

        // Healthy hosts first, each group in the given order.
        assertEquals(Arrays.asList(1L, 2L, 3L), summary.getHosts().stream().map(GPUHostDTO::getId).collect(Collectors.toList()));
        assertEquals(3, summary.getHostCount());
        assertEquals(2, summary.getHealthHostCount());
        assertEquals(1, summary.getIllHostCount());
        assertEquals(4, summary.getGpuCount());
        assertEquals(4, summary.getHealthGpuCount());
        assertEquals(2, summary.getUsedGpuCount());
        assertEquals(Collections.singletonMap("Tesla T4", 4L), summary.getGpuModels());
        // Live CPU load varies, so the expected value is rebuilt from the healthy hosts' own
        // readings: their mean, with the ill host left out.
        double mean = summary.getHosts().stream().filter(GPUHostDTO::getStatus).mapToDouble(GPUHostDTO::getCpuUsage).average().getAsDouble();
        assertEquals(mean, summary.getCpuUsage(), 1e-9);
        assertEquals(Long.valueOf(7), summary.getOwner());
        assertEquals("ann", summary.getSharingUsers());
        assertEquals("ml", summary.getSharingGroups());
        assertEquals(true, summary.getIsPublic());
    }
}
