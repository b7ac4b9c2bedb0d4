package com.datastax.remote.dto;

/**
 * Fastjson binding for a disk usage summary; nothing reads its fields yet.
 */
public class DiskUsage {
}
