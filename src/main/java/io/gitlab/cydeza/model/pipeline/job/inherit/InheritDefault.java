package io.gitlab.cydeza.model.pipeline.job.inherit;

import java.util.Map;

/**
 * Represents available {@link InheritDefault} keywords derived from the default section of the pipeline without
 * passing the entire section to a job
 */
public abstract class InheritDefault {

    /**
     * Adds the model to the YAML DTO
     *
     * @param yamlDto YAML DTO to add {@link InheritDefault} to
     */
    public abstract void writeToYamlDto(Map<String, Object> yamlDto);

}
