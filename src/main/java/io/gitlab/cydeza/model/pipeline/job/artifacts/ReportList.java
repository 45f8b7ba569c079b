/*
 * Report whose list-of-strings configuration is written as a YAML sequence under its type.
 */
package io.gitlab.cydeza.model.pipeline.job.artifacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.NonNull;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@Getter
public class ReportList extends Report {
    private final List<String> configuration;

    public ReportList(@NonNull String type, @NonNull List<String> configuration) {
        super(type);
        // The list is stored as a read-only view, so getter callers cannot modify it.
        this.configuration = Collections.unmodifiableList(configuration);
    }

    @Override
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // A fresh ArrayList lets callers change the DTO without affecting this report.
        yamlDto.put(type, new ArrayList<>(configuration));
    }
}
