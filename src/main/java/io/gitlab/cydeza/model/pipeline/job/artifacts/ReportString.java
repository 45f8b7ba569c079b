/*
 * Report with a single string configuration, written as a scalar under its type; Lombok rejects
 * null arguments with NullPointerException.
 */
package io.gitlab.cydeza.model.pipeline.job.artifacts;

import java.util.Map;

import lombok.Getter;
import lombok.NonNull;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@Getter
public class ReportString extends Report {
    private final String configuration;

    public ReportString(@NonNull String type, @NonNull String configuration) {
        super(type);
        this.configuration = configuration;
    }

    @Override
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // Strings are immutable, so no copy is needed.
        yamlDto.put(type, configuration);
    }
}
