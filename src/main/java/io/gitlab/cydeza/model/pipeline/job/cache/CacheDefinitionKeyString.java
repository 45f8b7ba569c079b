/*
 * Cache key given as a plain string, written under the "key" entry of a map; null is rejected.
 */
package io.gitlab.cydeza.model.pipeline.job.cache;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

@Builder(toBuilder = true)
@Getter
public class CacheDefinitionKeyString extends CacheDefinitionKey {
    private final @NonNull String value;

    public CacheDefinitionKeyString(@NonNull String value) {
        this.value = value;
    }

    @Override
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // Replaces any existing "key" entry in the map.
        yamlDto.put("key", value);
    }
}
