package io.gitlab.cydeza.model.pipeline.job.cache;

import io.gitlab.cydeza.model.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * One cache of a {@link Cache}: its key and the paths it holds.
 */
@Builder(toBuilder = true)
@Getter
public class CacheDefinition {
    private final CacheDefinitionKey key;
    private final List<String> paths;

    private CacheDefinition(CacheDefinitionKey key, List<String> paths) {
        this.key = key;
        this.paths = Utils.unmodifiableListOrNull(paths);
    }

    /**
     * Writes the key and the paths that are set into the definition's own map.
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // Writes into the map given by the caller, not a nested one, so key and paths sit side by
        // side. An unset key is simply left out.
        if (key != null) {
            key.writeToYamlDto(yamlDto);
        }
        if (paths != null) {
            yamlDto.put("paths", new ArrayList<>(paths));
        }
    }
}
