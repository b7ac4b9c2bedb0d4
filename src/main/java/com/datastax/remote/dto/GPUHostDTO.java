/*
 * Builds a monitoring snapshot of one host. The Host constructor runs a single compound shell
 * command over SSH that wraps the output of nvidia-smi's XML report, several /proc files, top and
 * free between pairs of markers. Each parser then cuts its own section from between the first and
 * last occurrence of its marker and fills the GPU, CPU, memory, CPU-usage and network-rate fields.
 * A second SSH call lists addresses to find the interface that carries the host's IP. Parsers
 * catch their own exceptions and return empty or default results, so a partial snapshot is still
 * built; the no-arg constructor and setters allow building one without remote calls.
 */
package com.datastax.remote.dto;

import com.datastax.remote.constants.GpuConstants;
import com.datastax.remote.constants.InsightConstants;
import com.datastax.remote.domain.Host;
import com.datastax.remote.utils.LocalOrRemote;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class GPUHostDTO {

    private Long id;
    private String hostName;
    private String ipAddress;
    private int port;
    private String devices;
    private List<CPU> cpus;
    private List<GPU> gpus;
    private Memeory memeory;
    private Network network;
    private double cpuUsage;
    /**
     * Sum of every GPU's framebuffer total in MiB, since the parser strips the MiB suffix; 0.0
     * when the host has no GPUs.
     */
    private double gpuVMemory;
    /**
     * Sum of every GPU's framebuffer used memory in MiB, built the same way as gpuVMemory.
     */
    private double gpuVMemoryUsage;
    private double gpuMemUsage;
    private double gpuMemory;
    private double memUsage;
    private double usage;
    /**
     * After the Host constructor this is true only when the remote command returned non-empty
     * output, replacing whatever status the Host carried.
     */
    private Boolean status;
    private Long clusterId;
    private int gpuCount;
    /**
     * Number of GPUs whose framebuffer used-to-total ratio exceeds
     * GpuConstants.GPU_MEMORY_MAX_UTILS.
     */
    private int usedGpuCount;
    /**
     * Received KiB per second on the host's interface; stays null unless both network snapshots
     * held that interface.
     */
    private Double ioreceive;
    private Double iotransmit;

    public GPUHostDTO() {
    }
    

    /**
     * Runs the whole probe in one SSH call and hands the combined output to the parsers below;
     * hostName, gpus, the GPU counts and sums, cpus, memeory, cpuUsage and the IO rates are
     * refreshed only when output came back.
     */
    public GPUHostDTO(Host host) {
        this.id = host.getId();
        this.hostName = host.getHostName();
        this.ipAddress = host.getIpAddress();
        // A missing port becomes 0 here and is then replaced by 22, the standard SSH port;
        // getiproute reads the same field, so both remote calls use the same port.
        this.port = host.getPort() == null ? 0 : host.getPort();
        this.status = host.getStatus();
        String cmd="echo [IO];cat /proc/net/dev;echo [IO];echo [gpu];nvidia-smi -q -x;echo [gpu];echo [hostname];hostname;echo [hostname];echo [cpu];cat /proc/cpuinfo;echo [cpu];echo [memory];cat /proc/meminfo;echo [memory];echo [cpuuse];top -bi -n 1;echo [cpuuse];echo [memoryuse];free -m;echo [memoryuse];echo [IOI];cat /proc/net/dev;echo [IOI];";
       // "[IO]" does not occur inside "[IOI]", so the order of the replacements does not matter.
       // The markers are words unlikely to appear in command output, which the bracket forms could.
       cmd =  cmd.replace("[gpu]", InsightConstants.MONITOR_GPU).replace("[hostname]", InsightConstants.MONITOR_HOSTNAME).replace("[cpu]", InsightConstants.MONITOR_CPU).replace("[memory]", InsightConstants.MONITOR_MEMORY).replace("[cpuuse]", InsightConstants.MONITOR_CPU_USE).replace("[memoryuse]", InsightConstants.MONITOR_MEMORY_USE).replace("[IO]", InsightConstants.MONITOR_IO).replace("[IOI]", InsightConstants.MONITOR_IOI);
        if(port==0){
            port=22;
        }
        // The two /proc/net/dev snapshots are taken at the start and end of the same command, and
        // the wall time of the whole remote call becomes the divisor for the IO rates; for example
        // 1500 ms gives time = 1.5 seconds.
        long beforetime=System.currentTimeMillis();
        LocalOrRemote localOrRemote = new LocalOrRemote();
        String result = localOrRemote.remote3(cmd,ipAddress,host.getUsername(),"~/.ssh/id_rsa",port);
        long lasttime=System.currentTimeMillis();
        double time=(lasttime-beforetime)/1000.0;
        // An unreachable host or a command with no output leaves every parsed field at its
        // default, since each later block is guarded by status.
        if (result == null || result.equals("")) {
            this.status = false;
        } else {
            this.status = true;
        }
        if (status) {
            this.gpus = getGpustatus(result);
            this.gpuCount = gpus.size();
            // GPUs without framebuffer data or with a zero total are never counted, which also
            // keeps the division from using zero; used 6000 and total 8000 give 0.75, counted only
            // if 0.75 is above the threshold.
            this.usedGpuCount = (int)this.gpus.stream().filter(e -> {
                GPU.MemoryInfo fbMemeory = e.getFbMemeory();
                if (fbMemeory != null && fbMemeory.getTotal() != 0) {
                    if (fbMemeory.getUsed() / fbMemeory.getTotal() > GpuConstants.GPU_MEMORY_MAX_UTILS) {
                        return true;
                    }
                }
                return false;
            }).count();
            // The host name is the text between the first and last hostname markers;
            // replace("\\n", "") removes the two characters backslash and n, not line breaks, so
            // only trim() drops the surrounding newlines, as in every parser below.
            this.hostName=result.substring(result.indexOf(InsightConstants.MONITOR_HOSTNAME) + InsightConstants.MONITOR_HOSTNAME.length(),
                                    result.lastIndexOf(InsightConstants.MONITOR_HOSTNAME)).replace("\\n", "").trim();
        }
        if (status) {
            // Both sums reduce over the same list and give 0.0 for an empty one; GPUs with 8192
            // and 16384 MiB totals give gpuVMemory 24576.
            this.gpuVMemory = this.gpus.stream().map(e -> e.getFbMemeory().getTotal()).reduce((x, y) -> (x + y)).orElse(0.0);
            this.gpuVMemoryUsage = this.gpus.stream().map(e -> e.getFbMemeory().getUsed()).reduce((x, y) -> (x + y)).orElse(0.0);

        }
        if (status) {
            this.cpus = getCpuInfo(result);
            this.memeory = MemsInfo(result);
            String cpuUseInfos = cpuUseInfo(result);
            if (cpuUseInfos != null && !cpuUseInfos.equals("")) {
                // top reports the idle percentage, so usage is its complement: an idle reading of
                // 93.5 gives cpuUsage 6.5. When cpuUseInfo returns "", cpuUsage stays 0.
                this.cpuUsage = 100-Float.valueOf(cpuUseInfos);
            }
            // The interface name from a separate ip addr call picks the matching /proc/net/dev
            // line.
            String net=getiproute(host);
            List<Double> ioList=gerIOInfo(result,net);
            // KiB differences become KiB per second: 2048 KiB received over 2.0 seconds gives
            // ioreceive 1024.0.
            if(ioList.size()==2){
                this.ioreceive=ioList.get(0)/time;
                this.iotransmit=ioList.get(1)/time;
            }
        }
    }
    /*
     *@Find the network interface that carries the host's IP address
    * */
    private String getiproute(Host host){
        // This opens a second SSH call. It returns "" on failure, which then matches no
        // /proc/net/dev line, so the IO fields stay null.
        String net="";
        try{
            LocalOrRemote localOrRemote = new LocalOrRemote();
            String result = localOrRemote.remote3("ip addr",ipAddress,host.getUsername(),"~/.ssh/id_rsa",port);
            if(result!=null&&!result.equals("")){
                String[] routeinfo=result.split(String.valueOf('\n'));
                int index=0;
                for(int i=0;i<routeinfo.length;i++){
                    if(routeinfo[i].contains("inet")&&routeinfo[i].contains(" "+host.getIpAddress()+"/")){
                        index=i;
                        break;
                    }
                }
                // Interface header lines in ip addr output carry flags in angle brackets, such as
                // "2: eth0: <BROADCAST,MULTICAST,UP> mtu 1500", and address lines follow their
                // header, so walking upward finds the owning interface. If no address line
                // matched, index stays 0 and only the first line is checked.
                for(int j=index;j>=0;j--){
                    if(routeinfo[j].contains("<")&&routeinfo[j].contains(">")){
                        index=j;
                        break;
                    }
                }
               // The second piece of the header split on ":" is the name, so "2: eth0: <...>"
               // gives "eth0".
               net= routeinfo[index].split(":")[1].trim();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return net;
    }

    /*
     *@Get GPU status
     *@param res Command line results
     * @return List<GPU>
     * */
    private List<GPU> getGpustatus(String res) {
        List<GPU> ls = new ArrayList<>();
        try {
            // The section is the XML report of nvidia-smi -q -x, cut from between the first and
            // last GPU markers.
            String xml = res.substring(res.indexOf(InsightConstants.MONITOR_GPU) + InsightConstants.MONITOR_GPU.length(),
                    res.lastIndexOf(InsightConstants.MONITOR_GPU)).replace("\\n", "").trim();
                if (xml != null && !xml.equals("")) {
                    SAXReader saxReader = new SAXReader();
                    saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); // 不加载DTD
                    // External general and parameter entities are not resolved either, so parsing
                    // reads only the text captured from the command.
                    saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    StringReader reader = new StringReader(xml);
                    Document document = saxReader.read(reader);
                    Element root = document.getRootElement();
                    // Each gpu child of the root yields one GPU entry, in document order; a
                    // missing child element leaves that part of the GPU unset.
                    List<Element> elements = root.elements("gpu");
                    for (Element e : elements) {
                        GPU gpuInfo = new GPU();
                        Element temperature = e.element("temperature");
                        if (temperature != null) {
                            if (temperature.element("gpu_temp") != null) {
                                // Text such as "45 C" is stored as the string "45".
                                gpuInfo.setTemplature(temperature.element("gpu_temp").getTextTrim().replace("C", "").trim());
                            }
                        }
                        Element productName = e.element("product_name");
                        if (productName != null) {
                            gpuInfo.setModel(productName.getTextTrim());
                        }
                        Element fb_memory_usage = e.element("fb_memory_usage");
                        if (fb_memory_usage != null) {
                            GPU.MemoryInfo memoryInfo = new GPU.MemoryInfo();
                            if (fb_memory_usage.element("total") != null) {
                                // A reading such as "8192 MiB" becomes 8192.0; text that is empty
                                // after stripping becomes 0, and non-numeric text throws and ends
                                // parsing.
                                String memory = fb_memory_usage.element("total").getTextTrim().replace("MiB", "").trim();
                                memoryInfo.setTotal(memory != null && !memory.equals("") ? Double.valueOf(memory) : 0);
                            }
                            if (fb_memory_usage.element("used") != null) {
                                String memory = fb_memory_usage.element("used").getTextTrim().replace("MiB", "").trim();
                                memoryInfo.setUsed(memory != null && !memory.equals("") ? Double.valueOf(memory) : 0);
                            }
                            if (fb_memory_usage.element("free") != null) {
                                String memory = fb_memory_usage.element("free").getTextTrim().replace("MiB", "").trim();
                                memoryInfo.setFree(memory != null && !memory.equals("") ? Double.valueOf(memory) : 0);
                            }
                            gpuInfo.setFbMemeory(memoryInfo);
                        }
                        Element bar1Memory = e.element("bar1_memory_usage");
                        if (bar1Memory != null) {
                            GPU.MemoryInfo memoryInfo = new GPU.MemoryInfo();
                            if (bar1Memory.element("total") != null) {
                                String memory = bar1Memory.element("total").getTextTrim().replace("MiB", "").trim();
                                memoryInfo.setTotal(memory != null && !memory.equals("") ? Double.valueOf(memory) : 0);
                            }
                            if (bar1Memory.element("used") != null) {
                                String memory = bar1Memory.element("used").getTextTrim().replace("MiB", "").trim();
                                memoryInfo.setUsed(memory != null && !memory.equals("") ? Double.valueOf(memory) : 0);
                            }
                            if (bar1Memory.element("free") != null) {
                                String memory = bar1Memory.element("free").getTextTrim().replace("MiB", "").trim();
                                memoryInfo.setFree(memory != null && !memory.equals("") ? Double.valueOf(memory) : 0);
                            }
                            gpuInfo.setBar1Memory(memoryInfo);
                        }
                        Element util = e.element("utilization");
                        if (util != null) {
                            GPU.Utilization utilization = new GPU.Utilization();
                            if (util.element("gpu_util") != null) {
                                // Utilization values stay strings with the percent sign removed,
                                // so "35 %" becomes "35".
                                utilization.setGpuUtil(util.element("gpu_util").getTextTrim().replace("%", "").trim());
                            }
                            if (util.element("memory_util") != null) {
                                utilization.setMemoryUtil(util.element("memory_util").getTextTrim().replace("%", "").trim());
                            }
                            if (util.element("encoder_util") != null) {
                                utilization.setEncoderUtile(util.element("encoder_util").getTextTrim().replace("%", "").trim());
                            }
                            if (util.element("decoder_util") != null) {
                                utilization.setDecoderUtil(util.element("decoder_util").getTextTrim().replace("%", "").trim());
                            }
                            gpuInfo.setUtil(utilization);
                        }
                        Element processes = e.element("processes");
                        if (processes != null) {
                            // The process count is the number of process_info children; a GPU
                            // without a processes element counts 0.
                            List process_info = processes.elements("process_info");
                            if (process_info != null) {
                                gpuInfo.setProcessCount(process_info.size());
                            } else {
                                gpuInfo.setProcessCount(0);
                            }
                        } else {
                            gpuInfo.setProcessCount(0);
                        }
                        ls.add(gpuInfo);
                    }
                }

        } catch (Exception e) {
            // A failure at any GPU stops the loop, and the GPUs already added are still returned;
            // an unparseable report gives an empty list.
            e.printStackTrace();
        }
        return ls;
    }

    /*
     *@Get IO rate
     * @param String ioinfo1,String ioinfo2,String net
     * @return List<Double>
     * */
    public List<Double> iOInfo(String ioinfo1, String ioinfo2,String net) {
        //Receive, Transmit
        List<Double> IOinfo = new ArrayList<>();
        try {
            List<String> list = new ArrayList<>();
            List<String> receive = new ArrayList<>();//Statistics of uplink and downlink
            List<String> transmit = new ArrayList<>();
            list.add(ioinfo1);
            list.add(ioinfo2);
            // The earlier snapshot is processed first, so index 0 of receive and transmit holds
            // the earlier counter and index 1 the later one.
            for (int h = 0; h < 2; h++) {
                String[] info = list.get(h).split(String.valueOf('\n'));
                for (int j = 0; j < info.length; j++) {
                    // Lines are trimmed first because /proc/net/dev pads interface names with
                    // leading spaces, and the colon keeps "eth0" from matching a line for "eth01".
                    if (info[j].trim().startsWith(net+":")){
                        // Splitting on single spaces leaves empty tokens wherever columns are
                        // padded, and the loop below drops them; for "eth0: 1000 10 0 0 0 0 0 0
                        // 2000 20 ..." the kept list starts 1000, 10.
                        String[]IOByte=info[j].split(":")[1].trim().split(" ");
                        List<String> lists = new ArrayList<>();
                        for(int i=0;i<IOByte.length;i++) {
                            if(!IOByte[i].equals("")&&IOByte[i]!=null)
                            lists.add(IOByte[i]);
                        }
                        // In /proc/net/dev the first eight counters after the name are receive
                        // fields starting with bytes, and the ninth is transmit bytes, so indexes
                        // 0 and 8 are the two byte totals.
                        String receiveByte=lists.get(0);
                        String tbyte=lists.get(8);
                        receive.add(receiveByte);
                        transmit.add(tbyte);
                    }
                }
            }
            // Difference of the cumulative byte counters, converted to KiB. It throws, and returns
            // an empty list, unless the interface line was found in both snapshots.
            IOinfo.add((new BigDecimal(receive.get(1)).doubleValue()-(new BigDecimal(receive.get(0)).doubleValue()))/1024);
            // Worked example: transmit bytes 500000 then 510240 give 10240 / 1024 = 10.0 KiB,
            // which the constructor then divides by the elapsed seconds.
            IOinfo.add((new BigDecimal(transmit.get(1)).doubleValue()-new BigDecimal(transmit.get(0)).doubleValue())/1024);

        }catch (Exception e){
            e.printStackTrace();
        }
        return IOinfo;
    }

    /*
     *@Get IO rate
     * @param res CMD command line result
     * @return List<Double>
     * */
    public List<Double> gerIOInfo(String res,String net) {
        List<Double> list = new ArrayList<>();
        try {
            // The earlier /proc/net/dev snapshot sits between the IO markers and the later one
            // between the IOI markers; that order in the command is what makes later minus earlier
            // the bytes moved.
            String note1 = res.substring(res.indexOf(InsightConstants.MONITOR_IO) + InsightConstants.MONITOR_IO.length(),
                    res.lastIndexOf(InsightConstants.MONITOR_IO)).replace("\\n", "").trim();
            String note2 = res.substring(res.indexOf(InsightConstants.MONITOR_IOI) + InsightConstants.MONITOR_IOI.length(),
                    res.lastIndexOf(InsightConstants.MONITOR_IOI)).replace("\\n", "").trim();
            // Both snapshots must be non-empty, otherwise the list stays empty and the constructor
            // leaves the IO rates null.
            if (!note1.equals("") && note1 != null && !note2.equals("") && note2 != null) {
                list = iOInfo(note1, note2,net);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /*
     *@Get memory status
     * @param res CMD command line result
     * @return Memeory
     * */
    public Memeory MemsInfo(String res) {
        // This default with empty Swap and Virtual parts is returned when the section is missing
        // or any line fails to parse; values parsed before the failure are discarded then.
        Memeory memory = new Memeory(new Swap(), new Virtual());
        try {
            String note = res.substring(res.indexOf(InsightConstants.MONITOR_MEMORY) + InsightConstants.MONITOR_MEMORY.length(),
                    res.lastIndexOf(InsightConstants.MONITOR_MEMORY)).replace("\\n", "").trim();
            if (note != null && !note.equals("")) {
                String[] info = note.split(String.valueOf('\n'));
                Map<String, String> map = new HashMap<>();
                Swap swap = new Swap();
                Virtual virtual = new Virtual();
                for (int i = 0; i < info.length; i++) {
                    // Each matched /proc/meminfo line ends in " kB", so dropping the last two
                    // characters leaves the number plus a space that trim removes; "MemTotal:
                    // 16314248 kB" yields 16314248.
                    info[i] = info[i].substring(0, info[i].length() - 2);
                    // The key before the colon is matched exactly, so SwapCached, Active(anon)
                    // and the like do not overwrite Cached, Active or Inactive.
                    String key = info[i].split(":")[0].trim();
                    if (key.equals("MemTotal")) {
                        virtual.setTotal(Integer.valueOf(info[i].split(":")[1].trim()));
                    } else if (key.equals("MemFree")) {
                        virtual.setFree(Integer.valueOf(info[i].split(":")[1].trim()));
                    }else if(key.equals("MemAvailable")){
                        virtual.setAvailable(Integer.valueOf(info[i].split(":")[1].trim()));
                    }else if(key.equals("Buffers")){
                        virtual.setBuffers(Integer.valueOf(info[i].split(":")[1].trim()));
                    }else if(key.equals("Cached")){
                        virtual.setCached(Integer.valueOf(info[i].split(":")[1].trim()));
                    }
                    else if(key.equals("Active")){
                        virtual.setActive(Integer.valueOf(info[i].split(":")[1].trim()));
                    }
                    else if(key.equals("Inactive")){
                        virtual.setInactive(Integer.valueOf(info[i].split(":")[1].trim()));
                    }
                    else if (key.equals("SwapTotal")) {
                        swap.setTotal(Integer.valueOf(info[i].split(":")[1].trim()));
                    } else if (key.equals("SwapFree")) {
                        swap.setFree(Integer.valueOf(info[i].split(":")[1].trim()));
                    }
                }
                // Used is total minus free, and percent is a fraction rather than a percentage:
                // total 16000000 and free 4000000 give used 12000000 and percent 0.75.
                virtual.setUsed(virtual.getTotal() - virtual.getFree());
                virtual.setPercent(((float)(virtual.getUsed()) / (float)(virtual.getTotal())));
                // Shared comes from the free -m section, so it is in MiB while the other values
                // here are in kB; if getSMem returns null, Integer.valueOf throws and the default
                // Memeory is returned.
                virtual.setShared(Integer.valueOf(getSMem(res)));

                swap.setUsed(swap.getTotal() - swap.getFree());
                // With SwapTotal 0 the float division gives NaN rather than throwing, so a host
                // without swap reports a NaN percent.
                swap.setPercent(((float)(swap.getUsed()) / (float)(swap.getTotal())));
                memory = new Memeory(swap, virtual);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return memory;
    }

    /*
     *@Get shared memory size
     * @param res CMD command line result
     * @return String
     * */
    public String getSMem(String res) {
        String infos = null;
        try {
            String note = res.substring(res.indexOf(InsightConstants.MONITOR_MEMORY_USE) + InsightConstants.MONITOR_MEMORY_USE.length(),
                    res.lastIndexOf(InsightConstants.MONITOR_MEMORY_USE)).replace("\\n", "").trim();
            if (note != null && !note.equals("")) {
                String[] info = note.split(String.valueOf('\n'))[1].split(" ");
                int index = 0;
                int number = 0;
                // The fifth non-empty token is the shared column after Mem:, total, used and free;
                // for "Mem: 15932 4100 2300 512 9500 11000" that is "512".
                for (int i = 0; i < info.length; i++) {
                    if (info[i].trim().length() != 0) {
                        index++;
                        if (index == 5) {
                            number = i;
                            break;
                        }
                    }
                }
                // If the row has fewer than five tokens, number stays 0 and the first token, such
                // as "Mem:", is returned.
                infos = info[number];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    /*
     *@Get Host CPU usage rate
     * @param res CMD command line result
     * @return String
     * */
    public String cpuUseInfo(String res) {
        String cpuseinfo = "";
        try {
            // The section is one batch iteration of top, whose third line is the CPU summary, such
            // as "%Cpu(s):  1.2 us,  0.5 sy,  0.0 ni, 98.1 id, ...".
            String note = res.substring(res.indexOf(InsightConstants.MONITOR_CPU_USE) + InsightConstants.MONITOR_CPU_USE.length(),
                    res.lastIndexOf(InsightConstants.MONITOR_CPU_USE)).replace("\\n", "").trim();
            if (note != null && !note.equals("")) {
                String[] info = note.split(String.valueOf('\n'));
                String[] cpuuseinfo = info[2].split(",");
                // The fourth comma-separated field is the idle figure; trimming and keeping four
                // characters turns "98.1 id" into "98.1", "100.0 id" into "100." and "5.0 id" into
                // "5.0 ", all of which Float.valueOf accepts.
                cpuseinfo = cpuuseinfo[3].trim().substring(0, 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuseinfo;
    }


    /*
     *@Obtain CPU information through parsing ssh information
     * @param String res CMD command line result
     * @return List<CPU>
     * */
    public List<CPU> getCpuInfo(String res) {
        List<CPU> list = new ArrayList<>();
        try {
            String note = res.substring(res.indexOf(InsightConstants.MONITOR_CPU) + InsightConstants.MONITOR_CPU.length(),
                    res.lastIndexOf(InsightConstants.MONITOR_CPU)).replace("\\n", "").trim();
            if (note != null && !note.equals("")) {
                // Splitting on "processor" starts a new piece at each processor entry, so piece 0
                // holds whatever precedes the first entry and is skipped; each later piece begins
                // with its ": N" line.
                String[] cpuinfo = note.split("processor");
                for (int i = 1; i < cpuinfo.length; i++) {
                    CPU c = new CPU();
                    String[] info = cpuinfo[i].split(String.valueOf('\n'));
                    // The first line of a piece is the rest of "processor\t: 3", so the part after
                    // the colon gives index 3.
                    c.setIndex(Integer.valueOf(info[0].split(":")[1].trim()));
                    for (int j = 1; j < info.length; j++) {
                        // Requiring both words matches the "model name" line and not the bare
                        // "model" line; the physical id line is matched the same way.
                        if (info[j].contains("model") && info[j].contains("name")) {
                            c.setModel(info[j].split(":")[1].trim());
                        } else if (info[j].contains("physical") && info[j].contains("id")) {
                            c.setPhysicalId(info[j].split(":")[1].trim());
                        }
                    }
                    list.add(c);
                }
            }

        } catch (Exception e) {
            // A failure in any entry ends parsing, and the CPUs parsed before it are still
            // returned.
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Counts every gpu element parsed from the report, busy or not.
     */
    public int getGpuCount() {
        return gpuCount;
    }

    public void setGpuCount(int gpuCount) {
        this.gpuCount = gpuCount;
    }

    public int getUsedGpuCount() {
        return usedGpuCount;
    }

    public void setUsedGpuCount(int usedGpuCount) {
        this.usedGpuCount = usedGpuCount;
    }

    public Double getIoreceive() {
        return ioreceive;
    }

    public void setIoreceive(Double ioreceive) {
        this.ioreceive = ioreceive;
    }

    public Double getIotransmit() {
        return iotransmit;
    }

    public void setIotransmit(Double iotransmit) {
        this.iotransmit = iotransmit;
    }

    /**
     * gpuMemory, gpuMemUsage, memUsage and usage are set only through their setters; the Host
     * constructor leaves them 0.
     */
    public double getGpuMemory() {
        return gpuMemory;
    }

    public void setGpuMemory(double gpuMemory) {
        this.gpuMemory = gpuMemory;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDevices() {
        return devices;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }



    public List<CPU> getCpus() {
        return cpus;
    }

    public void setCpus(List<CPU> cpus) {
        this.cpus = cpus;
    }

    public List<GPU> getGpus() {
        return gpus;
    }

    public void setGpus(List<GPU> gpus) {
        this.gpus = gpus;
    }

    public double getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(double cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public double getGpuVMemory() {
        return gpuVMemory;
    }

    public void setGpuVMemory(double gpuVMemory) {
        this.gpuVMemory = gpuVMemory;
    }

    public double getGpuVMemoryUsage() {
        return gpuVMemoryUsage;
    }

    public void setGpuVMemoryUsage(double gpuVMemoryUsage) {
        this.gpuVMemoryUsage = gpuVMemoryUsage;
    }

    public double getGpuMemUsage() {
        return gpuMemUsage;
    }

    public void setGpuMemUsage(double gpuMemUsage) {
        this.gpuMemUsage = gpuMemUsage;
    }

    public double getMemUsage() {
        return memUsage;
    }

    public void setMemUsage(double memUsage) {
        this.memUsage = memUsage;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Memeory getMemeory() {
        return memeory;
    }

    public void setMemeory(Memeory memeory) {
        this.memeory = memeory;
    }

    /**
     * The Host constructor never sets network, so this returns null unless setNetwork was called.
     */
    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public double getUsage() {
        return usage;
    }

    public void setUsage(double usage) {
        this.usage = usage;
    }

    public Long getClusterId() {
        return clusterId;
    }

    public void setClusterId(Long clusterId) {
        this.clusterId = clusterId;
    }


}
