/*
 * Holds the keywords of a pipeline's "default" block and writes them into the root YAML map as one
 * nested map. Every part is optional. writeToYamlDto adds a key only for the parts that are set,
 * and each nested part writes its own keyword into that same default map.
 */
package io.gitlab.cydeza.model.pipeline;

import io.gitlab.cydeza.model.Utils;
import io.gitlab.cydeza.model.pipeline.job.artifacts.Artifacts;
import io.gitlab.cydeza.model.pipeline.job.cache.Cache;
import io.gitlab.cydeza.model.pipeline.job.idtokens.IdTokens;
import io.gitlab.cydeza.model.pipeline.job.retry.Retry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * Represents the default keywords that every job of a pipeline inherits.
 */
@Builder(toBuilder = true)
@Getter
public class PipelineDefault {
    private final String image;
    private final List<String> beforeScript;
    private final Artifacts artifacts;
    private final Cache cache;
    private final IdTokens idTokens;
    private final Retry retry;

    /**
     * Every field is fixed here. The script list is kept as a read-only view, and null stays null,
     * so an unset keyword is later left out.
     */
    private PipelineDefault(String image, List<String> beforeScript, Artifacts artifacts, Cache cache, IdTokens idTokens, Retry retry) {
        this.image = image;
        this.beforeScript = Utils.unmodifiableListOrNull(beforeScript);
        this.artifacts = artifacts;
        this.cache = cache;
        this.idTokens = idTokens;
        this.retry = retry;
    }

    /**
     * Writes "default" into the root map, with only the keywords that are set.
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        var defaultDto = new HashMap<String, Object>();
        if (image != null) {
            defaultDto.put("image", image);
        }
        if (beforeScript != null) {
            // The map gets its own ArrayList copy instead of the model's read-only view.
            defaultDto.put("before_script", new ArrayList<>(beforeScript));
        }
        if (artifacts != null) {
            artifacts.writeToYamlDto(defaultDto);
        }
        if (cache != null) {
            cache.writeToYamlDto(defaultDto);
        }
        if (idTokens != null) {
            idTokens.writeToYamlDto(defaultDto);
        }
        if (retry != null) {
            retry.writeToYamlDto(defaultDto);
        }
        // The "default" key is put even when no keyword is set, which gives an empty map.
        yamlDto.put("default", defaultDto);
    }
}
