package io.gitlab.cydeza.model.pipeline.job.retry;

import io.gitlab.cydeza.model.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Defines automated retries of a failed job per-failure-category.
 */
@NoArgsConstructor(access = AccessLevel.NONE)
@Getter
@Builder(toBuilder = true)
public class Retry {

	/**
	 * Number of times a job is retried.
	 */
	private final int max;

	/**
	 * List of failures categories for which retries should be truly made (otherwise the job fails as usual).
	 */
	private final List<RetryWhen> when;

	/**
	 * Private so instances come only from the builder; a null list is kept as null, which selects
	 * the short output form.
	 */
	private Retry(final int max, final List<RetryWhen> when) {
		this.max = max;
		this.when = Utils.unmodifiableListOrNull(when);
	}

	/**
	 * With "when" set the output is {retry: {max: 2, when: [...]}}; without it, just {retry: 2}.
	 */
	public void writeToYamlDto(final Map<String, Object> yamlDto) {
		if (when != null) {
			final Map<String, Object> retryDto = new HashMap<>();
			retryDto.put("max", max);
			final List<Object> whenDto = new ArrayList<>();
			for (final var retryWhen : when) {
				whenDto.add(retryWhen.toYamlString());
			}
			retryDto.put("when", whenDto);
			yamlDto.put("retry", retryDto);
		} else {
			yamlDto.put("retry", max);
		}
	}

}
