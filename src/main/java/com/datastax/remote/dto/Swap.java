package com.datastax.remote.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Swap figures of one host and the share of the total in use.
 */
@Getter
@Setter
public class Swap {

    private int total;

    private int free;

    private int used;

    private float percent;
}
