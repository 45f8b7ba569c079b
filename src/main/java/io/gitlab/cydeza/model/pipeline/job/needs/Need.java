package io.gitlab.cydeza.model.pipeline.job.needs;

import io.gitlab.cydeza.model.pipeline.job.Job;

import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * A job that must complete first, and whether its artifacts are downloaded.
 */
@NoArgsConstructor(access = AccessLevel.NONE)
@AllArgsConstructor
@Getter
@Builder(toBuilder = true)
public class Need {

	/**
	 * Job that is needed; written by its id.
	 */
	@NonNull
	private final Job job;

	/**
	 * Whether the job's artifacts are downloaded; left out when null.
	 */
	private final Boolean artifacts;

	public void writeToYamlDto(final Map<String, Object> yamlDto) {
		// Only the needed job's id is written here; none of its other parts. A null artifacts
		// leaves that key out.
		yamlDto.put("job", job.getId());
		if (artifacts != null) {
			yamlDto.put("artifacts", artifacts);
		}
	}

}
