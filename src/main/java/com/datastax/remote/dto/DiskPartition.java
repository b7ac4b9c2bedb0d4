package com.datastax.remote.dto;

/**
 * Fastjson binding for one disk partition entry; nothing reads its fields yet.
 */
public class DiskPartition {
}
