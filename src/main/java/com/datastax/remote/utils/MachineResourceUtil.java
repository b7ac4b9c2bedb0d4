/*
 * Collects a host's CPU processor count and per-GPU details by running one shell command over SSH
 * and parsing the combined output. The JSON constructor builds a command that wraps the nvidia-smi
 * XML and the /proc/cpuinfo text each between a pair of marker strings. It sends the command
 * through LocalOrRemote.remote3 and passes the returned text to getGpustatus and getCpuInfo. Each
 * of these cuts out its own section between the first and last occurrence of its marker. Results
 * land in the cpus and gpus fields, which stay null on blank input, empty output or an exception
 * caught in the constructor.
 */
package com.datastax.remote.utils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.datastax.remote.constants.InsightConstants;
import com.datastax.remote.domain.Host;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MachineResourceUtil {
    private static Logger logger = LoggerFactory.getLogger(MachineResourceUtil.class);

    // 总核数也就是有多少个processor
    private Integer cpus;
    /**
     * One entry per gpu element found in the nvidia-smi XML; null until the constructor receives
     * non-empty command output.
     */
    private List<GPU> gpus ;

    /**
     * Leaves both fields null so the object can be filled through the setters instead.
     */
    public MachineResourceUtil () {
    }

    @Override
    public String toString() {
        return "MachineResourceUtil{" +
                "cpus=" + cpus +
                ", gpus=" + gpus +
                '}';
    }


    /**
     * 传参必须为json格式
     * @param hostJson
     */
    public MachineResourceUtil ( String hostJson) {

        try {
            // A blank or null hostJson skips the remote call and only logs an error. Any parse or
            // connection exception is printed and swallowed, leaving cpus and gpus null.
            if ( StringUtils.isNotBlank(hostJson)){
                Host host = JSONObject.parseObject( hostJson , Host.class);
                // Each section is echoed between two identical markers so the parsers can find its
                // bounds with indexOf and lastIndexOf.
                String cmd = "echo [gpu];nvidia-smi -q -x;echo [gpu];echo [cpu];cat /proc/cpuinfo;echo [cpu];";
                // 用特殊的split标记包围gpu和cpu两段输出，便于之后截取
                cmd = cmd.replace("[gpu]",InsightConstants.MONITOR_GPU).replace("[cpu]",InsightConstants.MONITOR_CPU);

                String ipAddress = host.getIpAddress();
                // The port falls back to 22 when the Host JSON has none. Login uses the host's
                // username and the key file path ~/.ssh/id_rsa.
                Integer port = 22;
                if (host.getPort() != null){
                    port = host.getPort();
                }

                LocalOrRemote localOrRemote = new LocalOrRemote();
                String result = localOrRemote.remote3(cmd, ipAddress, host.getUsername (), "~/.ssh/id_rsa",port);

                // Both parsers receive the same full output string, and each extracts only its own
                // marked section.
                if (result != null && !"".equals(result)){
                    this.gpus = getGpustatus( result );
                    this.cpus = getCpuInfo( result );
                }
            } else {
                logger.error("hostJson json格式不正确  hostJons=" + hostJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 用dom4j解析nvidia-smi输出的xml
    private  List<GPU> getGpustatus( String res ){
        List<GPU> ls =  new ArrayList<GPU>();
        try {
            // 获取[gpu]的之间的xml数据，<?xml version="1.0" ?>开头的内容
            String xml =  res.substring(res.indexOf( InsightConstants.MONITOR_GPU )+InsightConstants.MONITOR_GPU.length() , res.lastIndexOf(InsightConstants.MONITOR_GPU) ).replace("\\n","").trim();
            if(xml!=null && !xml.equals("")){

                SAXReader saxReader = new SAXReader();
                // Loading of external DTDs and resolution of external general and parameter
                // entities are switched off before the command output is parsed.
                saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);//不加载外部dtd
                // 不解析外部实体
                saxReader.setFeature("http://xml.org/sax/features/external-general-entities",false);
                saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
                StringReader reader = new StringReader(xml);
                Document document = saxReader.read(reader);
                Element root = document.getRootElement();
                // Only direct gpu children of the root are read, and each becomes one GPU entry in
                // document order.
                List<Element> elements = root.elements("gpu");

                for (Element e : elements) {
                    GPU gpuInfo = new GPU();
                    Element number = e.element( "minor_number" );
                    // minor_number is kept as text, and the id stays null when the element is
                    // missing.
                    if(number != null) gpuInfo.setId(number.getTextTrim());
                    // 显存总量
                    Element fb_memory_usage = e.element("fb_memory_usage");
                    if (fb_memory_usage != null) {
                        if (fb_memory_usage.element("total") != null) {
                            // The MiB unit is stripped before conversion, so "16384 MiB" becomes
                            // 16384.0. An empty value becomes 0.
                            String memory = fb_memory_usage.element("total").getTextTrim().replace("MiB","").trim();
                            gpuInfo.setMemoryTotla((memory != null && !memory.equals(""))? Double.valueOf(memory):0);
                        }
                        // 显存使用
                        if (fb_memory_usage.element("used") != null) {
                            String memory = fb_memory_usage.element("used").getTextTrim().replace("MiB","").trim();
                            gpuInfo.setMemoryUsage((memory != null && !memory.equals(""))? Double.valueOf(memory):0);
                        }
                    }

                    // GPU使用率
                    Element util = e.element("utilization");
                    // The percent sign is removed, so "35 %" becomes 35. An exception here ends
                    // the loop, and the returned list keeps only the GPUs added before it.
                    Integer gpu_util = Integer.valueOf( util.element("gpu_util").getTextTrim().replace("%","").trim() );
                    gpuInfo.setGpuUtils(gpu_util);
                    ls.add(gpuInfo);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return ls;
    }


    /**
     * 获取cpus核数
     * @param res
     * @return
     */
    public Integer getCpuInfo(String res){
        Integer cpuCount = 0;
        // 处理 cat /proc/cpuinfo之后的内容
        // 分割cpu的内容,得到processor数量
        try {
            // Uses the same marker slicing as getGpustatus, with MONITOR_CPU. A missing or single
            // marker makes substring throw, and the method then returns 0.
            String note = res.substring(res.indexOf( InsightConstants.MONITOR_CPU )+InsightConstants.MONITOR_CPU.length() , res.lastIndexOf(InsightConstants.MONITOR_CPU) ).replace("\\n","").trim();
            if(note!=null && !note.equals("")){
                // The split yields one piece per occurrence of "processor" plus the text before
                // the first one. Four processor entries give 5 pieces and a count of 4; with no
                // occurrence the count is 0.
                String[] cpuinfo = note.split("processor");
                if (cpuinfo != null){
                    // 第一个processor之前的部分也算作一段，需要减去
                    cpuCount = cpuinfo.length-1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuCount;
    }

    public Integer getCpus() {
        return cpus;
    }

    public void setCpus(Integer cpus) {
        this.cpus = cpus;
    }

    public List<GPU> getGpus() {
        return gpus;
    }

    public void setGpus(List<GPU> gpus) {
        this.gpus = gpus;
    }


    /**
     * Holds values parsed from one nvidia-smi gpu element: id from minor_number, gpuUtils as a
     * whole percent, and memory total and used in MiB as doubles that default to 0.
     */
    public static class GPU{
        private String id; // nvidia-smi获取
        private Integer gpuUtils; // nvidia-smi获取
        private double memoryTotla;
        private double memoryUsage;

        public double getMemoryTotla() {
            return memoryTotla;
        }

        public void setMemoryTotla(double memoryTotla) {
            this.memoryTotla = memoryTotla;
        }

        public double getMemoryUsage() {
            return memoryUsage;
        }

        public void setMemoryUsage(double memoryUsage) {
            this.memoryUsage = memoryUsage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getGpuUtils() {
            return gpuUtils;
        }

        public void setGpuUtils(Integer gpuUtils) {
            this.gpuUtils = gpuUtils;
        }

        @Override
        public String toString() {
            return "GPU{" +
                    "id='" + id + '\'' +
                    ", gpuUtils=" + gpuUtils +
                    ", memoryTotla=" + memoryTotla +
                    ", memoryUsage=" + memoryUsage +
                    '}';
        }
    }

    /**
     * Non-static inner class, so each instance needs an enclosing MachineResourceUtil. fastjson
     * maps physicalId to and from the JSON key physical_id through JSONField.
     */
    public class CPU{
        private float usage;
        private int index;
        // 型号名称
        private String model;
        // 表示第几个物理核心
        @JSONField(name = "physical_id")
        private String physicalId;

        public float getUsage() {
            return usage;
        }

        public void setUsage(float usage) {
            this.usage = usage;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getPhysicalId() {
            return physicalId;
        }

        public void setPhysicalId(String physicalId) {
            this.physicalId = physicalId;
        }
    }

}
