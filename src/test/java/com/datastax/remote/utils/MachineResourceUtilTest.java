package com.datastax.remote.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class MachineResourceUtilTest {

    @Test
    public void readsGpusAndCpuCountOverSsh() throws IOException {
        String hostJson = "{\"ipAddress\":\"127.0.0.1\",\"port\":2222,\"username\":\"" + System.getProperty("user.name") + "\"}";

        MachineResourceUtil resources = new MachineResourceUtil(hostJson);

        long processors = Files.readAllLines(Paths.get("/proc/cpuinfo")).stream().filter(l -> l.startsWith("processor")).count();
        assertEquals(Integer.valueOf((int) processors), resources.getCpus());
        assertEquals(2, resources.getGpus().size());
        MachineResourceUtil.GPU busy = resources.getGpus().get(0);
        assertEquals("0", busy.getId());
        assertEquals(Integer.valueOf(87), busy.getGpuUtils());
        assertEquals(15360, busy.getMemoryTotla(), 1e-9);
        assertEquals(12000, busy.getMemoryUsage(), 1e-9);
        assertEquals("1", resources.getGpus().get(1).getId());
    }

    @Test
    public void blankJsonLeavesBothNull() {
        MachineResourceUtil resources = new MachineResourceUtil(" ");

        assertNull(resources.getCpus());
        assertNull(resources.getGpus());
    }
}
