package io.gitlab.cydeza.model.pipeline.job.inherit;

import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * Configuration for inheriting default values defined globally for default keywords and variables
 */
@Builder(toBuilder = true)
@Getter
public class Inherit {

    private final InheritDefault inheritDefault;
    private final InheritVariables inheritVariables;

    /**
     * Creates a new inherit model
     *
     * @param inheritDefault   Specification of {@link InheritDefault} keywords
     * @param inheritVariables Specification of {@link InheritVariables}
     */
    private Inherit(
            InheritDefault inheritDefault,
            InheritVariables inheritVariables) {
        this.inheritDefault = inheritDefault;
        this.inheritVariables = inheritVariables;
    }

    /**
     * Adds the inherit definitions to the YAML DTO
     *
     * @param yamlDto YAML DTO to add the inherit definitions to
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // Both parts are optional; if neither is set, an empty inherit map is still written.
        Map<String, Object> inheritDto = new HashMap<>();

        if (inheritDefault != null) {
            // Both kinds of InheritDefault write the same default key, and the variables kinds
            // write variables, so these two calls never overwrite each other.
            inheritDefault.writeToYamlDto(inheritDto);
        }

        if (inheritVariables != null) {
            inheritVariables.writeToYamlDto(inheritDto);
        }

        // Replaces any existing inherit entry in the target map.
        yamlDto.put("inherit", inheritDto);
    }

}
