/*
 * The gpus section of a node's monitoring snapshot: a JSON array of GPU entries. It is public
 * because fastjson cannot create a non-public list class.
 */
package com.datastax.remote.dto.oldgpu;

import java.util.ArrayList;

public class GPUS extends ArrayList<GPU> {
}
