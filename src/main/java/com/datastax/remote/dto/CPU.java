package com.datastax.remote.dto;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

/**
 * One logical processor: its index, model name, physical package id and usage.
 */
@Getter
@Setter
public class CPU {

    private float usage;

    private int index;

    private String model;

    @JSONField(name = "physical_id")
    private String physicalId;
}
