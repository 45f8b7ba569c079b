package io.gitlab.cydeza.model.pipeline.workflow;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/**
 * Controls the behaviour of the whole pipeline.
 */
@Builder(toBuilder = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Getter
public class Workflow {

    /**
     * May be null; "workflow" is still written then, as an empty map.
     */
    private final String name;

    /**
     * Writes "workflow" into the root map, with only the keys that are set.
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        Map<String, Object> workflowDto = new HashMap<>();
        if (name != null) {
            workflowDto.put("name", name);
        }
        // Written even with no name set, giving "workflow" an empty map, as the tests expect.
        yamlDto.put("workflow", workflowDto);
    }
}
