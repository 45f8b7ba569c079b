package io.gitlab.cydeza.model.pipeline.job.needs;

import java.util.Map;

/**
 * Base class of "inputs from prior jobs".
 * <p>
 * See {@code NeedsList} and {@code NeedsPipeline}.
 */
public abstract class Needs {

	/**
	 * Subclasses put their form under the "needs" key of the given map, overwriting any value
	 * already there.
	 */
	public abstract void writeToYamlDto(Map<String, Object> yamlDto);

}
