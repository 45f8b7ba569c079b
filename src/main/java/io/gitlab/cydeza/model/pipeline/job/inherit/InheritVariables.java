package io.gitlab.cydeza.model.pipeline.job.inherit;

import java.util.Map;

/**
 * Represents whether or not global {@link io.gitlab.cydeza.model.pipeline.job.Variable}s are available to a job
 */
public abstract class InheritVariables {

    /**
     * Adds the model to the YAML DTO
     *
     * @param yamlDto YAML DTO to add model to
     */
    public abstract void writeToYamlDto(Map<String, Object> yamlDto);

}
