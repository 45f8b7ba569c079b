package io.gitlab.cydeza.model.pipeline.job.inherit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * Represents a list of {@link InheritDefault} keywords which are to be made available to a job
 *
 * @see InheritDefault
 */
@Builder(toBuilder = true)
@Getter
public class InheritDefaultList extends InheritDefault {

    private final List<String> values;

    /**
     * Creates a new inherit default model
     *
     * @param values List of keywords to be made available to the job
     */
    public InheritDefaultList(@NonNull List<String> values) {
        this.values = Collections.unmodifiableList(values);
    }

    /**
     * Adds the model to the YAML DTO
     *
     * @param yamlDto YAML DTO to add model to
     */
    @Override
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // Copied into a new mutable list so the DTO does not share the read-only view. An empty
        // list still writes an empty default entry.
        yamlDto.put("default", new ArrayList<>(this.values));
    }

}
