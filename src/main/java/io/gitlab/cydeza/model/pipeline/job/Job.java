/*
 * Models one pipeline job and turns it into the map that a YAML dumper writes under the job's id.
 * A job is built once through its builder, and only the id is required. writeToYamlDto puts stage
 * and script itself and has each nested part that is set write its own keyword into the job's map.
 * It then folds secrets and variables into maps keyed by id or key. A job with nothing but an id
 * writes an empty map.
 */
package io.gitlab.cydeza.model.pipeline.job;

import io.gitlab.cydeza.model.Utils;
import io.gitlab.cydeza.model.pipeline.job.allowfailure.AllowFailure;
import io.gitlab.cydeza.model.pipeline.job.artifacts.Artifacts;
import io.gitlab.cydeza.model.pipeline.job.cache.Cache;
import io.gitlab.cydeza.model.pipeline.job.environment.Environment;
import io.gitlab.cydeza.model.pipeline.job.idtokens.IdTokens;
import io.gitlab.cydeza.model.pipeline.job.inherit.Inherit;
import io.gitlab.cydeza.model.pipeline.job.needs.Needs;
import io.gitlab.cydeza.model.pipeline.job.parallel.Parallel;
import io.gitlab.cydeza.model.pipeline.job.release.Release;
import io.gitlab.cydeza.model.pipeline.job.retry.Retry;
import io.gitlab.cydeza.model.pipeline.job.secrets.Secret;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * Represents a job of a pipeline, written under its id.
 */
@Builder(toBuilder = true)
@Getter
public class Job {
    private final String id;
    private final String stage;
    private final List<String> script;
    private final JobExtends jobExtends;
    private final AllowFailure allowFailure;
    private final Artifacts artifacts;
    private final Cache cache;
    private final Environment environment;
    private final IdTokens idTokens;
    private final Inherit inherit;
    private final Needs needs;
    private final Parallel parallel;
    private final Release release;
    private final Retry retry;
    private final List<Secret> secrets;
    private final List<Variable> variables;

    /**
     * The id is required: a null id throws NullPointerException, so a builder given no id fails at
     * build(). The three lists become read-only views, or stay null when unset.
     */
    private Job(@NonNull String id, String stage, List<String> script, JobExtends jobExtends, AllowFailure allowFailure,
            Artifacts artifacts, Cache cache, Environment environment, IdTokens idTokens, Inherit inherit, Needs needs,
            Parallel parallel, Release release, Retry retry, List<Secret> secrets, List<Variable> variables) {
        this.id = id;
        this.stage = stage;
        this.script = Utils.unmodifiableListOrNull(script);
        this.jobExtends = jobExtends;
        this.allowFailure = allowFailure;
        this.artifacts = artifacts;
        this.cache = cache;
        this.environment = environment;
        this.idTokens = idTokens;
        this.inherit = inherit;
        this.needs = needs;
        this.parallel = parallel;
        this.release = release;
        this.retry = retry;
        this.secrets = Utils.unmodifiableListOrNull(secrets);
        this.variables = Utils.unmodifiableListOrNull(variables);
    }

    /**
     * Puts the job's own map, holding only the parts that are set, under its id in the root map.
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // A HashMap keeps no order, so the order of the writes below does not fix the order of
        // keys in the output.
        var jobDto = new HashMap<String, Object>();
        if (stage != null) {
            jobDto.put("stage", stage);
        }
        if (script != null) {
            jobDto.put("script", new ArrayList<>(script));
        }
        if (jobExtends != null) {
            jobExtends.writeToYamlDto(jobDto);
        }
        if (allowFailure != null) {
            allowFailure.writeToYamlDto(jobDto);
        }
        if (artifacts != null) {
            artifacts.writeToYamlDto(jobDto);
        }
        if (cache != null) {
            cache.writeToYamlDto(jobDto);
        }
        if (environment != null) {
            environment.writeToYamlDto(jobDto);
        }
        if (idTokens != null) {
            idTokens.writeToYamlDto(jobDto);
        }
        if (inherit != null) {
            inherit.writeToYamlDto(jobDto);
        }
        if (needs != null) {
            needs.writeToYamlDto(jobDto);
        }
        if (parallel != null) {
            parallel.writeToYamlDto(jobDto);
        }
        if (release != null) {
            release.writeToYamlDto(jobDto);
        }
        if (retry != null) {
            retry.writeToYamlDto(jobDto);
        }
        // Every secret writes into one shared map, under its id as the tests show. An empty list
        // still writes an empty secrets map.
        if (secrets != null) {
            Map<String, Object> secretsDto = new HashMap<>();
            for (Secret secret : secrets) {
                secret.writeToYamlDto(secretsDto);
            }
            jobDto.put("secrets", secretsDto);
        }
        // Variable.writeToYamlDto puts key: value, so the last duplicate wins; for example A=1
        // followed by A=2 writes A: 2.
        if (variables != null) {
            Map<String, Object> variablesDto = new HashMap<>();
            for (Variable variable : variables) {
                variable.writeToYamlDto(variablesDto);
            }
            jobDto.put("variables", variablesDto);
        }
        // Map.put replaces any entry already held under this id in the root map.
        yamlDto.put(id, jobDto);
    }
}
