import com.alibaba.fastjson.JSON;
import com.datastax.remote.dto.GPUClusterDTO;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Example: reads a cluster JSON file and a hosts JSON file, reaches each host over SSH and prints
 * the cluster summary as JSON. Run by `mvn -q compile exec:exec` (see README.md).
 */
public class ClusterSummary {

    public static void main(String[] args) throws Exception {
        String clusterJson = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        String hostsJson = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        System.out.println(JSON.toJSONString(new GPUClusterDTO(clusterJson, hostsJson), true));
    }
}
