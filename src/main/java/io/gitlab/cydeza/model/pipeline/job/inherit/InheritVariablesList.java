package io.gitlab.cydeza.model.pipeline.job.inherit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * Represents a list of {@link io.gitlab.cydeza.model.pipeline.job.Variable}s which are to be made available to a
 * job
 *
 * @see InheritVariables
 */
@Builder(toBuilder = true)
@Getter
public class InheritVariablesList  extends InheritVariables {

    private final List<String> values;

    /**
     * Creates a new inherit variables model
     *
     * @param values List of variables to be made available to the job
     */
    public InheritVariablesList(@NonNull List<String> values) {
        // Read-only view backed by the caller's list; changes made to that list later still show
        // through.
        this.values = Collections.unmodifiableList(values);
    }

    /**
     * Adds the model to the YAML DTO
     *
     * @param yamlDto YAML DTO to add model to
     */
    @Override
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // Copied into a new mutable list for the DTO. An empty list still writes an empty
        // variables entry rather than omitting it.
        yamlDto.put("variables", new ArrayList<>(this.values));
    }

}
