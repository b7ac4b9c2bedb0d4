/*
 * Reads a host's CPU count and per-GPU figures over SSH from the local stub, then checks that
 * blank host JSON leaves both results null.
 */
package com.datastax.remote.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.datastax.remote.dto.GPUHostDTOTest;

import java.io.IOException;

import org.junit.Test;

public class MachineResourceUtilTest {

    @Test
    public void readsGpusAndCpuCountOverSsh() throws IOException {
        String hostJson = "{\"ipAddress\":\"127.0.0.1\",\"port\":2222,\"username\":\"" + System.getProperty("user.name") + "\"}";

        MachineResourceUtil resources = new MachineResourceUtil(hostJson);

        assertEquals(Integer.valueOf((int) GPUHostDTOTest.processors()), resources.getCpus());
        assertEquals(2, resources.getGpus().size());
        MachineResourceUtil.GPU busy = resources.getGpus().get(0);
        assertEquals("0", busy.getId());
        // GPU 0 is the stub's busy card: 87% utilisation and 12000 of 15360 MiB in use.
        assertEquals(Integer.valueOf(87), busy.getGpuUtils());
        assertEquals(15360, busy.getMemoryTotla(), 1e-9);
        assertEquals(12000, busy.getMemoryUsage(), 1e-9);
        assertEquals("1", resources.getGpus().get(1).getId());
    }

    @Test
    public void blankJsonLeavesBothNull() {
        // Whitespace-only input yields nulls instead of an exception or empty lists.
        MachineResourceUtil resources = new MachineResourceUtil(" ");

        assertNull(resources.getCpus());
        assertNull(resources.getGpus());
    }
}
