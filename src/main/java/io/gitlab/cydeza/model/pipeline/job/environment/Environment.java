/*
 * Holds a job's environment settings and writes them into a YAML data map under the key
 * "environment". Only the name is required. Every other setting is optional and is left out of the
 * output when null. The stop job is written as its id, not as a nested map.
 */
package io.gitlab.cydeza.model.pipeline.job.environment;

import io.gitlab.cydeza.model.pipeline.job.Job;

import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * An environment for a {@link Job}
 */
@Builder(toBuilder = true)
@Getter
public class Environment {

    private final String name;
    private final String url;
    private final Job onStop;
    private final EnvironmentAction action;
    private final String autoStopIn;
    private final DeploymentTier deploymentTier;

    /**
     * Private, so instances come from the builder; Lombok's NonNull check throws
     * NullPointerException here when name is null.
     */
    private Environment(
            @NonNull String name,
            String url,
            Job onStop,
            EnvironmentAction action,
            String autoStopIn,
            DeploymentTier deploymentTier) {
        this.name = name;
        this.url = url;
        this.onStop = onStop;
        this.action = action;
        this.autoStopIn = autoStopIn;
        this.deploymentTier = deploymentTier;
    }

    /**
     * Adds the environment to the YAML DTO
     *
     * @param yamlDto YAML DTO to add environment to
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // A new map is built on each call, so a second call replaces an earlier "environment"
        // entry in yamlDto rather than merging with it.
        Map<String, Object> environmentDto = new HashMap<>();

        environmentDto.put("name", name);

        if (url != null) {
            environmentDto.put("url", url);
        }

        if (onStop != null) {
            // Only the referenced job's id is written, which links the two jobs without copying
            // the stop job's settings.
            environmentDto.put("on_stop", onStop.getId());
        }

        if (action != null) {
            environmentDto.put("action", action.toYamlString());
        }

        if (autoStopIn != null) {
            environmentDto.put("auto_stop_in", autoStopIn);
        }

        if (deploymentTier != null) {
            environmentDto.put("deployment_tier", deploymentTier.toYamlString());
        }

        // Map.put overwrites any existing "environment" key in the caller's map.
        yamlDto.put("environment", environmentDto);
    }

}
