/*
 * Lists the jobs that a job extends and writes them out as their ids under extends.
 */
package io.gitlab.cydeza.model.pipeline.job;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * Represents the list of jobs that should be extended by a job.
 */
@Builder(toBuilder = true)
@Getter
public class JobExtends {
    private final List<Job> jobs;

    public JobExtends(@NonNull List<Job> jobs) {
        this.jobs = Collections.unmodifiableList(jobs);
    }

    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // Only ids are written, so jobs with ids a and b give extends: [a, b].
        List<String> jobIds = new ArrayList<>();
        for (Job job : jobs) {
            jobIds.add(job.getId());
        }
        yamlDto.put("extends", jobIds);
    }
}
