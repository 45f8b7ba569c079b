/*
 * Describes one include entry of a pipeline and copies each field that is set into a map under its
 * GitLab key, skipping null fields. Pipeline calls writeToYamlDto once per entry, each time with a
 * fresh map.
 */
package io.gitlab.cydeza.model.pipeline;

import io.gitlab.cydeza.model.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * Represents the include entry of a pipeline.
 */
@Builder(toBuilder = true)
@Getter
public class PipelineInclude {
    private final String local;
    private final String project;
    private final List<String> file;
    private final String ref;
    private final String remote;
    private final String template;

    /**
     * Only file passes through Utils.unmodifiableListOrNull. The other fields are stored as given.
     */
    private PipelineInclude(String local, String project, List<String> file, String ref, String remote, String template) {
        this.local = local;
        this.project = project;
        this.file = Utils.unmodifiableListOrNull(file);
        this.ref = ref;
        this.remote = remote;
        this.template = template;
    }

    /**
     * Fields are written independently, so nothing here stops, say, local and project from both
     * being set, and then both keys appear.
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        if (local != null) {
            yamlDto.put("local", local);
        }
        if (project != null) {
            yamlDto.put("project", project);
        }
        if (file != null) {
            // The list is copied so the resulting map holds its own list.
            yamlDto.put("file", new ArrayList<>(file));
        }
        if (ref != null) {
            yamlDto.put("ref", ref);
        }
        if (remote != null) {
            yamlDto.put("remote", remote);
        }
        if (template != null) {
            yamlDto.put("template", template);
        }
    }

}
