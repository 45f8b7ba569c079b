/*
 * Writes allow_failure as a plain boolean value.
 */
package io.gitlab.cydeza.model.pipeline.job.allowfailure;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;

@Builder(toBuilder = true)
@Getter
public class AllowFailureBoolean extends AllowFailure {
    private final boolean allowFailure;

    public AllowFailureBoolean(boolean allowFailure) {
        this.allowFailure = allowFailure;
    }

    @Override
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // This form shares the allow_failure key with the exit-codes form, so in one map the later
        // write replaces the earlier one.
        yamlDto.put("allow_failure", allowFailure);
    }
}
