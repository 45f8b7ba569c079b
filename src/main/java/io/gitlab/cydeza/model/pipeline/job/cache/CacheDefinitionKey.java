/*
 * Base for cache keys that write themselves into a YAML map.
 */
package io.gitlab.cydeza.model.pipeline.job.cache;

import java.util.Map;

public abstract class CacheDefinitionKey {

    public abstract void writeToYamlDto(Map<String, Object> yamlDto);
}
