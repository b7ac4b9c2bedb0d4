/*
 * Gathers the fixed codes the program compares against: flow and task statuses, priorities, run
 * and runner modes, component and cluster kinds, config keys, paging sizes, log names and markers
 * that split monitor output. Each is a public static final constant on a final class, which holds
 * no state.
 */
package com.datastax.remote.constants;

public final class InsightConstants {

    /** 项目模板：模板 */
    public static final String TEMPLATE_TYPE_TEMPLATE = "1";

    /** 项目模板：例子 */
    public static final String TEMPLATE_TYPE_EXAMPLE = "2";

    /** 临时目录 */
    public static final String KEY_TEMP_PATH = "temp.path";

    /** 文件存储根目录 */
    public static final String KEY_FILE_STORE = "store.path";

    /** 算子类型：分支 */
    public static final int MODEL_NODE_BRANCH = 1;

    /** 算子类型：叶子 */
    public static final int MODEL_NODE_LEAF = 2;

    /** Flow状态：未运行 */
    public static final int FLOW_STATUS_NOT_RUNNING = 0;

    /** Flow状态：运行 */
    public static final int FLOW_STATUS_RUNNING = 2;

    /** Flow状态：运行成功 */
    public static final int FLOW_STATUS_SUCCESS = 1;

    /** Flow状态：运行失败 */
    public static final int FLOW_STATUS_FAILED = -1;

    /**
     * A string marker, unlike the int flow status codes above, which run not running 0, success 1,
     * running 2, failed -1, so compare them by equality, not by order.
     */
    public static final String FLOW_STATUS_END = "END";

    /** Flow永久性状态 */
    public static final String FLOW_STATUS = "flow_status";

    /** Flow状态：等待 */
    public static final String TASK_STATUS_WAITING = "waiting";

    /** Flow状态：运行 */
    public static final String TASK_STATUS_RUNNING = "running";

    /** Flow状态：运行成功 */
    public static final String TASK_STATUS_SUCCESS = "success";

    /** Flow状态：运行失败 */
    public static final String TASK_STATUS_FAILED = "failed";

    /** 优先级 */
    public static final String PRIORER_HIGH = "high";
    /**
     * The priority values are lower-case strings, so matching them with equals is case-sensitive.
     */
    public static final String PRIORER_MIDDLE = "middle";
    public static final String PRIORER_LOW = "low";

    /** 运行模式 */
    public static final String RUN_MODE_CLIENT = "client";
    public static final String RUN_MODE_CLUSTER = "cluster";

    /** cache key for class */
    public static final String CACHE_KEY_CLASSES = "classes";

    /** cache key for method */
    public static final String CACHE_KEY_METHODS = "methods";

    /** ********************************** 组件、算法相关常量 *************************************** */

    /** 组件平台 */
    public static final String PLATFORM_SPARK  = "spark";
    public static final String PLATFORM_PY = "python";

    /** 组件类型 */
    public static final String COMPONENT_PREPROCESS = "preprocess";
    public static final String COMPONENT_ALGORITHM = "algorithm";
    public static final String COMPONENT_CUSTOM = "customComponent";
    public static final String COMPONENT_POLICE = "police";
    public static final String COMPONENT_NLP = "nlp";
    public static final String COMPONENT_FINANCE = "finance";

    /** 组件分类 : 算法类型 */
    public static final String ALGORITHM_MACHINE = "machine";
    public static final String ALGORITHM_DEEP = "deep";

    /** python 组件框架 */
    public static final String PYTYPE_KERAS = "keras";
    public static final String PYTYPE_CAFFE = "caffe";
    public static final String PYTYPE_MXNET = "mxnet";
    /**
     * Named as a platform but grouped here with the python framework codes keras, caffe and mxnet.
     */
    public static final String PLATFORM_TENSORFLOW = "tensorflow";

    /** python集群中包含的组件 */
    public static final String CLUSTER_CDH = "cdh";
    public static final String CLUSTER_HDP = "hdp";
    public static final String CLUSTER_HADOOP = "hadoop";
    public static final String CLUSTER_MESOS = "mesos";
    public static final String CLUSTER_TF_SERVING = "tf_serving";
    public static final String CLUSTER_GPU = "gpu";
    /**
     * CLUSTER_K8S uses the full word kubernetes, not the short name.
     */
    public static final String CLUSTER_K8S = "kubernetes";

    /** 组件运行方式 */
    public static final int MODE_LOCAL_RUNNER  = 1;
    /**
     * Runner modes run 1 through 7 with no gaps or repeats, so each int maps to one runner.
     */
    public static final int MODE_REMOTE_RUNNER = 2;
    public static final int MODE_SERVING_RUNNER = 3;
    public static final int MODE_LOCAL_DOCKER  = 4;
    public static final int MODE_REMOTE_DOCKER = 5;
    public static final int MODE_K8S_RUNNER = 6;
    public static final int MODE_GPU_RUNNER = 7;


    /** str 分隔符 */
    public static final String  separator = "::";

    /** 分页处理 */
    public static final int RECORES_PER_PAGE = 10;

    /**
     * Paging sizes: 10 per page for records, 100 per page for lines.
     */
    public static final int LINES_PER_PAGE = 100;

    public static final String REMOTE_PY_MONITOR = "py_monitor.service";

    // 启动模式
    public static final int ML_MODE_LOCAL = 1;
    /**
     * Launch modes 1 to 4 are numbered apart from the runner modes above, so 2 means yarn here but
     * remote runner there.
     */
    public static final int ML_MODE_YARN = 2;
    public static final int ML_MODE_MESOS_CLIENT = 3;
    public static final int ML_MODE_MESOS_CLUSTER = 4;
    public static final int MESOS_PORT = 5050;


    /** linux容器日志 */
    public static final String LOCAL_LOG = "local";
    public static final String LOCAL_LOG_STDOUT = "stdout";
    public static final String YARN_LOG_STDERR = "stderr";
    /**
     * LOCAL_LOG_STDOUT and YARN_LOG_STDOUT are both stdout, so the value alone cannot tell which
     * log source it came from.
     */
    public static final String YARN_LOG_STDOUT = "stdout";

    public static final String MODEL_CURRENCY = "currency";
    public static final String MODEL_PROJECT = "project";
    public static final String MODEL_CUSTOM = "custom";

    /** flow运行方式 */
    public static final long FLOW_RUN = 1;
    /**
     * Flow run kinds are long, not int, numbered 1 to 3.
     */
    public static final long FLOW_SCHEDULE = 2;
    public static final long WORK_SCHEDULE = 3;

    /**
     * The standard charset name, accepted by Charset.forName and String.getBytes.
     */
    public static final String CHARSET_UTF8 = "UTF-8";

    // 监控输出分隔标记
    public static final String MONITOR_GPU = "--ccb-split-gpu--";
    /**
     * All markers share one prefix and end in two dashes, so none appears inside another: the cpu
     * marker is not found within the cpuuse or cpucore marker, nor the memory marker within
     * memoryuse.
     */
    public static final String MONITOR_HOSTNAME = "--ccb-split-hostname--";
    public static final String MONITOR_CPU = "--ccb-split-cpu--";
    public static final String MONITOR_MEMORY = "--ccb-split-memory--";
    public static final String MONITOR_CPU_USE = "--ccb-split-cpuuse--";
    public static final String MONITOR_MEMORY_USE = "--ccb-split-memoryuse--";
    public static final String MONITOR_IO = "--ccb-split-IO1--";
    public static final String MONITOR_IOI = "--ccb-split-IO2--";
    public static final String MONITOR_CPU_CORE = "--ccb-split-cpucore--";


}
