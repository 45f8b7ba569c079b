/*
 * Models a job's need on another pipeline and writes it into a YAML-bound map, holding only the
 * pipeline string given at construction.
 */
package io.gitlab.cydeza.model.pipeline.job.needs;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * Input from another pipeline.
 */
@NoArgsConstructor(access = AccessLevel.NONE)
@AllArgsConstructor
@Getter
@Builder(toBuilder = true)
public class NeedsPipeline extends Needs {

	/**
	 * Pipeline whose artifacts are needed.
	 */
	@NonNull
	private final String pipeline;

	@Override
	public void writeToYamlDto(final Map<String, Object> yamlDto) {
		// Unlike NeedsList, which writes a list, this writes one nested map, giving needs:
		// {pipeline: <value>}; put replaces any earlier "needs" entry in yamlDto.
		final Map<String, Object> needsDto = new HashMap<>();
		needsDto.put("pipeline", pipeline);
		yamlDto.put("needs", needsDto);
	}

}
