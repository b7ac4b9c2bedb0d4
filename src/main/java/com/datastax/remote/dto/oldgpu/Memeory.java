/*
 * Groups the swap and virtual memory sections of a node's metrics, bound by fastjson through the
 * swap and virtual property names.
 */
package com.datastax.remote.dto.oldgpu;

import com.datastax.remote.dto.Swap;
import com.datastax.remote.dto.Virtual;

class Memeory {
    private Swap swap;
    private Virtual virtual;

    public Swap getSwap() {
        return swap;
    }

    public void setSwap(Swap swap) {
        this.swap = swap;
    }

    public Virtual getVirtual() {
        return virtual;
    }

    public void setVirtual(Virtual virtual) {
        this.virtual = virtual;
    }
}
