package io.gitlab.cydeza.model.pipeline.job.parallel;

import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Runs a specified count of job instances in parallel.
 */
@NoArgsConstructor(access = AccessLevel.NONE)
@AllArgsConstructor
@Getter
@Builder(toBuilder = true)
public class ParallelNumber extends Parallel {

	/**
	 * Number of instances.
	 */
	private final int number;

	/**
	 * The number is written as is, with no range check; zero or negative values pass through
	 * unchanged.
	 */
	@Override
	public void writeToYamlDto(final Map<String, Object> yamlDto) {
		yamlDto.put("parallel", number);
	}

}
