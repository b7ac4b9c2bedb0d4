/*
 * Holds a node's network counters from the monitoring JSON. The per-interface arrays line up by
 * index with nic_names, and the tot_ fields carry the totals.
 */
package com.datastax.remote.dto.oldgpu;

import com.alibaba.fastjson.annotation.JSONField;

class Network {

    /**
     * Per-interface byte counts are kept as String, unlike the packet counts, so any arithmetic on
     * them needs parsing first.
     */
    @JSONField(name="bytes_recv")
    private String[] bytesRecv;

    @JSONField(name="bytes_sent")
    private String[] bytesSent;

    /**
     * The field keeps its underscore name, so its accessors are getNic_names and setNic_names, and
     * position i here labels entry i of the other arrays.
     */
    @JSONField(name="nic_names")
    private String[] nic_names;

    /**
     * Packet counts are numeric long arrays, and fastjson converts the JSON numbers directly.
     */
    @JSONField(name="pkts_recv")
    private long[] pktsRecv;

    @JSONField(name="pkts_sent")
    private long[] pktsSent;

    /**
     * The byte totals are also text, matching the per-interface byte arrays.
     */
    @JSONField(name="tot_bytes_r")
    private String totalBytesRecv;

    @JSONField(name="tot_bytes_s")
    private String totalBytesSent;

    /**
     * Packet totals are primitive longs, so they read as 0 when the key is absent.
     */
    @JSONField(name="tot_pkts_r")
    private long totalPktsRecv;

    @JSONField(name="tot_pkts_s")
    private long totalPktsSent;

    public String[] getBytesRecv() {
        return bytesRecv;
    }

    public void setBytesRecv(String[] bytesRecv) {
        this.bytesRecv = bytesRecv;
    }

    public String[] getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(String[] bytesSent) {
        this.bytesSent = bytesSent;
    }

    public String[] getNic_names() {
        return nic_names;
    }

    public void setNic_names(String[] nic_names) {
        this.nic_names = nic_names;
    }

    public long[] getPktsRecv() {
        return pktsRecv;
    }

    public void setPktsRecv(long[] pktsRecv) {
        this.pktsRecv = pktsRecv;
    }

    public long[] getPktsSent() {
        return pktsSent;
    }

    public void setPktsSent(long[] pktsSent) {
        this.pktsSent = pktsSent;
    }

    public String getTotalBytesRecv() {
        return totalBytesRecv;
    }

    public void setTotalBytesRecv(String totalBytesRecv) {
        this.totalBytesRecv = totalBytesRecv;
    }

    public String getTotalBytesSent() {
        return totalBytesSent;
    }

    public void setTotalBytesSent(String totalBytesSent) {
        this.totalBytesSent = totalBytesSent;
    }

    public long getTotalPktsRecv() {
        return totalPktsRecv;
    }

    public void setTotalPktsRecv(long totalPktsRecv) {
        this.totalPktsRecv = totalPktsRecv;
    }

    public long getTotalPktsSent() {
        return totalPktsSent;
    }

    public void setTotalPktsSent(long totalPktsSent) {
        this.totalPktsSent = totalPktsSent;
    }
}
