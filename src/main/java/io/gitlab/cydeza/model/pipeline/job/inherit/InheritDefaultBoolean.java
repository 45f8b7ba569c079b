package io.gitlab.cydeza.model.pipeline.job.inherit;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * Represents whether or not a given {@link InheritDefault} keyword from the default section is available to a job
 *
 * @see InheritDefault
 */
@Builder(toBuilder = true)
@Getter
public class InheritDefaultBoolean extends InheritDefault {

    private boolean value;

    /**
     * Creates a new inherit default model
     *
     * @param value Value defining whether or not a given keyword is available to the job
     */
    public InheritDefaultBoolean(boolean value) {
        this.value = value;
    }

    /**
     * Adds the model to the YAML DTO
     *
     * @param yamlDto YAML DTO to add model to
     */
    @Override
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // Writes a plain boolean under default; InheritDefaultList uses the same key with a list,
        // so only one form can appear in a given map.
        yamlDto.put("default", this.value);
    }

}
