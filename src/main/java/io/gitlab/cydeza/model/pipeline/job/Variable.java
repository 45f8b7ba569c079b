package io.gitlab.cydeza.model.pipeline.job;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * A CI/CD variable of a pipeline or a job.
 */
@Builder(toBuilder = true)
@AllArgsConstructor
@Getter
public class Variable {

    /**
     * Both key and value are required; the constructor and builder throw NullPointerException on
     * either being null.
     */
    @NonNull
    private final String key;
    @NonNull
    private final String value;

    /**
     * Puts {@code key: value} into the given variables map, replacing a variable of the same key.
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        yamlDto.put(key, value);
    }
}
