package io.gitlab.cydeza.model.pipeline.job.artifacts;

import io.gitlab.cydeza.model.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * The artifacts of a job.
 */
@Builder(toBuilder = true)
@Getter
public class Artifacts {
    private final List<Report> reports;

    /**
     * Private, so instances come only from the builder; the reports are held read-only.
     */
    private Artifacts(List<Report> reports) {
        this.reports = Utils.unmodifiableListOrNull(reports);
    }

    /**
     * Writes "artifacts", with each report under its type in "reports" when reports are set.
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        Map<String, Object> artifactsDto = new HashMap<>();
        // With reports unset, "artifacts" is still written, as an empty map. An empty list writes
        // an empty "reports" map.
        if (reports != null) {
            Map<String, Object> reportsDto = new HashMap<>();
            for (Report report : reports) {
                report.writeToYamlDto(reportsDto);
            }
            artifactsDto.put("reports", reportsDto);
        }
        yamlDto.put("artifacts", artifactsDto);
    }
}
