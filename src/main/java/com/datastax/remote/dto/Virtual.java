package com.datastax.remote.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Physical memory figures of one host: amounts from /proc/meminfo or a monitoring snapshot, and the
 * share of the total in use.
 */
@Getter
@Setter
public class Virtual {

    private int total;

    private int free;

    private int available;

    private int buffers;

    private int cached;

    private int active;

    private int inactive;

    private int used;

    private int shared;

    private float percent;
}
