package io.gitlab.cydeza.model.pipeline.job.inherit;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * Represents whether or not global {@link io.gitlab.cydeza.model.pipeline.job.Variable}s are available to a job
 *
 * @see InheritVariables
 */
@Builder(toBuilder = true)
@Getter
public class InheritVariablesBoolean extends InheritVariables {

    private boolean value;

    /**
     * Creates a new inherit variables model
     *
     * @param value Value defining whether or not global variables are available to the job
     */
    public InheritVariablesBoolean(boolean value) {
        this.value = value;
    }

    /**
     * Adds the model to the YAML DTO
     *
     * @param yamlDto YAML DTO to add model to
     */
    @Override
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // Writes a plain boolean under variables; InheritVariablesList uses the same key with a
        // list, so only one form can appear in a given map.
        yamlDto.put("variables", this.value);
    }

}
