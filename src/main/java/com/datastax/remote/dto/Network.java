/*
 * Holds traffic figures under fastjson key names: arrays of byte counts kept as strings, arrays of
 * packet counts kept as longs, an array of names, and single totals. GPUHostDTO carries one only
 * through setNetwork; its Host constructor leaves the field null.
 */
package com.datastax.remote.dto;

import com.alibaba.fastjson.annotation.JSONField;

class Network {
    /**
     * fastjson reads and writes this field under the key bytes_recv rather than bytesRecv; the
     * other annotated fields follow the same rule, so renaming a Java field keeps its JSON key
     * stable.
     */
    @JSONField(name = "bytes_recv")
    private String[] bytesRecv;
    @JSONField(name = "bytes_sent")
    private String[] bytesSent;
    @JSONField(name = "nic_names")
    private String[] nic_names;
    @JSONField(name = "pkts_recv")
    private long[] pktsRecv;
    @JSONField(name = "pkts_sent")
    private long[] pktsSent;
    /**
     * The totals are single values: byte totals are kept as strings, and packet totals as long
     * values that stay 0 when the JSON omits them.
     */
    @JSONField(name = "tot_bytes_r")
    private String totalBytesRecv;
    @JSONField(name = "tot_bytes_s")
    private String totalBytesSent;
    @JSONField(name = "tot_pkts_r")
    private long totalPktsRecv;
    @JSONField(name = "tot_pkts_s")
    private long totalPktsSent;

    /**
     * The public no-argument constructor lets fastjson create an instance and then fill it through
     * the setters.
     */
    public Network() {
    }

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
