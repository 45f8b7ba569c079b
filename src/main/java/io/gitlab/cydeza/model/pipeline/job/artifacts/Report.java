/*
 * Base for artifact reports, each writing its configuration into a YAML map keyed by its report
 * type.
 */
package io.gitlab.cydeza.model.pipeline.job.artifacts;

import java.util.Map;

import lombok.Getter;
import lombok.NonNull;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@Getter
public abstract class Report {
    protected final String type;

    protected Report(@NonNull String type) {
        this.type = type;
    }

    public abstract void writeToYamlDto(Map<String, Object> yamlDto);
}
