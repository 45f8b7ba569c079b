package io.gitlab.cydeza.model.pipeline.job.parallel;

import java.util.Map;

/**
 * Base class of "running multiple instances of a job".
 * <p>
 * See {@code ParallelNumber} and {@code ParallelMatrix}.
 */
public abstract class Parallel {

	/**
	 * Subclasses write under the "parallel" key: a plain number or a matrix mapping.
	 */
	public abstract void writeToYamlDto(Map<String, Object> yamlDto);

}
