/*
 * Base type for the allow_failure forms, each writing its own value.
 */
package io.gitlab.cydeza.model.pipeline.job.allowfailure;

import java.util.Map;

public abstract class AllowFailure {
    public abstract void writeToYamlDto(Map<String, Object> yamlDto);
}
