/*
 * Renders a list of cache definitions as a YAML list under the "cache" key, keeping their order.
 */
package io.gitlab.cydeza.model.pipeline.job.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

@Builder(toBuilder = true)
@Getter
public class Cache {
    private final @NonNull List<CacheDefinition> caches;

    public Cache(@NonNull List<CacheDefinition> caches) {
        this.caches = Collections.unmodifiableList(caches);
    }

    public void writeToYamlDto(Map<String, Object> yamlDto) {
        List<Map<String, Object>> cacheDtos = new ArrayList<>();
        for (CacheDefinition cache : caches) {
            // A separate map per definition stops one definition's entries from overwriting
            // another's.
            HashMap<String, Object> cacheDto = new HashMap<>();
            cache.writeToYamlDto(cacheDto);
            cacheDtos.add(cacheDto);
        }
        // An empty caches list still writes "cache" as an empty list.
        yamlDto.put("cache", cacheDtos);
    }
}
