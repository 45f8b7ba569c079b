/*
 * Report whose string-to-string configuration is written as a nested YAML mapping under its type.
 */
package io.gitlab.cydeza.model.pipeline.job.artifacts;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.NonNull;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@Getter
public class ReportMap extends Report {
    private final Map<String, String> configuration;

    public ReportMap(@NonNull String type, @NonNull Map<String, String> configuration) {
        super(type);
        // The map is stored as a read-only view, so getter callers cannot modify it.
        this.configuration = Collections.unmodifiableMap(configuration);
    }

    @Override
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // A fresh HashMap lets callers change the DTO without affecting this report.
        yamlDto.put(type, new HashMap<>(configuration));
    }
}
