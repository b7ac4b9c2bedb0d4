/*
 * Summarizes a GPU cluster from two JSON strings: fastjson parses the cluster into Cluster for id,
 * name, owner and sharing fields, and the host list into Host objects, each wrapped in GPUHostDTO.
 * The constructor then sorts hosts healthy first and totals host and GPU counts, mean CPU usage,
 * GPU memory, busy GPUs and GPUs per model. Lombok adds getters and setters, and the sharing
 * fields and flag serve IShareable and IWithPublic. An exception while building is printed and
 * swallowed, so a half-filled object can result.
 */
package com.datastax.remote.dto;

import com.alibaba.fastjson.JSONObject;
import com.datastax.remote.domain.Cluster;
import com.datastax.remote.domain.Host;
import com.datastax.remote.domain.IShareable;
import com.datastax.remote.domain.IWithPublic;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Getter
@Setter
public class GPUClusterDTO implements IWithPublic, IShareable {
    private static final Logger logger = LoggerFactory.getLogger(GPUClusterDTO.class);

    private long id;
    private String name;
    private List<GPUHostDTO> hosts;
    private Long owner;

    /**
     * HostDTO属性
     */

    private int hostCount;          //集群主机数
    private int healthHostCount;    //健康主机数
    private int illHostCount;       //故障主机数

    /** GPU属性 **/
    private int gpuCount;           //GPU数
    private int healthGpuCount;     //健康GPU数
    private int illGpuCount;        //故障GPU数
    /**
     * GPUs across all hosts whose reported gpuUtil string exists and is not "0".
     */
    private int usedGpuCount;


    /** GPU资源 **/
    private double cpuUsage;          //cpu使用率
    private double gpuVMemory;          //总GPU显存
    private double gpuVMemoryUsage;      //总GPU显存使用量
    private double gpuMemUsage;         //GPU使用率

    private double gpuMemory;

    /**
     * Model name to how many GPUs have it; stays null unless hosts were parsed and at least one is
     * healthy.
     */
    private Map<String,Long> gpuModels;

    /** 总计物理内存使用率 **/
    private double memUsage;

    /** 共享设置 **/
    private String sharingUsers;

    private String sharingGroups;

    private Boolean isPublic;

    private double usage;


    /**
     * 构造一个cluster dto对象
     *
     * @param clusterJson 集群的json字符串
     * @param hostsJson 主机集合的json字符串
     */
    public GPUClusterDTO(String clusterJson,String hostsJson){
        try{
            // A blank cluster JSON leaves every field at its default, with nothing logged.
            if(!StringUtils.isBlank(clusterJson)){
                Cluster cluster = JSONObject.parseObject(clusterJson,Cluster.class);
                this.id = cluster.getId();
                this.name = cluster.getName();
                this.owner = cluster.getOwner();
                this.sharingGroups = cluster.getSharingGroups();
                this.sharingUsers = cluster.getSharingUsers();
                this.isPublic = cluster.getIsPublic();
                if(StringUtils.isNotBlank(hostsJson)){
                    List<Host> hosts = JSONObject.parseArray(hostsJson,Host.class);
                    // Healthy hosts come first; the sort is stable, so the given order holds
                    // within each group. GPUHostDTO always sets the status, so it is never null.
                    this.hosts =  hosts.stream().map(host -> new GPUHostDTO(host))
                            .sorted(Comparator.comparing(e -> e.getStatus(),(x,y) -> {
                                if(x.equals(y)){
                                    return 0;
                                }else if(!x){
                                    return 1;
                                }else{
                                    return -1;
                                }
                            })).collect(Collectors.toList());
                    this.hostCount = this.hosts.size();
                    // An empty host array leaves all counts at 0 and gpuModels null.
                    if(this.hostCount > 0){
                        this.healthHostCount = (int) this.hosts.stream().filter(host -> host.getStatus() != null && host.getStatus()).count();
                        this.illHostCount = this.hostCount - this.healthHostCount;
                        // Also keeps the CPU mean below from dividing by zero; if no host is
                        // healthy, GPU counts, CPU usage and GPU memory stay 0 even when hosts
                        // report GPUs.
                        if(this.healthHostCount > 0){
                            this.gpuCount = this.hosts.stream()
                                    .mapToInt(host -> host.getGpus() == null ? 0 : host.getGpus().size())
                                    .reduce((l,r) -> l + r).getAsInt();

                            this.healthGpuCount = this.hosts.stream().filter(host -> host.getStatus()).mapToInt(host -> host.getGpus() == null ? 0 : host.getGpus().size())
                                    .reduce((l,r) -> l + r).getAsInt();

                            // E.g. hosts with 2, 2 and 4 GPUs, the last unhealthy, give gpuCount
                            // 8, healthGpuCount 4, illGpuCount 4.
                            this.illGpuCount = this.gpuCount - this.healthGpuCount;

                            // 计算集群CPU使用率
                            // The mean of the healthy hosts' CPU usage, each 100 minus top's idle.
                            this.cpuUsage = this.hosts.stream().filter(host -> host.getStatus()) // 去除不健康主机
                                    .mapToDouble(host -> host.getCpuUsage())
                                    .reduce((l,r) -> l + r).orElse(0D) / this.healthHostCount;

                            //gpu虚拟显存总量
                            this.gpuVMemory = this.hosts.stream().map(e -> e.getGpuVMemory()).reduce((x,y) -> x+y).orElse(0D);
                            //gpu虚拟显存使用量
                            this.gpuVMemoryUsage = this.hosts.stream().map(e -> e.getGpuVMemoryUsage()).reduce((x,y) -> x+y).orElse(0D);


                            if(hosts != null){
                                // Flattens every host's GPU list into one list for the busy count
                                // and the model tally.
                                List<GPU> gpus = new LinkedList<>();
                                this.hosts.stream()
                                        .map(e -> e.getGpus())
                                        // An unreachable host has no GPU list, as in the counts above.
                                        .filter(e -> e != null)
                                        .collect(Collectors.toList()).forEach(e -> {
                                    gpus.addAll(e);
                                });
                                // The util is compared as text: "35" counts as used, while the
                                // exact string "0" or a missing value does not.
                                this.usedGpuCount = (int) gpus.stream().filter(e ->
                                        e.getUtil() != null && e.getUtil().getGpuUtil() != null && !e.getUtil().getGpuUtil().equals("0")
                                ).count();

                                // groupingBy rejects a null model key, so GPUs without a model are not grouped.
                                this.gpuModels = gpus.stream().filter(e -> e.getModel() != null).collect(Collectors.groupingBy(GPU::getModel,Collectors.counting()));
                            }

                        }
                    }
                }else{
                    // Reached only when the cluster JSON is present but the hosts JSON is blank.
                    logger.error("hostsjson格式错误  hostjson=" + hostsJson);
                }

            }
        }catch (Exception e){
            // Prints to standard error rather than the logger; fields set before the failure, such
            // as id and name, keep their values.
            e.printStackTrace();
        }
    }

    /**
     * getPublic and setPublic read and write isPublic directly; setIsPublic below ignores its
     * argument.
     */
    public Boolean getPublic() {
        return isPublic;
    }

    public void setPublic(Boolean aPublic) {
        isPublic = aPublic;
    }

    // 不修改 isPublic，修改需使用 setPublic
    public void setIsPublic(Boolean isPublic) {}
}
