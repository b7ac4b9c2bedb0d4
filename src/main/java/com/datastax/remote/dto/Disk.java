/*
 * Groups one disk's IO counters, partitions and usage, bound by fastjson to the JSON keys io,
 * partitions and usage.
 */
package com.datastax.remote.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
class Disk {


	@JSONField(name = "io")
	private DiskIO io;

	@JSONField(name = "partitions")
	private List<DiskPartition> partitions;

	@JSONField(name = "usage")
	private DiskUsage usage;

}
