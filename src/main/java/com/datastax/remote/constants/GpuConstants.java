package com.datastax.remote.constants;

/**
 * Holds the share of a GPU's memory in use above which the GPU counts as used, as a fraction
 * from 0 to 1 (0.59 is 59%).
 */
public class GpuConstants {


    /**
     * GPU内存使用率
     */
    public static final double GPU_MEMORY_MAX_UTILS = 0.59;
}
