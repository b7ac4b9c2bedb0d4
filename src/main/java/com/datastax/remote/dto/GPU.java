package com.datastax.remote.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * One GPU as read from nvidia-smi: temperature, model, memory in MiB, utilization in percent and
 * the number of processes running on it.
 */
@Getter
@Setter
public class GPU {

    private String templature;

    private String model;

    private MemoryInfo fbMemeory;

    private MemoryInfo bar1Memory;

    private Utilization util;

    private int processCount;

    @Getter
    @Setter
    public static class MemoryInfo {
        private double total;
        private double used;
        private double free;
    }

    @Getter
    @Setter
    public static class Utilization {
        private String gpuUtil;
        private String memoryUtil;
        private String encoderUtile;
        private String decoderUtil;
    }
}
