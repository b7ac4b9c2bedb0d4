/*
 * Tests GPUHostDTO in two ways. One reads a live host over SSH from the local stub server. The
 * other feeds its parsing methods fixed command output, each piece framed by a marker line from
 * InsightConstants above and below, and checks the exact figures pulled out.
 */
package com.datastax.remote.dto;

import static com.datastax.remote.constants.InsightConstants.MONITOR_CPU;
import static com.datastax.remote.constants.InsightConstants.MONITOR_CPU_USE;
import static com.datastax.remote.constants.InsightConstants.MONITOR_IO;
import static com.datastax.remote.constants.InsightConstants.MONITOR_IOI;
import static com.datastax.remote.constants.InsightConstants.MONITOR_MEMORY;
import static com.datastax.remote.constants.InsightConstants.MONITOR_MEMORY_USE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.datastax.remote.domain.Host;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The SSH tests reach the test host that stubs/ssh-host starts on 127.0.0.1:2222, whose
 * nvidia-smi is stubs/nvidia-smi.
 */
public class GPUHostDTOTest {

    /**
     * The port may be null; unreachableHostIsDown uses that to check the default port.
     */
    static Host testHost(Integer port) {
        Host host = new Host();
        host.setId(1L);
        host.setHostName("stored");
        host.setIpAddress("127.0.0.1");
        host.setPort(port);
        host.setUsername(System.getProperty("user.name"));
        host.setStatus(true);
        return host;
    }

    /**
     * Binding port 0 makes the OS choose a free ephemeral port, and the socket closes on return,
     * so a connection to it will most likely be refused.
     */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Counts the local /proc/cpuinfo lines that start with "processor"; this is valid as the
     * expected remote count only because the SSH target is 127.0.0.1. It is public so the utils
     * test can reuse it.
     */
    public static long processors() throws IOException {
        return Files.readAllLines(Paths.get("/proc/cpuinfo")).stream().filter(l -> l.startsWith("processor")).count();
    }

    /**
     * For example, section("M", "a") gives "M\na\nM\n", the framing the parsers look for around
     * each command's output.
     */
    private static String section(String marker, String text) {
        return marker + "\n" + text + "\n" + marker + "\n";
    }

    @Test
    public void readsTheHostOverSsh() throws IOException {
        GPUHostDTO host = new GPUHostDTO(testHost(2222));

        assertTrue(host.getStatus());
        // One of the stub's two GPUs has memory in use, so it alone counts as used.
        assertEquals(2, host.getGpuCount());
        assertEquals(1, host.getUsedGpuCount());
        // stubs/nvidia-smi.xml: two GPUs of 15360 MiB, with 12000 and 0 MiB used
        assertEquals(30720, host.getGpuVMemory(), 1e-9);
        assertEquals(12000, host.getGpuVMemoryUsage(), 1e-9);
        // The name comes from the remote machine's hostname, not from the stored "stored", and
        // here it is the same machine.
        assertEquals(new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/hostname"))).trim(), host.getHostName());
        assertEquals(processors(), host.getCpus().size());
        assertTrue(host.getMemeory().getVirtual().getTotal() > 0);
        assertNotNull(host.getIoreceive());
    }

    @Test
    public void unreachableHostIsDown() throws IOException {
        // Nothing listens on the free port, so the SSH connection fails and the host reads as
        // down.
        assertFalse(new GPUHostDTO(testHost(freePort())).getStatus());
        // With no port stored, the DTO reports SSH's standard port 22.
        assertEquals(22, new GPUHostDTO(testHost(null)).getPort());
    }

    /**
     * Keys like SwapCached and Active(anon) must not be taken for Cached and Active: the expected
     * values are 3000000 and 5000000, not 1234 and 700000.
     */
    @Test
    public void memsInfoMatchesWholeKeys() {
        String meminfo = "MemTotal:       16000000 kB\nMemFree:         4000000 kB\nMemAvailable:    9000000 kB\n"
                + "Buffers:          100000 kB\nCached:          3000000 kB\nSwapCached:         1234 kB\n"
                + "Active:          5000000 kB\nInactive:        2000000 kB\nActive(anon):     700000 kB\n"
                + "Inactive(anon):   300000 kB\nActive(file):    4300000 kB\nInactive(file):  1700000 kB\n"
                + "SwapTotal:       2000000 kB\nSwapFree:        1500000 kB";
        String free = "               total        used        free      shared  buff/cache   available\n"
                + "Mem:           15625        7000        3906         512        3000        8789\n"
                + "Swap:           1953         488        1464";

        // Used = MemTotal − MemFree = 16000000 − 4000000 = 12000000, and percent = 12000000 /
        // 16000000 = 0.75. Shared (512) comes from free's Mem row, not from meminfo. Swap used =
        // 2000000 − 1500000 = 500000, so its share is 0.25.
        Memeory memory = new GPUHostDTO().MemsInfo(section(MONITOR_MEMORY, meminfo) + section(MONITOR_MEMORY_USE, free));

        Virtual virtual = memory.getVirtual();
        assertEquals(16000000, virtual.getTotal());
        assertEquals(4000000, virtual.getFree());
        assertEquals(9000000, virtual.getAvailable());
        assertEquals(100000, virtual.getBuffers());
        assertEquals(3000000, virtual.getCached());
        assertEquals(5000000, virtual.getActive());
        assertEquals(2000000, virtual.getInactive());
        assertEquals(12000000, virtual.getUsed());
        assertEquals(0.75, virtual.getPercent(), 1e-6);
        assertEquals(512, virtual.getShared());
        Swap swap = memory.getSwap();
        assertEquals(2000000, swap.getTotal());
        assertEquals(500000, swap.getUsed());
        assertEquals(0.25, swap.getPercent(), 1e-6);
    }

    @Test
    public void cpuUseInfoReadsTopsIdle() {
        String top = "top - 12:00:00 up 1 day,  2:03,  1 user,  load average: 0.50, 0.40, 0.30\n"
                + "Tasks: 200 total,   1 running, 199 sleeping,   0 stopped,   0 zombie\n"
                + "%Cpu(s):  5.1 us,  2.0 sy,  0.0 ni, 92.5 id,  0.3 wa,  0.0 hi,  0.1 si,  0.0 st";

        // The result is the idle field of top's %Cpu(s) line, returned as text ("92.5"), not a
        // usage figure.
        assertEquals("92.5", new GPUHostDTO().cpuUseInfo(section(MONITOR_CPU_USE, top)));
    }

    @Test
    public void getSMemReadsFreesSharedColumn() {
        String free = "               total        used        free      shared  buff/cache   available\n"
                + "Mem:           15625        7000        3906         512        3000        8789";

        // The result is the Mem row's value under the shared column (the fourth number), returned
        // as text.
        assertEquals("512", new GPUHostDTO().getSMem(section(MONITOR_MEMORY_USE, free)));
    }

    @Test
    public void getCpuInfoReadsEachProcessor() {
        String cpuinfo = "processor\t: 0\nvendor_id\t: GenuineIntel\nmodel\t\t: 85\nmodel name\t: Xeon Gold 6130\nphysical id\t: 0\n\n"
                + "processor\t: 1\nvendor_id\t: GenuineIntel\nmodel\t\t: 85\nmodel name\t: Xeon Gold 6130\nphysical id\t: 1\n";

        // Each blank-line-separated processor block becomes one CPU. The model comes from "model
        // name" rather than the numeric "model" line (85), and the physical id is kept as a
        // string.
        List<CPU> cpus = new GPUHostDTO().getCpuInfo(section(MONITOR_CPU, cpuinfo));

        assertEquals(2, cpus.size());
        assertEquals(1, cpus.get(1).getIndex());
        assertEquals("Xeon Gold 6130", cpus.get(1).getModel());
        assertEquals("1", cpus.get(1).getPhysicalId());
    }

    @Test
    public void gerIOInfoTakesTheInterfacesByteDeltasInKiB() {
        String header = "Inter-|   Receive                                                |  Transmit\n"
                + " face |bytes    packets errs drop fifo frame compressed multicast|bytes    packets errs drop fifo colls carrier compressed\n"
                + "    lo:    5000      50    0    0    0     0          0         0     5000      50    0    0    0     0       0          0\n";
        String before = header + "  eth0: 1000000  900    0    0    0     0          0         0   500000     400    0    0    0     0       0          0";
        String after = header + "  eth0: 3097152  950    0    0    0     0          0         0  1548576     450    0    0    0     0       0          0";

        // eth0 receive: 3097152 − 1000000 = 2097152 bytes, / 1024 = 2048.0; transmit: 1548576 −
        // 500000 = 1048576, / 1024 = 1024.0. lo is skipped because only eth0 is asked for, and
        // receive comes before transmit in the list.
        List<Double> rates = new GPUHostDTO().gerIOInfo(section(MONITOR_IO, before) + section(MONITOR_IOI, after), "eth0");

        assertEquals(Arrays.asList(2048.0, 1024.0), rates);
    }
}
