/*
 * Pairs the Swap and Virtual readings that GPUHostDTO parses from a host's memory report; it
 * stores whatever it is given without checks.
 */
package com.datastax.remote.dto;

class Memeory {
    private Swap swap;
    private Virtual virtual;

    public Memeory(Swap swap, Virtual virtual) {
        this.swap = swap;
        this.virtual = virtual;
    }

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
