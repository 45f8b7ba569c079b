/*
 * Holds the top-level parts of a GitLab CI pipeline and flattens them, through toYamlDto, into one
 * nested structure of plain maps and lists. Each part writes itself through its own
 * writeToYamlDto. The default, workflow and job parts write straight into the root map, while
 * includes and variables are collected into their own sub-structures first. A part left null adds
 * no key at all.
 */
package io.gitlab.cydeza.model.pipeline;

import io.gitlab.cydeza.model.Utils;
import io.gitlab.cydeza.model.pipeline.job.Job;
import io.gitlab.cydeza.model.pipeline.job.Variable;
import io.gitlab.cydeza.model.pipeline.workflow.Workflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * Represents the root of a GitLab CI pipeline.
 */
@Builder(toBuilder = true)
@Getter
public class Pipeline {
    private final PipelineDefault pipelineDefault;
    private final List<PipelineInclude> include;
    private final List<String> stages;
    private final Workflow workflow;
    private final List<Job> jobs;
    private final List<Variable> variables;

    /**
     * Include, stages and jobs pass through Utils.unmodifiableListOrNull. A field that is null
     * here later means its key is left out of the DTO.
     */
    private Pipeline(PipelineDefault pipelineDefault, List<PipelineInclude> include, List<String> stages, Workflow workflow, List<Job> jobs, List<Variable> variables) {
        this.pipelineDefault = pipelineDefault;
        this.include = Utils.unmodifiableListOrNull(include);
        this.stages = Utils.unmodifiableListOrNull(stages);
        this.workflow = workflow;
        this.jobs = Utils.unmodifiableListOrNull(jobs);
        this.variables = variables;
    }

    /**
     * Builds a new HashMap on each call, so the keys in the result come in no set order.
     */
    public Map<String, Object> toYamlDto() {
        var yamlDto = new HashMap<String, Object>();

        if (pipelineDefault != null) {
            pipelineDefault.writeToYamlDto(yamlDto);
        }
        // Each include gets its own map inside a list under include. For example, two entries give
        // include: [{local: ...}, {project: ..., file: [...]}].
        if (include != null) {
            var includesDto = new ArrayList<Map<String, Object>>();
            for (PipelineInclude pipelineInclude : include) {
                var includeDto = new HashMap<String, Object>();
                pipelineInclude.writeToYamlDto(includeDto);
                includesDto.add(includeDto);
            }
            yamlDto.put("include", includesDto);
        }
        if (workflow != null) {
            workflow.writeToYamlDto(yamlDto);
        }
        if (stages != null) {
            // The list is copied so the DTO never shares the list held by this object.
            yamlDto.put("stages", new ArrayList<>(stages));
        }
        if (jobs != null) {
            // Jobs write into the root map itself, so each job's entries share the root map's key
            // space with stages and include.
            for (Job job : jobs) {
                job.writeToYamlDto(yamlDto);
            }
        }
        if (variables != null) {
            // Each variable adds its own entries to one shared sub-map, which is then stored under
            // variables. An empty list still yields an empty variables map.
            Map<String, Object> variablesDto = new HashMap<>();
            for (Variable variable : variables) {
                variable.writeToYamlDto(variablesDto);
            }
            yamlDto.put("variables", variablesDto);
        }

        return yamlDto;
    }
}
