/*
 * Writes allow_failure as a nested map holding an exit_codes list, for jobs that may fail only
 * with the given exit codes.
 */
package io.gitlab.cydeza.model.pipeline.job.allowfailure;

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
public class AllowFailureExitCodes extends AllowFailure {
    private final List<Integer> exitCodes;

    public AllowFailureExitCodes(@NonNull List<Integer> exitCodes) {
        this.exitCodes = Collections.unmodifiableList(exitCodes);
    }

    @Override
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        var allowFailureDto = new HashMap<String, Object>();
        // For example, codes 137 and 255 give allow_failure: {exit_codes: [137, 255]}. The list is
        // copied so the map does not share the view.
        allowFailureDto.put("exit_codes", new ArrayList<>(exitCodes));
        yamlDto.put("allow_failure", allowFailureDto);
    }
}
